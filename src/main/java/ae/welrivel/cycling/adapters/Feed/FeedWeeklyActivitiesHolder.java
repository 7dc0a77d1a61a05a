/*
 * Fills the weekly totals card of the feed with distance, calories and ride time from one
 * WeeklyActivities object. The constructor looks up the card's views once, and
 * bindWeeklyActivitiesViews writes the values into them each time the holder is bound. Each other
 * bind method inherited from FeedBaseViewHolder has an empty body, so calling it leaves this card
 * unchanged.
 */
package ae.welrivel.cycling.adapters.Feed;

import ae.welrivel.cycling.Interface.ClubSelectorListener;
import ae.welrivel.cycling.Interface.FeaturedChallengeInteractionListener;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.FeedTopClubsInteractionListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.profile.WeeklyActivities;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.realm.RealmList;

import java.util.ArrayList;

/**
 * The views are looked up once in the constructor, so each bind only sets text and does no view
 * lookups.
 */
public class FeedWeeklyActivitiesHolder extends FeedBaseViewHolder {
    private LinearLayout llThisWeek;
    private ImageView ivCalorie;
    private CustomTextView rideTime;
    /**
     * Despite its name, this view shows the weekly calorie total.
     */
    private CustomTextView rideFeet;
    private CustomTextView rideKm;

    public FeedWeeklyActivitiesHolder(View view) {
        super(view);

        llThisWeek = view.findViewById(R.id.llThisWeek);
        rideKm = view.findViewById(R.id.rideKm);
        rideFeet = view.findViewById(R.id.rideFeet);
        rideTime = view.findViewById(R.id.rideTime);
        ivCalorie = view.findViewById(R.id.ivCalorie);

    }

    @Override
    public void bindWeeklyActivitiesViews(WeeklyActivities weeklyActivities) {
        // The format uses two decimals and the device's default locale, so 7.5 shows as "7.50 km";
        // some locales use a comma as the decimal mark.
        rideKm.setText(String.format("%.2f km", weeklyActivities.getWeeklyTotalDistance()));
        // The calorie total is joined to the suffix as is, with no rounding or grouping.
        rideFeet.setText(weeklyActivities.getWeeklyTotalCalorie() + " CAL");
        // The cast to int drops any fractional part of the total time before Utils.timeConversion
        // formats it for the view's context.
        rideTime.setText(Utils.timeConversion((int) weeklyActivities.getWeeklyTotalTimeTaken(), false, rideTime.getContext()));
        ivCalorie.setImageResource(R.drawable.ic_callories);
    }

    /**
     * This holder only shows weekly totals, so this bind and the ones below leave the views
     * untouched.
     */
    @Override
    public void bindFeedViews(FeedData feedData, FeedDataClickListener commentListener, Boolean shouldCommentAnimate) {

    }

    @Override
    public void bindClubDropDownViews(ArrayList<Club> clubList, ClubSelectorListener clubSelectorListener) {

    }

    @Override
    public void bindTopClubsViews(RealmList<ClubLeaderBoard> clubLeaderBoards, FeedTopClubsInteractionListener feedTopClubsInteractionListener) {

    }

    @Override
    public void bindLiveViews(ArrayList<UserResponse> userLiveList, FeedDataClickListener feedDataClickListener) {

    }

    @Override
    public void bindSuggestedChallengesViews(RealmList<SuggestedChallenge> suggestedChallenges, FeaturedChallengeInteractionListener challengeInteractionListener) {

    }
}
