package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (no Firebase project or Google service can be had here): the
 * app's default Firebase instance, made by {@link #initializeApp(Context)}.
 */
public final class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }
}
