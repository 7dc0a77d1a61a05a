/*
 * Collects a track feedback text and up to five images per pick, then posts them to the server as
 * one multipart background upload. onCreate wires the toolbar, the photo list and a live character
 * counter, and registers the upload receiver that onDestroy unregisters. Picked images land in
 * onActivityResult, which either appends paths or replaces the one the user tapped. The send menu
 * item validates the text, resolves a locality name from the last known location, and starts the
 * upload. The receiver's onError or onCompleted callbacks then close the progress dialog and, on a
 * 200 result, close the screen.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

/**
 * Acts as the upload receiver's delegate, so the progress, error and completion callbacks below
 * run for the upload whose id was handed to the receiver.
 */
public class TrackDetailAddFeedBackActivity extends AppCompatActivity implements SingleUploadBroadcastReceiver.Delegate {


    private Toolbar toolbar;
    ImageView ivAddPhoto;
    private CustomTextView toolbarTitle;
    /**
     * The two request codes let onActivityResult tell an add pick from a replace pick.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    private static final int INTENT_REQUEST_CHANGE_IMAGES = 14;
    RecyclerView rvAddPhoto;
    String tag;
    /**
     * Local file paths of the chosen images, in display order; the same list object is given to
     * the adapter and sent on upload.
     */
    ArrayList<String> ImagePaths;
    AddPhotoAdapter addPhotoAdapter;
    /**
     * Index of the image being replaced; set by the adapter's click callback just before the
     * single-image picker opens, and read when that picker returns.
     */
    int Position;
    /**
     * Holds only the latest dialog, so dismissProgress closes the one opened most recently.
     */
    ProgressDialog progressDialog;
    TextView tvFeedBack;
    private CustomTextView tvFeedLength;

    private String placeName;

