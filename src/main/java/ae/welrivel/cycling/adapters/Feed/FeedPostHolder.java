/*
 * Binds one feed post: its images, title, description, author, time, likes, comment preview and
 * the avatar beside the add-comment entry. A null FeedData collapses the row to zero size, and a
 * non-null one restores normal size before anything else is set. Signed-in users get the
 * profile-header, report-flag and liked-users taps, while for guests the flag is only hidden. Most
 * taps go back through FeedDataClickListener. The profile of another user and the liked-users list
 * are different: they start activities straight from the holder's context. The other bind methods
 * of the base holder are left empty.
 */
package ae.welrivel.cycling.adapters.Feed;

import ae.welrivel.cycling.Activities.LikedUserListActivity;
import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.ClubSelectorListener;
import ae.welrivel.cycling.Interface.FeaturedChallengeInteractionListener;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.FeedTopClubsInteractionListener;
import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.comment.CommentUtils;
import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.profile.UserProfile;
import ae.welrivel.cycling.models.profile.WeeklyActivities;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.FeedTimeDisplayUtils;
import ae.welrivel.cycling.utils.FeedUtils;
import ae.welrivel.cycling.utils.MultipleImageViewUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.LikeView;
import ae.welrivel.cycling.widgets.MultipleImageView;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmList;

import java.text.ParseException;
import java.util.ArrayList;

public class FeedPostHolder extends FeedBaseViewHolder  {

    /**
     * Root of the row; its layout params are switched between full size and 0 by 0.
     */
    private LinearLayout llItem;
    private LinearLayout llprofile;
    private LinearLayout llPost;
    private MultipleImageView multipleImageView;
    private CustomTextView tvTitle;
    private CustomTextView tvDescription;
    private CircleImageView ivProfile;
    private CustomTextView tvName;
    private CustomTextView tvTime;
    private LikeView lvLikeView;
    private LinearLayout llComments;
    private CustomTextView tvCommentsCount;
    private TextView tvComment;
    /**
     * Report button, shown only for posts by someone other than the signed-in user.
     */
    private Button ivFlag;
    private LinearLayout llAddComment;
    /**
     * Avatar of the signed-in user beside the add-comment entry.
     */
    private CircleImageView ivCommentProfile;

    public FeedPostHolder(View itemView) {
        super(itemView);
        llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        llprofile = (LinearLayout) itemView.findViewById(R.id.llprofilename);
        llPost = (LinearLayout) itemView.findViewById(R.id.llPost);
        multipleImageView = (MultipleImageView) itemView.findViewById(R.id.multipleImageView);
        tvTitle = (CustomTextView) itemView.findViewById(R.id.tvTitle);
        tvDescription = (CustomTextView) itemView.findViewById(R.id.tvDescription);
        ivProfile = (CircleImageView) itemView.findViewById(R.id.ivProfile);
        tvName = (CustomTextView) itemView.findViewById(R.id.tvName);
        tvTime = (CustomTextView) itemView.findViewById(R.id.tvTime);
        lvLikeView = (LikeView) itemView.findViewById(R.id.lvLikeView);
        llComments = (LinearLayout) itemView.findViewById(R.id.llComments);
        tvCommentsCount = (CustomTextView) itemView.findViewById(R.id.tvCommentsCount);
        tvComment = (TextView) itemView.findViewById(R.id.tvComment);
        ivFlag = (Button) itemView.findViewById(R.id.ivFlag);
        llAddComment = (LinearLayout) itemView.findViewById(R.id.llAddComment);
        ivCommentProfile = (CircleImageView) itemView.findViewById(R.id.ivCommentProfile);


    }

    @Override
    public void bindWeeklyActivitiesViews(WeeklyActivities weeklyActivities) {

    }

    @Override
    public void bindFeedViews(final FeedData feed, final FeedDataClickListener mListener, final Boolean myFeed) {
        if(feed != null) {
            // Restores full width and wrapped height, so a holder collapsed by an earlier null
            // bind shows again.
            llItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Only signed-in users get the header, flag and liker-list handlers; the guest branch
            // just hides the flag.
            if(GuestLoginUtility.isLoggedIn()) {
                llprofile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On the user's own feed screen (myFeed true), a header tap acts like a
                        // post tap. Elsewhere the post's user id is compared with the stored user
                        // id parsed as an int. For example, a post by user 42 seen by user 7 opens
                        // user 42's profile, while a post by user 7 goes to myProfileClick.
                        if (myFeed) {
                            mListener.onPostClick(feed);
                        } else {
                            if (feed.getUserId() != Integer.parseInt(RealmUtils.getInstance().getUserId())) {
                                // The int id is turned into a String by concatenating it with an
                                // empty string.
                                Intent intent = ProfileActivity.getIntent(llprofile.getContext(), false, "" + feed.getUserId());
                                llprofile.getContext().startActivity(intent);
                            } else {
                                mListener.myProfileClick(feed);
                            }
                        }
                    }
                });

