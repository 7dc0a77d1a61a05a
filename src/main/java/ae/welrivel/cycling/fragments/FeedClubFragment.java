/*
 * Shows a club's feed in a pull-to-refresh list that loads more items as the user scrolls, in one
 * of two modes. In feed mode it asks for numbered pages, shows the feed saved in Realm first and
 * writes new pages back to Realm. In club-post mode (isClubPost) it pages by cursor, sending the
 * id of the last post it holds. onCreateView builds the list and then either loads the user's
 * clubs and fetches the first one, or fetches the club given in the arguments. Refresh, the reload
 * broadcast, a club chosen in the adapter and scrolling near the end all share the paging fields
 * and call getClubFeedsFromServer, whose callbacks end in handleOnResponse or handleOnFailure.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.CommentListActivity;
import ae.welrivel.cycling.Activities.PostDetailActivity;
import ae.welrivel.cycling.Activities.WorkOutDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.ClubSelectorListener;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.Interface.setViewpagerPositionListner;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.FeedClubAdapter;
import ae.welrivel.cycling.comment.AddCommentBottomSheetFragment;
import ae.welrivel.cycling.comment.CommentScrollPositionUtils;
import ae.welrivel.cycling.events.AddCommentKeyboardEvent;
import ae.welrivel.cycling.events.RefreshFeedEvent;
import ae.welrivel.cycling.fragments.Dialog.FeedOptionsBottomSheetDialogFragment;
import ae.welrivel.cycling.models.ClubPostResponse;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Requests.LikeRequest;
import ae.welrivel.cycling.models.Response.ClubFeedResponse;
import ae.welrivel.cycling.models.Response.DisLikeResponse;
import ae.welrivel.cycling.models.Response.LikeResponse;
import ae.welrivel.cycling.models.Response.MyClubsResponse;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.LikeUiUtil;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.ClassicHeaderLanguageSupport;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.LikeView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hosting activity must implement setViewpagerPositionListner, because onAttach casts the
 * context to it.
 */
public class FeedClubFragment extends BaseFragment {
    /**
     * Argument keys used by newInstance and onCreate: ARG_PARAM1 holds isMyClubs, ARG_PARAM2 holds
     * clubId and ARG_PARAM3 holds isClubPost.
     */
    private static final String ARG_PARAM1 = "ARG_PARAM1";
    private static final String ARG_PARAM2 = "ARG_PARAM2";
    private static final String ARG_PARAM3 = "ARG_PARAM3";
    /**
     * When true, the club to show is not taken from the arguments but from the user's club list,
     * and the first club kept by filterClubsBuStatus is fetched.
     */
    private boolean isMyClubs;
    /**
     * Club id from the arguments. When isMyClubs is false it goes through Integer.parseInt, so it
     * must then be a decimal number.
     */
    private String clubId;
    private RecyclerView rvClubFeed;
    private SmoothRefreshLayout smoothRefreshLayout;
    private ArrayList<Club> clubs;
    /**
     * Page number for feed mode, starting at 1. It goes up by one after each successful page and
     * is not sent in club-post mode.
     */
    private int currentPage = 1;
    private FeedClubAdapter feedAdapter;
    /**
     * Read by Paginate so that no second load starts while one runs. It is set before a request
     * and cleared by both handleOnResponse and handleOnFailure.
     */
    private boolean isLoading = false;
    /**
     * Set once the local list reaches the server's total, or once the server returns a result
     * other than 200. While it is true, Paginate stops calling onLoadMore.
     */
    private boolean hasLoadedAllItems = false;
    /**
     * The same list instance is handed to the adapter, so the code changes it in place and then
     * calls notifyDataSetChanged instead of assigning a new list.
     */
    private RealmList<FeedData> feeds;
    private LinearLayout llItem;
    private ImageView ivPlaceholder;
    private boolean isClubPost;
    /**
     * Cursor for club-post mode, taken from the post id of the last item held. Every path that
     * restarts paging sets it back to an empty string.
     */
    private String lastId;
    private CustomTextView tvAddPost;
    /**
     * Numeric id of the club being fetched. It is set from the arguments, from the first club in
     * the list, or from a club picked in the adapter, and refresh, the broadcast and Paginate all
     * fetch with it.
     */
    private int ClubId;
    /**
     * Set in onAttach and cleared in onDetach; myProfileClick uses it to switch the host's pager.
     */
    private setViewpagerPositionListner mCallback;

