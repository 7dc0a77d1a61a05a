/*
 * Binds a list of users who liked something into rows showing an avatar, a name and one
 * relationship marker: a "you" label for the signed-in user, a Following button, or a Follow
 * button. Tapping a row hands that user's id to the supplied click listener. Tapping Follow sends
 * a follow request through the API service and hides the button at once. The request's callback
 * writes the outcome into the list's following flag and rebinds every row, so the list passed in
 * holds the displayed state and is changed in place.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.LikeListClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Like.LikedUser;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.models.Response.FollowUnfollowResponse;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikedUserListAdapter extends RecyclerView.Adapter<LikedUserListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller and changed in place by callFollowUser; each item's following flag
     * decides which button the next bind shows.
     */
    private ArrayList<LikedUser> mLikedUsers;
    private LikeListClickListener likeListClickListener;

    public LikedUserListAdapter(Context context, ArrayList<LikedUser> likedUsers, LikeListClickListener likeListClickListener) {
        mContext = context;
        mLikedUsers = likedUsers;
        this.likeListClickListener = likeListClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_liked_users_list, parent, false);

        return new ViewHolder(itemLayoutView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final LikedUser likedUser = mLikedUsers.get(position);

        // Loads the avatar as a bitmap and shows the placeholder drawable until the image arrives.
        Glide.with(mContext)
                .load(likedUser.getProfileUrl())
                .asBitmap()
                .placeholder(R.drawable.ic_user_placeholder)
                .into(holder.ivProfile);

        holder.tvUserName.setText(likedUser.getName());
        // Cleared on every bind, so a recycled row does not keep text from an earlier user.
        holder.tvLocation.setText("");

        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeListClickListener.viewUserProfile(likedUser.getUserId());
            }
        });

        // The stored id is text, and the liked user's id is turned into text for a
        // case-insensitive comparison; a match marks the row as the signed-in user and hides both
        // buttons.
        if (RealmUtils.getInstance().getUserId().toString().equalsIgnoreCase(String.valueOf(likedUser.getUserId()))) {
            holder.tvYou.setVisibility(View.VISIBLE);
            holder.btnFollow.setVisibility(View.GONE);
            holder.btnFollowing.setVisibility(View.GONE);
        } else {
            if (likedUser.isFollowing()) {
                holder.tvYou.setVisibility(View.GONE);
                holder.btnFollow.setVisibility(View.GONE);
                holder.btnFollowing.setVisibility(View.VISIBLE);
            } else {
                holder.tvYou.setVisibility(View.GONE);
                holder.btnFollow.setVisibility(View.VISIBLE);
                holder.btnFollowing.setVisibility(View.GONE);
            }
        }

        holder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request carries this user as sender, the row's user as receiver and status
                // 0; both ids go through Integer.parseInt, so they must be numeric text.
                UserFollowRequest userFollowRequest = new UserFollowRequest();
                userFollowRequest.setSenderID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
                userFollowRequest.setReceiverId(Integer.parseInt(String.valueOf(likedUser.getUserId())));
                userFollowRequest.setStatus(0);

                callFollowUser(userFollowRequest, position);
                // Hidden before any reply arrives; the rebind in callFollowUser later shows Follow
                // or Following from the updated flag.
                holder.btnFollow.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mLikedUsers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView ivProfile;
        private Button btnFollow, btnFollowing;
        private CustomTextView tvUserName, tvLocation;
        private RelativeLayout rlView;
        private TextView tvYou;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            tvUserName = itemLayoutView.findViewById(R.id.tvUserName);
            tvLocation = itemLayoutView.findViewById(R.id.tvLocation);
            btnFollow = itemLayoutView.findViewById(R.id.btnFollow);
            btnFollowing = itemLayoutView.findViewById(R.id.btnUnFollowing);
            ivProfile = itemLayoutView.findViewById(R.id.ivProfile);
            rlView = itemLayoutView.findViewById(R.id.rlView);
            tvYou = itemLayoutView.findViewById(R.id.tvYou);
        }
    }

    /**
     * Updates the list item at the position captured at bind time once the call ends. Only an HTTP
     * 200 whose body result is also 200 sets following to true and shows the server message. A
     * different body result, a non-200 status, a network failure or no connection all set it to
     * false. Every path calls notifyDataSetChanged, and that rebind brings back the Follow button
     * hidden on click whenever the flag is false.
     */
    private void callFollowUser(UserFollowRequest userFollowRequest, int position) {
        if (Utils.isConnectedToInternet(mContext)) {
            Callback<FollowUnfollowResponse> callback = new Callback<FollowUnfollowResponse>() {
                @Override
                public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                    if (response.code() == 200) {

                        if (response.body().getResult() == 200) {
                            Utils.showToast(mContext, response.body().getMessage());
                            mLikedUsers.get(position).setFollowing(true);
                        } else {
                            mLikedUsers.get(position).setFollowing(false);
                        }

                        notifyDataSetChanged();

                    } else {
                        Utils.showToast(mContext, mContext.getString(R.string.txt_general_unxptderr_retry));
                        mLikedUsers.get(position).setFollowing(false);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<FollowUnfollowResponse> call, Throwable t) {
                    Utils.showToast(mContext, mContext.getString(R.string.txt_general_unxptderr_retry));
                    mLikedUsers.get(position).setFollowing(false);
                    notifyDataSetChanged();
                }
            };

            // enqueue runs the call asynchronously, so the callback fires after onBindViewHolder
            // has long returned.
            ApiManager.getApi().getService().followUnFollow(userFollowRequest).enqueue(callback);
        } else {
            // With no connection no request is sent; clearing the flag and rebinding makes the
            // Follow button visible again.
            mLikedUsers.get(position).setFollowing(false);
            notifyDataSetChanged();
        }
    }

}
