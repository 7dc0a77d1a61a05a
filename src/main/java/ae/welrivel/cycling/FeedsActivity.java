/*
 * Hosts a four-page ViewPager with tabs, plus a container that other screens are pushed into, and
 * keeps the toolbar's title and menu in step with whichever is showing. onFragmentBackStackChanged
 * decides between the two: an empty back stack hides the container and restores the home menu and
 * the tab title, while a pushed screen shows the container and supplies the title. Menu visibility
 * is held in menusHidden and uaeTourVisible and applied in onPrepareOptionsMenu after each
 * invalidateOptionsMenu. Static state (the feed-reload flag and the offline banner) lets other
 * classes reach the screen without an instance, and EventBus delivers the club-deleted pop.
 */
package ae.welrivel.cycling;

import ae.welrivel.cycling.Activities.AboutAppActivity;
import ae.welrivel.cycling.Activities.ActivityAddPhoto;
import ae.welrivel.cycling.Activities.ActivitySelectionActivity;
import ae.welrivel.cycling.Activities.AppReviewActivity;
import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.Activities.ConnectDeviceActivity;
import ae.welrivel.cycling.Activities.EditProfileActivity;
import ae.welrivel.cycling.Activities.NewsAndBasicsActivity;
import ae.welrivel.cycling.Activities.NotificationActivity;
import ae.welrivel.cycling.Activities.SettingsActivity;
import ae.welrivel.cycling.Activities.WebViewActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestDummyFragment;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.setViewpagerPositionListner;
import ae.welrivel.cycling.UaeTour.Activities.UaeTourActivity;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.events.GlobalBus;
import ae.welrivel.cycling.fragments.BaseFragment;
import ae.welrivel.cycling.fragments.ClubsAndChallenges20Fragment;
import ae.welrivel.cycling.fragments.CycleTrackFragment;
import ae.welrivel.cycling.fragments.FeedsFragment;
import ae.welrivel.cycling.fragments.ProfileFragmentNew;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.UAETour.IsTourAvailableResponse;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen after sign-in (or Skip, as a guest). Its bottom tabs page between the feeds,
 * the signed-in rider's own profile, clubs and challenges, and the cycle tracks; the screens that
 * the tabs open are pushed into R.id.container on top of them. The toolbar menu holds the home
 * actions, the club actions that ClubsDetailFragment turns on, and the side-menu entries.
 */
