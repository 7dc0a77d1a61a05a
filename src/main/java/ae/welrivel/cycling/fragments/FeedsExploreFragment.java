/*
 * Shows an explore feed of posts and workouts with live riders, top clubs and featured challenges,
 * all in one RecyclerView adapter. onCreateView first fills the lists from the Realm cache, builds
 * the adapter and binds the club and challenge rows, then requests live users and the first feed
 * page from the server. Feed paging uses lastFeedId as a cursor: an empty cursor marks a first
 * page, which clears the list, replaces the cached first page and refetches top clubs and featured
 * challenges. Pull-to-refresh and the reload broadcast both reset the cursor and reload. Network
 * replies refill the lists handed to the adapter and then call notifyDataSetChanged, and Paginate
 * reads isLoading and hasLoadedAllItems to decide when to ask for more.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.CommentListActivity;
import ae.welrivel.cycling.Activities.PostDetailActivity;
import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Activities.WorkOutDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity;
import ae.welrivel.cycling.DeviceActivity.GPS.Data;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.FeaturedChallengeInteractionListener;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.FeedTopClubsInteractionListener;
import ae.welrivel.cycling.Interface.setViewpagerPositionListner;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.FeedExploreAdapter;
import ae.welrivel.cycling.comment.AddCommentBottomSheetFragment;
import ae.welrivel.cycling.comment.CommentScrollPositionUtils;
import ae.welrivel.cycling.events.AddCommentKeyboardEvent;
import ae.welrivel.cycling.events.RefreshFeedEvent;
import ae.welrivel.cycling.fragments.Dialog.FeedOptionsBottomSheetDialogFragment;
import ae.welrivel.cycling.models.Challengess.FeaturedChallengeResponse;
import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;
import ae.welrivel.cycling.models.Feed;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Requests.JoinChallengeRequest;
import ae.welrivel.cycling.models.Requests.JoinClubRequest;
import ae.welrivel.cycling.models.Requests.LikeRequest;
import ae.welrivel.cycling.models.Response.ActivityShareResponse;
import ae.welrivel.cycling.models.Response.ClubDetailResponse;
import ae.welrivel.cycling.models.Response.ClubsWeeklyLeaderBoardResponse;
import ae.welrivel.cycling.models.Response.DisLikeResponse;
import ae.welrivel.cycling.models.Response.FeedsResponse;
import ae.welrivel.cycling.models.Response.LikeResponse;
import ae.welrivel.cycling.models.Response.LiveUserResponse;
import ae.welrivel.cycling.models.Response.SearchUserResponse;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.club.MembershipStatus;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.LikeUiUtil;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.ClassicHeaderLanguageSupport;
import ae.welrivel.cycling.widgets.LikeView;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.paginate.Paginate;

import io.realm.RealmList;

import java.util.ArrayList;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedsExploreFragment extends BaseFragment{


    RecyclerView feedfollowRecycleview;
    FeedExploreAdapter feedAdapter;
    /**
     * Starts as the cached first page from Realm. It is cleared and refilled when a first-page
     * reply arrives, and later pages are appended to it.
     */
    RealmList<Feed> feeds;
    ArrayList<UserResponse> liveUsers ;
    RelativeLayout llItem;
    /**
     * Paging cursor sent with each feed request. An empty value means the next reply is handled as
     * a first page. After each handled reply it holds the id of the last feed in the list.
     */
    private String lastFeedId = "";
    SmoothRefreshLayout smoothRefreshLayout;

    private IntentFilter mIntentFilter;
    private BroadcastReceiver mReceiver;
    private ImageView ivPlaceholder;
    private SharedPreferences sharedPreferences;
    /**
     * The same code is checked in onRequestPermissionsResult, so only the request made by
     * startLiveActivity is handled there.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 132;

    /**
     * Set in onAttach and cleared in onDetach. myProfileClick uses it to move the host's view
     * pager to position 1.
     */
    private setViewpagerPositionListner mCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs first because the refresh layout and list setup below use the views it
        // looks up.
        View v  = inflater.inflate(R.layout.fragment_feed_following_new, container, false);
        initViews(v);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        feeds = new RealmList<>();
        // Cached feeds are read from slot 1. getFollowFeedFromServer deletes and saves that same
        // slot, so the list has content before the network replies.
        feeds = RealmUtils.getInstance().getAllSavedFeeds(1);
        clubs = RealmUtils.getInstance().getTopClubs();
        liveUsers = new ArrayList<>();
        initRefreshLayout();
        initBroadcastListener();
        initIntentFilter();
        // Registered while the view exists, so a reload sent as the activity resumes is not missed.
        getActivity().registerReceiver(mReceiver, mIntentFilter);
        // The adapter must exist before setUpFeaturedChallenge and setTopClubList, because both
        // call methods on feedAdapter.
        setUpRecyclerView();
        setUpFeaturedChallenge();
        // This binds the cached clubs read above. fetchTopClubs rebinds once the server list
        // arrives, and it only runs after a first feed page is handled.
        setTopClubList();
        getLiveUser();
        getFollowFeedFromServer();
        return v;
    }

    private RealmList<ClubLeaderBoard> clubs = new RealmList<>();
    /**
     * Asks for the weekly club leaderboard, passing the user id or "0" for a guest. A 200 reply
     * with a body clears clubs. If the leaderboard is not empty, only its leading entries are
     * kept, cached in Realm and rebound. An empty leaderboard leaves clubs cleared without
     * rebinding the adapter, and failures are ignored.
     */
    private void fetchTopClubs() {

        Call<ClubsWeeklyLeaderBoardResponse> call3 = ApiManager.getApi().getService().getClubWeeklyLeaderBoard(GuestLoginUtility.isLoggedIn()?RealmUtils.getInstance().getUserId():"0");
        call3.enqueue(new Callback<ClubsWeeklyLeaderBoardResponse>() {
            @Override
            public void onResponse(Call<ClubsWeeklyLeaderBoardResponse> call, Response<ClubsWeeklyLeaderBoardResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    clubs.clear();
                    if (response.body() != null && response.body().getData().getClubLeaderBoard() != null && response.body().getData().getClubLeaderBoard().size() > 0) {
                        // At most five clubs are kept. For example, a leaderboard of 12 gives
                        // min(12, 5) = 5 and one of 3 gives 3.
                        int lsize = Math.min(response.body().getData().getClubLeaderBoard().size(), 5);
                        // The old cached clubs are deleted before saving, so the cache holds just
                        // the latest trimmed list.
                        RealmUtils.getInstance().deleteTopClubs();
                        RealmUtils.getInstance().saveTopClubs(response.body().getData().getClubLeaderBoard().subList(0, lsize));
                        clubs.addAll(response.body().getData().getClubLeaderBoard().subList(0, lsize));
                        setTopClubList();
                    }
                }
            }

            @Override
            public void onFailure(Call<ClubsWeeklyLeaderBoardResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Binds the current clubs list to the adapter with its row actions. Joining a club and opening
     * a club's detail both pass through GuestLoginUtility.isLoggedInAndShowLogin first, while
     * "view all" opens the listing without that check.
     */
    private void setTopClubList() {
        feedAdapter.setClubList(clubs, new FeedTopClubsInteractionListener() {
            @Override
            public void onJoin(ClubLeaderBoard clubLeaderBoard) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity()))
                    joinClubRequest(clubLeaderBoard);
            }

            @Override
            public void onClubSelect(ClubLeaderBoard clubLeaderBoard) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity()))
                    NavigationUtils.showClubDetailFragment(getActivity().getSupportFragmentManager(), clubLeaderBoard.getClubId());
            }

            @Override
            public void onViewAll() {
                NavigationUtils.showTopClubsListingFragment(getActivity().getSupportFragmentManager());
            }
        });
    }


    private void initBroadcastListener() {
        // The reload broadcast does the same steps as pull-to-refresh. It clears the cursor and
        // the end-of-list flag so the next reply replaces the list instead of appending to it.
        mReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // mIntentFilter only adds this action, so the check matches every broadcast the
                // receiver gets.
                if (intent.getAction().equals(Constants.mBroadcastReloadYouFeedAction)) {
                    lastFeedId = "";
                    hasLoadedAllItems = false;
                    getFollowFeedFromServer();
                    getLiveUser();
                }
            }
        };
    }
    private void initIntentFilter() {
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Constants.mBroadcastReloadYouFeedAction);
    }
    private void initViews(View v) {
        feedfollowRecycleview = v.findViewById(R.id.feedfollowRecycleview);
        smoothRefreshLayout = v.findViewById(R.id.smoothRefreshLayout);
        ivPlaceholder = v.findViewById(R.id.ivPlaceholder);
        llItem = v.findViewById(R.id.llItem);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registerReceiver call in onCreateView, so each created view
        // registers the receiver once and removes it once.
        getActivity().unregisterReceiver(mReceiver);
    }
    @Override
    public void onResume() {
        // feedAdapter was built in onCreateView, which runs before onResume.
        super.onResume();
        // Every row is rebound on each resume.
        feedAdapter.notifyDataSetChanged();

    }
    private void initRefreshLayout() {

        // The header view is set before the listener, so the first pull already shows this header.
        smoothRefreshLayout.setHeaderView(new ClassicHeaderLanguageSupport(getActivity()));
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Resetting the cursor and hasLoadedAllItems makes the reply a first page: the
                // list is cleared, the cache replaced, and paging may continue again.
                lastFeedId = "";
                hasLoadedAllItems = false;
                getFollowFeedFromServer();
                getLiveUser();
            }
        });
    }


    /**
     * Fetches users who are riding live, from the logged-in or the guest endpoint, with one shared
     * callback. Only an HTTP 200 whose body result is also 200 replaces liveUsers and redraws the
     * list. When offline, nothing is requested, and failures are ignored.
     */
    public void getLiveUser()
    {
        if (Utils.isConnectedToInternet(getContext())) {

            Callback<LiveUserResponse> callback = new Callback<LiveUserResponse>() {
                @Override
                public void onResponse(Call<LiveUserResponse> call, Response<LiveUserResponse> response) {
                    if (response.code() == 200) {
                        if (response.body().getResult() == 200) {
                            liveUsers.clear();
                            liveUsers.addAll(response.body().getResponse());
                            feedAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LiveUserResponse> call, Throwable t) {
                }
            };
            if (GuestLoginUtility.isLoggedIn()) {
                Call<LiveUserResponse> call = ApiManager.getApi().getService().getPublicUserLiveList();
                call.enqueue(callback);
            } else {
                Call<LiveUserResponse> call = ApiManager.getApi().getService().getGuestPulbicUserLiveList();
                call.enqueue(callback);
            }

        }

    }
    /**
     * Set while a feed request is in flight and read by Paginate, so a second load-more is not
     * started on top of it.
     */
    private boolean isLoading = false;
    /**
     * Once true, Paginate stops calling onLoadMore. It is reset only by refresh or the reload
     * broadcast.
     */
    private boolean hasLoadedAllItems = false;
    /**
     * Counts feed requests. Each callback captures the value current when its request was sent.
     */
    private int feedRequestSeq = 0;

    /**
     * Requests the next page of 10 explore feeds after lastFeedId, from the logged-in or the guest
     * endpoint. Only the newest request's reply is used. For example, a refresh sent as request 3
     * while page request 2 is still running makes the later reply to 2 return early, so a stale
     * page is not appended to the fresh list.
     */
    private void getFollowFeedFromServer() {
        if (Utils.isConnectedToInternet(getContext(), true)) {
            isLoading = true;
            // Only the reply to the most recent request is handled; earlier replies are ignored.
            final int requestSeq = ++feedRequestSeq;
            Callback<FeedsResponse> callback = new Callback<FeedsResponse>() {
                @Override
                public void onResponse(Call<FeedsResponse> call, Response<FeedsResponse> response) {
                    // Stale replies return before touching isLoading or the refresh spinner, so
                    // those stay under the newest request.
                    if (requestSeq != feedRequestSeq) return;
                    isLoading = false;
                    smoothRefreshLayout.refreshComplete();
                    if(response.code()==200)
                    {
                        if (response.body().getResult() == 200) {
                            // An empty cursor means this reply is the first page. Top clubs and
                            // featured challenges are refetched only here, so paging further down
                            // does not reload them.
                            if(lastFeedId.equalsIgnoreCase("")) {
                                feeds.clear();
                                fetchTopClubs();
                                fetchFeaturedChallenges();
                                // Only the first page is cached in Realm. Later pages are added to
                                // feeds but are not saved.
                                RealmUtils.getInstance().deleteAlSavedFeedData(1);

                                if(response.body().getFeeds().getFeeds()!=null){
                                    RealmUtils.getInstance().saveFeed(response.body().getFeeds().getFeeds(),1);
                                }
                            }

                            if(response.body().getFeeds().getFeeds() != null) {
                                feeds.addAll(response.body().getFeeds().getFeeds());
                            }
                            // getCount is the server's total. For example, with a total of 23 and
                            // pages of 10, the list reaches 10, then 20, then 23, and paging
                            // stops. A total of 0 stops paging at once.
                            if(feeds.size()>=response.body().getFeeds().getCount())
                            {
                                hasLoadedAllItems =true;
                            }
                            // When the adapter is missing it is built here around the filled list;
                            // otherwise the existing adapter is redrawn.
                            if(feedAdapter==null)
                            {
                                setUpRecyclerView();
                            }
                            else {
                                feedAdapter.notifyDataSetChanged();
                            }
                            // The placeholder follows the server's total count, not the size of
                            // the local list.
                            if (response.body().getFeeds().getCount() == 0) {
                                ivPlaceholder.setVisibility(View.VISIBLE);
                            } else {
                                ivPlaceholder.setVisibility(View.GONE);
                            }
                            try {
                                // An empty list makes this index -1. The exception is caught and
                                // lastFeedId is left as it was, which is "" after an empty first
                                // page.
                                lastFeedId = feeds.get(feeds.size() - 1).getFeedId();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                }

                @Override
                public void onFailure(Call<FeedsResponse> call, Throwable t) {
                    if (requestSeq != feedRequestSeq) return;
                    isLoading = false;
                    smoothRefreshLayout.refreshComplete();
                }
            };
            // Both endpoints take the same page size and cursor; only the login state picks which
            // one is called.
            if (GuestLoginUtility.isLoggedIn()) {
                Call<FeedsResponse> call = ApiManager.getApi().getService().getExploreFeeds(10, lastFeedId);
                call.enqueue(callback);
            } else {
                Call<FeedsResponse> call = ApiManager.getApi().getService().getGuestExploreFeed(10, lastFeedId);
                call.enqueue(callback);
            }
        } else {
            // With no connection nothing is sent, but the spinner still ends and isLoading clears,
            // so Paginate or a new pull can try again.
            isLoading = false;
            smoothRefreshLayout.refreshComplete();
        }
    }

    /**
     * Empty at first, so the first binding in onCreateView shows no challenges until
     * fetchFeaturedChallenges fills this list.
     */
    private RealmList<SuggestedChallenge> featuresChallenges = new RealmList<>();
    /**
     * Asks for featured challenges with the user id or "0" for a guest. A 200 reply with a body
     * clears the list, and a non-empty result refills it and rebinds the adapter. Nothing is
     * cached in Realm, and failures are ignored.
     */
    private void fetchFeaturedChallenges(){
        Call<FeaturedChallengeResponse> call3 = ApiManager.getApi().getService().getFeaturedChallenges(GuestLoginUtility.isLoggedIn()?RealmUtils.getInstance().getUserId():"0");
        call3.enqueue(new Callback<FeaturedChallengeResponse>() {
            @Override
            public void onResponse(Call<FeaturedChallengeResponse> call, Response<FeaturedChallengeResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    featuresChallenges.clear();
                    if (response.body() != null && response.body().getData().getSuggestedChallenges() != null && response.body().getData().getSuggestedChallenges().size() > 0) {
                        featuresChallenges.clear();
                        featuresChallenges.addAll(response.body().getData().getSuggestedChallenges());
                        setUpFeaturedChallenge();
                    }
                }
            }

            @Override
            public void onFailure(Call<FeaturedChallengeResponse> call, Throwable t) {

            }
        });
    }

    private void setUpFeaturedChallenge() {
        // Opening one challenge or the full list needs no login. Joining first passes
        // GuestLoginUtility.isLoggedInAndShowLogin and then posts a join request for the challenge
        // id with the profile id.
        feedAdapter.setFeatureChallengeList(featuresChallenges, new FeaturedChallengeInteractionListener() {
            @Override
            public void viewAll(){
                NavigationUtils.showAllChallengeFragment(getActivity().getSupportFragmentManager());
            }

            @Override
            public void onChallengeClick(SuggestedChallenge suggestedChallenge) {
                NavigationUtils.showChallengeDetail(getFragmentManager(), String.valueOf(suggestedChallenge.getChallengeId()));
            }

            @Override
            public void onChallengeJoin(SuggestedChallenge suggestedChallenge) {
                if (!GuestLoginUtility.isLoggedInAndShowLogin(getActivity()))
                    return;
                JoinChallengeRequest joinChallengeRequest = new JoinChallengeRequest();
                joinChallengeRequest.setChallengeId(String.valueOf(suggestedChallenge.getChallengeId()));
                joinChallengeRequest.setUserId(!GuestLoginUtility.isLoggedIn()?"0":RealmUtils.getInstance().getProfileId());
                ApiManager.getApi().getService().joinChallenge(joinChallengeRequest).enqueue(new Callback<SearchUserResponse>() {
                    @Override
                    public void onResponse(Call<SearchUserResponse> call, Response<SearchUserResponse> response) {
                        // The screen may have been left while the request ran.
                        if (!isAdded()) {
                            return;
                        }
                        // The success toast needs both a successful HTTP reply and a body result
                        // of 200. The challenge list is refetched after any reply, so the join
                        // state shown comes from the server.
                        if (response.isSuccessful() && response.body() != null && response.body().getResult() == 200)
                            Utils.showToast(getActivity(),getString(R.string.txt_general_success));
                        fetchFeaturedChallenges();
                    }

                    @Override
                    public void onFailure(Call<SearchUserResponse> call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * Builds the list with a vertical layout and an adapter over feeds and liveUsers, and routes
     * every row action back to this fragment. Paginate then asks for the next page when the last
     * row comes into view, using a threshold of 1 and a loading row. It calls
     * getFollowFeedFromServer with the current cursor only when isLoading and hasLoadedAllItems
     * are both false.
     */
    private void setUpRecyclerView() {

        feedfollowRecycleview.setNestedScrollingEnabled(false);
        feedfollowRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        feedAdapter = new FeedExploreAdapter(getContext(), feeds, liveUsers, new FeedDataClickListener() {
            @Override
            public void onPostClick(FeedData feed) {
                if(!Utils.isConnectedToInternet(getActivity()))
                    return;
                Intent intent = new Intent(getContext(), PostDetailActivity.class);
                // The detail screen gets the feed through a static field set just before the
                // start, not through the intent.
                PostDetailActivity.feed = feed;
                getContext().startActivity(intent);

            }

            @Override
            public void onActivityClick(FeedData feed) {
                if(!Utils.isConnectedToInternet(getActivity()))
                    return;
                Intent intent = new Intent(getContext(), WorkOutDetailActivity.class);
                WorkOutDetailActivity.feed = feed;
                getContext().startActivity(intent);
            }

            @Override
            public void onLikeImage(FeedData feed, LikeView like) {
                if(!Utils.isConnectedToInternet(getActivity()))
                    return;
                if(GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    // The LikeView's current state picks the call: an unliked view sends a like,
                    // and a liked one sends a dislike. The view changes only after the server
                    // answers.
                    if (!like.isLiked())
                        likePostService(feed, like);
                    else
                        disLikePostService(feed, like);
                }
            }

            @Override
            public void onCommentClick(FeedData feed) {
                if(!Utils.isConnectedToInternet(getActivity()))
                    return;
                if(GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    Intent intent = new Intent(getContext(), CommentListActivity.class);
                    CommentListActivity.feed = feed;
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void onAddCommentClick(FeedData data, LinearLayout llBottom) {
                if(!Utils.isConnectedToInternet(getActivity()))
                    return;
                AddCommentBottomSheetFragment.getInstance(data).show(getFragmentManager(), "Custom Bottom Sheet");
                // The comment sheet is shown first, then CommentScrollPositionUtils gets the root
                // item and this row's bottom layout. The list itself is scrolled later by the
                // AddCommentKeyboardEvent handler.
                CommentScrollPositionUtils.getScrollPostion(getActivity(), llItem, llBottom);
            }

            @Override
            public void onMoreClick(FeedData feed) {
                if(!Utils.isConnectedToInternet(getActivity()))
                    return;
                FeedOptionsBottomSheetDialogFragment.newInstance(feed, "FROM_FEED").show(getFragmentManager(), "example");
            }

            @Override
            public void myProfileClick(FeedData feed) {
                // This dereferences mCallback, so it relies on the fragment still being attached.
                mCallback.setViewPagerPosition(1);
            }

            @Override
            public void startLiveActivity() {

                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    // All three permissions (fine location, coarse location and camera) must
                    // already be granted. If any one is missing, a toast is shown and all three
                    // are requested, and the live screen is then started from
                    // onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // Stored live-ride values are reset before the ride screen opens.
                        clearData();
                        Intent intent = new Intent(getContext(), DeviceCyclingActivity.class);
                        // This extra tells DeviceCyclingActivity to open the live activity
                        // directly.
                        intent.putExtra("ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity.liveactivitydirectly", true);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CODE );
                    }
                }


            }

            @Override
            public void goToActivityDetails(UserResponse response) {
                if(GuestLoginUtility.isLoggedIn()){

                    getAcctivityDetailsLogin(response);
                }
                else{
                    getAcctivityDetailsWithOutLogin(response);

                }
            }
        });
        feedfollowRecycleview.setAdapter(feedAdapter);
        // The Paginate callbacks read fields, so resets made by refresh and the reload broadcast
        // apply without rebuilding the list.
        Paginate.with(feedfollowRecycleview, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                getFollowFeedFromServer();
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return hasLoadedAllItems;
            }
        }).setLoadingTriggerThreshold(1)
                .addLoadingListItem(true)
                .build();
    }
    /**
     * Writes fresh values to the default SharedPreferences: a Gson-serialized new Data object
     * under "data", an empty activity id, the first-live flag set to true and the count set to 0.
     * commit writes them at once, so they are stored before the next screen is started.
     */
    private void clearData() {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        String checkPointJson = new Gson().toJson(new Data());
        editor.putString("data", checkPointJson);
        editor.putString("ACTIVITY_ID", "");
        editor.putBoolean("IS_FIRST_LIVE", true);
        editor.putInt("FINAL_COUNT", 0);
        editor.commit();

    }
    /**
     * Loads the shared details of a live user's activity with a progress dialog, which both
     * callbacks dismiss. A result of 200 with data opens WorkOutDetailActivity through its static
     * feed field. A result of 500 opens that user's profile instead, unless the user id equals the
     * stored own id (for example 42 against "42" opens nothing).
     */
    private void getAcctivityDetailsLogin(UserResponse userResponse)
    {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            Callback<ActivityShareResponse> callback = new Callback<ActivityShareResponse>() {
                @Override
                public void onResponse(Call<ActivityShareResponse> call, Response<ActivityShareResponse> response) {
                    dismissProgress();
                    if(response.code()==200)
                    {
                        if (response.body().getResult() == 200 && response.body().getData()!=null) {
                            Intent intent  = WorkOutDetailActivity .getIntent(getContext(),false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            WorkOutDetailActivity.feed = response.body().getData();
                            startActivity(intent);

                        }
                        else if(response.body().getResult() == 500)
                        {

                            try {
                                // A stored user id that is not numeric throws
                                // NumberFormatException. That is caught, so no profile is opened.
                                if ( userResponse.getUserId()!= Integer.parseInt(RealmUtils.getInstance().getUserId()))
                                {
                                    Intent intent = ProfileActivity.getIntent(getContext(), false, ""+userResponse.getUserId());
                                    startActivity(intent);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ActivityShareResponse> call, Throwable t) {
                    dismissProgress();
                    Log.d("failure", "onFailure: " + t.getMessage());
                }
            };

            Call<ActivityShareResponse> call = ApiManager.getApi().getService().getActivityDetailsShare(userResponse.getActivityId());
            call.enqueue(callback);
        }

    }
    /**
     * Same flow as the logged-in variant, using the endpoint that needs no login. It does not add
     * FLAG_ACTIVITY_NEW_TASK. In the 500 case it opens a profile only when
     * GuestLoginUtility.isLoggedInAndShowLogin returns true.
     */
    private void getAcctivityDetailsWithOutLogin(UserResponse userResponse)
    {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            Callback<ActivityShareResponse> callback = new Callback<ActivityShareResponse>() {
                @Override
                public void onResponse(Call<ActivityShareResponse> call, Response<ActivityShareResponse> response) {
                    dismissProgress();
                    if(response.code()==200)
                    {
                        if (response.body().getResult() == 200&& response.body().getData()!=null ) {

                            Intent intent  = WorkOutDetailActivity .getIntent(getContext(),false);
                            WorkOutDetailActivity.feed=response.body().getData();
                            startActivity(intent);

                        }
                        else if(response.body().getResult() == 500 && (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) )
                        {
                            try {
                                if ( userResponse.getUserId()!= Integer.parseInt(RealmUtils.getInstance().getUserId()))
                                {
                                    Intent intent = ProfileActivity.getIntent(getContext(), false, ""+userResponse.getUserId());
                                    startActivity(intent);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ActivityShareResponse> call, Throwable t) {
                    dismissProgress();
                    Log.d("failure", "onFailure: " + t.getMessage());
                }
            };

            Call<ActivityShareResponse> call = ApiManager.getApi().getService().getActivityDetailsShareWithOutLogin(userResponse.getActivityId());
            call.enqueue(callback);
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so keyboard and refresh events posted while
        // the fragment is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddCommentKeyboardEvent event) {
        // Scrolls the list vertically by event.data pixels.
        feedfollowRecycleview.scrollBy(0, event.data);
    }

    @Subscribe
    public void onEvent(RefreshFeedEvent event) {
        // Only events with TAG 0 redraw this list; any other value is ignored.
        if(event.TAG==0)
        {
            feedAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Removes the user's like using the like id stored on the feed. A feed type of 0 goes to the
     * activity endpoint and any other type goes to the post endpoint. The LikeView is updated only
     * when the body result is 200. A null body or a failure shows a retry toast, and any other
     * result shows the server's reason.
     */
    private void disLikePostService(FeedData feed, LikeView like) {
        if(Utils.isConnectedToInternet(getContext())) {
            Callback<DisLikeResponse> disLikeResponseCallback = new Callback<DisLikeResponse>() {
                @Override
                public void onResponse(Call<DisLikeResponse> call, Response<DisLikeResponse> response) {
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }

                    if (response.body() == null) {
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                        return;
                    }
                    if (response.body().getResult() == 200) {
                        LikeUiUtil.updateValues(false, feed, like, "");

                    } else {
                        Utils.showToast(getContext(), response.body().getReason().toString());
                    }
                }

                @Override
                public void onFailure(Call<DisLikeResponse> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };
            if(feed.getFeedType()==0) {
                Call<DisLikeResponse> call = ApiManager.getApi().getService().disLikeActivity(feed.getFeedId(), feed.getLikeId().getId());
                call.enqueue(disLikeResponseCallback);
            }
            else {
                Call<DisLikeResponse> call = ApiManager.getApi().getService().disLikePost(feed.getFeedId(), feed.getLikeId().getId());
                call.enqueue(disLikeResponseCallback);
            }
        }
    }

    /**
     * Sends a like stamped with the current date and the stored user id, and picks the activity or
     * post endpoint by feed type as the dislike does. On a result of 200, the like id the server
     * returns is passed to LikeUiUtil with the feed and view. Any other outcome shows a retry
     * toast.
     */
    private void likePostService(FeedData feed, LikeView like) {
        if(Utils.isConnectedToInternet(getContext())) {
            LikeRequest likeRequest = new LikeRequest();
            likeRequest.setLikedDate(DateUtils.getCurrentDate());
            likeRequest.setUserID(RealmUtils.getInstance().getUserId());
            Callback<LikeResponse> likeResponseCallback = new Callback<LikeResponse>() {
                @Override
                public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }

                    if (response.body() != null && response.body().getResult() == 200) {
                        LikeUiUtil.updateValues(true, feed, like, response.body().getLikeId());
                    } else {
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                    }
                }

                @Override
                public void onFailure(Call<LikeResponse> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };
            if(feed.getFeedType()==0) {
                Call<LikeResponse> call = ApiManager.getApi().getService().likeActivity(feed.getFeedId(), likeRequest);
                call.enqueue(likeResponseCallback);
            } else {
                Call<LikeResponse> call = ApiManager.getApi().getService().likePost(feed.getFeedId(), likeRequest);
                call.enqueue(likeResponseCallback);
            }
        }
    }


    public static Fragment newInstance() {
        return new FeedsExploreFragment();
    }


    /**
     * Starts the live ride only when more than two results came back and fine location, coarse
     * location and camera are each granted, in that order. That is the order startLiveActivity
     * requests them in. If any one is denied, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.i("", "onRequestPermissionsResult");

        if (requestCode == PERMISSIONS_REQUEST_CODE)
         {
          if (grantResults.length > 2)
            {
                        if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0] == PackageManager.PERMISSION_GRANTED) // Check permission ist granted or not
                        {
                            if (permissions[1].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[1] == PackageManager.PERMISSION_GRANTED) // Check permission ist granted or not
                            {
                                if (permissions[2].equals(Manifest.permission.CAMERA) && grantResults[2] == PackageManager.PERMISSION_GRANTED) // Check permission ist granted or not
                                {
                                    // This mirrors the granted branch of startLiveActivity: stored
                                    // values are reset first, then the screen opens with the same
                                    // extra.
                                    clearData();
                                    startActivity(new Intent(getContext(), DeviceCyclingActivity.class)
                                            .putExtra("ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity.liveactivitydirectly", true));

                                }
                            }
                        }

            }
        } else {
            Log.d("", "onRequestPermissionsResult: ");
        }

    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_feeds_explore);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try{

            // The host activity must implement setViewpagerPositionListner. Otherwise attaching
            // fails with a ClassCastException.
            mCallback = (setViewpagerPositionListner)context;

        }catch(ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement IFragmentToActivity");}
    }
    @Override
    public void onDetach()
    {
        // Cleared here so the fragment keeps no reference to the activity after detaching.
        mCallback = null;
        super.onDetach();}



    /**
     * Sends a join request only for a club whose membership status is notJoined. A null club or
     * any other status does nothing. Any reply with a body refetches the top clubs, which rebinds
     * the list with the server's current status, and failures are ignored.
     */
    private void joinClubRequest(ClubLeaderBoard clubLeaderBoard) {
        if (clubLeaderBoard == null) return;

        MembershipStatus membershipStatus = clubLeaderBoard.getMembershipStatus();

        if (membershipStatus == MembershipStatus.notJoined) {
            //user can join the club

            JoinClubRequest joinClubRequest = new JoinClubRequest();
            // The user id is the stored profile id when logged in, or "0" otherwise.
            joinClubRequest.setUserId(!GuestLoginUtility.isLoggedIn()?"0":RealmUtils.getInstance().getProfileId());
            joinClubRequest.setClubId(clubLeaderBoard.getClubId());

            ApiManager.getApi().getService().joinClub(joinClubRequest)
                    .enqueue(new Callback<ClubDetailResponse>() {
                        @Override
                        public void onResponse(Call<ClubDetailResponse> call, Response<ClubDetailResponse> response) {
                            if (response.body() != null) {
                                fetchTopClubs();
                            }
                        }

                        @Override
                        public void onFailure(Call<ClubDetailResponse> call, Throwable t) {
                           }
                    });

        }

    }
}
