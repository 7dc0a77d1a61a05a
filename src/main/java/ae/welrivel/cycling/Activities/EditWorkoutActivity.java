/*
 * Edits a previously saved workout held in the static feed, then sends the changes as one
 * multipart upload. On start the fields are filled from the feed and the photo list is seeded with
 * its server image URLs. Newly picked photos are added to the same list as local file paths.
 * Server photos are deleted one at a time through a REST call, while new photos go with the form
 * data when the post action is chosen. The upload result comes back through the broadcast
 * receiver's delegate callbacks, which copy the saved values into the feed, flag the feed list for
 * refresh and close the screen.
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
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.UtcUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.DatePickView;
import ae.welrivel.cycling.widgets.TimePickView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.realm.RealmList;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditWorkoutActivity extends BaseActivity implements SingleUploadBroadcastReceiver.Delegate {

    private CustomTextView toolbarTitle;
    private DatePickView datePickView;
    private TimePickView timePickView;
    private Toolbar toolbar;
    private RecyclerView rvAddImage;
    private AddPhotoAdapter adapter;
    private TextInputEditText etManualTitile, etManualTime, etManualDistance, etManualDescription;

    /**
     * Registered in onCreate and unregistered in onDestroy; its upload ID and delegate are set
     * again for each upload, so only the callbacks for the latest request reach this screen.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();

    /**
     * Holds the feed's server image URLs first and then local paths of newly picked images, so an
     * index below the feed's image count always refers to a server photo.
     */
    private ArrayList<String> imageList;
    private ArrayList<String> existingImageList;
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    /**
     * Must be assigned before this activity starts, because initViews and initValues read it right
     * away; onDestroy clears it.
     */
    public static FeedData feed;
    private static final String EXTRA_IS_CLUBPOST = "EXTRA_IS_CLUBPOST";
    private boolean isClubPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: imageList must exist before initValues fills it, and the views must
        // be found before initValues and setUpRecyclerView use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        imageList = new ArrayList<>();
        isClubPost = getIntent().getBooleanExtra(EXTRA_IS_CLUBPOST, false);
        existingImageList = new ArrayList<>();
        // Registered early so that upload results can arrive while the screen is open.
        uploadReceiver.register(this);
        enableBackButton();
        initViews();
        initValues();
        initListener();
        setUpRecyclerView();
    }

    private void showDiscardConfirmation() {
        CustomDialogBox.showDialog(this, getString(R.string.txt_general_discard_changes), getString(R.string.txt_general_ok),
                getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        // Calls the superclass directly because this class's own onBackPressed
                        // would only show this dialog again.
                        EditWorkoutActivity.super.onBackPressed();
                    }

                    @Override
                    public void negativeClick() {
                        //nothing to do.
                    }
                });
    }
    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden so that the custom title view set below is the only
        // one shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_activity_edit_activity));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscardConfirmation();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showDiscardConfirmation();
    }

    private void initViews() {

        datePickView = findViewById(R.id.datePickView);
        timePickView = findViewById(R.id.tpvTime);
        rvAddImage = findViewById(R.id.rvAddImage);

        etManualTitile = findViewById(R.id.etManualTitile);
        etManualTime = findViewById(R.id.etManualTime);
        etManualDistance = findViewById(R.id.etManualDistance);
        etManualDescription = findViewById(R.id.etManualDescription);


        // Recorded activities keep their duration, distance, date and start time; only title,
        // description and photos stay editable. Manual ones also get click handlers on both
        // pickers.
        if (!feed.getActivityManual()) {
            etManualTime.setEnabled(false);
            etManualDistance.setEnabled(false);
            datePickView.setEnabled(false);
            timePickView.setEnabled(false);
        } else {

            datePickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePickView.setListeners(getApplicationContext());
                }
            });

            timePickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timePickView.setListeners(getApplicationContext());
                }
            });
        }
    }

    private void initValues() {

        etManualTitile.setText(feed.getTitle());
        etManualDescription.setText(feed.getDescription());
        // Time taken is kept in seconds and shown in hours with the fraction kept, so 5400 shows
        // as "1.5".
        etManualTime.setText(String.valueOf((feed.getTimeTaken()) / 3600.0));
        etManualDistance.setText(String.valueOf(feed.getDistance()));

        // The stored upload date is read as GMT and converted to local time, so the pickers show
        // the user's local date and 24-hour time.
        Date date = UtcUtils.gmttoLocalDate(DateUtils.getDateFromString(feed.getUploadDate()));

        datePickView.setText(DateUtils.getTimeStringFromDateString(date, "yyyy-MM-dd", false));
        timePickView.setText(DateUtils.getTimeStringFromDateString(date, "kk:mm", false));

        // Seeds the photo list with the existing server URLs, in the same order as the feed's
        // images.
        for (ActivityImage imageUrl : feed.getActivityImages()) {
            imageList.add(imageUrl.getPhotoURL());
        }
    }

    private void initListener() {

    }

    private void setUpRecyclerView() {

        // The adapter is given the count of server images so it can tell them apart from newly
        // picked ones in the shared list.
        adapter = new AddPhotoAdapter(getApplicationContext(), imageList,
                feed.getActivityImages().size(),
                R.drawable.ic_add_image_new, new AddImageListener() {
            @Override
            public void addImage() {
                showPicker();
            }

            @Override
            public void removeImage(final int position) {
                showDeleteConfirm(position);
            }
        });

        rvAddImage.setNestedScrollingEnabled(false);
        rvAddImage.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        rvAddImage.setAdapter(adapter);
    }

    private void showDeleteConfirm(final int position) {
        String msg = getString(R.string.txt_photo_confirm_delete_photo);

        CustomDialogBox.showDialog(this, msg, getString(R.string.txt_general_ok),
                getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {

                        // Images already on the server are deleted remotely; newly picked ones only locally
                        if (position < feed.getActivityImages().size()) {
                            deleteImageService(position);
                        } else {
                            // A local pick was never uploaded, so it is only dropped from the
                            // list; later entries move down one place.
                            imageList.remove(position);
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void negativeClick() {
                        //nothing to do
                    }
                });
    }

    private void showPicker() {

        // Opens the gallery picker for images only, with numbered selection, up to 10 per pick and
        // no camera capture; the result comes back in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(10)
                .imageEngine(new GlideEngine())
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(INTENT_REQUEST_GET_IMAGES);

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled picks are ignored; for an accepted pick each chosen URI is turned into a file
        // path and added after the existing entries.
        if (resultCode == Activity.RESULT_OK) {

            List<Uri> albumsPhotoList = Matisse.obtainResult(data);

            if (albumsPhotoList != null && albumsPhotoList.size() > 0) {
                ArrayList<String> myList = new ArrayList<>();
                for (Uri uri : albumsPhotoList) {
                    imageList.add(PathUtils.getPath(this, uri));
                }
                // The paths have already been added above, but the list is redrawn only for the
                // picker's request code.
                if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void deleteImageService(final int position) {
        // When offline no request is made and no message is shown.
        if (Utils.isConnectedToInternet(getApplicationContext())) {

            showProgress();
            Callback<ServiceResult> callback = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {

                    dismissProgress();
                    // Success needs both an HTTP 200 status and a result field of 200 in the body.
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body().getResult() == HttpURLConnection.HTTP_OK) {
                        RealmList<ActivityImage> list = feed.getActivityImages();
                        // The same position is removed from the feed's images and from imageList,
                        // so the two lists stay aligned.
                        list.remove(position);
                        feed.setActivityImages(list);
                        imageList.remove(position);
                        // Sets the flag that FeedsActivity reads; the value 2 is the one also used
                        // after a successful edit.
                        FeedsActivity.updateYouFeed = 2;
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<ServiceResult> call, Throwable t) {
                    dismissProgress();
                }
            };

            // The server image ID comes from the feed at the adapter position, which is valid
            // because server images come first in imageList.
            ApiManager.getApi().getService().deleteWorkoutImage(RealmUtils.getInstance().getUserId(), feed.getActivityId(), feed.getActivityImages().get(position).getId()).enqueue(callback);
        }
    }

    private void callWebServiceWithImage() {

        if (Utils.isConnectedToInternet(getApplicationContext())) {

            showProgress();

            try {
                // A fresh random ID ties this request to the receiver, so callbacks from other
                // uploads are not handled here.
                final String uploadId = UUID.randomUUID().toString();

                MultipartUploadRequest request = new MultipartUploadRequest(this, uploadId, ApiManager.API_URL + "FeedWriter/api/FeedWrite/editActivity");

                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);

                // Only images added after the existing ones need uploading
                for (int photoIndex = 0; photoIndex < imageList.size(); photoIndex++) {

                    // Example: with 2 server images and 3 entries, only the entry at index 2 is
                    // attached as a file.
                    if (photoIndex >= feed.getActivityImages().size()) {
                        request.addFileToUpload(imageList.get(photoIndex), "activityImages");
                    }
                }

                // Joins picker text such as "2024-05-01" and "07:30" into the "yyyy-MM-dd kk:mm"
                // input format, which is then converted to a UTC ISO string.
                String changedDate = datePickView.getText().toString() + " " + timePickView.getText().toString();

                String dateString = DateUtils.getTimeStringFromDateString(changedDate, "yyyy-MM-dd kk:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'", true);
                // Hours are converted to whole seconds, so "1.5" becomes 5400; empty or
                // non-numeric text throws here and is handled by the catch below.
                String timeTaken = String.valueOf((int) Math.round(Double.parseDouble(etManualTime.getText().toString()) * 60 * 60));

                // Speed is distance per hour; for 30 over 1.5 hours it is 20.0. The same value is
                // sent as both the average and the maximum speed.
                String avgSpeed = String.valueOf(Float.parseFloat(etManualDistance.getText().toString()) / Float.parseFloat(etManualTime.getText().toString()));

                // The manual flag is sent unchanged from the feed; the request retries up to twice
                // and shows a default notification while running.
                request.addParameter("userID", RealmUtils.getInstance().getUserId())
                        .addParameter("activityId", feed.getActivityId())
                        .addParameter("activityDescription", etManualDescription.getText().toString())
                        .addParameter("activityTitle", etManualTitile.getText().toString())
                        .addParameter("activityTimeTaken", timeTaken)
                        .addParameter("activityDistance", etManualDistance.getText().toString())
                        .addParameter("isActivityManual", feed.getActivityManual() ? "true" : "false")
                        .addParameter("activityStartDate", dateString)
                        .addParameter("activityAverageSpeed", avgSpeed)
                        .addParameter("activityMaxSpeed", avgSpeed)
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2)
                        .startUpload();

            } catch (Exception exc) {
                // Any failure while building or starting the request ends here, so the progress is
                // closed and a retry message is shown.
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        }
    }

    /*
        Input Intent
     */
    public static Intent getIntent(Context context, boolean isClubPost) {

        // Only the club-post flag travels in the intent; the workout itself has to be set in the
        // static feed field by the caller.
        Intent intent = new Intent(context, EditWorkoutActivity.class);
        intent.putExtra(EXTRA_IS_CLUBPOST, isClubPost);

        return intent;
    }


    @Override
    protected void onDestroy() {
        // Unregistered before destruction so the receiver does not outlive this activity.
        uploadReceiver.unregister(this);
        super.onDestroy();
        // Clears the shared workout so it is not kept after the screen closes.
        feed = null;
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
        // Called by the receiver when the upload fails; the progress is closed and the user is
        // asked to retry.
        dismissProgress();
        Utils.showToast(this, getString(R.string.txt_general_unxptderr_retry));
    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseBody) {
        // The body may be empty or not JSON; a parse failure leaves the response null, which leads
        // to the retry message below.
        dismissProgress();
        EditUserPostPhotoResponse response = null;
        try {
            response = new Gson().fromJson(serverResponseBody, EditUserPostPhotoResponse.class);
        } catch (JsonParseException exc) {
        }
        // Only a parsed body whose result field is 200 counts as a successful save.
        if (response != null && response.getResult() == HttpURLConnection.HTTP_OK) {

            try {
                String changedDate = datePickView.getText().toString() + " " + timePickView.getText().toString();

                String dateString = DateUtils.getTimeStringFromDateString(changedDate, "yyyy-MM-dd kk:mm", "yyyy-MM-dd'T'kk:mm:ss'Z'", true);

                String avgSpeed = String.valueOf(Float.parseFloat(etManualDistance.getText().toString()) / Float.parseFloat(etManualTime.getText().toString()));

                // The analytics event is wrapped on its own so that a parsing or logging failure
                // does not stop the feed from being updated.
                Answers.getInstance().logCustom(new CustomEvent("Edit Manual Workout")
                        .putCustomAttribute("Date", dateString)
                        .putCustomAttribute("Duration", etManualTime.getText().toString())
                        .putCustomAttribute("Distance", etManualDistance.getText().toString())
                        .putCustomAttribute("Speed", avgSpeed));
            } catch (Exception exc) {
            }

            // Title, description, time taken and distance come from the server's reply rather than
            // the form, so the feed matches what was saved.
            feed.setTitle(response.getData().getTitle());
            feed.setDescription(response.getData().getPostDescription());
            feed.setTimeTaken(Long.parseLong(response.getData().getTimeTaken()));
            feed.setDistance(Double.parseDouble(response.getData().getDistance()));
            // The server returns only the newly uploaded images, so they are added after the
            // existing ones and keep the server-first order.
            if (response.getData().getActivityImageUrlList() != null && response.getData().getActivityImageUrlList().size() > 0) {
                RealmList<ActivityImage> list = feed.getActivityImages();
                list.addAll(response.getData().getActivityImageUrlList());
                feed.setActivityImages(list);
            } else {
                RealmList<ActivityImage> list = feed.getActivityImages();
                feed.setActivityImages(list);
            }

            // The upload date is rebuilt from the pickers in the same UTC ISO form that was sent
            // in the request.
            feed.setUploadDate(DateUtils.getTimeStringFromDateString(datePickView.getText().toString() + " " + timePickView.getText().toString(), "yyyy-MM-dd kk:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'", true));

            String avgSpeed = String.valueOf(Float.parseFloat(etManualDistance.getText().toString()) / Float.parseFloat(etManualTime.getText().toString()));

            // Speed is computed again from the form fields and stored as a double, for example 30
            // over 1.5 hours gives 20.0.
            feed.setAverageSpeed(Double.parseDouble(avgSpeed));
            // Tells FeedsActivity to refresh before this screen closes.
            FeedsActivity.updateYouFeed = 2;
            finish();
        } else {
            // A null response or a result other than 200 leaves the screen open with a retry
            // message.
            Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
        }
     
    }

 
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Adds the post action that starts the upload through onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            // The home button goes through the same discard dialog as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            // Sends the edit together with any newly picked photos.
            case R.id.action_post:

                callWebServiceWithImage();
                return true;
            default:
                // Returning false leaves other menu items to the default handling.
                return false;
        }
    }


}