    /**
     * Builds a new non-cancelable dialog on each call, so the user cannot dismiss it until an
     * upload callback or the catch block in addUserPostWithImages does.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.txt_general_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    public void dismissProgress() {
        progressDialog.dismiss();
    }

    private static final int PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Camera, storage and both location permissions are checked together before the picker opens.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private AndroidPermissions mPermissions;
    private String TrackId;
    /**
     * One receiver serves the whole activity; its delegate and upload id are replaced on each
     * send.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_detail_add_feed_back);
        // Registered here and unregistered in onDestroy, so upload results arrive only while this
        // activity exists.
        uploadReceiver.register(this);
        TrackId = getIntent().getStringExtra("TRACK_ID");
        mPermissions = new AndroidPermissions(this, permissionsRequired);
        // Must exist before setRecycleView, because the adapter is built over this list.
        ImagePaths = new ArrayList<>();
        enableBackButton();
        rvAddPhoto = findViewById(R.id.rvAddPhotos);
        ivAddPhoto = findViewById(R.id.ivAddPhoto);

        tvFeedBack = findViewById(R.id.tvFeedBack);
        tvFeedLength = findViewById(R.id.tvFeedLength);

        // The watcher is a field initializer, so it is already built when onCreate attaches it.
        tvFeedBack.addTextChangedListener(mTextEditorWatcher);
        initListeners();
        setRecycleView();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_send, menu);
        return true;
    }

    /**
     * The home item routes to the same discard prompt as the toolbar back icon and the system back
     * key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_send:
                // Sends the current image list; with no images picked the request carries only the
                // text fields.
                addUserPostWithImages(ImagePaths, ApiManager.API_URL + "TracksAPI/api/Feedback/TrackFeedback");
                return true;
            default:
                return false;
        }
    }

    private void initListeners() {
        ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When permissions are missing, this tap only requests them and shows a toast; the
                // picker opens on a later tap once checkPermissions passes.
                if (mPermissions.checkPermissions()) {
                    showPicker();
                } else {
                    mPermissions.requestPermissions(1);
                    Toast.makeText(getApplicationContext(), getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Each pick allows up to five images, and earlier picks stay in the list, so two picks of five
     * give ten paths.
     */
    private void showPicker() {
        Matisse.from(TrackDetailAddFeedBackActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(5)
                .imageEngine(new GlideEngine())
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(INTENT_REQUEST_GET_IMAGES);
    }

    private void setRecycleView() {
        rvAddPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAddPhoto.setNestedScrollingEnabled(false);
        // Tapping an image opens a one-image picker under the replace request code, so the result
        // overwrites that slot instead of growing the list.
        addPhotoAdapter = new AddPhotoAdapter(this, ImagePaths, tag, new TouchListeners() {
            @Override
            public void onClick(int postion) {
                Position = postion;
                Matisse.from(TrackDetailAddFeedBackActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(1)
                        .imageEngine(new GlideEngine())
                        .capture(false)
                        .captureStrategy(
                                new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                        .forResult(INTENT_REQUEST_CHANGE_IMAGES);
            }
        });
        rvAddPhoto.setAdapter(addPhotoAdapter);
    }


    /**
     * The custom back icon asks for confirmation rather than closing straight away.
     */
    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView back = findViewById(R.id.ivBack);
        toolbarTitle.setText(getString(R.string.txt_feeds_add_feed_back));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDiscardConfirmation();
            }
        });
    }


    /*
     *
     * Show discard confirmation
     * */
    private void showDiscardConfirmation() {
        // OK finishes the activity and drops the typed text and images; cancel leaves everything
        // as it was.
        CustomDialogBox.showDialog(this, getString(R.string.txt_general_discard_changes),
                getString(R.string.button_ok), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        finish();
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

    /**
     * Cancelled pickers return a result other than RESULT_OK and change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "onActivityResult: reqcode:" + requestCode + "  resltcode:" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            final List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected != null && mSelected.size() > 0) {

                // Example for an add pick: the list holds 3 paths and the user picks 2, so each is
                // converted to a file path and appended, giving 5.
                for (Uri path : mSelected) {
                    Log.d("ddddddd", path.getPath());
                    if (requestCode == INTENT_REQUEST_GET_IMAGES)
                        ImagePaths.add(PathUtils.getPath(this, path));
                }
                if (requestCode == INTENT_REQUEST_GET_IMAGES)
                    addPhotoAdapter.notifyDataSetChanged();
                // Example for a replace pick: the user taps item 1 of 3, picks one image, and slot
                // 1 is overwritten, so the size stays 3.
                if (requestCode == INTENT_REQUEST_CHANGE_IMAGES) {
                    ImagePaths.set(Position, PathUtils.getPath(this, mSelected.get(0)));
                    addPhotoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The progress dialog opened here is closed by onError, onCompleted, or the catch block if
     * building or starting the request throws.
     */
    public void addUserPostWithImages(List<String> ImagePaths, final String uploadURL) {
        // The location is looked up before validation, so it runs even when the text is empty and
        // nothing is sent.
        final String Location = getLocation();
        // An empty feedback stops the send and puts an error on the text field instead.
        if (validateDescription()) {
            try {
                showProgress();
                //Creating a multi part request
                String uploadId = UUID.randomUUID().toString();
                // A random UUID per send keeps each upload's callbacks apart from earlier ones.
                MultipartUploadRequest request = new MultipartUploadRequest(this, uploadId, uploadURL);
                // The delegate and upload id are set on the receiver before startUpload, so it is
                // ready when this upload starts reporting. It is registered from onCreate to
                // onDestroy.
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);
                // Every image is added under the same field name, "Images", so the server receives
                // them as one repeated field.
                for (String p : ImagePaths) {
                    request.addFileToUpload(p, "Images");

                }


                // The request is retried up to two times before onError is reported.
                request.addParameter("TrackId", TrackId)
                        .addParameter("Feedback", tvFeedBack.getText().toString())

                        .addParameter("UserLocation", Location)  //Adding text parameter to the request
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2).startUpload(); //Starting the upload

            } catch (Exception exc) {
                // Only exceptions thrown while building or starting the request reach here;
                // failures during the upload come through onError.
                dismissProgress();
                Toast.makeText(this, "File upload failed: " + exc.getMessage(), Toast.LENGTH_LONG).show();

            }
        }


    }

    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: 195 characters shows "195/200" in red, and 150 characters shows "150/200"
            // in black; the threshold is 190.
            if (s.length() >= 190)
                tvFeedLength.setTextColor(Color.RED);
            else
                tvFeedLength.setTextColor(Color.BLACK);
            tvFeedLength.setText(String.valueOf(s.length()) + "/200");
        }

        public void afterTextChanged(Editable s) {


        }
    };

    /**
     * Only an exactly empty string fails, so text made of spaces alone passes.
     */
    private boolean validateDescription() {

        if (tvFeedBack.getText().toString().equals("")) {

            tvFeedBack.setError(getResources().getString(R.string.txt_cannot_empty));
            return false;
        }
        return true;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {

    }

    /**
     * Closes the dialog and shows a generic retry message, leaving the text and images in place
     * for another send.
     */
    @Override
    public void onError(Exception exception) {
        dismissProgress();
        Utils.showToast(this, getString(R.string.txt_general_unxptderr_retry));

    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseMessage) {
        dismissProgress();
        Gson gS = new Gson();
        TrackFeedBackResponse trackFeedBackResponse;
        // A body that is not valid JSON is treated like a failed result rather than thrown.
        try {
            trackFeedBackResponse = gS.fromJson(serverResponseMessage, TrackFeedBackResponse.class);
        } catch (JsonSyntaxException e) {
            trackFeedBackResponse = null;
        }
        // Only a parsed result code of 200 counts as success; any other outcome closes the dialog
        // but keeps the screen open without a message.
        if (trackFeedBackResponse != null && trackFeedBackResponse.getResult() == 200) {
            Toast.makeText(getApplicationContext(), getString(R.string.txt_feedback_submitted), Toast.LENGTH_LONG).show();
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadReceiver.unregister(this);
    }

    /**
     * Returns the locality of the last known position, or an empty string when neither location
     * permission is granted or no enabled provider exists.
     */
    private String getLocation() {
        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        // Creating a criteria object to retrieve provider
        Criteria criteria = new Criteria();
        locationManager.getBestProvider(criteria, true);

        // Either fine or coarse permission is enough to continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        // Getting Current Location from the best provider
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) {
            return "";
        }
        // getLastKnownLocation can return null, which the overload below turns into an empty
        // string.
        Location location = locationManager.getLastKnownLocation(provider);
        placeName = getLocation(location);
        return placeName;
    }

    /**
     * Reverse-geocodes one coordinate into a locality name, returning an empty string when the
     * location is null, no address is found, or the lookup throws.
     */
    private String getLocation(Location location) {
        String placeName = "";
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        List<Address> addressList;
        if (location != null)
            try {
                addressList = geocoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
                // An empty lookup result returns here before the second lookup is made.
                if (addressList == null || addressList.isEmpty()) {
                    return placeName;
                }
                Address mAddress = addressList.get(0);

                Log.d("LcationName", "getLocation: ");

                try {
                    List<Address> listAddresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (listAddresses.size() > 0) {
                        System.out.println(listAddresses.get(0).getLocality());
                        // Only the locality of the first address is sent as UserLocation.
                        placeName = listAddresses.get(0).getLocality();
                    }
                    return placeName;
                } catch (IOException ex) {
                    ex.printStackTrace();
                }


            } catch (IOException e) {

                // A geocoder IO failure is shown as a short toast and the send continues with an
                // empty location.
                e.printStackTrace();
                Toast.makeText(TrackDetailAddFeedBackActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        return placeName;
    }
}
