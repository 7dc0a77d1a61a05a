package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ae.welrivel.cycling.ScreenTestSupport.closeAll;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.launch;
import static ae.welrivel.cycling.ScreenTestSupport.signIn;
import static ae.welrivel.cycling.ScreenTestSupport.signInAgain;
import static ae.welrivel.cycling.ScreenTestSupport.type;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import ae.welrivel.cycling.Activities.ActivitySelectionActivity;
import ae.welrivel.cycling.Activities.LiveDetailActivity;
import ae.welrivel.cycling.Activities.TrackLeaderBoardActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity;
import ae.welrivel.cycling.DeviceActivity.DeviceCyclingSaveActivity;
import ae.welrivel.cycling.DeviceActivity.DeviceCyclingSensorConnectActivity;
import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import ae.welrivel.cycling.DeviceActivity.GPS.GpsServices;
import ae.welrivel.cycling.DeviceActivity.ManualActivity;
import ae.welrivel.cycling.models.Response.FeedsResponse;
import ae.welrivel.cycling.utils.RealmUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Choosing how to record, a GPS ride through GpsServices, saving it (and the
 * track leaderboard it lands on), a manual workout, the sensors screen, and a live ride that
 * another rider watches and asks to join.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TrackJobsTest.DeviceGeocoder.class, RideJobsTest.DeviceLocationManager.class})
public class RideJobsTest extends ScreenTestBase {

