package ae.welrivel.cycling.customView.CustomEmtyLayouts;

import ae.welrivel.cycling.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A LinearLayout that shows either its own children (the content) or, in their place, a loading
 * spinner or an error (image, title, description and a retry button). Going back to the content
 * gives each child the visibility it had before.
 */
public class ProgressLinearLayout extends LinearLayout {

    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private View stateView;

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
        for (Map.Entry<View, Integer> entry : contentVisibility.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        contentVisibility.clear();
    }

    public void showLoading() {
        showState(true, 0, null, null, null, null);
    }

    public void showError(int drawableRes, String title, String description, String buttonText,
                          View.OnClickListener buttonClickListener) {
        showState(false, drawableRes, title, description, buttonText, buttonClickListener);
    }

    private void showState(boolean loading, int drawableRes, String title, String description,
                           String buttonText, View.OnClickListener listener) {
        if (stateView == null) {
            stateView = LayoutInflater.from(getContext()).inflate(R.layout.appcls_progress_state, this, false);
            addView(stateView);
        }
        if (contentVisibility.isEmpty()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != stateView) {
                    contentVisibility.put(child, child.getVisibility());
                    child.setVisibility(GONE);
                }
            }
        }
        stateView.setVisibility(VISIBLE);
        stateView.findViewById(R.id.appclsStateProgress).setVisibility(loading ? VISIBLE : GONE);
        ImageView image = stateView.findViewById(R.id.appclsStateImage);
        image.setVisibility(drawableRes != 0 ? VISIBLE : GONE);
        if (drawableRes != 0) {
            image.setImageResource(drawableRes);
        }
        setText((TextView) stateView.findViewById(R.id.appclsStateTitle), title);
        setText((TextView) stateView.findViewById(R.id.appclsStateDescription), description);
        Button button = stateView.findViewById(R.id.appclsStateButton);
        setText(button, listener != null ? buttonText : null);
        button.setOnClickListener(listener);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text != null && !text.isEmpty() ? VISIBLE : GONE);
    }
}
