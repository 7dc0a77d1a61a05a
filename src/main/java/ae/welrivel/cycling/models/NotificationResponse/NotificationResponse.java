/*
 * Pairs a numeric result code with the settings object; both fields are read-only here.
 */
package ae.welrivel.cycling.models.NotificationResponse;

/**
 * The notification settings of this device.
 */
public class NotificationResponse {

    private int result;
    private NotificationData data;

    public int getResult() {
        return result;
    }

    public NotificationData getData() {
        return data;
    }
}
