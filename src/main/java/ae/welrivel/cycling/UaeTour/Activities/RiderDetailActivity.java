/*
 * Shows one rider's profile from the static rider field. onCreate sets up the toolbar, fills in
 * the name, nationality, achievement text and photo, and shows only the social and website icons
 * whose link is non-empty. It then wires those icons' clicks and builds a label/value list of the
 * rider's other non-empty details for the RecyclerView. The social links leave the app through
 * intents built by LinkUtils, while the website opens in the in-app web view once its static URL
 * has been set.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Adapters.RiderDetailAdapter;
import ae.welrivel.cycling.UaeTour.Modals.RiderDetailItem;
import ae.welrivel.cycling.UaeTour.Modals.TopRider;
import ae.welrivel.cycling.databinding.ActivityRiderDetailBinding;
import ae.welrivel.cycling.utils.LinkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RiderDetailActivity extends AppCompatActivity {
    ActivityRiderDetailBinding binding;
    RiderDetailAdapter adapter;
    /**
     * Passed in through this static field rather than intent extras. onDestroy clears it unless the
     * screen is being rebuilt for a configuration change, so each launch needs it set again.
     */
    public static TopRider rider;
    /**
     * Label/value rows built by populateRiderDetails and handed to the adapter, so they must be
     * filled before the adapter is created.
     */
    ArrayList<RiderDetailItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rider_detail);
        setUpToolBar();
        // These steps read the rider field and the bound views, so the binding has to exist first;
        // initValues skips its work when rider is null.
        initValues();
        initViews();
        initClick();
        setUpRecyclerView();
    }

    private void initViews() {
        // Each icon is visible only when its link is neither null nor empty, the same test each
        // click handler repeats before acting.
        binding.ivFb.setVisibility(rider.getFacebook() != null && !rider.getFacebook().equals("") ? View.VISIBLE : View.GONE);
        binding.ivInsta.setVisibility(rider.getInstagram() != null && !rider.getInstagram().equals("") ? View.VISIBLE : View.GONE);
        binding.ivTwitter.setVisibility(rider.getTwitter() != null && !rider.getTwitter().equals("") ? View.VISIBLE : View.GONE);
        binding.ivWeb.setVisibility(rider.getOfficialWebsite() != null && !rider.getOfficialWebsite().equals("") ? View.VISIBLE : View.GONE);
    }

    private void initClick() {
        binding.ivFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rider.getFacebook() != null && !rider.getFacebook().equals("")) {
                    // The package manager is passed so LinkUtils can build the intent for this
                    // link.
                    startActivity(LinkUtils.newFacebookIntent(getPackageManager(), rider.getFacebook()));
                }
            }
        });
        binding.ivInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rider.getInstagram() != null && !rider.getInstagram().equals("")) {
                    startActivity(LinkUtils.newInstagramIntent(getPackageManager(), rider.getInstagram()));
                }
            }
        });
        binding.ivRiderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.ivTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rider.getTwitter() != null && !rider.getTwitter().equals("")) {
                    startActivity(LinkUtils.newTwitterIntent(getPackageManager(), rider.getTwitter()));
                }
            }
        });
        binding.ivWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rider.getOfficialWebsite() != null && !rider.getOfficialWebsite().equals("")) {
                    // UaeTourWebView reads its page from this static field, so it is set before
                    // the web view is started.
                    UaeTourWebView.webViewUrl = rider.getOfficialWebsite();
                    launchWebView();
                }
            }
        });
    }

    private void launchWebView() {
        Intent intent = new Intent(this, UaeTourWebView.class);
        startActivity(intent);
    }

    private void setUpRecyclerView() {
        // Rows are added before the adapter is created with the same list, so the first layout
        // already shows them.
        populateRiderDetails();
        adapter = new RiderDetailAdapter(items);
        binding.rvRiderDetail.setLayoutManager(new LinearLayoutManager(RiderDetailActivity.this));
        binding.rvRiderDetail.setNestedScrollingEnabled(true);
        binding.rvRiderDetail.setAdapter(adapter);
    }

    private void populateRiderDetails() {
        // Fields are added in a fixed order and empty ones are skipped; for example, a rider with
        // only a team and a height gets two rows, "Current team" then "Height".
        if (rider != null) {
            if (rider.getNickName() != null && !rider.getNickName().equals("")) {
                RiderDetailItem item = new RiderDetailItem("Nickname", rider.getNickName());
                items.add(item);
            }
            if (rider.getTeam() != null && !rider.getTeam().equals("")) {
                RiderDetailItem item = new RiderDetailItem("Current team", rider.getTeam());
                items.add(item);
            }
            if (rider.getDiscipline() != null && !rider.getDiscipline().equals("")) {
                RiderDetailItem item = new RiderDetailItem("Discipline", rider.getDiscipline());
                items.add(item);
            }
            if (rider.getRiderType() != null && !rider.getRiderType().equals("")) {
                RiderDetailItem item = new RiderDetailItem("Rider Type", rider.getRiderType());
                items.add(item);
            }
            if (rider.getBorn() != null && !rider.getBorn().equals("")) {
                RiderDetailItem item = new RiderDetailItem("Born", rider.getBorn());
                items.add(item);
            }
            if (rider.getHeight() != null && !rider.getHeight().equals("")) {
                RiderDetailItem item = new RiderDetailItem("Height", rider.getHeight());
                items.add(item);
            }
            if (rider.getWeight() != null && !rider.getWeight().equals("")) {
                RiderDetailItem item = new RiderDetailItem("Weight", rider.getWeight());
                items.add(item);
            }
        }
    }

    private void initValues() {
        if (rider != null) {
            binding.tvRiderName.setText(rider.getName());
            binding.tvRiderLocation.setText(rider.getNationality());
            binding.tvRiderDescription.setText(rider.getAchievement());
            // Glide loads the photo URL as a bitmap into the image view and shows the profile
            // placeholder until the load completes.
            Glide.with(RiderDetailActivity.this)
                    .load(rider.getPhotoURL())
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_profile)
                    .into(binding.ivRiderImage);
        }
    }

    private void setUpToolBar() {
        setSupportActionBar(binding.toolBar.toolbar);
        // The built-in title is hidden because the custom toolbar layout has its own title text
        // view, set just below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.toolBar.toolbarTitle.setText(getString(R.string.txt_top_riders));
        binding.toolBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves like the system back button.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field stops the rider object from outliving this screen. A screen
        // rebuilt after a configuration change still reads it.
        if (!isChangingConfigurations()) {
            rider = null;
        }
    }
}
