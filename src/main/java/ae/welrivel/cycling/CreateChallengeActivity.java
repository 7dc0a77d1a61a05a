/*
 * Screen that collects a challenge's name, description, distance, start and end dates and an
 * optional logo image, then sends them to the server as a multipart upload. When it is launched
 * with a Challenge extra, it fills the fields from that challenge and posts to the update
 * endpoint. Otherwise it posts to the create endpoint. Both date fields share one picker callback,
 * onDateSet, which reads currentType (set by showDatePicker) to decide which date to store. The
 * upload result returns through the SingleUploadBroadcastReceiver delegate callbacks, which
 * dismiss the progress dialog shown before the upload started.
 */
package ae.welrivel.cycling;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.models.Challenge;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

public class CreateChallengeActivity extends BaseActivity implements SingleUploadBroadcastReceiver.Delegate, DatePickerDialog.OnDateSetListener {
    /**
     * Request code that onActivityResult checks to recognise the image picker's result.
     */
    private static final int IMAGE_RESULT = 764;
    private static final String EXTRA_CHALLENGE = "EXTRA_CHALLENGE";
    private static final String EXTRA_CLUB_ID = "EXTRA_CLUB_ID";
    /**
     * Tags held in currentType so that the shared onDateSet callback knows whether the start or
     * the end date was picked.
     */
    private static final int TYPE_END_DATE = 467;
    private static final int TYPE_START_DATE = 967;
    protected Toolbar toolbar;
    protected CustomTextView toolbarTitle;
    protected ImageView ivBack;
    protected CustomTextView tvChallengeLogo;
    protected RoundedImageView ivChallengeLogo;
    protected EditText etChallengeName;
    protected EditText etDescription;
    protected EditText etDistance;
    protected EditText tvStartDate;
    protected EditText tvEndDate;
    protected Button btCreate;
    protected LinearLayout activityCreateClub;
    private String logoPath;
    /**
     * The Date objects feed the pickers' calendars and minimum dates, while the strings hold the
     * API-formatted values that are sent to the server and checked by validate.
     */
    private Date dStartDate, dEndDate;
    private String startDate, endDate;
    private boolean isInEditMode;
    private Challenge challenge;
    private String clubId;
    private int currentType;
    private ProgressDialog progressDialog;
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();

    /**
     * Builds the launch intent for this screen. Passing a null challenge opens it in create mode,
     * and a non-null challenge opens it in edit mode.
     */
    public static Intent getIntent(Context context, Challenge challenge, String clubId) {
        Intent intent = new Intent(context, CreateChallengeActivity.class);
        intent.putExtra(EXTRA_CHALLENGE, challenge);
        intent.putExtra(EXTRA_CLUB_ID, clubId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_create_challenge);
        // Views must be bound before listeners are attached and before updateFields writes into
        // them.
        initView();
        initListeners();
        challenge = getIntent().getParcelableExtra(EXTRA_CHALLENGE);
        clubId = getIntent().getStringExtra(EXTRA_CLUB_ID);
        if (challenge != null) {
            isInEditMode = true;
            updateFields();
        } else {
            isInEditMode = false;
        }
        // Runs after isInEditMode is set, because the toolbar title depends on it.
        enableBackButton();
        // Registered here and unregistered in onDestroy, so upload callbacks reach this activity
        // only while it exists.
        uploadReceiver.register(this);
    }

