/*
 * Lists finishing results for one stage at a time, using the same stage list, results list and
 * position extras as the stage detail screen. Choosing a stage in the horizontal strip refilters
 * the shared stageResults list in place, sorts it by finishing position and notifies the adapter,
 * which holds that same list. When a stage has no matching results, the list is hidden and a
 * no-results message is shown instead.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Adapters.StandingsAdapter;
import ae.welrivel.cycling.UaeTour.CustomView.StageHorizontalStageList;
import ae.welrivel.cycling.UaeTour.Modals.Results;
import ae.welrivel.cycling.UaeTour.Modals.Stage;
import ae.welrivel.cycling.UaeTour.listener.ItemPositionClickListener;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StandingsActivity extends BaseActivity {

    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private TextView tvstageHead;
    private StandingsAdapter standingsAdapter;
    private StageHorizontalStageList cvHorizontalListView;
    private TextView tvStageDescription, tvNoresult;
    private RecyclerView rvStandings;
    private ArrayList<Stage> stageList = new ArrayList<>();
    private ArrayList<Results> results = new ArrayList<>();
    private int horizonatalListposition = 0;
    /**
     * This is the same list instance the adapter was built with; setViews clears and refills it
     * rather than replacing it, so the adapter sees each change.
     */
    ArrayList<Results> stageResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_standings);
        try {
            stageList = (ArrayList<Stage>) getIntent().getSerializableExtra("STAGE_LIST");
            results = (ArrayList<Results>) getIntent().getSerializableExtra("RESULTS");
            horizonatalListposition = getIntent().getIntExtra("STAGE_POSITION", 0);
        } catch (Exception e) {
            Log.d("", "onCreate: ");
        }

        initView();
        initClick();
        enableBackButton();
    }

    private void initClick() {

        cvHorizontalListView.setClickListners(new ItemPositionClickListener() {
            @Override
            public void onClick(int postion) {
                setViews(postion);
                horizonatalListposition = postion;
            }
        });
    }

    private void initView() {
        tvstageHead = (TextView) findViewById(R.id.tvstageHead);
        tvStageDescription = (TextView) findViewById(R.id.tvStageDescription);

        cvHorizontalListView = (StageHorizontalStageList) findViewById(R.id.cvHorizontalListView);

        rvStandings = (RecyclerView) findViewById(R.id.rvStandings);
        tvNoresult = (TextView) findViewById(R.id.tvNoresult);

        // setRecycleView must come before setViews, because setViews notifies the adapter that
        // setRecycleView creates.
        cvHorizontalListView.setHorizontalStageListview(stageList, horizonatalListposition);
        setRecycleView();
        setViews(horizonatalListposition);
    }

    private void
    setRecycleView() {
        standingsAdapter = new StandingsAdapter(stageResults);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        rvStandings.setLayoutManager(mLayoutManager1);
        rvStandings.setItemAnimator(new DefaultItemAnimator());
        rvStandings.setAdapter(standingsAdapter);
    }

    private void setViews(int position) {
        Stage stage = stageList.get(position);
        tvstageHead.setText(stage.getName());
        tvStageDescription.setText(stage.getDescription());
        // The list is emptied first so rows from the previously shown stage do not remain.
        stageResults.clear();
        // A result is kept when its stage number equals this stage's number; for example, stage
        // "3" with results for stages "1", "3" and "3" keeps two rows. A stage with no number
        // keeps none and so shows the no-results message.
        if (stageList.get(position).getNumber() != null && !stageList.get(position).getNumber().equals("")) {
            if (results != null && results.size() > 0) {
                for (int i = 0; i < results.size(); i++) {
                    if (results.get(i).getStageNumber().equals(stageList.get(position).getNumber())) {
                        stageResults.add(results.get(i));
                    }
                }
            }
        }
        if (stageResults != null && stageResults.size() > 0) {
            Collections.sort(stageResults, new Comparator<Results>() {
                @Override
                public int compare(Results o1, Results o2) {
                    // Positions are compared as integers, so position 2 comes before 10.
                    return Integer.valueOf(o1.getPosition()).compareTo(Integer.valueOf(o2.getPosition()));
                }
            });
            rvStandings.setVisibility(View.VISIBLE);
            tvNoresult.setVisibility(View.GONE);
        } else {
            rvStandings.setVisibility(View.GONE);
            tvNoresult.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so the adapter always reflects the refilled list, even when it is
        // now empty.
        standingsAdapter.notifyDataSetChanged();
    }

    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);

        toolbarTitle.setText(getString(R.string.txt_standings));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StandingsActivity.this.finish();
            }
        });
    }
}
