package ae.welrivel.cycling.customView.CustomEmtyLayouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows either its own children (the content) or, in their place, a loading
 * spinner or an error (see {@link ProgressStates}).
 */
public class ProgressRelativeLayout extends RelativeLayout {

    private final ProgressStates states = new ProgressStates(this);

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        states.showContent();
    }

    public void showLoading() {
        states.showState(true, 0, null, null, null, null);
    }

    public void showError(int drawableRes, String title, String description, String buttonText,
                          View.OnClickListener buttonClickListener) {
        states.showState(false, drawableRes, title, description, buttonText, buttonClickListener);
    }
}
