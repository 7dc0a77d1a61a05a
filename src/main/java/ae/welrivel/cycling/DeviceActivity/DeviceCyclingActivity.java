/*
 * Runs a live cycling-session screen: it starts and pauses a GPS recording held in a shared static
 * Data object, shows elapsed time, distance, calories, cadence and heart rate, draws the route on
 * a map and shows speed from the activity's own GPS listener. GpsServices is started and stopped
 * from the button handlers, and each Data update callback refreshes the buttons, converts the
 * distance and extends the map polyline. The session is written to SharedPreferences as Gson JSON
 * in onPause and read back in onResume when it is not running. Stopping leads to the save screen
 * once enough coordinates exist. Exiting either clears the session locally or, for a live session,
 * first deletes it on the server.
 */
package ae.welrivel.cycling.DeviceActivity;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import ae.welrivel.cycling.DeviceActivity.GPS.Data;
import ae.welrivel.cycling.DeviceActivity.GPS.GpsServices;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own LocationListener, only to show current speed, and as the map callback that
 * creates the route polyline.
 */
public class DeviceCyclingActivity extends BaseActivity implements LocationListener, OnMapReadyCallback {

    private static final String TAG = "Cycling activity";
    private ImageView ivStartActivity;
    private ImageView ivResumeActivity;
    private ImageView ivStopActivity;
    private TextView tvSpeed, tvUnit;
    private Chronometer cmTime;
    private TextSwitcher tvDistance, tvDistanceName, tvCalories, tvCaloriesName;
    /**
     * Static so that getData and the calorie helpers can reach the current session without an
     * instance. It is replaced wholesale in onResume and clearActivity, so callers must not hold
     * on to an old reference.
     */
    private static Data data;
    private Toolbar toolbar;
    private Polyline line;
    private Animation in;
    private Animation out;
    private TextView tvdistance;
    /**
     * Route vertices in arrival order. One point is appended per GPS update, and the whole list is
     * pushed to the polyline each time.
     */
    private ArrayList<LatLng> points = new ArrayList<LatLng>();
    private GoogleMap mMap;
    private Coordinates coordinates;
    private CustomTextView toolbarTitle;
    private Handler rotateHandler;
    private TextView tvdistanceName,tvcalories, tvcaloriesName;
    /**
     * Distance already converted to km or miles by setDistanceOnUpdate. The rotating text switcher
     * reads it together with distanceUnits.
     */
    double distanceTemp;
    private Runnable rotateRunnable;
    private Data.onGpsServiceUpdate onGpsServiceUpdate;
    private IntentFilter mIntentFilter;

    /**
     * True once the user chose to go live. Together with the user's join-me setting it decides
     * whether the join-requests menu item is visible.
     */
    private Boolean isLive = false;
    /**
     * Icon for the first menu item. The broadcast receiver switches it to the red variant and
     * tapping the item resets it.
     */
    private int notificationIconId = R.drawable.ic_action_join_requests;

    /**
     * Selects which pair of values the rotating switchers show next. autoAnimation flips it every
     * 3 s, and setUpFlip's runnable flips it every 5 s.
     */
    boolean isRotate = true;
    /**
     * Set by liveActivityStart so that onPrepareOptionsMenu disables the second menu item for a
     * live session.
     */
    boolean disableSettings = false;

    private LocationManager mLocationManager;
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    /**
     * All three must be granted before the save screen opens after stopping, and they are
     * requested there if missing.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    String distanceUnits = "km";
    private AndroidPermissions mPermissions;
    private SharedPreferences sharedPreferences;
    private BroadcastReceiver mReceiver, act2InitReceiver;

    /**
     * Time of the last accepted join-requests tap, on the elapsedRealtime clock, used for the 1000
     * ms debounce.
     */
    private long mLastClickTime = 0;
    /**
     * Holds the rotation handler so that onDestroy can remove its pending runnables.
     */
    private Handler autoHandler;
    /**
     * Set at the end of onMapReady. Until then GPS updates only collect points, and onMapReady
     * draws whatever has gathered.
     */
    private boolean isMapReady = false;
    private boolean isDirectLive = false;
    /**
     * Boolean intent extra. When true, pressing start with a connection goes live without asking.
     */
    public static final String EXTRA_START_LIVE_DIRECTLY = "ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity" +
            ".liveactivitydirectly";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener field is still unset here, because onGpsDataUpdate runs further down.
        // onResume attaches the listener to whichever Data object is current.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_cycling);

