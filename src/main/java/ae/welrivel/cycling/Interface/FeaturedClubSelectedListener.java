/*
 * Callback with two int club-id hooks, one for selecting a club and one for joining it.
 */
package ae.welrivel.cycling.Interface;

public interface FeaturedClubSelectedListener {

    void onClubSelect(int clubId);

    void onJoinClicked(int clubId);
}
