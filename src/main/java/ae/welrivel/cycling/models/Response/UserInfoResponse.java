package ae.welrivel.cycling.models.Response;

/**
 * The identity server's user info for a token: the user id and name, whether the e-mail is
 * confirmed, and the Garmin and join-me settings.
 */
public class UserInfoResponse {
    private String id;
    private String name;
    private boolean email_verified;
    private boolean garminConnected;
    private int joinMeSetting;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getEmail_verified() {
        return email_verified;
    }

    public boolean getGarminConnected() {
        return garminConnected;
    }

    public int getJoinMeSetting() {
        return joinMeSetting;
    }
}
