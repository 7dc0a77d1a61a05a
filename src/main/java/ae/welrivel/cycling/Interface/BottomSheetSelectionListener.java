/*
 * Callback that receives the BottomSheetData item chosen from a bottom sheet.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.BottomSheetData;

public interface BottomSheetSelectionListener {
    void onItemSelected(BottomSheetData bottomSheetData);
}
