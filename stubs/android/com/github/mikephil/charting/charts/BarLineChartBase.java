package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart 3.x's BarLineChartBase, which no registry serves: a View that keeps
 * a chart's data, axes, legend and description, scales the data into its content area and draws it
 * plainly (grid, axis labels, the subclass's data, legend, description), or the no-data text when
 * there is nothing to show. A tap selects the nearest entry within the highlight distance.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidateOnAnimation());
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer leftTransformer = new Transformer(mViewPortHandler);
    private final Transformer rightTransformer = new Transformer(mViewPortHandler);
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private String noDataText = "No chart data available.";
    /**
     * The grid background is on by default here, while the library leaves it off until enabled.
     */
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean touchEnabled = true;
    private float extraBottomOffset;
    private float maxHighlightDistance = 500f;
    private OnChartValueSelectedListener selectionListener;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextSize(Utils.convertDpToPixel(10f));
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1f);
    }

    /** Draws the data sets into the content area. */
    protected abstract void drawData(Canvas canvas);

    /** The room kept free beyond the smallest and largest x, in x units. */
    protected float getXSpace() {
        return 0f;
    }

    /** Whether the y range always reaches down (or up) to 0. */
    protected boolean isYFromZero() {
        return false;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Removes every data set from the data, so that the no-data text shows. */
    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        invalidate();
    }

    /** Works out the data's bounds again after its entries have changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Extra room below the chart, in dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** How far from an entry, in dp, a tap still selects it. */
    public void setMaxHighlightDistance(float distance) {
        maxHighlightDistance = distance;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Draws the data growing from left to right over the given time. */
    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    private boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float xMin = xAxis.getAxisMinimum(mData.getXMin() - getXSpace());
        float xMax = xAxis.getAxisMaximum(mData.getXMax() + getXSpace());
        // The y range comes from all data sets together, and only the left axis's fixed minimum
        // and maximum apply, so both transformers share one scale; the library scales each y axis
        // from the data sets bound to it.
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (isYFromZero()) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        float pad = (yMax - yMin) == 0 ? 1f : (yMax - yMin) * 0.1f;
        yMin = axisLeft.getAxisMinimum(isYFromZero() && yMin == 0 ? 0 : yMin - pad);
        yMax = axisLeft.getAxisMaximum(yMax + pad);

        float textSize = textPaint.getTextSize();
        float gap = Utils.convertDpToPixel(8f);
        float xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textSize + gap / 2 : 0;
        boolean bottomLabels = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float legendHeight = legend.isEnabled() ? textSize + gap : 0;
        mViewPortHandler.setContent(getWidth(), getHeight(),
                gap + yLabelWidth(axisLeft, yMin, yMax),
                gap + (bottomLabels ? 0 : xLabels),
                gap + yLabelWidth(axisRight, yMin, yMax),
                gap + (bottomLabels ? xLabels : 0) + legendHeight + Utils.convertDpToPixel(extraBottomOffset));
        leftTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMin, yMax - yMin);
        rightTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMin, yMax - yMin);
        RectF content = mViewPortHandler.getContentRect();

        if (drawGridBackground) {
            gridPaint.setStyle(Paint.Style.FILL);
            gridPaint.setColor(gridBackgroundColor);
            canvas.drawRect(content, gridPaint);
            gridPaint.setColor(Color.LTGRAY);
        }
        drawXAxis(canvas, content, xMin, xMax, bottomLabels);
        drawYAxis(canvas, content, axisLeft, true, yMin, yMax);
        drawYAxis(canvas, content, axisRight, false, yMin, yMax);
        drawData(canvas);
        drawLegend(canvas);
        if (description.isEnabled() && description.getText() != null) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, content.bottom - gap / 2, textPaint);
        }
    }

    /** The values from min to max at which an axis gets a label. */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        float range = max - min;
        if (range <= 0) {
            return new float[]{min};
        }
        float interval = Math.max(range / 6f, axis.getGranularity());
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        interval = (float) (Math.ceil(interval / magnitude) * magnitude);
        float first = (float) (Math.ceil(min / interval) * interval);
        int count = (int) Math.floor((max - first) / interval) + 1;
        float[] values = new float[Math.max(0, count)];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + i * interval;
        }
        return values;
    }

    private float yLabelWidth(YAxis axis, float min, float max) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        float width = 0f;
        for (float value : labelValues(axis, min, max)) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + Utils.convertDpToPixel(4f);
    }

    private void drawXAxis(Canvas canvas, RectF content, float min, float max, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float value : labelValues(xAxis, min, max)) {
            float[] point = {value, 0f};
            leftTransformer.pointValuesToPixel(point);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(point[0], content.top, point[0], content.bottom, gridPaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                float y = bottom ? content.bottom + textPaint.getTextSize() : content.top - textPaint.getTextSize() / 2;
                canvas.drawText(xAxis.getFormattedLabel(value), point[0], y, textPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, boolean left, float min, float max) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = Utils.convertDpToPixel(4f);
        for (float value : labelValues(axis, min, max)) {
            float[] point = {0f, value};
            leftTransformer.pointValuesToPixel(point);
            // Only the left axis draws horizontal grid lines here, while the library draws them
            // for each enabled axis.
            if (left && axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, point[1], content.right, point[1], gridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getFormattedLabel(value), left ? content.left - gap : content.right + gap,
                        point[1] + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float size = textPaint.getTextSize();
        float x = Utils.convertDpToPixel(8f);
        float y = getHeight() - size / 2;
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        formPaint.setStrokeWidth(Utils.convertDpToPixel(2f));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            formPaint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawLine(x, y - size / 3, x + size, y - size / 3, formPaint);
            } else if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2, y - size / 3, size / 2, formPaint);
            } else {
                canvas.drawRect(x, y - size, x + size, y, formPaint);
            }
            x += size * 1.5f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + size;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        // Only a tap is handled; the library's chart also drags and pinch-zooms by default.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            selectNearest(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Tells the listener which highlightable entry lies nearest to the tap, if near enough. */
    private void selectNearest(float touchX, float touchY) {
        Entry nearest = null;
        int nearestSet = -1;
        double best = Double.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] point = {e.getX(), e.getY()};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(point);
                // The distance is measured in pixels to the entry's point (x, value), while the
                // library's bar chart measures only along x to pick a bar.
                double distance = Math.hypot(point[0] - touchX, point[1] - touchY);
                if (distance < best) {
                    best = distance;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        if (selectionListener == null) {
            return;
        }
        // The selection is only reported to the listener and nothing is drawn for it, whereas the
        // library draws a highlight on the selected entry.
        if (nearest != null && best <= Utils.convertDpToPixel(maxHighlightDistance)) {
            selectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
        } else {
            selectionListener.onNothingSelected();
        }
    }
}
