/*
 * Shows the details of one cycle track, identified by the id passed to newInstance. After binding
 * the views, it hides the 360-video controls on devices without a gyroscope and wires the click
 * handlers. It then fetches the track; a 200 result stores the Track and fills the texts, the map
 * image and the facilities list. Handlers that need the loaded track either return early while it
 * is null or catch the exception from using it. Two tab buttons switch between the facilities list
 * and the contact section, and other controls open the dialer, an info dialog, the map, the
 * leaderboard and the feedback screen.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.Track360VideoActivity;
import ae.welrivel.cycling.Activities.TrackDetailAddFeedBackActivity;
import ae.welrivel.cycling.Activities.TrackLeaderBoardActivity;
import ae.welrivel.cycling.Activities.TrackMapDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.TrackFacilitiesAdapter;
import ae.welrivel.cycling.fragments.Dialog.CycleTrackInfoDialogFragment;
import ae.welrivel.cycling.models.Track.Facilities;
import ae.welrivel.cycling.models.Track.Track;
import ae.welrivel.cycling.models.Track.TrackResponse;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CycleTrackDetailFragment extends BaseFragment {

    private static final String EXTRA_CYCLE_TRACK_DETAILS = "extra_cycle_track_details";
    private static final String TAG = "CycleTrackDetailFragment";
    private RecyclerView rvTrackFacilities;
    private FrameLayout flRvHolder;
    private LinearLayout llCOntactINFo;
    private CustomTextView tvTrackName;
    private CustomTextView tvTrackLocation;
    private CustomTextView tvTrackDistance;
    private CustomTextView tvTrackTiming;
    private CustomTextView tvTrackFee;
    private CustomTextView tvTrackTechnicalDetails;
    private CustomTextView tvTrackLevel;
    private ImageView ivMapImage;
    private Button btnContactInfo;
    private Button btnFacilities;
    private TrackFacilitiesAdapter adapter;
    private LinearLayout llContact;
    private LinearLayout llEmergency;
    private LinearLayout llInfo;
    private LinearLayout llRequestDrone;
    private FrameLayout fl360Parent;
    private ImageButton ib360;
    private TextView tvLeaderBoard;
    private TextView tvAddFeedBack;
    /**
     * Null until getTrackDetails receives a 200 result; the 360, info, leaderboard and feedback
     * handlers all read it.
     */
    private Track track;
    /**
     * Sent both to the details request and to the map screen.
     */
    private String trackID;
    private TextView tvEmergencyCall;
    private TextView tvContactUs;
    private CustomTextView tvTextFacilities;

    public CycleTrackDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, trackID stays null.
        if (getArguments() != null) {
            trackID = getArguments().getString(EXTRA_CYCLE_TRACK_DETAILS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cycle_track_detail, container, false);
        // initView must run first because checkGyroscope and initListener use the bound views;
        // getTrackDetails comes last, so every view and listener is in place before the request
        // starts.
        initView(view);
        checkGyroscope();
        initListener();
        getTrackDetails();
        return view;
    }

    private void getTrackDetails() {
        Callback<TrackResponse> callback = new Callback<TrackResponse>() {
            @Override
            public void onResponse(Call<TrackResponse> call, Response<TrackResponse> response) {
                // The screen may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }
                // Only a non-null body with result code 200 counts as success; any other body or
                // code shows the retry toast and leaves track unchanged.
                if (response.body() != null && response.body().getResult() == 200) {
                    track = response.body().getTrack();
                    // The numbers are written into these views because the contact and emergency
                    // row handlers read the number back from them.
                    tvEmergencyCall.setText(track.getEmergency());
                    tvContactUs.setText(track.getContact());
                    initValues(track);
                } else {
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            }

            // A network failure shows nothing and leaves track unchanged, so the handlers that
            // need it stay inactive.
            @Override
            public void onFailure(Call<TrackResponse> call, Throwable t) {

            }
        };
        ApiManager.getApi().getService().getTrackDetails(trackID).enqueue(callback);
    }

    /**
     * Runs before the track loads; initValues later sets the same two views again from the video
     * URL.
     */
    private void checkGyroscope() {
        PackageManager packageManager = getActivity().getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
            ib360.setVisibility(View.GONE);
            fl360Parent.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        ib360 = view.findViewById(R.id.ib360);
        fl360Parent = view.findViewById(R.id.fl360Parent);
        ivMapImage = view.findViewById(R.id.ivMapImage);
        btnContactInfo = view.findViewById(R.id.btnContactInfo);
        btnFacilities = view.findViewById(R.id.btnFacilities);
        llCOntactINFo = view.findViewById(R.id.llContactInfo);
        tvTrackName = view.findViewById(R.id.tvTrackName);
        tvTrackLocation = view.findViewById(R.id.tvTrackLocation);
        tvTrackDistance = view.findViewById(R.id.tvTrackDistance);
        tvTrackTiming = view.findViewById(R.id.tvTrackWorkingTime);
        tvTrackFee = view.findViewById(R.id.tvTrackFee);
        tvTrackTechnicalDetails = view.findViewById(R.id.tvTrackTechnicalDetails);
        tvTrackLevel = view.findViewById(R.id.tvTrackLevel);
        rvTrackFacilities = view.findViewById(R.id.rvTrackFacilities);
        llContact = view.findViewById(R.id.llContact);
        llEmergency = view.findViewById(R.id.llEmergency);
        llInfo = view.findViewById(R.id.llInfo);
        llRequestDrone = view.findViewById(R.id.llRequestDrone);
        tvLeaderBoard = view.findViewById(R.id.btViewLeaderBoard);
        tvAddFeedBack = view.findViewById(R.id.btAddFeedBack);
        tvEmergencyCall = view.findViewById(R.id.tvEmergency);
        tvContactUs = view.findViewById(R.id.tvContactUs);


    }

    private void initValues(Track track) {
        // Glide shows placeholder_map until the map bitmap has loaded.
        Glide.with(getContext()).load(track.getMapUrl()).asBitmap().placeholder(R.drawable.placeholder_map).into(ivMapImage);
        tvTrackName.setText(track.getName());
        tvTrackLocation.setText(track.getLocation());
        // The distance gets a " km" suffix, so a distance of 12 is shown as "12 km".
        tvTrackDistance.setText(track.getTrackDistance() + " km");
        tvTrackTiming.setText(track.getTiming());
        tvTrackFee.setText(track.getUsageFee());
        tvTrackTechnicalDetails.setText(track.getTechnicalDetails());
        tvTrackLevel.setText(track.getLevelOfRide());
        // The 360 button and its container are shown only when the video URL is non-empty.
        ib360.setVisibility(track.getVideoUrl().equals("") ? View.GONE : View.VISIBLE);
        fl360Parent.setVisibility(track.getVideoUrl().equals("") ? View.GONE : View.VISIBLE);

        setUpFacilitiesRecyclerView(track.getFacilties());
    }

    private void setUpFacilitiesRecyclerView(ArrayList<Facilities> facilties) {
        // An empty list hides the view and creates no adapter; otherwise a new adapter with a
        // vertical LinearLayoutManager replaces any earlier one on each successful load.
        if (facilties.size() == 0) {
            rvTrackFacilities.setVisibility(View.GONE);
        } else {
            adapter = new TrackFacilitiesAdapter(getContext(), facilties);
            rvTrackFacilities.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvTrackFacilities.setAdapter(adapter);
        }
    }

    private void callFunction(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; Uri.fromParts builds a tel: URI from the raw number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        startActivity(intent);
    }

    private void initListener() {
        // The contact tab starts selected; the two tab handlers below keep exactly one button
        // selected and show only the matching section.
        btnContactInfo.setSelected(true);
        btnFacilities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnFacilities.setSelected(true);
                btnContactInfo.setSelected(false);
                rvTrackFacilities.setVisibility(View.VISIBLE);
                llCOntactINFo.setVisibility(View.GONE);
            }
        });
        btnContactInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnFacilities.setSelected(false);
                btnContactInfo.setSelected(true);
                rvTrackFacilities.setVisibility(View.GONE);
                llCOntactINFo.setVisibility(View.VISIBLE);
            }
        });

        ib360.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to show until the track has loaded.
                if (track == null) {
                    return;
                }
                Intent video360Intent = new Intent(getActivity(), Track360VideoActivity.class);
                // The URL is handed over through the activity's static videoUrl field rather than
                // an intent extra, and it is assigned before the activity starts.
                Track360VideoActivity.videoUrl = track.getVideoUrl();
                getActivity().startActivity(video360Intent);
            }
        });

        llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's message is the number the row shows. Confirming dials that same
                // number.
                CustomDialogBox.showDialog(getActivity(), tvContactUs.getText().toString(), getString(R.string.txt_call), getResources().getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        callFunction(tvContactUs.getText().toString());
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
            }
        });
        llEmergency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the contact row, with the emergency number.
                CustomDialogBox.showDialog(getActivity(), tvEmergencyCall.getText().toString(), getString(R.string.txt_call), getResources().getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        callFunction(tvEmergencyCall.getText().toString());
                    }

                    @Override
                    public void negativeClick() {

                    }
                });


            }
        });
        llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (track == null) {
                    return;
                }
                // The info dialog receives the loaded track's technical details, note, responsible
                // entity and ride level, and is shown under the tag fragment_edit_name.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                CycleTrackInfoDialogFragment cycleTrackInfoDialogFragment = CycleTrackInfoDialogFragment.newInstance(track.getTechnicalDetails(), track.getNote(), track.getEntityResponsible(), track.getLevelOfRide());
                cycleTrackInfoDialogFragment.show(fm, "fragment_edit_name");
            }
        });
        llRequestDrone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ivMapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other track actions, this uses trackID from the arguments, so it
                // works before the details load; it also passes a map detail type of 1.
                Intent mapDetailIntent = new Intent(getActivity(), TrackMapDetailActivity.class);
                mapDetailIntent.putExtra("tag_track_id", trackID);
                mapDetailIntent.putExtra("tag_map_detail_type", 1);
                startActivity(mapDetailIntent);
            }
        });

        tvLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leaderboard opens only when isLoggedInAndShowLogin returns true, with the
                // track id sent as TRACK_ID; before the track loads, track.getTrackId() throws and
                // the empty catch turns the tap into a no-op.
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    try {
                        Intent intent = new Intent(getContext(), TrackLeaderBoardActivity.class);
                        intent.putExtra("TRACK_ID", track.getTrackId());
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        });
        tvAddFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the leaderboard button, opening the feedback screen with the track
                // id under TRACK_ID.
                if (GuestLoginUtility.isLoggedInAndShowLogin(getActivity())) {
                    try {
                        Intent intent = new Intent(getContext(), TrackDetailAddFeedBackActivity.class);
                        intent.putExtra("TRACK_ID", track.getTrackId());
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Stores cycleId under EXTRA_CYCLE_TRACK_DETAILS, which onCreate reads back into trackID.
     */
    public static CycleTrackDetailFragment newInstance(String cycleId) {
        CycleTrackDetailFragment fragment = new CycleTrackDetailFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CYCLE_TRACK_DETAILS, cycleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_track_details);
    }
}
