/*
 * Tests FeedsActivity on its own, without the test server. Each test starts signed out, with the
 * static updateYouFeed flag reset to 0, because a static value would otherwise carry over from
 * earlier tests. Screens are built through Robolectric, and queued main-thread work is drained
 * with idle() before anything is read. The toolbar's title and menu are read through the menu()
 * and title() helpers. The covered routes are a guest's Skip, a reload after a saved change, the
 * push route, and screens pushed over the tabs.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.welrivel.cycling.Activities.NotificationActivity;
import ae.welrivel.cycling.Activities.SignInSignOutActivity;
import ae.welrivel.cycling.GuestLogin.GuestDummyFragment;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.events.GlobalBus;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.NotificationTypes;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: reached by a guest's Skip, its tabs, the feed reload after a saved change,
 * the push route, and the toolbar menu around screens pushed over the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsActivityTest {

    @Before
    public void guest() {
        // The logout is what makes every test here start as a guest.
        RealmUtils.getInstance().logout();
        // Only 2 is set by the tests that want a reload, so 0 makes sure no reload is pending at
        // the start.
        FeedsActivity.updateYouFeed = 0;
    }

    @Test
    public void guestSkipOpensTheTabsWithASignInPlaceholderForTheProfile() {
        SignInSignOutActivity signIn = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        signIn.findViewById(R.id.skip).performClick();
        Intent next = shadowOf(signIn).getNextStartedActivity();
        // The Skip tap must start FeedsActivity; its intent is then reused so the home screen gets
        // whatever extras Skip added.
        assertEquals(FeedsActivity.class.getName(), next.getComponent().getClassName());

        FeedsActivity feeds = Robolectric.buildActivity(FeedsActivity.class, next).setup().get();
        idle();
        // The home tab layout holds four tabs.
        assertEquals(4, ((TabLayout) feeds.findViewById(R.id.tlHome)).getTabCount());
        assertEquals("FEEDS", title(feeds));

        // A feed's own-avatar tap asks for page 1, the rider's profile.
        feeds.setViewPagerPosition(1);
        idle();
        assertEquals(1, ((ViewPager) feeds.findViewById(R.id.vpHome)).getCurrentItem());
        assertEquals("PROFILE", title(feeds));
        // Uses |= over all fragments, so a single GuestDummyFragment anywhere in the list makes
        // the check pass.
        boolean placeholder = false;
        for (Fragment fragment : feeds.getSupportFragmentManager().getFragments()) {
            placeholder |= fragment instanceof GuestDummyFragment;
        }
        assertTrue(placeholder);
    }

    @Test
    public void aSavedChangeReloadsTheFeedsOnceOnReturn() {
        ActivityController<FeedsActivity> controller = Robolectric.buildActivity(FeedsActivity.class).setup();
        controller.pause();
        // The flag is set while the screen is paused, as happens when another screen saves a
        // change.
        FeedsActivity.updateYouFeed = 2;
        controller.resume();
        // A second pause and resume is there to show that the flag does not trigger a second
        // reload.
        controller.pause().resume();

        int reloads = 0;
        // All broadcast intents are counted by action, so broadcasts with other actions don't
        // affect the count of 1.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Constants.mBroadcastReloadYouFeedAction.equals(intent.getAction())) {
                reloads++;
            }
        }
        assertEquals(1, reloads);
    }

    @Test
    public void openedFromAPushShowsTheNotifications() {
        // The true argument builds the intent used for a push, and the screen then forwards to the
        // notifications.
        FeedsActivity feeds = Robolectric.buildActivity(FeedsActivity.class,
                FeedsActivity.getIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        Intent next = shadowOf(feeds).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPushIsPostedAndItsTapOpensTheAppOnTheNotifications() throws Exception {
        // The system finds the app's messaging service by its action and starts it.
        Application app = RuntimeEnvironment.getApplication();
        // The service is resolved from the manifest by the messaging action, limited to this
        // package, so the test uses whatever class the app declares.
        ResolveInfo found = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Class.forName loads the resolved service by name, and asSubclass checks that it extends
        // FirebaseMessagingService before it is built and created.
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(
                Class.forName(found.serviceInfo.name).asSubclass(FirebaseMessagingService.class)).create().get();
        List<Intent> heard = new ArrayList<>();
        // Counts the join-request broadcasts that the recording screen listens for.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter(Constants.mBroadcastReloadEJoinRequests));

        Bundle like = new Bundle();
        // The payload carries the type as a string, taken from NotificationTypes.
        like.putString("notificationType", String.valueOf(NotificationTypes.LIKE_ACTIVITY));
        like.putString("senderUserName", "Huda Saleh");
        service.onMessageReceived(new RemoteMessage(like));
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The like notification is the first and, at this point, the only one posted.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Huda Saleh liked your post", shadowOf(posted).getContentText().toString());
        // The tap opens MainActivity with the action "notification", rather than FeedsActivity
        // directly.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("notification", tap.getAction());
        // The like posted a notification but sent no join-request broadcast.
        assertTrue(heard.isEmpty());

        // A join request for the live ride also tells the recording screen.
        Bundle join = new Bundle();
        join.putString("notificationType", String.valueOf(NotificationTypes.JOIN_ME_REQUEST));
        join.putString("senderUserName", "Huda Saleh");
        service.onMessageReceived(new RemoteMessage(join));
        idle();
        // The join notification is added to the earlier one, so there are two.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        assertEquals(1, heard.size());
    }

    @Test
    public void pushedScreenHidesTheHomeMenuUntilADeletedClubPopsBackHome() {
        FeedsActivity feeds = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        idle();
        assertTrue(menu(feeds).findItem(R.id.actionAdd).isVisible());
        assertFalse(menu(feeds).findItem(R.id.menuClubAdmin).isVisible());

        // Pushes the top clubs screen into the container above the tabs.
        NavigationUtils.showTopClubsListingFragment(feeds.getSupportFragmentManager());
        idle();
        assertEquals(View.VISIBLE, feeds.findViewById(R.id.container).getVisibility());
        assertFalse(menu(feeds).findItem(R.id.actionAdd).isVisible());
        assertFalse(menu(feeds).findItem(R.id.menuClubSearch).isVisible());
        assertEquals("TOP CLUBS", title(feeds));

        // The same event a club deletion posts; it pops the pushed screen from the back stack.
        GlobalBus.getBus().post(new Events.PopFragment());
        idle();
        assertEquals(0, feeds.getSupportFragmentManager().getBackStackEntryCount());
        // With the back stack empty, the container is hidden and the home menu and title come
        // back.
        assertEquals(View.GONE, feeds.findViewById(R.id.container).getVisibility());
        assertTrue(menu(feeds).findItem(R.id.actionAdd).isVisible());
        assertTrue(menu(feeds).findItem(R.id.menuClubSearch).isVisible());
        assertEquals("FEEDS", title(feeds));
    }

    private static Menu menu(FeedsActivity feeds) {
        // The menu is read from the toolbar view itself.
        return ((Toolbar) feeds.findViewById(R.id.toolbar)).getMenu();
    }

    private static String title(FeedsActivity feeds) {
        return ((TextView) feeds.findViewById(R.id.toolbarTitle)).getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, including posted fragment transactions
        // and bus deliveries.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
