/*
 * Hosts the received under-deal screen as two tabbed pages, white and fancy, each a
 * RecUnderDealFragment created by the inner pager adapter with its own list layout. The activity
 * keeps no list state. It reaches a page through the tag FragmentPagerAdapter assigns it:
 * "android:switcher:" plus the pager id plus the page index. Filter, reset and back-key calls are
 * forwarded there.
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
import com.talvavel.dirghdiamond.fragment.RecUnderDealFragment;

public class ReceivedUnderDealActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    public TabLayout tabs;

    ScreenSlidePagerAdapter pagerAdapter;

    /**
     * Page kinds handed to RecUnderDealFragment.newInstance: page 0 is TYPE_WHITE and page 1 is
     * TYPE_FANCY.
     */
    public static int TYPE_WHITE = 1, TYPE_FANCY = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_under_deal);
        ButterKnife.bind(this);

        initDrawer();
        init();
    }

    private void init() {
        setTitleText(getString(R.string.title_rec_under_deal));

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // Both pages stay attached, which lets filterAll reach a page that is not on screen.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);

        tabs.setupWithViewPager(pager);

        // Tapping a tab moves the pager to that page with animation.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        refreshSummary(false);
    }

    public void refreshSummary(boolean isItemSelected) {

    }

    /**
     * position counts from 1. Position 2 looks up the fancy page under the tag suffix ":1" and
     * passes 2 on to it.
     */
    public void filter(RecHoldReqFilterDialog.FilterData filterData, int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.pager + ":" + (position - 1));
        if (fragment != null) {
            ((RecUnderDealFragment) fragment).filter(filterData, position);
        }
    }

    /**
     * Sends the filter to each attached page in index order; a page not yet created is skipped.
     */
    public void filterAll(RecHoldReqFilterDialog.FilterData filterData) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            if (fragment != null)
                ((RecUnderDealFragment) fragment).filterAll(filterData);
        }
    }

    /**
     * selection is the zero-based page index, unlike the one-based position in filter.
     */
    public void resetAllFilter(int selection) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.pager + ":"
                        + selection);
        if (fragment != null)
            ((RecUnderDealFragment) fragment).resetFilter();
    }

    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Its two entries fix getCount at 2 and give the tab labels in getItem's page order.
         */
        private String tabTitles[] = new String[]{getString(R.string.color_white), getString(R.string.color_fancy)};

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            // Positions outside 0 and 1 return null; getCount keeps the pager from asking for
            // them.
            switch (position) {
                case 0:
                    f = RecUnderDealFragment.newInstance(R.layout.frag_rec_under_deal_list, TYPE_WHITE);
                    break;
                case 1:
                    f = RecUnderDealFragment.newInstance(R.layout.frag_rec_under_deal_list, TYPE_FANCY);
                    break;
            }

            return f;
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
        // The screen closes only when the current page's onBackPressed returns true. Otherwise, or
        // if that page is missing, the press is swallowed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        if (fragment != null && ((RecUnderDealFragment) fragment).onBackPressed())
            super.onBackPressed();
    }
}
