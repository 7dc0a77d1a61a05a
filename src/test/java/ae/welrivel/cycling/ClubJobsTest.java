/*
 * Robolectric tests that drive the club screens of FeedsActivity and CreateClubActivity by clicks
 * and typed text, then wait until the expected text, toast or visibility appears. Each test signs
 * riders in and out with as/again, which close every open screen first. Clubs are seeded by a
 * multipart HTTP post and rides by the app's API service; both read the signed-in rider's id and
 * token, so they must come after a sign-in. Shared helpers open the Clubs tab, open a club page
 * over it, open the club's More page, find list rows by their text and answer the place picker.
 * The backend field from ScreenTestBase is stopped and started by some tests to make calls fail.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ae.welrivel.cycling.ScreenTestSupport.closeAll;
import static ae.welrivel.cycling.ScreenTestSupport.confirm;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.launch;
import static ae.welrivel.cycling.ScreenTestSupport.settleCalls;
import static ae.welrivel.cycling.ScreenTestSupport.started;
import static ae.welrivel.cycling.ScreenTestSupport.text;
import static ae.welrivel.cycling.ScreenTestSupport.type;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;

import ae.welrivel.cycling.Activities.ActivityAddPhoto;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.models.Requests.JoinClubRequest;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SessionManager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.tabs.TabLayout;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.time.ZoneOffset;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Club jobs (F) through the app's screens against the backend stand-in: create, browse, join,
 * private requests, search, the club menu (edit, members, admins, leave, delete), weekly progress
 * with the member leaderboard, and club posts.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest extends ScreenTestBase {

    @Test
    public void createAClubWithTheFormAndFindItOnTheClubsTab() throws Exception {
        // Closing every screen before signing in keeps views and toasts from an earlier test from
        // answering this test's waits.
        as("owner1@example.org", "Ola", "Owner");
        FeedsActivity feeds = clubsTab();
        feeds.findViewById(R.id.tvCreateClub).performClick();
        // The form is launched from the intent the Clubs tab actually started, so whatever extras
        // that tap put on it reach the form.
        CreateClubActivity create = launch(CreateClubActivity.class, started(feeds, CreateClubActivity.class));
        // With an empty name the tap only raises the toast checked next; the form stays open.
        create.findViewById(R.id.btCreate).performClick();
        assertEquals(create.getString(R.string.txt_clubs_please_enter_club_name), ShadowToast.getTextOfLatestToast());
        type(create, R.id.etClubName, "Harbour Riders");
        type(create, R.id.etDescription, "Morning rides");
        pickPlace(create, create.findViewById(R.id.tvPlace));
        ((CheckBox) create.findViewById(R.id.cbPublic)).setChecked(true);
        // Robolectric records which drawable resource the form put in the banner; the test later
        // maps that id to the expected cover file name.
        int shown = shadowOf(((ImageView) create.findViewById(R.id.ivBanner)).getDrawable()).getCreatedFromResId();
        create.findViewById(R.id.btCreate).performClick();
        waitFor(create::isFinishing);
        assertEquals(create.getString(R.string.txt_clubs_created_successfully), ShadowToast.getTextOfLatestToast());

        // Its owner's ride this week puts it among the week's top five clubs.
        ride(50);
        // A fresh home screen, so the top clubs list is loaded after the ride above was saved.
        FeedsActivity again = clubsTab();
        View list = again.findViewById(R.id.rvTopClubs);
        waitFor(() -> text(list, "Harbour Riders") != null);
        row(list, "Harbour Riders").performClick();
        // Waiting for the description ensures the club page has loaded before
        // SessionManager.currentClub is read below.
        waitFor(() -> text(again.findViewById(R.id.container).findViewById(R.id.tvDescription), "Morning rides") != null);
        // The club's cover is the preset banner that the form showed.
        int cover = Arrays.asList(R.drawable.club_banner_1, R.drawable.club_banner_2, R.drawable.club_banner_3).indexOf(shown) + 1;
        assertEquals("Cover" + cover + ".jpg", SessionManager.currentClub.getCoverUrl());
        // Deleted from another phone while its page is open, the club has no members to make admins.
        ApiManager.getApi().getService().deleteClub(SessionManager.currentClub.getClubId()).execute();
        View admins = clubMenu(again, R.id.menuClubAdmin, R.string.txt_clubs_add_admin);
        // Lets the admin list's call answer before the empty-list text is checked.
        settleCalls();
        assertNotNull(text(admins, again.getString(R.string.txt_general_no_data)));
    }

    @Test
    public void aClubSavedWhileTheAppIsAwayClosesTheForm() throws Exception {
        as("away1@example.org", "Ola", "Away");
        FeedsActivity feeds = clubsTab();
        feeds.findViewById(R.id.tvCreateClub).performClick();
        // Built through a controller rather than launch so the test can turn the screen and drive
        // pause, stop and destroy itself.
        ActivityController<CreateClubActivity> form = Robolectric.buildActivity(CreateClubActivity.class,
                started(feeds, CreateClubActivity.class)).setup();
        // The photo sheet open as the device turns closes: its choices belonged to the old screen.
        shadowOf(feeds.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        form.get().findViewById(R.id.tvClubLogo).performClick();
        idle();
        // recreate returns a new instance; the old one and its views must not be used after this.
        CreateClubActivity create = form.recreate().get();
        idle();
        // No fragments on the rebuilt form means the photo sheet was not restored.
        assertTrue(create.getSupportFragmentManager().getFragments().isEmpty());
        type(create, R.id.etClubName, "Night Owls");
        type(create, R.id.etDescription, "Late rides");
        pickPlace(create, create.findViewById(R.id.tvPlace));
        create.findViewById(R.id.btCreate).performClick();
        // The form is paused and stopped right after the submit, so the server's answer arrives
        // while it is in the background; the wait then checks that it still finishes.
        form.pause().stop();
        waitFor(create::isFinishing);
        form.destroy();
    }

    @Test
    public void joinAPublicClubFromTheTopClubsList() throws Exception {
        as("owner2@example.org", "Omar", "Owner");
        createClub("Desert Wheels", true);
        // A ride this week is what puts the owner's club among the top clubs the rider sees.
        ride(50);
        as("rider2@example.org", "Rami", "Rider");
        FeedsActivity feeds = clubsTab();
        View list = feeds.findViewById(R.id.rvTopClubs);
        waitFor(() -> text(list, "Desert Wheels") != null);
        row(list, "Desert Wheels").findViewById(R.id.btnJoin).performClick();
        // The row is looked up again on each poll because the list can rebind and replace the row
        // view after the join.
        waitFor(() -> text(row(list, "Desert Wheels"), feeds.getString(R.string.txt_clubs_joined)) != null);
    }

    @Test
    public void aPrivateClubRequestWaitsUntilTheOwnerAcceptsIt() throws Exception {
        as("owner3@example.org", "Huda", "Owner");
        // false sends Privacy "0", making the club private.
        String club = createClub("Night Owls", false);
        as("rider3@example.org", "Sami", "Rider");
        FeedsActivity rider = openClub(club, "Night Owls");
        Button action = rider.findViewById(R.id.btClubAction);
        // A rider who is not a member sees the join prompt on the club's action button.
        assertEquals(rider.getString(R.string.txt_clubs_join_to_view_more), action.getText().toString());
        action.performClick();
        waitFor(() -> rider.getString(R.string.txt_clubs_pending_request).equals(action.getText().toString()));

        // Signs the owner back in without creating a new account.
        again("owner3@example.org");
        FeedsActivity owner = openClub(club, "Night Owls");
        // clubMenu returns the page container, and the member list is searched inside it.
        View members = clubMenu(owner, R.id.menuClubAdmin, R.string.txt_clubs_manage_members).findViewById(R.id.rvMembers);
        waitFor(() -> text(members, owner.getString(R.string.txt_clubs_pending)) != null);
        // btnAccept is looked up in the row that holds the rider's name, so the right request is
        // accepted.
        row(members, "Sami Rider").findViewById(R.id.btnAccept).performClick();
        waitFor(() -> text(members, owner.getString(R.string.txt_clubs_pending)) == null
                && text(members, "Sami Rider") != null);

        // The member pages, left before their lists fail to come, show nothing on the closed page.
        FeedsActivity leaving = openClub(club, "Night Owls");
        // Opens the More page without choosing an entry, so the loop below can pick each entry in
        // turn.
        shadowOf(leaving).clickMenuItem(R.id.menuClubAdmin);
        idle();
        // With the server down, the member and admin list calls can only fail.
        backend.stop();
        for (int entry : new int[] {R.string.txt_clubs_manage_members, R.string.txt_clubs_add_admin}) {
            row(leaving.findViewById(R.id.rvMenu), leaving.getString(entry)).performClick();
            // The page must be committed before it is popped; the pop then closes it before its
            // failed call answers.
            leaving.getSupportFragmentManager().executePendingTransactions();
            leaving.getSupportFragmentManager().popBackStackImmediate();
            // Lets the failed call finish against the closed page; the test passes only if nothing
            // throws.
            settleCalls();
        }
        // Restarted so the rider's sign-in and club page below reach the server.
        backend.start();

        again("rider3@example.org");
        FeedsActivity accepted = openClub(club, "Night Owls");
        // Once accepted, the member sees no action button and the club's tabs appear.
        assertEquals(View.GONE, accepted.findViewById(R.id.btClubAction).getVisibility());
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.tabs).getVisibility());
    }

    @Test
    public void searchClubsNearMeAndByNameAroundAPlace() throws Exception {
        as("owner4@example.org", "Noor", "Owner");
        // The club is placed close to the simulated location below (24.46, 54.37), so the near-me
        // search finds it.
        createClub("Coast Sprinters", true, 24.45, 54.38);
        FeedsActivity feeds = home();
        // The near-me search needs this permission before it can read the simulated location.
        shadowOf(feeds.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(feeds).clickMenuItem(R.id.menuClubSearch);
        idle();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(24.46);
        here.setLongitude(54.37);
        // Delivers the location fix that the near-me search waits for.
        shadowOf((LocationManager) feeds.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        View page = feeds.findViewById(R.id.container);
        View list = page.findViewById(R.id.ivClubs);
        waitFor(() -> text(list, "Coast Sprinters") != null);

        // Picks "Harbour" at 25.2, 55.27, the place the name search runs around.
        pickPlace(feeds, page.findViewById(R.id.viewPlaceSelect));
        TextView search = page.findViewById(R.id.etSearch);
        search.setText("coast");
        // Fires the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The near-by heading hides once the name search results replace the near-me list.
        waitFor(() -> !page.findViewById(R.id.tvNearByClubs).isShown());
        assertNotNull(text(list, "Coast Sprinters"));
        assertFalse(page.findViewById(R.id.ivEmptyPlaceholder).isShown());
        // A name that matches no club empties the list, and the list is told (a phone keeps showing
        // the old rows otherwise; here the progress dialog happens to lay the list out again).
        boolean[] told = {false};
        ((RecyclerView) list).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        search.setText("nomatch");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions together: the empty placeholder shows, and the old row is gone.
        waitFor(() -> page.findViewById(R.id.ivEmptyPlaceholder).isShown() && text(list, "Coast Sprinters") == null);
        assertTrue(told[0]);
    }

    @Test
    public void theOwnerEditsAMemberLeavesAndTheOwnerDeletesTheClub() throws Exception {
        as("owner5@example.org", "Lina", "Owner");
        // Public, so the rider below can join straight from the top clubs list.
        String club = createClub("Old Town Cyclists", true);
        ride(50);
        as("rider5@example.org", "Adel", "Rider");
        FeedsActivity rider = clubsTab();
        View list = rider.findViewById(R.id.rvTopClubs);
        waitFor(() -> text(list, "Old Town Cyclists") != null);
        row(list, "Old Town Cyclists").findViewById(R.id.btnJoin).performClick();
        waitFor(() -> text(row(list, "Old Town Cyclists"), rider.getString(R.string.txt_clubs_joined)) != null);
        FeedsActivity member = openClub(club, "Old Town Cyclists");
        // Only a member is offered the leave item.
        assertTrue(menu(member).findItem(R.id.menuClubLeave).isVisible());
        clubMenu(member, R.id.menuClubLeave, R.string.txt_clubs_leave);
        confirm();
        // The leave confirmation toast is the literal "Success", not a string resource.
        waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        FeedsActivity left = clubsTab();
        waitFor(() -> text(left.findViewById(R.id.rvTopClubs), "Old Town Cyclists") != null);
        // After leaving, the club's row offers the join button again.
        assertTrue(row(left.findViewById(R.id.rvTopClubs), "Old Town Cyclists").findViewById(R.id.btnJoin).isShown());

        again("owner5@example.org");
        FeedsActivity owner = openClub(club, "Old Town Cyclists");
        clubMenu(owner, R.id.menuClubAdmin, R.string.txt_general_edit);
        // The edit form is the same CreateClubActivity, started by the owner's page and prefilled
        // with the club.
        CreateClubActivity edit = launch(CreateClubActivity.class, started(owner, CreateClubActivity.class));
        assertEquals("Old Town Cyclists", ((TextView) edit.findViewById(R.id.etClubName)).getText().toString());
        type(edit, R.id.etClubName, "Old Town Riders");
        edit.findViewById(R.id.btCreate).performClick();
        waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.txt_clubs_updated_successfully), ShadowToast.getTextOfLatestToast());

        FeedsActivity renamed = openClub(club, "Old Town Riders");
        clubMenu(renamed, R.id.menuClubAdmin, R.string.txt_general_delete);
        confirm();
        waitFor(() -> renamed.getString(R.string.txt_clubs_removed_successfully).equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // An empty back stack means the deleted club's page was closed.
        assertEquals(0, renamed.getSupportFragmentManager().getBackStackEntryCount());
        FeedsActivity gone = clubsTab();
        // Waits for the list to load first; otherwise a missing row could mean only that nothing
        // had loaded yet.
        waitFor(() -> ((RecyclerView) gone.findViewById(R.id.rvTopClubs)).getAdapter().getItemCount() > 0);
        assertEquals(null, text(gone.findViewById(R.id.rvTopClubs), "Old Town Riders"));
    }

    @Test
    public void theOwnerMakesAMemberAnAdmin() throws Exception {
        as("owner6@example.org", "Mona", "Owner");
        String club = createClub("Hill Climbers", true);
        as("rider6@example.org", "Yousef", "Rider");
        FeedsActivity member = openClub(club, "Hill Climbers");
        // The item is visible to a rider who is not a member; after the tap it hides, and a
        // freshly opened page gives no admin item.
        assertTrue(menu(member).findItem(R.id.menu_status).isVisible());
        shadowOf(member).clickMenuItem(R.id.menu_status);
        waitFor(() -> !menu(member).findItem(R.id.menu_status).isVisible());
        assertFalse(menu(openClub(club, "Hill Climbers")).findItem(R.id.menuClubAdmin).isVisible());

        again("owner6@example.org");
        FeedsActivity owner = openClub(club, "Hill Climbers");
        // The add-admin entry lists members with an accept button on each row.
        View members = clubMenu(owner, R.id.menuClubAdmin, R.string.txt_clubs_add_admin).findViewById(R.id.rvMembers);
        waitFor(() -> text(members, "Yousef Rider") != null);
        row(members, "Yousef Rider").findViewById(R.id.btnAccept).performClick();
        waitFor(() -> owner.getString(R.string.txt_general_success).equals(ShadowToast.getTextOfLatestToast()));
        // A change that the server refuses (the session ended elsewhere) isn't reported as made.
        settleCalls();
        ApiManager.getApi().getService().logoutUser("").execute();
        // The second tap uses the ended session, so the server refuses it.
        row(members, "Yousef Rider").findViewById(R.id.btnAccept).performClick();
        settleCalls();
        assertEquals(owner.getString(R.string.txt_general_error), ShadowToast.getTextOfLatestToast());

        again("rider6@example.org");
        // Only the owner may delete the club: the admin's delete is refused and says so.
        FeedsActivity admin = openClub(club, "Hill Climbers");
        clubMenu(admin, R.id.menuClubAdmin, R.string.txt_general_delete);
        confirm();
        settleCalls();
        // The refused delete shows the generic retry message.
        assertEquals(admin.getString(R.string.txt_general_unxptderr_retry), ShadowToast.getTextOfLatestToast());
        // A delete left before its answer comes shows nothing on the closed page.
        row(admin.findViewById(R.id.rvMenu), admin.getString(R.string.txt_general_delete)).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page is popped before the delete's answer comes back.
        admin.getSupportFragmentManager().popBackStackImmediate();
        settleCalls();
    }

    @Test
    public void weeklyProgressChartsTheMembersRidesAndTheLeaderboardRanksThem() throws Exception {
        as("owner7@example.org", "Rana", "Owner");
        String club = createClub("Weekend Warriors", true);
        // 12.5 km gives a bar value that a float comparison within 0.01 can check.
        ride(12.5f);
        FeedsActivity feeds = openClub(club, "Weekend Warriors");
        BarChart chart = feeds.findViewById(R.id.chart);
        // One entry means only the owner's single ride this week is charted.
        waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() == 1);
        assertEquals(12.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);

        feeds.findViewById(R.id.btLeaderBoard).performClick();
        idle();
        View board = feeds.findViewById(R.id.rvLeaderBoard);
        waitFor(() -> text(board, "Rana Owner") != null);
        // The leaderboard row for the rider shows the same 12.5 km.
        assertTrue(text(row(board, "Rana Owner"), "12.5") != null);
    }

    @Test
    public void aMemberPostsInTheClubAndTheClubPostsShowIt() throws Exception {
        as("owner8@example.org", "Dana", "Owner");
        String club = createClub("Coffee Ride", true);
        FeedsActivity feeds = openClub(club, "Coffee Ride");
        View page = feeds.findViewById(R.id.container);
        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        page.findViewById(R.id.tvAddPost).performClick();
        ActivityAddPhoto add = launch(ActivityAddPhoto.class, started(feeds, ActivityAddPhoto.class));
        type(add, R.id.tvPostTitle, "Sunday loop");
        type(add, R.id.tvPostDescription, "Meet at the harbour");
        // The post is sent from the add screen's menu action.
        shadowOf(add).clickMenuItem(R.id.action_post);
        waitFor(add::isFinishing);

        FeedsActivity again = openClub(club, "Coffee Ride");
        View clubPage = again.findViewById(R.id.container);
        ((TabLayout) clubPage.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        waitFor(() -> text(clubPage.findViewById(R.id.rvClubList), "Sunday loop") != null);
        // Club posts take comments through their count: the feed's quick comment strip isn't offered.
        assertFalse(row(clubPage.findViewById(R.id.rvClubList), "Sunday loop").findViewById(R.id.llAddComment).isShown());
        // Opens the post's full view, which shows the description.
        clubPage.findViewById(R.id.btViewMore).performClick();
        idle();
        waitFor(() -> text(again.findViewById(R.id.container), "Meet at the harbour") != null);
        // Back from the language screen, the club posts are built again from the first post.
        settleCalls();
        // Opens the language page over the club page; popping it brings the club posts back.
        shadowOf(again).clickMenuItem(R.id.menuLanguage);
        idle();
        again.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> text(again.findViewById(R.id.container), "Meet at the harbour") != null);
    }

    @Test
    public void clubPostsRefusedToAnEndedSessionAskToSignInAgain() throws Exception {
        as("owner14@example.org", "Nada", "Owner");
        String club = createClub("Late Riders", true);
        FeedsActivity feeds = openClub(club, "Late Riders");
        // The session ends on the server (the same account signed out elsewhere).
        ApiManager.getApi().getService().logoutUser("").execute();
        ((TabLayout) feeds.findViewById(R.id.container).findViewById(R.id.tabs)).getTabAt(2).select();
        // Passes once the account tests' sign-in prompt check holds.
        waitFor(AccountJobsTest::asked);
    }

    @Test
    public void theClubLeaderboardCountsThisWeekOrAllTime() throws Exception {
        as("owner9@example.org", "Salem", "Owner");
        createClub("Veteran Pedals", true);
        // The ride is ten days old, so it counts only in the all-time board.
        ride(80, 10);
        FeedsActivity feeds = clubsTab();
        feeds.findViewById(R.id.btnViewMore).performClick();
        idle();
        View list = feeds.findViewById(R.id.container).findViewById(R.id.rvList);
        waitFor(() -> ((RecyclerView) list).getAdapter().getItemCount() > 0);
        // The weekly board has loaded rows, yet none shows 80.0.
        assertEquals(null, text(list, "80.0"));
        feeds.findViewById(R.id.btnAllTime).performClick();
        waitFor(() -> text(list, "80.0") != null);
        View first = row(list, "80.0");
        assertEquals("Veteran Pedals", ((TextView) first.findViewById(R.id.tvClubName)).getText().toString());
        // The all-time row for 80.0 belongs to this club and ranks first.
        assertEquals("1", ((TextView) first.findViewById(R.id.tvRank)).getText().toString());
    }

    @Test
    public void aBlockedMemberSeesTheClubClosed() throws Exception {
        as("owner10@example.org", "Reem", "Owner");
        String club = createClub("Quiet Lanes", true);
        as("rider10@example.org", "Fadi", "Rider");
        FeedsActivity member = openClub(club, "Quiet Lanes");
        // After the tap the item hides, which is the signal the change was made.
        shadowOf(member).clickMenuItem(R.id.menu_status);
        waitFor(() -> !menu(member).findItem(R.id.menu_status).isVisible());

        again("owner10@example.org");
        FeedsActivity owner = openClub(club, "Quiet Lanes");
        View members = clubMenu(owner, R.id.menuClubAdmin, R.string.txt_clubs_manage_members).findViewById(R.id.rvMembers);
        waitFor(() -> text(members, "Fadi Rider") != null);
        // The accept button on the member's row in manage members makes the change the owner
        // reports as success.
        row(members, "Fadi Rider").findViewById(R.id.btnAccept).performClick();
        waitFor(() -> owner.getString(R.string.txt_general_success).equals(ShadowToast.getTextOfLatestToast()));
        // An unblock that the server refuses (the session ended elsewhere) isn't reported as made.
        settleCalls();
        // Runs only after the previous call has settled, so only the next tap meets the ended
        // session.
        ApiManager.getApi().getService().logoutUser("").execute();
        row(members, "Fadi Rider").findViewById(R.id.btnAccept).performClick();
        settleCalls();
        assertEquals(owner.getString(R.string.txt_general_error), ShadowToast.getTextOfLatestToast());

        again("rider10@example.org");
        FeedsActivity blocked = openClub(club, "Quiet Lanes");
        Button action = blocked.findViewById(R.id.container).findViewById(R.id.btClubAction);
        // The blocked rider sees the blocked label and no tabs.
        assertEquals(blocked.getString(R.string.txt_clubs_blocked), action.getText().toString());
        assertEquals(View.GONE, blocked.findViewById(R.id.container).findViewById(R.id.tabs).getVisibility());
    }

    @Test
    public void aMemberSeesTheClubsWeeklyRankAndViewsItsMembers() throws Exception {
        // This week's rides put Creek Cruisers first and Marina Pacers second on the clubs home.
        as("owner11@example.org", "Hind", "Owner");
        // 65 km this week against 60 km for Marina Pacers, so Marina Pacers is second.
        createClub("Creek Cruisers", true);
        ride(65);
        as("owner12@example.org", "Maha", "Owner");
        String club = createClub("Marina Pacers", true);
        ride(60);
        as("rider12@example.org", "Zaid", "Rider");
        JoinClubRequest join = new JoinClubRequest();
        join.setUserId(RealmUtils.getInstance().getUserId());
        join.setClubId(club);
        // Joins through the API so the member page opens straight away as a member's.
        ApiManager.getApi().getService().joinClub(join).execute();

        FeedsActivity member = openClub(club, "Marina Pacers");
        // Rank "2" follows from 60 km being behind Creek Cruisers' 65 km.
        assertEquals("2", ((TextView) member.findViewById(R.id.tvRankCount)).getText().toString());
        View members = clubMenu(member, R.id.menuClubMember, R.string.txt_clubs_view_members).findViewById(R.id.rvMembers);
        waitFor(() -> text(members, "Maha Owner") != null && text(members, "Zaid Rider") != null);
    }

    @Test
    public void leavingAClubPageBeforeItLoadsReturnsToTheClubsTab() throws Exception {
        as("owner13@example.org", "Aya", "Owner");
        String club = createClub("Early Birds", true);
        FeedsActivity feeds = clubsTab();
        // Shows the club page directly without waiting for its details.
        NavigationUtils.showClubDetailFragment(feeds.getSupportFragmentManager(), club);
        feeds.getSupportFragmentManager().executePendingTransactions();
        // Back before the club's details have come.
        feeds.onBackPressed();
        settleCalls();
        // A hidden container means the Clubs tab is showing again.
        assertEquals(View.GONE, feeds.findViewById(R.id.container).getVisibility());
    }

    // ---- how a rider gets there ----

    private static void as(String email, String first, String last) throws Exception {
        closeAll();
        // Signs in through the running server, using this name for the account.
        ScreenTestSupport.signIn(backend, email, first, last);
    }

    private static void again(String email) throws Exception {
        closeAll();
        // Signs an earlier account back in by email alone.
        ScreenTestSupport.signInAgain(email);
    }

    static FeedsActivity home() {
        // The intent targets the application context, just as a fresh app start does.
        return launch(FeedsActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedsActivity.class));
    }

    /** The home screen on its Clubs & Challenges tab. */
    static FeedsActivity clubsTab() {
        FeedsActivity feeds = home();
        ((ViewPager) feeds.findViewById(R.id.vpHome)).setCurrentItem(2);
        idle();
        return feeds;
    }

    /** Opens a club's page over the Clubs tab, as the club lists open it. */
    static FeedsActivity openClub(String clubId, String name) throws Exception {
        FeedsActivity feeds = clubsTab();
        NavigationUtils.showClubDetailFragment(feeds.getSupportFragmentManager(), clubId);
        idle();
        // The club's name in the page header shows that its details have arrived.
        waitFor(() -> text(feeds.findViewById(R.id.container).findViewById(R.id.tvName), name) != null);
        return feeds;
    }

    /** Opens the club's "More" page from a toolbar item and taps one entry; answers the container. */
    static View clubMenu(FeedsActivity feeds, int item, int entry) {
        // Asserting visibility first makes a hidden item fail the test instead of being clicked
        // anyway.
        assertTrue(menu(feeds).findItem(item).isVisible());
        shadowOf(feeds).clickMenuItem(item);
        idle();
        row(feeds.findViewById(R.id.rvMenu), feeds.getString(entry)).performClick();
        idle();
        return feeds.findViewById(R.id.container);
    }

    static Menu menu(FeedsActivity feeds) {
        return ((Toolbar) feeds.findViewById(R.id.toolbar)).getMenu();
    }

    /** Answers the place picker that the view starts with a picked place. */
    static void pickPlace(Activity activity, View view) {
        view.performClick();
        Intent picked = new Intent().putExtra(Autocomplete.EXTRA_NAME, "Harbour")
                .putExtra(Autocomplete.EXTRA_LATITUDE, 25.2).putExtra(Autocomplete.EXTRA_LONGITUDE, 55.27);
        // Returns the picked place as the result of the picker activity the click started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked);
        idle();
    }

    /** The row of a list that shows the text. */
    static View row(View list, String text) {
        // text returns null when nothing matches, and then the loop throws; callers wait for the
        // text first.
        View found = text(list, text);
        // Climbs to the list's direct child, which is the whole row.
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** Creates a club as the signed-in rider through the club form's multipart URL; returns its id. */
    static String createClub(String name, boolean isPublic) throws Exception {
        // The default coordinates match the place pickPlace returns.
        return createClub(name, isPublic, 25.2, 55.27);
    }

    static String createClub(String name, boolean isPublic, double lat, double lng) throws Exception {
        // Privacy "1" marks a public club and "0" a private one; the coordinates go as decimal
        // strings.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Name", name).addFormDataPart("OwnerId", RealmUtils.getInstance().getUserId())
                .addFormDataPart("Description", name + " rides").addFormDataPart("Location", "Harbour")
                .addFormDataPart("Privacy", isPublic ? "1" : "0").addFormDataPart("Latitude", String.valueOf(lat))
                .addFormDataPart("Longitude", String.valueOf(lng)).build();
        // The signed-in rider's token authorizes the create call.
        Request request = new Request.Builder().url(ApiManager.API_URL + "ClubChallenges/api/clubs/createclub")
                .header("Authorization", "Bearer " + RealmUtils.getInstance().getUserDetails().getToken()).post(body).build();
        // try-with-resources closes the response after its body is read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The new club's id comes from the "clubId" field of the JSON answer.
            return new JSONObject(response.body().string()).getString("clubId");
        }
    }

    /** A ride of the signed-in rider, saved now through the app's API. */
    static void ride(float km) throws Exception {
        // A ride saved now, so it counts this week.
        ride(km, 0);
    }

    static void ride(float km, int daysAgo) throws Exception {
        // UTC time minus the given days, with nanoseconds cleared so toString gives no fraction;
        // it ends at minutes when the seconds are zero.
        String now = LocalDateTime.now(ZoneOffset.UTC).minusDays(daysAgo).withNano(0).toString();
        // km is passed in two of the arguments, and the call must report success.
        assertTrue(ApiManager.getApi().getService().addActivity(RealmUtils.getInstance().getUserId(), "Ride", "",
                now, "3600", String.valueOf(km), "30", String.valueOf(km), "0", "0", "40", "false").execute().isSuccessful());
    }
}
