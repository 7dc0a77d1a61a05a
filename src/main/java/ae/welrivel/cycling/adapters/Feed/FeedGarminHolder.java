/*
 * Binds one feed post into a recycled row of a second post layout. It reads the same FeedData
 * fields and calls the same FeedDataClickListener callbacks as the activity holder, but looks up
 * different view ids for the post body and the distance, elevation and time values. The title is
 * set through a helper that also receives the feed date. The image gallery is simply hidden when
 * the post has no images, with no spacer view. The profile, more-menu and liker-list actions are
 * wired only for logged-in users, all other taps for everyone, and the remaining bind methods are
 * empty.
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
import ae.welrivel.cycling.models.profile.WeeklyActivities;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.FeedTimeDisplayUtils;
import ae.welrivel.cycling.utils.FeedTitleDisplayutils;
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

public class FeedGarminHolder extends FeedBaseViewHolder {

    private LinearLayout llprofile,llActivity;
    private CircleImageView ivProfile;
    private CustomTextView tvName;
    private CustomTextView tvTime;
    private Button ivFlag;
    private CustomTextView tvTitle;
    private CustomTextView tvDescription;
    private CustomTextView rideKm,rideFeet,rideTime;
    private TextView tvComment;
    private LikeView lvLikeView;
    private CustomTextView tvCommentsCount;
    private LinearLayout llComments;
    private LinearLayout llAddComment;
    private CircleImageView ivCommentProfile;
    private MultipleImageView multipleImageView;

    public FeedGarminHolder(View itemView) {
        super(itemView);
        llprofile = itemView.findViewById(R.id.llprofilename);
        // The tappable post body in this layout is R.id.llPost; the field keeps the llActivity
        // name used by the activity holder.
        llActivity = itemView.findViewById(R.id.llPost);
        ivProfile = itemView.findViewById(R.id.ivProfile);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        ivFlag = itemView.findViewById(R.id.ivFlag);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDescription = itemView.findViewById(R.id.tvDescription);
        // Distance, elevation and time come from ids specific to this layout but are formatted
        // exactly as in the activity holder.
        rideKm = itemView.findViewById(R.id.tvGarminDistance);
        rideFeet = itemView.findViewById(R.id.tvGarminElevation);
        rideTime = itemView.findViewById(R.id.tvGarminTime);
        tvComment = itemView.findViewById(R.id.tvComment);
        lvLikeView = itemView.findViewById(R.id.lvLikeView);
        tvCommentsCount = itemView.findViewById(R.id.tvCommentsCount);
        llComments = itemView.findViewById(R.id.llComments);
        llAddComment = itemView.findViewById(R.id.llAddComment);
        ivCommentProfile = itemView.findViewById(R.id.ivCommentProfile);
        multipleImageView = itemView.findViewById(R.id.multipleImageView);
    }

    @Override
    public void bindFeedViews(final FeedData feed, final FeedDataClickListener mListener, final Boolean myFeed) {
        // Profile, more-menu and liker-list actions need a logged-in user.
        if (GuestLoginUtility.isLoggedIn()){
            llprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the user's own feed, a name tap opens the activity. Otherwise the parsed
                    // stored user id is compared with the post's id: a different id opens that
                    // profile, and a match (stored "7", post 7) goes to myProfileClick.
                    if (myFeed){
                        mListener.onActivityClick(feed);
                    } else if (feed.getUserId()!= Integer.parseInt(RealmUtils.getInstance().getUserId())){
                        Intent intent = ProfileActivity.getIntent(llprofile.getContext(), false, String.valueOf(feed.getUserId()));
                        llprofile.getContext().startActivity(intent);
                    } else {
                        mListener.myProfileClick(feed);
                    }
                }
            });

            ivFlag.setVisibility(View.VISIBLE);
            ivFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onMoreClick(feed);
                }
            });

            lvLikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the liker list, passing the feed id as an extra under a fully
                    // qualified key.
                    Intent intent = new Intent(lvLikeView.getContext(), LikedUserListActivity.class);
                    intent.putExtra("ae.welrivel.cycling.likeduserlistactivity.feedid", feed.getFeedId());
                    lvLikeView.getContext().startActivity(intent);
                }
            });

        } else {
            // Guests get no more-menu button.
            ivFlag.setVisibility(View.GONE);
        }

        llActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onActivityClick(feed);
            }
        });


        tvName.setText(feed.getName());
        // Loads the poster's picture as a bitmap, with a placeholder until it arrives.
        Glide.with(ivProfile.getContext()).load(feed.getProfileUrl()).asBitmap().placeholder(R.drawable.ic_user_placeholder).into(ivProfile);
        // A parse failure clears tvTime, so a recycled holder does not show the time of another
        // post.
        try {
            FeedTimeDisplayUtils.singleTextView(tvTime, DateUtils.formatToYesterdayOrToday(feed.getUploadDate()), feed.isWasLive());
        } catch (ParseException e) {
            e.printStackTrace();
            tvTime.setText("");
        }


        Utils.setTitleAndDesc(tvDescription, feed.getDescription());
        // Unlike the activity holder, the title goes through a helper that also receives the
        // post's feed date, instead of the plain title setter.
        FeedTitleDisplayutils.singleTitleTextView(tvTitle, feed.getTitle(), feed.getFeedDate());
        // Formatted with the device's default locale to two decimals, e.g. a distance of 8.5 shows
        // as "8.50 km"; elevation is labelled in metres.
        rideKm.setText(String.format("%.2f km", feed.getDistance()));
        rideFeet.setText(String.format("%.2f m", feed.getElevationGain()));
        // The duration is cast to int before conversion, dropping any fractional part.
        String finalString = Utils.timeConversion((int) feed.getTimeTaken(), false, rideTime.getContext());
        rideTime.setText(finalString);

        // Likers' pictures and count are set before the liked state. A like tap passes the feed
        // and this LikeView to onLikeImage.
        lvLikeView.setLikeImages(feed.getLikedUserInfo(), feed.getLikeCount());
        lvLikeView.setLiked(feed.getAmILiking());
        lvLikeView.setOnLikeFeed(new TouchListeners() {
            @Override
            public void onClick(int typeofImage) {
                mListener.onLikeImage(feed, lvLikeView);

            }
        });

        // Fills the one-comment preview and the comment count, then routes taps on the comments
        // area to onCommentClick.
        CommentUtils.setSingleComment(tvComment, feed.getCommentedUsers());
        CommentUtils.setCommentView(tvCommentsCount, feed.getCommentCount());
        llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCommentClick(feed);
            }
        });

        llAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAddCommentClick(feed, llAddComment);
            }
        });

        // A logged-in user's first stored profile supplies the picture beside the add-comment box;
        // guests pass an empty string.
        final String url = GuestLoginUtility.isLoggedIn() == true ?  RealmUtils.getInstance().getUserProfiles().get(0).getProfileUrl() : "";

        Glide.with(ivCommentProfile.getContext()).load(url).asBitmap().placeholder(R.drawable.ic_user_placeholder).into(ivCommentProfile);

        multipleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onActivityClick(feed);
            }
        });

        // The image list is built for the check and again to fill the gallery; with no images the
        // gallery is hidden and nothing replaces it.
        if (FeedUtils.buildImageListForActivity(feed).size() > 0) {
            MultipleImageViewUtils.setMultipleImageView(multipleImageView, FeedUtils.buildImageListForActivity(feed));
            multipleImageView.setVisibility(View.VISIBLE);
        } else {
            multipleImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Only feed posts are rendered by this holder; this and the following bind methods are left
     * empty.
     */
    @Override
    public void bindWeeklyActivitiesViews(WeeklyActivities model) {

    }

    @Override
    public void bindSuggestedChallengesViews(RealmList<SuggestedChallenge> modelsData, FeaturedChallengeInteractionListener mListener) {

    }

    @Override
    public void bindTopClubsViews(RealmList<ClubLeaderBoard> leaderboards, FeedTopClubsInteractionListener mTopClubListener) {

    }

    @Override
    public void bindClubDropDownViews(ArrayList<Club> clubs, ClubSelectorListener mClubListener) {

    }

    @Override
    public void bindLiveViews(ArrayList<UserResponse> liveFollowings, FeedDataClickListener listener) {

    }


}
