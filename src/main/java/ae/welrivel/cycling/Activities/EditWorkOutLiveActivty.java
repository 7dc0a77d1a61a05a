/*
 * Lets the user edit a recorded workout held in the static feed field. onCreate fills the views
 * from that record and seeds the photo strip with its existing image URLs, and newly picked local
 * file paths are appended after them. Deleting an existing photo calls the server at once, while
 * deleting a new one only drops it locally. The post menu item sends title, description, stats,
 * start date and only the new photos as one multipart upload. The upload receiver reports back to
 * onCompleted, which copies the server's reply into the feed record and closes the screen.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.Adapter.AddImageListener;
import ae.welrivel.cycling.DeviceActivity.Adapter.AddPhotoAdapter;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.ActivityImage;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Response.EditUserPostPhotoResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.FeedUtils;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.UtcUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditWorkOutLiveActivty extends BaseActivity implements SingleUploadBroadcastReceiver.Delegate {
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    EditText etTitle, etDescription;
    ImageView mMap;
    String activityDate = "", activityTime = "";
    Polyline line;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    /**
     * Index order matters here: the first N entries are the URLs of feed's N existing images in
     * the same order, and any later entries are local paths picked in this session. The delete and
     * upload logic both split on N = feed.getActivityImages().size().
     */
    private ArrayList<String> imageList;
    private RecyclerView rvAddImage;
    private AddPhotoAdapter adapter;
    private View layout_details;
    private CustomTextView tvDistance, tvTime, tvAvgSpeed, tvElevationGain, tvCalories;
    private MapFragment mapDetail;
    private ArrayList<LatLng> points;
    /**
     * Registered in onCreate and unregistered in onDestroy, so upload events are only delivered
     * while this screen exists.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver =
            new SingleUploadBroadcastReceiver();
    /**
     * Must be set by the caller before this activity starts, because onCreate reads it without a
     * null check and would throw a NullPointerException. It is cleared in onDestroy.
     */
    public static FeedData feed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // imageList is created before initValues, which appends the existing URLs to it. The
        // adapter is built after that, so it starts with the filled list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_work_out_live);
        imageList = new ArrayList<>();
        enableBackButton();
        initView();
        initValues();
        setUpRecyclerView();
        initClick();
        uploadReceiver.register(this);
    }

    private void initClick() {
        mMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map detail screen is only opened when the record has a non-empty map image.
                // A null or empty value makes the tap do nothing.
                if (feed.getMapImage() != null && !feed.getMapImage().equals("")) {
                    Intent mDetail = new Intent(EditWorkOutLiveActivty.this, TrackMapDetailActivity.class);
                    mDetail.putExtra("tag_track_id", feed.getActivityId());
                    mDetail.putExtra("tag_map_detail_type", 0);
                    startActivity(mDetail);
                }
            }
        });
    }

    private void initValues() {
        // The stored upload date is read as GMT and converted to local time, then split into
        // separate date and time strings. The save paths join them again as "date time".
        final Date activityDateObj = UtcUtils.gmttoLocalDate(DateUtils.getDateFromString(feed.getUploadDate()));
        activityDate = DateUtils.getTimeStringFromDateString(activityDateObj,
                "yyyy-MM-dd", false);
        // "kk" is the hour of day from 1 to 24, so midnight shows as 24. The patterns that read
        // the time back when saving also use "kk", so the value reads back the same way.
        activityTime = DateUtils.getTimeStringFromDateString(activityDateObj,
                "kk:mm", false);
        ArrayList<String> mapImage = FeedUtils.buildImageListForActivity(feed);


        // Only the first entry of the built list is shown. If the list is empty, the map view
        // keeps its layout visibility.
        if (mapImage.size() > 0) {
            mMap.setVisibility(View.VISIBLE);
            Glide.with(this).load(mapImage.get(0)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(mMap);
        }

        etTitle.setText(feed.getTitle());
        etDescription.setText(feed.getDescription());
        tvDistance.setText(String.format("%.2f", feed.getDistance()) + " km");
        tvTime.setText("" + feed.getTimeTaken());
        tvAvgSpeed.setText(String.format("%.2f", feed.getAverageSpeed()) + " km/h");
        tvElevationGain.setText(String.format("%.2f", feed.getElevationGain())+ " m");
        tvCalories.setText(String.format("%.2f", feed.getCalories()) + " CAL");

        // The raw number written above is replaced by a formatted duration. The same value is
        // divided by 3600 elsewhere, so it is treated as seconds.
        String formattedTime = Utils.timeConversion((int) (feed.getTimeTaken()), false, this);
        tvTime.setText(formattedTime);

        // Appends the existing photo URLs in the record's order, which sets the first N entries of
        // imageList.
        for (ActivityImage image : feed.getActivityImages()) {
            imageList.add(image.getPhotoURL());
        }

    }

    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_activity_edit_activity));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void setUpRecyclerView() {
        // The adapter is handed the same imageList object, so the adds and removes in this class
        // take effect once notifyDataSetChanged is called. It also gets the existing image count,
        // matching the split used for deletes and uploads.
        adapter = new AddPhotoAdapter(getApplicationContext(), imageList, feed.getActivityImages().size(), R.drawable.ic_add_image_new, new AddImageListener() {
            @Override
            public void addImage() {
                showPicker();
            }

            @Override
            public void removeImage(int position) {
                showDeleteConfirm(position);
            }
        });

        rvAddImage.setNestedScrollingEnabled(false);
        rvAddImage.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAddImage.setAdapter(adapter);
    }

    private void initView() {
        rvAddImage = findViewById(R.id.rvAddImage);
        tvDistance = findViewById(R.id.tvRideDistance);
        tvTime = findViewById(R.id.tvRideTime);
        tvAvgSpeed = findViewById(R.id.tvRideAvgSpeed);
        tvElevationGain = findViewById(R.id.tvRideElevationGain);
        tvCalories = findViewById(R.id.tvRideCalories);
        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
        mMap = findViewById(R.id.map);
    }


    /**
     * Allows up to 10 images per pick, with camera capture turned off. The result comes back in
     * onActivityResult under INTENT_REQUEST_GET_IMAGES.
     */
    private void showPicker() {
        Matisse.from((EditWorkOutLiveActivty.this))
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(10)
                .imageEngine(new GlideEngine())
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(INTENT_REQUEST_GET_IMAGES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "onActivityResult: reqcode:" + requestCode + "  resltcode:" + resultCode);
        // -1 is Activity.RESULT_OK, so a cancelled picker adds nothing. Each chosen Uri is turned
        // into a file path and appended after the existing images.
        if (resultCode == -1) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                new ArrayList<>();
                for (Uri uri : mSelected) {
                    Log.d("ddddddd", uri.getPath());
                    imageList.add(PathUtils.getPath(this, uri));
                }
                // Paths are appended whatever the request code is, but the adapter is refreshed
                // only for the picker's request.
                if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    private void showDeleteConfirm(final int position) {
        CustomDialogBox.showDialog(EditWorkOutLiveActivty.this, getString(R.string.txt_photo_confirm_delete_photo), getString(R.string.txt_general_ok), getString(R.string.txt_general_cancel),
                new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        // Example: with 3 existing photos and 2 newly picked, imageList has 5
                        // entries. Position 1 is deleted on the server, while position 3 is simply
                        // removed from the list.
                        if (position < feed.getActivityImages().size()) {
                            deleteImageService(position);
                        } else {
                            imageList.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
    }


    private void deleteImageService(int position) {
        // With no connection, nothing happens and no progress or message is shown.
        if (Utils.isConnectedToInternet(getApplicationContext())) {
            showProgress();
            Callback<ServiceResult> callback = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                    dismissProgress();
                    // The record and the list are changed only on HTTP 200 with a result of 200.
                    // Both are removed at the same index, so the first N entries stay aligned with
                    // the record's images. On failure, only the progress dialog is dismissed.
                    if (response.code() == 200 && response.body().getResult() == 200) {
                        RealmList<ActivityImage> activityImages = feed.getActivityImages();
                        activityImages.remove(position);
                        feed.setActivityImages(activityImages);
                        imageList.remove(position);
                        FeedsActivity.updateYouFeed = 2;
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<ServiceResult> call, Throwable t) {
                    dismissProgress();
                }
            };
            // The server id comes from the record's image at the same position, which is valid
            // because position is below the existing count.
            ApiManager.getApi().getService().deleteWorkoutImage(RealmUtils.getInstance().getUserId(), feed.getActivityId(), feed.getActivityImages().get(position).getId()).enqueue(callback);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The toolbar's home item goes through onBackPressed and so also asks for discard
            // confirmation, while the post item starts the save.
            case R.id.action_post:
                callWebServiceWithImage();
                return true;

            default:
                return false;
        }
    }

    private void callWebServiceWithImage() {
        if (Utils.isConnectedToInternet(getApplicationContext())) {
            showProgress();
            try {
                String uploadId = UUID.randomUUID().toString();
                // activityTimeTaken turns seconds into hours and back to whole seconds; for
                // example 5400 gives 1.5 and then 5400. Average speed is distance divided by
                // hours, so 30 km over 5400 s gives 20.0. A zero time makes this float division
                // give Infinity or NaN rather than throw. The start date is rebuilt from the local
                // date and time strings taken in initValues, with at most two retries.
                MultipartUploadRequest request = new MultipartUploadRequest(this, uploadId, ApiManager.API_URL + "FeedWriter/api/FeedWrite/editActivity")
                        .addParameter("userID", RealmUtils.getInstance().getUserId())
                        .addParameter("activityId", feed.getActivityId())
                        .addParameter("activityDescription", etDescription.getText().toString())
                        .addParameter("activityTitle", etTitle.getText().toString())
                        .addParameter("activityTimeTaken", "" + (int) (60 * 60 * (Double.parseDouble(String.valueOf(feed.getTimeTaken() / 3600.0)))))
                        .addParameter("activityDistance", feed.getDistance().toString())
                        .addParameter("isActivityManual", feed.getActivityManual() ? "true" : "false")
                        .addParameter("activityStartDate", DateUtils.getTimeStringFromDateString(activityDate + " " + activityTime, "yyyy-MM-dd kk:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'", true))
                        .addParameter("activityAverageSpeed", "" + ((Float.parseFloat(String.valueOf(feed.getDistance())) / Float.parseFloat(String.valueOf((feed.getTimeTaken() / 3600.0))))))
                        .addParameter("activityMaxSpeed", "" + feed.getMaxSpeed())
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2);
                // The delegate and upload id are set before startUpload, so this request's events
                // can be routed back to onError and onCompleted.
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);

                // Only images added after the existing ones are uploaded
                for (int i = 0; i < imageList.size(); i++) {
                    if (i >= feed.getActivityImages().size()) {
                        request.addFileToUpload(imageList.get(i), "activityImages");
                    }
                }

                request.startUpload();
            } catch (Exception e) {
                // Any failure while building or starting the request shows a retry message. The
                // progress dialog shown above is dismissed in that case.
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        }

    }

    @Override
    public void onError(Exception exception) {
        // A failed upload leaves the feed record unchanged and keeps the screen open, so the user
        // can post again.
        dismissProgress();
        Utils.showToast(this, getString(R.string.txt_general_unxptderr_retry));
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {

    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseBody) {
        dismissProgress();
        EditUserPostPhotoResponse response = null;
        // A body that Gson cannot parse leaves response null, which sends control to the retry
        // message below.
        try {
            response = new Gson().fromJson(serverResponseBody, EditUserPostPhotoResponse.class);
        } catch (Exception e) {
        }

        // Success needs HTTP 200 and a parsed result of 200. Anything else shows the retry message
        // and keeps the screen open.
        if (serverResponseCode == 200 && response != null && response.getResult() == 200) {
            // The analytics values are built inside their own try block, so a failure while
            // formatting or logging does not stop the record from being updated.
            try {
                String activityDateTimeDisplay = DateUtils.getTimeStringFromDateString(activityDate + " " + activityTime, "yyyy-MM-dd kk:mm", "yyyy-MM-dd'T'kk:mm:ss'Z'", true);
                String averageSpeed = "" + (Float.parseFloat(String.valueOf(feed.getDistance())) / Float.parseFloat(String.valueOf((feed.getTimeTaken() / 3600))));

                Answers.getInstance().logCustom(new CustomEvent("Edit Activty")
                        .putCustomAttribute("Date", activityDateTimeDisplay)
                        .putCustomAttribute("Duration", String.valueOf((feed.getTimeTaken() / 3600)))
                        .putCustomAttribute("Distance", String.valueOf(feed.getDistance()))
                        .putCustomAttribute("Speed", averageSpeed));
            } catch (Exception e) {
            }

            // Title and description come from the server's reply rather than from the edit fields,
            // so the record holds what the server saved.
            feed.setTitle(response.getData().getTitle());
            feed.setDescription(response.getData().getPostDescription());

            // Images returned by the server are appended after the existing ones. The next edit of
            // this record then counts them among the existing photos.
            if (response.getData().getActivityImageUrlList() != null &&
                    response.getData().getActivityImageUrlList().size() > 0) {
                RealmList<ActivityImage> activityImages = feed.getActivityImages();
                activityImages.addAll(response.getData().getActivityImageUrlList());
                feed.setActivityImages(activityImages);
            } else {
                RealmList<ActivityImage> activityImages = feed.getActivityImages();
                feed.setActivityImages(activityImages);
            }

            // The upload date is stored in the same pattern that was sent as activityStartDate.
            feed.setUploadDate(DateUtils.getTimeStringFromDateString(activityDate + " " + activityTime,
                    "yyyy-MM-dd kk:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'", true));

            // This shared flag is also set after a successful single-photo delete, and is raised
            // before the screen finishes.
            FeedsActivity.updateYouFeed = 2;
            finish();
        } else {
            Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
        }

    }


    @Override
    protected void onDestroy() {
        // The receiver is unregistered first, so no upload event reaches a destroyed screen. The
        // static record is then cleared so it is not held after the screen closes; the gc call is
        // only a request to the runtime.
        uploadReceiver.unregister(this);
        super.onDestroy();
        feed = null;
        java.lang.Runtime.getRuntime().gc();
    }

    @Override
    public void onBackPressed() {
        // The toolbar icon, the home item and the system back key all come through here. The
        // screen only closes when the user confirms discarding.
        showDiscardConfirmation();
    }

    private void showDiscardConfirmation() {
        CustomDialogBox.showDialog(EditWorkOutLiveActivty.this,
                getString(R.string.txt_general_discard_changes),
                getString(R.string.txt_general_ok),
                getString(R.string.txt_general_cancel),
                new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        // Calls the base class behaviour directly, because calling this class's
                        // onBackPressed would show the dialog again.
                        EditWorkOutLiveActivty.super.onBackPressed();
                    }

                    @Override
                    public void negativeClick() {
                    }
                });
    }

}
