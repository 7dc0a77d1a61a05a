/*
 * Shows an embedded Twitter timeline in a WebView, with a progress bar that hides when loading
 * reaches 100. onCreateView finds the views, then loadUrl configures the WebView and builds a
 * small HTML snippet with the timeline anchor and the widget script. That snippet is loaded
 * against the site's base URL. The anchor carries an Arabic language attribute whenever the app
 * language is not English.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.utils.LocaleHelper;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class NewsAndBasicsCyclingNewsFragment extends BaseFragment {

    private WebView webviewNews;
    private LinearLayout llProgressWebView;
    private ProgressBar pbWebView;



    public NewsAndBasicsCyclingNewsFragment() {
        // Required empty public constructor
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_news_basics_cycling_news, container, false);

        initView(view);
        loadUrl();
        return  view;
    }

    private void loadUrl() {
        webviewNews.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript and DOM storage are needed because the timeline is built by the widget
        // script, not by the static anchor.
        webviewNews.getSettings().setJavaScriptEnabled(true);
        webviewNews.getSettings().setDomStorageEnabled(true);
        webviewNews.getSettings().setAppCacheEnabled(true);

        webviewNews.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Per-WebView third-party cookie control exists from Lollipop on; older versions get only
        // the global accept-cookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webviewNews, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

        webviewNews.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWebView.setProgress(newProgress);
                // Progress values below 100 keep the progress container visible; only 100 hides
                // it, and a later load below 100 shows it again.
                if (newProgress == 100) {
                    llProgressWebView.setVisibility(View.GONE);
                } else {
                    llProgressWebView.setVisibility(View.VISIBLE);
                }
            }
        });
        webviewNews.getSettings().setPluginState(WebSettings.PluginState.ON);

        String summary = "";
        if (LocaleHelper.getLanguage(getContext()).equalsIgnoreCase("en")) {
            summary = "<a class=\"twitter-timeline\" href=\"https://twitter.com/cyclingweekly?ref_src=twsrc%5Etfw\"></a>";
        }else {
            summary = "<a class=\"twitter-timeline\" data-lang = \"ar\" href=\"https://twitter.com/cyclingweekly?ref_src=twsrc%5Etfw\"></a>";
        }
        
        // The script tag is appended after the anchor, so the anchor already exists when the
        // widget script runs and turns it into a timeline.
        summary += "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>";
        // The base URL gives the snippet the widget site's origin, so relative references and
        // cookies resolve there; the empty last argument is the history URL.
        webviewNews.loadDataWithBaseURL("https://twitter.com", summary, "text/html", "utf-8", "");
    }

    /**
     * Keeps navigation inside the WebView: each requested URL is loaded in the same view, and
     * returning true stops the system from handling it.
     */
    private class WebViewController extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private void initView(View view) {

        webviewNews = view.findViewById(R.id.webviewNews);
        llProgressWebView = view.findViewById(R.id.llProgressWebView);
        pbWebView = view.findViewById(R.id.pbWebView);
    }

}
