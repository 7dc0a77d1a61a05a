/*
 * Shows tutorial pages in a ViewPager and, on skip, sends the user onward based on what is stored
 * locally. Opening the screen writes false under FIRST_TIME_SHOW_TUTORIAL in the default shared
 * preferences, so the flag is cleared as soon as the tutorial appears, whether or not it is
 * finished. The skip callback given to TutorialAdapter picks the next screen. It opens sign-in
 * when no user details are stored, profile editing in first-time mode when details exist but no
 * profile does, and the feed otherwise.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.TutorialAdapter;
import ae.welrivel.cycling.utils.RealmUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

public class TutorialActivity extends BaseActivity {

    public static final String FIRST_TIME_SHOW_TUTORIAL = "ae.welrivel.cycling.tutorial.firsttime_1";
    private ViewPager pager;
    private SharedPreferences sharedPreferences;
    private TutorialAdapter tutorialAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set on the window before super.onCreate and setContentView, so
        // the layout is built without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FIRST_TIME_SHOW_TUTORIAL, false);
        // commit writes synchronously, so the flag is stored before the pager is built.
        editor.commit();

        initViews();
        initListener();
        initPager();
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
    }

    private void initPager() {
        tutorialAdapter = new TutorialAdapter(this, new
                TutorialSkipListener() {
                    @Override
                    public void onSkip() {
                        // User details are checked before the profile, so a missing login always
                        // wins over a missing profile.
                        if (RealmUtils.getInstance().getUserDetails() == null) {
                            Intent intent = new Intent(TutorialActivity.this, SignInSignOutActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // finish removes the tutorial, so Back from the next screen does not
                            // return here.
                            finish();
                        } else if (RealmUtils.getInstance().getUserProfile() == null) {
                            Intent intent = new Intent(TutorialActivity.this, EditProfileActivity.class);
                            intent.putExtra("ae.welrivel.cycling.editprofile.firsttime", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {
                            Intent intent = FeedsActivity.getIntent(TutorialActivity.this, false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
        pager.setAdapter(tutorialAdapter);
    }

    private void initListener() {

    }

    /**
     * Handed to the adapter in initPager; the routing to the next screen lives in its onSkip.
     */
    public interface TutorialSkipListener {
        void onSkip();
    }
}
