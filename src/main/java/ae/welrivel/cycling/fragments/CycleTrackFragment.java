/*
 * Shows cycling tracks as a list filtered by a two-tab selector and, when location permission is
 * held, a map centred on the device's last known position. Loading starts the first time the page
 * becomes visible: initValues builds the adapter, then permissionNeeded either fetches nearby
 * tracks for the last known location or fetches all tracks. Both network callbacks append the
 * received tracks to itemsAll and copy those matching the selected tab into items, which the
 * adapter shows; tab changes refilter from itemsAll. The map arrives asynchronously through
 * onMapReady into mMap, which the nearby-tracks callback then uses for the marker and camera.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.CycleTrackClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.CycleTrackAdapter;
import ae.welrivel.cycling.models.Track.TrackDemo;
import ae.welrivel.cycling.models.Track.TrackListResponse;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CycleTrackFragment extends BaseFragment implements LocationListener, OnMapReadyCallback {
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Both location permissions are checked and requested together; passing the check leads to the
     * nearby-tracks path.
     */
    String[] permissionsRequired = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final int MY_PERMISSION_REQUEST_LOCATION = 11;
    private RecyclerView rvCycleTrack;
    private TextView etSearch;
    private CycleTrackAdapter adapter;
    /**
     * items is the list the adapter displays, holding only the selected tab's tracks; itemsAll
     * collects every track received and is the source for tab refiltering and the search screen.
     * Both are created in initViews, before setUpRecyclerView hands items to the adapter.
     */
    ArrayList<TrackDemo> items, itemsAll;
    private AndroidPermissions mPermissions;
    /**
     * Filled by getLocation; null when no enabled provider or no last fix exists, in which case
     * getNearByTracks ends up loading all tracks instead.
     */
    private Location location;
    private CustomTextView tvNoResultFound;
    private CustomTextView tvTapToRetry;
    private LinearLayout llTracksFound;
    protected TabLayout tabs;
    /**
     * Assigned only in onMapReady, so it stays null until the asynchronous map load completes.
     */
    GoogleMap mMap;
    private LinearLayout llMap;
    private CustomTextView tvNearTracks;
    private boolean areTracksLoaded=false;//variable to indicate if the tracks values has been called before or not

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cycle_track, container, false);
        initViews(rootView);
        initViewPager();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {   // this method will be called on every swipe to other tabs
        super.setUserVisibleHint(isVisibleToUser);
        // The flag makes the load run once per fragment instance, so returning to this tab does
        // not repeat the request or append the same tracks to itemsAll again.
        if (isVisibleToUser&&!areTracksLoaded) {    //if tracks are not called before and the fragment is visible to the user
            initValues();
            areTracksLoaded = true; //marking this variable to indicate we have already made this call
        }
    }

    private void initValues() {
        // The adapter must exist before permissionNeeded, because either request path ends in
        // filterList, which calls adapter.notifyDataSetChanged.
        mPermissions = new AndroidPermissions(getActivity(), permissionsRequired);
        setUpRecyclerView();
        permissionNeeded();
    }

    private void permissionNeeded() {
        // Without permission the user is asked and the full list loads at once; the nearby path is
        // taken only when permission is already held at this point.
        if (!mPermissions.checkPermissions()) {
            mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
            Toast.makeText(getContext(), getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
            getAllTracksFromServer();
        } else {
            getLocation();
            getNearByTracks();
            setUpMapMarker();
        }
    }

    private void getLocation() {
        // Uses an empty Criteria with enabledOnly true, so any enabled provider may be chosen;
        // with none enabled the provider is null and location is set to null without querying.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        String provider = locationManager.getBestProvider(criteria, true);
        location = provider == null ? null : locationManager.getLastKnownLocation(provider);
    }

    /**
     * Any exception thrown while building or enqueuing the request, such as reading coordinates
     * from a null location, is caught and the full track list is requested instead.
     */
    private void getNearByTracks() {

        try {
            Callback<TrackListResponse> responseCallback = new Callback<TrackListResponse>() {
                @Override
                public void onResponse(Call<TrackListResponse> call, Response<TrackListResponse> response) {
                    // The screen may have been left while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    // Only a body whose result code is 200 counts as success; a null body or any
                    // other code shows the retry toast and leaves the list and map unchanged.
                    if (response.body() != null && response.body().getResult() == 200) {
                        if (response.body().getTrackList() != null) {
                            rvCycleTrack.setVisibility(View.VISIBLE);
                            // The full response goes into itemsAll while filterList copies only
                            // the selected tab's type into items.
                            itemsAll.addAll(response.body().getTrackList());
                            filterList(response.body().getTrackList());
                        }

                        // The marker is placed even when the track list is null, since it depends
                        // only on the device location.
                        LatLng currentLatLng =
                                new LatLng(location.getLatitude(), location.getLongitude());
                        mMap.addMarker(new MarkerOptions()
                                .position(currentLatLng)
                                .title(getString(R.string.txt_track_my_location))
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.ic_current_pos_marker)));

                        // Zoom 14 centres the camera on the device position at street level.
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(currentLatLng)      // Sets the center of the map to location user
                                .zoom(14)                   // Sets the zoom
                                .build();                   // Creates a CameraPosition from the builder


                        CameraUpdate cameraUpdate = CameraUpdateFactory.
                                newCameraPosition(cameraPosition);
                        mMap.moveCamera(cameraUpdate);
                        // The map container is shown only on this path; the all-tracks path hides
                        // it and changes the heading text.
                        llMap.setVisibility(View.VISIBLE);
                        tvNearTracks.setText(getString(R.string.txt_track_nearest_tracks));
                    } else {
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                    }

                }

                @Override
                public void onFailure(Call<TrackListResponse> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };
            // Reading latitude here happens before enqueue, so a null location throws inside the
            // try and never sends a request.
            ApiManager.getApi().getService().
                    getNearByTracks(location.getLatitude(), location.getLongitude())
                    .enqueue((Callback) responseCallback);
        } catch (Exception e) {
            getAllTracksFromServer();
        }
    }

    /**
     * Filters the given list by the tab selected at call time. Example: tracks of type "1", "2",
     * "1" with tab 0 selected leave two tracks in items; with tab 1, one. Any other tab position
     * keeps nothing.
     */
    private void filterList(ArrayList<TrackDemo> trackList) {
        ArrayList<TrackDemo> filteredList = new ArrayList<>();
        for (TrackDemo track : trackList) {
            // equalsIgnoreCase is called on getTrackType, so every track must carry a non-null
            // type.
            if (tabs.getSelectedTabPosition() == 0 && track.getTrackType().equalsIgnoreCase("1")) {
                filteredList.add(track);
            } else if (tabs.getSelectedTabPosition() == 1 && track.getTrackType().equalsIgnoreCase("2")) {
                filteredList.add(track);
            }
        }
        // items is cleared and refilled in place rather than replaced, because the adapter holds a
        // reference to this same list.
        items.clear();
        items.addAll(filteredList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    private void initViewPager() {
        try {
            // Tabs are added before setCustomFont runs, since that method walks the tab views that
            // exist at call time.
            tabs.addTab(tabs.newTab().setText("Public"));
            tabs.addTab(tabs.newTab().setText("Race"));
            initClick();
            setCustomFont();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each selection refilters from itemsAll; filterList reads the selected position itself to
     * decide which track type to keep.
     */
    private void initClick() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabs.getSelectedTabPosition() == 0) {
                    filterList(itemsAll);
                } else if (tabs.getSelectedTabPosition() == 1) {
                    filterList(itemsAll);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setCustomFont() {
        // The TabLayout's first child holds one view per tab; each tab view's TextView children
        // receive the font loaded from the app's assets.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/dubai_regular.ttf"));
                }
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map object is stored here and used later by the nearby-tracks callback.
        mMap = googleMap;
    }

    /**
     * Requests every track without coordinates; used when permission is missing or when the nearby
     * request cannot be built.
     */
    private void getAllTracksFromServer() {
        Callback<TrackListResponse> responseCallback = new Callback<TrackListResponse>() {
            @Override
            public void onResponse(Call<TrackListResponse> call, Response<TrackListResponse> response) {
                // The screen may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null && response.body().getResult() == 200) {
                    if (response.body().getTrackList() != null) {
                        rvCycleTrack.setVisibility(View.VISIBLE);
                        // Appending means tracks accumulate in itemsAll across calls, which tab
                        // changes and search then use.
                        itemsAll.addAll(response.body().getTrackList());
                        filterList(response.body().getTrackList());
                    }
                    // No location is used on this path, so the map container is hidden and the
                    // heading shows the all-tracks text.
                    llMap.setVisibility(View.GONE);
                    tvNearTracks.setText(getString(R.string.txt_track_all_tracks));
                } else {
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }

            }

            @Override
            public void onFailure(Call<TrackListResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };
        ApiManager.getApi().getService().
                getAllTracks()
                .enqueue((Callback) responseCallback);

    }

    private void initViews(View rootView) {
        items = new ArrayList<>();
        itemsAll = new ArrayList<>();
        etSearch = rootView.findViewById(R.id.tvSearch);
        tvNoResultFound = rootView.findViewById(R.id.tvNoResultFound);
        tvTapToRetry = rootView.findViewById(R.id.tvTapToRetry);
        llTracksFound = rootView.findViewById(R.id.llTracksFound);
        tabs = (TabLayout) rootView.findViewById(R.id.tabs);
        rvCycleTrack = rootView.findViewById(R.id.rvCycleTrack);
        // getMapAsync calls onMapReady later on the main thread, so mMap is not set when this
        // method returns.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        llMap = rootView.findViewById(R.id.llMap);
        tvNearTracks = rootView.findViewById(R.id.tvNearTracks);

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search over itemsAll with an empty initial query, so it sees every track
                // received, not only the current tab's.
                NavigationUtils.showTracksSearchFragment(getFragmentManager(), itemsAll,"");
            }
        });

    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_track_cycle);
    }

    private void setUpMapMarker() {
    }

    private void setUpRecyclerView() {

        // Tapping a row opens the detail screen with the id the adapter passes back.
        adapter = new CycleTrackAdapter(getActivity(), items, new CycleTrackClickListener() {
            @Override
            public void onClubClick(String clubId) {
                NavigationUtils.showCycleTrackDetail(getFragmentManager(), clubId);
            }
        });
        rvCycleTrack.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the list scrolls together with its enclosing layout.
        rvCycleTrack.setNestedScrollingEnabled(false);
        rvCycleTrack.setAdapter(adapter);
    }

    public static Fragment newInstance() {
        return new CycleTrackFragment();
    }

    /**
     * Relies on mPermissions created by initValues; on full grant it reads the location and
     * rebuilds the adapter around the current items list.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            getLocation();
            setUpRecyclerView();
        }
    }

}
