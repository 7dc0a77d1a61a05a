/*
 * Works through a queue of stored rides one at a time, and a network change starts the work.
 * onReceive starts uploadNext only when the active network is connected and the static uploading
 * flag is false. uploadNext reads the first queued ride. Depending on its state it sends only the
 * points, a multipart form with photos, or a plain Retrofit create call. A successful create
 * passes the new id through created into uploadLocations. A successful points upload deletes the
 * ride and calls uploadNext again, so the chain runs until the queue is empty. Each failure clears
 * the flag, and the ride stays queued for the next network change.
 */
package ae.welrivel.cycling.DeviceActivity.reciever;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import ae.welrivel.cycling.DeviceActivity.model.DeviceActivityBasicData;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.models.Requests.SendLocationRequest;
import ae.welrivel.cycling.models.Response.AddActivityResponse;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hears network changes (CyclingApplication registers it at run time). When the device is online
 * again, it uploads the rides that DeviceCyclingSaveActivity saved offline, first one first: the
 * ride is created on the server as the save screen creates a non-live ride, its id is kept on the
 * queued ride, its points follow, and then it leaves the queue. A ride that already has an id
 * only sends its points again.
 */
public class NetworkChangeReceiver extends BroadcastReceiver implements SingleUploadBroadcastReceiver.Delegate
{

