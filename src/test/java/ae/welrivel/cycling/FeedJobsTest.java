/*
 * Drives FeedsActivity's feed pages under Robolectric against the test server held in the
 * inherited backend field. Each test first seeds data through the API service (posts, follows, a
 * club, a live upload) and then launches the screen. It finds the wanted feed fragment with
 * fragment() and checks the views it shows. Posts and follows are sent as whichever rider signed
 * in last, so the order of signIn and post calls decides whose ride appears in which feed. Several
 * tests stop the server or end the session, act, and then pop the page, so the failing call comes
 * back after its page has closed.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ae.welrivel.cycling.PostJobsTest.row;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.launch;
import static ae.welrivel.cycling.ScreenTestSupport.signIn;
import static ae.welrivel.cycling.ScreenTestSupport.started;
import static ae.welrivel.cycling.ScreenTestSupport.text;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import ae.welrivel.cycling.Activities.WorkOutDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.fragments.FeedClubFragment;
import ae.welrivel.cycling.fragments.FeedFollowingFragment;
import ae.welrivel.cycling.fragments.FeedYouFragment;
import ae.welrivel.cycling.fragments.FeedsExploreFragment;
import ae.welrivel.cycling.models.Requests.SendLocationRequest;
import ae.welrivel.cycling.models.Requests.UserFollowRequest;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.RealmUtils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The Explore feed (signed in and guest), My Circle, Clubs and You feeds, paging, and the live strip. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest extends ScreenTestBase {

    @Test
    public void exploreLoadsTheNextPageWhenScrolledToTheEnd() throws Exception {
        signIn(backend, "paula@example.org", "Paula", "Pages");
        // Twelve posts with %02d zero padding, so the titles run from Lap 01 to Lap 12 and compare
        // as exact texts.
        for (int i = 1; i <= 12; i++) {
            post(String.format("Lap %02d", i));
        }
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        View explore = fragment(feeds.getSupportFragmentManager(), FeedsExploreFragment.class).getView();
        // The newest post is sought first, so the list has loaded before any scrolling starts; Lap
        // 01, the oldest, is the one the scroll has to reach.
        row(feeds, "Lap 12");
        RecyclerView list = explore.findViewById(R.id.feedfollowRecycleview);
        ScreenTestSupport.scrollUntil(list, explore, "Lap 01");
    }

    @Test
    public void myCircleShowsTheRidersIFollowButNotOthers() throws Exception {
        String followed = signIn(backend, "fara@example.org", "Fara", "Followed");
        post("Followed ride");
        signIn(backend, "sten@example.org", "Sten", "Stranger");
        post("Stranger ride");
        // Mo signs in last, so the follow below and the feed launched after it belong to this
        // rider.
        String me = signIn(backend, "mo@example.org", "Mo", "Me");
        UserFollowRequest follow = new UserFollowRequest();
        follow.setSenderID(Integer.parseInt(me));
        follow.setReceiverId(Integer.parseInt(followed));
        // Status 0 is the same value that ask() in FollowJobsTest sends for a follow.
        follow.setStatus(0);
        ApiManager.getApi().getService().followUnFollow(follow).execute();

        FeedsActivity feeds = launch(FeedsActivity.class, null);
        // Explore lists every rider's post, so seeing the stranger's ride here shows that loading
        // has finished before My Circle is checked.
        row(feeds, "Stranger ride");
        View circle = fragment(feeds.getSupportFragmentManager(), FeedFollowingFragment.class).getView();
        waitFor(() -> text(circle, "Followed ride") != null);
        // The absence check follows the wait for the followed ride, so it runs on a loaded list
        // rather than an empty one.
        assertNull(text(circle, "Stranger ride"));
    }

    @Test
    public void theClubsFeedShowsTheRidesOfMyClubsMembers() throws Exception {
        String me = signIn(backend, "cleo@example.org", "Cleo", "Club");
        // The club is created by a raw OkHttp form post carrying the stored token as a bearer
        // header; close() releases the response, which is not read.
        new OkHttpClient().newCall(new Request.Builder().url(ApiManager.API_URL + "ClubChallenges/api/clubs/createclub")
                .header("Authorization", "Bearer " + RealmUtils.getInstance().getUserDetails().getToken())
                .post(new FormBody.Builder().add("Name", "Creek Riders").add("Privacy", "1").build()).build()).execute().close();
        // A manual activity for the signed-in rider, who is now a member of the new club; the
        // values are positional strings in the order the service method takes them.
        ApiManager.getApi().getService().uploadManualActivity(me, "Club tempo", "", DateUtils.getCurrentDate(), "3600",
                "30", "40", "30", "", "", "120", "true", "", "500").execute();

        FeedsActivity feeds = launch(FeedsActivity.class, null);
        View clubs = fragment(feeds.getSupportFragmentManager(), FeedClubFragment.class).getView();
        waitFor(() -> text(clubs, "Club tempo") != null);
        assertNotNull(text(clubs, "Creek Riders"));
        // The first tap on the arrow opens the club drop-down.
        clubs.findViewById(R.id.ivDropDown).performClick();
        assertTrue(clubs.findViewById(R.id.cvDropDown).isShown());
        // Opened again, the feed shows the first page in place of the cached one, not below it.
        View again = fragment(launch(FeedsActivity.class, null).getSupportFragmentManager(), FeedClubFragment.class).getView();
        waitFor(() -> text(again, "Creek Riders") != null);
        // Pending calls are settled before counting, so a late page cannot change the count after
        // the assertion.
        ScreenTestSupport.settleCalls();
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rvClubList)).getAdapter().getItemCount());

        // With the session ended elsewhere, a pull to refresh is refused, and its spinner stops.
        ApiManager.getApi().getService().logoutUser("").execute();
        SmoothRefreshLayout refresh = clubs.findViewById(R.id.smoothRefreshLayout);
        // A drag at x = 10 from y = 10 down to y = 1000, then released, on the first screen's
        // refresh layout.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 500},
                {MotionEvent.ACTION_MOVE, 1000}, {MotionEvent.ACTION_UP, 1000}}) {
            // MotionEvent.obtain takes down time, event time, action, x, y and meta state; both
            // times are 0 here.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 10, step[1], 0));
        }
        // Checked right after the release, so it shows that the gesture itself started the refresh
        // before the refused call returned.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void viewMoreOnTheProfileOpensTheRidersWholeFeed() throws Exception {
        signIn(backend, "yara@example.org", "Yara", "You");
        for (int i = 1; i <= 6; i++) {
            post(String.format("Loop %02d", i));
        }
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        // Page 1 of the home pager is the rider's own profile, which shows the newest ride with a
        // View More button.
        feeds.setViewPagerPosition(1);
        idle();
        waitFor(() -> text(feeds.getWindow().getDecorView(), "Loop 06") != null);
        feeds.findViewById(R.id.btViewMore).performClick();
        idle();
        waitFor(() -> {
            Fragment you = fragment(feeds.getSupportFragmentManager(), FeedYouFragment.class);
            return you != null && you.getView() != null && text(you.getView(), "Loop 06") != null;
        });
        // The rider opens the language screen over the feed and comes back: the feed's view is built anew.
        ScreenTestSupport.settleCalls();
        shadowOf(feeds).clickMenuItem(R.id.menuLanguage);
        idle();
        feeds.getSupportFragmentManager().popBackStackImmediate();
        // The fragment is looked up again because popping the language screen rebuilds its view;
        // the old view reference would be stale.
        waitFor(() -> text(fragment(feeds.getSupportFragmentManager(), FeedYouFragment.class).getView(), "Loop 06") != null);
        ScreenTestSupport.settleCalls();
        View you = fragment(feeds.getSupportFragmentManager(), FeedYouFragment.class).getView();
        // Another screen asks for a reload; the rider scrolls on before the first page comes back.
        Intent reload = new Intent(Constants.mBroadcastReloadYouFeedAction);
        // Each receiver registered for the reload action is called directly and synchronously,
        // instead of going through a sent broadcast.
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(reload)) {
            receiver.onReceive(feeds, reload);
        }
        RecyclerView list = you.findViewById(R.id.feed_you_recycler_view);
        // Scrolling right after the reload request makes the scroll race the reload's first page.
        list.scrollBy(0, 5000);
        // The reload pages through the feed once: the weekly header and six rides.
        ScreenTestSupport.scrollUntil(list, you, "Loop 01");
        ScreenTestSupport.settleCalls();
        // One weekly header plus six rides gives 7; rows added twice by the reload and the scroll
        // would push the count above that.
        assertEquals(7, list.getAdapter().getItemCount());

        // A like that fails after the rider has left the feed shows nothing on the closed page.
        View like = text(you, "Loop 01");
        // Walks up from the title text to the row that is a direct child of the list, where the
        // like view sits.
        while (like.getParent() != list) {
            like = (View) like.getParent();
        }
        // With the server down the like call fails; the pop just after it closes the page before
        // that failure is handled.
        backend.stop();
        like.findViewById(R.id.lvLikeView).findViewById(R.id.ibLike).performClick();
        feeds.getSupportFragmentManager().popBackStackImmediate();
        ScreenTestSupport.settleCalls();
        // The server is started again once the failed call has been settled.
        backend.start();
    }

    @Test
    public void aFinishedLiveRideInTheLiveStripOpensItsActivity() throws Exception {
        String rider = signIn(backend, "lulu@example.org", "Lulu", "Live");
        SendLocationRequest ride = new SendLocationRequest();
        ride.setUserId(Integer.parseInt(rider));
        ride.setLive(true);
        // First and last are both set, so a single upload both starts and finishes the live ride;
        // its coordinate list is empty.
        ride.setFirst(true);
        ride.setLast(true);
        ride.setActivityStartDate(DateUtils.getCurrentDate());
        ride.setActivityDistance(12.5);
        ride.setLocationCoordinateList(new ArrayList<>());
        ApiManager.getApi().getService().uploadLocationData(ride).execute();

        // A different rider watches, so the live ride belongs to someone else.
        signIn(backend, "vic@example.org", "Vic", "Viewer");
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        View explore = fragment(feeds.getSupportFragmentManager(), FeedsExploreFragment.class).getView();
        // The strip shows the rider's first and last name joined by a space.
        waitFor(() -> text(explore, "Lulu Live") != null);
        View strip = text(explore, "Lulu Live");
        ((View) strip.getParent()).findViewById(R.id.ivLiveProfil).performClick();
        waitFor(() -> started(feeds, WorkOutDetailActivity.class) != null);
        // The detail screen reads the tapped ride from its static feed field, so a non-null value
        // means the ride was handed over.
        assertNotNull(WorkOutDetailActivity.feed);
    }

    @Test
    public void aGuestBrowsesExploreButMustSignInToLike() throws Exception {
        signIn(backend, "gwen@example.org", "Gwen", "Public");
        post("Open road");
        // The local sign-in is cleared and the API client is reset, so the launch below runs as a
        // guest.
        RealmUtils.getInstance().logout();
        ApiManager.resetApi();
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        View likes = row(feeds, "Open road").findViewById(R.id.lvLikeView);
        likes.findViewById(R.id.ibLike).performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        // The count still shows the invitation text, so the guest's tap neither sent nor counted a
        // like.
        assertEquals(feeds.getString(R.string.txt_feeds_be_the_first_to_like),
                ((TextView) likes.findViewById(R.id.ctvCount)).getText().toString());
    }

    @Test
    public void exploreShowsAPostSavedElsewhereOnReturn() throws Exception {
        signIn(backend, "rex@example.org", "Rex", "Return");
        post("First ride");
        // Built directly rather than through launch() so the test can drive the lifecycle steps
        // itself.
        ActivityController<FeedsActivity> c = Robolectric.buildActivity(FeedsActivity.class).setup();
        FeedsActivity feeds = c.get();
        View explore = fragment(feeds.getSupportFragmentManager(), FeedsExploreFragment.class).getView();
        waitFor(() -> text(explore, "First ride") != null);
        // The screen is stopped before the second post, so that post can only show up through the
        // return path.
        c.pause().stop();
        post("Second ride");
        // Value 2 in the static flag is the one that FeedsActivityTest shows makes a resume send a
        // single reload broadcast.
        FeedsActivity.updateYouFeed = 2;
        c.restart().start().resume();
        waitFor(() -> text(explore, "Second ride") != null);
        // Destroyed at the end, so this screen's lifecycle is closed before the next test.
        c.pause().stop().destroy();
    }

    private static void post(String title) throws Exception {
        // Posts as the signed-in rider's id, with an empty string as the third text argument and
        // the current date.
        ApiManager.getApi().getService().addPostWithOutImage(RealmUtils.getInstance().getUserId(), title, "Words", "",
                DateUtils.getCurrentDate()).execute();
    }

    /** The first added fragment of the type, searched through nested fragment managers. */
    static Fragment fragment(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return f;
            }
            // Only added fragments have their child managers searched, and a fragment is checked
            // before its children, so a match higher up wins; null comes back when nothing
            // matches.
            Fragment inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
