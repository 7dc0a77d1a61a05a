/*
 * Realm-persisted object whose single field, the language code, is also its primary key.
 */
package ae.welrivel.cycling.models.Language;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LanguageCode extends RealmObject {

    @PrimaryKey
    private String languageCode;

    /**
     * Every new instance starts as en-US, so a default-constructed object already has a non-null
     * primary key.
     */
    public LanguageCode() {
        setLanguageCode("en-US");
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
