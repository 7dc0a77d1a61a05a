/*
 * Final step of sign-up: it checks the password pair typed here, then sends a registration built
 * from the AboutUser passed in through newInstance plus that password. The AboutUser travels as a
 * Serializable argument and is read back in onCreate. The sign-up button and the keyboard Done
 * action on the confirm field both run the same path: validate, then send, and sending is skipped
 * when offline. A success result shows a confirmation dialog, and its OK button hands control to
 * the host's AuthenticationListenr through onSignUp.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.AuthenticationListenr;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.databinding.FragmentSignUpSubmitBinding;
import ae.welrivel.cycling.models.Register;
import ae.welrivel.cycling.models.Response.RegisterResponse;
import ae.welrivel.cycling.models.SignUp.AboutUser;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpSubmitFragment extends BaseFragment {


    /**
     * Host activity, cast in onAttach; the only call made on it is onSignUp from the success
     * dialog's OK button.
     */
    AuthenticationListenr mListener;
    private FragmentSignUpSubmitBinding binding;

    private static final String USER_INFO = "user_info";
    /**
     * Starts as an empty AboutUser and is replaced in onCreate by the argument stored under
     * USER_INFO.
     */
    private AboutUser aboutUser = new AboutUser();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast succeeds only when the host activity implements AuthenticationListenr;
            // otherwise the ClassCastException is caught and mListener keeps its earlier value.
            mListener = (AuthenticationListenr) context;
        } catch (ClassCastException c) {

        }
    }


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            aboutUser = (AboutUser) getArguments().getSerializable(USER_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_submit, container, false);

        initView();
        initClickListner();
        return binding.getRoot();
    }

    private void initView() {
        // Both password fields align left when LocaleHelper reports "en" (compared ignoring case)
        // and right for any other language code.
        if (LocaleHelper.getLanguage(getContext()).equalsIgnoreCase("en")) {

            binding.etPassword.setGravity(Gravity.LEFT);
            binding.etConfirmPassword.setGravity(Gravity.LEFT);
        } else {

            binding.etPassword.setGravity(Gravity.RIGHT);
            binding.etConfirmPassword.setGravity(Gravity.RIGHT);
        }
    }

    private void initClickListner() {
        binding.btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the Done action on the confirm field below, so both entry
                // points behave alike.
                hideSoftKeyBoard();
                registerUser();

            }
        });
        binding.etConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyBoard();
                    registerUser();
                }
                // Returning false leaves the event unconsumed, so the system's default Done
                // handling still runs after the registration attempt.
                return false;
            }
        });
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.popBack(getFragmentManager());
            }
        });
    }

    private void registerUser() {
        // A failed check only leaves the field error that validate set, and when
        // Utils.isConnectedToInternet is false the request is not sent either.
        if (validate()) {
            if (Utils.isConnectedToInternet(getContext())) {
                registerService();
            }
        }
    }

    private void registerService() {
        // Both onResponse and onFailure dismiss this progress, so any new exit path from the call
        // must dismiss it too. Only an answer to a form that is gone (the device turned, and the
        // progress went with the old screen) is dropped first.
        showProgress();

        Register registerUser = new Register();
        registerUser.setFirstName(aboutUser.getFirstName());
        registerUser.setLastName(aboutUser.getLastName());
        registerUser.setLocation(aboutUser.getLocation());
        registerUser.setEmail(aboutUser.getEmail());
        // Only the password comes from this screen; every other field is copied from aboutUser as
        // it arrived in the arguments.
        registerUser.setPassword(binding.etPassword.getText().toString());
        registerUser.setPhoneNumber(aboutUser.getMobileNumber());
        registerUser.setGender(aboutUser.getGender());

        Callback<RegisterResponse> callback = new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                if (!isAdded()) {
                    return;
                }
                dismissProgress();

                // There are two levels of status: the HTTP code and the result field inside the
                // body. HTTP 200 with result 200 shows the dialog, result 400 shows the server's
                // own message, and any other result shows a generic retry text; a non-200 HTTP
                // code only ends the progress.
                if (response.code() == 200) {
                    if (response.body().getResult() == 200) {
                        showSignUpAlert();
                    } else if (response.body().getResult() == 400) {
                        Utils.showToast(getContext(), response.body().getMessage());
                    } else {
                        Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                dismissProgress();

                Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));

            }
        };

        ApiManager.getApi().getService().registerUser(registerUser).
                enqueue(callback);
    }


    private void showSignUpAlert() {
        // OK hands control to the host through mListener.onSignUp, and negativeClick does nothing.
        CustomDialogBox.showDialog(getActivity(), getString(R.string.txt_register_verify_email_confirmation)
                , getString(R.string.txt_general_ok), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {

                        mListener.onSignUp();
                    }

                    @Override
                    public void negativeClick() {

                    }
                }, true);


    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time. For example, "abc" fails the 6-character minimum, "abc def" passes length but fails
     * the space rule, and a matching pair of "secret1" passes. The confirm field is checked only
     * once the password itself is valid.
     */
    private boolean validate() {
        if (binding.etPassword.getText().toString().equals("")) {
            binding.etPassword.setError(getString(R.string.txt_register_please_enter_password));
            return false;
        } else if (binding.etPassword.getText().toString().length() < 6) {
            binding.etPassword.setError(getString(R.string.txt_register_password_should_be_atleast_6));
            return false;
        } else if (binding.etPassword.getText().toString().contains(" ")) {
            binding.etPassword.setError(getString(R.string.txt_register_password_should_not_contain_spcae));
            return false;

        } else if (binding.etConfirmPassword.getText().toString().equals("")) {
            binding.etConfirmPassword.setError(getString(R.string.txt_register_please_enter_confirm_password));
            return false;
        } else if (!binding.etConfirmPassword.getText().toString().equals(binding.etPassword.getText().toString())) {
            binding.etConfirmPassword.setError(getString(R.string.txt_register_password_missmatch));
            return false;
        }
        return true;
    }

    /**
     * The AboutUser is stored as a Serializable argument so the framework keeps it with the
     * fragment across recreation, and onCreate reads it back.
     */
    public static SignUpSubmitFragment newInstance(AboutUser aboutUser) {
        SignUpSubmitFragment fragment = new SignUpSubmitFragment();
        Bundle args = new Bundle();
        args.putSerializable(USER_INFO, aboutUser);
        fragment.setArguments(args);
        return fragment;
    }
}
