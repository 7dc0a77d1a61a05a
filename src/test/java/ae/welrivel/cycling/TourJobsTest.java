/*
 * Walks the tour section from the feeds banner through UaeTourActivity to its list, detail,
 * gallery and web screens, and checks the counts and texts the backend serves. next() follows a
 * click by building the activity from the intent that was started, so the screen gets its extras
 * as it would on a device. items() reads a RecyclerView's adapter size and gives 0 when there is
 * no adapter. Every test starts with openTourFromTheBanner, which waits until the tour's stages
 * have loaded before any tap.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import ae.welrivel.cycling.UaeTour.Activities.AllRidersActivity;
import ae.welrivel.cycling.UaeTour.Activities.ImageViewActivity;
import ae.welrivel.cycling.UaeTour.Activities.JersyListActivity;
import ae.welrivel.cycling.UaeTour.Activities.OverAllStatndingListActivity;
import ae.welrivel.cycling.UaeTour.Activities.RiderDetailActivity;
import ae.welrivel.cycling.UaeTour.Activities.StageDetailActivity;
import ae.welrivel.cycling.UaeTour.Activities.TeamListActivity;
import ae.welrivel.cycling.UaeTour.Activities.UaeTourActivity;
import ae.welrivel.cycling.UaeTour.Activities.UaeTourGalleryActivity;
import ae.welrivel.cycling.UaeTour.Activities.UaeTourStageListActivity;
import ae.welrivel.cycling.UaeTour.Activities.UaeTourWebView;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tour banner, tour home, stages, standings, riders, teams, jerseys, gallery, web. */
@RunWith(RobolectricTestRunner.class)
public class TourJobsTest extends ScreenTestBase {

