/*
 * Lets the user compose a post with a title, a description and any picked images, for either their
 * own feed or the current club. Pick results from Matisse are turned into file paths in
 * ImagePaths, which the horizontal adapter shows and the upload reads. Posts with images, and
 * every club post, go out as a background multipart upload; its outcome comes back through the
 * SingleUploadBroadcastReceiver delegate callbacks. Personal posts without images use a Retrofit
 * call. The receiver is registered in onCreate and unregistered in onDestroy. Every exit, whether
 * the back arrow, the system Back key or home, goes through a discard confirmation.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.Adapter.AddImageListener;
import ae.welrivel.cycling.DeviceActivity.Adapter.AddPhotoAdapter;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Response.AddPostResponse;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SessionManager;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for add user images/posts.
 */
public class ActivityAddPhoto extends BaseActivity implements SingleUploadBroadcastReceiver.Delegate {
    private static final int PERMISSIONS_REQUEST_CODE = 1;

    private static final String EXTRA_IS_CLUBPOST = "EXTRA_IS_CLUBPOST";
    AddPhotoAdapter addPhotoAdapter;
    RecyclerView rvAddPhoto;
    private Toolbar toolbar;
    TextInputEditText tvPostTitle, tvPostDescription;
    private CustomTextView toolbarTitle;
    private boolean isClubPost;
    ProgressDialog progressDialog;
    LinearLayout llAddEditPost;
    String tag;
    static private String TAG = "ACTIVITY_ADD_PHOTO";

