package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken (Facebook login needs Facebook's service, which can't
 * be had here): the signed-in session's token. As login never succeeds, there is no current token.
 */
public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }
}
