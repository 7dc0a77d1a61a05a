/*
 * Holds one integer privacy setting, read and written through a plain getter and setter.
 */
package ae.welrivel.cycling.models.Settings;

public class Settings {
    private int privacySetting;

    public int getPrivacySetting() {
        return privacySetting;
    }

    public void setPrivacySetting(int privacySetting) {
        this.privacySetting = privacySetting;
    }
}
