/*
 * Runs the launch splash: a cyclist slides in with spinning tyres, then the logo zooms in. On a
 * first run the splash image then slides away to reveal an English/Arabic picker, whose Done
 * button moves on after 200 ms. In parallel, onCreate fires a network update check. goToNextPage
 * is reached from the animation or from the picker, and it only routes once that check has
 * answered or failed and no update alert is open; otherwise isNextPageDue makes the check's
 * callback call it again. It then opens the tutorial, sign-in, a first-time profile edit or the
 * feed, in that order of priority, and finishes itself.
 */
package ae.welrivel.cycling;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.Activities.EditProfileActivity;
import ae.welrivel.cycling.Activities.SignInSignOutActivity;
import ae.welrivel.cycling.Activities.TutorialActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.models.Response.BaseResponse;
import ae.welrivel.cycling.models.update.CheckUpdateResponse;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.PreferencUtil;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * Action string of the broadcast that updateRunnable sends.
     */
    public static final String FLAG_CONNECTION_CHANGE = "dji_sdk_connection_change";

    private static final String TAG = MainActivity.class.getName();

    private RelativeLayout rlCyclist;
    private ImageView ivBackTyre, ivFrontTyre, ivLogo, ivSplash;
    private Animation rotate, zoomIn, moveUp, leftToRight;
    private AlphaAnimation fadeIn;
    private Handler mHandler;
    private RealmUtils realmUtils;
    private View holder, languageHolder;
    private Button btnDone;
    private Switch swLanguage;
    private TextView tvArabic, tvEnglish;
    private CustomTextView btLnaguage;
    private boolean isFromPush;
    private SharedPreferences sharedPreferences;


    /**
     * Shared by the splash animations, which it tells apart by identity, so the splash runs as a
     * chain: the end of the ride-in stops the tyres and starts the logo zoom, and the end of the
     * zoom either reveals the language picker or moves straight on.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // leftToRight lasts 3000 ms while rotate repeats every 1000 ms, so the tyres turn
            // three times before this cancel stops the endless spin.
            if (animation == leftToRight) {
                rotate.cancel();
                ivLogo.startAnimation(zoomIn);
                // The logo was made INVISIBLE in onCreate and only shows from here, as it begins
                // to scale up from zero.
                ivLogo.setVisibility(View.VISIBLE);
            } else if (animation == zoomIn) {
                // The tutorial flag defaults to true when it has never been written, so a fresh
                // install takes the picker path.
                if (sharedPreferences.getBoolean("ae.welrivel.cycling.tutorial.firsttime_1", true)) {
                    // Both animators run for 600 ms with a linear rate: the splash image drops 400
                    // pixels and fades from 1 to 0 at the same time.
                    ObjectAnimator imageViewObjectAnimator = ObjectAnimator.ofFloat(ivSplash, "translationY", 0f, 400f);
                    imageViewObjectAnimator.setDuration(600);
                    imageViewObjectAnimator.setInterpolator(new LinearInterpolator());
                    imageViewObjectAnimator.start();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ivSplash, "alpha", 1f, 0f);
                    animator.setDuration(600);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Once fully faded, the image is removed from layout as well.
                            ivSplash.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    animator.start();
                    imageViewObjectAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The picker appears only once the drop has finished, then fades in
                            // over 500 ms.
                            languageHolder.setVisibility(View.VISIBLE);
                            languageHolder.startAnimation(fadeIn);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });


                } else
                    goToNextPage();
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * language follows the switch and is what the Done button applies; refreshedToken holds the
     * Firebase token read in onCreate, which may be null or empty.
     */
    String language = "en", refreshedToken;
    /**
     * Set while the update dialog is open so that goToNextPage stays put.
     */
    private boolean isAlertVisible = false;
    /**
     * Until the update check has answered or failed, goToNextPage only notes that the splash is
     * done, and the answer moves on from here, so a slow reply still forces the update.
     */
    private boolean isUpdateChecked = false, isNextPageDue = false;
    /**
     * Reset to false on every onCreate and set to true only after a successful update check reply.
     */
    public static final String UPDATE_CHECK_DONE = "ae.welrivel.cycling.updatecheckdone";
    /**
     * Version string sent with the update check, whose reply says whether an update is required.
     */
    public static final String APP_VERSION = "16";

    /**
     * Marks the splash as ready first, so that if the update check is still out its callback can
     * route later. The branches are tried in order: tutorial not yet seen, no stored user details,
     * no stored profile, else the feed. Each finishes the splash so Back does not return to it.
     */
    private void goToNextPage() {
        isNextPageDue = true;
        if (!isAlertVisible && isUpdateChecked) {
            if (sharedPreferences.getBoolean("ae.welrivel.cycling.tutorial.firsttime_1", true)) {
                Intent tutInt = new Intent(this, TutorialActivity.class);
                tutInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(tutInt);
                finish();
            } else if (realmUtils.getUserDetails() == null) {
                Log.d("getUserDetails", "getUserDetails: " + realmUtils.getUserDetails());
                Intent editProfileInt = new Intent(this, SignInSignOutActivity.class);
                editProfileInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(editProfileInt);
                finish();
            } else if (realmUtils.getUserProfile() == null) {
                Intent editProfileInt = new Intent(this, EditProfileActivity.class);
                editProfileInt.putExtra("ae.welrivel.cycling.editprofile.firsttime", true);
                editProfileInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(editProfileInt);
                finish();
            } else {
                Log.d("goToNextPage", "goToNextPage: " + realmUtils.getUserDetails());
                // isFromPush tells the feed whether this launch came from a notification action.
                Intent mainActiviyInt = FeedsActivity.getIntent(this, isFromPush);
                mainActiviyInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainActiviyInt);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rlCyclist = (RelativeLayout) findViewById(R.id.rlCyclist);
        ivBackTyre = (ImageView) findViewById(R.id.ivBackTyre);
        ivFrontTyre = (ImageView) findViewById(R.id.ivFrontTyre);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        ivLogo.setVisibility(View.INVISIBLE);
        holder = findViewById(R.id.holder);
        languageHolder = findViewById(R.id.languageHolder);
        ivSplash = (ImageView) findViewById(R.id.ivSplashLogo);

        btnDone = (Button) findViewById(R.id.btnDone);

        tvArabic = (TextView) findViewById(R.id.tvArabic);
        tvEnglish = (TextView) findViewById(R.id.tvEnglish);
        swLanguage = (Switch) findViewById(R.id.swLanguageSelectionSplash);
        realmUtils = RealmUtils.getInstance();


        // The animations must exist before startAnimation runs them and before the listener
        // compares against them.
        createAnimations();
        startAnimation();
        initClick();
        // Called after initClick, so if the layout left the switch on, the listener fires and
        // resets language and label colours to English; otherwise language keeps its default "en".
        swLanguage.setChecked(false);

        // Assigned after the animations start; this works because the listener first reads it when
        // the 3000 ms ride-in ends, long after onCreate returns.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously, so the false flag is stored before the update check below
        // can set it true.
        editor.putBoolean(UPDATE_CHECK_DONE, false);
        editor.commit();
        // With an empty preference the splash view keeps the image from the layout; a stored URL
        // is loaded over it by Picasso.
        String splashImageUrl = PreferencUtil.getPreference(this).getString("SPLASH_SCREEN", "");
        if (!splashImageUrl.equals("")) {
            Picasso.with(this).load(splashImageUrl).into(ivSplash);
        }

        // The callback runs later on the main thread, by which time refreshedToken below has been
        // read.
        checkUpdate();
        FirebaseApp.initializeApp(this);
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("InstanceIdMainActivity", "refreshedToken: +" + refreshedToken);


        Fabric.with(this, new Crashlytics());

        // Print out the key hash
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "ae.welrivel.cycling",
                    PackageManager.GET_SIGNATURES);
            // Each signing certificate is hashed with SHA and logged in Base64; a missing package
            // or digest algorithm is ignored.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        // Only an intent whose action is exactly "notification" counts as a push launch; calling
        // equals on the literal also copes with a null action.
        isFromPush = "notification".equals(getIntent().getAction());
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));


    }

    /**
     * After a 200 ms delay, stores the chosen language, applies it as the locale, routes on and
     * resets the API client; if the update check is still pending, goToNextPage only marks itself
     * due.
     */
    private void updateViews(final String languageToLoad) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RealmUtils.getInstance().changeLanguage(languageToLoad);
                LocaleHelper.setLocale(MainActivity.this, languageToLoad);
                goToNextPage();
                ApiManager.resetApi();
            }
        };
        new Handler().postDelayed(runnable, 200);
    }

    private void initClick() {
        swLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Checked means Arabic: its label gets the accent colour and English falls back to
                // the normal text colour; unchecked does the reverse.
                if (isChecked) {
                    language = "ar";
                    tvEnglish.setTextColor(getResources().getColor(R.color.txt_color));
                    tvArabic.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    language = "en";
                    tvArabic.setTextColor(getResources().getColor(R.color.txt_color));
                    tvEnglish.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies whichever language the switch last set.
                updateViews(language);
            }
        });

    }


    /**
     * Registers the Firebase token with the platform name "android" and the current app language;
     * the reply is not acted on either way.
     */
    private void sendTokenToServer(String token) {
        ApiManager.getApi().getService().setFirebaseData(token, "android", LocaleHelper.getLanguage(getApplicationContext())).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    private void notifyStatusChange() {
        mHandler.removeCallbacks(updateRunnable);
        mHandler.postDelayed(updateRunnable, 500);
    }

    private Runnable updateRunnable = new Runnable() {

        @Override
        public void run() {
            Intent intent = new Intent(FLAG_CONNECTION_CHANGE);
            sendBroadcast(intent);
        }
    };

    private void createAnimations() {
        // One full turn per 1000 ms about the image centre, repeated without end until cancelled.
        rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());

        // Scales the logo from nothing to full size about its centre in 1000 ms.
        zoomIn = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomIn.setDuration(1000);
        zoomIn.setAnimationListener(animationListener);

        moveUp = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.1F);
        moveUp.setFillAfter(true);

        moveUp.setDuration(1000);
        moveUp.setAnimationListener(animationListener);


        // Slides the cyclist from one parent width to the left, fully off screen, into its layout
        // position over 3000 ms.
        leftToRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        leftToRight.setDuration(3000);
        leftToRight.setInterpolator(new LinearInterpolator());
        leftToRight.setAnimationListener(animationListener);

        // Used for the language picker reveal.
        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
    }


    private void startAnimation() {
        ivBackTyre.startAnimation(rotate);
        ivFrontTyre.startAnimation(rotate);
        rlCyclist.startAnimation(leftToRight);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    /**
     * A reply counts only when both the HTTP status and the body's result are 200. isUpdateChecked
     * is set on every path that gets past the finishing check, including a non-200 reply or a
     * failure, so a bad network does not hold the splash.
     */
    private void checkUpdate() {
        Callback<CheckUpdateResponse> callback = new Callback<CheckUpdateResponse>() {
            @Override
            public void onResponse(Call<CheckUpdateResponse> call, Response<CheckUpdateResponse> response) {
                // A reply after the splash was closed shows nothing on it.
                if (isFinishing() || isDestroyed()) return;
                if (response.code() == 200 && response.body().getResult() == 200) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(UPDATE_CHECK_DONE, true);
                    editor.commit();
                    // isAlertVisible is set before isUpdateChecked, so the goToNextPage call below
                    // does nothing while the dialog is open.
                    if (response.body().getData().isUpdateRequired()) {
                        isAlertVisible = true;
                        showUpdateAlert(response.body().getData().getMessage());
                    } else if (!TextUtils.isEmpty(refreshedToken) && RealmUtils.getInstance().getUserDetails() != null) {
                        sendTokenToServer(refreshedToken);
                    }
                }
                isUpdateChecked = true;
                if (isNextPageDue) goToNextPage();
            }

            @Override
            public void onFailure(Call<CheckUpdateResponse> call, Throwable t) {
                if (isFinishing() || isDestroyed()) return;
                isUpdateChecked = true;
                if (isNextPageDue) goToNextPage();
            }
        };
        ApiManager.getApi2().getService().checkUpdateRequired(APP_VERSION).enqueue(callback);
    }

    /**
     * OK clears isAlertVisible and opens the store page for this package, trying the market:
     * scheme first and the web address when no app handles it.
     */
    private void showUpdateAlert(final String msg) {
        CustomDialogBox.showDialog(this, msg, getString(R.string.button_ok), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                isAlertVisible = false;
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }

            @Override
            public void negativeClick() {

            }
        }, true);
    }
}
