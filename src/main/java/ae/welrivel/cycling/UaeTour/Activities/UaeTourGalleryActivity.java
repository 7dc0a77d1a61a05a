/*
 * Shows all gallery images of the current tour in a three-column vertical grid. onCreate binds the
 * views, creates the adapter over the imageList field, sets up the toolbar and only then starts
 * the request. The reply refills that same list in place and notifies the adapter. Tapping an
 * image passes its address to ImageViewActivity through a static field. A failed call shows an
 * error whose retry repeats the fetch.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Adapters.ItemGalleryAdapter;
import ae.welrivel.cycling.UaeTour.Modals.TourGalleryResponse;
import ae.welrivel.cycling.UaeTour.listener.TourGalleryClickListener;
import ae.welrivel.cycling.customView.CustomEmtyLayouts.ProgressRelativeLayout;
import ae.welrivel.cycling.models.UAETour.IsTourAvailableResponse;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.ScreenUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UaeTourGalleryActivity extends BaseActivity {

    RecyclerView rvGallertyList;
    ItemGalleryAdapter itemGalleryAdapter;
    /**
     * The adapter is built over this exact list instance, so replies must change its contents
     * rather than assign a new list.
     */
    ArrayList<String> imageList = new ArrayList<>();
    Toolbar toolbar;
    ProgressRelativeLayout plLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uae_tour_gallery);
        // Must run first: the setup and fetch methods dereference the views it looks up.
        initView();
        setUpGalleryList();
        setToolbar();
        getGalleryList();

    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(R.string.txt_gallery);
        ((ImageView) toolbar.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getGalleryList() {
        plLoading.showLoading();
        Callback callback = new Callback<TourGalleryResponse>() {
            @Override
            public void onResponse(Call<TourGalleryResponse> call, Response<TourGalleryResponse> response) {
                plLoading.showContent();
                // Only the body's result code is checked; a missing body or any code other than
                // 200 leaves the current images unchanged.
                if (response.body() != null && response.body().result == 200) {
                    // Clearing before adding keeps a repeated successful fetch from duplicating
                    // images.
                    imageList.clear();
                    imageList.addAll(response.body().getGallery());
                    itemGalleryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<TourGalleryResponse> call, Throwable t) {
                plLoading.showError(R.drawable.ic_error,
                        getResources().getString(R.string.err_connenction_error),
                        getResources().getString(R.string.err_network_err_msg),
                        "Retry", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getGalleryList();
                            }
                        });
            }
        };
        // The tour id is taken from the first stored tour-details record, cast to
        // IsTourAvailableResponse.
        String tourId = ((IsTourAvailableResponse) RealmUtils.getInstance().getTourDetails().get(0)).getTourId();
        ApiManager.getApi().getService().getTourGallery(tourId).enqueue(callback);
    }

    private void setUpGalleryList() {

        itemGalleryAdapter = new ItemGalleryAdapter(imageList, ScreenUtils.getItemWidthwithNoOfItem(this, 3), new TourGalleryClickListener() {
            @Override
            public void onImageClick(String uri) {
                ImageViewActivity.url = uri;
                startActivity(new Intent(UaeTourGalleryActivity.this, ImageViewActivity.class));
            }
        });
        rvGallertyList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        rvGallertyList.setAdapter(itemGalleryAdapter);
    }

    private void initView() {
        rvGallertyList = findViewById(R.id.rvTourGallery);
        plLoading = findViewById(R.id.plLoading);
        toolbar = findViewById(R.id.toolbar);
    }


}
