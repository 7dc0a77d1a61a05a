/*
 * Realm-persisted record of three strings (a head, a sub head and a url), set and read through
 * plain accessors. It declares no primary key, unlike DictionaryDataJson, so Realm allows several
 * stored records with identical values.
 */
package ae.welrivel.cycling.models.NewsAndBasics;

import io.realm.RealmObject;

public class DictionaryData extends RealmObject {

    private String dictionaryHead;
    private String dictionaryUrl;
    private String dictionarySubHead;

    public String getDictionaryHead() {
        return dictionaryHead;
    }

    public void setDictionaryHead(String dictionaryHead) {
        this.dictionaryHead = dictionaryHead;
    }

    public String getDictionarySubHead() {
        return dictionarySubHead;
    }

    public void setDictionarySubHead(String dictionarySubHead) {
        this.dictionarySubHead = dictionarySubHead;
    }

    public String getDictionaryUrl() {
        return dictionaryUrl;
    }

    public void setDictionaryUrl(String dictionaryUrl) {
        this.dictionaryUrl = dictionaryUrl;
    }
}
