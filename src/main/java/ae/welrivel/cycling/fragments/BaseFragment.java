/*
 * Base for the app's screens: it supplies a blocking progress dialog, keyboard hiding, title
 * updates on a BaseActivity host, and share links. Subclasses give their title through getTitle,
 * and refreshTitle passes it to the host. showProgress and dismissProgress share the
 * progressDialog field, so each dismiss has to follow a show. sendFirebaseInvitation shows the
 * dialog and builds a short dynamic link in the background. When that finishes it dismisses the
 * dialog and opens a plain-text share sheet whose wording depends on the TAG mode.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.net.URL;
import java.net.URLDecoder;

public abstract class BaseFragment extends Fragment {
    /**
     * Set by showProgress and read by dismissProgress; each show replaces the reference with a new
     * dialog.
     */
    ProgressDialog progressDialog;

    private boolean isTitleEnabled = true;

    public void setTitleEnabled(boolean titleEnabled) {
        isTitleEnabled = titleEnabled;
    }

    public abstract String getTitle();

    /**
     * The dialog is not cancelable, so back presses and outside taps leave it up until
     * dismissProgress runs. The fragment must be attached, because getContext and getString are
     * used.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.txt_general_please_wait));
        progressDialog.setCancelable(false);

        progressDialog.show();
    }

    /**
     * Precondition: showProgress has already run on this instance; before that the field is still
     * null.
     */
    public void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Acts only while an input method is accepting text. getCurrentFocus can return null when no
     * view has focus; that and any other exception are printed and swallowed.
     */
    public void hideSoftKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isAcceptingText()) {
            try {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The cast needs a BaseActivity host. A missing or different host throws, the exception is
     * caught, and the title stays as it was.
     */
    public void refreshTitle() {
        try {
            ((BaseActivity) getActivity()).setActivityTitle(getTitle());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard each time the fragment leaves the foreground, so it does not stay
        // over the next screen.
        hideSoftKeyBoard();
    }

    public void sendInvitation() {


        try {
            // An empty FeedData is enough because the APP_INVITE path reads no feed fields,
            // neither for the link nor for the share text.
            FeedData feed = new FeedData();
                sendFirebaseInvitation(feed, "APP_INVITE");

        } catch (Exception ex) {
        }
    }

    /**
     * TAG picks the mode. APP_INVITE links to the plain download address. Any other value adds the
     * feed's activity id and the current user id as query parameters. Only ACTIVITY_SHARE also
     * attaches the feed title and description as social preview tags.
     */
    public void sendFirebaseInvitation(FeedData feed, String TAG) {
        showProgress();

        String packageName = getContext().getPackageName();
        DynamicLink.Builder dynamicLinkBuilder = FirebaseDynamicLinks.getInstance()
                .createDynamicLink();

        String linkUrlString = "";

        if (TAG.equals("APP_INVITE")) {
            linkUrlString = "https://cycling-app.example/usermanagement/api/sm/download";
        } else {
            linkUrlString = "https://cycling-app.example/usermanagement/api/sm/download?activityId=" + feed.getActivityId() +"&userId=" + RealmUtils.getInstance().getUserId();
        }
        dynamicLinkBuilder.setLink(Uri.parse(linkUrlString));
        dynamicLinkBuilder.setDynamicLinkDomain("YOUR_DYNAMIC_LINK_ID.app.goo.gl");

        // Android
        dynamicLinkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder(packageName)
                .setMinimumVersion(10)
                .build());

        // iOS
        dynamicLinkBuilder.setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                .setAppStoreId("YOUR_APP_STORE_ID")
                .setMinimumVersion("1.8.2")
                .build());
        if (TAG.equals("ACTIVITY_SHARE")) {
            DynamicLink.SocialMetaTagParameters.Builder builder = new DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(feed.getTitle())
                    .setDescription(feed.getDescription());
            dynamicLinkBuilder.setSocialMetaTagParameters(builder.build());
        }
        // Link shortening runs in the background. The listener is registered against the host
        // activity, so it is scoped to that activity's lifecycle.
        dynamicLinkBuilder.buildShortDynamicLink()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // The dialog is dismissed before the share intent is built, so a later
                            // decoding error cannot leave it showing.
                            dismissProgress();
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            try {
                                // If decoding the short link as UTF-8 or parsing it as a URL
                                // throws, the catch below logs it and no share sheet opens.
                                URL url = new URL(URLDecoder.decode(shortLink.toString(), "UTF-8"));

                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                // Invites and activity shares differ only in subject and lead-in
                                // text; both end with the short link on its own line.
                                if (TAG.equals("APP_INVITE")) {
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.txt_dubai_cycling_invite_join));
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getString(R.string.txt_hey_check_out_this_app) + "\n" + shortLink);
                                } else {
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.txt_dubai_cycling_activity_shared));
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.txt_hey_check_out_my_activity) + "\n" + shortLink);
                                }
                                startActivity(sendIntent);
                            } catch (Exception e) {
                                Log.i("", "Could not decode Uri: " + e.getLocalizedMessage());
                            }
                        } else {
                            // When shortening fails, the task's exception is logged, the dialog is
                            // removed and nothing is shared.
                            Log.e("error", "onComplete: ", task.getException());
                            dismissProgress();
                            // Error
                        }
                    }
                });

    }
}
