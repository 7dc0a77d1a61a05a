/*
 * Realm-persisted jersey record of a head, a sub head and an image url, keyed by head.
 */
package ae.welrivel.cycling.models.NewsAndBasics;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class JerseyData extends RealmObject {

    @PrimaryKey
    private String head;
    /**
     * imageUrl starts as an empty string rather than null, so getImageUrl returns a non-null value
     * even before it is set; head and subHead start null.
     */
    private String imageUrl = "";
    private String subHead;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSubHead() {
        return subHead;
    }

    public void setSubHead(String subHead) {
        this.subHead = subHead;
    }
}
