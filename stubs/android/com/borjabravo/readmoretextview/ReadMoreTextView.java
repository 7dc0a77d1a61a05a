/*
 * Keeps the full text, shows it trimmed or whole, and a link flips between them.
 */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for ReadMoreTextView 2.x, which no registry serves: a TextView that shows a long text
 * cut to its first 240 characters with a "Read more" link, which shows the whole text with a
 * "Read less" link that cuts it again.
 */
public class ReadMoreTextView extends TextView {

    /**
     * Fixed here, unlike the library, which reads trim length and link texts from layout
     * attributes.
     */
    private static final int TRIM_LENGTH = 240;

    private final boolean ready;
    private CharSequence fullText;
    private boolean collapsed = true;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ready = true;
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!ready) {
            super.setText(text, type);
            return;
        }
        fullText = text == null ? "" : text;
        super.setText(shownText(), BufferType.SPANNABLE);
    }

    private CharSequence shownText() {
        if (fullText.length() <= TRIM_LENGTH) {
            return fullText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(
                collapsed ? fullText.subSequence(0, TRIM_LENGTH) : fullText);
        builder.append(collapsed ? "... " : " ");
        int start = builder.length();
        builder.append(collapsed ? "Read more" : "Read less");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                collapsed = !collapsed;
                ReadMoreTextView.super.setText(shownText(), BufferType.SPANNABLE);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(getLinkTextColors().getDefaultColor());
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
