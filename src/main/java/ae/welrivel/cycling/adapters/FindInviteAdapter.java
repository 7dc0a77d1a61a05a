/*
 * Renders a list of searched users, each row showing a name, a location and a profile photo loaded
 * by Glide, plus one button for the follow state. The row state comes from the user's AmIFollowing
 * data. When the user is not followed, the row shows a follow button; otherwise it shows an
 * unfollow button whose label reads as pending instead. Taps on either button and on the row go
 * back through UserFollowClickListners, which performs the follow change or profile navigation,
 * while the adapter only reflects the list it was given.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FindInviteAdapter extends RecyclerView.Adapter<FindInviteAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SearchUserListData> users;

    private UserFollowClickListners userFollowClickListners;
    /**
     * Id of the signed-in user, read once from RealmUtils when the adapter is built and compared
     * against each row to hide the follow buttons on the user's own entry.
     */
    private String userId;

    public FindInviteAdapter(FragmentActivity activity, ArrayList<SearchUserListData> users, UserFollowClickListners userFollowClickListners) {
        this.context = activity;
        this.users = users;
        this.userFollowClickListners = userFollowClickListners;
        userId = RealmUtils.getInstance().getUserId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_invite, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Both buttons get an explicit visibility on every bind because RecyclerView reuses
        // holders, and a row would otherwise keep the previous user's buttons.
        final SearchUserListData user = users.get(i);
        holder.tvUserName.setText(user.getName());
        holder.tvLocation.setText(user.getLocation());
        Glide.with(context).load(user.getProfilePhotoUrl()).asBitmap()
                .placeholder(R.drawable.ic_user_placeholder)
                .into(holder.ivProfile);
        if (!user.getAmIFollowing().isFollowing()) {
            holder.btnFollow.setVisibility(View.VISIBLE);
            holder.btnUnFollow.setVisibility(View.GONE);
        } else if (user.getAmIFollowing().isFollowing()) {
            holder.btnUnFollow.setVisibility(View.VISIBLE);
            holder.btnFollow.setVisibility(View.GONE);
            // Status "0" means the follow request is still pending
            holder.btnUnFollow.setText(user.getAmIFollowing().getStatus().equals("0") ? context.getString(R.string.txt_searchuser_pending) : context.getString(R.string.txt_searchuser_unfollow));
        }
        // Runs after the follow branches so it overrides them; the row's numeric id is turned into
        // a string for the match, so user id 42 matches a stored id of "42" and that row shows no
        // button.
        if(userId.equals(String.valueOf(user.getUserId()))){
            holder.btnUnFollow.setVisibility(View.GONE);
            holder.btnFollow.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so each one captures the user at the current
        // position.
        holder.btnUnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the action: while it reads as pending the tap does nothing,
                // otherwise the same userFollowUnFollow callback as the follow button is invoked
                // with this user.
                if (!holder.btnUnFollow.getText().equals(context.getString(R.string.txt_searchuser_pending))) {
                    userFollowClickListners.userFollowUnFollow(user);
                }
            }
        });
        holder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userFollowClickListners.userFollowUnFollow(user);
            }
        });
        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row layout asks the listener to open this user's profile
                // by user id.
                userFollowClickListners.viewUserProfile(user.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Holds the row's views, looked up once per inflated item_find_invite layout so binding needs
     * no further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivProfile;
        private CustomTextView tvUserName, tvLocation;
        private Button btnUnFollow, btnFollow;
        private RelativeLayout rlView;

        public ViewHolder(@NonNull View itemView) {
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
