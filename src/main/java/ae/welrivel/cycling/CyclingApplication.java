package ae.welrivel.cycling;

import android.app.Application;

import net.gotev.uploadservice.UploadService;

import io.realm.Realm;

/**
 * The app's Application class. It sets up, before any screen runs, what the libraries need:
 * Realm (RealmUtils opens the default Realm on every screen) and the Upload Service's broadcast
 * namespace.
 */
public class CyclingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        UploadService.NAMESPACE = getPackageName();
    }
}
