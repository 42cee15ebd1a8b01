/*
 * Binds DemandBuyerLooseFragment's annotated view fields to views in its inflated layout and sends
 * fab_filter taps to onClickFilter through a debouncing listener. The constructor runs once on the
 * UI thread with the fragment's root view. unbind clears each bound field and the click listener,
 * and can succeed only once.
 */
package com.talvavel.dirghdiamond.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class DemandBuyerLooseFragment_ViewBinding implements Unbinder {
    private DemandBuyerLooseFragment target;

    /**
     * Keeps the filter button so that unbind can detach its click listener.
     */
    private View view7f0901f8;

    @UiThread
    public DemandBuyerLooseFragment_ViewBinding(final DemandBuyerLooseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks this id, with a message naming both the
        // field and the click method.
        view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'onClickFilter'");
        target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
        view7f0901f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickFilter();
            }
        });
        // Each of these lookups also throws if the view is missing or of the wrong type.
        target.tvFabFilterCount = Utils.findRequiredViewAsType(source, R.id.tvFabFilterCount, "field 'tvFabFilterCount'", TextView.class);
        target.recycleDemandList = Utils.findRequiredViewAsType(source, R.id.recycleDemandList, "field 'recycleDemandList'", RecyclerView.class);
        target.llPlaceHolder = Utils.findRequiredViewAsType(source, R.id.llPlaceHolder, "field 'llPlaceHolder'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DemandBuyerLooseFragment target = this.target;
        // Because the first unbind nulls target, a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fab_filter = null;
        target.tvFabFilterCount = null;
        target.recycleDemandList = null;
        target.llPlaceHolder = null;
        target.mSwipeRefreshLayout = null;

        // Detaching the listener stops a later tap from calling onClickFilter on an unbound
        // fragment.
        view7f0901f8.setOnClickListener(null);
        view7f0901f8 = null;
    }
}
