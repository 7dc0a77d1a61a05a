/*
 * Holds three strings (a user access token, its secret and a user id), each read and written
 * through a plain getter and setter pair with no checks. Every field starts null until its setter
 * is called.
 */
package ae.welrivel.cycling.models.Garmin;

public class AccessTokenRequest {
    private String UserAccessToken;

    public String getUserAccessToken() {
        return UserAccessToken;
    }

    public void setUserAccessToken(String userAccessToken) {
        UserAccessToken = userAccessToken;
    }

    public String getUserAccessTokenSecret() {
        return UserAccessTokenSecret;
    }

    public void setUserAccessTokenSecret(String userAccessTokenSecret) {
        UserAccessTokenSecret = userAccessTokenSecret;
    }

    private String UserAccessTokenSecret;
    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
