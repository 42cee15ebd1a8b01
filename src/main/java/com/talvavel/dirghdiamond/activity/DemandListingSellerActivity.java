/*
 * Shows the seller-side demand listing as tabs over a ViewPager. Page 0 is
 * DemandSellerCertifiedFragment, and page 1, DemandSellerLooseFragment, is added only when
 * Utils.isLoose returns true. The setup order matters: views are bound, the adapter is filled,
 * setupWithViewPager makes one tab per page, and only then does setupTabIcons replace those tabs'
 * views with custom ones. Selecting a tab moves the pager and swaps blue and gray icons and
 * colours between the two custom views; the plus button opens PostDemandActivity.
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
import com.talvavel.dirghdiamond.fragment.DemandSellerCertifiedFragment;
import com.talvavel.dirghdiamond.fragment.DemandSellerLooseFragment;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class DemandListingSellerActivity extends BaseActivity {

    @BindView(R.id.imgPlus)
    MaterialButton imgPlus;
    @BindView(R.id.tabs)
    public
    TabLayout tabs;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * tabOne is always created, while tabTwo is set only when isLoose is true; the listener reads
     * tabTwo only under that same condition.
     */
    TextView tabOne;
    TextView tabTwo;
    ViewPagerAdapter viewPagerAdapter;
    private Context myContext;

    MyStockFilterDialog.FilterData filterParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demandseller_listing_main_);
        // Binding has to precede setupViewPager, which uses the bound viewpager field.
        ButterKnife.bind(this);
        myContext = this;
        setupViewPager();
        // Tabs take their count and titles from the adapter's getPageTitle, so this call must run
        // after the pages are added and before setupTabIcons reads the tabs.
        tabs.setupWithViewPager(viewpager);
        setupTabIcons();
        initDrawer();
        setTitleText(getString(R.string.menu_demand));
    }

    @OnClick(R.id.imgPlus)
    public void clickPlus() {
        startActivity(new Intent(getActivity(),PostDemandActivity.class));
    }

    private void setupTabIcons() {
        // The inflated root is cast to TextView and placed with no parent. The certified label
        // starts in the selected style: primaryDark text with certified_blue above it.
        tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.demand_listing_custom_tab, null);
        tabOne.setText(getString(R.string.CertifiedDaimond));
        tabOne.setLines(2);
        tabOne.setTextColor(getResources().getColor(R.color.primaryDark));
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.certified_blue, 0, 0);

        // Safe to index 0 because the certified page is always added.
        tabs.getTabAt(0).setCustomView(tabOne);

        // Must match the isLoose result used when adding pages; if it returned true here but false
        // earlier, getTabAt(1) would be null.
        if (Utils.isLoose(getActivity())) {
            tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.demand_listing_custom_tab, null);
            tabTwo.setText(getString(R.string.NonCertifiedDaimond));
            tabTwo.setLines(2);
            tabTwo.setTextColor(getResources().getColor(R.color.gray_light_));
            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.noncertified_gray, 0, 0);

            tabs.getTabAt(1).setCustomView(tabTwo);

        }

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Animates the pager to the chosen tab, then restyles both tab views. Position 0
                // gives tabOne primaryDark and certified_blue and makes tabTwo gray; any other
                // position reverses this, using certified_gray and noncertified_blue.
                viewpager.setCurrentItem(tab.getPosition(), true);
                if (tab.getPosition() == 0) {
                    tabOne.setTextColor(getResources().getColor(R.color.primaryDark));
                    tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.certified_blue, 0, 0);

                    if (Utils.isLoose(getActivity())) {
                        tabTwo.setTextColor(getResources().getColor(R.color.gray_light_));
                        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.noncertified_gray, 0, 0);
                    }
                } else {

                    // Reached for any position other than 0, which only happens when the second
                    // page exists.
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
        // Uses the activity's support fragment manager, so the pages belong to this activity.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Order sets the positions: the certified page is index 0 and the loose page, when
        // present, index 1, matching the tab styling logic.
        viewPagerAdapter.addFragment(DemandSellerCertifiedFragment.newInstance(), getString(R.string.CertifiedDaimond));
        if (Utils.isLoose(getActivity())) {
            viewPagerAdapter.addFragment(DemandSellerLooseFragment.newInstance(), getString(R.string.NonCertifiedDaimond));
        }
        viewpager.setAdapter(viewPagerAdapter);

    }


    /**
     * Two parallel lists filled only through addFragment, keeping fragment and title at the same
     * index. The page count is the fragment list's size, one or two here.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions below getCount, so this index stays within the
            // list.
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
