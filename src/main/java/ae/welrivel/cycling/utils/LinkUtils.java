/*
 * Builds ACTION_VIEW intents for social and video links. Each starts from a web URI and switches
 * to an app-specific URI only when PackageManager reports the matching app as installed and
 * enabled. A missing app throws NameNotFoundException, which is caught, so the web URI is kept.
 */
package ae.welrivel.cycling.utils;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class LinkUtils {

    public static Intent newFacebookIntent(PackageManager pm, String url) {

        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * The one argument fills both the twitter.com path and the app's user_id parameter, so callers
     * pass a single value for both forms.
     */
    public static Intent newTwitterIntent(PackageManager pm, String uri) {

        Uri mUri = Uri.parse("https://twitter.com/" + uri);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.twitter.android", 0);
            if (applicationInfo.enabled) {
                mUri = Uri.parse("twitter://user?user_id=" + uri);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, mUri);

    }

    /**
     * Both forms stay http links; the app case only inserts _u/ before the user id.
     */
    public static Intent newInstagramIntent(PackageManager pm, String userId) {

        Uri uri = Uri.parse("http://instagram.com/" + userId);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.instagram.android", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("http://instagram.com/_u/" + userId);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);

    }

    /**
     * id is a bare video id: "abc" becomes watch?v=abc on the web, or vnd.youtube:abc for the app.
     */
    public static Intent watchYoutubeVideo(PackageManager pm, String id) {

        Uri uri = Uri.parse("http://www.youtube.com/watch?v=" + id);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.google.android.youtube", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("vnd.youtube:" + id);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);

    }
}