    /** The screen the activity started last, built and shown. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next started intent from Robolectric's queue and removes it; if nothing was
        // started it is null, and getComponent() then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the class first, so a click that opened a different screen fails before anything
        // is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible; idle() runs before
        // the screen is returned.
        T shown = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return shown;
    }

    private static int items(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // A list whose adapter isn't set yet counts as empty, so waitFor conditions can poll it
        // before any data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static UaeTourActivity openTourFromTheBanner() throws Exception {
        // Logging out and resetting the API client mean the feeds screen loads with no signed-in
        // user and a fresh client.
        RealmUtils.getInstance().logout();
        ApiManager.resetApi();
        FeedsActivity feeds = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        View banner = feeds.findViewById(R.id.ivUAEtOurImage);
        // The banner is clicked only once the feeds screen has made it visible.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        UaeTourActivity tour = next(feeds, UaeTourActivity.class);
        // Waiting for stage rows means the tour data has arrived before callers read any field of
        // the tour home.
        waitFor(() -> items(tour, R.id.rvStages) > 0);
        return tour;
    }

    @Test
    public void bannerOpensTheTourHomeWithItsTeamsJerseysAndWebsite() throws Exception {
        UaeTourActivity tour = openTourFromTheBanner();
        // Each expected value, here the description and two teams and two top riders, comes from
        // the data the backend serves.
        assertEquals("Sample Stage Race", ((TextView) tour.findViewById(R.id.tvDescriptionText)).getText().toString());
        assertEquals(2, items(tour, R.id.rvTeams));
        assertEquals(2, items(tour, R.id.rvTopRiders));
        assertEquals(View.VISIBLE, tour.findViewById(R.id.btnStandings).getVisibility());

        // Several sections reuse the id btnSeeAll, so each button is found inside its own
        // section's view first.
        tour.findViewById(R.id.itemTeams).findViewById(R.id.btnSeeAll).performClick();
        assertEquals(2, items(next(tour, TeamListActivity.class), R.id.rvTeamList));

        tour.findViewById(R.id.itemJersey).findViewById(R.id.btnSeeAll).performClick();
        // Turning the device rebuilds the list with the same jerseys.
        JersyListActivity jerseys = Robolectric.buildActivity(JersyListActivity.class,
                shadowOf(tour).getNextStartedActivity()).setup().recreate().get();
        // recreate() destroys the activity and builds it again, as a rotation does; get() and the
        // assertions below use the rebuilt instance.
        idle();
        RecyclerView jerseyList = jerseys.findViewById(R.id.rvJersy);
        assertEquals(2, items(jerseys, R.id.rvJersy));
        // The first row is expected to open the image screen for that jersey, which shows the
        // jersey's name.
        jerseyList.getChildAt(0).performClick();
        ImageViewActivity jersey = next(jerseys, ImageViewActivity.class);
        assertEquals("Red Jersey", ((TextView) jersey.findViewById(R.id.tvJerseyName)).getText().toString());

        // The web icon's intent is checked by class first, then the activity is built from that
        // same intent so that it loads the page it was given.
        tour.findViewById(R.id.ivWeb).performClick();
        Intent page = shadowOf(tour).getNextStartedActivity();
        assertEquals(UaeTourWebView.class.getName(), page.getComponent().getClassName());
        // Turning the device rebuilds the screen, which loads the same page again.
        UaeTourWebView web = Robolectric.buildActivity(UaeTourWebView.class, page).setup().recreate().get();
        // The shadow keeps the last URL given to the WebView, so this shows the page was loaded
        // after recreate.
        assertEquals("https://tour.example/", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void stagesStageDetailAndOverallStandings() throws Exception {
        UaeTourActivity tour = openTourFromTheBanner();
        tour.findViewById(R.id.itemStages).findViewById(R.id.btnSeeAll).performClick();
        UaeTourStageListActivity stages = next(tour, UaeTourStageListActivity.class);
        RecyclerView stageList = stages.findViewById(R.id.rvStages);
        // getAdapter() is called directly here, so a list without an adapter fails with an
        // exception instead of counting as zero.
        assertEquals(2, stageList.getAdapter().getItemCount());
        // getChildAt(1) is the second laid-out row; the expected title belongs to the second
        // stage.
        stageList.getChildAt(1).performClick();
        StageDetailActivity stage = next(stages, StageDetailActivity.class);
        assertEquals("Mountain Stage", ((TextView) stage.findViewById(R.id.tvstageHead)).getText().toString());

        tour.findViewById(R.id.btnStandings).performClick();
        OverAllStatndingListActivity standings = next(tour, OverAllStatndingListActivity.class);
        // The standings screen also uses the id rvTeamList; any row counts as loaded.
        assertTrue(items(standings, R.id.rvTeamList) > 0);
    }

    @Test
    public void ridersRiderProfileAndGallery() throws Exception {
        UaeTourActivity tour = openTourFromTheBanner();
        tour.findViewById(R.id.itemTopRiders).findViewById(R.id.btnSeeAll).performClick();
        AllRidersActivity riders = next(tour, AllRidersActivity.class);
        // Riders load after the screen opens, so the test waits for exactly two rows before
        // tapping the second one.
        waitFor(() -> items(riders, R.id.rvJersy) == 2);
        ((RecyclerView) riders.findViewById(R.id.rvJersy)).getChildAt(1).performClick();
        Intent open = shadowOf(riders).getNextStartedActivity();
        assertEquals(RiderDetailActivity.class.getName(), open.getComponent().getClassName());
        // Turning the device rebuilds the profile of the same rider.
        RiderDetailActivity rider = Robolectric.buildActivity(RiderDetailActivity.class, open).setup().recreate().get();
        // After recreate the profile must still show the rider that was tapped, the second one,
        // and list some details.
        assertEquals("Rider Two", ((TextView) rider.findViewById(R.id.tvRiderName)).getText().toString());
        assertTrue(items(rider, R.id.rvRiderDetail) > 0);

        tour.findViewById(R.id.itemGallery).findViewById(R.id.btnSeeAll).performClick();
        UaeTourGalleryActivity gallery = next(tour, UaeTourGalleryActivity.class);
        // The gallery loads asynchronously; the test is done once it lists two items.
        waitFor(() -> items(gallery, R.id.rvTourGallery) == 2);
    }
}