    /**
     * The device's location service: as on a phone, the old GPS status listener is refused only to
     * apps that target SDK 31 or later (Robolectric refuses it to all on SDK 31 and later).
     */
    @Implements(LocationManager.class)
    public static class DeviceLocationManager extends ShadowLocationManager {
        @Implementation
        @Override
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > 30) {
                throw new UnsupportedOperationException("GpsStatus APIs not supported, please use GnssStatus APIs instead");
            }
            return true;
        }

        @Implementation
        @Override
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        }
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !screen.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertTrue("not started: " + screen.getSimpleName(), intent != null);
        T shown = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return shown;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** The record entry of the home menu, then "device": the recording screen, not yet started. */
    private static DeviceCyclingActivity openRecording() {
        ActivitySelectionActivity selection = openSelection();
        selection.findViewById(R.id.llDevice).performClick();
        return next(selection, DeviceCyclingActivity.class);
    }

    /** The record entry of the home menu; the home screen is closed again behind it. */
    private static ActivitySelectionActivity openSelection() {
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        shadowOf(feeds).clickMenuItem(R.id.menuRecord);
        ActivitySelectionActivity selection = next(feeds, ActivitySelectionActivity.class);
        closeAll();
        return selection;
    }

    /** The GPS service the screen started, as the system runs it. */
    private static ServiceController<GpsServices> gpsService(Activity recording) {
        Intent started = shadowOf(recording).getNextStartedService();
        assertEquals(GpsServices.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(GpsServices.class, started).create().startCommand(0, 1);
    }

    /** GPS fixes every 100 m northwards from the given point, as the receiver reports them. */
    private static void ride(double lat, double lng, int fixes) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int k = 0; k < fixes; k++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat + k * 0.0009);
            fix.setLongitude(lng);
            fix.setAccuracy(5);
            fix.setSpeed(6);
            fix.setAltitude(10 + k);
            // A fix every two seconds; the screens asked for one at most every 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            idle();
        }
    }

    /** The title of the newest item in the rider's own feed, as the You feed loads it. */
    private static String latestOwnTitle() throws Exception {
        FeedsResponse mine = ApiManager.getApi().getService().getMyFeedsV2(5, null).execute().body();
        return mine.getFeeds().getFeeds().get(0).getData().getTitle();
    }

    /** A ride recorded by GPS (not live) with the given fixes from the harbour, stopped: its save screen. */
    private static DeviceCyclingSaveActivity recordAndStop(int fixes) throws Exception {
        TrackJobsTest.grantLocation(25.2048, 55.2708);
        DeviceCyclingActivity recording = openRecording();
        recording.findViewById(R.id.ivStartActivity).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        ServiceController<GpsServices> gps = gpsService(recording);
        // Standing at the start, the rider pauses: the stopped time, in whole seconds, ends there.
        Location still = new Location(LocationManager.GPS_PROVIDER);
        still.setSpeed(0);
        gps.get().onLocationChanged(still);
        recording.findViewById(R.id.ivResumeActivity).performClick();
        gps.destroy();
        Thread.sleep(2000);
        recording.findViewById(R.id.ivResumeActivity).performClick();
        gps = gpsService(recording);
        ride(25.2048, 55.2708, fixes);
        Thread.sleep(1000);
        idle();
        // Tracking runs in the foreground, and its notification goes with the service.
        assertEquals(2018, shadowOf(gps.get()).getLastForegroundNotificationId());
        recording.findViewById(R.id.ivStopActivity).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        gps.destroy();
        assertEquals(0, shadowOf((NotificationManager) recording.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(1, new JSONObject(android.preference.PreferenceManager.getDefaultSharedPreferences(recording)
                .getString("data", "")).getLong("timeStopped"));
        return next(recording, DeviceCyclingSaveActivity.class);
    }

    @Test
    public void aGpsRideIsRecordedSavedAndRanksOnTheTrackItPassed() throws Exception {
        signIn(backend, "gps.rider@example.org", "Gps", "Rider");
        DeviceCyclingSaveActivity save = recordAndStop(6);
        // Five steps of almost 100 m each.
        assertTrue(((TextView) save.findViewById(R.id.tvRideDistance)).getText().toString().startsWith("49"));
        type(save, R.id.etTitle, "Harbour morning");
        save.findViewById(R.id.btnSaveActivity).performClick();
        waitFor(save::isFinishing);
        assertEquals(2, FeedsActivity.updateYouFeed);

        assertEquals("Harbour morning", latestOwnTitle());

        // The ride passed the start of track 1, so the rider leads its leaderboard.
        Intent board = new Intent(RuntimeEnvironment.getApplication(), TrackLeaderBoardActivity.class).putExtra("TRACK_ID", "1");
        TrackLeaderBoardActivity leaderBoard = Robolectric.buildActivity(TrackLeaderBoardActivity.class, board).setup().get();
        RecyclerView rows = leaderBoard.findViewById(R.id.rvLeaderBoardDistance);
        // The list shows Paginate's loading row until the leaderboard arrives.
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tvName) != null);
        assertEquals("Gps Rider", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void aRideSavedOfflineIsUploadedWhenTheNetworkIsBack() throws Exception {
        signIn(backend, "offline.rider@example.org", "Offline", "Rider");
        DeviceCyclingSaveActivity save = recordAndStop(4);
        type(save, R.id.etTitle, "Tunnel ride");
        ConnectivityManager network = (ConnectivityManager) save.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        save.findViewById(R.id.btnSaveActivity).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(save.isFinishing());
        assertEquals(1, RealmUtils.getInstance().getOfflineActivities().size());

        // The network is back: the system tells the app, which sends the ride and its points.
        FeedsActivity.updateYouFeed = 0;
        shadowOf(network).setActiveNetworkInfo(online);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> RealmUtils.getInstance().getFirstOfflineActivity() == null);
        assertEquals("Tunnel ride", latestOwnTitle());
        assertEquals(2, FeedsActivity.updateYouFeed);
    }

    @Test
    public void stoppingWithoutMovementOffersDiscardAndTheSensorSearchFindsNoPlugin() throws Exception {
        signIn(backend, "still.rider@example.org", "Still", "Rider");
        TrackJobsTest.grantLocation(25.2048, 55.2708);
        DeviceCyclingActivity recording = openRecording();
        recording.findViewById(R.id.ivStartActivity).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        recording.findViewById(R.id.ivStopActivity).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(recording.isFinishing());

        DeviceCyclingActivity again = openRecording();
        shadowOf(again).clickMenuItem(R.id.action_settings);
        DeviceCyclingSensorConnectActivity sensors = next(again, DeviceCyclingSensorConnectActivity.class);
        sensors.findViewById(R.id.tvStartSearch).performClick();
        idle();
        assertFalse(sensors.findViewById(R.id.tvStartSearch).isEnabled());
        assertEquals(0, ((RecyclerView) sensors.findViewById(R.id.rvAntDevice)).getChildCount());
    }

    @Test
    public void aManualWorkoutIsPosted() throws Exception {
        signIn(backend, "manual.rider@example.org", "Manual", "Rider");
        ActivitySelectionActivity selection = openSelection();
        selection.findViewById(R.id.llManualRecording).performClick();
        ManualActivity manual = next(selection, ManualActivity.class);
        type(manual, R.id.etManualTitile, "Indoor hour");
        type(manual, R.id.etManualTime, ".");
        type(manual, R.id.etManualDistance, "30");
        manual.findViewById(R.id.datePickView).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        manual.findViewById(R.id.tpvTime).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // A duration that is no number is refused on the form.
        shadowOf(manual).clickMenuItem(R.id.action_post);
        assertTrue(((TextView) manual.findViewById(R.id.etManualTime)).getError() != null && !manual.isFinishing());
        type(manual, R.id.etManualTime, "1.5");
        shadowOf(manual).clickMenuItem(R.id.action_post);
        waitFor(manual::isFinishing);

        assertEquals("Indoor hour", latestOwnTitle());
    }

    @Test
    public void aLiveRideIsWatchedAndTheJoinRequestAccepted() throws Exception {
        String riderId = signIn(backend, "live.rider@example.org", "Live", "Rider");
        ApiManager.getApi().getService().setJoinMeStatus(1).execute();
        signInAgain("live.rider@example.org");
        TrackJobsTest.grantLocation(25.30, 55.30);
        DeviceCyclingActivity recording = openRecording();
        recording.findViewById(R.id.ivStartActivity).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, recording.findViewById(R.id.toolbarTitle).getVisibility());
        ServiceController<GpsServices> gps = gpsService(recording);
        ride(25.30, 55.30, 3);
        // Three fixes in quick succession: the third point sends the first three up, and the next
        // two come while those are still on their way.
        for (int k = 3; k < 6; k++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(25.30 + k * 0.0009);
            fix.setLongitude(55.30);
            fix.setAccuracy(5);
            gps.get().onLocationChanged(fix);
        }
        // The first fix only sets the start; the next three points go up at once and the server's activity id comes back.
        waitFor(() -> !android.preference.PreferenceManager.getDefaultSharedPreferences(recording)
                .getString("ACTIVITY_ID", "").isEmpty());

        signIn(backend, "joiner@example.org", "Join", "Er");
        Intent watch = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class)
                .putExtra("tag_live_activity_user_id", Integer.parseInt(riderId))
                .putExtra("tag_live_activity_user_name", "Live Rider")
                .putExtra("tag_live_activity_user_pic", "");
        LiveDetailActivity live = Robolectric.buildActivity(LiveDetailActivity.class, watch).setup().get();
        TextView join = live.findViewById(R.id.btJoinMe);
        waitFor(() -> join.isEnabled() && live.getString(R.string.txt_live_join_me).contentEquals(join.getText()));
        join.performClick();
        waitFor(() -> live.getString(R.string.txt_live_pending).contentEquals(join.getText()));

        signInAgain("live.rider@example.org");
        shadowOf(recording).clickMenuItem(R.id.action_join_requests);
        idle();
        DialogFragment requests = (DialogFragment) recording.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        RecyclerView list = requests.getDialog().findViewById(R.id.rvJoinMeList);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Join Er", ((TextView) list.getChildAt(1).findViewById(R.id.tvUserName)).getText().toString());
        list.getChildAt(1).findViewById(R.id.btnAccept).performClick();
        waitFor(() -> list.getChildCount() == 2
                && live.getString(R.string.txt_live_accepted).contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tvSectionTitle)).getText()));
        requests.dismiss();
        // With the device's location switched off the requests still open, with no distance.
        ShadowLocationManager location = shadowOf((LocationManager) recording.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(recording).clickMenuItem(R.id.action_join_requests);
        idle();
        DialogFragment unlocated = (DialogFragment) recording.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        RecyclerView rows = unlocated.getDialog().findViewById(R.id.rvJoinMeList);
        waitFor(() -> rows.getChildCount() == 2);
        assertFalse(rows.getChildAt(1).findViewById(R.id.tvDistance).isShown());
        unlocated.dismiss();
        location.setLocationEnabled(true);
        // Closed before its list request fails, the requests dialog shows nothing.
        backend.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(recording).clickMenuItem(R.id.action_join_requests);
        recording.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) recording.getSupportFragmentManager().findFragmentByTag("dialog_fragment")).dismiss();
        recording.getSupportFragmentManager().executePendingTransactions();
        ScreenTestSupport.settleCalls();
        backend.start();

        // Stop and save the live ride with a photo: the last points, then the multipart basic info.
        recording.findViewById(R.id.ivStopActivity).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        gps.destroy();
        DeviceCyclingSaveActivity save = next(recording, DeviceCyclingSaveActivity.class);
        type(save, R.id.etTitle, "Evening live loop");
        ((RecyclerView) save.findViewById(R.id.rvAddImage)).getChildAt(0).findViewById(R.id.ivRidePhoto).performClick();
        Intent picker = shadowOf(save).getNextStartedActivity();
        File photo = new File(save.getCacheDir(), "live.png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(save).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        save.findViewById(R.id.btnSaveActivity).performClick();
        waitFor(save::isFinishing);
        assertEquals("Evening live loop", latestOwnTitle());
        // The points that came while the first ones went up joined the same ride, none lost.
        FeedsResponse mine = ApiManager.getApi().getService().getMyFeedsV2(5, null).execute().body();
        assertEquals(1, mine.getFeeds().getFeeds().size());
        ArrayList<Coordinates> route = ApiManager.getApi().getService().getActivityDetailsLocation(
                mine.getFeeds().getFeeds().get(0).getData().getActivityId()).execute().body().getData().getLocation().get(0);
        assertEquals(25.30 + 4 * 0.0009, route.get(route.size() - 2).getLatitude(), 1e-9);
    }

    @Test
    public void theJoinButtonShowsItsStateWhilePermissionsAreAsked() throws Exception {
        String riderId = signIn(backend, "asked.rider@example.org", "Asked", "Rider");
        ApiManager.getApi().getService().setJoinMeStatus(1).execute();
        signIn(backend, "asked.viewer@example.org", "Asked", "Viewer");
        Intent watch = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class)
                .putExtra("tag_live_activity_user_id", Integer.parseInt(riderId))
                .putExtra("tag_live_activity_user_name", "Asked Rider")
                .putExtra("tag_live_activity_user_pic", "");
        // No permission is granted: the screen asks for them and the join state still arrives.
        LiveDetailActivity live = Robolectric.buildActivity(LiveDetailActivity.class, watch).setup().get();
        TextView join = live.findViewById(R.id.btJoinMe);
        waitFor(() -> live.getString(R.string.txt_live_join_me).contentEquals(join.getText()));
        // Location alone is enough to watch: the camera plays no part in it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        assertNull(shadowOf(Robolectric.buildActivity(LiveDetailActivity.class, watch).setup().get()).getLastRequestedPermission());
    }
}
