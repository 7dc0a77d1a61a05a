package ae.welrivel.cycling.models;

/**
 * One notification of the user. notificationType tells its kind (a follow or club request, an
 * answer to one, a like or a comment), and notificationData is a JSON text with the ids of the
 * post it is about.
 */
public class Notification {

    private int notificationType;
    private String notificationSenderId;
    private String clubId;
    private String clubName;
    private String senderUserName;
    private String senderUserProfileUrl;
    private String notificationTime;
    private boolean isActionTaken;
    private String actionTakenUserId;
    private String actionTakenUserName;
    private int actionStatus;
    private String notificationData;

    public int getNotificationType() {
        return notificationType;
    }

    public String getNotificationSenderId() {
        return notificationSenderId;
    }

    public String getClubId() {
        return clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public String getSenderUserProfileUrl() {
        return senderUserProfileUrl;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public boolean isActionTaken() {
        return isActionTaken;
    }

    public String getActionTakenUserId() {
        return actionTakenUserId;
    }

    public String getActionTakenUserName() {
        return actionTakenUserName;
    }

    public int getActionStatus() {
        return actionStatus;
    }

    public String getNotificationData() {
        return notificationData;
    }
}
