/*
 * Lists Facebook friends with name, location, avatar and a follow or unfollow button. Each row
 * reads a ViewFollowing at its position, and its follow state decides which of the two buttons
 * shows. When the status is "0", the unfollow button is labelled as pending. Follow and unfollow
 * taps go to one listener method, followUnfollow, and the listener does the work. A tap on the row
 * body asks the listener to open that user's profile by id.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.FollowingListClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.ViewFollowing;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FacebookFriendAdapter extends RecyclerView.Adapter<FacebookFriendAdapter.ViewHolder> {

    private Context context;
    private FollowingListClickListener followingListClickListener;
    private ArrayList<ViewFollowing> faceBookFriendsData;


    public FacebookFriendAdapter(Context context, ArrayList<ViewFollowing> faceBookFriendsData, FollowingListClickListener followingListClickListener) {

        this.context = context;
        this.followingListClickListener = followingListClickListener;
        this.faceBookFriendsData = faceBookFriendsData;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_invite, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final ViewFollowing user = faceBookFriendsData.get(position);

        holder.tvUserName.setText(user.getName());

        holder.tvLocation.setText(user.getLocation());

        // The avatar loads as a bitmap and the user placeholder shows until it arrives.
        Glide.with(this.context).load(user.getProfileUrl())
                .asBitmap()
                .placeholder(R.drawable.ic_user_placeholder)
                .into(holder.ivProfile);


        // Exactly one of the two branches runs, and each one sets both buttons' visibility, so a
        // recycled row never shows both.
        if (!user.getAmIFollowing().isFollowing()) {
            holder.btnFollow.setVisibility(View.VISIBLE);
            holder.btnUnFollow.setVisibility(View.GONE);
        } else if (user.getAmIFollowing().isFollowing()) {
            holder.btnUnFollow.setVisibility(View.VISIBLE);
            holder.btnFollow.setVisibility(View.GONE);
            // A status of "0" means the follow request is not yet accepted, so the button reads
            // pending instead of unfollow.
            holder.btnUnFollow.setText(
                    user.getAmIFollowing().getStatus().equals("0") ?
                            context.getString(R.string.txt_searchuser_pending) :
                            context.getString(R.string.txt_searchuser_unfollow)
            );
        }

        holder.btnUnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label text decides whether a tap acts. While it reads pending, the tap is
                // ignored, so nobody can unfollow a request that is still open.
                if (!holder.btnUnFollow.getText().equals(context.getString(R.string.txt_searchuser_pending))) {
                    followingListClickListener.followUnfollow(user);

                }

            }
        });


        holder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow and unfollow both call followUnfollow. The listener has to use the user's
                // follow state to tell which one was meant.
                followingListClickListener.followUnfollow(user);
            }
        });

        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the user's id is passed, not the whole model.
                followingListClickListener.viewProfile(user.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return faceBookFriendsData.size();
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
