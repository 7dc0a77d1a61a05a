/*
 * Shows one ride summary in a dialog. The title is either a readable date or an overall-statistics
 * caption, and below it come the activity's cadence, calories, distance, elevation, power, speed
 * and time. newInstance stores the ChallengeActivity and a millisecond timestamp in the arguments,
 * and onCreate turns the timestamp into a Date unless it is -1. onCreateView binds the views
 * before updateView fills them.
 */
package ae.welrivel.cycling.fragments.Dialog;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.profile.ChallengeActivity;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

/**
 * Use the {@link ChartDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChartDialogFragment extends BaseDialogFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    protected View rootView;
    private ChallengeActivity activity;
    protected CustomTextView tvTitle, tvSpeed,
            tvPower, tvCadence, tvCalories, tvDistance, tvElevation,
    tvTime;
    private Date date;

    public ChartDialogFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ChartDialogFragment.
     */
    public static ChartDialogFragment newInstance(ChallengeActivity entryActivity, long time) {
        // Pass -1 as time to get the overall-statistics title instead of a dated one.
        ChartDialogFragment fragment = new ChartDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, entryActivity);
        args.putLong(ARG_PARAM2, time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activity = getArguments().getParcelable(ARG_PARAM1);
            // -1 is the marker for no date; any other value, including 0, becomes a Date. Without
            // arguments both activity and date stay null.
            if (getArguments().getLong(ARG_PARAM2) != -1) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(getArguments().getLong(ARG_PARAM2));
                date = calendar.getTime();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_chart_dialog, container, false);
        initView(rootView);
        updateView();
        return rootView;
    }

    private void updateView() {
        // A null date means the dialog sums up overall figures rather than one day.
        if (date != null)
            tvTitle.setText(DateUtils.getReadableDateWithDay(date));
        else
            tvTitle.setText(getString(R.string.txt_goals_overall_stat));

        // With no activity the stat views keep whatever text the layout gives them.
        if (activity != null) {
            // Cadence and calories are shown without a unit, unlike the other figures.
            tvCadence.setText("" + Utils.getFormattedDecimal(activity.getAverageCadence()));
            tvCalories.setText("" + Utils.getFormattedDecimal(activity.getTotalCalorie()));
            tvDistance.setText(Utils.getFormattedDecimal(activity.getTotalDistance()) + " km");
            tvElevation.setText(Utils.getFormattedDecimal(activity.getMaxElevation()) + " m");
            tvPower.setText(Utils.getFormattedDecimal(activity.getAveragePower()) + " W");
            tvSpeed.setText(Utils.getFormattedDecimal(activity.getAverageSpeed()) + " km/h");
            // Total time is cast to int before conversion, so any fraction is dropped; for example
            // 125.9 becomes 125.
            tvTime.setText(Utils.timeConversion((int) activity.getTotalTimeTaken(),
                    false,getActivity()));
        }
    }

    /**
     * Must run before updateView, which writes into each of these views.
     */
    private void initView(View rootView) {
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvPower = rootView.findViewById(R.id.tvPower);
        tvCadence = rootView.findViewById(R.id.tvCadence);
        tvSpeed = rootView.findViewById(R.id.tvSpeed);
        tvElevation = rootView.findViewById(R.id.tvElevation);
        tvDistance = rootView.findViewById(R.id.tvDistance);
        tvCalories = rootView.findViewById(R.id.tvCalories);
        tvTime = rootView.findViewById(R.id.tvTime);

    }
}
