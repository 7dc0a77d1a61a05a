/*
 * Shows the current user's joined, ongoing challenges in a vertical list and opens a challenge's
 * detail screen on tap. onCreateView finds the views, attaches MyChallengeAdapter to the shared
 * items list, then requests the challenges. The callback either refills that list and notifies the
 * adapter, or shows the empty view. Guests are requested with the profile id "0".
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.MyChallengeAdapter;
import ae.welrivel.cycling.models.Challenge;
import ae.welrivel.cycling.models.Response.ChallengesResponse;
import ae.welrivel.cycling.models.club.ChallengeData;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MyChallengesFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class MyChallengesFragment extends BaseFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private List<Challenge> items=new ArrayList<>();


    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private RecyclerView rvChallenges;
    private NestedScrollView tvEmptyText;
    private MyChallengeAdapter adapter;

    public MyChallengesFragment() {
        // Required empty public constructor
    }

    @Override
    public String getTitle() {

        return getString(R.string.txt_challenge_my_challenges);
    }





    /**
     * No values are put in the bundle, so onCreate reads null for both parameters.
     */
    public static MyChallengesFragment newInstance() {
        MyChallengesFragment fragment = new MyChallengesFragment();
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
        View viewRoot=inflater.inflate(R.layout.fragment_my_challenges, container, false);
        rvChallenges=viewRoot.findViewById(R.id.rvChallenges);
        tvEmptyText=viewRoot.findViewById(R.id.tvEmptyText);

        setUpRecyclerView();
        getChallenges();

        return viewRoot;
    }

    private void getChallenges() {

        // A logged-in user is sent with the stored profile id; otherwise the string "0" is sent.
        String profileId = GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getProfileId() : "0";
        ApiManager.getApi().getService().getChallenges(profileId).enqueue(new Callback<ChallengesResponse>() {
            @Override
            public void onResponse(Call<ChallengesResponse> call, Response<ChallengesResponse> response) {

                // The empty view is shown when the body is null or the joined ongoing list is
                // empty; when a body is present, getData and that list must be non-null because
                // both are dereferenced here.
                if(response.body()!=null && response.body().getData().getJoinedOngoingChallenges().size()>0) {

                    tvEmptyText.setVisibility(View.GONE);

                    // The list is refilled in place because the adapter holds this same instance.
                    items.clear();
                    items.addAll(response.body().getData().getJoinedOngoingChallenges());
                    adapter.notifyDataSetChanged();
                    updateView(response.body().getData());


                } else {

                    // Items from an earlier successful load are kept in the list in this branch;
                    // only the empty view's visibility changes.
                    tvEmptyText.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ChallengesResponse> call, Throwable t) {

                // A network failure is handled like an empty result, by showing the empty view.
                tvEmptyText.setVisibility(View.VISIBLE);
            }
        });
    }



    private void setUpRecyclerView() {

        adapter=new MyChallengeAdapter(getActivity(), items, new MyChallengeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Challenge challenge) {

                // Uses the host activity's fragment manager, not this fragment's child manager,
                // and passes only the challenge id.
                NavigationUtils.showChallengeDetail(getActivity().getSupportFragmentManager(),challenge.getChallengeId());
            }
        });

        rvChallenges.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvChallenges.setAdapter(adapter);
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
        // Clearing the listener on detach makes onButtonPressed a no-op afterwards, through its
        // null check.
        mListener = null;
    }

    private void updateView(ChallengeData challengeData) {

    }

    /**
     * Callback contract for a host that wants the URI events passed through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
