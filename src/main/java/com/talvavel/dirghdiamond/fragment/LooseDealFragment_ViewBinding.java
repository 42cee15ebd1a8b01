/*
 * Connects LooseDealFragment's annotated fields to the views under a given root and routes clicks
 * on the filter button to onClickFilter; unbind reverses this. Each lookup fails with a message
 * naming the field when a view is missing or of the wrong type. The filter view is kept in
 * view7f0901f8 so unbind can remove its listener.
 */
package com.talvavel.dirghdiamond.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class LooseDealFragment_ViewBinding implements Unbinder {
  private LooseDealFragment target;

  private View view7f0901f8;

  @UiThread
  public LooseDealFragment_ViewBinding(final LooseDealFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'onClickFilter'");
    target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
    view7f0901f8 = view;
    // The debouncing listener filters out near-simultaneous repeat taps before calling
    // onClickFilter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LooseDealFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llPlaceHolder = null;
    target.fab_filter = null;

    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
  }
}
