/*
 * Binds a list of followed users into rows that show name, location, avatar and either a follow or
 * an unfollow button, and forwards taps to a FollowingListClickListener. Which button appears
 * comes from each entry's AmIFollowing data. The unfollow button's label also acts as state: a
 * status of "0" shows the pending text, and taps on a button showing that text are ignored. The
 * signed-in user's own row, matched against the id held by RealmUtils, shows neither button.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.FollowingListClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.ViewFollowing;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ViewFollowingAdapter extends RecyclerView.Adapter<ViewFollowingAdapter.ViewHolder> {

    private Context context;
    ArrayList<ViewFollowing> followingUsers;
    private FollowingListClickListener mListener;
    private Boolean isMyProfile;

    public ViewFollowingAdapter(FragmentActivity activity, ArrayList<ViewFollowing> data,
                                Boolean isMyProfile, FollowingListClickListener listener) {
        super();
        this.context = activity;
        this.followingUsers = data;
        mListener = listener;
        this.isMyProfile = isMyProfile;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_following, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ViewFollowing user = followingUsers.get(position);
        holder.tvUserName.setText(user.getName());
        Utils.setTitleAndDesc(holder.tvLocation, user.getLocation());

        Glide.with(context)
                .load(user.getProfileUrl())
                .asBitmap().placeholder(R.drawable.ic_user_placeholder).into(holder.ivProfile);

        // Not following shows only the follow button; following shows only the unfollow button,
        // whose label depends on the status string.
        if (!user.getAmIFollowing().isFollowing()) {
            holder.btnFollow.setVisibility(View.VISIBLE);
            holder.btnUnFollow.setVisibility(View.GONE);
        } else if (user.getAmIFollowing().isFollowing()) {
            holder.btnUnFollow.setVisibility(View.VISIBLE);
            holder.btnFollow.setVisibility(View.GONE);

            // Example: status "0" gives the pending label, and any other status gives the unfollow
            // label. getStatus() must not be null here, or equals throws.
            holder.btnUnFollow.setText(user.getAmIFollowing().getStatus().equals("0") ?
                    context.getString(R.string.txt_searchuser_pending) :
                    context.getString(R.string.txt_searchuser_unfollow));
        }

        holder.btnUnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the visible label with the pending string, so a pending request cannot
                // be undone from this button; the check relies on the label set above, not on the
                // model.
                if (!holder.btnUnFollow.getText().equals(context.getString(R.string.txt_searchuser_pending))) {
                    mListener.followUnfollow(user);
                }
            }
        });

        holder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow and unfollow both call followUnfollow with the same user, so the callback
                // gets no flag telling the two buttons apart.
                mListener.followUnfollow(user);
            }
        });

        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.viewProfile(user.getId());
            }
        });

        // Placed after the follow-state branch so it overrides that branch for the user's own row.
        // RealmUtils holds the id as a string, so the row id is converted before the comparison.
        if (RealmUtils.getInstance().getUserId().equals(String.valueOf(user.getId()))) {
            holder.btnUnFollow.setVisibility(View.GONE);
            holder.btnFollow.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return followingUsers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView ivProfile;
        private CustomTextView tvUserName, tvLocation;
        private Button btnUnFollow, btnFollow;
        private RelativeLayout rlView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            btnUnFollow = itemView.findViewById(R.id.btnUnFollow);
            btnFollow = itemView.findViewById(R.id.btnFollow);
            rlView = itemView.findViewById(R.id.rlView);
        }
    }
}
