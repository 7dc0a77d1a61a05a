/*
 * Shows the details of one photo post held in the static feed field, which the launching screen
 * must set before starting this activity. onCreate finds the views and attaches the comment and
 * profile listeners, and onResume fills them from feed each time the screen returns. Like and
 * unlike taps go through ApiManager's service, and on success LikeUiUtil updates both the feed
 * object and the like view. Comments, the liked-users list, the profile and full-screen images
 * open in other activities. onDestroy clears feed, so every launch must supply it again.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.ImageClickListener;
import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.PostAdapter;
import ae.welrivel.cycling.comment.CommentUtils;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Requests.LikeRequest;
import ae.welrivel.cycling.models.Response.DisLikeResponse;
import ae.welrivel.cycling.models.Response.LikeResponse;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.FeedTimeDisplayUtils;
import ae.welrivel.cycling.utils.FeedUtils;
import ae.welrivel.cycling.utils.LikeUiUtil;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.LikeView;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkOutPhotoDetailActivity extends BaseActivity{

    public static final String TAG = "ActvtyPostDetail";
    private CustomTextView toolbarTitle;
    private Toolbar toolbar;

    /**
     * Shared input for every method here and for the screens launched from it; a null value makes
     * initValues finish the activity, and onDestroy resets it to null.
     */
    public static FeedData feed;

    private LinearLayout llprofile;
    private CircleImageView ivProfile;
    private TextView tvName;
    private TextView tvTime;
    private Button ivFlag;

    private TextView tvTitle;
    private TextView tvDescription;

    private LinearLayout llComments;
    private CustomTextView tvCommentsCount;
    private LikeView lvLikeView;

    private RecyclerView rvPostImages;
    private PostAdapter postAdpter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_post);
        enableBackButton();
        initViews();
        initListener();
    }



    /**
     * Both handlers first pass the guest-login check, which returns false when the user is not
     * logged in. The comment screen receives the same feed object through its own static field,
     * set just before it starts.
     */
    private void initListener(){
        llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(WorkOutPhotoDetailActivity.this)) {
                    Intent intent = new Intent(WorkOutPhotoDetailActivity.this, CommentListActivity.class);
                    CommentListActivity.feed = feed;
                    startActivity(intent);
                }
            }
        });

        llprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(WorkOutPhotoDetailActivity.this)) {
                    // The stored user id is parsed as an int to compare with the post owner, and
                    // tapping one's own name does nothing; Integer.parseInt throws
                    // NumberFormatException if the stored id is not a decimal integer.
                    if (feed.getUserId() != Integer.parseInt(RealmUtils.getInstance().getUserId())) {
                        Intent i = ProfileActivity.getIntent(getApplicationContext(), false, feed.getUserId() + "");
                        startActivity(i);
                    }
                }
            }
        });
    }

    /**
     * Values are reloaded on every resume, so coming back from the comments or liked-users screen
     * redraws from the current feed and builds a new image adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initValues();
    }

    /**
     * The default action bar title is hidden so only the custom title view shows text, and the
     * back image delegates to onBackPressed.
     */
    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView backImage = (ImageView) findViewById(R.id.ivBack);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_photo_post));

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        ivProfile = (CircleImageView) findViewById(R.id.ivProfile);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTime = (TextView) findViewById(R.id.tvTime);
        ivFlag = (Button) findViewById(R.id.ivFlag);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDescription = (TextView) findViewById(R.id.tvDescription);

        lvLikeView = (LikeView) findViewById(R.id.lvLikeView);
        llComments = (LinearLayout) findViewById(R.id.llComments);
        tvCommentsCount = (CustomTextView) findViewById(R.id.tvCommentsCount);

        rvPostImages = (RecyclerView) findViewById(R.id.rvPost);
        llprofile = (LinearLayout) findViewById(R.id.llprofilename);
    }

    /**
     * The flag button is always hidden on this screen, whatever the post is.
     */
    private void initValues() {
        if (feed != null) {
            //profile
            Glide.with(getApplicationContext()).load(feed.getProfileUrl())
                    .asBitmap()
                    .placeholder(R.drawable.ic_user_placeholder)
                    .into(ivProfile);

            tvName.setText(feed.getName());

            ivFlag.setVisibility(View.GONE);
            // If the upload date cannot be parsed, the exception is only printed and tvTime keeps
            // its earlier text.
            try {
                FeedTimeDisplayUtils.singleTextView(tvTime, DateUtils.formatToYesterdayOrToday(feed.getUploadDate()), feed.isWasLive());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Utils.setTitleAndDesc(tvTitle, feed.getTitle());
            Utils.setTitleAndDesc(tvDescription, feed.getDescription());

            setLikeAndCommentValues();

            setPostImagesRecyclerView();

        } else {
            //feed is null, can't show details
            finish();
        }
    }

    /**
     * The screen width in pixels is read before the adapter is built and passed to it, for example
     * 1080 on a 1080-pixel-wide display.
     */
    private void setPostImagesRecyclerView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        rvPostImages.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvPostImages.setNestedScrollingEnabled(false);
        postAdpter = new PostAdapter(
                getApplicationContext(),
                feed.getActivityImages(),
                0, new ImageClickListener() {
            @Override
            public void onImageClick(int pos) {
                // The viewer gets the full list of image entries built from the post's images,
                // plus the tapped index as its start position.
                Intent intent = new Intent(WorkOutPhotoDetailActivity.this, ImageFullScreenActivity.class);
                intent.putStringArrayListExtra("EXTRA_IMAGE_ARRAY_LIST", FeedUtils.buildImageListForActivity(feed.getActivityImages()));
                intent.putExtra("ITEM_POSITION_IN_VIEW_PAGER", pos);
                startActivity(intent);
            }
        }, width);
        rvPostImages.setAdapter(postAdpter);
    }


    /**
     * lvLikeView carries two handlers: the like touch toggles the like, and a plain click opens
     * the list of users who liked the post, keyed by feed id.
     */
    private void setLikeAndCommentValues() {
        lvLikeView.setLikeImages(feed.getLikedUserInfo(), feed.getLikeCount());
        lvLikeView.setLiked(feed.getAmILiking());
        lvLikeView.setOnLikeFeed(new TouchListeners() {
            @Override
            public void onClick(int pos) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(WorkOutPhotoDetailActivity.this)) {
                    // The choice between like and unlike follows the view's current state, not the
                    // feed's, so it matches what the user sees after earlier taps.
                    if (!lvLikeView.isLiked()) {
                        likePostService(feed, lvLikeView);
                    } else {
                        disLikePostService(feed, lvLikeView);
                    }
                }
            }
        });

        lvLikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(WorkOutPhotoDetailActivity.this)) {
                    Intent intent = new Intent(WorkOutPhotoDetailActivity.this, LikedUserListActivity.class);
                    intent.putExtra("ae.welrivel.cycling.likeduserlistactivity.feedid", feed.getFeedId());
                    startActivity(intent);
                }
            }
        });

        CommentUtils.setCommentView(tvCommentsCount, feed.getCommentCount());
    }

    /**
     * Progress is shown before the call and dismissed in every callback path. A null body gives a
     * generic retry toast, result 200 clears the like, and any other result shows the server's
     * reason text.
     */
    private void disLikePostService(FeedData feed, LikeView lvLikeView) {
        showProgress();
        retrofit2.Callback<DisLikeResponse> callback = new retrofit2.Callback<DisLikeResponse>() {
            @Override
            public void onResponse(Call<DisLikeResponse> call, Response<DisLikeResponse> response) {
                dismissProgress();
                if (response.body() == null) {
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                } else if (response.body().getResult() == 200) {
                    // An empty like id is passed because the like record no longer exists after a
                    // successful unlike.
                    LikeUiUtil.updateValues(false, feed, lvLikeView, "");
                } else {
                    Utils.showToast(getApplicationContext(), response.body().getReason().toString());
                }
            }

            @Override
            public void onFailure(Call<DisLikeResponse> call, Throwable t) {
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };
        // feed.getLikeId() must be non-null here, since its id names the like record to remove; it
        // is set by an earlier successful like or comes with the feed.
        ApiManager.getApi().getService().disLikeActivity(feed.getFeedId(),feed.getLikeId().getId()).enqueue(callback);
    }

    /**
     * The request carries the current date and the stored user id. Success needs both a non-null
     * body and result 200; any other outcome, including a network failure, gives the same generic
     * retry toast without a server reason.
     */
    private void likePostService(FeedData feed, LikeView lvLikeView) {
        showProgress();
        LikeRequest likeRequest = new LikeRequest();
        likeRequest.setLikedDate(DateUtils.getCurrentDate());
        likeRequest.setUserID(RealmUtils.getInstance().getUserId());

        retrofit2.Callback<LikeResponse> callback = new retrofit2.Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                dismissProgress();
                if (response.body() != null && response.body().getResult() == 200) {
                    // The returned like id is stored through LikeUiUtil so that a later unlike can
                    // name this like record.
                    LikeUiUtil.updateValues(true, feed, lvLikeView, response.body().getLikeId());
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
        ApiManager.getApi().getService().likeActivity(feed.getFeedId(), likeRequest).enqueue(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops a finished screen's post from lingering, and a new
        // launch must set feed again.
        feed = null;
        Runtime.getRuntime().gc();
    }
}
