/*
 * Shows a paged feed of posts and activities from followed users, plus a row of users who are live
 * now, in a RecyclerView with pull-to-refresh and endless scrolling. When the view is created, the
 * list is first filled from feeds cached locally under type 2, and then the first page and the
 * live users are requested. Each page request sends the id of the last feed held as a cursor. Its
 * response appends the items, caches the list again when it is the first page, and moves the
 * cursor forward. Pull-to-refresh and a reload broadcast both reset the cursor to empty and start
 * over, while Paginate reads isLoading and hasLoadedAllItems to decide when to ask for the next
 * page. Taps on items open detail, comment and option screens, toggle likes on the server, or
 * start a live ride once location and camera permissions are granted.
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
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.setViewpagerPositionListner;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.FeedYouAdapterNew;
import ae.welrivel.cycling.comment.AddCommentBottomSheetFragment;
import ae.welrivel.cycling.comment.CommentScrollPositionUtils;
import ae.welrivel.cycling.events.AddCommentKeyboardEvent;
import ae.welrivel.cycling.events.RefreshFeedEvent;
import ae.welrivel.cycling.fragments.Dialog.FeedOptionsBottomSheetDialogFragment;
import ae.welrivel.cycling.models.Feed;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Requests.LikeRequest;
import ae.welrivel.cycling.models.Requests.ReportAbuseRequest;
import ae.welrivel.cycling.models.Response.ActivityShareResponse;
import ae.welrivel.cycling.models.Response.DisLikeResponse;
import ae.welrivel.cycling.models.Response.FeedsResponse;
import ae.welrivel.cycling.models.Response.LikeResponse;
import ae.welrivel.cycling.models.Response.LiveUserResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.LikeUiUtil;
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

import androidx.annotation.Nullable;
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

public class FeedFollowingFragment extends BaseFragment {

    RecyclerView feedfollowRecycleview;
    SmoothRefreshLayout smoothRefreshLayout;

    /**
     * Backing list shared with the adapter. Every loader clears or appends to this same instance
     * and then calls notifyDataSetChanged, so it must not be reassigned after setUpRecyclerView
     * has built the adapter.
     */
    RealmList<Feed> feeds;
    FeedYouAdapterNew feedAdapter;
    /**
     * Shared with the adapter like feeds. getLiveUser replaces its contents in place rather than
     * assigning a new list.
     */
    ArrayList<UserResponse> liveUsers;
    /**
     * Paging cursor. Empty means the next request asks for the first page; after each successful
     * page it holds the id of the last feed in the list.
     */
    private String lastFeedId = "";
    /**
     * True from the moment a page request is sent until its outcome is handled. While it is set,
     * the Paginate isLoading callback returns true, which keeps further pages from being
     * requested.
     */
    private boolean isLoading = false;
    /**
     * Set once the list size reaches the total count reported by the server, which stops Paginate
     * from asking for more. Only a refresh or a reload broadcast clears it.
     */
    private boolean hasLoadedAllItems = false;
    RelativeLayout llItem;

    private long mLastClickTime = 0;
    private ImageView ivPlaceholder;
    /**
     * Matched in onRequestPermissionsResult to recognise the request made from startLiveActivity.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 134;
    private AndroidPermissions mPermissions;
    private SharedPreferences sharedPreferences;

    String[] permissionsRequired = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Host activity, cast in onAttach and set to null in onDetach. It is used only to switch the
     * host's pager when the user taps their own profile.
     */
    private setViewpagerPositionListner mCallback;
    private BroadcastReceiver mReceiver;
    private IntentFilter mIntentFilter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_following_new, container, false);
        initViews(view);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        feeds = new RealmList<>();
        liveUsers = new ArrayList<UserResponse>();
        // Replaces the empty list created just above with the feeds saved under type 2, so cached
        // items can show before the network answers. This must happen before setUpRecyclerView,
        // because the adapter keeps whichever list instance is current at that point.
        feeds = RealmUtils.getInstance().getAllSavedFeeds(2);
        // The refresh listener uses feedAdapter only when a refresh fires, and by then
        // setUpRecyclerView has created it.
        initRefreshLayout();

        initBroadcastListener();
        initIntentFilter();
        // Registered while the view exists, so a reload sent as the activity resumes is not missed.
        getActivity().registerReceiver(mReceiver, mIntentFilter);

        // The adapter is built only after feeds and liveUsers hold their final instances.
        setUpRecyclerView();
        getLiveUser();
        // lastFeedId is still empty here, so a successful response clears the cached items and
        // replaces both the list and the local cache with fresh data.
        getFollowFeedFromServer();
        return view;
    }

    private void initBroadcastListener() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A reload broadcast does the same reset as pull-to-refresh: rewind the cursor,
                // clear the end flag, empty the list when online, then fetch the first page and
                // the live users again.
                if (intent.getAction().equals(Constants.mBroadcastReloadYouFeedAction)) {
                    //Refresh data
                    lastFeedId = "";
                    hasLoadedAllItems = false;
                    if (Utils.isConnectedToInternetWithoutToast(getContext())) {
                        feeds.clear();
                        feedAdapter.notifyDataSetChanged();
                    }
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each created view registers exactly once
        // and unregisters exactly once.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The EventBus subscription lasts only while the fragment is started; events posted while
        // it is stopped do not reach these handlers.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddCommentKeyboardEvent event) {
        // Shifts the list vertically by the amount carried in the event; RecyclerView.scrollBy
        // takes this amount in pixels.
        feedfollowRecycleview.scrollBy(0, event.data);
    }

    @Subscribe
    public void onEvent(RefreshFeedEvent event) {
        // Only TAG 0 causes a rebind here; events with any other tag are ignored by this fragment.
        if (event.TAG == 0) {
            feedAdapter.notifyDataSetChanged();
        }
    }

    private void initViews(View view) {
        feedfollowRecycleview = (RecyclerView) view.findViewById(R.id.feedfollowRecycleview);
        smoothRefreshLayout = (SmoothRefreshLayout) view.findViewById(R.id.smoothRefreshLayout);
        ivPlaceholder = (ImageView) view.findViewById(R.id.ivPlaceholder);
        llItem = (RelativeLayout) view.findViewById(R.id.llItem);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on return, so changes made to the shared feed objects while another
        // screen was open become visible.
        feedAdapter.notifyDataSetChanged();

    }

    private void initRefreshLayout() {
        smoothRefreshLayout.setHeaderView(new ClassicHeaderLanguageSupport(getActivity()));
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Same reset as the reload broadcast. With the cursor empty, the next response is
                // treated as a first page.
                lastFeedId = "";
                hasLoadedAllItems = false;
                // When offline, the current items stay on screen, and getFollowFeedFromServer only
                // stops the refresh header without sending a request.
                if (Utils.isConnectedToInternetWithoutToast(getContext())) {
                    feeds.clear();
                    feedAdapter.notifyDataSetChanged();
                }
                getFollowFeedFromServer();
                getLiveUser();
            }
        });
    }

    /**
     * Requests the live users for the signed-in user id. Only an HTTP 200 response whose body
     * result is also 200 replaces liveUsers; failures and any other codes leave the old list in
     * place.
     */
    public void getLiveUser() {
        if (Utils.isConnectedToInternet(getContext())) {
            Callback<LiveUserResponse> callback = new Callback<LiveUserResponse>() {
                @Override
                public void onResponse(Call<LiveUserResponse> call, retrofit2.Response<LiveUserResponse> response) {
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
            ApiManager.getApi().getService().searchLiveUserDetails(RealmUtils.getInstance().getUserId()).enqueue(callback);
        }
    }

    /**
     * Sends one page request of up to 10 feeds after the current cursor and marks loading. When
     * offline it only resets the flags, so the refresh header and Paginate are not left waiting.
     */
    private void getFollowFeedFromServer() {
        if (Utils.isConnectedToInternet(getContext(), true)) {
            isLoading = true;
            // Captures the cursor that was sent, so the response can tell whether it is stale. For
            // example, if page two is in flight with cursor "abc" and a refresh sets lastFeedId to
            // "" and sends a new request, the older response compares "abc" with "" and returns,
            // leaving isLoading set for the newer request to clear.
            final String requestFeedId = lastFeedId;
            Callback callback = new Callback<FeedsResponse>() {
                @Override
                public void onResponse(Call<FeedsResponse> call, Response<FeedsResponse> response) {
                    // A response to a request sent with an older cursor is ignored.
                    if (!requestFeedId.equals(lastFeedId)) {
                        return;
                    }
                    // Cleared first on every other outcome so paging can trigger again and the
                    // refresh header stops.
                    isLoading = false;
                    smoothRefreshLayout.refreshComplete();
                    if (response.code() == 200) {
                        if (response.body().getResult() == 200) {
                            // A first-page response empties the list and rewrites the type-2 cache
                            // with this page only, so only the first page is kept for offline
                            // viewing.
                            if(lastFeedId.equalsIgnoreCase("")){
                                //Clear data from list.
                                feeds.clear();
                                //Delete all saved Feed
                                RealmUtils.getInstance().deleteAlSavedFeedData(2);
                                //Save the Feed is local storage to show in offline.
                                if( response.body().getFeeds().getFeeds()!=null){
                                    RealmUtils.getInstance().saveFeed(response.body().getFeeds().getFeeds(),2);
                                }
                            }
                            //Checking for null feed data
                            if( response.body().getFeeds().getFeeds()!=null){
                                feeds.addAll(response.body().getFeeds().getFeeds());
                            }


                            // Compares the total held with the server count. For example, with a
                            // count of 23 and pages of 10, the list holds 10, then 20, then 23,
                            // and the third page sets the flag. A count of 0 with an empty list
                            // also sets it, since 0 >= 0.
                            if (feeds.size() >= response.body().getFeeds().getCount()) {
                                hasLoadedAllItems = true;
                            }
                            feedAdapter.notifyDataSetChanged();
                            // The placeholder depends on the server's total count, not on whether
                            // this page was empty.
                            if (response.body().getFeeds().getCount() == 0) {
                                ivPlaceholder.setVisibility(View.VISIBLE);

                            } else ivPlaceholder.setVisibility(View.GONE);

                            // Moves the cursor to the last item now in the list. On an empty list,
                            // get(-1) throws; the exception is caught and the cursor keeps its
                            // value.
                            try {
                                lastFeedId = feeds.get(feeds.size() - 1).getFeedId();
                            } catch (IndexOutOfBoundsException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<FeedsResponse> call, Throwable t) {
                    // On a network failure the list and cursor are left as they were, so the next
                    // scroll or refresh asks for the same page again.
                    isLoading = false;
                    smoothRefreshLayout.refreshComplete();
                }
            };
            // Page size 10; the cursor sent is the same value captured as requestFeedId.
            ApiManager.getApi().getService().getMyCircleFeeds(10, lastFeedId).enqueue(callback);
        } else {
            isLoading = false;
            smoothRefreshLayout.refreshComplete();
        }
    }

    private void setUpRecyclerView() {
        // Nested scrolling is turned off for the list.
        feedfollowRecycleview.setNestedScrollingEnabled(false);
        feedfollowRecycleview.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        // The adapter receives the two shared lists, and all item taps come back through this
        // listener. Most handlers return early when Utils.isConnectedToInternet reports no
        // connection.
        feedAdapter = new FeedYouAdapterNew(feeds, liveUsers, 0, new FeedDataClickListener() {

            @Override
            public void onPostClick(FeedData feed) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                Intent intent = new Intent(getContext(), PostDetailActivity.class);
                // The tapped feed reaches the next screen through a static field set just before
                // the activity starts, not through an intent extra. The same pattern is used for
                // WorkOutDetailActivity and CommentListActivity.
                PostDetailActivity.feed = feed;
                getContext().startActivity(intent);


            }

            @Override
            public void onActivityClick(FeedData feed) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                Intent intent = new Intent(getContext(), WorkOutDetailActivity.class);
                WorkOutDetailActivity.feed = feed;
                getContext().startActivity(intent);
            }

            @Override
            public void onLikeImage(FeedData data, LikeView likeView) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                // The LikeView's current state chooses the request: a view that is not liked sends
                // a like, and a liked view sends an unlike.
                if (!likeView.isLiked()) {
                    likePostService(data, likeView);
                } else {
                    disLikePostService(data, likeView);
                }
            }

            @Override
            public void onCommentClick(FeedData feed) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                Intent intent = new Intent(getContext(), CommentListActivity.class);
                CommentListActivity.feed = feed;
                getContext().startActivity(intent);
            }

            @Override
            public void onAddCommentClick(FeedData data, LinearLayout linearLayout) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                AddCommentBottomSheetFragment.getInstance(data).show(getFragmentManager(), "Custom Bottom Sheet");
                // Once the sheet is shown, CommentScrollPositionUtils works out a scroll position
                // from the root layout and the tapped row's layout.
                CommentScrollPositionUtils.getScrollPostion(getActivity(), llItem, linearLayout);
            }

            @Override
            public void onMoreClick(FeedData data) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                FeedOptionsBottomSheetDialogFragment
                        .newInstance(data, "FROM_FEED")
                        .show(getFragmentManager(), "example");
            }

            @Override
            public void myProfileClick(FeedData data) {
                // A tap on the user's own profile moves the host's pager to index 1 instead of
                // opening a screen. This relies on mCallback, which is null after onDetach.
                mCallback.setViewPagerPosition(1);
            }

            @Override
            public void startLiveActivity() {
                // Continues only when GuestLoginUtility.isLoggedInAndShowLogin returns true.
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {

                    // All three permissions must already be granted. Otherwise a toast is shown
                    // and the permissions are requested, and the ride is then started from
                    // onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)

                    {
                        // Resets the stored live-session values before the live activity opens.
                        clearData();
                        Intent intent = new Intent(getContext(), DeviceCyclingActivity.class);
                        intent.putExtra("ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity.liveactivitydirectly", true);
                        startActivity(intent);
                    } else {

                        Toast.makeText(getActivity(), getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
                        requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CODE);

                    }
                }
            }

            @Override
            public void goToActivityDetails(UserResponse response) {
                // Logged-in users get the logged-in share endpoint, and guests get the endpoint
                // without login.
                if (GuestLoginUtility.isLoggedIn()) {
                    getAcctivityDetailsLogin(response);
                } else {
                    getAcctivityDetailsWithOutLogin(response);
                }
            }
        });
        feedfollowRecycleview.setAdapter(feedAdapter);
        // With a threshold of 1, Paginate calls onLoadMore when the list is scrolled to within one
        // item of its end, unless isLoading or hasLoadedAllItems returns true.
        // addLoadingListItem(true) adds a loading row at the bottom.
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
        }).setLoadingTriggerThreshold(1).addLoadingListItem(true).build();
    }

    /**
     * Writes a fresh live-session state to the default SharedPreferences: a new Data serialised by
     * Gson, an empty activity id, IS_FIRST_LIVE set to true, and FINAL_COUNT set to 0. commit()
     * writes synchronously, so the values are stored before DeviceCyclingActivity is started.
     */
    private void clearData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("data", new Gson().toJson(new Data()));
        editor.putString("ACTIVITY_ID", "");
        editor.putBoolean("IS_FIRST_LIVE", true);
        editor.putInt("FINAL_COUNT", 0);
        editor.commit();
    }

    /**
     * Fetches the shared activity for the live user's activity id. A result of 200 with data opens
     * the workout detail screen, and a result of 500 opens that user's profile instead; any other
     * result does nothing beyond hiding the progress indicator.
     */
    private void getAcctivityDetailsLogin(UserResponse data) {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            Callback<ActivityShareResponse> callback = new Callback<ActivityShareResponse>() {
                @Override
                public void onResponse(Call<ActivityShareResponse> call, Response<ActivityShareResponse> response) {
                    dismissProgress();
                    if (response.code() == 200) {
                        if (response.body().getResult() == 200 && response.body().getData() != null) {
                            //ACtivity response found. Then go to Activity Detail page
                            Intent intent = WorkOutDetailActivity.getIntent(getContext(), false);
                            // Only this logged-in path adds FLAG_ACTIVITY_NEW_TASK to the detail
                            // intent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            WorkOutDetailActivity.feed = response.body().getData();

                            startActivity(intent);

                        } else if (response.body().getResult() == 500) {
                            //Open Share User Profile
                            try {
                                // The signed-in id is stored as a string and parsed here. If it
                                // equals the live user's id, nothing opens; if parsing fails, the
                                // exception is caught and nothing opens either.
                                if (data.getUserId() != Integer.parseInt(RealmUtils.getInstance().getUserId())) {
                                    Intent intent = ProfileActivity.getIntent(getContext(), false, data.getUserId() + "");
                                    startActivity(intent);
                                }
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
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
            ApiManager.getApi().getService().getActivityDetailsShare(data.getActivityId()).enqueue(callback);
        }
    }

    /**
     * Same flow as the logged-in variant, but it uses the endpoint without login, and on a result
     * of 500 the profile opens only when isLoggedInAndShowLogin returns true.
     */
    private void getAcctivityDetailsWithOutLogin(UserResponse data) {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            Callback<ActivityShareResponse> callback = new Callback<ActivityShareResponse>() {
                @Override
                public void onResponse(Call<ActivityShareResponse> call, Response<ActivityShareResponse> response) {
                    dismissProgress();
                    if (response.code() == 200) {
                        if (response.body().getResult() == 200 && response.body().getData() != null) {
                            //ACtivity response found. Then go to Activity Detail page
                            Intent intent = WorkOutDetailActivity.getIntent(getContext(), false);
                            WorkOutDetailActivity.feed = response.body().getData();
                            startActivity(intent);

                        } else if (response.body().getResult() == 500) {
                            if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                                //Open Share User Profile
                                try {
                                    if (data.getUserId() != Integer.parseInt(RealmUtils.getInstance().getUserId())) {
                                        Intent intent = ProfileActivity.getIntent(getContext(), false, data.getUserId() + "");
                                        startActivity(intent);
                                    }
                                } catch (NumberFormatException ex) {
                                    ex.printStackTrace();
                                }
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
            ApiManager.getApi().getService().getActivityDetailsShareWithOutLogin(data.getActivityId()).enqueue(callback);
        }
    }

    private void reportAbuseService(FeedData feedData, String data) {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            ReportAbuseRequest reportAbuseRequest = new ReportAbuseRequest();
            reportAbuseRequest.setUserID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
            reportAbuseRequest.setDescription(data);
            Callback<ServiceResult> callback = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                    dismissProgress();

                    if (response.body().getResult() == 200) {
                        feedData.setAmIReportedAbuse(true);
                        feedAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onFailure(Call<ServiceResult> call, Throwable t) {
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };
            ApiManager.getApi().getService().reportAbuse(feedData.getFeedId(), reportAbuseRequest).enqueue(callback);
        }
    }

    /**
     * Picks the endpoint from the feed type: 0 means an activity, and any other value means a
     * post. It sends the feed id and the id of the like already stored on the feed.
     */
    private void disLikePostService(FeedData feedData, LikeView likeView) {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            Callback<DisLikeResponse> callback = new Callback<DisLikeResponse>() {
                @Override
                public void onResponse(Call<DisLikeResponse> call, Response<DisLikeResponse> response) {
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgress();
                    //Means unlike success... update the data
                    if (response.body() == null) {
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                    } else if (response.body().getResult() == 200) {
                        // Marks the feed as not liked and passes an empty like id.
                        LikeUiUtil.updateValues(false, feedData, likeView, "");
                    } else {
                        // Any result other than 200 shows the reason text returned by the server.
                        Utils.showToast(getContext(), response.body().getReason().toString());
                    }
                }

                @Override
                public void onFailure(Call<DisLikeResponse> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgress();
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };

            if (feedData.getFeedType() == 0) {
                ApiManager.getApi().getService().disLikeActivity(feedData.getFeedId(), feedData.getLikeId().getId()).enqueue(callback);
            } else {
                ApiManager.getApi().getService().disLikePost(feedData.getFeedId(), feedData.getLikeId().getId()).enqueue(callback);
            }

        }
    }


    /**
     * The like request carries the current date from DateUtils and the signed-in user id. As with
     * unlike, the endpoint depends on whether the feed type is 0.
     */
    private void likePostService(FeedData feedData, LikeView likeView) {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            LikeRequest like = new LikeRequest();
            like.setLikedDate(DateUtils.getCurrentDate());
            like.setUserID(RealmUtils.getInstance().getUserId());
            Callback<LikeResponse> callback = new Callback<LikeResponse>() {
                @Override
                public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgress();
                    //Means like success... update the data
                    if (response.body() != null && response.body().getResult() == 200) {
                        // On success, the like id returned by the server is passed to
                        // LikeUiUtil.updateValues together with the liked state.
                        LikeUiUtil.updateValues(true, feedData, likeView, response.body().getLikeId());
                    } else {
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                    }
                }

                @Override
                public void onFailure(Call<LikeResponse> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgress();
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };

            if (feedData.getFeedType() == 0) {
                ApiManager.getApi().getService().likeActivity(feedData.getFeedId(), like).enqueue(callback);
            } else {
                ApiManager.getApi().getService().likePost(feedData.getFeedId(), like).enqueue(callback);
            }

        }
    }

    /**
     * Creates the fragment with no arguments; all of its state is set up when the view is created.
     */
    public static Fragment newInstance() {
        return new FeedFollowingFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {

            // Runs only if at least three results came back, in the requested order, and all were
            // granted; any denial does nothing. The activity is started here with the
            // live-directly extra, as in startLiveActivity.
            if (grantResults.length > 2 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[1].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && permissions[2].equals(Manifest.permission.CAMERA) && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                {
                    clearData();
                    Intent intent = new Intent(getContext(), DeviceCyclingActivity.class);
                    intent.putExtra("ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity.liveactivitydirectly", true);
                    startActivity(intent);
                }
            }

        } else {
            // Results for any other request code are only logged.
            Log.d("", "onRequestPermissionsResult: ");
        }
    }

    @Override
    public String getTitle() {
        // Tab title taken from the string resources.
        return getString(R.string.txt_challenge_following);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a ClassCastException if the host context does not implement
        // setViewpagerPositionListner.
        try {
            mCallback = (setViewpagerPositionListner) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IFragmentToActivity");
        }

    }

    public void onDetach() {
        mCallback = null; // => avoid leaking
        super.onDetach();
    }
}
