/*
 * Links SavedSearchActivity's fields to views in its layout by id and routes taps on the back
 * image to the activity's imgback method; unbind undoes both. The one-argument constructor
 * searches the activity window's decor view.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class SavedSearchActivity_ViewBinding implements Unbinder {
  private SavedSearchActivity target;

  private View imgbackClickView;

  @UiThread
  public SavedSearchActivity_ViewBinding(SavedSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavedSearchActivity_ViewBinding(final SavedSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and the typed forms also check the
    // view's class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvSavedSearch, "field 'mRecyclerView'", RecyclerView.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.tvMenuFullName = Utils.findRequiredViewAsType(source, R.id.tvMenuFullName, "field 'tvMenuFullName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'imgback'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    // Kept so unbind can detach the listener.
    imgbackClickView = view;
    // The debouncing listener ignores taps that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgback(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedSearchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llPlaceHolder = null;
    target.tvMenuFullName = null;
    target.toolbar = null;
    target.imgback = null;

    imgbackClickView.setOnClickListener(null);
    imgbackClickView = null;
  }
}
