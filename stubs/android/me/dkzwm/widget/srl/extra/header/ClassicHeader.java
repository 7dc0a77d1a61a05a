/*
 * Unlike the library's classic header, which also shows a turning arrow and the time of the last
 * refresh, this one only toggles its spinner and swaps the title on each callback.
 */
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

/**
 * Stand-in for SmoothRefreshLayout's classic header (srl 1.6.x API, which no registry serves with
 * onRefreshBegin(boolean)): a row with a spinner and a title that tells the pull state. The titles
 * are plain English until a subclass sets string resources for them.
 */
public class ClassicHeader extends LinearLayout implements IRefreshView {

    private final TextView titleView;
    private final ProgressBar progressBar;
    private CharSequence pullDownTitle = "Pull down to refresh";
    private CharSequence releaseToRefreshTitle = "Release to refresh";
    private CharSequence refreshingTitle = "Refreshing...";
    private CharSequence refreshSuccessfulTitle = "Refresh complete";

    public ClassicHeader(Context context) {
        this(context, null);
    }

    public ClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(padding * 2, padding * 2));
        titleView = new TextView(context);
        titleView.setPadding(padding / 2, 0, 0, 0);
        titleView.setText(pullDownTitle);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullDownTitle(int resId) {
        pullDownTitle = getContext().getText(resId);
    }

    public void setReleaseToRefreshTitle(int resId) {
        releaseToRefreshTitle = getContext().getText(resId);
    }

    public void setRefreshingTitle(int resId) {
        refreshingTitle = getContext().getText(resId);
    }

    public void setRefreshSuccessfulTitle(int resId) {
        refreshSuccessfulTitle = getContext().getText(resId);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(SmoothRefreshLayout layout, boolean canRelease) {
        progressBar.setVisibility(GONE);
        titleView.setText(canRelease ? releaseToRefreshTitle : pullDownTitle);
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout) {
        progressBar.setVisibility(VISIBLE);
        titleView.setText(refreshingTitle);
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout) {
        progressBar.setVisibility(GONE);
        titleView.setText(refreshSuccessfulTitle);
    }

    @Override
    public void onReset(SmoothRefreshLayout layout) {
        progressBar.setVisibility(GONE);
        titleView.setText(pullDownTitle);
    }
}
