/*
 * Shows the summary of a finished ride and lets the user save or discard it. onCreate reads the
 * ride as JSON from default SharedPreferences into the static data field, then fills the stat
 * views and the route polyline and sets a title from the hour of day. The go_live_save_tag
 * preference picks the save path. A live ride sends its final location batch, then its basic info,
 * with or without images. A non-live ride first creates the activity and then sends its full
 * location list under the returned id. Offline, a non-live ride can be stored in Realm instead,
 * and most paths end in closeActivity.
 */
package ae.welrivel.cycling.DeviceActivity;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.Adapter.AddImageListener;
import ae.welrivel.cycling.DeviceActivity.Adapter.AddPhotoAdapter;
import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import ae.welrivel.cycling.DeviceActivity.GPS.Data;
import ae.welrivel.cycling.DeviceActivity.model.DeviceActivityBasicData;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Requests.SendLocationRequest;
import ae.welrivel.cycling.models.Response.AddActivityResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen is also the map-ready callback and the delegate for upload broadcasts, so multipart
 * uploads started here report back through onProgress, onError and onCompleted on this same
 * instance.
 */
public class DeviceCyclingSaveActivity extends BaseActivity implements OnMapReadyCallback, SingleUploadBroadcastReceiver.Delegate {

    /**
     * Request code passed to the image picker; onActivityResult refreshes the adapter only when
     * the result carries this code.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    private Button btnDiscardActivity;
    private Button btnSaveActivity;
    private CustomTextView tvDistance;
    private CustomTextView tvTime;
    private CustomTextView tvAvgSpeed;
    private CustomTextView tvElevationGain;
    private CustomTextView tvCalories;
    private EditText etTitle;
    private EditText etDescription;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private RecyclerView rvAddImage;
    /**
     * Absolute file paths of picked images. The adapter holds this same list, so adding or
     * removing entries here and then calling notifyDataSetChanged is how the photo strip updates.
     * A non-empty list switches both save paths to a multipart upload.
     */
    private ArrayList<String> imageList;
    private AddPhotoAdapter adapter;
    private MapFragment mapDetail;
    private GoogleMap mMap;
    private Polyline line;
    /**
     * Static, so it is shared by every instance of this screen and stays until the next
     * getDataFromSaved overwrites it; all stats, uploads and the offline record read from it.
     */
    private static Data data;
    /**
     * Route points in the order the coordinates were stored, which is the order in which the
     * polyline joins them.
     */
    private ArrayList<LatLng> points;
    /**
     * Default preferences; the keys read here are go_live_save_tag, data, ACTIVITY_ID,
     * IS_FIRST_LIVE, FINAL_COUNT and miles_per_hour.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Filters upload-service broadcasts by upload id. It is registered in onCreate and
     * unregistered in onDestroy, so an upload that ends while the screen is paused still arrives.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_cycling_save);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        imageList = new ArrayList<>();
        enableBackButton();
        // initView must run before getDataFromSaved, because filling the stats writes into the
        // views it looks up; the map request also starts in initView, and onMapReady later reads
        // the data and points that getDataFromSaved sets.
        initView();
        getDataFromSaved();
        initListener();
        setUpRecyclerView();
        uploadReceiver.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadReceiver.unregister(this);
    }

    /**
     * Both buttons read go_live_save_tag at click time, not once in onCreate, so the branch
     * follows the value current when the user taps.
     */
    private void initListener() {
        btnDiscardActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A live ride goes through discardActivity, which may delete it on the server. A
                // non-live ride only closes, and because closeActivity(true) skips clearActivity,
                // the stored preferences stay as they were.
                if (sharedPreferences.getBoolean("go_live_save_tag", false)) {
                    discardActivity();
                } else {
                    closeActivity(true);
                }


            }
        });
        btnSaveActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Live save sends the last location batch under the stored ACTIVITY_ID, or under
                // an empty string when the key is missing.
                if (sharedPreferences.getBoolean("go_live_save_tag", false)) {
                    uploadLiveFinalLocationList(sharedPreferences.getString("ACTIVITY_ID", ""));
                } else {
                    // Non-live save: with a connection the activity is created on the server,
                    // using multipart only when images were picked; without one the user is
                    // offered a local save in Realm.
                    if (Utils.isConnectedToInternetWithoutToast(DeviceCyclingSaveActivity.this)) {
                        if (imageList.size() > 0) {
                            // The full endpoint is API_URL plus the addactivity path, and the
                            // request runs in the upload service rather than through the Retrofit
                            // service.
                            uploadActivityNotLiveWithImages(ApiManager.API_URL + "FeedWriter/api/FeedWrite/addactivity");
                        } else {
                            uploadActivityNotLiveWithOutImages();
                        }
                    } else {
                        showSaveOfflineConfirmation();

                    }
                }


            }
        });
    }

    /**
     * IS_FIRST_LIVE still true (also its default) is treated as nothing to delete on the server,
     * so the screen just closes; otherwise the activity under ACTIVITY_ID is deleted first.
     */
    private void discardActivity() {
        if (sharedPreferences.getBoolean("IS_FIRST_LIVE", true)) {
            closeActivity(true);
        } else {
            showProgress();
            Callback<ServiceResult> callback = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                    dismissProgress();
                    // Only a body whose result is 200 closes the screen; any other response just
                    // hides the progress and leaves the user here with no message.
                    if (response.body() != null && response.body().getResult() == 200) {
                        FeedsActivity.updateYouFeed = 2;
                        closeActivity(true);
                    }
                }

                @Override
                public void onFailure(Call<ServiceResult> call, Throwable t) {
                    dismissProgress();
                    // A network failure keeps the screen open, so the user can tap discard again.
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));

                }
            };
            Log.d("activityId", "discardActivity: "+sharedPreferences.getString("ACTIVITY_ID", ""));
            ApiManager.getApi().getService().deleteActivity(sharedPreferences.getString("ACTIVITY_ID", "")).enqueue(callback);
        }
    }

    /**
     * Precondition: the data preference must hold a JSON Data object. The coordinates are
     * converted first, so points exist before the stats are shown and before the map draws.
     */
    private void getDataFromSaved() {
        data = new Gson().fromJson(sharedPreferences.getString("data", ""), Data.class);
        setUpValue(data.getCoordinates());
        initValues();

    }

    /**
     * Fills every stat view from data; calories are derived only from the recorded time.
     */
    private void initValues() {
        setWishTextAccordingToTime();
        setDistance();
        setTime();
        setSpeed();
        // String.format uses the default locale, so the decimal separator follows the device
        // language; elevation gets two decimals and a " m" suffix.
        tvElevationGain.setText(String.format("%.2f", data.getMaxElavation()) + " m");
        // getCalorieBurnder receives the elapsed time in milliseconds, the same value setTime
        // formats, and its text is shown with " CAL".
        tvCalories.setText(DeviceCyclingActivity.getCalorieBurnder(data.getTime()) + " CAL");
    }

    /**
     * Picks the default title from the current hour: 0–3 and 20–23 night, 4–11 morning, 12 noon,
     * 13–15 afternoon, 16–19 evening. For example, opening the screen at 14:30 gives HOUR_OF_DAY
     * 14 and the afternoon title; the user can still edit it before saving.
     */
    private void setWishTextAccordingToTime() {
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        switch (timeOfDay) {
            case 0: {
                etTitle.setText(getString(R.string.txt_activity_night_ride));
                break;
            }
            case 1: {
                etTitle.setText(getString(R.string.txt_activity_night_ride));
                break;
            }
            case 2: {
                etTitle.setText(getString(R.string.txt_activity_night_ride));
                break;
            }
            case 3: {
                etTitle.setText(getString(R.string.txt_activity_night_ride));
                break;
            }
            case 4: {
                etTitle.setText(getString(R.string.txt_activity_morning_ride));
                break;
            }

            case 5: {
                etTitle.setText(getString(R.string.txt_activity_morning_ride));
                break;
            }

            case 6: {
                etTitle.setText(getString(R.string.txt_activity_morning_ride));
                break;
            }

            case 7: {
                etTitle.setText(getString(R.string.txt_activity_morning_ride));
                break;
            }
            case 8: {
                etTitle.setText(getString(R.string.txt_activity_morning_ride));
                break;
            }
            case 9: {
                etTitle.setText(getString(R.string.txt_activity_morning_ride));
                break;
            }

            case 10: {
                etTitle.setText(getString(R.string.txt_activity_morning_ride));
                break;
            }
            case 11: {
                etTitle.setText(getString(R.string.txt_activity_morning_ride));
                break;
            }
            case 12: {
                etTitle.setText(getString(R.string.txt_activity_noon_ride));
                break;
            }
            case 13: {
                etTitle.setText(getString(R.string.txt_activity_afternoon_ride));
                break;
            }

            case 14: {
                etTitle.setText(getString(R.string.txt_activity_afternoon_ride));
                break;
            }
            case 15: {
                etTitle.setText(getString(R.string.txt_activity_afternoon_ride));
                break;
            }
            case 16: {
                etTitle.setText(getString(R.string.txt_activity_evening_ride));
                break;
            }
            case 17: {
                etTitle.setText(getString(R.string.txt_activity_evening_ride));
                break;
            }

            case 18: {
                etTitle.setText(getString(R.string.txt_activity_evening_ride));
                break;
            }

            case 19: {
                etTitle.setText(getString(R.string.txt_activity_evening_ride));
                break;
            }
            case 20: {
                etTitle.setText(getString(R.string.txt_activity_night_ride));
                break;
            }
            case 21: {
                etTitle.setText(getString(R.string.txt_activity_night_ride));
                break;
            }

            case 22: {
                etTitle.setText(getString(R.string.txt_activity_night_ride));
                break;
            }

            case 23: {
                etTitle.setText(getString(R.string.txt_activity_night_ride));
            }
        }
    }

    /**
     * Distance is in metres. Up to 1000 m the unit is metres, above that kilometres, and the miles
     * preference overrides either. calculateDistance applies the matching conversion, and the unit
     * is appended with no space, as in "5.00km".
     */
    private void setDistance() {
        String unit = "km";
        double distance = 0;
        if (data.getDistance() <= 1000) {
            unit = "m";
        }
        if (sharedPreferences.getBoolean("miles_per_hour", false)) {
            unit = "mi";
        }
        distance = data.getDistance();
        String distanceVal = calculateDistance(distance) + unit;
        tvDistance.setText(distanceVal);
    }

    /**
     * Converts metres to the unit chosen in setDistance and formats with two decimals. For
     * example, 5000 m gives "5.00" as km or 5 × 0.62137119 = "3.11" as miles, while 800 m gives
     * "800.00" as metres or "0.50" as miles.
     */
    private String calculateDistance(double distanceVal) {
        if (sharedPreferences.getBoolean("miles_per_hour", false)) {
            distanceVal = distanceVal / 1000;
            distanceVal = distanceVal * 0.62137119;
        } else {
            // At or below 1000 the value is left in metres to match the "m" unit chosen in
            // setDistance.
            if (distanceVal <= 1000) {
            } else {
                distanceVal = distanceVal / 1000;
            }
        }

        return String.format("%.2f", distanceVal);
    }

    /**
     * Splits the millisecond total into hours, minutes and seconds, removing each larger part
     * before dividing. For 3,725,000 ms: hours 1, minutes (3,725,000 − 3,600,000) / 60,000 = 2,
     * seconds 5,000 / 1000 = 5, shown as "01:02:05".
     */
    private void setTime() {
        long millis = data.getTime();
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis - (hours * (1000 * 60 * 60))) / (1000 * 60));
        int seconds = (int) ((millis - (hours * (1000 * 60 * 60) + minutes * (1000 * 60))) / 1000);
        String hoursString;
        String minutesString;
        String secondsString;
        // Each part is zero-padded to two digits; an hour count of 100 or more just prints all its
        // digits.
        if (hours < 10) hoursString = "0" + hours;
        else hoursString = hours + "";

        if (minutes < 10) minutesString = "0" + minutes;
        else minutesString = minutes + "";

        if (seconds < 10) secondsString = "0" + seconds;
        else secondsString = seconds + "";

        tvTime.setText(hoursString + ":" + minutesString + ":" + secondsString);
    }

    /**
     * calculateSpeed formats the average speed, and the label appended is km/h whatever the
     * distance preference.
     */
    private void setSpeed() {
        tvAvgSpeed.setText(CyclingActivityUtils.calculateSpeed(data.getAverageSpeed()) + "km/h");
    }

    /**
     * Converts each stored coordinate to a LatLng in order; an empty coordinate list gives an
     * empty points list.
     */
    private void setUpValue(ArrayList<Coordinates> coordinates) {
        points = new ArrayList<>();
        for (Coordinates coordinates1 : coordinates) {
            points.add(new LatLng(coordinates1.getLatitude(), coordinates1.getLongitude()));
        }
        Log.d("milan", "setUpValue: " + points.size());
    }

    /**
     * The map is requested asynchronously, and onMapReady receives it once the fragment's map is
     * available.
     */
    private void initView() {
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        rvAddImage = findViewById(R.id.rvAddImage);
        btnDiscardActivity = findViewById(R.id.btnDiscardActivity);
        btnSaveActivity = findViewById(R.id.btnSaveActivity);
        tvDistance = findViewById(R.id.tvRideDistance);
        tvTime = findViewById(R.id.tvRideTime);
        tvAvgSpeed = findViewById(R.id.tvRideAvgSpeed);
        tvElevationGain = findViewById(R.id.tvRideElevationGain);
        tvCalories = findViewById(R.id.tvRideCalories);
        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
    }


    /**
     * The adapter shares imageList, so both callbacks change it directly: addImage opens the
     * picker, and removeImage drops the entry at the given position and redraws the whole strip.
     */
    private void setUpRecyclerView() {
        adapter = new AddPhotoAdapter(getApplicationContext(), imageList, 0, R.drawable.icon_add_photo_red, new AddImageListener() {
            @Override
            public void addImage() {
                showPicker();
            }

            @Override
            public void removeImage(int position) {
                imageList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        rvAddImage.setNestedScrollingEnabled(false);
        // The photo strip scrolls horizontally, with nested scrolling turned off.
        rvAddImage.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        rvAddImage.setAdapter(adapter);

    }

    /**
     * Allows up to 10 images, with capture turned off. Results come back in
     * onActivityResult with INTENT_REQUEST_GET_IMAGES.
     */
    private void showPicker() {
        Matisse.from(DeviceCyclingSaveActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(10)
                .imageEngine(new GlideEngine())
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(INTENT_REQUEST_GET_IMAGES);
    }

    /**
     * Every RESULT_OK result is read as a picker result. Each returned Uri is resolved to a file
     * path by PathUtils and appended, so successive picks add up and the total can pass the
     * per-pick limit of 10.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "onActivityResult: reqcode:" + requestCode + "  resltcode:" + resultCode);
        if (resultCode == RESULT_OK) {
            List<Uri> listOfResults = Matisse.obtainResult(data);
            if (listOfResults != null && listOfResults.size() > 0) {
                List<String> listOfFilesPath = new ArrayList<>();
                for (Uri fileUri : listOfResults) {
                    Log.d("ddddddd", fileUri.getPath());
                    imageList.add(PathUtils.getPath(this, fileUri));
                }
                // The adapter is refreshed only for the picker's request code, although paths are
                // appended above for any request code.
                if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Only the Up/Home item is handled; other items return false, so they are left for other
     * handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }


    /**
     * Uses the layout's toolbar as the action bar with its built-in title hidden and shows the
     * screen title in a custom text view; tapping ivBack behaves like the system back.
     */
    private void enableBackButton() {

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_activity_save_activity));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Precondition: data holds at least one coordinate, because the camera centres on the first
     * one at zoom 14. The red, 5-pixel, geodesic polyline then receives all route points at once.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(data.getCoordinates().get(0).getLatitude(), data.getCoordinates().get(0).getLongitude()), 14));
        line = mMap.addPolyline(new PolylineOptions()
                .width(5)
                .color(Color.RED)
                .geodesic(true));

        line.setPoints(points);
    }


    /**
     * Creates the activity and its images in one multipart POST run by the upload service. The
     * random upload id is handed to uploadReceiver so its callbacks match this upload, and
     * onCompleted then sends the location list under the id the server returns.
     */
    private void uploadActivityNotLiveWithImages(String uploadUrl) {
        if (Utils.isConnectedToInternet(this)) {
            try {
                final String serverURL = uploadUrl;
                final String uploadID = UUID.randomUUID().toString();

                // Use the upload request params & configuration
                MultipartUploadRequest multipartUploadRequest =
                        new MultipartUploadRequest(this, uploadID, serverURL);

                // Set the Broadcast Receiver & it's Listeners for receiving status updates from the background service
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadID);

                for (String files : imageList) {
                    // Every picked file is sent under the same field name, activityImages.
                    multipartUploadRequest.addFileToUpload(files, "activityImages");
                }

                // An analytics exception is swallowed here, so it does not stop the upload; it
                // logs the ACTIVITY_ID preference.
                try {
                    Answers.getInstance().logCustom(new CustomEvent("Outdoor Cycling")
                            .putCustomAttribute("ActivityId", sharedPreferences.getString("ACTIVITY_ID", "")));
                } catch (Exception e) {
                }

                // In Arabic, raw values are concatenated, so speeds skip calculateSpeed and
                // elevation is not rounded. Other languages pass speeds through calculateSpeed and
                // format elevation to two decimals. In both branches time is divided by 1000
                // (milliseconds to seconds) and distance by 1000 (metres to kilometres).
                if (LocaleHelper.getLanguage(this).equalsIgnoreCase("ar")) {
                    multipartUploadRequest
                            .addParameter("activityTimeTaken", data.getTime() / 1000 + "")
                            .addParameter("activityDistance", (data.getDistance() / 1000) + "")
                            .addParameter("activityMaxSpeed", data.getMaxSpeed() + "")
                            .addParameter("activityAverageSpeed", data.getAverageSpeed() + "")
                            .addParameter("activityPower", data.getPower() + "")
                            .addParameter("activityCadence", data.getMaxCadence() + "")
                            .addParameter("activityElevation", data.getMaxElavation() + "");
                } else {
                    multipartUploadRequest
                            .addParameter("activityTimeTaken", String.valueOf(data.getTime() / 1000))
                            .addParameter("activityDistance", String.valueOf(data.getDistance() / 1000))
                            .addParameter("activityMaxSpeed", CyclingActivityUtils.calculateSpeed(data.getMaxSpeed()))
                            .addParameter("activityAverageSpeed", CyclingActivityUtils.calculateSpeed(data.getAverageSpeed()))
                            .addParameter("activityPower", String.valueOf(data.getPower()))
                            .addParameter("activityCadence", String.valueOf(data.getMaxCadence()))
                            .addParameter("activityElevation", String.format("%.2f", data.getMaxElavation()));
                }


                // Fields common to both branches, with isActivityManual set to "false"; the upload
                // service retries a failed request up to two times.
                multipartUploadRequest
                        .addParameter("userId", RealmUtils.getInstance().getUserId())
                        .addParameter("activityTitle", etTitle.getText().toString())
                        .addParameter("activityDescription", etDescription.getText().toString())
                        .addParameter("activityStartDate", data.getStartDate())
                        .addParameter("isActivityManual", "false")
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2)
                        .startUpload(); //Starting the upload
            } catch (Exception exc) {
                // Any exception while building or starting the request is shown as a toast, and
                // the screen stays open.
                Toast.makeText(this, "File upload failed: " + exc.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            // Offline: offer to close while keeping the ride stored in preferences.
            showCloseConfirmation();
        }
    }

    /**
     * Creates the activity through a plain API call when no images were picked; a response with a
     * body passes the returned activity id on to uploadLocationListNotLive, which then closes the
     * screen.
     */
    private void uploadActivityNotLiveWithOutImages() {
        showProgress();
        Callback<AddActivityResponse> callback = new Callback<AddActivityResponse>() {
            @Override
            public void onResponse(Call<AddActivityResponse> call, Response<AddActivityResponse> response) {
                dismissProgress();
                try {
                    // Logs the ACTIVITY_ID preference, not the id just returned by the server.
                    Answers.getInstance().logCustom(new CustomEvent("Outdoor Cycling")
                            .putCustomAttribute("ActivityId", sharedPreferences.getString("ACTIVITY_ID", "")));
                } catch (Exception e) {
                }
                // A null body, as Retrofit gives for an error status, hides the progress and
                // leaves the user on this screen.
                if (response.body() != null) {
                    uploadLocationListNotLive(response.body().getActivityId());
                }
            }

            @Override
            public void onFailure(Call<AddActivityResponse> call, Throwable t) {
                // On a network failure the screen stays, so tapping save again repeats the whole
                // request.
                dismissProgress();
            }
        };

        // Argument order is user id, title, description, start date, seconds, kilometres, max
        // speed, average speed, power, cadence, elevation and the manual flag "false"; the Arabic
        // branch sends raw values and the other branch formatted ones, as in the multipart upload.
        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("ar")) {
            ApiManager.getApi().getService().addActivity(RealmUtils.getInstance().getUserId(),
                    etTitle.getText().toString(), etDescription.getText().toString(), data.getStartDate(),
                    (data.getTime() / 1000) + "", (data.getDistance() / 1000) + "", data.getMaxSpeed() + "", data.getAverageSpeed() + "",
                    data.getPower() + "", data.getMaxCadence() + "", data.getMaxElavation() + "", "false").enqueue(callback);
        } else {
            ApiManager.getApi().getService().addActivity(RealmUtils.getInstance().getUserId(),
                    etTitle.getText().toString(), etDescription.getText().toString(), data.getStartDate(),
                    String.valueOf(data.getTime() / 1000), String.valueOf(data.getDistance() / 1000),
                    CyclingActivityUtils.calculateSpeed(data.getMaxSpeed()), CyclingActivityUtils.calculateSpeed(data.getAverageSpeed()),
                    String.valueOf(data.getPower()), String.valueOf(data.getMaxCadence()), String.format("%.2f", data.getMaxElavation()), "false").enqueue(callback);

        }
    }

    /**
     * Offline prompt with a single OK button; confirming stores the ride locally through
     * saveOfflineActivity.
     */
    private void showSaveOfflineConfirmation() {
        CustomDialogBox.showDialog(this,
                "Internet unavailable \n\n Will save this activity when device connected to internet"
                ,
                getString(R.string.txt_general_ok),
                new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        saveOfflineActivity();
                    }

                    @Override
                    public void negativeClick() {

                    }
                }, false);
    }

    /**
     * Copies the ride into a DeviceActivityBasicData record, using the same values and formatting
     * rules as the online upload, then stores it with RealmUtils and closes without flagging the
     * feed for refresh.
     */
    private void saveOfflineActivity() {
        DeviceActivityBasicData deviceActivityBasicData = null;
        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("ar")) {
            deviceActivityBasicData = new DeviceActivityBasicData(RealmUtils.getInstance().getUserId(),
                    etTitle.getText().toString(),
                    etDescription.getText().toString(),
                    data.getStartDate(),
                    (data.getTime() / 1000),
                    (data.getDistance() / 1000) + "",
                    data.getMaxSpeed() + "",
                    data.getAverageSpeed() + "",
                    data.getPower() + "",
                    data.getMaxCadence() + "",
                    data.getMaxElavation() + "",
                    "false");
        } else {
            deviceActivityBasicData = new DeviceActivityBasicData(RealmUtils.getInstance().getUserId(),
                    etTitle.getText().toString(),
                    etDescription.getText().toString(),
                    data.getStartDate(),
                    (data.getTime() / 1000),
                    String.valueOf(data.getDistance() / 1000),
                    CyclingActivityUtils.calculateSpeed(data.getMaxSpeed()),
                    CyclingActivityUtils.calculateSpeed(data.getAverageSpeed()),
                    String.valueOf(data.getPower()),
                    String.valueOf(data.getMaxCadence()),
                    String.format("%.2f", data.getMaxElavation()),
                    "false");
        }

        // Images, elevations and speeds are always set, using empty RealmLists when there are
        // none, so the stored record holds no null lists.
        if (imageList.size() > 0) {
            deviceActivityBasicData.setImageList(new RealmList<String>(imageList.toArray(new String[imageList.size()])));
        } else {
            deviceActivityBasicData.setImageList(new RealmList<String>());
        }
        // No server id exists yet, and all three live flags are false, as in the non-live location
        // request.
        deviceActivityBasicData.setActivityId("");
        deviceActivityBasicData.setLive(false);
        deviceActivityBasicData.setFirst(false);
        deviceActivityBasicData.setLast(false);


        deviceActivityBasicData.setActivityStartDate(data.getStartDate());
        if (data.getElavation() != null && data.getElavation().size() > 0) {
            deviceActivityBasicData.setElevationList(new RealmList<Double>(data.getElavation().toArray(new Double[data.getElavation().size()])));
        } else {
            deviceActivityBasicData.setElevationList(new RealmList<Double>());
        }
        if (data.getSpeedValues() != null && data.getSpeedValues().size() > 0) {
            deviceActivityBasicData.setSpeedList(new RealmList<Double>(data.getSpeedValues().toArray((new Double[data.getSpeedValues().size()]))));
        } else {
            deviceActivityBasicData.setSpeedList(new RealmList<Double>());
        }

        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("ar")) {
            // Arabic stores getCalorieBurnd as is; other languages parse the text from
            // getCalorieBurnder, which must therefore be a number Double.parseDouble accepts.
            deviceActivityBasicData.setActivityCalorie(DeviceCyclingActivity.getCalorieBurnd(data.getTime()));
        } else {
            deviceActivityBasicData.setActivityCalorie(Double.parseDouble(DeviceCyclingActivity.getCalorieBurnder(data.getTime())));
        }
        // Coordinates are stored as a JSON string; with none, the JSON of an empty list is stored
        // instead.
        if (data.getCoordinates() != null && data.getCoordinates().size() > 0) {


            deviceActivityBasicData.setLocationCoordinateList(new Gson().toJson(data.getCoordinates()));
        } else {
            deviceActivityBasicData.setLocationCoordinateList(new Gson().toJson(new RealmList<Coordinates>()));
        }


        RealmUtils.getInstance().saveDeviceCyclingActivty(deviceActivityBasicData);
        // updateFeed is false here, so FeedsActivity.updateYouFeed is left unchanged for a ride
        // saved only on the device.
        closeActivity(true, false);

    }

    /**
     * Byte-level progress is ignored; only the percentage callback below is used.
     */
    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {

    }

    /**
     * Shows the progress indicator on every percentage update; onError or onCompleted dismisses
     * it.
     */
    @Override
    public void onProgress(int progress) {
        showProgress();
    }

    /**
     * The screen stays open, so the user can tap save again, which starts a new upload with a
     * fresh id.
     */
    @Override
    public void onError(Exception exception) {
        dismissProgress();
        Utils.showToast(this, getString(R.string.txt_general_unxptderr_retry));

    }

    /**
     * A body that is not valid JSON is caught here, and like an empty body, for which Gson also
     * returns null, it ends with the retry toast.
     */
    @Override
    public void onCompleted(int serverResponseCode, String serverResponseBody) {
        dismissProgress();
        AddActivityResponse addActivityResponse = null;
        try {
            addActivityResponse = new Gson().fromJson(serverResponseBody, AddActivityResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (addActivityResponse == null) {
            Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            return;
        }
        Log.d("milan", "onCompleted: " + addActivityResponse.getActivityId());
        // Shared by both multipart paths: a non-live upload goes on to the location list under the
        // new id, while a live upload has already sent its locations and just closes.
        if (!sharedPreferences.getBoolean("go_live_save_tag", false)) {
            uploadLocationListNotLive(addActivityResponse.getActivityId());
        } else {
            closeActivity(true);
        }
    }

    /**
     * Sends the full coordinate list plus summary values for a non-live ride. The stored user id
     * must be a numeric string, since Integer.parseInt converts it. Any response, even an error
     * status, closes the screen; only a network failure keeps it open.
     */
    private void uploadLocationListNotLive(String activityId) {
        if (Utils.isConnectedToInternet(this)) {
            showProgress();
            SendLocationRequest sendLocationRequest = new SendLocationRequest();
            sendLocationRequest.setActivityId(activityId);
            sendLocationRequest.setUserId(Integer.parseInt(RealmUtils.getInstance().getUserId()));
            sendLocationRequest.setLive(false);
            sendLocationRequest.setFirst(false);
            sendLocationRequest.setLast(false);
            sendLocationRequest.setActivityTimeTaken(data.getTime() / 1000);
            sendLocationRequest.setActivityStartDate(data.getStartDate());

            sendLocationRequest.setElevationList(data.getElavation());
            sendLocationRequest.setSpeedList(data.getSpeedValues());
            // Same split as the activity upload: Arabic sends raw speed, elevation and calories,
            // and other languages send values run through calculateSpeed, two-decimal formatting
            // and Double parsing.
            if (LocaleHelper.getLanguage(this).equalsIgnoreCase("ar")) {
                sendLocationRequest.setActivityAverageSpeed(data.getAverageSpeed());
                sendLocationRequest.setActivityElevation(data.getMaxElavation());
                sendLocationRequest.setActivityCalorie(DeviceCyclingActivity.getCalorieBurnd(data.getTime()));
            } else {
                sendLocationRequest.setActivityAverageSpeed(Double.valueOf(CyclingActivityUtils.calculateSpeed(data.getAverageSpeed())));
                // Formatting then parsing rounds to two decimals, for example 12.346 becomes
                // "12.35" and then 12.35; the formatted text must use a dot so Double.valueOf can
                // read it.
                sendLocationRequest.setActivityElevation(Double.valueOf(String.format("%.2f", data.getMaxElavation())));
                sendLocationRequest.setActivityCalorie(Double.parseDouble(DeviceCyclingActivity.getCalorieBurnder(data.getTime())));
            }

            sendLocationRequest.setActivityDistance(data.getDistance() / 1000);

            sendLocationRequest.setLocationCoordinateList(data.getCoordinates());
            Callback<AddActivityResponse> callback = new Callback<AddActivityResponse>() {
                @Override
                public void onResponse(Call<AddActivityResponse> call, Response<AddActivityResponse> response) {
                    dismissProgress();
                    closeActivity(true);
                }

                @Override
                public void onFailure(Call<AddActivityResponse> call, Throwable t) {
                    dismissProgress();

                }
            };

            ApiManager.getApi().getService().uploadLocationData(sendLocationRequest).enqueue(callback);

        } else {
            showCloseConfirmation();
        }
    }

    /**
     * OK closes without clearing preferences, so the ride stored under data can still be saved on
     * a later visit; Cancel leaves the user on this screen.
     */
    private void showCloseConfirmation() {
        CustomDialogBox.showDialog(this,
                "Internet error, close device activity ? \n\n" +
                        " You can save this activity next time you enter device activity"
                ,
                getString(R.string.txt_general_ok),
                getString(R.string.txt_general_cancel),
                new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        closeActivity(true);
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
    }

    /**
     * Shortcut that always refreshes the feed.
     */
    private void closeActivity(Boolean isSave) {
        closeActivity(isSave, true);
    }

    /**
     * isSave false wipes the stored ride through clearActivity. Every call then sends the local
     * "activity-2-initialized" broadcast, sets FeedsActivity.updateYouFeed to 2 when updateFeed is
     * true, and finishes.
     */
    private void closeActivity(Boolean isSave, Boolean updateFeed) {
        // Both flags are boxed Booleans and are unboxed here, so neither may be null.
        if (!isSave) {
            clearActivity();
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("activity-2-initialized"));
        if (updateFeed) {
            FeedsActivity.updateYouFeed = 2;
        }

        finish();
    }

    /**
     * Resets every ride-related preference to its start value; commit writes synchronously, so the
     * reset is stored before the screen finishes.
     */
    private void clearActivity() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("go_live_save_tag", false);
        editor.putString("data", "");
        editor.putString("ACTIVITY_ID", "");
        editor.putBoolean("IS_FIRST_LIVE", true);
        editor.putInt("FINAL_COUNT", 0);
        editor.commit();
    }

    /**
     * Final step of a live ride: sends the remaining coordinates with last set to true, then sends
     * title, description and summary, through multipart when images were picked and a plain call
     * otherwise. Any response moves on to that second call; a network failure keeps the screen
     * open.
     */
    private void uploadLiveFinalLocationList(String activity_id) {
        if (Utils.isConnectedToInternet(this)) {
            showProgress();
            SendLocationRequest sendLocationRequest = new SendLocationRequest();
            sendLocationRequest.setActivityId(activity_id);
            sendLocationRequest.setUserId(Integer.parseInt(RealmUtils.getInstance().getUserId()));

            // set true for location live
            sendLocationRequest.setLive(true);
            // first mirrors IS_FIRST_LIVE, so a ride with no earlier batch sends first and last
            // both true.
            sendLocationRequest.setFirst(sharedPreferences.getBoolean("IS_FIRST_LIVE", true));
            sendLocationRequest.setLast(true);
            sendLocationRequest.setActivityTimeTaken(data.getTime() / 1000);
            sendLocationRequest.setElevationList(data.getElavation());
            sendLocationRequest.setSpeedList(data.getSpeedValues());

            if (LocaleHelper.getLanguage(this).equalsIgnoreCase("ar")) {
                sendLocationRequest.setActivityAverageSpeed(data.getAverageSpeed());
                sendLocationRequest.setActivityElevation(data.getMaxElavation());
                sendLocationRequest.setActivityCalorie(DeviceCyclingActivity.getCalorieBurnd(data.getTime()));
            } else {
                sendLocationRequest.setActivityAverageSpeed(Double.valueOf(CyclingActivityUtils.calculateSpeed(data.getAverageSpeed())));
                sendLocationRequest.setActivityElevation(Double.valueOf(String.format("%.2f", data.getMaxElavation())));
                sendLocationRequest.setActivityCalorie(Double.parseDouble(DeviceCyclingActivity.getCalorieBurnder(data.getTime())));
            }

            sendLocationRequest.setActivityDistance(data.getDistance() / 1000);
            // Chooses the argument for getBalanceCoordinates: 0 while IS_FIRST_LIVE is true,
            // otherwise FINAL_COUNT − 1. For example FINAL_COUNT 5 gives getBalanceCoordinates(4),
            // and a missing FINAL_COUNT defaults to 1, which gives 0.
            int count = 1;
            if (sharedPreferences.getBoolean("IS_FIRST_LIVE", true)) {

            } else {
                count = sharedPreferences.getInt("FINAL_COUNT", 1);
            }
            sendLocationRequest.setLocationCoordinateList(data.getBalanceCoordinates(count - 1));
            Callback<AddActivityResponse> callback = new Callback<AddActivityResponse>() {
                @Override
                public void onResponse(Call<AddActivityResponse> call, Response<AddActivityResponse> response) {
                    dismissProgress();
                    if (imageList.size() > 0) {
                        // Live basic info with images goes to the addliveactivitybasicinfo
                        // endpoint rather than addactivity.
                        uploadLiveActivityBasicInfoWithImages(ApiManager.API_URL + "FeedWriter/api/FeedWrite/addliveactivitybasicinfo", activity_id);
                    } else {
                        uploadLiveActivityBasicInfoWithOutImages(activity_id);
                    }
                }

                @Override
                public void onFailure(Call<AddActivityResponse> call, Throwable t) {
                    dismissProgress();

                }
            };

            ApiManager.getApi().getService().uploadLocationData(sendLocationRequest).enqueue(callback);

        } else {
            showCloseConfirmation();
        }
    }

    /**
     * Sends the basic info for an existing live activity with the same argument order as
     * addActivity plus the activity id at the end. Any response logs the live analytics event and
     * closes the screen; a network failure keeps it open.
     */
    private void uploadLiveActivityBasicInfoWithOutImages(String activityId) {
        if (Utils.isConnectedToInternet(this)) {
            showProgress();
            Callback<AddActivityResponse> callback = new Callback<AddActivityResponse>() {
                @Override
                public void onResponse(Call<AddActivityResponse> call, Response<AddActivityResponse> response) {
                    dismissProgress();
                    // Analytics exceptions are swallowed so they cannot stop the close that
                    // follows.
                    try {
                        Answers.getInstance().logCustom(new CustomEvent("Live Outdoor Cycling")
                                .putCustomAttribute("ActivityId", activityId)
                                .putCustomAttribute("Duration", String.valueOf(data.getTime() / 1000))
                                .putCustomAttribute("Distance", data.getDistance() / 1000));
                    } catch (Exception e) {
                    }
                    closeActivity(true);
                }

                @Override
                public void onFailure(Call<AddActivityResponse> call, Throwable t) {
                    dismissProgress();

                }
            };

            if (LocaleHelper.getLanguage(this).equalsIgnoreCase("ar")) {
                ApiManager.getApi().getService().addLiveActivity(RealmUtils.getInstance().getUserId(),
                        etTitle.getText().toString(), etDescription.getText().toString(), data.getStartDate(),
                        (data.getTime() / 1000) + "", (data.getDistance() / 1000) + "", data.getMaxSpeed() + "", data.getAverageSpeed() + "",
                        data.getPower() + "", data.getMaxCadence() + "", data.getMaxElavation() + "", "false", activityId).enqueue(callback);
            } else {
                ApiManager.getApi().getService().addLiveActivity(RealmUtils.getInstance().getUserId(),
                        etTitle.getText().toString(), etDescription.getText().toString(), data.getStartDate(),
                        String.valueOf(data.getTime() / 1000), String.valueOf(data.getDistance() / 1000),
                        CyclingActivityUtils.calculateSpeed(data.getMaxSpeed()), CyclingActivityUtils.calculateSpeed(data.getAverageSpeed()),
                        String.valueOf(data.getPower()), String.valueOf(data.getMaxCadence()), String.format("%.2f", data.getMaxElavation()), "false", activityId).enqueue(callback);
            }
        } else {
            showCloseConfirmation();
        }
    }

    /**
     * Multipart form of the live basic info upload; it mirrors uploadActivityNotLiveWithImages but
     * adds the activityId field. Its result arrives in onCompleted, which closes the screen
     * because go_live_save_tag is true.
     */
    private void uploadLiveActivityBasicInfoWithImages(String uploadUrl, String activityId) {
        if (Utils.isConnectedToInternet(this)) {
            try {
                final String serverURL = uploadUrl;
                final String uploadID = UUID.randomUUID().toString();

                // Use the upload request params & configuration
                MultipartUploadRequest multipartUploadRequest =
                        new MultipartUploadRequest(this, uploadID, serverURL);
                // Set the Broadcast Receiver & it's Listeners for receiving status updates from the background service
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadID);

                for (String files : imageList) {
                    Log.d("save Actiivty", "uploadActivityNotLiveWithImages: " + files);
                    multipartUploadRequest.addFileToUpload(files, "activityImages");
                }
                try {
                    Answers.getInstance().logCustom(new CustomEvent("Live Outdoor Cycling")
                            .putCustomAttribute("ActivityId", activityId)
                            .putCustomAttribute("Duration", String.valueOf(data.getTime() / 1000))
                            .putCustomAttribute("Distance", data.getDistance() / 1000));
                } catch (Exception e) {
                }

                if (LocaleHelper.getLanguage(this).equalsIgnoreCase("ar")) {
                    multipartUploadRequest
                            .addParameter("activityTimeTaken", data.getTime() / 1000 + "")
                            .addParameter("activityDistance", (data.getDistance() / 1000) + "")
                            .addParameter("activityMaxSpeed", data.getMaxSpeed() + "")
                            .addParameter("activityAverageSpeed", data.getAverageSpeed() + "")
                            .addParameter("activityPower", data.getPower() + "")
                            .addParameter("activityCadence", data.getMaxCadence() + "")
                            .addParameter("activityElevation", data.getMaxElavation() + "");
                } else {
                    multipartUploadRequest
                            .addParameter("activityTimeTaken", String.valueOf(data.getTime() / 1000))
                            .addParameter("activityDistance", String.valueOf(data.getDistance() / 1000))
                            .addParameter("activityMaxSpeed", CyclingActivityUtils.calculateSpeed(data.getMaxSpeed()))
                            .addParameter("activityAverageSpeed", CyclingActivityUtils.calculateSpeed(data.getAverageSpeed()))
                            .addParameter("activityPower", String.valueOf(data.getPower()))
                            .addParameter("activityCadence", String.valueOf(data.getMaxCadence()))
                            .addParameter("activityElevation", String.format("%.2f", data.getMaxElavation()));
                }


                // Unlike the non-live multipart request, this one also carries activityId.
                multipartUploadRequest
                        .addParameter("userId", RealmUtils.getInstance().getUserId())
                        .addParameter("activityTitle", etTitle.getText().toString())
                        .addParameter("activityDescription", etDescription.getText().toString())
                        .addParameter("activityStartDate", data.getStartDate())
                        .addParameter("isActivityManual", "false")
                        .addParameter("activityId", activityId)
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2)
                        .startUpload(); //Starting the upload
            } catch (Exception exc) {
                // As in the non-live upload, a setup or start exception is shown as a toast and
                // the screen stays open.
                Toast.makeText(this, "File upload failed: " + exc.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            // Offline: offer to close while keeping the ride stored in preferences.
            showCloseConfirmation();
        }
    }
}
