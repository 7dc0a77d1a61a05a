/*
 * Sets a feed item's time line on a TextView. The overload with isLive can prefix a red rounded
 * "Live" badge, and it always adds an end icon. Both methods install LinkMovementMethod before
 * setting the spannable text.
 */
package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.R;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class FeedTimeDisplayUtils {
    public static void singleTextView(TextView textView, String startTime) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(startTime);

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder, TextView.BufferType.SPANNABLE);


    }
    public static void singleTextView(TextView textView, String startTime, boolean isLive) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (isLive) {
            builder.append("was ");
            builder.append(" Live ");
            // The badge text " Live " is 6 characters long, so the range from length-6 to length
            // covers exactly it and not the "was " before it.
            builder.setSpan(
                    new RoundedBackgroundSpan(textView.getContext(),
                            R.color.red),
                    builder.length()-6,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(" ");

        }
        builder.append(startTime);


        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // The end drawable is set in both the live and non-live cases, through the relative
        // compound drawable slots.
        Drawable drawableEnd = textView.getContext().getResources().getDrawable(R.drawable.ic_garmin_logo);
        textView.setCompoundDrawablesRelative(null, null, drawableEnd, null);
        textView.setText(builder, TextView.BufferType.SPANNABLE);


    }
}
