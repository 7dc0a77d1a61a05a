/*
 * Realm-persisted dictionary entry with a head, a description and an image url, read and written
 * through plain accessors.
 */
package ae.welrivel.cycling.models.NewsAndBasics;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DictionaryDataJson extends RealmObject {
    /**
     * head is the Realm primary key, so stored entries, including those taken from a
     * DictionaryDataFromJson list, must differ in head.
     */
    @PrimaryKey
    private String head;
    private String description;
    private String imageUrl;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
