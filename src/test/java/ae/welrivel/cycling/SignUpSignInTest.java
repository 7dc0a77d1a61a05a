package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.welrivel.cycling.Activities.SignInSignOutActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.backend.Backend;
import ae.welrivel.cycling.models.Register;
import ae.welrivel.cycling.utils.RealmUtils;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.function.BooleanSupplier;

/** Jobs B5 and B1 through the app's screens against the backend stand-in; the wrong-password error. */
@RunWith(RobolectricTestRunner.class)
public class SignUpSignInTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.startForProperty();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void signUpConfirmTheMailAndSignInLandsOnFeeds() throws Exception {
        RealmUtils.getInstance().logout();
        AppCompatActivity up = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        up.findViewById(R.id.tvSignUp).performClick();
        idle();
        type(up, R.id.etFirstName, "Rana");
        type(up, R.id.etLastName, "Saleh");
        type(up, R.id.etLocation, "Dubai");
        type(up, R.id.etMobileNumber, "0500000000");
        type(up, R.id.etEmail, "rana@example.org");
        up.findViewById(R.id.tvNext).performClick();
        idle();
        type(up, R.id.etPassword, "Secret123");
        type(up, R.id.etConfirmPassword, "Secret123");
        up.findViewById(R.id.btnSignUp).performClick();
        waitFor(() -> backend.lastMail("rana@example.org") != null);
        // The rider follows the confirmation link that the stand-in logged instead of mailing it.
        new URL(backend.lastMail("rana@example.org")).openStream().readAllBytes();

        AppCompatActivity in = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        type(in, R.id.etUserName, "rana@example.org");
        type(in, R.id.etPassword, "Secret123");
        in.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> opened(in, FeedsActivity.class));
        assertEquals("rana@example.org", RealmUtils.getInstance().getUserDetails().getEmail());
    }

    @Test
    public void aWrongPasswordShowsTheSignInError() throws Exception {
        RealmUtils.getInstance().logout();
        Register register = new Register();
        register.setFirstName("Omar");
        register.setLastName("Ali");
        register.setEmail("omar@example.org");
        register.setPassword("Right123");
        assertTrue(ApiManager.getApi().getService().registerUser(register).execute().isSuccessful());

        AppCompatActivity in = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        type(in, R.id.etUserName, "omar@example.org");
        type(in, R.id.etPassword, "Wrong123");
        in.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(in.getString(R.string.txt_signin_invalid_username_or_password), ShadowToast.getTextOfLatestToast());
        assertFalse(opened(in, FeedsActivity.class));
    }

    /** Whether the activity has started the given screen (other starts, such as permission requests, pass by). */
    private static boolean opened(AppCompatActivity activity, Class<?> screen) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    private static void type(AppCompatActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the HTTP calls answer on other threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 400 && !held; i++) {
            Thread.sleep(25);
            idle();
            held = done.getAsBoolean();
        }
        assertTrue("timed out", held);
    }
}
