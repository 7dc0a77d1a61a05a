/*
 * Screen that lists the top riders of the current tour. onCreate sets the layout and configures
 * the toolbar, then requests riders for the tour id taken from the first stored tour-details
 * entry. The Retrofit callback fills a RecyclerView only on a 200 response with a non-empty rider
 * list. Tapping a rider stores it in RiderDetailActivity's static rider field and then opens that
 * screen.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Adapters.TopRidersRVAdapter;
import ae.welrivel.cycling.UaeTour.Modals.AllRidersResposne;
import ae.welrivel.cycling.UaeTour.Modals.TopRider;
import ae.welrivel.cycling.UaeTour.listener.TourTopRidersClickListener;
import ae.welrivel.cycling.databinding.ActivityJersyListBinding;
import ae.welrivel.cycling.models.UAETour.IsTourAvailableResponse;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 public class AllRidersActivity extends AppCompatActivity {


    ActivityJersyListBinding binding;
    private TopRidersRVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_jersy_list);
        setUpToolBar();
        getRiderListFromServer();



    }

    /**
     * With no connection no request is sent and the list stays empty; the call is enqueued, so
     * results arrive only after onCreate has returned.
     */
    private void getRiderListFromServer() {
        if (Utils.isConnectedToInternet(this)) {
            Callback<AllRidersResposne> callback = new Callback<AllRidersResposne>() {
                @Override
                public void onResponse(Call<AllRidersResposne> call, Response<AllRidersResposne> response) {
                    // Any status other than 200, a missing body, or a null or empty rider list
                    // leaves the screen without a list.
                    if (response.code() == 200) {
                        if(response!=null && response.body() !=null) {
                            if (response.body().getRiders() != null && response.body().getRiders().size() > 0) {
                                setUpList(response.body().getRiders());
                            }
                        }
                    }
                }

                // A failed call changes nothing on screen, so a network error also leaves the list
                // empty.
                @Override
                public void onFailure(Call<AllRidersResposne> call, Throwable t) {
                }
            };
            // Requires the stored tour details to hold at least one entry, with the first one an
            // IsTourAvailableResponse; its tour id selects which riders are fetched.
            String id = ((IsTourAvailableResponse) RealmUtils.getInstance().getTourDetails().get(0)).getTourId();
            Call<AllRidersResposne> apiCall = ApiManager.getApi().getService().getAllRiders(id);
            apiCall.enqueue(callback);
        }
    }

    /**
     * Hides the default action bar title and uses the custom toolbar title text and back icon
     * instead.
     */
    private void setUpToolBar(){
        setSupportActionBar(binding.toolBar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolBar.toolbarTitle.setText(getString(R.string.txt_top_riders));

        binding.toolBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds a new adapter and layout manager on each call instead of updating an existing one.
     */
    private void setUpList(final ArrayList<TopRider> riders){
        adapter =  new TopRidersRVAdapter(riders, new TourTopRidersClickListener() {
            @Override
            public void onRiderclick(TopRider rider) {
                // The rider is handed over through a static field rather than Intent extras, so it
                // must be set before startActivity.
                RiderDetailActivity.rider = rider;
                Intent intent = new Intent(AllRidersActivity.this,RiderDetailActivity.class);
                startActivity(intent);
            }
        });
        binding.rvJersy.setLayoutManager(new LinearLayoutManager(this));
        binding.rvJersy.setAdapter(adapter);
    }
}
