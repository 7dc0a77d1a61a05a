package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;

/**
 * Stand-in for MPAndroidChart 3.x's LineChart, which no registry serves: keeps its line data sets
 * and draws them plainly through a {@link LineChartRenderer} (lines, fills, values, then circles).
 */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    private final LineChartRenderer renderer;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        renderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        renderer.drawData(canvas);
        renderer.drawExtras(canvas);
    }
}
