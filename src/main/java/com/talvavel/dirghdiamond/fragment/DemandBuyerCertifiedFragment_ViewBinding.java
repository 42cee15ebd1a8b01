/*
 * Binds DemandBuyerCertifiedFragment's views from a root view and routes filter-button clicks to
 * onClickFilter; unbind undoes both.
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

public class DemandBuyerCertifiedFragment_ViewBinding implements Unbinder {
  private DemandBuyerCertifiedFragment target;

  private View fabFilterView;

  /**
   * Looks up each view by ID and stores it on the target; the findRequired calls throw when a view
   * is missing or of the wrong type, so the layout must hold all five IDs. The fab view is kept so
   * unbind can remove its listener.
   */
  @UiThread
  public DemandBuyerCertifiedFragment_ViewBinding(DemandBuyerCertifiedFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'onClickFilter'");
    target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
    fabFilterView = view;
    // Clicks go through DebouncingOnClickListener, so closely repeated taps are ignored instead of
    // each opening a dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilter();
      }
    });
    target.tvFabFilterCount = Utils.findRequiredViewAsType(source, R.id.tvFabFilterCount, "field 'tvFabFilterCount'", TextView.class);
    target.recycleDemandList = Utils.findRequiredViewAsType(source, R.id.recycleDemandList, "field 'recycleDemandList'", RecyclerView.class);
    target.llPlaceHolder = Utils.findRequiredViewAsType(source, R.id.llPlaceHolder, "field 'llPlaceHolder'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Can run only once: a second call throws IllegalStateException because target is already null.
   * It clears the target's view fields and removes the fab click listener so the views no longer
   * refer to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    DemandBuyerCertifiedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab_filter = null;
    target.tvFabFilterCount = null;
    target.recycleDemandList = null;
    target.llPlaceHolder = null;
    target.mSwipeRefreshLayout = null;

    fabFilterView.setOnClickListener(null);
    fabFilterView = null;
  }
}
