/*
 * Shows four text facts about a cycle track (technical details, note, level of ride and
 * responsible entity) in a dialog closed by a close button. newInstance packs the four strings
 * into the arguments under fixed keys, and onCreate copies them into fields. onCreateView inflates
 * the layout, then runs initView, initValues and initListener in that order, since the last two
 * use the views found by the first.
 */
package ae.welrivel.cycling.fragments.Dialog;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Dialog fragment showing cycle track information.
 */
public class CycleTrackInfoDialogFragment extends BaseDialogFragment {

    /**
     * Each key links one newInstance argument to one field. The keys must stay distinct, or one
     * value would overwrite another in the bundle.
     */
    private static final String EXTRA_CYCLE_TRACK_TECHNICAL_DETAILS = "extra_cycle_track_technical_details";
    private static final String EXTRA_CYCLE_TRACK_NOTE = "extra_cycle_track_note";
    private static final String EXTRA_CYCLE_TRACK_LEVEL_OF_RIDE = "extra_cycle_track_level_of_ride";
    private static final String EXTRA_CYCLE_TRACK_ENTITY_RESPONSIBLE = "extra_cycle_track_entity_responsible";
    private String mTechnicalDetails;
    private String mNote;
    private String mLevelOfRide;
    private String mEntityResponsible;
    private ImageButton ibClose;
    private CustomTextView tvTrackTechnicalDetails;
    private CustomTextView tvNote;
    private CustomTextView tvEntityResponsible;
    private CustomTextView tvLevelOfRide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the four fields stay null, and the text views are given null.
        if (getArguments() != null) {
            mTechnicalDetails = getArguments().getString(EXTRA_CYCLE_TRACK_TECHNICAL_DETAILS);
            mNote = getArguments().getString(EXTRA_CYCLE_TRACK_NOTE);
            mLevelOfRide = getArguments().getString(EXTRA_CYCLE_TRACK_LEVEL_OF_RIDE);
            mEntityResponsible = getArguments().getString(EXTRA_CYCLE_TRACK_ENTITY_RESPONSIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cycle_track_info, container, false);

        initView(v);
        initValues();
        initListener();
        return v;
    }

    /**
     * Initialize views
     *
     * @param v Root view of the dialog
     */
    private void initView(View v) {

        // Must run before initValues and initListener, which both use these views.
        ibClose = v.findViewById(R.id.ibClose);
        tvTrackTechnicalDetails = v.findViewById(R.id.tvTrackTechnicalDetails);
        tvNote = v.findViewById(R.id.tvNote);
        tvEntityResponsible = v.findViewById(R.id.tvEntityResponsible);
        tvLevelOfRide = v.findViewById(R.id.tvLevelOfRide);
    }

    /**
     * Initialize values to be shown to user
     */
    private void initValues() {
        tvTrackTechnicalDetails.setText(mTechnicalDetails);
        tvLevelOfRide.setText(mLevelOfRide);
        tvNote.setText(mNote);
        tvEntityResponsible.setText(mEntityResponsible);
    }

    /**
     * Initialize listener
     */
    private void initListener() {
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the Dialog object this fragment shows.
                getDialog().dismiss();
            }
        });
    }

    /**
     * Newly create instance of {@link CycleTrackInfoDialogFragment}
     *
     * @param trackTechnicalDetails Technical detail about the track
     * @param note                Note
     * @param entityResponsible   Entity responsible for track
     * @param levelOfRide         Level of ride
     * @return Newly created instance of {@link CycleTrackInfoDialogFragment}
     */
    public static CycleTrackInfoDialogFragment newInstance(String trackTechnicalDetails, String note,
                                                           String entityResponsible, String levelOfRide) {
        // The parameter order (details, note, entity, level) differs from the put order, but each
        // value goes under its own key, so the put order doesn't matter. Callers must still pass
        // entity before level.
        CycleTrackInfoDialogFragment fragment = new CycleTrackInfoDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CYCLE_TRACK_TECHNICAL_DETAILS, trackTechnicalDetails);
        args.putString(EXTRA_CYCLE_TRACK_NOTE, note);
        args.putString(EXTRA_CYCLE_TRACK_LEVEL_OF_RIDE, levelOfRide);
        args.putString(EXTRA_CYCLE_TRACK_ENTITY_RESPONSIBLE, entityResponsible);
        fragment.setArguments(args);
        return fragment;
    }

}
