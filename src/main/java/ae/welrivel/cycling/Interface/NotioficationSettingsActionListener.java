/*
 * Callback that receives an ArrayList of NotificationSettingsModel when a notification settings
 * action fires.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.NotificationSettingsModel;

import java.util.ArrayList;

public interface NotioficationSettingsActionListener {
    void opnNotificationActionClicked(ArrayList<NotificationSettingsModel> list);
}
