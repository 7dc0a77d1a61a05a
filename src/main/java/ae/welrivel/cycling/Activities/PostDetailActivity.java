/*
 * Shows one post, taken from the static feed field that the caller must set before starting the
 * screen. onCreate binds the views and listeners once, and onResume refills every view from feed
 * on each return, so changes that other screens make to the same object show up. Like, dislike,
 * report and delete requests go through ApiManager with Retrofit callbacks, and the isClubPost
 * extra picks the club or regular endpoint for each call. The activity is registered on the
 * default EventBus from onCreate until onDestroy, where edit and delete events arrive, and
 * onDestroy also clears feed.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.ImageClickListener;
import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.PostAdapter;
import ae.welrivel.cycling.comment.AddCommentBottomSheetFragment;
import ae.welrivel.cycling.comment.CommentUtils;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.fragments.Dialog.FeedOptionsBottomSheetDialogFragment;
import ae.welrivel.cycling.fragments.FeedClubFragment;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Photo;
import ae.welrivel.cycling.models.Requests.LikeRequest;
import ae.welrivel.cycling.models.Requests.ReportAbuseRequest;
import ae.welrivel.cycling.models.Response.ClubListResponse;
import ae.welrivel.cycling.models.Response.DisLikeResponse;
import ae.welrivel.cycling.models.Response.LikeResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.profile.UserProfile;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.FeedTimeDisplayUtils;
import ae.welrivel.cycling.utils.LikeUiUtil;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.LikeView;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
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

import io.realm.RealmList;

import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDetailActivity extends BaseActivity {

    public static final String TAG = "ActvtyPostDetail";

    /**
     * The post on display, passed by reference rather than through the intent. onResume closes the
     * screen when it is null, and onDestroy resets it. The same object is handed to
     * CommentListActivity.feed and EditPostActivity.feed.
     */
    public static FeedData feed;

    /**
     * Intent key for the club flag. The string value differs from the constant's name, and it is
     * the string that callers must match. It is also forwarded unchanged to EditPostActivity.
     */
    public static final String EXTRA_IS_CLUBPOSTS_DETAIL = "EXTRA_IS_CLUBPOST_DETAIL";
    /**
     * Chooses club endpoints over regular ones for every request, and is forwarded to the comment
     * list, liked-user list and edit screens.
     */
    private boolean isClubPost;

    private CircleImageView ivProfile;

    private TextView tvName;

    private TextView tvTime;

    private Button ivFlag;

    private TextView tvTitle;

    private TextView tvDescription;

    private LikeView lvLikeView;

    private LinearLayout llComments;

    private RecyclerView rvPostImages;

    private PostAdapter postAdpter;

    private CustomTextView tvCommentsCount;

    private LinearLayout llprofile;

    private TextView tvComment;

    private LinearLayout llAddComment;

    private CircleImageView ivCommentProfile;

    private Toolbar toolbar;

    private CustomTextView toolbarTitle;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before any findViewById, and initViews must
        // run before initListener because the listeners attach to the fields it fills. Values are
        // not set here but in onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_post);
        EventBus.getDefault().register(this);
        isClubPost=getIntent().getBooleanExtra(EXTRA_IS_CLUBPOSTS_DETAIL,false);
        enableBackButton();
        initViews();
        initListener();
    }

    private void initListener() {
        llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(GuestLoginUtility.isLoggedInAndShowLogin(PostDetailActivity.this)) {
                    Intent intent = new Intent(PostDetailActivity.this, CommentListActivity.class);
                    // The comment list gets the club flag under its own key, and it gets the post
                    // through its static field rather than as an extra.
                    intent.putExtra("EXTRA_IS_CLUBPOST", isClubPost);
                    CommentListActivity.feed = feed;
                    startActivity(intent);
                }
            }
        });
        llprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(PostDetailActivity.this)) {
                    // Only another user's profile is opened; tapping your own name does nothing.
                    // The stored id is a string parsed to int, so a non-numeric stored id would
                    // throw NumberFormatException here.
                    if(feed.getUserId() != Integer.parseInt(RealmUtils.getInstance().getUserId())){
                        Intent  intent = ProfileActivity.getIntent(getApplicationContext(), false, feed.getUserId().toString());
                        startActivity(intent);
                    }
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repopulating on every resume picks up likes, comments or edits made to the shared feed
        // object while other screens were on top.
        initValues();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Logged-in users get the edit/delete menu; guests get an empty one.
        if(GuestLoginUtility.isLoggedIn()) {
            getMenuInflater().inflate(R.menu.menu_edit_post, menu);
        }else {
            getMenuInflater().inflate(R.menu.menu_empty, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The bottom sheet gets the same feed object. Edit and delete are carried out by the
        // onEvent methods below once the matching events are posted.
        if (id == R.id.actionEditDelete) {
            FeedOptionsBottomSheetDialogFragment addPhotoBottomDialogFragment =
                    FeedOptionsBottomSheetDialogFragment.newInstance(feed, " FROM_POST_DEATAIL");
            addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                    "example");
            }
        // Super is still called, so items other than edit/delete keep their default handling.
        return super.onOptionsItemSelected(item);
    }



    //methods for enabling back button

    private void enableBackButton() {
        // The built-in title is turned off so that only the custom toolbarTitle text shows, and
        // the ivBack image stands in for the up button.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView upBtn = (ImageView) findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_photo_post));
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void initViews() {
        ivProfile = (CircleImageView)findViewById(R.id.ivProfile);
        tvName = (TextView)findViewById(R.id.tvName);
        tvTime = (TextView)findViewById(R.id.tvTime);
        ivFlag = (Button)findViewById(R.id.ivFlag);
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        lvLikeView = (LikeView)findViewById(R.id.lvLikeView);
        llComments = (LinearLayout) findViewById(R.id.llComments);
        tvCommentsCount = (CustomTextView) findViewById(R.id.tvCommentsCount);
        rvPostImages = (RecyclerView)findViewById(R.id.rvPost);
        llprofile=(LinearLayout)findViewById(R.id.llprofilename);
        tvComment=(TextView)findViewById(R.id.tvComment);
        llAddComment=(LinearLayout)findViewById(R.id.llAddComment);
        ivCommentProfile=(CircleImageView)findViewById(R.id.ivCommentProfile);
    }

    private void initValues() {
        // The flag button is hidden on every refill, whatever state the post is in.
        ivFlag.setVisibility(View.GONE);
        // If no post is set, for example after onDestroy cleared the static field or the process
        // was restarted, the screen closes rather than showing empty views.
        if(feed!=null) {

            Glide.with(getApplicationContext()).load(feed.getProfileUrl()).asBitmap().placeholder(R.drawable.ic_user_placeholder).into(ivProfile);
            tvName.setText(feed.getName());

            try {
                // A date that fails to parse is only logged, and the time view keeps its previous
                // text.
                FeedTimeDisplayUtils.singleTextView(tvTime, DateUtils.formatToYesterdayOrToday(feed.getUploadDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Utils.setTitleAndDesc(tvTitle, feed.getTitle());
            Utils.setTitleAndDesc(tvDescription, feed.getDescription());
            CommentUtils.setSingleComment(tvComment,feed.getCommentedUsers());
            CommentUtils.setCommentView(tvCommentsCount, feed.getCommentCount());
            setLikeAndCommentValues();
            setPostImagesRecyclerView();

            // The avatar beside the add-comment box comes from the first stored profile of the
            // logged-in user. Guests pass an empty URL instead of reading the profile store.
            String url = GuestLoginUtility.isLoggedIn() ? ((UserProfile) RealmUtils.getInstance().getUserProfiles().get(0)).getProfileUrl() : "";
            Glide.with(ivCommentProfile.getContext()).load(url).asBitmap().placeholder(R.drawable.ic_user_placeholder)
                    .into(ivCommentProfile);
        } else {
            finish();
        }
    }

    private void setPostImagesRecyclerView() {
        DisplayMetrics metrics = new DisplayMetrics();
        // The screen width in pixels is passed to PostAdapter along with the photos.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int w = metrics.widthPixels;
        rvPostImages.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));
        // Nested scrolling is turned off so the photo list scrolls with the surrounding page
        // instead of on its own. A new adapter is built on every resume.
        rvPostImages.setNestedScrollingEnabled(false);
        postAdpter = new PostAdapter(getApplicationContext(), feed.getPhotos(), new ImageClickListener() {
            @Override
            public void onImageClick(int position) {
                Intent intent = new Intent(PostDetailActivity.this
                        , ImageFullScreenActivity.class);
                // The viewer gets every photo URL plus the tapped index. For example, tapping the
                // second of three photos sends three URLs and position 1.
                intent.putStringArrayListExtra("EXTRA_IMAGE_ARRAY_LIST", buildImageListForPost(feed.getPhotos()));
                intent.putExtra("ITEM_POSITION_IN_VIEW_PAGER", position);
                startActivity(intent);
            }
        }, w);
        rvPostImages.setAdapter(postAdpter);

    }

    /**
     * Copies the URLs in the same order as the photos, so the adapter position also indexes this
     * list.
     */
    private ArrayList<String> buildImageListForPost(RealmList<Photo> photos) {
        ArrayList<String> list=new ArrayList<>();
        for(Photo photo:photos){
            list.add(photo.getPhotoURL());
        }

        return list;
    }

    private void setLikeAndCommentValues() {
        lvLikeView.setLikeImages(feed.getLikedUserInfo(),feed.getLikeCount());
        lvLikeView.setLiked(feed.getAmILiking());
        lvLikeView.setOnLikeFeed(new TouchListeners() {
            @Override
            public void onClick(int index) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(PostDetailActivity.this)) {
                    // Like or dislike is chosen from the view's current state, not from feed. That
                    // state changes only when LikeUiUtil applies a successful response.
                    if (!lvLikeView.isLiked()) {
                        likePostService(feed, lvLikeView);
                    } else {
                        disLikePostService(feed, lvLikeView);
                    }
                }
            }
        });
        // A click on the like view as a whole, rather than its like trigger, opens the list of
        // users who liked the post, keyed by feed id and club flag.
        lvLikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(PostDetailActivity.this)) {

                    Intent intent = new Intent(PostDetailActivity.this, LikedUserListActivity.class);
                    intent.putExtra("ae.welrivel.cycling.likeduserlistactivity.feedid", feed.getFeedId());
                    intent.putExtra("ae.welrivel.cycling.likeduserlistactivity.isclubpost", isClubPost);
                    startActivity(intent);
                }
            }
        });
        // The comment count is set again here, repeating what initValues already did just before.
        CommentUtils.setCommentView(tvCommentsCount, feed.getCommentCount());

        llAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting comment bottom sheet
                AddCommentBottomSheetFragment addCommentBottomSheetFragment = AddCommentBottomSheetFragment.getInstance(feed);
                addCommentBottomSheetFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        });
    }

    /**
     * Sends an abuse report carrying the current user's id and the message. A body result of 200
     * marks the post as reported and disables the flag button, using the same feed object the
     * other screens share.
     */
    private void reportAbuseService(String flagMsg) {
        showProgress();
        ReportAbuseRequest request = new ReportAbuseRequest();
        request.setUserID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
        request.setDescription(flagMsg);
        Callback<ServiceResult> cb = new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                dismissProgress();
                if (response.body().getResult() == 200) {
                    feed.setAmIReportedAbuse(true);
                    ivFlag.setEnabled(!feed.getAmIReportedAbuse());
                }
            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };

        if(!isClubPost){
            ApiManager.getApi().getService().reportAbuse(feed.getFeedId(),request).enqueue(cb);
        }else{
            ApiManager.getApi().getService().clubPostReportAbuse(feed.getFeedId(),request).enqueue(cb);

        }
    }


    /**
     * Removes the current user's like by sending the post's feed id and the id of the stored like
     * record. On success, LikeUiUtil switches the view to unliked with an empty like id; otherwise
     * the server's reason is shown.
     */
    private void disLikePostService(final FeedData feedData, final LikeView likeView) {
        showProgress();
        Callback<DisLikeResponse> cb = new Callback<DisLikeResponse>() {
            @Override
            public void onResponse(Call<DisLikeResponse> call, Response<DisLikeResponse> response) {
                dismissProgress();
                if (response.body() != null && response.body().getResult() == 200) {
                    LikeUiUtil.updateValues(false, feedData, likeView, "");
                } else {
                    // The server's reason is shown when a body exists; a missing body falls back
                    // to the generic retry message.
                    Utils.showToast(getApplicationContext(), response.body() != null ? response.body().getReason().toString() : getString(R.string.txt_general_unxptderr_retry));
                }
            }

            @Override
            public void onFailure(Call<DisLikeResponse> call, Throwable t) {
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };

        if(!isClubPost){
            ApiManager.getApi().getService().disLikePost(feedData.getFeedId(), feedData.getLikeId().getId()).enqueue(cb);
        }else{
            ApiManager.getApi().getService().disLikeClubPost(feedData.getFeedId(), feedData.getLikeId().getId()).enqueue(cb);
        }

    }

    /**
     * Adds a like stamped with the current date and the user's id. On success, the like id the
     * server returns is handed to LikeUiUtil, which lets a later dislike name that record.
     */
    private void likePostService(final FeedData feedData, final LikeView likeView) {
        showProgress();
        LikeRequest request = new LikeRequest();
        request.setLikedDate(DateUtils.getCurrentDate());
        request.setUserID(RealmUtils.getInstance().getUserId());

        Callback<LikeResponse> cb = new Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                dismissProgress();
                if (response.body() != null && response.body().getResult() == 200) {
                    LikeUiUtil.updateValues(true, feedData, likeView, response.body().getLikeId());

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

        if(!isClubPost){
            ApiManager.getApi().getService().likePost(feedData.getFeedId(), request).enqueue(cb);
        }else{
            ApiManager.getApi().getService().likeClubPost(feedData.getFeedId(), request).enqueue(cb);
        }
    }

    private void showDeleteConfirmation() {
        // Only the positive button deletes the post; the negative handler does nothing.
        CustomDialogBox.showDialog(this, getString(R.string.txt_photo_delete_photo_post_confirmation),
                getString(R.string.txt_general_delete), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {

                    @Override
                    public void positiveClick() {
                        deletePost();
                    }

                    @Override
                    public void negativeClick() {

                    }

                });
    }

    /**
     * Deletes by post id rather than feed id. Unlike the like calls, success is judged by HTTP
     * status 200, not by a result field in the body.
     */
    private void deletePost() {
        showProgress();
        Callback<ClubListResponse> cb = new Callback<ClubListResponse>() {
            @Override
            public void onResponse(Call<ClubListResponse> call, Response<ClubListResponse> response) {
                dismissProgress();
                if (response.code() == 200) {
                    if (!isClubPost) {
                        // Static refresh flags tell the list screens to reload: 2 for the personal
                        // feed, 1 for the club feed. The screen then closes.
                        FeedsActivity.updateYouFeed = 2;

                    } else {
                        FeedClubFragment.updateFeed = 1;
                    }
                    finish();
                } else {
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            }

            @Override
            public void onFailure(Call<ClubListResponse> call, Throwable t) {
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };

        if(!isClubPost){
            ApiManager.getApi().getService().deletePost(feed.getPostId()).enqueue(cb);
        }else {
            ApiManager.getApi().getService().deleteClubPost(feed.getPostId()).enqueue(cb);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static post means a later launch that doesn't set it again will finish at
        // once. Unregistering pairs with the register call in onCreate.
        feed = null;
        EventBus.getDefault().unregister(this);
        Runtime.getRuntime().gc();
    }

    @Subscribe
    public void onEvent(Events.DeleteActivityOrPost deleteActivityOrPost) {
        showDeleteConfirmation();
    }

    @Subscribe
    public void onEvent(Events.EditPost EditPost) {
        Intent intent = new Intent(this, EditPostActivity.class);
        intent.putExtra(EXTRA_IS_CLUBPOSTS_DETAIL,isClubPost);
        // The editor gets the same feed object and the club flag. Because onResume redraws
        // everything, edits appear here on return.
        EditPostActivity.feed = feed;
        startActivity(intent);
    }

}
