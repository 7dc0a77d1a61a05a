/*
 * Displays a single challenge's logo, name, description, start and end dates and total distance on
 * a screen with a toolbar back button that simply finishes the activity. All values come from the
 * static challenge field and are filled once in onCreate; the screen does not reload them later.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Challenge;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * Shows the challenge placed in the static field by the caller before launch. The field is cleared
 * when this activity is destroyed, unless it is rebuilt for a configuration change.
 */
public class ChallengeInformationActivty extends BaseActivity {

    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    public static Challenge challenge;
    private RoundedImageView ivChallengeLogo;
    private TextView tvChallengeName, tvChallengeDistance, tvChallengeStartDate, tvChallengeEndDate, tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_challenge_information);
        initView();
        updateView();
        enableBackButton();
    }

    private void initView() {
        ivChallengeLogo = findViewById(R.id.ivChallengeLogo);
        tvChallengeName = findViewById(R.id.tvChallengeName);
        tvChallengeDistance = findViewById(R.id.tvChallengeDistance);
        tvChallengeStartDate = findViewById(R.id.tvChallengeStartDate);
        tvChallengeEndDate = findViewById(R.id.tvChallengeEndDate);
        tvDescription = findViewById(R.id.tvDescription);
    }

    private void updateView() {
        try {
            try {
                // The inner catch lets a null challenge or logo URL skip the image without
                // stopping the text fields from being filled.
                Glide.with(getApplicationContext()).load(challenge.getLogourl()).asBitmap().placeholder(R.drawable.ic_challenge_placeholder).into(ivChallengeLogo);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            tvChallengeName.setText(challenge.getName());
            tvDescription.setText(challenge.getDescription());
            // Parses the date string in the yyyy-MM-dd'T'HH:mm:ss pattern and shows it as
            // abbreviated month, day and year. The outer catch means any failure here leaves the
            // remaining fields unset.
            tvChallengeStartDate.setText(DateUtils.getTimeStringFromDateString(challenge.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd yyyy", false));
            tvChallengeEndDate.setText(DateUtils.getTimeStringFromDateString(challenge.getEndDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd yyyy", false));
            // Appends the unit to the raw value, so a distance of 25 shows as "25 km".
            tvChallengeDistance.setText(challenge.getTotalDistance() + " km");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        toolbarTitle.setText(getString(R.string.txt_track_information));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field keeps a later launch from showing this challenge. A screen
        // rebuilt after a configuration change still reads it. The gc call is only a request.
        if (!isChangingConfigurations()) {
            challenge = null;
        }
        Runtime.getRuntime().gc();
    }
}
