/*
 * Connects a MyStockCertifiedFragment to its inflated layout. The constructor finds each required
 * view under the given root, stores it in the fragment's fields, and hooks the filter button so a
 * tap calls the fragment's myStockFilter. unbind undoes this: it clears those fields and then
 * detaches the click listener, and it may run only once per binding. The binding keeps its own
 * references to the fragment and the filter view so unbind can still reach them after the
 * fragment's fields are cleared.
 */
package com.talvavel.dirghdiamond.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class MyStockCertifiedFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings have already been
     * released.
     */
    private MyStockCertifiedFragment target;

    /**
     * Kept apart from target.fab_filter because unbind nulls that field before it detaches the
     * listener, so this is the only handle left to the button.
     */
    private View fabFilterView;

    /**
     * Must run on the main thread because it reads and wires views. Each lookup throws if its id
     * is missing under source, and the typed lookups also throw if the view is not of the given
     * class. The quoted text only shapes that error message. The first failure stops the
     * constructor, so any fields after it are left unset.
     */
    @UiThread
    public MyStockCertifiedFragment_ViewBinding(final MyStockCertifiedFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.sumofDiamonds = Utils.findRequiredViewAsType(source, R.id.sumofDiamonds, "field 'sumofDiamonds'", CardView.class);
        view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'myStockFilter'");
        target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
        fabFilterView = view;
        // The debouncing listener ignores extra taps that arrive before it re-arms, so a quick
        // double tap calls myStockFilter only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myStockFilter(clicked);
            }
        });
        target.tvHeadAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgPrice, "field 'tvHeadAvgPrice'", TextView.class);
        target.tvHeadDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadDisc, "field 'tvHeadDisc'", TextView.class);
        target.tvHeadTotal = Utils.findRequiredViewAsType(source, R.id.tvHeadTotal, "field 'tvHeadTotal'", TextView.class);
        target.tvHeadAvgRap = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgRap, "field 'tvHeadAvgRap'", TextView.class);
        target.tvHeadTotalCrt = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalCrt, "field 'tvHeadTotalCrt'", TextView.class);
        target.tvHeadTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalPrice, "field 'tvHeadTotalPrice'", TextView.class);
        target.tvFabFilterCount = Utils.findRequiredViewAsType(source, R.id.tvFabFilterCount, "field 'tvFabFilterCount'", TextView.class);
        target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStockCertifiedFragment target = this.target;
        // A second unbind finds target already null and fails loudly here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.sumofDiamonds = null;
        target.fab_filter = null;
        target.tvHeadAvgPrice = null;
        target.tvHeadDisc = null;
        target.tvHeadTotal = null;
        target.tvHeadAvgRap = null;
        target.tvHeadTotalCrt = null;
        target.tvHeadTotalPrice = null;
        target.tvFabFilterCount = null;
        target.llPlaceHolder = null;

        // The anonymous listener captured the fragment in a final variable, so removing it breaks
        // the last link from the button back to the fragment.
        fabFilterView.setOnClickListener(null);
        fabFilterView = null;
    }
}
