/*
 * Lists users from a search with their avatar, name, location and a follow control, and forwards
 * follow, unfollow and profile taps to a UserFollowClickListners. The user's AmIFollowing value
 * picks the button: Follow when not following, otherwise an Unfollow button that reads as pending
 * when the status is "0". The id stored in RealmUtils is read once in the constructor and used to
 * hide both buttons on that user's own row. notify swaps in a new list and rebinds every row.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.UserFollowClickListners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.SearchUserListData;
import ae.welrivel.cycling.utils.RealmUtils;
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

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.ViewHolder> {

    private Context context;
    private String userId;
    ArrayList<SearchUserListData> users;
    private UserFollowClickListners userFollowClickListners;

    public SearchUserAdapter(FragmentActivity context, ArrayList<SearchUserListData> users, UserFollowClickListners userFollowClickListners) {
        // The id is read only once here, so a later change to the stored id is not seen by this
        // adapter.
        this.userId = RealmUtils.getInstance().getUserId();
        this.context = context;
        this.users = users;
        this.userFollowClickListners = userFollowClickListners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_following, parent, false);
        ViewHolder viewHolder = new ViewHolder(layoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SearchUserListData user = users.get(position);
        holder.tvUserName.setText(user.getName());
        holder.tvLocation.setText(user.getLocation());

        Glide.with(context).load(user.getProfilePhotoUrl()).asBitmap().placeholder(R.drawable.ic_user_placeholder)
                .into(holder.ivProfile);

        // Each branch sets the visibility of both buttons because holders are reused. The own-row
        // check below runs afterwards and overrides either branch.
        if (!user.getAmIFollowing().isFollowing()) {
            holder.btnFollow.setVisibility(View.VISIBLE);
            holder.btnUnFollow.setVisibility(View.GONE);
        } else if (user.getAmIFollowing().isFollowing()) {
            holder.btnUnFollow.setVisibility(View.VISIBLE);
            holder.btnFollow.setVisibility(View.GONE);
            // status "0" means the follow request is still pending
            holder.btnUnFollow.setText(user.getAmIFollowing().getStatus().equals("0") ? context.getString(R.string.txt_searchuser_pending) : context.getString(R.string.txt_searchuser_unfollow));
        }

        // The int user id is compared as a string against the stored id, so 42 is compared as
        // "42".
        if (userId.equals(String.valueOf(user.getUserId()))) {
            holder.btnUnFollow.setVisibility(View.GONE);
            holder.btnFollow.setVisibility(View.GONE);
        }

        holder.btnUnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A pending request is recognised by the button's text, so the same string
                // resource must be used here and in the bind above. Taps on a pending button do
                // nothing.
                if (!holder.btnUnFollow.getText().equals(context.getString(R.string.txt_searchuser_pending))) {
                    userFollowClickListners.userFollowUnFollow(user);
                }
            }
        });

        holder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userFollowClickListners.userFollowUnFollow(user);
            }
        });

        // A tap anywhere on the row's layout asks the listener to open the profile, passing only
        // the user id.
        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userFollowClickListners.viewUserProfile(user.getUserId());

            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Replaces the list reference rather than copying into it, so later changes to the passed list
     * show up on the next rebind.
     */
    public void notify(ArrayList<SearchUserListData> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivProfile;
        private CustomTextView tvUserName, tvLocation;
        private Button btnUnFollow, btnFollow;
        private RelativeLayout rlView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivProfile = (CircleImageView) itemView.findViewById(R.id.ivProfile);
            tvUserName = (CustomTextView) itemView.findViewById(R.id.tvUserName);
            tvLocation = (CustomTextView) itemView.findViewById(R.id.tvLocation);
            btnUnFollow = (Button) itemView.findViewById(R.id.btnUnFollow);
            btnFollow = (Button) itemView.findViewById(R.id.btnFollow);
            rlView = (RelativeLayout) itemView.findViewById(R.id.rlView);
        }
    }
}
