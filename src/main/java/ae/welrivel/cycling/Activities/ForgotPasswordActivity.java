/*
 * Runs a three-step password reset on one screen: the user enters an email to receive a one-time
 * code, submits the six-character code, then sets a new password. Each step is its own layout
 * (llOTPSend, llOTPSubmit, llNewPassword), and one is shown at a time. onCreate hides the last
 * two, and each server reply with result 200 switches to the next layout. Every request reads the
 * email field again. The token returned by the code check is kept in resetPasswordToken for the
 * final reset call. Pressing back during the code step returns to the email step instead of
 * leaving the screen.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Requests.ChangePasswordRequest;
import ae.welrivel.cycling.models.Requests.OtpToMailRequest;
import ae.welrivel.cycling.models.Requests.SubmitOtpRequest;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.Response.ValidateOtpResponse;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity{

    /**
     * Input fields for the three steps. The email field keeps its text after its layout is hidden,
     * and submitOtp and changePassword read it again.
     */
    private EditText forgotPwdEmail,enterOtp,newPassword,confirmPassword;
    private Button btnOtpSend;
    private Button btnOtpSubmit;
    private Button btnNewPasswordSubmit;
    private LinearLayout llOTPSend;
    private LinearLayout llOTPSubmit;
    private LinearLayout llNewPassword;
    private CustomTextView resendOtp;
    /**
     * Set only in the 200 branch of the code check, which is also the only place that reveals the
     * new-password layout. It therefore holds a value whenever the final submit button can be
     * reached.
     */
    private String resetPasswordToken;
    private CustomTextView toolbarTitle;
    private Toolbar toolbar;
    private String alertMessage;
    private String otpAlert;
    public static final String EMAIL_REGEX = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
    /**
     * Result of the platform email check, stored as a field and read twice in sendOtpToMail.
     */
    private boolean emailValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        enableBackButton();
        // initView must run before the next lines, because the layouts and buttons they touch are
        // null until they are looked up.
        initView();
        // Starts on the email step, with the code and new-password steps hidden.
        llOTPSubmit.setVisibility(View.GONE);
        llNewPassword.setVisibility(View.GONE);
        initListener();
    }

    public void initView() {
        llOTPSend = findViewById(R.id.llOtpSend);
        llOTPSubmit = findViewById(R.id.llOtpSubmit);
        llNewPassword = findViewById(R.id.llNewPassword);
        forgotPwdEmail = findViewById(R.id.etForgotPwdEmail);
        enterOtp = findViewById(R.id.etEnterOtp);
        newPassword = findViewById(R.id.etNewPassword);
        confirmPassword = findViewById(R.id.etConfirmPassword);
        btnOtpSend = findViewById(R.id.btnOtpSend);
        btnOtpSubmit = findViewById(R.id.btnOtpSubmit);
        btnNewPasswordSubmit = findViewById(R.id.btnNewPasswordSubmit);
        resendOtp = findViewById(R.id.tvResendOtp);

        // Any language other than en gets right-aligned input text, so the four fields follow the
        // reading direction.
        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("en")) {
            forgotPwdEmail.setGravity(Gravity.LEFT);
            enterOtp.setGravity(Gravity.LEFT);
            newPassword.setGravity(Gravity.LEFT);
            confirmPassword.setGravity(Gravity.LEFT);
        } else {
            forgotPwdEmail.setGravity(Gravity.RIGHT);
            enterOtp.setGravity(Gravity.RIGHT);
            newPassword.setGravity(Gravity.RIGHT);
            confirmPassword.setGravity(Gravity.RIGHT);
        }
    }

    private void initListener(){
        btnOtpSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOtpToMail();
            }
        });

        btnOtpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOtp();
            }
        });

        btnNewPasswordSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset request is sent only when validatePassword passes. That method also
                // marks the first failing field with an error.
                if (validatePassword()) {
                    changePassword();

                }

            }
        });

        // Resending repeats the email-step call with the current email text. On result 200 it
        // leaves the code layout shown.
        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOtpToMail();
            }
        });

    }


    /**
     * Runs four checks in order and stops at the first failure: new password empty, new password
     * not matching the allowed pattern, confirmation empty, then the two not matching. Only the
     * first failing field gets an error.
     */
    private boolean validatePassword() {
        if (newPassword.getText().toString().equals("")) {
            newPassword.setError(getString(R.string.txt_register_please_enter_password));
            return false;
        } else if (!newPassword.getText().toString().matches("^[a-zA-Z0-9#?!@$%^&*-]{6,}$")) {
            newPassword.setError(getString(R.string.txt_register_password_should_be_atleast_6));
            return false;
        } else if (confirmPassword.getText().toString().equals("")) {
            confirmPassword.setError(getString(R.string.txt_register_confirm_password));
            return false;
        } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
            confirmPassword.setError(getString(R.string.txt_register_password_missmatch));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Null or empty input returns false before the platform email pattern is applied.
     */
    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Does nothing when offline. The progress indicator is shown first, so every later exit path
     * has to dismiss it again.
     */
    private void sendOtpToMail(){
        if (Utils.isConnectedToInternet(this)) {
            showProgress();
            final OtpToMailRequest request = new OtpToMailRequest();
            emailValid = isValidEmail(forgotPwdEmail.getText().toString());
            Pattern patternorig = Pattern.compile(EMAIL_REGEX);
            Matcher matcherorig = patternorig.matcher(forgotPwdEmail.getText().toString());
            // The request is sent only when both the platform pattern and EMAIL_REGEX accept the
            // whole text.
            if (emailValid && matcherorig.matches()) {

                request.setMail(forgotPwdEmail.getText().toString());

                Callback<ServiceResult> callback = new Callback<ServiceResult>() {
                    @Override
                    public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                        // Retrofit runs these callbacks on the main thread, so views can be
                        // changed here directly. A successful HTTP response still carries its own
                        // result code in the body.
                        if (response.isSuccessful()) {
                            // Result 200 moves to the code step, and 400 shows the server message
                            // in a dialog. Any other result only hides the keyboard and the
                            // progress indicator below.
                            if (response.body().getResult() == 200) {
                                llOTPSubmit.setVisibility(View.VISIBLE);
                                llOTPSend.setVisibility(View.GONE);
                                llNewPassword.setVisibility(View.GONE);
                                Utils.showToast(getApplicationContext(), getString(R.string.txt_frgtpass_otp_sent_successfully));
                            } else if (response.body().getResult() == 400) {
                                hideSoftKeyBoard();
                                alertMessage = response.body().getMessage();
                                alert(alertMessage);
                            }
                        }else{
                            dismissProgress();
                            hideSoftKeyBoard();
                            Utils.showToast(getApplicationContext(), "Invalid Server Header message");
                        }
                        hideSoftKeyBoard();
                        dismissProgress();
                    }
                    @Override
                    public void onFailure(Call<ServiceResult> call, Throwable t) {
                        // On a network failure only the progress indicator is cleared. The user
                        // stays on the email step with no message.
                        dismissProgress();
                    }
                };
                Call<ServiceResult> serviceCall = ApiManager.getApi().getService().sendOTPMail(request);
                serviceCall.enqueue(callback);
            }
            // Repeats the same check as above, so exactly one of the two blocks runs for a given
            // input.
            if (!emailValid || !matcherorig.matches()) {
                dismissProgress();
                hideSoftKeyBoard();
                forgotPwdEmail.setError(getString(R.string.txt_register_please_enter_valid_email));
            }
        }
    }

    private void submitOtp(){
        if (Utils.isConnectedToInternet(this)) {
            // Only the length is checked, so any six characters are sent. For example, 12345 is
            // rejected locally with an error on the field.
            if (enterOtp.getText().toString().length() == 6) {
                showProgress();
                final SubmitOtpRequest request = new SubmitOtpRequest();
                // The email comes from the first step's field, which is hidden but keeps its text.
                request.setEmail(forgotPwdEmail.getText().toString());
                request.setOtp(enterOtp.getText().toString());

                Callback<ValidateOtpResponse> callback = new Callback<ValidateOtpResponse>() {
                    @Override
                    public void onResponse(Call<ValidateOtpResponse> call, Response<ValidateOtpResponse> response) {
                        if (response.isSuccessful()) {
                            // On 200 the screen advances to the new-password step and stores the
                            // reset token the server returns for the final request.
                            if (response.body().getResult() == 200) {
                                llOTPSend.setVisibility(View.GONE);
                                llOTPSubmit.setVisibility(View.GONE);
                                llNewPassword.setVisibility(View.VISIBLE);
                                resetPasswordToken = response.body().getResetPasswordToken();
                            } else if (response.body().getResult() == 400) {
                                hideSoftKeyBoard();
                                otpAlert = response.body().getMessage();
                                alert(otpAlert);
                            }
                        }else{
                            dismissProgress();
                            hideSoftKeyBoard();
                            Utils.showToast(getApplicationContext(), "Invalid Server Header Result");
                        }
                        // Reached on every response path, so the progress indicator is cleared for
                        // all results, including codes other than 200 and 400.
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(Call<ValidateOtpResponse> call, Throwable t) {
                        dismissProgress();
                    }
                };
                Call<ValidateOtpResponse> serviceCall = ApiManager.getApi().getService().validateOTP(request);
                serviceCall.enqueue(callback);
            } else {
                dismissProgress();
                hideSoftKeyBoard();
                enterOtp.setError(getString(R.string.txt_frgtpass_invalid_otp));
            }
        }
    }

    /**
     * Sends the email, the confirmed password and the stored reset token. The confirmation can
     * stand in for the new password because validatePassword has already required the two to be
     * equal.
     */
    private void changePassword(){
        if (Utils.isConnectedToInternet(this)) {
            showProgress();

            final ChangePasswordRequest request = new ChangePasswordRequest();
            request.setEmail(forgotPwdEmail.getText().toString());
            request.setPassword(confirmPassword.getText().toString());
            request.setResetPasswordToken(resetPasswordToken);

            Callback<ServiceResult> callback = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                    if (response.isSuccessful()) {
                        // Only result 200 ends the flow by finishing the activity. Result 400
                        // shows the server text, and any other result shows a generic retry
                        // message; both leave the form in place.
                        if (response.body().getResult() == 200) {
                            Utils.showToast(getApplicationContext(),getString(R.string.txt_frgtpass_password_updated_successfully));
                            finish();
                        }else if(response.body().getResult() == 400) {
                            Utils.showToast(getApplicationContext(), response.body().getMessage());
                        }else{
                            Utils.showToast(ForgotPasswordActivity.this,getString(R.string.txt_general_unxptderr_retry));
                        }
                    }else{
                        dismissProgress();
                        Utils.showToast(getApplicationContext(), "Invalid Server Header message");
                    }
                    dismissProgress();
                }
                @Override
                public void onFailure(Call<ServiceResult> call, Throwable t) {
                    dismissProgress();
                }
            };
            Call<ServiceResult> serviceCall = ApiManager.getApi().getService().resetPassword(request);
            serviceCall.enqueue(callback);
        }
    }

    /**
     * Sets up the custom toolbar: the default title is hidden and replaced by toolbarTitle's text.
     * The back icon follows the same step rule as onBackPressed.
     */
    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView)findViewById(R.id.toolbarTitle);
        ImageView back = (ImageView)findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same step check as onBackPressed. Outside the code step it calls onBackPressed,
                // which then falls through to the default behaviour.
                if (llOTPSubmit.getVisibility() == View.VISIBLE) {
                    llOTPSubmit.setVisibility(View.GONE);
                    llOTPSend.setVisibility(View.VISIBLE);
                } else {
                    onBackPressed();
                }
            }
        });
        toolbarTitle.setText(getString(R.string.txt_frgtpass_forgot_password));
    }

    @Override
    public void onBackPressed() {
        // During the code step, back returns to the email step instead of closing. During the
        // email or new-password step it leaves the screen.
        if (llOTPSubmit.getVisibility() == View.VISIBLE) {
            llOTPSubmit.setVisibility(View.GONE);
            llOTPSend.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only acts when the soft keyboard is taking input. getCurrentFocus can return null when
        // no view has focus, and the catch stops that from crashing the calling callback.
        if (imm.isAcceptingText()) {
            try {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a message dialog with OK and Cancel labels. Both click handlers are empty, so neither
     * button starts any further step.
     */
    private void alert(String msg) {

        CustomDialogBox.showDialog(this, msg, getString(R.string.txt_general_ok),
                getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void negativeClick() {

                    }

                    @Override
                    public void positiveClick() {


                    }
                });

    }
}
