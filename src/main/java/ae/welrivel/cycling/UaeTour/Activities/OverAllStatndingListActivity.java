/*
 * Results screen that shows the first-placed entry for each stage. It reads the full results and
 * the stage list from Intent extras and attaches an adapter backed by stageResults. It then fills
 * that list with the results whose position is "1", sorts them by stage number and notifies the
 * adapter. Tapping a row opens StandingsActivity with the stage list, the full unfiltered results
 * and the tapped position.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Adapters.OverAllStandingAdapter;
import ae.welrivel.cycling.UaeTour.Modals.Results;
import ae.welrivel.cycling.UaeTour.Modals.Stage;
import ae.welrivel.cycling.UaeTour.listener.ItemPositionClickListener;
import ae.welrivel.cycling.databinding.ActivityTeamListBinding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OverAllStatndingListActivity extends BaseActivity {
    ActivityTeamListBinding binding;
    private OverAllStandingAdapter overAllStandingAdapter;
    /**
     * Holds the full list from the Intent; it becomes null if the RESULTS extra is absent, which
     * the filtering step checks for.
     */
    private ArrayList<Results> results = new ArrayList<>();
    /**
     * Holds the filtered rows: only the results placed first, which the adapter displays.
     */
    ArrayList<Results> stageResults = new ArrayList<>();
    private ArrayList<Stage> stageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_team_list);

        // If reading either extra throws, the exception is only logged, and any field not yet
        // assigned keeps its empty initial list.
        try {
            results = (ArrayList<Results>) getIntent().getSerializableExtra("RESULTS");
            stageList = (ArrayList<Stage>) getIntent().getSerializableExtra("STAGE_LIST");
        }catch (Exception e){
            Log.d("", "onCreate: ");
        }

        setUpToolBar();
        // setRecycleView must run first, because setRecycleViewData calls notifyDataSetChanged on
        // the adapter it creates.
        setRecycleView();
        setRecycleViewData();
    }

    private void setRecycleViewData() {
        if (results != null && results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                // Position is compared as text, so only an exact "1" counts, and each stage's
                // winning row is kept.
                if (results.get(i).getPosition().equals("1")) {
                    stageResults.add(results.get(i));
                }
            }
        }
        if (stageResults != null && stageResults.size() > 0) {
            // Orders rows by stage number compared as Integer values, so rows for stages 3, 1 and
            // 2 end up as 1, 2, 3.
            Collections.sort(stageResults, new Comparator<Results>() {
                @Override
                public int compare(Results r1, Results r2) {
                    return Integer.valueOf(r1.getStageNumber()).compareTo(Integer.valueOf(r2.getStageNumber()));
                }
            });
            // The adapter is notified only when at least one first-place row exists; otherwise it
            // keeps showing an empty list.
            overAllStandingAdapter.notifyDataSetChanged();
        }
    }

    private void setUpToolBar(){
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.toolbarTitle.setText(getString(R.string.txtResult));
        binding.toolbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Method to set RecycleView
     * and attach the overall standing adapter to populate data in recycle view
     */
    private void setRecycleView() {
        overAllStandingAdapter = new OverAllStandingAdapter(stageResults, new ItemPositionClickListener() {
            @Override
            public void onClick(int postion) {
                Intent intent = new Intent(OverAllStatndingListActivity.this,StandingsActivity.class);
                intent.putExtra("STAGE_LIST",stageList);
                // Forwards the full results list, not the filtered stageResults, together with the
                // tapped row index as STAGE_POSITION.
                intent.putExtra("RESULTS",results);
                intent.putExtra("STAGE_POSITION",postion);
                startActivity(intent);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.rvTeamList.setLayoutManager(mLayoutManager);
        binding.rvTeamList.setItemAnimator(new DefaultItemAnimator());
        binding.rvTeamList.setAdapter(overAllStandingAdapter);

    }
}
