/*
 * Wraps a DictionaryDataJson list. The field is null until set, and the setter keeps the caller's
 * list rather than a copy.
 */
package ae.welrivel.cycling.models.NewsAndBasics;

import java.util.ArrayList;

public class DictionaryDataFromJson {
    ArrayList<DictionaryDataJson> dictionaryData;

    public ArrayList<DictionaryDataJson> getDictionaryData() {
        return dictionaryData;
    }

    public void setDictionaryData(ArrayList<DictionaryDataJson> dictionaryData) {
        this.dictionaryData = dictionaryData;
    }
}
