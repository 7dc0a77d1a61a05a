/*
 * Wraps one private SharedPreferences file, "DSC_Pref", for string and boolean settings keyed by a
 * Prefereces constant's name(). For example, ENABLE_PUSH is stored under the key "ENABLE_PUSH".
 * Writes use apply(), which updates memory at once and saves to disk in the background.
 */
package ae.welrivel.cycling.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencUtil {

    /**
     * SPLASH_SCREEN is a plain String, not a Prefereces constant, so the set and getBoolean
     * methods cannot take it.
     */
    public static final String SPLASH_SCREEN = "SPLASH_SCREEN";
    static public SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences("DSC_Pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new editor; nothing is saved until the caller calls apply() or commit() on it.
     */
    static public SharedPreferences.Editor edit(Context context) {
        return getPreference(context).edit();
    }

    static public void set(Context context, Prefereces prefereces, String str) {
        getPreference(context).edit().putString(prefereces.name(), str).apply();
    }

    static public void set(Context context, Prefereces prefereces, boolean value) {
        getPreference(context).edit().putBoolean(prefereces.name(), value).apply();
    }

    static public boolean getBoolean(Context context, Prefereces prefereces, boolean defaultValue) {
        return getPreference(context).getBoolean(prefereces.name(), defaultValue);
    }


    public enum Prefereces {
        ENABLE_PUSH
    }
}
