/*
 * Lets the user choose how to record a ride: manual entry, or recording on the device. Both
 * choices require a logged-in user. The device path also needs an internet connection and camera
 * and location permissions. Before opening DeviceCyclingActivity, the stored ride state in default
 * SharedPreferences is reset. Either choice closes this screen so Back does not return to it. If
 * permissions are missing, the request result is handled in onRequestPermissionsResult, which
 * repeats the same launch steps.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity;
import ae.welrivel.cycling.DeviceActivity.GPS.Data;
import ae.welrivel.cycling.DeviceActivity.ManualActivity;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.utils.Utils;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

/**
 * Activity for select recording device.
 */
public class ActivitySelectionActivity extends BaseActivity {

    private Toolbar toolbar;
    private LinearLayout llManualRecording, llDevice;
    private SharedPreferences sharedPreferences;
    /**
     * Checked before device recording and requested with PERMISSIONS_REQUEST_CODE when any is
     * missing.
     */
    String[] permissionsRequired = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,

            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static final int PERMISSIONS_REQUEST_CODE = 1;
    private AndroidPermissions mPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_activity);
        mPermissions = new AndroidPermissions(this, permissionsRequired);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        enableBackButton();
        initViews();
        initListener();
    }

    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        ImageView ivBack = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void initViews() {
        llManualRecording = findViewById(R.id.llManualRecording);
        llDevice = findViewById(R.id.llDevice);

    }

    private void initListener() {
        llManualRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLoggedInAndShowLogin returns false for guests and presents the login instead,
                // so nothing is launched.
                if (GuestLoginUtility.isLoggedInAndShowLogin(ActivitySelectionActivity.this)){
                    Intent intent = new Intent(ActivitySelectionActivity.this, ManualActivity.class);
                    startActivity(intent);
                    ActivitySelectionActivity.this.finish();
                }

            }
        });
        llDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // && short-circuits, so when offline the login check is not run and nothing
                // happens.
                if (Utils.isConnectedToInternet(getApplicationContext()) && GuestLoginUtility.isLoggedInAndShowLogin(ActivitySelectionActivity.this)) {
                    if (mPermissions.checkPermissions()) {
                        initViews();
                        clearData();
                        Intent intent = new Intent(ActivitySelectionActivity.this, DeviceCyclingActivity.class);
                        startActivity(intent);
                        ActivitySelectionActivity.this.finish();

                    } else {

                        // The launch waits for onRequestPermissionsResult; the toast tells the
                        // user why nothing opened yet.
                        mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
                        Toast.makeText(ActivitySelectionActivity.this, getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();

                    }
                }

            }
        });
    }

    /** Resets the stored ride state (checkpoint, activity id, first-live flag, count) before a ride starts. */
    private void clearData() {
        // commit() writes synchronously, so the reset values are stored before
        // DeviceCyclingActivity starts and reads them.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A freshly constructed Data is stored as Gson JSON under "data", replacing any earlier
        // ride's state.
        Data d = new Data();
        String json = new Gson().toJson(d);
        editor.putString("data",json);
        editor.putString("ACTIVITY_ID","");
        editor.putBoolean("IS_FIRST_LIVE",true);
        editor.putInt("FINAL_COUNT",0);
        editor.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("", "onRequestPermissionsResult");
        // Same steps as the click path once all permissions are granted. A denial leaves the user
        // on this screen.
        if (mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            initViews();
            clearData();
            Intent intent1 = new Intent(ActivitySelectionActivity.this, DeviceCyclingActivity.class);
            startActivity(intent1);
            ActivitySelectionActivity.this.finish();

        } else {
            Log.d("", "onRequestPermissionsResult: ");
        }
    }

}
