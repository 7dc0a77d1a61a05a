/*
 * Callback that carries a club identifier as a String when clicked.
 */
package ae.welrivel.cycling.Interface;

public interface CycleTrackClickListener {

    void onClubClick(String id);
}
