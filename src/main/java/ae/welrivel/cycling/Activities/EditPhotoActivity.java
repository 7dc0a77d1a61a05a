/*
 * Lets the user edit an existing photo post held in the static feed field, by deleting photos it
 * already has and by adding or replacing new images. Existing photos appear in rvEdit, and each
 * deletion is confirmed, sent to the server as its own call and, on success, removed from the
 * feed's photo list. New images are picked with Matisse into imagePaths, which backs the list
 * shown in rvAddImages. Publishing uploads those images as one multipart request, and its outcome
 * comes back through the SingleUploadBroadcastReceiver delegate methods. On success the returned
 * photos are merged into the feed, FeedsActivity.updateYouFeed is set to 2 and the screen closes.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.AddPhotoAdapter;
import ae.welrivel.cycling.adapters.EditPostImagesAdapter;
import ae.welrivel.cycling.models.Feed;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Photo;
import ae.welrivel.cycling.models.Response.EditUserPostPhotoResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class EditPhotoActivity extends BaseActivity  implements SingleUploadBroadcastReceiver.Delegate {

    private static final String TAG = "EditPostActivity";
    /**
     * Shared static input: onCreate reads it through populateValues, so it must be set before this
     * activity starts, and onDestroy sets it back to null. Deletions and uploaded photos are
     * written into this same object.
     */
    public static Feed feed;
    /**
     * One receiver serves the whole lifetime. It is registered at the end of onCreate and
     * unregistered in onDestroy, and each upload sets its delegate and upload id first.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();
    private CustomTextView toolbarTitle;
    private RecyclerView rvEdit, rvAddImages;
    private ImageView ivAddPhoto;
    private Toolbar toolbar;
    private EditPostImagesAdapter editPostPhotoAdapter;
    private AddPhotoAdapter addPhotoAdapter;
    private AndroidPermissions mPermissions;
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    private static final int INTENT_REQUEST_CHANGE_IMAGES = 14;
    /**
     * Local paths of newly picked images. The same list instance is handed to AddPhotoAdapter, so
     * each change here is followed by notifyDataSetChanged on that adapter.
     */
    private ArrayList<String> imagePaths;
    /**
     * Row of the add-images list the user tapped to replace. It is stored before the single-image
     * picker opens and read back in onActivityResult.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_post_edit);
        imagePaths = new ArrayList<>();
        mPermissions = new AndroidPermissions(this, permissionsRequired);
        // The views must be found before the toolbar, listeners and adapters use them, and
        // populateValues dereferences feed.
        initView();
        enableBackButton();
        initListener();
        populateValues();
        uploadReceiver.register(this);
    }

    private void initView(){
        rvEdit = findViewById(R.id.rvEdit);
        rvAddImages = findViewById(R.id.rvAddImage);
        ivAddPhoto = findViewById(R.id.ivAddPhoto);
    }

    private void initListener(){
        ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When all three permissions are already granted the picker opens at once.
                // Otherwise they are requested, and onRequestPermissionsResult opens the picker
                // once every one is granted.
                if (mPermissions.checkPermissions()) {
                    showPicker();
                } else {
                    // permission not granted, so request it
                    mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
                    Toast.makeText(getApplicationContext(), getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Allows up to 10 items with camera capture. The result arrives in onActivityResult under
     * INTENT_REQUEST_GET_IMAGES, where each selected Uri is turned into a path and appended.
     */
    private void showPicker() {
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .maxSelectable(10)
                .imageEngine(new GlideEngine()).capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(INTENT_REQUEST_GET_IMAGES);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_publish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Publishing goes through the save confirmation dialog, and the call still falls through
        // to the superclass.
        if (id == R.id.action_publish) {
            confirmSave();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing when there is no connection. Otherwise it shows progress, and that progress is
     * hidden again by onError or onCompleted, or by the catch block below.
     */
    private void editPhotoWebServiceWithImages(String url) {
        if (Utils.isConnectedToInternet(getApplicationContext())) {
            showProgress();
            try {
                String uploadId = UUID.randomUUID().toString();
                MultipartUploadRequest multiPartRequest = new MultipartUploadRequest(this, uploadId, url);
                // Delegate and upload id are set before startUpload, so the receiver links
                // broadcasts for this upload id to this activity.
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);

                ArrayList<String> imageDescription = addPhotoAdapter.getDescriptionList();
                // The loop counts from 1 so that each description is prefixed with its position.
                // With two images described "a" and "b" it sends "1_a" and "2_b" under one
                // parameter name, in the same order as the files. The description list needs an
                // entry at each index of imagePaths.
                for (int i = 1; i <= imagePaths.size(); i++) {
                    multiPartRequest.addFileToUpload(imagePaths.get(i - 1), "userPhotoImages");
                    multiPartRequest.addParameter("userPhotoImageDescriptionList", i + "_" + imageDescription.get(i - 1));
                }

                // Title and description go as empty strings, while the post's photo id and date
                // come from feed.
                multiPartRequest.addParameter("userID", RealmUtils.getInstance().getUserId())
                        .addParameter("userPhotoId", feed.getData().getPhotoId())
                        .addParameter("userPhotoTitle", "")
                        .addParameter("userPhotoDescription", "")
                        .addParameter("userPhotoUploadDate", feed.getDate())
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2)
                        .startUpload(); //Starting the upload
            } catch (Exception exception) {
                // Any exception while the request is built or started hides progress and shows the
                // retry toast.
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        }
    }

    private void enableBackButton(){
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_photo_edit_photo));
        // The toolbar back arrow leads to the same discard confirmation as the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscardConfirmation();
            }
        });
    }

    private void showDiscardConfirmation(){
        CustomDialogBox.showDialog(this, getString(R.string.txt_general_discard_changes), getString(R.string.txt_general_ok), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                // Calls the superclass directly, because this class's own onBackPressed would only
                // show the dialog again.
                EditPhotoActivity.super.onBackPressed();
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

    private void populateValues(){
        setPostEditRecycleView();
        setRecycleView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles both picker request codes. Cancelled results and empty selections leave
        // imagePaths unchanged.
        if (resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                for (Uri uri : mSelected) {
                    // Only the add request appends inside the loop; the replace request is handled
                    // after it.
                    if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                        imagePaths.add(PathUtils.getPath(this, uri));
                    }
                }
                if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                    addPhotoAdapter.notifyDataSetChanged();
                }
                if(requestCode == INTENT_REQUEST_CHANGE_IMAGES){
                   // Only the first Uri is used. With three paths and row 1 tapped, index 1 gets
                   // the new path and the size stays 3.
                   imagePaths.set(mPosition, PathUtils.getPath(this, mSelected.get(0)));
                   addPhotoAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    private void setPostEditRecycleView(){
        rvEdit.setLayoutManager(new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false));
        rvEdit.setNestedScrollingEnabled(false);
        // The adapter is given the feed's own photo list, so removing an entry from that list in
        // deletePhotoPhoto changes what it shows.
        editPostPhotoAdapter = new EditPostImagesAdapter(getApplicationContext(), feed.getData().getPhotos(), "POST", new TouchListeners() {
            @Override
            public void onClick(final int position) {
                confirmDeletePhoto(position);
            }
        });
        rvEdit.setAdapter(editPostPhotoAdapter);
    }

    private void confirmDeletePhoto(final int position){
        CustomDialogBox.showDialog(this, getString(R.string.txt_photo_confirm_delete_photo), getString(R.string.txt_general_delete), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                deletePhotoPhoto(position);
            }
            @Override
            public void negativeClick() {

            }
        });
    }

    private void confirmSave(){
        CustomDialogBox.showDialog(this, getString(R.string.txt_photo_save_your_changes), getString(R.string.txt_general_yes), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                // Uploads only when new images were picked; otherwise the screen closes with no
                // server call. Deletions have already been sent one by one.
                if (imagePaths.size() > 0) {
                    editPhotoWebServiceWithImages(ApiManager.API_URL + "FeedWriter/api/FeedWrite/edituserphoto");
                } else {
                    finish();
                }
            }
            @Override
            public void negativeClick() {

            }
        });
    }

    private void setRecycleView(){
        rvAddImages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvAddImages.setNestedScrollingEnabled(false);
        addPhotoAdapter = new AddPhotoAdapter(this, imagePaths, "ADD_PHOTO", new TouchListeners() {
            @Override
            public void onClick(final int position) {
                // The tapped row is recorded before the picker opens. The picker is limited to one
                // item without camera capture, and its result comes back under
                // INTENT_REQUEST_CHANGE_IMAGES.
                mPosition = position;
                Matisse.from(EditPhotoActivity.this)
                        .choose(MimeType.ofAll())
                        .countable(true)
                        .maxSelectable(1)
                        .imageEngine(new GlideEngine()).capture(false)
                        .captureStrategy(
                                new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                        .forResult(INTENT_REQUEST_CHANGE_IMAGES);
            }
        });
        rvAddImages.setAdapter(addPhotoAdapter);
    }

    /**
     * Sends the post's photo id together with the id of the photo at this position. On result 200
     * it removes that entry from the feed's list, writes the list back, flags updateYouFeed and
     * refreshes rvEdit. A missing body, another result code or a network failure shows the retry
     * toast and leaves the list as it was.
     */
    private void deletePhotoPhoto(int position){
        showProgress();
        Callback<ServiceResult> feedResponse=new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                dismissProgress();
                if(response.body() != null && response.body().getResult()==200) {
                    RealmList<Photo> photos = feed.getData().getPhotos();
                    photos.remove(position);
                    FeedData data=feed.getData();
                    data.setPhotos(photos);
                    feed.setData(data);
                    FeedsActivity.updateYouFeed=2;
                    editPostPhotoAdapter.notifyDataSetChanged();
                }
                else{
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                }

            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };
        // The photo id is read by position before the call is queued, and the callback later
        // removes the entry at that same position.
        Call feedsCall= ApiManager.getApi().getService().deleteSingleUserPhoto(feed.getData().getPhotoId(),
                feed.getData().getPhotos().get(position).getPhotoId());
        feedsCall.enqueue(feedResponse);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadReceiver.unregister(this);
        // Clears the static input, so the next launch must supply a feed again.
        feed=null;
        Runtime.getRuntime().gc();
    }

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
        // A body that is not valid JSON leaves serviceResult null. On result 200 the title and
        // description are copied from the response, each returned photo is appended to the feed's
        // list, updateYouFeed is set to 2 and the activity finishes. Any other outcome only hides
        // progress and keeps the screen open.
        dismissProgress();
        EditUserPostPhotoResponse serviceResult = null;
        try {
            serviceResult = new Gson().fromJson(serverResponseBody, EditUserPostPhotoResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (serviceResult != null && serviceResult.getResult() == 200) {
            FeedData data = feed.getData();
            data.setTitle(serviceResult.getData().getTitle());
            data.setDescription(serviceResult.getData().getPostDescription());
            if (serviceResult.getData().getPhoto() != null) {
                RealmList<Photo> photos = data.getPhotos();
                for (Photo photo : serviceResult.getData().getPhoto()) {
                    photos.add(photo);
                }
                data.setPhotos(photos);
            }
            feed.setData(data);
            FeedsActivity.updateYouFeed = 2;
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens only when every requested permission was granted.
        if (mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            showPicker();
        }
    }

    /**
     * Asks the user to grant permissions from the app settings screen.
     */
    private void showAlert() {
        AlertDialog.Builder dialog;
        // On Lollipop and later the dialog uses the device default light dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            dialog = new AlertDialog.Builder(this);
        }
        dialog.setTitle(getString(R.string.txt_general_add_permission))
                .setMessage(getString(R.string.txt_general_confirm_add_permission))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button opens the system settings page for this app,
                        // identified by its package name, then shows the reminder toast.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .show();
    }
}