                // Same id comparison as the header tap: the flag is hidden on the user's own
                // posts.
                ivFlag.setVisibility(feed.getUserId() != Integer.parseInt(RealmUtils.getInstance().getUserId()) ? View.VISIBLE : View.GONE);
                // The flag stays visible but is disabled once the user has reported this post.
                ivFlag.setEnabled(!feed.getAmIReportedAbuse());
                ivFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onMoreClick(feed);
                    }
                });
                lvLikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(lvLikeView.getContext(), LikedUserListActivity.class);
                        // The feed id is the only extra the liked-users screen receives from here.
                        intent.putExtra("ae.welrivel.cycling.likeduserlistactivity.feedid", feed.getFeedId());
                        lvLikeView.getContext().startActivity(intent);
                    }
                });
            }else{
                ivFlag.setVisibility(View.GONE);
            }
            // The image area and the post body both route to onPostClick, the same callback a
            // header tap uses on the own feed.
            multipleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onPostClick(feed);
                }
            });

            llPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onPostClick(feed);
                }
            });

            // FeedUtils builds the image list from the post, and MultipleImageViewUtils fills the
            // view from that list.
            MultipleImageViewUtils.setMultipleImageView(multipleImageView, FeedUtils.buildImageListForPost(feed));

            Utils.setTitleAndDesc(tvDescription, feed.getDescription());
            Utils.setTitleAndDesc(tvTitle, feed.getTitle());

            tvName.setText(feed.getName());
            // The author picture is loaded as a bitmap, with the user placeholder shown until
            // Glide delivers it.
            Glide.with(ivProfile.getContext()).load(feed.getProfileUrl())
                    .asBitmap()
                    .placeholder(R.drawable.ic_user_placeholder)
                    .into(ivProfile);

            // If the upload date cannot be parsed, the error is printed and tvTime is cleared.
            try {
                // DateUtils.formatToYesterdayOrToday turns the upload date into display text and
                // may throw ParseException; the result is written through FeedTimeDisplayUtils.
                FeedTimeDisplayUtils.singleTextView(tvTime, DateUtils.formatToYesterdayOrToday(feed.getUploadDate()));
            } catch (ParseException e) {
                e.printStackTrace();
                tvTime.setText("");
            }

            // Liked state is set first, then the liker pictures and the total count, all drawn
            // from the same post.
            lvLikeView.setLiked(feed.getAmILiking());
            lvLikeView.setLikeImages(feed.getLikedUserInfo(), feed.getLikeCount());
            // The position argument is ignored; the listener gets the post and this LikeView.
            lvLikeView.setOnLikeFeed(new TouchListeners() {
                @Override
                public void onClick(int position) {
                    mListener.onLikeImage(feed, lvLikeView);
                }
            });

            // One commenter preview goes into tvComment, and the comment count goes into
            // tvCommentsCount.
            CommentUtils.setSingleComment(tvComment, feed.getCommentedUsers());

            CommentUtils.setCommentView(tvCommentsCount, feed.getCommentCount());
            llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onCommentClick(feed);
                }
            });

            llAddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add-comment container itself is passed along with the post.
                    mListener.onAddCommentClick(feed, llAddComment);
                }
            });
            // Guests keep the empty string; signed-in users get the profile URL of the first
            // stored UserProfile.
            String imageUrl = "";
            if (GuestLoginUtility.isLoggedIn()) {
                imageUrl = ((UserProfile) RealmUtils.getInstance().getUserProfiles().get(0)).getProfileUrl();
            }
            Glide.with(ivCommentProfile.getContext()).load(imageUrl)
                    .asBitmap()
                    .placeholder(R.drawable.ic_user_placeholder)
                    .into(ivCommentProfile);
        }else{
            // A 0 by 0 size hides the row without removing it from the list.
            llItem.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        }
    }

    @Override
    public void bindLiveViews(ArrayList<UserResponse> users, FeedDataClickListener mListener) {

    }

    @Override
    public void bindClubDropDownViews(ArrayList<Club> mClubs, ClubSelectorListener mListener) {

    }

    @Override
    public void bindSuggestedChallengesViews(RealmList<SuggestedChallenge> mSuggestedChallenges, FeaturedChallengeInteractionListener mChallengeListener) {

    }

    @Override
    public void bindTopClubsViews(RealmList<ClubLeaderBoard> mClubs, FeedTopClubsInteractionListener mClubListenr) {

    }


}
