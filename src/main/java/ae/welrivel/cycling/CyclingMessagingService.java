/*
 * Turns each push message into a system notification and keeps the server's copy of this device's
 * push token current. onMessageReceived reads the data payload, maps notificationType to a line of
 * text through text, and posts a notification that opens MainActivity. For a join-me request it
 * first sends the broadcast that reloads join requests. onNewToken reports a new token only while
 * user details are stored in Realm, and does nothing with the server's answer.
 */
package ae.welrivel.cycling;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.models.Response.BaseResponse;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.NotificationTypes;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's push receiver (Firebase Cloud Messaging, declared in the manifest). A message, keyed as
 * the app reads a notification (notificationType, senderUserName, clubName), becomes a
 * notification whose tap opens MainActivity with the action "notification", which goes on to the
 * notifications; a join request for a live ride also tells the recording screen to light its
 * join-request icon. A new push token is sent to the server while a rider is signed in, as
 * MainActivity sends it.
 */
public class CyclingMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Only the data payload is read; a notification payload on the message is not used here.
        Map<String, String> data = message.getData();
        // -1 stands for an unreadable type. A missing key hands null to parseInt, which also
        // throws NumberFormatException, so the type stays -1 and the default liked-post text is
        // shown.
        int type = -1;
        try {
            type = Integer.parseInt(data.get("notificationType"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The broadcast goes out before the notification is built, whether or not the recording
        // screen is listening for it.
        if (type == NotificationTypes.JOIN_ME_REQUEST) {
            sendBroadcast(new Intent(Constants.mBroadcastReloadEJoinRequests));
        }

        String channelId = getString(R.string.default_notification_channel_id);
        // CLEAR_TOP brings an existing MainActivity forward and removes the screens above it.
        // NEW_TASK is needed because a service has no task of its own to start an activity in.
        Intent open = new Intent(this, MainActivity.class).setAction("notification")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent; since the intent is the same each time, any of them opens the same place.
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getString(R.string.txt_notification_notification))
                .setContentText(text(type, data.get("senderUserName"), data.get("clubName")))
                .setSmallIcon(R.drawable.ic_activity_cycle)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel that already exists keeps its
        // first settings, so calling this on each message only ensures it is in place before
        // notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, "Cycling", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The current time, cut to an int, is the id, so messages arriving at different
        // milliseconds get separate notifications instead of replacing one another.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /** The line the notifications screen shows for the type. */
    private String text(int type, String sender, String clubName) {
        // Example: a follow request becomes the sender name, a space, then the follow text; the
        // join-club case adds another space and the club name. Both comment types share one line,
        // and -1 or any unlisted type falls to the liked-post text.
        switch (type) {
            case NotificationTypes.FOLLOW_REQUEST:
                return sender + " " + getString(R.string.txt_notification_would_like_to_follow);
            case NotificationTypes.JOIN_CLUB_REQUEST:
                return sender + " " + getString(R.string.txt_notification_would_like_to_join) + " " + clubName;
            case NotificationTypes.JOIN_ME_REQUEST:
                return sender + " " + getString(R.string.txt_notification_would_like_to_join);
            case NotificationTypes.JOIN_REQUEST_ACCEPTED:
                return getString(R.string.txt_notification_accepted_request, sender);
            case NotificationTypes.JOIN_REQUEST_REJECTED:
                return getString(R.string.txt_notification_rejected_request, sender);
            case NotificationTypes.COMMENT_FEED_POST:
            case NotificationTypes.COMMENT_ACTIVITY:
                return getString(R.string.txt_notification_commented_post, sender);
            case NotificationTypes.LIKE_CLUB_POST:
                return getString(R.string.txt_notification_liked_club_post, sender);
            case NotificationTypes.COMMENT_CLUB_POST:
                return getString(R.string.txt_notification_commented_club_post, sender);
            case NotificationTypes.NEW_CLUB_CHALLENGE:
                return getString(R.string.txt_notification_new_club_challenge, clubName);
            case NotificationTypes.NEW_CLUB_POST:
                return getString(R.string.txt_notification_new_club_post, clubName);
            default:
                return getString(R.string.txt_notification_liked_post, sender);
        }
    }

    @Override
    public void onNewToken(String token) {
        // Skipped when no user details are stored. The empty callbacks mean neither success nor
        // failure changes anything here, and a failed send is not retried.
        if (RealmUtils.getInstance().getUserDetails() != null) {
            ApiManager.getApi().getService().setFirebaseData(token, "android", LocaleHelper.getLanguage(getApplicationContext()))
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {

                        }
                    });
        }
    }
}
