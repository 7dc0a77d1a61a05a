/*
 * Shows a three-page feed pager (explore, following, clubs) with a tour banner whose visibility
 * and logo come from a network availability check. onCreateView wires the views, starts that
 * request, installs the banner click, then attaches the adapter and restyles the tab labels. A
 * successful availability response is written through RealmUtils, and the banner click later reads
 * that stored record back to decide whether to open UaeTourActivity. The pager sits in a static
 * field so setToYouFragment can switch pages from outside, and onDestroyView clears it only while
 * it still belongs to the view being destroyed.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.GuestLogin.GuestDummyFragment;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Activities.UaeTourActivity;
import ae.welrivel.cycling.models.UAETour.IsTourAvailableResponse;
import ae.welrivel.cycling.utils.RealmUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedsFragment extends BaseFragment {
    /**
     * Keys read in onCreate; newInstance supplies an empty bundle, so both params stay null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static so that setToYouFragment can reach the pager without an instance. It holds the pager
     * from the most recently created view until that view is destroyed.
     */
    private static ViewPager vpFeeds;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private TabLayout tlFeeds;
    private ImageView ivUaetour;

    public FeedsFragment() {
    }

    public static FeedsFragment newInstance() {
        FeedsFragment fragment = new FeedsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing while no view holds the pager; the position is a page index of FeedsAdapter, 0
     * to 2.
     */
    public static void setToYouFragment(int positon) {
        if (vpFeeds != null) {
            vpFeeds.setCurrentItem(positon);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feeds, container, false);
        tlFeeds = (TabLayout) view.findViewById(R.id.tlFeeds);
        vpFeeds = (ViewPager) view.findViewById(R.id.vpFeeds);
        ivUaetour = (ImageView) view.findViewById(R.id.ivUAEtOurImage);
        // With three pages and a limit of 2, every page is within reach of the current one, so
        // switching tabs keeps all three alive instead of recreating them.
        vpFeeds.setOffscreenPageLimit(2);
        RealmUtils.getInstance().getTourAvailable();
        // The request is asynchronous, so the banner's visibility and logo change only later,
        // after the tabs are already set up below.
        isDuabiTourAvailable();
        initClicks();
        setUpTabs();
        return view;
    }

    private void initClicks() {

        ivUaetour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reads the record stored by the last successful availability response; the tour
                // opens only when that record carries a non-empty tour id.
                IsTourAvailableResponse response = RealmUtils.getInstance().getTourAvailable();


                if (response.getTourId() != null && !response.getTourId().equals("")) {
                    Intent intent = new Intent(getActivity(), UaeTourActivity.class);
                    startActivity(intent);
                }


            }
        });

    }

    private void setUpTabs() {
        // The child fragment manager nests the pages in this fragment's lifecycle.
        vpFeeds.setAdapter(new FeedsAdapter(getChildFragmentManager()));
        tlFeeds.setupWithViewPager(vpFeeds);
        // Must follow setupWithViewPager, which creates the tab views this method walks.
        setCustomFont();
    }

    public void setCustomFont() {
        // The TabLayout's first child holds one view per tab; each TextView inside a tab gets the
        // asset font, with a Typeface built anew per label.
        ViewGroup vg = (ViewGroup) tlFeeds.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/dubai_regular.ttf"));
                }
            }
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise attaching fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            FeedsActivity activity = (FeedsActivity) context;


        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onButtonPressed becomes a no-op once detached.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Identity check: if a newer view has already replaced the static pager, destroying this
        // older view leaves it in place.
        if (view != null && vpFeeds == view.findViewById(R.id.vpFeeds)) {
            vpFeeds = null;
        }
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_feeds);
    }

    /**
     * Shows progress and enqueues the check; on HTTP 200 the flag sets the banner to VISIBLE or
     * GONE, the stored record is replaced and the logo is loaded. Other codes keep the layout's
     * banner state, and a failure is only logged.
     */
    private void isDuabiTourAvailable() {
        showProgress();
        Callback<IsTourAvailableResponse> callback = new Callback<IsTourAvailableResponse>() {
            @Override
            public void onResponse(Call<IsTourAvailableResponse> call, Response<IsTourAvailableResponse> response) {
                dismissProgress();
                if (response.code() == 200) {
                    if (response.body().getIsTourAvialable())
                        ivUaetour.setVisibility(View.VISIBLE);
                    else
                        ivUaetour.setVisibility(View.GONE);
                    // Removed first, then saved from this body, so the banner click reads this
                    // response.
                    RealmUtils.getInstance().deleteUaeTour();
                    RealmUtils.getInstance().saveUaeTour(response.body());

                    try {
                        // Any exception from starting the load is swallowed, leaving the banner
                        // without a logo.
                        Glide.with(getContext()).load(response.body().getTourLogoUrl()).asBitmap().placeholder(R.drawable.placeholder_profile).into(ivUaetour);
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(Call<IsTourAvailableResponse> call, Throwable t) {
                dismissProgress();
                Log.d("failure", "onFailure: " + t.getMessage());
            }
        };
        ApiManager.getApi().getService().isTourAvailable().enqueue(callback);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Fixed three pages; pages 1 and 2 need a logged-in user, otherwise a GuestDummyFragment
     * stands in. Login state is checked when a page is first created, not when it is shown again.
     */
    class FeedsAdapter extends FragmentPagerAdapter {

        public FeedsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0)
                return FeedsExploreFragment.newInstance();
            else if (position == 1) {
                if (GuestLoginUtility.isLoggedIn())
                    return FeedFollowingFragment.newInstance();
                else
                    return new GuestDummyFragment();
            } else if (position == 2) {
                if (GuestLoginUtility.isLoggedIn())
                   return FeedClubFragment.newInstance(true, false, null);
                else
                    return new GuestDummyFragment();
            } else {

                // Not reached while getCount returns 3.
                return new Fragment();
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0)
                return getString(R.string.txt_feeds_explore);
            else if (position == 1)
                return getString(R.string.txt_feeds_my_circle);
            else
                return getString(R.string.txt_clubs);
        }

        @Override
        public int getCount() {
            // Must stay in step with the branches of getItem and getPageTitle.
            return 3;
        }
    }

}
