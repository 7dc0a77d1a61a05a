package ae.welrivel.cycling.widgets.segmented;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * A row of fixed, equal segments (one tab per title); selection reaches the tab listeners.
 */
public class SegmentedTab extends TabLayout {

    public SegmentedTab(Context context) {
        super(context);
    }

    public SegmentedTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the segments with one per title; the first is selected. */
    public void setup(List<String> titles) {
        removeAllTabs();
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
        for (String title : titles) {
            addTab(newTab().setText(title));
        }
    }
}
