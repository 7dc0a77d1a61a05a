/*
 * Builds the clubs tab: a pager of featured clubs on top, a list of up to five clubs from the
 * weekly leaderboard, and buttons to create a club or open the full listing. onCreateView starts
 * both fetches, and the pull-to-refresh listener and every successful join repeat them. Each fetch
 * checks connectivity first and calls refreshComplete on the refresh layout in each branch it
 * reaches, so the refresh header can close. Guests send "0" as the user id for the leaderboard and
 * join calls, and get no featured-clubs request at all.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.CreateClubActivity;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.FeaturedClubSelectedListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.BannerAdapter;
import ae.welrivel.cycling.adapters.TopClubs20Adapter;
import ae.welrivel.cycling.adapters.TopClubsAdapter;
import ae.welrivel.cycling.customView.CustomEmtyLayouts.ProgressRelativeLayout;
import ae.welrivel.cycling.models.Requests.JoinClubRequest;
import ae.welrivel.cycling.models.Response.ClubDetailResponse;
import ae.welrivel.cycling.models.Response.ClubsWeeklyLeaderBoardResponse;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.club.FeaturedClub;
import ae.welrivel.cycling.models.club.FeaturedClubResponse;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.ClassicHeaderLanguageSupport;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Clubs20Fragment extends BaseFragment  {

    private SmoothRefreshLayout smoothRefreshLayout;
    private ViewPager vpFeaturedClub;
    private TextView tvCreateClub;
    private TopClubs20Adapter adapter;
    private BannerAdapter customPagerAdapter;
    /**
     * Shared with TopClubs20Adapter; fetchTopClubs clears and refills it in place.
     */
    private ArrayList<ClubLeaderBoard> clubs;
    private RecyclerView rvTopClubs;
    private ProgressRelativeLayout prlItem;
    private Button btnViewMore;

    public static Clubs20Fragment newInstance() {
        return new Clubs20Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clubs_20, container, false);
        clubs = new ArrayList<>();
        initViews(view);
        initListener();
        initRefreshLayout();
        getFeaturedClub();
        // Started before setUpTopClubsList creates the adapter. Retrofit delivers the callback on
        // the main thread after onCreateView returns, so the adapter is set by the time the
        // callback runs.
        fetchTopClubs();
        setUpTopClubsList();
        return view;
    }

    private void initRefreshLayout() {
        smoothRefreshLayout.setHeaderView(new ClassicHeaderLanguageSupport(getActivity()));
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // A refresh reloads both sections, and each reply calls refreshComplete on its
                // own.
                getFeaturedClub();
                fetchTopClubs();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setUpTopClubsList() {
        adapter = new TopClubs20Adapter(clubs, 175, new TopClubsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClubLeaderBoard item) {
                // Navigation happens only when isLoggedInAndShowLogin returns true; the join
                // action below goes straight to the request without this check.
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    NavigationUtils.showClubDetailFragment(getActivity().getSupportFragmentManager(), item.getClubId());
                }
            }

            @Override
            public void onJoinClicked(ClubLeaderBoard item) {
                joinClubRequest(item.getClubId());
            }
        });
        rvTopClubs.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTopClubs.setAdapter(adapter);
    }

    private void joinClubRequest(String clubId) {
        JoinClubRequest joinClubRequest = new JoinClubRequest();
        // Guests send "0". Logged-in users send the profile id here, while both fetch calls use
        // the user id.
        joinClubRequest.setUserId(!GuestLoginUtility.isLoggedIn() ? "0" : RealmUtils.getInstance().getProfileId());
        joinClubRequest.setClubId(clubId);
        ApiManager.getApi().getService().joinClub(joinClubRequest).enqueue(new Callback<ClubDetailResponse>() {
            @Override
            public void onResponse(Call<ClubDetailResponse> call, Response<ClubDetailResponse> response) {
                // Any non-null body, whatever its result, reloads both sections so the joined
                // state shows. A failure is ignored and leaves the screen as it was.
                if (response.body() != null) {
                    fetchTopClubs();
                    getFeaturedClub();
                }
            }

            @Override
            public void onFailure(Call<ClubDetailResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public String getTitle() {
        return null;
    }

    private void getFeaturedClub() {
        if (Utils.isConnectedToInternet(getContext())) {
            Callback<FeaturedClubResponse> callback = new Callback<FeaturedClubResponse>() {
                @Override
                public void onResponse(Call<FeaturedClubResponse> call, Response<FeaturedClubResponse> response) {
                    smoothRefreshLayout.refreshComplete();
                    // The pager shows only for a 200 reply with a non-empty list; any other reply
                    // hides it.
                    if (response.code() == 200 && response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                        vpFeaturedClub.setVisibility(View.VISIBLE);
                        setFeaturedClubViewPager(response.body().getData());
                    } else {
                        vpFeaturedClub.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<FeaturedClubResponse> call, Throwable t) {
                    smoothRefreshLayout.refreshComplete();
                }
            };
            // Only logged-in users get a featured-clubs request. For a guest who is online nothing
            // is enqueued and this method does not call refreshComplete, so the header waits for
            // fetchTopClubs.
            if (GuestLoginUtility.isLoggedIn()) {
                ApiManager.getApi().getService().getFeaturedClub(RealmUtils.getInstance().getUserId()).enqueue(callback);
            }
        } else {
            smoothRefreshLayout.refreshComplete();
        }
    }

    private void fetchTopClubs() {
        if (Utils.isConnectedToInternet(getContext())) {
            ApiManager.getApi().getService().getClubWeeklyLeaderBoard(GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getUserId() : "0").enqueue(new Callback<ClubsWeeklyLeaderBoardResponse>() {
                @Override
                public void onResponse(Call<ClubsWeeklyLeaderBoardResponse> call, Response<ClubsWeeklyLeaderBoardResponse> response) {
                    smoothRefreshLayout.refreshComplete();
                    // Cleared before the body is checked, so an empty or missing body leaves the
                    // list empty, while a network failure keeps the old entries.
                    clubs.clear();
                    if (response.body() != null && response.body().getData().getClubLeaderBoard() != null && response.body().getData().getClubLeaderBoard().size() > 0) {
                        // Caps the list at five: a leaderboard of 12 yields entries 0 to 4, and
                        // one of 3 yields all 3.
                        int freeSpace = Math.min(response.body().getData().getClubLeaderBoard().size(), 5);
                        clubs.addAll(response.body().getData().getClubLeaderBoard().subList(0, freeSpace));
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<ClubsWeeklyLeaderBoardResponse> call, Throwable t) {
                    smoothRefreshLayout.refreshComplete();
                }
            });
        } else {
            smoothRefreshLayout.refreshComplete();
        }
    }

    private void initViews(View view) {
        smoothRefreshLayout = view.findViewById(R.id.smoothRefreshLayout);
        vpFeaturedClub = (ViewPager) view.findViewById(R.id.viewPager);
        tvCreateClub = (TextView) view.findViewById(R.id.tvCreateClub);
        rvTopClubs = view.findViewById(R.id.rvTopClubs);
        prlItem = view.findViewById(R.id.prlItem);
        btnViewMore = view.findViewById(R.id.btnViewMore);
    }

    private void initListener() {
        tvCreateClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CreateClubActivity.class);
                startActivity(intent);
            }
        });
        btnViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.showTopClubsListingFragment(getActivity().getSupportFragmentManager());
            }
        });
    }

    private void setFeaturedClubViewPager(ArrayList<FeaturedClub> clubs) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The int handed to the listener is turned into a string and used as the club id, both for
        // opening details and for joining.
        customPagerAdapter = new BannerAdapter(clubs, new FeaturedClubSelectedListener() {
            @Override
            public void onClubSelect(int index) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    NavigationUtils.showClubDetailFragment(getActivity().getSupportFragmentManager(), String.valueOf(index));
                }
            }

            @Override
            public void onJoinClicked(int index) {
                joinClubRequest(String.valueOf(index));
            }
        });
        // setPageMargin takes pixels, so the gap between banner pages is 25 px whatever the screen
        // density.
        vpFeaturedClub.setPageMargin(25);
        vpFeaturedClub.setAdapter(customPagerAdapter);
    }

}
