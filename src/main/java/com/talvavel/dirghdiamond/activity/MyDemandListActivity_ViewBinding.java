/*
 * Binds the demand list's RecyclerView and placeholder view from a root view into
 * MyDemandListActivity, and sets both fields to null on unbind. The single-argument constructor
 * uses the window's decor view as the root, and calling unbind twice throws IllegalStateException.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MyDemandListActivity_ViewBinding implements Unbinder {
  private MyDemandListActivity target;

  @UiThread
  public MyDemandListActivity_ViewBinding(MyDemandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDemandListActivity_ViewBinding(MyDemandListActivity target, View source) {
    this.target = target;

    target.recyclerMyDemands = Utils.findRequiredViewAsType(source, R.id.recyclerMyDemands, "field 'recyclerMyDemands'", RecyclerView.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDemandListActivity target = this.target;
    // target is cleared before the fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyDemands = null;
    target.llPlaceHolder = null;
  }
}
