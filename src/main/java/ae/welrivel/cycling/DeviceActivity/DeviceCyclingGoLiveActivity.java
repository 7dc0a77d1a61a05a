/*
 * A settings screen with a back button and one checkbox that stores the go-live flag in the
 * default shared preferences. The saved value is loaded into the checkbox before the change
 * listener is attached. Because of this, loading does not trigger a save.
 */
package ae.welrivel.cycling.DeviceActivity;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

public class DeviceCyclingGoLiveActivity extends BaseActivity {


    /**
     * Preference key for the go-live flag; a missing value reads as false.
     */
    public  final static String GO_LIVE_SAVE_TAG = "go_live_save_tag";
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private CheckBox cbGoLive;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_cycling_go_live);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        enableBackButton();
        initViews();
        initValues();
        initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the action-bar home item like the back arrow; other items are not consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return false;
    }

    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        // The system title is hidden; the custom title view shows the screen's name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_activity_live));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    private void initViews() {
        cbGoLive = findViewById(R.id.cbGoLive);
    }

    private void initValues() {
        // Defaults to unchecked when the key has never been written.
        cbGoLive.setChecked(sharedPreferences.getBoolean(GO_LIVE_SAVE_TAG,false));
    }

    private void initListener() {
        cbGoLive.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves each change right away; commit blocks until the value is written and its
                // return value is ignored.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(GO_LIVE_SAVE_TAG, isChecked);
                editor.commit();
            }
        });
    }
}
