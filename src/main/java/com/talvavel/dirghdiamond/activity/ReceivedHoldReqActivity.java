/*
 * Hosts the received hold requests screen as two tabbed pages, white and fancy, each a
 * RecHoldReqFragment built by the inner pager adapter. The activity holds no list state. Every
 * command reaches a page by looking it up under the tag FragmentPagerAdapter gives it:
 * "android:switcher:" plus the pager id plus the page index. Action buttons and the back key go to
 * the current page, and filters go to one chosen page or to both. refreshSummary swaps the tab bar
 * for the action bar.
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
import com.talvavel.dirghdiamond.fragment.RecHoldReqFragment;

public class ReceivedHoldReqActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.btnMakeOffer)
    Button btnMakeOffer;
    @BindView(R.id.btnHoldReq)
    Button btnHoldReq;
    @BindView(R.id.btnRemove)
    Button btnRemove;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.btnUnhold)
    Button btnUnhold;

    @BindView(R.id.llDimondOptions)
    View llDimondOptions;

    ScreenSlidePagerAdapter pagerAdapter;

    /**
     * Page kinds handed to each RecHoldReqFragment: page 0 gets TYPE_WHITE and page 1 gets
     * TYPE_FANCY.
     */
    public static int TYPE_WHITE = 1, TYPE_FANCY = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_hold_req);
        ButterKnife.bind(this);

        initDrawer();
        init();
    }

    private void init() {
        setTitleText(getString(R.string.title_rec_hold_req));

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // Keeping every page alive keeps both fragments in the fragment manager. The tag lookups
        // in filterAll and the button handlers then find a page even while it is off screen.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);

        tabs.setupWithViewPager(pager);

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

        // Starts in the no-selection state, with tabs and toolbar visible and the action bar
        // hidden.
        refreshSummary(false);
    }

    @OnClick({R.id.btnMakeOffer, R.id.btnHoldReq, R.id.btnRemove, R.id.btnCompare, R.id.btnUnhold})
    public void onClick(View v) {
        // Looks up the page now on screen. If it is not attached yet, the click is ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.pager + ":"
                        + pager.getCurrentItem());
        if (fragment != null) {
            if (v == btnCompare) {
                ((RecHoldReqFragment) fragment).compare();
            } else if (v == btnMakeOffer) {
                // Make offer has no action on this screen
            } else if (v == btnRemove) {
                ((RecHoldReqFragment) fragment).confirmRemoveWatchList();
            } else if (v == btnHoldReq) {
                ((RecHoldReqFragment) fragment).selectHoldType();
            } else if (v == btnUnhold) {

                ((RecHoldReqFragment) fragment).confirmSendUnHoldReq();
            }
        }
    }

    /**
     * With an item selected, the tab bar and toolbar give way to the action buttons in
     * llDimondOptions; with none, the reverse.
     */
    public void refreshSummary(boolean isItemSelected) {
        if (isItemSelected) {
            tabs.setVisibility(View.GONE);
            llDimondOptions.setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        } else {
            tabs.setVisibility(View.VISIBLE);
            llDimondOptions.setVisibility(View.GONE);
            findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The page index is position minus one, so position 1 reaches the white page under the tag
     * ending ":0". The fragment receives the original position unchanged.
     */
    public void filter(RecHoldReqFilterDialog.FilterData filterData, int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.pager + ":" + (position - 1));
        if (fragment != null) {
            ((RecHoldReqFragment) fragment).filter(filterData, position);
        }
    }

    /**
     * Applies the same filter to each page the fragment manager holds and skips any that is
     * missing.
     */
    public void filterAll(RecHoldReqFilterDialog.FilterData filterData) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            if (fragment != null)
                ((RecHoldReqFragment) fragment).filterAll(filterData);
        }
    }

    /**
     * Unlike filter, selection is used directly as the page index, so 0 resets the white page.
     */
    public void resetAllFilter(int selection) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.pager + ":"
                        + selection);
        if (fragment != null)
            ((RecHoldReqFragment) fragment).resetFilter();
    }

    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Built from the outer activity's strings. Its length sets the page count to 2, and its
         * order matches the cases in getItem.
         */
        private String tabTitles[] = new String[]{getString(R.string.color_white), getString(R.string.color_fancy)};

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            // Only positions 0 and 1 are handled and any other returns null; getCount keeps the
            // pager from asking for them.
            switch (position) {
                case 0:
                    f = RecHoldReqFragment.newInstance(R.layout.frag_rec_hold_req_list, TYPE_WHITE);
                    break;
                case 1:
                    f = RecHoldReqFragment.newInstance(R.layout.frag_rec_hold_req_list, TYPE_FANCY);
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
        // The screen closes only when the current page returns true from its own onBackPressed. If
        // it returns false, or no page is found, the press is consumed here.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        if (fragment != null && ((RecHoldReqFragment) fragment).onBackPressed())
            super.onBackPressed();
    }

}
