/*
 * Shows the first few clubs of the weekly club leaderboard, with a button that opens the full club
 * listing. onCreateView finds the views, attaches the adapter to the clubs list, starts the
 * request and wires the button, in that order. The request result refills the same list the
 * adapter holds. ProgressRelativeLayout switches between loading, content, empty and error states,
 * and the error state offers a retry that repeats the request. Tapping a club opens its detail
 * screen only when the guest-login check passes.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.TopClubsAdapter;
import ae.welrivel.cycling.models.Response.ClubsWeeklyLeaderBoardResponse;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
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

import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the top three clubs of the weekly club leaderboard.
 * Use the {@link TopClubsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TopClubsFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private Button btAllClubs;
    private RecyclerView rvTopClubs;
    private TopClubsAdapter adapter;
    /**
     * Shared with TopClubsAdapter by reference. The response handler clears and refills this list
     * in place and then notifies the adapter, so the list object itself is never replaced.
     */
    private List<ClubLeaderBoard> clubs = new ArrayList<>();
    protected View rootView;
    protected ProgressRelativeLayout progressLayout;

    public TopClubsFragment() {
        // Required empty public constructor
    }


    @Override
    public String getTitle() {
        return "Top Clubs";
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TopClubsFragment.
     */
    public static TopClubsFragment newInstance() {
        TopClubsFragment fragment = new TopClubsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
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
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_top_clubs, container, false);
        // initView must run first, because setUpRecyclerView, fetchTopClubs and initListeners all
        // use the views it looks up.
        initView(rootView);
        setUpRecyclerView();
        fetchTopClubs();
        initListeners();
        return rootView;
    }

    private void initListeners() {
        btAllClubs.setOnClickListener(view -> {
            NavigationUtils.showTopClubsListingFragment(getActivity().getSupportFragmentManager());
        });
    }

    private void fetchTopClubs() {
        progressLayout.showLoading();
        // Guests send user id "0"; logged-in users send their stored id from RealmUtils.
        ApiManager.getApi().getService().getClubWeeklyLeaderBoard(GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getUserId() : "0")
                .enqueue(new Callback<ClubsWeeklyLeaderBoardResponse>() {
                    @Override
                    public void onResponse(Call<ClubsWeeklyLeaderBoardResponse> call, Response<ClubsWeeklyLeaderBoardResponse> response) {
                        // Cleared before the body is checked, so a refill never appends to an
                        // earlier result.
                        clubs.clear();
                        if (response.body() != null && response.body().getData().getClubLeaderBoard() != null &&
                                response.body().getData().getClubLeaderBoard().size() > 0) {
                            progressLayout.showContent();
                            // Keeps at most three entries. A leaderboard of 5 gives endIndex 3 and
                            // one of 2 gives endIndex 2, and subList(0, endIndex) supplies that
                            // prefix to addAll.
                            int endIndex = Math.min(response.body().getData().getClubLeaderBoard().size(), 3);
                            clubs.addAll(response.body().getData().getClubLeaderBoard().subList(0, endIndex));
                            adapter.notifyDataSetChanged();
                        } else {
                            // A missing body, a null leaderboard and an empty leaderboard all lead
                            // to the empty state.
                            progressLayout.showEmpty(null, "", "");
                        }

                    }

                    @Override
                    public void onFailure(Call<ClubsWeeklyLeaderBoardResponse> call, Throwable t) {

                        try {
                            // getString throws when the fragment is no longer attached to a
                            // context, and the catch absorbs that for a failure that arrives late.
                            // The retry action calls fetchTopClubs again, which shows loading
                            // first.
                            progressLayout.showError(null, getString(R.string.txt_general_unxptderr), "", getString(R.string.txt_general_retry), view -> fetchTopClubs());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setUpRecyclerView() {
        adapter = new TopClubsAdapter(getActivity(), clubs, new TopClubsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClubLeaderBoard club) {
                // Navigation to the club's detail runs only when isLoggedInAndShowLogin returns
                // true.
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {

                    NavigationUtils.showClubDetailFragment(getActivity().getSupportFragmentManager(), club.getClubId());
                }
            }

            @Override
            public void onJoinClicked(ClubLeaderBoard club) {

            }
        });
        rvTopClubs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvTopClubs.setAdapter(adapter);
    }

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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void initView(View view) {
        btAllClubs = (Button)view.findViewById(R.id.btAllClubs);
        rvTopClubs = (RecyclerView)view.findViewById(R.id.rvTopClubs);
        // This layout wraps the list and drives the loading, empty, content and error states used
        // by fetchTopClubs.
        progressLayout = view.findViewById(R.id.progressLayout);
    }

}
