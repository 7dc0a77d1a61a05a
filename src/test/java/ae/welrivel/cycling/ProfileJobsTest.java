/*
 * Robolectric tests of the rider's own profile tab on the home screen, run against the `backend`
 * fixture inherited from ScreenTestBase. Each test signs a rider in, seeds data by calling the API
 * service directly, opens the profile through ownProfile, and then polls with waitFor until the
 * views or the server's counts show the result. Sign-in must come before ownProfile, because
 * ownProfile only returns once the header shows the signed-in rider's full name. The goals and
 * media helpers return -1 when a call throws, so a waitFor that polls them keeps retrying instead
 * of failing.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ae.welrivel.cycling.ScreenTestSupport.confirm;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.launch;
import static ae.welrivel.cycling.ScreenTestSupport.signIn;
import static ae.welrivel.cycling.ScreenTestSupport.signInAgain;
import static ae.welrivel.cycling.ScreenTestSupport.started;
import static ae.welrivel.cycling.ScreenTestSupport.text;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;

import ae.welrivel.cycling.Activities.GalleryDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.fragments.ProfileFragmentNew;
import ae.welrivel.cycling.utils.DateUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/** The rider's own profile tab: header, feed tab, goals and statistics, gallery. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends ScreenTestBase {

    /**
     * The home screen on its profile tab, as the own-avatar tap opens it, once the header is filled;
     * returns the profile's view (the feed rows on the first tab use the same view ids).
     */
    static View ownProfile(String name) throws Exception {
        // A null intent starts the home screen as the launcher would; page 1 of its pager is the
        // profile.
        FeedsActivity home = launch(FeedsActivity.class, null);
        home.setViewPagerPosition(1);
        // A one-element array lets the polling lambda hand the found view back out.
        View[] profile = new View[1];
        // The fragment list is scanned again on each poll, because the profile fragment and its
        // view may not exist yet.
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof ProfileFragmentNew && f.getView() != null) {
                    profile[0] = f.getView();
                }
            }
            // Waiting for tvName to equal the name ensures the header has been filled from the
            // server, not just inflated.
            return profile[0] != null && name.equals(((TextView) profile[0].findViewById(R.id.tvName)).getText().toString());
        });
        return profile[0];
    }

    /** Switches the profile's inner tabs (0 feeds, 1 clubs, 2 goals, 3 gallery). */
    static void tab(View home, int position) {
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(position);
        // Idling lets the page switch settle before the caller looks up views on the new tab.
        idle();
    }

    /**
     * Uploads a finished activity straight through the API, dated now, with duration "3600" and
     * the same km string in three positions; an empty calories string is passed through as is.
     */
    static void ride(String userId, String title, String km, String calories) throws Exception {
        ApiManager.getApi().getService().uploadManualActivity(userId, title, "", DateUtils.apiFormat(new Date(), true),
                "3600", km, km, km, "", "", "", "true", "", calories).execute();
    }

    @Test
    public void theProfileShowsTheRidersTotalsAndOwnFeed() throws Exception {
        String me = signIn(backend, "header@example.org", "Adel", "Karam");
        // This 42 km ride is what the total-distance header and the feed row are expected to show.
        ride(me, "Morning loop", "42", "");
        View home = ownProfile("Adel Karam");
        waitFor(() -> ((TextView) home.findViewById(R.id.tvTotalDistace)).getText().toString().contains("42"));
        waitFor(() -> text(home.findViewById(R.id.viewpager), "Morning loop") != null);
    }

    @Test
    public void aWeeklyGoalIsSetAndOverallStatisticsAreShown() throws Exception {
        String me = signIn(backend, "goals@example.org", "Reem", "Jaber");
        // These 25 km and 1300 calories reappear below as the "25…" distance, the "1300 CAL" table
        // value and the tapped day's calories.
        ride(me, "Goal ride", "25", "1300");
        View home = ownProfile("Reem Jaber");
        tab(home, 2);
        waitFor(() -> text(home.findViewById(R.id.viewpager), home.getContext().getString(R.string.txt_goals_set_goal)) != null);
        // A goal the server never gets goes away again, with the retry message.
        backend.stop();
        setGoal(home);
        waitFor(() -> home.getContext().getString(R.string.txt_general_unxptderr_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewFlipper) home.findViewById(R.id.viewFlipper)).getDisplayedChild());
        backend.start();
        // So does one the server refuses: the session has ended.
        ShadowToast.reset();
        // Logging out on the server ends the session, so the next save is refused rather than lost
        // in transit.
        ApiManager.getApi().getService().logoutUser("").execute();
        setGoal(home);
        waitFor(() -> home.getContext().getString(R.string.txt_general_unxptderr_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewFlipper) home.findViewById(R.id.viewFlipper)).getDisplayedChild());
        // After signInAgain restores the session, the profile is reopened to get a fresh view for
        // the later steps.
        signInAgain("goals@example.org");
        View goals = ownProfile("Reem Jaber");
        tab(goals, 2);
        waitFor(() -> text(goals.findViewById(R.id.viewpager), goals.getContext().getString(R.string.txt_goals_set_goal)) != null);
        setGoal(goals);
        // Polls the server until exactly one weekly goal exists for the current week.
        waitFor(() -> goals(me) == 1);
        waitFor(() -> ((TextView) goals.findViewById(R.id.tvDistanceTable)).getText().toString().startsWith("25"));
        assertEquals("1300 CAL", ((TextView) goals.findViewById(R.id.tvCaloriesTable)).getText().toString());
        // A tap on the ride's day opens that day's figures.
        LineChart chart = goals.findViewById(R.id.barChart);
        waitFor(() -> rideDay(chart) != null);
        // Drawing onto a bitmap makes the chart compute its viewport, so the value-to-pixel
        // transform below gives real screen coordinates.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] point = {rideDay(chart).getX(), rideDay(chart).getY()};
        // The point array is converted in place from chart values to pixels.
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(point);
        // A DOWN and an UP at the same pixel make a tap on the ride's entry.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point[0], point[1], 0));
        idle();
        assertEquals("1300", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvCalories)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Reopened, the goal comes back from the server.
        View again = ownProfile("Reem Jaber");
        tab(again, 2);
        // "100.0 km" is the 100 km goal typed by setGoal, now loaded back from the server.
        waitFor(() -> text(again.findViewById(R.id.viewpager), "100.0 km") != null);
        // Goals left for the feed tab before their figures come show nothing on the closed tab.
        ViewPager tabs = ownProfile("Reem Jaber").findViewById(R.id.viewpager);
        tabs.setCurrentItem(2);
        tabs.setCurrentItem(0);
        // No assertion follows; the test only requires that the late answers for the closed goals
        // tab land without failing.
        ScreenTestSupport.settleCalls();
    }

    private static void setGoal(View home) {
        // Precondition: the goals tab must be showing its set-goal text, otherwise text returns
        // null and the click throws.
        text(home.findViewById(R.id.viewpager), home.getContext().getString(R.string.txt_goals_set_goal)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDistance)).setText("100");
        ((EditText) dialog.findViewById(R.id.etCalories)).setText("2000");
        ((EditText) dialog.findViewById(R.id.etTime)).setText("5");
        // The values are 100 km, 2000 calories and 5 for time; only the distance is checked later.
        dialog.findViewById(R.id.btGoalSave).performClick();
    }

    /** The chart's point that carries a day's rides, or null. */
    private static Entry rideDay(LineChart chart) {
        // Checking getData on each pass makes a chart with no data return null; only data set 0 is
        // searched.
        for (int i = 0; chart.getData() != null && i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
            if (chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getData() != null) {
                return chart.getData().getDataSetByIndex(0).getEntryForIndex(i);
            }
        }
        return null;
    }

    private static int goals(String me) {
        try {
            // Asks for the goals of the week containing today; a failed call or a null body falls
            // into the catch.
            return ApiManager.getApi().getService().getUserGoalsWeekly(me, DateUtils.apiFormat(new Date(), true))
                    .execute().body().getData().size();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void aPhotoIsAddedToTheGalleryAndDeleted() throws Exception {
        signIn(backend, "gallery@example.org", "Salma", "Tahir");
        View home = ownProfile("Salma Tahir");
        tab(home, 3);
        home.findViewById(R.id.tvAddPhoto).performClick();
        Activity screen = (Activity) home.getContext();
        // The add-photo tap starts a picker for a result; its intent is kept so the result can be
        // delivered to it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A 4x4 PNG in the cache directory serves as the picked photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ride.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView gallery = home.findViewById(R.id.rvGallery);
        // Both counts must be 1, so the row is bound and laid out before it is clicked.
        waitFor(() -> gallery.getAdapter().getItemCount() == 1 && gallery.getChildCount() == 1);

        gallery.getChildAt(0).performClick();
        // Robolectric only records the started intent, so the detail screen is built from it by
        // hand.
        Intent detail = started(screen, GalleryDetailActivity.class);
        assertNotNull(detail);
        Activity shown = launch(GalleryDetailActivity.class, detail);
        shown.findViewById(R.id.tvTrash).performClick();
        confirm();
        // The deletion is checked on the server, not in the list.
        waitFor(() -> media() == 0);

        // A second photo, deleted as the rider leaves the screen before the answer comes.
        home.findViewById(R.id.tvAddPhoto).performClick();
        // The same photo file is picked again for the second upload.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> media() == 1);
        // The detail screen is built straight from the server's first media item, because the
        // gallery row is not used this time.
        ActivityController<GalleryDetailActivity> left = Robolectric.buildActivity(GalleryDetailActivity.class,
                GalleryDetailActivity.createIntent(screen, true, ApiManager.getApi().getService().getMyMediaV2()
                        .execute().body().getMediaList().get(0))).setup();
        left.get().findViewById(R.id.tvTrash).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen is destroyed right after the positive button, before the delete answer
        // arrives; the server must still end up with no media.
        left.pause().stop().destroy();
        waitFor(() -> media() == 0);
    }

    private static int media() {
        try {
            // Counts the rider's media on the server; -1 on any failure lets the caller's waitFor
            // poll again.
            return ApiManager.getApi().getService().getMyMediaV2().execute().body().getMediaList().size();
        } catch (Exception e) {
            return -1;
        }
    }
}
