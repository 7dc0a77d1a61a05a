package ae.welrivel.cycling.models;

import io.realm.RealmObject;
import java.io.Serializable;

/**
 * An image attached to an activity or a club post. Serializable because it travels inside a
 * FeedData put into a Bundle.
 */
public class ActivityImage extends RealmObject implements Serializable {

    private String id;
    private String photoURL;

    public String getId() {
        return id;
    }

    public String getPhotoURL() {
        return photoURL;
    }
}
