/*
 * Shows a club's weekly progress as a bar chart with one bar per entry, each topped by that
 * entry's round profile icon, switchable between total distance and highest elevation.
 * onCreateView binds the views, sets up the chart and buttons, and requests the progress; the
 * response is kept in data, and updateViews starts one icon load per entry. Each icon passes
 * through updateChartIcons, which counts arrivals and draws the chart once every slot of
 * chartIcons is filled. Pausing or destroying the view cancels pending loads, and onResume
 * restarts them when not every icon arrived.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Response.ClubWeeklyProgressData;
import ae.welrivel.cycling.models.Response.ClubWeeklyProgressResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.ClubWeeklyProgress;
import ae.welrivel.cycling.utils.BitmapUtils;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use the {@link WeeklyProgressFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WeeklyProgressFragment extends BaseFragment {

    /**
     * Picasso keeps only a weak reference to a Target, so each pending BitmapTarget is held here
     * until its callback runs. The set is also the list that cancelPendingIcons cancels.
     */
    final Set<Target> protectedFromGarbageCollectorTargets = new HashSet<>();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds only the target created last in updateViews; the pause and destroy-view hooks cancel
     * every pending target in the set.
     */
    private BitmapTarget bitmapTarget;
    /**
     * Kept so onDestroyView can cancel the request if it is still running.
     */
    private Call<ClubWeeklyProgressResponse> weeklyProgressCall;

    private String mParam1;
    private String mParam2;
    private String clubId;
    protected TextView tvOverAll;
    protected CustomTextView tvSetGoal;
    protected View rootView;
    private BarChart chart;
    protected Button btLeaderBoard;
    protected Button btnDistance;
    protected Button btnELevation;
    protected ViewFlipper viewFlipper;
    protected LinearLayout llSetGoal;
    private RecyclerView rvClubs;
    private List<Club> clubs = new ArrayList<>();
    /**
     * Last server reply; null until the first reply with a body. The buttons and onResume check it
     * before use.
     */
    private ClubWeeklyProgressData data;
    /**
     * Number of icons delivered since updateViews last reset it, compared with the entry count to
     * know when all have arrived.
     */
    private int bitmapCount = 0;
    /**
     * Every icon, loaded or placeholder, arrives here. Each icon is stored in the slot of its
     * entry, and updateChart pairs icon i with entry i.
     */
    private void updateChartIcons(int index, Drawable drawable) {
        // The count rises on every call, but updateChart draws only if it also finds no null slot.
        // Example: with three entries where only entry 1 lacks a URL, entry 1 lands first (count
        // 1), then entries 0 and 2 load (count 3) and the chart is drawn.
        bitmapCount++;
        chartIcons.set(index, drawable);
        if (bitmapCount >= data.getClubWeekyProgress().size()) {
            updateChart(data.getClubWeekyProgress());
        }
    }

    /**
     * One slot per progress entry. updateViews fills it with nulls, arriving icons replace them,
     * and slot i holds the icon of bar i.
     */
    List<Drawable> chartIcons = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending loads and the progress request so their callbacks do not update a
        // chart whose view is gone.
        if (weeklyProgressCall != null) {
            weeklyProgressCall.cancel();
        }
        cancelPendingIcons();
    }

    private void cancelPendingIcons() {
        // A cancelled target never gets its callback, so its slot stays null and bitmapCount stays
        // below the entry count until onResume reloads.
        for (Target target : protectedFromGarbageCollectorTargets) {
            Picasso.with(getActivity()).cancelRequest(target);
        }
        protectedFromGarbageCollectorTargets.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public WeeklyProgressFragment() {
        // Required empty public constructor
    }

    /**
     * Only the club id goes into the arguments; onCreate reads it back under the same key.
     */
    public static WeeklyProgressFragment newInstance(String clubId) {
        WeeklyProgressFragment fragment = new WeeklyProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, clubId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            clubId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_weekly_progress, container, false);
        initView(rootView);
        initChart();
        initListeners();
        // Runs last, so the chart and buttons are ready by the time the response is handled.
        getWeeklyProgress();
        return rootView;
    }

    private void initListeners() {
        btLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.showLeaderBoard(getActivity().getSupportFragmentManager(),
                        clubId);
            }
        });
        btnELevation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection state of the two buttons is the only record of the mode;
                // updateChart reads btnDistance to pick which values to plot.
                btnELevation.setSelected(true);
                btnDistance.setSelected(false);
                // Before the first response data is null, so a tap only changes the selection, and
                // the mode applies when the chart is first drawn.
                if (data != null) {
                    updateChart(data.getClubWeekyProgress());
                }
            }
        });
        btnDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnELevation.setSelected(false);
                btnDistance.setSelected(true);
                if (data != null) {
                    updateChart(data.getClubWeekyProgress());
                }
            }
        });
    }

    private void getWeeklyProgress() {
        // Guests send "0" as the profile id; logged-in users send their stored profile id.
        weeklyProgressCall = ApiManager.getApi().getService().getClubWeeklyProgress(clubId, !GuestLoginUtility.isLoggedIn() ? "0" :
                RealmUtils.getInstance().getProfileId());
        weeklyProgressCall.enqueue(new Callback<ClubWeeklyProgressResponse>() {
            @Override
            public void onResponse(Call<ClubWeeklyProgressResponse> call, Response<ClubWeeklyProgressResponse> response) {
                // A reply without a body changes nothing. A body is stored in data before the
                // icons start, because updateChartIcons reads data for the entry count.
                if (response.body() != null) {
                    data = response.body().getData();
                    updateViews(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ClubWeeklyProgressResponse> call, Throwable t) {

            }
        });
    }

    private void updateViews(ClubWeeklyProgressData data) {
        // An empty or missing list leaves the chart as it was.
        if (data.getClubWeekyProgress() != null && data.getClubWeekyProgress().size() != 0) {
            // Resetting the count, cancelling old loads and refilling chartIcons with nulls lets a
            // later call from onResume start over without mixing in icons from the earlier run.
            bitmapCount = 0;
            cancelPendingIcons();
            chartIcons.clear();
            chartIcons.addAll(Collections.nCopies(data.getClubWeekyProgress().size(), (Drawable) null));
            int index = 0;
            for (ClubWeeklyProgress clubWeeklyProgress : data.getClubWeekyProgress()) {
                // position fixes this entry's slot; the target stores it so its callback writes to
                // the right slot.
                int position = index++;
                // Entries with a URL load asynchronously. Entries without one get the placeholder
                // at once, so their icons are stored before any loaded ones arrive.
                if (!TextUtils.isEmpty(clubWeeklyProgress.getProfileUrl())) {
                    bitmapTarget = new BitmapTarget();
                    bitmapTarget.index = position;
                    protectedFromGarbageCollectorTargets.add(bitmapTarget);
                    // A failed load ends in onBitmapFailed, which fills the same slot with the
                    // placeholder.
                    Picasso.with(getActivity()).load(clubWeeklyProgress.getProfileUrl())
                            .error(R.drawable.placeholder_profile)
                            .into(bitmapTarget);
                } else {
                    try {
                        // The cast expects the placeholder to be a bitmap drawable. If anything
                        // here throws, the exception is only printed, the slot stays null and the
                        // chart is not drawn.
                        Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.placeholder_profile)).getBitmap();
                        // Icons are cropped round at 100 by 100 before use.
                        updateChartIcons(position, BitmapUtils.getCircularBitmapDrawable(getContext(), bitmap, 100, 100));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    private void updateChart(List<ClubWeeklyProgress> clubWeekyProgress) {
        // The mode is read from the button on each redraw, so toggling only needs a new call.
        boolean isDistance = btnDistance.isSelected();
        // Draws only with a full set of icons; otherwise the chart is emptied, as happens after
        // onPause has cancelled some loads.
        if (clubWeekyProgress.size() == chartIcons.size() && !chartIcons.contains(null)) {
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < clubWeekyProgress.size(); i++) {
                ClubWeeklyProgress weeklyProgress = clubWeekyProgress.get(i);
                // Bar i sits at x = i and carries icon i. With distance selected its height is the
                // total distance, otherwise the highest elevation.
                barEntries.add(new BarEntry(i,
                        isDistance ? weeklyProgress.getTotalDistance() :
                                weeklyProgress.getHighestElevation(), chartIcons.get(i)));
            }
            BarDataSet barDataSet = new BarDataSet(barEntries, "BarDataSet");
            barDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            // Highlighting is off, so taps don't mark bars, and the icons are drawn on the bars.
            barDataSet.setHighlightEnabled(false);
            barDataSet.setDrawIcons(true);
            BarData barData = new BarData(barDataSet);
            // Bar width is in x-axis units, so each bar covers a tenth of the gap between
            // neighbouring indexes.
            barData.setBarWidth(.10f);
            chart.setData(barData);
        } else {
            try {
                chart.clearValues();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Redraws in both branches, so the new data or the empty state shows at once.
        chart.invalidate();
    }

    private void initChart() {

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.setNoDataText(getString(R.string.txt_general_no_chart_data));
        chart.getAxisLeft().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        chart.getXAxis().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        // A granularity of 1 keeps x labels on whole numbers, one per bar index.
        chart.getXAxis().setGranularity(1);
        chart.getXAxis().setGranularityEnabled(true);
    }

    private void initView(View rootView) {
        tvSetGoal = rootView.findViewById(R.id.tvSetGoal);
        llSetGoal = rootView.findViewById(R.id.llSetGoal);
        viewFlipper = rootView.findViewById(R.id.viewFlipper);
        tvOverAll = rootView.findViewById(R.id.tvOverAll);
        chart = rootView.findViewById(R.id.chart);
        btLeaderBoard = rootView.findViewById(R.id.btLeaderBoard);
        btnDistance = rootView.findViewById(R.id.btnDistanceWeekly);
        btnELevation = rootView.findViewById(R.id.btnElevationWeekly);
        // Distance is the starting mode.
        btnDistance.setSelected(true);
        btnELevation.setSelected(false);
    }

    @Override
    public String getTitle() {
        return getString(R.string.ttx_clubs_weekly_progress);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels every pending icon load; onResume starts them again.
        cancelPendingIcons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // data is null on the first resume, so only a resume after a pause that left icons missing
        // reloads them. updateViews then restarts every load, not just the missing ones.
        if (data != null && data.getClubWeekyProgress() != null
                && bitmapCount < data.getClubWeekyProgress().size()) {
            updateViews(data);
        }
    }

    /**
     * Receives one icon load and writes the result into chartIcons at index.
     */
    class BitmapTarget implements Target {
        int index;

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            try {


                Drawable drawable = BitmapUtils.getCircularBitmapDrawable(getContext(), bitmap, 100, 100);
                updateChartIcons(index, drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dropped from the set once handled, so the target no longer stays referenced from
            // here.
            protectedFromGarbageCollectorTargets.remove(this);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            try {
                // The error drawable passed in is not used; the placeholder is fetched and cropped
                // round instead.
                Bitmap bitmap = ((BitmapDrawable) getContext().getDrawable(R.drawable.placeholder_profile)).getBitmap();
                Drawable drawable = BitmapUtils.getCircularBitmapDrawable(getContext(), bitmap, 100, 100);
                updateChartIcons(index, drawable);
                protectedFromGarbageCollectorTargets.remove(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }
}