    /** True while a queued ride is on its way, so that a second network change doesn't send it twice. */
    private static boolean uploading;
    /**
     * Its delegate is this receiver. It is registered for each multipart upload and unregistered
     * on completion, on error, or when building the request throws.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();
    /**
     * The application context saved here outlives the broadcast, so the asynchronous callbacks can
     * still use it after onReceive returns.
     */
    private Context context;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This availability check only writes a log line; whether to upload depends only on
        // isOnline.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Either network type may be unsupported on the device and come back null
        if((wifi != null && wifi.isAvailable()) || (datac != null && datac.isAvailable()))
        {
            Log.d("Network Available ", "Flag No 1");
        }
        // The flag is static, so every instance of this receiver sees it.
        if (isOnline(context) && !uploading) {
            this.context = context.getApplicationContext();
            uploadNext();
        }
    }

    /** Creates the first queued ride on the server, or sends its points when it already has an id. */
    private void uploadNext() {
        DeviceActivityBasicData ride = RealmUtils.getInstance().getFirstOfflineActivity();
        // The flag is true exactly when there is a ride to send; an empty queue clears it and ends
        // the chain.
        uploading = ride != null;
        if (ride == null) {
            return;
        }
        // Checked first, so a ride the server has already created is not created again.
        if (!TextUtils.isEmpty(ride.getActivityId())) {
            uploadLocations(ride.getActivityId());
        } else if (ride.getImageList() != null && ride.getImageList().size() > 0) {
            // The outcome arrives later through onCompleted or onError, not through a Retrofit
            // callback.
            uploadWithImages(ride);
        } else {
            ApiManager.getApi().getService().addActivity(ride.getUserId(), ride.getTitle(), ride.getDescription(),
                    ride.getStartDate(), String.valueOf(ride.getTimeTaken()), ride.getActivityDistance(),
                    ride.getActivityMaxSpeed(), ride.getActivityAvgSpeed(), ride.getActivityPower(),
                    ride.getActivityCadence(), ride.getActivityElevation(), ride.getManual())
                    .enqueue(new Callback<AddActivityResponse>() {
                        @Override
                        public void onResponse(Call<AddActivityResponse> call, Response<AddActivityResponse> response) {
                            // A non-2xx status or an empty body clears the flag and leaves the
                            // ride queued unchanged.
                            if (response.isSuccessful() && response.body() != null) {
                                created(response.body().getActivityId());
                            } else {
                                uploading = false;
                            }
                        }

                        @Override
                        public void onFailure(Call<AddActivityResponse> call, Throwable t) {
                            uploading = false;
                        }
                    });
        }
    }

    /** The multipart form of the save screen, with the ride's photos. */
    private void uploadWithImages(DeviceActivityBasicData ride) {
        try {
            // A random id per upload lets the broadcast receiver pick out the events for this
            // upload alone.
            String uploadID = UUID.randomUUID().toString();
            MultipartUploadRequest request = new MultipartUploadRequest(context, uploadID,
                    ApiManager.API_URL + "FeedWriter/api/FeedWrite/addactivity");
            uploadReceiver.setDelegate(this);
            uploadReceiver.setUploadID(uploadID);
            // Registered before startUpload so that no progress or result event is missed.
            uploadReceiver.register(context);
            for (String file : ride.getImageList()) {
                // Every photo goes under the same form field name, activityImages.
                request.addFileToUpload(file, "activityImages");
            }
            request.addParameter("activityTimeTaken", String.valueOf(ride.getTimeTaken()))
                    .addParameter("activityDistance", ride.getActivityDistance())
                    .addParameter("activityMaxSpeed", ride.getActivityMaxSpeed())
                    .addParameter("activityAverageSpeed", ride.getActivityAvgSpeed())
                    .addParameter("activityPower", ride.getActivityPower())
                    .addParameter("activityCadence", ride.getActivityCadence())
                    .addParameter("activityElevation", ride.getActivityElevation())
                    .addParameter("userId", ride.getUserId())
                    .addParameter("activityTitle", ride.getTitle())
                    .addParameter("activityDescription", ride.getDescription())
                    .addParameter("activityStartDate", ride.getStartDate())
                    .addParameter("isActivityManual", ride.getManual())
                    .setNotificationConfig(new UploadNotificationConfig())
                    .setMaxRetries(2)
                    .startUpload();
        } catch (Exception e) {
            // Any exception while building or starting the request, such as a missing file, undoes
            // the registration, and the ride stays queued.
            uploadReceiver.unregister(context);
            uploading = false;
        }
    }

    /** Keeps the server's id on the queued ride, so that a broken upload resumes with its points. */
    private void created(String activityId) {
        RealmUtils.getInstance().updateActivityId(activityId);
        uploadLocations(activityId);
    }

    /** Sends the ride's points as the save screen does; once stored, the ride leaves the queue. */
    private void uploadLocations(final String activityId) {
        // Reads the queue head again instead of taking the ride as an argument. This relies on the
        // first queued ride being the same one that uploadNext started.
        DeviceActivityBasicData ride = RealmUtils.getInstance().getFirstOfflineActivity();
        SendLocationRequest request = new SendLocationRequest();
        request.setActivityId(activityId);
        // userId is stored as text and must parse as an int.
        request.setUserId(Integer.parseInt(ride.getUserId()));
        request.setLive(false);
        request.setFirst(false);
        request.setLast(false);
        request.setActivityTimeTaken(ride.getTimeTaken());
        request.setActivityStartDate(ride.getActivityStartDate());
        // The Realm lists are copied into plain ArrayLists before they go into the request object.
        request.setElevationList(new ArrayList<>(ride.getElevationList()));
        request.setSpeedList(new ArrayList<>(ride.getSpeedList()));
        // The stored strings become doubles here; for example, "12.5" becomes 12.5.
        request.setActivityAverageSpeed(Double.valueOf(ride.getActivityAvgSpeed()));
        request.setActivityElevation(Double.valueOf(ride.getActivityElevation()));
        request.setActivityCalorie(ride.getActivityCalorie());
        request.setActivityDistance(Double.valueOf(ride.getActivityDistance()));
        // The anonymous TypeToken keeps the generic element type, so Gson builds Coordinates
        // objects instead of maps.
        request.setLocationCoordinateList(new Gson().<ArrayList<Coordinates>>fromJson(ride.getLocationCoordinateList(),
                new TypeToken<ArrayList<Coordinates>>() { }.getType()));
        ApiManager.getApi().getService().uploadLocationData(request).enqueue(new Callback<AddActivityResponse>() {
            @Override
            public void onResponse(Call<AddActivityResponse> call, Response<AddActivityResponse> response) {
                if (response.isSuccessful()) {
                    // The ride is deleted by the id it was uploaded with. The feed flag is then
                    // set, and the recursive uploadNext moves on to the next queued ride while
                    // uploading stays true.
                    RealmUtils.getInstance().deleteActivityWithId(activityId);
                    FeedsActivity.updateYouFeed = 2;
                    uploadNext();
                } else {
                    // The ride keeps its stored id, so the next attempt resends only the points.
                    uploading = false;
                }
            }

            @Override
            public void onFailure(Call<AddActivityResponse> call, Throwable t) {
                uploading = false;
            }
        });
    }

    /**
     * Progress is ignored; only completion and error affect the queue.
     */
    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(Exception exception) {
        // Clearing the flag lets the next network change try this ride again.
        uploadReceiver.unregister(context);
        uploading = false;
    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseBody) {
        // Unregisters first so that this upload's receiver stops hearing events whatever the
        // result.
        uploadReceiver.unregister(context);
        AddActivityResponse response = null;
        // Only 2xx bodies are parsed; for example, a 500 response leaves response null. Malformed
        // JSON is caught and gives null too.
        if (serverResponseCode >= 200 && serverResponseCode < 300) {
            try {
                response = new Gson().fromJson(serverResponseBody, AddActivityResponse.class);
            } catch (Exception e) {
                response = null;
            }
        }
        // A reply that parses but has no activity id counts as a failure, and the ride stays
        // queued.
        if (response != null && !TextUtils.isEmpty(response.getActivityId())) {
            created(response.getActivityId());
        } else {
            uploading = false;
        }
    }

    /**
     * True only when there is an active network and it is connected. A network that is only
     * available, without a connection, does not count.
     */
    public boolean isOnline(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
        {
            return true;
        }
        return false;
    }
}
