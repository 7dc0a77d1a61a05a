/*
 * Shows a club's feed in a RecyclerView, in one of two layouts picked at construction. When
 * isClubPost is true, every row uses the post layout and shows mFeeds at the same position.
 * Otherwise, row 0 is a club header with a dropdown, and feed rows follow shifted down by one. A
 * type-0 feed that came from a connected device is shown with view type 7. setClubList supplies
 * the clubs and picks the first one as the selected mClub. The header holder reads and writes that
 * same adapter field, and it forwards each chosen club id to the ClubSelectorListener.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.ClubSelectorListener;
import ae.welrivel.cycling.Interface.ClubSpinnerTouchListners;
import ae.welrivel.cycling.Interface.FeaturedChallengeInteractionListener;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.FeedTopClubsInteractionListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.Feed.FeedActivityHolder;
import ae.welrivel.cycling.adapters.Feed.FeedBaseViewHolder;
import ae.welrivel.cycling.adapters.Feed.FeedGarminHolder;
import ae.welrivel.cycling.adapters.Feed.FeedPostHolder;
import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.profile.WeeklyActivities;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.realm.RealmList;

import java.util.ArrayList;

public class FeedClubAdapter extends RecyclerView.Adapter<FeedBaseViewHolder> {

    private RealmList<FeedData> mFeeds;
    private RealmUtils realmUtils;
    /**
     * Boxed flag that is unboxed in getItemViewType and getItemCount. When it is true, the header
     * row is dropped and every row is a post.
     */
    private Boolean isClubPost;
    /**
     * Replaced wholesale by setClubList. The header holder receives this list on each bind and
     * builds its dropdown from it.
     */
    private ArrayList<Club> mClubs = new ArrayList<>();
    /**
     * Starts as an empty Club rather than null, so outside club posts the header row already
     * counts before setClubList runs. It always holds the club shown in the header.
     */
    private Club mClub = new Club();
    private ClubSelectorListener mListener;
    private FeedDataClickListener mDataListener;

    public FeedClubAdapter(RealmList<FeedData> mFeeds, Boolean isClubPost, ClubSelectorListener listener
            , FeedDataClickListener dataListener) {
        this.mFeeds = mFeeds;
        mListener = listener;
        mDataListener = dataListener;
        this.realmUtils = RealmUtils.getInstance();
        this.isClubPost = isClubPost;
    }

    @Override
    public FeedBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_activity, parent, false);
                return new FeedActivityHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_list, parent, false);
                return new FeedClubListHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_post, parent, false);
                return new FeedPostHolder(view);
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_garmin_feeds, parent, false);
                return new FeedGarminHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(final int position) {
        // Example outside club posts: position 3 reads mFeeds.get(2). If that feed's type is 0 and
        // it came from a connected device, the row gets type 7; otherwise it gets the feed type
        // itself.
        if (isClubPost) {
            return 2;
        } else if (position == 0 && mClub != null) {
            return 1;
        } else if (mFeeds.get(position - 1).getFeedType() == 0)
            if (mFeeds.get(position - 1).isFromConnectedDevice())
                return 7;
            else
                return mFeeds.get(position - 1).getFeedType();
        else {
            return mFeeds.get(position - 1).getFeedType();
        }
    }

    @Override
    public void onBindViewHolder(FeedBaseViewHolder holder, int position) {
        if (getItemViewType(position) == 0 || getItemViewType(position) == 2
                || getItemViewType(position) == 7) {
            // Outside club posts the first row is the club header, so feeds are shifted by one
            holder.bindFeedViews(mFeeds.get(isClubPost ? position : position - 1), mDataListener, false);
        }
        // The header row gets the whole club list and the selector listener, not a single
        // FeedData.
        if (getItemViewType(position) == 1)
            holder.bindClubDropDownViews(mClubs, mListener);
    }

    @Override
    public int getItemCount() {
        if (isClubPost) {
            return mFeeds.size();
        } else {
            // The club header takes position 0 and shifts the feeds by one.
            return mClub != null ? mFeeds.size() + 1 : mFeeds.size();
        }
    }

    /**
     * Keeps the caller's list reference and selects its first club. An empty list leaves the
     * previous mClub in place. The full refresh rebinds the header as well as the feeds.
     */
    public void setClubList(ArrayList<Club> list) {
        mClubs = list;
        if (mClubs.size() > 0) {
            mClub = mClubs.get(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Header holder that shows the selected club and a toggled dropdown RecyclerView of all clubs.
     * It only does real work in bindClubDropDownViews.
     */
    public class FeedClubListHolder extends FeedBaseViewHolder {

        private LinearLayout llClubItem;
        private ImageView ivClubImage;
        private CustomTextView cvClubName, cvClubPlace, cvClubCount;
        private ImageView ivDropDown;
        private RecyclerView rvClubDropdown;
        private CardView cvDropDown;

        public FeedClubListHolder(View itemView) {
            super(itemView);
            llClubItem = itemView.findViewById(R.id.llClubItem);
            ivClubImage = itemView.findViewById(R.id.ivClubImage);
            cvClubName = itemView.findViewById(R.id.cvClubName);
            cvClubPlace = itemView.findViewById(R.id.cvClubPlace);
            cvClubCount = itemView.findViewById(R.id.cvClubCount);
            ivDropDown = itemView.findViewById(R.id.ivDropDown);
            rvClubDropdown = itemView.findViewById(R.id.rvClubDropdown);
            cvDropDown = itemView.findViewById(R.id.cvDropDown);
        }

        /**
         * FeedBaseViewHolder requires every bind method, so the ones this header does not use are
         * left empty.
         */
        @Override
        public void bindFeedViews(FeedData feedData, FeedDataClickListener mListener, Boolean isTagged) {

        }

        @Override
        public void bindClubDropDownViews(ArrayList<Club> clubs, ClubSelectorListener mListener) {
            // The displayed details come from the adapter's mClub, not from the clubs parameter.
            // The list only drives the dropdown and the empty check.
            if (clubs.size() > 0) {
                // A one-element array lets the anonymous click listener flip the state. Each bind
                // creates a fresh array, so the dropdown counts as closed again after a rebind.
                final boolean[] isOpen = {false};
                llClubItem.setVisibility(View.VISIBLE);
                Glide.with(ivClubImage.getContext()).load(mClub.getProfileUrl()).asBitmap().placeholder(R.drawable.ic_club_placeholder).into(ivClubImage);
                cvClubName.setText(mClub.getName());
                cvClubPlace.setText(mClub.getLocation());
                cvClubCount.setText(String.valueOf(mClub.getNoOfMembers()));

                rvClubDropdown.setLayoutManager(new LinearLayoutManager(rvClubDropdown.getContext(), LinearLayoutManager.VERTICAL, false));
                // A new dropdown adapter is built on every bind, wrapping the list passed in.
                ClubDropDownAdapter mAdapter = new ClubDropDownAdapter(rvClubDropdown.getContext(), clubs, new ClubSpinnerTouchListners() {
                    @Override
                    public void onClickPostion(int position) {
                        // Storing the chosen club and refreshing the whole adapter rebinds this
                        // header with the new name, place and count. Hiding the card matches the
                        // reset open state from the rebind.
                        mClub = clubs.get(position);
                        notifyDataSetChanged();
                        cvDropDown.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClickPClubId(int id) {
                        // The id goes to the listener handed to this bind call, which
                        // onBindViewHolder passes from the adapter's mListener.
                        mListener.onClubSelect(id);
                    }
                });
                rvClubDropdown.setAdapter(mAdapter);

                ivDropDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap flips the flag: the first tap shows the dropdown card, the next
                        // hides it.
                        isOpen[0] = !isOpen[0];
                        if (isOpen[0])
                            cvDropDown.setVisibility(View.VISIBLE);
                        else
                            cvDropDown.setVisibility(View.GONE);
                    }
                });
            } else {
                llClubItem.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindTopClubsViews(RealmList<ClubLeaderBoard> clubs, FeedTopClubsInteractionListener mClubListenr) {

        }

        @Override
        public void bindSuggestedChallengesViews(RealmList<SuggestedChallenge> mSuggestedChallenges, FeaturedChallengeInteractionListener mChallengeListener) {

        }

        @Override
        public void bindWeeklyActivitiesViews(WeeklyActivities mWeeklyActivities) {

        }

        @Override
        public void bindLiveViews(ArrayList<UserResponse> mLiveUsers, FeedDataClickListener mListener) {

        }
    }
}
