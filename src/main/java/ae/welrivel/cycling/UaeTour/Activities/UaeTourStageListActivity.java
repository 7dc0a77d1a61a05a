/*
 * Lists the tour's stages vertically, using the stage list and results that UaeTourActivity sends
 * under the STAGE_LIST and RESULTS extras. Tapping a row opens StageDetailActivity with both lists
 * plus the tapped position, the same extras the home screen sends for a stage tap.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Adapters.StageListAdapter;
import ae.welrivel.cycling.UaeTour.Modals.Results;
import ae.welrivel.cycling.UaeTour.Modals.Stage;
import ae.welrivel.cycling.UaeTour.listener.ItemPositionClickListener;
import ae.welrivel.cycling.databinding.ActivityUaeTourStageListBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

public class UaeTourStageListActivity extends BaseActivity {
    private ActivityUaeTourStageListBinding binding;
    private StageListAdapter mAdapter;

    private ArrayList<Stage> stageList = new ArrayList<>();
    private ArrayList<Results> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_uae_tour_stage_list);

        // If a cast throws, the exception is ignored and the field keeps its initial empty list.
        try {
            stageList = (ArrayList<Stage>) getIntent().getSerializableExtra("STAGE_LIST");
            results = (ArrayList<Results>) getIntent().getSerializableExtra("RESULTS");
        } catch (Exception ex) {

        }
        enableBackButton();
        // The list is set up only when at least one stage arrived.
        if (stageList.size() > 0) {
            setRecycleViw(stageList);
        }
    }


    private void setRecycleViw(ArrayList<Stage> stages) {
        mAdapter = new StageListAdapter(stages, new ItemPositionClickListener() {
            @Override
            public void onClick(int postion) {
                Intent intent = new Intent(UaeTourStageListActivity.this, StageDetailActivity.class);
                intent.putExtra("STAGE_LIST", stages);
                intent.putExtra("RESULTS", results);
                intent.putExtra("STAGE_POSITION", postion);
                startActivity(intent);
            }
        });
        // The layout manager is given the application context rather than the activity.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.rvStages.setLayoutManager(mLayoutManager);
        binding.rvStages.setItemAnimator(new DefaultItemAnimator());
        binding.rvStages.setAdapter(mAdapter);
    }

    private void enableBackButton() {
        setSupportActionBar(binding.includedToolBar.toolbar);
        // Throws NullPointerException if no action bar exists after setSupportActionBar; the title
        // comes from the toolbar's own text view instead.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        binding.includedToolBar.toolbarTitle.setText(getString(R.string.txt_stages));
        binding.includedToolBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
