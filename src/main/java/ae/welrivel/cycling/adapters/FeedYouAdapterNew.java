/*
 * Builds the "You" feed. Row 0 is a header, and each later row shows mFeeds.get(position - 1). The
 * tag picks the header: 0 gives the live-users strip (type 4), and any other value gives weekly
 * activities (type 3). Each constructor fills only the data for one header kind. setWeeklyData
 * later swaps the weekly data and rebinds everything. When the tag is 1, feed rows are also bound
 * as tagged.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.Feed.FeedActivityHolder;
import ae.welrivel.cycling.adapters.Feed.FeedBaseViewHolder;
import ae.welrivel.cycling.adapters.Feed.FeedGarminHolder;
import ae.welrivel.cycling.adapters.Feed.FeedLiveHolder;
import ae.welrivel.cycling.adapters.Feed.FeedPostHolder;
import ae.welrivel.cycling.adapters.Feed.FeedWeeklyActivitiesHolder;
import ae.welrivel.cycling.models.Feed;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.profile.WeeklyActivities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmList;

import java.util.ArrayList;

public class FeedYouAdapterNew extends RecyclerView.Adapter<FeedBaseViewHolder> {

    private RealmList<Feed> mFeeds;
    private FeedDataClickListener mListener;
    private WeeklyActivities mWeeklyActivities;
    /**
     * 0 selects the live header. 1 selects the weekly header and marks feeds as tagged. Any other
     * value selects the weekly header without tagging.
     */
    private int mTag;
    private ArrayList<UserResponse> mLiveUsers;

    /**
     * This constructor leaves mWeeklyActivities null.
     */
    public FeedYouAdapterNew(RealmList<Feed> feeds, ArrayList<UserResponse> liveUsers, int tag, FeedDataClickListener mFeedDataClickListener) {
        mFeeds = feeds;
        mListener = mFeedDataClickListener;
        this.mTag = tag;
        this.mLiveUsers = liveUsers;
    }

    /**
     * This constructor leaves mLiveUsers null.
     */
    public FeedYouAdapterNew(RealmList<Feed> feeds, WeeklyActivities weeklyActivities, int tag, FeedDataClickListener mFeedDataClickListener) {
        mFeeds = feeds;
        mListener = mFeedDataClickListener;
        this.mTag = tag;
        mWeeklyActivities = weeklyActivities;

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
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_you_this_week, parent, false);
                return new FeedWeeklyActivitiesHolder(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_data, parent, false);
                return new FeedLiveHolder(view);
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_garmin_feeds, parent, false);
                return new FeedGarminHolder(view);
        }
        // Unknown view types fall back to the post layout instead of returning null.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_post, parent, false);
        return new FeedPostHolder(view);
    }

    @Override
    public int getItemViewType(final int position) {
        // Example: with tag 0, position 0 is type 4; position 2 reads mFeeds.get(1), and a type-0
        // feed from a connected device becomes type 7.
        if (position == 0) {
            if (mTag == 0)
                return 4;
            else
                return 3;
        } else if (mFeeds.get(position - 1).getFeedType() == 0) {
            if (mFeeds.get(position - 1).getData().isFromConnectedDevice())
                return 7;
            else
                return mFeeds.get(position - 1).getFeedType();
        } else
            return mFeeds.get(position - 1).getFeedType();
    }

    @Override
    public void onBindViewHolder(FeedBaseViewHolder holder, int position) {
        if (getItemViewType(position) == 0 || getItemViewType(position) == 1
                || getItemViewType(position) == 7) {
            // isTagged is true only when mTag is 1.
            holder.bindFeedViews(mFeeds.get(position - 1).getData(), mListener, mTag == 1 ? true : false);
        }
        // The weekly header binds whatever mWeeklyActivities holds, which is null if the live
        // constructor was used and setWeeklyData has not run.
        if (getItemViewType(position) == 3)
            holder.bindWeeklyActivitiesViews(mWeeklyActivities);
        if (getItemViewType(position) == 4)
            holder.bindLiveViews(mLiveUsers,mListener);
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per feed.
        return mFeeds.size() + 1;
    }


    /**
     * Replaces the weekly data and rebinds every row so the header shows it.
     */
    public void setWeeklyData(WeeklyActivities mWeeklyActivities) {
        this.mWeeklyActivities = mWeeklyActivities;
        notifyDataSetChanged();
    }

}
