/*
 * Shows new arrivals as two tabbed ViewPager pages, each a NewArrivalFragment created with a type
 * constant by the inner adapter. The four action buttons, filter and reset requests, and back
 * presses are forwarded to a page found by its FragmentPagerAdapter tag "android:switcher:<pager
 * id>:<index>". When no fragment has that tag, the request is silently dropped. refreshSummary
 * switches between showing the tabs plus toolbar and showing the llDimondOptions bar. Views are
 * bound in onCreate before init, which needs pager and tabs.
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
import com.talvavel.dirghdiamond.fragment.NewArrivalFragment;

public class NewArrivalActivity extends BaseActivity {


    /**
     * Handed to NewArrivalFragment.newInstance: 1 for page 0, 2 for page 1.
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
    @BindView(R.id.btnWatchList)
    Button btnWatchList;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.llDimondOptions)
    View llDimondOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_arrival_);
        // Binding has to come before init, which uses pager and tabs, and it wires the four action
        // buttons to onClick.
        ButterKnife.bind(this);
        initDrawer();
        init();
    }

    private void init() {
        setTitleText(getString(R.string.title_new_arrival));
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // With a limit equal to the page count (2), neither page is dropped when off screen, so
        // filterAll and resetAllFilter can find both by tag.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);

        tabs.setupWithViewPager(pager);
        // Selecting a tab moves the pager there with a smooth scroll.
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

        // Starting state: tabs and toolbar visible, options bar hidden.
        refreshSummary(false);
    }

    @OnClick({R.id.btnMakeOffer, R.id.btnHoldReq, R.id.btnWatchList, R.id.btnCompare})
    public void onClick(View view) {
        // The tag rebuilds FragmentPagerAdapter's name for a page: container id plus item id,
        // which by default is the position. If page 0 is current, the tag ends in ":0".
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());

        // Without braces the else chain attaches to the inner if; a null page skips all of it. The
        // cast is sound because getItem creates only NewArrivalFragment instances. btnWatchList
        // asks the page to confirm a watch-list action.
        if (page != null)
            if (view == btnCompare)
                ((NewArrivalFragment) page).compare();
            else if (view == btnMakeOffer)
                ((NewArrivalFragment) page).makeOffer();
            else if (view == btnWatchList)
                ((NewArrivalFragment) page).confirmWatchList();
            else if (view == btnHoldReq)
                ((NewArrivalFragment) page).selectHoldType();
    }

    /**
     * isLoose true hides the tabs and toolbar and shows the options bar; false restores tabs and
     * toolbar and hides the bar.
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
    public void filter(NewArrivalFilterDialog.FilterData filter, int position) {
        // Subtracting one turns the 1-based position into the tag's page index; position 1 reaches
        // page 0, and the fragment is given 1 as passed.
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + (position - 1));
        if (page != null)
            ((NewArrivalFragment) page).filter(filter, position);
    }

    public void filterAll(NewArrivalFilterDialog.FilterData filter) {
        // Loops over every page index below getCount, applying the same filter to each page found
        // and skipping indexes with no fragment.
        for (int position = 0; position < pagerAdapter.getCount(); position++) {
            Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
            if (page != null)
                ((NewArrivalFragment) page).filterAll(filter);
        }
    }

    public void resetAllFilter(int position) {
        // Here position is already the 0-based page index and goes straight into the tag.
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        if (page != null)
            ((NewArrivalFragment) page).resetFilter();

    }

    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        /**
         * Its length (2) sets getCount, so getItem needs a case for each index below it.
         */
        private String tabTitles[] = new String[]{getString(R.string.color_white), getString(R.string.color_fancy)};

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 and 1 leaves this null, and null is returned.
            Fragment view = null;

            switch (position) {
                case 0:
                    view = NewArrivalFragment.newInstance(R.layout.frag_new_arrival, TYPE_WHITE);
                    break;

                case 1:
                    view = NewArrivalFragment.newInstance(R.layout.frag_new_arrival, TYPE_FANCY);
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
        // Default back handling runs only if the current page's onBackPressed returns true; with
        // no page found, the press does nothing.
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());

        if (page != null)
            if (((NewArrivalFragment) page).onBackPressed())
                super.onBackPressed();
    }

}
