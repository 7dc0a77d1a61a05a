package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's GoogleSignInAccount (sign-in needs Google Play services, which
 * can't be had here, so no account is ever made): a signed-in account's ID token.
 */
public final class GoogleSignInAccount {

    private final String idToken;

    private GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
