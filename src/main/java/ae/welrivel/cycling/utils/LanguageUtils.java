/*
 * Builds the two-entry language picker list and sets a label's text, both based on the current
 * locale code from LocaleHelper. Only "en" (any case) counts as English; every other code is
 * treated as Arabic, so exactly one entry is checked.
 */
package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.models.Language.Language;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

public class LanguageUtils {


    public static final String LANG_ARABIC = "ar";
    public static final String LANG_ENGLISH = "en";

    private static final String LANG_ENGLISH_STRING = "English";

    /**
     * Display label for Arabic; it keeps a trailing space, so any comparison against it must
     * include that space.
     */
    private static final String LANG_ARABIC_STRING = "العربية ";
    private static final String KEY_USER_LANGUAGE = "key_user_app_language";

    public static ArrayList<Language> getLanguageList(Context context) {
        ArrayList<Language> languageList = new ArrayList<>();
        Language english = new Language();
        Language arabic = new Language();

        english.setLanguage(LANG_ENGLISH_STRING);
        english.setLanguageCode(LANG_ENGLISH);
        arabic.setLanguage(LANG_ARABIC_STRING);
        arabic.setLanguageCode(LANG_ARABIC);
        english.setIsChecked(false);
        arabic.setIsChecked(false);

        // A third locale code such as "fr" would not match here and would leave Arabic checked.
        if (LocaleHelper.getLanguage(context).equalsIgnoreCase(LANG_ENGLISH)) {
            english.setIsChecked(true);
        } else {
            arabic.setIsChecked(true);
        }


        // English is always at index 0 and Arabic at index 1, so list positions are fixed.
        languageList.add(english);
        languageList.add(arabic);

        return languageList;
    }

    public static void setLanguageValue(TextView tvLang, Context context) {
        if (LocaleHelper.getLanguage(context).equalsIgnoreCase(LANG_ENGLISH)) {
            tvLang.setText(LANG_ENGLISH_STRING);
        } else {
            tvLang.setText(LANG_ARABIC_STRING);
        }
    }
}
