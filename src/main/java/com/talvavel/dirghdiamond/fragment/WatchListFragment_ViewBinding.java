/*
 * Finds the watch list fragment's views in the inflated root, assigns them to its fields, and
 * routes clicks on the filter button to myStockFilter. unbind undoes this and may run only once.
 * The fragment reference and the clicked view are the only state kept, and they exist only for
 * that undo.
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

public class WatchListFragment_ViewBinding implements Unbinder {
  /**
   * unbind nulls this, so a later unbind call throws instead of clearing twice.
   */
  private WatchListFragment target;

  private View fabFilterClickedView;

  @UiThread
  public WatchListFragment_ViewBinding(final WatchListFragment target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view's type does not match.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sumofDiamonds = Utils.findRequiredViewAsType(source, R.id.sumofDiamonds, "field 'sumofDiamonds'", CardView.class);
    target.tvHeadAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgPrice, "field 'tvHeadAvgPrice'", TextView.class);
    target.tvHeadDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadDisc, "field 'tvHeadDisc'", TextView.class);
    target.tvHeadTotal = Utils.findRequiredViewAsType(source, R.id.tvHeadTotal, "field 'tvHeadTotal'", TextView.class);
    target.tvHeadAvgRap = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgRap, "field 'tvHeadAvgRap'", TextView.class);
    target.tvHeadTotalCrt = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalCrt, "field 'tvHeadTotalCrt'", TextView.class);
    target.tvHeadTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalPrice, "field 'tvHeadTotalPrice'", TextView.class);
    // The view is fetched untyped because one object serves both as the fab_filter field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'myStockFilter'");
    target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
    fabFilterClickedView = view;
    // The debounced listener ignores rapid repeat clicks, so the filter opens once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myStockFilter(v);
      }
    });
    // llPlaceHolder is taken as a plain View, so its type is never checked.
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.tvFabFilterCount = Utils.findRequiredViewAsType(source, R.id.tvFabFilterCount, "field 'tvFabFilterCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before nulling this.target, so that its fields can still be
    // cleared below.
    WatchListFragment target = this.target;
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
    target.fab_filter = null;
    target.llPlaceHolder = null;
    target.tvFabFilterCount = null;

    // The listener holds the fragment through its captured parameter, so it must be removed before
    // the view is released.
    fabFilterClickedView.setOnClickListener(null);
    fabFilterClickedView = null;
  }
}
