/*
 * Callback that hands over a selected club's position as an int.
 */
package ae.welrivel.cycling.Interface;

public interface ClubSelectorListener {

    void onClubSelect(int postion);
}
