/*
 * Filters a list of cycling tracks by name as the user types, showing matches in a list or a
 * no-results panel when nothing matches. The full track list and an initial search string arrive
 * through the arguments bundle, with the list packed as JSON, and onCreate unpacks them into
 * trackList and searchText. The adapter reads from items, which is refilled in place from either
 * the full list or the filtered itemsSerch, so notifyDataSetChanged is enough to redraw.
 * onCreateView binds the views, applies the initial search once in setUpRecyclerView, then
 * attaches the text watcher that filters again on each edit.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Interface.CycleTrackClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.CycleTrackAdapter;
import ae.welrivel.cycling.models.Track.TrackDemo;
import ae.welrivel.cycling.models.Track.TrackListResponse;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TrackSearchFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TrackSearchFragment extends BaseFragment {

    /**
     * Bundle keys for the packed track list and the initial search text.
     */
    private static final String TAG_TRACK_LIST = "ae.welrivel.cycling.fragments.TrackSearchFragment.tracklist";
    private static final String TAG_SEARCH_TEXT = "ae.welrivel.cycling.fragments.TrackSearchFragment.searchtext";
    private String searchText = "";
    /**
     * trackList holds every track passed in; itemsSerch is scratch space for one filter pass;
     * items is what the adapter displays.
     */
    private ArrayList<TrackDemo> trackList = new ArrayList<>();
    private ArrayList<TrackDemo> itemsSerch = new ArrayList<>();
    private CycleTrackAdapter adapter;
    private EditText etSearch;
    private RecyclerView rvCycleTrack;
    private ArrayList<TrackDemo> items = new ArrayList<>();
    private CustomTextView tvNoResultFound, tvTapToRetry;
    private LinearLayout llTracksFound;

    public TrackSearchFragment() {
        // Required empty public constructor
    }

    /**
     * The list is wrapped in TrackListResponse and stored as a Gson JSON string, so it travels as
     * a single bundle string; onCreate parses it back with the same class.
     */
    public static TrackSearchFragment newInstance(ArrayList<TrackDemo> trackname, String name) {
        TrackSearchFragment fragment = new TrackSearchFragment();
        Bundle args = new Bundle();
        TrackListResponse response = new TrackListResponse();
        response.setTrackList(trackname);
        args.putString(TAG_TRACK_LIST, new Gson().toJson(response));
        args.putString(TAG_SEARCH_TEXT, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Gson gson = new Gson();
            TrackListResponse response = new TrackListResponse();
            String data = getArguments().getString(TAG_TRACK_LIST, "");
            response = gson.fromJson(data, TrackListResponse.class);
            trackList = response.getTrackList();
            // searchText is null when the key is absent; setUpRecyclerView treats null like an
            // empty string.
            searchText = getArguments().getString(TAG_SEARCH_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_track_search, container, false);

        // Order matters: initViews puts searchText into the field before the watcher exists, so
        // that first setText starts no filtering, and the watcher is attached only after the
        // adapter it notifies has been created.
        initViews(view);
        setUpRecyclerView();
        initListener();

        return view;
    }

    private void initViews(View view) {
        etSearch = view.findViewById(R.id.etSearch);
        etSearch.setText(searchText);
        rvCycleTrack = view.findViewById(R.id.rvCycleTrack);
        tvNoResultFound = view.findViewById(R.id.tvNoResultFound);
        tvTapToRetry = view.findViewById(R.id.tvTapToRetry);
        llTracksFound = view.findViewById(R.id.llTracksFound);
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Clearing the field restores the full list and hides the no-results panel.
                    if (charSequence.length() == 0) {
                        items.clear();
                        items.addAll(trackList);
                        adapter.notifyDataSetChanged();
                        rvCycleTrack.setVisibility(View.VISIBLE);
                        llTracksFound.setVisibility(View.GONE);
                    } else {
                        // Any other text is matched against the whole trackList, not the current
                        // items, so deleting characters widens the results again.
                        searchTack(etSearch.getText().toString());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });

    }


    private void searchTack(String searchQuery) {
        // Case-insensitive substring match on the track name. Example: with names "Beach Loop" and
        // "Desert Ride", the query "LOOP" lowers to "loop" and only the first track is kept.
        itemsSerch.clear();
        for (int i = 0; i < trackList.size(); i++) {
            if (trackList.get(i).getName().toLowerCase().contains(searchQuery.toLowerCase())) {
                itemsSerch.add(trackList.get(i));
            }
        }
        // With no matches the list is hidden and the panel shown, but items keeps its previous
        // contents; they are refilled only by the next successful search or by clearing the field.
        if (itemsSerch.size() == 0) {
            rvCycleTrack.setVisibility(View.GONE);
            llTracksFound.setVisibility(View.VISIBLE);
        } else {
            rvCycleTrack.setVisibility(View.VISIBLE);
            llTracksFound.setVisibility(View.GONE);
            items.clear();
            items.addAll(itemsSerch);
            adapter.notifyDataSetChanged();
        }
    }

    private void setUpRecyclerView() {
        adapter = new CycleTrackAdapter(getActivity(), items, new CycleTrackClickListener() {
            @Override
            public void onClubClick(String trackId) {
                // The callback's argument is a track id, used to open that track's detail screen.
                NavigationUtils.showCycleTrackDetail(getFragmentManager(), trackId);
            }
        });
        rvCycleTrack.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the list scrolls together with a scrolling parent
        // rather than on its own.
        rvCycleTrack.setNestedScrollingEnabled(false);
        rvCycleTrack.setAdapter(adapter);
        // An empty or absent initial search shows every track; otherwise the initial text is
        // filtered here at once, since setting it in initViews did not reach the watcher.
        if (searchText == null || searchText.length() == 0) {
            items.clear();
            items.addAll(trackList);
            adapter.notifyDataSetChanged();
        } else {
            searchTack(searchText);
        }
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.txt_clubs_search);
    }
}
