/*
 * Shows a form that creates a club, or edits or deletes the club passed in as an extra. onCreate
 * loads the layout, binds views and listeners, switches into edit mode when a club is present and
 * fills the fields, then sets up the banner strip with a random preset cover. The logo and banner
 * taps share one gallery-or-camera bottom sheet, and the isBanner flag tells onActivityResult
 * whether the picked image becomes profilePath or bannerPath. The place picker supplies
 * selectedLatLng. Submitting validates the form and starts a multipart upload, and the registered
 * upload receiver reports back through onCompleted or onError, which close the progress dialog and
 * show the outcome.
 */
package ae.welrivel.cycling;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.BottomSheetSelectionListener;
import ae.welrivel.cycling.Interface.CreateClubBannerClickListener;
import ae.welrivel.cycling.adapters.CreateClubBannerAdapter;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.events.GlobalBus;
import ae.welrivel.cycling.fragments.Dialog.FeedBottomSheetDialogueFragment;
import ae.welrivel.cycling.models.BottomSheetData;
import ae.welrivel.cycling.models.Garmin.ConsumerDataResponse;
import ae.welrivel.cycling.models.Response.BaseResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.PermissionUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the upload receiver's delegate, so the upload started in callWebService reports back
 * through the onProgress, onError and onCompleted overrides below.
 */
public class CreateClubActivity extends BaseActivity implements SingleUploadBroadcastReceiver.Delegate {

    /**
     * The place picker's result is matched against this code in onActivityResult. The camera uses
     * CAMERA_INTENT and the gallery picker uses TYPE_BANNER.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 998;
    /**
     * This key is shared by the static getIntent and by onCreate, which reads the club back from
     * the launching intent.
     */
    private static final String EXTRA_CLUB = "EXTRA_CLUB";
    private static final int TYPE_PROFILE = 667;
    private static final int TYPE_BANNER = 675;
    protected CustomTextView tvClubLogo;
    protected EditText etClubName;
    protected EditText edtPlace;
    protected EditText etDescription;
    protected CheckBox cbPublic;
    protected Button btCreate;
    protected ImageView ivBack;
    protected ImageView ivProfile;
    private Button btDelete;
    /**
     * Stays null in create mode, and every use of getClubId relies on edit mode having set it.
     */
    private Club club;
    private boolean isInEditMode;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private ProgressDialog progressDialog;
    /**
     * Set either by the place picker or by updateFields from the club's geo location. validate
     * refuses to submit while it is null, so callWebService reads its latitude and longitude
     * directly.
     */
    private LatLng selectedLatLng;
    private String profilePath;
    /**
     * Holds either a preset cover name such as "Cover2.jpg" or an absolute local file path.
     * callWebService tells the two apart by length.
     */
    private String bannerPath = "";
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();
    private ImageView ivBanner;
    private RecyclerView rvBanner;
    CreateClubBannerAdapter adapter;
    /**
     * Records whether the latest image request came from the banner strip (true) or from the logo
     * or profile view (false), because both use the same bottom sheet and result handler.
     */
    private boolean isBanner = false;

