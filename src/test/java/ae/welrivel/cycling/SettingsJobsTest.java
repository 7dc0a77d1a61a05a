/*
 * Runs end-to-end screen tests under Robolectric against the backend that ScreenTestBase starts
 * for the class: each test signs riders in through ScreenTestSupport, sets up server data straight
 * through the API service, then drives the screens that the home menu opens. fromMenu is the
 * shared entry point. Robolectric only records the intent a menu item starts, so the test launches
 * that intent itself. Screens started through launch are destroyed by the base class after each
 * test. Screens built with Robolectric.buildActivity are driven through their own controller.
 * Results are checked on the views and toasts, and again by asking the server through ApiManager
 * or a raw OkHttp call.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ae.welrivel.cycling.ScreenTestSupport.confirm;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.launch;
import static ae.welrivel.cycling.ScreenTestSupport.opened;
import static ae.welrivel.cycling.ScreenTestSupport.signIn;
import static ae.welrivel.cycling.ScreenTestSupport.signInAgain;
import static ae.welrivel.cycling.ScreenTestSupport.started;
import static ae.welrivel.cycling.ScreenTestSupport.text;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;

import ae.welrivel.cycling.Activities.AboutAppActivity;
import ae.welrivel.cycling.Activities.AppReviewActivity;
import ae.welrivel.cycling.Activities.ConnectDeviceActivity;
import ae.welrivel.cycling.Activities.NotificationActivity;
import ae.welrivel.cycling.Activities.SettingsActivity;
import ae.welrivel.cycling.Activities.SignInSignOutActivity;
import ae.welrivel.cycling.Activities.WebViewActivity;
import ae.welrivel.cycling.Activities.WorkOutDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.models.Garmin.AccessTokenRequest;
import ae.welrivel.cycling.models.Requests.LikeRequest;
import ae.welrivel.cycling.models.Requests.JoinClubRequest;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;

import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Date;

/** The notifications (a club request, a like), the menu's screens and signing out, reached from the home screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends ScreenTestBase {

    /** The screen that the home menu item starts. */
    static Intent fromMenu(int item, Class<?> screen) {
        // Registered through launch, so closeAll destroys this home screen after the test; a null
        // intent gives the default start.
        FeedsActivity home = launch(FeedsActivity.class, null);
        home.onOptionsItemSelected(new RoboMenuItem(item));
        idle();
        // started drains the recorded starts until it finds one of that class, so it returns null
        // if the item started no such screen.
        return started(home, screen);
    }

    @Test
    public void joinMeAndANotificationCategoryAreSwitchedOff() throws Exception {
        // The signed-in rider's details and token stay in Realm; the API calls and screens below
        // read them from there.
        signIn(backend, "settings@example.org", "Hala", "Amin");
        Activity settings = launch(SettingsActivity.class, fromMenu(R.id.menuSettings, SettingsActivity.class));
        RecyclerView categories = settings.findViewById(R.id.rvNotificationSettings);
        settings.findViewById(R.id.llNotifications).performClick();
        // Waits for all six categories and a bound first row whose switch starts checked, because
        // the click below acts on that first row.
        waitFor(() -> categories.getAdapter().getItemCount() == 6 && categories.getChildCount() > 0
                && ((CompoundButton) categories.getChildAt(0).findViewById(R.id.cbNotification)).isChecked());
        // The assertion on postLike below expects this first row to switch off the post-like
        // notification on the server.
        categories.getChildAt(0).findViewById(R.id.cbNotification).performClick();
        settings.findViewById(R.id.swJoinMe).performClick();
        // The switch answers on another thread, so the stored join-me value is polled until it
        // becomes 1.
        waitFor(() -> RealmUtils.getInstance().getUserDetails().getJoinMeSetting() == 1);
        // postLike returns null on any failure, which keeps waitFor polling instead of ending the
        // test.
        waitFor(() -> Boolean.FALSE.equals(postLike()));
        // Checks the join-me value on the server as well as in Realm.
        assertEquals(1, ApiManager.getApi().getService().getMyJoinMeSettings().execute().body().getResultData());
    }

    /**
     * Any exception, including a null body, becomes null, so a call that is not yet ready reads as
     * "not done".
     */
    private static Boolean postLike() {
        try {
            return ApiManager.getApi().getService().getNotifications(FirebaseInstanceId.getInstance().getToken())
                    .execute().body().getData().getPostLike();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void choosingArabicRestartsTheAppInArabic() throws Exception {
        signIn(backend, "language@example.org", "Omar", "Zaki");
        FeedsActivity home = launch(FeedsActivity.class, null);
        // Picking the Arabic entry by its label restarts the app; the restart is only recorded, so
        // the screens below are launched by hand.
        chooseLanguage(home, "العربية");
        try {
            // opened drains the recorded starts, so a later check only sees starts made after this
            // one.
            assertTrue(opened(home, MainActivity.class));
            assertEquals("ar", LocaleHelper.getLanguage(home));
            assertEquals("ar", RealmUtils.getInstance().getLanguageCode().getLanguageCode());
            FeedsActivity arabic = launch(FeedsActivity.class, null);
            // A home tab title in Arabic shows that the newly built screen uses the new locale.
            assertNotNull(text(arabic.findViewById(R.id.tlHome), "الموجز"));

            chooseLanguage(arabic, "English");
            assertTrue(opened(arabic, MainActivity.class));
            FeedsActivity english = launch(FeedsActivity.class, null);
            assertEquals("en", LocaleHelper.getLanguage(english));
            assertNotNull(text(english.findViewById(R.id.tlHome), "Feeds"));
        } finally {
            // Language lives in shared Realm and locale state, so it is put back to English even
            // when an assertion fails, and the API client is rebuilt for the next tests.
            RealmUtils.getInstance().changeLanguage("en-US");
            LocaleHelper.setLocale(home, "en");
            ApiManager.resetApi();
        }
    }

    /** Picks a language on the home screen's Language screen and confirms, as a rider does. */
    private static void chooseLanguage(FeedsActivity home, String language) {
        // The Language item shows its list inside the home screen, so the list is found on home.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menuLanguage));
        idle();
        RecyclerView languages = home.findViewById(R.id.rvLanguageList);
        ((View) text(languages, language).getParent()).performClick();
        confirm();
        // Advances the main looper clock by 300 ms, so that work posted with a delay runs before
        // the caller checks the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aConnectedGarminAccountIsDisconnected() throws Exception {
        // The account is linked on the server directly; signing in again reloads details whose
        // connected flag reflects the link.
        String me = signIn(backend, "garmin@example.org", "Fadi", "Nour");
        AccessTokenRequest link = new AccessTokenRequest();
        link.setUserId(me);
        link.setUserAccessToken("token");
        link.setUserAccessTokenSecret("secret");
        ApiManager.getApi().getService().setAccessToken(link).execute();
        signInAgain("garmin@example.org");
        assertTrue(RealmUtils.getInstance().getUserDetails().getGarminConnected());

        Activity devices = launch(ConnectDeviceActivity.class, fromMenu(R.id.menuConnectDevice, ConnectDeviceActivity.class));
        RecyclerView connected = devices.findViewById(R.id.rvConnectedDevices);
        // The linked account is the single connected row.
        assertEquals(1, connected.getAdapter().getItemCount());
        // Signed out on another phone, the session ends: the disconnect fails with a message.
        ApiManager.getApi().getService().logoutUser("").execute();
        connected.getChildAt(0).performClick();
        confirm();
        // The failed disconnect shows the retry toast, and the row stays in the list.
        waitFor(() -> devices.getString(R.string.txt_general_unxptderr_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, connected.getAdapter().getItemCount());
        // A fresh sign-in gives a valid token, and the same row is clicked on the same screen.
        signInAgain("garmin@example.org");
        connected.getChildAt(0).performClick();
        confirm();
        waitFor(() -> !RealmUtils.getInstance().getUserDetails().getGarminConnected());
        // After a successful disconnect the list becomes empty.
        assertEquals(0, connected.getAdapter().getItemCount());
        signInAgain("garmin@example.org");
        // A new sign-in reloads the details from the server, proving the disconnect was stored
        // there.
        assertFalse(RealmUtils.getInstance().getUserDetails().getGarminConnected());
    }

    @Test
    public void garminIsConnectedFromItsButton() throws Exception {
        signIn(backend, "garmin.link@example.org", "Rana", "Aziz");
        // Built through its own controller rather than launch, because the test pauses it, hands
        // it a new intent and restarts it.
        ActivityController<ConnectDeviceActivity> screen = Robolectric.buildActivity(ConnectDeviceActivity.class,
                fromMenu(R.id.menuConnectDevice, ConnectDeviceActivity.class)).setup();
        ConnectDeviceActivity devices = screen.get();
        ((RecyclerView) devices.findViewById(R.id.rvConnect)).getChildAt(0).performClick();
        // The app gets a request token and opens Garmin's confirm page in the browser; once the
        // rider allows it, the page sends the browser back to the app's callback.
        Intent[] browser = new Intent[1];
        // The first recorded start is taken unfiltered: it is the browser intent carrying the
        // confirm page's URL.
        waitFor(() -> (browser[0] = shadowOf(devices).getNextStartedActivity()) != null);
        // Pausing and stopping mirrors the app going to the background while the browser is in
        // front.
        screen.pause().stop();
        HttpURLConnection page = (HttpURLConnection) new URL(browser[0].getDataString()).openConnection();
        // Redirects are not followed, so the callback URI can be read from the 302's Location
        // header.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        // The system hands the callback to the single-task screen and brings it back to the front.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")))).restart().resume();
        // The callback is handled asynchronously, so the connected flag is polled.
        waitFor(() -> RealmUtils.getInstance().getUserDetails().getGarminConnected());
        assertTrue(devices.findViewById(R.id.tvConected).isShown());
        assertEquals(1, ((RecyclerView) devices.findViewById(R.id.rvConnectedDevices)).getAdapter().getItemCount());
        signInAgain("garmin.link@example.org");
        assertTrue(RealmUtils.getInstance().getUserDetails().getGarminConnected());
    }

    @Test
    public void feedbackIsSentWithAMood() throws Exception {
        signIn(backend, "review@example.org", "Lama", "Said");
        // A controller is kept so the test can pause, stop and destroy the screen itself.
        ActivityController<AppReviewActivity> screen = Robolectric.buildActivity(AppReviewActivity.class,
                fromMenu(R.id.menuAppReview, AppReviewActivity.class)).setup();
        AppReviewActivity review = screen.get();
        ((RadioButton) review.findViewById(R.id.radioButtonHappy)).setChecked(true);
        review.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
        screen.pause().stop(); // the rider switches apps while it uploads
        // The screen finishes only once the upload answers, even while stopped; it is destroyed
        // before the toast is checked.
        waitFor(review::isFinishing);
        screen.destroy();
        assertEquals(review.getString(R.string.txt_feedback_submitted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndTermsOpenInTheWebView() throws Exception {
        // Signed out on purpose: the About and Terms screens need no rider.
        RealmUtils.getInstance().logout();
        ApiManager.resetApi();
        Activity about = launch(AboutAppActivity.class, fromMenu(R.id.menuAboutApp, AboutAppActivity.class));
        // text also matches the root view itself, so this passes when the version view's own text
        // contains the app name string.
        assertNotNull(text(about.findViewById(R.id.tvVersionNumber), about.getString(R.string.txt_general_dubai_cycling)));

        Activity web = launch(WebViewActivity.class, fromMenu(R.id.menuTerms, WebViewActivity.class));
        assertNotNull(text(web.findViewById(R.id.toolbarTitle), web.getString(R.string.txt_sidenav_terms)));
        // The shadow WebView records the last URL loaded, without any network access.
        assertEquals(Constants.WEB_VIEW_TERMS_AND_CONDITIONS_URL,
                shadowOf((WebView) web.findViewById(R.id.wvView)).getLastLoadedUrl());
    }

    @Test
    public void aClubJoinRequestIsRejectedFromTheNotifications() throws Exception {
        signIn(backend, "owner@example.org", "Jana", "Bakr");
        // A private club (Privacy 0), created as the create-club screen posts it.
        Response made = new OkHttpClient().newCall(new Request.Builder()
                .url(ApiManager.API_URL + "ClubChallenges/api/clubs/createclub")
                .header("Authorization", "Bearer " + RealmUtils.getInstance().getUserDetails().getToken())
                .post(new FormBody.Builder().add("Name", "Night Riders").add("Privacy", "0").build()).build()).execute();
        // The created club's id comes from the clubId field of the JSON answer.
        String clubId = new JsonParser().parse(made.body().string()).getAsJsonObject().get("clubId").getAsString();

        // Signing in the joiner replaces the owner's session in Realm, so the join request goes
        // out as the joiner.
        String rider = signIn(backend, "joiner@example.org", "Badr", "Rafi");
        JoinClubRequest join = new JoinClubRequest();
        join.setUserId(rider);
        join.setClubId(clubId);
        ApiManager.getApi().getService().joinClub(join).execute();

        // Back as the owner, whose notifications hold the join request.
        signInAgain("owner@example.org");
        Activity notes = launch(NotificationActivity.class, fromMenu(R.id.menuNotification, NotificationActivity.class));
        // The request row is shown once it carries the joiner's full name.
        waitFor(() -> text(notes.findViewById(R.id.rvNotification), "Badr Rafi") != null);
        // findViewById returns the first reject button in the list, and the owner has exactly one
        // notification.
        notes.findViewById(R.id.btReject).performClick();
        waitFor(() -> !notes.findViewById(R.id.btReject).isShown());
        // Rejecting keeps the notification on the server but marks its action as taken.
        assertEquals(1, ApiManager.getApi().getService().getUserNotification().execute().body().getData().size());
        assertTrue(ApiManager.getApi().getService().getUserNotification().execute().body().getData().get(0).isActionTaken());
    }

    @Test
    public void aLikeNotificationOpensTheLikedRide() throws Exception {
        String me = signIn(backend, "liked@example.org", "Sara", "Habib");
        // Uploads a manual ride for the first rider and keeps its activity id, which the second
        // rider then likes.
        String ride = ApiManager.getApi().getService().uploadManualActivity(me, "Desert ride", "",
                DateUtils.apiFormat(new Date(), true), "3600", "30", "30", "30", "", "", "", "true", "", "")
                .execute().body().getActivityId();
        String fan = signIn(backend, "liker@example.org", "Majed", "Ayoub");
        LikeRequest like = new LikeRequest();
        like.setUserID(fan);
        like.setLikedDate(DateUtils.apiFormat(new Date(), true));
        ApiManager.getApi().getService().likeActivity(ride, like).execute();

        // Signed in again as the ride's owner, who receives the like notification.
        signInAgain("liked@example.org");
        Activity notes = launch(NotificationActivity.class, fromMenu(R.id.menuNotification, NotificationActivity.class));
        waitFor(() -> text(notes.findViewById(R.id.rvNotification), "Majed Ayoub") != null);
        notes.findViewById(R.id.llLikeComment).performClick();
        Intent[] opened = new Intent[1];
        // Starts are read from the application's shadow, not from the notifications screen's.
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WorkOutDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        // The detail screen reads the ride from the static feed field, which holds the liked ride
        // once the click is handled.
        assertEquals("Desert ride", WorkOutDetailActivity.feed.getTitle());
    }

    @Test
    public void signingOutForgetsTheRider() throws Exception {
        signIn(backend, "leaving@example.org", "Tariq", "Musa");
        // Built while the token is still valid, so the same token can be sent after logout.
        Request settings = new Request.Builder().url(ApiManager.API_URL + "usermanagement/api/Users/v2/GetSettings")
                .header("Authorization", "Bearer " + RealmUtils.getInstance().getUserDetails().getToken()).build();
        FeedsActivity home = launch(FeedsActivity.class, null);
        // The rider logs out once the home screen has loaded.
        ScreenTestSupport.settleCalls();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menuLogout));
        idle();
        // Logging out starts the sign-in screen and finishes home.
        assertTrue(opened(home, SignInSignOutActivity.class));
        assertTrue(home.isFinishing());
        // Logging out clears the stored user details from Realm.
        assertNull(RealmUtils.getInstance().getUserDetails());
        // The server was told: the old token is refused.
        waitFor(() -> {
            // Try-with-resources closes each answer; the server learns of the logout
            // asynchronously, so a network error counts as "not yet" and polling goes on.
            try (Response answer = new OkHttpClient().newCall(settings).execute()) {
                return answer.code() == 401;
            } catch (IOException e) {
                return false;
            }
        });
    }
}
