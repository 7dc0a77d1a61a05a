/*
 * Exercises the tracks tab of FeedsActivity and the screens it opens, with Robolectric shadows
 * answering for device services. DeviceGeocoder answers every reverse-geocoding lookup with one
 * Dubai address, grantLocation grants permissions and sets a GPS fix, and closeScreens runs after
 * every test. Tests reach the tab by paging the ViewPager one page at a time, read track names
 * from the rows on screen, and follow the fragments pushed under the tag "fragment" and the
 * activities started from feeds. The three tests cover a signed-in rider with location, the
 * feedback form with a picked image, and a signed-out user with location denied.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static ae.welrivel.cycling.ScreenTestSupport.closeAll;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.launch;
import static ae.welrivel.cycling.ScreenTestSupport.settleCalls;
import static ae.welrivel.cycling.ScreenTestSupport.signIn;
import static ae.welrivel.cycling.ScreenTestSupport.type;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import ae.welrivel.cycling.Activities.Track360VideoActivity;
import ae.welrivel.cycling.Activities.TrackDetailAddFeedBackActivity;
import ae.welrivel.cycling.Activities.TrackMapDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.fragments.CycleTrackFragment;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** The tracks tab (a ride on a track is in RideJobsTest): search, detail, route map, 360 video, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrackJobsTest.DeviceGeocoder.class)
public class TrackJobsTest extends ScreenTestBase {

    /** The device's geocoding service: every position lies in one town. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Because this shadows getFromLocation, any Geocoder the app creates gets this answer
         * without a lookup; maxResults is ignored, so callers always get exactly one address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The address keeps the coordinates that were asked for and the default locale; only
            // the town is fixed.
            Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality("Dubai");
            // The list from List.of cannot be changed, so it is copied into an ArrayList, and a
            // caller that edits the result does not throw.
            return new ArrayList<>(List.of(address));
        }
    }

    @After
    public void closeScreens() {
        // JUnit runs this after every test whether or not it passed, so screens opened through
        // ScreenTestSupport are closed before the next test.
        closeAll();
    }

    /**
     * Grants all five permissions that the tracks and feedback screens use, including camera and
     * storage, and sets a last known GPS fix; a test that wants one of them refused denies it
     * afterwards, as the first test does with the camera.
     */
    static void grantLocation(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is turned on, and the fix is stamped with the current time so it is
        // recent when the test runs.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Joins the name of each row currently laid out, each followed by ';'; two rows give "Harbour
     * Loop;Desert Ridge;", so a comparison checks both order and count.
     */
    private static String rowNames(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tvTrackName)).getText()).append(';');
        }
        return names.toString();
    }

    /** Swipes over to the tracks tab as a rider does, one page at a time; returns the tab's view. */
    private static View showTracksTab(FeedsActivity feeds) {
        // Pages 1, 2 and 3 are selected in turn, with idle() after each, as successive swipes
        // would.
        ViewPager pager = feeds.findViewById(R.id.vpHome);
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page);
            idle();
        }
        // The tab is found by its type among the activity's fragments, not by position; if it was
        // never added the test fails with "no tracks tab".
        for (Fragment tab : feeds.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CycleTrackFragment) {
                return tab.getView();
            }
        }
        throw new AssertionError("no tracks tab");
    }

    private static Fragment pushed(FeedsActivity feeds) {
        // Search and detail screens are pushed with this tag; the tests read each one through this
        // lookup right after pushing it.
        return feeds.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    @Test
    public void nearbyTracksSearchDetailMapAnd360Video() throws Exception {
        // Signs a rider in through ScreenTestSupport, then grants location at a point in Dubai.
        signIn(backend, "track.rider@example.org", "Track", "Rider");
        grantLocation(25.20, 55.27);
        // The camera, which the tracks and their map do not use, is declined.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        View tracks = showTracksTab(feeds);
        RecyclerView list = tracks.findViewById(R.id.rvCycleTrack);
        // Rows appear only when the nearby request answers, so the list is polled until it has a
        // child.
        waitFor(() -> list.getChildCount() > 0);
        // Public tab: only the type-1 track, from the nearby request.
        assertEquals("Harbour Loop;", rowNames(list));
        // With a location, the heading shows the nearest-tracks text; the guest test expects the
        // all-tracks text instead.
        assertEquals(feeds.getString(R.string.txt_track_nearest_tracks),
                ((TextView) tracks.findViewById(R.id.tvNearTracks)).getText().toString());

        // Race tab.
        TabLayout tabs = tracks.findViewById(R.id.tabs);
        // The same RecyclerView is used for both tabs; selecting tab 1 fills it with the race
        // track, so list is read again after idle().
        tabs.getTabAt(1).select();
        idle();
        assertEquals("Desert Ridge;", rowNames(list));

        // Search filters every loaded track by name.
        tracks.findViewById(R.id.tvSearch).performClick();
        idle();
        View search = pushed(feeds).getView();
        // The search page starts with every loaded track, public and race, in that order.
        assertEquals("Harbour Loop;Desert Ridge;", rowNames(search.findViewById(R.id.rvCycleTrack)));
        ((TextView) search.findViewById(R.id.etSearch)).setText("harb");
        idle();
        // The query "harb" is lower case yet still finds Harbour Loop, so the filter ignores case.
        assertEquals("Harbour Loop;", rowNames(search.findViewById(R.id.rvCycleTrack)));

        // Tap the result: the detail loads from the backend.
        ((RecyclerView) search.findViewById(R.id.rvCycleTrack)).getChildAt(0).findViewById(R.id.rlView).performClick();
        idle();
        // Tapping the row pushes the detail, which is now the fragment under the tag.
        View detail = pushed(feeds).getView();
        // The name is only filled once the detail request answers, so the test polls, using
        // contentEquals to compare with the CharSequence as it is.
        waitFor(() -> "Harbour Loop".contentEquals(((TextView) detail.findViewById(R.id.tvTrackName)).getText()));
        assertEquals("Beginner", ((TextView) detail.findViewById(R.id.tvTrackLevel)).getText().toString());
        // The contact row's call dialog offers the track's own number.
        detail.findViewById(R.id.llContact).performClick();
        // The call dialog's message must be the phone number from this track's data.
        assertEquals("+000 000 0001", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The route map.
        detail.findViewById(R.id.ivMapImage).performClick();
        Intent mapIntent = shadowOf(feeds).getNextStartedActivity();
        assertEquals(TrackMapDetailActivity.class.getName(), mapIntent.getComponent().getClassName());
        TrackMapDetailActivity map = Robolectric.buildActivity(TrackMapDetailActivity.class, mapIntent).setup().get();
        // The map screen asked for no permission, because location was already granted.
        assertNull(shadowOf(map).getLastRequestedPermission());
        AtomicReference<GoogleMap> googleMap = new AtomicReference<>();
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap::set);
        // getMapAsync hands over the GoogleMap through a callback, so the map is kept in an
        // AtomicReference and polled until it has a camera position.
        waitFor(() -> googleMap.get() != null && googleMap.get().getCameraPosition() != null);

        // The 360 video gets the track's video URL.
        detail.findViewById(R.id.ib360).performClick();
        assertEquals(Track360VideoActivity.class.getName(), shadowOf(feeds).getNextStartedActivity().getComponent().getClassName());
        // The 360 screen takes its URL from the static field videoUrl, which the click has filled,
        // so the field is checked and the activity is built without an intent.
        assertNotNull(Track360VideoActivity.videoUrl);
        Robolectric.buildActivity(Track360VideoActivity.class).setup();

        // A track the server no longer has: the detail says so instead of crashing.
        NavigationUtils.showCycleTrackDetail(feeds.getSupportFragmentManager(), "99");
        // The id "99" is not on the server; the test waits for that exact retry text in the latest
        // toast.
        waitFor(() -> feeds.getString(R.string.txt_general_unxptderr_retry).equals(ShadowToast.getTextOfLatestToast()));
        // Its info row and 360 button then have no track to show.
        pushed(feeds).getView().findViewById(R.id.llInfo).performClick();
        // Both taps run with no track loaded; they only need to complete without throwing.
        pushed(feeds).getView().findViewById(R.id.ib360).performClick();
        // A detail left before its track comes shows nothing on the closed page.
        NavigationUtils.showCycleTrackDetail(feeds.getSupportFragmentManager(), "1");
        // executePendingTransactions adds the detail for track 1 at once, popBackStackImmediate
        // removes it before its request answers, and settleCalls then delivers the late answer to
        // a page that is gone.
        feeds.getSupportFragmentManager().executePendingTransactions();
        feeds.getSupportFragmentManager().popBackStackImmediate();
        settleCalls();
    }

    @Test
    public void feedbackWithAPhotoIsSentAndTheFormCloses() throws Exception {
        signIn(backend, "feedback.rider@example.org", "Feed", "Back");
        grantLocation(25.20, 55.27);
        // The form learns which track it is for from the TRACK_ID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackDetailAddFeedBackActivity.class)
                .putExtra("TRACK_ID", "1");
        TrackDetailAddFeedBackActivity form = Robolectric.buildActivity(TrackDetailAddFeedBackActivity.class, intent).setup().get();
        type(form, R.id.tvFeedBack, "Great loop, but the second bridge is slippery.");
        form.findViewById(R.id.ivAddPhoto).performClick();
        // Tapping add photo starts a picker; the test answers that same intent with a file URI, as
        // a gallery would.
        Intent picker = shadowOf(form).getNextStartedActivity();
        File photo = new File(form.getCacheDir(), "bridge.png");
        // A few bytes are written to a cache file, so the returned URI points at a file that
        // exists.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        shadowOf(form).clickMenuItem(R.id.action_send);
        // Sending is a menu action; the test waits for the form to finish and then checks the
        // toast that confirms the feedback was sent.
        waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.txt_feedback_submitted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestsFallBackToAllTracksWithoutLocation() throws Exception {
        RealmUtils.getInstance().logout();
        ApiManager.resetApi();
        // With no user, a fresh API client and both location permissions and the camera denied,
        // the tab has no position to send.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        View tracks = showTracksTab(feeds);
        RecyclerView list = tracks.findViewById(R.id.rvCycleTrack);
        waitFor(() -> list.getChildCount() > 0);
        // Without a location, the heading changes to the all-tracks text.
        assertEquals(feeds.getString(R.string.txt_track_all_tracks),
                ((TextView) tracks.findViewById(R.id.tvNearTracks)).getText().toString());
        assertEquals("Harbour Loop;", rowNames(list));
        // With no location there is no distance to tell.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvTrackAwayDistance).getVisibility());
        // The phone turns while the tab's tracks load: the closed tab drops its answer.
        ActivityController<FeedsActivity> turning = Robolectric.buildActivity(FeedsActivity.class).setup();
        ((ViewPager) turning.get().findViewById(R.id.vpHome)).setCurrentItem(3);
        // Moving to page 3 starts the tab's load, and recreate destroys that instance before the
        // answer arrives; settleCalls then delivers the answer to the destroyed tab.
        turning.recreate();
        settleCalls();
        // This controller is outside closeAll's screens, so it is paused, stopped and destroyed
        // here.
        turning.pause().stop().destroy();
    }
}
