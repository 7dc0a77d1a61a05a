/*
 * Signs a user in with email and password, or with a Google or Facebook token, and then runs a
 * chain of network calls. A successful token request leads to getUserInfo. That step stores the
 * user in Realm, resets the API client and registers the Firebase token. It then either opens the
 * first-time profile editor or loads the profile and notifies the host activity through onSignIn.
 * Each step shows the progress indicator and dismisses it in both callbacks before branching. An
 * account whose email is not verified stops at a dialog that offers to resend the verification
 * mail.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.EditProfileActivity;
import ae.welrivel.cycling.Activities.ForgotPasswordActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.AuthenticationListenr;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.databinding.FragmentSignInBinding;
import ae.welrivel.cycling.models.Response.BaseResponse;
import ae.welrivel.cycling.models.Response.LoginResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.Response.UserInfoResponse;
import ae.welrivel.cycling.models.Response.UserProfileResponse;
import ae.welrivel.cycling.models.UserDetail;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.iid.FirebaseInstanceId;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use the {@link SignInFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SignInFragment extends SocialAuthFragment {
    /**
     * Set in onAttach only when the host activity implements the interface, otherwise it stays
     * unset; getUserProfile reports the end of sign-in through it.
     */
    AuthenticationListenr mListener;

    /**
     * Realm helper taken in onCreate; getUserInfo stores the signed-in UserDetail through it.
     */
    RealmUtils realmUtils;

    /**
     * Fade from full to 30% opacity, played on the forgot-password link as click feedback.
     */
    private AlphaAnimation buttonClickAnimation;

    /**
     * Assigned in onCreateView before initView and initListener run, since both read the views
     * through it; validate and the network callbacks read field text from it as well.
     */
    private FragmentSignInBinding binding;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SignInFragment.
     */
    public static SignInFragment newInstance() {
        // Takes no arguments, so nothing is put in a Bundle.
        return new SignInFragment();
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // Throws ClassCastException when the host does not implement AuthenticationListenr;
            // the empty catch leaves mListener unset in that case.
            mListener = (AuthenticationListenr) activity;
        } catch (ClassCastException e) {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realmUtils = RealmUtils.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false);
        // initView runs before initListener, so the alignment and masking are in place before any
        // listener can fire.
        initView();
        initListener();
        return binding.getRoot();
    }



    /**
     * Aligns both fields to the left when the language code is "en" and to the right for any other
     * code, then masks the password.
     */
    private void initView() {

        //to change the animation we change its value here
        buttonClickAnimation = new AlphaAnimation(1F, 0.3F);
        // The comparison ignores case, so "EN" also gives left alignment.
        if (LocaleHelper.getLanguage(getContext()).equalsIgnoreCase("en")) {
            binding.etPassword.setGravity(Gravity.LEFT);
            binding.etUserName.setGravity(Gravity.LEFT);
        } else {
            binding.etPassword.setGravity(Gravity.RIGHT);
            binding.etUserName.setGravity(Gravity.RIGHT);
        }

        binding.etPassword.setTransformationMethod(new PasswordTransformationMethod());
    }

    /**
     * The sign-in button and the keyboard Done action both go through loginUser, so both paths get
     * the same validation and connectivity check.
     */
    private void initListener() {
        binding.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUser();
            }
        });
        binding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textV, int actionId, KeyEvent event) {


                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginUser();
                }
                // Returns false even after handling Done, so the action is not consumed and the
                // system can still run its default handling.
                return false;
            }
        });
        binding.forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start animation
                v.startAnimation(buttonClickAnimation);
                callForgotPasswordActivity();
            }
        });
        binding.btGoogleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googleLogin();
            }
        });
        binding.btFacebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fbLogin();
            }
        });
        binding.tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps in the sign-up fragment through NavigationUtils using this fragment's
                // FragmentManager.
                NavigationUtils.showSignUpFragment(getFragmentManager());
            }
        });
    }



    private void callForgotPasswordActivity() {
        Intent forgot = new Intent(getActivity(), ForgotPasswordActivity.class);
        getActivity().startActivity(forgot);
    }

    /**
     * Sends the request only when validate passes and Utils reports a connection; otherwise no
     * request is made.
     */
    private void loginUser() {
        if (validate()) {
            if (Utils.isConnectedToInternet(getContext())) {
                loginService();
            }
        }
    }

    /**
     * Sends a password-grant token request; a 200 reply passes its token type, access token and
     * refresh token to getUserInfo.
     */
    private void loginService() {

        showProgress();
        Callback<LoginResponse> loginCb = new Callback<LoginResponse>() {
            @Override
            public void onResponse(final Call<LoginResponse> call, Response<LoginResponse> response) {
                dismissProgress();
                // Any code other than 200, server errors included, is reported as an invalid
                // username or password.
                if (response.code() == HttpsURLConnection.HTTP_OK) {
                    // save login details
                    getUserInfo(response.body().getToken_type(),
                            response.body().getAccess_token(),
                            response.body().getRefresh_token());
                } else {
                    Utils.showToast(getContext(), getString(R.string.txt_signin_invalid_username_or_password));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dismissProgress();
                // Runs on network or conversion failure, with no HTTP code, so the generic retry
                // message is shown instead.
                Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };

        // Username and password go first, then grant type "password" and the fixed client values.
        // The username is sent trimmed, matching the text that validate checked.
        ApiManager.getApi().getService().loginUser(binding.etUserName.getText().toString().trim(),
                binding.etPassword.getText().toString(), "password", "resourceOwner",
                "YOUR_CLIENT_ID", "offline_access dscapi openid").enqueue(loginCb);
    }

    /**
     * Fetches the account behind the access token. For a verified email it stores the user and
     * resets the API, registers the push token, then routes to profile setup or the profile fetch.
     */
    private void getUserInfo(String tokenType, String accessToken, String refreshToken) {
        showProgress();
        Callback<UserInfoResponse> loginCb = new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(final Call<UserInfoResponse> call, Response<UserInfoResponse>
                    response) {
                dismissProgress();
                if (response.code() == HttpsURLConnection.HTTP_OK) {
                    // An unverified account stores nothing and goes to showEmailNotVarifiedAlert.
                    if (response.body().getEmail_verified()) {
                        try {
                            // Analytics login event with the typed email; the empty catch keeps an
                            // analytics error from stopping sign-in.
                            Answers.getInstance().logLogin(new LoginEvent()
                                    .putMethod("Email")
                                    .putCustomAttribute("Email", binding.etUserName.getText().toString())
                                    .putSuccess(true));
                        } catch (Exception e) {
                        }


                        // Built from the username text as typed, not trimmed, plus the id and
                        // flags returned by the server and the two tokens from the login reply.
                        UserDetail detail = new UserDetail();
                        detail.setEmail(binding.etUserName.getText().toString());
                        detail.setId(response.body().getId());
                        detail.setToken(accessToken);
                        detail.setRefreshToken(refreshToken);
                        detail.setGarminConnected(response.body().getGarminConnected());
                        detail.setJoinMeSetting(response.body().getJoinMeSetting());
                        // The user is saved before ApiManager.resetApi, and the Firebase call
                        // below goes through the API obtained after that reset.
                        realmUtils.addUserDetails(detail);
                        //api manager reset for auth
                        ApiManager.resetApi();


                        // Sends the device push token with platform "android" and the current
                        // language; its callbacks only log, so sign-in goes on whether or not this
                        // succeeds.
                        ApiManager.getApi().getService().setFirebaseData(FirebaseInstanceId.getInstance().getToken(),
                                "android", LocaleHelper.getLanguage(getActivity())).enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                Log.d("firebase token", "onResponse");

                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                t.printStackTrace();
                            }
                        });
                        // An empty name opens EditProfileActivity with the first-time extra set to
                        // true and finishes the host activity; this path never calls onSignIn.
                        if (response.body().getName().equals("")) {
                            Intent intent = new Intent(getActivity(), EditProfileActivity.class);
                            intent.putExtra("ae.welrivel.cycling.editprofile.firsttime", true);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // A named account goes on to the profile fetch, which ends by calling
                            // onSignIn.
                            getUserProfile(response.body().getId());
                        }
                    } else
                        showEmailNotVarifiedAlert();
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                dismissProgress();
                // A non-200 reply shows nothing here; only a failed call shows this toast.
                Toast.makeText(getContext(), getString(R.string.txt_general_unxptderr_retry), Toast.LENGTH_SHORT).show();
            }
        };

        // The token argument is the type and the token joined by one space, e.g. type "Bearer" and
        // token "abc" give "Bearer abc".
        ApiManager.getApi().getService().getUserInfo(tokenType + " " + accessToken).enqueue(loginCb);
    }



    /**
     * Saves the profile when a body comes back, then reports sign-in. onSignIn runs even without a
     * body or after a network failure, since the user is already stored.
     */
    private void getUserProfile(String userId) {
        // Shown again because getUserInfo already dismissed its own progress indicator before
        // calling here.
        showProgress();
        Callback<UserProfileResponse> cb = new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(final Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                dismissProgress();
                if (response.body() != null) {
                    RealmUtils.getInstance().saveProrile(response.body().getData());
                }
                mListener.onSignIn(false);
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                dismissProgress();
                t.printStackTrace();
                mListener.onSignIn(false);
            }
        };
        ApiManager.getApi().getService().getUserProfile(userId).enqueue(cb);
    }

    /**
     * Resend calls resendEmailVerificationMail and Cancel does nothing, so the user stays on this
     * screen either way.
     */
    private void showEmailNotVarifiedAlert() {
        CustomDialogBox.showDialog(getActivity(),
                getString(R.string.txt_signin_email_not_verified_confirm_to_continue),
                getString(R.string.txt_signin_resend), getString(R.string.txt_general_cancel),
                new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        resendEmailVerificationMail();
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
    }

    /**
     * Asks the server to resend verification to the untrimmed username text; the confirmation
     * toast appears only when the body's result equals 200, and other results show nothing.
     */
    private void resendEmailVerificationMail() {
        Callback<ServiceResult> registerCb = new Callback<ServiceResult>() {
            @Override
            public void onResponse(final Call<ServiceResult> call, Response<ServiceResult> response) {
                if (response.body() != null && response.body().getResult() == HttpsURLConnection.HTTP_OK) {
                    Utils.showToast(getContext(),
                            getString(R.string.txt_register_verify_email_confirmation));
                }

            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };

        ApiManager.getApi().getService().resendEmailConfirmation(binding.etUserName.getText().toString()).enqueue(registerCb);
    }


    /**
     * Checks run in order: empty username, email format, empty password. The first failure sets
     * its field error and returns false, so only one error shows at a time. Username checks use
     * trimmed text, but the password is not trimmed, so "   " passes.
     */
    private boolean validate() {
        if (binding.etUserName.getText().toString().trim().equals("")) {
            binding.etUserName.setError(getString(R.string.txt_signin_please_enter_username));
            return false;
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(binding.etUserName.getText().toString().trim()).matches()) {
            binding.etUserName.setError(getString(R.string.txt_register_please_enter_valid_email));
            return false;
        } else if (binding.etPassword.getText().toString().equals("")) {
            binding.etPassword.setError(getString(R.string.txt_register_please_enter_password));
            return false;
        }
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_signin_signin);
    }

    @Override
    public void handleGoogleLoginResult(GoogleSignInAccount signInAccount) {
        // The base handling runs first, then the account's ID token is sent as a Google login.
        super.handleGoogleLoginResult(signInAccount);
        performLogin(true, signInAccount.getIdToken());
    }

    /**
     * Does nothing for a null or empty token, not even showing progress. The flag is true for
     * Google and false for Facebook, and socialLogin from the base class sends the request. Its
     * callback mirrors loginService, so success joins the same getUserInfo chain.
     */
    private void performLogin(boolean isGoogleLogin, String token) {
        if (!TextUtils.isEmpty(token)) {
            showProgress();
            socialLogin(isGoogleLogin, token, new Callback<LoginResponse>(){

                @Override
                public void onResponse(final Call<LoginResponse> call, Response<LoginResponse> response) {
                    dismissProgress();
                    if (response.code() == HttpsURLConnection.HTTP_OK) {
                        // save login details
                        getUserInfo(response.body().getToken_type(),
                                response.body().getAccess_token(),
                                response.body().getRefresh_token());
                    } else {
                        Utils.showToast(getContext(), getString(R.string.txt_signin_invalid_username_or_password));
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    dismissProgress();
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            });
        }
    }

    @Override
    public void handelFacebookLoginResult(LoginResult loginResult) {
        super.handelFacebookLoginResult(loginResult);
        // Asks the base class for the Facebook email; the outcome comes back through
        // onFbEmailAvailable or onFbEmailUnAvailable.
        getFbEmail(loginResult);
    }

    @Override
    public void handelFacebookLoginError(FacebookException error) {
        super.handelFacebookLoginError(error);
    }

    @Override
    public void onFbEmailAvailable(String email, LoginResult loginResult) {
        super.onFbEmailAvailable(email, loginResult);
        // The Facebook access token, not the email, is what gets sent for login.
        performLogin(false, loginResult.getAccessToken().getToken());
    }

    @Override
    public void onFbEmailUnAvailable(LoginResult loginResult) {
        super.onFbEmailUnAvailable(loginResult);
        // No email from Facebook means no login request; the alert's OK button only closes it.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.txt_general_alert))
                .setMessage(getString(R.string.txt_signin_facebook_login_not_allowed_for_this_account))
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {}})
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
