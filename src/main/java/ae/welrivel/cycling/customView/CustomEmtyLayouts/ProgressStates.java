/*
 * Swaps a layout between its own children and one extra state view that shows a spinner or an
 * error. showState inflates the state view once, adds it as the last child, and on its first call
 * after the content was showing records and hides every other child. showContent hides the state
 * view and puts back the recorded visibilities. The visibility map doubles as the mode flag: it is
 * empty exactly while the content is showing.
 */
package ae.welrivel.cycling.customView.CustomEmtyLayouts;

import ae.welrivel.cycling.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The states of the progress layouts: a layout shows either its own children (the content) or, in
 * their place, a loading spinner or an error (image, title, description and a retry button). Going
 * back to the content gives each child the visibility it had before.
 */
class ProgressStates {

    private final ViewGroup layout;
    /**
     * Each content child mapped to the visibility it had before a state was shown; emptiness is
     * how showState tells a first call from a repeat.
     */
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private View stateView;

    ProgressStates(ViewGroup layout) {
        this.layout = layout;
    }

    void showContent() {
        // Null until showState first runs, so calling showContent before any state has nothing to
        // hide or restore.
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
        for (Map.Entry<View, Integer> entry : contentVisibility.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        // Clearing lets the next showState record visibilities afresh, picking up children added
        // or changed while the content was showing.
        contentVisibility.clear();
    }

    void showState(boolean loading, int drawableRes, String title, String description,
                   String buttonText, View.OnClickListener listener) {
        if (stateView == null) {
            stateView = LayoutInflater.from(layout.getContext()).inflate(R.layout.appcls_progress_state, layout, false);
            layout.addView(stateView);
        }
        // Only recorded on the first state call: on a second one, such as loading then error, the
        // children are already GONE and recording them would keep the content hidden for good.
        if (contentVisibility.isEmpty()) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                // The state view is itself a child and is skipped, or it would be hidden now and
                // later restored.
                if (child != stateView) {
                    contentVisibility.put(child, child.getVisibility());
                    child.setVisibility(View.GONE);
                }
            }
        }
        stateView.setVisibility(View.VISIBLE);
        stateView.findViewById(R.id.appclsStateProgress).setVisibility(loading ? View.VISIBLE : View.GONE);
        ImageView image = stateView.findViewById(R.id.appclsStateImage);
        // A drawableRes of 0 means no image, which is what showLoading passes.
        image.setVisibility(drawableRes != 0 ? View.VISIBLE : View.GONE);
        if (drawableRes != 0) {
            image.setImageResource(drawableRes);
        }
        setText((TextView) stateView.findViewById(R.id.appclsStateTitle), title);
        setText((TextView) stateView.findViewById(R.id.appclsStateDescription), description);
        Button button = stateView.findViewById(R.id.appclsStateButton);
        // No listener means no button: the text is dropped to null so setText hides it, even when
        // buttonText was given.
        setText(button, listener != null ? buttonText : null);
        button.setOnClickListener(listener);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view so its space collapses instead of leaving a blank
        // line.
        view.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
