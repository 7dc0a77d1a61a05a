package ae.welrivel.cycling.models;

import io.realm.RealmObject;
import java.io.Serializable;

/**
 * The id of the current user's like on a feed item; an unlike request sends it back. Serializable
 * because it travels inside a FeedData put into a Bundle.
 */
public class LikeId extends RealmObject implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
