/*
 * Shows a mixed list of section titles and follower rows in a RecyclerView, picking the row kind
 * from each SectionedFollowers entry's header flag. getItemViewType maps header entries to one
 * view type and all other entries to another, and onCreateViewHolder inflates the matching layout;
 * onBindViewHolder then calls bindViews on whichever holder it receives. Follower rows show name,
 * location and avatar, and turn accept and block taps into status changes sent to the
 * SearchUserClickListener. Both buttons are hidden unless the list belongs to the viewer's own
 * profile. The adapter holds the caller's list itself rather than a copy.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.SearchUserClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.SectionedFollowers;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ViewFollowersAdapter extends RecyclerView.Adapter<ViewFollowersAdapter.BaseViewHolder> {

    private Context context;
    /**
     * The two view-type codes only need to differ from each other: getItemViewType returns them,
     * and onCreateViewHolder tests only for VIEW_TYPE_DATA, so any other value produces a section
     * row.
     */
    private static final int VIEW_TYPE_SECTION = 23;
    private static final int VIEW_TYPE_DATA = 24;
    ArrayList<SectionedFollowers> followers;
    private SearchUserClickListener mListener;
    /**
     * Boxed Boolean that is unboxed in bindViews, so a null passed to the constructor throws
     * NullPointerException when a follower row is bound.
     */
    private Boolean isMyProfile;


    public ViewFollowersAdapter(FragmentActivity activity, ArrayList<SectionedFollowers> data,
                                Boolean isMyProfile, SearchUserClickListener searchUserClickListener) {
        context = activity;
        followers = data;
        mListener = searchUserClickListener;
        this.isMyProfile = isMyProfile;
    }

    @Override
    public ViewFollowersAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only the data type gets the follower layout; every other view type falls through to the
        // section title layout below.
        if (viewType == VIEW_TYPE_DATA) {
            View view = inflater.inflate(R.layout.item_followers, parent, false);
            return new ViewHolder(view);
        }

        View view = inflater.inflate(R.layout.row_section_title, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindViews(followers.get(position));
    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry whose getIsHeader() is true yields VIEW_TYPE_SECTION, gets a
        // SectionViewHolder, and is bound with its header text.
        return followers.get(position).getIsHeader() ? VIEW_TYPE_SECTION : VIEW_TYPE_DATA;
    }

    /**
     * Common base so the adapter can bind either row kind through a single bindViews call, without
     * checking the holder's type.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bindViews(SectionedFollowers followers);
    }

    /**
     * Non-static so bindViews can reach the adapter's context, listener and isMyProfile flag.
     */
    public class ViewHolder extends BaseViewHolder {

        private CircleImageView ivProfile;
        private CustomTextView tvUserName, tvLocation;
        private ImageView btnBlock, btnAccept;
        private RelativeLayout rlView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            btnBlock = itemView.findViewById(R.id.btnBlock);
            btnAccept = itemView.findViewById(R.id.btnAccept);
            rlView = itemView.findViewById(R.id.rlView);
        }

        @Override
        void bindViews(final SectionedFollowers member) {

            Utils.setTitleAndDesc(tvUserName, member.getFollowers().getName());
            Utils.setTitleAndDesc(tvLocation, member.getFollowers().getLocation());
            Glide.with(context)
                    .load(member.getFollowers().getProfileUrl())
                    .asBitmap().placeholder(R.drawable.ic_user_placeholder).into(ivProfile);

            // Status codes as used here: 0 shows the accept button, 2 hides the rlView container,
            // and 1 hides the accept button; any other value changes neither view.
            if (member.getFollowers().getStatus() == 0) {
                btnAccept.setVisibility(View.VISIBLE);
            } else if (member.getFollowers().getStatus() == 2) {
                rlView.setVisibility(View.GONE);
            } else if(member.getFollowers().getStatus() == 1){
                btnAccept.setVisibility(View.GONE);
            }

            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onViewProfile(String.valueOf(member.getFollowers().getUserId()));
                }
            });

            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accept sends status 1 with the signed-in user's id parsed from RealmUtils; a
                    // stored id that is not numeric makes Integer.parseInt throw
                    // NumberFormatException on the tap.
                    mListener.onChangeUserStatus(member.getFollowers().getUserId(),
                            Integer.parseInt(RealmUtils.getInstance().getUserId()), 1, member.getFollowers());
                }
            });

            btnBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same call as accept, but with status 2, the same status that hides a row in
                    // the branch above.
                    mListener.onChangeUserStatus(member.getFollowers().getUserId(),
                            Integer.parseInt(RealmUtils.getInstance().getUserId()), 2, member.getFollowers());
                }
            });

            // Runs last so that, on someone else's profile, it overrides the status branch and
            // both action buttons stay hidden, even for status 0.
            if(!isMyProfile){
                btnAccept.setVisibility(View.GONE);
                btnBlock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static because it uses nothing from the adapter instance.
     */
    public static class SectionViewHolder extends BaseViewHolder {

        protected CustomTextView tvSectionTitle;

        public SectionViewHolder(View itemView) {
            super(itemView);
            tvSectionTitle = (CustomTextView) itemView.findViewById(R.id.tvSectionTitle);
        }

        @Override
        public void bindViews(SectionedFollowers followers) {
            tvSectionTitle.setText(followers.getHeader());
        }
    }
}
