/*
 * Shows an activity's elevation profile as a filled line chart, with a heading and the highest
 * elevation above it. newInstance stores a JSON string in the arguments, onCreate parses it into
 * ActivityDetailData, and onCreateView binds the views, fills the labels, sets up the axes, builds
 * the data set in setData and styles it before starting the animation. The x axis runs from 0 to
 * the activity distance, and the elevation samples are placed at equal steps along it.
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

public class ActiVityDetailElavationFragment extends BaseFragment {
    /**
     * Line chart found in initView; every chart call in onCreateView and setData needs initView to
     * have run first.
     */
    private LineChart barChart;
    private static final String DATA_KEY = "DATA_KEY";
    /**
     * Parsed once in onCreate from the JSON argument; both the labels and the chart read the
     * distance and elevation samples from it.
     */
    private ActivityDetailData data;
    private TextView tvLefftHead, tvMaxHead, tvMaxvalue;
    private CustomTextView tvGraphHeading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the JSON string that newInstance saved under DATA_KEY; the arguments are kept when
        // the fragment is recreated, so the data is rebuilt from them on each creation.
        data = new Gson().fromJson(getArguments().getString(DATA_KEY, ""), ActivityDetailData.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity_detai_elavation, container, false);
        // Views must be bound before initValues and the chart setup use them.
        initView(rootView);
        // Runs before the chart is set up. An empty elevation list leaves the max value unset.
        initValues();
        Description description = new Description();
        description.setText("km");
        barChart.getDescription().setEnabled(false);
        barChart.setDescription(description);
        barChart.setDrawGridBackground(false);
        barChart.setTouchEnabled(false);


        XAxis xl = barChart.getXAxis();
        xl.setAxisMinimum(0);
        // The axis spans the same range as the entries setData builds, from 0 to the distance, so
        // the last sample sits on the right edge.
        xl.setAxisMaximum((float) data.getDistance());
        xl.setGranularityEnabled(true);


        YAxis rightAxis = barChart.getAxisRight();
        // Only the left axis shows elevation values; the right one is hidden.
        rightAxis.setEnabled(false);

        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis yl = barChart.getAxisLeft();
        yl.setGranularityEnabled(true);
        yl.setEnabled(true);
        // setData must run before the loop below, which reads barChart.getData() and styles each
        // set in it.
        setData();
        for (ILineDataSet set : barChart.getData().getDataSets()) {
            LineDataSet s = (LineDataSet) set;
            // Flips each set's current value-label setting instead of setting a fixed value, so
            // the result depends on the set's earlier state.
            s.setDrawValues(!s.isDrawValuesEnabled());
            s.setDrawCircles(false);
            s.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // On API 18 and up setData gave the set a drawable fill, so this branch applies only
            // where it used a colour; there the black fill from setData is replaced by red.
            if (s.getFillDrawable() == null) {
                s.setFillColor(0xFFFF0000);
            }
        }
        barChart.invalidate();
        // Animates the line along x over 2000 ms; invalidate above has already requested the
        // redraw.
        barChart.animateX(2000);
        Legend leg = barChart.getLegend();
        leg.setForm(Legend.LegendForm.LINE);
        return rootView;
    }

    private void initValues() {
        // Collections.max throws on an empty list, so emptiness is checked first and null means
        // there are no samples; e.g. samples 12.5, 40.25 and 31 give 40.25.
        Float maxValue = data.getElvationList().isEmpty() ? null : Collections.max(data.getElvationList());
        tvGraphHeading.setText(getString(R.string.txt_activity_elevation));
        tvLefftHead.setText("Elevation(m)");
        tvMaxHead.setText(getString(R.string.txt_activity_max_elevation));
        if (maxValue != null) {
            // Two decimals in the default locale: a max of 40.25 shows as "40.25 m" and a max of 7
            // as "7.00 m".
            tvMaxvalue.setText(String.format("%.2f", maxValue) + " m");
        }
    }

    private void initView(View rootView) {
        barChart = rootView.findViewById(R.id.chart1);
        tvGraphHeading = rootView.findViewById(R.id.tvGraphHeading);
        tvMaxHead = rootView.findViewById(R.id.tvMaxHead);
        tvLefftHead = rootView.findViewById(R.id.tvLefftHead);
        tvMaxvalue = rootView.findViewById(R.id.tvMaxvalue);
    }

    private void setData() {
        // The step is the distance divided by the number of gaps between samples. Example:
        // distance 10 with 6 samples gives a step of 2, so the entries sit at x = 0, 2, 4, 6, 8,
        // 10. With one sample the float division gives infinity, but only the entry at x = 0 is
        // added.
        Float steps = (float) data.getDistance() / (data.getElvationList().size() - 1);
        float x = 0;
        ArrayList<Entry> values = new ArrayList<>();


        for (Float elevation : data.getElvationList()) {
            values.add(new Entry(x, elevation));
            x = x + steps;
        }
        LineDataSet set1;
        // If the chart already holds a data set, the first set is reused: its entries are
        // replaced, and both the data object and the chart are notified so they recompute their
        // ranges.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {

            Log.d(TAG, "setData: ");
            set1 = (LineDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            // create a dataset
            set1 = new LineDataSet(values, " m");

            set1.setDrawIcons(false);
            Log.d(TAG, "NosetData: ");

            // black line
            set1.setColor(Color.BLACK);

            // set the filled area
            set1.setDrawFilled(true);
            // Drawable fills are used only from API 18; older devices get a plain colour fill.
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
     * Callers must pass an ActivityDetailData as JSON; it is stored under DATA_KEY and decoded in
     * onCreate.
     */
    public static Fragment newInstance(String s) {
        ActiVityDetailElavationFragment fragment = new ActiVityDetailElavationFragment();
        Bundle args = new Bundle();
        Log.d("ContentValues", "newInstance: " + s);
        args.putString(DATA_KEY, s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_activity_elevation);
    }


}
