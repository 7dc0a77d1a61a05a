/*
 * Shows the detail screen for one recorded ride taken from the feed: the author header, the ride's
 * stats, likes, a comment preview and a swipeable pager of map, elevation and speed pages. The
 * post is handed over through the static feed field, not the Intent. onCreate registers with
 * EventBus and, for non-manual activities, requests the detail data, while onResume refills every
 * view from feed and rebuilds the pager. The pager starts with only the map page; once a detail
 * response carries speed samples, count becomes 3 and the adapter is rebuilt so the elevation and
 * speed pages can use the fetched data. Like, dislike, report and delete run as asynchronous
 * Retrofit calls that show a progress indicator and act only when the body's result code is 200.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.Interface.WorkOutActivityListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.PostCommentAdapter;
import ae.welrivel.cycling.comment.AddCommentBottomSheetFragment;
import ae.welrivel.cycling.comment.CommentUtils;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.fragments.ActiVityDetailElavationFragment;
import ae.welrivel.cycling.fragments.ActiVityDetailMapFragment;
import ae.welrivel.cycling.fragments.ActiVityDetailSpeedFragment;
import ae.welrivel.cycling.fragments.Dialog.FeedOptionsBottomSheetDialogFragment;
import ae.welrivel.cycling.models.ActivityDetailData;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Requests.LikeRequest;
import ae.welrivel.cycling.models.Requests.ReportAbuseRequest;
import ae.welrivel.cycling.models.Response.ActivityDetailResponse;
import ae.welrivel.cycling.models.Response.DisLikeResponse;
import ae.welrivel.cycling.models.Response.LikeResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.FeedTimeDisplayUtils;
import ae.welrivel.cycling.utils.FeedUtils;
import ae.welrivel.cycling.utils.LikeUiUtil;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.LikeView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements WorkOutActivityListener so that hosted pages can report a height back through
 * setViewPagerHeight.
 */
public class WorkOutDetailActivity extends BaseActivity implements WorkOutActivityListener {
    public static final String TAG = "workoutDetail";

    /**
     * Intent extra key, written by getIntent(Context, boolean) and read in onCreate.
     */
    private static final String EXTRA_IS_CLUBPOST = "EXTRA_IS_CLUBPOST";
    /**
     * Copied from the Intent in onCreate and false when the extra is absent.
     */
    private boolean isClubPost;

    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private ViewPager pager;
    private TabLayout tabLayout;
    /**
     * Replaced with a new instance on every setPagerAdapter call.
     */
    private FeedActivityDetailsPagerAdapter pagerAdapter;

