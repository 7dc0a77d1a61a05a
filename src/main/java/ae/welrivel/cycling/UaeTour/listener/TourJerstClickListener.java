/*
 * Single-method callback that receives the TourJersey object that was clicked.
 */
package ae.welrivel.cycling.UaeTour.listener;

import ae.welrivel.cycling.UaeTour.Modals.TourJersey;

public interface TourJerstClickListener {
    void onJersyClicked(TourJersey jersey);
}
