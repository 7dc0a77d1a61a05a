/*
 * Shows a user's followers with a name, a Glide-loaded photo and a single button labelled follow
 * or unfollow. The first label comes from each follower's getFollowing flag. After a tap the
 * adapter calls onFollow or onUnFollow on FollowerListClickListener with the follower's mail id
 * and flips the label itself, without touching the Followers data. Row taps ask for the profile
 * through the same listener, and notify swaps in a new list and redraws every row.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.FollowerListClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Followers;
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

public class FollowerListAdapter extends RecyclerView.Adapter<FollowerListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Followers> followers;
    private FollowerListClickListener mListener;

    public FollowerListAdapter(FragmentActivity context, ArrayList<Followers> followers, FollowerListClickListener followerListClickListener) {
        this.context = context;
        this.followers = followers;
        this.mListener = followerListClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_following, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final Followers follower = followers.get(i);

        holder.tvUserName.setText(follower.getMyFollowerName());
        Glide.with(context).load(follower.getFollowerPhotoURL()).asBitmap()
                .placeholder(R.drawable.ic_user_placeholder)
                .into(holder.ivProfile);

        // The label set here is the only state the click handler reads, so a rebind resets it to
        // what getFollowing reports, even after a local toggle.
        if (follower.getFollowing()) {
            holder.btnUnFollow.setText(context.getString(R.string.txt_searchuser_unfollow));
        } else {
            holder.btnUnFollow.setText(context.getString(R.string.txt_searchuser_follow));
        }

        // The button label tells which action to take and is toggled afterwards
        holder.btnUnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are compared as strings from resources, and a label matching neither text
                // makes the tap do nothing.
                if (holder.btnUnFollow.getText().toString().equals(context.getString(R.string.txt_searchuser_follow))) {
                    // The follower's mail id, not a numeric id, identifies the user in all three
                    // callbacks.
                    mListener.onFollow(follower.getMyFollowerMailID());
                    holder.btnUnFollow.setText(context.getString(R.string.txt_searchuser_unfollow));
                } else if (holder.btnUnFollow.getText().toString().equals(context.getString(R.string.txt_searchuser_unfollow))) {
                    mListener.onUnFollow(follower.getMyFollowerMailID());
                    holder.btnUnFollow.setText(context.getString(R.string.txt_searchuser_follow));
                }
            }
        });

        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onViewProfile(follower.getMyFollowerMailID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    /**
     * Replaces the list reference without copying it, so later changes to the passed list show on
     * the next bind; notifyDataSetChanged rebinds all rows because no per-item change is computed.
     */
    public void notify(ArrayList<Followers> followers) {
        this.followers = followers;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivProfile;
        private CustomTextView tvUserName;
        private Button btnUnFollow;
        private RelativeLayout rlView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlView = (RelativeLayout) itemView.findViewById(R.id.rlView);
            ivProfile = (CircleImageView) itemView.findViewById(R.id.ivProfile);
            tvUserName = (CustomTextView) itemView.findViewById(R.id.tvUserName);
            btnUnFollow = (Button) itemView.findViewById(R.id.btnUnFollow);
        }
    }
}
