/*
 * Shows a full-screen WebView that loads the URL from the WEB_VIEW_URL_KEY extra with JavaScript
 * on, under a toolbar titled from the WEB_VIEW_HEADING_KEY extra. onCreate reads both extras
 * before enableBackButton, which sets the title from mTitle. It finds the WebView in initViews
 * before initValues loads the page.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

public class WebViewActivity extends BaseActivity {

    WebView wvView;

    String webUrl;

    String mTitle;

    private Toolbar toolbar;
    private CustomTextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webUrl = getIntent().getStringExtra("WEB_VIEW_URL_KEY");
        mTitle = getIntent().getStringExtra("WEB_VIEW_HEADING_KEY");

        enableBackButton();

        initViews();

        initValues();
    }

    private void enableBackButton() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(mTitle);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image behaves the same as the system Back button.
                WebViewActivity.this.onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void initViews() {
        wvView = (WebView) findViewById(R.id.wvView);
    }

    private void initValues() {
        // JavaScript is enabled before loadUrl, so scripts on the first page loaded can run.
        wvView.getSettings().setJavaScriptEnabled(true);
        wvView.loadUrl(webUrl);
    }
}
