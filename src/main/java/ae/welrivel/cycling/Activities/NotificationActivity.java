/*
 * Shows the user's notifications in a list and turns taps on them into server actions or
 * navigation. fetchNotifications loads the list through ApiManager, and updateAdapter copies it
 * into the items list that the adapter also holds. Accept and reject taps send a follow decision
 * or a club membership decision, then reload the list on any HTTP response. Other taps choose a
 * detail request by tab position and, on a result of 200, hand the loaded feed to the next screen
 * through a static field before starting it. onCreate runs initView before fetchNotifications
 * because the callbacks use the adapter and empty view it assigns.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.NotificationAdapter;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Notification;
import ae.welrivel.cycling.models.Requests.UpdateMemberRequest;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.models.Response.ActivityShareResponse;
import ae.welrivel.cycling.models.Response.AddedPostDetailResponse;
import ae.welrivel.cycling.models.Response.FollowUnfollowResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.Response.UserNotificationResponse;
import ae.welrivel.cycling.models.SingleClubPostResponse;
import ae.welrivel.cycling.models.club.MembershipStatus;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseActivity {
    /**
     * Backing list passed into the adapter; updateAdapter mutates this same instance rather than
     * replacing it, so the adapter sees the new rows.
     */
    private List<Notification> items = new ArrayList<>();

    protected RecyclerView rvNotification;
    protected CustomTextView tvEmpty;

    private NotificationAdapter adapter;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    protected ImageView ivBack;
    private CustomTextView tvVersionNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        initView();
        enableBackButton();
        fetchNotifications();
    }

    private void fetchNotifications() {
        showProgress();
        ApiManager.getApi().getService().getUserNotification().enqueue(new Callback<UserNotificationResponse>() {
            @Override
            public void onResponse(Call<UserNotificationResponse> call, Response<UserNotificationResponse> response) {
                dismissProgress();
                // A response with no body, such as a non-2xx status in Retrofit, is shown as the
                // empty state just like a network failure; the items list itself is left as it was
                // in that case.
                if (response.body() != null)
                    updateAdapter(response.body().getData());
                else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvNotification.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UserNotificationResponse> call, Throwable t) {
                dismissProgress();
                tvEmpty.setVisibility(View.VISIBLE);
                rvNotification.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the contents of items with data. An empty result shows tvEmpty and hides the list
     * without notifying the adapter, while a non-empty one swaps the visibility and refreshes all
     * rows. data must not be null, since addAll and size are called on it.
     */
    private void updateAdapter(List<Notification> data) {
        items.clear();
        items.addAll(data);
        if (data.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvNotification.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvNotification.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        rvNotification = (RecyclerView) findViewById(R.id.rvNotification);
        // Accept and reject share one rule: notification type 0 is a follow request, answered
        // through userFollowUnFollowService. Any other type is handled as a club request, answered
        // by changing the sender's membership status in the item's club.
        adapter = new NotificationAdapter(this, items, new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onAccept(Notification item) {
                if (item.getNotificationType() == 0) {
                    userFollowUnFollowService(item.getNotificationSenderId(), true);
                } else {
                    updateMembershipStatus(item.getNotificationSenderId(), item.getClubId(), MembershipStatus.accepted);

                }
            }

            @Override
            public void onReject(Notification item) {
                if (item.getNotificationType() == 0) {
                    userFollowUnFollowService(item.getNotificationSenderId(), false);
                } else {
                    updateMembershipStatus(item.getNotificationSenderId(), item.getClubId(), MembershipStatus.rejected);

                }
            }

            @Override
            public void onLikeCommentClick(int tabPosition, String idToSendToNextActivity) {
                // Routes by tab position: 5 and 6 open a user post, 7 and 8 open a workout
                // activity, 9, 10 and 12 open a club post, and 11 shows the challenge list; other
                // values do nothing. A null or empty id is ignored, and posts and club posts are
                // only fetched when user details are stored locally.
                switch (tabPosition) {
                    case 5:
                    case 6:
                        if (idToSendToNextActivity != null && !idToSendToNextActivity.equals("")) {
                            if (RealmUtils.getInstance().getUserDetails() != null) {
                                searchPostDetails(idToSendToNextActivity);
                            }
                        }
                        break;
                    case 7:
                    case 8:
                        if (idToSendToNextActivity != null && !idToSendToNextActivity.equals("")) {
                            if (RealmUtils.getInstance().getUserDetails() != null) {
                                // Activities are fetched either way: with stored user details the
                                // login variant of the share endpoint is used, otherwise the one
                                // without login.
                                getAcctivityDetailsLogin(idToSendToNextActivity);
                            } else {
                                getAcctivityDetailsWithOutLogin(idToSendToNextActivity);
                            }
                        }
                        break;
                    case 9:
                    case 10:
                        if (idToSendToNextActivity != null && !idToSendToNextActivity.equals("")) {
                            if (RealmUtils.getInstance().getUserDetails() != null) {
                                getClubpostdetail(idToSendToNextActivity);
                            }
                        }
                        break;
                    case 11:
                        NavigationUtils.showAllChallengeFragment(getSupportFragmentManager());
                        break;
                    case 12:
                        if (idToSendToNextActivity != null && !idToSendToNextActivity.equals("")) {
                            if (RealmUtils.getInstance().getUserDetails() != null) {
                                getClubpostdetail(idToSendToNextActivity);
                            }
                        }
                        break;
                }
            }
        });
        rvNotification.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvNotification.setAdapter(adapter);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvEmpty = (CustomTextView) findViewById(R.id.tvEmpty);

    }

    /**
     * Hides the action bar's own title so the custom title view shows the notification heading;
     * back taps go through onBackPressed.
     */
    private void enableBackButton() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_notification_notification));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Sends a one-element array that sets the notification sender's membership in the given club
     * to the given status, with admin rights set to false.
     */
    private void updateMembershipStatus(String userId, String clubId, MembershipStatus status) {
        showProgress();
        UpdateMemberRequest[] array = new UpdateMemberRequest[1];
        UpdateMemberRequest updateMemberRequest = new UpdateMemberRequest();
        updateMemberRequest.setAdmin(false);
        updateMemberRequest.setStatus(status);
        updateMemberRequest.setUserId(userId);
        array[0] = updateMemberRequest;

        ApiManager.getApi().getService().updateMember(clubId, array).enqueue(new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                dismissProgress();
                if (response.isSuccessful()) {
                    Utils.showToast(NotificationActivity.this,
                            getString(R.string.txt_general_success));
                } else {
                    Utils.showToast(NotificationActivity.this,
                            getString(R.string.txt_general_unxptderr_retry));
                }
                // Any HTTP response, success or error, shows its toast and then reloads the
                // notifications; a network failure only shows the error toast and does not reload.
                fetchNotifications();
            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                dismissProgress();
                Utils.showToast(NotificationActivity.this,
                        getString(R.string.txt_general_unxptderr_retry));
            }
        });
    }

    /**
     * Answers a follow request only when a connection is available; offline, nothing is sent and
     * no message is shown.
     */
    private void userFollowUnFollowService(String userId, boolean isFollow) {
        if (Utils.isConnectedToInternet(NotificationActivity.this)) {
            showProgress();
            Callback<FollowUnfollowResponse> responseCallback = new Callback<FollowUnfollowResponse>() {
                @Override
                public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                    dismissProgress();
                    Utils.showToast(NotificationActivity.this,
                            getString(response.isSuccessful() ? R.string.txt_general_success : R.string.txt_general_unxptderr_retry));

                    // As with membership updates, every HTTP response reloads the list, while
                    // onFailure does not.
                    fetchNotifications();
                }

                @Override
                public void onFailure(Call<FollowUnfollowResponse> call, Throwable t) {
                    dismissProgress();
                    Utils.showToast(NotificationActivity.this,
                            getString(R.string.txt_general_unxptderr_retry));
                }
            };
            UserFollowRequest userFollowRequest = new UserFollowRequest();
            // The notification sender becomes the request's sender and the current user its
            // receiver. Both ids must be numeric strings, since Integer.parseInt throws
            // NumberFormatException otherwise.
            userFollowRequest.setSenderID(Integer.parseInt(userId));
            userFollowRequest.setReceiverId(Integer.parseInt(RealmUtils.getInstance().getUserId()));
            // Status 1 accepts and 2 rejects: onAccept passes isFollow true and sends 1, while
            // onReject passes false and sends 2.
            userFollowRequest.setStatus(isFollow ? 1 : 2);
            ApiManager.getApi().getService().followUnFollow(userFollowRequest).enqueue(responseCallback);

        }
    }

    /**
     * Opens the workout detail screen only when both the HTTP code and the body's result field are
     * 200 and data is present. An HTTP 200 with another result shows the server's reason, and any
     * other HTTP code just closes the progress dialog.
     */
    private void getAcctivityDetailsLogin(String activityid) {
        showProgress();
        Callback<ActivityShareResponse> responseCallback = new Callback<ActivityShareResponse>() {
            @Override
            public void onResponse(Call<ActivityShareResponse> call, Response<ActivityShareResponse> response) {
                dismissProgress();
                if (response.code() == 200) {
                    if (response.body().getResult() == 200 && response.body().getData() != null) {
                        Intent intent = WorkOutDetailActivity.getIntent(getApplicationContext(), false);
                        // The start uses the application context, which is not an Activity, so the
                        // new-task flag is required.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The feed is handed over through a static field on the target class, set
                        // before startActivity, instead of through the intent.
                        WorkOutDetailActivity.feed = response.body().getData();

                        getApplicationContext().startActivity(intent);

                    } else {
                        Utils.showToast(getApplicationContext(), response.body().getReason().toString());
                    }

                }
            }

            @Override
            public void onFailure(Call<ActivityShareResponse> call, Throwable t) {
                dismissProgress();
                Log.d("failure", "onFailure: " + t.getMessage());
            }
        };
        ApiManager.getApi().getService().getActivityDetailsShare(activityid).enqueue(responseCallback);
    }

    /**
     * Same flow as getAcctivityDetailsLogin, differing only in the endpoint that is called.
     */
    private void getAcctivityDetailsWithOutLogin(String activityid) {
        showProgress();
        Callback<ActivityShareResponse> responseCallback = new Callback<ActivityShareResponse>() {
            @Override
            public void onResponse(Call<ActivityShareResponse> call, Response<ActivityShareResponse> response) {
                dismissProgress();
                if (response.code() == 200) {
                    if (response.body().getResult() == 200 && response.body().getData() != null) {
                        Intent intent = WorkOutDetailActivity.getIntent(getApplicationContext(), false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        WorkOutDetailActivity.feed = response.body().getData();

                        getApplicationContext().startActivity(intent);
                    } else {
                        Utils.showToast(getApplicationContext(), response.body().getReason().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityShareResponse> call, Throwable t) {
                dismissProgress();
                Log.d("failure", "onFailure: " + t.getMessage());
            }
        };
        ApiManager.getApi().getService().getActivityDetailsShareWithOutLogin(activityid).enqueue(responseCallback);
    }

    /**
     * Loads one club post and opens the post detail screen for it. The response data has to be
     * wrapped into a FeedData, and the extra is set to true to mark it as a club post.
     */
    private void getClubpostdetail(String clubpostid) {

        showProgress();
        Callback<SingleClubPostResponse> responseCallback = new Callback<SingleClubPostResponse>() {
            @Override
            public void onResponse(Call<SingleClubPostResponse> call, Response<SingleClubPostResponse> response) {
                dismissProgress();
                if (response.code() == 200) {
                    if (response.body().getData() != null && response.body().getResult() == 200) {
                        Log.d("", "onResponse: ");


                        FeedData userPost = new FeedData(response.body().getData());
                        // Started from this activity's own context, so unlike the workout detail
                        // launch no new-task flag is added.
                        Intent intent = new Intent(NotificationActivity.this, PostDetailActivity.class);
                        intent.putExtra("EXTRA_IS_CLUBPOST_DETAIL", true);
                        PostDetailActivity.feed = userPost;
                        NotificationActivity.this.startActivity(intent);

                    } else {
                        // An HTTP 200 without usable data shows the server's message; other HTTP
                        // codes show nothing beyond closing the dialog.
                        Utils.showToast(getApplicationContext(), response.body().getMessage().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleClubPostResponse> call, Throwable t) {
                dismissProgress();
                Log.d("failure", "onFailure: " + t.getMessage());
            }
        };
        ApiManager.getApi().getService().getClubpostdetail(clubpostid).enqueue(responseCallback);
    }

    /**
     * Counterpart of getClubpostdetail for an ordinary user post: the response already carries a
     * FeedData, and the club-post extra is false.
     */
    private void searchPostDetails(String userPostId) {
        showProgress();
        Callback<AddedPostDetailResponse> responseCallback = new Callback<AddedPostDetailResponse>() {
            @Override
            public void onResponse(Call<AddedPostDetailResponse> call, Response<AddedPostDetailResponse> response) {
                dismissProgress();
                if (response.code() == 200) {
                    if (response.body().getUserPost() != null && response.body().getResult() == 200) {
                        FeedData userPost = response.body().getUserPost();
                        Intent intent = new Intent(NotificationActivity.this, PostDetailActivity.class);
                        intent.putExtra("EXTRA_IS_CLUBPOST_DETAIL", false);
                        PostDetailActivity.feed = userPost;
                        NotificationActivity.this.startActivity(intent);

                    } else {
                        Utils.showToast(getApplicationContext(), response.body().getMessage().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddedPostDetailResponse> call, Throwable t) {
                dismissProgress();
                Log.d("failure", "onFailure: " + t.getMessage());
            }
        };
        ApiManager.getApi().getService().searchPostDetails(userPostId).enqueue(responseCallback);
    }
}
