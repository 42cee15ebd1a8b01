/*
 * Connects DemandSellerCertifiedFragment to its layout: the constructor looks up five required
 * views in source, stores them in the fragment's fields and makes the filter button call
 * onClickFilter. unbind reverses this by clearing those fields and the click listener, and it may
 * run only once per binding.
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

public class DemandSellerCertifiedFragment_ViewBinding implements Unbinder {
  private DemandSellerCertifiedFragment target;

  /**
   * Holds the filter button so unbind can remove the click listener set on it.
   */
  private View view7f0901f8;

  @UiThread
  public DemandSellerCertifiedFragment_ViewBinding(final DemandSellerCertifiedFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the view is missing or has another
    // type.
    target.recycleDemandList = Utils.findRequiredViewAsType(source, R.id.recycleDemandList, "field 'recycleDemandList'", RecyclerView.class);
    target.llPlaceHolder = Utils.findRequiredViewAsType(source, R.id.llPlaceHolder, "field 'llPlaceHolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'onClickFilter'");
    target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
    view7f0901f8 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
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
    DemandSellerCertifiedFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleDemandList = null;
    target.llPlaceHolder = null;
    target.fab_filter = null;
    target.tvFabFilterCount = null;
    target.mSwipeRefreshLayout = null;

    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
  }
}
