/*
 * Connects a RecUnderDealFragment to its layout in the same way the hold-request screen does. It
 * binds the list, refresh layout, summary card, header texts, placeholder and filter count label,
 * and only hooks the filter button's click to myStockFilter without giving the fragment a field
 * for it. unbind reverses this once: it nulls the fields and then clears the listener through the
 * binding's own reference.
 */
package com.talvavel.dirghdiamond.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class RecUnderDealFragment_ViewBinding implements Unbinder {
    private RecUnderDealFragment target;

    /**
     * Held only so unbind can take the listener off. The fragment never receives this view.
     */
    private View fabFilterView;

    /**
     * Must be called on the main thread. A missing id or a wrong view class throws, and every
     * field after that point stays unset. llPlaceHolder takes any View because it is not cast.
     */
    @UiThread
    public RecUnderDealFragment_ViewBinding(final RecUnderDealFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.sumofDiamonds = Utils.findRequiredViewAsType(source, R.id.sumofDiamonds, "field 'sumofDiamonds'", CardView.class);
        target.tvHeadAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgPrice, "field 'tvHeadAvgPrice'", TextView.class);
        target.tvHeadDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadDisc, "field 'tvHeadDisc'", TextView.class);
        target.tvHeadTotal = Utils.findRequiredViewAsType(source, R.id.tvHeadTotal, "field 'tvHeadTotal'", TextView.class);
        target.tvHeadAvgRap = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgRap, "field 'tvHeadAvgRap'", TextView.class);
        target.tvHeadTotalCrt = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalCrt, "field 'tvHeadTotalCrt'", TextView.class);
        target.tvHeadTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalPrice, "field 'tvHeadTotalPrice'", TextView.class);
        target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
        target.tvFabFilterCount = Utils.findRequiredViewAsType(source, R.id.tvFabFilterCount, "field 'tvFabFilterCount'", TextView.class);
        // The lookup is only for the click hook, which is why the description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.fab_filter, "method 'myStockFilter'");
        fabFilterView = view;
        // The debouncing listener drops repeat taps that come before it re-arms.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myStockFilter(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecUnderDealFragment target = this.target;
        // Once target is null, any further unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.sumofDiamonds = null;
        target.tvHeadAvgPrice = null;
        target.tvHeadDisc = null;
        target.tvHeadTotal = null;
        target.tvHeadAvgRap = null;
        target.tvHeadTotalCrt = null;
        target.tvHeadTotalPrice = null;
        target.llPlaceHolder = null;
        target.tvFabFilterCount = null;

        // The listener captured the fragment, so detaching it stops the button from keeping the
        // fragment alive.
        fabFilterView.setOnClickListener(null);
        fabFilterView = null;
    }
}
