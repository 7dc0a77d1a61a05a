/*
 * Shows ViewFollowers entries in the same item_following row layout as the following list, with
 * name, location, avatar and one of follow or unfollow chosen from AmIFollowing. Taps go to a
 * SearchUserClickListener. Follow and unfollow taps both call onChangeUserStatus with three zeros
 * and the user object, so that object is the only thing telling the callback which row was tapped.
 * The signed-in user's own row hides both buttons.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.SearchUserClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.ViewFollowers;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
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

public class ViewFollowingOtherProfileAdapter extends RecyclerView.Adapter<ViewFollowingOtherProfileAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ViewFollowers> mFollowers;
    private SearchUserClickListener mListener;

    public ViewFollowingOtherProfileAdapter(Context mContext, ArrayList<ViewFollowers> followers,
                                            SearchUserClickListener mListener) {
        super();
        this.mContext = mContext;
        this.mFollowers = followers;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_following, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ViewFollowers user = mFollowers.get(position);
        holder.tvUserName.setText(user.getName());
        Utils.setTitleAndDesc(holder.tvLocation, user.getLocation());

        Glide.with(mContext)
                .load(user.getProfileUrl())
                .asBitmap().placeholder(R.drawable.ic_user_placeholder).into(holder.ivProfile);

        if (!user.getAmIFollowing().isFollowing()) {
            holder.btnFollow.setVisibility(View.VISIBLE);
            holder.btnUnFollow.setVisibility(View.GONE);
        } else {
            holder.btnUnFollow.setVisibility(View.VISIBLE);
            holder.btnFollow.setVisibility(View.GONE);

            holder.btnUnFollow.setText(user.getAmIFollowing().getStatus().equals("0") ?
                    mContext.getString(R.string.txt_searchuser_pending) :
                    mContext.getString(R.string.txt_searchuser_unfollow));
        }

        holder.btnUnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible label stands in for the state: while it reads pending, taps do
                // nothing.
                if (!holder.btnUnFollow.getText().equals(mContext
                        .getString(R.string.txt_searchuser_pending))) {
                    // Zeros fill the numeric parameters here, unlike the followers adapter, which
                    // passes real ids and a status code.
                    mListener.onChangeUserStatus(0, 0, 0, user);
                }
            }
        });

        holder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onChangeUserStatus(0, 0, 0, user);
            }
        });

        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed as a string, the same form the followers adapter uses for
                // onViewProfile.
                mListener.onViewProfile(String.valueOf(user.getUserId()));
            }
        });

        // Runs after the follow-state branch so that no button shows on the signed-in user's own
        // row; the row id is turned into a string to match RealmUtils.
        if (RealmUtils.getInstance().getUserId().equals(String.valueOf(user.getUserId()))) {
            holder.btnUnFollow.setVisibility(View.GONE);
            holder.btnFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mFollowers.size();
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
