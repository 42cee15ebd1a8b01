/*
 * Binds the upcoming-events screen's list, swipe-refresh container and placeholder to
 * UpcomingEventActivity's fields, and nulls them on unbind. The activity is kept only until
 * unbind, and a second unbind throws.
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

/**
 * Lookups fail with an exception naming the field if an id is missing or has the wrong type.
 */
public class UpcomingEventActivity_ViewBinding implements Unbinder {
  private UpcomingEventActivity target;

  @UiThread
  public UpcomingEventActivity_ViewBinding(UpcomingEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpcomingEventActivity_ViewBinding(UpcomingEventActivity target, View source) {
    this.target = target;

    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recyclerNews, "field 'recyclerNews'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The placeholder is found without a type check because the field is a plain View, so any
    // widget can fill this id.
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw.
    this.target = null;

    target.recyclerNews = null;
    target.mSwipeRefreshLayout = null;
    target.llPlaceHolder = null;
  }
}
