/*
 * Binds the suggested-challenges row as a ViewPager of challenge pages with a view-all link, and
 * collapses the row to 0 by 0 when there are no challenges. Only bindSuggestedChallengesViews does
 * work; the other bind methods are empty.
 */
package ae.welrivel.cycling.adapters.Feed;

import ae.welrivel.cycling.Interface.ClubSelectorListener;
import ae.welrivel.cycling.Interface.FeaturedChallengeInteractionListener;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.FeedTopClubsInteractionListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.FeatureChallengesAdapter;
import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.profile.WeeklyActivities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.realm.RealmList;

import java.util.ArrayList;

public class FeedSuggestedChallengesHolder extends FeedBaseViewHolder {

    /**
     * Root whose size is switched between full and collapsed.
     */
    private LinearLayout llItem;
    private TextView tvViewAll;
    private ViewPager viewPager;

    public FeedSuggestedChallengesHolder(View itemView) {
        super(itemView);
        llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        tvViewAll = (TextView) itemView.findViewById(R.id.tvViewAll);
        viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
    }

    @Override
    public void bindWeeklyActivitiesViews(WeeklyActivities weeklyActivities) {

    }

    @Override
    public void bindFeedViews(FeedData feedData, FeedDataClickListener mListener, Boolean myFeed) {

    }

    @Override
    public void bindLiveViews(ArrayList<UserResponse> users, FeedDataClickListener mListener) {

    }

    @Override
    public void bindClubDropDownViews(ArrayList<Club> mClubs, ClubSelectorListener mListener) {

    }

    @Override
    public void bindSuggestedChallengesViews(RealmList<SuggestedChallenge> mSuggestedChallenges, final FeaturedChallengeInteractionListener mChallengeListener) {
        // The adapter is built before the emptiness check, so it is constructed even for a null or
        // empty list. It is only attached in the non-empty branch.
        FeatureChallengesAdapter adapter = new FeatureChallengesAdapter(mSuggestedChallenges, mChallengeListener);
        if (mSuggestedChallenges != null && mSuggestedChallenges.size() >0) {
            // Full size is set again to undo a collapse left by an earlier empty bind of this
            // recycled holder.
            llItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // A 25-pixel gap between pages is set only when there are at least two challenges;
            // with one challenge the margin is left as it was.
            if(mSuggestedChallenges != null && mSuggestedChallenges.size() > 1){
                viewPager.setPageMargin(25);
            }
            viewPager.setAdapter(adapter);
            tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // View all goes to the challenge listener, not to a feed listener.
                    mChallengeListener.viewAll();
                }
            });
        }else{
            // Null and empty lists both hide the row.
            llItem.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }

    @Override
    public void bindTopClubsViews(RealmList<ClubLeaderBoard> mClubs, FeedTopClubsInteractionListener mClubListener) {

    }
}
