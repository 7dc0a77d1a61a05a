/*
 * Plain holder for one notification setting row: a display name, an integer tag, and whether the
 * setting is on, which starts as false until setCheked changes it.
 */
package ae.welrivel.cycling;

public class NotificationSettingsModel {
    String settingName;
    boolean isCheked = false;

    public int getSettingTag() {
        return settingTag;
    }

    public void setSettingTag(int settingTag) {
        this.settingTag = settingTag;
    }

    int settingTag;

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public boolean isCheked() {
        return isCheked;
    }

    public void setCheked(boolean cheked) {
        isCheked = cheked;
    }
}
