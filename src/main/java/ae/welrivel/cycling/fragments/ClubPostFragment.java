/*
 * Shows a short preview of one club's posts in a list, with a button to open the full club post
 * screen and an add-post entry shown only to an accepted member. newInstance stores the club id
 * and the accepted flag as arguments, onCreate reads them back, and onCreateView builds the views
 * and starts the first fetch. onResume fetches again, so both lifecycle calls load posts. Each
 * successful reply replaces the contents of the feeds list that the adapter shares, then updates
 * the placeholder and the view-more button. Like, comment, detail and options actions come back
 * through the adapter's listener; likes and dislikes go to the server and update the LikeView only
 * on success.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.ActivityAddPhoto;
import ae.welrivel.cycling.Activities.CommentListActivity;
import ae.welrivel.cycling.Activities.PostDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.FeedDataClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.MyClubPostAdapter;
import ae.welrivel.cycling.comment.AddCommentBottomSheetFragment;
import ae.welrivel.cycling.fragments.Dialog.FeedOptionsBottomSheetDialogFragment;
import ae.welrivel.cycling.models.ClubPostResponse;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Requests.LikeRequest;
import ae.welrivel.cycling.models.Response.ClubFeedResponse;
import ae.welrivel.cycling.models.Response.DisLikeResponse;
import ae.welrivel.cycling.models.Response.LikeResponse;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.LikeUiUtil;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.LikeView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClubPostFragment extends BaseFragment {

    private static final String ARG_PARAM2 = "ARG_PARAM2";
    private static final String ARG_PARAM3 = "ARG_PARAM3";
    private String clubId;
    private RecyclerView rvClubFeed;
    private ImageView ivPlaceholder;
    private ArrayList<Club> clubs;
    private ArrayList<FeedData> feeds;
    /**
     * isLoading is true while a feed request is out. hasLoadedAllItems turns true once the fetched
     * list reaches the server's count, or once a non-200 result reaches handleOnResponse.
     */
    private boolean isLoading = false, hasLoadedAllItems = false;
    /**
     * Sent with each feed request. It is null before the first fetch, reset to an empty string on
     * resume, and otherwise holds the post id of the last post received.
     */
    private String lastId;
    private MyClubPostAdapter feedAdapter;
    private CustomTextView tvAddPost;
    private Button btViewMore;
    private int currentPage = 1;
    /**
     * Read from the arguments in onCreate; initValues uses it to decide whether the add-post entry
     * stays visible.
     */
    private Boolean mIsAccepted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club_post, container, false);
        initViews(view);
        clubs = new ArrayList<>();
        feeds = new ArrayList<>();
        setFeedsRecyclerView();
        // Made visible here, but initValues runs at the end of this method and sets the final
        // visibility from mIsAccepted, so a viewer who is not accepted ends up with it hidden.
        this.tvAddPost.setVisibility(View.VISIBLE);
        this.tvAddPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ActivityAddPhoto.getIntent(getActivity(),true));
            }
        });
        // clubId comes from the arguments read in onCreate and must be a numeric string; null or
        // non-digit text makes Integer.parseInt throw NumberFormatException here.
        getClubFeedsFromServer(Integer.parseInt(clubId));
        btViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.showClubPosts(getActivity().getSupportFragmentManager(),clubId);
            }
        });
        initValues();
        return view;
    }

    private void initValues() {
        this.tvAddPost.setVisibility(mIsAccepted?View.VISIBLE:View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing lastId makes this request start again from the first page each time the screen
        // returns to the foreground.
        lastId = "";
        getClubFeedsFromServer(Integer.parseInt(clubId));
    }

    private void getClubFeedsFromServer(int clubId) {
        isLoading = true;
        Callback<ClubPostResponse> callback = new Callback<ClubPostResponse>() {
            @Override
            public void onResponse(Call<ClubPostResponse> call, Response<ClubPostResponse> response) {
                // Only a body whose result is 200 reaches handleOnResponse; any other reply is
                // dropped here without changing the list.
                if (response.body() != null && response.body().getResult() == 200) {
                    ClubFeedResponse clubFeedResponse = new ClubFeedResponse(response.body());
                    handleOnResponse(clubFeedResponse);
                }
            }

            @Override
            public void onFailure(Call<ClubPostResponse> call, Throwable t) {
               handleOnFailure();
            }
        };
        // Passes the numeric club id, the value 3 and the current lastId. Retrofit runs the
        // callback on the Android main thread, so it can touch views directly.
        ApiManager.getApi().getService().getClubPostV2(clubId, 3, lastId).enqueue(callback);
    }

    private void handleOnFailure() {
        isLoading = false;
    }

    /**
     * Replaces rather than appends: the shared feeds list is cleared and refilled, so the adapter
     * only ever shows the latest reply.
     */
    private void handleOnResponse(ClubFeedResponse response) {
        isLoading = false;

        if (response.getResult() == 200) {
            feeds.clear();
            feeds.addAll(response.getFeeds().getFeeds());

            // For example, 3 posts received with a count of 3 sets hasLoadedAllItems, while 3
            // received with a count of 10 leaves it false.
            if (feeds.size() >= response.getFeeds().getCount()) {
                hasLoadedAllItems = true;
            }

            feedAdapter.notifyDataSetChanged();
            // Chosen by the server's total count, not the number of posts received. A count of 0
            // shows the placeholder, 1 to 3 hide both the placeholder and the button, and 4 or
            // more show the view-more button; e.g. a count of 7 with 3 posts shown offers view
            // more.
            if (response.getFeeds().getCount() == 0) {
                ivPlaceholder.setVisibility(View.VISIBLE);
                btViewMore.setVisibility(View.GONE);
            } else if (response.getFeeds().getCount() < 4) {
                ivPlaceholder.setVisibility(View.GONE);
                btViewMore.setVisibility(View.GONE);
            } else {
                ivPlaceholder.setVisibility(View.GONE);
                btViewMore.setVisibility(View.VISIBLE);
            }
            // On an empty list feeds.get(-1) throws IndexOutOfBoundsException, which is caught
            // here, so lastId keeps its earlier value.
            try {
                lastId = feeds.get(feeds.size() - 1).getPostId();
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            hasLoadedAllItems = true;
            feedAdapter.notifyDataSetChanged();
        }

    }

    private void setFeedsRecyclerView() {
        // The adapter gets the same feeds list instance, so handleOnResponse can refill it in
        // place and then just call notifyDataSetChanged.
        feedAdapter = new MyClubPostAdapter(getContext(), feeds, 1, new FeedDataClickListener() {
            @Override
            public void myProfileClick(FeedData data) {

            }

            @Override
            public void goToActivityDetails(UserResponse response) {

            }

            @Override
            public void onLikeImage(FeedData data, LikeView likeview) {
                // The LikeView's current state picks the call: not liked sends a like, liked sends
                // a dislike. The view changes only after the server replies.
                if (!likeview.isLiked()) {
                    likePostService(data, likeview);
                } else {
                    disLikePostService(data, likeview);
                }
            }

            @Override
            public void onCommentClick(FeedData comments) {
                Intent intent = new Intent(getContext(), CommentListActivity.class);
                intent.putExtra("EXTRA_IS_CLUBPOST", true);
                // The post is handed over through the activity's static field, not the intent
                // extras; the extra only marks it as a club post.
                CommentListActivity.feed = comments;
                getContext().startActivity(intent);
            }

            @Override
            public void onAddCommentClick(FeedData data, LinearLayout layoutComment) {
                AddCommentBottomSheetFragment addCommentBottomSheetFragment = AddCommentBottomSheetFragment.getInstance(data);
                addCommentBottomSheetFragment.show(getFragmentManager(), "Custom Bottom Sheet");
            }

            @Override
            public void onMoreClick(FeedData data) {
                FeedOptionsBottomSheetDialogFragment feedOptionsBottomSheetDialogFragment = FeedOptionsBottomSheetDialogFragment.newInstance(data, "FROM_FEED");
                feedOptionsBottomSheetDialogFragment.show(getFragmentManager(), "example");
            }

            @Override
            public void onActivityClick(FeedData data) {

            }

            @Override
            public void onPostClick(FeedData data) {
                Intent intent = new Intent(getContext(),PostDetailActivity.class);
                intent.putExtra("EXTRA_IS_CLUBPOST_DETAIL",true);
                // As with comments, the post travels in PostDetailActivity's static field, which
                // is set before the activity starts.
                PostDetailActivity.feed = data;
                getContext().startActivity(intent);
            }

            @Override
            public void startLiveActivity() {

            }
        });
        rvClubFeed.setNestedScrollingEnabled(false);
        rvClubFeed.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvClubFeed.setAdapter(feedAdapter);
    }


    private void disLikePostService(FeedData feedData, LikeView likeView) {
        // The progress shown here is dismissed on every callback path that finds the fragment
        // still added.
        showProgress();
        Callback<DisLikeResponse> callback = new Callback<DisLikeResponse>() {
            @Override
            public void onResponse(Call<DisLikeResponse> call, Response<DisLikeResponse> response) {
                // The screen may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }
                dismissProgress();
                if (response.body() != null && response.body().getResult() == 200) {
                    // An empty like id is passed because the like no longer exists after a
                    // successful dislike.
                    LikeUiUtil.updateValues(false, feedData, likeView, "");
                } else {
                    // Shows the server's reason when a body exists, otherwise the generic retry
                    // message.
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
        // Sends the post's feed id with the id of its existing like; getLikeId() must be non-null
        // here, or this line throws before any request is sent.
        ApiManager.getApi().getService().disLikeClubPost(feedData.getFeedId(), feedData.getLikeId().getId()).enqueue(callback);
    }

    private void likePostService(FeedData feedData, LikeView likeView) {
        showProgress();
        LikeRequest likeRequest = new LikeRequest();
        // The like request carries the current date and the stored user id.
        likeRequest.setLikedDate(DateUtils.getCurrentDate());
        likeRequest.setUserID(RealmUtils.getInstance().getUserId());
        Callback<LikeResponse> callback = new Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                // The screen may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }
                dismissProgress();
                if (response.body() != null && response.body().getResult() == 200) {
                    // The like id returned by the server is passed to LikeUiUtil along with the
                    // liked state.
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
        ApiManager.getApi().getService().likeClubPost(feedData.getFeedId(), likeRequest).enqueue(callback);
    }


    private void initViews(View view) {
        rvClubFeed = (RecyclerView) view.findViewById(R.id.rvClubList);
        ivPlaceholder = view.findViewById(R.id.ivPlaceholder);
        tvAddPost = view.findViewById(R.id.tvAddPost);
        btViewMore = view.findViewById(R.id.btViewMore);
    }

    /**
     * mAccepted is a Boolean that putBoolean unboxes, so passing null throws a
     * NullPointerException.
     */
    public static Fragment newInstance(String clubId,Boolean mAccepted) {
        ClubPostFragment fragment = new ClubPostFragment();

        Bundle args = new Bundle();

        args.putString(ARG_PARAM2, clubId);
        args.putBoolean(ARG_PARAM3,mAccepted);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, clubId stays null and the parseInt call in onCreateView fails.
        if (getArguments() != null) {
            clubId = getArguments().getString(ARG_PARAM2);
            mIsAccepted = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_feeds);
    }
}
