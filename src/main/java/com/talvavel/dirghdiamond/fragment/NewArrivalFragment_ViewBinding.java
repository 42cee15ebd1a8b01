/*
 * Connects a NewArrivalFragment to its layout. It binds the list, the refresh layout, the summary
 * card and its header texts, the placeholder, the filter count label, and the filter button, whose
 * taps go to the fragment's myStockFilter. unbind clears every field it set and then removes the
 * button's listener, and it may be called once only. The filter button is looked up last, so a
 * layout without it fails only after all other fields are filled.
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

public class NewArrivalFragment_ViewBinding implements Unbinder {
    private NewArrivalFragment target;

    /**
     * The filter button as it was found. unbind needs it after target.fab_filter has been nulled,
     * so it can take the listener off.
     */
    private View fabFilterView;

    /**
     * Must be built on the main thread. A missing id or a view of the wrong class throws at once,
     * and the quoted description names the field in that error. llPlaceHolder is kept as a plain
     * View with no cast, so any view type fits there.
     */
    @UiThread
    public NewArrivalFragment_ViewBinding(final NewArrivalFragment target, View source) {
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
        // One lookup serves both the field and the click hook, so the field and the listener
        // always refer to the same view.
        view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'myStockFilter'");
        target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
        fabFilterView = view;
        // Taps are debounced: repeats that arrive before the listener re-arms are dropped, so the
        // filter opens once per burst.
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
        NewArrivalFragment target = this.target;
        // Guards against a second unbind: target is null after the first call, so this throws.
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
        target.fab_filter = null;

        // The listener holds the fragment through the captured final parameter. Detaching it here
        // stops the button from keeping the fragment reachable.
        fabFilterView.setOnClickListener(null);
        fabFilterView = null;
    }
}
