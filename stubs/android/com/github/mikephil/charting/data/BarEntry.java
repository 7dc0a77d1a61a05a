package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for MPAndroidChart 3.x's BarEntry, which no registry serves: one bar's (x, y) value and
 * the icon drawn above it.
 */
public class BarEntry extends Entry {

    private final Drawable icon;

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y);
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }
}
