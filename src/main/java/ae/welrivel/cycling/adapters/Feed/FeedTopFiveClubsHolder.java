/*
 * Binds the top-clubs row: a horizontal RecyclerView backed by FeedTopFiveClubAdapter plus a link
 * to all clubs, or a 0 by 0 row when there are no clubs. Only bindTopClubsViews does work; the
 * other bind methods are empty. Club taps reach FeedTopClubsInteractionListener through the
 * adapter, and the all-clubs link calls its onViewAll.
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

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmList;

import java.util.ArrayList;

public class FeedTopFiveClubsHolder extends FeedBaseViewHolder {

    /**
     * Root whose layout params switch between full size and collapsed.
     */
    private LinearLayout llItem;
    private TextView tvAllClubs;
    private RecyclerView rvTopClubs;

    public FeedTopFiveClubsHolder(View itemView) {
        super(itemView);
        llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        tvAllClubs = (TextView) itemView.findViewById(R.id.tvAllClubs);
        rvTopClubs = (RecyclerView) itemView.findViewById(R.id.rvTopClubs);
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
    public void bindSuggestedChallengesViews(RealmList<SuggestedChallenge> mSuggestedChallenges, FeaturedChallengeInteractionListener mChallengeListener) {

    }

    @Override
    public void bindTopClubsViews(RealmList<ClubLeaderBoard> mClubs, final FeedTopClubsInteractionListener mClubListenr) {
        // A null list and an empty list both take the collapse branch, so the adapter never
        // receives a null list from here.
        if (mClubs != null && mClubs.size() >0) {
            // Full size is restored on each non-empty bind to undo an earlier collapse of this
            // recycled holder.
            llItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // A new layout manager and adapter are created on every bind, and the adapter shares
            // the same RealmList rather than a copy.
            rvTopClubs.setLayoutManager(new LinearLayoutManager(rvTopClubs.getContext(), LinearLayoutManager.HORIZONTAL, false));
            FeedTopFiveClubAdapter feedTopFiveClubAdapter = new FeedTopFiveClubAdapter(mClubs, mClubListenr);
            rvTopClubs.setAdapter(feedTopFiveClubAdapter);

            tvAllClubs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same listener instance handed to the adapter for club and join
                    // taps.
                    mClubListenr.onViewAll();
                }
            });
        }else{
            // 0 by 0 hides the row entirely, unlike the live row's 10-pixel strip.
            llItem.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }
}
