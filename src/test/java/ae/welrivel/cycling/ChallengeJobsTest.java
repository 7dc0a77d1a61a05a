/*
 * Walks challenges through the screens using several accounts. A static helper closes every open
 * screen and then signs one account in, and clubs come from the ClubJobsTest helpers. Challenges
 * are made either through the creation form or by posting straight to the challenge URL with the
 * current token. Each test opens FeedsActivity pages, waits for rows by their text, presses join
 * or delete buttons, and checks toasts, rows and detail views. The backend field is shared, so the
 * test that stops it starts it again and assigns it before returning.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ae.welrivel.cycling.ClubJobsTest.clubMenu;
import static ae.welrivel.cycling.ClubJobsTest.clubsTab;
import static ae.welrivel.cycling.ClubJobsTest.createClub;
import static ae.welrivel.cycling.ClubJobsTest.openClub;
import static ae.welrivel.cycling.ClubJobsTest.ride;
import static ae.welrivel.cycling.ClubJobsTest.row;
import static ae.welrivel.cycling.ScreenTestSupport.closeAll;
import static ae.welrivel.cycling.ScreenTestSupport.confirm;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.launch;
import static ae.welrivel.cycling.ScreenTestSupport.settleCalls;
import static ae.welrivel.cycling.ScreenTestSupport.started;
import static ae.welrivel.cycling.ScreenTestSupport.text;
import static ae.welrivel.cycling.ScreenTestSupport.type;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;

import ae.welrivel.cycling.Activities.ChallengeInformationActivty;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.backend.Backend;
import ae.welrivel.cycling.fragments.Challenges20Fragment;
import ae.welrivel.cycling.fragments.FeedsExploreFragment;
import ae.welrivel.cycling.models.Requests.JoinChallengeRequest;
import ae.welrivel.cycling.models.Requests.JoinClubRequest;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.LocalDateTime;
import java.util.Calendar;
import java.time.ZoneOffset;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Challenge jobs (G) through the app's screens against the backend stand-in: a club admin creates
 * a challenge, a member finds and joins it and sees the ranking, the owner deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJobsTest extends ScreenTestBase {

    @Test
    public void theClubOwnerCreatesAChallengeThatTheClubListsAndThenDeletesIt() throws Exception {
        as("chowner1@example.org", "Hala", "Owner");
        String club = createClub("Falcon Riders", true);
        FeedsActivity feeds = openClub(club, "Falcon Riders");
        clubMenu(feeds, R.id.menuClubAdmin, R.string.txt_challenge_create_challenge);
        CreateChallengeActivity create = launch(CreateChallengeActivity.class, started(feeds, CreateChallengeActivity.class));
        type(create, R.id.etChallengeName, "Hundred Kilometres");
        type(create, R.id.etDescription, "Ride a hundred this week");
        type(create, R.id.etDistance, "100");
        create.findViewById(R.id.btCreate).performClick();
        // The first press has no start or end date chosen, so the form refuses with the
        // mandatory-fields toast. The dates are then set through the picker dialogs.
        assertEquals(create.getString(R.string.txt_challenge_please_fill_mandatory_fields), ShadowToast.getTextOfLatestToast());
        // It starts tomorrow, so it is upcoming, which is when its owner may still delete it.
        create.findViewById(R.id.tvStartDate).performClick();
        // Calendar months are zero-based, and DatePickerDialog.updateDate takes the same
        // zero-based month, so the values pass through unchanged.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        confirm();
        // The end-date picker is accepted at its default, without calling updateDate.
        create.findViewById(R.id.tvEndDate).performClick();
        confirm();
        create.findViewById(R.id.btCreate).performClick();
        waitFor(create::isFinishing);
        assertEquals(create.getString(R.string.txt_challenge_created_successfully), ShadowToast.getTextOfLatestToast());

        FeedsActivity again = openClub(club, "Falcon Riders");
        // The club page is rebuilt with its Challenges tab open on the upcoming list, where a
        // challenge starting tomorrow is expected to appear.
        View page = clubChallenges(again);
        waitFor(() -> text(page.findViewById(R.id.rvChallenges), "Hundred Kilometres") != null);
        row(page.findViewById(R.id.rvChallenges), "Hundred Kilometres").findViewById(R.id.ivDelete).performClick();
        // confirm accepts the delete question. The list is then expected to be empty and to show
        // its empty text.
        confirm();
        waitFor(() -> page.findViewById(R.id.tvEmptyText).isShown());
        assertEquals(null, text(page.findViewById(R.id.rvChallenges), "Hundred Kilometres"));
    }

    @Test
    public void aMemberJoinsAnOngoingChallengeAndSeesTheRanking() throws Exception {
        as("chowner2@example.org", "Badr", "Owner");
        String club = createClub("Sand Dune Club", true);
        String challenge = createChallenge(club, "Dune Fifty");
        // The owner joins through the API and rides 35, then the rider joins the club and rides
        // 20. The ranking later shows the owner ranked first and the rider at 20 km.
        JoinChallengeRequest ownerJoins = new JoinChallengeRequest();
        ownerJoins.setChallengeId(challenge);
        ownerJoins.setUserId(RealmUtils.getInstance().getProfileId());
        ApiManager.getApi().getService().joinChallenge(ownerJoins).execute();
        ride(35);
        as("chrider2@example.org", "Jana", "Rider");
        JoinClubRequest join = new JoinClubRequest();
        join.setUserId(RealmUtils.getInstance().getProfileId());
        join.setClubId(club);
        ApiManager.getApi().getService().joinClub(join).execute();
        ride(20);

        // The ongoing list is pager page 1. After a successful join the row is expected to leave
        // that list.
        FeedsActivity feeds = clubsTab();
        feeds.findViewById(R.id.btnChallenges).performClick();
        idle();
        View ongoing = page(feeds, 1);
        waitFor(() -> text(ongoing, "Dune Fifty") != null);
        row(ongoing, "Dune Fifty").findViewById(R.id.btJoin).performClick();
        waitFor(() -> feeds.getString(R.string.txt_general_success).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> text(ongoing, "Dune Fifty") == null);

        // My challenges loads when its page is made, so the rider comes back to it.
        FeedsActivity later = clubsTab();
        later.findViewById(R.id.btnChallenges).performClick();
        idle();
        View mine = page(later, 0);
        waitFor(() -> text(mine, "Dune Fifty") != null);
        // Clicking the row on My challenges puts the challenge detail in the container, whose
        // ranking list shows each participant's distance and rank.
        row(mine, "Dune Fifty").performClick();
        idle();
        View detail = later.findViewById(R.id.container);
        waitFor(() -> text(detail.findViewById(R.id.rvChallenges), "Jana Rider") != null);
        assertEquals("20 km", ((TextView) row(detail.findViewById(R.id.rvChallenges), "Jana Rider")
                .findViewById(R.id.tvDistance)).getText().toString());
        assertEquals("1.", ((TextView) row(detail.findViewById(R.id.rvChallenges), "Badr Owner")
                .findViewById(R.id.tvRank)).getText().toString());
        // Joined and under way, it charts the rider's km against the challenge's 50 km.
        waitFor(() -> detail.findViewById(R.id.llGraph).isShown());
        assertEquals("20 km", ((TextView) detail.findViewById(R.id.tvAchievedDistanceGraph)).getText().toString());
        assertEquals("of 50 km", ((TextView) detail.findViewById(R.id.tvTargetDistanceGraph)).getText().toString());

        // The rider follows no one, so the ranking among those followed holds the rider alone.
        detail.findViewById(R.id.btnFollowing).performClick();
        waitFor(() -> text(detail.findViewById(R.id.rvChallenges), "Badr Owner") == null);
        assertEquals("1.", ((TextView) row(detail.findViewById(R.id.rvChallenges), "Jana Rider")
                .findViewById(R.id.tvRank)).getText().toString());

        shadowOf(later).clickMenuItem(R.id.menu_challenge_info);
        // Turning the device rebuilds the information of the same challenge.
        ChallengeInformationActivty info = Robolectric.buildActivity(ChallengeInformationActivty.class,
                started(later, ChallengeInformationActivty.class)).setup().recreate().get();
        // The 50 that createChallenge sends as challengeDistance reads back here as 50.0 km, with
        // a decimal, unlike the ranking's whole-km labels.
        assertEquals("50.0 km", ((TextView) info.findViewById(R.id.tvChallengeDistance)).getText().toString());
    }

    @Test
    public void aJoinTheServerRefusesShowsNoSuccess() throws Exception {
        as("chowner3@example.org", "Sara", "Owner");
        String club = createClub("Wadi Wheels", true);
        String challenge = createChallenge(club, "Wadi Thirty");
        // A second challenge is kept for the later part about joins answered after their pages
        // close. The owner's token is saved for the direct delete.
        String ten = createChallenge(club, "Wadi Ten");
        String owner = RealmUtils.getInstance().getUserDetails().getToken();
        as("chrider3@example.org", "Omar", "Rider");
        JoinClubRequest join = new JoinClubRequest();
        join.setUserId(RealmUtils.getInstance().getProfileId());
        join.setClubId(club);
        ApiManager.getApi().getService().joinClub(join).execute();
        FeedsActivity feeds = clubsTab();
        feeds.findViewById(R.id.btnChallenges).performClick();
        idle();
        View ongoing = page(feeds, 1);
        // The same challenge is watched in four places: the ongoing list, the featured ViewPager,
        // Explore, and the club page's ongoing list.
        ViewPager featured = FeedJobsTest.fragment(feeds.getSupportFragmentManager(), Challenges20Fragment.class)
                .getView().findViewById(R.id.viewPager);
        View explore = FeedJobsTest.fragment(feeds.getSupportFragmentManager(), FeedsExploreFragment.class).getView();
        waitFor(() -> text(ongoing, "Wadi Thirty") != null && text(featured, "Wadi Thirty") != null
                && text(explore, "Wadi Thirty") != null);
        FeedsActivity clubFeeds = openClub(club, "Wadi Wheels");
        View clubPage = clubChallenges(clubFeeds);
        clubPage.findViewById(R.id.btnOnGoing).performClick();
        waitFor(() -> text(clubPage.findViewById(R.id.rvChallenges), "Wadi Thirty") != null);
        // The detail is shown on feeds, not on clubFeeds, so its container is read from feeds.
        NavigationUtils.showChallengeDetail(feeds.getSupportFragmentManager(), challenge);
        idle();
        View detail = feeds.findViewById(R.id.container);
        waitFor(() -> text(detail.findViewById(R.id.tvName), "Wadi Thirty") != null);

        // Its owner deletes it while the rider still sees it, so the server refuses the join.
        Request delete = new Request.Builder().url(ApiManager.API_URL + "ClubChallenges/api/Challenges/" + challenge)
                .header("Authorization", "Bearer " + owner).delete().build();
        // The delete bypasses the app through plain OkHttp, and the response is closed without its
        // status being checked. The refused join that follows shows whether the delete took
        // effect.
        new OkHttpClient().newCall(delete).execute().close();
        // The join targets a challenge the server no longer has. settleCalls waits out the call,
        // and the test expects no toast and the join button still shown.
        detail.findViewById(R.id.btJoin).performClick();
        settleCalls();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(detail.findViewById(R.id.btJoin).isShown());

        // Back on the lists, neither the ongoing row, the featured card, Explore's suggestion nor
        // the club page's row claims the join.
        feeds.onBackPressed();
        idle();
        row(ongoing, "Wadi Thirty").findViewById(R.id.btJoin).performClick();
        settleCalls();
        // Featured and Explore cards hold the name in a nested view, so the loop climbs parents
        // from the text view until one contains btnJoin. The list rows use btJoin instead.
        for (View pager : new View[] {featured, explore}) {
            View card = text(pager, "Wadi Thirty");
            while (card.findViewById(R.id.btnJoin) == null) {
                card = (View) card.getParent();
            }
            card.findViewById(R.id.btnJoin).performClick();
            settleCalls();
        }
        row(clubPage.findViewById(R.id.rvChallenges), "Wadi Thirty").findViewById(R.id.btJoin).performClick();
        settleCalls();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Joins answered after their pages were left show nothing on the closed pages.
        FeedsActivity other = clubsTab();
        // The ten challenge is opened on a second feeds activity while feeds shows the
        // all-challenges page, so detail, which is the container of feeds, now holds that page's
        // pagers.
        NavigationUtils.showChallengeDetail(other.getSupportFragmentManager(), ten);
        NavigationUtils.showAllChallengeFragment(feeds.getSupportFragmentManager());
        idle();
        View tenDetail = other.findViewById(R.id.container);
        waitFor(() -> text(detail.findViewById(R.id.viewPager), "Wadi Ten") != null
                && text(detail.findViewById(R.id.viewpager_challenges), "Wadi Ten") != null
                && text(tenDetail.findViewById(R.id.tvName), "Wadi Ten") != null);
        // Each join is pressed and its page is popped at once, before settleCalls, so every answer
        // arrives after its page is gone.
        tenDetail.findViewById(R.id.btJoin).performClick();
        other.getSupportFragmentManager().popBackStackImmediate();
        row(clubPage.findViewById(R.id.rvChallenges), "Wadi Ten").findViewById(R.id.btJoin).performClick();
        clubFeeds.getSupportFragmentManager().popBackStackImmediate();
        row(detail.findViewById(R.id.viewpager_challenges), "Wadi Ten").findViewById(R.id.btJoin).performClick();
        View card = text(detail.findViewById(R.id.viewPager), "Wadi Ten");
        while (card.findViewById(R.id.btnJoin) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.btnJoin).performClick();
        feeds.getSupportFragmentManager().popBackStackImmediate();
        settleCalls();
        assertNull(ShadowToast.getTextOfLatestToast());

        // A detail left before its request fails shows nothing on the closed page.
        backend.stop();
        // With the backend stopped, the detail's load fails after the detail has been popped. The
        // backend is then started again and assigned to the shared field.
        NavigationUtils.showChallengeDetail(feeds.getSupportFragmentManager(), challenge);
        feeds.getSupportFragmentManager().executePendingTransactions();
        feeds.getSupportFragmentManager().popBackStackImmediate();
        settleCalls();
        backend = Backend.startForProperty();
    }

    /**
     * Closes every open screen before signing in, so no screen from the previous account stays
     * open while the next account acts.
     */
    private static void as(String email, String first, String last) throws Exception {
        closeAll();
        ScreenTestSupport.signIn(backend, email, first, last);
    }

    /** The club page's Challenges tab, on its upcoming list. */
    private static View clubChallenges(FeedsActivity feeds) {
        // Tab 1 of the club page is Challenges. idle is called after each tap, before the page is
        // returned to the caller.
        View page = feeds.findViewById(R.id.container);
        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        page.findViewById(R.id.btnUpComing).performClick();
        idle();
        return page;
    }

    /** Turns the Challenges page to a tab (0 mine, 1 ongoing, 2 upcoming) and answers its view. */
    private static View page(FeedsActivity feeds, int tab) {
        // Moving without smooth scrolling jumps at once. ViewPager also keeps neighbouring pages
        // as children, so the current page is the child whose list is shown and whose left edge
        // equals the pager's scrollX. For example, tab 1 on a 1080-wide pager with no margin
        // scrolls to 1080 and matches the child whose left is 1080.
        ViewPager pager = feeds.findViewById(R.id.viewpager_challenges);
        pager.setCurrentItem(tab, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.rvChallenges);
            if (list != null && list.isShown() && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no challenge list showing");
    }

    /** A challenge of the club from yesterday to tomorrow, made through the challenge form's multipart URL. */
    private static String createChallenge(String clubId, String name) throws Exception {
        // Zeroing the nanos keeps toString free of a fraction of a second. The start falls one day
        // back and the end one day ahead, so the challenge is ongoing when created.
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).withNano(0);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", name).addFormDataPart("description", name + " this week")
                .addFormDataPart("startDate", now.minusDays(1).toString()).addFormDataPart("endDate", now.plusDays(1).toString())
                .addFormDataPart("challengeDistance", "50").addFormDataPart("isActive", "true")
                .addFormDataPart("clubId", clubId).build();
        // The token from Realm authorises the post as the signed-in account. The challengeId in
        // the JSON reply is the id the tests then join and delete.
        Request request = new Request.Builder().url(ApiManager.API_URL + "ClubChallenges/api/challenges/createchallenge")
                .header("Authorization", "Bearer " + RealmUtils.getInstance().getUserDetails().getToken()).post(body).build();
        // try-with-resources closes the response after its body has been read into a string.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getString("challengeId");
        }
    }
}