    /**
     * Each call creates a new dialog. dismissProgress closes only the latest one, so the two calls
     * must pair up, with show first.
     */
    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.txt_general_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Camera and storage access; once onRequestPermissionsResult sees all of them granted, it
     * opens the image picker.
     */
    String[] permissionsRequired = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    ArrayList<String> ImagePaths;
    private AndroidPermissions mPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);
        // Registered before any upload can start, so broadcasts for an upload begun on this screen
        // reach the delegate methods below.
        uploadReceiver.register(this);

        getIntent();

        // The post type must be read before enableBackButton and TypeOfProcess, since both switch
        // on it. getIntent(Context, boolean) always sets it to "ADD_POST".
        tag = getIntent().getExtras().getString("TYPE_OF_POST");


        isClubPost = getIntent().getBooleanExtra(EXTRA_IS_CLUBPOST, false);
        mPermissions = new AndroidPermissions(this, permissionsRequired);

        ImagePaths = new ArrayList<>();

        enableBackButton();


        rvAddPhoto = findViewById(R.id.rvAddPhotos);
        tvPostTitle = findViewById(R.id.tvPostTitle);
        tvPostDescription = findViewById(R.id.tvPostDescription);
        llAddEditPost = findViewById(R.id.llAddEditPost);

        initListeners();
        setRecycleView();
        TypeOfProcess(tag);

    }

    /**
     * The ImagePaths index that an INTENT_REQUEST_CHANGE_IMAGES result overwrites.
     */
    int Position;

    private void setRecycleView() {
        rvAddPhoto.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAddPhoto.setNestedScrollingEnabled(false);
        // The adapter's add tile opens the picker. Removing edits ImagePaths, the same list the
        // upload later reads, then refreshes the row.
        addPhotoAdapter = new AddPhotoAdapter(getApplicationContext(), ImagePaths, 0, R.drawable.icon_add_photo_red, new AddImageListener() {
            @Override
            public void addImage() {
                showPicker();
            }

            @Override
            public void removeImage(int pos) {
                ImagePaths.remove(pos);
                addPhotoAdapter.notifyDataSetChanged();
            }
        });
        rvAddPhoto.setAdapter(addPhotoAdapter);

    }

    private void showPicker() {
        // Allows images only and at most five per pick, with camera capture off. Each pick appends
        // to ImagePaths, so two picks of five leave ten paths. The result arrives in
        // onActivityResult under INTENT_REQUEST_GET_IMAGES.
        Matisse.from(ActivityAddPhoto.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(5)

                .imageEngine(new GlideEngine())
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(INTENT_REQUEST_GET_IMAGES);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Club posts always go through the multipart club endpoint, even with no images.
            // Personal posts with at least one image use the feed multipart endpoint. With no
            // images, an empty title and empty description only raise a toast. Otherwise
            // addUserPostWithOutImages runs, and it needs both fields: for example, title "Ride"
            // with an empty description passes the toast check but is stopped by
            // validatePostTitle.
            case R.id.action_post:
                if (!isClubPost) {
                    switch (tag) {
                        case "ADD_POST":
                            if (!isClubPost) {
                                if (ImagePaths.size() > 0) {
                                    addUserPostWithImages(ImagePaths, ApiManager.API_URL + "FeedWriter/api/FeedWrite/adduserpost");

                                } else if (tvPostTitle.getText().toString().isEmpty() && tvPostDescription
                                        .getText()
                                        .toString()
                                        .isEmpty()) {
                                    Toast.makeText(this, "Please add something", Toast.LENGTH_LONG).show();
                                } else {
                                    addUserPostWithOutImages();
                                }
                            } else {
                                addUserPostWithImages(ImagePaths, ApiManager.API_URL + "ClubPostReaderWriter/api/ClubPostWriter/addclubpost");
                            }


                            break;
                        default:
                            Log.d(TAG, "TypeOfProcess: ");
                            break;
                    }
                } else {
                    addUserPostWithImages(ImagePaths, ApiManager.API_URL + "ClubPostReaderWriter/api/ClubPostWriter/addclubpost");
                }
                return true;
        }
        // Returning false leaves menu items not handled here to the framework.
        return false;
    }

    /**
     * Shows the title and description fields for club posts and for "ADD_POST". Any other tag only
     * logs and keeps the layout's default visibility.
     */
    private void TypeOfProcess(String tag) {
        if (!isClubPost) {
            switch (tag) {
                case "ADD_POST":
                    AddPost();
                    break;
                default:
                    Log.d(TAG, "TypeOfProcess: ");
                    break;
            }
        } else {
            AddPost();
        }
    }

    private void AddPhoto() {
        llAddEditPost.setVisibility(View.GONE);
    }


    private void AddPost() {
        llAddEditPost.setVisibility(View.VISIBLE);

    }

    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    private static final int INTENT_REQUEST_CHANGE_IMAGES = 14;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "onActivityResult: reqcode:" + requestCode + "  resltcode:" + resultCode);
        // -1 is Activity.RESULT_OK, so a cancelled picker leaves ImagePaths unchanged.
        if (resultCode == -1) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                for (Uri path : mSelected) {
                    Log.d("ddddddd", path.getPath());

                    if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                        // Matisse returns content Uris. PathUtils turns each into a filesystem
                        // path, which the multipart request uploads by path.
                        ImagePaths.add(PathUtils.getPath(this, path));

                    }

                }
                if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                    addPhotoAdapter.notifyDataSetChanged();
                }
                // A change request replaces only the entry at Position, and only with the first
                // selected image.
                if (requestCode == INTENT_REQUEST_CHANGE_IMAGES) {
                    ImagePaths.set(Position, PathUtils.getPath(this, mSelected.get(0)));
                    addPhotoAdapter.notifyDataSetChanged();
                }
            }
        }


    }

    /**
     * This function to add user post with images
     *
     * @param imagePaths Paths of images to upload
     * @param url        for upload
     */
    public void addUserPostWithImages(List<String> imagePaths, String url) {

        // Only the title is required here, so an image post may have an empty description.
        if (validatePostImage()) {
            try {
                showProgress();
                // The random id is given to both the request and the receiver, so the receiver can
                // match broadcasts from this request.
                String uploadId = UUID.randomUUID().toString();

                //Creating a multi part request
                MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(this, uploadId, url);

                //Adding the file to upload

                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);
                for (String path : imagePaths) {
                    // Every image goes under the same part name, which differs between personal
                    // and club posts.
                    multipartUploadRequest.addFileToUpload(path, !isClubPost ? "userPostImages" : "clubPostImages");


                }
                if (!isClubPost) {
                    multipartUploadRequest

                            .addParameter("userID", RealmUtils.getInstance().getUserId())
                            .addParameter("userPostTitle", tvPostTitle.getText().toString())
                            .addParameter("userPostDescription", tvPostDescription
                                    .getText()
                                    .toString())
                            .addParameter("userPostUploadDate", DateUtils.getCurrentDate())
                            .addParameter("userPostImageDescription", "")
                            .setNotificationConfig(new UploadNotificationConfig())
                            .setMaxRetries(2)
                            .startUpload();
                } else {
                    // Club uploads read the club id from SessionManager.currentClub, so a club
                    // must already be selected there.
                    multipartUploadRequest
                            .addParameter("userID", RealmUtils.getInstance().getUserId())
                            .addParameter("clubPostTitle", tvPostTitle.getText().toString())
                            .addParameter("clubPostDescription", tvPostDescription
                                    .getText()
                                    .toString())
                            .addParameter("clubPostDate", DateUtils.getCurrentDate())
                            .addParameter("clubId", SessionManager.currentClub.getClubId())
                            .setNotificationConfig(new UploadNotificationConfig())
                            .setMaxRetries(2)
                            .startUpload();
                }

            } catch (Exception exc) {
                dismissProgress();
                Toast.makeText(this, "File upload failed: " + exc.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean validatePostImage() {
        boolean isPass = true;

        if (tvPostTitle.getText().toString().equals("")) {
            tvPostTitle.setError("Cannot be empty");
            isPass = false;
        }

        return isPass;
    }

    /**
     * This Function add user post without images
     */
    public void addUserPostWithOutImages() {
        if (validatePostTitle()) {
            showProgress();
            Callback<AddPostResponse> apiCallback = new Callback<AddPostResponse>() {
                @Override
                public void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response) {
                    dismissProgress();

                    // Success requires a body whose result is 200. Anything else just closes the
                    // dialog and keeps the screen open so the user can try again.
                    if (response.body() != null && response.body().getResult() == 200) {
                        if (!isClubPost) {
                            // Sets the static flag on FeedsActivity for personal posts only, as
                            // onCompleted does.
                            FeedsActivity.updateYouFeed = 2;
                        }
                        finish();
                    }

                }

                @Override
                public void onFailure(Call<AddPostResponse> call, Throwable t) {
                    dismissProgress();
                }
            };
            // The image description is sent empty, because this path has no images.
            ApiManager.getApi().getService().addPostWithOutImage(RealmUtils.getInstance().getUserId(),
                    tvPostTitle.getText().toString()
                    , tvPostDescription.getText().toString()
                    , "", DateUtils.getCurrentDate()
            ).enqueue(apiCallback);
        }

    }

    /**
     * Stops at the first empty field, so when both are empty only the title shows an error.
     */
    private boolean validatePostTitle() {
        if (tvPostTitle.getText().toString().equals("")) {
            tvPostTitle.setError("Cannot be empty");
            return false;
        }
        if (tvPostDescription.getText().toString().equals("")) {
            tvPostDescription.setError("Cannot be empty");
            return false;
        }

        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so the finished screen stops receiving upload
        // broadcasts.
        uploadReceiver.unregister(this);
    }


    /**
     * Progress is ignored; the dialog stays up until onCompleted or onError closes it.
     */
    @Override
    public void onProgress(int progress) {

    }


    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {

    }

    @Override
    public void onError(Exception exception) {
        dismissProgress();
        Utils.showToast(this, getString(R.string.txt_general_unxptderr_retry));
    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseBody) {
        Log.d(TAG, "onCompleted: " + serverResponseBody);
        dismissProgress();
        if (!isClubPost) {
            FeedsActivity.updateYouFeed = 2;
        }
        finish();
    }

    /**
     * Built with the activity instance, so it already exists when onCreate registers it.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();

    private void enableBackButton() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);

        // The title text is set only for club posts and "ADD_POST". Other tags keep the layout's
        // default.
        if (!isClubPost) {
            switch (tag) {
                case "ADD_POST":
                    toolbarTitle.setText(getString(R.string.txt_feeds_add_post));
                    break;
                default:
                    Log.d(TAG, "TypeOfProcess: ");
                    break;
            }
        } else {
            toolbarTitle.setText(getString(R.string.txt_feeds_add_post));
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back arrow never finishes directly; it asks first, like the system Back key.
                showDiscardConfirmation();
            }
        });

    }

    private void initListeners() {

    }

    /**
     * OK finishes the activity. Cancel does nothing here, so the draft and picked images stay.
     */
    private void showDiscardConfirmation() {
        CustomDialogBox.showDialog(this, getString(R.string.txt_general_discard_changes),
                getString(R.string.button_ok), getString(R.string.txt_general_cancel),
                new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        finish();
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
    }


    /**
     * Menu home also calls onBackPressed, so every way out shows this confirmation.
     */
    @Override
    public void onBackPressed() {
        showDiscardConfirmation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("", "onRequestPermissionsResult");
        // Opens the picker only when every requested permission was granted. Otherwise it just
        // logs and the screen stays as it is.
        if (mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            showPicker();

        } else {
            Log.d("", "onRequestPermissionsResult: ");
        }
    }


    /**
     * Builds the launch intent for this screen. The post type is always "ADD_POST", and the flag
     * chooses the club or the personal feed path.
     */
    public static Intent getIntent(Context context, boolean isCLubPost) {
        Intent intent = new Intent(context, ActivityAddPhoto.class);
        intent.putExtra(EXTRA_IS_CLUBPOST, isCLubPost);
        intent.putExtra("TYPE_OF_POST", "ADD_POST");
        return intent;
    }
}
