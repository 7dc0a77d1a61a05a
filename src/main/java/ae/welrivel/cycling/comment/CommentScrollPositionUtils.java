/*
 * Works out how far a screen should scroll so that a view stays visible above the soft keyboard,
 * and sends that offset as a sticky AddCommentKeyboardEvent. getScrollPostion reads the view's
 * screen position at once, then computes the offset in the next layout pass and removes its
 * listener, so each call posts one event.
 */
package ae.welrivel.cycling.comment;

import ae.welrivel.cycling.events.AddCommentKeyboardEvent;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

public class CommentScrollPositionUtils {

    public static void getScrollPostion(final FragmentActivity activity, final View root, final View view) {
        // Slots: 0 display height, 1 height of the window outside root, 2 top of the view on
        // screen, 3 the offset that is posted.
        final int[] data = new int[4];

        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                data[0] = metrics.heightPixels;
                data[1] = root.getRootView().getHeight() - root.getHeight();
                // Example: display 1920, outside height 800, view top 1500 and 90 dp as 270 px
                // give 1500 + 270 - (1920 - 800) = 650.
                data[3] = data[2] + convertDpToPixel(90, view.getContext()) - (data[0] - data[1]);

                // A sticky post lets a subscriber that registers after this pass still receive the
                // offset.
                EventBus.getDefault().postSticky(new AddCommentKeyboardEvent(data[3]));
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // This runs right after the listener is added, before its layout pass, so slot 2 is set by
        // the time the listener reads it.
        data[2] = location[1];
    }

    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Android's baseline is 160 dpi, so 90 dp at 480 dpi gives 270 px; the cast drops any
        // fraction.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

}
