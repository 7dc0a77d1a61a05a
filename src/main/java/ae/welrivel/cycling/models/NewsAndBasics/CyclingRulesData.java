/*
 * Realm-persisted record of a heading string and an image string, keyed by the heading.
 */
package ae.welrivel.cycling.models.NewsAndBasics;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CyclingRulesData extends RealmObject {
    /**
     * As Realm's primary key, head must be distinct among stored records of this type.
     */
    @PrimaryKey
    private String head;
    private String image;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
