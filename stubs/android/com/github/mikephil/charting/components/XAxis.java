package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.x's XAxis, which no registry serves: the horizontal axis, with its
 * labels drawn above or below the data.
 */
public class XAxis extends AxisBase {

    /** Where the labels go. */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
