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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

    /** Scrolls the list to its end until the text shows under root, so that paging loads on. */
    public static void scrollUntil(androidx.recyclerview.widget.RecyclerView list, View root, String text) throws InterruptedException {
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return text(root, text) != null;
        });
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

    /** The intent of the next started screen of the given class (other starts pass by), or null. */
    public static Intent started(Activity activity, Class<?> screen) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> LAUNCHED = new java.util.ArrayList<>();

    /**
     * Starts a screen as the app's intent asks; {@link #closeAll()} destroys it after the test, so
     * that its Realm listeners don't answer the next test's sign-in.
     */
    /**
     * Lets the requests still under way answer, and their callbacks run, before the screens close, so
     * that no answer of this test reaches the next one.
     */
    static void settleCalls() {
        try {
            java.lang.reflect.Field field = ae.welrivel.cycling.Communication.ApiManager.class.getDeclaredField("client");
            field.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
            for (int i = 0; i < 200 && client != null && client.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(25);
                idle();
            }
            idle();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        LAUNCHED.add(c);
        return c.get();
    }

    /** Destroys the screens that {@link #launch} started, newest first. */
    public static void closeAll() {
        settleCalls();
        for (int i = LAUNCHED.size() - 1; i >= 0; i--) {
            try {
                LAUNCHED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // A screen that its own code had finished, or that fails to close, is left.
            }
        }
        LAUNCHED.clear();
    }

    /** Presses the positive button of the latest confirmation dialog. */
    public static void confirm() {
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        return signInAgain(email);
    }

    /** A rider whose account signIn made signs in again through the sign-in screen; returns the user id. */
    public static String signInAgain(String email) throws Exception {
        RealmUtils.getInstance().logout();
        ApiManager.resetApi();
        AppCompatActivity in = Robolectric.buildActivity(SignInSignOutActivity.class).setup().get();
        type(in, R.id.etUserName, email);
        type(in, R.id.etPassword, "Secret123");
        in.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> opened(in, FeedsActivity.class));
        return RealmUtils.getInstance().getUserId();
    }
}
