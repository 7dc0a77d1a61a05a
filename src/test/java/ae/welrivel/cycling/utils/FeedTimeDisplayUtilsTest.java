/*
 * Checks that singleTextView, for a live row, writes "was", the word Live and the date into the
 * TextView, marks only the word Live and its spaces with one RoundedBackgroundSpan, and sets an
 * end drawable.
 */
package ae.welrivel.cycling.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The time line of a feed row, built from the app's own colours and drawables. */
@RunWith(RobolectricTestRunner.class)
public class FeedTimeDisplayUtilsTest {

    @Test
    public void liveRowMarksTheWordLiveAndShowsTheLogo() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        FeedTimeDisplayUtils.singleTextView(view, "12 Mar 2021", true);

        Spanned text = (Spanned) view.getText();
        assertEquals("was  Live  12 Mar 2021", text.toString());
        RoundedBackgroundSpan[] spans = text.getSpans(0, text.length(), RoundedBackgroundSpan.class);
        assertEquals(1, spans.length);
        // The single span covers " Live " with its spaces; the text reads "was " + " Live " + " 12
        // Mar 2021", which gives the doubled spaces.
        assertEquals(" Live ", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // Index 2 of getCompoundDrawablesRelative is the end drawable, the logo after the text.
        assertNotNull(view.getCompoundDrawablesRelative()[2]);
    }
}
