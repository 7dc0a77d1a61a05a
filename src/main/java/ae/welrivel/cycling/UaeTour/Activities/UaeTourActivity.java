/*
 * Builds a cycling tour's home screen. On create it records the screen width and fetches details
 * for the tour id stored in Realm. A successful reply fills the logo, name, date range and social
 * icons, plus the gallery, stages, jerseys, teams and top-riders sections; each section is set up
 * only when its list in the reply is non-empty. Taps start other activities, passing data either
 * as Intent extras or by assigning a static field on the target activity just before starting it.
 * Failures and missing connectivity show an error state whose retry button repeats the whole
 * fetch.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Adapters.HomeStagesAdapter;
import ae.welrivel.cycling.UaeTour.Adapters.HomeTourTeamsAdapter;
import ae.welrivel.cycling.UaeTour.Adapters.ItemGalleryAdapter;
import ae.welrivel.cycling.UaeTour.Adapters.JersyAdapter;
import ae.welrivel.cycling.UaeTour.Adapters.TourTopRidersAdapter;
import ae.welrivel.cycling.UaeTour.Modals.Results;
import ae.welrivel.cycling.UaeTour.Modals.Stage;
import ae.welrivel.cycling.UaeTour.Modals.Team;
import ae.welrivel.cycling.UaeTour.Modals.TopRider;
import ae.welrivel.cycling.UaeTour.Modals.Tour;
import ae.welrivel.cycling.UaeTour.Modals.TourDetailsResponse;
import ae.welrivel.cycling.UaeTour.Modals.TourJersey;
import ae.welrivel.cycling.UaeTour.listener.TourGalleryClickListener;
import ae.welrivel.cycling.UaeTour.listener.TourJerstClickListener;
import ae.welrivel.cycling.UaeTour.listener.TourStagesClickListener;
import ae.welrivel.cycling.UaeTour.listener.TourTopRidersClickListener;
import ae.welrivel.cycling.databinding.ActivityUaeTourBinding;
import ae.welrivel.cycling.models.UAETour.IsTourAvailableResponse;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.LinkUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.ScreenUtils;
import ae.welrivel.cycling.utils.Utils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UaeTourActivity extends AppCompatActivity {

    ActivityUaeTourBinding binding;
    HomeStagesAdapter homeStagesAdapter;
    HomeTourTeamsAdapter homeTourTeamsAdapter;
    TourTopRidersAdapter tourTopRidersAdapter;
    ItemGalleryAdapter itemGalleryAdapter;
    private JersyAdapter jerseyAdapter;
    /**
     * Screen width in pixels, read in onCreate before the fetch starts so every adapter built in
     * the reply handler gets the real width instead of 0.
     */
    int widthPixels = 0;
    /**
     * Results from the reply, kept in a field so the stage list, stage detail and standings
     * screens all receive the same list as an Intent extra; it is appended to and never cleared in
     * this class.
     */
    ArrayList<Results> results = new ArrayList<>();
    boolean isFirstTime = true;
    String fbUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the binding through which every later view access goes,
        // so it must run before anything touches binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_uae_tour);
        setUpAnimation();
        // The toolbar must be installed as the action bar before getSupportActionBar is used; the
        // up arrow enabled below arrives as android.R.id.home in onOptionsItemSelected, which
        // finishes the activity.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthPixels = displayMetrics.widthPixels;
        // Runs last so that widthPixels is already set when the reply handler creates the
        // adapters.
        getTourDetails();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void launchWebView() {
        Intent intent = new Intent(this, UaeTourWebView.class);
        startActivity(intent);
    }

    /**
     * Checks connectivity, shows the loading state and enqueues the tour-details request. The
     * callback fills the screen from the Tour in the reply, and both error paths offer a retry
     * that calls this method again, so connectivity is checked again on each attempt.
     */
    private void getTourDetails() {
        if (Utils.isConnectedToInternet(UaeTourActivity.this)) {
            binding.prlItem.showLoading();
            Callback callback = new Callback<TourDetailsResponse>() {
                @Override
                public void onResponse(Call<TourDetailsResponse> call, Response<TourDetailsResponse> response) {
                    // The loading state is cleared for any HTTP reply; when the checks below fail,
                    // nothing further is filled in.
                    binding.prlItem.showContent();
                    if (response.code() == 200) {
                        // Two separate success checks are applied: the HTTP status must be 200,
                        // and the body's own result field must also be 200.
                        if (response.body() != null && response.body().getResult() == 200) {
                            // The standings button is visible only when the reply carries at least
                            // one result, e.g. an empty or null results list hides it.
                            if (response.body().getTour().getResults() != null && response.body().getTour().getResults().size() > 0) {
                                results.addAll(response.body().getTour().getResults());
                                binding.btnStandings.setVisibility(View.VISIBLE);
                            } else {
                                binding.btnStandings.setVisibility(View.GONE);
                            }
                            // Icon visibility and click handlers both come from the same Tour
                            // object, so a tap always acts on the tour whose icon is shown.
                            initViews(response.body().getTour());
                            initListener(response.body().getTour());
                            Tour tour = response.body().getTour();
                            Glide.with(UaeTourActivity.this)
                                    .load(response.body().getTour().getLogoURL())
                                    .placeholder(R.drawable.place_holder_gallery)
                                    .into(binding.ivTourLogo);
                            binding.tvDescriptionText.setText(tour.getTourName());
                            // Shown as start and end dates, each formatted by
                            // DateUtils.getTourDate and joined with " - ".
                            binding.tvDate.setText(DateUtils.getTourDate(tour.getStartDate()) + " - " + DateUtils.getTourDate(tour.getEndDate()));
                            // Each section below is built only when its list is non-null and
                            // non-empty; otherwise its setup method, which also makes the section
                            // visible, is never called.
                            if (response.body().getTour().getGallery() != null && response.body().getTour().getGallery().size() > 0)
                                setUpGalleryList(response.body().getTour().getGallery());
                            if (response.body().getTour().getStages() != null && response.body().getTour().getStages().size() > 0)
                                setUpStagesRecyclerView(response.body().getTour().getStages());
                            if (response.body().getTour().getJerseys() != null && response.body().getTour().getJerseys().size() > 0)
                                setupJerseyRecyclerView(response.body().getTour().getJerseys());
                            if (response.body().getTour().getTeams() != null && response.body().getTour().getTeams().size() > 0)
                                setUpTeamsRecyclerView(response.body().getTour().getTeams());
                            if (response.body().getTour().getTopRiders() != null && response.body().getTour().getTopRiders().size() > 0)
                                setUpTopRidersRecyclerView(response.body().getTour().getTopRiders());

                        }
                    }
                }

                @Override
                public void onFailure(Call<TourDetailsResponse> call, Throwable t) {
                    // A failed call (no HTTP reply) shows a generic error; Retry calls
                    // getTourDetails again.
                    binding.prlItem.showError(R.drawable.ic_error,
                            getResources().getString(R.string.txt_general_unxptderr),
                            "", getResources().getString(R.string.txt_general_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getTourDetails();
                                }
                            });
                }

            };
            // The request is sent only when the stored tour id is non-null and not empty.
            IsTourAvailableResponse tourAvailableResponse = RealmUtils.getInstance().getTourAvailable();
            if (tourAvailableResponse.getTourId() != null && !tourAvailableResponse.getTourId().equals("")) {
                ApiManager.getApi().getService().getTourDetails(tourAvailableResponse.getTourId()).enqueue(callback);
            }

        } else {
            // With no connection, no request is made and the error state offers the same retry.
            binding.prlItem.showError(R.drawable.ic_error,
                    getResources().getString(R.string.txt_general_internet_err),
                    "", getResources().getString(R.string.txt_general_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getTourDetails();
                        }
                    });
        }
    }

    private void initViews(Tour tour) {
        // Each social icon is shown only when its matching value on the tour is non-null and not
        // empty, and is hidden otherwise.
        binding.ivFb.setVisibility(tour.getFacebook() != null && !tour.getFacebook().equals("") ? View.VISIBLE : View.GONE);
        binding.ivInsta.setVisibility(tour.getInstagram() != null && !tour.getInstagram().equals("") ? View.VISIBLE : View.GONE);
        binding.ivTwitter.setVisibility(tour.getTwitter() != null && !tour.getTwitter().equals("") ? View.VISIBLE : View.GONE);
        binding.ivWeb.setVisibility(tour.getWebsite() != null && !tour.getWebsite().equals("") ? View.VISIBLE : View.GONE);
        binding.ivYouTube.setVisibility(tour.getLiveYoutubeLink() != null && !tour.getLiveYoutubeLink().equals("") ? View.VISIBLE : View.GONE);
    }

    /**
     * Every handler repeats its null/empty check at click time, so a tap launches nothing when the
     * value is absent.
     */
    private void initListener(Tour tour) {

        binding.ivFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value passed on is a facebook.com page URL built by appending the tour's
                // Facebook URL value to the site prefix.
                if (tour.getFacebook() != null && !tour.getFacebook().equals(""))
                    startActivity(LinkUtils.newFacebookIntent(getPackageManager(), "https://www.facebook.com/" + tour.getFacebookURL()));
            }
        });

        binding.ivInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tour.getInstagram() != null && !tour.getInstagram().equals(""))
                    startActivity(LinkUtils.newInstagramIntent(getPackageManager(), tour.getInstagram()));
            }
        });

        binding.ivTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tour.getTwitter() != null && !tour.getTwitter().equals(""))
                    startActivity(LinkUtils.newTwitterIntent(getPackageManager(), tour.getTwitter()));
            }
        });

        binding.ivWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tour.getWebsite() != null && !tour.getWebsite().equals("")) {
                    // The web view's address is handed over through a static field, which must be
                    // assigned before launchWebView starts the activity.
                    UaeTourWebView.webViewUrl = tour.getWebsite();
                    launchWebView();
                }

            }
        });

        binding.ivYouTube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tour.getLiveYoutubeLink() != null && !tour.getLiveYoutubeLink().equals(""))
                    startActivity(LinkUtils.watchYoutubeVideo(getPackageManager(), tour.getLiveYoutubeLink()));
            }
        });


    }

    /**
     * Reveals the top-riders section, wires "see all" to AllRidersActivity, and fills a horizontal
     * list. Tapping a rider stores it in a static field on RiderDetailActivity before starting it.
     */
    private void setUpTopRidersRecyclerView(ArrayList<TopRider> riders) {
        binding.riders.setVisibility(View.VISIBLE);
        binding.itemTopRiders.tvItemName.setText(getResources().getString(R.string.txt_top_riders));
        binding.itemTopRiders.btnSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UaeTourActivity.this, AllRidersActivity.class);
                startActivity(intent);
            }
        });
        tourTopRidersAdapter = new TourTopRidersAdapter(riders, widthPixels, new TourTopRidersClickListener() {
            @Override
            public void onRiderclick(TopRider topRider) {
                RiderDetailActivity.rider = topRider;
                Intent intent = new Intent(UaeTourActivity.this, RiderDetailActivity.class);
                startActivity(intent);
            }
        });
        // Turning off nested scrolling keeps this horizontal list out of the parent's
        // nested-scroll handling.
        binding.rvTopRiders.setNestedScrollingEnabled(false);
        binding.rvTopRiders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTopRiders.setAdapter(tourTopRidersAdapter);
    }

    private void setupJerseyRecyclerView(ArrayList<TourJersey> jerseyList) {
        binding.jersey.setVisibility(View.VISIBLE);
        binding.itemJersey.tvItemName.setText(getResources().getString(R.string.txt_jerseys));
        binding.itemJersey.tvItemName.setTextColor(Color.WHITE);
        binding.itemJersey.btnSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full jersey list is handed over by assigning a static field on
                // JersyListActivity, not through the Intent.
                JersyListActivity.jersyList = jerseyList;
                Intent intent = new Intent(UaeTourActivity.this, JersyListActivity.class);
                startActivity(intent);
            }
        });
        jerseyAdapter = new JersyAdapter(new TourJerstClickListener() {
            @Override
            public void onJersyClicked(TourJersey tourJersey) {
                // Clears any url left by an earlier gallery tap, so only the jersey is set for
                // this launch.
                ImageViewActivity.url = null;
                ImageViewActivity.jersey = tourJersey;
                Intent intent = new Intent(UaeTourActivity.this, ImageViewActivity.class);
                startActivity(intent);
            }
        }, jerseyList, true, widthPixels);
        binding.rvJersey.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvJersey.setNestedScrollingEnabled(false);
        binding.rvJersey.setAdapter(jerseyAdapter);
    }

    /**
     * Reveals the teams section and fills a horizontal list sized by the screen width; "see all"
     * hands the same team list to TeamListActivity through a static field.
     */
    private void setUpTeamsRecyclerView(ArrayList<Team> teams) {
        binding.teams.setVisibility(View.VISIBLE);
        binding.itemTeams.tvItemName.setText(getResources().getString(R.string.txt_teams));
        binding.itemTeams.btnSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeamListActivity.teams = teams;
                Intent intent = new Intent(UaeTourActivity.this, TeamListActivity.class);
                startActivity(intent);
            }
        });
        binding.rvTeams.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTeams.setNestedScrollingEnabled(false);
        homeTourTeamsAdapter = new HomeTourTeamsAdapter(teams, widthPixels);
        binding.rvTeams.setAdapter(homeTourTeamsAdapter);
    }

    private void setUpStagesRecyclerView(ArrayList<Stage> stages) {
        binding.stages.setVisibility(View.VISIBLE);
        binding.itemStages.tvItemName.setText(getResources().getString(R.string.txt_stages));
        binding.itemStages.btnSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UaeTourActivity.this, UaeTourStageListActivity.class);
                // Keys STAGE_LIST and RESULTS match what UaeTourStageListActivity reads; ArrayList
                // goes in as a Serializable extra, so its elements must be serializable.
                intent.putExtra("STAGE_LIST", stages);
                intent.putExtra("RESULTS", results);
                startActivity(intent);

            }
        });
        // Two rows laid out side by side, scrolling horizontally, e.g. six stages form three
        // columns of two.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        binding.rvStages.setLayoutManager(layoutManager);
        binding.rvStages.setNestedScrollingEnabled(false);
        homeStagesAdapter = new HomeStagesAdapter(stages, widthPixels, new TourStagesClickListener() {
            @Override
            public void onStageClick(Stage stage, int postion) {
                Intent intent = new Intent(UaeTourActivity.this, StageDetailActivity.class);
                intent.putExtra("STAGE_LIST", stages);
                intent.putExtra("RESULTS", results);
                // The tapped index lets StageDetailActivity pick its stage from the full list,
                // which travels with it.
                intent.putExtra("STAGE_POSITION", postion);
                startActivity(intent);
            }
        });
        // The standings handler is attached here because it passes the stage list, which this
        // method receives, along with the results field.
        binding.btnStandings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (results != null) {
                    Intent resultsIntent = new Intent(UaeTourActivity.this, OverAllStatndingListActivity.class);
                    resultsIntent.putExtra("STAGE_LIST", stages);
                    resultsIntent.putExtra("RESULTS", results);
                    startActivity(resultsIntent);
                }

            }
        });

        binding.rvStages.setAdapter(homeStagesAdapter);
    }

    /**
     * Reveals the gallery preview as a three-column grid; "see all" opens UaeTourGalleryActivity,
     * which fetches the gallery itself rather than receiving this list.
     */
    private void setUpGalleryList(ArrayList<String> imageList) {
        binding.gallery.setVisibility(View.VISIBLE);
        binding.itemGallery.tvItemName.setText(getResources().getString(R.string.txt_gallery));
        binding.itemGallery.btnSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UaeTourActivity.this, UaeTourGalleryActivity.class));
            }
        });
        binding.rvGallery.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvGallery.setNestedScrollingEnabled(false);
        // Item width is computed for three items per row, matching the grid's span count of 3.
        itemGalleryAdapter = new ItemGalleryAdapter(imageList, ScreenUtils.getItemWidthwithNoOfItem(this, 3), new TourGalleryClickListener() {
            @Override
            public void onImageClick(String uri) {
                // The tapped image address reaches ImageViewActivity through a static field set
                // just before the launch.
                ImageViewActivity.url = uri;
                startActivity(new Intent(UaeTourActivity.this, ImageViewActivity.class));
            }
        });
        binding.rvGallery.setAdapter(itemGalleryAdapter);
    }

    private void setUpAnimation() {
    }

}