        mPermissions = new AndroidPermissions(this, permissionsRequired);

        data = new Data(onGpsServiceUpdate);

        Intent intent = getIntent();
        isDirectLive = intent.getBooleanExtra(EXTRA_START_LIVE_DIRECTLY, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        enableBackButton();

        act2InitReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Another screen signals initialization over this local broadcast, and this activity then
        // finishes itself. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                        act2InitReceiver, new IntentFilter("activity-2-initialized")

                );

        // Order matters: views must exist before listeners, the chronometer and the animations use
        // them, and the receiver and filter must exist before setLive can register them.
        initViews();
        initListener();
        initBroadcastListener();
        initIntentFilter();
        onGpsDataUpdate();
        setAnimations();

        chronometerFunctionality();

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission this returns early, which skips the GPS
            // updates.
            return;
        }
        // GPS fixes at most every 500 ms with no minimum distance. They feed only the speed text
        // in onLocationChanged, separate from the route recording done by GpsServices.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);
    }

    /**
     * The receiver is only built here. setLive registers it, and only for a live session.
     */
    private void initBroadcastListener() {
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A reload-join-requests broadcast turns the menu icon red and rebuilds the menu
                // so the new icon shows.
                if (action.equals(Constants.mBroadcastReloadEJoinRequests)) {
                    notificationIconId = R.drawable.ic_action_join_request_red;
                    invalidateOptionsMenu();
                }
            }
        };
    }

    private void initIntentFilter() {
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Constants.mBroadcastReloadEJoinRequests);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 3 s rotation runnable, which would otherwise keep reposting itself after the
        // activity is gone.
        autoHandler.removeCallbacksAndMessages(null);
        // Detaches the callback from the static Data so that it no longer calls into this
        // destroyed activity's views.
        data.setOnGpsServiceUpdate(null);
        mLocationManager.removeUpdates(this);
        // mReceiver is registered only for live sessions. Unregistering a receiver that was never
        // registered throws, so the exception is caught and logged.
        try {
            unregisterReceiver(mReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }

        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(
                        act2InitReceiver
                );

    }

    /**
     * Derives the button layout from the session state. Not started shows only start. Started
     * shows resume and stop, with the resume icon showing pause while running and play while
     * paused.
     */
    private void initValues() {
        try {
            if (data.isStarted()) {
                ivStartActivity.setVisibility(View.GONE);
                if (data.isRunning()) {
                    ivResumeActivity.setImageResource(R.drawable.ic_activity_pause);
                } else {
                    ivResumeActivity.setImageResource(R.drawable.ic_activity_play);
                }
                ivResumeActivity.setVisibility(View.VISIBLE);
                ivStopActivity.setVisibility(View.VISIBLE);
            } else {
                ivStartActivity.setVisibility(View.VISIBLE);
                ivResumeActivity.setVisibility(View.GONE);
                ivStopActivity.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ivStartActivity.setVisibility(View.VISIBLE);
            ivResumeActivity.setVisibility(View.GONE);
            ivStopActivity.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the callback that Data invokes on each GPS service update. It refreshes the buttons
     * and distance, then appends the newest recorded coordinate to the route.
     */
    private void onGpsDataUpdate() {
        onGpsServiceUpdate = new Data.onGpsServiceUpdate() {
            @Override
            public void update() {
                initValues();
                setDistanceOnUpdate();
                setCalorieBurned();

                if (data.getCoordinates() != null && data.getCoordinates().size() > 0) {
                    coordinates = data.getCoordinates().get(data.getCoordinates().size() - 1);
                    points.add(new LatLng(coordinates.getLatitude(), coordinates.getLongitude()));
                    // A polyline needs two points, and line exists only after onMapReady. Earlier
                    // points stay in the list and are drawn there.
                    if (points.size() > 1 && isMapReady)
                        line.setPoints(points);
                }
            }
        };
    }

    private void setCalorieBurned() {
    }

    /**
     * Treats the stored distance as metres. For example, 5000 becomes 5.0 km, or 5 × 0.62137119 ≈
     * 3.107 mi when the miles_per_hour preference is set.
     */
    private void setDistanceOnUpdate() {
        distanceTemp = data.getDistance();
        Log.d(TAG, "setDistanceOnUpdate: " + data.getDistance());
        if (sharedPreferences.getBoolean("miles_per_hour", false)) {
            distanceTemp = (distanceTemp / 1000) * 0.62137119;
            distanceUnits = "mi";
        } else {
            distanceTemp = distanceTemp / 1000;
            distanceUnits = "km";

        }

    }

    /**
     * Estimates calories from the number of recorded coordinates only, at 0.131 each, truncated to
     * an int string. For example, 100 coordinates give 13.1, shown as "13".
     */
    public static String getCalorieBurnder(long timeInSeconds) {
        double speed = 0;

        speed = (data.getCoordinates().size()) * 0.131;

        return String.valueOf((int) speed);
    }

    /**
     * Same estimate as getCalorieBurnder but returned as an untruncated double. For example, 100
     * coordinates give 13.1.
     */
    public static double getCalorieBurnd(long timeInSeconds) {
        double speed = 0;

        speed = (data.getCoordinates().size()) * 0.131;

        return speed;
    }


    /**
     * The chronometer's own text is overwritten on every tick with a time built from Data, so the
     * shown value survives pauses and restores.
     */
    private void chronometerFunctionality() {

        cmTime.setText("00:00:00");
        cmTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            // Blink phase for the paused display. It flips on every tick while not running.
            boolean isPair = true;

            @Override
            public void onChronometerTick(Chronometer chronometer) {

                long time;
                // While running, elapsed time is measured from the chronometer base and stored in
                // Data. While paused, the ticker keeps running but shows the frozen stored time.
                if (data.isRunning()) {
                    time = SystemClock.elapsedRealtime() - chronometer.getBase();
                    data.setTime(time);
                } else
                    time = data.getTime();

                String hh = "", mm = "", ss = "";

                // Splits milliseconds into hours, minutes and seconds. For example, 3725000 ms
                // gives h=1, m=(3725000−3600000)/60000=2 and s=(125000−120000)/1000=5, shown as
                // "01:02:05".
                int h = (int) (time / 3600000);
                int m = (int) (time - h * 3600000) / 60000;
                int s = (int) (time - h * 3600000 - m * 60000) / 1000;

                if (h < 10)
                    hh = "0" + h;
                else
                    hh = h + "";

                if (m < 10)
                    mm = "0" + m;
                else
                    mm = m + "";

                if (s < 10)
                    ss = "0" + s;
                else
                    ss = s + "";

                chronometer.setText(hh + ":" + mm + ":" + ss);

                // While paused, blink the time by alternating between the value and an empty text
                if (data.isRunning()) {
                    chronometer.setText(hh + ":" + mm + ":" + ss);

                } else if (isPair == true) {
                    isPair = false;
                    chronometer.setText(hh + ":" + mm + ":" + ss);
                } else {
                    isPair = true;
                    chronometer.setText("");
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // While recording, the in-memory static session is kept. Otherwise it is replaced by the
        // JSON that onPause or saveData wrote, so a paused or stopped session reappears.
        if (!data.isRunning()) {
            data = new Gson().fromJson(sharedPreferences.getString("data", ""), Data.class);
            Log.d(TAG, "onResume: ");
        }

        // Runs before the null check below, which relies on initValues catching the failure and
        // showing the start button.
        initValues();
        if (data != null) {
            Log.d(TAG, "onResume: data not null");
            setDistanceOnUpdate();
            setCalorieBurned();
        }

        // Guarantees a non-null session afterwards and attaches this activity's update callback to
        // it.
        if (data == null) {
            data = new Data(onGpsServiceUpdate);
        } else {
            data.setOnGpsServiceUpdate(onGpsServiceUpdate);
        }
        // Each resume with GPS off offers to open the system location settings.
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDisabledDialog();
        }

    }

    @Override
    protected void onPause() {
        // Persists the whole session as JSON on every pause. commit writes synchronously, so the
        // value is stored before the activity can go away.
        super.onPause();
        Log.d(TAG, "onPause: ");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("data", new Gson().toJson(data));
        editor.commit();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity, menu);
        // The join-requests item is visible only for a live session when the user's join-me
        // setting equals 1.
        menu.findItem(R.id.action_join_requests).setVisible(RealmUtils.getInstance().getUserDetails().getJoinMeSetting()==1 && isLive);
        // Assumes the first item in the menu resource is the one carrying the join-request icon.
        MenuItem item = menu.getItem(0);
        item.setIcon(ContextCompat.getDrawable(this, notificationIconId));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(DeviceCyclingActivity.this, DeviceCyclingSensorConnectActivity.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_join_requests) {
            // The icon goes back to normal on every tap, including taps that the debounce below
            // then rejects.
            notificationIconId = R.drawable.ic_action_join_requests;
            invalidateOptionsMenu();
            // mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                return false;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            JoinRequestDialogFragment joinRequestDialogFragment = new JoinRequestDialogFragment();
            joinRequestDialogFragment.show(getSupportFragmentManager(), "dialog_fragment");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Disables the second item of the menu for a live session. The code assumes that index
        // holds the settings entry.
        if (disableSettings)
            menu.getItem(1).setEnabled(false);

        return true;
    }

    /**
     * Sets up the custom toolbar. The live title starts hidden until updateToolBar shows it, and
     * the back arrow asks for discard confirmation instead of closing directly.
     */
    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getResources().getString(R.string.txt_activity_live));
        toolbarTitle.setAllCaps(false);
        toolbarTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
        toolbarTitle.setTextSize(14);
        toolbarTitle.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscardActivityConfirmation();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back is routed to the same discard dialog, so leaving always needs confirmation.
        showDiscardActivityConfirmation();
    }

    private void initViews() {
        tvSpeed = findViewById(R.id.tvSpeed);
        tvUnit = findViewById(R.id.tvUnit);
        cmTime = findViewById(R.id.cmTime);
        tvDistance = findViewById(R.id.tvDistance);
        tvDistanceName = findViewById(R.id.tvDistanceName);
        tvCalories = findViewById(R.id.tvCalories);
        tvCaloriesName = findViewById(R.id.tvCaloriesName);
        ivStartActivity = findViewById(R.id.ivStartActivity);
        ivResumeActivity = findViewById(R.id.ivResumeActivity);
        ivStopActivity = findViewById(R.id.ivStopActivity);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously, and onMapReady sets the isMapReady flag that the GPS
        // update callback checks.
        mapFragment.getMapAsync(this);
    }

    /**
     * Flips isRotate every 5000 ms through a self-reposting runnable on its own handler. The flag
     * is shared with autoAnimation.
     */
    private void setUpFlip() {

        rotateHandler = new Handler();

        rotateRunnable = new Runnable() {
            @Override
            public void run() {
                if (isRotate) {
                    isRotate = false;
                } else {
                    isRotate = true;
                }
                rotateHandler.postDelayed(this, 5000);
            }
        };
        rotateHandler.postDelayed(rotateRunnable, 5000);
    }

    private void initListener() {
        ivStartActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offering to go live needs a connection. Without one the session starts locally
                // right away.
                if (Utils.isConnectedToInternet(getApplicationContext())) {
                    showGoLiveConfirmDialog();
                } else
                    normalActivityStart();
            }
        });


        ivResumeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles pause and resume. Resuming moves the chronometer base back by the stored
                // time so that counting continues from where it paused. For example, with 65000 ms
                // stored, the next tick shows about 00:01:05.
                if (!data.isRunning()) {
                    ivResumeActivity.setImageResource(R.drawable.ic_activity_pause);
                    data.setRunning(true);
                    data.setFirstTime(true);
                    cmTime.setBase(SystemClock.elapsedRealtime() - data.getTime());
                    cmTime.start();
                    // GPS recording runs in GpsServices, so pausing stops the service and resuming
                    // starts it again.
                    startService(new Intent(getBaseContext(), GpsServices.class));
                } else {
                    ivResumeActivity.setImageResource(R.drawable.ic_activity_play);
                    data.setRunning(false);
                    stopService(new Intent(getBaseContext(), GpsServices.class));

                }
            }
        });


        ivStopActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More than two coordinates count as a real ride worth confirming and saving.
                // Fewer pauses the recording and offers to discard or resume.
                if (data.getCoordinates().size() > 2) {
                    showStopCirfirmDialog();
                } else {
                    data.setRunning(false);
                    stopService(new Intent(getBaseContext(), GpsServices.class));
                    showNoMovementsAlert();
                }
            }
        });
    }

    private void showGoLiveConfirmDialog() {
        // With the direct-live extra the dialog is skipped and the session goes live straight
        // away.
        if (!isDirectLive) {
            CustomDialogBox.showDialog(DeviceCyclingActivity.this, getString(R.string.txt_activity_want_to_share_live), getString(R.string.txt_activity_go_live), getString(R.string.txt_signin_skip), new CustomDialogBox.DialogClickInterface() {
                @Override
                public void positiveClick() {
                    liveActivityStart();
                }

                @Override
                public void negativeClick() {
                    normalActivityStart();
                }
            });
        } else
            liveActivityStart();
    }

    /**
     * Starts a shared session. It marks the session live, locks settings, shows the live title,
     * resets and starts the timer from the stored time, and launches GPS recording.
     */
    private void liveActivityStart() {
        setLive(true);
        disableSettings = true;
        invalidateOptionsMenu();
        updateToolBar(true);
        data.setStarted(true);
        data.setRunning(true);
        data.setFirstTime(true);
        data.setStartDate(DateUtils.getCurrentDate());
        cmTime.setBase(SystemClock.elapsedRealtime() - data.getTime());
        cmTime.start();
        startService(new Intent(getBaseContext(), GpsServices.class));

        ivStartActivity.setVisibility(View.GONE);
        ivResumeActivity.setVisibility(View.VISIBLE);
        ivStopActivity.setVisibility(View.VISIBLE);
    }

    /**
     * Same start sequence as liveActivityStart, but with the live flag stored as false, so
     * settings stay enabled and the toolbar title stays hidden.
     */
    private void normalActivityStart() {
        setLive(false);
        data.setStarted(true);
        data.setRunning(true);
        data.setFirstTime(true);
        data.setStartDate(DateUtils.getCurrentDate());
        cmTime.setBase(SystemClock.elapsedRealtime() - data.getTime());
        cmTime.start();
        startService(new Intent(getBaseContext(), GpsServices.class));

        ivStartActivity.setVisibility(View.GONE);
        ivResumeActivity.setVisibility(View.VISIBLE);
        ivStopActivity.setVisibility(View.VISIBLE);
    }

    private void updateToolBar(boolean isLive) {
        toolbarTitle.setVisibility(isLive ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the live flag, which the discard dialog later reads to decide whether a server-side
     * delete is needed. The receiver is registered only when going live, and onDestroy tolerates
     * it never having been registered.
     */
    private void setLive(Boolean isLive) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("go_live_save_tag", isLive);
        editor.commit();
        this.isLive = isLive;
        invalidateOptionsMenu();
        // register broadcast
        if (isLive)
            registerReceiver(mReceiver, mIntentFilter);
    }

    /**
     * The coordinate count is checked again on confirm. The session is saved to preferences before
     * the save screen opens, so that screen can read it.
     */
    private void showStopCirfirmDialog() {
        CustomDialogBox.showDialog(DeviceCyclingActivity.this, getString(R.string.txt_activity_want_to_stop_activity), getString(R.string.txt_activity_stop), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                data.setRunning(false);
                stopService(new Intent(getBaseContext(), GpsServices.class));
                if (data.getCoordinates().size() > 2) {
                    ivStartActivity.setVisibility(View.VISIBLE);
                    ivResumeActivity.setVisibility(View.GONE);
                    ivStopActivity.setVisibility(View.GONE);

                    saveData();
                    // Without the required permissions this stays on screen and asks for them.
                    // onRequestPermissionsResult then opens the save screen.
                    if (mPermissions.checkPermissions()) {
                        Intent intent = new Intent(DeviceCyclingActivity.this, DeviceCyclingSaveActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
                        Toast.makeText(DeviceCyclingActivity.this, getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    /**
     * Shown when stopping with two or fewer coordinates. Discard ends the activity, and resume
     * restarts recording from the stored time.
     */
    private void showNoMovementsAlert() {
        CustomDialogBox.showDialog(DeviceCyclingActivity.this, getString(R.string.txt_activity_no_movements_detected), getString(R.string.txt_activity_discard), getString(R.string.txt_activity_resume), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                clearActivity();

            }

            @Override
            public void negativeClick() {
                data.setRunning(true);
                data.setFirstTime(true);
                cmTime.setBase(SystemClock.elapsedRealtime() - data.getTime());
                startService(new Intent(getBaseContext(), GpsServices.class));
            }
        });
    }

    /**
     * Used only for live sessions. If IS_FIRST_LIVE has been cleared, the activity stored under
     * ACTIVITY_ID is deleted on the server before the local session is cleared. Otherwise the
     * session is cleared locally.
     */
    private void discardActivity() {

        if (!sharedPreferences.getBoolean("IS_FIRST_LIVE", true)) {
            showProgress();
            Callback<ServiceResult> callback = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                    dismissProgress();
                    try {
                        // Sets a static flag that FeedsActivity reads when it refreshes its feed.
                        FeedsActivity.updateYouFeed = 2;

                        clearActivity();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ServiceResult> call, Throwable t) {
                    dismissProgress();
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };
            ApiManager.getApi().getService().deleteActivity(sharedPreferences.getString("ACTIVITY_ID", "")).enqueue(callback);
        } else
            clearActivity();


    }

    /**
     * Replaces the static session with an empty one before finishing. The onPause that follows
     * finish therefore persists the empty session over the old one.
     */
    private void clearActivity() {
        data = new Data();
        finish();
    }

    private void showDiscardActivityConfirmation() {
        CustomDialogBox.showDialog(DeviceCyclingActivity.this, getString(R.string.txt_activity_this_workout_section_will_not_be_saved), getString(R.string.txt_activity_exit), getString(R.string.txt_activity_resume), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                // The stored live flag, not the in-memory isLive, decides whether the server copy
                // must be deleted.
                if (sharedPreferences.getBoolean("go_live_save_tag", false)) {
                    discardActivity();
                } else
                    clearActivity();
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    private void showGpsDisabledDialog() {
        CustomDialogBox.showDialog(this, getString(R.string.txt_general_please_enable_gps), getString(R.string.txt_general_ok),
                getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }

                    @Override
                    public void negativeClick() {
                    }
                });
    }

    /**
     * Same JSON write as onPause, done here on demand so the save screen sees the final session.
     */
    private void saveData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("data", new Gson().toJson(data));
        editor.commit();
    }

    public static Data getData() {
        return data;
    }

    /**
     * Converts metres per second to km/h and rounds to a whole number. For example, 5 m/s × 3.6
     * gives "18". Fixes without a speed leave the last value on screen.
     */
    @Override
    public void onLocationChanged(Location location) {
        String currentSpeed;
        if (location.hasSpeed()) {
            currentSpeed = String.format("%.0f", location.getSpeed() * 3.6);
            Log.d(TAG, "onLocationChanged: " + location.getSpeed() * 3.6);
            tvSpeed.setText(currentSpeed);
        }


    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("", "onRequestPermissionsResult");

        // Opens the save screen only when every requested permission was granted. Otherwise it
        // only logs.
        if (mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            startActivity(new Intent(this, DeviceCyclingSaveActivity.class));

        } else {
            Log.d("", "onRequestPermissionsResult: ");

        }
    }

    /**
     * One pair of flip animations is shared by all four switchers, which then starts the rotation.
     */
    private void setAnimations() {
        in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_left);
        out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_right);

        tvDistance.setInAnimation(in);
        tvDistance.setOutAnimation(out);

        tvDistanceName.setInAnimation(in);
        tvDistanceName.setOutAnimation(out);

        tvCalories.setInAnimation(in);
        tvCalories.setOutAnimation(out);

        tvCaloriesName.setInAnimation(in);
        tvCaloriesName.setOutAnimation(out);

        autoAnimation();

    }

    /**
     * Each TextSwitcher needs its factory before any setText call, so the four factories are
     * installed first. The first change comes 3 s later and the runnable then reposts itself every
     * 3000 ms.
     */
    private void autoAnimation() {

        final Handler handler = new Handler();
        autoHandler = handler;
        sertFactoryDistane();
        sertFactoryDistaneRate();
        sertFactoryCalorie();
        sertFactoryCalorieRate();


        // Alternate every 3 seconds between distance/calories and cadence/heart rate
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRotate) {
                    // Two decimals plus the unit. For example, 3.10686 with "mi" shows "3.11mi".
                    tvDistance.setText(String.format("%.2f", distanceTemp) + distanceUnits);

                    tvDistanceName.setText(getString(R.string.txt_activity_distance));

                    tvCalories.setText(getCalorieBurnder(data.getTime()));
                    tvCaloriesName.setText(getString(R.string.txt_activity_calories));
                    isRotate = false;

                } else {
                  // Cadence shows N.A when the maximum cadence is below 1. Otherwise it shows the
                  // current cadence with two decimals.
                  tvDistance.setText(""+(data.getMaxCadence()<1 ? "N.A" : String.format("%.2f", data.getCurCadence())));
                    tvDistanceName.setText(getString(R.string.txt_activity_cadence));

                    // Heart rate shows N.A until at least one reading is in the list.
                    tvCalories.setText(data.getHeartRateList().size()>=1? String.valueOf(data.getHeartRate()) : "N.A");
                    tvCaloriesName.setText(getString(R.string.txt_activity_heart_rate));
                    isRotate = true;

                }
                handler.postDelayed(this, 3000);
            }
        }, 3000);

    }

    /**
     * Each factory below creates the child TextViews for one switcher and keeps a reference in its
     * matching field, which ends up pointing at the most recently made view. This one styles the
     * calories label, which also starts out as the calories label text.
     */
    private void sertFactoryCalorieRate() {
        tvCaloriesName.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                tvcaloriesName = new TextView(getApplicationContext());
                tvcaloriesName.setText(getString(R.string.txt_activity_calories));
                tvcaloriesName.setTextColor(ResourcesCompat.getColor(getResources(), R.color.txt_color, null));
                tvcaloriesName.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                tvcaloriesName.setTextSize(13);
                return tvcaloriesName;
            }
        });
    }

    /**
     * Styles the calories value text, which starts at "0.0".
     */
    private void sertFactoryCalorie() {
        tvCalories.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                tvcalories = new TextView(getApplicationContext());
                tvcalories.setText("0.0");
                tvcalories.setTextColor(ResourcesCompat.getColor(getResources(), R.color.txt_color_activity_values, null));
                tvcalories.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                tvcalories.setTextSize(22);
                return tvcalories;
            }
        });
    }

    /**
     * Styles the main distance value on tvDistance, which starts at "0.0".
     */
    private void sertFactoryDistaneRate() {
        tvDistance.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                tvdistance = new TextView(getApplicationContext());
                tvdistance.setText("0.0");
                tvdistance.setTextColor(ResourcesCompat.getColor(getResources(), R.color.txt_color_activity_values, null));
                tvdistance.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                tvdistance.setTextSize(25);
                return tvdistance;
            }
        });
    }

    /**
     * Styles the distance label on tvDistanceName.
     */
    private void sertFactoryDistane() {
        tvDistanceName.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                tvdistanceName = new TextView(getApplicationContext());
                tvdistanceName.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                tvdistanceName.setTextSize(13);
                tvdistanceName.setText(getString(R.string.txt_activity_distance));
                tvdistanceName.setTextColor(ResourcesCompat.getColor(getResources(), R.color.txt_color, null));
                return tvdistanceName;
            }
        });
    }

    /**
     * Creates the red geodesic route line. If points already arrived, the camera goes to the first
     * point at zoom 14 and the route is drawn. Otherwise it centres on the last known location,
     * and any failure there, such as a null location, is caught.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        line = mMap.addPolyline(new PolylineOptions()
                .width(5)
                .color(Color.RED)
                .geodesic(true));
        if (points.size() > 1) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(points.get(0).latitude, points.get(0).longitude), 14f));
            line.setPoints(points);
        } else {
            try {
                Location mylocation = getLocation();
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mylocation.getLatitude(), mylocation.getLongitude()), 14f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        isMapReady = true;
    }

    /**
     * Looks up the last known location from the best enabled provider. The result can be null,
     * which onMapReady's catch absorbs.
     */
    private Location getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        String bestProvider1 = locationManager.getBestProvider(criteria, true);
        String bestProvider = locationManager.getBestProvider(criteria, true);
        Location location = locationManager.getLastKnownLocation(bestProvider);
        return location;
    }

}
