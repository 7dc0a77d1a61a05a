/*
 * Builds the preview text of one comment as the user's name in bold followed by a space and the
 * comment text, and puts it into a TextView. Both parts carry clickable spans drawn black with no
 * underline, so they look like plain text. Both click handlers are empty.
 */
package ae.welrivel.cycling.comment;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

public class FeedSingleCommentUtils {

    /**
     * Either part may be null and is then left out; with no name the text starts with the space
     * before the description.
     */
    public static void singleTextView(TextView tv, String userName, String description) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if (userName != null) {
            spannableStringBuilder.append(userName);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.BLACK);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            };

            // The span starts at length minus the name's length, which covers just the name that
            // was appended last.
            spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - userName.length(), spannableStringBuilder.length(), 0);
            spannableStringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), spannableStringBuilder.length() - userName.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (description != null) {
            // Joins the description to the name with one space.
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(description);

            try {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.BLACK);

                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                };
                spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - description.length(), spannableStringBuilder.length(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

    }

}
