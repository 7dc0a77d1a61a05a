/*
 * Shows the feed row of users who are live as a horizontal list, and shrinks the row to a thin
 * 10-pixel strip when there are none. Only bindLiveViews does any work; every other bind method of
 * the base holder is left empty here. Taps in the list are sorted by the tapped UserResponse. A
 * null entry asks the feed listener to start a live activity, activity type 0 opens the live
 * detail screen directly, and any other type is handed to the listener's activity-details
 * callback.
 */
package ae.welrivel.cycling.adapters.Feed;

import ae.welrivel.cycling.Activities.LiveDetailActivity;
import ae.welrivel.cycling.Interface.ClubSelectorListener;
import ae.welrivel.cycling.Interface.FeaturedChallengeInteractionListener;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.FeedTopClubsInteractionListener;
import ae.welrivel.cycling.Interface.LiveListClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.FeedLiveActivityAdapter;
import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.profile.WeeklyActivities;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmList;

import java.util.ArrayList;

public class FeedLiveHolder extends FeedBaseViewHolder {

    /**
     * Container whose height is switched between full size and the collapsed strip.
     */
    private LinearLayout llLiveActivity;
    private RecyclerView rvLiveUsers;
    public FeedLiveHolder(View itemView) {
        super(itemView);
        llLiveActivity = (LinearLayout) itemView.findViewById(R.id.llLiveActivity);
        rvLiveUsers = (RecyclerView) itemView.findViewById(R.id.recycler_view);
    }

    @Override
    public void bindWeeklyActivitiesViews(WeeklyActivities weeklyActivities) {

    }

    @Override
    public void bindFeedViews(FeedData feedData, FeedDataClickListener mListener, Boolean myFeed) {

    }

    @Override
    public void bindLiveViews(ArrayList<UserResponse> users, final FeedDataClickListener mListener) {
        // A null list and an empty list take the same collapsed branch below.
        if(users!=null && users.size()>0){
             // Width MATCH_PARENT and height WRAP_CONTENT are set again on every non-empty bind,
             // which undoes the 10-pixel height left by an earlier empty bind of the same recycled
             // holder.
             LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
             llLiveActivity.setLayoutParams(params);
             // A new horizontal layout manager and a new adapter are made on each bind rather than
             // reused.
             rvLiveUsers.setLayoutManager(new LinearLayoutManager(rvLiveUsers.getContext(), LinearLayoutManager.HORIZONTAL, false));
             FeedLiveActivityAdapter feedLiveActivityAdapter = new FeedLiveActivityAdapter(rvLiveUsers.getContext(), users, new LiveListClickListener() {
                 @Override
                 public void onLive(UserResponse userResponse) {
                     if (userResponse != null) {
                         if(userResponse.getActivityType() == 0) {
                             Intent intent = new Intent(rvLiveUsers.getContext(), LiveDetailActivity.class);
                             // Id, name and picture URL travel as string-keyed extras, so
                             // LiveDetailActivity has to read these same keys.
                             intent.putExtra("tag_live_activity_user_id", userResponse.getUserId());
                             intent.putExtra("tag_live_activity_user_name", userResponse.getName());
                             intent.putExtra("tag_live_activity_user_pic", userResponse.getProfileUrl());
                             rvLiveUsers.getContext().startActivity(intent);
                         }
                         else
                             mListener.goToActivityDetails(userResponse);
                     }
                     else{
                         // Reached when the adapter reports a null user instead of a live one.
                         mListener.startLiveActivity();
                     }
                 }
             });
             rvLiveUsers.setAdapter(feedLiveActivityAdapter);
         }
         else{
             // The height is 10 pixels, not 0, so a thin strip of the row stays on screen.
             LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10);
             llLiveActivity.setLayoutParams(params);
         }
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
