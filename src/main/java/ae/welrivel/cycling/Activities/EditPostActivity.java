/*
 * Lets the user edit the title, description and photos of an existing post held in the static feed
 * field. imagePaths lists the post's stored photo URLs first, followed by local paths of newly
 * picked images, so comparing an index with feed.getPhotos().size() tells stored photos from new
 * ones. Saving either sends a Retrofit request or starts a multipart background upload whose
 * result comes back through the SingleUploadBroadcastReceiver delegate methods. Each successful
 * save copies the server's title, description and photos into feed, sets
 * FeedsActivity.updateYouFeed to 2 and finishes; deleting a stored photo asks the server first and
 * then removes it from both lists.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.Adapter.AddImageListener;
import ae.welrivel.cycling.DeviceActivity.Adapter.AddPhotoAdapter;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.ActivityImage;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Photo;
import ae.welrivel.cycling.models.Response.EditUserPostPhotoResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.club.EditClubPostResponse;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SessionManager;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the upload delegate, so onCompleted and onError receive the outcome of the multipart
 * request whose ID editPostWebServiceWithImages registers on uploadReceiver.
 */
public class EditPostActivity extends BaseActivity implements SingleUploadBroadcastReceiver.Delegate {
    /**
     * Passed to requestPermissions from the adapter's addImage callback;
     * onRequestPermissionsResult handles the answer.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Same value as the literal request code given to forResult in showPicker, and the only code
     * for which onActivityResult refreshes the adapter.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    private static final int INTENT_REQUEST_CHANGE_IMAGES = 14;
    /**
     * Registered at the end of onCreate and unregistered in onDestroy; its delegate and upload ID
     * are set again for each upload.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();
    /**
     * Must be non-null before onCreate runs, because populateValues and setPostEditRecycleView
     * read its photos straight away; onDestroy resets it to null.
     */
    public static FeedData feed;
    private LinearLayout llAddEditPost;
    private TextInputEditText tvPostTitle, tvPostDescription;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private RecyclerView rvEdit;
    private AddPhotoAdapter editPostPhotoAdapter;
    /**
     * Stored photo URLs come first, then picked local paths, so index i is a stored photo exactly
     * when i < feed.getPhotos().size().
     */
    private ArrayList<String> imagePaths;
    /**
     * Chosen from the intent extra, defaulting to false; it selects the endpoints, the form field
     * names and the response type that is parsed.
     */
    private Boolean isClubPost;
    private AndroidPermissions mPermissions;
    private int mPosition;

    /**
     * All three are checked and requested together; the picker opens only when every one is
     * granted.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_post_edit);
        imagePaths = new ArrayList<String>();
        isClubPost = getIntent().getBooleanExtra("EXTRA_IS_CLUBPOST_DETAIL", false);
        mPermissions = new AndroidPermissions(this, permissionsRequired);

        enableBackButton();
        initViews();
        initListener();
        // Runs after initViews because it writes into the title, description and RecyclerView
        // fields that initViews looks up.
        populateValues();
        uploadReceiver.register(this);
    }

    /**
     * Copies the stored URLs in the same order as feed.getPhotos(), which keeps positions in
     * imagePaths aligned with the Photo list used for deletion.
     */
    private void populateValues() {
        for (Photo photo : feed.getPhotos()) {
            imagePaths.add(photo.getPhotoURL());
        }
        llAddEditPost.setVisibility(View.VISIBLE);
        tvPostTitle.setText(feed.getTitle());
        tvPostDescription.setText(feed.getDescription());
        setPostEditRecycleView();
    }

