package ae.welrivel.cycling.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

/**
 * The app's text view, used in its layouts; its font comes from the app's default font setup.
 * {@link FontCache} loads the asset fonts that spans and tabs draw with.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads each asset font once (e.g. "fonts/lato_bold.ttf") and hands out the same Typeface
     * afterwards. Returns null when the asset can't be read.
     */
    public static class FontCache {
        private static final HashMap<String, Typeface> fontCache = new HashMap<>();

        public static synchronized Typeface getFont(Context context, String path) {
            Typeface typeface = fontCache.get(path);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                fontCache.put(path, typeface);
            }
            return typeface;
        }
    }
}
