/*
 * Connects the event list activity's placeholder, list and refresh layout to its fields, and
 * clears those fields again in unbind. Each view is looked up from a root view, which defaults to
 * the window's decor view. A missing id, or a view of the wrong type, makes the constructor throw.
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

public class ImageViewEventActivity_ViewBinding implements Unbinder {
  private ImageViewEventActivity target;

  @UiThread
  public ImageViewEventActivity_ViewBinding(ImageViewEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewEventActivity_ViewBinding(ImageViewEventActivity target, View source) {
    this.target = target;

    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recyclerNews, "field 'recyclerNews'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewEventActivity target = this.target;
    // The first call nulls target, so a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNews = null;
    target.mSwipeRefreshLayout = null;
    target.llPlaceHolder = null;
  }
}
