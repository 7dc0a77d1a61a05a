/*
 * Shows a paged list of the users who liked a feed post, using the feed id and the club-post flag
 * taken from the launching intent. onCreate sets up the toolbar, the views and the RecyclerView,
 * then fetches the first page. After that, Paginate calls getLikedUsersFromServer again as the
 * list nears its end, gated by the isLoading and hasLoadedAllItems flags that its callbacks read.
 * Each successful response appends to the same likedUsers list the adapter was built on and
 * advances currentPage. Paging stops once the list size reaches the server's like count. Tapping a
 * row opens that user's profile, except for the signed-in user's own row.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.LikeListClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.LikedUserListAdapter;
import ae.welrivel.cycling.customView.CustomEmtyLayouts.ProgressLinearLayout;
import ae.welrivel.cycling.models.Like.LikeListResponse;
import ae.welrivel.cycling.models.Like.LikedUser;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikedUserListActivity extends BaseActivity {

    /**
     * Intent extra keys: callers put the feed id as a String and the club flag as a boolean, which
     * defaults to false when absent.
     */
    public static final String LIKE_LIST_FEED_ID = "ae.welrivel.cycling.likeduserlistactivity.feedid";
    public static final String LIKE_LIST_IS_CLUB_POST = "ae.welrivel.cycling.likeduserlistactivity.isclubpost";
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private String mFeedId;
    private RecyclerView rvLikedUsers;
    private LinearLayout llNoUser;
    private LikedUserListAdapter adapter;
    private ArrayList<LikedUser> likedUsers;
    /**
     * Page number sent with the next request. It starts at 1 and rises only after a 200 response,
     * so a failed page is requested again with the same number.
     */
    private int currentPage = 1;
    private boolean isLoading = false;
    private boolean hasLoadedAllItems = false;
    private boolean isClubPost = false;
    ProgressLinearLayout progressLinearLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_user_list);

        mFeedId = getIntent().getStringExtra(LIKE_LIST_FEED_ID);
        isClubPost = getIntent().getBooleanExtra(LIKE_LIST_IS_CLUB_POST, false);

        // The list must exist before setupRecyclerView, because the adapter is given this same
        // instance and later appends plus notifyDataSetChanged depend on sharing it.
        likedUsers = new ArrayList<>();

        enableBackButton();
        initView();
        setupRecyclerView();
        getLikedUsersFromServer();
    }

    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_feeds_liked_users));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        rvLikedUsers = findViewById(R.id.rvLikedUsers);
        llNoUser = findViewById(R.id.llNoUser);
        progressLinearLayout = findViewById(R.id.progressLayout);
    }


    private void setupRecyclerView() {
        adapter = new LikedUserListAdapter(this, likedUsers, new LikeListClickListener() {
            @Override
            public void viewUserProfile(int userId) {
// The row's int id is compared as a string with the stored user id, so 42 becomes "42"; tapping
// your own row does nothing.
if (!String.valueOf(userId).equals(RealmUtils.getInstance().getUserId())){
    Intent i = ProfileActivity.getIntent(LikedUserListActivity.this, false, String.valueOf(userId));
    startActivity(i);
                }
            }

            @Override
            public void followUser(UserFollowRequest request) {
            }
        });

        rvLikedUsers.setLayoutManager(new LinearLayoutManager(this));
        rvLikedUsers.setAdapter(adapter);

        Paginate.Callbacks callbacks = new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                getLikedUsersFromServer();
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return hasLoadedAllItems;
            }
        };

        // With a threshold of 1, Paginate asks for more when the list is within one item of its
        // end, and it shows an extra loading row while isLoading is true.
        Paginate.with(rvLikedUsers, callbacks)
                .setLoadingTriggerThreshold(1)
                .addLoadingListItem(true)
                .build();
    }

    private void getLikedUsersFromServer() {

         // The full-screen loading view is shown for every page, not only the first.
         progressLinearLayout.showLoading();

        if (Utils.isConnectedToInternet(LikedUserListActivity.this)) {

            // Set before the request is queued, so Paginate's isLoading check stops a second
            // request while this one is in flight.
            isLoading = true;

            Callback<LikeListResponse> callback = new Callback<LikeListResponse>() {
                @Override
                public void onResponse(Call<LikeListResponse> call, Response<LikeListResponse> response) {
                   progressLinearLayout.showContent();
                    isLoading = false;
                    if (response.code() == 200) {

                        try {
                            // With a like count of 45 and a page size of 20, pages 1 to 3 fill the
                            // list to 45, 45 >= 45 holds, and paging stops. A null body or null
                            // data throws here, and the catch then also ends paging.
                            likedUsers.addAll(response.body().getData().getLikes());
                            if (likedUsers.size() >= response.body().getData().getLikeCount())
                                hasLoadedAllItems = true;
                        } catch (Exception e) {
                            hasLoadedAllItems = true;
                            e.printStackTrace();
                        }

                        // An empty first result swaps the list for the no-user layout.
                        if (likedUsers.size() == 0) {
                            llNoUser.setVisibility(View.VISIBLE);
                            rvLikedUsers.setVisibility(View.GONE);
                        } else {
                            llNoUser.setVisibility(View.GONE);
                            rvLikedUsers.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Only reached on 200; any other code clears isLoading but leaves the page
                        // number and the visible views as they were.
                        currentPage++;
                    }
                }

                @Override
                public void onFailure(Call<LikeListResponse> call, Throwable t) {

                    isLoading = false;
                    // Retry calls this method again with the unchanged currentPage.
                    progressLinearLayout.showError(R.drawable.icon,getResources().getString( R.string.txt_general_no_data),getResources().getString(R.string.err_connenction_error),getResources().getString( R.string.txt_general_retry),new View.OnClickListener(){
                          @Override
                          public void onClick(View view){
                              getLikedUsersFromServer();
                          }
                    });
                }
            };


           // Both endpoints take the feed id, a page size of 20 and the current page; the club
           // flag chooses which endpoint is used.
           if (isClubPost){
               ApiManager.getApi().getService().getClubsLikedUserList(mFeedId, 20, currentPage).enqueue(callback);
           }else {
               ApiManager.getApi().getService().getLikedUserList(mFeedId, 20, currentPage).enqueue(callback);
           }
        } else {
            // When offline, the same retry error is shown and isLoading is never set, so Paginate
            // may call in again.
            progressLinearLayout.showError(R.drawable.icon,getResources().getString( R.string.txt_general_no_data),getResources().getString(R.string.err_connenction_error),getResources().getString( R.string.txt_general_retry),new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    getLikedUsersFromServer();
                }
            });
        }
    }
}
