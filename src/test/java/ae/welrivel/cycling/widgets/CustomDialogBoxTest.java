/*
 * Shows three CustomDialogBox variants on a plain activity and presses their buttons, recording
 * each callback in clicks so the order of calls is checked as one growing string. The main looper
 * is idled after each click before asserting, and every dialog must have closed. The one-button
 * variant, given true, must also stay up when Back is pressed.
 */
package ae.welrivel.cycling.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's confirm dialog: its buttons reach the caller's DialogClickInterface and close it. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogBoxTest {

    /**
     * Callbacks append in the order they run, so "negative;positive;" means a negative click and
     * then a positive one.
     */
    private final StringBuilder clicks = new StringBuilder();

    private final CustomDialogBox.DialogClickInterface listener = new CustomDialogBox.DialogClickInterface() {
        @Override
        public void positiveClick() {
            clicks.append("positive;");
        }

        @Override
        public void negativeClick() {
            clicks.append("negative;");
        }
    };

    @Test
    public void buttonsReachTheListenerAndCloseTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CustomDialogBox.showDialog(activity, "Delete this photo?", "Delete", "Cancel", listener);
        // getLatestAlertDialog returns the dialog just shown, so each variant is fetched right
        // after its showDialog call.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click posted before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("negative;", clicks.toString());
        assertFalse(confirm.isShowing());

        // This five-argument form takes a title before the message; its positive button is pressed
        // this time.
        CustomDialogBox.showDialog(activity, "Sign in", "You need to sign in", "Sign in", "Cancel", listener);
        AlertDialog titled = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        titled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("negative;positive;", clicks.toString());
        assertFalse(titled.isShowing());

        // The one-button alert with isBlocking true stays up on Back until its button is pressed.
        CustomDialogBox.showDialog(activity, "Session Expired, Login to continue", "OK", listener, true);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Back is sent directly to the dialog; it must still be showing afterwards.
        alert.onBackPressed();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only pressing its button calls positiveClick and closes the alert.
        assertEquals("negative;positive;positive;", clicks.toString());
        assertFalse(alert.isShowing());
    }
}
