/*
 * Line chart renderer that, after the normal extras are drawn, paints a bitmap centred on each
 * visible point of the first data set. The bitmaps come from a list supplied at construction, are
 * matched to entries by index, and are rescaled on every draw to ten times the set's circle
 * radius.
 */
package ae.welrivel.cycling.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class ImageLineChartRenderer extends LineChartRenderer {

    private final LineChart lineChart;
    private final List<Bitmap> images;
    /**
     * Reused buffer that converts one point at a time, in place, from chart values to pixels.
     */
    private float[] mCirclesBuffer = new float[2];

    public ImageLineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, List<Bitmap> images) {
        super(chart, animator, viewPortHandler);
        this.lineChart = chart;
        this.images = images;
    }


    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseY = mAnimator.getPhaseY();
        mCirclesBuffer[0] = 0;
        mCirclesBuffer[1] = 0;
        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();

        // The images list must hold at least as many bitmaps as the first set has entries, because
        // each entry index is looked up directly.
        Bitmap[] bitmaps = new Bitmap[dataSets.get(0).getEntryCount()];
        float[] halfSizes = new float[dataSets.get(0).getEntryCount()];
        for (int i = 0; i < dataSets.get(0).getEntryCount(); i++) {
            // A radius of 4 gives a 40 px square with a half size of 20, so the bitmap's top-left
            // corner sits 20 px left of and above the point.
            float size = dataSets.get(0).getCircleRadius() * 10;
            halfSizes[i] = size / 2;
            bitmaps[i] = scaleImage(i, (int) size);
        }

        // Runs once and only ever reads data set 0, so any other sets get no images.
        for (int i = 0; i < 1; i++) {
            ILineDataSet dataSet = dataSets.get(0);
            if (dataSet.isVisible()) {

                if (!dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0)
                    continue;
                mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
                Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
                mXBounds.set(mChart, dataSet);
                for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                    Entry e = dataSet.getEntryForIndex(j);
                    if (e == null)
                        break;
                    mCirclesBuffer[0] = e.getX();
                    // Y is scaled by the animation phase so the images follow the chart's vertical
                    // animation.
                    mCirclesBuffer[1] = e.getY() * phaseY;
                    trans.pointValuesToPixel(mCirclesBuffer);
                    // Entries are walked left to right, so the first point past the right edge
                    // ends the pass. Points left of the view or outside its height are only
                    // skipped.
                    if (!mViewPortHandler.isInBoundsRight(mCirclesBuffer[0]))
                        break;
                    if (!mViewPortHandler.isInBoundsLeft(mCirclesBuffer[0]) || !mViewPortHandler.isInBoundsY(mCirclesBuffer[1]))
                        continue;

                    if (bitmaps[j] != null) {
                        c.drawBitmap(bitmaps[j], mCirclesBuffer[0] - halfSizes[j], mCirclesBuffer[1] - halfSizes[j], mRenderPaint);
                    }
                }
            }
        }

    }


    private Bitmap scaleImage(int index, int size) {
        Bitmap b = images.get(index);
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, size, size, false);
        return bitmapResized;
    }
}
