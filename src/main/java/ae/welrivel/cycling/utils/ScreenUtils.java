/*
 * Derives layout sizes from the current screen width, in pixels or in density-independent pixels.
 */
package ae.welrivel.cycling.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {


    /**
     * Returns the screen width in dp rather than a column count: 1080 px at density 3.0 gives 360.
     */
    public static float calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return dpWidth;
    }

    /**
     * Divides the dp width by ratio and truncates, so 360 dp / 120 gives 3; a ratio of 0 gives
     * float infinity, which the cast turns into Integer.MAX_VALUE.
     */
    public static int getScreenRatioByValue(Context context, int ratio) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int noOfColumns = (int) (dpWidth / ratio);
        return noOfColumns;
    }


    /**
     * Splits the pixel width evenly and truncates: 1080 px over 4 items gives 270.
     */
    public static int getItemWidthwithNoOfItem(Context context, int noOfItem) {

        return (int) (getScreenWidth(context) / ((float) noOfItem));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
