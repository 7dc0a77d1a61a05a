/*
 * Shows one tour stage at a time, using a stage list, a results list and a start position received
 * as serializable intent extras. Tapping a stage in the horizontal strip redraws the name,
 * description, formatted date, distance, from/to line with red labels, map image and video
 * thumbnail, and records that position. The map, video and standings buttons all act on the
 * recorded position. The standings screen receives the same three extras, so it opens on the stage
 * being viewed.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.CustomView.StageHorizontalStageList;
import ae.welrivel.cycling.UaeTour.Modals.Results;
import ae.welrivel.cycling.UaeTour.Modals.Stage;
import ae.welrivel.cycling.UaeTour.listener.ItemPositionClickListener;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.ArrayList;

public class StageDetailActivity extends BaseActivity {

    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private StageHorizontalStageList cvHorizontalListView;
    private TextView tvstageHead;
    private TextView tvStageDescription, tvDate, tvDistance, tvFromToLocation;
    private Button btnStandings;
    private ImageView ivLocation, ivVideo;
    private ArrayList<Stage> stageList = new ArrayList<>();
    private ArrayList<Results> results = new ArrayList<>();
    /**
     * Index into stageList of the stage on screen; it starts from the STAGE_POSITION extra (0 if
     * absent) and then follows taps on the strip.
     */
    private int horizonatalListposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_tour_stage_detail);

        try {
            // The casts assume the caller put ArrayLists of Stage and Results under these keys; if
            // reading fails, the exception is logged and the empty defaults stay.
            stageList = (ArrayList<Stage>) getIntent().getSerializableExtra("STAGE_LIST");
            results = (ArrayList<Results>) getIntent().getSerializableExtra("RESULTS");
            horizonatalListposition = getIntent().getIntExtra("STAGE_POSITION", 0);
        } catch (Exception e) {
            Log.d("", "onCreate: ");
        }
        // initView must run before initClick, since the click handlers are attached to views it
        // looks up.
        initView();
        initClick();
        enableBackButton();
    }

    private void initClick() {

        cvHorizontalListView.setClickListners(new ItemPositionClickListener() {
            @Override
            public void onClick(int postion) {
                // The screen is redrawn first, then the index is stored so later button taps act
                // on this stage.
                setViews(postion);
                horizonatalListposition = postion;
            }
        });

        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StageDetailActivity.this, ImageViewActivity.class);
                // Both static fields of the image viewer are set before it starts: jersey is
                // cleared and url points at the map image of the stage on screen.
                ImageViewActivity.jersey = null;
                ImageViewActivity.url = stageList.get(horizonatalListposition).getMapImage();
                startActivity(intent);
            }
        });

        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the thumbnail does nothing when the stage has no video URL.
                if (stageList.get(horizonatalListposition).getVideoURL() != null && !stageList.get(horizonatalListposition).getVideoURL().equals("")) {
                    Intent intent = new Intent(StageDetailActivity.this, VideoViewActivity.class);
                    VideoViewActivity.videoUrl = stageList.get(horizonatalListposition).getVideoURL();
                    startActivity(intent);
                }
            }
        });

        btnStandings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StageDetailActivity.this, StandingsActivity.class);
                // Forwards the same lists and the current index under the keys this screen itself
                // reads, so the standings screen opens on the stage shown here.
                intent.putExtra("STAGE_LIST", stageList);
                intent.putExtra("RESULTS", results);
                intent.putExtra("STAGE_POSITION", horizonatalListposition);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        tvstageHead = (TextView) findViewById(R.id.tvstageHead);
        tvStageDescription = (TextView) findViewById(R.id.tvStageDescription);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvDistance = (TextView) findViewById(R.id.tvDistance);
        btnStandings = (Button) findViewById(R.id.btnStandings);
        ivLocation = (ImageView) findViewById(R.id.ivLocation);
        ivVideo = (ImageView) findViewById(R.id.ivVideo);
        tvFromToLocation = (TextView) findViewById(R.id.tvFromToLocation);

        cvHorizontalListView = (StageHorizontalStageList) findViewById(R.id.cvHorizontalListView);
        // The strip gets the whole list and the start index before setViews fills the detail views
        // for that index.
        cvHorizontalListView.setHorizontalStageListview(stageList, horizonatalListposition);
        setViews(horizonatalListposition);
    }

    private void setViews(int position) {
        // The position must be a valid index into stageList; it comes only from the strip or the
        // intent extra.
        Stage stage = stageList.get(position);
        tvstageHead.setText(stage.getName());
        tvStageDescription.setText(stage.getDescription());
        try {
            // Turns the stored timestamp, with a literal T and Z, into a weekday, short month, day
            // and year. If parsing fails, the date text is cleared.
            tvDate.setText(DateUtils.formatedDate(stage.getDate(), "yyyy-MM-dd'T'kk:mm:ss'Z'", "EEE, MMM dd yyyy"));
        } catch (ParseException e) {
            tvDate.setText("");
            e.printStackTrace();
        }
        tvDistance.setText(stage.getDistance());

        // The span covers the label's full length, so only the label is red while the appended
        // location names keep the view's normal colour.
        Spannable colorFrom = new SpannableString(getResources().getString(R.string.txt_from));
        colorFrom.setSpan(new ForegroundColorSpan(Color.RED), 0, colorFrom.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFromToLocation.setText(colorFrom);
        // The two trailing spaces separate the origin from the red label appended next.
        tvFromToLocation.append(" " + stage.getLocationFrom() + "  ");

        Spannable colorTo = new SpannableString(getResources().getString(R.string.txt_to));
        colorTo.setSpan(new ForegroundColorSpan(Color.RED), 0, colorTo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFromToLocation.append(colorTo);
        tvFromToLocation.append(" " + stage.getLocationTo());

        // The map image and the video thumbnail each load as a bitmap, with the profile
        // placeholder shown until it arrives.
        Glide.with(this)
                .load(stage.getMapImage())
                .asBitmap()
                .placeholder(R.drawable.placeholder_profile)
                .into(ivLocation);

        Glide.with(this)
                .load(stage.getVideoThumbnail())
                .asBitmap()
                .placeholder(R.drawable.placeholder_profile)
                .into(ivVideo);
    }

    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);

        toolbarTitle.setText(getString(R.string.txt_stages));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to whatever started it.
                StageDetailActivity.this.finish();
            }
        });
    }
}