public class FeedsActivity extends BaseActivity implements FeedsFragment.OnFragmentInteractionListener,
        setViewpagerPositionListner {

    /**
     * Key of the boolean extra that getIntent sets and onCreate reads.
     */
    private static final String EXTRA_FROM_PUSH = "ae.welrivel.cycling.feeds.frompush";

    /**
     * Set to 2 by the screens that add, edit or delete a post or activity; the next onResume then
     * tells the feeds to reload.
     */
    public static int updateYouFeed;

    /**
     * Static so that Utils can report the network state without an instance.
     */
    private static View offlineBanner;

    /**
     * Parallel to menusHidden: index i of this array names the item whose hidden flag sits at
     * index i there. Both arrays must keep the same order and length.
     */
    private static final int[] MENU_IDS = {R.id.actionAdd, R.id.menuClubSearch, R.id.menuNotification,
            R.id.menuClubAdmin, R.id.menuClubMember, R.id.menuClubLeave};
    /**
     * The home state: the three home items shown, the three club items hidden.
     */
    private final boolean[] menusHidden = {false, false, false, true, true, true};
    /**
     * The tour item is visible at first and again each time the back stack empties.
     */
    private boolean uaeTourVisible = true;
    /**
     * Set when a PopFragment event arrives after the state was saved; the pop runs on resume.
     */
    private boolean popOnResume;

    private CustomTextView toolbarTitle;
    private ViewPager vpHome;
    private View container;
    private HomePagerAdapter adapter;

    /**
     * Without the extra (new Intent(ctx, FeedsActivity.class)) the screen opens as not from push.
     */
    public static Intent getIntent(Context context, boolean isFromPush) {
        Intent intent = new Intent(context, FeedsActivity.class);
        intent.putExtra(EXTRA_FROM_PUSH, isFromPush);
        return intent;
    }

    /**
     * Shows the offline banner while offline. Does nothing when no FeedsActivity is showing.
     */
    public static void setNetworkState(boolean online) {
        // The banner belongs to the most recently created FeedsActivity. It is null before any is
        // created and after that one is destroyed.
        if (offlineBanner != null) {
            offlineBanner.setVisibility(online ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists here. Its
        // own title is turned off because toolbarTitle shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        offlineBanner = findViewById(R.id.tvOffline);
        container = findViewById(R.id.container);

        vpHome = (ViewPager) findViewById(R.id.vpHome);
        adapter = new HomePagerAdapter(getSupportFragmentManager());
        // All four tabs keep their views, so a tab's setUserVisibleHint never runs before its view exists.
        vpHome.setOffscreenPageLimit(3);
        vpHome.setAdapter(adapter);
        // Each page change sets the toolbar title from that page's title.
        vpHome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setActivityTitle(String.valueOf(adapter.getPageTitle(position)));
            }
        });
        TabLayout tlHome = (TabLayout) findViewById(R.id.tlHome);
        // setupWithViewPager builds one tab per page, labelled by getPageTitle.
        tlHome.setupWithViewPager(vpHome);
        tlHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Choosing a tab first closes any pushed screens, so the tab's page is not hidden
                // behind the container.
                NavigationUtils.popToHome(getSupportFragmentManager());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again also returns to it from a pushed screen.
                NavigationUtils.popToHome(getSupportFragmentManager());
            }
        });
        // Called once by hand to set the container, menu and title for the start state. It must
        // come after container, adapter and vpHome are assigned, because it uses all three.
        onFragmentBackStackChanged();

        // Registered here and unregistered in onDestroy, so PopFragment events arrive for the
        // whole life of the screen, including while it is paused.
        GlobalBus.getBus().register(this);

        // Runs only on a fresh start, so the notifications screen is not opened again when the
        // screen is recreated with saved state.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_FROM_PUSH, false)) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pop deferred by onPopFragment runs now that fragment transactions are allowed again.
        if (popOnResume) {
            popOnResume = false;
            NavigationUtils.popToHome(getSupportFragmentManager());
        }
        // Explore, Following, Club, You and the profile's feed reload on this broadcast.
        if (updateYouFeed == 2) {
            // Reset before the broadcast so that one change triggers one reload. Any other value
            // leaves the feeds as they are.
            updateYouFeed = 0;
            sendBroadcast(new Intent(Constants.mBroadcastReloadYouFeedAction));
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate.
        GlobalBus.getBus().unregister(this);
        // Cleared only if it still holds this screen's banner, so a newer FeedsActivity created
        // before this one is destroyed keeps its own.
        if (offlineBanner == findViewById(R.id.tvOffline)) {
            offlineBanner = null;
        }
        super.onDestroy();
    }

    /**
     * A club was deleted: close the club screens.
     */
    @Subscribe
    public void onPopFragment(Events.PopFragment event) {
        // Fragment transactions after the state is saved throw IllegalStateException, so the pop
        // waits for onResume.
        if (getSupportFragmentManager().isStateSaved()) {
            popOnResume = true;
        } else {
            NavigationUtils.popToHome(getSupportFragmentManager());
        }
    }

    /**
     * Each argument hides one toolbar item: add, club search, notifications, then the club
     * items (admin menu, member menu, leave).
     */
    public void setMenusHidden(boolean m1, boolean m2, boolean m3, boolean m4, boolean m5, boolean m6) {
        menusHidden[0] = m1;
        menusHidden[1] = m2;
        menusHidden[2] = m3;
        menusHidden[3] = m4;
        menusHidden[4] = m5;
        menusHidden[5] = m6;
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu, which applies these
        // flags.
        invalidateOptionsMenu();
    }

    public void setMenusUAETourVisibility(boolean visible) {
        uaeTourVisible = visible;
        invalidateOptionsMenu();
    }

    @Override
    public void setActivityTitle(String title) {
        super.setActivityTitle(title);
        // A null or empty title leaves the last one in place.
        if (!TextUtils.isEmpty(title)) {
            // Upper-cased with the default locale.
            toolbarTitle.setText(title.toUpperCase());
        }
    }

    /**
     * With the back stack empty the tabs show again with the home menu; otherwise the pushed
     * screen covers them and gives the title.
     */
    @Override
    public void onFragmentBackStackChanged() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Example: after the last pushed screen is popped, the count is 0, so the tabs come back
        // with add, club search and notifications shown and the three club items hidden.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            container.setVisibility(View.GONE);
            uaeTourVisible = true;
            setMenusHidden(false, false, false, true, true, true);
            setActivityTitle(String.valueOf(adapter.getPageTitle(vpHome.getCurrentItem())));
        } else {
            container.setVisibility(View.VISIBLE);
            // Only a fragment added under the tag "fragment" that extends BaseFragment sets the
            // title; anything else keeps the current one.
            Fragment fragment = fragmentManager.findFragmentByTag("fragment");
            if (fragment instanceof BaseFragment) {
                setActivityTitle(((BaseFragment) fragment).getTitle());
            }
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void setViewPagerPosition(int postion) {
        // Closes pushed screens first so that the chosen page is actually visible.
        NavigationUtils.popToHome(getSupportFragmentManager());
        vpHome.setCurrentItem(postion);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The full menu is inflated; onPrepareOptionsMenu then hides what the current state does
        // not want.
        getMenuInflater().inflate(R.menu.menu_feeds, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // SearchClubFragment clears the menu, so an item may be gone.
        for (int i = 0; i < MENU_IDS.length; i++) {
            // findItem returns null for an item no longer in the menu, and that item is skipped.
            MenuItem item = menu.findItem(MENU_IDS[i]);
            if (item != null) {
                item.setVisible(!menusHidden[i]);
            }
        }
        // The tour item is handled separately because it has its own flag rather than an entry in
        // MENU_IDS.
        MenuItem uaeTour = menu.findItem(R.id.menuUaeTour);
        if (uaeTour != null) {
            uaeTour.setVisible(uaeTourVisible);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each handled item returns true. Items guarded by isLoggedInAndShowLogin act only when it
        // returns true; the others open for guests too.
        switch (item.getItemId()) {
            case R.id.menuRecord:
                startActivity(new Intent(this, ActivitySelectionActivity.class));
                return true;
            case R.id.menuAddPost:
                if (GuestLoginUtility.isLoggedInAndShowLogin(this)) {
                    startActivity(ActivityAddPhoto.getIntent(this, false));
                }
                return true;
            case R.id.menuClubSearch:
                NavigationUtils.showSearchClubs(fragmentManager);
                return true;
            case R.id.menuNotification:
                if (GuestLoginUtility.isLoggedInAndShowLogin(this)) {
                    startActivity(new Intent(this, NotificationActivity.class));
                }
                return true;
            case R.id.menuClubAdmin:
                // Owner's and admin's entries, without Leave (the Leave item has it).
                NavigationUtils.showClubsMenuFragment(fragmentManager, false, true, true);
                return true;
            case R.id.menuClubMember:
                // The member and leave items open the same menu fragment as the admin item, with a
                // different set of flags.
                NavigationUtils.showClubsMenuFragment(fragmentManager, true, false, true);
                return true;
            case R.id.menuClubLeave:
                NavigationUtils.showClubsMenuFragment(fragmentManager, true, true, false);
                return true;
            case R.id.menuUaeTour:
                // Opens only when FeedsFragment has cached a tour, as its banner does.
                IsTourAvailableResponse tour = RealmUtils.getInstance().getTourAvailable();
                if (tour != null && !TextUtils.isEmpty(tour.getTourId())) {
                    startActivity(new Intent(this, UaeTourActivity.class));
                }
                return true;
            case R.id.action_edit:
                if (GuestLoginUtility.isLoggedInAndShowLogin(this)) {
                    startActivity(new Intent(this, EditProfileActivity.class));
                }
                return true;
            case R.id.menuFindInvite:
                if (GuestLoginUtility.isLoggedInAndShowLogin(this)) {
                    NavigationUtils.showFindAndInvite(fragmentManager);
                }
                return true;
            case R.id.menuNewsBasics:
                startActivity(new Intent(this, NewsAndBasicsActivity.class));
                return true;
            case R.id.menuLanguage:
                NavigationUtils.showLanguageSelectionFragment(fragmentManager);
                return true;
            case R.id.menuSettings:
                if (GuestLoginUtility.isLoggedInAndShowLogin(this)) {
                    startActivity(new Intent(this, SettingsActivity.class));
                }
                return true;
            case R.id.menuConnectDevice:
                startActivity(new Intent(this, ConnectDeviceActivity.class));
                return true;
            case R.id.menuAppReview:
                if (GuestLoginUtility.isLoggedInAndShowLogin(this)) {
                    startActivity(new Intent(this, AppReviewActivity.class));
                }
                return true;
            case R.id.menuAboutApp:
                startActivity(new Intent(this, AboutAppActivity.class));
                return true;
            case R.id.menuTerms:
                openWebView(Constants.WEB_VIEW_TERMS_AND_CONDITIONS_URL, getString(R.string.txt_sidenav_terms));
                return true;
            case R.id.menuPrivacy:
                openWebView(Constants.WEB_VIEW_TERMS_URL, getString(R.string.txt_sidenav_privacy));
                return true;
            case R.id.menuLogout:
                if (GuestLoginUtility.isLoggedInAndShowLogin(this)) {
                    // The server ends the session and drops this device's push token; its answer isn't awaited.
                    ApiManager.getApi().getService().logoutUser(FirebaseInstanceId.getInstance().getToken())
                            .enqueue(new Callback<ServiceResult>() {
                                @Override
                                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                                }

                                @Override
                                public void onFailure(Call<ServiceResult> call, Throwable t) {
                                }
                            });
                    // logoutFunctions, inherited from BaseActivity, runs at once rather than after
                    // the server call above.
                    logoutFunctions();
                }
                return true;
        }
        // Items not handled above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void openWebView(String url, String heading) {
        // The URL and heading travel as plain string extras under these two keys.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEB_VIEW_URL_KEY", url);
        intent.putExtra("WEB_VIEW_HEADING_KEY", heading);
        startActivity(intent);
    }

    /**
     * The four tabs. Page 1 is the rider's own profile, where the feeds' own-avatar taps go
     * (setViewPagerPosition(1)); a guest gets the sign-in placeholder there.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for a position yet;
            // otherwise it reuses the one the FragmentManager kept. So the sign-in check below
            // runs when page 1 is first created, not on each visit.
            switch (position) {
                case 0:
                    return FeedsFragment.newInstance();
                case 1:
                    if (GuestLoginUtility.isLoggedIn()) {
                        return ProfileFragmentNew.newInstance(true, RealmUtils.getInstance().getUserId());
                    }
                    return new GuestDummyFragment();
                case 2:
                    return ClubsAndChallenges20Fragment.newInstance();
                default:
                    return CycleTrackFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Four pages, all kept alive by the offscreen limit of 3 set in onCreate.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab labels and, through onPageSelected and onFragmentBackStackChanged,
            // the toolbar title.
            switch (position) {
                case 0:
                    return getString(R.string.txt_feeds);
                case 1:
                    return getString(R.string.txt_profile);
                case 2:
                    return getString(R.string.txt_clubs);
                default:
                    return getString(R.string.txt_track_cycle);
            }
        }
    }
}
