package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

/**
 * Shows one web page. The address comes from the static webViewUrl, which callers set before
 * starting this activity.
 */
public class UaeTourWebView extends BaseActivity {
    /**
     * This is read only once, in onCreate, and onDestroy sets it to null unless the screen is being
     * rebuilt for a configuration change. Each launch therefore needs it set again.
     */
    public static String webViewUrl = "";
    private WebView mWebview;
    private CustomTextView toolbarTitle;
    private ImageView ivBack;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_web_view);
        mWebview = (WebView) findViewById(R.id.webView);
        // JavaScript is switched on for every page this activity loads.
        mWebview.getSettings().setJavaScriptEnabled(true);
        // The anonymous client below captures this as the context for its error toasts.
        UaeTourWebView activity = UaeTourWebView.this;
        setUpToolBar();
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });

        // Loads whatever webViewUrl holds at the moment the activity is created.
        mWebview.loadUrl(webViewUrl);

    }

    private void setUpToolBar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared address so the next launch cannot reuse it. A screen rebuilt after a
        // configuration change still reads it.
        if (!isChangingConfigurations()) {
            webViewUrl = null;
        }
    }
}
