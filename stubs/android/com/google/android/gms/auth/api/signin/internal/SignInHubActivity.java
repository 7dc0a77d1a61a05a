package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Google Sign-In's sign-in screen (sign-in needs Google Play services, which can't be
 * had here): it closes at once with RESULT_CANCELED, so the caller's result handling runs.
 */
public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
