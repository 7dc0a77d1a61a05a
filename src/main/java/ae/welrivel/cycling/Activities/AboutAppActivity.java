/*
 * Shows the app's version on an about screen, under a toolbar with a custom title and a back
 * arrow. onCreate sets up the toolbar first, then fills the version text. The version comes from
 * the package manager and is prefixed with a localized string.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

public class AboutAppActivity extends BaseActivity {
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private CustomTextView tvVersionNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        enableBackButton();
        initView();
    }

    private void initView() {
        tvVersionNumber = findViewById(R.id.tvVersionNumber);
        // The "x.x" placeholder stays if the package lookup fails, so the label always shows
        // something.
        String versionName = "x.x";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersionNumber.setText(getString(R.string.txt_general_dubai_cycling) + " " + versionName);
    }

    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        // The built-in action bar title is hidden because the custom toolbarTitle view shows the
        // screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle.setText(getString(R.string.txt_sidenav_about_app));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
