/*
 * NestedScrollView whose intercept step, on each new touch-down, first calls computeScroll so any
 * running scroll animation updates its position before the normal intercept decision is made.
 */
package ae.welrivel.cycling.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class WorkaroundNestedScrollView extends NestedScrollView {
    public WorkaroundNestedScrollView(Context context,
                                      AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            computeScroll();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
