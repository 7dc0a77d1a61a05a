/*
 * Tests drive making, showing, editing, deleting, reporting and sharing posts and activities
 * through the app's screens against the backend that ScreenTestBase supplies. Each test signs a
 * rider in with signIn and seeds content either through the screens or directly: with ApiManager
 * service calls, or with a raw multipart request built by upload. Results are checked on screen
 * and also through myFeed, which reads the signed-in rider's feed back from the server. row finds
 * a feed row by its visible text. sheetOption and sheet find and tap the options bottom sheet.
 * Some steps go through static fields that screens share: FeedsActivity.updateYouFeed,
 * ReportAbuseActivity.feedData and PostDetailActivity.feed.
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
import static ae.welrivel.cycling.ScreenTestSupport.signIn;
import static ae.welrivel.cycling.ScreenTestSupport.signInAgain;
import static ae.welrivel.cycling.ScreenTestSupport.started;
import static ae.welrivel.cycling.ScreenTestSupport.text;
import static ae.welrivel.cycling.ScreenTestSupport.type;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;

import ae.welrivel.cycling.Activities.ActivityAddPhoto;
import ae.welrivel.cycling.Activities.EditPostActivity;
import ae.welrivel.cycling.Activities.EditWorkOutLiveActivty;
import ae.welrivel.cycling.Activities.EditWorkoutActivity;
import ae.welrivel.cycling.Activities.PostDetailActivity;
import ae.welrivel.cycling.Activities.ReportAbuseActivity;
import ae.welrivel.cycling.Activities.WorkOutDetailActivity;
import ae.welrivel.cycling.Activities.WorkOutPhotoDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.fragments.Dialog.FeedOptionsBottomSheetDialogFragment;
import ae.welrivel.cycling.models.Feed;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Posts and activities, made, shown, edited, deleted, reported and shared through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest extends ScreenTestBase {

    @Test
    public void aPostWithAPhotoIsUploadedAndTheHomeFeedReloadsWithIt() throws Exception {
        signIn(backend, "pia@example.org", "Pia", "Post");
        // The controller is kept so the home screen can later be paused and resumed, like a real
        // return to it.
        ActivityController<FeedsActivity> home = Robolectric.buildActivity(FeedsActivity.class).setup();
        FeedsActivity feeds = home.get();
        shadowOf(feeds).clickMenuItem(R.id.menuAddPost);
        Activity post = launch(ActivityAddPhoto.class, started(feeds, ActivityAddPhoto.class));
        type(post, R.id.tvPostTitle, "Morning loop");
        type(post, R.id.tvPostDescription, "Along the creek");
        RecyclerView photos = post.findViewById(R.id.rvAddPhotos);
        // Tapping the first photo slot starts a picker intent, which the shadow records rather
        // than opening.
        photos.getChildAt(0).findViewById(R.id.ivRidePhoto).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        File image = new File(post.getCacheDir(), "ride.png");
        // A four-byte file, 0x89 followed by three letters, serves as the picked image; its length
        // is checked against the server's copy at the end.
        Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
        // After one pick, the test expects the adapter to hold two items.
        assertEquals(2, photos.getAdapter().getItemCount());
        shadowOf(post).clickMenuItem(R.id.action_post);
        waitFor(post::isFinishing);
        // Back on the home screen the feeds reload and show the new post.
        home.pause().resume();
        row(feeds, "Morning loop");
        // Ends the kept home screen's lifecycle once the reload has been seen.
        home.pause().stop().destroy();

        Feed mine = myFeed().get(0);
        assertEquals("Morning loop", mine.getData().getTitle());
        assertEquals(1, mine.getData().getPhotos().size());
        // Downloads the stored photo; 4 bytes matches the 4 written above, so the file's content
        // reached the server.
        assertEquals(4, new java.net.URL(mine.getData().getPhotos().get(0).getPhotoURL()).openStream().readAllBytes().length);
    }

    @Test
    public void aPostWithoutPhotosNeedsATitleAndIsSentAsAForm() throws Exception {
        signIn(backend, "pete@example.org", "Pete", "Plain");
        Activity post = launch(ActivityAddPhoto.class, ActivityAddPhoto.getIntent(org.robolectric.RuntimeEnvironment.getApplication(), false));
        shadowOf(post).clickMenuItem(R.id.action_post);
        // With no title and no photo, posting only shows this toast and the form stays open.
        assertEquals("Please add something", ShadowToast.getTextOfLatestToast());
        type(post, R.id.tvPostTitle, "Rest day");
        type(post, R.id.tvPostDescription, "Stretching only");
        shadowOf(post).clickMenuItem(R.id.action_post);
        waitFor(post::isFinishing);
        // A static on FeedsActivity, read here after a successful post; the test expects the value
        // 2.
        assertEquals(2, FeedsActivity.updateYouFeed);
        assertEquals("Stretching only", myFeed().get(0).getData().getDescription());
    }

    @Test
    public void theOwnerEditsThenDeletesAPostFromItsDetail() throws Exception {
        signIn(backend, "eve@example.org", "Eve", "Edit");
        addPost("Draft title");
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        View row = row(feeds, "Draft title");
        row.findViewById(R.id.llPost).performClick();
        PostDetailActivity detail = launch(PostDetailActivity.class, started(feeds, PostDetailActivity.class));
        assertNotNull(text(detail.getWindow().getDecorView(), "Draft title"));

        // No sheet is open yet, so sheetOption opens one through the detail screen's menu.
        sheetOption(detail, R.id.tvEditActivity);
        EditPostActivity edit = launch(EditPostActivity.class, started(detail, EditPostActivity.class));
        type(edit, R.id.tvPostTitle, "Final title");
        // Offline, saving leaves the screen usable rather than behind a progress dialog.
        ConnectivityManager network = (ConnectivityManager) edit.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the edit screen see no connection; the saved NetworkInfo is
        // put back before the second try.
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(edit).clickMenuItem(R.id.action_post);
        confirm();
        // The latest dialog must not be showing after the offline save, which leaves the form
        // usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(network).setActiveNetworkInfo(online);
        shadowOf(edit).clickMenuItem(R.id.action_post);
        confirm();
        waitFor(edit::isFinishing);
        assertEquals("Final title", myFeed().get(0).getData().getTitle());

        // The detail screen stays alive under the edit screen, so its sheet is used again after
        // the edit closes.
        sheetOption(detail, R.id.tvDeletActivity);
        confirm();
        waitFor(detail::isFinishing);
        assertTrue(myFeed().isEmpty());
    }

    @Test
    public void anotherRiderReportsAPostOnceFromTheFeedRow() throws Exception {
        signIn(backend, "ola@example.org", "Ola", "Owner");
        addPost("Questionable post");
        // Signing in as a second rider replaces the owner, so the post is seen as someone else's.
        signIn(backend, "rami@example.org", "Rami", "Reporter");
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        // The flag icon opens the options sheet from the row, and sheetOption takes that sheet
        // instead of using the menu.
        row(feeds, "Questionable post").findViewById(R.id.ivFlag).performClick();
        idle();
        sheetOption(feeds, R.id.tvReport);
        ActivityController<ReportAbuseActivity> form = Robolectric.buildActivity(ReportAbuseActivity.class,
                started(feeds, ReportAbuseActivity.class)).setup();
        // Turning the device rebuilds the form, which still reports the same post.
        ReportAbuseActivity report = form.recreate().get();
        type(report, R.id.tvReport, "Spam");
        shadowOf(report).clickMenuItem(R.id.action_send);
        // The rider leaves before the answer; the report still goes through and closes the form.
        form.pause().stop().destroy();
        waitFor(report::isFinishing);

        FeedsActivity again = launch(FeedsActivity.class, null);
        // A fresh home screen reads the post again from the server, so a disabled flag shows that
        // the report was stored for this rider.
        assertFalse(row(again, "Questionable post").findViewById(R.id.ivFlag).isEnabled());
    }

    @Test
    public void aReportTheServerRefusesLeavesTheFormOpenWithTheRetryMessage() throws Exception {
        signIn(backend, "uma@example.org", "Uma", "Owner");
        addPost("Soon private");
        // The static feedData is set directly, so the form can be launched with no intent instead
        // of through a feed row.
        ReportAbuseActivity.feedData = myFeed().get(0).getData();
        signIn(backend, "raya@example.org", "Raya", "Reporter");
        ReportAbuseActivity report = launch(ReportAbuseActivity.class, null);
        type(report, R.id.tvReport, "Spam");
        // Meanwhile the owner makes the account private, so the server refuses the report.
        signInAgain("uma@example.org");
        // Runs as the owner, whose token signInAgain restored; the test switches back to the
        // reporter before sending.
        ApiManager.getApi().getService().setSettingsData(0).execute();
        signInAgain("raya@example.org");
        shadowOf(report).clickMenuItem(R.id.action_send);
        // Polls until the latest toast equals the retry text; a report that went through would not
        // produce it.
        waitFor(() -> report.getString(R.string.txt_general_unxptderr_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(report.isFinishing());
    }

    @Test
    public void theOwnerOpensEditsSharesAndDeletesAManualActivity() throws Exception {
        // signIn returns the rider's id, which the service calls below take as their first
        // argument.
        String me = signIn(backend, "ava@example.org", "Ava", "Active");
        ApiManager.getApi().getService().uploadManualActivity(me, "Hill repeats", "Jebel", DateUtils.getCurrentDate(), "5400",
                "30", "40", "30", "", "", "120", "true", "", "500").execute();
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        row(feeds, "Hill repeats").findViewById(R.id.llActivity).performClick();
        // The intent is null if no detail screen was started, hence the check before building from
        // it.
        Intent open = started(feeds, WorkOutDetailActivity.class);
        assertNotNull(open);
        ActivityController<WorkOutDetailActivity> screen = Robolectric.buildActivity(WorkOutDetailActivity.class, open).setup();
        // Opens the sheet before the rebuild, so the recreate must restore it as well.
        shadowOf(screen.get()).clickMenuItem(R.id.actionEditDelete);
        idle();
        // Turning the device rebuilds the screen and its open sheet, which still show the activity.
        WorkOutDetailActivity detail = screen.recreate().get();
        assertFalse(detail.isFinishing());
        // sheet searches nested fragment managers, so a sheet rebuilt as a child fragment is found
        // too.
        assertNotNull(sheet(detail.getSupportFragmentManager()));
        waitFor(() -> text(detail.getWindow().getDecorView(), "Hill repeats") != null);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the sheet ignores taps within a second of boot
        sheetOption(detail, R.id.tvCopyLink);
        waitFor(() -> ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        // The link is the first clip item's text; it is also passed as the assertion message, so a
        // failure shows it.
        String link = ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // Uri.decode lets an encoded link still match activityId=<feedId> for the feed's only
        // item.
        assertTrue(link, Uri.decode(link).contains("activityId=" + myFeed().get(0).getFeedId()));

        sheetOption(detail, R.id.tvEditActivity);
        EditWorkoutActivity edit = launch(EditWorkoutActivity.class, started(detail, EditWorkoutActivity.class));
        type(edit, R.id.etManualTitile, "Hill repeats x5");
        shadowOf(edit).clickMenuItem(R.id.action_post);
        waitFor(edit::isFinishing);
        assertEquals("Hill repeats x5", myFeed().get(0).getData().getTitle());
        assertEquals(5400, myFeed().get(0).getData().getTimeTaken()); // an hour and a half stays so

        sheetOption(detail, R.id.tvDeletActivity);
        confirm();
        waitFor(detail::isFinishing);
        assertTrue(myFeed().isEmpty());
        // Ends the kept detail screen's lifecycle after the delete has finished it.
        screen.pause().stop().destroy();
    }

    @Test
    public void aRiderBrowsesAnActivitysPhotosAndLikesThem() throws Exception {
        signIn(backend, "fadi@example.org", "Fadi", "Photos");
        // Two photos under activityImages, sent to the activity endpoint with the title in
        // activityTitle.
        upload("FeedWriter/api/FeedWrite/addactivity", "activityImages", "activityTitle", "Photo ride");

        signIn(backend, "gina@example.org", "Gina", "Glance");
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        row(feeds, "Photo ride").findViewById(R.id.llActivity).performClick();
        WorkOutDetailActivity detail = launch(WorkOutDetailActivity.class, started(feeds, WorkOutDetailActivity.class));
        // ivFirst may not exist until the detail has loaded, so it is checked for null before
        // isShown.
        waitFor(() -> detail.findViewById(R.id.ivFirst) != null && detail.findViewById(R.id.ivFirst).isShown());
        detail.findViewById(R.id.ivFirst).performClick();
        WorkOutPhotoDetailActivity photos = launch(WorkOutPhotoDetailActivity.class, started(detail, WorkOutPhotoDetailActivity.class));
        // The two uploaded photos give two items.
        assertEquals(2, ((RecyclerView) photos.findViewById(R.id.rvPost)).getAdapter().getItemCount());
        View likes = photos.findViewById(R.id.lvLikeView);
        likes.findViewById(R.id.ibLike).performClick();
        // Waits until the like count shows the formatted string for one like, the one just given.
        waitFor(() -> ((android.widget.TextView) likes.findViewById(R.id.ctvCount)).getText().toString()
                .equals(photos.getString(R.string.txt_feeds_and_others, 1)));
    }

    @Test
    public void editingARecordedRideKeepsItsDurationAndSpeed() throws Exception {
        String me = signIn(backend, "gus@example.org", "Gus", "Gps");
        ApiManager.getApi().getService().addActivity(me, "Recorded ride", "", DateUtils.getCurrentDate(), "5400", "45", "50", "30",
                "", "", "100", "false").execute();
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        row(feeds, "Recorded ride").findViewById(R.id.llActivity).performClick();
        WorkOutDetailActivity detail = launch(WorkOutDetailActivity.class, started(feeds, WorkOutDetailActivity.class));
        sheetOption(detail, R.id.tvEditActivity);
        EditWorkOutLiveActivty edit = launch(EditWorkOutLiveActivty.class, started(detail, EditWorkOutLiveActivty.class));
        type(edit, R.id.etTitle, "Recorded ride, windy");
        shadowOf(edit).clickMenuItem(R.id.action_post);
        // The rider switches apps while the upload runs; its end still closes the form.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(edit);
        waitFor(edit::isFinishing);
        FeedData ride = myFeed().get(0).getData();
        assertEquals("Recorded ride, windy", ride.getTitle());
        // The duration and the speeds compared below are figures sent when the ride was created;
        // the edit must keep them unchanged.
        assertEquals(5400, ride.getTimeTaken());
        assertEquals(30.0, ride.getAverageSpeed(), 0.01);
        assertEquals(50.0, ride.getMaxSpeed(), 0.01);
    }

    @Test
    public void editingAPostsPhotosRemovesOneAndAddsAnother() throws Exception {
        signIn(backend, "ivy@example.org", "Ivy", "Images");
        upload("FeedWriter/api/FeedWrite/adduserpost", "userPostImages", "userPostTitle", "Two shots");
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        row(feeds, "Two shots").findViewById(R.id.llPost).performClick();
        PostDetailActivity detail = launch(PostDetailActivity.class, started(feeds, PostDetailActivity.class));
        sheetOption(detail, R.id.tvEditActivity);
        EditPostActivity edit = launch(EditPostActivity.class, started(detail, EditPostActivity.class));
        RecyclerView photos = edit.findViewById(R.id.rvEdit);
        // Removing a photo asks first; confirm accepts, and the list then settles at two items.
        photos.getChildAt(0).findViewById(R.id.ivRidePhotoRemove).performClick();
        confirm();
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        photos.getChildAt(1).findViewById(R.id.ivRidePhoto).performClick();
        // Without storage access the form asks for it first, and opens the picker once it is granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertNotNull(asked);
        // Drops the permission screen's intent, so the next started activity is the picker.
        shadowOf(edit).getNextStartedActivity(); // the system's permission screen
        shadowOf(edit.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission reads as granted.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        File image = new File(edit.getCacheDir(), "new.png");
        Files.write(image.toPath(), new byte[] {7, 7, 7});
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
        shadowOf(edit).clickMenuItem(R.id.action_post);
        confirm();
        waitFor(edit::isFinishing);
        // Two of two photos, one removed and one added, make two both in the static detail feed
        // and on the server.
        assertEquals(2, PostDetailActivity.feed.getPhotos().size());
        assertEquals(2, myFeed().get(0).getData().getPhotos().size());
    }

    /** A post or activity with two photos, sent as the upload screens send it. */
    private static void upload(String path, String fileField, String titleField, String title) throws Exception {
        // Builds the same multipart form the upload screens send: the title as a plain field, then
        // the files.
        okhttp3.MultipartBody.Builder form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart(titleField, title);
        // Both files share one field name, each carrying two bytes as image/png.
        for (String name : new String[] {"a.png", "b.png"}) {
            form.addFormDataPart(fileField, name, okhttp3.RequestBody.create(okhttp3.MediaType.get("image/png"), new byte[] {1, 2}));
        }
        // Sent straight over OkHttp with the stored rider's bearer token; the status is not
        // checked, and close releases the response.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(ApiManager.API_URL + path)
                .header("Authorization", "Bearer " + RealmUtils.getInstance().getUserDetails().getToken()).post(form.build()).build()).execute().close();
    }

    private static void addPost(String title) throws Exception {
        // Runs synchronously as the signed-in rider, with a fixed description and today's date.
        ApiManager.getApi().getService().addPostWithOutImage(RealmUtils.getInstance().getUserId(), title, "Words", "",
                DateUtils.getCurrentDate()).execute();
    }

    private static List<Feed> myFeed() throws Exception {
        // body() is null on an error answer, so a failing call surfaces here as a
        // NullPointerException.
        return ApiManager.getApi().getService().getMyFeedsV2(10, "").execute().body().getFeeds().getFeeds();
    }

    /** The feed row that shows the text, once the feed has loaded it. */
    static View row(Activity screen, String title) throws InterruptedException {
        // Waits until the feed has bound a view that shows the title.
        waitFor(() -> text(screen.getWindow().getDecorView(), title) != null);
        View v = text(screen.getWindow().getDecorView(), title);
        // Climbs from the text view to the direct child of the RecyclerView, which is the row;
        // text outside any list would climb past the views and fail the cast.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens the "..." sheet of a detail screen (or takes the one a feed row opened) and taps an option. */
    static void sheetOption(FragmentActivity screen, int option) {
        // Takes a sheet that is already open, such as one a feed row's flag opened, before falling
        // back to the menu.
        DialogFragment sheet = sheet(screen.getSupportFragmentManager());
        if (sheet == null) {
            shadowOf(screen).clickMenuItem(R.id.actionEditDelete);
            idle();
            sheet = sheet(screen.getSupportFragmentManager());
        }
        View view = sheet.getDialog().findViewById(option);
        // The option must be visible before it is tapped, so a hidden option fails the test
        // instead of being clicked.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        idle();
    }

    private static DialogFragment sheet(FragmentManager fm) {
        // Depth-first: each fragment is checked before its children, and fragments that are not
        // added are skipped along with their children.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof FeedOptionsBottomSheetDialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
            DialogFragment inner = f.isAdded() ? sheet(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