    private void enableBackButton() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(isInEditMode ? R.string.txt_challenge_edit_challenge : R.string.txt_challenge_create_new_challenge));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initListeners() {
        tvChallengeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImage();
            }
        });
        ivChallengeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImage();
            }
        });
        btCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrUpdateChallenge();
            }
        });
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(TYPE_START_DATE);
            }
        });
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker reads dStartDate, so it opens only after a start date has been
                // chosen through onDateSet.
                if (startDate != null) {
                    showDatePicker(TYPE_END_DATE);
                } else {
                    Utils.showToast(CreateChallengeActivity.this, getString(R.string.txt_challenge_please_selecet_start_date));
                }
            }
        });
    }

    /**
     * Stores the type before showing the dialog, because onDateSet has no other way to tell which
     * field the chosen date belongs to.
     */
    private void showDatePicker(int Type) {
        currentType = Type;
        if (Type == TYPE_START_DATE) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, CreateChallengeActivity.this, year, month, day);
            // The minimum is set one second before the current time, so today stays selectable
            // while earlier days are blocked.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dStartDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Opens on the day after the start date. For example, a start on day 5 opens the
            // picker at day 6, but the minimum still allows the start day itself.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, CreateChallengeActivity.this, year, month, day + 1);

            datePickerDialog.getDatePicker().setMinDate(dStartDate.getTime() - 1000);
            datePickerDialog.show();
        }
    }

    private void createOrUpdateChallenge() {
        if (validate()) {
            // callWebService runs only when a connection exists. Otherwise this method does
            // nothing more.
            if (Utils.isConnectedToInternet(getApplicationContext())) {
                callWebService();
            }
        }
    }

    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.txt_general_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void callWebService() {
        showProgress();
        try {
            // A random upload ID links this request to uploadReceiver, so that only this upload's
            // events reach the delegate methods below.
            String uploadId = UUID.randomUUID().toString();
            MultipartUploadRequest multipartUploadRequest;
            if (isInEditMode) {
                multipartUploadRequest = new MultipartUploadRequest(this, uploadId, ApiManager.API_URL + "ClubChallenges/api/clubs/updateclub");
            } else {
                multipartUploadRequest = new MultipartUploadRequest(this, uploadId, ApiManager.API_URL + "ClubChallenges/api/challenges/createchallenge");
            }
            // The delegate and ID are set before startUpload, so the receiver already matches this
            // upload when its first events arrive.
            uploadReceiver.setDelegate(this);
            uploadReceiver.setUploadID(uploadId);
            // A file part is added only when a logo was picked in onActivityResult. Without one,
            // the request carries text parameters only.
            if (!TextUtils.isEmpty(logoPath))
                multipartUploadRequest.addFileToUpload(logoPath, "logo");
            // The dates sent are the API-format strings from onDateSet, not the display text in
            // the fields. isActive is always sent as "true", and the request is retried up to
            // twice.
            multipartUploadRequest.addParameter("name", etChallengeName.getText().toString())
                    .addParameter("description", etDescription.getText().toString())
                    .addParameter("startDate", startDate)
                    .addParameter("endDate", endDate)
                    .addParameter("challengeDistance", etDistance.getText().toString())
                    .addParameter("isActive", "true")
                    .addParameter("clubId", clubId)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .setMaxRetries(2)
                    .startUpload();
        } catch (Exception exc) {
            // The upload never started, so no delegate callback will dismiss the dialog. It is
            // dismissed here instead.
            progressDialog.dismiss();
            Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
        }
    }

    /**
     * All five values must be non-empty. startDate and endDate are assigned only in onDateSet, so
     * text placed in the date fields by updateFields does not satisfy this check.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etChallengeName.getText()) ||
                TextUtils.isEmpty(etDescription.getText()) ||
                TextUtils.isEmpty(etDistance.getText()) ||
                TextUtils.isEmpty(startDate) ||
                TextUtils.isEmpty(endDate)
        ) {
            Utils.showToast(this, getString(R.string.txt_challenge_please_fill_mandatory_fields));
            return false;
        }
        return true;
    }

    private void openImage() {
        // Opens an image-only picker limited to one selection, with camera capture off. The chosen
        // image comes back to onActivityResult with IMAGE_RESULT.
        Matisse.from(CreateChallengeActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .imageEngine(new GlideEngine())
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(IMAGE_RESULT);
    }

    /**
     * Copies the challenge into the form for editing. logoPath stays null, so no file is uploaded
     * unless a new logo is picked. The existing logo is only displayed, with a placeholder shown
     * while it loads.
     */
    private void updateFields() {
        etChallengeName.setText(challenge.getName());
        etDescription.setText(challenge.getDescription());
        // The distance is shown through Utils.getFormattedDecimal rather than as the raw number.
        etDistance.setText(Utils.getFormattedDecimal(challenge.getTotalDistance()));
        tvStartDate.setText((challenge.getStartDate()));
        tvEndDate.setText(challenge.getEndDate());
        Picasso.with(this).load(challenge.getLogourl()).fit().centerCrop().placeholder(R.drawable.placeholder_profile).
                into(ivChallengeLogo);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvChallengeLogo = (CustomTextView) findViewById(R.id.tvChallengeLogo);
        ivChallengeLogo = (RoundedImageView) findViewById(R.id.ivChallengeLogo);
        etChallengeName = (EditText) findViewById(R.id.etChallengeName);
        etDescription = (EditText) findViewById(R.id.etDescription);
        etDistance = (EditText) findViewById(R.id.etDistance);
        tvStartDate = (EditText) findViewById(R.id.tvStartDate);
        tvEndDate = (EditText) findViewById(R.id.tvEndDate);
        btCreate = (Button) findViewById(R.id.btCreate);
        activityCreateClub = (LinearLayout) findViewById(R.id.activity_create_club);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks leave the form unchanged.
        if (resultCode == RESULT_OK) {
            List<String> mSelected;
            List<Uri> imageUris = Matisse.obtainResult(data);
            if (imageUris != null && imageUris.size() > 0) {
                mSelected = new ArrayList<>();
                for (Uri uri : imageUris) {
                    // Each picked URI is turned into a file path, because addFileToUpload takes a
                    // path, not a URI.
                    mSelected.add(PathUtils.getPath(CreateChallengeActivity.this, uri));
                }
                // Only the first selection is used, which matches the picker's limit of one.
                if (requestCode == IMAGE_RESULT) {
                    // The preview uses the URI directly, while the upload uses the resolved path.
                    ivChallengeLogo.setImageURI(imageUris.get(0));
                    ivChallengeLogo.setVisibility(View.VISIBLE);
                    logoPath = mSelected.get(0);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadReceiver.unregister(this);
    }


    /**
     * Progress values are ignored, and the progress dialog stays up until onError or onCompleted.
     */
    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {

    }

    @Override
    public void onError(Exception exception) {
        // Dismisses the dialog and keeps the screen open, so the user can submit again.
        progressDialog.dismiss();
        Utils.showToast(this,getString(R.string.txt_general_error));
    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseBody) {
        // Shows the success message and closes the screen for any response the receiver reports as
        // completed. serverResponseCode is not inspected.
        Utils.showToast(this,getString(R.string.txt_challenge_created_successfully));
        progressDialog.dismiss();
        finish();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The Calendar keeps the current time of day, and set changes only the date fields. The
        // month is zero-based as DatePicker delivers it, so month 2 formats as "Mar".
        Calendar calendar=Calendar.getInstance();
        calendar.set(year, month,day);
        // The "kk" pattern gives hours from 1 to 24, so a pick made during the midnight hour
        // formats with hour 24.
        String apiDate= new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss", Locale.ENGLISH).format(calendar.getTime());
        String displayDate = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH).format(calendar.getTime());
        // Any type other than TYPE_START_DATE is treated as the end date.
        if(currentType==TYPE_START_DATE){
            dStartDate=calendar.getTime();
            startDate=apiDate;
            tvStartDate.setText(displayDate);
        }else {
            dEndDate=calendar.getTime();
            endDate=apiDate;
            tvEndDate.setText(displayDate);
        }
    }
}
