package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (pushes come from Google's
 * service, which can't be had here): the service that the app's push receiver extends. Nothing
 * delivers here; the system hands a message to {@link #onMessageReceived} and a new token to
 * {@link #onNewToken} on the running service.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
