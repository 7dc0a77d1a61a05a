/*
 * Custom AppBarLayout behaviour that, after the standard nested-scroll handling, ends a fling
 * early once the app bar has reached either end of its travel. Both scroll callbacks first let the
 * parent move the bar, then pass the vertical delta to a shared check that reads the bar's current
 * offset.
 */
package ae.welrivel.cycling.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View child, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, appBarLayout, child, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollIfNeeded(dyUnconsumed, appBarLayout, child, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, appBarLayout, target, type);
    }

    /**
     * Only non-touch scrolls are checked. The offset is 0 when fully expanded and minus the scroll
     * range when fully collapsed, so a range of 200 gives -200. An upward delta at 0, or a
     * downward delta at -200, stops the child's fling.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout appBarLayout, View child, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) { // fling
            int currentOffset = getTopAndBottomOffset();
            if ((dy < 0 && currentOffset == 0) || (dy > 0 && currentOffset == -appBarLayout.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(child, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
