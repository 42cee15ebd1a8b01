/*
 * Connects RequestDemandListFragment to its inflated view: the constructor looks up the list, the
 * swipe-refresh container and the placeholder and assigns them to the fragment's fields, and
 * unbind sets all three back to null.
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

public class RequestDemandListFragment_ViewBinding implements Unbinder {
  private RequestDemandListFragment target;

  @UiThread
  public RequestDemandListFragment_ViewBinding(RequestDemandListFragment target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout missing any of these ids throws at bind time
    // rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestDemandListFragment target = this.target;
    // unbind works only once; after target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.llPlaceHolder = null;
  }
}
