/*
 * Connects SentOfferActivity's bound fields to the views with matching ids, searching the window's
 * decor view by default. It routes fab_filter clicks to onFabClick through a debouncing listener.
 * unbind nulls those fields and removes the click listener, and it can run only once.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class SentOfferActivity_ViewBinding implements Unbinder {
  private SentOfferActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field is cleared.
   */
  private View fabFilterView;

  @UiThread
  public SentOfferActivity_ViewBinding(SentOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SentOfferActivity_ViewBinding(final SentOfferActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in the error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'onFabClick'");
    target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
    fabFilterView = view;
    // The debouncing listener drops repeated taps that arrive within the same moment, so one tap
    // opens a single filter sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabClick(v);
      }
    });
    target.tvFabFilterCount = Utils.findRequiredViewAsType(source, R.id.tvFabFilterCount, "field 'tvFabFilterCount'", TextView.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.recyclerSentOffer = Utils.findRequiredViewAsType(source, R.id.recyclerSentOffer, "field 'recyclerSentOffer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentOfferActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.fab_filter = null;
    target.tvFabFilterCount = null;
    target.llPlaceHolder = null;
    target.recyclerSentOffer = null;

    fabFilterView.setOnClickListener(null);
    fabFilterView = null;
  }
}
