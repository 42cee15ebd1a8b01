/*
 * Copies the three views a ConnRequestFragment needs (its list, swipe-to-refresh layout and
 * placeholder) from the inflated layout into the fragment's fields, and nulls them again on
 * unbind. ButterKnife's required lookups throw if an id is missing or has the wrong type, so
 * binding fails at once.
 */
package com.talvavel.dirghdiamond.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class ConnRequestFragment_ViewBinding implements Unbinder {
  private ConnRequestFragment target;

  @UiThread
  public ConnRequestFragment_ViewBinding(ConnRequestFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnRequestFragment target = this.target;
    // A second unbind throws, because clearing target below is what marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.llPlaceHolder = null;
  }
}
