package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.welrivel.cycling.Activities.SignInSignOutActivity;
import ae.welrivel.cycling.Activities.TutorialActivity;
import ae.welrivel.cycling.fragments.SignInFragment;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

/**
 * The splash, the first-run language choice, the tutorial, and the routes on to
 * sign-in, through MainActivity and TutorialActivity as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void freshInstall() {
        app = RuntimeEnvironment.getApplication();
        // An installed app is signed; the splash logs its key hash.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a1b2c3d")};
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        RealmUtils.getInstance().logout();
    }

    @After
    public void restoreLocale() {
        // The language choice sets the JVM's default Locale, which outlives this test.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void firstRunShowsLanguageThenTutorialAndSkipReachesSignIn() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After the ride-in and the logo, the first run waits on the language choice.
        idle(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.languageHolder).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        ((Switch) splash.findViewById(R.id.swLanguageSelectionSplash)).setChecked(true);
        splash.findViewById(R.id.btnDone).performClick();
        idle(Duration.ofSeconds(1));
        assertEquals("ar", RealmUtils.getInstance().getLanguageCode().getLanguageCode());
        Intent tutorialIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorialIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, tutorialIntent).setup().get();
        // Seen as soon as it opens, so the next launch skips both the tutorial and the language.
        assertFalse(prefs.getBoolean(TutorialActivity.FIRST_TIME_SHOW_TUTORIAL, true));
        // The next screen speaks Arabic: its first page offers "Skip" as تخطي.
        assertEquals("تخطي", ((TextView) tutorial.findViewById(R.id.tvSkip)).getText().toString());
        tutorial.findViewById(R.id.tvSkip).performClick();
        Intent signInIntent = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(SignInSignOutActivity.class.getName(), signInIntent.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        AppCompatActivity signIn = Robolectric.buildActivity(SignInSignOutActivity.class, signInIntent).setup().get();
        idle(Duration.ofMillis(100));
        assertTrue(signIn.getSupportFragmentManager().findFragmentByTag("fragment") instanceof SignInFragment);
    }

    @Test
    public void laterLaunchWithoutAccountGoesFromSplashToSignIn() {
        prefs.edit().putBoolean(TutorialActivity.FIRST_TIME_SHOW_TUTORIAL, false).commit();

        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ofSeconds(6));

        assertEquals(View.GONE, splash.findViewById(R.id.languageHolder).getVisibility());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignInSignOutActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
