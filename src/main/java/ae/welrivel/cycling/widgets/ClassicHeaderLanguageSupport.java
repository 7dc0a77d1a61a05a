package ae.welrivel.cycling.widgets;

import ae.welrivel.cycling.R;

import android.content.Context;

import me.dkzwm.widget.srl.extra.header.ClassicHeader;

/**
 * The pull-to-refresh header of the feeds and club lists, with its titles taken from the app's
 * strings so that they follow the chosen language.
 */
public class ClassicHeaderLanguageSupport extends ClassicHeader {

    public ClassicHeaderLanguageSupport(Context context) {
        super(context);
        setPullDownTitle(R.string.txt_refresh_pull_down);
        setReleaseToRefreshTitle(R.string.txt_refresh_release);
        setRefreshingTitle(R.string.txt_refresh_refreshing);
        setRefreshSuccessfulTitle(R.string.txt_refresh_complete);
    }
}
