/*
 * Builds a two-tab sale screen from diamond lists passed in the launching intent. onCreate reads
 * the stock type and the editable and non-editable lists, logs both as JSON, and rebuilds the
 * static soldArrayfinal from the editable entries before init wires the tabs. Both tab fragments
 * receive the same two lists. reload finds the fragments by the tags FragmentPagerAdapter gives
 * them and calls reload on any of type RecievedHoldRequestFragment.
 */
package com.talvavel.dirghdiamond.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.fragment.OnlineOutSideDiamondSaleFragment;
import com.talvavel.dirghdiamond.fragment.RecievedHoldRequestFragment;
import com.talvavel.dirghdiamond.fragment.WebSiteDiamondSaleFragment;
import com.talvavel.dirghdiamond.objects.EditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.NonEditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.clsSoldDiamondList;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Each edited diamond from the launching intent is copied into soldArrayfinal as a
 * clsSoldDiamondList; both tabs (website sale, outside sale) show the editable and
 * non-editable lists.
 */
public class SellerDiamondSaleActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    ArrayList<EditSoldDiamondResponse> editSoldArray = new ArrayList<>();
    ArrayList<NonEditSoldDiamondResponse> NoneditSoldArray = new ArrayList<>();
    /**
     * Static and public, so one list is shared by every instance and any code that reads it;
     * onCreate clears it first, so a new launch never keeps entries built by an earlier one.
     */
    public static ArrayList<clsSoldDiamondList> soldArrayfinal = new ArrayList<>();
    ScreenSlidePagerAdapter pagerAdapter;
    public int stockType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_diamond_sale);

        ButterKnife.bind(this);

        editSoldArray.clear();
        soldArrayfinal.clear();

        stockType = getIntent().getIntExtra("StockType", 0);
        // The cast trusts the sender to put a Collection under this key; if the extra is missing,
        // addAll receives null and throws NullPointerException, which ends onCreate.
        editSoldArray.addAll((Collection<? extends EditSoldDiamondResponse>) getIntent().getSerializableExtra("Edit_diamond"));
        NoneditSoldArray.addAll((Collection<? extends NonEditSoldDiamondResponse>) getIntent().getSerializableExtra("Notedit_diamond"));

        Log.e("editSoldArray ", new Gson().toJson(editSoldArray));
        Log.e("NoneditSoldArray ", new Gson().toJson(NoneditSoldArray));

        for (int k = 0; k < editSoldArray.size(); k++) {
            clsSoldDiamondList sold = new clsSoldDiamondList();
            sold.setDiamondid(String.valueOf(editSoldArray.get(k).getDiamondId()));
            // The discount is stored as the sale back value and the per-carat price as the sale
            // price, both narrowed to float.
            sold.setSaleBack(editSoldArray.get(k).getDiscount().floatValue());
            sold.setSalePrice(editSoldArray.get(k).getPerCrt().floatValue());
            sold.setSaleReason(editSoldArray.get(k).getSaleReason());
            soldArrayfinal.add(sold);
        }
        // init runs after soldArrayfinal is filled, so the fragments it creates see the complete
        // list.
        init();
    }

    private void init() {
        setTitleText(getString(R.string.diamond_sale));

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // The limit equals the page count of two, so neither fragment is destroyed when the user
        // switches tabs and both keep their state.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager with a smooth scroll.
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
         * The order of these titles must match the cases in getItem, because getCount returns this
         * array's length.
         */
        private String[] tabTitles = new String[]{getString(R.string.tab_website), getString(R.string.tab_outside)};

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Only positions 0 and 1 are requested, since getCount is two; any other position
            // would leave fragment null.
            switch (position) {
                case 0:
                    fragment = WebSiteDiamondSaleFragment.newInstance(editSoldArray, NoneditSoldArray);
                    break;
                case 1:
                    fragment = OnlineOutSideDiamondSaleFragment.newInstance(editSoldArray, NoneditSoldArray);
                    break;
            }
            fragment.setArguments(fragment.getArguments());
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

    @OnClick(R.id.imgMenu)
    public void onViewClicked() {
        onBackPressed();
    }

    public void reload() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // FragmentPagerAdapter tags each fragment it adds as "android:switcher:" plus the
            // pager id and the position, so position 1 is found under the tag ending in ":1".
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            // instanceof is false for a null lookup, so positions whose fragment was not created
            // yet are skipped.
            if (fragment instanceof RecievedHoldRequestFragment) {
                ((RecievedHoldRequestFragment) fragment).reload();
            }
        }
    }
}
