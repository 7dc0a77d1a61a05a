package me.dkzwm.widget.srl;

/**
 * Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter (srl 1.6.x API: the served 1.7.x has
 * no onRefreshBegin(boolean)): a refresh listener whose callback does nothing until overridden.
 */
public class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {

    @Override
    public void onRefreshBegin(boolean isRefresh) {
    }
}
