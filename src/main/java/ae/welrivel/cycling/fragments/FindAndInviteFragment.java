/*
 * Holds two tabs, for Facebook friends and for phone contacts, in a ViewPager the user cannot
 * swipe, plus a search row that opens user search. When the view is created it hides the host
 * activity's menus, builds the tab adapter, binds the TabLayout to the pager, gives each tab a
 * custom layout and then sets the font on the tab text views.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.widgets.CustomTextView;
import ae.welrivel.cycling.widgets.segmented.NonSwipeableViewPager;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class FindAndInviteFragment extends BaseFragment {
    private LinearLayout llSearch;
    private TabLayout tabLayout;
    private NonSwipeableViewPager viewPager;
    private PagerAdapter tabAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_find_invite, container, false);
        init(v);
        ((FeedsActivity) getActivity()).setMenusHidden(true, true, true, true, true, true);
        ((FeedsActivity) getActivity()).setMenusUAETourVisibility(false);
        // The casts just above need the host activity to be a FeedsActivity; any other host throws
        // ClassCastException.
        initClick();
        return v;
    }

    private void initClick() {
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.showSearchUsersNew(getFragmentManager());
            }
        });

    }

    private void init(View v) {
        CustomTextView etSearch = v.findViewById(R.id.etSearch);
        tabLayout = v.findViewById(R.id.tabs);
        tabLayout.setTabRippleColor(null);
        viewPager = v.findViewById(R.id.viewpager);
        llSearch = v.findViewById(R.id.llSearch);
        // ViewPager raises a limit below 1 to 1, so the tab next to the current one is still kept
        // in memory.
        viewPager.setOffscreenPageLimit(0);
        setUpTabs();
    }

    private void setUpTabs() {
        tabAdapter = new TabAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom views below
        // must be set after this call.
        tabLayout.setupWithViewPager(viewPager, true);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // getTabCount matches the adapter's count of 2, so every tab gets one of the two
            // layouts.
            int mTabLayout = -1;
            switch (i) {
                case 0:
                    mTabLayout = R.layout.find_invite_facebook_tab;
                    break;
                case 1:
                    mTabLayout = R.layout.find_invite_contact_tab;
                    break;

            }
            tabLayout.getTabAt(i).setCustomView(mTabLayout);
        }
        setCustomFont();
    }

    public void setCustomFont() {
        // The TabLayout's first child is its tab strip, and each child of the strip is one tab
        // view. Only direct TextView children of a tab get the font; views nested deeper are not
        // changed.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabView = vgTab.getChildAt(i);
                if (tabView instanceof TextView) {
                    ((TextView) tabView).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/dubai_regular.ttf"));
                }
            }
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_searchuser_find_invite);
    }


    public static FindAndInviteFragment newInstance() {
        return new FindAndInviteFragment();
    }

    /**
     * FragmentPagerAdapter asks getItem only for positions below getCount, here 0 and 1, and
     * reuses a fragment once it has been created.
     */
    private class TabAdapter extends FragmentPagerAdapter {
        private TabAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {

            if (position == 0)
                return FindAndInviteFaceBookFragment.newInstance();
            if (position == 1)
                return FindAndInviteContactFragmnet.newInstance();
            else
                return new Fragment();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.txt_feeds_explore) :
                    position == 1 ? getString(R.string.txt_feeds_my_circle) :
                            getString(R.string.txt_clubs);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
