/*
 * Declares the common holder type for the feed list, so a single adapter can keep rows of
 * different layouts and call the bind method that matches each row's kind. Each abstract method
 * binds one kind of data: a feed post, a weekly activity summary, suggested challenges, top clubs,
 * a club selector, or users who are live. A concrete subclass must implement all six and may leave
 * empty the ones its layout does not show.
 */
package ae.welrivel.cycling.adapters.Feed;

import ae.welrivel.cycling.Interface.ClubSelectorListener;
import ae.welrivel.cycling.Interface.FeaturedChallengeInteractionListener;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.FeedTopClubsInteractionListener;
import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.profile.WeeklyActivities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmList;

import java.util.ArrayList;

public abstract class FeedBaseViewHolder extends RecyclerView.ViewHolder {
    public FeedBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The implementations shown treat myFeed as marking the signed-in user's own feed, where a tap
     * on the name opens the activity instead of a profile.
     */
    public abstract void bindFeedViews(final FeedData feed, final FeedDataClickListener mListener, final Boolean myFeed);

    public abstract void bindWeeklyActivitiesViews(WeeklyActivities model);

    public abstract void bindSuggestedChallengesViews(RealmList<SuggestedChallenge> modelsData, FeaturedChallengeInteractionListener mListener);

    public abstract void bindTopClubsViews(RealmList<ClubLeaderBoard> leaderboards, FeedTopClubsInteractionListener mTopClubListener);

    public abstract void bindClubDropDownViews(ArrayList<Club> clubs, ClubSelectorListener mClubListener);

    public abstract void bindLiveViews(ArrayList<UserResponse> liveFollowings, FeedDataClickListener listener);

}
