package ae.welrivel.cycling;

import ae.welrivel.cycling.DeviceActivity.reciever.NetworkChangeReceiver;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import net.gotev.uploadservice.UploadService;

import io.realm.Realm;

/**
 * The app's Application class. It sets up, before any screen runs, what the libraries need:
 * Realm (RealmUtils opens the default Realm on every screen) and the Upload Service's broadcast
 * namespace. It also registers the receiver of network changes that uploads the rides saved
 * offline: a receiver in the manifest no longer hears them on the target SDK.
 */
public class CyclingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        UploadService.NAMESPACE = getPackageName();
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
