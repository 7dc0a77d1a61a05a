/*
 * Screen that lists tour jerseys handed over through the static jersyList field. onCreate reads
 * the screen width in pixels, finds the toolbar and RecyclerView, sets the toolbar title and back
 * action, and builds the list only if jersyList is set. Tapping a jersey clears
 * ImageViewActivity's url, stores the jersey in its static field and opens the viewer, which then
 * takes its jersey branch.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Adapters.JersyAdapter;
import ae.welrivel.cycling.UaeTour.Modals.TourJersey;
import ae.welrivel.cycling.UaeTour.listener.TourJerstClickListener;
import ae.welrivel.cycling.databinding.ActivityJersyListBinding;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class JersyListActivity extends AppCompatActivity {

    ActivityJersyListBinding binding;

    RecyclerView rvJersy;
    JersyAdapter adapter;
    public static ArrayList<TourJersey> jersyList;
    Toolbar toolbar;

    int widthPixels = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jersy_list);

        // Must run before setUpList, which passes widthPixels to the adapter.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthPixels = displayMetrics.widthPixels;

        initView();
        setUpToolBar();
        setUpList();
    }

    private void setUpList(){
        // With no list set, the RecyclerView is left with no adapter and no layout manager.
        if(jersyList !=null) {
            adapter = new JersyAdapter(new TourJerstClickListener() {
                @Override
                public void onJersyClicked(TourJersey jersy) {
                    // url must be null for ImageViewActivity to take its jersey branch; its
                    // onDestroy also nulls it, but on a first launch it still holds its non-null
                    // initial value, so it is cleared here.
                    ImageViewActivity.url = null;
                    ImageViewActivity.jersey = jersy;
                    Intent intent = new Intent(JersyListActivity.this, ImageViewActivity.class);
                    startActivity(intent);
                }
            }, jersyList,false,widthPixels);

            rvJersy.setLayoutManager((new LinearLayoutManager(this)));
            rvJersy.setAdapter(adapter);

        }
    }

    /**
     * Must run before setUpToolBar, which reads the toolbar field assigned here.
     */
    private void initView(){
        toolbar = binding.toolBar.toolbar;

        rvJersy =  (RecyclerView) findViewById(R.id.rvJersy);
    }

    private void setUpToolBar(){
        setSupportActionBar(binding.toolBar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title and back views are looked up by id inside the toolbar, not through the
        // binding.
        TextView tvTitle =(TextView) toolbar.findViewById(R.id.toolbarTitle);
        tvTitle.setText(getString(R.string.txt_jerseys));
        ImageView ivBack = (ImageView) toolbar.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy, so callers must set it again before each launch. A screen rebuilt
        // after a configuration change still reads it.
        if (!isChangingConfigurations()) {
            jersyList = null;
        }

    }
}
