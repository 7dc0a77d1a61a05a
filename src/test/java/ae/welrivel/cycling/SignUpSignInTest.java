/*
 * Drives the sign-up and sign-in screens of SignInSignOutActivity under Robolectric against the
 * backend object inherited from ScreenTestBase. The first test fills the two-page sign-up form,
 * opens the confirmation link the backend recorded for the address, then signs in on a new
 * activity and expects FeedsActivity and the stored email. The second registers through
 * ApiManager's service instead and expects the invalid-credentials toast. Each test begins by
 * logging out through RealmUtils, so neither starts with a stored user.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static ae.welrivel.cycling.ScreenTestSupport.opened;
import static ae.welrivel.cycling.ScreenTestSupport.type;
import static ae.welrivel.cycling.ScreenTestSupport.waitFor;

import ae.welrivel.cycling.Activities.SignInSignOutActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.models.Register;
import ae.welrivel.cycling.utils.RealmUtils;


import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/** Signing up and signing in through the app's screens against the backend stand-in; the wrong-password error. */
@RunWith(RobolectricTestRunner.class)
public class SignUpSignInTest extends ScreenTestBase {

    @Test
    public void signUpConfirmTheMailAndSignInLandsOnFeeds() throws Exception {
        RealmUtils.getInstance().logout();
        AppCompatActivity up = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        // Tapping the sign-up link changes the page, so idle() is called before typing into the
        // first form's fields.
        up.findViewById(R.id.tvSignUp).performClick();
        idle();
        type(up, R.id.etFirstName, "Rana");
        type(up, R.id.etLastName, "Saleh");
        type(up, R.id.etLocation, "Dubai");
        type(up, R.id.etMobileNumber, "0500000000");
        type(up, R.id.etEmail, "rana@example.org");
        // Next moves to the password page; both fields get the same value, because this test
        // expects the sign-up to succeed.
        up.findViewById(R.id.tvNext).performClick();
        idle();
        type(up, R.id.etPassword, "Secret123");
        type(up, R.id.etConfirmPassword, "Secret123");
        up.findViewById(R.id.btnSignUp).performClick();
        // The sign-up request finishes asynchronously, so the test waits until the backend has
        // recorded a mail for this address.
        waitFor(() -> backend.lastMail("rana@example.org") != null);
        // The rider follows the confirmation link that the stand-in logged instead of mailing it.
        new URL(backend.lastMail("rana@example.org")).openStream().readAllBytes();

        // Sign-in uses a second activity, so the sign-up activity up is still there for the last
        // check below.
        AppCompatActivity in = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        type(in, R.id.etUserName, "rana@example.org");
        type(in, R.id.etPassword, "Secret123");
        in.findViewById(R.id.btnSignIn).performClick();
        // Success means FeedsActivity was started from this screen, and then that RealmUtils holds
        // this email.
        waitFor(() -> opened(in, FeedsActivity.class));
        assertEquals("rana@example.org", RealmUtils.getInstance().getUserDetails().getEmail());

        // A sign-up that fails after the rider has gone back from the form shows nothing on it.
        backend.stop();
        // With the backend stopped, this click sends a request that will fail; popping the back
        // stack right away removes the form before the failure comes back.
        up.findViewById(R.id.btnSignUp).performClick();
        up.getSupportFragmentManager().popBackStackImmediate();
        // settleCalls lets the pending failure be delivered to the removed form within this test.
        ScreenTestSupport.settleCalls();
        // The backend is started again, so it is left running.
        backend.start();
    }

    @Test
    public void aWrongPasswordShowsTheSignInError() throws Exception {
        RealmUtils.getInstance().logout();
        Register register = new Register();
        register.setFirstName("Omar");
        register.setLastName("Ali");
        register.setEmail("omar@example.org");
        register.setPassword("Right123");
        // The account is made through the API's synchronous execute(), so only the sign-in screen
        // is exercised; the assertion makes sure the account exists before the wrong password is
        // tried.
        assertTrue(ApiManager.getApi().getService().registerUser(register).execute().isSuccessful());

        AppCompatActivity in = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        type(in, R.id.etUserName, "omar@example.org");
        type(in, R.id.etPassword, "Wrong123");
        in.findViewById(R.id.btnSignIn).performClick();
        // The error comes as a toast: the test waits for any toast, then checks its text and that
        // FeedsActivity was never started.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(in.getString(R.string.txt_signin_invalid_username_or_password), ShadowToast.getTextOfLatestToast());
        assertFalse(opened(in, FeedsActivity.class));
    }
}
