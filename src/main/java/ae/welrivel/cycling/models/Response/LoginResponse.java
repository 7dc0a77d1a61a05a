package ae.welrivel.cycling.models.Response;

/**
 * The token reply of the identity server's token endpoint (password or social grant).
 */
public class LoginResponse {
    private String access_token;
    private String token_type;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
