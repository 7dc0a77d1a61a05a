/*
 * Converts between date strings and Date objects for API calls and feed display, and computes
 * calendar boundaries such as the start and end of a week or year. Each formatter is created
 * inside the method that uses it, most with Locale.ENGLISH, so no SimpleDateFormat instance is
 * shared between calls. Parsing methods fail in different ways: some return "", some return null
 * or 0, and the formatToYesterdayOrToday pair throws ParseException to the caller. Time zone
 * shifting is delegated to UtcUtils and applied before formatting where a method asks for it.
 */
package ae.welrivel.cycling.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    /**
     * Patterns passed to the methods below; kk is hour 1-24 and HH is 0-23, and the quoted 'T' and
     * 'Z' are literals, so parsing with them takes no zone from the text.
     */
    public static final String DDMMMYYYYKKMM = "dd MMM yyyy kk:mm";
    public static final String DDDMMMDDYYYY = "EEE, MMM dd yyyy";
    public static final String DDMMMYYYY = "dd MMM yyyy";
    public static final String MMMDDYYYY = "MMM dd yyyy";
    public static final String MMMDDYYYYHHMMA = "MMM dd, yyyy, hh:mm aa";
    public static final String MMMDD = "MMMM dd";
    public static final String HHMMA = "hh:mm aa";
    public static final String KKMM = "kk:mm";
    public static final String DMMMYYY = "d MMM yyyy";
    public static final String EEEDDMM = "EEE dd MMM";
    public static final String EEEDDMMMHHMMA = "EEE dd MMM hh:mm aa";

    //2020-11-14T11:18:37.207Z
    public static final String YYYYMMDDTKKMMSSSSSZ = "yyyy-MM-dd'T'kk:mm:ss.SSS'Z'";
    //2020-11-14T11:18:37Z
    public static final String YYYYMMDDTKKMMSSZ = "yyyy-MM-dd'T'kk:mm:ss'Z'";
    public static final String YYYYMMDD = "yyyy-MM-dd";
    public static final String ApiDateString = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String YYYYMMDDKKMM = "yyyy-MM-dd kk:mm";

    /**
     * Formats the current moment after passing it through UtcUtils.localToGMT, using ApiDateString
     * plus a literal Z, e.g. "2020-11-14T11:18:37Z".
     */
    public static String getCurrentDate(){
        Date parsed = new Date();
        Date local = UtcUtils.localToGMT(parsed);
        SimpleDateFormat format = new SimpleDateFormat(ApiDateString + "'Z'", Locale.ENGLISH);
        return format.format(local);
    }

    /**
     * dateString must match format; a parse failure is logged and yields "".
     */
    public static String getTimeStringFromDateString(String dateString, String format, String format1, boolean isGmtConversionNeeded){

        // Parsing uses the device default zone, since the formatter is given none.
        DateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);

        Date parsed = null;
        try {
            parsed = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        SimpleDateFormat format2 = new SimpleDateFormat(format1, Locale.ENGLISH);
        // When set, the parsed Date is shifted by UtcUtils.localToGMT before formatting; otherwise
        // the same instant is reformatted as is.
        if (isGmtConversionNeeded) {
            Date local = UtcUtils.localToGMT(parsed);
            return format2.format(local);
        }else {
            return format2.format(parsed);
        }
    }

    /**
     * Same as the string overload without the parse step, so it cannot fail on input format.
     */
    public static String getTimeStringFromDateString(Date date, String format1, boolean isGMTConversionNeeded){

        SimpleDateFormat format2 = new SimpleDateFormat(format1, Locale.ENGLISH);
        if (isGMTConversionNeeded){
            Date local = UtcUtils.localToGMT(date);
            return format2.format(local);
        }else {
            return format2.format(date);
        }

    }

    public static String getReadableDate( String dateString ){

        // Expects text without milliseconds or zone, e.g. "2020-11-14T11:18:37"; on failure parsed
        // stays null and "" is returned. The output uses a two-digit year, e.g. "Nov 14, 20".
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss", Locale.ENGLISH);

        Date parsed = null;
        try {
            parsed = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (parsed == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yy", Locale.ENGLISH);
        return formatter.format(parsed);

    }
    /**
     * The Date overloads print a four-digit year, e.g. "Nov 14, 2020", or with the day name "Nov
     * 14, Sat".
     */
    public static String getReadableDate( Date date ) {

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        return formatter.format(date);
    }
    public static String getReadableDateWithDay( Date date ) {

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, EEE", Locale.ENGLISH);
        return formatter.format(date);
    }

    /**
     * Returns whole days elapsed from startDate to now, truncated toward zero: 36 hours ago gives
     * 1, and a start 36 hours ahead gives -1. A parse failure also returns 0, the same as a start
     * within the last day.
     */
    public static int getRemainingDays(String startDate){

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss", Locale.ENGLISH);
        Date past = null;
        try {
            past = format.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (past != null){
            Date now = new Date();
            long diff = now.getTime() - past.getTime();
        long days = TimeUnit.MILLISECONDS.toDays(diff);
            return (int) days;
        }

        return 0;

    }

    /**
     * Parses a zone-less string, shifts it through UtcUtils.gmttoLocalDate, then compares its year
     * and day of year with today and with yesterday. Yesterday is built by subtracting a day, so
     * on Jan 1 it is Dec 31 of the previous year and still matches. Results look like "Today 03:05
     * PM", "Yesterday 11:18 AM" or "Nov 12, 2020, 09:00 AM"; a bad string throws ParseException.
     */
    public static String formatToYesterdayOrToday(String date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(YYYYMMDDTKKMMSSZ, Locale.ENGLISH);
        Date dateTime =dateFormat.parse(date);
        Date dateLocal = UtcUtils.gmttoLocalDate(dateTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateLocal);

        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        DateFormat timeFormatter = new SimpleDateFormat(HHMMA, Locale.ENGLISH);
        DateFormat oldFormatter = new SimpleDateFormat(MMMDDYYYYHHMMA, Locale.ENGLISH);

        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) ==
                today.get(Calendar.DAY_OF_YEAR) ) {
            return "Today "+ timeFormatter.format(dateLocal);
        }else if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) ==
                yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday "+timeFormatter.format(dateLocal);
        }else {
            return oldFormatter.format(dateLocal);
        }
    }

    /**
     * Same logic as the one-argument overload, but the caller supplies the parse pattern, e.g.
     * YYYYMMDDTKKMMSSSSSZ for strings with milliseconds.
     */
    public static String formatToYesterdayOrToday(String date, String dateFormatString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString, Locale.ENGLISH);
        Date dateTime =dateFormat.parse(date);
        Date dateLocal = UtcUtils.gmttoLocalDate(dateTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateLocal);

        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        DateFormat timeFormatter = new SimpleDateFormat(HHMMA, Locale.ENGLISH);
        DateFormat oldFormatter = new SimpleDateFormat(MMMDDYYYYHHMMA, Locale.ENGLISH);

        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) ==
                today.get(Calendar.DAY_OF_YEAR) ) {
            return "Today "+ timeFormatter.format(dateLocal);
        }else if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) ==
                yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday "+timeFormatter.format(dateLocal);
        }else {
            return oldFormatter.format(dateLocal);
        }
    }

    // DateUtils
    public static Date getFirstDateOfWeek(Date date){
        // Moves to the Sunday of the calendar's current week and keeps the time of day; which
        // Sunday that is depends on the default locale's first day of the week.
        Calendar c = GregorianCalendar.getInstance(); c.setTime(date);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
       return c.getTime();
    }
    public static Date getFirstDateWeekFromNow(Date date, int count){
        // Shifts by count weeks first and then snaps to Sunday, so count 1 gives next week's
        // Sunday and -1 the previous week's.
        Calendar c = GregorianCalendar.getInstance(); c.setTime(date);
        c.add(Calendar.DATE, 7 * count);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return c.getTime();
    }
    public static Date getFirstDateYearFromNow(Date date, int count){
        // Adds count years, then sets January 1 and keeps the time of day; count 0 gives the same
        // result as getFirstDateOfYear.
        Calendar c = GregorianCalendar.getInstance(); c.setTime(date);
        c.add(Calendar.YEAR, count);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }
    public static Date getLastDateOfWeek(Date date){
        Calendar c = GregorianCalendar.getInstance(); c.setTime(date);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        return c.getTime();
    }
    public static Date getFirstDateOfYear(Date date){
        Calendar c = GregorianCalendar.getInstance(); c.setTime(date);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }
    public static Date getLastDateOfYear(Date date){
        // The month is set before the day so December 31 always exists; the time of day is not
        // reset.
        Calendar c = GregorianCalendar.getInstance(); c.setTime(date);
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        c.set(Calendar.DAY_OF_MONTH, 31);
        return c.getTime();
    }
    public static String apiFormat(Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat(YYYYMMDD, Locale.ENGLISH);
        return dateFormat.format(date);
    }

    /**
     * With time, the result carries a literal Z, but this method does no zone conversion.
     */
    public static String apiFormat(Date date, boolean isTimeFormatNeeded){
        if (isTimeFormatNeeded){
            SimpleDateFormat dateFormat = new SimpleDateFormat(YYYYMMDDTKKMMSSZ, Locale.ENGLISH);
            return dateFormat.format(date);
        } else {
            return apiFormat(date);
        }
    }
    public static Date getDateOfTheWeek(Date date, int index){
        Calendar c = GregorianCalendar.getInstance(); c.setTime(date);
        // Calendar.SUNDAY is 1, so index 0 gives Sunday and 6 gives Saturday of the current week.
        c.set(Calendar.DAY_OF_WEEK, index + 1);
        return c.getTime();
    }
    public static Date getDateOfTheYear(Date date, int index){
        Calendar c = GregorianCalendar.getInstance(); c.setTime(date);
        // index is a 0-based month. The day of month is kept and the lenient Calendar rolls
        // overflow forward, so Jan 31 with index 1 lands in early March.
        c.set(Calendar.MONTH, index);
        return c.getTime();
    }

    // Get Relative time
    public static String getRelativeTime(Date date) {
        Date now = new Date();
        long diff = now.getTime() - date.getTime();
        long secs = TimeUnit.MILLISECONDS.toSeconds(diff);
        long mins = TimeUnit.MILLISECONDS.toMinutes(diff);
        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        // Only the platform's relative span against the current time decides the result, e.g. "5
        // minutes ago".
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime()).toString();
    }

    public static Date getDateFromString( String dateString ) {
        // The Z is matched as literal text, so the time is read in the device zone; returns null
        // on parse failure.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        Date convertedDate = null;
        try {
            convertedDate = dateFormat.parse(dateString);
            System.out.println(convertedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    public static String formatedDate(String date, String initDateFormat, String endDateFormat) throws ParseException {

        Date initDate = null;

        try {
            // These formatters use the default locale; any failure, including a null date or an
            // invalid pattern, returns "" instead of throwing.
            initDate = new SimpleDateFormat(initDateFormat).parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat(endDateFormat);
            String parsedDate = formatter.format(initDate);
            return parsedDate;
        }catch (Exception e) {
            return "";
        }

    }

    public static String getTourDate(String date) {
        String parsedDate;
        try {
            // Example: "2020-11-14T11:18:37Z" becomes "14 Nov 2020", is split on spaces into three
            // tokens, and returns "14th Nov 2020".
            Date initDate = new SimpleDateFormat(YYYYMMDDTKKMMSSZ).parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat(DMMMYYY);
            parsedDate = formatter.format(initDate);
        }catch (Exception e) {
            return "";
        }

        String[] splittedStrings = parsedDate.split(" ");

        String dayOfTheMonthSuffix = getDayOfMonthSuffix(Integer.valueOf(splittedStrings[0]));

        return splittedStrings[0]+dayOfTheMonthSuffix+ " " + splittedStrings[1] + " " + splittedStrings[2];
    }

    public static String getDayOfMonthSuffix(final int n) {
        // 11, 12 and 13 take "th" despite their last digit; otherwise the last digit decides, so
        // 21 gives "st", 22 gives "nd" and 23 gives "rd".
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:  return "st";
            case 2:  return "nd";
            case 3:  return "rd";
            default: return "th";
        }
    }




}
