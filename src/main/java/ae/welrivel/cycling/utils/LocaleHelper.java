package ae.welrivel.cycling.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: "en" or "ar", kept in the app's preferences ("DSC_Pref") and applied to a
 * context's resources as its Locale, so that strings and layout direction follow it.
 */
public class LocaleHelper {

    private static final String KEY_USER_LANGUAGE = "key_user_app_language";

    /** The saved language; English until one is chosen. */
    public static String getLanguage(Context context) {
        return PreferencUtil.getPreference(context).getString(KEY_USER_LANGUAGE, "en");
    }

    public static boolean isArabic(Context context) {
        return "ar".equalsIgnoreCase(getLanguage(context));
    }

    /**
     * Saves the language and applies it to the context's resources (and as the default Locale).
     * Returns the context, now showing that language.
     */
    public static Context setLocale(Context context, String language) {
        PreferencUtil.edit(context).putString(KEY_USER_LANGUAGE, language).commit();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
