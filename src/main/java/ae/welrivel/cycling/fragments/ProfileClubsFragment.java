/*
 * Shows the clubs of one user profile in a grid and lets the profile owner start club creation.
 * The own-profile flag and the user id come through the arguments Bundle written by newInstance
 * and are read in onCreate, where the fragment also subscribes to GlobalBus until onDestroy.
 * getMyClubs loads the clubs on the first onResume after a view is created and whenever a
 * MyClubsChangedEvent arrives. Its Retrofit callback refills the shared clubs list, moves the
 * progress layout between loading, content, empty and error states, and toggles the empty
 * placeholder.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.CreateClubActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.ProfileClubsAdapter;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.events.GlobalBus;
import ae.welrivel.cycling.models.Response.MyClubsResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.ScreenUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileClubsFragment extends BaseFragment {

    /**
     * Argument keys: ARG_PARAM1 carries the own-profile flag and ARG_PARAM2 the user id, as
     * written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected CustomTextView tvNewClub;
    protected ImageView ivNewClub;
    protected ImageView ivEmptyPlaceholder;
    protected ProgressRelativeLayout progressLayout;
    protected View rootView;
    /**
     * Marks the club list as stale; onCreateView and club-change events set it, and onResume
     * clears it after fetching.
     */
    private boolean isClubListUpdated;
    private RecyclerView rvClubs;
    /**
     * The list the adapter renders; getMyClubs clears and refills it in place so
     * notifyDataSetChanged applies to the same object.
     */
    private List<Club> clubs = new ArrayList<>();
    private ProfileClubsAdapter clubAdapter;

    private String mParam1;
    private String mParam2;
    private boolean isMyProfile;
    private String userId;
    private OnFragmentInteractionListener mListener;

    public ProfileClubsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ProfileClubsFragment.
     */
    public static ProfileClubsFragment newInstance(boolean isMyProfile, String userId) {
        ProfileClubsFragment fragment = new ProfileClubsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isMyProfile);
        args.putString(ARG_PARAM2, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isMyProfile = getArguments().getBoolean(ARG_PARAM1);
            userId = getArguments().getString(ARG_PARAM2);
        }
        // Registration lasts until the matching unregister in onDestroy, so club-change events
        // reach the fragment for its whole lifetime, not only while it is visible.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_profile_clubs, container, false);
        initView(rootView);
        // Runs after initView because it hides views found there; on another user's profile both
        // new-club controls are hidden.
        updateViews();
        setUpRecyclerView();
        // Flags the list as stale so the following onResume loads it; a recreated view therefore
        // always refetches.
        isClubListUpdated = true;
        initListeners();
        return rootView;
    }

    private void updateViews() {
        if (!isMyProfile) {
            tvNewClub.setVisibility(View.GONE);
            ivNewClub.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when flagged, so returning to the fragment without a change does not call
        // the API again.
        if (isClubListUpdated) {
            getMyClubs();
            isClubListUpdated = false;
        }
    }

    @Subscribe
    public void onClubListsUpdated(Events.MyClubsChangedEvent event) {
        // Loads at once and also leaves the flag set, so the next onResume fetches a second time
        // and then clears it.
        isClubListUpdated = true;
        getMyClubs();
    }

    private void initListeners() {
        tvNewClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CreateClubActivity.class));
            }
        });
        ivNewClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CreateClubActivity.class));
            }
        });
    }

    /**
     * Shows the loading state, then requests the clubs of userId asynchronously; the callback runs
     * later, once the request completes or fails.
     */
    private void getMyClubs() {
        progressLayout.showLoading();
        ApiManager.getApi().getService().getMyClubs(userId).enqueue(new Callback<MyClubsResponse>() {
            @Override
            public void onResponse(Call<MyClubsResponse> call, Response<MyClubsResponse> response) {
                if (response.body() != null) {
                    // The content state is shown only when the body's result is the string "200".
                    if (response.body().getResult().equals("200")) {
                        progressLayout.showContent();
                        clubs.clear();
                        // On the owner's own profile only clubs with status 2 are listed; another
                        // user's clubs are shown unfiltered.
                        if (isMyProfile) {
                            clubs.addAll(filterClubsBuStatus(response.body().getData()));
                        } else {
                            clubs.addAll(response.body().getData());
                        }
                        clubAdapter.notifyDataSetChanged();
                        if (clubs.size() > 0) {
                            ivEmptyPlaceholder.setVisibility(View.GONE);
                            rvClubs.setVisibility(View.VISIBLE);
                        } else {
                            ivEmptyPlaceholder.setVisibility(View.VISIBLE);
                            // The placeholder image depends on whether the stored user id equals
                            // userId, so the owner and a visitor see different empty pictures.
                            ivEmptyPlaceholder.setImageResource((RealmUtils.getInstance().getUserId().equals(userId) ? R.drawable.placeholder_empty_clubs_my_profile : R.drawable.placeholder_empty_clubs_other_profile));
                            rvClubs.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A response without a body shows the progress layout's empty state with the
                    // own-profile placeholder and blank texts.
                    progressLayout.showEmpty(R.drawable.placeholder_empty_clubs_my_profile, "", "");
                }
            }

            @Override
            public void onFailure(Call<MyClubsResponse> call, Throwable t) {
                // getString needs an attached context, so the error state is skipped once the
                // fragment has detached; the retry button reruns the same request.
                if (getContext() != null) {
                    progressLayout.showError(null, getString(R.string.txt_general_unxptderr), "", getString(R.string.txt_general_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getMyClubs();
                        }
                    });
                }
            }
        });
    }

    // Keeps only clubs with status 2
    private ArrayList<Club> filterClubsBuStatus(List<Club> clubList) {
        // Example: clubs with statuses 1, 2, 3, 2 yield the two status-2 clubs in their original
        // order; an empty input returns an empty list.
        ArrayList<Club> verifiedClubs = new ArrayList<>();
        for (Club club : clubList) {
            if (club.getStatus() == 2) {
                verifiedClubs.add(club);
            }
        }
        return verifiedClubs;
    }

    private void setUpRecyclerView() {
        clubAdapter = new ProfileClubsAdapter(getActivity(), clubs, new ProfileClubsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Club club) {
                // Tapping a club opens its detail screen through the activity's fragment manager,
                // keyed by the club id.
                NavigationUtils.showClubDetailFragment(getActivity().getSupportFragmentManager(), club.getClubId());
            }
        });
        // The grid's span count is whatever ScreenUtils.getScreenRatioByValue returns for this
        // activity and the value 80.
        rvClubs.setLayoutManager(new GridLayoutManager(getActivity(), ScreenUtils.getScreenRatioByValue(getActivity(), 80)));
        rvClubs.setAdapter(clubAdapter);
    }


    /**
     * Forwards the uri only when a listener is set; onDetach clears it, so a call after detaching
     * does nothing.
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

    private void initView(View view) {
        tvNewClub = (CustomTextView) view.findViewById(R.id.tvNewClub);
        rvClubs = (RecyclerView) view.findViewById(R.id.rvClubs);
        progressLayout = (ProgressRelativeLayout) view.findViewById(R.id.progressLayout);
        ivEmptyPlaceholder = (ImageView) view.findViewById(R.id.ivEmptyPlaceholder);
        ivNewClub = (ImageView) view.findViewById(R.id.ivNewClub);
    }

    @Override
    public String getTitle() {
        // The title is read from the txt_clubs string resource, which needs the fragment to be
        // attached.
        return getString(R.string.txt_clubs);
    }
}
