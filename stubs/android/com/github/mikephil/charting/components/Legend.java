package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.x's Legend, which no registry serves: when enabled, a chart draws
 * each data set's colour in this form, with its label, below the data.
 */
public class Legend extends ComponentBase {

    /** The shape drawn for a data set. */
    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
