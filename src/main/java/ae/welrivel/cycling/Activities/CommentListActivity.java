/*
 * Shows the comments of one feed item, loads them from the server page by page as the list
 * scrolls, and lets the signed-in user post a new comment. The static feed picks the item, and the
 * launch extra picks club-post or regular endpoints. setRecyclerView hands Paginate the callbacks
 * that share isLoading, hasLoadedAllItems and currentPage with getCommentListFromServer. A
 * successful post prepends a local copy of the comment to the list and also updates the feed's
 * commenter list and count in place. onCreate must find the views before it builds the adapter,
 * and must build the adapter before the first load, whose callback notifies it.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.CommentListAdapter;
import ae.welrivel.cycling.models.Comment.Comment;
import ae.welrivel.cycling.models.Comment.CommentResponse;
import ae.welrivel.cycling.models.CommentedUser;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Requests.CommentRequest;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.profile.UserProfile;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.paginate.Paginate;

import io.realm.RealmList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentListActivity extends BaseActivity {

    /**
     * Set by the caller before launch. Both loading and posting read it unguarded, and onDestroy
     * clears it unless the screen is being rebuilt for a configuration change, so it must be
     * assigned again for every launch.
     */
    public static FeedData feed;
    private RecyclerView rvComment;
    /**
     * Backing list the adapter holds by reference, so additions here show after a notify; pages
     * are appended at the end and a newly posted comment is inserted at index 0.
     */
    private ArrayList<Comment> commentList;
    private CommentListAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a page arrives with result 200,
     * so a failed or rejected page is asked for again on the next trigger.
     */
    private int currentPage = 1;
    /**
     * Read by the Paginate callbacks: isLoading holds back a second request while one is in
     * flight, and hasLoadedAllItems stops loading once the list holds at least the server's total.
     */
    private boolean isLoading = false , hasLoadedAllItems = false;
    private TextView tvEmptyText;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private ImageView ivOwnProfileImage, btnSend;
    private EditText etCommentField;
    /**
     * Read once from the launch extra; true selects the club-post endpoints for both loading and
     * posting.
     */
    private boolean isClubPost;
    private static final String EXTRA_IS_CLUBPOST = "EXTRA_IS_CLUBPOST";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        commentList = new ArrayList<Comment>();
        // A launch without the extra falls back to false, which means the regular feed endpoints.
        isClubPost = getIntent().getBooleanExtra(EXTRA_IS_CLUBPOST, false);
        enableBackButton();
        initView();
        initListener();
        setRecyclerView();
        getCommentListFromServer();
        // Shows the user's own avatar beside the input field, from the first stored profile, with
        // a placeholder until the image loads.
        UserProfile userProfile = (UserProfile) RealmUtils.getInstance().getUserProfiles().first();
        Glide.with(getApplicationContext())
                .load(userProfile.getProfileUrl())
                .asBitmap()
                .placeholder(R.drawable.ic_user_placeholder)
                .into(ivOwnProfileImage);
    }

    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_feeds_comments));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Requests page currentPage with a page size of 20. With no connection nothing is sent and
     * isLoading stays as it was.
     */
    private void getCommentListFromServer() {
        if(Utils.isConnectedToInternet(this)) {
            // Set before the call is queued so that Paginate does not start a second request for
            // the same page.
            isLoading = true;
            Callback<CommentResponse> callback = new Callback<CommentResponse>() {
                @Override
                public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                    isLoading = false;
                    if(response.body() != null && response.body().getResult() == 200) {
                        // A total below 1 hides the list and shows the empty text, but the code
                        // still runs on so that the flag and page counter are updated.
                        if(response.body().getData().getCommentCount() < 1) {
                            rvComment.setVisibility(View.GONE);
                            tvEmptyText.setVisibility(View.VISIBLE);
                        }
                        commentList.addAll(response.body().getData().getComments());
                        // Example with a total of 45: pages 1 and 2 bring the list to 40, which is
                        // less than 45; page 3 adds 5, 45 >= 45 sets the flag, and currentPage
                        // becomes 4 with no further request. A total of 0 sets the flag at once.
                        if(commentList.size() >= response.body().getData().getCommentCount())
                            hasLoadedAllItems = true;
                        adapter.notifyDataSetChanged();
                        currentPage++;
                    }
                }

                @Override
                public void onFailure(Call<CommentResponse> call, Throwable t) {
                    // Only the loading flag is reset, so the next scroll trigger retries the same
                    // page.
                    isLoading = false;
                }
            };
            // Both routes take the same feed id, page size and page number; only the endpoint
            // differs.
            if(!isClubPost) {
                ApiManager.getApi().getService().getCommentList(feed.getFeedId(), 20, currentPage).enqueue(callback);
            }
            else {
                ApiManager.getApi().getService().getClubPostCommentList(feed.getFeedId(), 20, currentPage).enqueue(callback);
            }
        }
    }

    private void setRecyclerView() {
        adapter = new CommentListAdapter(getApplicationContext(), commentList);
        rvComment.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvComment.setAdapter(adapter);
        // Paginate calls onLoadMore when the list scrolls to within 1 item of its end, as long as
        // neither flag is set. Meanwhile a loading row is shown at the bottom.
        Paginate.with(rvComment, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                getCommentListFromServer();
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

    private void initView() {
        rvComment = (RecyclerView) findViewById(R.id.rvComment);
        tvEmptyText = (TextView) findViewById(R.id.tvEmptyText);
        ivOwnProfileImage = (ImageView) findViewById(R.id.ivOwnProfileImage);
        etCommentField = (EditText) findViewById(R.id.etCommentField);
        btnSend = (ImageView) findViewById(R.id.btnSend);
    }

    private void initListener() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is checked without trimming, so text made only of spaces is still
                // sent.
                if(etCommentField.getText().toString().length() > 0) {
                    addUserComment();
                }
            }
        });
        etCommentField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the icon changes here; the click handler checks the length again on its
                // own.
                if(etCommentField.getText().toString().length() > 0) {
                    btnSend.setImageResource(R.drawable.ic_comment_send_enabled);
                }
                else {
                    btnSend.setImageResource(R.drawable.ic_comment_send_disabled);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds the request from the field text, the current date and the stored user id, and shows
     * progress until the answer arrives. With no connection nothing happens and no message is
     * shown.
     */
    private void addUserComment() {
        if(Utils.isConnectedToInternet(this)) {
            showProgress();
            CommentRequest commentRequest = new CommentRequest();
            commentRequest.setCommentedDate(DateUtils.getCurrentDate());
            commentRequest.setUserComment(etCommentField.getText().toString());
            commentRequest.setUserID(RealmUtils.getInstance().getUserId());
            // Held for the answer, which may come after onDestroy has cleared the static feed.
            final FeedData commentedFeed = feed;
            Callback<ServiceResult> callback = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                    dismissProgress();
                    // A missing body gets the generic retry toast. The progress has already been
                    // dismissed.
                    if (response.body() == null) {
                        Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                        return;
                    }
                    // A body whose result is not 200 shows no message and leaves the text in the
                    // field.
                    if (response.body().getResult() == 200) {
                        UserProfile userProfile = RealmUtils.getInstance().getUserProfile();
                        Comment comment = new Comment();
                        comment.setCommentId("");
                        comment.setProfileUrl(userProfile.getProfileUrl());
                        comment.setName(userProfile.getFirstName());
                        comment.setCommentedDate(DateUtils.getCurrentDate());
                        // The text is read again from the field when the answer arrives, so edits
                        // made while the request was pending go into the local copy.
                        comment.setUserComment(etCommentField.getText().toString());
                        // The newest comment goes to the top. The list is made visible again in
                        // case the empty text was showing.
                        commentList.add(0, comment);
                        adapter.notifyDataSetChanged();
                        rvComment.setVisibility(View.VISIBLE);
                        tvEmptyText.setVisibility(View.GONE);
                        CommentedUser commentedUser = new CommentedUser();
                        // The profile id must be a numeric string; otherwise parseInt throws
                        // NumberFormatException.
                        commentedUser.setUserID(Integer.parseInt(userProfile.getId()));
                        commentedUser.setUserComment(etCommentField.getText().toString());
                        commentedUser.setCommentedDate(DateUtils.getCurrentDate());
                        commentedUser.setName(userProfile.getFirstName());
                        commentedUser.setProfileUrl(userProfile.getProfileUrl());
                        // The commented feed is updated in place: the commenter is prepended, a
                        // missing list is created, and the count goes up by one.
                        RealmList<CommentedUser> commentedUserList = commentedFeed.getCommentedUsers();
                        if(commentedUserList == null)
                            commentedUserList = new RealmList<>();
                        commentedUserList.add(0, commentedUser);
                        FeedData feedData = commentedFeed;
                        feedData.setCommentedUsers(commentedUserList);
                        feedData.setCommentCount(feedData.getCommentCount() + 1);
                        // The field is cleared only after success. Clearing it fires the
                        // TextWatcher, which switches the icon to disabled.
                        etCommentField.setText("");
                    }
                }

                @Override
                public void onFailure(Call<ServiceResult> call, Throwable t) {
                    dismissProgress();
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };
            // Club posts are checked first, whatever their feed type. Otherwise types 0, 1 and 2
            // go to the activity, post and photo endpoints, and the photo endpoint takes the photo
            // id, not the feed id. No other type sends a request.
            if(isClubPost) {
                ApiManager.getApi().getService().addClubPostComment(feed.getFeedId(), commentRequest).enqueue(callback);
            }
           else if(feed.getFeedType() == 0) {
                ApiManager.getApi().getService().addActivityComment(feed.getFeedId(), commentRequest).enqueue(callback);
            } else if (feed.getFeedType() == 1) {
                ApiManager.getApi().getService().addPostComment(feed.getFeedId(), commentRequest).enqueue(callback);
            } else if (feed.getFeedType() == 2) {
                ApiManager.getApi().getService().addPhotoComment(feed.getPhotoId(), commentRequest).enqueue(callback);
            }
        }
    }

    /**
     * The intent carries only the club flag, so the caller must also assign the static feed before
     * starting the screen.
     */
    public static Intent getIntent(Context context, boolean isClubPost){
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(EXTRA_IS_CLUBPOST, isClubPost);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so a finished screen does not keep the feed alive. A screen
        // rebuilt after a configuration change still reads it.
        if (!isChangingConfigurations()) {
            feed = null;
        }
        // Asks the runtime to run garbage collection, which it may do or not.
        Runtime.getRuntime().gc();
    }
}
