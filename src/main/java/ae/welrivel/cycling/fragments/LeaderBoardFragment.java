/*
 * Shows a club's user leaderboard as a vertical list with dividers. newInstance stores the club id
 * in the arguments and onCreate reads it back. onCreateView builds the view, wires the adapter to
 * the shared items list and then starts the network fetch, so the list is already attached when
 * results arrive. The fetch callback replaces the contents of items in place and notifies the
 * adapter. Tapping a row opens that user's profile unless it is the signed-in user.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.LeaderBoardAdapter;
import ae.welrivel.cycling.models.Response.UserLeaderBoardResponse;
import ae.welrivel.cycling.models.club.UserLeaderBoard;
import ae.welrivel.cycling.utils.RealmUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LeaderBoardFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class LeaderBoardFragment extends BaseFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    protected RecyclerView rvLeaderBoard;


    private String mParam1;
    private String mParam2;
    private String clubId;

    private ViewPager vpFeeds;
    private TabLayout tlFeeds;

    private LeaderBoardAdapter adapter;

    private List<UserLeaderBoard> items = new ArrayList<>();
    protected View rootView;


    public LeaderBoardFragment() {
        // Required empty public constructor
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_clubs_leaderboard);
    }


    /**
     * Only the club id is stored, under ARG_PARAM1; nothing is put under ARG_PARAM2, so onCreate
     * reads null for it.
     */
    public static LeaderBoardFragment newInstance(String clubId) {
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, clubId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            clubId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_leaderboard, container, false);

        // The cast assumes the host is FeedsActivity; any exception, including a
        // ClassCastException from another host, is swallowed so the view still gets built.
        try {
            ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, true, true, true);

        }catch (Exception e){

        }

        // Order matters: initView finds the RecyclerView that initAdapter configures, and
        // getLeaderBoard needs the adapter to exist before its callback can notify it.
        initView(rootView);
        initAdapter();
        getLeaderBoard();

        return  rootView;

    }

    private void getLeaderBoard() {

        // The request runs asynchronously, and Retrofit delivers the callback later on the Android
        // main thread, so this method returns before any data is loaded.
        ApiManager.getApi().getService().getClubUserLeaderBoard(clubId).enqueue(new Callback<UserLeaderBoardResponse>() {
            @Override
            public void onResponse(Call<UserLeaderBoardResponse> call, Response<UserLeaderBoardResponse> response) {

                // A null body, which Retrofit gives for a non-2xx response, leaves the current
                // list untouched.
                if (response.body() != null) {

                    // The same list instance that the adapter was given is cleared and refilled,
                    // rather than a new list being assigned, so the adapter keeps seeing the
                    // current rows.
                    items.clear();
                    items.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<UserLeaderBoardResponse> call, Throwable t) {

            }
        });


    }

    private void initAdapter() {

        adapter = new LeaderBoardAdapter(getActivity(), items, new LeaderBoardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserLeaderBoard userLeaderBoard) {

                // Rows for the signed-in user are ignored, so a tap never opens one's own profile
                // here; equals is called on the row's user id, so that id must be non-null.
                if (!userLeaderBoard.getUserId().equals(RealmUtils.getInstance().getUserId())) {

                    Intent intent = ProfileActivity.getIntent(getContext(),false, userLeaderBoard.getUserId());
                    getActivity().startActivity(intent);
                }

            }
        });

        rvLeaderBoard.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLeaderBoard.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvLeaderBoard.setAdapter(adapter);

    }

    private void initView(View rootView) {

        rvLeaderBoard = rootView.findViewById(R.id.rvLeaderBoard);

    }


}
