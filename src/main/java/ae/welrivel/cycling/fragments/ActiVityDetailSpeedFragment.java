/*
 * Shows an activity's speed over distance as a filled line chart, with the maximum speed above it.
 * Data and control follow the same path as on the elevation page: newInstance stores JSON,
 * onCreate parses ActivityDetailData, and onCreateView binds the views, sets the labels, sets up
 * the axes, calls setData and styles the data sets. Speed samples are placed at equal steps from 0
 * to the activity distance.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.ActivityDetailData;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import static android.content.ContentValues.TAG;

public class ActiVityDetailSpeedFragment extends BaseFragment {
    private LineChart barChart;
    private static final String DATA_KEY = "DATA_KEY";
    /**
     * Holds the distance and the speed samples parsed in onCreate.
     */
    private ActivityDetailData data;
    private TextView tvLefftHead, tvMaxHead, tvMaxvalue;
    private CustomTextView tvGraphHeading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decodes the JSON that newInstance put under DATA_KEY.
        data = new Gson().fromJson(getArguments().getString(DATA_KEY, ""), ActivityDetailData.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as the elevation page; the texts set in initValues are what
        // turn it into a speed chart.
        View rootView = inflater.inflate(R.layout.fragment_activity_detai_elavation, container, false);
        initView(rootView);
        // Labels are filled before the chart is set up; this needs initView to have bound them.
        initValues();
        Description description = new Description();
        description.setText("km");
        barChart.getDescription().setEnabled(false);
        barChart.setDescription(description);
        barChart.setDrawGridBackground(false);
        barChart.setTouchEnabled(false);


        XAxis xl = barChart.getXAxis();
        xl.setAxisMinimum(0);
        // The axis range matches the x span of the entries from setData, 0 to the distance.
        xl.setAxisMaximum((float) data.getDistance());
        xl.setGranularityEnabled(true);


        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis yl = barChart.getAxisLeft();
        yl.setGranularityEnabled(true);
        yl.setEnabled(true);
        // Builds or refreshes the data set; it must come before the styling loop, which iterates
        // barChart.getData().
        setData();
        for (ILineDataSet set : barChart.getData().getDataSets()) {
            LineDataSet s = (LineDataSet) set;
            // Inverts each set's existing value-label setting instead of setting a fixed value.
            s.setDrawValues(!s.isDrawValuesEnabled());
            s.setDrawCircles(false);
            s.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Sets with a drawable fill keep it; others get a red fill colour, which replaces the
            // black set in setData.
            if (s.getFillDrawable() == null) {
                s.setFillColor(0xFFFF0000);
            }
        }
        barChart.invalidate();
        // Animates the line along the x axis over 2000 ms.
        barChart.animateX(2000);
        Legend leg = barChart.getLegend();
        leg.setForm(Legend.LegendForm.LINE);
        return rootView;
    }

    private void initValues() {
        // The highest speed sample, shown as the max value.
        Float maxValue = Collections.max(data.getSpeedList());
        tvLefftHead.setText("Speed(km/h)");
        tvMaxHead.setText(getString(R.string.txt_activity_max_speed));
        tvGraphHeading.setText(getString(R.string.txt_activity_speed));
        // Two decimals in the default locale, e.g. a max of 32.456 shows as "32.46 km/h".
        tvMaxvalue.setText(String.format("%.2f", maxValue) + " km/h");
    }

    private void initView(View rootView) {
        barChart = rootView.findViewById(R.id.chart1);
        tvGraphHeading = rootView.findViewById(R.id.tvGraphHeading);
        tvMaxHead = rootView.findViewById(R.id.tvMaxHead);
        tvLefftHead = rootView.findViewById(R.id.tvLefftHead);
        tvMaxvalue = rootView.findViewById(R.id.tvMaxvalue);
    }

    private void setData() {
        // The step is the distance over the number of gaps between samples; e.g. 20 km with 5
        // samples gives a step of 5, which places the entries at 0, 5, 10, 15 and 20.
        Float steps = (float) data.getDistance() / (data.getSpeedList().size() - 1);
        float x = 0;
        ArrayList<Entry> values = new ArrayList<>();


        for (Float elevation : data.getSpeedList()) {
            values.add(new Entry(x, elevation));
            x = x + steps;
        }
        LineDataSet set1;
        // With existing data, the first set's entries are replaced and both the data and the chart
        // are notified so ranges are recomputed; otherwise a new styled set is built below.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {

            Log.d(TAG, "setData: ");
            set1 = (LineDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            // create a dataset
            set1 = new LineDataSet(values, " km/h");

            set1.setDrawIcons(false);
            Log.d(TAG, "NosetData: ");

            // black line
            set1.setColor(Color.BLACK);

            // set the filled area
            set1.setDrawFilled(true);
            // Drawable fill from API 18, colour fill below that.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.elon);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            barChart.setData(data);

        }
    }

    /**
     * Callers pass an ActivityDetailData as JSON; it is stored under DATA_KEY and decoded in
     * onCreate.
     */
    public static Fragment newInstance(String s) {
        ActiVityDetailSpeedFragment fragment = new ActiVityDetailSpeedFragment();
        Bundle args = new Bundle();
        Log.d(TAG, "newInstance: " + s);
        args.putString(DATA_KEY, s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_activity_speed);
    }


}
