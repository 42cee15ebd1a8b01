/*
 * Screen with three tabs for sent, received and completed loose-deal requests. Each page is a
 * LooseDealFragment built with the same layout and one of the TYPE constants. onCreate sets the
 * layout, binds views and sets up the drawer before init, which attaches the pager adapter and
 * links the tabs to the pager. reload refreshes every page fragment that currently exists.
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
import com.talvavel.dirghdiamond.fragment.LooseDealFragment;

public class LooseDealRequestActivity extends BaseActivity {



    /**
     * Type codes handed to the page fragments: send is 1, receive is 2, completed is 3.
     */
    public static int TYPE_SEND = 1;
    public static int TYPE_RECEIVE = 2;
    public static int TYPE_COMPLETED = 3;



    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;


    ScreenSlidePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_request_);
        ButterKnife.bind(this);
        initDrawer();
        init();
    }

    private void init() {
        setTitleText(getString(R.string.title_loose_request));
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // The limit equals the page count, which is 3, so once created every page fragment stays
        // attached and reload can reach each one by tag, not only the visible page and its
        // neighbours.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);
        // Tapping a tab scrolls the pager to the matching page with animation; unselect and
        // reselect do nothing.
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


    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        /**
         * The three titles fix the page count, and getItem has one case for each index from 0 to
         * 2.
         */
        private String[] tabTitles = new String[]{getString(R.string.tab_send),
                getString(R.string.tab_receive), getString(R.string.tab_completed)};

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 2 would return null; getCount keeps the pager from asking
            // for one.
            Fragment fragment = null;
            switch (position) {
                case 0:

                    fragment = LooseDealFragment.newInstance(R.layout.frag_rec_hold_request_status, TYPE_SEND);
                    break;
                case 1:
                    fragment = LooseDealFragment.newInstance(R.layout.frag_rec_hold_request_status, TYPE_RECEIVE);
                    break;
                case 2:
                    fragment = LooseDealFragment.newInstance(R.layout.frag_rec_hold_request_status, TYPE_COMPLETED);
                    break;
            }
            return fragment;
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

    /**
     * Pages not yet created fail the null check and are skipped, so an early call refreshes only
     * the pages built so far.
     */
    public void reload() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // tag under which FragmentPagerAdapter stores its pages
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            if (fragment != null) {
                ((LooseDealFragment) fragment).reload();
            }

        }
    }

}
