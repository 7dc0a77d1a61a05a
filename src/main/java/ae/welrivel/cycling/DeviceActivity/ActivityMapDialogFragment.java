/*
 * Shows a recorded ride on a Google map inside a dialog, as a red line. When permissions are
 * granted, it reads a track stored as JSON under "data" in the default shared preferences, parses
 * it with Gson and turns its coordinates into map points. It also starts GPS updates that add live
 * fixes to the same list. When the map reports ready, the line is drawn and the camera centred, on
 * the first point or else on the last known location. Tearing down the view stops the updates and
 * removes the map fragment.
 */
package ae.welrivel.cycling.DeviceActivity;

import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import ae.welrivel.cycling.DeviceActivity.GPS.Data;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.utils.AndroidPermissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActivityMapDialogFragment extends DialogFragment implements LocationListener, OnMapReadyCallback {

    /**
     * Request code passed to AndroidPermissions when asking for the permissions below.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    private ImageView ivClose;
    private SharedPreferences sharedPreferences;
    private GoogleMap mMap;
    private MapFragment mapDetail;
    private LocationManager mLocationManager;
    private AndroidPermissions mPermissions;
    /**
     * Holds the stored track and then every GPS fix; the polyline is redrawn from it. Set only in
     * initData, which runs in the permission-granted branch.
     */
    private ArrayList<LatLng> points;
    /**
     * Static, so it is shared by every instance of this dialog; initData replaces it.
     */
    private static Data data;
    private Polyline line;

    /**
     * Passed to AndroidPermissions, which checks and requests these as a group.
     */
    String[] permissionsRequired = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public ActivityMapDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_map, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Placeholder value; initData overwrites it and may set it to null.
        data = new Data();
        initView(view);
        initListener();
        mPermissions = new AndroidPermissions(getActivity(), permissionsRequired);
        // Loading, map setup and location updates happen only in this branch, so without
        // permissions points stays null and no track is drawn.
        if (mPermissions.checkPermissions()) {
            initView(view);
            initData();
            mLocationManager =
                    (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            // GPS fixes at most every 500 ms with no minimum distance; each one reaches
            // onLocationChanged.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);
        } else {
            mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
            // Permission results go to onRequestPermissionsResult, which does not re-run this
            // setup, so the dialog must be opened again.
            Toast.makeText(getContext(), getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
        }
        return view;
    }

    private void initData() {
        // data can be null here, for example when no track has been saved, so the check below
        // guards it.
        data = new Gson().fromJson(sharedPreferences.getString("data", ""), Data.class);
        points = new ArrayList<>();
        // At least two coordinates are needed for a line; a track with one point is not loaded.
        if (data != null && data.getCoordinates().size() > 1) {
            setUpValue(data.getCoordinates());
        }
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }

    private void initView(View view) {
        ivClose = view.findViewById(R.id.ivClose);
        // The map fragment is looked up in the activity's fragment manager, not this dialog's; the
        // cast assumes R.id.map is a SupportMapFragment.
        Fragment fragment = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map);
        ((SupportMapFragment) fragment).getMapAsync(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // A transparent window background lets the layout's own shape show, without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Copies each coordinate, in order, into points as a LatLng; the list grows and is not cleared
     * first.
     */
    private void setUpValue(ArrayList<Coordinates> coordinates) {
        for (Coordinates coordinates1 : coordinates) {
            points.add(new LatLng(coordinates1.getLatitude(), coordinates1.getLongitude()));
        }
        Log.d("robin", "setUpValue: " + points.size());
    }

    public static ActivityMapDialogFragment newInstance(String value) {
        ActivityMapDialogFragment fragment = new ActivityMapDialogFragment();
        return fragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The polyline starts empty and is kept in line so later fixes can replace its points. It
        // is 5 px wide, red and geodesic.
        line = mMap.addPolyline(new PolylineOptions().width(5).color(Color.RED).geodesic(true));
        if (points != null && points.size() > 1) {
            // Centres on the first track point at zoom level 14.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(points.get(0).latitude,
                    points.get(0).longitude), 14));
            line.setPoints(points);
        } else {
            // getLocation can return null when no fix is cached; the resulting exception is
            // caught, and the camera stays where it is.
            try {
                Location location = getLocation();
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                        location.getLongitude()), 14));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @SuppressLint("MissingPermission")
    private Location getLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        locationManager.getBestProvider(criteria, true);
        Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, true));
        return location;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mLocationManager is set only when permissions were granted, hence the null check.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        // The map fragment sits in the fragment manager, not in this view, so it is removed
        // explicitly. commitAllowingStateLoss lets this work even after state has been saved.
        Fragment fragment = (getFragmentManager().findFragmentById(R.id.map));
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        // Redraws only once the map is ready and there are at least two points. With three stored
        // points, the first fix makes four and the whole list is redrawn.
        if (points.size() > 1 && line != null) {
            line.setPoints(points);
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
        // Both outcomes are only logged.
        if (mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            Log.d("", "onRequestPermissionsResult: ");

        } else {
            Log.d("", "onRequestPermissionsResult: ");


        }
    }

}
