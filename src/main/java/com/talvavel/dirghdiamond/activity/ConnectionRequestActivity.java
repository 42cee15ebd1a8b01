/*
 * Shows the member's connection requests as three swipeable tabs: pending, sent and blocked. Each
 * page is a ConnRequestFragment built with the same layout and a type constant. Selecting a tab
 * scrolls the pager to that page.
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
import com.talvavel.dirghdiamond.fragment.ConnRequestFragment;

public class ConnectionRequestActivity extends BaseActivity {

    /**
     * These type values are passed to each page's fragment. They do not follow tab order: the
     * second tab uses TYPE_SENT (3) and the third uses TYPE_BLOCKED (2).
     */
    public static int  TYPE_PENDING = 1, TYPE_BLOCKED = 2,TYPE_SENT=3;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    ScreenSlidePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_request_);
        ButterKnife.bind(this);

        initDrawer();
        init();
    }

    private void init() {
        setTitleText(getString(R.string.title_contacts));

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // The limit equals the page count (3), so the pager keeps all three fragments alive
        // instead of rebuilding them on swipe.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);

        tabs.setupWithViewPager(pager);

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scrolls the pager to the selected tab with animation.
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



    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        /**
         * The title order must match the cases in getItem, and the array length sets getCount.
         */
        private String[] tabTitles = {getString(R.string.tab_req_pending), getString(R.string.tab_req_sent), getString(R.string.tab_req_blocked)};

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment fragment = null;
            // Positions other than 0 to 2 return null; getCount keeps the pager within that range.
            switch (position)
            {
                case 0:
                    fragment = ConnRequestFragment.newInstance(R.layout.frag_connection_request, TYPE_PENDING);
                    break;
                case 1:
                    fragment = ConnRequestFragment.newInstance(R.layout.frag_connection_request, TYPE_SENT);
                    break;
                case 2:
                    fragment = ConnRequestFragment.newInstance(R.layout.frag_connection_request, TYPE_BLOCKED);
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
}
