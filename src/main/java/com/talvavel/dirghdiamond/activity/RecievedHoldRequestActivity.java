/*
 * Hosts a two-tab pager of hold-request lists: one tab for open requests and one for history, both
 * for the diamond id passed in the launching intent. onCreate binds views, sets up the drawer,
 * reads the id and then builds the pager, in that order, because getItem reads diamondId when it
 * creates each fragment. reload finds both live fragments through the fragment manager and asks
 * each one to refresh.
 */
package com.talvavel.dirghdiamond.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.fragment.RecievedHoldRequestFragment;

public class RecievedHoldRequestActivity extends BaseActivity {
    /**
     * Type codes given to each fragment to choose which list it shows: tab 0 gets TYPE_REQUEST (1)
     * and tab 1 gets TYPE_HISTORY (2).
     */
    public static int TYPE_REQUEST = 1, TYPE_HISTORY = 2;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    ScreenSlidePagerAdapter pagerAdapter;

    /**
     * Stays 0 when the intent has no "data" extra, and is copied into every fragment's arguments.
     */
    public int diamondId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recieved_hold_request_);
        ButterKnife.bind(this);
        initDrawer();
        initIntentParam();
        init();
    }

    public void initIntentParam() {
        if (getIntent()!=null && getIntent().hasExtra("data")){
            diamondId = getIntent().getIntExtra("data",0);
        }

    }

    private void init() {
        setTitleText(getString(R.string.title_hold_request));

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());

        // Keeping as many offscreen pages as there are tabs (2) keeps both fragments attached, so
        // reload can find each one by its tag.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    public void reload() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // Rebuilds the tag FragmentPagerAdapter gives each page it adds,
            // "android:switcher:<pager id>:<position>", so the lookup works only while the pager's
            // id and this adapter stay as they are.
            String tag = "android:switcher:" + R.id.pager + ":" + i;
            Fragment currentFrag = getSupportFragmentManager().findFragmentByTag(tag);
            // A page that has not been created yet returns null and is skipped.
            if (currentFrag != null)
                ((RecievedHoldRequestFragment) currentFrag).reload();
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = new String[]{getString(R.string.tab_request), getString(R.string.tab_history)};

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frag = null;
            switch (position) {
                case 0:
                    frag = RecievedHoldRequestFragment.newInstance(R.layout.frag_rec_hold_request_status, TYPE_REQUEST);
                    break;

                case 1:
                    frag = RecievedHoldRequestFragment.newInstance(R.layout.frag_rec_hold_request_status, TYPE_HISTORY);
                    break;
            }
            // Adds the diamond id to the arguments newInstance already set, so the fragment gets
            // its layout, type and diamondId together.
            Bundle bundle = frag.getArguments();
            bundle.putInt("diamondId", diamondId);
            frag.setArguments(bundle);
            return frag;
        }

        @Override
        public int getCount() {
            // The tab count follows the titles array, so adding a tab needs both a title here and
            // a matching case in getItem.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
