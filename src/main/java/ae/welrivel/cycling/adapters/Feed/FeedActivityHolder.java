/*
 * Binds one activity post from the feed into a recycled list row. The constructor looks up each
 * child view once. bindFeedViews then fills those views from a FeedData and routes taps back to
 * the FeedDataClickListener the caller passes in. A null feed collapses the row to zero size
 * instead of showing it. The profile, more-menu and liker-list actions are wired only for a
 * logged-in user, while taps on the post body, images, like, comments and add-comment are wired
 * for everyone. The other bind methods of the base holder do nothing here, so only bindFeedViews
 * puts content into this row.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmList;

import java.text.ParseException;
import java.util.ArrayList;

public class FeedActivityHolder extends FeedBaseViewHolder{

    /**
     * llItem is the row container that gets resized; llprofile is the name-and-picture area;
     * llActivity is the post body, whose tap reports onActivityClick.
     */
    private LinearLayout llItem,llprofile,llActivity;
    private MultipleImageView multipleImageView;
    private CustomTextView rideKm,rideFeet,rideTime;
    private CustomTextView tvTitle;
    private CustomTextView tvDescription;

    private CircleImageView ivProfile;
    private CustomTextView tvName;
    private CustomTextView tvTime;
    private LikeView lvLikeView;
    /**
     * Shown in place of multipleImageView when the post has no images; the bind toggles the two
     * together in both branches.
     */
    private View vvNoimage;
    private LinearLayout llComments;
    private CustomTextView tvCommentsCount;
    /**
     * A Button despite its name; it is made visible only for logged-in users and reports
     * onMoreClick.
     */
    private Button ivFlag;
    private ImageView ivCalorie;
    private TextView tvComment;
    private LinearLayout llAddComment;
    private CircleImageView ivCommentProfile;

    /**
     * Views are looked up once so a recycled row can be rebound without searching the hierarchy
     * again; findViewById returns null for an id missing from the inflated layout.
     */
    public FeedActivityHolder(View view) {
        super(view);

        llItem = view.findViewById(R.id.llItem);

        //Name and profile pictures
        llprofile = view.findViewById(R.id.llprofilename);

        //Feed
        llActivity = view.findViewById(R.id.llActivity);

        //Images
        multipleImageView = view.findViewById(R.id.multipleImageView);

        // Distance, elevation gain and duration of the ride, filled as formatted text on each
        // bind.
        rideKm = view.findViewById(R.id.rideKm);
        rideFeet = view.findViewById(R.id.rideFeet);
        rideTime = view.findViewById(R.id.rideTime);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvDescription = view.findViewById(R.id.tvDescription);

        ivProfile = view.findViewById(R.id.ivProfile);
        tvName = view.findViewById(R.id.tvName);
        tvTime = view.findViewById(R.id.tvTime);
        lvLikeView = view.findViewById(R.id.lvLikeView);
        vvNoimage = view.findViewById(R.id.vvNoimage);
        llComments = view.findViewById(R.id.llComments);
        tvCommentsCount = view.findViewById(R.id.tvCommentsCount);
        ivFlag = view.findViewById(R.id.ivFlag);
        ivCalorie = view.findViewById(R.id.ivCalorie);
        tvComment = view.findViewById(R.id.tvComment);
        llAddComment = view.findViewById(R.id.llAddComment);
        ivCommentProfile = view.findViewById(R.id.ivCommentProfile);
    }

    @Override
    public void bindFeedViews(final FeedData feed, final FeedDataClickListener mListener, final Boolean myFeed) {
        if (feed != null){
            // Restores full width and wrapped height, because a recycled holder may have been
            // collapsed to 0x0 by an earlier null feed.
            llItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (GuestLoginUtility.isLoggedIn()) {

                llprofile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the user's own feed, a name tap opens the activity just as the body
                        // does. Otherwise the stored user id string is parsed and compared with
                        // the post's int id: a different id opens that user's profile screen, and
                        // a matching one (stored "42", post 42) goes to myProfileClick.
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
                        // Opens the list of users who liked the post, passing the feed id as an
                        // extra under a fully qualified key.
                        Intent intent = new Intent(lvLikeView.getContext(), LikedUserListActivity.class);
                        intent.putExtra("ae.welrivel.cycling.likeduserlistactivity.feedid", feed.getFeedId());
                        lvLikeView.getContext().startActivity(intent);
                    }
                });

                llAddComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

            multipleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onActivityClick(feed);
                }
            });

            tvName.setText(feed.getName());
            // Loads the poster's picture as a bitmap, showing the placeholder drawable until it
            // arrives.
            Glide.with(ivProfile.getContext()).load(feed.getProfileUrl()).asBitmap().placeholder(R.drawable.ic_user_placeholder).into(ivProfile);
            // If the upload date fails to parse, tvTime is cleared, so a recycled holder does not
            // show the time of the row it last bound.
            try {
                FeedTimeDisplayUtils.singleTextView(tvTime, DateUtils.formatToYesterdayOrToday(feed.getUploadDate()), feed.isWasLive());
            } catch (ParseException e) {
                e.printStackTrace();
                tvTime.setText("");
            }

            // The image list is built once for the size check and again to fill the gallery. With
            // images, the gallery shows and the blank spacer hides; with none (a ride posted
            // without photos), only vvNoimage is shown.
            if (FeedUtils.buildImageListForActivity(feed).size() > 0) {
                MultipleImageViewUtils.setMultipleImageView(multipleImageView, FeedUtils.buildImageListForActivity(feed));
                multipleImageView.setVisibility(View.VISIBLE);
                vvNoimage.setVisibility(View.GONE);
            } else {
                multipleImageView.setVisibility(View.GONE);
                vvNoimage.setVisibility(View.VISIBLE);
            }

            Utils.setTitleAndDesc(tvDescription, feed.getDescription());
            Utils.setTitleAndDesc(tvTitle, feed.getTitle());
            // String.format uses the default locale, so the decimal separator follows the device;
            // a distance of 12.3 renders as "12.30 km" in an English locale, and elevation is
            // labelled in metres.
            rideKm.setText(String.format("%.2f km", feed.getDistance()));
            rideFeet.setText(String.format("%.2f m", feed.getElevationGain()));
            // The duration is cast to int before conversion, so any fractional part is dropped.
            String finalString = Utils.timeConversion((int) feed.getTimeTaken(), false, rideTime.getContext());
            rideTime.setText(finalString);
            ivCalorie.setImageResource(R.drawable.ic_ride_feet);

            // Set the likers' pictures and count first, then whether the current user likes the
            // post. A like tap hands both the feed and this LikeView to onLikeImage.
            lvLikeView.setLikeImages(feed.getLikedUserInfo(), feed.getLikeCount());
            lvLikeView.setLiked(feed.getAmILiking());
            lvLikeView.setOnLikeFeed(new TouchListeners() {
                @Override
                public void onClick(int typeofImage) {
                    mListener.onLikeImage(feed, lvLikeView);
                }
            });

            // Fills the single-comment preview from the commented users, then the comment count.
            CommentUtils.setSingleComment(tvComment, feed.getCommentedUsers());
            CommentUtils.setCommentView(tvCommentsCount, feed.getCommentCount());
            llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onCommentClick(feed);
                }
            });

            // Routes add-comment taps to the listener along with the tapped view; this listener is
            // set for guests too.
            llAddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAddCommentClick(feed, llAddComment);
                }
            });

            // For a logged-in user, the add-comment box shows the picture of the first stored
            // profile; guests pass an empty string to Glide.
            final String url = GuestLoginUtility.isLoggedIn() == true ?  RealmUtils.getInstance().getUserProfiles().get(0).getProfileUrl() : "";

            Glide.with(ivCommentProfile.getContext()).load(url).asBitmap().placeholder(R.drawable.ic_user_placeholder).into(ivCommentProfile);






        } else {
            // A null feed collapses the row to 0x0 so it takes no space in the list; the next
            // non-null bind restores the size.
            llItem.setLayoutParams(new LinearLayout.LayoutParams(0,0));
        }

    }

    /**
     * This holder renders only feed posts; this method and the bind methods below are left empty.
     */
    @Override
    public void bindWeeklyActivitiesViews(WeeklyActivities model) {

    }

    @Override
    public void bindSuggestedChallengesViews(RealmList<SuggestedChallenge> modelsData, FeaturedChallengeInteractionListener challengeListener) {

    }

    @Override
    public void bindTopClubsViews(RealmList<ClubLeaderBoard> modelData, FeedTopClubsInteractionListener mTopClubsListener) {

    }

    @Override
    public void bindClubDropDownViews(ArrayList<Club> clubs, ClubSelectorListener mClubListener) {

    }

    @Override
    public void bindLiveViews(ArrayList<UserResponse> liveFollowings, FeedDataClickListener listener) {

    }




}
