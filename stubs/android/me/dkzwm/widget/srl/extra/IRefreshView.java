package me.dkzwm.widget.srl.extra;

import android.view.View;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Stand-in for SmoothRefreshLayout's IRefreshView (srl 1.6.x API, which no registry serves with
 * onRefreshBegin(boolean)): a header that a {@link SmoothRefreshLayout} shows above its content and
 * tells how the pull and the refresh go.
 */
public interface IRefreshView {

    /** The view that is placed above the content. */
    View getView();

    /** The header is pulled into sight; {@code canRelease} is true once letting go will refresh. */
    void onPull(SmoothRefreshLayout layout, boolean canRelease);

    void onRefreshBegin(SmoothRefreshLayout layout);

    void onRefreshComplete(SmoothRefreshLayout layout);

    /** The header is out of sight again. */
    void onReset(SmoothRefreshLayout layout);
}
