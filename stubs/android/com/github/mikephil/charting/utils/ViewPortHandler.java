package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart 3.x's ViewPortHandler, which no registry serves: the rectangle of a
 * chart's view that its data is drawn in.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /** Sets the content rectangle from the view size and the room kept free on each side. */
    public void setContent(float width, float height, float left, float top, float right, float bottom) {
        contentRect.set(left, top, Math.max(left, width - right), Math.max(top, height - bottom));
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public boolean isInBoundsLeft(float x) {
        return contentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return contentRect.right >= x - 1;
    }

    public boolean isInBoundsY(float y) {
        return contentRect.top <= y + 1 && contentRect.bottom >= y - 1;
    }
}
