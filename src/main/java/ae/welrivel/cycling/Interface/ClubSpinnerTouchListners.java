/*
 * Callback with two int hooks, one for a position and one for a club id.
 */
package ae.welrivel.cycling.Interface;

public interface ClubSpinnerTouchListners {
    void onClickPostion(int position);

    void onClickPClubId(int clubId);

}
