package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart 3.x's AxisBase, which no registry serves: an axis's fixed bounds,
 * label step (granularity), grid lines, labels and label formatter.
 */
public abstract class AxisBase extends ComponentBase {

    private Float axisMinimum;
    private Float axisMaximum;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The fixed minimum, or {@code fallback} when none was set. */
    public float getAxisMinimum(float fallback) {
        return axisMinimum == null ? fallback : axisMinimum;
    }

    /** The fixed maximum, or {@code fallback} when none was set. */
    public float getAxisMaximum(float fallback) {
        return axisMaximum == null ? fallback : axisMaximum;
    }

    /** Sets the smallest step between labels, and turns that limit on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** The smallest step between labels, or 0 when there is no limit. */
    public float getGranularity() {
        return granularityEnabled ? granularity : 0f;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label for {@code value}: the formatter's, or the value with at most one decimal. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this)
                : new DecimalFormat("#.#").format(value);
    }
}
