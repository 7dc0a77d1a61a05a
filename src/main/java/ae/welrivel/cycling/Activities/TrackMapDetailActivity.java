/*
 * Fetches coordinates from the server and draws them as a line on a Google Map, fitting the camera
 * to them. Fetched points go into the shared points list, and drawPloyline is tried after each
 * batch. The map arrives separately through onMapReady, which also calls drawPloyline, so the line
 * is drawn by whichever of the two comes last. When permissions are missing, onCreate only
 * requests them, and onRequestPermissionsResult starts the map and the fetch once they are
 * granted.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Track.TrackMapResponse;
import ae.welrivel.cycling.models.TrackMapLocationResponse;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Draws a red route on a map, either for a recorded activity (type 0) or for a track (any other
 * type). Map and data are only requested once the location permissions are held.
 */
public class TrackMapDetailActivity extends BaseActivity implements OnMapReadyCallback {

    private static final int PERMISSIONS_REQUEST_CODE = 1;
    private GoogleMap mMap;
    /**
     * Every fetched coordinate across all segments and calls, in arrival order. drawPloyline
     * always draws the whole list.
     */
    private ArrayList<LatLng> points;
    private String trackId;
    private int mType;
    String[] permissionsRequired = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private AndroidPermissions mPermissions;
    private ArrayList<Coordinates> coordinateList;

    private Toolbar toolbar;
    private CustomTextView toolbarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
        enableBackButton();
        Bundle bundle = getIntent().getExtras();
        trackId = bundle.getString("tag_track_id");
        // Bundle.getInt returns 0 when the extra is absent, so an intent without a type is treated
        // as a recorded activity.
        mType = bundle.getInt("tag_map_detail_type");
        points = new ArrayList<>();
        mPermissions = new AndroidPermissions(this, permissionsRequired);
        if (mPermissions.checkPermissions()) {
            initViews();
            // type 0 shows a recorded activity, any other type a track
            if (mType == 0) {
                getActivityDetails(trackId);
            } else {
                getService(trackId);
            }

        } else {
            // Nothing is fetched on this path; the permission result callback starts the map and
            // the fetch instead.
            mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
            Toast.makeText(this, getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests a recorded activity's locations, which arrive as a list of segments. Only a reply
     * with HTTP 200 and result 200 is drawn; a transport failure shows a retry toast, and any
     * other reply shows nothing.
     */
    private void getActivityDetails(String id) {

        Callback<TrackMapLocationResponse> callbackGuest = new Callback<TrackMapLocationResponse>() {
            @Override
            public void onResponse(Call<TrackMapLocationResponse> call, Response<TrackMapLocationResponse> response) {

                if (response.code() == 200) {
                    if (response.body().getResult() == 200) {
                        setUpActivityValues(response.body().getData().getLocation());
                    }
                }
            }

            @Override
            public void onFailure(Call<TrackMapLocationResponse> call, Throwable t) {
                Toast.makeText(TrackMapDetailActivity.this, getString(R.string.txt_general_unxptderr_retry), Toast.LENGTH_LONG).show();
            }
        };

        if (GuestLoginUtility.isLoggedIn()) {
            Call<TrackMapLocationResponse> xx = ApiManager.getApi().getService().getActivityDetailsLocation(id);
            xx.enqueue(callbackGuest);
        } else {
            Call<TrackMapLocationResponse> xx = ApiManager.getApi().getService().getActivityDetailsLocation(id);
            xx.enqueue(callbackGuest);
        }
    }

    /**
     * All segments are appended to the one points list, so the drawn line runs from the end of one
     * segment to the start of the next. When the map is already ready, each segment also calls
     * drawPloyline, which adds another polyline over all points gathered so far.
     */
    private void setUpActivityValues(ArrayList<ArrayList<Coordinates>> arrayList) {

        for (ArrayList<Coordinates> routPoints : arrayList
                ) {
            setUpValue(routPoints);
        }
    }

    /**
     * Requests a track's coordinates as a single list. The success rule (HTTP 200 and result 200)
     * and the failure toast match getActivityDetails.
     */
    private void getService(String id) {

        Callback<TrackMapResponse> callback = new Callback<TrackMapResponse>() {
            @Override
            public void onResponse(Call<TrackMapResponse> call, Response<TrackMapResponse> response) {
                if (response.code() == 200 && response.body().getResult() == 200) {
                    Log.d("", "onResponseTrackMap: " + response.body());
                    setUpValue(response.body().getTrackMap());
                }
            }

            @Override
            public void onFailure(Call<TrackMapResponse> call, Throwable t) {
                Toast.makeText(TrackMapDetailActivity.this, getString(R.string.txt_general_unxptderr_retry), Toast.LENGTH_LONG).show();
            }
        };
        Call<TrackMapResponse> xx = ApiManager.getApi().getService().getTrackMap(id);
        xx.enqueue(callback);
    }

    private void initViews() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is handed to onMapReady later on the main thread; until then mMap stays null and
        // drawing is deferred.
        mapFragment.getMapAsync(this);
    }

    private void enableBackButton() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_activity_map));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackMapDetailActivity.this.onBackPressed();
            }
        });

    }

    /**
     * Converts each Coordinates to a LatLng, appends it to points, then tries to draw. An empty
     * list adds nothing, and the draw then returns early if points is still empty.
     */
    private void setUpValue(ArrayList<Coordinates> coordinateList) {
        for (Coordinates coordinates : coordinateList
                ) {
            points.add(new LatLng(coordinates.getLatitude(), coordinates.getLongitude()));
        }
        drawPloyline();
    }

    /**
     * Does nothing until onMapReady has set mMap, which then draws. Returns early with no points,
     * since LatLngBounds.Builder.build throws if no point was included.
     */
    private void drawPloyline() {
        if (mMap == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        final LatLngBounds bounds = builder.build();
        // Fits the box around all points with 10 pixels of padding; a single point gives a box of
        // just that point.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 10);
        mMap.moveCamera(cu);
        // The line is 5 pixels wide and geodesic, so each leg follows the earth's curve rather
        // than a straight line on the map projection.
        PolylineOptions options = (new PolylineOptions()).width(5).color(Color.RED).geodesic(true);
        mMap.addPolyline(options).setPoints(points);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map and draws any points that arrived before it.
        mMap = googleMap;
        drawPloyline();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("", "onRequestPermissionsResult");
        // Granting every requested permission starts the same map-and-fetch sequence as onCreate.
        // A denial only logs, which leaves the map empty.
        if (mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            initViews();
            initViews();
            if (mType == 0) {
                getActivityDetails(trackId);
            } else {
                getService(trackId);
            }
        } else {
            Log.d("", "onRequestPermissionsResult: ");
        }
    }


}
