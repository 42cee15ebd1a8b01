/*
 * Finds the directory list screen's swipe-refresh container, placeholder and RecyclerView in a
 * view tree, assigns them to DirectoryListActivity's fields, and clears them again in unbind. The
 * placeholder is bound as a plain View, so any view type works under that id.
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

public class DirectoryListActivity_ViewBinding implements Unbinder {
  private DirectoryListActivity target;

  @UiThread
  public DirectoryListActivity_ViewBinding(DirectoryListActivity target) {
    // Searches the whole window, so the content view must be set first, as onCreate does before
    // calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectoryListActivity_ViewBinding(DirectoryListActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.recyclerDirectoryList = Utils.findRequiredViewAsType(source, R.id.recyclerDirectoryList, "field 'recyclerDirectoryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.llPlaceHolder = null;
    target.recyclerDirectoryList = null;
  }
}
