/*
 * Checks that LocaleHelper.setLocale saves the chosen language, so that getLanguage, isArabic and
 * the panel list from LanguageUtils read it back, and that the context it returns has an Arabic
 * locale and right-to-left layout. The JVM default locale is put back after each test in case the
 * call changed it.
 */
package ae.welrivel.cycling.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import ae.welrivel.cycling.models.Language.Language;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

/** The saved language, as the language panel and the screens read it back. */
@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    /**
     * JUnit creates a new instance for each test, so this holds the default locale from before
     * that test.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreDefaultLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void choosingArabicIsSavedAndApplied() {
        Context app = RuntimeEnvironment.getApplication();
        // Before any choice, the app is not Arabic and the panel's first entry is the checked one.
        assertFalse(LocaleHelper.isArabic(app));
        assertTrue(LanguageUtils.getLanguageList(app).get(0).isChecked());

        Context applied = LocaleHelper.setLocale(app, "ar");

        assertEquals("ar", LocaleHelper.getLanguage(app));
        assertTrue(LocaleHelper.isArabic(app));
        List<Language> panel = LanguageUtils.getLanguageList(app);
        // After "ar" is chosen, the check moves from entry 0 to entry 1.
        assertFalse(panel.get(0).isChecked());
        assertTrue(panel.get(1).isChecked());
        // The configuration is read from the context setLocale returned, not from app.
        Configuration configuration = applied.getResources().getConfiguration();
        assertEquals("ar", configuration.getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, configuration.getLayoutDirection());
    }
}
