/*
 * Runs as a started Android service that takes GPS fixes and adds distance, route points and
 * elevation to the shared ride Data fetched from DeviceCyclingActivity on each fix, then refreshes
 * a foreground notification. When the go-live preference is set, accepted points also go into a
 * static buffer that is uploaded in batches through Retrofit, and a static flag lets only one
 * upload be pending. Static ANT+ callbacks write cadence and heart rate into the same Data object
 * once the public requestAccess methods succeed. A fix with zero speed starts a background task
 * that counts the seconds the rider stays stopped. onCreate registers for location updates and
 * onDestroy unregisters them.
 */
package ae.welrivel.cycling.DeviceActivity.GPS;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.DeviceCyclingActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Requests.SendLocationRequest;
import ae.welrivel.cycling.models.Response.AddActivityResponse;
import ae.welrivel.cycling.utils.RealmUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;
import com.google.gson.Gson;
import com.google.vr.cardboard.ThreadUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The service registers itself as both listeners in onCreate. The provider and GPS status
 * callbacks are empty, so onLocationChanged does all the work.
 */
public class GpsServices extends Service implements LocationListener, GpsStatus.Listener {
    private final static String TAG = "GPS services";
    PendingIntent contentIntent;
    private LocationManager mLocationManager;
    /**
     * Static so the static ANT+ callbacks and the isStillStopped task can reach it. Here it is
     * assigned only in onLocationChanged, so they see the object fetched by the latest fix.
     */
    private static Data data;


    /**
     * Scratch Location that is reused for each fix: lastLat and lastLon are copied into it just
     * before distanceTo.
     */
    Location lastlocation = new Location("last");
    /**
     * lastLat and lastLon hold the last accepted point, not the last fix, because they move only
     * when a fix passes the accuracy test.
     */
    double currentLon = 0, currentLat = 0, lastLon = 0, lastLat = 0;
    private boolean timerStarted = false;


    /**
     * Set to true when an upload starts and back to false on any response or failure, so
     * onLocationChanged never starts a second upload while one is pending.
     */
    private static Boolean isCallWebService = false;
    /*Go Live save*/
    private static ArrayList<Coordinates> tempCoordinates = new ArrayList<>();
    private SharedPreferences sharedPreferences;

    /* cadence*/
    private static PccReleaseHandle<AntPlusBikeCadencePcc> bcReleaseHandle = null;
    private static PccReleaseHandle<AntPlusBikeSpeedDistancePcc> bsReleaseHandle = null;
    private static AntPlusBikeCadencePcc bcPcc = null;
    private static AntPlusBikeSpeedDistancePcc bsPcc = null;
    private static AntPlusHeartRatePcc hrPcc = null;
    /**
     * Heart rate handle, kept static so requestAccessToHeartRatePcc can close an earlier
     * connection before opening a new one.
     */
    private static PccReleaseHandle<AntPlusHeartRatePcc> releaseHandle = null;

//=======Cadence connection=========
    /** Callback when a result is returned from an asynchronous Request Access call */
    private static AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeCadencePcc> mResultReceiver =
            new AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeCadencePcc>()
            {
                //Handle the result, connecting to events on success.
                @Override
                public void onResultReceived(AntPlusBikeCadencePcc result,
                                             RequestAccessResult resultCode, DeviceState initialDeviceState)
                {
                    // Only SUCCESS is handled. Any other result code leaves bcPcc unchanged and
                    // subscribes to nothing.
                    switch(resultCode)
                    {
                        case SUCCESS:
                            bcPcc = result;
                            Log.d("milan", "onResultReceived: ");
                            // Must run after bcPcc is assigned, because subscribeToEvents calls
                            // methods on bcPcc.
                            subscribeToEvents();
                            break;
                    }
                }

                private void subscribeToEvents() {
                    // Calculated cadence reaches Data only while the ride is running. The catch
                    // prints and drops any exception, including the NullPointerException raised if
                    // no fix has assigned data yet.
                    bcPcc.subscribeCalculatedCadenceEvent(new AntPlusBikeCadencePcc.ICalculatedCadenceReceiver() {
                        @Override
                        public void onNewCalculatedCadence(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal calculatedCadence) {
                   ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                               if (data.isRunning())
                                   data.setCurCadence(calculatedCadence.doubleValue());
                                }catch(Exception exception)
                                {
                                    exception.printStackTrace();
                                }
                            }
                        });
                        }
                    });
                    // Raw cadence events are subscribed, but their runnable does nothing.
                    bcPcc.subscribeRawCadenceDataEvent(new AntPlusBikeCadencePcc.IRawCadenceDataReceiver() {
                        @Override
                        public void onNewRawCadenceData(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal rawCadence, long cumulativeRevolutions) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    });
                }
            };

    /** Clears the cadence Pcc when the device dies */
    private static AntPluginPcc.IDeviceStateChangeReceiver mDeviceStateChangeReceiver =
            new AntPluginPcc.IDeviceStateChangeReceiver()
            {
                @Override
                public void onDeviceStateChange(final DeviceState newDeviceState)
                {
                    ThreadUtils.runOnUiThread(new Runnable(){
                        @Override
                        public void run()
                        {
                            // A DEAD device clears bcPcc. The release handle is left open and is
                            // closed only by the next requestAccessToCadancePcc call.
                            if (newDeviceState == DeviceState.DEAD)
                                bcPcc = null;
                        }
                    });

                }
            };
