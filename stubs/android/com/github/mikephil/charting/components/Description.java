package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.x's Description, which no registry serves: a text that a chart
 * draws in its lower right corner when enabled.
 */
public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
