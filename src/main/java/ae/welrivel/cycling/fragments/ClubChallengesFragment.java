/*
 * Shows one club's challenges in a single list, switched by three toggle buttons between joined
 * ongoing, not-joined ongoing and upcoming challenges. getChallenges fetches all three groups in
 * one request, wraps each challenge in a SectionedChallenge flagged with its group, and stores the
 * results in three per-tab lists. updateAdapter then copies the selected tab's list into the
 * shared items list that the adapter was built on, and shows a placeholder image when that tab is
 * empty. Join and delete actions from adapter rows send their own requests and then reload
 * everything through getChallenges. The adapter must exist before any button click or load
 * response, because both end in updateAdapter.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.ClubChallengeAdapter;
import ae.welrivel.cycling.adapters.ProfileClubsAdapter;
import ae.welrivel.cycling.models.Challenge;
import ae.welrivel.cycling.models.Garmin.ConsumerDataResponse;
import ae.welrivel.cycling.models.Requests.JoinChallengeRequest;
import ae.welrivel.cycling.models.Response.ChallengesResponse;
import ae.welrivel.cycling.models.Response.SearchUserResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.SectionedChallenge;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClubChallengesFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView rvChallenges;
    private ImageView tvEmptyText;

    /**
     * Which tab is shown is kept only in these buttons' selected flags; updateAdapter reads them
     * in the order Active, Ongoing, then everything else.
     */
    private Button btnActive,btnOngoing,btnUpcoming;
    private ProgressRelativeLayout progressLayout;

    private String mParam1;
    /**
     * Read from the arguments in onCreate and passed to the adapter, which receives the owner
     * state for the rows.
     */
    private Boolean isOwner;

    private OnFragmentInteractionListener mListener;
    private List<Club> clubs= new ArrayList<>();
    private ProfileClubsAdapter clubAdapter;
    private ClubChallengeAdapter adapter;
    private String clubId;
    /**
     * The per-tab lists are replaced, not merged, on every successful load.
     */
    private List<SectionedChallenge> sJoined = new ArrayList<>();
    private List<SectionedChallenge> sOnGoing = new ArrayList<>();
    private List<SectionedChallenge> sUpComing = new ArrayList<>();

    /**
     * The same list instance is handed to the adapter, so updateAdapter must clear and refill it
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<SectionedChallenge> items=new ArrayList<>();
    private SectionedChallenge joinedChallengeHeader=new SectionedChallenge();
    private SectionedChallenge onGoingChallengeHeader=new SectionedChallenge();
    private SectionedChallenge upComingChallengeHeader=new SectionedChallenge();

    public ClubChallengesFragment() {
        // Required empty public constructor
    }


    /**
     * The first argument is stored in clubId by onCreate and sent with the challenges request; the
     * second is stored in isOwner.
     */
    public static ClubChallengesFragment newInstance(String param1, boolean isOwner) {
        ClubChallengesFragment fragment = new ClubChallengesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, isOwner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle(){
        return getString(R.string.txt_challenges);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            clubId=getArguments().getString(ARG_PARAM1);
            isOwner=getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_club_challenges, container, false);
        rvChallenges=view.findViewById(R.id.rvChallenges);
        tvEmptyText=view.findViewById(R.id.tvEmptyText);
        btnActive=view.findViewById(R.id.btnActive);
        btnOngoing=view.findViewById(R.id.btnOnGoing);
        btnUpcoming=view.findViewById(R.id.btnUpComing);
        progressLayout=view.findViewById(R.id.progressLayout);
        // The joined tab is selected by default, so the first load shows sJoined.
        btnActive.setSelected(true);
        initClicks();
        // The adapter is created here, before getChallenges, because the load response and the
        // button listeners call adapter.notifyDataSetChanged through updateAdapter.
        setUpRecyclerView();
        getChallenges();

        joinedChallengeHeader.setHeader(true);
        onGoingChallengeHeader.setHeader(true);
        upComingChallengeHeader.setHeader(true);
        return view;
    }

    private void initClicks() {

        // Each listener selects exactly one button and clears the other two, so the if/else chain
        // in updateAdapter picks that tab.
        btnUpcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUpcoming.setSelected(true);
                btnActive.setSelected(false);
                btnOngoing.setSelected(false);
                updateAdapter();

            }
        });
        btnOngoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUpcoming.setSelected(false);
                btnActive.setSelected(false);
                btnOngoing.setSelected(true);
                updateAdapter();


            }
        });

        btnActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUpcoming.setSelected(false);
                btnActive.setSelected(true);
                btnOngoing.setSelected(false);
                updateAdapter();

            }
        });
    }

    /**
     * Shows the loading state, requests the club's challenges for the current user, and on success
     * rebuilds the three tab lists and redraws the selected tab.
     */
    private void getChallenges(){
        progressLayout.showLoading();
        ApiManager.getApi().getService().
                getClubChallenges(clubId,!GuestLoginUtility.isLoggedIn()?"0":RealmUtils.getInstance().getProfileId()).enqueue(new Callback<ChallengesResponse>() {
            @Override
            public void onResponse(Call<ChallengesResponse> call, Response<ChallengesResponse> response) {
                // Retrofit gives a null body for a non-2xx status, so such a response shows the
                // empty state rather than the content.
                if (response.body() != null) {
                    progressLayout.showContent();
                    List<Challenge> joinedChallenges=response.body().getData().getJoinedOngoingChallenges();
                    List<Challenge> onGoingChallenges=response.body().getData().getNotJoinedOngoingChallenges();
                    List<Challenge> upcomingChollenges=response.body().getData().getUpcomingChallenges();
                    // Each group gets exactly one flag set; for example, a challenge from the
                    // not-joined ongoing list becomes onGoing=true, joined=false, upComing=false.
                    sJoined =getSectionedChallenge(joinedChallenges,true,false,false);
                    sOnGoing =getSectionedChallenge(onGoingChallenges,false,true,false);
                    sUpComing =getSectionedChallenge(upcomingChollenges,false,false,true);

                    updateAdapter();

                }
                else {
                    progressLayout.showEmpty(R.drawable.ic_error,getString(R.string.txt_general_no_data),"");
                }
            }

            @Override
            public void onFailure(Call<ChallengesResponse> call, Throwable t) {
                // The retry button re-runs the whole load, including the loading indicator.
                progressLayout.showError(R.drawable.ic_error,getString(R.string.txt_general_no_data),"",getString(R.string.txt_general_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getChallenges();
                    }
                });
            }
        });
    }

    /**
     * Example: with Ongoing selected, items becomes a copy of sOnGoing's entries, and an empty
     * sOnGoing shows placeholder_no_challenges instead.
     */
    private void updateAdapter() {
        items.clear();
        if (btnActive.isSelected()){
            items.addAll(sJoined);
            setEmptyText(sJoined,R.drawable.placeholder_no_active_challenges);
        }
        else if (btnOngoing.isSelected()){
            items.addAll(sOnGoing);
            setEmptyText(sOnGoing,R.drawable.placeholder_no_challenges);
        }
        else {
            items.addAll(sUpComing);
            setEmptyText(sUpComing,R.drawable.placeholder_no_challenges);
        }


        adapter.notifyDataSetChanged();


    }

    /**
     * Only the placeholder image's visibility and picture change; the list is still refreshed with
     * the empty data by the caller.
     */
    private void setEmptyText(List<SectionedChallenge> s,int no_data_text){
        if (s.size()>0){
            tvEmptyText.setVisibility(View.GONE);
        }
        else {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setImageResource(no_data_text);
        }
    }

    /**
     * Expects a non-null list and keeps its order; an empty list gives an empty result. The three
     * booleans are copied unchanged onto every wrapped item.
     */
    private List<SectionedChallenge> getSectionedChallenge(List<Challenge> challenges, boolean isJoined, boolean isonGoing, boolean isUpComnig){
        List<SectionedChallenge> res=new ArrayList<>();
        for (Challenge c : challenges){
            SectionedChallenge sc=new SectionedChallenge();
            sc.setJoined(isJoined);
            sc.setOnGoing(isonGoing);
            sc.setUpComing(isUpComnig);
            sc.setChallenge(c);
            res.add(sc);
        }
        return res;
    }

    private void setUpRecyclerView(){
        // The adapter receives items by reference and routes row taps, join presses and delete
        // presses back to the callbacks below.
        adapter=new ClubChallengeAdapter(getActivity(), items, isOwner, new ClubChallengeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Challenge item) {
                // Opens the challenge detail screen through the activity's fragment manager, keyed
                // only by the challenge id.
                NavigationUtils.showChallengeDetail(getActivity().getSupportFragmentManager(),item.getChallengeId());
            }

            @Override
            public void onJoinChallenge(Challenge item) {
                JoinChallengeRequest request= new JoinChallengeRequest();
                request.setChallengeId(item.getChallengeId());
                // Guests join as profile id "0", the same value the list request uses.
                request.setUserId(!GuestLoginUtility.isLoggedIn()?"0":RealmUtils.getInstance().getProfileId());
                ApiManager.getApi().getService().joinChallenge(request).enqueue(new Callback<SearchUserResponse>() {
                    @Override
                    public void onResponse(Call<SearchUserResponse> call, Response<SearchUserResponse> response) {
                        // The screen may have been left while the request ran.
                        if (!isAdded()) {
                            return;
                        }
                        // The reload runs for any HTTP response; the toast only for an accepted join.
                        if (response.body() != null && response.body().getResult() == 200)
                            Utils.showToast(getActivity(),getString(R.string.txt_general_success));
                        // The list is reloaded after any HTTP response, so a refused join still
                        // refreshes the rows; a network failure below leaves the list as it was.
                        getChallenges();

                    }

                    @Override
                    public void onFailure(Call<SearchUserResponse> call, Throwable t) {

                    }
                });
            }

            @Override
            public void onDelete(final Challenge item) {
                showChallengeDeleteConfirmation(item);
            }
        });


        rvChallenges.setNestedScrollingEnabled(false);
        rvChallenges.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));
        rvChallenges.setAdapter(adapter);
    }

    /**
     * Only the positive button sends the delete request; cancel closes the dialog and changes
     * nothing.
     */
    private void showChallengeDeleteConfirmation(final Challenge item){
        CustomDialogBox.showDialog(getActivity(), getString(R.string.txt_challenge_delete_challenge_confirmation), getString(R.string.txt_general_delete), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                ApiManager.getApi().getService().
                deleteChallenge(item.getChallengeId()).enqueue(new Callback<ConsumerDataResponse>() {
                    @Override
                    public void onResponse(Call<ConsumerDataResponse> call, Response<ConsumerDataResponse> response) {
                        // Reloads after any HTTP response, whatever its status; a network failure
                        // shows nothing and leaves the list unchanged.
                        getChallenges();
                    }

                    @Override
                    public void onFailure(Call<ConsumerDataResponse> call, Throwable t) {

                    }
                });
            }

            @Override
            public void negativeClick() {

            }
        });

    }


    /**
     * Forwards the uri only while mListener is non-null; onDetach sets it back to null.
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


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