//===================================

    /** Callback when a result is returned from an asynchronous Request Access call */
    private static AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> base_IPluginAccessResultReceiver =
            new AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc>()
            {
                //Handle the result, connecting to events on success.
                @Override
                public void onResultReceived(AntPlusHeartRatePcc result,
                                             RequestAccessResult resultCode, DeviceState initialDeviceState)
                {
                    // As with cadence, only SUCCESS stores the Pcc and subscribes. Other results
                    // are ignored.
                    switch(resultCode)
                    {
                        case SUCCESS:
                            hrPcc = result;
                            subscribeToHrEvents();
                            break;

                    }
                }
            };

    /** Receives heart rate device state changes */
    private static AntPluginPcc.IDeviceStateChangeReceiver base_IDeviceStateChangeReceiver =
            new AntPluginPcc.IDeviceStateChangeReceiver()
            {
                @Override
                public void onDeviceStateChange(final DeviceState newDeviceState)
                {
                    // Heart rate device state changes are received but not acted on.
                    ThreadUtils.runOnUiThread(new Runnable(){
                        @Override
                        public void run()
                        {
                        }
                    });
                }
            };
//=======================

    @Override
    public void onCreate() {
        // Must be set before saveData and before any fix, because onLocationChanged and
        // callWebService both read these preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Writes the static data, as Gson JSON, under the "data" key, using whatever object the
        // field holds when the service is created.
        saveData();

        Intent notificationIntent = new Intent(this, DeviceCyclingActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing DeviceCyclingActivity to the front instead
        // of stacking a new copy when the notification is tapped.
        notificationIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);

        contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        // Passing false shows zeros without reading data, and startForeground is called before
        // location updates begin.
        updateNotification(false);

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mLocationManager.addGpsStatusListener(this);
        // Uses the GPS provider with a 500 ms minimum interval and a 0 m minimum distance, so
        // fixes arrive even when the rider is still. Movement filtering happens in
        // onLocationChanged.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);

    }

    private void saveData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("data", (new Gson()).toJson(data));
        // commit writes synchronously, so the JSON is stored before onCreate continues.
        editor.commit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // The start intent is ignored. START_STICKY asks the system to recreate the service if it
        // is killed.
        return START_STICKY;
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null refuses binding. The service works only as a started service.
        return null;
    }

    @Override
    public void onLocationChanged(Location mLastLocation) {
        // Fetched again on every fix, so a new Data object created by the activity for another
        // ride is picked up.
        data = DeviceCyclingActivity.getData();
        if (data.isRunning()) {
            Log.d(TAG, "onLocationChanged: " + mLastLocation.getLatitude() + "     " + mLastLocation.getLongitude());

            currentLat = mLastLocation.getLatitude();
            currentLon = mLastLocation.getLongitude();

            // The first running fix sets the last point to itself. Its distance is 0, and no
            // accuracy is below 0, so that fix adds no distance and no coordinate.
            if (data.isFirstTime()) {
                Log.d(TAG, "onLocationChanged: first time");
                lastLat = currentLat;
                lastLon = currentLon;
                data.setFirstTime(false);
            }
            lastlocation.setLatitude(lastLat);
            lastlocation.setLongitude(lastLon);
            double distance = lastlocation.distanceTo(mLastLocation);
            // A move counts only if it is longer than the fix's accuracy radius. Example: with 8 m
            // accuracy, a point 5 m away is rejected and the anchor stays put, while a later fix
            // 12 m away adds 12 and is recorded.
            if (mLastLocation.getAccuracy() < distance) {
                Log.d(TAG, "onLocationChanged: accurate");
                data.addDistance(distance);
                // Moving the anchor only on acceptance lets small steps build up against the same
                // point until they clear the accuracy radius.
                lastLat = currentLat;
                lastLon = currentLon;

                Coordinates coordinates = new Coordinates();
                coordinates.setLatitude(mLastLocation.getLatitude());
                coordinates.setLongitude(mLastLocation.getLongitude());
                Log.d(TAG, "setLongitude: " + mLastLocation.getLatitude() + "    " + mLastLocation.getLongitude());
                data.addCoordinate(coordinates);

                /*GO Live Save*/
                if (sharedPreferences.getBoolean("go_live_save_tag", false)) {
                    tempCoordinates.add(coordinates);
                    Log.d(TAG, "onLocationChanged: " + tempCoordinates.size());
                    // The first live upload goes out once 3 points are buffered. After a
                    // successful upload clears IS_FIRST_LIVE, batches wait for 10 points. Either
                    // waits for no request to be pending.
                    if (tempCoordinates.size() >= 3 && sharedPreferences.getBoolean("IS_FIRST_LIVE", true) && !isCallWebService)
                        callWebService(tempCoordinates);
                    else if (tempCoordinates.size() >= 10 && !isCallWebService) {
                        // Example: while IS_FIRST_LIVE is true, the third buffered point triggers
                        // an upload. If a request is still pending, the buffer keeps growing and a
                        // later accepted fix tries again.
                        callWebService(tempCoordinates);
                    }
                }




                // Elevation is added only for accepted points, so the elevation list matches the
                // recorded coordinates.
                data.addElevation(mLastLocation.getAltitude());
                Log.d(TAG, "elevation: " + mLastLocation.getAltitude());
            }
            // The speed check runs on every fix, whether or not it passed the accuracy test.
            // Location.getSpeed is in metres per second.
            if (mLastLocation.hasSpeed()) {
                Log.d(TAG, "onLocationChanged: has speed");

                data.setCurSpeed(mLastLocation.getSpeed());
                if (mLastLocation.getSpeed() == 0) {
                    Log.d(TAG, "onLocationChanged: speed =0");
                    // Each zero-speed fix queues another isStillStopped task.
                    new isStillStopped().execute();

                }
            }
            data.update();
            // Called after data.update so the notification reads the updated maximum speed and
            // distance.
            updateNotification(true);
        }
    }


    /**
     * The list passed in is tempCoordinates itself, so points added while the request is in flight
     * are in the same list; only the count sent is taken off on success.
     */
    private void callWebService(final ArrayList<Coordinates> coordinateList) {
        // Set before the request is built, so fixes that arrive meanwhile cannot start another
        // upload.
        isCallWebService = true;
        // Taken before enqueueing because the shared list keeps growing. Example: 10 points are
        // sent, 2 more arrive during the request, and removing 10 on success leaves those 2
        // buffered.
        final int sentCount = coordinateList.size();
        SendLocationRequest sendLocationRequest = new SendLocationRequest();
        sendLocationRequest.setActivityId(sharedPreferences.getString("ACTIVITY_ID", ""));
        // Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
        // integer.
        sendLocationRequest.setUserId(Integer.parseInt(RealmUtils.getInstance().getUserId()));
        sendLocationRequest.setLive(true);
        // True until the first successful upload clears IS_FIRST_LIVE, and it is paired with the
        // 3-point threshold in onLocationChanged.
        sendLocationRequest.setFirst(sharedPreferences.getBoolean("IS_FIRST_LIVE", true));
        sendLocationRequest.setLast(false);

        sendLocationRequest.setActivityStartDate(data.getStartDate());
        // Time is sent divided by 1000 (90000 becomes 90), and distance on the following lines is
        // divided by 1000.0.
        sendLocationRequest.setActivityTimeTaken(data.getTime() / 1000);
        sendLocationRequest.setActivityAverageSpeed(data.getAverageSpeed());
        sendLocationRequest.setActivityElevation(data.getMaxElavation());

        // The calorie text is parsed into a double. Double.parseDouble throws
        // NumberFormatException for non-numeric text.
        sendLocationRequest.setActivityCalorie(Double.parseDouble(DeviceCyclingActivity.getCalorieBurnder(data.getTime())));

        sendLocationRequest.setActivityDistance(data.getDistance() / 1000.0);
        sendLocationRequest.setLocationCoordinateList(coordinateList);

        Callback<AddActivityResponse> callback = new Callback<AddActivityResponse>() {
            @Override
            public void onResponse(Call<AddActivityResponse> call, Response<AddActivityResponse> response) {
                // Cleared before the status check, so any HTTP reply, good or bad, allows the next
                // accepted fix to retry.
                isCallWebService = false;
                // Only status 200 removes points. Any other code keeps the whole buffer, which is
                // sent again with later points added.
                if (response.code() == 200) {

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The activity id from the server replaces ACTIVITY_ID and is sent with every
                    // later batch.
                    editor.putString("ACTIVITY_ID", response.body().getActivityId());
                    editor.putBoolean("IS_FIRST_LIVE", false);
                    // FINAL_COUNT is a running total of uploaded points. Example: a first batch of
                    // 3 and then one of 10 gives 13.
                    editor.putInt("FINAL_COUNT", sharedPreferences.getInt("FINAL_COUNT", 0)+sentCount);
                    editor.commit();
                    removeElements(sentCount);
                }
            }

            @Override
            public void onFailure(Call<AddActivityResponse> call, Throwable t) {
                // On network failure nothing is removed. The next upload resends every buffered
                // point.
                isCallWebService = false;
            }
        };
        ApiManager.getApi()
                .getService()
                .uploadLocationData(sendLocationRequest)
                .enqueue(callback);

    }

    private void removeElements(int length) {
        // Removes from index length-1 down to 0 so each removal does not shift an index still to
        // be removed. Example: removing 3 from a list of 5 takes indices 2, 1 and 0 and leaves the
        // old fourth and fifth points.
        for (int i=length-1;i>=0; i--)
        {
            tempCoordinates.remove(i);
        }
    }

    /**
     * Polls the current speed once a second while it stays 0 and the ride runs, and then records
     * the count as the stopped time. Standing still for 30 s gives 30; a pause is not counted.
     * Each zero-speed fix starts a new task, and AsyncTask.execute runs tasks one after another
     * on a single background thread.
     */
    class isStillStopped extends AsyncTask<Void, Integer, String> {
        /**
         * Counts one for each one-second poll in which speed stayed at 0. A fix whose speed has
         * already changed by the first check gives 0.
         */
        int timer = 0;

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Ends when speed becomes non-zero or the ride stops. Both values are read from
                // the shared Data on a background thread.
                while (data.getCurSpeed() == 0 && data.isRunning()) {
                    Thread.sleep(1000);
                    timer = timer + 1;
                }
                return "return object when task is finished";
            } catch (InterruptedException e) {
                // On interrupt the loop ends early, and onPostExecute still stores the seconds
                // counted so far.
                return "The sleep operation failed";
            }

        }

        @Override
        protected void onPostExecute(String message) {
            // Runs on the main thread after doInBackground returns and passes the counted seconds
            // to Data.
            data.setTimeStopped(timer);
        }
    }

    public void updateNotification(boolean running) {
        // The same resource id is used for the builder and for the channel created below, so the
        // notification lands in that channel.
        String NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);


        builder.setContentTitle(getString(R.string.txt_activity_dubai_cycling_activity))
                .setSmallIcon(R.drawable.ic_activity_cycle)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent);
        if (running) {
            // Shows maximum speed, not current speed, and distance, each formatted to two decimals
            // (12.3456 becomes "12.35") and placed into the notification string template.
            builder.setContentText(String.format(getString(R.string.notification), String.format("%.2f", data.getMaxSpeed()), String.format("%.2f", data.getDistance())));
        } else {
            // This branch never reads data, so it works before any ride data exists.
            builder.setContentText(String.format(getString(R.string.notification), "0.0", "0.0"));
        }


        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Cycling", NotificationManager.IMPORTANCE_DEFAULT);
            // Sound and vibration are nulled so the repeated updates on every fix stay silent.
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id makes each update replace the same notification. setOnlyAlertOnce keeps the
        // updates from alerting again. As the foreground notification it keeps the service
        // running while tracking, and stopForeground in onDestroy takes it away.
        startForeground(2018, builder.build());
    }

    @Override
    public void onGpsStatusChanged(int event) {

    }

    @Override
    public void onDestroy() {
        // Both listeners are removed so no more fixes reach the stopped service. The static ANT+
        // handles stay open here.
        mLocationManager.removeUpdates(this);
        mLocationManager.removeGpsStatusListener(this);
        stopForeground(true);
    }


    /**
     * Static, so it can be called without a service instance. It closes the earlier handles first
     * so only one cadence connection is held at a time.
     */
    public static void requestAccessToCadancePcc(MultiDeviceSearch.MultiDeviceSearchResult selectedDevice, Context context) {
        if (bcReleaseHandle != null) bcReleaseHandle.close();
        if (bsReleaseHandle != null) bsReleaseHandle.close();

        // isSpdCad tells the cadence plugin whether the chosen sensor is a combined speed and
        // cadence device.
        boolean isSpdCad = selectedDevice.getAntDeviceType().equals(DeviceType.BIKE_SPDCAD);

        bcReleaseHandle = AntPlusBikeCadencePcc.requestAccess(context, selectedDevice.getAntDeviceNumber(), 0, isSpdCad,
                mResultReceiver, mDeviceStateChangeReceiver);
    }

    /**
     * The result arrives later in base_IPluginAccessResultReceiver, which stores hrPcc and
     * subscribes on success.
     */
    public static void requestAccessToHeartRatePcc(MultiDeviceSearch.MultiDeviceSearchResult result, Context context) {
        if ( releaseHandle != null )
            releaseHandle.close();
        if ( releaseHandle != null )
            releaseHandle.close();

        releaseHandle =
                AntPlusHeartRatePcc.requestAccess(context, result.getAntDeviceNumber(), 0, base_IPluginAccessResultReceiver, base_IDeviceStateChangeReceiver);
    }

    /**
     * Called only from the heart rate result receiver after hrPcc is set. Heart rate reaches Data
     * only while the ride is running, and the catch drops any exception the same way the cadence
     * callback does.
     */
    private static void subscribeToHrEvents()
    {
        hrPcc.subscribeHeartRateDataEvent(new AntPlusHeartRatePcc.IHeartRateDataReceiver() {
            @Override
            public void onNewHeartRateData(long l, EnumSet<EventFlag> eventFlags, final int computedHeartRate, final long l1, BigDecimal bigDecimal, AntPlusHeartRatePcc.DataState dataState) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (data.isRunning())
                                data.setHeartRate(computedHeartRate);
                        }catch(Exception exception)
                        {
                            exception.printStackTrace();
                        }
                    }
                });
            }
        });


        // This subscription and the ones after it register with the plugin, but each runnable is
        // empty, so their values are discarded.
        hrPcc.subscribePage4AddtDataEvent(new AntPlusHeartRatePcc.IPage4AddtDataReceiver() {
            @Override
            public void onNewPage4AddtData(long l, EnumSet<EventFlag> eventFlags, final int manufacturerSpecificByte, final BigDecimal previousHeartBeatEventTime) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });



        hrPcc.subscribeCumulativeOperatingTimeEvent(new AntPlusLegacyCommonPcc.ICumulativeOperatingTimeReceiver() {
            @Override
            public void onNewCumulativeOperatingTime(long l, EnumSet<EventFlag> eventFlags, final long cumulativeOperatingTime) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        hrPcc.subscribeManufacturerAndSerialEvent(new AntPlusLegacyCommonPcc.IManufacturerAndSerialReceiver() {
            @Override
            public void onNewManufacturerAndSerial(long l, EnumSet<EventFlag> eventFlags, final int manufacturerID, final int serialNumber) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        hrPcc.subscribeVersionAndModelEvent(new AntPlusLegacyCommonPcc.IVersionAndModelReceiver() {
            @Override
            public void onNewVersionAndModel(long l, EnumSet<EventFlag> eventFlags, final int hardwareVersion, final int softwareVersion, final int modelNumber) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        hrPcc.subscribeCalculatedRrIntervalEvent(new AntPlusHeartRatePcc.ICalculatedRrIntervalReceiver() {
            @Override
            public void onNewCalculatedRrInterval(long l, EnumSet<EventFlag> eventFlags, final BigDecimal rrInterval, final AntPlusHeartRatePcc.RrFlag dataState) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // Signal strength reports are subscribed like the others and are also ignored.
        hrPcc.subscribeRssiEvent(new AntPlusCommonPcc.IRssiReceiver() {
            @Override
            public void onRssiData(long l, EnumSet<EventFlag> eventFlags, final int rssi) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }
}
