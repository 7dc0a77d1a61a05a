package ae.welrivel.cycling.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in account stored in Realm: its id, the bearer and refresh tokens, the e-mail and
 * the Garmin and join-me settings. The id is the primary key, so a new sign-in replaces the
 * stored record of the same account.
 */
public class UserDetail extends RealmObject {

    @PrimaryKey
    private String id;
    private String token;
    private String refreshToken;
    private String email;
    private boolean garminConnected;
    private int joinMeSetting;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean getGarminConnected() {
        return garminConnected;
    }

    public void setGarminConnected(boolean garminConnected) {
        this.garminConnected = garminConnected;
    }

    public int getJoinMeSetting() {
        return joinMeSetting;
    }

    public void setJoinMeSetting(int joinMeSetting) {
        this.joinMeSetting = joinMeSetting;
    }
}
