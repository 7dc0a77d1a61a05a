/*
 * Shows four swipeable pages of cycling reference content, for rules, dictionary, jersey and news,
 * each behind an icon-only tab. onCreate sets up the toolbar first, then looks up the tab bar and
 * pager, then binds the adapter. initViewPager depends on initView having already assigned both
 * views. showProgress and dismissProgress share the progressDialog field.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.fragments.NewAndBasicsRulesFragment;
import ae.welrivel.cycling.fragments.NewsAndBasicsCyclingNewsFragment;
import ae.welrivel.cycling.fragments.NewsAndBasicsDictionaryFragment;
import ae.welrivel.cycling.fragments.NewsAndBasicsJerseyFragment;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class NewsAndBasicsActivity extends BaseActivity {
    private TabLayout tlNewsBasics;
    private ViewPager vpNewsBasics;
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    ProgressDialog progressDialog;

    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.txt_general_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        // Closes the dialog stored by the most recent showProgress call.
        progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_and_basics);
        enableBackButton();
        initView();
        initViewPager();
    }

    private void initView() {

        tlNewsBasics = (TabLayout) findViewById(R.id.tlNewsBasics);

        vpNewsBasics = (ViewPager) findViewById(R.id.vpNewsBasics);
        // There are four pages and the limit is three, so every page is within reach of any other
        // (from page 0, pages 1 to 3). All four fragments therefore stay created while swiping.
        vpNewsBasics.setOffscreenPageLimit(3);
    }

    private void initViewPager() {
        vpNewsBasics.setAdapter(new NewsAndBasicsActivity.NewsBasicAdapter(getSupportFragmentManager()));

        // setupWithViewPager creates one tab per adapter page, so the four getTabAt calls below
        // rely on getCount returning 4. The icon order must match the positions used in getItem.
        tlNewsBasics.setupWithViewPager(vpNewsBasics);
        tlNewsBasics.getTabAt(0).setIcon(R.drawable.news_basic_rules_icon);
        tlNewsBasics.getTabAt(1).setIcon(R.drawable.news_basic_dictionary_icon);
        tlNewsBasics.getTabAt(2).setIcon(R.drawable.news_basic_jersey_icon);
        tlNewsBasics.getTabAt(3).setIcon(R.drawable.news_basic_cycling_news_icon);

    }



    /**
     * Maps pager positions 0 to 3 to new fragment instances. For example, position 2 yields the
     * jersey fragment, which gets the jersey tab icon.
     */
    class NewsBasicAdapter extends FragmentPagerAdapter {

        public NewsBasicAdapter(FragmentManager mgr) {
            super(mgr);
        }


        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new NewAndBasicsRulesFragment();
            } else if (position == 1) {
                return new NewsAndBasicsDictionaryFragment();
            } else if (position == 2) {
                return new NewsAndBasicsJerseyFragment();
            } else if (position == 3) {
                return new NewsAndBasicsCyclingNewsFragment();
            }
            // Not reached while getCount stays at 4; any other position gets an empty fragment.
            return new Fragment();

        }


    }


    /**
     * Installs the toolbar as the action bar but hides its built-in title, so the custom title
     * view shows the heading instead; the back image closes this activity with finish.
     */
    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        toolbarTitle.setText(R.string.txt_rules_basics_head);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
