/*
 * Collects the first page of registration details (names, location, mobile, email, gender), checks
 * them, and hands them as an AboutUser to the submit fragment. The location field opens the Places
 * autocomplete screen on click or focus, and onActivityResult writes the chosen place name back.
 * The gender bottom sheet reports the choice through EventBus, which this fragment listens to only
 * between onStart and onStop. The social-login overrides pass straight to the base class.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Interface.AuthenticationListenr;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.databinding.FragmentSignUpBinding;
import ae.welrivel.cycling.events.GenderChooseEvent;
import ae.welrivel.cycling.fragments.Dialog.GenderBottomSheetDialogFragment;
import ae.welrivel.cycling.models.SignUp.AboutUser;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.CustomDialogBox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link SignUpFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SignUpFragment extends SocialAuthFragment {

    AuthenticationListenr mListener;
    RealmUtils realmUtils;
    private FragmentSignUpBinding binding;
    /**
     * 3 means no gender chosen; onSelectOption stores the event option, and goToSignUpSubmitPage
     * maps 0 to "Male", 1 to "Female" and any other value to an empty string.
     */
    private int gender = 3;
    /**
     * Sent with the autocomplete intent and matched in onActivityResult to pick out the place
     * result.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 127;


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SignUpFragment.
     */
    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // On ClassCastException mListener stays unset, and showSignUpAlert's OK click reports
            // through it.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false);
        // initValues sits between view setup and listeners and changes nothing.
        initView();
        initValues();
        initListener();
        return binding.getRoot();
    }



    /**
     * Same rule as sign-in: left alignment for "en" in any case, right for every other language.
     */
    private void initView() {
        if (LocaleHelper.getLanguage(getContext()).equalsIgnoreCase("en")) {
            binding.etFirstName.setGravity(Gravity.LEFT);
            binding.etLastName.setGravity(Gravity.LEFT);
            binding.etLocation.setGravity(Gravity.LEFT);
            binding.etMobileNumber.setGravity(Gravity.LEFT);
            binding.etEmail.setGravity(Gravity.LEFT);
        } else {
            binding.etFirstName.setGravity(Gravity.RIGHT);
            binding.etLastName.setGravity(Gravity.RIGHT);
            binding.etLocation.setGravity(Gravity.RIGHT);
            binding.etMobileNumber.setGravity(Gravity.RIGHT);
            binding.etEmail.setGravity(Gravity.RIGHT);
        }
    }

    private void initListener() {
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSignUpSubmitPage();
            }
        });
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.popBack(getFragmentManager());
            }
        });
        binding.btnGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection does not return here; it arrives as a GenderChooseEvent in
                // onSelectOption.
                GenderBottomSheetDialogFragment.getInstance().show(getFragmentManager(), "Custom Bottom Sheet");
            }
        });
        // Hides the keyboard, then opens full-screen autocomplete asking for id, name and address.
        // The empty catch means a failure to build or start the intent leaves the field unchanged.
        binding.etLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideSoftKeyBoard();

                    // Set the fields to specify which types of place data to return.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);

                    // Start the autocomplete intent.
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, fields)
                            .build(getActivity());
                    startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
                } catch (Exception e) {
                }
            }
        });
        // Gaining focus launches the same autocomplete, so reaching the field by focus also opens
        // the picker.
        binding.etLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    hideSoftKeyBoard();

                    // Set the fields to specify which types of place data to return.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);

                    // Start the autocomplete intent.
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, fields)
                            .build(getActivity());
                    startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * Sends trimmed values. For example, gender 1 gives "Female", and the default 3 gives "",
     * since choosing a gender is not required.
     */
    private void goToSignUpSubmitPage() {
        if (validate()) {
            AboutUser aboutUser = new AboutUser();
            aboutUser.setFirstName(binding.etFirstName.getText().toString().trim());
            aboutUser.setLastName(binding.etLastName.getText().toString().trim());
            aboutUser.setLocation(binding.etLocation.getText().toString().trim());
            aboutUser.setMobileNumber(binding.etMobileNumber.getText().toString().trim());
            aboutUser.setEmail(binding.etEmail.getText().toString().trim());
            if (gender == 0) {
                aboutUser.setGender("Male");
            } else if (gender == 1) {
                aboutUser.setGender("Female");
            } else {
                aboutUser.setGender("");
            }
            NavigationUtils.showSignUpSubmitFragment(getFragmentManager(), aboutUser);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("milan", "onActivityResult: " + requestCode + "    " + resultCode);
        // Only this request code with RESULT_OK is handled; a cancelled search leaves the field as
        // it was, and only the place name is written, not the address.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                binding.etLocation.setText(place.getName());
            }
        }
    }

    /**
     * The email format is checked first, then first name, last name, location and mobile, each on
     * trimmed text. The first failure sets that field's error and returns false.
     */
    private boolean validate() {
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.getText().toString().trim()).matches()) {
            binding.etEmail.setError(getString(R.string.txt_register_please_enter_valid_email));
            return false;
        } else if (binding.etFirstName.getText().toString().trim().equals("")) {
            binding.etFirstName.setError(getString(R.string.txt_editprofile_please_enter_first_name));
            return false;
        } else if (binding.etLastName.getText().toString().trim().equals("")) {
            binding.etLastName.setError(getString(R.string.txt_editprofile_please_enter_last_name));
            return false;
        } else if (binding.etLocation.getText().toString().trim().equals("")) {
            binding.etLocation.setError(getString(R.string.txt_clubs_please_choose_location));
            return false;
        } else if (binding.etMobileNumber.getText().toString().trim().equals("")) {
            binding.etMobileNumber.setError(getString(R.string.txt_please_enter_mobile_number));
            return false;
        } else if (binding.etEmail.getText().toString().trim().equals("")) {
            binding.etEmail.setError(getString(R.string.txt_register_please_enter_email));
            return false;
        }
        return true;
    }

    private void initValues() {

    }

    /**
     * Shows the verify-email message with one OK button; OK calls onSignUp on the host.
     */
    private void showSignUpAlert() {
        CustomDialogBox.showDialog(getActivity(), getString(R.string.txt_register_verify_email_confirmation),
                getString(R.string.txt_general_ok), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        mListener.onSignUp();
                    }

                    @Override
                    public void negativeClick() {

                    }
                }, true);
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_register_register);
    }

    /**
     * These social-login overrides only call the base class, so no login or navigation happens
     * from this page.
     */
    @Override
    public void handleGoogleLoginResult(GoogleSignInAccount signInAccount) {
        super.handleGoogleLoginResult(signInAccount);

    }

    @Override
    public void handelFacebookLoginResult(LoginResult loginResult) {
        super.handelFacebookLoginResult(loginResult);
    }

    @Override
    public void handelFacebookLoginError(FacebookException error) {
        super.handelFacebookLoginError(error);
    }

    /**
     * Runs on the main thread because it writes to a view. Option 0 shows the male label and any
     * other value the female label; the raw option is stored in gender.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectOption(GenderChooseEvent event) {
        gender = event.option;
        binding.etGender.setText(event.option == 0 ? getResources().getString(R.string.txt_male) : getResources().getString(R.string.txt_female));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so gender events reach this fragment only
        // while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFbEmailAvailable(String email, LoginResult loginResult) {
        super.onFbEmailAvailable(email, loginResult);
    }

    @Override
    public void onFbEmailUnAvailable(LoginResult loginResult) {
        super.onFbEmailUnAvailable(loginResult);
    }
}
