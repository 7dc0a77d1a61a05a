package ae.welrivel.cycling.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The app's confirm and alert dialogs: a message (with an optional title) and one or two buttons
 * whose clicks reach a {@link DialogClickInterface}. A button click also closes the dialog.
 */
public class CustomDialogBox {

    /** What the dialog's buttons do. */
    public interface DialogClickInterface {
        void positiveClick();

        void negativeClick();
    }

    /**
     * A one-button alert. With isBlocking true it can't be closed by Back or a tap outside, only
     * by its button.
     */
    public static void showDialog(Activity activity, String message, String positiveText,
                                         DialogClickInterface listener, boolean isBlocking) {
        show(activity, null, message, positiveText, null, listener, !isBlocking);
    }

    /** A confirm dialog with a positive and a negative button. */
    public static void showDialog(Activity activity, String message, String positiveText,
                                         String negativeText, DialogClickInterface listener) {
        show(activity, null, message, positiveText, negativeText, listener, true);
    }

    /** A confirm dialog with a title, a positive and a negative button. */
    public static void showDialog(Activity activity, String title, String message, String positiveText,
                                         String negativeText, DialogClickInterface listener) {
        show(activity, title, message, positiveText, negativeText, listener, true);
    }

    private static void show(Activity activity, String title, String message, String positiveText,
                                    String negativeText, final DialogClickInterface listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.positiveClick();
                    }
                });
        if (title != null) {
            builder.setTitle(title);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    listener.negativeClick();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
