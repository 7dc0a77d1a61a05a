/*
 * Shows an auto-rotating banner of featured clubs above a pager whose three pages switch between
 * club lists and challenge lists. Loading happens once, the first time the fragment is reported
 * visible, or again whenever the refresh icon is tapped. Each load fetches featured clubs (only
 * when online and logged in), then rebuilds the inner pager and the segmented Clubs/Challenges
 * switch. The switch changes the pager adapter's mode and forces every page to be recreated. The
 * view fields are bound in onCreateView through initView, and every loading method relies on them
 * being bound.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestDummyFragment;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.FeaturedClubSelectedListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.BannerAdapter;
import ae.welrivel.cycling.models.club.FeaturedClub;
import ae.welrivel.cycling.models.club.FeaturedClubResponse;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.segmented.SegmentedTab;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClubsAndChallengesListingFragment extends BaseFragment {
    /**
     * With the empty Bundle from newInstance, both keys read back as null in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected ImageView ivRefresh;

    private String mParam1;
    private String mParam2;
    private TabLayout tlFeeds;
    private ViewPager vpFeeds;
    protected View rootView;

    private TabFragmentPagerAdapter adapter;

    /**
     * Banner position counter; each auto-play tick first overwrites it with the pager's actual
     * current item.
     */
    private int currentcount = 0;
    /**
     * Limits the visibility-triggered load to once per fragment instance; the refresh button loads
     * again without checking or changing it.
     */
    private boolean areClubsLoaded = false;

    protected TabLayout tabs;
    protected ViewPager viewpager;
    protected SegmentedTab segmentedTab;

    protected ViewPager vpFeaturedClub;
    private BannerAdapter customPagerAdapter;
    protected CircleIndicator indicator;
    /**
     * Holds the most recently posted auto-play tick so it can be removed before a new chain
     * starts; without that, two chains would each advance the banner every period.
     */
    private Runnable autoPlayRunnable;
    /**
     * Remembers which SegmentedTab already has the selection listener, so repeated initTopTabs
     * calls do not stack duplicate listeners.
     */
    private SegmentedTab tabListenerOwner;

    public ClubsAndChallengesListingFragment() {
        // Required empty public constructor
    }

    public static ClubsAndChallengesListingFragment newInstance() {
        ClubsAndChallengesListingFragment fragment = new ClubsAndChallengesListingFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_clubs_listing, container, false);
        initView(rootView);

        // Refresh repeats the same three steps as the first visible load.
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getFeaturedClub();
                initViewPager();
                initTopTabs();
            }
        });

        return rootView;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only on the first visible callback; later visibility changes do nothing until a
        // refresh.
        if (isVisibleToUser && !areClubsLoaded) {
            getFeaturedClub();
            initViewPager();
            initTopTabs();
            areClubsLoaded = true;
        }
    }

    private void getFeaturedClub() {
        // When offline or not logged in, nothing is fetched and the banner keeps whatever adapter
        // it already had.
        if (Utils.isConnectedToInternet(getContext()) && GuestLoginUtility.isLoggedIn()) {
            showProgress();
            Callback<FeaturedClubResponse> clubscallback = new Callback<FeaturedClubResponse>() {
                @Override
                public void onResponse(Call<FeaturedClubResponse> call, Response<FeaturedClubResponse> response) {
                    dismissProgress();
                    // A null body leaves the banner unchanged; the progress indicator is dismissed
                    // on success, on a null body and on failure.
                    if (response.body() != null) {
                        setFeaturedClubViewPager(response.body().getData());
                    }
                }

                @Override
                public void onFailure(Call<FeaturedClubResponse> call, Throwable t) {
                    dismissProgress();
                }
            };

            if (GuestLoginUtility.isLoggedIn()) {
                ApiManager.getApi().getService().getFeaturedClub(
                        RealmUtils.getInstance().getUserId()).enqueue(clubscallback);
            }
        }
    }

    private void setFeaturedClubViewPager(ArrayList<FeaturedClub> featuredClubsList) {

        // A club tap opens its detail screen only when the login check passes; the numeric id is
        // passed to navigation as a string.
        customPagerAdapter = new BannerAdapter(featuredClubsList, new FeaturedClubSelectedListener() {
            @Override
            public void onClubSelect(int clubId) {
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    NavigationUtils.showClubDetailFragment(getFragmentManager(), String.valueOf(clubId));

                }
            }

            @Override
            public void onJoinClicked(int clubId) {
            }
        });
        vpFeaturedClub.setAdapter(customPagerAdapter);
        indicator.setViewPager(vpFeaturedClub);

        // Cancels any pending tick from an earlier adapter before starting a fresh chain.
        vpFeaturedClub.removeCallbacks(autoPlayRunnable);
        autoPlay();

    }

    // Advances the featured club banner every three seconds, wrapping around at the end
    private void autoPlay() {

        // Each run posts the next run 3000 ms later, forming a chain of one-shot posts. For
        // example, with 4 clubs and item 3 showing, currentcount becomes 4, and 4 % 4 = 0 moves
        // back to the first club. An empty adapter, or any exception such as a missing adapter,
        // ends the chain because autoPlay is not called again.
        vpFeaturedClub.postDelayed(autoPlayRunnable = new Runnable() {
            @Override
            public void run() {

                try {
                    // Reading the live position means a manual swipe is respected, so the next
                    // advance continues from where the user left off.
                    currentcount = vpFeaturedClub.getCurrentItem();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (vpFeaturedClub.getAdapter().getCount() > 0) {

                        currentcount++;
                        int position = currentcount % customPagerAdapter.getCount();

                        vpFeaturedClub.setCurrentItem(position);

                        autoPlay();
                    }

                } catch (Exception e) {

                }
            }
        }, 3000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initTopTabs() {
        List<String> tabTitles = new ArrayList<String>();

        tabTitles.add(getString(R.string.txt_clubs));
        tabTitles.add(getString(R.string.txt_challenges));
        // The tab titles are set up again on every call, but the listener below is attached only
        // once per SegmentedTab instance.
        segmentedTab.setup(tabTitles);

        if (tabListenerOwner == segmentedTab) {
            return;
        }
        tabListenerOwner = segmentedTab;
        segmentedTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 selects clubs and any other position selects challenges. Because
                // getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager
                // discard and recreate all three pages for the new mode.
                adapter.setViewtype(tab.getPosition()== 0 ? TabFragmentPagerAdapter.CLUBS : TabFragmentPagerAdapter.CHALLENGES );
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViewPager() {
        try {
            // A new adapter is built on every load; the segmented listener reads the adapter
            // field, so it always acts on the latest one.
            adapter = new TabFragmentPagerAdapter();

            viewpager.setAdapter(adapter);

            // The tab labels come from getPageTitle of the current mode.
            tabs.setupWithViewPager(viewpager);
            // Must run after setupWithViewPager, because the tab views it styles only exist once
            // the tabs have been created.
            setCustomFont();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCustomFont() {

        // Assumes the TabLayout's first child is a ViewGroup holding one ViewGroup per tab, each
        // containing the tab's TextView.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    // Apply the custom font to the tab's text
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/dubai_regular.ttf"));
                }
            }
        }
    }

    class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * These are only mode tags compared in getItem and getPageTitle, not page positions.
         */
        public static final int CLUBS = 12;
        public static final int CHALLENGES = 13;

        private int viewtype =CLUBS;
        public TabFragmentPagerAdapter() {
            // Uses the child fragment manager, so the pages belong to this fragment rather than to
            // the activity.
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            if(viewtype==CLUBS) {
                if (position == 0) {
                    return TopClubsFragment.newInstance();
                } else if (position == 1) {
                    // Logged-in users get their own clubs for their profile id; guests get a
                    // placeholder page.
                    if (GuestLoginUtility.isLoggedIn())
                        return ProfileClubsFragment.newInstance(true,
                                !GuestLoginUtility.isLoggedIn() ? "0" :
                                        RealmUtils.getInstance().getProfileId());
                    else
                        return new GuestDummyFragment();
                } else if (position == 2)
                    return ClubsFragment.newInstance();
            }else{
                // In challenge mode, guests get a placeholder on all three pages.
                if (GuestLoginUtility.isLoggedIn()) {
                    if (position == 0) {
                        return MyChallengesFragment.newInstance();

                    } else if (position == 1) {
                        return ChallengesFragment.newInstance(false);
                    } else if (position == 2) {
                        return ChallengesFragment.newInstance(true);
                    }
                }else{
                    if (position == 0) {
                        return new GuestDummyFragment();

                    } else if (position == 1) {
                        return new GuestDummyFragment();
                    } else if (position == 2) {
                        return new GuestDummyFragment();
                    }
                }
            }
            // Fallback for positions outside 0–2, which the pager never requests because getCount
            // is 3.
            return new Fragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
          if(viewtype==CLUBS) {
              if (position == 0) {
                  return getString(R.string.txt_clubs_top_clubs);
              } else if (position == 1) {
                  return getString(R.string.txt_clubs_your_clubs);
              } else if (position == 2) {
                  return getString(R.string.txt_clubs_nearby_clubs);
              }
          }else{

              if (position == 0) {
                  return getString(R.string.txt_challenge_active);

              } else if (position == 1) {
                  return getString(R.string.txt_challenge_ongoing);
              } else if (position == 2) {
                  return getString(R.string.txt_challenge_upcoming);
              }

          }
            // An empty title is returned for any position outside 0–2.
            return "";
        }

        public void setViewtype(int viewtype) {
            this.viewtype = viewtype;
        }

        @Override
        public int getCount() {
            // Both modes have three pages, so switching modes never changes the page count.
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page as stale on each data change, which forces a full rebuild
            // when the mode switches.
            return POSITION_NONE;
        }

    }

    /**
     * Must run before getFeaturedClub, initViewPager or initTopTabs, since they all use these
     * fields.
     */
    private void initView(View rootView) {
        ivRefresh = (ImageView) rootView.findViewById(R.id.ivRefresh);
        tabs = (TabLayout) rootView.findViewById(R.id.tabs);
        viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
        segmentedTab = (SegmentedTab) rootView.findViewById(R.id.segmentedTab);
        vpFeaturedClub = (ViewPager) rootView.findViewById(R.id.vpFeaturedClub);
        indicator = (CircleIndicator) rootView.findViewById(R.id.indicator);
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_clubs);
    }
}
