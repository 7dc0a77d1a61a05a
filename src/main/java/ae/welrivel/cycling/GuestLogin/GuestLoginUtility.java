/*
 * Holds static helpers that gate features behind sign-in. A user counts as logged in when Realm
 * holds user details. If not, isLoggedInAndShowLogin shows a sign-in or cancel dialog, and its
 * positive button opens SignInSignOutActivity.
 */
package ae.welrivel.cycling.GuestLogin;

import ae.welrivel.cycling.Activities.SignInSignOutActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.CustomDialogBox;

import android.app.Activity;
import android.content.Intent;

public class GuestLoginUtility {

    /**
     * Intent extra key that showSignInActivity always sets to true.
     */
    public static final String TAG_GO_BACK = "ae.welrivel.cycling.guestlogin.go_back";

    public static void showGuestLoginAlert(final Activity context) {
        CustomDialogBox.showDialog(context, context.getString(R.string.txt_signin_signin), context.getString(R.string.txt_signin_you_need_to_login_to_access), context.getString(R.string.txt_signin_signin), context.getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                showSignInActivity(context);
            }

            // Cancel starts nothing, so the user stays on the current screen.
            @Override
            public void negativeClick() {
            }
        });
    }

    public static void showSignInActivity(Activity activity) {
        Intent intent = new Intent(activity, SignInSignOutActivity.class);
        intent.putExtra(TAG_GO_BACK, true);
        activity.startActivity(intent);
    }

    /**
     * A logged-in user passes with no UI. Otherwise the dialog appears and false is returned, so
     * the caller can stop the guarded action.
     */
    public static boolean isLoggedInAndShowLogin(Activity activity) {
        if (isLoggedIn())
            return true;

        showGuestLoginAlert(activity);
        return false;
    }

    public static boolean isLoggedIn() {
        // A null user-details record means a guest session.
        return RealmUtils.getInstance().getUserDetails() != null;
    }
}
