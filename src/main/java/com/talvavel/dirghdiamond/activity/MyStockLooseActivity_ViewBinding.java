/*
 * Connects MyStockLooseActivity's annotated fields to their views by id and routes taps on the
 * filter button to onFabClick through a debouncing listener. unbind reverses this and may run only
 * once.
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

public class MyStockLooseActivity_ViewBinding implements Unbinder {
  private MyStockLooseActivity target;

  /**
   * The filter button is kept here so unbind can detach its click listener.
   */
  private View fabView;

  @UiThread
  public MyStockLooseActivity_ViewBinding(MyStockLooseActivity target) {
    // Looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStockLooseActivity_ViewBinding(final MyStockLooseActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // A view that is missing throws, with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab_filter, "field 'fab'", ImageView.class);
    fabView = view;
    // The debouncing listener drops repeat taps that arrive too close together, so one tap opens
    // one filter dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFabClick(clicked);
      }
    });
    target.tvFabFilterCount = Utils.findRequiredViewAsType(source, R.id.tvFabFilterCount, "field 'tvFabFilterCount'", TextView.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.recyclerSentinquiry = Utils.findRequiredViewAsType(source, R.id.recyclerSentinquiry, "field 'recyclerSentinquiry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStockLooseActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds on to its views.
    target.mSwipeRefreshLayout = null;
    target.fab = null;
    target.tvFabFilterCount = null;
    target.llPlaceHolder = null;
    target.recyclerSentinquiry = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
