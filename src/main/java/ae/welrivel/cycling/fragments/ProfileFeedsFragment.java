/*
 * Shows a short preview of one user's feed on a profile screen: the first three items of each
 * server response, plus that user's weekly activity summary, with a button that opens the full
 * feed. onCreateView builds the list and adapter, registers a broadcast receiver that resets
 * paging and refetches, and then starts the weekly-goals and feed requests, whose callbacks write
 * into the list and adapter created there. Like and dislike taps come through the adapter's click
 * listener and call the post or activity endpoint chosen by feed type. EventBus events, received
 * only between onStart and onStop, scroll or redraw the list.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.CommentListActivity;
import ae.welrivel.cycling.Activities.PostDetailActivity;
import ae.welrivel.cycling.Activities.WorkOutDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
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
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.LikeView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmList;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFeedsFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the user id and onCreate reads it back.
     */
    private static final String TAG_USERID = "tag_user_id_profile";
    /**
     * Backing list handed to the adapter in setUpRecyclerView, so after that it is changed in
     * place (appended, cleared) and the adapter sees the same instance.
     */
    private RealmList<Feed> feeds;
    private RecyclerView feedyouRecycleview;
    private FeedYouAdapterNew feedAdapter;
    /**
     * Paging cursor sent with each feed request; empty means start from the newest. It becomes the
     * id of the last held item after a successful response and is reset by the reload broadcast.
     */
    private String lastFeedId = "";
    private WeeklyActivities weeklyActivities;

    private IntentFilter mIntentFilter;
    private BroadcastReceiver mReceiver;

    /**
     * True from the moment a feed request starts until its callback runs, on success or failure.
     */
    private boolean isLoading = false;
    private boolean hasLoadedAllItems = false;
    private ImageView ivEmptyList;
    private Button btViewMore;
    private String userId;
    private RelativeLayout llItem;
    private CustomTextView rideKm;
    private long mLastClickTime = 0;

    public ProfileFeedsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was made through newInstance; without them userId
        // stays null, and getMyFeedFromServer calls userId.equals.
        if (getArguments() != null) {
            userId = getArguments().getString(TAG_USERID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_feeds, container, false);
        initViews(view);
        // The list and weekly object must exist before setUpRecyclerView passes them to the
        // adapter.
        feeds = new RealmList<>();
        weeklyActivities = new WeeklyActivities();
        setUpRecyclerView();
        // If the view is recreated while the fragment lives on, the receiver from the earlier view
        // is still registered; removing it first keeps a single receiver per fragment.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        // The receiver and filter are built before registering, since registerReceiver needs both.
        initBroadcastListener();
        initIntentFilter();
        getActivity().registerReceiver(mReceiver, mIntentFilter);
        // Both requests run asynchronously, so the weekly data and the feed items may arrive in
        // either order.
        getUserWeeklyGoals();
        getMyFeedFromServer();
        btViewMore.setOnClickListener(v -> {
            NavigationUtils.showFeedsFragment(getActivity().getSupportFragmentManager(), userId);
        });

        return view;
    }

    private void getUserWeeklyGoals() {
        Date date = DateUtils.getFirstDateOfWeek(new Date());
        String firstDateOfWeek = DateUtils.apiFormat(date);
        // The week is identified by its first date, computed from today and formatted for the API.
        ApiManager.getApi().getService().getUserGoalsWeeklyData(userId, firstDateOfWeek).
                enqueue(new Callback<UserGoalsWeeklyResponse>() {
                    @Override
                    public void onResponse(Call<UserGoalsWeeklyResponse> call, Response<UserGoalsWeeklyResponse> response) {
                        // Only a non-null body replaces the weekly data; on failure the adapter
                        // keeps the empty object created in onCreateView.
                        if (response.body() != null) {
                            weeklyActivities = response.body().getWeeklyActivities();
                            feedAdapter.setWeeklyData(weeklyActivities);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserGoalsWeeklyResponse> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on return; the detail screens get the tapped item through a static
        // field, not a result.
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreateView.
        getActivity().unregisterReceiver(mReceiver);
    }

    private void initViews(View view) {
        feedyouRecycleview = view.findViewById(R.id.feed_you_recycler_view);
        ivEmptyList = view.findViewById(R.id.ivEmptyList);
        btViewMore = view.findViewById(R.id.btViewMore);
        llItem = view.findViewById(R.id.llItem);
    }


    /**
     * Asks for five items after lastFeedId, from the own-feed endpoint when userId is the
     * logged-in user and from the other-user endpoint otherwise, then keeps at most three of them
     * for the preview.
     */
    private void getMyFeedFromServer() {
        this.isLoading = true;
        Callback<FeedsResponse> callback = new Callback<FeedsResponse>() {
            @Override
            public void onResponse(Call<FeedsResponse> call, Response<FeedsResponse> response) {
                // Cleared first so the flag is reset whatever the response holds.
                isLoading = false;
                if (response.body() != null && response.body().getResult() == 200) {
                    List<Feed> feedList = response.body().getFeeds().getFeeds();
                    try {
                        // Example: five items returned gives subList(0, 3), so three are appended;
                        // two returned appends both. A null list throws inside the try and is only
                        // printed.
                        if (feedList.size() > 3) {
                            feeds.addAll(feedList.subList(0, 3));
                        } else {
                            feeds.addAll(feedList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    feedAdapter.notifyDataSetChanged();

                    //Displaying placeholder if posts are empty
                    if (response.body().getFeeds().getCount() == 0) {
                        ivEmptyList.setVisibility(View.VISIBLE);
                        ivEmptyList.setImageResource(RealmUtils.getInstance().getUserId().equals(userId) ?
                                R.drawable.placeholder_empty_you_feed_my_profile :
                                R.drawable.placeholder_empty_you_feed_other_profile);
                        btViewMore.setVisibility(View.GONE);

                    } else if (response.body().getFeeds().getCount() < 4) {
                        ivEmptyList.setVisibility(View.GONE);
                        btViewMore.setVisibility(View.GONE);
                    } else {
                        ivEmptyList.setVisibility(View.GONE);
                    }
                    // Even with a high count, the button is hidden when no item was actually
                    // added.
                    if (feeds.size() < 1)
                        btViewMore.setVisibility(View.GONE);

                    // On an empty list this reads index -1, which is expected to throw; the
                    // exception is caught and lastFeedId keeps its previous value.
                    try {
                        lastFeedId = feeds.get(feeds.size() - 1).getFeedId();
                    } catch (IndexOutOfBoundsException ie) {
                        ie.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<FeedsResponse> call, Throwable t) {
                isLoading = false;
            }
        };

        if (userId.equals(RealmUtils.getInstance().getUserId())) {
            ApiManager.getApi().getService().getMyFeedsV2(5, lastFeedId).enqueue(callback);
        } else {
            ApiManager.getApi().getService().getOthersFeedV2(userId, 5, lastFeedId).enqueue(callback);
        }
    }

    private void setUpRecyclerView() {
        // Lets an enclosing scrolling parent drive scrolling instead of the list itself.
        feedyouRecycleview.setNestedScrollingEnabled(false);
        feedyouRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        feedAdapter =
                new FeedYouAdapterNew(feeds, weeklyActivities, 1, new FeedDataClickListener() {
                    @Override
                    public void onPostClick(FeedData feed) {
                        Intent intent = new Intent(getContext(), PostDetailActivity.class);
                        // Each detail screen reads the tapped item from its static field, so it is
                        // set before the activity starts.
                        PostDetailActivity.feed = feed;
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onActivityClick(FeedData feed) {
                        Intent intent = new Intent(getContext(), WorkOutDetailActivity.class);
                        WorkOutDetailActivity.feed = feed;
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onLikeImage(FeedData feedData, LikeView likeView) {
                        // The view's current state picks the request: not liked sends a like,
                        // liked sends a dislike. The view changes only after the server confirms.
                        if (!likeView.isLiked()) {
                            likePostService(feedData, likeView);
                        } else
                            disLikePostService(feedData, likeView);
                    }

                    @Override
                    public void onCommentClick(FeedData feedData) {
                        Intent intent = new Intent(getContext(), CommentListActivity.class);
                        CommentListActivity.feed = feedData;
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onAddCommentClick(FeedData feedData, LinearLayout llComments) {
                        AddCommentBottomSheetFragment.getInstance(feedData).show(getFragmentManager(),
                                "Custom Bottom Sheet");
                        CommentScrollPositionUtils.getScrollPostion(getActivity(), llItem, llComments);
                    }

                    @Override
                    public void goToActivityDetails(UserResponse userResponse) {

                    }

                    @Override
                    public void onMoreClick(FeedData feedData) {
                        // The "FROM_FEED" value is passed to the options sheet along with the
                        // tapped item.
                        FeedOptionsBottomSheetDialogFragment.newInstance(feedData, "FROM_FEED").show(getFragmentManager(), "example");
                    }

                    @Override
                    public void myProfileClick(FeedData feedData) {

                    }

                    @Override
                    public void startLiveActivity() {

                    }
                });
        feedyouRecycleview.setAdapter(feedAdapter);
    }

    private void disLikePostService(FeedData feedData, LikeView likeView) {
        // Progress is shown before the request, and every callback that passes the attached check
        // dismisses it.
        showProgress();
        Callback<DisLikeResponse> callback = new Callback<DisLikeResponse>() {
            @Override
            public void onResponse(Call<DisLikeResponse> call, Response<DisLikeResponse> response) {
                // The screen may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }
                dismissProgress();
                // A non-200 HTTP code dismisses progress and shows nothing; only a 200 reaches the
                // result check.
                if (response.code() == 200) {
                    if (response.body().getResult() == 200) {
                        // Marks the item unliked with an empty like id; any other result shows the
                        // server's reason text.
                        LikeUiUtil.updateValues(false, feedData, likeView, "");
                    } else {
                        Utils.showToast(getContext(), response.body().getReason().toString());
                    }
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
        // Feed type 0 goes to the activity endpoint, any other type to the post endpoint; both
        // send the id of the item's current like, so that like id must be present.
        if (feedData.getFeedType() == 0)
            ApiManager.getApi().getService()
                    .disLikeActivity(feedData.getFeedId(), feedData.getLikeId().getId()).enqueue(callback);
        else
            ApiManager.getApi().getService()
                    .disLikePost(feedData.getFeedId(), feedData.getLikeId().getId()).enqueue(callback);
    }

    private void likePostService(FeedData feedData, LikeView likeView) {
        showProgress();
        // The request carries the current date and the logged-in user's id, not the profile's
        // userId.
        LikeRequest request = new LikeRequest();
        request.setLikedDate(DateUtils.getCurrentDate());
        request.setUserID(RealmUtils.getInstance().getUserId());

        Callback<LikeResponse> callback = new Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                // The screen may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }
                dismissProgress();
                if (response.code() == 200) {
                    if (response.body().getResult() == 200) {
                        // The like id returned by the server is passed on; a later dislike sends
                        // the item's like id.
                        LikeUiUtil.updateValues(true, feedData, likeView, response.body().getLikeId());
                    } else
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

        // Same split as dislike: type 0 is an activity, any other type a post.
        if (feedData.getFeedType() == 0) {
            ApiManager.getApi().getService().likeActivity(feedData.getFeedId(),
                    request).enqueue(callback);

        } else
            ApiManager.getApi().getService().likePost(feedData.getFeedId(),
                    request).enqueue(callback);
    }

    public static Fragment newInstance(String userId) {
        ProfileFeedsFragment fragment = new ProfileFeedsFragment();
        Bundle args = new Bundle();
        // Read back in onCreate, before any request uses userId.
        args.putString(TAG_USERID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initBroadcastListener() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // if any other fragment wants to reload the feed..
                if (intent.getAction().equals(Constants.mBroadcastReloadYouFeedAction)) {
                    //Reset the parameters to false ,clear the list and make the request for loading feeds.
                    lastFeedId = "";
                    hasLoadedAllItems = false;
                    feeds.clear();
                    getMyFeedFromServer();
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
        // Registration here and removal in onStop limit event delivery to the time the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddCommentKeyboardEvent event) {
        // Scrolls the list down by 500 pixels when the add-comment keyboard event arrives.
        feedyouRecycleview.scrollBy(0, 500);
    }

    @Subscribe
    public void onEvent(RefreshFeedEvent event) {
        // Only events with TAG 0 redraw this list; any other value is ignored.
        if (event.TAG == 0) {
            feedAdapter.notifyDataSetChanged();
        }

    }
}
