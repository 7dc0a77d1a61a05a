package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.x's YAxis, which no registry serves: a vertical axis on the left or
 * right side of a chart.
 */
public class YAxis extends AxisBase {

    /** The side of the chart that a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
