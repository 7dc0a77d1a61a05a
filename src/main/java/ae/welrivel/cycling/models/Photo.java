package ae.welrivel.cycling.models;

import io.realm.RealmObject;
import java.io.Serializable;

/**
 * An image of a user post. Serializable because it travels inside a FeedData put into a Bundle.
 */
public class Photo extends RealmObject implements Serializable {

    private String photoId;
    private String photoURL;

    public Photo() {
    }

    /**
     * Wraps a club post image: its id becomes the photo id.
     */
    public Photo(ActivityImage image) {
        photoId = image.getId();
        photoURL = image.getPhotoURL();
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPhotoURL() {
        return photoURL;
    }
}
