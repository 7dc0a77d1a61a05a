/*
 * Screen for editing the signed-in user's profile and sending it to the server as one multipart
 * upload, with an optional new photo. onCreate reads the first-time flag, binds the views, fills
 * them from the locally stored Realm profile (or, on a first visit, only the email from the stored
 * user details), wires the click handlers and registers the upload receiver. The save menu item
 * runs validation and a connectivity check, then starts the upload. Its outcome comes back through
 * the receiver's delegate callbacks. Picker and place results return through onActivityResult, and
 * profilePicPath carries a chosen photo from the picker result to the upload.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Response.UserProfileResponse;
import ae.welrivel.cycling.models.UserDetail;
import ae.welrivel.cycling.models.profile.UserProfile;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.DatePickView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

public class EditProfileActivity extends BaseActivity implements SingleUploadBroadcastReceiver.Delegate {


    /**
     * Intent extra key read in onCreate; when it is true, the form starts mostly empty and a
     * successful save opens the feeds screen before this screen closes.
     */
    public static final String TAG_EDIT_PROFILE_FIRST_TIME = "ae.welrivel.cycling.editprofile.firsttime";
    private static final int INTENT_REQUEST_GET_PROFILE_IMAGES = 14;
    private static final int INTENT_REQUEST_GET_PROFILE_COVER = 15;
    /**
     * Request codes let onActivityResult tell the place search result apart from the image picker
     * result; any code other than the place one is treated as a picker result.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 998;
    private RoundedImageView ivProfile;
    private EditText edFirstName;
    private EditText etLastName;
    private EditText etMobileNumber;
    private EditText etEmail;
    private DatePickView dpvDob;
    private EditText etWeight;
    private EditText etLocationName;
    private EditText etHeight;
    private Spinner spGender;
    private UserProfile userProfile;
    private boolean isFirstTime;
    /**
     * Created once with the activity so the same instance is registered in onCreate, given the
     * upload id and delegate before each upload, and unregistered in onDestroy.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();
    /**
     * Null until the user picks a photo in this session; only then is a file part added to the
     * upload, so saving without picking keeps the server's current photo.
     */
    private String profilePicPath;
    private UserDetail userDetail;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Defaults to false, so a plain launch without the extra is treated as an edit of an
        // existing profile.
        isFirstTime = getIntent().getBooleanExtra(TAG_EDIT_PROFILE_FIRST_TIME, false);
        // Placeholders keep both fields non-null until initValues replaces one of them with the
        // stored record.
        userProfile = new UserProfile();
        userDetail = new UserDetail();
        enableBackButton();

        initViews();
        initValues();
        initListener();
        // Registration comes after the views are built because upload callbacks touch the progress
        // UI and the field values.
        uploadReceiver.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadReceiver.unregister(this);
    }

    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView backButton = findViewById(R.id.ivBack);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_editprofile_edit_profile));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow and the system back key both go through the same discard
                // prompt.
                showDiscardConfirmation();
            }
        });
    }

    private void showDiscardConfirmation() {
        CustomDialogBox.showDialog(this, getString(R.string.txt_general_discard_changes), getString(R.string.txt_general_ok), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
            @Override
            public void positiveClick() {
                // Calls the superclass directly because this class's own onBackPressed override
                // would only open the prompt again.
                EditProfileActivity.super.onBackPressed();
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        showDiscardConfirmation();
    }

    private void initViews() {
        ivProfile = findViewById(R.id.ivProfile);
        edFirstName = findViewById(R.id.edFirstName);
        etLastName = findViewById(R.id.etLastName);
        etLocationName = findViewById(R.id.etLocationName);
        etMobileNumber = findViewById(R.id.etMobileNumber);
        etEmail = findViewById(R.id.etEmail);
        dpvDob = findViewById(R.id.dpvDob);
        etWeight = findViewById(R.id.etWeight);
        etHeight = findViewById(R.id.etHeight);
        spGender = findViewById(R.id.tvGender);
        spGender.setOnItemSelectedListener(new EditProfileActivity.CustomOnItemSelectedListener());
    }


    private void initValues() {
        if (isFirstTime) {
            // A first-time user has no stored profile yet, so only the account email is prefilled.
            userDetail = RealmUtils.getInstance().getUserDetails();
            etEmail.setText(userDetail.getEmail());


        } else {
            userProfile = RealmUtils.getInstance().getUserProfile();
            try {
                edFirstName.setText(userProfile.getFirstName());
                etLastName.setText(userProfile.getLastName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                etLocationName.setText(userProfile.getLocation());
                etEmail.setText(userProfile.getEmail());
                etMobileNumber.setText(userProfile.getPhoneNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Any stored value other than "Male" selects the second spinner entry; a null
                // gender throws, and the catch selects the first entry instead.
                if (userProfile.getGender().equals("Male")){
                    spGender.setSelection(0);
                }else {
                    spGender.setSelection(1);
                }
            } catch (Exception e) {
                spGender.setSelection(0);

            }
            try {
                // A null height throws on toString and leaves the field empty; the catch only
                // logs.
                etHeight.setText(userProfile.getHeight().toString());
            } catch (Exception e) {
                Log.d("", "initValues: ");
            }
            try {
                etWeight.setText(String.valueOf(userProfile.getWeight()));
            } catch (Exception e) {
                Log.d("", "initValues: ");
            }

            try {

                // Converts the stored ISO-like timestamp, for example 1990-05-14T00:00:00, into
                // display form such as 14 May 1990; a parse failure leaves the field blank.
                dpvDob.setText(DateUtils.getTimeStringFromDateString(userProfile.getDateOfBirth(), "yyyy-MM-dd'T'kk:mm:ss", "dd MMM yyyy", false));

            } catch (Exception e) {
                Log.d("", "initValues: ");
            }
            try {
                Glide.with(getApplicationContext())
                        .load(userProfile.getProfileUrl())
                        .asBitmap()
                        .placeholder(R.drawable.ic_user_placeholder)
                        .into(ivProfile);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }


        }
        // Email is shown but locked in both modes, yet its text is still sent with every upload.
        etEmail.setEnabled(false);
    }

    private void initListener() {
        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image picker limited to one image, with camera capture allowed; the
                // result arrives with request code INTENT_REQUEST_GET_PROFILE_IMAGES.
                Matisse.from(EditProfileActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(1)
                        .imageEngine(new GlideEngine())
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                        .forResult(INTENT_REQUEST_GET_PROFILE_IMAGES);
            }
        });
        dpvDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dpvDob.setListeners(EditProfileActivity.this);
            }
        });

        etLocationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Set the fields to specify which types of place data to
                    // return after the user has made a selection.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);

                    // Start the autocomplete intent.
                    Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(EditProfileActivity.this);
                    // ID, name and address are requested, but onActivityResult copies only the
                    // place name into the location field.
                    startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
                } catch (Exception e) {
                }
            }
        });
    }

    private void submitAction() {
        // Validation runs first so field errors show even when offline; when there is no
        // connection nothing is sent and no message is shown.
        if (validate() && Utils.isConnectedToInternet(getApplicationContext())) {
            callWebServiceWithImage();

        }
    }

    private void callWebServiceWithImage() {
        if (Utils.isConnectedToInternet(getApplicationContext())) {
            showProgress();
            try {
                // A fresh random id per attempt lets the receiver match broadcasts to this upload
                // only, ignoring broadcasts from any earlier one.
                String uploadId = UUID.randomUUID().toString();
                // Built before the receiver is configured, so a constructor failure jumps to the
                // catch and clears the progress indicator.
                MultipartUploadRequest request = new MultipartUploadRequest(this, uploadId, ApiManager.API_URL + "usermanagement/api/Users/UserProfile");
                // Upload results arrive through the broadcast receiver (onError / onCompleted below)
                uploadReceiver.setDelegate(this);
                // Delegate and id must be set before startUpload, or early broadcasts for this
                // upload would not be delivered here.
                uploadReceiver.setUploadID(uploadId);
                if (!TextUtils.isEmpty(profilePicPath)) {
                    request.addFileToUpload(profilePicPath, "profilePhoto");
                }
                // Every form value is sent as text as shown: the date goes in display format, and
                // height and weight are not checked as numbers; the upload retries up to twice.
                request.addParameter("Id", RealmUtils.getInstance().getUserId())
                        .addParameter("Gender", spGender.getSelectedItem().toString())
                        .addParameter("Location", etLocationName.getText().toString()).addParameter("Height", etHeight.getText().toString()).addParameter("Weight", etWeight.getText().toString()).addParameter("DateOfBirth", dpvDob.getText().toString()).addParameter("FirstName", edFirstName.getText().toString()).addParameter("LastName", etLastName.getText().toString()).addParameter("PhoneNumber", etMobileNumber.getText().toString()).addParameter("Email", etEmail.getText().toString()).setNotificationConfig(new UploadNotificationConfig()).setMaxRetries(2).startUpload();
            } catch (Exception e) {
                // Only failures while building or starting the request land here; network or
                // server failures arrive later through onError.
                dismissProgress();
                Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        }
    }

    private boolean validate() {
        // Only the first empty field gets an error, so an empty first name hides a missing last
        // name until it is fixed; text of spaces only passes.
        if (edFirstName.getText().toString().equals("")) {
            edFirstName.setError(getString(R.string.txt_editprofile_please_enter_first_name));
            return false;
        } else if (etLastName.getText().toString().equals("")) {
            etLastName.setError(getString(R.string.txt_editprofile_please_enter_last_name));
            return false;
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // A cancelled or failed search leaves the location text unchanged.
                Place place = Autocomplete.getPlaceFromIntent(data);
                etLocationName.setText(place.getName());
            }
        } else {
            if (resultCode == RESULT_OK) {
                // The picker allows at most one selection, so only the first path is used for the
                // profile image.
                List<Uri> mSelected = Matisse.obtainResult(data);
                if (mSelected != null && mSelected.size() > 0) {
                    List<String> paths = new ArrayList<>();
                    for (Uri uri : mSelected) {
                        // PathUtils may return null for a URI; setImage then returns without
                        // changing the preview, but profilePicPath still takes that null.
                        paths.add(PathUtils.getPath(this, uri));
                    }
                    if (requestCode == INTENT_REQUEST_GET_PROFILE_IMAGES) {
                        profilePicPath = paths.get(0);
                        setImage(ivProfile, paths.get(0));
                    }
                }
            }
        }
    }

    /**
     * Decodes the file twice: first for its size only, then for the pixels at a reduced sample
     * size, so large photos need less memory.
     */
    private void setImage(RoundedImageView ivProfile, String s) {
        if (s == null) {
            return;
        }
        File imgFile = new File(s);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        // Sample size is the shorter side divided by 1000, at least 1: a 4000x3000 photo gives 3,
        // while an 800x600 photo gives 0, raised to 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 1000);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        // A file that cannot be decoded leaves the current preview in place.
        if (bitmap == null) {
            return;
        }
        // Always stretches to 1000x1000, so a photo that is not square is distorted in the
        // preview; the uploaded file itself is unchanged.
        ivProfile.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 1000, 1000, true));

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {

    }

    @Override
    public void onError(Exception exception) {
        // The progress shown in callWebServiceWithImage is cleared on each outcome path, here and
        // in onCompleted.
        dismissProgress();
        Utils.showToast(this, getString(R.string.txt_general_unxptderr_retry));
    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseMessage) {
        dismissProgress();
        UserProfileResponse userProfileResponse = null;
        try {
            // Malformed JSON leaves the response null, which falls through to the generic error
            // toast below.
            userProfileResponse = new Gson().fromJson(serverResponseMessage, UserProfileResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Success is judged by the result field in the body, not by serverResponseCode, so an HTTP
        // 200 carrying another result code counts as a failure.
        if (userProfileResponse != null && userProfileResponse.getResult() == 200) {
            // The stored profile is replaced by the server's returned copy, so the next edit
            // starts from the saved values.
            RealmUtils.getInstance().saveProrile(userProfileResponse.getData());
            Utils.showToast(getApplicationContext(), getString(R.string.txt_editprofile_profile_update_success));
            if (isFirstTime) {
                startActivity(new Intent(EditProfileActivity.this, FeedsActivity.class));
            }
            finish();
        } else {
            Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // Returning true shows the inflated menu, which holds the save action.
        return true;
    }

    /**
     * Attached to the gender spinner in initViews; both callbacks are empty, and the selected
     * gender is read directly from the spinner at upload time.
     */
    public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        }

        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_save:
                // Saving starts only from this menu item; the upload callbacks finish the screen
                // on success.
                submitAction();
                break;
        }
        // Every menu item counts as handled, so no item reaches the superclass's default handling.
        return true;
    }
}
