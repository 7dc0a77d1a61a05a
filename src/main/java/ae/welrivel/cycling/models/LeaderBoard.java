/*
 * Declares an empty LeaderBoard class with no fields or methods.
 */
package ae.welrivel.cycling.models;

public class LeaderBoard {
}
