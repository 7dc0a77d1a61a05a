/*
 * Single-method callback, alertClick, taking no arguments and returning nothing.
 */
package ae.welrivel.cycling.Interface;

public interface AlertClick {

    void alertClick();
}
