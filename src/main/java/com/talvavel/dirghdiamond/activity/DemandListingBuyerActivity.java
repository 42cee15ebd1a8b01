/*
 * Lists the buyer's demands as a tab strip over a ViewPager. The first page always holds
 * DemandBuyerCertifiedFragment, and a second page with DemandBuyerLooseFragment exists only when
 * Utils.isLoose returns true. onCreate binds the views, fills the adapter, attaches the tabs to
 * the pager, and only then gives each tab a custom view, because setupTabIcons needs the tabs that
 * setupWithViewPager creates. The tab listener changes the page and swaps blue and gray styling to
 * mark the selected tab; the plus button opens PostDemandActivity.
 */
package com.talvavel.dirghdiamond.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.fragment.DemandBuyerCertifiedFragment;
import com.talvavel.dirghdiamond.fragment.DemandBuyerLooseFragment;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class DemandListingBuyerActivity extends BaseActivity {

    @BindView(R.id.imgPlus)
    MaterialButton imgPlus;
    @BindView(R.id.tabs)
    public
    TabLayout tabs;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * Custom tab views. tabTwo stays null unless isLoose was true during setup, which is why every
     * use of it sits behind the same check.
     */
    TextView tabOne;
    TextView tabTwo;
    ViewPagerAdapter viewPagerAdapter;
    private Context myContext;

    MyStockFilterDialog.FilterData filterParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demandbuyer1_listing_main_);
        // Must come before setupViewPager, which reaches the pager through the bound viewpager
        // field.
        ButterKnife.bind(this);
        myContext = this;
        setupViewPager();
        // Creates one tab per adapter page, so it has to follow setupViewPager; when isLoose is
        // false only tab 0 exists.
        tabs.setupWithViewPager(viewpager);
        setupTabIcons();
        initDrawer();
        setTitleText(getString(R.string.My_Demand));
    }

    @OnClick(R.id.imgPlus)
    public void clickPlus() {

        startActivity(new Intent(getActivity(), PostDemandActivity.class));
    }

    private void setupTabIcons() {

        // Inflated with no parent and cast directly, so the root of demand_listing_custom_tab must
        // be a TextView. The label is shown over a top icon on exactly two lines.
        tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.demand_listing_custom_tab, null);
        tabOne.setText(getString(R.string.CertifiedDemand));
        tabOne.setLines(2);
        tabOne.setTextColor(getResources().getColor(R.color.primaryDark));
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.certified_blue, 0, 0);

        // Index 0 is always present because the certified page is added unconditionally.
        tabs.getTabAt(0).setCustomView(tabOne);

        // isLoose must give the same answer as it did in setupViewPager; otherwise getTabAt(1)
        // returns null and setCustomView throws.
        if (Utils.isLoose(getActivity())) {
            tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.demand_listing_custom_tab, null);
            tabTwo.setText(getString(R.string.NonCertifieddemand));
            tabTwo.setLines(2);
            tabTwo.setTextColor(getResources().getColor(R.color.gray_light_));
            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.noncertified_gray, 0, 0);

            tabs.getTabAt(1).setCustomView(tabTwo);

        }

        // On selection the pager scrolls smoothly to the tab's position and the tabs are
        // recoloured. For example, choosing position 1 turns tabOne gray_light_ with
        // certified_gray and tabTwo primaryDark with noncertified_blue.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition(), true);
                // Any position other than 0 is treated as the second tab, which can only occur
                // when the loose page was added.
                if (tab.getPosition() == 0) {
                    tabOne.setTextColor(getResources().getColor(R.color.primaryDark));
                    tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.certified_blue, 0, 0);

                    if (Utils.isLoose(getActivity())) {
                        tabTwo.setTextColor(getResources().getColor(R.color.gray_light_));
                        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.noncertified_gray, 0, 0);
                    }
                } else {
                    tabOne.setTextColor(getResources().getColor(R.color.gray_light_));
                    tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.certified_gray, 0, 0);
                    if (Utils.isLoose(getActivity())) {
                        tabTwo.setTextColor(getResources().getColor(R.color.primaryDark));
                        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.noncertified_blue, 0, 0);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void setupViewPager() {
        // Fragments are added in a fixed order, so position 0 is certified and position 1
        // non-certified; the tab styling above depends on that order.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(DemandBuyerCertifiedFragment.newInstance(), getString(R.string.CertifiedDemand));
        if (Utils.isLoose(getActivity())) {
            viewPagerAdapter.addFragment(DemandBuyerLooseFragment.newInstance(), getString(R.string.NonCertifieddemand));
        }
        viewpager.setAdapter(viewPagerAdapter);

    }


    /**
     * Keeps fragments and titles in two parallel lists that addFragment keeps in step, so index i
     * in each list describes the same page. The page count follows the fragment list.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
