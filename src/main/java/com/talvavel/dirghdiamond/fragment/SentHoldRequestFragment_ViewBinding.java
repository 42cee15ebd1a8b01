/*
 * Finds the fragment's views inside the inflated root, stores them in its fields, and sends clicks
 * on the filter button to myStockFilter. The constructor runs once on the UI thread. unbind must
 * be called once before the views are dropped, because a second call throws. The fragment
 * reference and the clicked view are kept only so that unbind can detach them.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvavel.dirghdiamond.R;

public class SentHoldRequestFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is what makes a repeat unbind fail.
   */
  private SentHoldRequestFragment target;

  /**
   * This is kept only so that unbind can remove the listener. The fragment's fab_filter field is
   * cleared separately.
   */
  private View fabFilterClickedView;

  @UiThread
  public SentHoldRequestFragment_ViewBinding(final SentHoldRequestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view has another type. A layout change therefore fails here rather
    // than as a later null pointer.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fabRemove = Utils.findRequiredViewAsType(source, R.id.fabRemove, "field 'fabRemove'", FloatingActionButton.class);
    // The view is fetched untyped first because the same object fills fab_filter and also receives
    // the listener. The description names both, so an error points at the field and at the method.
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'myStockFilter'");
    target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
    fabFilterClickedView = view;
    // The debouncing listener drops repeat clicks until the main thread resets it, so a fast
    // double tap calls myStockFilter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myStockFilter(v);
      }
    });
    target.sumofDiamonds = Utils.findRequiredViewAsType(source, R.id.sumofDiamonds, "field 'sumofDiamonds'", CardView.class);
    target.tvHeadAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgPrice, "field 'tvHeadAvgPrice'", TextView.class);
    target.tvHeadDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadDisc, "field 'tvHeadDisc'", TextView.class);
    target.tvHeadTotal = Utils.findRequiredViewAsType(source, R.id.tvHeadTotal, "field 'tvHeadTotal'", TextView.class);
    target.tvHeadAvgRap = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgRap, "field 'tvHeadAvgRap'", TextView.class);
    target.tvHeadTotalCrt = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalCrt, "field 'tvHeadTotalCrt'", TextView.class);
    target.tvHeadTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalPrice, "field 'tvHeadTotalPrice'", TextView.class);
    // llPlaceHolder and llfilter are read as plain View, so no type is checked for them.
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.llfilter = Utils.findRequiredView(source, R.id.llfilter, "field 'llfilter'");
    target.tvFabFilterCount = Utils.findRequiredViewAsType(source, R.id.tvFabFilterCount, "field 'tvFabFilterCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentHoldRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.fabRemove = null;
    target.fab_filter = null;
    target.sumofDiamonds = null;
    target.tvHeadAvgPrice = null;
    target.tvHeadDisc = null;
    target.tvHeadTotal = null;
    target.tvHeadAvgRap = null;
    target.tvHeadTotalCrt = null;
    target.tvHeadTotalPrice = null;
    target.llPlaceHolder = null;
    target.llfilter = null;
    target.tvFabFilterCount = null;

    // The anonymous listener captures the fragment, so leaving it attached would keep the fragment
    // reachable from the view tree.
    fabFilterClickedView.setOnClickListener(null);
    fabFilterClickedView = null;
  }
}
