/*
 * Lists cycling clubs, either near the device's location or matching a typed name around a place
 * chosen from the Places autocomplete screen, and lets the user open a club or join it.
 * onCreateView binds the views, builds the adapter over the shared clubs list, then sets listeners
 * and either starts location updates or asks for location permission. The first location fix, or a
 * refused permission with fixed coordinates, triggers the near-me request. A keyboard search
 * action or a picked place triggers the name search. Both responses refill the same list, and
 * isNearByClubs records which query is shown so a successful join can re-run it.
 */
package ae.welrivel.cycling;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.adapters.SearchClubs20Adapter;
import ae.welrivel.cycling.fragments.BaseFragment;
import ae.welrivel.cycling.models.Requests.JoinClubRequest;
import ae.welrivel.cycling.models.Response.ClubDetailResponse;
import ae.welrivel.cycling.models.Response.ClubSearchResponse;
import ae.welrivel.cycling.models.Response.ClubsNearMeResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.MembershipStatus;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchClubFragment extends BaseFragment {

    /**
     * Matched in onActivityResult to recognise the result of the autocomplete screen started from
     * viewPlaceSelect.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 125;
    private static final String TAG = "SearchClubFragment";
    protected View rootView;
    protected TextInputEditText etSearch;
    protected TextInputEditText etSelectLocation;
    protected View viewPlaceSelect;
    protected RecyclerView ivClubs;
    /**
     * An ImageView bound to the empty placeholder; it is shown in place of the RecyclerView when a
     * request returns no clubs or fails.
     */
    private ImageView tvEmptyText;
    private SearchClubs20Adapter adapter;
    /**
     * The adapter is handed this same list object, and responses clear and refill it instead of
     * replacing it, so notifyDataSetChanged shows the new rows.
     */
    private ArrayList<Club> clubs = new ArrayList<>();
    private CustomTextView tvNearByClubs;
    /**
     * Stays null until a place is picked; searchClub sends nothing while it is null.
     */
    private LatLng selectedLatLng;
    /**
     * Holds the first location fix; it stays null when permission is refused, so a reload after
     * joining uses getClubs' fallback coordinates.
     */
    private Location mLocation;
    /**
     * Only the first location fix loads clubs; later fixes are ignored, although updates keep
     * arriving until onDestroyView.
     */
    private boolean firstTime = true;
    /**
     * True while near-me results are shown, false after a search response; it sets the banner's
     * visibility and picks the query re-run after a join.
     */
    private Boolean isNearByClubs = true;
    private LocationListener locationListener;
    LocationManager locationManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_search_club, container, false);
        initView(rootView);
        // The manager must exist before initListeners, which registers updates with it.
        locationManager = (LocationManager) getActivity().getSystemService(getActivity().getApplicationContext().LOCATION_SERVICE);
        // The adapter is created before initListeners registers the location listener, because
        // that listener's getClubs callback notifies the adapter.
        initRecyclerView();
        initListeners();
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        return rootView;
    }

    private void setNearByClubsText() {
        tvNearByClubs.setVisibility(isNearByClubs ? View.VISIBLE : View.GONE);
    }

    private void initListeners() {
        viewPlaceSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // LAT_LNG supplies selectedLatLng and NAME fills the location field in
                    // onActivityResult.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                    Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(getActivity());
                    startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
                } catch (Exception e) {

                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard();
                    searchClub(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The flag is flipped before the request so that any further fix does not send
                // another near-me call.
                if (firstTime) {
                    firstTime = !firstTime;
                    mLocation = location;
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
        // Register the listener with the Location Manager to receive location updates
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest
                .permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is checked in onRequestPermissionsResult, which starts updates if
            // either permission is granted.
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

        } else {
            // Network provider, with updates at least 1000 ms and 1 metre apart.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, locationListener);

        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Removes the items already present in the menu when this fragment builds its options.
        menu.clear();
    }


    private void getClubs(Location location) {
        Double lat, lng;
        // A null location, as passed when permission is refused, falls back to the fixed
        // coordinates below.
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        } else {
            lat = 10.030190;
            lng = 76.335535;
        }

        // Guests send "0" as the user id; logged-in users send the stored user id.
        ApiManager.getApi().getService().
                getClubsNearMe(GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getUserId() : "0",
                        lat, lng).enqueue((new Callback<ClubsNearMeResponse>() {
            @Override
            public void onResponse(Call<ClubsNearMeResponse> call, Response<ClubsNearMeResponse> response) {
                // onResponse also runs for HTTP error statuses, where body() is null; the list is
                // then cleared and the placeholder is shown.
                isNearByClubs = true;
                setNearByClubsText();
                clubs.clear();
                if (response.body() != null) {
                    clubs.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                }
                // Example: data with 3 clubs hides the placeholder and shows the list; empty data
                // or a null body shows the placeholder and hides the list.
                if (response.body() != null && response.body().getData().size() > 0) {
                    tvEmptyText.setVisibility(View.GONE);
                    ivClubs.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyText.setVisibility(View.VISIBLE);
                    ivClubs.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ClubsNearMeResponse> call, Throwable t) {
                // A network failure empties the list but leaves isNearByClubs as it was.
                clubs.clear();
                adapter.notifyDataSetChanged();
                tvEmptyText.setVisibility(View.VISIBLE);
                ivClubs.setVisibility(View.GONE);
            }


        }));


    }

    private void initRecyclerView() {
        adapter = new SearchClubs20Adapter(clubs, new SearchClubs20Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(Club club) {
                // The club detail screen is opened only when the login check returns true.
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    NavigationUtils.showClubDetailFragment(getActivity()
                            .getSupportFragmentManager(), club.getClubId());
                }

            }

            @Override
            public void onJoinClicked(Club club) {
                // Unlike opening details, joining has no login check here; guests send "0" as the
                // user id.
                joinClubRequest(club);
            }
        });
        ivClubs.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ivClubs.setAdapter(adapter);
    }

    private void joinClubRequest(Club club) {
        // Only clubs whose status is notJoined produce a request; taps on other clubs do nothing.
        if (club != null && club.getMembershipStatus() == MembershipStatus.notJoined) {
            JoinClubRequest request = new JoinClubRequest();
            // The join request uses the profile id, while the list queries use the user id.
            request.setUserId(!GuestLoginUtility.isLoggedIn() ? "0"
                    : RealmUtils.getInstance().getProfileId());
            request.setClubId(club.getClubId());
            ApiManager.getApi().getService().joinClub(request).enqueue(new Callback<ClubDetailResponse>() {
                @Override
                public void onResponse(Call<ClubDetailResponse> call, Response<ClubDetailResponse> response) {
                    if (response.body() != null) {
                        // After a join with a body, the list currently shown is reloaded so the
                        // club's new status appears; a search re-runs with whatever text the field
                        // holds now.
                        if (isNearByClubs) {
                            getClubs(mLocation);
                        } else {
                            searchClub(etSearch.getText().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ClubDetailResponse> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed autocomplete results leave the previously selected place and list
        // unchanged.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i(TAG, "Place: " + place.getName());
                etSelectLocation.setText(place.getName());
                selectedLatLng = place.getLatLng();
                // Picking a place immediately re-runs the search with the current text; with an
                // empty field this only shows the toast.
                searchClub(etSearch.getText().toString());
            }
        }
    }

    private void searchClub(String query) {
        // The empty-query check comes first; a non-empty query with no place selected returns
        // without a request or message.
        if (TextUtils.isEmpty(query)) {
            Utils.showToast(getActivity(), getString(R.string.txt_clubs_please_enter_club_name));

        } else if (selectedLatLng != null) {
            // Every request path reaches dismissProgress, in onResponse or in onFailure.
            showProgress();

            ApiManager.getApi().getService().
                    searchClubsNearMe(GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getUserId() : "0",
                            query, selectedLatLng.latitude, selectedLatLng.longitude).enqueue((new Callback<ClubSearchResponse>() {
                @Override
                public void onResponse(Call<ClubSearchResponse> call, Response<ClubSearchResponse> response) {
                    isNearByClubs = false;
                    setNearByClubsText();
                    dismissProgress();
                    // With a null body, search mode is still set but the list and placeholder keep
                    // their previous state.
                    if (response.body() != null) {
                        clubs.clear();

                        if (response.body().getClubs().size() > 0) {
                            clubs.addAll(response.body().getClubs());
                            adapter.notifyDataSetChanged();
                            tvEmptyText.setVisibility(View.GONE);
                            ivClubs.setVisibility(View.VISIBLE);
                        } else {
                            // The list is already cleared, so notifying leaves the RecyclerView
                            // with no rows; its visibility is not changed here.
                            adapter.notifyDataSetChanged();
                            tvEmptyText.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ClubSearchResponse> call, Throwable t) {
                    // Failure clears the results but does not change isNearByClubs, so a later
                    // join reload follows the mode that was last shown.
                    dismissProgress();
                    clubs.clear();
                    adapter.notifyDataSetChanged();
                    tvEmptyText.setVisibility(View.VISIBLE);

                }
            }));
        }
    }

    private void initView(View rootView) {

        this.etSearch = (TextInputEditText) rootView.findViewById(R.id.etSearch);
        this.etSelectLocation = (TextInputEditText) rootView.findViewById(R.id.etSelectLocation);
        this.viewPlaceSelect = (View) rootView.findViewById(R.id.viewPlaceSelect);
        this.ivClubs = (RecyclerView) rootView.findViewById(R.id.ivClubs);
        // The field named tvEmptyText holds the placeholder ImageView.
        this.tvEmptyText = (ImageView) rootView.findViewById(R.id.ivEmptyPlaceholder);
        this.tvNearByClubs = (CustomTextView) rootView.findViewById(R.id.tvNearByClubs);

    }

    /**
     * Creates the fragment with no arguments; it reads all its state from views and the location
     * service.
     */
    public static SearchClubFragment newInstance() {
        return new SearchClubFragment();
    }


    @Override
    public String getTitle() {
        return getString(R.string.txt_search_clubs);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: grantResults [DENIED, GRANTED] starts updates; two denials, or an empty array
        // from an interrupted request, load clubs at the fallback coordinates.
        if (requestCode == 1) {
            boolean granted = false;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
            }
            if (granted) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, locationListener);
            } else {
                getClubs(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the updates registered in initListeners or onRequestPermissionsResult, so the
        // listener does not outlive the view.
        locationManager.removeUpdates(locationListener);
        super.onDestroyView();
    }


}
