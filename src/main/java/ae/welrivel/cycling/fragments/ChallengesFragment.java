/*
 * Lists one category of challenges in a vertical RecyclerView: either ongoing challenges the user
 * has not joined, or upcoming challenges, chosen by a boolean argument. newInstance stores the
 * flag, and onCreate reads it back. onCreateView builds the adapter over the fragment's items list
 * before it starts the request, so the response can refill that list in place and notify the
 * adapter. Joining from a row sends a join request and reloads the list if the fragment is still
 * attached. A placeholder image appears whenever the chosen list comes back empty.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.ChallengeAdapter;
import ae.welrivel.cycling.models.Challenge;
import ae.welrivel.cycling.models.Requests.JoinChallengeRequest;
import ae.welrivel.cycling.models.Response.ChallengesResponse;
import ae.welrivel.cycling.models.Response.SearchUserResponse;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengesFragment extends Fragment {
    /**
     * Holds the upcoming/ongoing flag written by newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * True selects upcoming challenges and false selects not-joined ongoing ones. It stays false
     * when no arguments are set.
     */
    private boolean isUpComing;
    private OnFragmentInteractionListener mListener;
    private RecyclerView rvChallenges;
    private ImageView tvEmptyText;

    public ChallengesFragment() {
    }

    public static ChallengesFragment newInstance(boolean isUpComing) {
        ChallengesFragment fragment = new ChallengesFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isUpComing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isUpComing = getArguments().getBoolean(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_challenges, container, false);
        rvChallenges = view.findViewById(R.id.rvChallenges);
        tvEmptyText = view.findViewById(R.id.tvEmptyText);
        // The adapter has to exist before getChallenges runs, because the response callback calls
        // adapter.notifyDataSetChanged.
        setUpRecyclerView();
        getChallenges();
        return view;
    }

    private ChallengeAdapter adapter;
    /**
     * The adapter keeps this same list, so it is always cleared and refilled and never replaced
     * with a new one.
     */
    private List<Challenge> items = new ArrayList<>();

    private void getChallenges() {
        // Guests send "0" in place of a profile id.
        ApiManager.getApi().getService().getChallenges(!GuestLoginUtility.isLoggedIn() ? "0" : RealmUtils.getInstance().getProfileId()).enqueue(new Callback<ChallengesResponse>() {
            @Override
            public void onResponse(Call<ChallengesResponse> call, Response<ChallengesResponse> response) {
                if (response.body() != null) {
                    // Clearing first makes the response replace the old rows. For example, 5 rows
                    // shown before a reply with 2 upcoming challenges leaves 2 rows.
                    items.clear();
                    if (isUpComing) {
                        for (Challenge challenge : response.body().getData().getUpcomingChallenges()) {
                            challenge.setOngoingChallenge(true);
                            items.add(challenge);
                        }
                    } else {
                        for (Challenge challenge : response.body().getData().getNotJoinedOngoingChallenges()) {
                            challenge.setOngoingChallenge(false);
                            items.add(challenge);
                        }

                    }
                    // The empty check runs on the refilled list before the adapter is told to
                    // redraw.
                    setEmptyText(items, isUpComing);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ChallengesResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Shows the placeholder image only when the list is empty and hides it otherwise. Both
     * categories use the same image.
     */
    private void setEmptyText(List<Challenge> challengeList, boolean isUpComing) {
        if (challengeList.size() > 0) {
            tvEmptyText.setVisibility(View.GONE);
        } else {
            tvEmptyText.setVisibility(View.VISIBLE);

            tvEmptyText.setImageResource(R.drawable.placeholder_no_challenges);
        }
    }

    private void setUpRecyclerView() {
        adapter = new ChallengeAdapter(getActivity(), items, new ChallengeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Challenge item) {
                // Opens the detail screen through the activity's fragment manager, not this
                // fragment's parent.
                NavigationUtils.showChallengeDetail(getActivity().getSupportFragmentManager(), item.getChallengeId());
            }

            @Override
            public void onJoinClicked(Challenge item) {
                JoinChallengeRequest joinChallengeRequest = new JoinChallengeRequest();
                joinChallengeRequest.setChallengeId(item.getChallengeId());
                joinChallengeRequest.setUserId(!GuestLoginUtility.isLoggedIn() ? "0" : RealmUtils.getInstance().getProfileId());
                ApiManager.getApi().getService().joinChallenge(joinChallengeRequest).enqueue(new Callback<SearchUserResponse>() {
                    @Override
                    public void onResponse(Call<SearchUserResponse> call, Response<SearchUserResponse> response) {
                        // The screen may have been left while the request ran.
                        if (!isAdded()) {
                            return;
                        }
                        // The toast appears only when the body's result field is 200, but the list
                        // reloads below whatever the outcome.
                        if (response.body() != null && response.body().getResult() == 200) {
                            Utils.showToast(getActivity(), getString(R.string.txt_general_success));
                        }
                        getChallenges();
                    }

                    @Override
                    public void onFailure(Call<SearchUserResponse> call, Throwable t) {

                    }
                });
            }
        });

        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        rvChallenges.setNestedScrollingEnabled(false);
        rvChallenges.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvChallenges.setAdapter(adapter);


    }

    /**
     * Passes the URI on only when a listener is set; otherwise it does nothing.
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
        // Clearing the listener on detach drops this fragment's reference to the host it was
        // attached to.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
