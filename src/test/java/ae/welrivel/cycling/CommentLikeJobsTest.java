/*
 * Robolectric tests that drive likes and comments through the feed rows, the post detail, the
 * likers list, the comment list and the quick comment sheet of FeedsActivity. Each test first has
 * one rider sign in and post through postBy, then signs in another rider to act. That order
 * matters: postBy leaves the poster signed in. Results are checked both on screen and against the
 * post as the signed-in rider's explore feed returns it. Some tests stop the server, recreate
 * screens or destroy them mid-call, to check what becomes of a send that is still in flight.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ae.welrivel.cycling.PostJobsTest.row;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.launch;
import static ae.welrivel.cycling.ScreenTestSupport.signIn;
import static ae.welrivel.cycling.ScreenTestSupport.started;
import static ae.welrivel.cycling.ScreenTestSupport.text;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;

import ae.welrivel.cycling.Activities.CommentListActivity;
import ae.welrivel.cycling.Activities.LikedUserListActivity;
import ae.welrivel.cycling.Activities.PostDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.backend.Backend;
import ae.welrivel.cycling.comment.AddCommentBottomSheetFragment;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Requests.LikeRequest;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Likes, the likers list and following a liker, the comment list and the quick comment, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class CommentLikeJobsTest extends ScreenTestBase {

    @Test
    public void aRiderLikesAndUnlikesAPostFromItsFeedRow() throws Exception {
        postBy("lina@example.org", "Lina", "Like", "Sunrise climb");
        signIn(backend, "leo@example.org", "Leo", "Liker");
        // A null intent launches the feed as a fresh start.
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        View likes = row(feeds, "Sunrise climb").findViewById(R.id.lvLikeView);
        likes.findViewById(R.id.ibLike).performClick();
        // With one like the row shows the "and others" text formatted with 1.
        waitFor(() -> count(likes).equals(feeds.getString(R.string.txt_feeds_and_others, 1)));
        likes.findViewById(R.id.ibLike).performClick();
        waitFor(() -> count(likes).equals(feeds.getString(R.string.txt_feeds_be_the_first_to_like)));
        // After the unlike, the server's count is back to zero.
        assertEquals(0, (int) post("Sunrise climb").getLikeCount());
    }

    @Test
    public void aLikeFromThePostDetailListsTheLikersWhoCanBeFollowed() throws Exception {
        postBy("dina@example.org", "Dina", "Detail", "Desert sprint");
        signIn(backend, "lara@example.org", "Lara", "Earlier");
        LikeRequest like = new LikeRequest();
        like.setUserID(RealmUtils.getInstance().getUserId());
        like.setLikedDate(DateUtils.getCurrentDate());
        // Lara likes first through the API, so Hadi's like below makes two.
        ApiManager.getApi().getService().likePost(post("Desert sprint").getFeedId(), like).execute();
        signIn(backend, "hadi@example.org", "Hadi", "Heart");
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        row(feeds, "Desert sprint").findViewById(R.id.llPost).performClick();
        PostDetailActivity detail = launch(PostDetailActivity.class, started(feeds, PostDetailActivity.class));
        View likes = detail.findViewById(R.id.lvLikeView);
        likes.findViewById(R.id.ibLike).performClick();
        // The count reads 2: Lara and Hadi.
        waitFor(() -> count(likes).equals(detail.getString(R.string.txt_feeds_and_others, 2)));

        likes.performClick();
        LikedUserListActivity likers = launch(LikedUserListActivity.class, started(detail, LikedUserListActivity.class));
        RecyclerView list = likers.findViewById(R.id.rvLikedUsers);
        waitFor(() -> text(list, "Hadi Heart") != null && text(list, "Lara Earlier") != null);
        View lara = text(list, "Lara Earlier");
        // Climbs to the list's direct child so the follow button is found in Lara's own row.
        while (lara.getParent() != list) {
            lara = (View) lara.getParent();
        }
        lara.findViewById(R.id.btnFollow).performClick();
        // A final copy, because the lambda cannot capture the reassigned variable.
        View row = lara;
        waitFor(() -> row.findViewById(R.id.btnUnFollowing).isShown());
    }

    @Test
    public void aRiderReadsTheCommentsAndAddsOne() throws Exception {
        postBy("cara@example.org", "Cara", "Comment", "Coast road");
        // The poster's token is kept so the later request can act as the poster after another
        // rider signs in.
        String cara = RealmUtils.getInstance().getUserDetails().getToken();
        signIn(backend, "sami@example.org", "Sami", "Says");
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        row(feeds, "Coast road").findViewById(R.id.llComments).performClick();
        // Built through a controller so the test can recreate and destroy it.
        ActivityController<CommentListActivity> screen = Robolectric.buildActivity(CommentListActivity.class,
                started(feeds, CommentListActivity.class)).setup();
        // Turning the device rebuilds the screen, which still lists the same post's comments.
        CommentListActivity comments = screen.recreate().get();
        // The list comes first (no comments yet), then the rider writes.
        waitFor(() -> comments.findViewById(R.id.tvEmptyText).isShown());
        ((EditText) comments.findViewById(R.id.etCommentField)).setText("Nice pace");
        comments.findViewById(R.id.btnSend).performClick();
        waitFor(() -> text(comments.findViewById(R.id.rvComment), "Nice pace") != null);
        // The server counts the single comment.
        assertEquals(1, (int) post("Coast road").getCommentCount());
        // A comment sent just before the rider leaves still counts on the post's row.
        FeedData commented = CommentListActivity.feed;
        ((EditText) comments.findViewById(R.id.etCommentField)).setText("Off now");
        comments.findViewById(R.id.btnSend).performClick();
        // The screen is destroyed right after the send, before the answer returns.
        screen.pause().stop().destroy();
        ScreenTestSupport.settleCalls();
        // The captured post's count still rose to 2 once the call settled.
        assertEquals(2, (int) commented.getCommentCount());
        row(feeds, "Coast road").findViewById(R.id.llComments).performClick();
        CommentListActivity again = launch(CommentListActivity.class, started(feeds, CommentListActivity.class));
        // Once the poster makes the account private, from another phone, the server refuses the
        // next comment.
        okhttp3.Request makePrivate = new okhttp3.Request.Builder()
                .url(ApiManager.API_URL + "usermanagement/api/Users/v2/SetUserSettings?privacySetting=0")
                .header("Authorization", "Bearer " + cara).post(okhttp3.RequestBody.create(null, new byte[0])).build();
        new okhttp3.OkHttpClient().newCall(makePrivate).execute().close();
        ((EditText) again.findViewById(R.id.etCommentField)).setText("Second lap");
        again.findViewById(R.id.btnSend).performClick();
        waitFor(() -> again.getString(R.string.txt_general_unxptderr_retry).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aQuickCommentFromTheFeedRowShowsUnderThePost() throws Exception {
        postBy("qais@example.org", "Qais", "Quick", "Marina laps");
        signIn(backend, "nour@example.org", "Nour", "Note");
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        View row = row(feeds, "Marina laps");
        row.findViewById(R.id.llAddComment).performClick();
        idle();
        // Finds the comment sheet, including one nested in a child fragment manager.
        DialogFragment sheet = sheet(feeds.getSupportFragmentManager());
        ((EditText) sheet.getDialog().findViewById(R.id.etCommentField)).setText("See you there");
        sheet.getDialog().findViewById(R.id.tvSend).performClick();
        // The sheet is removed once the comment is sent.
        waitFor(() -> !sheet.isAdded());
        waitFor(() -> ((TextView) row.findViewById(R.id.tvComment)).getText().toString().contains("See you there"));
        assertEquals("See you there", post("Marina laps").getCommentedUsers().get(0).getUserComment());

        // A comment sent just before the device turns goes through on the rebuilt screen.
        ActivityController<FeedsActivity> turning = Robolectric.buildActivity(FeedsActivity.class).setup();
        row(turning.get(), "Marina laps").findViewById(R.id.llAddComment).performClick();
        idle();
        DialogFragment turned = sheet(turning.get().getSupportFragmentManager());
        ((EditText) turned.getDialog().findViewById(R.id.etCommentField)).setText("Turning back");
        turned.getDialog().findViewById(R.id.tvSend).performClick();
        // Recreated right after the send, before the answer arrives.
        turning.recreate();
        ScreenTestSupport.settleCalls();
        // Index 0 is the newest comment.
        assertEquals("Turning back", post("Marina laps").getCommentedUsers().get(0).getUserComment());
        turning.pause().stop().destroy();

        // With the connection gone the rider sends another, then closes the keyboard and so the sheet.
        row.findViewById(R.id.llAddComment).performClick();
        idle();
        DialogFragment again = sheet(feeds.getSupportFragmentManager());
        ((EditText) again.getDialog().findViewById(R.id.etCommentField)).setText("Running late");
        // With the server down, the send below can only fail.
        backend.stop();
        again.getDialog().findViewById(R.id.tvSend).performClick();
        again.dismiss();
        again.getParentFragmentManager().executePendingTransactions();
        ScreenTestSupport.settleCalls();
        // A new server is started and stored in the shared field, so later tests reach it.
        backend = Backend.startForProperty();
    }

    /** A post made by another rider, who signs up for it. */
    private static void postBy(String email, String first, String last, String title) throws Exception {
        signIn(backend, email, first, last);
        ApiManager.getApi().getService().addPostWithOutImage(RealmUtils.getInstance().getUserId(), title, "Words", "",
                DateUtils.getCurrentDate()).execute();
    }

    /** The post as the signed-in rider's explore feed gives it now. */
    private static FeedData post(String title) throws Exception {
        // Reads the first ten explore posts; a match further down is not found.
        for (ae.welrivel.cycling.models.Feed f : ApiManager.getApi().getService().getExploreFeeds(10, "").execute().body().getFeeds().getFeeds()) {
            if (title.equals(f.getData().getTitle())) {
                return f.getData();
            }
        }
        // A missing post fails the test, naming its title.
        throw new AssertionError(title);
    }

    private static String count(View likes) {
        return ((TextView) likes.findViewById(R.id.ctvCount)).getText().toString();
    }

    private static DialogFragment sheet(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof AddCommentBottomSheetFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
            // Only added fragments are searched, and their children depth first.
            DialogFragment inner = f.isAdded() ? sheet(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