    private LinearLayout llprofile, llComments, llAddComment;
    /**
     * Shared static hand-off. It is read on every resume and set to null in onDestroy unless the
     * screen is being rebuilt for a configuration change, so a later instance must assign it again
     * before starting.
     */
    public static FeedData feed;
    private CircleImageView ivProfile;
    private TextView tvName, tvTime, tvTitle, tvDescription, tvComment;
    private CustomTextView tvDistance, tvTimeActvityDetail, tvAvgSpeed, tvElevationGain, tvCalories, tvCommentsCount;
    private LikeView lvLikeView;
    private Button ivFlag;
    /**
     * Number of pager pages: 1 until a detail response with a non-empty speed list sets it to 3.
     * It is read only when an adapter is constructed.
     */
    private int count = 1;
    /**
     * Guard that lets setViewPagerHeight resize the pager once per activity instance.
     */
    private boolean isHeightSet = false;
    private PostCommentAdapter postCommentAdpter;
    private CircleImageView ivCommentProfile;
    /**
     * Detail payload from getActivityDetails. It stays null until a 200 response arrives, and the
     * elevation and speed pages serialize it.
     */
    private ActivityDetailData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_details);
        // Registered here and unregistered in onDestroy, so onEvent can fire for the whole
        // lifetime, including while paused.
        EventBus.getDefault().register(this);
        enableBackButton();
        initViews();
        initListener();
        isClubPost = getIntent().getBooleanExtra(EXTRA_IS_CLUBPOST, false);
        // A null static feed makes the next line throw; the exception is only printed, and
        // initValues later finishes the screen because it finds feed null.
        try {
            // Only non-manual activities request details. For manual ones count stays 1, so the
            // pager shows only the map page and the tabs are never set up for more.
            if (!feed.getActivityManual()) {
                getActivityDetails(feed.getActivityId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are shown the login prompt instead of the comment list.
                if (GuestLoginUtility.isLoggedInAndShowLogin(WorkOutDetailActivity.this)) {
                    //call comment list
                    Intent intent = new Intent(WorkOutDetailActivity.this, CommentListActivity.class);
                    // The static hand-off is assigned before startActivity so the new screen can
                    // read it when it is created.
                    CommentListActivity.feed = feed;
                    startActivity(intent);
                }
            }
        });
        // Only a click while the first (map) page is current opens the photo screen; clicks on
        // other pages do nothing.
        pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pager.getCurrentItem() == 0) {
                    Intent intent = new Intent(WorkOutDetailActivity.this, WorkOutPhotoDetailActivity.class);
                    WorkOutPhotoDetailActivity.feed = feed;
                    startActivity(intent);
                }
            }
        });

        llprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Because && short-circuits, the stored user id is parsed only for logged-in
                // users; tapping your own name does nothing.
                if (GuestLoginUtility.isLoggedInAndShowLogin(WorkOutDetailActivity.this) && feed.getUserId() != Integer.parseInt(RealmUtils.getInstance().getUserId())) {
                    // The numeric user id is passed as a string by concatenation, e.g. 42 becomes
                    // "42".
                    Intent intent = ProfileActivity.getIntent(getApplicationContext(), false, feed.getUserId() + "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Chooses a viewer by image count: exactly one image opens full screen at position 0, two or
     * more open the photo screen through its static feed, and zero images do nothing.
     */
    public void callWorkOutDetailPhotoActivity() {
        if (feed.getActivityImages().size() == 1) {
            Intent intent = new Intent(WorkOutDetailActivity.this, ImageFullScreenActivity.class);
            intent.putStringArrayListExtra("EXTRA_IMAGE_ARRAY_LIST", FeedUtils.buildImageListForActivity(feed.getActivityImages()));
            intent.putExtra("ITEM_POSITION_IN_VIEW_PAGER", 0);
            startActivity(intent);
        } else if (feed.getActivityImages().size() > 1) {
            Intent intent = new Intent(WorkOutDetailActivity.this, WorkOutPhotoDetailActivity.class);
            WorkOutPhotoDetailActivity.feed = feed;
            startActivity(intent);
        }
    }

    /**
     * A non-empty map image takes priority and opens the track map with the activity id and detail
     * type 0. Without one, it falls back to the same image-count rules as
     * callWorkOutDetailPhotoActivity.
     */
    public void showMapDetailActivity() {
        // The null check comes first so equals is never called on a null map image.
        if (feed.getMapImage() != null && !feed.getMapImage().equals("")) {
            Intent intent = new Intent(WorkOutDetailActivity.this, TrackMapDetailActivity.class);
            intent.putExtra("tag_track_id", feed.getActivityId());
            intent.putExtra("tag_map_detail_type", 0);
            startActivity(intent);
        } else if (feed.getActivityImages().size() == 1) {
            Intent intent = new Intent(WorkOutDetailActivity.this, ImageFullScreenActivity.class);
            intent.putStringArrayListExtra("EXTRA_IMAGE_ARRAY_LIST", FeedUtils.buildImageListForActivity(feed.getActivityImages()));
            intent.putExtra("ITEM_POSITION_IN_VIEW_PAGER", 0);
            startActivity(intent);
        } else if (feed.getActivityImages().size() > 1) {
            Intent intent = new Intent(WorkOutDetailActivity.this, WorkOutPhotoDetailActivity.class);
            WorkOutPhotoDetailActivity.feed = feed;
            startActivity(intent);
        }
    }

    /**
     * Sends the current user's id and the message against this feed's id. On success it marks the
     * shared feed as reported and disables the flag button.
     */
    private void reportAbuseService(String message) {
        showProgress();
        ReportAbuseRequest request = new ReportAbuseRequest();
        request.setUserID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
        request.setDescription(message);

        Callback<ServiceResult> callback = new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                dismissProgress();
                // In Retrofit, body() is null for non-2xx HTTP responses, so both that case and a
                // non-200 result code leave the reported state unchanged.
                if (response.body() != null && response.body().getResult() == 200) {
                    feed.setAmIReportedAbuse(true);
                    ivFlag.setEnabled(!feed.getAmIReportedAbuse());
                }
            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };
        ApiManager.getApi().getService().reportAbuse(feed.getFeedId(), request).enqueue(callback);
    }


    /**
     * Builds a new adapter on each call because the adapter copies count when it is constructed; a
     * new instance is the only way the page count can change. setupWithViewPager then rebuilds the
     * tab dots from the pager.
     */
    private void setPagerAdapter() {
        pagerAdapter = new FeedActivityDetailsPagerAdapter(getSupportFragmentManager(), count);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Views are refilled from feed on every resume, so they show whatever the shared feed
        // object holds at that moment. Pager setup errors are only logged.
        initValues();
        try {
            setPagerAdapter();
        } catch (Exception e) {
            Log.d(TAG, "onResume: ");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Logged-in users get the edit menu; guests get the empty menu, so no edit or delete
        // action appears for them.
        if (GuestLoginUtility.isLoggedIn()) {
            if (!GuestLoginUtility.isLoggedIn()) {
                return false;
            }
            getMenuInflater().inflate(R.menu.menu_edit_activity, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_empty, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
      // Opens the options sheet with the shared feed and a source tag string passed exactly as
      // written.
      if (item.getItemId() == R.id.actionEditDelete) {
          FeedOptionsBottomSheetDialogFragment fragmentDialog = FeedOptionsBottomSheetDialogFragment.newInstance(feed, " FROM_ACTIVITY_DEATAIL");
          fragmentDialog.show(getSupportFragmentManager(), "example");
      }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the positive button leads to deletion; the negative button just closes the dialog.
     */
    private void showDeleteConfirmation() {
        CustomDialogBox.showDialog(this,
                getString(R.string.txt_activity_confirm_delete_activity),
                getString(R.string.txt_general_delete),
                getString(R.string.txt_general_cancel),
                new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        deleteAcivity();
                    }

                    @Override
                    public void negativeClick() {

                    }
                });

    }

    /**
     * Deletes by activity id. A 200 result sets FeedsActivity.updateYouFeed to 2 and closes this
     * screen; any other outcome shows a retry toast and keeps the screen open.
     */
    private void deleteAcivity() {
        showProgress();
        Callback<ServiceResult> callback = new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                dismissProgress();
                if (response.body() != null && response.body().getResult() == 200) {
                    // The static flag is assigned before finish(), so it is already set when this
                    // screen closes.
                    FeedsActivity.updateYouFeed = 2;
                    finish();
                } else {
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };
        ApiManager.getApi().getService().deleteActivity(feed.getActivityId()).enqueue(callback);
    }

    /**
     * Installs the layout's toolbar as the support action bar, so the options menu appears there,
     * and replaces the default title with the custom title view. The back icon uses normal back
     * handling.
     */
    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView backButton = findViewById(R.id.ivBack);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_activity));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Must run before initListener and initValues, because both dereference the fields assigned
     * here.
     */
    private void initViews() {
        tabLayout = findViewById(R.id.tabIndicator);
        ivProfile = findViewById(R.id.ivProfile);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        ivFlag = findViewById(R.id.ivFlag);

        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);
        pager = findViewById(R.id.rideViewPager);
        lvLikeView = findViewById(R.id.lvLikeView);
        llComments = findViewById(R.id.llComments);
        tvCommentsCount = findViewById(R.id.tvCommentsCount);
        llprofile = findViewById(R.id.llprofilename);

        tvComment = findViewById(R.id.tvComment);
        llAddComment = findViewById(R.id.llAddComment);
        ivCommentProfile = findViewById(R.id.ivCommentProfile);
        tvDistance = findViewById(R.id.tvRideDistance);
        tvTimeActvityDetail = findViewById(R.id.tvRideTime);
        tvAvgSpeed = findViewById(R.id.tvRideAvgSpeed);
        tvElevationGain = findViewById(R.id.tvRideElevationGain);
        tvCalories = findViewById(R.id.tvRideCalories);
    }


    /**
     * Fills the header, stats and comment area from the static feed. With no feed there is nothing
     * to show, so the screen finishes.
     */
    private void initValues() {
        if (feed != null) {
            // The report button is hidden each time values are filled, so reportAbuseService has
            // no visible trigger in this screen.
            ivFlag.setVisibility(View.GONE);
            try {
                // Image loading errors are caught so the remaining fields are still filled; the
                // placeholder shows while the image loads.
                Glide.with(getApplicationContext()).load(feed.getProfileUrl()).asBitmap().placeholder(R.drawable.ic_user_placeholder).into(ivProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvName.setText(feed.getName());
            try {
                // Date formatting errors are caught so a bad upload date leaves only the time
                // label empty.
                FeedTimeDisplayUtils.singleTextView(tvTime, DateUtils.formatToYesterdayOrToday(feed.getUploadDate()),feed.isWasLive());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Utils.setTitleAndDesc(tvTitle, feed.getTitle());
            Utils.setTitleAndDesc(tvDescription, feed.getDescription());

            // Two decimals in the default locale, e.g. 12.3456 gives "12.35 km"; some locales use
            // a comma as the decimal separator.
            tvDistance.setText(String.format("%.2f", feed.getDistance()) + " km");
            tvTimeActvityDetail.setText(feed.getTimeTaken() + "");
            tvAvgSpeed.setText(String.format("%.2f", feed.getAverageSpeed()) + " km/h");
            tvElevationGain.setText(String.format("%.2f", feed.getElevationGain()) + " m");
            tvCalories.setText(String.format("%.2f", feed.getCalories()) + " CAL");

            // The cast drops any fraction before conversion, e.g. 125.9 becomes 125, and the
            // converted text replaces the raw value set just above.
            String time = Utils.timeConversion((int) feed.getTimeTaken(), false, this);
            tvTimeActvityDetail.setText(time);
            CommentUtils.setSingleComment(tvComment, feed.getCommentedUsers());
            CommentUtils.setCommentView(tvCommentsCount, feed.getCommentCount());
            // Guests keep an empty URL. Logged-in users get the first stored profile's picture, so
            // at least one stored profile is assumed.
            String url = "";
            if (GuestLoginUtility.isLoggedIn()) {
                url = RealmUtils.getInstance().getUserProfiles().get(0).getProfileUrl();
            }
            Glide.with(ivCommentProfile.getContext()).load(url).asBitmap().placeholder(R.drawable.ic_user_placeholder).into(ivCommentProfile);
            setLikeAndCommentValues();
        } else {
            finish();
        }
    }

    /**
     * Binds the like counter, liked state and the three click handlers to the current feed. It is
     * re-run on every resume through initValues.
     */
    private void setLikeAndCommentValues() {
        lvLikeView.setLikeImages(feed.getLikedUserInfo(), feed.getLikeCount());
        lvLikeView.setLiked(feed.getAmILiking());
        lvLikeView.setOnLikeFeed(new TouchListeners() {
            @Override
            public void onClick(int type) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(WorkOutDetailActivity.this)) {
                    // The choice between like and dislike comes from the view's current liked
                    // state, not from the feed's flag.
                    if (!lvLikeView.isLiked()) {
                        likePostService(feed, lvLikeView);
                    } else {
                        disLikePostService(feed, lvLikeView);
                    }
                }
            }
        });
        // Tapping the like view itself, as opposed to its like action, opens the list of users who
        // liked this feed.
        lvLikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(WorkOutDetailActivity.this)) {

                    Intent intent = new Intent(WorkOutDetailActivity.this, LikedUserListActivity.class);
                    intent.putExtra("ae.welrivel.cycling.likeduserlistactivity.feedid", feed.getFeedId());
                    startActivity(intent);
                }
            }
        });
        llAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddCommentBottomSheetFragment add = AddCommentBottomSheetFragment.getInstance(feed);
                add.show(WorkOutDetailActivity.this.getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        });
    }

    /**
     * Removes the like using the feed id and the stored like id, so model.getLikeId() must be set,
     * either from the server data or from an earlier like. On success the view is updated with
     * liked false and an empty like id.
     */
    private void disLikePostService(FeedData model, LikeView lvLikeView) {
        showProgress();
        Callback<DisLikeResponse> callback = new Callback<DisLikeResponse>() {
            @Override
            public void onResponse(Call<DisLikeResponse> call, retrofit2.Response<DisLikeResponse> response) {
                dismissProgress();
                if (response.body() != null && response.body().getResult() == 200) {
                    LikeUiUtil.updateValues(false, model, lvLikeView, "");
                } else {
                    // A body with a non-200 result shows the server's reason; a missing body falls
                    // back to the generic retry message.
                    Utils.showToast(getApplicationContext(), response.body() != null ? response.body().getReason().toString() : getString(R.string.txt_general_unxptderr_retry));
                }
            }

            @Override
            public void onFailure(Call<DisLikeResponse> call, Throwable t) {
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };
        ApiManager.getApi().getService().disLikeActivity(model.getFeedId(), model.getLikeId().getId()).enqueue(callback);
    }

    /**
     * Posts a like stamped with the current date and the stored user id. On success the returned
     * like id goes to LikeUiUtil together with the model and view, which gives a later dislike an
     * id to send.
     */
    private void likePostService(FeedData model, LikeView lvLikeView) {
        showProgress();
        LikeRequest request = new LikeRequest();
        request.setLikedDate(DateUtils.getCurrentDate());
        request.setUserID(RealmUtils.getInstance().getUserId());
        Callback<LikeResponse> callback = new Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, retrofit2.Response<LikeResponse> response) {
                dismissProgress();
                if (response.body() != null && response.body().getResult() == 200) {
                    LikeUiUtil.updateValues(true, model, lvLikeView, response.body().getLikeId());
                } else {
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            }

            @Override
            public void onFailure(Call<LikeResponse> call, Throwable t) {
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };
        ApiManager.getApi().getService().likeActivity(model.getFeedId(), request).enqueue(callback);
    }

    /**
     * Logged-in users and guests call different endpoints with the same callback, so the rest of
     * the flow is identical for both.
     */
    private void getActivityDetails(String activityRideId) {
        showProgress();
        Callback<ActivityDetailResponse> callback = new Callback<ActivityDetailResponse>() {
            @Override
            public void onResponse(Call<ActivityDetailResponse> call, Response<ActivityDetailResponse> response) {
                dismissProgress();
                if (response.body() != null && response.body().getResult() == 200) {
                    dismissProgress();
                    data = response.body().getData();
                    // Speed samples decide the page count. An empty list hides the tabs and keeps
                    // count at 1; any samples show the tabs and move to 3 pages.
                    if (data.getSpeedList().size() > 0) {
                        tabLayout.setVisibility(View.VISIBLE);
                        Log.d(TAG, "onResponse: ");
                        count = 3;
                        // The pager is rebuilt so that the count of 3 takes effect; the new pages
                        // read data, which is already assigned above.
                        setPagerAdapter();
                    } else {
                        tabLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityDetailResponse> call, Throwable t) {
                dismissProgress();
            }
        };
        if (GuestLoginUtility.isLoggedIn()) {
            ApiManager.getApi().getService().getActivityDetails(activityRideId).enqueue(callback);
        } else {
            ApiManager.getApi().getService().getGuestActivityDetails(activityRideId).enqueue(callback);
        }
    }


    @Override
    public void setViewPagerHeight(int height) {
        // Only the first reported height is applied to the pager
        if (!isHeightSet) {
            // Flips the guard to true, so any later heights are ignored.
            isHeightSet = !isHeightSet;
            // The height is applied as a pixel value in LinearLayout parameters, so the pager's
            // parent must be a LinearLayout for these parameters to work.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            pager.setLayoutParams(params);
        }

    }

    /**
     * Creates pages only on request and, as a FragmentStatePagerAdapter, may destroy and re-create
     * off-screen pages from saved state.
     */
    private class FeedActivityDetailsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Fixed for the adapter's lifetime; it shadows the activity field of the same name, whose
         * value is copied in at construction.
         */
        private int count;

        public FeedActivityDetailsPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            Log.d(TAG, "getItem: " + position);
            switch (position) {
                case 0:
                    // Each page gets a JSON snapshot taken when the page is created: the map page
                    // gets feed, and the elevation and speed pages get data. Later changes reach a
                    // page only when it is re-created.
                    return ActiVityDetailMapFragment.newInstance(new Gson().toJson(feed));
                case 1:
                    return ActiVityDetailElavationFragment.newInstance(new Gson().toJson(data));
                case 2:
                    return ActiVityDetailSpeedFragment.newInstance(new Gson().toJson(data));
                default:
                    // With count limited to 1 or 3, positions above 2 are never requested.
                    return new ActiVityDetailMapFragment();
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed, so
            // notifyDataSetChanged re-creates all pages.
            return POSITION_NONE;
        }
    }

    /**
     * Builds the launch Intent with only the club flag. Callers must still assign the static feed
     * before starting the activity.
     */
    public static Intent getIntent(Context context, boolean isClubPost) {
        Intent intent = new Intent(context, WorkOutDetailActivity.class);
        intent.putExtra(EXTRA_IS_CLUBPOST, isClubPost);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static feed so the finished screen no longer holds it. Any screen reusing
        // this class must set it again. A screen rebuilt after a configuration change still reads
        // it.
        if (!isChangingConfigurations()) {
            feed = null;
        }
        // Matches the register call in onCreate, so the destroyed instance stops receiving delete
        // events.
        EventBus.getDefault().unregister(this);
        Runtime.getRuntime().gc();
    }

    /**
     * Uses EventBus's default posting thread mode, so a post must come from the main thread for
     * the dialog to be shown safely.
     */
    @Subscribe
    public void onEvent(Events.DeleteActivityOrPost post) {
        showDeleteConfirmation();
    }

}
