/*
 * Hosts a profile fragment behind a toolbar with a back arrow. Callers build the launch intent
 * with getIntent, passing whether it is the user's own profile and the user id as a string, and
 * onCreate hands both to NavigationUtils.showProfileFragment. The fragment can change the toolbar
 * title through the setActivityTitle override.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

public class ProfileActivity extends BaseActivity {

    public static final String TAG = "ProfileActivity";

    private static final String ARG_IS_MY_PROFILE = "ARG_IS_MY_PROFILE";
    private static final String ARG_USER_ID = "ARG_USER_ID";


    private Toolbar toolbar;
    private CustomTextView toolbarTitle;

    /**
     * Builds the launch intent. For example, the post screen passes false and the poster's numeric
     * id converted to a string.
     */
    public static Intent getIntent(Context context, boolean isMyProfile, String userId) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(ARG_IS_MY_PROFILE, isMyProfile);
        intent.putExtra(ARG_USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        enableBackButton();
        // A missing own-profile extra defaults to false; a missing user id arrives as null.
        NavigationUtils.showProfileFragment(getSupportFragmentManager(), getIntent().getBooleanExtra(ARG_IS_MY_PROFILE, false)
                , getIntent().getStringExtra(ARG_USER_ID), false);
    }

    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView upBtn = (ImageView) findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void setActivityTitle(String title) {
        super.setActivityTitle(title);

        // A null or empty title is ignored, so the previous text stays. Otherwise the title is
        // upper-cased in the default locale, so "riders" becomes "RIDERS".
        if (!TextUtils.isEmpty(title)) {
            title = title.toUpperCase();
            toolbarTitle.setText(title);
        }
    }

}
