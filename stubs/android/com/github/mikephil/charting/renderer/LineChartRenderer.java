/*
 * Turns each visible set into pixel points, then draws its line, fill and values, and draws the
 * circles in a second pass.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart 3.x's LineChartRenderer, which no registry serves: draws each line
 * data set plainly (its line, straight or smoothed, the fill under it, its values) and, as extras,
 * the circles at its points.
 */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected final LineDataProvider mChart;
    protected final Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        valuePaint.setTextSize(Utils.convertDpToPixel(9f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws the line, fill and values of every visible data set. */
    public void drawData(Canvas c) {
        if (mChart.getLineData() == null) {
            return;
        }
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            float[] pts = pixels(set);
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            for (int i = 2; i + 1 < pts.length; i += 2) {
                // Smoothing here puts both control points at the x midpoint, while the library's
                // cubic mode uses the set's cubic intensity.
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (pts[i - 2] + pts[i]) / 2;
                    line.cubicTo(midX, pts[i - 1], midX, pts[i + 1], pts[i], pts[i + 1]);
                } else {
                    line.lineTo(pts[i], pts[i + 1]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                drawFill(c, set, line, pts);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            mRenderPaint.setColor(set.getColor());
            c.drawPath(line, mRenderPaint);
            // Values are drawn inside drawData here, in the set's colour with at most one decimal;
            // the library draws them in a separate drawValues call through a value formatter.
            if (set.isDrawValuesEnabled()) {
                valuePaint.setColor(set.getColor());
                DecimalFormat format = new DecimalFormat("#.#");
                for (int i = 0; i + 1 < pts.length; i += 2) {
                    c.drawText(format.format(set.getEntryForIndex(i / 2).getY()), pts[i],
                            pts[i + 1] - valuePaint.getTextSize() / 2, valuePaint);
                }
            }
        }
    }

    private void drawFill(Canvas c, ILineDataSet set, Path line, float[] pts) {
        RectF content = mViewPortHandler.getContentRect();
        Path fill = new Path(line);
        // The fill closes down to the content's bottom edge, while the library asks a fill
        // formatter for that line.
        fill.lineTo(pts[pts.length - 2], content.bottom);
        fill.lineTo(pts[0], content.bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            c.save();
            c.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(c);
            c.restore();
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(85);
            c.drawPath(fill, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }

    /** Draws a circle at each point of the data sets that have circles turned on. */
    public void drawExtras(Canvas c) {
        if (mChart.getLineData() == null) {
            return;
        }
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            float[] pts = pixels(set);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getCircleColor());
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            for (int i = 0; i + 1 < pts.length; i += 2) {
                c.drawCircle(pts[i], pts[i + 1], radius, mRenderPaint);
                c.drawCircle(pts[i], pts[i + 1], radius / 2, mCirclePaintInner);
            }
        }
    }

    /** The pixel positions of the entries to draw, as x0, y0, x1, y1, ... */
    private float[] pixels(ILineDataSet set) {
        mXBounds.set(mChart, set);
        float[] pts = new float[(mXBounds.range + 1) * 2];
        for (int j = 0; j <= mXBounds.range; j++) {
            Entry e = set.getEntryForIndex(mXBounds.min + j);
            pts[j * 2] = e.getX();
            pts[j * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        trans.pointValuesToPixel(pts);
        return pts;
    }
}
