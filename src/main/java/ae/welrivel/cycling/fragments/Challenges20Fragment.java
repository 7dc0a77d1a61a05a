/*
 * Shows the challenges screen, with a carousel of featured challenges above a pager of three
 * challenge tabs. onCreateView binds the views and attaches the tab pager. For logged-in users
 * only, it also requests featured challenges. Each successful response refills the shared
 * featuresChallenges list and builds a new carousel adapter over it. Joining a challenge from the
 * carousel sends a join request and, if the fragment is still attached when the reply arrives,
 * fetches the featured list again. Every tab checks login state when its fragment is created and
 * gives guests a placeholder fragment instead of real content.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestDummyFragment;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.FeaturedChallengeInteractionListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.FeatureChallengesAdapter;
import ae.welrivel.cycling.models.Challengess.FeaturedChallengeResponse;
import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;
import ae.welrivel.cycling.models.Requests.JoinChallengeRequest;
import ae.welrivel.cycling.models.Response.SearchUserResponse;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.realm.RealmList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Challenges20Fragment extends BaseFragment {

    private ViewPager viewPager;
    private TabLayout tab;

    private TabFragmentChallengesPagerAdapter adapter;

    private ViewPager vpFeaturedChallenges;
    private FeatureChallengesAdapter customPagerAdapter;
    /**
     * This one list instance is cleared and refilled in place by each fetch, and it is handed by
     * reference to every FeatureChallengesAdapter built in setFeaturedClubViewPager.
     */
    private RealmList<SuggestedChallenge> featuresChallenges = new RealmList<>();


    public Challenges20Fragment() {
        // Required empty public constructor
    }


    public static Challenges20Fragment newInstance() {
        Challenges20Fragment fragment = new Challenges20Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_challenges_20, container, false);

        // initViews must run first, because initViewPager and the featured fetch both use the view
        // fields it assigns.
        initViews(view);
        initListener();
        initViewPager();
        // Guests skip the featured request, so the carousel keeps whatever visibility the layout
        // gives it.
        if (GuestLoginUtility.isLoggedIn()) {
            fetchFeaturedChallenges();
        }
        return  view;
    }

    private void initViews(View view) {
        vpFeaturedChallenges = view.findViewById(R.id.viewPager);
        tab = view.findViewById(R.id.tabs_challenges);
        viewPager = view.findViewById(R.id.viewpager_challenges);
    }

    private void initViewPager() {
        try {
            adapter = new TabFragmentChallengesPagerAdapter();
            viewPager.setAdapter(adapter);
            // With only three pages, a limit of 3 keeps every tab's fragment alive once it has
            // been created, so switching tabs does not reload it.
            viewPager.setOffscreenPageLimit(3);
            // Tab labels come from the adapter's getPageTitle, so tab order follows the pager
            // positions.
            tab.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after every fetch that returns a non-empty list and replaces the carousel adapter each
     * time rather than updating the old one.
     */
    private void setFeaturedClubViewPager() {
        customPagerAdapter = new FeatureChallengesAdapter(featuresChallenges, new FeaturedChallengeInteractionListener() {
            @Override
            public void viewAll() {
                NavigationUtils.showAllChallengeFragment(getFragmentManager());
            }

            @Override
            public void onChallengeClick(SuggestedChallenge suggestedChallenge) {
                NavigationUtils.showChallengeDetail(getFragmentManager(), String.valueOf(suggestedChallenge.getChallengeId()));
            }

            @Override
            public void onChallengeJoin(SuggestedChallenge suggestedChallenge) {
                JoinChallengeRequest joinChallengeRequest = new JoinChallengeRequest();
                joinChallengeRequest.setChallengeId(String.valueOf(suggestedChallenge.getChallengeId()));
                // Guests send "0" as the user id, and logged-in users send their stored profile
                // id.
                joinChallengeRequest.setUserId(
                        GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getProfileId() : "0"
                );

                ApiManager.getApi().getService().joinChallenge(joinChallengeRequest).enqueue(new Callback<SearchUserResponse>() {
                    @Override
                    public void onResponse(Call<SearchUserResponse> call, Response<SearchUserResponse> response) {
                        // The screen may have been left while the request ran.
                        if (!isAdded()) {
                            return;
                        }
                        // Success means the result field in the body equals 200, which is separate
                        // from the HTTP status. The toast appears only then, but the refetch below
                        // runs whatever the result.
                        if (response.body() != null && response.body().getResult() == 200) {
                            Utils.showToast(getActivity(), getString(R.string.txt_general_success));
                        }
                        fetchFeaturedChallenges();
                    }

                    @Override
                    public void onFailure(Call<SearchUserResponse> call, Throwable t) {

                    }
                });
            }
        });

        // ViewPager reads the margin in pixels, so this gap does not scale with screen density.
        vpFeaturedChallenges.setPageMargin(25);
        vpFeaturedChallenges.setAdapter(customPagerAdapter);
    }

    private void fetchFeaturedChallenges() {
        ApiManager.getApi().getService().getFeaturedChallenges(
                GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getUserId() : "0"
        ).enqueue(new Callback<FeaturedChallengeResponse>() {
            @Override
            public void onResponse(Call<FeaturedChallengeResponse> call, Response<FeaturedChallengeResponse> response) {
                // Any other HTTP status, and any failure, leaves the carousel exactly as it was.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The list is cleared before the suggested challenges are checked. For
                        // example, if the previous fetch returned 4 items and this one returns
                        // none, the list ends up empty and the carousel is hidden.
                        featuresChallenges.clear();
                        if(response.body() != null && response.body().getData().getSuggestedChallenges() != null && response.body().getData().getSuggestedChallenges().size() > 0){
                            featuresChallenges.clear();
                            featuresChallenges.addAll(response.body().getData().getSuggestedChallenges());

                            setFeaturedClubViewPager();

                            vpFeaturedChallenges.setVisibility(View.VISIBLE);

                        }else {
                            vpFeaturedChallenges.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FeaturedChallengeResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public String getTitle() {
        return null;
    }

    private void initListener() {

    }

    /**
     * The class is inner, not static, so it can reach the enclosing fragment's child fragment
     * manager and getString. Using the child manager ties the tab fragments to this fragment's
     * lifecycle.
     */
    class TabFragmentChallengesPagerAdapter extends FragmentStatePagerAdapter {
        public TabFragmentChallengesPagerAdapter() {
            super(getChildFragmentManager());
        }

        /**
         * The pager calls this only when a page needs a new fragment, so login state is read at
         * that moment and not when the adapter is built.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (GuestLoginUtility.isLoggedIn()) {
                        return MyChallengesFragment.newInstance();
                    } else {
                        return new GuestDummyFragment();
                    }
                case 1:
                    if (GuestLoginUtility.isLoggedIn()) {
                        // Passing false gives the not-joined ongoing list, which matches the
                        // "ongoing" title at position 1.
                        return ChallengesFragment.newInstance(false);
                    } else {
                        return new GuestDummyFragment();
                    }
                case 2:
                    if (GuestLoginUtility.isLoggedIn()) {
                        // Passing true gives the upcoming list, which matches the "upcoming" title
                        // at position 2.
                        return ChallengesFragment.newInstance(true);
                    } else {
                        return new GuestDummyFragment();
                    }
                // getCount limits positions to 0 through 2, so this case catches any other index.
                default:
                    return new Fragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.txt_challenge_active);
                case 1:
                    return getString(R.string.txt_challenge_ongoing);
                case 2:
                    return getString(R.string.txt_challenge_upcoming);
                default:
                    return "";
            }
        }

        @Override
        public int getCount() {
            // This count must stay in step with the cases in getItem and getPageTitle.
            return 3;
        }
    }

}
