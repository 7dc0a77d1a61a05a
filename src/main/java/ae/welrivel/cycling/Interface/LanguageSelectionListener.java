/*
 * Callback that receives the chosen language as a String.
 */
package ae.welrivel.cycling.Interface;

public interface LanguageSelectionListener {

    void setLanguage(String language);
}
