/*
 * Shows one challenge: its details, progress rings when the user has joined a running challenge, a
 * join button, and a leaderboard with three tabs. The challenge id comes from the fragment
 * arguments. onCreateView starts two Retrofit requests with it, one for the details and one for
 * the overall ranking. The detail response is kept in challenge, which getTitle and the info menu
 * item read later. Each ranking response refills the items list that the adapter shares, and the
 * tab buttons keep one tab selected and reload the ranking for it.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.ChallengeInformationActivty;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.LeaderBoardAdapter;
import ae.welrivel.cycling.models.Challenge;
import ae.welrivel.cycling.models.Requests.JoinChallengeRequest;
import ae.welrivel.cycling.models.Response.ChallengeDetailResponse;
import ae.welrivel.cycling.models.Response.ChallengeRankingResponse;
import ae.welrivel.cycling.models.Response.SearchUserResponse;
import ae.welrivel.cycling.models.club.UserLeaderBoard;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Picasso;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeDetailFragment extends BaseFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read from ARG_PARAM1 in onCreate; every request in this class is keyed on it.
     */
    private String challengeId;
    private String mParam2;
    protected View rootView;
    protected ImageView ivImage;
    protected CustomTextView tvName;
    protected CustomTextView tvNoOfChallengers;
    protected CustomTextView tvDaysLeft;
    protected CircularProgressBar cpDaysLeft;
    protected CustomTextView tvDaysLeftGraph;
    protected CustomTextView tvDistance;
    protected CustomTextView tvTotalDistanceGraph;
    protected CustomTextView tvNoOfChallengersGraph;
    protected CircularProgressBar cpAchievedDistance;
    protected CustomTextView tvAchievedDistanceGraph;
    protected CustomTextView tvTargetDistanceGraph;
    protected ReadMoreTextView tvDescription;
    protected Button btJoin;
    protected RecyclerView rvChallenges;
    protected ProgressRelativeLayout progressLayout;
    protected LinearLayout llInfo;
    protected LinearLayout llGraph;
    protected ImageView ivInfo;
    protected ImageView ivDelete;
    Button btnOverall;
    Button btnFollowing;
    Button btnFollowers;
    /**
     * The adapter holds this same list instance, so ranking callbacks change it in place and then
     * notify the adapter instead of replacing it.
     */
    private List<UserLeaderBoard> items = new ArrayList<>();
    /**
     * Null until the detail request returns a body. While it is null, getTitle falls back to a
     * string resource and the info menu passes the null on as it is.
     */
    private Challenge challenge;
    private LeaderBoardAdapter adapter;
    Callback<ChallengeDetailResponse> callBAck;

    /**
     * The challenge id goes into the arguments bundle under ARG_PARAM1, so it survives fragment
     * recreation.
     */
    public static ChallengeDetailFragment newInstance(String param1) {
        ChallengeDetailFragment fragment = new ChallengeDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            challengeId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, true, true, true);
        // Lets onCreateOptionsMenu add the challenge info item to the toolbar.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_challenge_detail, container, false);
        // Order matters here. Views must be bound before listeners and the adapter are set up. The
        // adapter must exist before getRanking, because that callback calls notifyDataSetChanged.
        initView(rootView);
        // The first ranking loaded is the overall one, getRanking(0), so its tab starts selected.
        btnOverall.setSelected(true);
        initListeners();
        setAdapter();
        getDetail();
        getRanking(0);
        return rootView;
    }

    private void setAdapter() {
        adapter = new LeaderBoardAdapter(getActivity(), items, new LeaderBoardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserLeaderBoard data) {

            }
        });
        rvChallenges.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvChallenges.setAdapter(adapter);

    }


    /**
     * Shows the loading state, then switches to the content or to an error view; a null body
     * counts as no data, the same as a network failure.
     */
    private void getDetail() {
        progressLayout.showLoading();
        callBAck = new Callback<ChallengeDetailResponse>() {
            @Override
            public void onResponse(Call<ChallengeDetailResponse> call, Response<ChallengeDetailResponse> response) {
                // The screen may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null) {
                    progressLayout.showContent();
                    // Stored before updateViews, so getTitle and the info menu have the data even
                    // if filling the views throws.
                    challenge = response.body().getData();
                    try {
                        updateViews(response.body().getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressLayout.showEmpty(R.drawable.ic_error, getString(R.string.txt_general_no_data), "");
                }
            }

            @Override
            public void onFailure(Call<ChallengeDetailResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                progressLayout.showEmpty(R.drawable.ic_error, getString(R.string.txt_general_no_data), "");
            }
        };
        // Sends the profile id, whereas the following and follower rankings send the user id.
        ApiManager.getApi().getService().getChallengeDetail(challengeId, RealmUtils.getInstance().getProfileId()).enqueue(callBAck);

    }


    private void updateViews(Challenge data) throws Exception {
        tvName.setText(data.getName());
        tvDescription.setText(data.getDescription());
        tvNoOfChallengers.setText("" + data.getNoOfChallengers());
        // If a date fails to format, the date range stays unset and the rest of the update still
        // runs.
        try {
            tvDaysLeft.setText
                    (DateUtils.getReadableDate(data.getStartDate()) + "  -  " + DateUtils.getReadableDate(data.getEndDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A user who has joined sees a Joined label, and the click listener set in initListeners
        // is removed, so the join request cannot be sent again from this screen.
        if (data.isUserJoinedChallenge()){
            btJoin.setVisibility(View.VISIBLE);
            btJoin.setText(getString(R.string.txt_clubs_joined));
            btJoin.setOnClickListener(null);
        }
        // The progress rings appear only for a joined user in a running challenge, and the info
        // block is hidden in their place.
        if (data.isUserJoinedChallenge() && data.isOngoingChallenge()) {
            llInfo.setVisibility(View.GONE);
            llGraph.setVisibility(View.VISIBLE);
            tvDaysLeftGraph.setVisibility(View.VISIBLE);
            tvDaysLeftGraph.setText("" + data.getDaysLeft());
            cpAchievedDistance.setProgressWithAnimation((data.getAchievedDistance() / data.getTotalDistance()) * 100);
            float progress = (data.getAchievedDistance() / data.getTotalDistance()) * 100;
            // Distance bands: up to 25 percent is red, above 25 up to 50 is orange, everything
            // else is green. So exactly 25 is still red, and negative values or values over 100
            // show green.
            if (progress >= 0 && progress <= 25) {
                cpAchievedDistance.setColor(Color.RED);
                tvAchievedDistanceGraph.setTextColor(Color.RED);
            } else if (progress > 25 && progress <= 50) {
                cpAchievedDistance.setColor(getResources().getColor(R.color.challengeColorOrange));
                tvAchievedDistanceGraph.setTextColor(getResources().getColor(R.color.challengeColorOrange));
            } else {
                cpAchievedDistance.setColor(Color.GREEN);
                tvAchievedDistanceGraph.setTextColor(Color.GREEN);
            }

            // Guards the division below: a challenge with zero total days is treated as lasting
            // one day.
            int totalDays = data.getChallengeTotalDays() == 0 ? 1 : data.getChallengeTotalDays();
            // Elapsed days as a percentage of the challenge. For example, 30 total days with 10
            // left gives 20 * 100 / 30, about 66.
            float progressDay = ((data.getChallengeTotalDays() - data.getDaysLeft()) * 100) / totalDays;

            // Day bands run the other way from distance: early in the challenge is green, and past
            // the halfway mark is red, so the 66 from the example is red.
            if (progressDay >= 0 && progressDay <= 25) {
                cpDaysLeft.setColor(Color.GREEN);
            } else if (progressDay > 25 && progressDay <= 50) {
                cpDaysLeft.setColor(getResources().getColor(R.color.challengeColorOrange));
            } else {
                cpDaysLeft.setColor(Color.RED);
            }
            cpDaysLeft.setProgressWithAnimation(((data.getChallengeTotalDays() - data.getDaysLeft()) * 100 / totalDays));
            tvAchievedDistanceGraph.setText(Utils.getFormattedDecimal(data.getAchievedDistance()) + " km");
            tvTargetDistanceGraph.setText("of " + Utils.getFormattedDecimal(data.getTotalDistance()) + " km");
            tvTotalDistanceGraph.setText(Utils.getFormattedDecimal(data.getAchievedDistance()) );
            tvNoOfChallengersGraph.setText("" + data.getNoOfChallengers());
        }
        // The logo loads for every challenge, joined or not, and the placeholder shows until the
        // image arrives.
        Picasso.with(getActivity()).load(data.getLogourl()).placeholder(R.drawable.ic_challenge_placeholder).fit().centerCrop().into(ivImage);
    }


    /**
     * rank selects the list: 0 is the overall ranking, 1 is the people the user follows, and any
     * other value is the user's followers.
     */
    private void getRanking(int rank) {
        Callback<ChallengeRankingResponse> callBack = new Callback<ChallengeRankingResponse>() {
            @Override
            public void onResponse(Call<ChallengeRankingResponse> call, Response<ChallengeRankingResponse> response) {
                // The list is cleared on every response, so a null body leaves the leaderboard
                // empty instead of keeping the previous tab's rows.
                items.clear();
                if (response.body() != null) {
                    items.addAll(response.body().getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ChallengeRankingResponse> call, Throwable t) {

            }
        };
        if (rank == 0)
            ApiManager.getApi().getService().getChallengeOverAllRabking(challengeId).enqueue(callBack);
        else if (rank == 1)
            ApiManager.getApi().getService().getChallengeFollowingRabking(challengeId, RealmUtils.getInstance().getUserId()).enqueue(callBack);
        else
            ApiManager.getApi().getService().getChallengeFollowerRabking(challengeId, RealmUtils.getInstance().getUserId()).enqueue(callBack);
    }

    private void initListeners() {
        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoinChallengeRequest request = new JoinChallengeRequest();
                request.setChallengeId(challengeId);
                // Guests are sent with user id "0"; signed-in users send their profile id.
                request.setUserId(!GuestLoginUtility.isLoggedIn() ? "0" : RealmUtils.getInstance().getProfileId());
                ApiManager.getApi()
                        .getService()
                        .joinChallenge(request)
                        .enqueue(new Callback<SearchUserResponse>() {
                            @Override
                            public void onResponse(Call<SearchUserResponse> call, Response<SearchUserResponse> response) {
                                // The screen may have been left while the request ran.
                                if (!isAdded()) {
                                    return;
                                }
                                // Only an accepted join counts. INVISIBLE keeps the button's
                                // space in the layout.
                                if (response.body() != null && response.body().getResult() == 200) {
                                    Utils.showToast(getActivity(), getString(R.string.txt_general_success));
                                    btJoin.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(Call<SearchUserResponse> call, Throwable t) {

                            }
                        });
            }
        });
        // Each tab button selects itself, deselects the other two and reloads the ranking for its
        // own tab.
        btnOverall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    btnOverall.setSelected(true);
                    btnFollowers.setSelected(false);
                    btnFollowing.setSelected(false);
                    getRanking(0);
            }
        });
        btnFollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    btnFollowing.setSelected(true);
                    btnOverall.setSelected(false);
                    btnFollowers.setSelected(false);
                    getRanking(1);
            }
        });
        btnFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFollowers.setSelected(true);
                btnFollowing.setSelected(false);
                btnOverall.setSelected(false);
                getRanking(2);
            }
        });
    }


    private void initView(View view) {
        ivImage = view.findViewById(R.id.ivImage);
        tvName = view.findViewById(R.id.tvName);
        tvDescription = view.findViewById(R.id.tvDescription);
        tvNoOfChallengers = view.findViewById(R.id.tvNoOfChallengers);
        tvDaysLeft = view.findViewById(R.id.tvDaysLeft);
        btJoin = view.findViewById(R.id.btJoin);
        rvChallenges = view.findViewById(R.id.rvChallenges);
        progressLayout = view.findViewById(R.id.progressLayout);
        llInfo = view.findViewById(R.id.llInfo);
        cpDaysLeft = view.findViewById(R.id.cpDaysLeft);
        tvDaysLeftGraph = view.findViewById(R.id.tvDaysLeftGraph);
        tvDistance = view.findViewById(R.id.tvDistance);
        tvTotalDistanceGraph = view.findViewById(R.id.tvTotalDistanceGraph);
        tvNoOfChallengersGraph = view.findViewById(R.id.tvNoOfChallengersGraph);
        cpAchievedDistance = view.findViewById(R.id.cpAchievedDistance);
        tvAchievedDistanceGraph = view.findViewById(R.id.tvAchievedDistanceGraph);
        tvTargetDistanceGraph = view.findViewById(R.id.tvTargetDistanceGraph);
        llGraph = view.findViewById(R.id.llGraph);
        ivDelete = view.findViewById(R.id.ivDelete);
        btnFollowers = view.findViewById(R.id.btnFollowers);
        btnFollowing = view.findViewById(R.id.btnFollowing);
        btnOverall = view.findViewById(R.id.btnOverall);

    }

    /**
     * Uses the loaded challenge's name, and falls back to a generic title while nothing is loaded
     * or the name is empty.
     */
    @Override
    public String getTitle() {
        if (challenge == null || TextUtils.isEmpty(challenge.getName()))
            return getString(R.string.txt_challenge_details);
        else
            return challenge.getName();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_challenge_details, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_challenge_info) {
            Intent i = new Intent(getActivity(), ChallengeInformationActivty.class);
            // The challenge reaches the info screen through a static field rather than the intent,
            // so it is still null there if the menu is used before the details load.
            ChallengeInformationActivty.challenge = challenge;
            startActivity(i);
        }
        // Returning true reports every menu item as handled, not only the info item.
        return true;
    }
}
