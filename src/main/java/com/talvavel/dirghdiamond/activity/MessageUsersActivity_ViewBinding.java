/*
 * Binds MessageUsersActivity's three view fields to views found by id within a source view, and
 * clears them on unbind. The single-argument constructor uses the window's decor view as the
 * source, so it must run after the content view is set. Each lookup is required, so a missing id
 * fails when binding.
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

public class MessageUsersActivity_ViewBinding implements Unbinder {
  private MessageUsersActivity target;

  @UiThread
  public MessageUsersActivity_ViewBinding(MessageUsersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageUsersActivity_ViewBinding(MessageUsersActivity target, View source) {
    this.target = target;

    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recyclerNews, "field 'recyclerNews'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Bound as a plain View, with no type check.
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageUsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.recyclerNews = null;
    target.mSwipeRefreshLayout = null;
    target.llPlaceHolder = null;
  }
}
