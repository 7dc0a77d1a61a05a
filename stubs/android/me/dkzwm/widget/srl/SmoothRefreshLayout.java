/*
 * Pull-to-refresh in this stub works only with a header at the top: a drag beyond the header's
 * height starts a refresh, and then refreshComplete slides the header away. There is no footer and
 * no load-more, which the library offers.
 */
package me.dkzwm.widget.srl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.dkzwm.widget.srl.extra.IRefreshView;

/**
 * Stand-in for SmoothRefreshLayout (srl 1.6.x API: the served 1.7.x has no
 * onRefreshBegin(boolean)): a layout whose content, once scrolled to its top, can be pulled down to
 * show the header; let go past the header's height, it starts a refresh and tells the listener,
 * and {@link #refreshComplete()} hides the header again.
 */
public class SmoothRefreshLayout extends FrameLayout {

    /** Told when a pull starts a refresh. */
    public interface OnRefreshListener {

        void onRefreshBegin(boolean isRefresh);
    }

    private IRefreshView header;
    private OnRefreshListener listener;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean refreshing;
    private float offset;
    private ValueAnimator animator;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts {@code header} above the content, in place of any earlier header. */
    public void setHeaderView(IRefreshView header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        header.onReset(this);
        requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the running refresh and slides the header out of sight. */
    public void refreshComplete() {
        if (refreshing && header != null) {
            header.onRefreshComplete(this);
        }
        refreshing = false;
        animateOffsetTo(0f);
    }

    private View getContent() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) {
                return child;
            }
        }
        return null;
    }

    private int getHeaderHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    private static boolean canScrollUp(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void applyOffset() {
        if (header != null) {
            header.getView().setTranslationY(offset - getHeaderHeight());
        }
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void setOffset(float value) {
        offset = Math.max(0f, value);
        applyOffset();
    }

    private void animateOffsetTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            setOffset((float) a.getAnimatedValue());
            if (offset == 0f && !refreshing && header != null) {
                header.onReset(this);
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (header == null || refreshing || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - downY > touchSlop && !canScrollUp(getContent())) {
                    dragging = true;
                    downY += touchSlop;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (header == null || refreshing) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setOffset((event.getY() - downY) / 2f);
                header.onPull(this, offset >= getHeaderHeight());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= getHeaderHeight() && getHeaderHeight() > 0) {
                    refreshing = true;
                    animateOffsetTo(getHeaderHeight());
                    header.onRefreshBegin(this);
                    if (listener != null) {
                        // This stub always passes true, because only a refresh can begin here. The
                        // library passes false when a footer's load-more begins.
                        listener.onRefreshBegin(true);
                    }
                } else {
                    animateOffsetTo(0f);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
