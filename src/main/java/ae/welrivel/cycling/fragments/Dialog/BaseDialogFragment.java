package ae.welrivel.cycling.fragments.Dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Superclass of the app's information dialogs. Their layouts carry their own title and close
 * button, so the dialog window is shown without a title bar.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }
}
