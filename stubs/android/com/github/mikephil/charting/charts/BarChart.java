package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart 3.x's BarChart, which no registry serves: keeps its bar data sets and
 * draws each entry plainly as a bar from 0 to its value, with its value and icon above it.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        valuePaint.setTextSize(Utils.convertDpToPixel(9f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected float getXSpace() {
        return mData == null ? 0f : mData.getBarWidth() / 2 + 0.5f;
    }

    @Override
    protected boolean isYFromZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float half = mData.getBarWidth() / 2;
        // Every value is written with the fixed pattern "#.#" (12.34 shows as 12.3), whereas the
        // library formats it with the data set's value formatter.
        DecimalFormat format = new DecimalFormat("#.#");
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] bar = {e.getX() - half, e.getY() * mAnimator.getPhaseY(), e.getX() + half, 0f};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(bar);
                if (drawBarShadow) {
                    // The shadow colour is fixed here, while the library takes it from the data
                    // set's bar shadow colour.
                    barPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(bar[0], content.top, bar[2], content.bottom, barPaint);
                }
                barPaint.setColor(set.getColor());
                float top = Math.min(bar[1], bar[3]);
                float bottom = Math.max(bar[1], bar[3]);
                canvas.drawRect(bar[0], top, bar[2], bottom, barPaint);
                float centerX = (bar[0] + bar[2]) / 2;
                float textY = drawValueAboveBar ? top - valuePaint.getTextSize() / 2 : top + valuePaint.getTextSize();
                if (set.isDrawValuesEnabled()) {
                    // Values are painted in the bar's own colour at a fixed 9 dp, where the
                    // library uses the data set's value text colour and size.
                    valuePaint.setColor(set.getColor());
                    canvas.drawText(format.format(e.getY()), centerX, textY, valuePaint);
                    textY -= valuePaint.getTextSize();
                }
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int size = (int) Utils.convertDpToPixel(24f);
                    int left = (int) (centerX - size / 2f);
                    int bottomEdge = (int) (textY - valuePaint.getTextSize() / 2);
                    icon.setBounds(left, bottomEdge - size, left + size, bottomEdge);
                    icon.draw(canvas);
                }
            }
        }
    }
}
