/*
 * Lets the user record a ride by hand, entering a title, a duration, a distance, a description, a
 * date, a time and optional images. Posting checks connectivity and then validate. With no images
 * the fields go through the Retrofit service and the reply arrives in its callback. With images a
 * multipart upload carries the same fields plus the files, and its outcome comes back through the
 * upload receiver's delegate methods onCompleted and onError. On success both paths set
 * FeedsActivity.updateYouFeed to 2, log an analytics event and finish the screen. Every way back
 * goes through a discard confirmation.
 */
package ae.welrivel.cycling.DeviceActivity;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.Adapter.AddImageListener;
import ae.welrivel.cycling.DeviceActivity.Adapter.AddPhotoAdapter;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Response.AddActivityResponse;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.DatePickView;
import ae.welrivel.cycling.widgets.TimePickView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualActivity extends BaseActivity implements SingleUploadBroadcastReceiver.Delegate {
    /**
     * Holds file paths of the chosen images and is shared with the photo adapter. Picker results
     * and removeImage change it in place, and its size decides which upload path is used.
     */
    private ArrayList<String> imageList;
    private AddPhotoAdapter adapter;
    private RecyclerView rvAddImage;

    /**
     * etManualTime holds a duration as a number, not a clock time. The start time comes from
     * timePickView.
     */
    private TextInputEditText etManualTitile, etManualTime, etManualDistance, etManualDescription;

    private TimePickView timePickView;
    private DatePickView datePickView;

    /**
     * This request code is passed to the picker and checked again in onActivityResult.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;


    private Toolbar toolbar;


    /**
     * There is one receiver for the lifetime of the activity. It is registered in onCreate and
     * unregistered in onDestroy, so upload events that arrive while paused are still delivered here.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        imageList = new ArrayList<>();
        enableBackButton();
        initViews();
        initClickListeners();
        setUpRecyclerView();
        uploadReceiver.register(this);


    }

    private void enableBackButton(){

        toolbar = findViewById(R.id.toolbar);
        CustomTextView toolbarTitle=findViewById(R.id.toolbarTitle);
        ImageView toolbarCloseBtn = findViewById(R.id.ivBack);

        setSupportActionBar(toolbar);
        // The built-in title is hidden so that only the custom toolbarTitle text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getResources().getString(R.string.txt_manual_activity));


        toolbarCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon goes through onBackPressed, so it also asks before discarding.
                onBackPressed();
            }
        });
        

    }
    
    

    /**
     * The positive button calls ManualActivity.super.onBackPressed, which skips this class's
     * override. Calling onBackPressed directly would only reopen this dialog. The negative button
     * does nothing, so the form stays as it is.
     */
    private void showDiscardConfirmation() {

        CustomDialogBox.showDialog(this, getString(R.string.txt_general_discard_changes), getString(R.string.txt_general_ok), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                ManualActivity.super.onBackPressed();
            }

            @Override
            public void negativeClick() {

            }
        });


    }

    private void initViews() {
        datePickView = findViewById(R.id.datePickView);
        timePickView = findViewById(R.id.tpvTime);

        rvAddImage = findViewById(R.id.rvAddImage);

        etManualTitile = findViewById(R.id.etManualTitile);
        etManualTime =findViewById(R.id.etManualTime);
        etManualDistance= findViewById(R.id.etManualDistance);
        etManualDescription=  findViewById(R.id.etManualDescription);

    }


    private void initClickListeners() {
        datePickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickView.setListeners(ManualActivity.this);
            }
        });

        timePickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickView.setListeners(ManualActivity.this);
            }
        });

    }

    /**
     * When offline it returns without any message. When validation fails, validate has already
     * shown the error.
     */
    private void uploadManualActivity() {

        if(Utils.isConnectedToInternet(getApplicationContext())) {
            if (validate()) {
                if (imageList.size() > 0)
                    uploadManualActivityWithImages();
                else
                    uploadManualActivityWithOutImages();
            }
        }
    }

    /**
     * Checks run in order and stop at the first empty field, so only one error shows at a time.
     * The description is optional. Only an exact empty string fails: spaces pass, and the duration
     * and distance must also read as numbers.
     */
    private boolean validate() {
        if(etManualTitile.getText().toString().equals("")){
            etManualTitile.setError("Cannot be empty");
            return false;
        }
        if (etManualTime.getText().toString().equals("")) {
            etManualTime.setError("Cannot be empty");
            return false;
        }
        try {
            Double.parseDouble(etManualTime.getText().toString());
        } catch (NumberFormatException e) {
            etManualTime.setError("Invalid number");
            return false;
        }
        if (etManualDistance.getText().toString().equals("")) {
            etManualDistance.setError("Cannot be empty");
            return false;
        }
        try {
            Float.parseFloat(etManualDistance.getText().toString());
        } catch (NumberFormatException e) {
            etManualDistance.setError("Invalid number");
            return false;
        }
        if (datePickView.getText().toString().equals("")) {
            Utils.showToast(getApplicationContext(), "Date cannot be empty");
            return false;
        }
        if (timePickView.getText().toString().equals("")) {
            Utils.showToast(getApplicationContext(), "Time cannot be empty");
            return false;
        }
        return true;


    }

    private void uploadManualActivityWithOutImages() {

        // Date and time text are joined with a space and read with the pattern dd MMM yyyy kk:mm,
        // then written as yyyy-MM-dd'T'HH:mm:ss'Z'. kk is the 1 to 24 hour field, HH the 0 to 23 one.
        String date = DateUtils.getTimeStringFromDateString(datePickView.getText().toString() + " " + timePickView.getText().toString(), "dd MMM yyyy kk:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'", true);
        // The duration is multiplied by 3600 and cast to int, which truncates. For example 1.5
        // becomes 5400, and 0.0001 becomes 0.
        String time_taken = String.valueOf((int) (Double.parseDouble(etManualTime.getText().toString()) * 60 * 60));

        // The progress indicator is shown before the request goes out, and both callbacks dismiss
        // it.
        showProgress();

        Callback<AddActivityResponse> responseCallback = new Callback<AddActivityResponse>() {
            @Override
            public void onResponse(Call<AddActivityResponse> call, Response<AddActivityResponse> response) {
                dismissProgress();

                if (!response.isSuccessful()) {
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                    return;
                }

                // Any successful HTTP reply closes the screen here; an error status or onFailure
                // keeps it open.
                FeedsActivity.updateYouFeed = 2;
                try {
                    // This date, used only for analytics, is written with kk where the date sent
                    // to the server uses HH.
                    String d = DateUtils.getTimeStringFromDateString(datePickView.getText().toString() + " " + timePickView.getText().toString(), "dd MMM yyyy kk:mm", "yyyy-MM-dd'T'kk:mm:ss'Z'", true);
                    String avgSpeed = String.valueOf((Float.parseFloat(etManualDistance.getText().toString())) / Float.parseFloat(etManualTime.getText().toString()));

                    // Track Event
                    Answers.getInstance().logCustom(new CustomEvent("Manual Workout")
                            .putCustomAttribute("Date", d)
                            .putCustomAttribute("Duration", etManualTime.getText().toString())
                            .putCustomAttribute("Distance", etManualDistance.getText().toString())
                            .putCustomAttribute("Speed", avgSpeed));
                }catch (Exception e){}


                finish();
            }

            @Override
            public void onFailure(Call<AddActivityResponse> call, Throwable t) {
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };

        // The speed is distance divided by the duration entry as floats, so 30 and 1.5 give 20.0,
        // and the same value is sent as both maximum and average speed. A duration of 0 passes
        // validate, and the division then gives Infinity, or NaN for 0 by 0, sent as text.
        String avgSpeed = String.valueOf((Float.parseFloat(etManualDistance.getText().toString())) / Float.parseFloat(etManualTime.getText().toString()));

        // Power, cadence, elevation, heart beat and calorie are sent empty, and the manual flag is
        // sent as the string "true".
        ApiManager.getApi().getService().uploadManualActivity(RealmUtils.getInstance().getUserId(), etManualTitile.getText().toString(), etManualDescription.getText().toString(), date, time_taken, etManualDistance.getText().toString(), avgSpeed, avgSpeed, "", "", "", "true", "", "").enqueue(responseCallback);
    }

    private void uploadManualActivityWithImages() {
        String date = DateUtils.getTimeStringFromDateString(datePickView.getText().toString() + " " + timePickView.getText().toString(), "dd MMM yyyy kk:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'", true);
        String time_taken = String.valueOf((int) (Double.parseDouble(etManualTime.getText().toString()) * 60 * 60));

        showProgress();

        try {
            // A random id is stored on the receiver, along with this activity as delegate, before
            // startUpload, so both are in place before any event for this upload can arrive.
            String uploadId = UUID.randomUUID().toString();

            MultipartUploadRequest req = new MultipartUploadRequest(this, uploadId, ApiManager.API_URL + "FeedWriter/api/FeedWrite/addactivity");

            uploadReceiver.setDelegate(this);
            uploadReceiver.setUploadID(uploadId);

            for (String p : imageList) {
                // Every image is attached under the same field name, activityImages.
                req.addFileToUpload(p, "activityImages");
            }


            String avgSpeed = String.valueOf((Float.parseFloat(etManualDistance.getText().toString())) / Float.parseFloat(etManualTime.getText().toString()));

            req.addParameter("userId", RealmUtils.getInstance().getUserId())
                    .addParameter("activityTitle", etManualTitile.getText().toString())
                    .addParameter("activityDescription", etManualDescription.getText().toString())
                    .addParameter("activityStartDate", date)
                    .addParameter("activityTimeTaken", time_taken)
                    .addParameter("activityDistance", etManualDistance.getText().toString())
                    .addParameter("activityMaxSpeed", avgSpeed)
                    .addParameter("activityAverageSpeed", avgSpeed)
                    .addParameter("activityPower", "")
                    .addParameter("activityCadence", "")
                    .addParameter("activityElevation", "")
                    .addParameter("isActivityManual", "true")
                    .addParameter("activityAverageHeartBeat", "")
                    .addParameter("activityCalorie", "")
                    .setNotificationConfig(new UploadNotificationConfig())
                    .setMaxRetries(2)
                    .startUpload();

        } catch (Exception exc) {
            // This catches anything thrown while the request is being built or started, such as a
            // path that cannot be attached, and hides the progress indicator because no upload
            // events will follow.
            dismissProgress();
            Toast.makeText(this, "File upload failed: " + exc.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Progress events are ignored, so the progress indicator stays until onCompleted or onError.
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
        dismissProgress();

        Log.d("", "onCompleted: " + serverResponseBody);

        // The HTTP status is not checked here. Success is decided by the result field in the JSON
        // body, where 200 means accepted. Any other value, or a body that cannot be read, shows a
        // retry message and leaves the form open.
        AddActivityResponse response = null;
        try {
            // Gson returns null for an empty body, and the null check below treats that the same
            // as a parse failure.
            response = new Gson().fromJson(serverResponseBody, AddActivityResponse.class);
        } catch (JsonParseException e) {
        }
        if (response != null && response.getResult() == 200) {

            FeedsActivity.updateYouFeed = 2;
            try {
                String d = DateUtils.getTimeStringFromDateString(datePickView.getText().toString() + " " + timePickView.getText().toString(), "dd MMM yyyy kk:mm", "yyyy-MM-dd'T'kk:mm:ss'Z'", true);
                String avgSpeed = String.valueOf((Float.parseFloat(etManualDistance.getText().toString())) / Float.parseFloat(etManualTime.getText().toString()));

                // Track Event
                Answers.getInstance().logCustom(new CustomEvent("Manual Workout")
                        .putCustomAttribute("Date", d)
                        .putCustomAttribute("Duration", etManualTime.getText().toString())
                        .putCustomAttribute("Distance", etManualDistance.getText().toString())
                        .putCustomAttribute("Speed", avgSpeed));
            }catch (Exception e){}


            finish();
        } else {
            Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering here ends the receiver's lifetime that began in onCreate.
        uploadReceiver.unregister(this);
        super.onDestroy();
    }



    private void setUpRecyclerView() {

        adapter = new AddPhotoAdapter(getApplicationContext(), imageList, 0, R.drawable.ic_add_image_new, new AddImageListener() {
            @Override
            public void addImage() {
                showPicker();
            }

            @Override
            public void removeImage(int index) {
                // remove(int) on this list removes by position, using the index the adapter
                // reports, and the whole strip is then redrawn.
                imageList.remove(index);
                adapter.notifyDataSetChanged();
            }
        });
        rvAddImage.setNestedScrollingEnabled(false);
        rvAddImage.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        rvAddImage.setAdapter(adapter);
    }

    private void showPicker() {

        // The picker offers images only, up to 10 per pick. Picks add to the list, so the total
        // can exceed 10 across several picks.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("TAG", "onActivityResult: reqcode:" + requestCode + "  resltcode:" + resultCode);

        // A cancelled pick, or any result other than RESULT_OK, leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);

            if (mSelected != null && mSelected.size() > 0) {

                ArrayList<String> paths = new ArrayList<>();

                for (Uri uri : mSelected) {
                    Log.d("ddddddd", uri.getPath());

                    // Each Uri is resolved to a file path and appended to the existing list. This
                    // happens before the request code is checked, so the list grows for any code,
                    // but the adapter is refreshed only for code 13.
                    imageList.add(PathUtils.getPath(this, uri));
                }

                if (requestCode == INTENT_REQUEST_GET_IMAGES)
                    adapter.notifyDataSetChanged();



            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Post starts the upload. The toolbar home item takes the same confirmation route as the
        // back button.
        switch (item.getItemId()) {

            case R.id.action_post:
                uploadManualActivity();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                break;
        }
        // Other items return false and are left unhandled here.
        return false;
    }


    /**
     * Every back action, including the toolbar icon and the home item, shows the discard dialog,
     * even when the form is empty.
     */
    @Override
    public void onBackPressed() {
        showDiscardConfirmation();
    }
}
