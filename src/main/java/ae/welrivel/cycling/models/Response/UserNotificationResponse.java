/*
 * Adds the notification list, held under data, to the envelope's inherited result code, message
 * and failure reason.
 */
package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.Notification;

import java.util.List;

/**
 * Reply of the notification list call.
 */
public class UserNotificationResponse extends BaseResponse {
    private List<Notification> data;

    public List<Notification> getData() {
        return data;
    }
}
