/*
 * Shows a paged feed of one user's posts and activities, with pull-to-refresh, like and unlike,
 * comment and option sheets, and a shortcut that starts a live ride. onCreateView builds one
 * RealmList that the adapter reads, and getMyFeedFromServer appends pages of five items to it,
 * using the id of the last item held as the cursor. Paginate asks for more pages through the
 * isLoading and hasLoadedAllItems flags. Pull-to-refresh and a reload broadcast both reset the
 * cursor, the flags and the list, fetch again, and also refetch the week's goal data that the
 * adapter shows. The broadcast receiver is registered from onCreateView to onDestroyView, and the
 * EventBus subscription from onStart to onStop.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.CommentListActivity;
import ae.welrivel.cycling.Activities.PostDetailActivity;
import ae.welrivel.cycling.Activities.WorkOutDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity;
import ae.welrivel.cycling.DeviceActivity.GPS.Data;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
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
import ae.welrivel.cycling.models.Response.DisLikeResponse;
import ae.welrivel.cycling.models.Response.FeedsResponse;
import ae.welrivel.cycling.models.Response.LikeResponse;
import ae.welrivel.cycling.models.Response.UserGoalsWeeklyResponse;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.profile.WeeklyActivities;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.LikeUiUtil;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.ClassicHeaderLanguageSupport;
import ae.welrivel.cycling.widgets.CustomTextView;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.paginate.Paginate;

import io.realm.RealmList;

import java.util.Date;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedYouFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the profile owner's id and onCreate reads it back.
     */
    private static final String TAG_USERID = "tag_user_id_profile";
    private RecyclerView feedyouRecycleview;
    /**
     * Paging cursor sent with each feed request. After each successful page it is set to the feed
     * id of the final element in feeds.
     */
    private String lastFeedId="";
    private long mLastClickTime = 0;
    private FeedYouAdapterNew feedAdapter;
    private SharedPreferences sharedPreferences;
    private RealmList<Feed> feeds;
    /**
     * True from the moment a feed request is enqueued until its callback runs. Paginate reads it
     * so it does not ask for another page while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Set once the list holds at least the total count reported by the server. While it is true,
     * Paginate stops calling onLoadMore.
     */
    private boolean hasLoadedAllItems = false;
    private SmoothRefreshLayout smoothRefreshLayout;
    /**
     * Id of the profile whose feed is shown. It is compared with the logged-in user's id to choose
     * the endpoint and the empty-list placeholder.
     */
    private String userId;
    private ImageView ivEmptyList;
    private LinearLayout llItem;
    private BroadcastReceiver mReceiver;
    private IntentFilter mIntentFilter;
    /**
     * Starts as an empty object handed to the adapter at construction, and is replaced by server
     * data through setWeeklyData when the goals request succeeds.
     */
    private WeeklyActivities weeklyActivities;
    private CustomTextView rideKm;

    /**
     * The id travels in the arguments Bundle, so onCreate reads it again when the system recreates
     * the fragment.
     */
    public static FeedYouFragment newInstance(String userId) {
        FeedYouFragment fragment = new FeedYouFragment();
        Bundle args = new Bundle();
        args.putString(TAG_USERID, userId);
        fragment.setArguments(args);
        return fragment;
    }


    public FeedYouFragment(){// Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(TAG_USERID);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_you, container, false);
        initViews(view);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The adapter keeps a reference to this list. Refreshes therefore clear it in place
        // instead of assigning a new list. A view built again starts paging from the first page.
        feeds = new RealmList<>();
        lastFeedId = "";
        hasLoadedAllItems = false;
        weeklyActivities=new WeeklyActivities();
        // The cast is inside the try, so a host that is not FeedsActivity throws an exception that
        // is printed here instead of ending the view setup.
        try {
            ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, true, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter takes feeds and weeklyActivities when it is built, so both must exist first.
        // The receiver and the filter must also exist before registerReceiver runs below.
        setUpRecyclerView();
        initRefreshLayout();
        initBroadcastListener();
        initIntentFilter();
        // This registration is paired with unregisterReceiver in onDestroyView.
        getActivity().registerReceiver(mReceiver, mIntentFilter);
        // The goals request and the first feed page run at the same time. The feed request uses
        // the cursor that was just reset, so it asks for the first page.
        getUserWeeklyGoals();
        getMyFeedFromServer();
        return view;
    }

    private void getUserWeeklyGoals(){
        if(Utils.isConnectedToInternet(getContext())){
            // The request is keyed by the first date of the current week, formatted by
            // DateUtils.apiFormat, so the adapter shows this week's goal figures.
            Date date=DateUtils.getFirstDateOfWeek(new Date());
            ApiManager.getApi().getService().getUserGoalsWeeklyData(userId,DateUtils.apiFormat(date)).enqueue(new Callback<UserGoalsWeeklyResponse>() {
                @Override
                public void onResponse(Call<UserGoalsWeeklyResponse> call, Response<UserGoalsWeeklyResponse> response) {
                    // Only a non-null body replaces the weekly data. Error bodies and failures,
                    // which onFailure ignores, leave the adapter with what it already had.
                    if(response.body()!=null){
                        weeklyActivities=response.body().getWeeklyActivities();
                        feedAdapter.setWeeklyData(weeklyActivities);
                    }
                }

                @Override
                public void onFailure(Call<UserGoalsWeeklyResponse> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row each time the fragment returns to the foreground. The detail and
        // comment screens receive the same FeedData instances, so this shows their current state.
        feedAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mReceiver);
    }

    private void initRefreshLayout() {
        smoothRefreshLayout.setHeaderView(new ClassicHeaderLanguageSupport(getActivity()));
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Order of the reset: the empty cursor requests the first page, clearing
                // hasLoadedAllItems lets Paginate load again, and clearing the list lets the first
                // page land on an empty list. The adapter hears of the empty list only once that
                // request is under way, or Paginate would ask for the same page again.
                lastFeedId = "";
                hasLoadedAllItems = false;
                feeds.clear();
                getMyFeedFromServer();
                feedAdapter.notifyDataSetChanged();
                getUserWeeklyGoals();
            }
        });
    }

    /**
     * @param v initialise views
     */
    private void initViews(View v) {
        feedyouRecycleview = v.findViewById(R.id.feed_you_recycler_view);
        smoothRefreshLayout = v.findViewById(R.id.smoothRefreshLayout);
        ivEmptyList = v.findViewById(R.id.ivEmptyPlaceholder);
        llItem = v.findViewById(R.id.llItem);
    }

    /**
     * Retrieve the feed from server under "You" tab
     */
    private void getMyFeedFromServer() {
        // When offline, no request is sent and only the refresh spinner is stopped. A
        // pull-to-refresh then leaves the list it has just cleared empty.
        if (Utils.isConnectedToInternet(getContext())) {
            // Set before the request is enqueued, so Paginate's isLoading check blocks a duplicate
            // page request until a callback clears it.
            isLoading = true;
            Callback<FeedsResponse> feedYouCallback = new Callback<FeedsResponse>() {
                @Override
                public void onResponse(Call<FeedsResponse> call, Response<FeedsResponse> response) {
                    isLoading = false;
                    // The spinner is stopped on every response, including error results, so the
                    // refresh header never stays open.
                    smoothRefreshLayout.refreshComplete();
                    // Only result 200 changes anything. With any other result, the list, the
                    // cursor and hasLoadedAllItems stay as they were, so Paginate may ask for the
                    // same page again.
                    if (response.body() != null && response.body().getResult() == 200) {
                        if (response.body().getFeeds().getFeeds() != null) {
                            feeds.addAll(response.body().getFeeds().getFeeds());
                        }
                        // Example: count 12 with pages of up to five gives list sizes 5, 10 and
                        // 12, and 12 >= 12 ends paging. When count is 0, the check 0 >= 0 ends
                        // paging after the first reply.
                        if (feeds.size() >= response.body().getFeeds().getCount() ) {
                            hasLoadedAllItems = true;
                        }
                        feedAdapter.notifyDataSetChanged();
                        // The placeholder follows the server's total count, not the size of this
                        // page. A later page that holds no items does not show it once earlier
                        // items exist.
                        if (response.body().getFeeds().getCount() == 0) {
                            ivEmptyList.setVisibility(View.VISIBLE);
                            // The image differs depending on whether the feed belongs to the
                            // logged-in user or to another profile.
                            ivEmptyList.setImageResource(RealmUtils.getInstance().getUserId().equals(userId) ? R.drawable.placeholder_empty_you_feed_my_profile : R.drawable.placeholder_empty_you_feed_other_profile);
                        } else {
                            ivEmptyList.setVisibility(View.GONE);
                        }
                        // When the list is empty, get(-1) throws, the exception is caught, and
                        // lastFeedId keeps its previous value.
                        try {
                            lastFeedId = feeds.get(feeds.size() - 1).getFeedId();
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FeedsResponse> call, Throwable t) {
                    isLoading = false;
                    smoothRefreshLayout.refreshComplete();
                }
            };

            // For the user's own feed, the request carries no user id. For any other profile,
            // userId is sent. Both requests ask for five items after lastFeedId.
            if (userId.equals(RealmUtils.getInstance().getUserId())) {
                ApiManager.getApi().getService().getMyFeedsV2(5, lastFeedId).enqueue(feedYouCallback);
            } else {
                ApiManager.getApi().getService().getOthersFeedV2(userId, 5, lastFeedId).enqueue(feedYouCallback);
            }
        } else {
            smoothRefreshLayout.refreshComplete();
        }
    }

    private void setUpRecyclerView() {
        feedyouRecycleview.setNestedScrollingEnabled(false);
        feedyouRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives the same list object that the fetch and reset code changes in
        // place. The value 1 is passed to it as is.
        feedAdapter = new FeedYouAdapterNew(feeds, weeklyActivities, 1, new FeedDataClickListener() {
            @Override
            public void onPostClick(FeedData feedsBean) {
                // The detail screens receive the item through a static field set just before
                // startActivity, not through Intent extras, so they work on the same instance this
                // list holds.
                Intent post = new Intent(getContext(), PostDetailActivity.class);
                PostDetailActivity.feed = feedsBean;
                getContext().startActivity(post);
            }

            @Override
            public void onActivityClick(FeedData feedsBean) {
                Intent work = new Intent(getContext(), WorkOutDetailActivity.class);
                WorkOutDetailActivity.feed = feedsBean;
                getContext().startActivity(work);
            }

            @Override
            public void onLikeImage(FeedData feedsBean, LikeView llLike) {
                // The like state is read from the view. Unliked sends a like request and liked
                // sends a dislike request, and the view changes only after the server confirms.
                if (!llLike.isLiked()) {
                    likePostService(feedsBean, llLike);
                } else {
                 disLikePostService(feedsBean,llLike);
                }
            }

            @Override
            public void onCommentClick(FeedData feedsBean) {
                Intent comments = new Intent(getContext(), CommentListActivity.class);
                CommentListActivity.feed = feedsBean;
                getContext().startActivity(comments);
            }

            @Override
            public void goToActivityDetails(UserResponse userResp) {

            }

            @Override
            public void onAddCommentClick(FeedData data, LinearLayout layout) {
                // The sheet is shown first. The scroll offset is then computed from llItem and the
                // tapped row's layout, and onEvent(AddCommentKeyboardEvent) later uses it to
                // scroll.
                AddCommentBottomSheetFragment bottomSheetDialogFragment = AddCommentBottomSheetFragment.getInstance(data);
                bottomSheetDialogFragment.show(getFragmentManager(), "Custom Bottom Sheet");
                CommentScrollPositionUtils.getScrollPostion(getActivity(), llItem, layout);

            }

            @Override
            public void myProfileClick(FeedData data) {
            }

            @Override
            public void onMoreClick(FeedData data) {
                FeedOptionsBottomSheetDialogFragment bottomSheetDialogFragment = FeedOptionsBottomSheetDialogFragment.newInstance(data, "FROM_FEED");
                bottomSheetDialogFragment.show(getFragmentManager(), "example");
            }

            @Override
            public void startLiveActivity() {

                // The ride starts only when this check returns true. For a guest, it returns false
                // and, going by its name, shows the login screen.
                if(GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    // All three permissions must be granted. If any is missing, a toast is shown
                    // and all three are requested, and onRequestPermissionsResult then repeats the
                    // launch steps below.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // Stored live-ride state is reset before DeviceCyclingActivity opens with
                        // the extra that asks it to start the live activity directly.
                        clearData();
                        Intent cyclin = new Intent(getContext(), DeviceCyclingActivity.class);
                        cyclin.putExtra("ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity.liveactivitydirectly", true);
                        startActivity(cyclin);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
                        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};
                        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
                    }
                }
            }

        });
        feedyouRecycleview.setAdapter(feedAdapter);
        // onLoadMore fires when the list scrolls to within one item of its end, unless isLoading
        // or hasLoadedAllItems is true. A loading row is added at the bottom while a page is
        // pending.
        Paginate.with(feedyouRecycleview, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                getMyFeedFromServer();
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return hasLoadedAllItems;
            }
        })
                .setLoadingTriggerThreshold(1)
                .addLoadingListItem(true)
                .build();
    }

    /**
     * The request sends the feed id together with the id of the existing like, so getLikeId() must
     * be set, which a successful like does through LikeUiUtil.
     */
    private void disLikePostService(FeedData feedsBean, LikeView llLike) {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            Callback<DisLikeResponse> disLikeCallback = new Callback<DisLikeResponse>() {
                @Override
                public void onResponse(Call<DisLikeResponse> call, Response<DisLikeResponse> response) {
                    // The feed may have been left (the device turned) while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgress();


                    // A null body shows the generic retry message, and a non-200 result shows the
                    // server's reason text. A 200 result flips the view to unliked and clears the
                    // stored like id.
                    if (response.body() == null) {
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                    } else if (response.body().getResult() == 200) {
                        LikeUiUtil.updateValues(false, feedsBean, llLike, "");

                    } else {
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


            // Feed type 0 uses the activity endpoint. Every other type uses the post endpoint. The
            // same split appears in likePostService.
            if (feedsBean.getFeedType() == 0) {
                ApiManager.getApi().getService().disLikeActivity(feedsBean.getFeedId(), feedsBean.getLikeId().getId()).enqueue(disLikeCallback);
            } else {
                ApiManager.getApi().getService().disLikePost(feedsBean.getFeedId(), feedsBean.getLikeId().getId()).enqueue(disLikeCallback);
            }
        }
    }

    private void likePostService(FeedData feedsBean, LikeView llLike) {
        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            // The like request carries the current date and the logged-in user's id, not the feed
            // owner's id.
            LikeRequest request = new LikeRequest();
            request.setLikedDate(DateUtils.getCurrentDate());
            request.setUserID(RealmUtils.getInstance().getUserId());
            Callback<LikeResponse> likeCallback = new Callback<LikeResponse>() {
                @Override
                public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                    // The feed may have been left (the device turned) while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    dismissProgress();
                    if (response.body() != null && response.body().getResult() == 200) {
                        // The like id returned by the server is handed to LikeUiUtil, which is
                        // where disLikePostService later reads it from getLikeId().
                        LikeUiUtil.updateValues(true, feedsBean, llLike, response.body().getLikeId());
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

            if (feedsBean.getFeedType() == 0) {
                ApiManager.getApi().getService().likeActivity(feedsBean.getFeedId(), request).enqueue(likeCallback);
            } else {
                ApiManager.getApi().getService().likePost(feedsBean.getFeedId(), request).enqueue(likeCallback);
            }
        }
    }


    private void initBroadcastListener() {
        // Performs the same reset and refetch as pull-to-refresh, in the same order, when another
        // part of the app broadcasts the reload action.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();
                // The action check compares against the one action the filter registers.
                // getAction() would be null only for an intent without an action, which this
                // filter does not match.
                if (strAction.equals(Constants.mBroadcastReloadYouFeedAction)) {
                    lastFeedId = "";
                    hasLoadedAllItems = false;
                    feeds.clear();
                    getMyFeedFromServer();
                    feedAdapter.notifyDataSetChanged();
                    getUserWeeklyGoals();
                }
            }
        };
    }

    private void initIntentFilter() {
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Constants.mBroadcastReloadYouFeedAction);
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_feeds);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events reach this fragment only between onStart and onStop, so keyboard and refresh
        // events sent while it is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddCommentKeyboardEvent event) {
        // Scrolls down by the offset carried in the event plus the tab bar height. For example, an
        // offset of 300 px with a 48 px tab height scrolls 348 px.
        feedyouRecycleview.scrollBy(0, event.data + (int) getResources().getDimension(R.dimen.feed_tabs_height));
    }

    @Subscribe
    public void onEvent(RefreshFeedEvent refreshFeedEvent) {
        // Only TAG 0 rebinds this list. Other tags are ignored here.
        if (refreshFeedEvent.TAG == 0) {
            feedAdapter.notifyDataSetChanged();
        }
    }

    private void clearData() {
        // Writes a newly built Data object as JSON under "data", empties ACTIVITY_ID, sets
        // IS_FIRST_LIVE to true and FINAL_COUNT to 0. commit() writes synchronously, so the values
        // are stored before DeviceCyclingActivity starts.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Data dataValue = new Data();
        Gson gson = new Gson();
        String myJson = gson.toJson(dataValue);
        editor.putString("data", myJson);
        editor.putString("ACTIVITY_ID", "");
        editor.putBoolean("IS_FIRST_LIVE", true);
        editor.putInt("FINAL_COUNT", 0);
        editor.commit();
    }

    /**
     * Matches the request code passed to requestPermissions in startLiveActivity, so only that
     * request launches the ride.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 133;
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        Log.i("", "onRequestPermissionsResult");
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // The length check guarantees that indexes 0 to 2 exist. The ride starts only if the
            // three permissions come back in the requested order and all are granted, and in every
            // other case nothing more happens after the earlier toast.
            if (grantResults.length > 2
                    && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions[1].equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && permissions[2].equals(Manifest.permission.CAMERA)
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                clearData();
                Intent cyclin = new Intent(getContext(), DeviceCyclingActivity.class);
                cyclin.putExtra("ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity.liveactivitydirectly", true);
                startActivity(cyclin);
            }
        } else {
            Log.d("", "onRequestPermissionsResult: ");
        }
    }
}
