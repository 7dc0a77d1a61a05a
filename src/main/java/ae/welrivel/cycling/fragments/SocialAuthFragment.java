/*
 * Base class for screens that offer Google and Facebook sign-in. It prepares both sign-in clients
 * in onCreate, starts each flow on request, and passes the outcomes to empty hook methods that
 * subclasses override. Google results come back through onActivityResult under RC_SIGN_IN, and
 * every other result is handed to the Facebook CallbackManager, which then fires the callback
 * registered on LoginManager. After a Facebook login, a subclass can call getFbEmail to ask the
 * Graph API for the email, and socialLogin to exchange a provider token with the app's server.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Response.BaseResponse;
import ae.welrivel.cycling.models.Response.LoginResponse;
import ae.welrivel.cycling.utils.LocaleHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This fragment is  responsible for sign in using social media
 * like goole sign in and facebook sign in
 */
public abstract class SocialAuthFragment extends BaseFragment {

    /**
     * Built in onCreate; it asks Google for an ID token issued for the default_web_client_id
     * resource, plus the user's email.
     */
    GoogleSignInOptions gso;
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager callbackManager;
    /**
     * Request code that marks Google sign-in results in onActivityResult; any other code is
     * forwarded to Facebook.
     */
    private static final int RC_SIGN_IN = 989;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both clients are created here, so googleLogin and fbLogin rely on onCreate having run
        // first.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);


        // onActivityResult forwards every non-Google result to this manager, and that forwarding
        // is what fires the Facebook callback registered below.
        callbackManager = CallbackManager.Factory.create();

        // LoginManager is a process-wide singleton; this registration routes success and error to
        // this fragment's hooks, and a cancel is ignored.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        handelFacebookLoginResult(loginResult);
                        Log.d("facebooktokenSocial", "onSuccess");

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        handelFacebookLoginError(exception);
                    }
                });


    }


    public void googleLogin() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // Started from the fragment so the result returns to this fragment's onActivityResult.
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }


    public void fbLogin() {
        // Passing this fragment lets the Facebook SDK deliver its result through onActivityResult,
        // which hands it to callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("email", "public_profile", "user_friends"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when sign-in failed or was cancelled, which sends
            // control to handleGoogleLoginError instead of the result hook.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                handleGoogleLoginResult(account);

            } catch (ApiException e) {
                e.printStackTrace();
                handleGoogleLoginError(e);
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }



    /**
     * Works asynchronously: the email arrives later on the callback, not as a return value. When
     * the profile JSON has no "email" key, getString throws JSONException and onFbEmailUnAvailable
     * is called instead.
     */
    public void getFbEmail(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            String email = object.getString("email");
                            onFbEmailAvailable(email, loginResult);
                            Log.v("Email = ", " " + email);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFbEmailUnAvailable(loginResult);
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Fields requested from the Graph "me" endpoint; only email is read from the reply.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Builds the token-exchange form. With isGoogle true it sends grant_type "googleAuth" and
     * client_id "google", otherwise "facebookAuth" and "facebook". The server's answer goes to the
     * caller's callback.
     */
    public void socialLogin(boolean isGoogle, String idtoken, Callback<LoginResponse> logincallBack) {

        Map<String, String> data = new HashMap<>();

        data.put("grant_type", isGoogle ? "googleAuth" : "facebookAuth");
        data.put("client_id", isGoogle ? "google" : "facebook");
        data.put("client_secret", "YOUR_CLIENT_SECRET");
        data.put("scope", "openid offline_access dscapi");
        data.put("id_token", idtoken);


        ApiManager.getApi().getService().socialAuth(data).enqueue(logincallBack);
    }

    /**
     * This hook and the five below do nothing here; subclasses override the ones they need.
     */
    public void handelFacebookLoginResult(LoginResult loginResult) {

    }

    public void handelFacebookLoginError(FacebookException error) {

    }

    public void handleGoogleLoginError(ApiException e) {
    }

    public void handleGoogleLoginResult(GoogleSignInAccount account) {
    }

    public void onFbEmailAvailable(String email, LoginResult loginResult) {

    }

    public void onFbEmailUnAvailable(LoginResult loginResult) {

    }

    private void sendTokenToServer() {
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(fcmToken)) {
            ApiManager.getApi().getService().setFirebaseData(fcmToken, "android", LocaleHelper.getLanguage(getActivity())).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });

        }

    }
}
