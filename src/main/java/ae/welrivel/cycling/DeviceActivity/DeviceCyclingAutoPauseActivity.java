/*
 * A settings screen with a back button and one checkbox that turns auto-pause on or off. The
 * choice is kept as a boolean in the default shared preferences. onCreate finds the views, sets
 * the checkbox from the stored value and only then attaches the listener. That order means the
 * initial setChecked does not write back.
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

public class DeviceCyclingAutoPauseActivity extends BaseActivity {

    /**
     * Preference key for the auto-pause flag. The stored value defaults to false when missing.
     */
    public  final static String AUTO_PAUSE_SAVE_TAG = "auto_pause_save_tag";
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private CheckBox cbAutoPause;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_cycling_auto_pause);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        enableBackButton();
        initViews();
        initValues();
        initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled; false lets other items fall through.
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
        // The system title is hidden because the title is shown in toolbarTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_activity_auto_pause));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    private void initViews() {
        cbAutoPause = findViewById(R.id.cbAutoPause);
    }

    private void initValues() {
        // Shows the saved state, or unchecked when nothing has been stored.
        cbAutoPause.setChecked(sharedPreferences.getBoolean(AUTO_PAUSE_SAVE_TAG,false));
    }

    private void initListener() {
        cbAutoPause.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is written at once. commit saves synchronously on the UI thread,
                // and its success result is ignored.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(AUTO_PAUSE_SAVE_TAG, isChecked);
                editor.commit();
            }
        });
    }
}
