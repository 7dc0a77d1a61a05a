package ae.welrivel.cycling.models.Language;

/**
 * A language the user can pick: its name, its code and whether it is the chosen one.
 */
public class Language {

    private String language;
    private String languageCode;
    private boolean isChecked;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
