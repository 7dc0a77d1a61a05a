/*
 * Callback that passes an int position for a view pager.
 */
package ae.welrivel.cycling.Interface;

public interface setViewpagerPositionListner {

    void setViewPagerPosition(int postion);
}
