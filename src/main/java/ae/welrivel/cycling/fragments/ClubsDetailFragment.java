/*
 * Shows one club's profile screen: it fetches the club from the API, fills the header views, and
 * then shows either a join or status button or a three-tab pager. The choice depends on the club's
 * privacy value and the user's membership status. A fetch runs on resume only while isClubUpdated
 * is set; that flag is raised at view creation and by ClubUpdatedEvent. Each successful load
 * stores the club in the club field and in SessionManager.currentClub. updateClubActionButton then
 * sets status, optionVisible and hideMenu, which the options menu and the host activity's menu
 * flags read afterwards.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.events.GlobalBus;
import ae.welrivel.cycling.models.Requests.JoinClubRequest;
import ae.welrivel.cycling.models.Response.ClubDetailResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.MembershipStatus;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SessionManager;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClubsDetailFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    protected ImageView ivProfileBg;
    protected ImageView ivProfile;
    protected CustomTextView tvName;
    protected CustomTextView tvLocation;
    protected LinearLayout descHolder;
    protected ImageView ivRiders;
    protected CustomTextView tvRidersCount;
    protected ImageView ivActivities;
    protected CustomTextView tvActivitiesCount;
    protected ImageView ivRank;
    protected CustomTextView tvRankCount;
    protected TabLayout tabs;
    protected ViewPager viewpager;
    protected ReadMoreTextView tvDescription;
    protected View rootView;
    private TabFragmentPagerAdapter adapter;
    private TabLayout tlFeeds;
    private ViewPager vpFeeds;

    private String clubId;
    private String mParam2;
    private boolean hideMenu = false;
    protected ProgressRelativeLayout progressLayout;
    protected LinearLayout llRiders;
    protected TextView tvTotalClubKm;
    protected Button btClubAction;
    private Club club;
    private boolean isClubUpdated = true;

    /**
     * The id is stored under ARG_PARAM1 and read back into clubId in onCreate; every API call and
     * child tab uses that id.
     */
    public static ClubsDetailFragment newInstance(String clubId) {
        ClubsDetailFragment fragment = new ClubsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, clubId);
        fragment.setArguments(args);
        return fragment;
    }

    public ClubsDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Options menu participation is requested here only when arguments exist, but onCreateView
        // requests it again for every view.
        if (getArguments() != null) {
            setHasOptionsMenu(true);
            clubId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registration is tied to onCreate/onDestroy rather than the view lifecycle, so
        // ClubUpdatedEvent is still received while the view is destroyed, for example when another
        // fragment is on top.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_club_new, container, false);
        setHasOptionsMenu(true);
        initView(rootView);
        initListeners();
        // Every freshly created view starts with no club data shown, so the next onResume must
        // fetch even if a previous view already did.
        isClubUpdated = true;
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_join_pending, menu);
        // Both values come from updateClubActionButton. Before the first load optionVisible is
        // false and status is empty, so the status item stays hidden.
        menu.findItem(R.id.menu_status).setVisible(optionVisible);
        menu.findItem(R.id.menu_status).setTitle(status);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The status text is compared with the Join string, so the item only acts while it reads
        // Join; joinClubRequest then checks the membership status again.
        if (item.getItemId() == R.id.menu_status && status.equalsIgnoreCase(getResources().getString(R.string.txt_clubs_join)))
            joinClubRequest();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu flags are applied from the last loaded club at once, before the fetch below
        // possibly replaces it; with no club loaded yet this does nothing.
        updateMenu();
        // Clearing the flag after starting the call means returning from a child screen does not
        // reload, unless ClubUpdatedEvent arrived in the meantime.
        if (isClubUpdated) {
            getClubDetails();
            isClubUpdated = false;
        }

    }

    @Subscribe
    public void onClubUpdated(Events.ClubUpdatedEvent clubUpdatedEvent) {
        // Only marks the data stale; the reload happens at the next onResume, so no views are
        // touched from the event callback.
        isClubUpdated = true;
    }

    private void updateMenu() {
        // The branches are checked in order: owner first, then admin, then hideMenu, then the
        // default. An admin who is not the owner therefore gets the second flag set whatever
        // hideMenu holds. Any exception, such as a host that is not a FeedsActivity, is printed
        // and the flags are left as they were.
        if (club != null) {
            try {
                if (club.getOwnerId().equals(RealmUtils.getInstance().getUserId())) {
                    ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, false, true, true);
                } else if (club.isAdmin()) {
                    ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, false, true, false);

                } else if (hideMenu) {
                    ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, true, true, true);
                } else {
                    ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, true, false, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initListeners() {
        btClubAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinClubRequest();
            }
        });
        llRiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isButtonEnabled is set in updateClubActionButton for any status when privacy is
                // 1, and for accepted members otherwise. Until then the riders row ignores taps,
                // and the member screen reads the club id from SessionManager.currentClub.
                if (!isButtonEnabled) return;
                NavigationUtils.showManageMembers(getFragmentManager(), SessionManager.currentClub.getClubId(), true);
            }
        });
    }

    private void joinClubRequest() {
        // Only a loaded club whose status is notJoined is sent, so repeated taps after the status
        // changes do nothing.
        if (club != null && club.getMembershipStatus() == MembershipStatus.notJoined) {
            JoinClubRequest joinClubRequest = new JoinClubRequest();
            joinClubRequest.setUserId(RealmUtils.getInstance().getProfileId());
            joinClubRequest.setClubId(clubId);
            ApiManager.getApi().getService().joinClub(joinClubRequest).enqueue(new Callback<ClubDetailResponse>() {
                @Override
                public void onResponse(Call<ClubDetailResponse> call, Response<ClubDetailResponse> response) {
                    // The callback can arrive after the user has left; returning here keeps
                    // getString and view access away from a detached fragment.
                    if (!isAdded()) {
                        return;
                    }
                    if (response.body() != null) {
                        // Only the local club copy changes, to the status string "1". The button,
                        // tabs and menu are then rebuilt from it without fetching the club again.
                        club.setMembershipStatusString("1");
                        updateClubActionButton(club);
                    }
                }

                @Override
                public void onFailure(Call<ClubDetailResponse> call, Throwable t) {

                }
            });
        }
    }

    private void getClubDetails() {
        // The loading state covers the content until one of the callbacks below replaces it with
        // content, an empty state or an error state.
        progressLayout.showLoading();
        // A guest who is not logged in sends "0" where a profile id would go.
        ApiManager.getApi().getService().getClubDetail(clubId,
                !GuestLoginUtility.isLoggedIn() ? "0" : RealmUtils.getInstance().getProfileId()).enqueue(new Callback<ClubDetailResponse>() {
            @Override
            public void onResponse(Call<ClubDetailResponse> call, Response<ClubDetailResponse> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null) {
                    progressLayout.showContent();
                    club = response.body().getData();

                    // The shared copy is what the riders row click reads, so it must be set before
                    // the user can tap that row.
                    SessionManager.currentClub = club;
                    updateViews(club);
                    // refreshTitle is called after the views are filled, so getTitle is read once
                    // the club has loaded.
                    refreshTitle();
                } else {
                    // A response with no body, such as a non-success HTTP status, shows the empty
                    // state, which has no retry button.
                    progressLayout.showEmpty(R.drawable.ic_error, getString(R.string.txt_general_no_data), "");
                }

            }

            @Override
            public void onFailure(Call<ClubDetailResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                progressLayout.showError(R.drawable.ic_error, getString(R.string.txt_general_no_data), "", getString(R.string.txt_general_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry restarts the whole fetch, including the loading state.
                        getClubDetails();
                    }
                });
            }
        });
    }

    private void updateViews(Club club) {
        // The button and pager state go first. That call also runs updateMenu and posts the sticky
        // event, so both happen before the counts below are written.
        updateClubActionButton(club);
        // Appending "" turns numeric getters into text, so setText uses the text overload and
        // never takes an int as a resource id.
        tvRidersCount.setText(club.getNoOfMembers() + "");
        tvActivitiesCount.setText(club.getNoOfActivities() + "");
        tvLocation.setText(club.getLocation());
        tvName.setText(club.getName() + "");
        tvRankCount.setText(club.getRank() + "");
        tvDescription.setText(club.getDescription());
        tvTotalClubKm.setText(String.valueOf(club.getTotalClubDistance()));
        updateMenu();

        // fit() and centerCrop() scale the image to the view bounds, and the placeholder shows
        // until the load finishes or fails.
        Picasso.with(getActivity())
                .load(club.getProfileUrl())
                .placeholder(R.drawable.feed_placeholder)
                .fit()
                .centerCrop()
                .into(ivProfile);

        Picasso.with(getActivity())
                .load(club.getCoverUrl())
                .placeholder(R.drawable.club_banner_2)
                .fit()
                .centerCrop()
                .into(ivProfileBg);

    }

    /**
     * Gates the riders row click; it is only ever set to true in updateClubActionButton, never
     * cleared there.
     */
    boolean isButtonEnabled = false;
    boolean isJoined = false;
    boolean isPending = false;
    /**
     * Title of the menu status item, which onCreateOptionsMenu reads; onOptionsItemSelected
     * compares it with the Join string.
     */
    private String status = "";
    /**
     * Text for btClubAction, which is visible only when visible ends true.
     */
    private String bottomButtonStatus = "";

    /**
     * Visibility of the menu status item, applied when the options menu is recreated.
     */
    private boolean optionVisible = false;

    // Shows either the action button or the tab pager, depending on privacy and membership status
    private void updateClubActionButton(Club club) {
        // visible true means the button shows and the pager hides; false means the reverse. For
        // example, privacy other than 1 with status pending shows the pending-request button,
        // hides tabs and pager, and shows a Pending menu item. Privacy 1 with notJoined shows the
        // pager without posts and a Join menu item.
        boolean visible = true;

        // Under privacy 1 each status except blocked shows the pager, and only accepted passes
        // true so the posts tab can show posts.
        if (club.getPrivacy() == 1) {
            isButtonEnabled = true;
            switch (club.getMembershipStatus()) {
                case notJoined:
                    visible = false;
                    bottomButtonStatus = getString(R.string.txt_clubs_join);
                    status = getString(R.string.txt_clubs_join);
                    optionVisible = true;
                    hideMenu = true;
                    tabs.setVisibility(View.VISIBLE);
                    initViewPager(false);
                    break;
                case pending:
                    visible = false;
                    bottomButtonStatus = getString(R.string.txt_clubs_pending);
                    status = getString(R.string.txt_clubs_pending);
                    optionVisible = false;
                    hideMenu = false;
                    tabs.setVisibility(View.VISIBLE);
                    initViewPager(false);
                    break;
                case rejected:
                    visible = false;
                    bottomButtonStatus = getString(R.string.txt_clubs_rejected);
                    status = getString(R.string.txt_clubs_rejected);
                    optionVisible = false;
                    hideMenu = false;
                    tabs.setVisibility(View.VISIBLE);
                    initViewPager(false);
                    break;
                // blocked leaves visible true and skips initViewPager, so under privacy 1 it is
                // the only status that shows the button and hides the pager.
                case blocked:
                    bottomButtonStatus = getString(R.string.txt_clubs_blocked);
                    status = getString(R.string.txt_clubs_blocked);
                    optionVisible = false;
                    hideMenu = true;
                    tabs.setVisibility(View.GONE);
                    break;
                case deleted:
                    visible = false;
                    bottomButtonStatus = getString(R.string.txt_clubs_deleted);
                    status = getString(R.string.txt_clubs_deleted);
                    optionVisible = false;
                    hideMenu = false;
                    tabs.setVisibility(View.VISIBLE);
                    initViewPager(false);
                    break;
                // accepted does not assign bottomButtonStatus, so the button keeps its earlier
                // text, but the button is hidden here anyway.
                case accepted:
                    visible = false;
                    optionVisible = false;
                    hideMenu = false;
                    tabs.setVisibility(View.VISIBLE);
                    initViewPager(true);
                    break;
                default:
                    visible = false;
                    break;
            }
        } else {
            // For privacy other than 1, every status except accepted hides the tabs and pager and
            // keeps the status item in the menu.
            switch (club.getMembershipStatus()) {
                case notJoined:
                    visible = true;
                    bottomButtonStatus = getString(R.string.txt_clubs_join_to_view_more);
                    status = getString(R.string.txt_clubs_join);
                    optionVisible = true;
                    tabs.setVisibility(View.GONE);
                    hideMenu = true;
                    break;
                case pending:
                    visible = true;
                    bottomButtonStatus = getString(R.string.txt_clubs_pending_request);
                    status = getString(R.string.txt_clubs_pending);
                    optionVisible = true;
                    tabs.setVisibility(View.GONE);
                    hideMenu = true;
                    break;
                case rejected:
                    visible = true;
                    bottomButtonStatus = getString(R.string.txt_clubs_rejected);
                    status = getString(R.string.txt_clubs_rejected);
                    optionVisible = true;
                    tabs.setVisibility(View.GONE);
                    hideMenu = true;
                    break;
                case blocked:
                    visible = true;
                    bottomButtonStatus = getString(R.string.txt_clubs_blocked);
                    status = getString(R.string.txt_clubs_blocked);
                    optionVisible = true;
                    tabs.setVisibility(View.GONE);
                    hideMenu = true;
                    break;
                case deleted:
                    visible = true;
                    bottomButtonStatus = getString(R.string.txt_clubs_deleted);
                    status = getString(R.string.txt_clubs_deleted);
                    optionVisible = true;
                    tabs.setVisibility(View.GONE);
                    hideMenu = true;
                    break;
                // Only acceptance unlocks the pager and the riders row for this privacy value.
                case accepted:
                    optionVisible = false;
                    isButtonEnabled = true;
                    tabs.setVisibility(View.VISIBLE);
                    initViewPager(true);
                    visible = false;
                    break;
                default:
                    visible = true;
                    break;
            }
        }
        // invalidateOptionsMenu reruns onCreateOptionsMenu so the new status and optionVisible
        // take effect. The callbacks that get here return first once the fragment is detached, so
        // requireNonNull finds the activity.
        Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
        btClubAction.setText(bottomButtonStatus);
        btClubAction.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewpager.setVisibility(visible ? View.GONE : View.VISIBLE);
        // hideMenu was just set above, so the host menu flags are recomputed with the new
        // membership state.
        updateMenu();
        // The sticky post keeps the latest club on the default EventBus, so subscribers that
        // register later, such as the child tabs, still receive it.
        EventBus.getDefault().postSticky(new Events.AddClubPostEvent(club));
    }

    private void initViewPager(boolean showPosts) {
        try {
            // A new adapter is built on every status update, so the tabs reflect the current
            // showPosts flag; the club field must already be set because page 1 reads it.
            adapter = new TabFragmentPagerAdapter(showPosts);
            viewpager.setAdapter(adapter);
            // setupWithViewPager rebuilds the tab views from the adapter titles, so the font has
            // to be applied after it, not before.
            tabs.setupWithViewPager(viewpager);
            setCustomFont();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCustomFont() {
        // The walk goes TabLayout, its first child holding the tab views, each tab view, and
        // finally each TextView inside it. This relies on the layout nesting TabLayout builds
        // internally.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/dubai_regular.ttf"));
                }
            }
        }
    }

    private void initView(View view) {
        ivProfileBg = (ImageView) view.findViewById(R.id.ivProfileBg);
        ivProfile = (ImageView) view.findViewById(R.id.ivProfile);
        tvName = (CustomTextView) view.findViewById(R.id.tvName);
        tvLocation = (CustomTextView) view.findViewById(R.id.tvLocation);
        descHolder = (LinearLayout) view.findViewById(R.id.descHolder);
        ivRiders = (ImageView) view.findViewById(R.id.ivRiders);
        tvRidersCount = (CustomTextView) view.findViewById(R.id.tvRidersCount);
        ivActivities = (ImageView) view.findViewById(R.id.ivActivities);
        tvActivitiesCount = (CustomTextView) view.findViewById(R.id.tvActivitiesCount);
        ivRank = (ImageView) view.findViewById(R.id.ivRank);
        tvRankCount = (CustomTextView) view.findViewById(R.id.tvRankCount);
        tabs = (TabLayout) view.findViewById(R.id.tabs);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        tvDescription = (ReadMoreTextView) view.findViewById(R.id.tvDescription);
        progressLayout = (ProgressRelativeLayout) view.findViewById(R.id.progressLayout);
        llRiders = (LinearLayout) view.findViewById(R.id.llRiders);
        tvTotalClubKm = (TextView) view.findViewById(R.id.tvTotalClubKm);
        btClubAction = (Button) view.findViewById(R.id.btClubAction);
        // The offscreen limit controls how many pages beside the current one the pager keeps
        // built.
        viewpager.setOffscreenPageLimit(0);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.txt_club);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the screen clears hideMenu and recomputes the host menu flags. updateMenu still
        // uses the last loaded club's owner and admin checks.
        hideMenu = false;
        updateMenu();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The club search item may not be in this menu, so it is hidden only when found.
        MenuItem menuItem = menu.findItem(R.id.menuClubSearch);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
    }

    class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The flag is passed on only to the posts page at position 2.
         */
        private Boolean isAccepted;

        public TabFragmentPagerAdapter(boolean isAccepted) {
            // The child fragment manager ties the tab fragments to this fragment's lifecycle
            // rather than the activity's.
            super(ClubsDetailFragment.this.getChildFragmentManager());
            this.isAccepted = isAccepted;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return WeeklyProgressFragment.newInstance(clubId);
                case 1:
                    // The challenges tab learns whether the current user owns the club, using the
                    // same owner check as updateMenu.
                    return ClubChallengesFragment.newInstance(
                            clubId, club.getOwnerId().equals(RealmUtils.getInstance().getUserId()));
                case 2:
                    return ClubPostFragment.newInstance(clubId, isAccepted);
                default:
                    return new Fragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.ttx_clubs_weekly_progress);
                case 1:
                    return getString(R.string.txt_challenges);
                case 2:
                    return getString(R.string.txt_clubs_posts);
                default:
                    return "";
            }
        }

        @Override
        public int getCount() {
            // The count is fixed at three, so the pager only asks for positions 0 to 2; the titles
            // and pages above match each other by position.
            return 3;
        }
    }
}
