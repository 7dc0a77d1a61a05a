/*
 * Shows a list of clubs near the device's location. When the view is created, the fragment binds
 * its widgets, attaches a ClubsAdapter to the clubs list, and either asks for location permission
 * or registers a network-provider location listener. The first location fix triggers a single
 * getClubsNearMe request. Its response refills that list and switches between the list and an
 * empty placeholder. onResume shows a prompt that opens the system location settings while GPS is
 * off, and tapping a club opens its detail screen for users who pass the login check.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.ClubsAdapter;
import ae.welrivel.cycling.models.Response.ClubsNearMeResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClubsFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView ivEmptyPlaceholder;
    private String mParam1;
    private String mParam2;
    private RecyclerView rvClubs;
    private CustomTextView tvEnableGps;
    private ProgressBar pbProgress;
    private ClubsAdapter clubAdapter;
    /**
     * getClubs clears and refills this same list object and then notifies the adapter.
     */
    private List<Club> clubs = new ArrayList<>();
    private LocationListener locationListener;
    LocationManager locationManager;
    /**
     * Starts true and is set false by the first location fix; it belongs to the fragment rather
     * than the view, so it stays false when the view is destroyed and recreated.
     */
    private boolean firstTime = true;
    private OnFragmentInteractionListener mListener;

    public ClubsFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment ClubsFragment.
     */
    public static ClubsFragment newInstance() {
        ClubsFragment fragment = new ClubsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // newInstance stores an empty Bundle, so both fields are read as null here.
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_clubs, container, false);
        tvEnableGps = view.findViewById(R.id.tvEnableGps);
        pbProgress = view.findViewById(R.id.pbProgress);
        rvClubs = view.findViewById(R.id.rvClubs);
        ivEmptyPlaceholder = view.findViewById(R.id.ivEmptyPlaceholder);
        // Must be set before initListener registers the listener on it, and before onResume and
        // onDestroyView dereference it.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        initListener();
        setUpRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the GPS provider is checked here, while updates are requested from the network
        // provider; the check runs on every resume, so coming back from the settings screen opened
        // by tvEnableGps refreshes the prompt.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            tvEnableGps.setVisibility(View.VISIBLE);
        } else {
            tvEnableGps.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again by initListener when the view is recreated.
        locationManager.removeUpdates(locationListener);
    }

    private void initListener() {
        tvEnableGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                // only the first location fix loads the clubs
                if (firstTime) {
                    // Flipping true to false makes every later fix skip the request, so this
                    // listener starts at most one clubs load.
                    firstTime = !firstTime;
                    getClubs(location);
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };

        // Updates are registered only when fine or coarse location is already granted, with a
        // minimum time and distance of 0 so every fix reaches the listener; otherwise the
        // permission dialog is requested with request code 1 and nothing is registered in this
        // pass.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            //register the listener with the Location Manager to receive location updates
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);

        }
    }

    /**
     * When location is null, fixed fallback coordinates are used; the progress bar stays visible
     * until either callback runs.
     */
    private void getClubs(Location location) {
        Double lat, lng;
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        } else {
            lat = 10.03019;
            lng = 76.335535;
        }
        pbProgress.setVisibility(View.VISIBLE);
        // The user id argument is the stored user's id for logged-in users and the string "0" for
        // guests; the call is enqueued, so the callbacks run after this method returns.
        ApiManager.getApi().getService().getClubsNearMe(GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getUserId() : "0", lat, lng).enqueue(new Callback<ClubsNearMeResponse>() {
            @Override
            public void onResponse(Call<ClubsNearMeResponse> call, Response<ClubsNearMeResponse> response) {
                pbProgress.setVisibility(View.GONE);
                // The list is cleared before any check, so a response without a body leaves it
                // empty.
                clubs.clear();
                if (response.body() != null) {
                    clubs.addAll(response.body().getData());
                    clubAdapter.notifyDataSetChanged();
                }
                // A body with 3 clubs hides the placeholder and shows the list, while a missing
                // body or 0 clubs shows the placeholder and hides the list.
                if (response.body() != null && response.body().getData().size() > 0) {
                    ivEmptyPlaceholder.setVisibility(View.GONE);
                    rvClubs.setVisibility(View.VISIBLE);
                } else {
                    ivEmptyPlaceholder.setVisibility(View.VISIBLE);
                    rvClubs.setVisibility(View.GONE);
                }
                // Any response hides the GPS prompt, whatever provider state onResume found.
                tvEnableGps.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ClubsNearMeResponse> call, Throwable t) {
                // Only the progress bar is hidden; the previous list and visibility stay, and with
                // firstTime already false this listener sends no further request.
                pbProgress.setVisibility(View.GONE);
            }
        });
    }

    private void setUpRecyclerView() {
        // A tap opens the club detail fragment for that club's id only when isLoggedInAndShowLogin
        // returns true.
        clubAdapter = new ClubsAdapter(getActivity(), clubs, new ClubsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Club clubs) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    NavigationUtils.showClubDetailFragment(getActivity().getSupportFragmentManager(), clubs.getClubId());
                }
            }
        });
        rvClubs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvClubs.setAdapter(clubAdapter);
    }

    /**
     * Forwards uri when a listener is present; onDetach sets it to null, so calls after detaching
     * do nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_clubs);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
