/*
 * Wraps a list of CyclingRulesData items in a field named dictionaryData. The list is null until
 * set and is stored without copying.
 */
package ae.welrivel.cycling.models.NewsAndBasics;

import java.util.ArrayList;

public class RulesData {
    ArrayList<CyclingRulesData> dictionaryData;

    public ArrayList<CyclingRulesData> getDictionaryData() {
        return dictionaryData;
    }

    public void setDictionaryData(ArrayList<CyclingRulesData> dictionaryData) {
        this.dictionaryData = dictionaryData;
    }
}
