/*
 * Shows one challenge's name, description, start and end dates, time limit and total distance in a
 * dialog whose Done button dismisses it. newInstance puts the Challenge into the arguments and
 * onCreate reads it back. onCreateView binds the views in initView before updateView fills them,
 * so the challenge must be present by the time the view is built.
 */
package ae.welrivel.cycling.fragments.Dialog;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Challenge;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Use the {@link ChallengeInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChallengeInfoFragment extends BaseDialogFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    protected View rootView;
    private Challenge challenge;
    protected CustomTextView tvTitle;
    protected CustomTextView tvDescription;
    private CustomTextView tvMaxTimeLimit;

    protected CustomTextView tvSpeed;
    protected CustomTextView tvPower;
    protected CustomTextView tvElevation;
    protected CustomTextView tvCadence;
    protected CustomTextView tvCalories;
    protected CustomTextView tvDistance;
    protected CustomTextView tvTime;
    protected CustomTextView tvStartDate;
    protected CustomTextView tvEndDate;
    protected Button btDone;

    public ChallengeInfoFragment() {
        // Required empty public constructor
    }



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ChallengeInfoFragment.
     */
    public static ChallengeInfoFragment newInstance(Challenge challenge) {
        // Callers must go through this factory, because the Challenge is kept only in the
        // arguments bundle, which the system restores when it recreates the fragment.
        ChallengeInfoFragment fragment = new ChallengeInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, challenge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the putParcelable in newInstance; without arguments challenge
            // stays null, and updateView needs it to be non-null.
            challenge = (Challenge) getArguments().getParcelable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_challenge_info_dialog, container, false);
        // initView must run first, because updateView writes into the views it looks up.
        initView(rootView);
        updateView();
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }

    private void updateView() {
        tvTitle.setText(challenge.getName());
        tvDescription.setText(challenge.getDescription());
        tvStartDate.setText(DateUtils.getReadableDate(challenge.getStartDate()));
        tvEndDate.setText(DateUtils.getReadableDate(challenge.getEndDate()));
        // The limit text is shown as given and the unit comes from its integer part, so "1"
        // becomes "1 hr" and "2.5" truncates to 2 and becomes "2.5 hrs". The value has to parse as
        // a float, or parseFloat throws.
        tvMaxTimeLimit.setText(challenge.getMaxTimeLimit() +
                ((int) Float.parseFloat(challenge.getMaxTimeLimit()) == 1 ? " hr" : " hrs"));
        // Distance is appended as given with a fixed km unit and no number formatting.
        tvDistance.setText(challenge.getTotalDistance() + " km");
    }

    /**
     * Looks up only the views that updateView and the Done listener use; the other view fields
     * stay null.
     */
    private void initView(View rootView) {
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvDescription = rootView.findViewById(R.id.tvDescription);
        btDone = rootView.findViewById(R.id.btDone);
        tvStartDate = rootView.findViewById(R.id.tvStartDate);
        tvEndDate = rootView.findViewById(R.id.tvEndDate);
        tvMaxTimeLimit = rootView.findViewById(R.id.tvMaxTimeLimit);
        tvDistance = rootView.findViewById(R.id.tvDistance);
    }
}