    /**
     * Public and static, so it is shared by every instance and can be set from outside. When it is
     * 1, onResume refreshes the list, and the club-post callbacks set it back to 0 on any result.
     */
    public static int updateFeed = 0;
    // Create broadcast to reload club feed
    private BroadcastReceiver mReceiver;
    /**
     * Matches only the reload action that mReceiver checks for.
     */
    private IntentFilter mIntentFilter;

    public FeedClubFragment() {
    }

    /**
     * Builds the fragment and stores the three values as arguments, so they are read back in
     * onCreate, also after the system re-creates the fragment.
     */
    public static FeedClubFragment newInstance(boolean isMyClubs, boolean isClubPost, String clubId) {
        FeedClubFragment fragment = new FeedClubFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isMyClubs);
        args.putString(ARG_PARAM2, clubId);
        args.putBoolean(ARG_PARAM3, isClubPost);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onPrepareOptionsMenu on this fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            isMyClubs = getArguments().getBoolean(ARG_PARAM1);
            clubId = getArguments().getString(ARG_PARAM2);
            isClubPost = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_feeds);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // In club-post mode the add action is hidden.
        if (isClubPost) {
            menu.findItem(R.id.actionAdd).setVisible(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here, when the fragment attaches,
        // rather than later on a profile click.
        try {
            mCallback = (setViewpagerPositionListner) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IFragmentToActivity");
        }
    }

    @Override
    public void onDetach() {
        // Dropping the reference keeps a detached fragment from holding on to its activity.
        mCallback = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_club, container, false);
        initViews(view);
        clubs = new ArrayList<>();
        feeds = new RealmList<>();
        // A view built again starts paging from the first page.
        currentPage = 1;
        lastId = "";
        hasLoadedAllItems = false;

        initRefreshLayout();
        // In feed mode the saved Realm feed takes the place of the empty list, so saved items show
        // before the network answers.
        if (!isClubPost) {
            feeds = RealmUtils.getInstance().getAllSavedFeedsClub();
        }
        // The adapter has to be built after feeds is chosen, because it keeps that list reference.
        setFeedsRecyclerView();
        initBroadcastListener();
        initIntentFilter();
        // Registered for the life of the view; onDestroyView unregisters the receiver.
        getActivity().registerReceiver(mReceiver, mIntentFilter);

        if (isMyClubs) {
            getClubListFromServer();
        } else {
            // ClubId is stored as well, so later refreshes and pages fetch the same club.
            ClubId = Integer.parseInt(clubId);
            getClubFeedsFromServer(Integer.parseInt(clubId));
        }
        return view;
    }

    private void initBroadcastListener() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On the reload action, paging starts again from the beginning for the current
                // ClubId.
                if (intent.getAction().equals(Constants.mBroadcastReloadYouFeedAction)) {
                    currentPage = 1;
                    lastId = "";
                    hasLoadedAllItems = false;
                    feeds.clear();
                    getClubFeedsFromServer(ClubId);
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
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on return to the screen, so changes made while away to the FeedData
        // objects the list holds are shown.
        feedAdapter.notifyDataSetChanged();
        if (updateFeed == 1) {
            refresh();
        }
    }

    private void initRefreshLayout() {
        // Sets the pull-down header view; the listener below runs refresh when the user pulls the
        // list.
        smoothRefreshLayout.setHeaderView(new ClassicHeaderLanguageSupport(getActivity()));
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                refresh();
            }
        });
    }

    /**
     * Resets both paging styles, the page number and the cursor, before fetching. In my-clubs feed
     * mode, when no club list has been loaded yet, the club list is fetched first, because ClubId
     * is taken from it; opened for one club, that club is fetched again.
     */
    private void refresh() {
        currentPage = 1;
        lastId = "";
        hasLoadedAllItems = false;
        feeds.clear();
        // If the club list never arrived, ClubId was never set from it, so the list is requested
        // again before any feed.
        if (isMyClubs && !isClubPost && clubs.size() == 0) {
            getClubListFromServer();
        } else {
            getClubFeedsFromServer(ClubId);
        }
    }

    private void getClubListFromServer() {
        if (Utils.isConnectedToInternet(getContext(), true)) {
            Callback getClubsCallback = new Callback<MyClubsResponse>() {
                @Override
                public void onResponse(Call<MyClubsResponse> call, Response<MyClubsResponse> response) {
                    // The HTTP status is checked here, while the feed callbacks check the result
                    // code in the body.
                    if (response.code() == 200) {
                        clubs.clear();
                        // Replaces the old club list with the filtered clubs, and the adapter gets
                        // the same list, presumably to offer a choice of club.
                        clubs.addAll(filterClubsBuStatus(response.body().getData()));
                        feedAdapter.setClubList(clubs);
                        if (clubs.size() > 0) {
                            // The first kept club is fetched, and ClubId is set to it, so Paginate
                            // and refresh continue with that club.
                            getClubFeedsFromServer(Integer.parseInt(clubs.get(0).getClubId()));
                            ClubId = Integer.parseInt(clubs.get(0).getClubId());
                            ivPlaceholder.setVisibility(View.GONE);
                        } else {
                            // With no kept clubs, no feed request is made and the placeholder is
                            // shown.
                            ivPlaceholder.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // On other status codes the spinner is stopped and the old club list is
                        // kept.
                        smoothRefreshLayout.refreshComplete();
                    }
                }

                @Override
                public void onFailure(Call<MyClubsResponse> call, Throwable t) {
                    smoothRefreshLayout.refreshComplete();
                }
            };
            ApiManager.getApi().getService().getMyClubs(RealmUtils.getInstance().getUserId())
                    .enqueue(getClubsCallback);
        } else {
            // When offline, no request is made and the spinner is stopped.
            smoothRefreshLayout.refreshComplete();
        }
    }

    /**
     * Keeps the clubs whose status is 2, in their order. For example, statuses 1, 2, 0 and 2 leave
     * the second and fourth club.
     */
    private ArrayList<Club> filterClubsBuStatus(List<Club> list) {
        ArrayList<Club> clubs = new ArrayList<>();
        for (Club club : list) {
            if (club.getStatus() == 2)
                clubs.add(club);
        }
        return clubs;
    }

    /**
     * Asks for the next 10 items of the given club, with the endpoint chosen by mode. The result
     * goes to the shared handlers, which update the spinner, the loading flag and the list.
     */
    private void getClubFeedsFromServer(int clubId) {
        if (Utils.isConnectedToInternet(getContext(), true)) {
            // Set only when a request is actually sent; the offline branch leaves isLoading as it
            // is.
            isLoading = true;
            Callback<ClubFeedResponse> clubListCallback = new Callback<ClubFeedResponse>() {
                @Override
                public void onResponse(Call<ClubFeedResponse> call, Response<ClubFeedResponse> response) {
                    if (response.code() == 200) {
                        handleOnResponse(response.body());
                    } else {
                        handleOnFailure();
                    }
                }

                @Override
                public void onFailure(Call<ClubFeedResponse> call, Throwable t) {
                    handleOnFailure();
                }
            };

            Callback<ClubPostResponse> clubPostListCallback = new Callback<ClubPostResponse>() {
                @Override
                public void onResponse(Call<ClubPostResponse> call, Response<ClubPostResponse> response) {
                    updateFeed = 0;
                    // A null body counts as a failure, and a body with a result other than 200
                    // does too.
                    if (response.body() != null && response.body().getResult() == 200) {

                        // The club-post response is wrapped as a ClubFeedResponse, so one handler
                        // serves both modes.
                        handleOnResponse(new ClubFeedResponse(response.body()));
                    } else {
                        handleOnFailure();
                    }

                }

                @Override
                public void onFailure(Call<ClubPostResponse> call, Throwable t) {
                    updateFeed = 0;
                    handleOnFailure();
                }
            };


            // Feed mode sends the user id, the club, the page size and the page number; club-post
            // mode sends the club, the page size and the lastId cursor.
            if (!isClubPost)
                ApiManager.getApi().getService().getClubFeed(RealmUtils.getInstance().getUserId(), clubId, 10, currentPage)
                        .enqueue(clubListCallback);
            else
                ApiManager.getApi().getService().getClubPostV2(clubId, 10, lastId)
                        .enqueue(clubPostListCallback);
        } else {
            smoothRefreshLayout.refreshComplete();
        }
    }

    /**
     * Stops the spinner and clears isLoading but leaves hasLoadedAllItems as it is, so Paginate
     * can try again on a later scroll.
     */
    private void handleOnFailure() {
        smoothRefreshLayout.refreshComplete();
        isLoading = false;
    }

    /**
     * Handles one page from either mode. It appends the items, redraws the list, shows or hides
     * the placeholder and moves the page number or the cursor forward for the next call.
     */
    private void handleOnResponse(ClubFeedResponse response) {
        isLoading = false;
        smoothRefreshLayout.refreshComplete();
        if (response.getResult() == 200) {
            // New items are appended; in feed mode the first page takes the place of the cached
            // feed. getCount is the server's total, so paging stops once the local list reaches
            // it. For example, with a total of 23, the pages bring 10, 20 and then 23 items, and
            // the third page sets hasLoadedAllItems.
            if (!isClubPost && currentPage == 1) {
                feeds.clear();
            }
            feeds.addAll(response.getFeeds().getFeeds());
            if (!isClubPost) {
                // In feed mode the Realm copy is rewritten from this response after each page.
                RealmUtils.getInstance().deleteAllSavedClub();
                RealmUtils.getInstance().saveFeedClub(response.getFeeds());
            }
            if (feeds.size() >= response.getFeeds().getCount()) {
                hasLoadedAllItems = true;
            }
            feedAdapter.notifyDataSetChanged();
            // The placeholder depends on the server's total and not on the local list, and its
            // image depends on the mode.
            if (response.getFeeds().getCount() == 0) {
                ivPlaceholder.setVisibility(View.VISIBLE);
                ivPlaceholder.setImageResource(isClubPost ? R.drawable.placeholder_empty_posts : R.drawable.placeholder_empty_club);
            } else {
                ivPlaceholder.setVisibility(View.GONE);
            }
            // Feed mode moves to the next page number. Club-post mode moves the cursor to the id
            // of the last post held, so the next call continues after it.
            if (!isClubPost)
                currentPage++;
            else {
                // On an empty list the index is -1 and the lookup throws; the exception is caught,
                // so lastId stays as it was.
                try {
                    lastId = feeds.get(feeds.size() - 1).getPostId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A result other than 200 ends paging until something resets hasLoadedAllItems.
            hasLoadedAllItems = true;
            feedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the adapter with its club-selection and click listeners, then hooks Paginate to the
     * list. Paginate drives the loads while scrolling through getClubFeedsFromServer and the
     * isLoading and hasLoadedAllItems flags.
     */
    private void setFeedsRecyclerView() {
        // Choosing a club in the adapter restarts paging for that club from the first page, in
        // either paging style.
        feedAdapter = new FeedClubAdapter(feeds, isClubPost, new ClubSelectorListener() {
            @Override
            public void onClubSelect(int clubId) {
                currentPage = 1;
                lastId = "";
                hasLoadedAllItems = false;
                feeds.clear();
                ClubId = clubId;
                getClubFeedsFromServer(ClubId);
            }

        }, new FeedDataClickListener() {

            @Override
            public void onActivityClick(FeedData data) {
                // Each click handler does nothing when offline.
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                Intent incomingIntent = WorkOutDetailActivity.getIntent(getActivity(), isClubPost);
                // The detail screen reads the item from a static field, so the field is set before
                // the activity starts.
                WorkOutDetailActivity.feed = data;
                getContext().startActivity(incomingIntent);
            }

            @Override
            public void onPostClick(FeedData data) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                Intent i = new Intent(getContext(), PostDetailActivity.class);
                PostDetailActivity.feed = data;
                // Marks the detail screen as opened for a club post.
                i.putExtra("EXTRA_IS_CLUBPOST_DETAIL", true);
                getContext().startActivity(i);

            }

            @Override
            public void onMoreClick(FeedData feed) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                FeedOptionsBottomSheetDialogFragment addPhotoBottomDialogFragment =
                        FeedOptionsBottomSheetDialogFragment.newInstance(feed, "FROM_FEED");
                // Opens the options sheet for this item, which is labelled as coming from the
                // feed.
                addPhotoBottomDialogFragment.show(getFragmentManager(), "example");
            }

            @Override
            public void onCommentClick(FeedData feed) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                Intent incomingIntent = CommentListActivity.getIntent(getActivity(), isClubPost);
                // Like the detail screens, the comment list gets its item through a static field
                // set before the start.
                CommentListActivity.feed = feed;
                getContext().startActivity(incomingIntent);
            }

            @Override
            public void onLikeImage(FeedData data, LikeView likeView) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                // The LikeView's current state decides whether a like or an unlike request is
                // sent.
                if (!likeView.isLiked()) {
                    likePostService(data, likeView);
                } else {
                    disLikePostService(data, likeView);
                }

            }

            @Override
            public void onAddCommentClick(FeedData data, LinearLayout llComment) {
                if (!Utils.isConnectedToInternet(getActivity())) {
                    return;
                }
                AddCommentBottomSheetFragment.getInstance(data)
                        .show(getFragmentManager(), "Custom Bottom Sheet");
                // After the comment sheet opens, the list scroll is adjusted using the item
                // container and the tapped comment row.
                CommentScrollPositionUtils.getScrollPostion(getActivity(), llItem, llComment);

            }

            @Override
            public void myProfileClick(FeedData feed) {
                // Switches the host's view pager to position 1.
                mCallback.setViewPagerPosition(1);

            }

            // Empty: this screen does nothing for these two callbacks.
            @Override
            public void startLiveActivity() {

            }

            @Override
            public void goToActivityDetails(UserResponse userResponse) {

            }

        });
        // Nested scrolling is turned off on the list.
        rvClubFeed.setNestedScrollingEnabled(false);
        rvClubFeed.setLayoutManager(new
                LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvClubFeed.setAdapter(feedAdapter);
        // Threshold 1 asks for more when the user is within one item of the end, and
        // addLoadingListItem adds a loading row while a load runs.
        Paginate.with(rvClubFeed, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                // Loads the next page of the current ClubId, with the page number or cursor left
                // by the last handleOnResponse.
                getClubFeedsFromServer(ClubId);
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
     * Removes the user's like, sending the like record's id held in the item. Feed mode picks the
     * activity endpoint when the feed type is 0 and the post endpoint otherwise; club-post mode
     * has its own endpoint.
     */
    private void disLikePostService(final FeedData feedData, final LikeView likeView) {

        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
            Callback<DisLikeResponse> disLikeResponseCallback = new Callback<DisLikeResponse>() {
                @Override
                public void onResponse(Call<DisLikeResponse> call, Response<DisLikeResponse> response) {
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    // The progress shown before the request is dismissed on both success and
                    // error.
                    dismissProgress();
                    if (response.body() != null && response.body().getResult() == 200) {
                        // On success the item and LikeView are set to not liked, with an empty
                        // like id.
                        LikeUiUtil.updateValues(false, feedData, likeView, "");
                    } else {
                        // Shows the server's reason when a body came back, and a generic retry
                        // message when it did not.
                        Utils.showToast(getContext(), response.body() != null ? response.body().getReason().toString() : getString(R.string.txt_general_unxptderr_retry));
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

            if (!isClubPost) {
                if (feedData.getFeedType() == 0) {
                    ApiManager.getApi().getService().disLikeActivity(feedData.getFeedId(), feedData.getLikeId().getId())
                            .enqueue(disLikeResponseCallback);
                } else {
                    ApiManager.getApi().getService().disLikePost(feedData.getFeedId(), feedData.getLikeId().getId())
                            .enqueue(disLikeResponseCallback);
                }
            } else {
                ApiManager.getApi().getService().disLikeClubPost(feedData.getFeedId(), feedData.getLikeId().getId())
                        .enqueue(disLikeResponseCallback);
            }
        }
    }

    /**
     * Likes the item with a request holding today's date and the user id, and picks the endpoint
     * the same way as disLikePostService.
     */
    private void likePostService(final FeedData feedData, final LikeView likeView) {

        if (Utils.isConnectedToInternet(getContext())) {
            showProgress();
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
                    dismissProgress();
                    if (response.body() != null && response.body().getResult() == 200) {
                        // The like id from the server is stored in the item, and
                        // disLikePostService later sends it.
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

            if (!isClubPost) {
                if (feedData.getFeedType() == 0) {
                    ApiManager.getApi().getService().likeActivity(feedData.getFeedId(), likeRequest)
                            .enqueue(likeResponseCallback);
                } else {
                    ApiManager.getApi().getService().likePost(feedData.getFeedId(), likeRequest)
                            .enqueue(likeResponseCallback);
                }
            } else {
                ApiManager.getApi().getService().likeClubPost(feedData.getFeedId(), likeRequest)
                        .enqueue(likeResponseCallback);
            }
        }
    }

    /**
     * Must run before initRefreshLayout, which uses smoothRefreshLayout.
     */
    private void initViews(View view) {
        smoothRefreshLayout = view.findViewById(R.id.smoothRefreshLayout);
        rvClubFeed = view.findViewById(R.id.rvClubList);
        ivPlaceholder = view.findViewById(R.id.ivPlaceholder);
        tvAddPost = view.findViewById(R.id.tvAddPost);
        llItem = view.findViewById(R.id.llItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus events reach this fragment only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddCommentKeyboardEvent event) {
        // Scrolls the list down by the amount in the event.
        rvClubFeed.scrollBy(0, event.data);
    }

    @Subscribe
    public void onEvent(RefreshFeedEvent event) {
        // Only events with TAG 0 redraw the list; other events are ignored.
        if (event.TAG == 0) {
            feedAdapter.notifyDataSetChanged();
        }
    }

    private long mLastClickTime = 0;
}
