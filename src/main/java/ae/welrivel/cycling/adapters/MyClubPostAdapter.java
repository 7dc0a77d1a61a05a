/*
 * Binds club feed posts from a caller-supplied list into the item_feed_post layout for a
 * RecyclerView. onCreateViewHolder inflates a row, and ViewHolder looks up its child views once.
 * onBindViewHolder then fills those views from the FeedData at the given position and wires the
 * taps. Likes, comments, reports, post and activity taps go to the FeedDataClickListener, while
 * the liked-user list and other users' profiles are opened directly. Ownership checks compare the
 * user id stored in RealmUtils with each post's user id, both as strings.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Activities.LikedUserListActivity;
import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.comment.CommentUtils;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.FeedTimeDisplayUtils;
import ae.welrivel.cycling.utils.FeedUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.LikeView;
import ae.welrivel.cycling.widgets.MultipleImageView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class MyClubPostAdapter extends RecyclerView.Adapter<MyClubPostAdapter.ViewHolder> {
    /**
     * Held by reference with no copy, so getItemCount and every bind read the caller's current
     * list; the caller must notify the adapter after changing it.
     */
    private ArrayList<FeedData> mFeeds;
    private ArrayList<Club> mClubs= new ArrayList<>();
    private Context mContext;
    /**
     * Obtained once through RealmUtils.getInstance() and used for the user-id check in the profile
     * tap.
     */
    private RealmUtils realmUtils;
    /**
     * Receives every post interaction the adapter does not handle itself.
     */
    private FeedDataClickListener mDataListener;
    private Club mClub = new Club();

    public MyClubPostAdapter(Context mContext, ArrayList<FeedData> feeds, int clubId, FeedDataClickListener dataListener) {
        this.mFeeds = feeds;
        this.mContext = mContext;
        // The context is used later both to start activities and to give Glide and
        // MultipleImageView their context.
        this.mDataListener = dataListener;
        realmUtils = RealmUtils.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies its layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feed_post, viewGroup, false);
        ViewHolder postHolder = new ViewHolder(v);

        return postHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder postHolder, int position) {
        // Declared final so the click listeners below can capture this row's data.
        final FeedData feedData = mFeeds.get(position);
        postHolder.llprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on someone else's header opens their profile; the stored user id must be a
                // numeric string, or parseInt throws NumberFormatException at tap time.
                if (feedData.getUserId() != Integer.parseInt(realmUtils.getUserId())) {
                    Intent intent = ProfileActivity.getIntent(mContext, false, feedData.getUserId() + "");
                    mContext.startActivity(intent);

                }
            }
        });
        // On the signed-in user's own post this replaces the listener set above, so the header tap
        // goes to onActivityClick instead of a profile; for example, stored id "42" and post user
        // 42 match as strings.
        if (RealmUtils.getInstance().getUserId().equals(String.valueOf(feedData.getUserId()))) {
        postHolder.llprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataListener.onActivityClick(feedData);
            }
        });
        }
        // This listener is replaced by the one set further down, which routes image taps to
        // onPostClick.
        postHolder.multipleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataListener.onActivityClick(feedData);
            }
        });
        if (RealmUtils.getInstance().getUserId().equals(String.valueOf(feedData.getUserId()))) {
            postHolder.ivFlag.setVisibility(View.GONE);
        } else {
            postHolder.ivFlag.setVisibility(View.VISIBLE);
        }
        // After the user has reported a post, the button keeps its visibility but is disabled, so
        // it fires no further clicks.
        postHolder.ivFlag.setEnabled(!feedData.getAmIReportedAbuse());


        postHolder.ivFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataListener.onMoreClick(feedData);
            }
        });
        postHolder.lvLikeView.setLikeImages(feedData.getLikedUserInfo(), feedData.getLikeCount());

        postHolder.lvLikeView.setLiked(feedData.getAmILiking());
        // The post and the row's own LikeView are both passed, so the listener can act on the view
        // currently on screen.
        postHolder.lvLikeView.setOnLikeFeed(new TouchListeners() {
            @Override
            public void onClick(int position) {
                mDataListener.onLikeImage(feedData,postHolder.lvLikeView);


            }
        });
        // A tap elsewhere on the like view opens the liked-user list marked as a club post; the
        // feed id is read from mFeeds using the position this row was bound with.
        postHolder.lvLikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LikedUserListActivity.class);
                intent.putExtra("ae.welrivel.cycling.likeduserlistactivity.feedid", mFeeds.get(position).getFeedId());
                intent.putExtra("ae.welrivel.cycling.likeduserlistactivity.isclubpost", true);
                mContext.startActivity(intent);

            }
        });

        CommentUtils.setSingleComment(postHolder.tvComment, feedData.getCommentedUsers());


        // tvCommentsCount gets its text again further down through setText, which replaces what
        // this call wrote.
        CommentUtils.setCommentView(postHolder.tvCommentsCount, feedData.getCommentCount());
        postHolder.llAddComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataListener.onCommentClick(feedData);

            }
        });


        postHolder.multipleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDataListener.onPostClick(feedData);
            }
        });

        // A tap on the post body goes to the same onPostClick as the images.
        postHolder.llPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDataListener.onPostClick(feedData);
            }
        });

        ArrayList<String> mImages =new ArrayList<>();
        // buildImageListForPost runs twice when images exist; the view is hidden for an empty
        // list, so a recycled row does not keep the previous post's images.
        if(FeedUtils.buildImageListForPost(feedData).size()>0){
            postHolder.multipleImageView.setVisibility(View.VISIBLE);
            postHolder.multipleImageView.setImage(FeedUtils.buildImageListForPost(feedData),mContext);
        }else{
            postHolder.multipleImageView.setVisibility(View.GONE);
        }

        postHolder.tvName.setText(feedData.getName());
        // Glide loads the avatar into the circular view, and a new request on the same target
        // replaces the one a recycled row started.
        Glide.with(mContext)
                .load(feedData.getProfileUrl())
                .into(postHolder.ivProfile);
        Utils.setTitleAndDesc(postHolder.tvTitle, feedData.getTitle());
        Utils.setTitleAndDesc(postHolder.tvDescription, feedData.getDescription());

        postHolder.lvLikeView.setLikeImages(feedData.getLikedUserInfo(), feedData.getLikeCount());
        // A count of 3, for example, is shown as " 3".
        postHolder.tvCommentsCount.setText(" " + feedData.getCommentCount());
        // A date that fails to parse is logged, and tvTime is cleared. Every
        // other field is already bound by this point.
        try {

            // formatToYesterdayOrToday parses the upload date and can throw ParseException before
            // tvTime is touched.
            FeedTimeDisplayUtils.singleTextView(postHolder.tvTime, DateUtils.formatToYesterdayOrToday(feedData.getUploadDate()));

        } catch (ParseException e) {
            postHolder.tvTime.setText("");
            e.printStackTrace();
        }

    }





    @Override
    public int getItemCount() {
        // One row per FeedData in the shared list.
        return mFeeds.size();
    }

    /**
     * Applies the same rule that onBindViewHolder uses inline: show and fill the view for a
     * non-empty URL list, otherwise hide it.
     */
    private void setMultipleImageView(MultipleImageView multipleImageView, ArrayList<String> mImages) {
        if (mImages.size() > 0) {
            multipleImageView.setVisibility(View.VISIBLE);
            multipleImageView.setImage(mImages, mContext);
        } else {
            multipleImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the hierarchy
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llPost;

        private MultipleImageView multipleImageView;
        private CustomTextView tvTitle, tvDescription;
        private CircleImageView ivProfile;
        private CustomTextView tvName, tvTime;
        private LikeView lvLikeView;
        private LinearLayout llAddComments;
        private CustomTextView tvCommentsCount;
        private TextView tvComment;
        private Button ivFlag;
        private LinearLayout llprofile;

        public ViewHolder(View itemView) {
            super(itemView);
            // llprofile maps to llprofilename, and llAddComments below maps to llComments, a
            // different view from the llAddComment hidden at the end.
            llprofile = (LinearLayout) itemView.findViewById(R.id.llprofilename);
            llPost = (LinearLayout) itemView.findViewById(R.id.llPost);
            multipleImageView = (MultipleImageView) itemView.findViewById(R.id.multipleImageView);
            tvTitle = (CustomTextView) itemView.findViewById(R.id.tvTitle);
            tvDescription = (CustomTextView) itemView.findViewById(R.id.tvDescription);
            ivProfile = (CircleImageView) itemView.findViewById(R.id.ivProfile);
            tvName = (CustomTextView) itemView.findViewById(R.id.tvName);
            tvTime = (CustomTextView) itemView.findViewById(R.id.tvTime);
            lvLikeView = (LikeView) itemView.findViewById(R.id.lvLikeView);
            llAddComments = (LinearLayout) itemView.findViewById(R.id.llComments);
            tvCommentsCount = (CustomTextView) itemView.findViewById(R.id.tvCommentsCount);
            tvComment = (TextView) itemView.findViewById(R.id.tvComment);
            ivFlag = (Button) itemView.findViewById(R.id.ivFlag);
            // Club posts take comments through their comment count; the feed's quick strip stays hidden.
            itemView.findViewById(R.id.llAddComment).setVisibility(View.GONE);
        }
    }
}
