/*
 * Shows a ranked list of clubs from a leaderboard service, switchable between a weekly board and
 * an all-time board with two tab buttons. onCreateView binds the views, builds the adapter over
 * the shared clubs list, requests the weekly board and then wires the tabs. Each response replaces
 * the contents of clubs in place and notifies the adapter. The selection state of the buttons
 * records which tab is active, and both incoming responses and post-join reloads consult it.
 * Tapping a row opens club details for logged-in users, and tapping join sends a join request and
 * then reloads the current board.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.TopClubs20Adapter;
import ae.welrivel.cycling.adapters.TopClubsAdapter;
import ae.welrivel.cycling.models.Requests.JoinClubRequest;
import ae.welrivel.cycling.models.Response.ClubDetailResponse;
import ae.welrivel.cycling.models.Response.ClubsWeeklyLeaderBoardResponse;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.club.MembershipStatus;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TopClubsListingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TopClubsListingFragment extends BaseFragment {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Tab tags are only compared with each other, to choose the endpoint and to match a response
     * against the selected tab.
     */
    private static final int TAG_THIS_WEEK = 125;
    private static final int TAG_ALL_TIME = 126;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private TopClubs20Adapter adapter;
    private Button btnThisWeek, btnAllTime, btAllClubs;
    private RecyclerView rvTopClubs;
    /**
     * Backing list handed to the adapter; it is refilled in place with clear and addAll, never
     * replaced, so the adapter keeps reading the same instance.
     */
    private ArrayList<ClubLeaderBoard> clubs = new ArrayList<>();
    protected RecyclerView rvList;

    /**
     * The arguments bundle is empty, so onCreate finds no param values and both param fields stay
     * null.
     */
    public static TopClubsListingFragment newInstance() {
        TopClubsListingFragment fragment = new TopClubsListingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public TopClubsListingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_clubs_listing, container, false);
        // The cast works only when the host is FeedsActivity; any other host throws, the stack
        // trace is printed and view setup still continues.
        try {
            ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, true, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run first because the adapter, fetch and tab code all use the bound views.
        initView(view);
        initAdapter();
        // The weekly request is sent before initTabs marks the weekly button selected; this works
        // because the enqueued callback runs later, after onCreateView has returned and the
        // selection is set.
        fetchClubs(TAG_THIS_WEEK);
        initTabs();
        return view;
    }

    private void fetchClubs(final int tag) {
        Callback<ClubsWeeklyLeaderBoardResponse> callback = new Callback<ClubsWeeklyLeaderBoardResponse>() {
            @Override
            public void onResponse(Call<ClubsWeeklyLeaderBoardResponse> call, Response<ClubsWeeklyLeaderBoardResponse> response) {
                // Responses whose tab no longer matches the selected button are dropped. Example:
                // tap All Time, then This Week before the all-time reply arrives; when it does,
                // tag == TAG_THIS_WEEK is false but btnThisWeek.isSelected() is true, so the two
                // sides differ and the list is left alone.
                if (response.body() != null && (tag == TAG_THIS_WEEK) == btnThisWeek.isSelected()) {
                    clubs.clear();
                    clubs.addAll(response.body().getData().getClubLeaderBoard());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ClubsWeeklyLeaderBoardResponse> call, Throwable t) {

            }
        };
        // Guests are sent the id "0"; logged-in users send their stored user id.
        String gId = "0";
        if (tag == TAG_THIS_WEEK) {
            ApiManager.getApi().getService().getClubWeeklyLeaderBoard(GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getUserId() : gId).enqueue(callback);
        } else {
            ApiManager.getApi().getService().getClubOverAllLeaderBoard(GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getUserId() : gId).enqueue(callback);
        }
    }

    private void initTabs() {
        // Weekly is the default tab; each click selects its own button, clears the other and
        // refetches, so exactly one button is selected after any click.
        btnThisWeek.setSelected(true);
        btnThisWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(true);
                btnAllTime.setSelected(false);
                fetchClubs(TAG_THIS_WEEK);
            }
        });
        btnAllTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(true);
                btnThisWeek.setSelected(false);
                fetchClubs(TAG_ALL_TIME);
            }
        });


    }

    private void joinClubRequest(ClubLeaderBoard clubLeaderBoard) {
        // Only clubs whose status is notJoined trigger a request; a null club or any other status
        // does nothing.
        if (clubLeaderBoard != null && clubLeaderBoard.getMembershipStatus() == MembershipStatus.notJoined) {
            JoinClubRequest request = new JoinClubRequest();
            // The join request carries the profile id, not the user id used for leaderboard
            // fetches, or "0" for guests.
            request.setUserId(GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getProfileId() : "0");
            request.setClubId(clubLeaderBoard.getClubId());
            ApiManager.getApi().getService().joinClub(request).enqueue(new Callback<ClubDetailResponse>() {
                @Override
                public void onResponse(Call<ClubDetailResponse> call, Response<ClubDetailResponse> response) {
                    if (response.body() != null) {
                        // After a join that returns a body, the board of the selected tab is
                        // reloaded.
                        fetchClubs(btnThisWeek.isSelected() ? TAG_THIS_WEEK : TAG_ALL_TIME);
                    }
                }

                @Override
                public void onFailure(Call<ClubDetailResponse> call, Throwable t) {

                }
            });
        }
    }

    private void initAdapter() {
        // The adapter is built over the clubs list itself, so later in-place refills appear after
        // notifyDataSetChanged.
        adapter = new TopClubs20Adapter(clubs, 176, new TopClubsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClubLeaderBoard clubLeaderBoard) {
                // Navigation happens only when isLoggedInAndShowLogin returns true; otherwise no
                // detail screen is opened.
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity()))
                    NavigationUtils.showClubDetailFragment(getActivity().getSupportFragmentManager(), clubLeaderBoard.getClubId());
            }

            @Override
            public void onJoinClicked(ClubLeaderBoard clubLeaderBoard) {
                joinClubRequest(clubLeaderBoard);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mListener is left null once the fragment is detached.
        mListener = null;
    }

    private void initView(View view) {
        btnThisWeek = (Button) view.findViewById(R.id.btnThisWeek);
        btnAllTime = (Button) view.findViewById(R.id.btnAllTime);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_clubs_top_clubs);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
