/*
 * Drives the account screens under Robolectric. Each test signs in or registers against the shared
 * backend, opens activities with Robolectric or the ScreenTestSupport helpers, and presses their
 * views. It then checks the next started intent, toasts, dialogs and what RealmUtils stores. Tests
 * that start signed out call RealmUtils logout first, and most of them also call
 * ApiManager.resetApi. Steps that depend on mail read the last message the backend recorded for an
 * address: either a confirmation link, opened with URL, or a six-digit code.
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
import static ae.welrivel.cycling.ScreenTestSupport.type;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;

import ae.welrivel.cycling.Activities.EditProfileActivity;
import ae.welrivel.cycling.Activities.ForgotPasswordActivity;
import ae.welrivel.cycling.Activities.NotificationActivity;
import ae.welrivel.cycling.Activities.SettingsActivity;
import ae.welrivel.cycling.Activities.SignInSignOutActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.models.Register;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/** Account jobs (first-time and later edits) through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ScreenTestBase {

    /** Whether a question (not a progress dialog) is showing. */
    static boolean asked() {
        // Used as a waitFor condition. The latest dialog must exist, still be showing and not be a
        // ProgressDialog, so a spinner shown during a request is not taken for the question.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
    }

    @Test
    public void aGuestIsAskedToSignInAndComesBackAfterSkip() {
        RealmUtils.getInstance().logout();
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        // Choosing Settings as a guest must not open SettingsActivity. A dialog shows instead, and
        // confirm accepts it, which is expected to start the sign-in screen with the go-back extra
        // set.
        feeds.onOptionsItemSelected(new RoboMenuItem(R.id.menuSettings));
        idle();
        assertFalse(opened(feeds, SettingsActivity.class));
        confirm();
        // getNextStartedActivity takes the intent off Robolectric's queue, so it is read once and
        // reused to build the sign-in screen.
        Intent next = shadowOf(feeds).getNextStartedActivity();
        assertEquals(SignInSignOutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(GuestLoginUtility.TAG_GO_BACK, false));

        // With go_back, Skip returns to the screen the guest came from.
        AppCompatActivity signIn = Robolectric.buildActivity(SignInSignOutActivity.class, next).setup().get();
        signIn.findViewById(R.id.skip).performClick();
        assertTrue(signIn.isFinishing());
        assertFalse(opened(signIn, FeedsActivity.class));
    }

    @Test
    public void aRevokedSessionSignsTheRiderOut() throws Exception {
        signIn(backend, "expired@example.org", "Lina", "Haddad");
        // The session ends on the server (the same account signed out elsewhere).
        ApiManager.getApi().getService().logoutUser("").execute();
        // Opening a screen that loads from the server after the session ended must raise a
        // question. Accepting it must open sign-in and leave no user details in Realm.
        NotificationActivity notes = launch(NotificationActivity.class, null);
        waitFor(AccountJobsTest::asked);
        confirm();
        assertTrue(opened(notes, SignInSignOutActivity.class));
        assertNull(RealmUtils.getInstance().getUserDetails());
    }

    @Test
    public void anUnverifiedRiderResendsTheConfirmationMail() throws Exception {
        RealmUtils.getInstance().logout();
        ApiManager.resetApi();
        Register register = new Register();
        register.setFirstName("Sami");
        register.setLastName("Odeh");
        register.setEmail("sami@example.org");
        register.setPassword("Secret123");
        // Registering through the API leaves the account unconfirmed. The first mail is kept so
        // that a resent mail can be recognised when the last mail for the address changes.
        ApiManager.getApi().getService().registerUser(register).execute();
        String first = backend.lastMail("sami@example.org");

        AppCompatActivity in = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        type(in, R.id.etUserName, "sami@example.org");
        type(in, R.id.etPassword, "Secret123");
        // Signing in with the unconfirmed account raises a question instead of opening feeds.
        // Confirming it triggers the resend, which the test detects both from the changed last
        // mail and from the confirmation toast.
        in.findViewById(R.id.btnSignIn).performClick();
        waitFor(AccountJobsTest::asked);
        confirm();
        waitFor(() -> !first.equals(backend.lastMail("sami@example.org")));
        waitFor(() -> in.getString(R.string.txt_register_verify_email_confirmation).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opened(in, FeedsActivity.class));
        // The new link confirms the account.
        new URL(backend.lastMail("sami@example.org")).openStream().readAllBytes();
    }

    @Test
    public void aForgottenPasswordIsResetByTheMailedCode() throws Exception {
        // The account is created and signed in, then signed out with the API reset, so the sign-in
        // screen opens for a signed-out user who already has a password.
        signIn(backend, "forgot@example.org", "Huda", "Nasser");
        RealmUtils.getInstance().logout();
        ApiManager.resetApi();
        AppCompatActivity in = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        in.findViewById(R.id.forgotPassword).performClick();
        Intent next = shadowOf(in).getNextStartedActivity();
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        type(forgot, R.id.etForgotPwdEmail, "forgot@example.org");
        forgot.findViewById(R.id.btnOtpSend).performClick();
        // The last mail is taken as the code only once it matches exactly six digits. Any other
        // last mail, such as a link, keeps the wait going.
        waitFor(() -> backend.lastMail("forgot@example.org").matches("\\d{6}"));
        type(forgot, R.id.etEnterOtp, backend.lastMail("forgot@example.org"));
        forgot.findViewById(R.id.btnOtpSubmit).performClick();
        // The test expects the new-password panel to show only after the typed code is accepted.
        waitFor(() -> forgot.findViewById(R.id.llNewPassword).isShown());
        type(forgot, R.id.etNewPassword, "Newpass1");
        type(forgot, R.id.etConfirmPassword, "Newpass1");
        forgot.findViewById(R.id.btnNewPasswordSubmit).performClick();
        waitFor(forgot::isFinishing);
        assertEquals(forgot.getString(R.string.txt_frgtpass_password_updated_successfully), ShadowToast.getTextOfLatestToast());

        // A fresh sign-in screen given the new password must reach FeedsActivity, which shows that
        // the reset took effect on the server.
        AppCompatActivity again = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        type(again, R.id.etUserName, "forgot@example.org");
        type(again, R.id.etPassword, "Newpass1");
        again.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> opened(again, FeedsActivity.class));
    }

    @Test
    public void aRiderWithoutANameCompletesTheProfileOnFirstSignIn() throws Exception {
        RealmUtils.getInstance().logout();
        ApiManager.resetApi();
        // Registering with only an email and password leaves both names unset. Opening the mailed
        // link confirms the account, so the sign-in below succeeds.
        Register register = new Register();
        register.setEmail("noname@example.org");
        register.setPassword("Secret123");
        ApiManager.getApi().getService().registerUser(register).execute();
        new URL(backend.lastMail("noname@example.org")).openStream().readAllBytes();

        AppCompatActivity in = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        type(in, R.id.etUserName, "noname@example.org");
        type(in, R.id.etPassword, "Secret123");
        in.findViewById(R.id.btnSignIn).performClick();
        // A one-element array lets the lambda store the started intent, because a lambda cannot
        // assign to a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = ScreenTestSupport.started(in, EditProfileActivity.class)) != null);
        EditProfileActivity first = Robolectric.buildActivity(EditProfileActivity.class, next[0]).setup().get();
        // The profile form arrives with the email already filled in. After the names are saved,
        // FeedsActivity opens and the stored name is the first name, one space, then the last
        // name.
        assertEquals("noname@example.org", ((android.widget.EditText) first.findViewById(R.id.etEmail)).getText().toString());
        type(first, R.id.edFirstName, "Zaid");
        type(first, R.id.etLastName, "Hamdan");
        first.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitFor(() -> opened(first, FeedsActivity.class));
        assertEquals("Zaid Hamdan", RealmUtils.getInstance().getUserProfile().getName());
    }

    @Test
    public void theRiderEditsTheProfileWithANewPhoto() throws Exception {
        signIn(backend, "edit@example.org", "Maya", "Khan");
        FeedsActivity feeds = launch(FeedsActivity.class, null);
        feeds.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        Intent next = shadowOf(feeds).getNextStartedActivity();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        assertEquals("Maya", ((android.widget.EditText) edit.findViewById(R.id.edFirstName)).getText().toString());

        // Tapping the photo starts an activity for a result. The test answers it with a 4x4 PNG
        // written to the cache directory, as if a picker had returned that file's URI.
        edit.findViewById(R.id.ivProfile).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        type(edit, R.id.etLastName, "Rahman");
        // Once saving finishes the screen, Realm must hold the new last name and a profile URL
        // that the backend serves with a non-empty body.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitFor(edit::isFinishing);
        assertEquals("Rahman", RealmUtils.getInstance().getUserProfile().getLastName());
        String url = RealmUtils.getInstance().getUserProfile().getProfileUrl();
        assertNotNull(url);
        assertTrue(new URL(url).openStream().readAllBytes().length > 0);
    }
}
