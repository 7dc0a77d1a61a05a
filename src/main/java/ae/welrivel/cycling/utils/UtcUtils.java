/*
 * Shifts a Date's stored instant so that its wall-clock reading in the device zone shows the time
 * in the other zone, UTC or local.
 */
package ae.welrivel.cycling.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UtcUtils {

    public static Date localToGMT(Date date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Formats the instant as UTC wall-clock text, then parses that text with the Date(String)
        // constructor, which reads it in the default zone. In a UTC+4 zone, 12:00 local becomes
        // 08:00 local, four hours earlier. The format drops milliseconds.
        Date gmtDate = new Date(sdf.format(date));

        return gmtDate;
    }

    public static Date gmttoLocalDate(Date date) {

        Calendar calendar = Calendar.getInstance();
        String tz = calendar.getTimeZone().getID();

        TimeZone tmz = TimeZone.getTimeZone(tz);
        // This is the default zone's offset at that instant, daylight saving included; for UTC+4
        // it is 14,400,000 ms, so 08:00 moves to 12:00.
        int offset = tmz.getOffset(date.getTime());

        Date localDate = new Date(date.getTime() + offset);
        return localDate;
    }
}
