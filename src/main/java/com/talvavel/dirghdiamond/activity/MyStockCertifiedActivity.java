/*
 * Shows the member's certified stock in two swipeable tabs, white and fancy, each backed by a
 * MyStockCertifiedFragment. Button taps, filter calls and back presses are routed to those
 * fragments. Each fragment is found by the tag the pager adapter gives its page, built from the
 * pager id and page position, so routing reaches only pages that have been created. A local
 * "Edit_diamond" broadcast, registered in onCreate and unregistered in onDestroy, reruns init to
 * rebuild the pager.
 */
package com.talvavel.dirghdiamond.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.fragment.MyStockCertifiedFragment;

public class MyStockCertifiedActivity extends BaseActivity {
    /**
     * Each value is passed to its page's fragment as the stock type; filter also reads its tab
     * argument on this scale, so tab 1 is page 0 and tab 2 is page 1.
     */
    public static int TYPE_WHITE = 1, TYPE_FANCY = 2;
    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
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
    ScreenSlidePagerAdapter pagerAdapter;
    /**
     * Runs for each local broadcast that matches the filter registered in onCreate; init then
     * installs a new pager adapter and tab wiring.
     */
    BroadcastReceiver Receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            init();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_stock_);
        // Views must be bound before the receiver can call init and before init touches the pager
        // and tabs.
        ButterKnife.bind(this);
        IntentFilter filter = new IntentFilter("Edit_diamond");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(Receiver, filter);
        initDrawer();
        init();
        getMasterData();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(Receiver);
        super.onDestroy();
    }

    private void init() {
        setTitleText(getString(R.string.title_my_stock));
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // With two pages, a limit of 2 keeps both fragments attached, so the tag lookups in
        // filterAll and resetAllFilter can also find the page that is off screen.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);
        // Tapping a tab scrolls the pager to it with animation; reselecting a tab does nothing.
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

    public void refreshSummary(boolean isShow) {
    }

    @OnClick({R.id.btnMakeOffer, R.id.btnHoldReq, R.id.btnRemove, R.id.btnCompare})
    public void onClick(View v) {
        // The tag has the form android:switcher:<pager id>:<position>, so with page 1 showing this
        // finds the fancy fragment; if no fragment is found, the tap is ignored.
        MyStockCertifiedFragment fragment = (MyStockCertifiedFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        if (fragment != null) {

            if (v == btnCompare) {
                fragment.compare();
            } else if (v == btnMakeOffer) {
                // make offer has no action here
            } else if (v == btnRemove) {
                fragment.confirmRemoveWatchList();
            } else if (v == btnHoldReq) {
                fragment.selectHoldType();
            }
        }
    }

    public void filter(MyStockFilterDialog.FilterData filterData, int tab) {
        // tab counts from 1: a filter for TYPE_FANCY (2) looks up position 1.
        MyStockCertifiedFragment fragment = (MyStockCertifiedFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + (tab - 1));
        if (fragment != null) {
            fragment.filter(filterData, tab);
        }
    }

    public void filterAll(MyStockFilterDialog.FilterData filterData) {
        // Pages whose fragment is not found are skipped, not created.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            MyStockCertifiedFragment fragment = (MyStockCertifiedFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            if (fragment != null) {
                fragment.filterAll(filterData);
            }
        }
    }

    public void resetAllFilter(int tab) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            MyStockCertifiedFragment fragment = (MyStockCertifiedFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            if (fragment != null) {
                fragment.resetFilter();
            }
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        private String[] tabTitles = new String[]{getString(R.string.color_white), getString(R.string.color_fancy)};

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 produce a fragment; both use the same layout and differ only
            // by stock type.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = MyStockCertifiedFragment.newInstance(R.layout.frag_watch_list, TYPE_WHITE);
                    break;
                case 1:
                    fragment = MyStockCertifiedFragment.newInstance(R.layout.frag_watch_list, TYPE_FANCY);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    @Override
    public void onBackPressed() {
        // The press reaches the default back handling only when the current fragment returns true;
        // when no fragment is found, the press is consumed.
        MyStockCertifiedFragment fragment = (MyStockCertifiedFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        if (fragment != null && fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
