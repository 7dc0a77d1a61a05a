/*
 * Shows the teams held in the static teams field in a vertical RecyclerView under a toolbar titled
 * with the teams string; the back icon acts like the system back button.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Adapters.TourTeamListAdapter;
import ae.welrivel.cycling.UaeTour.Modals.Team;
import ae.welrivel.cycling.databinding.ActivityTeamListBinding;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public class TeamListActivity extends AppCompatActivity {
    ActivityTeamListBinding binding;
    /**
     * Read once when onCreate builds the adapter, so it must hold the teams before this screen is
     * created; reassigning the field later does not change the list already shown.
     */
    public static ArrayList<Team> teams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_list);
        setUpToolBar();
        setUpList();
    }

    private void setUpList() {
        binding.rvTeamList.setLayoutManager(new LinearLayoutManager(TeamListActivity.this));
        binding.rvTeamList.setAdapter(new TourTeamListAdapter(teams));
    }

    private void setUpToolBar() {
        setSupportActionBar(binding.toolbar.toolbar);
        // The built-in title is hidden; the toolbar layout's own title view shows the text set
        // next.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.toolbar.toolbarTitle.setText(R.string.txt_teams);
        binding.toolbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
