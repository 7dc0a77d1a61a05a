/*
 * Single-method callback that receives both the clicked Stage and its int position.
 */
package ae.welrivel.cycling.UaeTour.listener;

import ae.welrivel.cycling.UaeTour.Modals.Stage;

public interface TourStagesClickListener {
    void onStageClick(Stage stages, int position);
}
