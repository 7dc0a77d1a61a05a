/*
 * Formats a speed to one decimal place in the default locale, so 12.345 gives "12.3".
 */
package ae.welrivel.cycling.DeviceActivity;

public class CyclingActivityUtils {

    public static String calculateSpeed(double speed) {
        return String.format("%.1f", speed);
    }
}
