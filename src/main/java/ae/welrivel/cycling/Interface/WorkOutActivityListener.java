/*
 * Callback that passes an int height to apply to a view pager.
 */
package ae.welrivel.cycling.Interface;

public interface WorkOutActivityListener {
    void setViewPagerHeight(int height);
}
