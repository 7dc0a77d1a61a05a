/*
 * Single-method callback that receives the TopRider object that was clicked.
 */
package ae.welrivel.cycling.UaeTour.listener;

import ae.welrivel.cycling.UaeTour.Modals.TopRider;

public interface TourTopRidersClickListener {
    void onRiderclick(TopRider rider);
}
