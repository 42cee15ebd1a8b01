/*
 * Connects a RecHoldReqFragment to its layout. It binds the list, refresh layout, summary card,
 * header texts, placeholder and filter count label into the fragment, and wires the filter button
 * so taps call myStockFilter. The filter button itself is not stored in the fragment, so this
 * binding's own reference is the only way back to it. unbind clears the fields, then detaches that
 * listener, and can run only once.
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

public class RecHoldReqFragment_ViewBinding implements Unbinder {
    private RecHoldReqFragment target;

    /**
     * The only reference to the filter button anywhere in this binding. The fragment has no field
     * for it, so unbind relies on this to remove the listener.
     */
    private View fabFilterView;

    /**
     * Must run on the main thread. Any missing id, or a typed view of the wrong class, throws
     * right away and stops the binding part way. The quoted text only labels the error.
     */
    @UiThread
    public RecHoldReqFragment_ViewBinding(final RecHoldReqFragment target, View source) {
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
        // The button is looked up only to attach its handler, and is not cast or assigned to the
        // fragment. Its error message therefore names only the method.
        view = Utils.findRequiredView(source, R.id.fab_filter, "method 'myStockFilter'");
        fabFilterView = view;
        // Debounced, so repeated taps before the listener re-arms produce a single myStockFilter
        // call.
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
        RecHoldReqFragment target = this.target;
        // A second call sees a null target and throws.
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

        // Taking the listener off drops the captured fragment reference held by the button.
        fabFilterView.setOnClickListener(null);
        fabFilterView = null;
    }
}
