/*
 * Searches for ANT+ heart-rate and bike-cadence sensors and lists them in a RecyclerView. Tapping
 * an entry asks GpsServices for access to that sensor. The search starts from a button and reports
 * devices through mCallback. Each result is added to devicesFound on the UI thread, and the
 * adapter is refreshed from that same list. The search is closed when the activity is destroyed.
 */
package ae.welrivel.cycling.DeviceActivity;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.DeviceActivity.Adapter.AntDeviceRVAdapter;
import ae.welrivel.cycling.DeviceActivity.Adapter.SensorConnectInterface;
import ae.welrivel.cycling.DeviceActivity.GPS.GpsServices;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dsi.ant.plugins.antplus.pcc.MultiDeviceSearch;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

import java.util.ArrayList;
import java.util.EnumSet;

public class DeviceCyclingSensorConnectActivity extends BaseActivity {

    private RelativeLayout llEmptySensorContent;
    private RecyclerView rvAntDevice;
    private Button btnStartSearch;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    /**
     * Shared with the adapter; it is changed only inside runOnUiThread blocks. The adapter's tap
     * positions index into it.
     */
    private ArrayList<MultiDeviceSearchResultWithRSSI> devicesFound = new ArrayList<>();
    private AntDeviceRVAdapter antDeviceRVAdapter;
    /**
     * Stays null until the search button is pressed.
     */
    MultiDeviceSearch mSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_cycling_sensor);
        enableBackButton();
        initView();
        initListeners();
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        // The adapter reports a tapped row's position, which connectDevice maps back to
        // devicesFound.
        antDeviceRVAdapter = new AntDeviceRVAdapter(getApplicationContext(), devicesFound, new SensorConnectInterface() {
            @Override
            public void onConnect(int position) {
                connectDevice(position);
            }
        });
        rvAntDevice.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvAntDevice.setAdapter(antDeviceRVAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A fixed title, not a string resource as in the other screens.
        toolbarTitle.setText("SENSORS");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    private void initView() {
        llEmptySensorContent = findViewById(R.id.llEmptySensorContent);
        rvAntDevice = findViewById(R.id.rvAntDevice);
        btnStartSearch = findViewById(R.id.tvStartSearch);
    }

    private void initListeners() {
        btnStartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button keeps a second search from starting; nothing shown here
                // enables it again.
                btnStartSearch.setEnabled(false);
                EnumSet<DeviceType> devices = EnumSet.noneOf(DeviceType.class);
                devices.add(DeviceType.HEARTRATE);
                devices.add(DeviceType.BIKE_CADENCE);
                // The search starts when it is constructed. Found devices go to mCallback and
                // signal-strength updates go to mRssiCallback.
                mSearch = new MultiDeviceSearch(DeviceCyclingSensorConnectActivity.this,
                        devices, mCallback, mRssiCallback);
            }
        });
    }

    private MultiDeviceSearch.SearchCallbacks mCallback = new MultiDeviceSearch.SearchCallbacks() {

        @Override
        public void onDeviceFound(final com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch.MultiDeviceSearchResult mDevice) {

            final MultiDeviceSearchResultWithRSSI result = new MultiDeviceSearchResultWithRSSI();
            result.mDevice = mDevice;

            // Both branches add the result in the same way; only the log tag differs.
            if (mDevice.isAlreadyConnected()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        devicesFound.add(result);
                        antDeviceRVAdapter.setDeviceList(devicesFound);
                        Log.d("robin", "run1: " + result.mDevice.getAntDeviceType() + ":" + result.mDevice.getAntDeviceNumber() + "  " + devicesFound.size());
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        devicesFound.add(result);
                        antDeviceRVAdapter.setDeviceList(devicesFound);
                        Log.d("robin", "run2: " + result.mDevice.getAntDeviceType() + ":" + result.mDevice.getAntDeviceNumber() + "  " + devicesFound.size());
                    }
                });


            }
        }

        @Override
        public void onSearchStarted(MultiDeviceSearch.RssiSupport supportsRssi) {
            // Shows a toast only when RSSI is unavailable or support is unknown; other values stay
            // silent.
            if (supportsRssi == MultiDeviceSearch.RssiSupport.UNAVAILABLE) {
                Toast.makeText(getApplicationContext(), "Rssi information not available.", Toast.LENGTH_SHORT).show();
            } else if (supportsRssi == MultiDeviceSearch.RssiSupport.UNKNOWN_OLDSERVICE) {
                Toast.makeText(getApplicationContext(), "Rssi might be supported. Please upgrade the plugin service.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSearchStopped(RequestAccessResult reason) {
        }
    };


    /**
     * Updates arrive with a result ID and strength, but the posted block does nothing with them.
     */
    private MultiDeviceSearch.RssiCallback mRssiCallback = new MultiDeviceSearch.RssiCallback() {

        @Override
        public void onRssiUpdate(final int resultID, final int rssi) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * Pairs a search result with a signal strength.
     */
    public class MultiDeviceSearchResultWithRSSI {
        public com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch.MultiDeviceSearchResult mDevice;
        /**
         * Integer.MIN_VALUE stands for no reading stored yet.
         */
        public int mRSSI = Integer.MIN_VALUE;
    }

    private void connectDevice(int position) {
        // position must be a valid index into devicesFound, or get throws.
        launchConnection(devicesFound.get(position).mDevice);
    }


    /**
     * Picks a handler by device type. Cadence and heart rate go to GpsServices with the
     * application context, the listed types show a toast, and any type not listed does nothing.
     */
    public void launchConnection(com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch.MultiDeviceSearchResult result) {
        switch (result.getAntDeviceType()) {
            case BIKE_CADENCE:
                Log.d("robin", "launchConnection: ");
                GpsServices.requestAccessToCadancePcc(result,getApplicationContext());
                break;
            case BIKE_POWER:
            case BIKE_SPD:
            case BIKE_SPDCAD:
            case BLOOD_PRESSURE:
            case ENVIRONMENT:
            case STRIDE_SDM:
            case FITNESS_EQUIPMENT:
            case GEOCACHE:
            case CONTROLLABLE_DEVICE:
                Toast.makeText(this, "Not currently supported", Toast.LENGTH_SHORT).show();
                break;
            case HEARTRATE:
                Log.d("robin", "launchConnection: h");
                GpsServices.requestAccessToHeartRatePcc(result,getApplicationContext());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If no search was started, mSearch is null; the exception is caught and printed so
        // destruction goes on.
        try {
            mSearch.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
