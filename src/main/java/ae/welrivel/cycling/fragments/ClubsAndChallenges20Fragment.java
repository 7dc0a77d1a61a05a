/*
 * Hosts a two-page pager switched only by two segmented buttons: Clubs at page 0 and Challenges at
 * page 1. The button click handlers keep the two selected states exclusive by hand, and Clubs
 * starts selected to match the pager's first page. The pager's adapter builds its pages through
 * this fragment's child fragment manager, so they are nested inside it.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.GuestLogin.GuestDummyFragment;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.widgets.segmented.NonSwipeableViewPager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ClubsAndChallenges20Fragment extends BaseFragment {


    private Button btnClubs, btnChallenges;
    private NonSwipeableViewPager viewpager;
    private TabFragmentPagerAdapter adapter;

    public static ClubsAndChallenges20Fragment newInstance() {
        return new ClubsAndChallenges20Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_clubs_and_challenges_2_0, container, false);

        initViews(view);
        initListener();
        initViewPager();


        return view;
    }

    private void initViews(View view) {
        btnClubs = view.findViewById(R.id.btnClubs);
        // Selected up front because the pager opens on page 0.
        btnClubs.setSelected(true);
        btnChallenges = view.findViewById(R.id.btnChallenges);
        viewpager = view.findViewById(R.id.viewpager);
    }

    private void initListener() {
        btnClubs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(true);
                btnChallenges.setSelected(false);
                viewpager.setCurrentItem(0);
            }
        });
        btnChallenges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(true);
                btnClubs.setSelected(false);
                viewpager.setCurrentItem(1);
            }
        });
    }

    private void initViewPager() {
        try {
            adapter = new TabFragmentPagerAdapter();
            viewpager.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * FragmentStatePagerAdapter can destroy and recreate pages, and getItem returns a new fragment
     * on every call.
     */
    class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public TabFragmentPagerAdapter() {
            super(ClubsAndChallenges20Fragment.this.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return Clubs20Fragment.newInstance();

                case 1:
                    return Challenges20Fragment.newInstance();
                // getCount returns 2, so the pager only asks for positions 0 and 1.
                default:
                    return new GuestDummyFragment();
            }

        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
