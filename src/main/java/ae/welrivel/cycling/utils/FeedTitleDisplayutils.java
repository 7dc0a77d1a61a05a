/*
 * Builds a feed title such as "Rider, Today 03:05 PM", with the name in black and the date in
 * light gray. The TextView is hidden when neither part produces text. The date is parsed with the
 * millisecond pattern through DateUtils.formatToYesterdayOrToday.
 */
package ae.welrivel.cycling.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;

public class FeedTitleDisplayutils {
    public static void singleTitleTextView(TextView textView, String username, String date) {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (username!=null && !username.equalsIgnoreCase("")){
            builder.append(username);
            builder.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    0,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // The separator is added only when both name and date are non-empty; the span reapplied
        // from 0 colours the name and the comma black.
        if ((username!=null && !username.equalsIgnoreCase("")) && (date!=null && !date.equalsIgnoreCase(""))) {
            builder.append(", ");
            builder.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    0,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (date!=null && !date.equalsIgnoreCase("")) {
            try {
                builder.append(DateUtils.formatToYesterdayOrToday(date, DateUtils.YYYYMMDDTKKMMSSSSSZ));
                // The span start is the builder length minus the length of the formatted date,
                // which a second call recomputes, so the gray covers only the date.
                builder.setSpan(
                        new ForegroundColorSpan(Color.LTGRAY),
                        builder.length() - DateUtils.formatToYesterdayOrToday(date, DateUtils.YYYYMMDDTKKMMSSSSSZ).length(),
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (ParseException e) {
                // On a parse failure the ", " just added is removed, leaving only the name.
                if (username!=null && !username.equalsIgnoreCase("")) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                e.printStackTrace();
            }
        }

        // An empty name together with an empty or unparseable date leaves the builder empty, so
        // the view becomes GONE.
        textView.setVisibility(builder.length()<=0 ? View.GONE : View.VISIBLE);
        textView.setText(builder, TextView.BufferType.SPANNABLE);

    }
}
