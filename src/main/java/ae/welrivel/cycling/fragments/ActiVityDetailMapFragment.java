/*
 * Shows an activity's photos and map preview inside the workout detail screen, and opens other
 * screens when they are tapped. newInstance stores a FeedData JSON string, onCreate parses it, and
 * onCreateView binds the views, fills them from the image list and then attaches the map click
 * listener. With no images, the fragment measures its detail layout and asks the host activity to
 * set its ViewPager to that height.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.WorkOutDetailActivity;
import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.utils.FeedUtils;
import ae.welrivel.cycling.widgets.MultipleImageViewRide;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

import static android.content.ContentValues.TAG;

public class ActiVityDetailMapFragment extends BaseFragment {
    private FeedData data;
    private static final String DATA_KEY = "DATA_KEY";
    /**
     * Set in onAttach only when the host is a WorkOutDetailActivity; initValues uses it to report
     * the page height when there are no images.
     */
    private WorkOutDetailActivity actionListener;
    private LinearLayout llActivityDetail;
    LinearLayout cvMapDetailImage;
    ImageView ivMap;
    MultipleImageViewRide multipleImageViewRide;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            actionListener = (WorkOutDetailActivity) context;
        } catch (ClassCastException e) {
            // the host is not a WorkOutDetailActivity
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        // Parsed from the JSON saved by newInstance; initValues builds the image list from it.
        data = gson.fromJson(getArguments().getString(DATA_KEY, ""), FeedData.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity_detai_map, container, false);
        // Views are bound first, then values, then listeners, because the later steps use the
        // fields that initViews fills.
        initViews(rootView);
        initValues();
        initListners();
        return rootView;
    }

    private void initViews(View rootView) {
        llActivityDetail = rootView.findViewById(R.id.llActivityDetail);
        cvMapDetailImage = rootView.findViewById(R.id.cvMapDetailImage);
        ivMap = rootView.findViewById(R.id.ivMap);
        multipleImageViewRide = rootView.findViewById(R.id.multipleImageViewRide);
    }

    private void initValues() {
        // The size of this list decides what the image strip shows and which of the branches below
        // runs.
        ArrayList<String> imageList = FeedUtils.buildImageListForActivity(data);
        multipleImageViewRide.setImage(imageList, imageList.size());
        // A tap at any index in the image strip opens the photo screen through the host activity.
        multipleImageViewRide.setListeners(new TouchListeners() {
            @Override
            public void onClick(int i) {
                ((WorkOutDetailActivity) getActivity()).callWorkOutDetailPhotoActivity();
            }
        });
        if (imageList.size() > 0) {
            cvMapDetailImage.setVisibility(View.VISIBLE);
            // Loads the first image as a bitmap into ivMap and shows the gallery placeholder until
            // it arrives.
            Glide.with(getActivity())
                    .load(imageList.get(0))
                    .asBitmap()
                    .placeholder(R.drawable.place_holder_gallery)
                    .into(ivMap);
        }
        if (imageList.size()<1) {
            // Measures with an unspecified width and height so the layout reports its natural size
            // even before layout has run; the host then sets its ViewPager to that height.
            llActivityDetail.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = llActivityDetail.getMeasuredHeight();
            actionListener.setViewPagerHeight(height);
        }

    }

    private void initListners() {
        // Tapping the image card opens the map detail screen; initValues makes the card visible
        // only when there are images.
        cvMapDetailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WorkOutDetailActivity) getActivity()).showMapDetailActivity();
            }
        });
    }

    private double getFloat(Double s) {
        float aFloat = s.floatValue();
        Log.d(TAG, "getFloat: " + aFloat);
        return aFloat;
    }



    /**
     * Stores the FeedData JSON string under DATA_KEY for onCreate to decode.
     */
    public static Fragment newInstance(String s) {
        ActiVityDetailMapFragment fragment = new ActiVityDetailMapFragment();
        Bundle args = new Bundle();
        Log.d(TAG, "newInstance: " + s);
        args.putString(DATA_KEY, s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_activity_map);
    }
}
