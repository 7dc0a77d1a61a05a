/*
 * Callback that reports a click by its int position.
 */
package ae.welrivel.cycling.Interface;

public interface TouchListeners {

    void onClick(int position);
}
