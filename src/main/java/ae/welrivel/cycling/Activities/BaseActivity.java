/*
 * Base for the app's screens. It wraps the context with Calligraphy, reapplies the stored language
 * and layout direction on every resume, and offers a shared non-cancellable progress dialog. While
 * the screen is in front it listens for the token-refresh broadcast; the first such broadcast
 * shows a session-expired dialog whose OK button runs logoutFunctions. Logout signs out of Google
 * and Facebook, opens the sign-in screen, finishes this activity and clears Realm data. Subclasses
 * can react to fragment back-stack changes by overriding onFragmentBackStackChanged.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.CustomDialogBox;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    private FragmentManager.OnBackStackChangedListener backStackChangeListener;
    private IntentFilter mIntentFilter;
    private BroadcastReceiver mReceiver;
    /**
     * Static and overwritten in every onCreate, so it refers to the most recently created screen.
     */
    public static Context mContext;
    /**
     * Guards against stacking dialogs when several token-refresh broadcasts arrive; it is reset
     * only in logoutFunctions.
     */
    private boolean sessionExpiredShown = false;
    ProgressDialog progressDialog;

    public BaseActivity() {
        // Built in the constructor so the same instance can be added in onCreate and removed in
        // onDestroy.
        backStackChangeListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                onFragmentBackStackChanged();
            }
        };
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void showProgress() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.txt_general_please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If showProgress was never called, progressDialog is null; the resulting exception is caught
     * and printed instead of crashing the screen.
     */
    public void dismissProgress() {

        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets title for activity.
     *
     * @param title which needs to be set for activity.
     */

    public void setActivityTitle(String title) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards every back-stack change to onFragmentBackStackChanged, which is empty here and
        // meant for subclasses.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangeListener);
        mContext = this;
        initBroadcastListener();
        // Both the receiver and its filter must exist before onResume registers them.
        initIntentFilter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registered in onResume, so the receiver only fires while this activity is in front.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BaseActivity", "onCreate: " + LocaleHelper.getLanguage(this.getApplicationContext()));
        String language = LocaleHelper.getLanguage(this.getApplicationContext());
        // Re-applied on every resume so a language change made on another screen takes effect.
        // Only "ar" sets RTL; other languages set LTR.
        LocaleHelper.setLocale(getApplicationContext(), language);
        // Only the exact code "ar" switches the layout to right-to-left.
        if (language.equals("ar")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        registerReceiver(mReceiver, mIntentFilter);
    }

    private void initBroadcastListener() {
        mReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Constants.mBroadcastTokenRefresh)) {
                    Log.d("receveBroadCast", "receveBroadCast: ");
                    if (!sessionExpiredShown) {
                        sessionExpiredShown = true;
                        CustomDialogBox.showDialog(BaseActivity.this, "Session Expired, Login to continue", getString(R.string.txt_general_ok), new CustomDialogBox.DialogClickInterface() {
                            @Override
                            public void positiveClick() {
                                logoutFunctions();
                            }

                            @Override
                            public void negativeClick() {

                            }
                        }, true);
                    }
                }
            }
        };
    }

    /**
     * Google sign-out runs asynchronously and its listener is empty, so logout continues without
     * waiting for it. The sign-in screen is started and this activity finished before Realm data
     * is cleared.
     */
    protected void logoutFunctions() {
        ApiManager.resetApi();
        // logout from google
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });

        // logout from facebook
        LoginManager.getInstance().logOut();

        // Reset so a later session expiry can show the dialog again.
        sessionExpiredShown = false;

        startActivity(new Intent(this, SignInSignOutActivity.class));

        finish();

        // clear data
        RealmUtils.getInstance().logout();
    }

    private void initIntentFilter() {
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Constants.mBroadcastTokenRefresh);
    }

    /**
     * Restarts on FeedsActivity. The zero transitions and the no-animation flag keep the switch
     * from animating either the closing or the opening screen.
     */
    public void reloadActivity() {
        Intent intent = new Intent(this, FeedsActivity.class);
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    public void onFragmentBackStackChanged() {

    }

}
