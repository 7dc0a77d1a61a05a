package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.x's BarData, which no registry serves: the data sets of a bar
 * chart and the bars' width in x units.
 */
public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
