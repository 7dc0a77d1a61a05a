/*
 * Pairs a numeric result code with the Settings data, outside the BaseResponse hierarchy, so it
 * has no message.
 */
package ae.welrivel.cycling.models.Settings;

/**
 * The user's account settings.
 */
public class SettingsResponse {

    private int result;
    private Settings data;

    public int getResult() {
        return result;
    }

    public Settings getData() {
        return data;
    }
}
