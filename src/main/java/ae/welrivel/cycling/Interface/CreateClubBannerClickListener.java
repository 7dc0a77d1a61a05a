/*
 * Callback that reports which banner was selected, by its int position.
 */
package ae.welrivel.cycling.Interface;

public interface CreateClubBannerClickListener {

    void onBannerSelected(int postion);
}
