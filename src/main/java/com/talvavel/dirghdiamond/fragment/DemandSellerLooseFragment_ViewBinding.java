/*
 * Binds the fragment's annotated view fields to views found by ID in the inflated layout. It also
 * routes clicks on the filter button to onClickFilter through a debouncing listener. unbind clears
 * those fields and detaches the click listener, and a second unbind throws.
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

public class DemandSellerLooseFragment_ViewBinding implements Unbinder {
  private DemandSellerLooseFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View fabFilterView;

  @UiThread
  public DemandSellerLooseFragment_ViewBinding(final DemandSellerLooseFragment target, View source) {
    this.target = target;

    View view;
    target.recycleDemandList = Utils.findRequiredViewAsType(source, R.id.recycleDemandList, "field 'recycleDemandList'", RecyclerView.class);
    target.llPlaceHolder = Utils.findRequiredViewAsType(source, R.id.llPlaceHolder, "field 'llPlaceHolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'onClickFilter'");
    target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
    fabFilterView = view;
    // DebouncingOnClickListener runs doClick only when it is not already handling a click, so
    // rapid taps do not open several filter dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    target.tvFabFilterCount = Utils.findRequiredViewAsType(source, R.id.tvFabFilterCount, "field 'tvFabFilterCount'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandSellerLooseFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleDemandList = null;
    target.llPlaceHolder = null;
    target.fab_filter = null;
    target.tvFabFilterCount = null;
    target.mSwipeRefreshLayout = null;

    fabFilterView.setOnClickListener(null);
    fabFilterView = null;
  }
}