    private void showPicker() {
        // Allows up to 10 items of any MIME type per pick; each pick is appended to imagePaths, so
        // the total can grow past 10 over repeated picks.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .maxSelectable(10)
                .imageEngine(new GlideEngine())
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(13);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save menu item opens the confirmation dialog; the event still falls through to the
        // superclass.
        if (item.getItemId() == R.id.action_post) {
            confirmSave();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing when offline, without a message. A random UUID names the upload so the receiver
     * passes only this request's events to the delegate.
     */
    private void editPostWebServiceWithImages(String webServiceUrl) {
        if (Utils.isConnectedToInternet(getApplicationContext())) {
            showProgress();
            try {
                String uploadId = UUID.randomUUID().toString();
                MultipartUploadRequest request = new MultipartUploadRequest(this, uploadId, webServiceUrl);
                // Delegate and ID are set before startUpload so the completion callback reaches
                // this activity.
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);
                // Only images added after the already uploaded photos are sent
                for (int i = 0; i < imagePaths.size(); i++) {
                    // Example: with 2 stored photos and 4 entries in imagePaths, only indices 2
                    // and 3 are attached as files.
                    if (i >= feed.getPhotos().size())
                        request.addFileToUpload(imagePaths.get(i), !isClubPost ? "userPostImages" : "clubPostImages");
                }
                // The two branches send the same values under different field names; the club
                // branch also sends the ID of SessionManager.currentClub. Both allow two retries.
                if (!isClubPost)
                    request.addParameter("userID", RealmUtils.getInstance().getUserId())
                            .addParameter("userPostId", feed.getPostId())
                            .addParameter("userPostTitle",tvPostTitle.getText().toString())
                            .addParameter("userPostDescription", tvPostDescription.getText().toString())
                            .addParameter("userPostUploadDate",feed.getUploadDate())
                            .setNotificationConfig(new UploadNotificationConfig())
                            .setMaxRetries(2)
                            .startUpload();
                else
                    request.addParameter("userID", RealmUtils.getInstance().getUserId())
                            .addParameter("clubID", SessionManager.currentClub.getClubId())
                            .addParameter("clubPostId", feed.getPostId())
                            .addParameter("clubPostTitle", tvPostTitle.getText().toString())
                            .addParameter("clubPostDescription", tvPostDescription.getText().toString())
                            .addParameter("clubPostDate", feed.getUploadDate())
                            .setNotificationConfig(new UploadNotificationConfig())
                            .setMaxRetries(2)
                            .startUpload();
            } catch (Exception exc) {
                // Catches failures while building or starting the request, so the progress
                // indicator is hidden and a retry message shown.
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        }

    }

    /**
     * Reached only for user posts, because confirmSave sends every club post through the multipart
     * path.
     */
    private void editPostWebServiceWithoutImages() {
        if (Utils.isConnectedToInternet(getApplicationContext())) {
            showProgress();
            Callback<EditUserPostPhotoResponse> callback = new Callback<EditUserPostPhotoResponse>() {
                @Override
                public void onResponse(Call<EditUserPostPhotoResponse> call, Response<EditUserPostPhotoResponse> response) {
                    dismissProgress();
                    // Success needs an HTTP success code, a body and a result field of 200;
                    // otherwise the user stays on the screen with a retry message.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() == 200) {
                        feed.setTitle(response.body().getData().getTitle());
                        feed.setDescription(response.body().getData().getPostDescription());
                        // New photos returned by the server are appended to the feed's list rather
                        // than replacing it.
                        if (response.body().getData().getPhoto() != null) {
                            RealmList<Photo> photos = feed.getPhotos();
                            for (Photo singlePhoto : response.body().getData().getPhoto()) {
                                photos.add(singlePhoto);
                            }
                            feed.setPhotos(photos);
                        }
                        FeedsActivity.updateYouFeed = 2;
                        finish();
                    } else {
                        Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                    }
                }

                @Override
                public void onFailure(Call<EditUserPostPhotoResponse> call, Throwable t) {
                    dismissProgress();
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };

            if (!isClubPost)
                ApiManager.getApi().getService().editPost(RealmUtils.getInstance().getUserId(), feed.getPostId(), tvPostDescription.getText().toString(), tvPostTitle.getText().toString(), feed.getUploadDate()).enqueue(callback);
        }
    }

    /**
     * Hides the default title and sends the custom back icon through the same discard dialog as
     * the system back button.
     */
    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_photo_edit_post));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDiscardConfirmation();
            }
        });
    }

    private void showDiscardConfirmation() {
        CustomDialogBox.showDialog(EditPostActivity.this, getString(R.string.txt_general_discard_changes), getString(R.string.txt_general_ok), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                // Calls the superclass directly because this class's onBackPressed would only show
                // the dialog again.
                EditPostActivity.super.onBackPressed();
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        showDiscardConfirmation();
    }

    private void initViews() {
        llAddEditPost = findViewById(R.id.llAddEditPost);
        tvPostTitle = findViewById(R.id.tvPostTitle);
        tvPostDescription = findViewById(R.id.tvPostDescription);
        rvEdit = findViewById(R.id.rvEdit);


    }

    private void initListener() {

    }

    /**
     * Appends every returned URI, converted to a path, whenever the result is OK; a null or empty
     * selection changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            List<Uri> changedImageUris = Matisse.obtainResult(data);
            if (changedImageUris != null) {
                if (changedImageUris.size() > 0) {
                    for (Uri changedUri : changedImageUris) {
                        imagePaths.add(PathUtils.getPath(this, changedUri));
                    }
                    // Only the picker's request code refreshes the list on screen.
                    if (requestCode == INTENT_REQUEST_GET_IMAGES)
                        editPostPhotoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Lays photos out horizontally and gives the adapter the shared path list together with the
     * count of stored photos.
     */
    private void setPostEditRecycleView() {
        rvEdit.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        rvEdit.setNestedScrollingEnabled(false);
        editPostPhotoAdapter = new AddPhotoAdapter(getApplicationContext(), imagePaths, feed.getPhotos().size(), R.drawable.ic_add_image_new, new AddImageListener() {
            @Override
            public void addImage() {
                // With permissions already granted the picker opens at once.
                if (mPermissions.checkPermissions()) {
                    showPicker();
                } else {
                    // The picker opens from onRequestPermissionsResult once they are granted.
                    mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_please_enable_permission));
                }
            }

            @Override
            public void removeImage(int position) {
                showDeleteConfirm(position);
            }
        });
        rvEdit.setAdapter(editPostPhotoAdapter);
    }

    /**
     * Positions below the stored-photo count are deleted on the server first; later positions are
     * local picks and are dropped at once. Example: with 3 stored photos, position 4 is removed
     * locally and position 1 triggers deletePostPhoto.
     */
    private void showDeleteConfirm(int position) {
        CustomDialogBox.showDialog(EditPostActivity.this, getString(R.string.txt_photo_confirm_delete_photo), getString(R.string.txt_general_ok), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                if (position < feed.getPhotos().size()) {
                    deletePostPhoto(position);
                } else {
                    imagePaths.remove(position);
                    editPostPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    /**
     * User posts use the multipart upload only when imagePaths is longer than the stored list,
     * e.g. 2 stored and 3 paths, and otherwise the plain request; club posts always use the
     * multipart endpoint, even with no new files.
     */
    private void confirmSave() {
        CustomDialogBox.showDialog(EditPostActivity.this, getString(R.string.txt_photo_save_your_changes), getString(R.string.txt_general_yes), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                if (!isClubPost) {
                    if (imagePaths.size() > feed.getPhotos().size())
                        editPostWebServiceWithImages(ApiManager.API_URL + "FeedWriter/api/FeedWrite/edituserpost");
                    else
                        editPostWebServiceWithoutImages();
                } else {
                    editPostWebServiceWithImages(ApiManager.API_URL + "ClubPostReaderWriter/api/ClubPostWriter/editclubpost");
                }
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    /**
     * position is a valid index into both feed.getPhotos() and imagePaths because stored photos
     * occupy the first entries of imagePaths.
     */
    private void deletePostPhoto(final int position) {
        if (Utils.isConnectedToInternet(getApplicationContext())) {
            showProgress();
            Callback<ServiceResult> callback = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                    dismissProgress();
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() == 200) {

                        // Both lists lose the entry at the same index only after the server
                        // confirms, keeping them aligned for later deletions.
                        RealmList<Photo> photos = feed.getPhotos();
                        photos.remove(position);
                        feed.setPhotos(photos);

                        imagePaths.remove(position);
                        FeedsActivity.updateYouFeed = 2;
                        editPostPhotoAdapter.notifyDataSetChanged();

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

            // The photo ID is read when the call is built, before any list changes; user posts
            // also send the user ID, club posts only the post and photo IDs.
            if (!isClubPost)
                ApiManager.getApi().getService().deleteSingleUserPost(RealmUtils.getInstance().getUserId(), feed.getPostId(), feed.getPhotos().get(position).getPhotoId()).enqueue(callback);
            else
                ApiManager.getApi().getService().deleteClubPostImage(feed.getPostId(), feed.getPhotos().get(position).getPhotoId()).enqueue(callback);
        }
    }

    /**
     * Unregisters the receiver and clears the static feed so a later launch needs a freshly set
     * post; it then asks the runtime to collect garbage.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadReceiver.unregister(this);
        feed = null;
        Runtime.getRuntime().gc();
    }

    @Override
    public void onError(Exception e) {
        dismissProgress();
        Utils.showToast(EditPostActivity.this, getString(R.string.txt_general_unxptderr_retry));
    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseBody) {
        dismissProgress();
        Gson gson = new Gson();
        if (!isClubPost) {
            EditUserPostPhotoResponse editPostResponse = null;
            try {
                editPostResponse = gson.fromJson(serverResponseBody, EditUserPostPhotoResponse.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (editPostResponse != null && editPostResponse.getResult() == 200) {
                feed.setTitle(editPostResponse.getData().getTitle());
                feed.setDescription(editPostResponse.getData().getPostDescription());
                if (editPostResponse.getData().getPhoto() != null) {
                    RealmList<Photo> photos = feed.getPhotos();
                    for (Photo singlePhoto : editPostResponse.getData().getPhoto()) {
                        photos.add(singlePhoto);
                    }
                    feed.setPhotos(photos);
                }
                // Same flag value and finish as the Retrofit success path.
                FeedsActivity.updateYouFeed = 2;
                finish();
            }
        } else {
            EditClubPostResponse editClubPostResponse = null;
            try {
                editClubPostResponse = gson.fromJson(serverResponseBody, EditClubPostResponse.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (editClubPostResponse != null && editClubPostResponse.getResult() == 200) {
                feed.setTitle(editClubPostResponse.getClubPost().getTitle());
                feed.setDescription(editClubPostResponse.getClubPost().getDescription());
                if (editClubPostResponse.getClubPost().getUploadedImageUrlList() != null) {
                    RealmList<Photo> photos = feed.getPhotos();
                    // Club responses return ActivityImage entries, each wrapped in a new Photo
                    // before being appended.
                    for (ActivityImage singlePhoto : editClubPostResponse.getClubPost().getUploadedImageUrlList()) {
                        photos.add(new Photo(singlePhoto));
                    }
                    feed.setPhotos(photos);
                }
                FeedsActivity.updateYouFeed = 2;
                finish();
            }
        }
    }

    /**
     * Progress events are ignored; only the progress indicator from showProgress is shown.
     */
    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {

    }

    /**
     * Arrives after the request made from addImage; the picker opens once every required
     * permission is granted, otherwise only a log entry is written.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("", "onRequestPermissionsResult");
        if (mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            showPicker();
        } else {
            Log.d("", "onRequestPermissionsResult: ");
        }

    }


}
