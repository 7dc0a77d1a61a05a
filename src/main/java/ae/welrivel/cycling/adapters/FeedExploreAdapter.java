/*
 * Lays out the explore feed as fixed rows mixed with feed rows. Row 0 is the live-users strip
 * (type 4), row 1 holds suggested challenges (type 6), row 2 shows the first feed, and row 3 shows
 * top clubs (type 5). From row 4 on, each row shows mFeeds.get(position - 3). Clubs and challenges
 * arrive later through setters that refresh the whole list, and feeds from a connected device use
 * type 7.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.FeaturedChallengeInteractionListener;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.FeedTopClubsInteractionListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.Feed.FeedActivityHolder;
import ae.welrivel.cycling.adapters.Feed.FeedBaseViewHolder;
import ae.welrivel.cycling.adapters.Feed.FeedGarminHolder;
import ae.welrivel.cycling.adapters.Feed.FeedLiveHolder;
import ae.welrivel.cycling.adapters.Feed.FeedPostHolder;
import ae.welrivel.cycling.adapters.Feed.FeedSuggestedChallengesHolder;
import ae.welrivel.cycling.adapters.Feed.FeedTopFiveClubsHolder;
import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;
import ae.welrivel.cycling.models.Feed;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.utils.RealmUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmList;

import java.util.ArrayList;

public class FeedExploreAdapter extends RecyclerView.Adapter<FeedBaseViewHolder> {

    private Context mContext;
    private RealmUtils realmUtils;
    private RealmList<Feed> mFeeds;
    private ArrayList<UserResponse> mLiveUsers;
    private FeedDataClickListener mListener;
    private RealmList<ClubLeaderBoard> mClubs;
    private RealmList<SuggestedChallenge> mSuggestedChallenges;
    private FeedTopClubsInteractionListener mClubListenr;
    private FeaturedChallengeInteractionListener mChallengeListener;


    public FeedExploreAdapter(Context context, RealmList<Feed> feeds, ArrayList<UserResponse> liveUsers, FeedDataClickListener mFeedDataClickListener) {
        mContext = context;
        mFeeds = feeds;
        mListener = mFeedDataClickListener;
        this.mLiveUsers = liveUsers;
        this.realmUtils = RealmUtils.getInstance();
    }


    @Override
    public FeedBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_activity, parent, false);
                return new FeedActivityHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_post, parent, false);
                return new FeedPostHolder(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_data, parent, false);
                return new FeedLiveHolder(view);
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top5_clubs, parent, false);
                return new FeedTopFiveClubsHolder(view);
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_suggested_challenges, parent, false);
                return new FeedSuggestedChallengesHolder(view);
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_garmin_feeds, parent, false);
                return new FeedGarminHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(final int position) {
        switch (position) {
            case 0:
                return 4;
            case 1:
                return 6;
            case 2:
                // With no feeds, row 2 still exists and falls back to type 0. It is then bound
                // with null data in onBindViewHolder.
                if (mFeeds != null && mFeeds.size() > 0) {
                    if (mFeeds.get(0).getData().isFromConnectedDevice())
                        return 7;
                    else
                        return mFeeds.get(0).getFeedType();
                }
                return 0;
            case 3:
                return 5;
            default:
                // Example: position 4 reads mFeeds.get(1), the second feed. The first feed already
                // sits at row 2, so index 0 is not shown twice.
                if (mFeeds.get(position - 3).getData().isFromConnectedDevice())
                    return 7;
                else
                    return mFeeds.get(position - 3).getFeedType();
        }
    }

    @Override
    public void onBindViewHolder(FeedBaseViewHolder holder, int position) {
        // The challenge and club lists stay null until their setters run. Whatever is stored at
        // bind time is passed straight to the holder.
        if (getItemViewType(position) == 4)
            holder.bindLiveViews(mLiveUsers, mListener);
        else if (getItemViewType(position) == 6)
            holder.bindSuggestedChallengesViews(mSuggestedChallenges, mChallengeListener);
        else if (getItemViewType(position) == 5)
            holder.bindTopClubsViews(mClubs, mClubListenr);
        else if (position == 2)
            holder.bindFeedViews(mFeeds != null && mFeeds.size() > 0 ? mFeeds.get(0).getData() : null, mListener, false);
        else
            holder.bindFeedViews(mFeeds.get(position - 3).getData(), mListener, false);
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus one per feed, with row 2 kept when there are no feeds. With 5 feeds
        // this gives 8 rows: the first feed sits at row 2 and the other four fill rows 4 to 7.
        return (mFeeds == null || mFeeds.isEmpty()) ? 4 : mFeeds.size() + 3;
    }

    /**
     * Stores the list and its listener together, then rebinds every row so row 3 picks them up.
     */
    public void setClubList(RealmList<ClubLeaderBoard> list, FeedTopClubsInteractionListener listener) {
        mClubs = list;
        mClubListenr = listener;
        notifyDataSetChanged();
    }

    /**
     * Stores the challenges and their listener, then rebinds every row so row 1 picks them up.
     */
    public void setFeatureChallengeList(RealmList<SuggestedChallenge> list, FeaturedChallengeInteractionListener mChallengeListener) {
        mSuggestedChallenges = list;
        this.mChallengeListener = mChallengeListener;
        notifyDataSetChanged();
    }

}