    /**
     * Both permissions are checked before the bottom sheet opens, under request code 99.
     */
    final String PERMISSIONS[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final int CAMERA_INTENT = 100;

    /**
     * Pass a null club to open the form in create mode. This static two-argument overload is
     * separate from the instance getIntent() that onCreate calls.
     */
    public static Intent getIntent(Context context, Club club) {
        Intent intent = new Intent(context, CreateClubActivity.class);
        intent.putExtra(EXTRA_CLUB, club);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The layout must be set before initView, because every findViewById call there depends on
        // it.
        super.setContentView(R.layout.activity_create_club);

        // Registered before any upload can start, so the receiver is ready for callWebService.
        uploadReceiver.register(this);

        club = getIntent().getParcelableExtra(EXTRA_CLUB);

        initView();
        initListeners();

        if (club != null) {
            this.isInEditMode = true;
            updateFields();
        } else {
            this.isInEditMode = false;
        }

        // Runs after isInEditMode is set, because the toolbar title it sets depends on the mode.
        enableBackButton();


        // Runs after updateFields, so bannerPath starts as a random preset name in both create and
        // edit mode.
        setBannerList();

    }

    /**
     * Picks the starting preset cover, then wires the horizontal strip so that a tap either
     * switches presets or starts a custom banner pick.
     */
    private void setBannerList() {
        int[] imageDrawables = {R.drawable.club_banner_1, R.drawable.club_banner_2, R.drawable.club_banner_3
                , R.drawable.club_banner_4};
        Random rand = new Random();
        // nextInt(3) returns 0, 1 or 2, so the first pick is always one of the first three
        // drawables. bannerPath takes its server-side name, as onBannerSelected does for a tap.
        int randIndex = rand.nextInt(3);
        bannerPath = "Cover" + (randIndex + 1) + ".jpg";
        rvBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBanner.setAdapter(new CreateClubBannerAdapter(new CreateClubBannerClickListener() {
            @Override
            public void onBannerSelected(int position) {

                // Positions 0 to 3 map both to a server-side name and to the matching drawable.
                // For example, position 2 gives "Cover3.jpg" and club_banner_3.
                switch (position) {
                    case 0:
                        bannerPath = "Cover1.jpg";
                        ivBanner.setImageResource(imageDrawables[position]);
                        break;
                    case 1:
                        bannerPath = "Cover2.jpg";
                        ivBanner.setImageResource(imageDrawables[position]);
                        break;
                    case 2:
                        bannerPath = "Cover3.jpg";
                        ivBanner.setImageResource(imageDrawables[position]);
                        break;
                    case 3:
                        bannerPath = "Cover4.jpg";
                        ivBanner.setImageResource(imageDrawables[position]);
                        break;
                    case 4:

                        // isBanner is set before the permission check so that, if permission is
                        // granted later through onRequestPermissionsResult, the picked image still
                        // goes to the banner.
                        isBanner = true;
                        if (!PermissionUtils.hasPermissions(CreateClubActivity.this, true, 99, PERMISSIONS))
                            return;
                        buildBottomSheetAndShow();

                        break;
                }

            }
        }, randIndex, imageDrawables));
        // Shows the same randomly chosen cover that bannerPath already names, so the preview and
        // the uploaded value agree before any tap.
        ivBanner.setImageResource(imageDrawables[randIndex]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 99 is shared by the logo, profile and banner taps. The isBanner value left by
        // whichever tap asked decides where the image goes once the sheet is used.
        if (requestCode == 99) {
            if (PermissionUtils.hasPermissions(CreateClubActivity.this, false, 99, PERMISSIONS)) {
                buildBottomSheetAndShow();
            } else
                Toast.makeText(CreateClubActivity.this, "" + getResources().getString(R.string.txt_general_please_enable_permission), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The fragment receives its items and listener through static fields, which must be assigned
     * before show.
     */
    private void buildBottomSheetAndShow() {
        FeedBottomSheetDialogueFragment dialog = new FeedBottomSheetDialogueFragment();
        ArrayList<BottomSheetData> datas = new ArrayList<>();

        BottomSheetData data1 = new BottomSheetData();
        data1.setImageResource(R.drawable.ic_gallery);
        data1.setMenuName("Gallery");
        data1.setTag("gallery");
        datas.add(data1);
        BottomSheetData data4 = new BottomSheetData();
        data4.setImageResource(R.drawable.ic_profile_camera);
        data4.setMenuName("Camera");
        data4.setTag("camera");
        datas.add(data4);

        FeedBottomSheetDialogueFragment.datas = datas;
        FeedBottomSheetDialogueFragment.listener = new BottomSheetSelectionListener() {
            @Override
            public void onItemSelected(BottomSheetData data) {
                // The gallery always opens with TYPE_BANNER, even for the profile image. The
                // result is routed by isBanner, not by request code.
                if (data.getTag().equalsIgnoreCase("gallery")) {
                    openImagePicker(TYPE_BANNER);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, CAMERA_INTENT);
                }
                dialog.dismiss();
            }
        };
        dialog.show(getSupportFragmentManager(), "Cycling");
    }

    private void initListeners() {
        tvClubLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any banner flag left over from the strip, so the chosen image becomes the
                // club's profile photo.
                isBanner = false;
                if (!PermissionUtils.hasPermissions(CreateClubActivity.this, true, 99, PERMISSIONS))
                    return;
                buildBottomSheetAndShow();

            }
        });

        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBanner = false;
                if (!PermissionUtils.hasPermissions(CreateClubActivity.this, true, 99, PERMISSIONS))
                    return;
                buildBottomSheetAndShow();
            }
        });

        edtPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Set the fields to specify which types of place data to
                    // return after the user has made a selection.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS
                            , Place.Field.LAT_LNG);

                    // Start the autocomplete intent.
                    Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                            .build(CreateClubActivity.this);
                    startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
                } catch (Exception e) {


                }

            }
        });

        btCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrUpdateClub();
            }
        });

        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirmation();
            }
        });
    }

    // show delete confirmation dialog
    private void showDeleteConfirmation() {
        CustomDialogBox.showDialog(this, getString(R.string.txt_clubs_sure_you_want_to_delete), getString(R.string.txt_general_delete)
                , getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        // Deletion happens only after the user confirms. Cancelling does nothing.
                        deleteClub();
                    }

                    @Override
                    public void negativeClick() {

                    }
                });

    }

    private void deleteClub() {
        // Uses club.getClubId(), so this relies on edit mode, where updateFields shows btDelete to
        // the owner.
        ApiManager.getApi().getService().deleteClub(club.getClubId()).enqueue(new Callback<ConsumerDataResponse>() {
            @Override
            public void onResponse(Call<ConsumerDataResponse> call, Response<ConsumerDataResponse> response) {
                if (!response.isSuccessful()) {
                    Utils.showToast(CreateClubActivity.this, getString(R.string.txt_general_unxptderr_retry));
                    return;
                }
                Utils.showToast(CreateClubActivity.this, getString(R.string.txt_clubs_removed_successfully));
                // Notifies other screens that the club list changed and asks them to pop a
                // fragment, then closes this form.
                GlobalBus.getBus().post(new Events.MyClubsChangedEvent());
                GlobalBus.getBus().post(new Events.PopFragment());
                CreateClubActivity.this.finish();
            }

            @Override
            public void onFailure(Call<ConsumerDataResponse> call, Throwable t) {
                Utils.showToast(CreateClubActivity.this, getString(R.string.txt_general_unxptderr_retry));
            }
        });
    }

    private void createOrUpdateClub() {

        // No upload starts unless both checks pass. validate shows its own toast when it fails.
        if (validate()) {

            // check internet connection
            if (Utils.isConnectedToInternet(getApplicationContext())) {
                callWebService();
            }

        }
    }

    /**
     * Builds one multipart POST, to the update or the create endpoint depending on the mode, and
     * hands its progress and result to uploadReceiver.
     */
    private void callWebService() {

        try {

            // The random id ties the receiver to this one upload, so it only acts on broadcasts
            // for this request.
            final String uploadID = UUID.randomUUID().toString();
            MultipartUploadRequest request;
            if (isInEditMode) {
                request = new MultipartUploadRequest(this,
                        uploadID, ApiManager.API_URL + "ClubChallenges/api/clubs/updateclub");
            } else {
                request = new MultipartUploadRequest(this,
                        uploadID, ApiManager.API_URL + "ClubChallenges/api/clubs/createclub");
            }

            uploadReceiver.setDelegate(this);
            uploadReceiver.setUploadID(uploadID);


            // The profile photo is attached only when a path was picked. For the banner that
            // follows, preset names such as "Cover1.jpg" are exactly 10 characters, so only longer
            // strings are uploaded as files.
            if (!TextUtils.isEmpty(profilePath)) {

                // Sent under the part name "clubprofilephoto". profilePath is set only from the
                // camera or gallery result with isBanner false.
                request.addFileToUpload(profilePath, "clubprofilephoto");

            }

            // a local file path is uploaded, a short preset cover name is sent as a parameter
            if (bannerPath.length() > 10)
                request.addFileToUpload(bannerPath, "clubprofilecover");
            else
                request.addParameter("clubprofilecover", bannerPath);
            request.addParameter("Name", etClubName.getText().toString());
            if (!isInEditMode) {
                // Create requests carry the owner's user id, while update requests identify the
                // existing club by its ClubId.
                request.addParameter("OwnerId", RealmUtils.getInstance().getUserId());
            } else {
                request.addParameter("ClubId", club.getClubId());
            }

            // The dialog is created before startUpload, so it already exists when onCompleted or
            // onError dismisses it.
            showProgress();
            request.addParameter("Description", etDescription.getText().toString())
                    .addParameter("Location", edtPlace.getText().toString())
                    .addParameter("Privacy", cbPublic.isChecked() ? "1" : "0")
                    .addParameter("Latitude", "" + selectedLatLng.latitude)
                    .addParameter("Longitude", "" + selectedLatLng.longitude)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .setMaxRetries(2)
                    .startUpload();

        } catch (Exception exc) {

            Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));

        }

    }


    /**
     * Creates a new non-cancelable dialog on each call, which blocks the form until an upload
     * callback closes it.
     */
    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(CreateClubActivity.this);
        progressDialog.setMessage(getString(R.string.txt_general_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The name is checked first, then the location. Only the first failure shows a toast.
     */
    private boolean validate() {

        if (TextUtils.isEmpty(etClubName.getText())) {
            Utils.showToast(this, getString(R.string.txt_clubs_please_enter_club_name));
            return false;
        }

        if (selectedLatLng == null) {
            Utils.showToast(this, getString(R.string.txt_clubs_please_choose_location));
            return false;
        }

        return true;
    }

    private void openImagePicker(int reqCode) {

        // maxSelectable(1) limits the result to at most one image, which is why onActivityResult
        // reads only index 0.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .imageEngine(new GlideEngine())
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(reqCode);

    }

    private void updateFields() {

        // Loads the club's current profile image. No local profilePath is set, so the photo is
        // re-uploaded only if the user picks a new one.
        ivProfile.setVisibility(View.VISIBLE);
        Picasso.with(this)
                .load(club.getProfileUrl())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.placeholder_profile)
                .into(ivProfile);
        etClubName.setText(club.getName());
        etDescription.setText(club.getDescription());
        // A privacy value of 0 leaves the box unchecked, and any other value checks it.
        cbPublic.setChecked(club.getPrivacy() == 0 ? false : true);
        edtPlace.setText(club.getLocation());
        btCreate.setText(getString(R.string.txt_activity_update));
        // Guests get "0", so the delete button appears only when the logged-in profile id equals
        // the club's owner id.
        String userId = GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getProfileId() : "0";

        if (userId.equals(club.getOwnerId())) {
            btDelete.setVisibility(View.VISIBLE);
        }

        if (club.getGeoLocation() != null) {
            selectedLatLng = new LatLng(club.getGeoLocation().getLatitude(), club.getGeoLocation().getLongitude());
        } else {
            // Clearing the place text while selectedLatLng stays null makes validate require a new
            // place before the club can be updated.
            edtPlace.setText("");
        }

    }

    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView back = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title depends on the mode: "edit club" when a club was passed, "create club"
        // otherwise.
        toolbarTitle.setText(getString(isInEditMode ? R.string.txt_clubs_edit_club : R.string.txt_clubs_create_club));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDiscardConfirmation();
            }
        });
    }

    private void showDiscardConfirmation() {
        CustomDialogBox.showDialog(this, getString(R.string.txt_general_discard_changes), getString(R.string.txt_general_ok)
                , getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        // Calls the superclass method, because this class's own onBackPressed
                        // override would just show the dialog again.
                        CreateClubActivity.super.onBackPressed();
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Every back press asks for confirmation before the form is left.
        showDiscardConfirmation();
    }

    private void initView() {
        rvBanner = findViewById(R.id.rvBanner);
        tvClubLogo = findViewById(R.id.tvClubLogo);
        etClubName = findViewById(R.id.etClubName);
        edtPlace = findViewById(R.id.tvPlace);
        etDescription = findViewById(R.id.etDescription);
        cbPublic = findViewById(R.id.cbPublic);
        btCreate = findViewById(R.id.btCreate);
        ivBack = findViewById(R.id.ivBack);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbar = findViewById(R.id.toolbar);
        ivProfile = findViewById(R.id.ivProfile);
        btDelete = findViewById(R.id.btDelete);
        ivBanner = findViewById(R.id.ivBanner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled place pick keeps the previous text and coordinates.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                edtPlace.setText(place.getName());
                selectedLatLng = place.getLatLng();
            }
        } else {
            if (resultCode == RESULT_OK) {
                // 100 is CAMERA_INTENT. The camera returns only a small bitmap in the "data"
                // extra, which is saved to the media store to get a file path for the upload.
                if (requestCode == 100) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(getApplicationContext(), photo);
                    // CALL THIS METHOD TO GET THE ACTUAL PATH
                    File finalFile = new File(getRealPathFromURI(tempUri));
                    Toast.makeText(this, "" + finalFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();

                    if (isBanner) {
                        ivBanner.setImageBitmap(photo);
                        bannerPath = finalFile.getAbsolutePath();
                    } else {
                        profilePath = finalFile.getAbsolutePath();
                        ivProfile.setImageBitmap(photo);
                        ivProfile.setVisibility(View.VISIBLE);
                    }


                    // Returns so that the camera result is not also read as a gallery result
                    // below.
                    return;
                }
                // Any other request code with RESULT_OK, such as TYPE_BANNER from openImagePicker,
                // is treated as a gallery result.
                List<Uri> list = Matisse.obtainResult(data);

                if (list != null && list.size() > 0) {
                    List<String> mSelectedPath = new ArrayList<>();
                    for (Uri uri : list)
                        mSelectedPath.add(PathUtils.getPath(this, uri));

                    if (isBanner) {
                        ivBanner.setImageURI(list.get(0));
                        bannerPath = mSelectedPath.get(0);
                    } else {
                        profilePath = mSelectedPath.get(0);
                        ivProfile.setImageURI(list.get(0));
                        ivProfile.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap into the media store through insertImage, under the title "Title", and
     * returns the content URI for the new entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row for the URI. It returns "" when there is no content
     * resolver or the query returns no cursor.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = "";
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                res = cursor.getString(idx);
                cursor.close();
            }
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        // The receiver is registered between onCreate and onDestroy, so upload broadcasts that
        // arrive while the activity is paused are still delivered here.
        uploadReceiver.unregister(this);
        super.onDestroy();
    }

    /**
     * Upload progress is not displayed. The dialog from showProgress stays up until onCompleted or
     * onError.
     */
    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {

    }

    /**
     * Closes the dialog and shows a mode-specific failure message. The form stays open so the user
     * can try again.
     */
    @Override
    public void onError(Exception exception) {
        progressDialog.dismiss();
        if (isInEditMode) {
            Utils.showToast(this, getString(R.string.txt_clubs_error_updating_club));
        } else {
            Utils.showToast(this, getString(R.string.txt_clubs_error_creating_club));
        }
    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseBody) {
        // The dialog is closed before the body is checked, so every outcome leaves the form usable
        // again.
        progressDialog.dismiss();

        // An empty body only closes the dialog. The activity neither toasts nor finishes.
        if (!TextUtils.isEmpty(serverResponseBody)) {
            BaseResponse baseResponse;
            try {
                baseResponse = new Gson().fromJson(serverResponseBody, BaseResponse.class);
            } catch (JsonParseException e) {
                Utils.showToast(this, getString(isInEditMode ? R.string.txt_clubs_error_updating_club : R.string.txt_clubs_error_creating_club));
                return;
            }
            // Only an exact, case-sensitive "Success" message counts as success. Any other message
            // is shown after "Error: ".
            if ("Success".equals(baseResponse.getMessage())) {
                Utils.showToast(this, getString(isInEditMode ? R.string.txt_clubs_updated_successfully : R.string.txt_clubs_created_successfully));
                if (isInEditMode) {
                    // Only edits announce the specific club id. Both creates and edits refresh the
                    // user's club list.
                    GlobalBus.getBus().post(new Events.ClubUpdatedEvent(club.getClubId()));
                }
                GlobalBus.getBus().post(new Events.MyClubsChangedEvent());
                finish();
            } else {
                Utils.showToast(this, "Error: " + baseResponse.getMessage());
            }
        }
    }
}
