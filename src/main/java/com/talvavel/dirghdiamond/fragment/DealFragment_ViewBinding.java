/*
 * Copies DealFragment's list, placeholder and filter button from its layout into the fragment's
 * fields, and routes the filter button's clicks to onClickFilter through ButterKnife's debouncing
 * listener, which ignores rapid repeat clicks. unbind nulls the fields, detaches the click
 * listener, and throws if called twice.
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

public class DealFragment_ViewBinding implements Unbinder {
  private DealFragment target;

  /**
   * Keeps the filter view so unbind can still detach its click listener after nulling the
   * fragment's field.
   */
  private View view7f0901f8;

  @UiThread
  public DealFragment_ViewBinding(final DealFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    View view;
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'onClickFilter'");
    target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
    view7f0901f8 = view;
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
    DealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llPlaceHolder = null;
    target.fab_filter = null;

    // Detaching the listener stops a late click from calling onClickFilter on a fragment whose
    // views are gone.
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
  }
}
