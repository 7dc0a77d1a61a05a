/*
 * Drives the News and Basics screen the way a rider reaches it, from the home screen's menu, under
 * Robolectric. openFromTheMenu signs out, builds FeedsActivity, taps the menu item and checks that
 * the recorded intent targets NewsAndBasicsActivity. It then builds that screen from the same
 * intent, so whatever the menu put into it reaches the screen. One test reads the first row of the
 * rules and jerseys lists and the HTML the news WebView was given. The other runs the dictionary
 * search and clears it again.
 */
package ae.welrivel.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ae.welrivel.cycling.ScreenTestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import ae.welrivel.cycling.Activities.NewsAndBasicsActivity;
import ae.welrivel.cycling.utils.RealmUtils;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules, the dictionary with its search, the jerseys, and the news timeline. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** A device starts the manifest's providers with the process; Robolectric leaves them to the test. */
    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    private static NewsAndBasicsActivity openFromTheMenu() {
        // Starts signed out, so a user stored by an earlier test does not shape the home screen.
        RealmUtils.getInstance().logout();
        FeedsActivity feeds = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        shadowOf(feeds).clickMenuItem(R.id.menuNewsBasics);
        // Robolectric only records the started intent; the test builds the next screen from it
        // itself.
        Intent next = shadowOf(feeds).getNextStartedActivity();
        assertEquals(NewsAndBasicsActivity.class.getName(), next.getComponent().getClassName());
        NewsAndBasicsActivity news = Robolectric.buildActivity(NewsAndBasicsActivity.class, next).setup().get();
        idle();
        return news;
    }

    /**
     * Child 0 is the first laid-out row, which is item 0 only while the list is unscrolled; with
     * no rows, or no view with that id, this throws a NullPointerException.
     */
    private static String first(RecyclerView list, int textId) {
        return ((TextView) list.getChildAt(0).findViewById(textId)).getText().toString();
    }

    @Test
    public void rulesDictionaryJerseysAndNewsTabsShowTheirContent() {
        NewsAndBasicsActivity news = openFromTheMenu();
        RecyclerView rules = news.findViewById(R.id.rvCyclingRules);
        assertTrue(rules.getAdapter().getItemCount() > 0);
        assertEquals("Always wear a properly fitted helmet while riding.", first(rules, R.id.tvRulesDescription));

        ((ViewPager) news.findViewById(R.id.vpNewsBasics)).setCurrentItem(2);
        // Page index 2 is the third page; idling lets the pager build it before its list is looked
        // up.
        idle();
        RecyclerView jerseys = news.findViewById(R.id.rvJerseyDetails);
        assertEquals("Yellow Jersey", first(jerseys, R.id.tvJerseyHead));

        // The WebView is found without switching pages; the shadow keeps the last
        // loadDataWithBaseURL call, whose HTML must carry the marker.
        WebView timeline = news.findViewById(R.id.webviewNews);
        assertTrue(shadowOf(timeline).getLastLoadDataWithBaseURL().data.contains("twitter-timeline"));
    }

    @Test
    public void dictionarySearchFindsATermAndAnEmptyFieldRestoresTheList() {
        NewsAndBasicsActivity news = openFromTheMenu();
        ((ViewPager) news.findViewById(R.id.vpNewsBasics)).setCurrentItem(1);
        idle();
        RecyclerView terms = news.findViewById(R.id.fast_scroller_recycler_dictionary);
        // Saved so the full count can be compared once the search is cleared.
        int all = terms.getAdapter().getItemCount();
        assertEquals("Breakaway", first(terms, R.id.tvDictionaryHead));

        news.findViewById(R.id.ivSearch).performClick();
        EditText search = news.findViewById(R.id.etSearch);
        search.setText("cad");
        // Stands in for the keyboard's search key; "cad" must narrow the list to exactly one term.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, terms.getAdapter().getItemCount());
        assertEquals("Cadence", first(terms, R.id.tvDictionaryHead));

        // A search without matches shows the no-data panel; emptying the field hides it again.
        search.setText("zzz");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No editor action follows the clearing, so the text change alone has to bring the full
        // list back and hide llNodata.
        search.setText("");
        idle();
        assertEquals(all, terms.getAdapter().getItemCount());
        assertEquals(View.GONE, news.findViewById(R.id.llNodata).getVisibility());
    }
}
