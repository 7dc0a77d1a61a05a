/*
 * Swaps between the layout's own children and one state panel, which is built in code on first
 * use. showLoading, showEmpty and showError all go through showState, which hides every child
 * except the panel. It then shows the spinner only when loading, and each other panel view only
 * when it has a drawable, non-empty text or, for the button, a listener. showContent makes the
 * children visible again and hides the panel.
 */
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for progress-activity 2.x's ProgressRelativeLayout, which no registry serves: a
 * RelativeLayout that shows either its own children (content) or, in their place, a centred
 * loading spinner, an empty state (image, title, description) or an error state (image, title,
 * description and a retry button).
 */
public class ProgressRelativeLayout extends RelativeLayout {

    private LinearLayout stateView;
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;
    private Button button;

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        setContentVisible(true);
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
    }

    public void showLoading() {
        showState(true, null, null, null, null, null);
    }

    public void showEmpty(int drawableRes, String title, String description) {
        showEmpty(getContext().getDrawable(drawableRes), title, description);
    }

    public void showEmpty(Drawable drawable, String title, String description) {
        showState(false, drawable, title, description, null, null);
    }

    public void showError(int drawableRes, String title, String description, String buttonText,
                          View.OnClickListener buttonClickListener) {
        showError(getContext().getDrawable(drawableRes), title, description, buttonText, buttonClickListener);
    }

    public void showError(Drawable drawable, String title, String description, String buttonText,
                          View.OnClickListener buttonClickListener) {
        showState(false, drawable, title, description, buttonText, buttonClickListener);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    private void showState(boolean loading, Drawable drawable, String title, String description,
                           String buttonText, View.OnClickListener listener) {
        if (stateView == null) {
            createStateView();
        }
        setContentVisible(false);
        stateView.setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable != null ? VISIBLE : GONE);
        setText(titleView, title);
        setText(descriptionView, description);
        setText(button, listener != null ? buttonText : null);
        button.setOnClickListener(listener);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text != null && !text.isEmpty() ? VISIBLE : GONE);
    }

    private void createStateView() {
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        descriptionView = new TextView(context);
        descriptionView.setGravity(Gravity.CENTER);
        button = new Button(context);
        stateView.addView(progressBar);
        stateView.addView(imageView);
        stateView.addView(titleView);
        stateView.addView(descriptionView);
        stateView.addView(button);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(stateView, params);
    }
}
