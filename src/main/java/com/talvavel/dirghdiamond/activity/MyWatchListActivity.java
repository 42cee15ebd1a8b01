/*
 * Shows the watch list as two ViewPager pages under tabs, each a WatchListFragment that the inner
 * adapter creates with a type constant. Action-button clicks, filter requests, reset requests and
 * back presses are sent to a page found by the tag FragmentPagerAdapter gives each page,
 * "android:switcher:<pager id>:<index>". If no fragment has that tag yet, the request is dropped.
 * refreshSummary swaps the screen between tabs plus toolbar and the llDimondOptions bar. onCreate
 * binds views before init, because init uses pager and tabs.
 */
package com.talvavel.dirghdiamond.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.fragment.WatchListFragment;

public class MyWatchListActivity extends BaseActivity {

    /**
     * Passed to WatchListFragment.newInstance so each page knows which tab it serves: 1 for page
     * 0, 2 for page 1.
     */
    public static int TYPE_WHITE = 1, TYPE_FANCY = 2;

    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    ScreenSlidePagerAdapter pagerAdapter;
    @BindView(R.id.btnMakeOffer)
    Button btnMakeOffer;
    @BindView(R.id.btnHoldReq)
    Button btnHoldReq;
    @BindView(R.id.btnRemove)
    Button btnRemove;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.llDimondOptions)
    View llDimondOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_list_);
        // Must run before init, which dereferences pager and tabs. This also wires the four
        // buttons to onClick.
        ButterKnife.bind(this);
        initDrawer();
        init();
    }

    private void init() {
        setTitleText(getString(R.string.title_watch_list));
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // The limit equals the page count (2), so both pages stay created. The tag lookups in
        // filterAll and the other forwarding methods can then reach the page that is not on
        // screen.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);

        tabs.setupWithViewPager(pager);
        // Picking a tab scrolls the pager to the same position with animation.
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

        // Start with tabs and toolbar shown and the options bar hidden.
        refreshSummary(false);
    }

    @OnClick({R.id.btnMakeOffer, R.id.btnHoldReq, R.id.btnRemove, R.id.btnCompare})
    public void onClick(View view) {
        // FragmentPagerAdapter tags pages as "android:switcher:" + container id + ":" + item id,
        // and the default item id is the position. With page 1 showing, this looks up
        // "android:switcher:<R.id.pager>:1".
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());

        // The else chain belongs to the inner if, so nothing happens when the page is null. The
        // cast holds because getItem creates only WatchListFragment pages.
        if (page != null)
            if (view == btnCompare)
                ((WatchListFragment) page).compare();
            else if (view == btnMakeOffer)
                ((WatchListFragment) page).makeOffer();
            else if (view == btnRemove)
                ((WatchListFragment) page).confirmRemoveWatchList();
            else if (view == btnHoldReq)
                ((WatchListFragment) page).selectHoldType();
    }

    /**
     * true hides the tabs and toolbar and shows the options bar; false does the reverse. init
     * calls it with false.
     */
    public void refreshSummary(boolean isLoose) {
        if (isLoose) {
            tabs.setVisibility(View.GONE);
            llDimondOptions.setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar).setVisibility(View.GONE);

        } else {
            tabs.setVisibility(View.VISIBLE);
            llDimondOptions.setVisibility(View.GONE);
            findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        }
    }

    // position is 1-based (tab index + 1)
    public void filter(WatchListFilterDialog.FilterData filter, int position) {
        // Tags use 0-based indexes, so position 2 looks up page 1. The fragment still receives the
        // 1-based value unchanged.
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + (position - 1));
        if (page != null)
            ((WatchListFragment) page).filter(filter, position);
    }

    public void filterAll(WatchListFilterDialog.FilterData filter) {
        // Every page found gets the same filter object; indexes with no fragment yet are skipped.
        for (int position = 0; position < pagerAdapter.getCount(); position++) {
            Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
            if (page != null)
                ((WatchListFragment) page).filterAll(filter);
        }
    }

    /**
     * Unlike filter, position here is used directly as the 0-based page index in the tag.
     */
    public void resetAllFilter(int position) {
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        if (page != null)
            ((WatchListFragment) page).resetFilter();

    }

    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        /**
         * getCount comes from this array's length (2), so getItem needs a case for each index
         * below that length.
         */
        private String tabTitles[] = new String[]{getString(R.string.color_white), getString(R.string.color_fancy)};

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any index other than 0 or 1 falls through the switch and returns null.
            Fragment view = null;

            switch (position) {
                case 0:
                    view = WatchListFragment.newInstance(R.layout.frag_watch_list, TYPE_WHITE);
                    break;

                case 1:
                    view = WatchListFragment.newInstance(R.layout.frag_watch_list, TYPE_FANCY);
                    break;
            }
            return view;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when the current page's onBackPressed
        // returns true. If no page is found, the press is consumed with no effect.
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());

        if (page != null)
            if (((WatchListFragment) page).onBackPressed())
                super.onBackPressed();
    }

}
