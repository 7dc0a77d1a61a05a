/*
 * Shows a track's leaderboard in two tabs, total distance and time, each loaded from the server
 * ten rows per page and extended as the user scrolls. One TrackLeaderBoardAdapter serves both
 * RecyclerViews, and setData swaps its rows between the distance list and the time list along with
 * a mode string. TAB_POSTION records which tab is showing. Both Paginate callbacks and both
 * response handlers check it, so only the visible tab fetches pages or touches the shared adapter
 * and headers. Each list keeps its own page number, in-flight flag and end flag. The distance list
 * is fetched in onCreate, and the time list the first time its tab is chosen.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.TrackLeaderBoardAdapter;
import ae.welrivel.cycling.models.Track.TrackLeaderBoardData;
import ae.welrivel.cycling.models.Track.TrackLeaderBoardTotalDistanceResponse;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackLeaderBoardActivity extends AppCompatActivity {

    private Button btnOverall;
    private Button btnAvgTime;

    private CustomTextView tvHead1;
    private CustomTextView tvHead2;
    private CustomTextView tvHead3;
    private CustomTextView tvLeaderBoardNote;

    private RecyclerView rvLeaderBoardDistance;
    private RecyclerView rvLeaderBoardTime;

    private CardView cvLeaderBoardDistance;
    private CardView cvLeaderBoardTime;
    private LinearLayout llNoDataFound;
    private LinearLayout llHead;
    /**
     * Rows collected so far for each tab. Responses only append to these lists, so they keep
     * growing while the screen is open.
     */
    private ArrayList<TrackLeaderBoardData> trackLeaderBoardDataDistance = new ArrayList<>();
    private ArrayList<TrackLeaderBoardData> trackLeaderBoardDataTime = new ArrayList<>();
    private ArrayList<TrackLeaderBoardData> trackLeaderBoardDataArrayList = new ArrayList<>();

    private TrackLeaderBoardAdapter trackLeaderBoardAdapter;

    private int TAB_POSTION = 0; // 0 = distance , 1 = time

    private String TrackId;
    /**
     * Next distance page to request. It advances only on a response whose result is 200, so a
     * failed or rejected page is requested again on the next load.
     */
    private int currentPage = 1;
    private boolean isLoading = false;
    /**
     * Set once a distance page comes back empty, which stops Paginate from asking for more. For
     * example, with 23 entries, pages 1 to 3 return 10, 10 and 3 rows, and only the empty page 4
     * sets this flag.
     */
    private boolean hasLoadedAllItems = false;

    /**
     * The same three pieces of state for the time list, read by the Paginate callbacks built in
     * setRecycleViewTime.
     */
    private int currentPageTime = 1;
    private boolean isLoadingTime = false;
    private boolean hasLoadedAllItemsTime = false;

    private Toolbar toolbar;
    private CustomTextView toolbarTitle;

    /**
     * Makes onTabSelected request the first time page only on the first switch to the time tab;
     * after that, further pages come through the time list's pagination.
     */
    public boolean isFirstTime = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_leader_board);
        initView();

        // initView has already filled the view fields. The Overall tab starts selected to match
        // the distance list fetched below.
        btnOverall.setSelected(true);
        TrackId = getIntent().getStringExtra("TRACK_ID");
        enableBackButton();
        // setRecycleViewDistance creates the adapter that setRecycleViewTime attaches to the
        // second list, so these two calls must stay in this order.
        setRecycleViewDistance();
        setRecycleViewTime();
        updateDistanceLeaderBoard();
    }


    private void setRecycleViewDistance() {
        trackLeaderBoardAdapter = new TrackLeaderBoardAdapter(this, trackLeaderBoardDataArrayList);
        rvLeaderBoardDistance.setLayoutManager(new LinearLayoutManager(this));
        rvLeaderBoardDistance.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvLeaderBoardDistance.setNestedScrollingEnabled(false);
        rvLeaderBoardDistance.setAdapter(trackLeaderBoardAdapter);
        // Paginate consults isLoading and hasLoadedAllItems before calling onLoadMore near the end
        // of the list. The threshold of 1 triggers a load about one item from the end, and the
        // extra list item shows a loading row while a page is pending.
        Paginate.with(rvLeaderBoardDistance, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {

                // Because the adapter is shared, this check stops the distance list's pagination
                // from loading while the time tab is showing.
                if (TAB_POSTION == 0) {
                    updateDistanceLeaderBoard();
                }
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return hasLoadedAllItems;
            }
        })
                .setLoadingTriggerThreshold(1)
                .addLoadingListItem(true)
                .build();
    }

    private void setRecycleViewTime() {
        rvLeaderBoardTime.setLayoutManager(new LinearLayoutManager(this));
        rvLeaderBoardTime.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvLeaderBoardTime.setNestedScrollingEnabled(false);
        // Reuses the adapter created for the distance list, so this list shows whichever rows
        // setData last gave it. Its Paginate reads the time flags instead.
        rvLeaderBoardTime.setAdapter(trackLeaderBoardAdapter);
        Paginate.with(rvLeaderBoardTime, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                if (TAB_POSTION == 1) {
                    updateTimeLeaderBoard();
                }
            }

            @Override
            public boolean isLoading() {
                return isLoadingTime;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return hasLoadedAllItemsTime;
            }
        })
                .setLoadingTriggerThreshold(1)
                .addLoadingListItem(true)
                .build();
    }

    private void initView() {

        btnOverall = (Button) findViewById(R.id.btnOveralDistance);
        btnAvgTime = (Button) findViewById(R.id.btnAvgTime);

        tvHead1 = (CustomTextView) findViewById(R.id.tvHead1);
        tvHead2 = (CustomTextView) findViewById(R.id.tvHead2);
        tvHead3 = (CustomTextView) findViewById(R.id.tvHead3);

        tvLeaderBoardNote = (CustomTextView) findViewById(R.id.tvLeaderBoardNote);

        rvLeaderBoardDistance = (RecyclerView) findViewById(R.id.rvLeaderBoardDistance);
        rvLeaderBoardTime = (RecyclerView) findViewById(R.id.rvLeaderBoardTime);

        cvLeaderBoardDistance = (CardView) findViewById(R.id.cvLeaderBoardDistance);
        cvLeaderBoardTime = (CardView) findViewById(R.id.cvLeaderBoardTime);

        llNoDataFound = (LinearLayout) findViewById(R.id.llNoDataFound);
        llHead = (LinearLayout) findViewById(R.id.llHead);

        // Each button selects itself and clears the other before onTabSelected reads the
        // selection, so only one branch there runs.
        btnOverall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAvgTime.setSelected(false);
                btnOverall.setSelected(true);
                onTabSelected();
            }
        });

        btnAvgTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAvgTime.setSelected(true);
                btnOverall.setSelected(false);
                onTabSelected();

            }
        });
    }

    /**
     * Rebuilds the screen for the selected tab: the visible card, the third header, the note text,
     * the adapter's rows and mode, and the empty state. An empty list hides the header row and
     * shows the no-data panel.
     */
    public void onTabSelected() {

        if (btnOverall.isSelected()) {
            TAB_POSTION = 0;
            cvLeaderBoardDistance.setVisibility(View.VISIBLE);
            cvLeaderBoardTime.setVisibility(View.GONE);
            tvHead3.setText(getResources().getString(R.string.txt_distnace));
            tvLeaderBoardNote.setText(getResources().getString(R.string.txt_leader_board_note_distance));
            trackLeaderBoardAdapter.setData(trackLeaderBoardDataDistance, "DISTANCE");

            if (trackLeaderBoardDataDistance.size() == 0) {
                llHead.setVisibility(View.GONE);
                llNoDataFound.setVisibility(View.VISIBLE);

            }else {
                llHead.setVisibility(View.VISIBLE);
                llNoDataFound.setVisibility(View.GONE);
            }


        } else if (btnAvgTime.isSelected()) {
            // The first time page is requested before TAB_POSTION becomes 1. Retrofit delivers the
            // reply later on the main thread, after this method returns, so TAB_POSTION is 1 by
            // then and the handler fills the adapter. The flag is cleared even when no request
            // went out because the device was offline.
            if(isFirstTime){
                updateTimeLeaderBoard();
                isFirstTime = false;
            }

            TAB_POSTION = 1;
            cvLeaderBoardDistance.setVisibility(View.GONE);
            cvLeaderBoardTime.setVisibility(View.VISIBLE);
            tvHead3.setText(getResources().getString(R.string.txt_time_taken));
            tvLeaderBoardNote.setText(getResources().getString(R.string.txt_leader_board_note_time));
            trackLeaderBoardAdapter.setData(trackLeaderBoardDataTime, "TIME");
            if (trackLeaderBoardDataTime.size() == 0) {
                llHead.setVisibility(View.GONE);
                llNoDataFound.setVisibility(View.VISIBLE);
            }else {
                llHead.setVisibility(View.VISIBLE);
                llNoDataFound.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the next time page only when online; offline, nothing happens and the flags stay as
     * they were. Setting isLoadingTime keeps the time Paginate from starting a second request
     * while this one is pending.
     */
    private void updateTimeLeaderBoard() {

        if (Utils.isConnectedToInternet(getApplicationContext())) {

            isLoadingTime = true;

            Callback<TrackLeaderBoardTotalDistanceResponse> callback = new Callback<TrackLeaderBoardTotalDistanceResponse>() {
                @Override
                public void onResponse(Call<TrackLeaderBoardTotalDistanceResponse> call, Response<TrackLeaderBoardTotalDistanceResponse> response) {
                    isLoadingTime = false;
                    if (response.code() == 200) {

                        if (response.body().getResult() == 200) {
                            trackLeaderBoardDataTime.addAll(response.body().getResultData());
                            currentPageTime++;
                            if(response.body().getResultData().size() <= 0) {
                                hasLoadedAllItemsTime = true;
                            }
                            // Refreshes the adapter only if the time tab is still showing;
                            // otherwise onTabSelected hands it these rows on the next switch.
                            if (TAB_POSTION == 1) trackLeaderBoardAdapter.setData(trackLeaderBoardDataTime, "TIME");
                        }
                        // Runs for any HTTP 200 reply, including one whose result field is not
                        // 200, and only while the time tab is showing.
                        if (TAB_POSTION == 1 && trackLeaderBoardDataTime.size() == 0) {
                            llHead.setVisibility(View.GONE);
                            llNoDataFound.setVisibility(View.VISIBLE);
                        }else if (TAB_POSTION == 1) {
                            llHead.setVisibility(View.VISIBLE);
                            llNoDataFound.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TrackLeaderBoardTotalDistanceResponse> call, Throwable t) {
                    isLoadingTime = false;
                }
            };
            // Sends the track id, the list type "3" used for the time tab, the page number and a
            // page size of 10.
            ApiManager.getApi().getService().getTrackLeaderBoard(TrackId, "3", currentPageTime, 10).enqueue(callback);
        }
    }

    /**
     * Distance counterpart of updateTimeLeaderBoard, with its own flags and page and the list type
     * "0". Here the empty-state update runs only when the result is 200.
     */
    private void updateDistanceLeaderBoard() {

        if (Utils.isConnectedToInternet(getApplicationContext())) {

            isLoading = true;

            Callback<TrackLeaderBoardTotalDistanceResponse> callback = new Callback<TrackLeaderBoardTotalDistanceResponse>() {
                @Override
                public void onResponse(Call<TrackLeaderBoardTotalDistanceResponse> call, Response<TrackLeaderBoardTotalDistanceResponse> response) {
                    isLoading = false;
                    if (response.code() == 200) {

                        if (response.body().getResult() == 200) {
                            trackLeaderBoardDataDistance.addAll(response.body().getResultData());
                            currentPage++;
                            if(response.body().getResultData().size() <= 0) {
                                hasLoadedAllItems = true;
                            }
                            if (TAB_POSTION == 0) trackLeaderBoardAdapter.setData(trackLeaderBoardDataDistance, "DISTANCE");
                            if (TAB_POSTION == 0 && trackLeaderBoardDataDistance.size() == 0) {
                                llHead.setVisibility(View.GONE);
                                llNoDataFound.setVisibility(View.VISIBLE);
                            }else if (TAB_POSTION == 0) {
                                llHead.setVisibility(View.VISIBLE);
                                llNoDataFound.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TrackLeaderBoardTotalDistanceResponse> call, Throwable t) {
                    isLoading = false;
                }
            };
            ApiManager.getApi().getService().getTrackLeaderBoard(TrackId, "0", currentPage, 10).enqueue(callback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void enableBackButton() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);

        toolbarTitle.setText(getString(R.string.txt_track_leader_board));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
