package ae.welrivel.cycling;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.welrivel.cycling.Activities.SignInSignOutActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.models.Register;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;

import java.net.URL;
import java.util.function.BooleanSupplier;

/** What the screen tests share: the main looper, waiting for the backend stand-in's answers, signing in. */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the HTTP calls answer on other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 400 && !held; i++) {
            Thread.sleep(25);
            idle();
            held = done.getAsBoolean();
        }
        assertTrue("timed out", held);
    }

    /** Whether the app has started the given screen (other starts, such as permission requests, pass by). */
    public static boolean opened(Activity activity, Class<?> screen) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A rider with a confirmed account, signed in through the sign-in screen as a rider does; returns
     * the user id the app stored. The backend stand-in must be running.
     */
    public static String signIn(ae.welrivel.cycling.backend.Backend backend, String email, String first, String last)
            throws Exception {
        RealmUtils.getInstance().logout();
        ApiManager.resetApi();
        Register register = new Register();
        register.setFirstName(first);
        register.setLastName(last);
        register.setEmail(email);
        register.setPassword("Secret123");
        ApiManager.getApi().getService().registerUser(register).execute();
        new URL(backend.lastMail(email)).openStream().readAllBytes();

        AppCompatActivity in = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        type(in, R.id.etUserName, email);
        type(in, R.id.etPassword, "Secret123");
        in.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> opened(in, FeedsActivity.class));
        return RealmUtils.getInstance().getUserId();
    }
}
