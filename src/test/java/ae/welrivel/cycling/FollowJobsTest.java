/*
 * Exercises following between riders against the test server in the inherited backend field.
 * Riders are created with signIn, and the last rider signed in is the one acting; signInAgain
 * switches back to an existing account. Data is seeded through the API service, directly or
 * through ask(). Screens are reached through profile(), the FeedsActivity profile tab, or the Find
 * & Invite menu. follow() reads the profile's button label, row() walks up from a name to its list
 * row, and the Contacts provider gives the phone lookup a single address-book entry. Several tests
 * end by stopping the server or the session, acting, and popping the page, so the answer arrives
 * after the page has closed.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.launch;
import static ae.welrivel.cycling.ScreenTestSupport.signIn;
import static ae.welrivel.cycling.ScreenTestSupport.signInAgain;
import static ae.welrivel.cycling.ScreenTestSupport.text;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;

import ae.welrivel.cycling.Activities.NotificationActivity;
import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.Activities.SettingsActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.backend.Backend;
import ae.welrivel.cycling.models.Register;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Other riders' profiles, following public and private riders, the follow
 * request answered from the notifications or from the own followers list, the followers and
 * following lists, phone contacts who ride, and user search.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest extends ScreenTestBase {

    /** Opens another rider's profile as an avatar tap does and waits for its follow button. */
    static Activity profile(String userId) throws Exception {
        Activity screen = launch(ProfileActivity.class, ProfileActivity.getIntent(
                RuntimeEnvironment.getApplication(), false, userId));
        // The follow label stays empty until the profile has loaded, so a non-empty label means
        // the screen is ready.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tvFollow)).getText().length() > 0);
        return screen;
    }

    static String follow(Activity screen) {
        // The label is Follow, Pending or Unfollow, depending on the relation to the signed-in
        // rider.
        return ((TextView) screen.findViewById(R.id.tvFollow)).getText().toString();
    }

    @Test
    public void aPrivateRidersRequestIsAcceptedFromTheNotifications() throws Exception {
        String rider = signIn(backend, "private@example.org", "Noor", "Aziz");
        Activity settings = launch(SettingsActivity.class, null);
        waitFor(() -> settings.findViewById(R.id.swPrivateAccount) != null);
        idle();
        // Switching on a private account sets the server's privacy setting to 0, which the next
        // line reads back.
        settings.findViewById(R.id.swPrivateAccount).performClick();
        // Reading the value from the server, not from the switch, makes sure the change was saved
        // before the other rider looks.
        waitFor(() -> "0".equals(privacy()));

        signIn(backend, "fan@example.org", "Ali", "Saeed");
        Activity screen = profile(rider);
        assertEquals(screen.getString(R.string.txt_searchuser_follow), follow(screen));
        // A private rider's profile shows the pending message to a rider who does not yet follow
        // them.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvPendingMessage).getVisibility());
        screen.findViewById(R.id.tvFollow).performClick();
        waitFor(() -> follow(screen).equals(screen.getString(R.string.txt_searchuser_pending)));
        // A freshly opened profile also shows Pending, so the request was stored on the server,
        // not just on the button.
        Activity reopened = profile(rider);
        waitFor(() -> follow(reopened).equals(reopened.getString(R.string.txt_searchuser_pending)));

        signInAgain("private@example.org");
        Activity notes = launch(NotificationActivity.class, null);
        waitFor(() -> text(notes.getWindow().getDecorView(), "Ali Saeed") != null);
        notes.findViewById(R.id.btAccept).performClick();
        // Passes either when the accept button is gone or when it is hidden.
        waitFor(() -> notes.findViewById(R.id.btAccept) == null || !notes.findViewById(R.id.btAccept).isShown());

        signInAgain("fan@example.org");
        Activity again = profile(rider);
        waitFor(() -> follow(again).equals(again.getString(R.string.txt_searchuser_unfollow)));
        // Once the follow is accepted, the profile's pager is shown to the follower.
        assertEquals(View.VISIBLE, again.findViewById(R.id.viewpager).getVisibility());
    }

    private static String privacy() {
        try {
            // Any failure, including an empty body, becomes null, which never equals "0", so the
            // condition above just stays false.
            return String.valueOf(ae.welrivel.cycling.Communication.ApiManager.getApi().getService()
                    .getSettingsData().execute().body().getData().getPrivacySetting());
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void aPublicRiderIsFollowedAndListedThenUnfollowed() throws Exception {
        String rider = signIn(backend, "public@example.org", "Rami", "Fares");
        signIn(backend, "reader@example.org", "Dana", "Issa");
        Activity screen = profile(rider);
        screen.findViewById(R.id.tvFollow).performClick();
        waitFor(() -> follow(screen).equals(screen.getString(R.string.txt_searchuser_unfollow)));
        // The follower count is checked on top of the label, so the follow is counted and not only
        // shown.
        waitFor(() -> "1".equals(((TextView) screen.findViewById(R.id.tvFollowerCount)).getText().toString()));

        // The rider's followers list shows the new follower.
        screen.findViewById(R.id.viewFollowers).performClick();
        waitFor(() -> text(screen.getWindow().getDecorView(), "Dana Issa") != null);

        // The follower's own profile tab lists whom she follows, and unfollows from there.
        FeedsActivity home = launch(FeedsActivity.class, null);
        home.setViewPagerPosition(1);
        // The follower's own count of followed riders, read on the profile tab.
        waitFor(() -> "1".equals(((TextView) home.findViewById(R.id.tvFollowingCount)).getText().toString()));
        home.findViewById(R.id.viewFollowing).performClick();
        waitFor(() -> text(home.getWindow().getDecorView(), "Rami Fares") != null);
        // Searched within the following list only, so a button elsewhere cannot match.
        TextView unfollow = text(home.findViewById(R.id.rvFollowing), home.getString(R.string.txt_searchuser_unfollow));
        assertNotNull(unfollow);
        unfollow.performClick();
        waitFor(() -> "0".equals(((TextView) home.findViewById(R.id.tvFollowingCount)).getText().toString()));
        // Following back from the same list counts again.
        text(home.findViewById(R.id.rvFollowing), home.getString(R.string.txt_searchuser_follow)).performClick();
        waitFor(() -> "1".equals(((TextView) home.findViewById(R.id.tvFollowingCount)).getText().toString()));
        text(home.findViewById(R.id.rvFollowing), home.getString(R.string.txt_searchuser_unfollow)).performClick();
        waitFor(() -> "0".equals(((TextView) home.findViewById(R.id.tvFollowingCount)).getText().toString()));
        // A follow that fails after the rider has left the list shows nothing on the closed list.
        backend.stop();
        // Tapped while the server is down, then the list is popped, so the failure comes back
        // after the list has closed.
        text(home.findViewById(R.id.rvFollowing), home.getString(R.string.txt_searchuser_follow)).performClick();
        home.getSupportFragmentManager().popBackStackImmediate();
        ScreenTestSupport.settleCalls();
        backend.start();
        Activity after = profile(rider);
        // The failed follow never reached the server, so the profile still offers Follow.
        waitFor(() -> follow(after).equals(after.getString(R.string.txt_searchuser_follow)));
    }

    /** The signed-in rider asks to follow the given rider, as the profile's Follow button sends it. */
    static void ask(String userId) throws Exception {
        UserFollowRequest request = new UserFollowRequest();
        // The sender is the rider signed in at that moment; ids must be numeric or parseInt throws
        // NumberFormatException.
        request.setSenderID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
        request.setReceiverId(Integer.parseInt(userId));
        request.setStatus(0);
        ApiManager.getApi().getService().followUnFollow(request).execute();
    }

    @Test
    public void pendingRequestsAreAcceptedAndBlockedFromTheOwnFollowersList() throws Exception {
        String rider = signIn(backend, "guarded@example.org", "Mona", "Sabri");
        // Privacy 0 is the same value the private-account switch saves, so these two requests stay
        // pending.
        ApiManager.getApi().getService().setSettingsData(0).execute();
        signIn(backend, "welcome@example.org", "Hadi", "Qasem");
        ask(rider);
        signIn(backend, "unwanted@example.org", "Wael", "Darwish");
        ask(rider);

        signInAgain("guarded@example.org");
        FeedsActivity home = launch(FeedsActivity.class, null);
        home.setViewPagerPosition(1);
        // Both requests are pending, so the profile tab shows 2.
        waitFor(() -> text(home.findViewById(R.id.tvPendingRequest), "2") != null);
        home.findViewById(R.id.viewFollowers).performClick();
        // A one-element array lets the lambda store the list it finds, since a lambda can't assign
        // a local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = home.findViewById(R.id.rvFollowers)) != null && text(list[0], "Wael Darwish") != null);
        row(list[0], "Hadi Qasem").findViewById(R.id.btnAccept).performClick();
        // The accept button hides in place, so the accepted rider stays in the list.
        waitFor(() -> !row(list[0], "Hadi Qasem").findViewById(R.id.btnAccept).isShown());
        row(list[0], "Wael Darwish").findViewById(R.id.btnBlock).performClick();
        // Blocking removes the row altogether.
        waitFor(() -> text(list[0], "Wael Darwish") == null);
        // The server counts one follower, the accepted one; the blocked request is not counted.
        assertEquals(1, ApiManager.getApi().getService().getUserProfile(rider).execute().body().getData().getFollowerCount());
    }

    /** The list row that shows the given name. */
    static View row(RecyclerView list, String name) {
        View v = text(list, name);
        // The name must appear inside the list, or the walk ends at a null view and throws a
        // NullPointerException.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The phone's address book: one contact with an e-mail address. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor is built from whatever projection the caller asks for, so the five values
            // below must match that column count or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The uri, selection and sort order are ignored: every query returns this one row,
            // whose e-mail matches the first rider registered in the contact test.
            cursor.addRow(new Object[] {1, "Leila", 0, "leila@example.org", 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aContactWhoRidesIsFoundAndFollowed() throws Exception {
        // The contact's e-mail belongs to this rider, so the phone lookup matches an existing
        // account.
        signIn(backend, "leila@example.org", "Leila", "Yousef");
        signIn(backend, "phone@example.org", "Nabil", "Aoun");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Reading contacts needs the permission, granted here before the screen asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        FeedsActivity home = launch(FeedsActivity.class, null);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menuFindInvite));
        idle();
        // The Find & Invite page is added under the tag "fragment".
        View hub = home.getSupportFragmentManager().findFragmentByTag("fragment").getView();
        ((ViewPager) hub.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> text(hub, "Leila Yousef") != null);
        View row = text(hub, "Leila Yousef");
        // Walks up from the name until the view that holds the follow button.
        while (row.findViewById(R.id.btnFollow) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btnFollow).performClick();
        // Copied into a final local so the lambda below can use it.
        View followed = row;
        waitFor(() -> followed.findViewById(R.id.btnUnFollow).isShown());
        // Both the locally stored profile and the server count the new follow.
        assertEquals(1, RealmUtils.getInstance().getUserProfile().getFollowingCount());
        assertEquals(1, ApiManager.getApi().getService().getUserProfile(RealmUtils.getInstance().getUserId())
                .execute().body().getData().getFollowingCount());
        // An unfollow that fails after the rider has left the page shows nothing on the closed page.
        backend.stop();
        // The unfollow fails with the server down, and the page is popped before its answer
        // arrives.
        followed.findViewById(R.id.btnUnFollow).performClick();
        home.getSupportFragmentManager().popBackStackImmediate();
        ScreenTestSupport.settleCalls();
        backend.start();
    }

    @Test
    public void searchFindsARiderByNameAndFollows() throws Exception {
        signIn(backend, "searched@example.org", "Yara", "Mansour");
        signIn(backend, "seeker@example.org", "Karim", "Haddad");
        FeedsActivity home = launch(FeedsActivity.class, null);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menuFindInvite));
        idle();
        home.findViewById(R.id.llSearch).performClick();
        idle();
        EditText search = home.findViewById(R.id.etSearch);
        // A lower-case part of the last name, so the search has to match partly and ignore case.
        search.setText("mans");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> text(home.findViewById(R.id.rvInviteCycling), "Yara Mansour") != null);
        // The seeker's own name is not in the results.
        assertTrue(text(home.findViewById(R.id.rvInviteCycling), "Karim") == null);
        text(home.findViewById(R.id.rvInviteCycling), home.getString(R.string.txt_searchuser_follow)).performClick();
        waitFor(() -> text(home.findViewById(R.id.rvInviteCycling), home.getString(R.string.txt_searchuser_unfollow)) != null);
        // Once the session has ended on the server, a search says that it failed.
        ApiManager.getApi().getService().logoutUser("").execute();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The refused search shows the retry message as a toast.
        waitFor(() -> home.getString(R.string.txt_general_unxptderr_retry).equals(ShadowToast.getTextOfLatestToast()));
        // A follow refused after the rider has left the search shows nothing on the closed page.
        text(home.findViewById(R.id.rvInviteCycling), home.getString(R.string.txt_searchuser_unfollow)).performClick();
        // The follow tapped above is refused because of the ended session, and the page closes
        // before that answer.
        home.getSupportFragmentManager().popBackStackImmediate();
        ScreenTestSupport.settleCalls();
    }

    @Test
    public void scrollingASearchLoadsItsOwnNextPage() throws Exception {
        for (int i = 1; i <= 13; i++) {
            Register rider = new Register();
            // Riders 1 and 2 are named Other, so "lap" matches the eleven riders Lap 03 to Lap 13.
            rider.setFirstName(i <= 2 ? "Other" : "Lap");
            rider.setLastName(String.format("%02d", i));
            rider.setEmail("pager" + i + "@example.org");
            rider.setPassword("Secret123");
            ApiManager.getApi().getService().registerUser(rider).execute();
        }
        // The seeker signs in after the thirteen riders are registered, so Lap 13 is the newest of
        // them.
        signIn(backend, "pager@example.org", "Paige", "Seeker");
        FeedsActivity home = launch(FeedsActivity.class, null);
        // The find-and-invite search, once all riders were scrolled to their end, pages its own
        // matches too.
        NavigationUtils.showSearchUsersNew(home.getSupportFragmentManager());
        idle();
        RecyclerView invite = home.findViewById(R.id.rvInviteCycling);
        // All riders are scrolled to their end first, so the all-riders paging has moved on before
        // the search starts.
        ScreenTestSupport.scrollUntil(invite, invite, "Lap 13");
        ScreenTestSupport.settleCalls();
        EditText box = home.findViewById(R.id.etSearch);
        box.setText("lap");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenTestSupport.settleCalls();
        ScreenTestSupport.scrollUntil(invite, invite, "Lap 13");
        ScreenTestSupport.settleCalls();
        // Eleven matches, from the search's own pages and not the next page of all riders.
        assertEquals(11, invite.getAdapter().getItemCount());
        // A search, or the list, answered after the rider has left shows nothing on the closed page.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is sent and the page popped at once, so its answer reaches a closed page.
        home.getSupportFragmentManager().popBackStackImmediate();
        NavigationUtils.showSearchUsers(home.getSupportFragmentManager());
        // The users screen is opened and closed before its first list comes back.
        home.getSupportFragmentManager().popBackStackImmediate();
        ScreenTestSupport.settleCalls();
        NavigationUtils.showSearchUsers(home.getSupportFragmentManager());
        idle();
        RecyclerView list = home.findViewById(R.id.rvUsers);
        // The freshly opened users list has loaded its first rows.
        waitFor(() -> list.getChildCount() > 0);
        ScreenTestSupport.settleCalls();
        // The rider first scrolls all riders to their end, where the last to join stands.
        ScreenTestSupport.scrollUntil(list, list, "Lap 13");
        ScreenTestSupport.settleCalls();
        EditText search = home.findViewById(R.id.etFindUser);
        search.setText("lap");
        // The search starts right after the scroll to the end, with the list already on a later
        // page of all riders.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The rider scrolls on before the first page of the search comes back.
        list.scrollBy(0, 3000);
        // Eleven riders match: the second page is the search's, not the next page of all riders.
        ScreenTestSupport.scrollUntil(list, list, "Lap 13");
        ScreenTestSupport.settleCalls();
        // The eleven matching riders, without rows left over from the all-riders list.
        assertEquals(11, list.getAdapter().getItemCount());
        // Once the session has ended on the server, the next search asks to sign in again.
        ApiManager.getApi().getService().logoutUser("").execute();
        // With the session ended on the server, this search gets the sign-in prompt that
        // AccountJobsTest::asked checks for.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(AccountJobsTest::asked);
    }

    @Test
    public void searchWithNoOtherRidersShowsTheEmptyText() throws Exception {
        // A new server, where the searching rider is the only one: the first list answers 404.
        backend.stop();
        // A fresh server replaces the inherited one, so the signed-in rider is its only user and
        // the first list has no one else to show.
        backend = Backend.startForProperty();
        signIn(backend, "alone@example.org", "Lina", "Saleh");
        FeedsActivity home = launch(FeedsActivity.class, null);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menuFindInvite));
        idle();
        home.findViewById(R.id.llSearch).performClick();
        // Only the error text's view being present and shown is checked.
        waitFor(() -> home.findViewById(R.id.tvErrorText) != null && home.findViewById(R.id.tvErrorText).isShown());
    }
}
