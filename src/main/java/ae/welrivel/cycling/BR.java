/*
 * Holds one integer constant, _all, set to zero, for this package.
 */
package ae.welrivel.cycling;

public class BR {
    public static final int _all = 0;
}
