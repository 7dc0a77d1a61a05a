package ae.welrivel.cycling.DeviceActivity.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Only logs when a network becomes available; it changes no app state.
 */
public class NetworkChangeReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks whether each network type is available, which is weaker than isOnline's connected
        // test.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Either network type may be unsupported on the device and come back null
        if((wifi != null && wifi.isAvailable()) || (datac != null && datac.isAvailable()))
        {
            Log.d("Network Available ", "Flag No 1");
        }
    }

    /**
     * True only when there is an active network and it is connected; no active network means
     * false.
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
