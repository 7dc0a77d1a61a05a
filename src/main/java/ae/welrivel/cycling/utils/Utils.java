/*
 * Static helpers: network checks that report offline state to FeedsActivity or by toast,
 * formatting for durations, decimals and day counts with optional Arabic digits, text-view
 * visibility, a login check against the stored UserDetail, and keyboard hiding. The helpers share
 * no state except the stored UserDetail read through RealmUtils.
 */
package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.UserDetail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class Utils {
    /**
     * Values accepted as the second argument of getFormattedDaysLeft.
     */
    public static final int TAG_DAYS_TO_START = 0;
    public static final int TAG_DAYS_TO_CLOSE = 1;
    final static int MINUTES_IN_AN_HOUR = 60;
    final static int SECONDS_IN_A_MINUTE = 60;
    private static ProgressDialog progress;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isConnectedToInternet(Context context) {
        return isConnectedToInternet(context, false);
    }

    /**
     * With isAutoDetect the result goes to FeedsActivity instead of a toast; without it, only the
     * offline case shows a toast.
     */
    public static boolean isConnectedToInternet(Context context, boolean isAutoDetect) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network counts as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            if (isAutoDetect) FeedsActivity.setNetworkState(true);
        } else {

            if (isAutoDetect) {
                FeedsActivity.setNetworkState(false);
                // The Handler binds to the calling thread's Looper, so this path must run on a
                // thread that has one. After 5 seconds the state is set back to online whether or
                // not the connection has come back.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FeedsActivity.setNetworkState(true);
                    }
                }, 5000);
            } else {
                showToast(context, context.getString(R.string.txt_general_internet_err));
            }
        }

        return isConnected;

    }


    /**
     * Same check, with no toast and no FeedsActivity update.
     */
    public static boolean isConnectedToInternetWithoutToast(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }


    /**
     * Splits totalSeconds into hours, minutes and seconds: 3725 gives 1, 2 and 5, which becomes "1
     * h 2 m " in long form or "1 h " in short form. 125 gives "2 m 5 s" or "2 m ". Once a larger
     * unit is present, the smallest unit is left out.
     */
    public static String timeConversion(int totalSeconds, boolean isShort, Context context) {


        String text;
        int hours = totalSeconds / MINUTES_IN_AN_HOUR / SECONDS_IN_A_MINUTE;
        int minutes = (totalSeconds - hoursToSeconds(hours)) / SECONDS_IN_A_MINUTE;
        int seconds = totalSeconds - (hoursToSeconds(hours) + minutesToSeconds(minutes));
        // Under a minute, for example 45, this returns "45 s" right here, before the Arabic-digit
        // step below.
        if (hours == 0 && minutes == 0) {
            return seconds + " s";
        } else if (hours == 0) {
            if (isShort) {
                text = minutes + " m ";
            } else {
                text = minutes + " m " + seconds + " s";
            }
        } else {
            if (isShort) {
                text = hours + " h ";
            } else {
                text = hours + " h " + minutes + " m ";
            }
        }

        if (LocaleHelper.isArabic(context))
            return convertNumberEnglishToArabic(text);

        return text;
    }


    /**
     * Maps each ASCII digit to its Arabic-Indic form and leaves every other character alone, so
     * "12 m " keeps its spaces and letter. The replacements cannot interfere with each other,
     * since no output character is an ASCII digit.
     */
    public static String convertNumberEnglishToArabic(String number) {

        // Concatenating with an empty string turns a null argument into the text "null" instead of
        // throwing.
        number = "" + number;
        number = number.replaceAll("1", "١");
        number = number.replaceAll("2", "٢");
        number = number.replaceAll("3", "٣");
        number = number.replaceAll("4", "٤");
        number = number.replaceAll("5", "٥");
        number = number.replaceAll("6", "٦");
        number = number.replaceAll("7", "٧");
        number = number.replaceAll("8", "٨");
        number = number.replaceAll("9", "٩");
        number = number.replaceAll("0", "٠");
        return number;
    }

    private static int hoursToSeconds(int hours) {
        return hours * SECONDS_IN_A_MINUTE * MINUTES_IN_AN_HOUR;
    }

    private static int minutesToSeconds(int minutes) {
        return minutes * SECONDS_IN_A_MINUTE;
    }

    /**
     * Uses GONE rather than INVISIBLE for null or empty text, so the view gives up its layout
     * space and leaves no blank gap.
     */
    public static void setTitleAndDesc(TextView textView, String desc) {
        if (desc != null && !desc.equals("")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(desc);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts as logged in only when a UserDetail is stored and its token is non-empty; after
     * logout deletes UserDetail this returns false.
     */
    public static boolean isUserLoggedIn() {
        UserDetail userDetail = RealmUtils.getInstance().getUserDetails();
        return !(userDetail == null || TextUtils.isEmpty(userDetail.getToken()));

    }

    /**
     * The pattern "#.##" keeps at most two decimals and no trailing zeros, so 3.14159 gives "3.14"
     * and 10.0 gives "10"; the decimal separator follows the default locale.
     */
    public static String getFormattedDecimal(float distance) {

        try {
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(distance);
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
    }

    /**
     * Returns "-" when the text is null or not a number, for example "abc".
     */
    public static String getFormattedDecimal(String distance) {
        try {
            float value = Float.parseFloat(distance);
            return getFormattedDecimal(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "-";
    }

    /**
     * Chooses wording from the tag and the day count: (3, TAG_DAYS_TO_CLOSE) gives "3 days left"
     * and (0, TAG_DAYS_TO_START) gives "Starting today"; any other tag gives an empty string.
     */
    public static String getFormattedDaysLeft(int days, int tagToStart) {
        switch (tagToStart) {
            case TAG_DAYS_TO_CLOSE:
                if (days == 0)
                    return "Closing today";
                else if (days == 1)
                    return days + " day left";
                else
                    return days + " days left";
            case TAG_DAYS_TO_START:
                if (days == 0)
                    return "Starting today";
                else if (days == 1)
                    return days + " day to start";
                else
                    return days + " days to start";
            default:
                return "";
        }

    }


    /**
     * Does nothing for a null view, because the view's window token is needed to hide the
     * keyboard.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
