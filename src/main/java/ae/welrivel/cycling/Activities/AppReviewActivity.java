/*
 * Collects app feedback made of free text with a live length counter, an optional mood from a
 * radio group and gallery images, then sends it all in one multipart upload together with the
 * device's current locality. Tapping the add-photo row checks permissions and opens the Matisse
 * picker; picked images come back through onActivityResult into ImagePaths, the same list the
 * AddPhotoAdapter displays. The send menu item calls addUserPostWithImages, which validates, shows
 * the progress dialog and starts the upload. The receiver registered in onCreate then reports back
 * through onError or onCompleted, and both of these dismiss that dialog.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.AddPhotoAdapter;
import ae.welrivel.cycling.models.TrackFeedBackResponse;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

public class AppReviewActivity extends BaseActivity implements SingleUploadBroadcastReceiver.Delegate {
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private EditText tvSuggestions;
    private CustomTextView tvSugesstionLength;
    private RadioGroup radioRateIndicatorButton;
    private LinearLayout llAddPhoto;
    /**
     * Request codes that tell onActivityResult whether the picker result appends new images (13)
     * or replaces the one the user tapped (14).
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    private static final int INTENT_REQUEST_CHANGE_IMAGES = 14;
    /**
     * Registered in onCreate and unregistered in onDestroy; each upload sets itself as delegate
     * and passes its upload id before starting.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver =
            new SingleUploadBroadcastReceiver();

    private AddPhotoAdapter addPhotoAdapter;
    private RecyclerView rvAddPhoto;
    private ImageView ivAddPhoto;
    /**
     * Mood sent as UserMood: "0" sad, "1" calm, "2" happy, "-1" none chosen. validateSuggestions
     * reads it back.
     */
    private String happinessIndicator = "-1";

    String tag;
    /**
     * Index of the photo tapped in the list, stored before the replace picker opens so
     * onActivityResult knows which entry to overwrite.
     */
    int Position;
    /**
     * The same list instance is handed to AddPhotoAdapter, so changing it and calling
     * notifyDataSetChanged is enough to refresh the display.
     */
    ArrayList<String> ImagePaths;
    ProgressDialog progressDialog;

    /**
     * Uses this class's own progressDialog field rather than the base one and catches no
     * exceptions, so each dismissProgress here must follow a showProgress here.
     */
    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.txt_general_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Checked together when Add photo is tapped; the picker opens only when all three are granted.
     */
    String[] permissionsRequired = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int PERMISSIONS_REQUEST_CODE = 1;

    private AndroidPermissions mPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_app_review);
        ImagePaths = new ArrayList<>();
        Log.d("usertoken", "onCreate: ");
        mPermissions = new AndroidPermissions(this, permissionsRequired);
        // Registered before any upload can start, so no broadcast for this screen's upload arrives
        // before the receiver is listening.
        uploadReceiver.register(this);
        initView();
        enableBackButton();
        initClick();
        setRecycleView();

    }


    private void initView() {
        tvSuggestions = findViewById(R.id.tvSuggestions);
        tvSuggestions.addTextChangedListener(mTextEditorWatcher);
        tvSugesstionLength = findViewById(R.id.tvSugesstionLength);
        radioRateIndicatorButton = (RadioGroup) findViewById(R.id.radioGroup);
        rvAddPhoto = findViewById(R.id.rvAddPhotos);
        ivAddPhoto = findViewById(R.id.ivAddPhoto);
        llAddPhoto = findViewById(R.id.llAddPhoto);
    }

    private void initClick() {
        llAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If permissions are missing, the request is made and a toast is shown, but the
                // picker does not open afterwards. The user has to tap again once access is
                // granted.
                if (mPermissions.checkPermissions()) {
                    showPicker();
                } else {
                    mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
                    Toast.makeText(getApplicationContext(), (getString(R.string.txt_general_please_enable_permission)), Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    private void setRecycleView() {
        rvAddPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAddPhoto.setNestedScrollingEnabled(false);
        // A tap on an existing photo opens a single-image picker; its result replaces the entry at
        // Position instead of adding a new one.
        addPhotoAdapter = new AddPhotoAdapter(this, ImagePaths, tag, new TouchListeners() {
            @Override
            public void onClick(int position) {
                Position = position;
                Matisse.from(AppReviewActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(1)
                        .imageEngine(new GlideEngine())
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                        .forResult(INTENT_REQUEST_CHANGE_IMAGES);

            }
        });
        rvAddPhoto.setAdapter(addPhotoAdapter);
    }

    private void showPicker() {

        // Up to five images per pick. The cap applies to each pick, not to the whole list, so
        // repeated picks keep appending and the list can grow past five.
        Matisse.from(AppReviewActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(5)
                .imageEngine(new GlideEngine())
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(INTENT_REQUEST_GET_IMAGES);

    }


    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter turns red from 190 characters on. For example, 195 characters shows
            // "195/200" in red and 150 shows "150/200" in black. Nothing in this watcher enforces
            // the 200 limit.
            if (s.length() >= 190) {
                tvSugesstionLength.setTextColor(Color.RED);
            } else tvSugesstionLength.setTextColor(Color.BLACK);
            tvSugesstionLength.setText(String.valueOf(s.length()) + "/200");
        }

        public void afterTextChanged(Editable s) {
        }
    };

    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        toolbarTitle.setText(getString(R.string.txt_app_review));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back icon, the system back key and the home menu item all lead to
                // the same discard dialog, so leaving always needs a confirmation.
                showDiscardConfirmation();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_send:

                // Sends the current ImagePaths to the AppFeedback endpoint; the rest of the flow
                // continues in the upload receiver callbacks.
                addUserPostWithImages(ImagePaths, ApiManager.API_URL + "usermanagement/api/sm/AppFeedback");
                return true;
        }
        return false;
    }

    private void showDiscardConfirmation() {
        CustomDialogBox.showDialog(AppReviewActivity.this, (getString(R.string.txt_general_discard_changes)),
                getString(R.string.button_ok), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    public void positiveClick() {
                        finish();
                    }

                    public void negativeClick() {
                        return;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        showDiscardConfirmation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial is only logged. The user sees the earlier toast, and the picker stays closed
        // until permissions are granted.
        if (!mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            Log.d("", "onRequestPermissionsResult: ");
        }
    }


    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {

    }

    @Override
    public void onError(Exception exception) {
        // Clears the dialog shown in addUserPostWithImages so the screen is usable again for a
        // retry.
        dismissProgress();
        Utils.showToast(this, getString(R.string.txt_general_unxptderr_retry));
    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseBody) {
        dismissProgress();
        TrackFeedBackResponse response;
        try {
            // Any body that fails to parse is treated like a failed submission. Only a parsed
            // result of 200 shows the success toast and closes the screen; every other case leaves
            // the form open with no message.
            response = new Gson().fromJson(serverResponseBody, TrackFeedBackResponse.class);
        } catch (JsonSyntaxException e) {
            response = null;
        }
        if (response != null && response.getResult() == 200) {
            Toast.makeText(getApplicationContext(), getString(R.string.txt_feedback_submitted), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with register in onCreate, so the receiver stays attached for the whole life of
        // this screen.
        uploadReceiver.unregister(this);
    }

    /**
     * The locality is looked up before validation, so each tap on send runs the location lookup
     * even when validation then fails. A random UUID identifies this upload so the receiver only
     * reacts to its own broadcasts.
     */
    public void addUserPostWithImages(ArrayList<String> imagePaths, String uploadUrl) {
        String locality = getLocation();
        if(validateSuggestions()) {
            try {
                showProgress();
                final String uploadId = UUID.randomUUID().toString();
                MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(this, uploadId, uploadUrl);
                // set the broadcast receiver to get notified
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);

                // attach each selected image
                for (String imagePath : imagePaths) {
                    // Every image goes under the same part name "Images", so the server receives
                    // them as repeated parts of one field.
                    multipartUploadRequest.addFileToUpload(imagePath, "Images");
                }
                multipartUploadRequest
                        .addParameter("Feedback", tvSuggestions.getText().toString())
                        .addParameter("UserLocation", locality)
                        .addParameter("UserMood", happinessIndicator)
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2)
                        .startUpload();
            } catch (Exception exception) {
                dismissProgress();
                Toast.makeText(this, getResources().getString(R.string.txt_uoload_failed) + exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        else{
            // Reached only when the text is empty, no mood has been chosen and no image was added.
            Toast.makeText(this, getResources().getString(R.string.txt_please_upload_suggestion_or_experience), Toast.LENGTH_LONG).show();
        }

    }

    private String getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        String bestProvider = locationManager.getBestProvider(criteria, true);
        // Returns an empty locality when neither fine nor coarse location permission is held; the
        // feedback is still sent with that empty value.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        } else {
            // getBestProvider is asked for enabled providers only and can return null; that case
            // passes a null location, which resolves to an empty string.
            Location location = bestProvider == null ? null : locationManager.getLastKnownLocation(bestProvider);
            return getLocation(location);
        }
    }

    /**
     * Reverse-geocodes the location to at most one address and returns its locality. A null
     * location, no matching address or an IOException all give an empty string, and the outer
     * IOException also shows its message in a toast.
     */
    private String getLocation(Location location) {
        Geocoder gcd = new Geocoder(getApplicationContext(), Locale.getDefault());
        if (location != null) {
            List<Address> addresses = null;
            try {
                addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses == null || addresses.isEmpty())
                    return "";
                Address address = addresses.get(0);

                Log.d("LcationName", "getLocation: ");
                try {
                    List<Address> addresses1 = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses1 != null && addresses1.size() > 0) {
                        System.out.println(addresses1.get(0).getLocality());
                        return addresses1.get(0).getLocality();
                    }
                    return "";
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return "";
    }

    private boolean validateSuggestions() {
        boolean suggestion = true;
        // When no button is checked, happinessIndicator keeps its current value, which is "-1"
        // unless an earlier send set it.
        int selectedId = radioRateIndicatorButton.getCheckedRadioButtonId();
        if (selectedId != -1) {

            if (selectedId == R.id.radioButtonSad)
                happinessIndicator = "0";
            else if (selectedId == R.id.radioButtonCalm)
                happinessIndicator = "1";
            else if (selectedId == R.id.radioButtonHappy)
                happinessIndicator = "2";
            else happinessIndicator = "-1";
        }

        // Any one piece of input is enough to pass. For example, only the calm button checked
        // gives "1" and returns true even with empty text and no images.
        if (tvSuggestions.getText().toString().equals("") && happinessIndicator.equals("-1") && ImagePaths.size() == 0)
            suggestion = false;

        return suggestion;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker (any result other than RESULT_OK) leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris != null && uris.size() > 0) {
                for (Uri uri : uris) {
                    // Each returned Uri is turned into a file path by PathUtils and appended,
                    // because the upload attaches files by path.
                    if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                        ImagePaths.add(PathUtils.getPath(this, uri));
                    }
                }
                if (requestCode == INTENT_REQUEST_GET_IMAGES)
                    addPhotoAdapter.notifyDataSetChanged();
                if (requestCode == INTENT_REQUEST_CHANGE_IMAGES) {
                    // Only the first Uri is used, matching the single-selection replace picker.
                    // For example, with three photos and the second one tapped, Position is 1 and
                    // that entry is overwritten.
                    ImagePaths.set(Position, PathUtils.getPath(this, uris.get(0)));
                    addPhotoAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
