package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart 3.x's Transformer, which no registry serves: maps data values
 * (x, y) to pixels in the content rectangle of a chart's view.
 */
public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges that fill the content rectangle. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float yChartMin, float deltaY) {
        xMin = xChartMin;
        xRange = deltaX == 0 ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1f : deltaY;
    }

    /** Turns the value pairs x0, y0, x1, y1, ... in {@code pts} into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF rect = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = rect.left + (pts[i] - xMin) / xRange * rect.width();
            pts[i + 1] = rect.bottom - (pts[i + 1] - yMin) / yRange * rect.height();
        }
    }
}
