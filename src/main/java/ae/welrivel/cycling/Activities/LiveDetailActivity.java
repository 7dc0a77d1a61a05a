/*
 * Shows another user's live ride: a map with start and current markers, ride stats, a place name
 * and a join-me button. onCreate reads the user id, name and picture from the intent extras, binds
 * the header views and asks for the join-me status. Once location permission checks pass, either
 * at once or in onRequestPermissionsResult, it binds the stat views, starts the map, fetches the
 * live detail and starts a 10-second poll that repeats both the detail and status requests.
 * Tapping the button reads the device's last known location, geocodes it to a locality and sends a
 * join request with it. onDestroy stops the poll and removes any registered location listener.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.JoinMe.JoinMeStatus;
import ae.welrivel.cycling.models.JoinMe.JoinMeStatusResponse;
import ae.welrivel.cycling.models.LiveActivityDetail;
import ae.welrivel.cycling.models.Response.LiveActivityDetailResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDetailActivity extends BaseActivity implements
        OnMapReadyCallback {

    /**
     * Passed to requestPermissions; onRequestPermissionsResult does not compare it.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    private GoogleMap mMap;
    private LinearLayout toolbar;
    private CircleImageView ivProfile;
    private CustomTextView tvUserName;
    private CustomTextView tvPlace;
    private TextView tvDistance;
    private TextView tvTime;
    private TextView tvAvgSpeed;
    private TextView tvElevationGain;
    private TextView tvCalories;
    private Button btJoinMe;
    private Handler handler;
    private Runnable runnable;
    /**
     * Replaced in onCreate by the extra; Bundle.getInt gives 0 when the key is missing.
     */
    private int mUserId = 10;
    private String mUserName = "";
    private String mUserPic = "";
    /**
     * Kept so later polls can move the current-position marker instead of adding new ones.
     */
    private Marker lastmarker;
    /**
     * Cleared by the first setUpMapMarker call that has a map, which is the call that adds both
     * markers and centres the camera.
     */
    private boolean isFirstTime = true;
    private AndroidPermissions mPermissions;
    /**
     * Kept so a later tap or onDestroy can unregister the listener from the LocationManager.
     */
    private LocationListener mLocationListener;
    /**
     * Both location permissions must be granted before the views, the button listener and polling
     * are set up.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        Bundle mBundle = getIntent().getExtras();
        mUserId = mBundle.getInt("tag_live_activity_user_id");
        mUserName = mBundle.getString("tag_live_activity_user_name");
        mUserPic = mBundle.getString("tag_live_activity_user_pic");
        enableBackButton();
        // btJoinMe is bound in enableBackButton first, which the status callback's
        // setButtonVisibility depends on; this request runs even when permissions are still
        // missing.
        getJoinMeStatus(mUserId);
        mPermissions = new AndroidPermissions(this, permissionsRequired);

        if (mPermissions.checkPermissions()) {
            initViews();
            initListener();
            getLiveActivity();
            getLiveActivityHandler();
        } else {
            mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
            Toast.makeText(this, getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Every caller passes mUserId as activityId.
     */
    private void getJoinMeStatus(final int activityId) {


        Callback<JoinMeStatusResponse> mCallback = new Callback<JoinMeStatusResponse>() {
            @Override
            public void onResponse(Call<JoinMeStatusResponse> call, Response<JoinMeStatusResponse> response) {

                // Non-200 responses and failures leave the button as it is.
                if (response.code() == 200) {

                    setButtonVisibility(response.body().getResultData());

                }

            }

            @Override
            public void onFailure(Call<JoinMeStatusResponse> call, Throwable t) {

            }
        };
        ApiManager.getApi().getService().getJoinMeStatus(activityId).enqueue(mCallback);
    }

    private void setButtonVisibility(JoinMeStatus response) {

        // A setting of 0 hides the button. Otherwise status 3 enables Join me, 0 shows pending, 1
        // shows accepted and 2 shows rejected, all three disabled; any other value leaves the text
        // and the enabled state unchanged.
        if (response.getJoinMeSetting() == 0) {
            btJoinMe.setVisibility(View.GONE);
        } else {
            btJoinMe.setVisibility(View.VISIBLE);
            switch (response.getJoinMeStatus()) {
                case 1:
                    btJoinMe.setEnabled(false);
                    btJoinMe.setText(getString(R.string.txt_live_accepted));
                    break;
                case 2:
                    btJoinMe.setEnabled(false);
                    btJoinMe.setText(getString(R.string.txt_clubs_rejected));

                    break;
                case 3:
                    btJoinMe.setEnabled(true);
                    btJoinMe.setText(getString(R.string.txt_live_join_me));
                    break;
                case 0:
                    btJoinMe.setEnabled(false);
                    btJoinMe.setText(getString(R.string.txt_live_pending));
                    break;
            }
        }

    }

    /**
     * The first run is delayed by 10 s because onCreate or the permission result has just fetched
     * once; each run then schedules itself again after 10 s.
     */
    private void getLiveActivityHandler() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                getLiveActivity();
                getJoinMeStatus(mUserId);
                handler.postDelayed(this, 10000);
            }
        };
        handler.postDelayed(runnable, 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopHandlers();
        if (mLocationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
        }
    }

    /**
     * handler and runnable stay null when permissions were never granted; removeCallbacks then
     * throws, and that exception is caught here.
     */
    private void stopHandlers() {
        try {
            handler.removeCallbacks(runnable);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void getLocation() {
        // The callbacks are empty; the location actually used comes from getLastKnownLocation
        // below, not from these updates.
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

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
        };

        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // getBestProvider looks only at enabled providers matching medium power and may return
        // null.
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
        String provider = locationManager.getBestProvider(criteria, true);

        // Nothing is sent unless at least one of the two location permissions is held.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // An earlier listener is unregistered first, so repeated taps do not pile up
            // registrations.
            if (mLocationListener != null) {
                locationManager.removeUpdates(mLocationListener);
            }
            mLocationListener = locationListener;
            // GPS updates with 0 ms and 0 m minimums; any exception from the request is swallowed
            // and the code still goes on to read the last known fix.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
                    0, locationListener);
        } catch (Exception e) {

        }

        // A null provider or no cached fix gives null, which makes the geocoding call below throw
        // inside its try and show the toast.
        Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);
        getLocation(location);
    }

    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        ivProfile = findViewById(R.id.ivProfile);
        tvUserName = findViewById(R.id.tvUserName);
        tvPlace = findViewById(R.id.tvPlace);
        btJoinMe = findViewById(R.id.btJoinMe);

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The header first shows the name and picture from the extras; initValues later overwrites
        // them with the server's values.
        Glide.with(this)
                .load(mUserPic)
                .asBitmap()
                .placeholder(R.drawable.ic_user_placeholder)
                .into(ivProfile);
        tvUserName.setText(mUserName);
    }


    private void initViews() {

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives asynchronously, and mMap stays null until onMapReady, so marker updates
        // are skipped until then.
        mapFragment.getMapAsync(this);
        tvDistance = findViewById(R.id.tvRideDistance);
        tvTime = findViewById(R.id.tvRideTime);
        tvAvgSpeed = findViewById(R.id.tvRideAvgSpeed);
        tvElevationGain = findViewById(R.id.tvRideElevationGain);
        tvCalories = findViewById(R.id.tvRideCalories);

    }

    private void initListener() {
        btJoinMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getLocation();

            }
        });
    }

    /**
     * When offline, nothing is sent and no message appears. Any HTTP response, error codes
     * included, switches the button to disabled pending, while a failure only hides the progress.
     */
    private void sendRequest(Location location, String address) {

        if (Utils.isConnectedToInternet(this)) {
            showProgress();
            Callback<ServiceResult> mCallback = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                    dismissProgress();
                    btJoinMe.setEnabled(false);
                    btJoinMe.setText(getString(R.string.txt_live_pending));
                }

                @Override
                public void onFailure(Call<ServiceResult> call, Throwable t) {
                    dismissProgress();
                }
            };
            // Latitude and longitude are sent as decimal strings together with the geocoded
            // locality.
            ApiManager.getApi().getService().sendJoinRequest(
                    String.valueOf(mUserId),
                    String.valueOf(location.getLatitude()),
                    String.valueOf(location.getLongitude()),
                    address
            ).enqueue(mCallback);

        }

    }

    private void getLocation(Location location) {
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        List<Address> addresses;
        try {
            // Asks for at most one address; an empty result makes get(0) throw, and the catch
            // shows the toast instead of sending.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    1);
            sendRequest(location, addresses.get(0).getLocality());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(LiveDetailActivity.this, "Location not found", Toast.LENGTH_SHORT).show();
        }
    }

    private void getLiveActivity() {
        Callback<LiveActivityDetailResponse> mCallback = new Callback<LiveActivityDetailResponse>() {
            @Override
            public void onResponse(Call<LiveActivityDetailResponse> call, Response<LiveActivityDetailResponse> response) {
                // A null body or a missing last coordinate throws out of this block and closes the
                // screen. initValues catches its own errors, so those errors do not close it.
                try {
                    initValues(response.body().getLocationCoordinateList());
                    getAddress(response.body().getLocationCoordinateList().getLastLocationCoordinate().getLatitude(), response.body().getLocationCoordinateList().getLastLocationCoordinate().getLongitude());
                } catch (Exception e) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<LiveActivityDetailResponse> call, Throwable t) {

            }
        };

        // Signed-in users and guests use different detail endpoints with the same user id.
        if (GuestLoginUtility.isLoggedIn()) {
            ApiManager.getApi().getService().getLiveActivityDetails(mUserId).enqueue(mCallback);
        } else {
            ApiManager.getApi().getService().getGuestLiveActivityDetails(mUserId).enqueue(mCallback);
        }
    }

    private void initValues(LiveActivityDetail response) {

        try {
            tvUserName.setText(response.getName());
            Glide.with(this)
                    .load(response.getProfileUrl())
                    .asBitmap()
                    .placeholder(R.drawable.ic_user_placeholder)
                    .into(ivProfile);

            // Each value is cast to float, formatted, and given a unit suffix; an exception at any
            // step skips the remaining fields and the marker update.
            tvDistance.setText(Utils.getFormattedDecimal((float) response.getActivityDistance()) + " km");
            tvTime.setText(Utils.timeConversion((int) response.getActivityTimeTaken(), false, this));
            tvAvgSpeed.setText(Utils.getFormattedDecimal((float) response.getActivityAverageSpeed()) + " km/h");
            tvElevationGain.setText(Utils.getFormattedDecimal((float) response.getActivityElevation()) + " m");
            tvCalories.setText(Utils.getFormattedDecimal((float) response.getActivityCalorie()) + " CAL");
            setUpMapMarker(response.getFirstLocationCoordinate(), response.getLastLocationCoordinate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpMapMarker(Coordinates startCoordinate, Coordinates lastCoordinate) {
        if (mMap == null) {
            return;
        }
        // The latest coordinate drives the current marker; the first coordinate is only used on
        // the first placement.
        LatLng coordinate = new LatLng(lastCoordinate.getLatitude(), lastCoordinate.getLongitude());
        if (isFirstTime) {
            isFirstTime = false;
            LatLng startLatLng = new LatLng(startCoordinate.getLatitude(), startCoordinate.getLongitude());
            mMap.addMarker(new MarkerOptions().position(startLatLng).title("Start")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_starting_marker)));
            lastmarker = mMap.addMarker(new MarkerOptions().position(coordinate).title("Current")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_marker)));
            CameraUpdate center = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(coordinate).zoom(14).build());
            mMap.moveCamera(center);
        } else {
            // Later polls only move the current marker; the start marker and the camera stay where
            // they were.
            lastmarker.setPosition(coordinate);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] Results) {
        super.onRequestPermissionsResult(requestCode, permissions, Results);
        Log.i("", "onRequestPermissionsResult");
        // On grant, the same setup as in onCreate runs; on denial, the result is only logged, so
        // the map, stats and polling never start.
        if (mPermissions.areAllRequiredPermissionsGranted(permissions, Results)) {
            initViews();
            initListener();
            getLiveActivity();
            getLiveActivityHandler();
        } else {
            Log.d("", "onRequestPermissionsResult: ");
        }
    }

    public void getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        List<Address> addresses;
        Address obj;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // With no result, the previous place text stays.
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            obj = addresses.get(0);
            try {
                // A null or empty locality leaves the earlier text in place.
                if (!(obj.getLocality() == null || obj.getLocality().equals(""))) {
                    tvPlace.setText(getString(R.string.txt_feeds_is_here_at) + " " + obj.getLocality());
                }
            } catch (Exception e) {
                Log.d("", "getAddress: ");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
