/*
 * Shows a rider's cycling goals for one week or one year, with progress rings, a distance line
 * chart and a table of overall statistics. onCreateView binds the views, then getUserGoalData
 * fetches the activity totals for the chosen period; on success the callback plots the chart and
 * chains getUserGoals, whose callback stores the goal and calls updateViews. The selected state of
 * btnWeekly decides the weekly or yearly branch in nearly every method. currWeek/currYear and
 * activeWeeklyDate/activeYearlyDate hold the period on screen; arrows and swipes change them and
 * fetch again. A dialog feeds setGoal, which posts a new goal and keeps it locally once the server
 * accepts it.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.fragments.Dialog.ChartDialogFragment;
import ae.welrivel.cycling.graph.DayAxisValueFormatter;
import ae.welrivel.cycling.models.Response.OverAllStatisticsResponse;
import ae.welrivel.cycling.models.Response.UserGoalsResponse;
import ae.welrivel.cycling.models.Response.UserGoalsWeeklyResponse;
import ae.welrivel.cycling.models.Response.UserGoalsYearlyResponse;
import ae.welrivel.cycling.models.profile.ChallengeActivity;
import ae.welrivel.cycling.models.profile.UserGoal;
import ae.welrivel.cycling.models.profile.WeeklyActivities;
import ae.welrivel.cycling.models.profile.YearlyActivities;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.OnSwipeTouchListener;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileGoalsFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the boolean under ARG_PARAM1
     * becomes isMyProfile and the string under ARG_PARAM2 becomes userId.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected ImageView ivLeft;
    protected ImageView ivRight;
    protected CircularProgressBar cpDistance;
    protected CircularProgressBar cpCallories;
    protected CircularProgressBar cpTime;
    private boolean isTimeSet, iscaloriesSet, isDistanceSet;
    protected CustomTextView tvDistanceTable, tvCaloriesTable, tvTimeTable;
    protected CustomTextView tvTitle, tvCalories, tvTime, tvDate, tvPower, tvCadence, tvSpeed, tvElevation, tvDistance;
    private LineChart barChart;
    /**
     * Offsets in whole periods from the current one: 0 is this week or year and negative values
     * are earlier ones. onLeftSwipe and onRightSwipe keep currWeek within -12..0 and currYear
     * within -3..0.
     */
    private int currWeek, currYear;
    /**
     * First day of the week and year on screen; each is recomputed from today and the matching
     * offset rather than stepped from its old value.
     */
    private Date activeWeeklyDate, activeYearlyDate;
    /**
     * Activity totals of the period on screen, set to null when their request fails; updateViews
     * shows progress only when both the totals and the goal of the mode are non-null.
     */
    private YearlyActivities yearlyActivity;
    private WeeklyActivities weeklyActivity;
    protected LinearLayout llCharts;
    protected NestedScrollView nestedScrollView;
    protected CustomTextView tvSetGoal;
    protected LinearLayout llSetGoal;
    /**
     * When false, the set-goal prompt and the chart area ignore taps, so the goals of another user
     * can only be viewed.
     */
    private boolean isMyProfile;
    protected ViewFlipper viewFlipper;
    protected TextView tvOverAll;
    /**
     * Passed to the goal and activity queries; the overall statistics and new goals use the
     * logged-in profile id instead.
     */
    private String userId;

    /**
     * The goal fetched for the period on screen, or the goal just created; null means the flipper
     * shows the prompt.
     */
    private UserGoal userWeeklyGoals, userYearlyGoals;
    private Button btnWeekly, btnyearly;
    protected View rootView;
    private FocusChangeListener focusChangeListner;


    /**
     * Creates the fragment with its arguments stored in the Bundle, so they are restored by the
     * framework when the fragment is recreated.
     */
    public static ProfileGoalsFragment newInstance(boolean param1, String param2) {
        ProfileGoalsFragment fragment = new ProfileGoalsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.txt_goals);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isMyProfile stays false and userId stays null, so the queries are sent
        // with a null user id.
        if (getArguments() != null) {
            isMyProfile = getArguments().getBoolean(ARG_PARAM1);
            userId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_goals, container, false);
        initView(rootView);
        // Every new view starts at the current period even when the fields survive from an earlier
        // view.
        currWeek = currYear = 0;
        activeWeeklyDate = DateUtils.getFirstDateOfWeek(new Date());
        activeYearlyDate = DateUtils.getFirstDateOfYear(new Date());
        initListeners();
        initBarChart();
        initTopTabs();
        // getUserGoalData only starts requests, so updateViews on the next line draws from the
        // current fields; on a first creation they are null and the prompt shows until the
        // callbacks call updateViews again.
        getUserGoalData();
        updateViews();
        // Sent alongside the goal requests and never waits for them; it only fills the statistics
        // table.
        getOverAllStatistics();

        return rootView;
    }

    /**
     * Shows the progress dialog that the request chain dismisses at its end: the activity callback
     * dismisses it on failure or a null body, otherwise the goal callback does.
     */
    private void getUserGoalData() {
        showProgress();
        if (btnWeekly.isSelected()) {
            getWeeklyGoals();
        } else {
            getYearlyGoals();
        }
    }

    /**
     * Called only from the activity success callbacks, so the activity field is already updated
     * when the goal arrives; the mode is read again here, at call time.
     */
    private void getUserGoals() {
        if (btnWeekly.isSelected()) {
            ApiManager.getApi().getService()
                    .getUserGoalsWeekly(userId, DateUtils.apiFormat(activeWeeklyDate))
                    .enqueue(new Callback<UserGoalsResponse>() {
                        @Override
                        public void onResponse(Call<UserGoalsResponse> call, Response<UserGoalsResponse> response) {
                            progressDialog.dismiss();
                            // The screen may have been left while the request ran.
                            if (!isAdded()) return;
                            // Retrofit delivers HTTP error codes through onResponse with a null
                            // body, so such replies end in the catch below and reset the goal to
                            // null.
                            if (response != null) {
                                try {
                                    // A null body, null data or an empty list all throw here and
                                    // are caught, so any of them is treated as "no goal for this
                                    // period".
                                    userWeeklyGoals = response.body().getData().get(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    userWeeklyGoals = null;
                                }
                                updateViews();
                            }
                        }

                        @Override
                        public void onFailure(Call<UserGoalsResponse> call, Throwable t) {
                            // updateViews is not called here, so the screen keeps its last state
                            // while the field is already null.
                            userWeeklyGoals = null;
                            progressDialog.dismiss();
                        }
                    });
        } else {
            ApiManager.getApi().getService()
                    .getUserGoalsYearly(userId, DateUtils.apiFormat(activeYearlyDate))
                    .enqueue(new Callback<UserGoalsResponse>() {
                        @Override
                        public void onResponse(Call<UserGoalsResponse> call, Response<UserGoalsResponse> response) {
                            progressDialog.dismiss();
                            // The screen may have been left while the request ran.
                            if (!isAdded()) return;
                            if (response != null) {
                                try {
                                    userYearlyGoals = response.body().getData().get(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    userYearlyGoals = null;
                                }
                                updateViews();
                            }
                        }

                        @Override
                        public void onFailure(Call<UserGoalsResponse> call, Throwable t) {
                            userYearlyGoals = null;
                            progressDialog.dismiss();
                        }
                    });
        }
    }


    /**
     * Fills the overall statistics table; a null result leaves every cell with its previous text.
     */
    private void updateViewTable(ChallengeActivity results) {

        if (results != null) {
            tvCadence.setText(Utils.getFormattedDecimal(results.getAverageCadence()) + " rpm");
            tvCaloriesTable.setText(Utils.getFormattedDecimal(results.getTotalCalorie()) + " " + "CAL");
            tvDistanceTable.setText(Utils.getFormattedDecimal(results.getTotalDistance()) + " km");
            tvElevation.setText(Utils.getFormattedDecimal(results.getMaxElevation()) + " m");
            tvPower.setText(Utils.getFormattedDecimal(results.getAveragePower()) + " W");
            tvSpeed.setText(Utils.getFormattedDecimal(results.getAverageSpeed()) + " " + "km/h");
            // The total time is cast to int, dropping any fraction, before it is formatted.
            tvTimeTable.setText(Utils.timeConversion((int) results.getTotalTimeTaken(), false, getActivity()));

        }


    }

    /**
     * Redraws the period label, the arrows and either the prompt or the progress rings from the
     * fields of the selected mode. Nothing here starts a request.
     */
    private void updateViews() {
        if (btnWeekly.isSelected()) {
            // The left arrow hides at the oldest offset and the right arrow at the current one;
            // for example currWeek -12 shows only the right arrow, and currWeek 0 only the left.
            ivLeft.setVisibility(currWeek <= -12 ? View.GONE : View.VISIBLE);
            ivRight.setVisibility(currWeek < 0 ? View.VISIBLE : View.GONE);
            Date endDate = DateUtils.getLastDateOfWeek(activeWeeklyDate);
            tvDate.setText(DateUtils.getReadableDate(activeWeeklyDate) + "   -   " +
                    DateUtils.getReadableDate(endDate));

            // Child 0 of the flipper holds the set-goal prompt and child 1 the progress rings.
            if (userWeeklyGoals == null || weeklyActivity == null) {
                viewFlipper.setDisplayedChild(0);
                // Offers to set a goal only on the own profile for the current period, the same
                // cases in which a tap on tvSetGoal opens the dialog; otherwise it says no goal
                // exists.
                tvSetGoal.setText(currWeek == 0 && isMyProfile ? getResources().getString(R.string.txt_goals_set_goal) : getResources().getString(R.string.txt_goals_no_goals_for_thiss_period));
            } else {
                viewFlipper.setDisplayedChild(1);
                // Each ring shows the share of the goal reached, as total * 100 / goal: 150 km
                // ridden against a 200 km goal gives 75. Totals above the goal give values above
                // 100.
                cpCallories.setProgressWithAnimation((float) (weeklyActivity.getWeeklyTotalCalorie() * 100.0F / userWeeklyGoals.getCalories()));
                cpDistance.setProgressWithAnimation((float) (weeklyActivity.getWeeklyTotalDistance() * 100.0F / userWeeklyGoals.getDistance()));
                cpTime.setProgressWithAnimation((float) (weeklyActivity.getWeeklyTotalTimeTaken() * 100.0F / userWeeklyGoals.getTime()));
                tvDistance.setText(userWeeklyGoals.getDistance() + " km");
                // The goal time is stored in seconds; the flag true asks timeConversion for its
                // other format than the table's.
                tvTime.setText(Utils.timeConversion((int) userWeeklyGoals.getTime(), true, getActivity()));
                tvCalories.setText("" + userWeeklyGoals.getCalories());
            }

        } else {
            // Yearly mode allows three years back, so the left arrow hides at currYear -3.
            ivLeft.setVisibility(currYear <= -3 ? View.GONE : View.VISIBLE);
            ivRight.setVisibility(currYear < 0 ? View.VISIBLE : View.GONE);
            Date endDate = DateUtils.getLastDateOfYear(activeYearlyDate);
            tvDate.setText(DateUtils.getReadableDate(activeYearlyDate) + "   -   " +
                    DateUtils.getReadableDate(endDate));

            if (userYearlyGoals == null || yearlyActivity == null) {
                viewFlipper.setDisplayedChild(0);
                tvSetGoal.setText(currYear == 0 && isMyProfile ? getResources().getString(R.string.txt_goals_set_goal) : getResources().getString(R.string.txt_goals_no_goals_for_thiss_period));
            } else {
                viewFlipper.setDisplayedChild(1);
                cpCallories.setProgressWithAnimation((float) (yearlyActivity.getYearlyTotalCalorie() * 100.0F / userYearlyGoals.getCalories()));
                cpDistance.setProgressWithAnimation((float) (yearlyActivity.getYearlyTotalDistance() * 100.0F / userYearlyGoals.getDistance()));
                cpTime.setProgressWithAnimation((float) (yearlyActivity.getYearlyTotalTimeTaken() * 100.0F / userYearlyGoals.getTime()));
                        tvDistance.setText(userYearlyGoals.getDistance() + " km");
                        tvTime.setText(Utils.timeConversion((int) userYearlyGoals.getTime(), true, getActivity()));
                        tvCalories.setText("" + userYearlyGoals.getCalories());
            }
        }
    }


    /**
     * Raised while a create-goal request is in flight and lowered by either of its callbacks.
     */
    private boolean isSetGoal = false;

    /**
     * Receives the raw text from the dialog, in the order calories, distance, time, which differs
     * from showSetGoalDialog's order.
     */
    private void setGoal(String calories, String distance, final String time) {

        // Shows the fill-all-fields toast and sends nothing if any of the three texts is empty.
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(distance) || TextUtils.isEmpty(calories)) {
            Utils.showToast(getActivity(), getResources().getString(R.string.txt_register_please_enter_all_fields));
            return;
        }
        // Time is entered in hours; for example "1.5" becomes 5400 seconds below.
        final double cals = Double.parseDouble(calories);
        final double dist = Double.parseDouble(distance);
        // goal time is entered in hours and stored in seconds
        final double timeSec = Double.parseDouble(time) * 60.0 * 60.0;

        isSetGoal = true;
        // Moves the flipper to its next child; from the prompt (child 0) that is the progress
        // view, so the new values show before the server replies.
        viewFlipper.showNext();
        {
            // These lines show the entered values right away; the time goes back to hours, so 5400
            // seconds shows as 1.5.
            tvCalories.setText(cals + "");
            tvDistance.setText(dist + "");
           tvTime.setText(timeSec / 3600.0 + "");

            final UserGoal goal = new UserGoal();
            goal.setCalories(cals);
            goal.setDistance(dist);
            goal.setTime(timeSec);
            goal.setWeekly(btnWeekly.isSelected());
            // A guest sends the user id "0"; a logged-in rider sends the stored profile id.
            goal.setUserId(GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getProfileId() : "0");
            iscaloriesSet = false;
            isDistanceSet = false;
            isTimeSet = false;
            ApiManager.getApi().getService()
                    .createGoal(goal)
                    .enqueue(new Callback<UserGoalsResponse>() {
                        @Override
                        public void onResponse(Call<UserGoalsResponse> call, Response<UserGoalsResponse> response) {
                            isSetGoal = false;
                            // Once the server has stored it, the goal sent is kept locally as the
                            // current goal. The response body is not read.
                            if (response.code() != 200) {
                                // Every status other than 200, including other 2xx codes, goes
                                // through onFailure with a null Throwable, which shows the retry
                                // toast and redraws.
                                onFailure(call, null);
                                return;
                            }
                            // The goal is stored under the mode selected when the reply arrives,
                            // which is read from btnWeekly at this point.
                            if (btnWeekly.isSelected()) {
                                userWeeklyGoals = goal;
                            } else {
                                userYearlyGoals = goal;
                            }

                            // Progress is recomputed from the stored activity totals; if those are
                            // null the prompt comes back despite the stored goal.
                            updateViews();
                        }

                        @Override
                        public void onFailure(Call<UserGoalsResponse> call, Throwable t) {
                            isSetGoal = false;
                            // The entered values go away again and the rider is told to retry.
                            if (!isAdded()) return;
                            Utils.showToast(getActivity(), getString(R.string.txt_general_unxptderr_retry));
                            // Redraws from the stored goal, so the optimistic values shown by
                            // setGoal are replaced by the last known goal, or by the prompt.
                            updateViews();
                        }
                    });

        }
    }


    /**
     * Fetches the daily totals of the week that starts at activeWeeklyDate; a reply with a body
     * stores them, plots them and then fetches the goal.
     */
    private void getWeeklyGoals() {
        ApiManager.getApi().getService().getUserGoalsWeeklyData(userId, DateUtils.apiFormat(activeWeeklyDate))
                .enqueue(new Callback<UserGoalsWeeklyResponse>() {

                    @Override
                    public void onResponse(Call<UserGoalsWeeklyResponse> call, Response<UserGoalsWeeklyResponse> response) {
                        // A null body, as with an HTTP error, only dismisses the dialog; the
                        // earlier totals, goal and chart stay as they were.
                        if (response.body() != null) {
                            weeklyActivity = response.body().getWeeklyActivities();
                            updateGraph(response.body().getWeeklyActivities().getDaywiseTotals(), false);
                            getUserGoals();
                        } else {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserGoalsWeeklyResponse> call, Throwable t) {
                        try {
                            // Clears the chart so the line of the previous period is not left on
                            // screen; any exception is only logged.
                            barChart.clearValues();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        weeklyActivity = null;
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Yearly counterpart of getWeeklyGoals: fetches the monthly totals of the year that starts at
     * activeYearlyDate, then chains getUserGoals.
     */
    private void getYearlyGoals() {
        ApiManager.getApi().getService().getUserGoalsYearlyData(userId, DateUtils.apiFormat(activeYearlyDate))
                .enqueue(new Callback<UserGoalsYearlyResponse>() {

                    @Override
                    public void onResponse(Call<UserGoalsYearlyResponse> call, Response<UserGoalsYearlyResponse> response) {
                        if (response.body() != null) {
                            yearlyActivity = response.body().getYearlyActivities();
                            updateGraph(response.body().getYearlyActivities().getMonthwiseTotals(), true);
                            getUserGoals();
                        } else {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserGoalsYearlyResponse> call, Throwable t) {
                        try {
                            barChart.clearValues();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // With the totals null, the next updateViews shows the prompt even if a
                        // yearly goal is stored.
                        yearlyActivity = null;
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Turns the totals into chart points of distance against day or month, attaching each
     * ChallengeActivity to its point for the tap listener in initBarChart.
     */
    private void updateGraph(List<ChallengeActivity> objects, boolean isYearly) {
        try {
            if (objects != null && objects.size() > 0) {
                ArrayList<Entry> entries = new ArrayList<>();
                // Yearly points use month minus one as x, so January (1) sits at 0 and December at
                // 11; only months present in the list get a point.
                if (isYearly) {
                    for (ChallengeActivity activity : objects) {
                        int a = activity.getMonthOfYear() - 1;
                        Entry entry = new Entry(a, activity.getTotalDistance(), activity);
                        entries.add(entry);
                    }
                } else {
                    // The week first gets seven zero points at x 0..6, so days without rides plot
                    // at zero and carry no data.
                    for (int i = 0; i < 7; i++) {
                        Entry entry = new Entry(i, 0);
                        entries.add(entry);
                    }

                    // Each day overwrites the point at its getDayofweek index; an index outside
                    // 0..6 throws, the outer catch logs it and the chart keeps its old data.
                    for (ChallengeActivity activity : objects) {
                        int a = activity.getDayofweek();
                        entries.get(a).setY(activity.getTotalDistance());
                        entries.get(a).setData(activity);
                    }
                }

                // The formatter is rebuilt for each mode so the axis labels match days or months.
                DayAxisValueFormatter formatter = new DayAxisValueFormatter(barChart, isYearly);
                XAxis xAxis = barChart.getXAxis();
                xAxis.setValueFormatter(formatter);
                xAxis.setGranularity(1f);
                // Axis labels turn black once data is drawn; initBarChart starts them white.
                xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                LineDataSet set = new LineDataSet(entries, "BarDataSet");
                set.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                set.setDrawFilled(true);
                set.setFillColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                set.setDrawValues(false);
                set.setCircleColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                set.setCircleColorHole(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                LineData data = new LineData(set);
                barChart.setNoDataText(getResources().getString(R.string.txt_general_no_chart_data));
                barChart.setData(data);
                barChart.invalidate();
            } else {
                // A null or empty list clears the chart, which then shows the no-data text.
                barChart.setNoDataText(getResources().getString(R.string.txt_general_no_chart_data));
                barChart.clearValues();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds an EditText but reacts to no text change; all three callbacks are empty.
     */
    private class EditTextWatcher implements TextWatcher {

        private EditText editText;

        private EditTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * onEditorAction returns true, so the event counts as handled, for the Enter key or the IME
     * Done action; the focus callback is empty.
     */
    private class FocusChangeListener implements View.OnFocusChangeListener, TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                    actionId == EditorInfo.IME_ACTION_DONE;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    }


    /**
     * The two tab labels are only collected in a local list; switching modes is handled by the
     * btnWeekly and btnyearly listeners.
     */
    private void initTopTabs() {
        List<String> list = new ArrayList<>();

        list.add(getResources().getString(R.string.txt_goals_weekly));

        list.add(getResources().getString(R.string.txt_goals_yearly));


    }

    private void initListeners() {
        tvSetGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isMyProfile) return;
                // Returns unless the selected mode is on its current period. Example: weekly
                // selected with currWeek -1 makes both clauses true, so no dialog opens.
                if ((!btnWeekly.isSelected() || currWeek != 0) && (!btnyearly.isSelected() || currYear != 0))
                    return;
                // Empty fields mean a new goal; editGoals opens the same dialog prefilled.
                showSetGoalDialog("", "", "");
            }
        });

        // A tap on the chart area edits the existing goal, but only on the own profile.
        llCharts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isMyProfile) return;
                editGoals();
            }
        });

        tvOverAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftSwipe();
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightSwipe();
            }
        });

        // One listener serves the scroll view and the chart; a left swipe moves to an earlier
        // period and a right swipe back toward the present.
        OnSwipeTouchListener onSwipeTouchListener = new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                onLeftSwipe();
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                onRightSwipe();
            }
        };

        nestedScrollView.setOnTouchListener(onSwipeTouchListener);
        barChart.setOnTouchListener(onSwipeTouchListener);

        btnWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each mode keeps its own offset and start date, so switching back returns to the
                // period last viewed in that mode.
                view.setSelected(true);
                btnyearly.setSelected(false);
                getUserGoalData();
            }
        });
        btnyearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(true);
                btnWeekly.setSelected(false);
                getUserGoalData();
            }
        });
    }

    /**
     * Replaced each time the dialog opens; it always points to the button of the newest dialog.
     */
    protected Button btGoalSave;

    /**
     * Builds and shows the goal dialog with the given texts prefilled; the order of the arguments
     * is distance, calories, time.
     */
    private void showSetGoalDialog(String activeDistance, String activeCaloroies, String activeTime) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.dialog_set_goal);
        final EditText etDistance = dialog.findViewById(R.id.etDistance);
        final EditText etCalories = dialog.findViewById(R.id.etCalories);
        final EditText etTime = dialog.findViewById(R.id.etTime);
        btGoalSave = dialog.findViewById(R.id.btGoalSave);
        etDistance.setText(activeDistance);
        etCalories.setText(activeCaloroies);
        etTime.setText(activeTime);
        btGoalSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String calories = etCalories.getText().toString();
                boolean hasError = false;

                String distance = etDistance.getText().toString();
                String time = etTime.getText().toString();

                // Each field fails when empty or below 1, with the same error text for both; for
                // example a time of "0.5" hours is rejected.
                if (!calories.equalsIgnoreCase("")) {
                    if (Float.parseFloat(calories) < 1.0f) {
                        hasError = true;
                        etCalories.setError(getResources().getString(R.string.txt_cannot_empty));
                    }
                } else {
                    hasError = true;
                    etCalories.setError(getResources().getString(R.string.txt_cannot_empty));
                }


                if (!distance.equalsIgnoreCase("")) {
                    if (Float.parseFloat(distance) < 1.0f) {
                        hasError = true;
                        etDistance.setError(getResources().getString(R.string.txt_cannot_empty));
                    }
                } else {
                    hasError = true;
                    etDistance.setError(getResources().getString(R.string.txt_cannot_empty));
                }


                if (!time.equalsIgnoreCase("")) {
                    if (Float.parseFloat(time) < 1.0f) {
                        hasError = true;
                        etTime.setError(getResources().getString(R.string.txt_cannot_empty));
                    }
                } else {
                    hasError = true;
                    etTime.setError(getResources().getString(R.string.txt_cannot_empty));
                }

                // All three fields are checked before returning, so every bad field gets its error
                // at once.
                if (hasError) return;

                setGoal(calories, distance, time);

                // The dialog closes only after valid input; with errors it stays open for
                // correction.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Moves one period toward the present and does nothing at offset 0; for example currWeek -2
     * becomes -1, the week before the current one.
     */
    private void onRightSwipe() {
        if (btnWeekly.isSelected()) {
            if (currWeek >= 0) return;
            currWeek++;
            activeWeeklyDate = DateUtils.getFirstDateWeekFromNow(new Date(), currWeek);
        } else {
            if (currYear >= 0) return;
            currYear++;
            activeYearlyDate = DateUtils.getFirstDateYearFromNow(new Date(), currYear);
        }
        // Refetches both totals and goal for the new period; updateViews runs only once the
        // replies arrive.
        getUserGoalData();
    }

    /**
     * Moves one period back, down to -12 weeks or -3 years, so 13 weeks or 4 years can be reached
     * counting the current one.
     */
    private void onLeftSwipe() {
        if (btnWeekly.isSelected()) {
            if (currWeek <= -12) return;
            currWeek--;
            activeWeeklyDate = DateUtils.getFirstDateWeekFromNow(new Date(), currWeek);
        } else {
            if (currYear <= -3) return;
            currYear--;
            activeYearlyDate = DateUtils.getFirstDateYearFromNow(new Date(), currYear);
        }
        getUserGoalData();
    }

    /**
     * Opens the dialog only for an existing goal in the current period. The time goes back from
     * seconds to hours, so 7200 becomes "2.0".
     */
    private void editGoals() {
        if (btnWeekly.isSelected() && userWeeklyGoals != null && currWeek == 0) {
            showSetGoalDialog(String.valueOf(userWeeklyGoals.getDistance()),
                    String.valueOf(userWeeklyGoals.getCalories()),
                    String.valueOf(userWeeklyGoals.getTime() / 3600.0));
        } else if (btnyearly.isSelected() && userYearlyGoals != null && currYear == 0) {
            showSetGoalDialog(String.valueOf(userYearlyGoals.getDistance()),
                    String.valueOf(userYearlyGoals.getCalories()),
                    String.valueOf(userYearlyGoals.getTime() / 3600.0));
        }
    }

    /**
     * Loads the table for the logged-in profile, or "0" for a guest, whatever userId the fragment
     * shows; a failed request changes nothing.
     */
    private void getOverAllStatistics() {
        ApiManager.getApi().getService().getOverAllStatistics(GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getProfileId() : "0").enqueue(new Callback<OverAllStatisticsResponse>() {
            @Override
            public void onResponse(Call<OverAllStatisticsResponse> call, Response<OverAllStatisticsResponse> response) {
                // The reply may arrive after the fragment has left its activity, where
                // getResources would fail.
                if (!isAdded()) return;
                if (response.body() != null) {
                    if (response.body().getOverallActivityStatistics() != null) {
                        updateViewTable(response.body().getOverallActivityStatistics());
                    } else {
                        // A reply with no statistics shows a toast and leaves the table unchanged.
                        Toast.makeText(getContext(), getResources().getString(R.string.txt_no_data_found), Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<OverAllStatisticsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sets up the chart once per view: weekly axis formatter, bottom x axis, no legend or right
     * axis, and the tap listener that opens a day or month.
     */
    private void initBarChart() {
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setMinimumHeight(200);
        barChart.setExtraBottomOffset(10f);

        DayAxisValueFormatter formatter = new DayAxisValueFormatter(barChart, false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        // The x labels start white; updateGraph turns them black once data is drawn.
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        barChart.getAxisLeft().setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

        barChart.getAxisRight().setDrawLabels(false);
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.setNoDataText(getResources().getString(R.string.txt_general_no_chart_data));

        barChart.setGridBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        // Re-enables the grid background turned off above, now filled white.
        barChart.setDrawGridBackground(true);

        // A tap selects a point only within 10 dp of it, so taps in empty chart space select
        // nothing.
        barChart.setMaxHighlightDistance(10.0f);


        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The tapped point's x is turned into a date: a day index from the week's start,
                // or a month index from the year's start.
                Date date = btnWeekly.isSelected() ? DateUtils.getDateOfTheWeek(activeWeeklyDate, (int) e.getX()) :
                        DateUtils.getDateOfTheYear(activeYearlyDate, (int) e.getX());
                // Passes the ChallengeActivity attached to the point and the date in milliseconds;
                // weekly points without a ride carry null data.
                ChartDialogFragment.newInstance((ChallengeActivity) e.getData(), date.getTime()).show(getFragmentManager(), null);
            }

            @Override
            public void onNothingSelected() {
                Log.d("", "onNothingSelected: ");
            }
        });
    }

    /**
     * Builds count points at x 0..count-1, each at y 10, styled like the set in updateGraph, and
     * puts them on the chart.
     */
    private void setData(int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * (range + 1));
            Entry entry = new Entry(i, 10);
            values.add(entry);
        }

        LineDataSet set = new LineDataSet(values, "BarDataSet");
        set.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        set.setDrawFilled(true);
        set.setFillColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        set.setDrawValues(false);
        set.setCircleColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        set.setCircleColorHole(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        LineData data = new LineData(set);
        barChart.setData(data);

    }


    /**
     * Binds every view field; nothing here triggers a request.
     */
    private void initView(View v) {
        tvSetGoal = v.findViewById(R.id.tvSetGoal);
        llSetGoal = v.findViewById(R.id.llSetGoal);
        viewFlipper = v.findViewById(R.id.viewFlipper);
        tvOverAll = v.findViewById(R.id.tvOverAll);
        barChart = v.findViewById(R.id.barChart);
        btnWeekly = v.findViewById(R.id.btnWeekly);
        btnyearly = v.findViewById(R.id.btnYearly);
        // Weekly starts selected, so the first load and the first updateViews take the weekly
        // branch.
        btnWeekly.setSelected(true);
        btnyearly.setSelected(false);

        cpDistance = v.findViewById(R.id.cpDistance);
        cpCallories = v.findViewById(R.id.cpCallories);
        cpTime = v.findViewById(R.id.cpTime);

        tvDistance = v.findViewById(R.id.tvDistance);
        tvCalories = v.findViewById(R.id.tvCalories);
        tvTime = v.findViewById(R.id.tvTime);
        tvDate = v.findViewById(R.id.tvDate);
        llCharts = v.findViewById(R.id.llCharts);
        nestedScrollView = v.findViewById(R.id.nestedScrollView);
        ivLeft = v.findViewById(R.id.ivLeft);
        ivRight = v.findViewById(R.id.ivRight);
        tvTitle = v.findViewById(R.id.tvTitle);
        tvPower = v.findViewById(R.id.tvPower);
        tvCadence = v.findViewById(R.id.tvCadence);
        tvSpeed = v.findViewById(R.id.tvSpeed);
        tvElevation = v.findViewById(R.id.tvElevation);
        tvDistanceTable = v.findViewById(R.id.tvDistanceTable);
        tvCaloriesTable = v.findViewById(R.id.tvCaloriesTable);
        tvTimeTable = v.findViewById(R.id.tvTimeTable);
    }
}
