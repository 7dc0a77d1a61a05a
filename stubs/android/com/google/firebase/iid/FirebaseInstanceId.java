package com.google.firebase.iid;

/**
 * Stand-in for Firebase's FirebaseInstanceId (push tokens come from Google's service, which can't
 * be had here): there is never a token, so {@link #getToken()} gives null, as it does before a
 * token has been issued.
 */
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
