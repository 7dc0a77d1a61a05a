/*
 * Callback set for feed entries: seven methods receive the FeedData being acted on, and two of
 * them also get a view (a LinearLayout for comments, a LikeView for likes); goToActivityDetails
 * takes a UserResponse and startLiveActivity takes nothing.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.widgets.LikeView;

import android.widget.LinearLayout;

public interface FeedDataClickListener {

    void onAddCommentClick(FeedData feedData,LinearLayout commentLayout);

    void onCommentClick(FeedData feedData);

    void onLikeImage(FeedData feedData, LikeView likeView);

    void myProfileClick(FeedData feedData);

    void onPostClick(FeedData feedData);

    void goToActivityDetails(UserResponse userResponse);

    void onMoreClick(FeedData feedData);

    void onActivityClick(FeedData feedData);

    void startLiveActivity();
}
