/*
 * Draws a span's text in white over a filled rounded rectangle in a chosen colour. getSize reports
 * the text width so layout reserves that space, and draw fills the same width before painting the
 * glyphs on top.
 */
package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private static int CORNER_RADIUS = 8;
    private int backgroundColor = 0;
    private int textColor = 0;

    /**
     * backgroundColor arrives as a colour resource id and is turned into an ARGB value once, here.
     */
    public RoundedBackgroundSpan(Context context, int backgroundColor) {
        super();
        this.backgroundColor = context.getResources().getColor(backgroundColor);
        this.textColor = context.getResources().getColor(R.color.white);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The box starts at x, is as wide as the measured text and spans the full line from top to
        // bottom; 41.6 px of text at x=10 fills 10 to 51.6. The corner radius is 8 canvas pixels.
        RectF rect = new RectF(x, top, x + measureText(paint, text, start, end), bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
