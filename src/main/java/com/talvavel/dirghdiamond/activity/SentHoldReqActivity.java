/*
 * Shows sent hold requests in two swipeable tabs, white and fancy, each a SentHoldRequestFragment
 * built with TYPE_WHITE or TYPE_FANCY. The overflow image opens a popup whose all, accepted or
 * pending choice is passed to every tab, while the other public filter methods target one tab or
 * all tabs with FilterData. Fragments are reached through the tag "android:switcher:<pager
 * id>:<position>" that FragmentPagerAdapter gives them, so only fragments that already exist can
 * be filtered. Back presses are passed to the visible tab's fragment first.
 */
package com.talvavel.dirghdiamond.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.fragment.SentHoldRequestFragment;

public class SentHoldReqActivity extends BaseActivity {

    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    ScreenSlidePagerAdapter pagerAdapter;
    /**
     * The type values also give the tab position in filter(FilterData, int) as type - 1:
     * TYPE_WHITE maps to tab 0 and TYPE_FANCY maps to tab 1.
     */
    public static int TYPE_WHITE = 1;
    public static int TYPE_FANCY = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_hold_req_);
        ButterKnife.bind(this);
        initDrawer();
        init();
    }

    private void init() {
        setTitleText(getString(R.string.title_sent_req));
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // The offscreen limit equals the tab count (2), so both tab fragments stay alive once
        // created and the tag lookups in the filter methods find both of them.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionPopup(view);
            }
        });

        tabs.setupWithViewPager(pager);
        // A tapped tab moves the pager with a smooth scroll to that tab's position.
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

    private void showOptionPopup(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        // Item IDs 1 to 3 are the keys matched by the switch in the click listener below.
        popupMenu.getMenu().add(0, 1, 1, getString(R.string.filter_all));
        popupMenu.getMenu().add(0, 2, 2, getString(R.string.filter_accepted));
        popupMenu.getMenu().add(0, 3, 3, getString(R.string.filter_pending));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 1:
                        filter(SentHoldRequestFragment.FILTER_ALL);
                        break;
                    case 2:
                        filter(SentHoldRequestFragment.FILTER_ACCEPTED);
                        break;
                    case 3:
                        filter(SentHoldRequestFragment.FILTER_PENDING);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public void onBackPressed() {
        // The tag follows FragmentPagerAdapter's naming, so the lookup depends on the pager using
        // that adapter.
        SentHoldRequestFragment f = (SentHoldRequestFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        // When no fragment is found under the tag, the press is ignored and the activity stays
        // open.
        if (f != null) {
            // The activity closes only when the fragment returns true, so the fragment can use the
            // press itself, for example to leave a nested state.
            if (f.onBackPressed())
                super.onBackPressed();
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        /**
         * The titles also set the tab count of 2; getItem builds fragments only for positions 0
         * and 1 and returns null for any other, so the titles and the switch must stay in step.
         */
        private String tabTitles[] = new String[]{getString(R.string.color_white), getString(R.string.color_fancy)};

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SentHoldRequestFragment f = null;
            switch (position) {
                case 0:
                    f = SentHoldRequestFragment.newInstance(R.layout.frag_send_hold_req, SentHoldReqActivity.TYPE_WHITE);
                    break;
                case 1:
                    f = SentHoldRequestFragment.newInstance(R.layout.frag_send_hold_req, SentHoldReqActivity.TYPE_FANCY);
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
            // setupWithViewPager reads these titles to label the tabs.
            return tabTitles[position];
        }

    }

    /**
     * Applies the popup's status filter to each tab fragment that exists.
     */
    public void filter(int filter) {
        for (int j = 0; j < pagerAdapter.getCount(); j++) {
            SentHoldRequestFragment f = (SentHoldRequestFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + j);
            if (f != null) {
                f.filter(filter);
            }
        }
    }

    /**
     * Filters only the tab matching type, found at position type - 1.
     */
    public void filter(SentHoldReqFilterDialog.FilterData filterData, int type) {
        SentHoldRequestFragment f = (SentHoldRequestFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + (type - 1));
        if (f != null) {
            f.filter(filterData, type);
        }
    }

    public void filterAll(SentHoldReqFilterDialog.FilterData filterData) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            SentHoldRequestFragment f = (SentHoldRequestFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            if (f != null) {
                f.filterAll(filterData);
            }
        }
    }

    /**
     * Uses parcelType directly as the tab position with no offset, so here 0 is white and 1 is
     * fancy, unlike the type - 1 used in filter.
     */
    public void resetAllFilter(int parcelType) {
        SentHoldRequestFragment f = (SentHoldRequestFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + parcelType);
        if (f != null) {
            f.resetFilter();
        }
    }
}
