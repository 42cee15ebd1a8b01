/*
 * Binds three of QRCodeSearchMyStockActivity's fields to views found by id, using the window's
 * decor view when no source view is given. unbind sets those fields to null and can run only once
 * per binding.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class QRCodeSearchMyStockActivity_ViewBinding implements Unbinder {
  private QRCodeSearchMyStockActivity target;

  @UiThread
  public QRCodeSearchMyStockActivity_ViewBinding(QRCodeSearchMyStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeSearchMyStockActivity_ViewBinding(QRCodeSearchMyStockActivity target, View source) {
    this.target = target;

    // Each lookup is "required": ButterKnife fails here rather than leaving the field null if the
    // layout lacks the id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeSearchMyStockActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.llPlaceHolder = null;
  }
}
