/*
 * Connects LooseSearchrResultActivity's two view fields to views in its layout and clears them
 * again on unbind. The one-argument constructor looks the views up under the window's decor view.
 * A lookup fails if an id is missing or if the list view is not a RecyclerView.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class LooseSearchrResultActivity_ViewBinding implements Unbinder {
  private LooseSearchrResultActivity target;

  @UiThread
  public LooseSearchrResultActivity_ViewBinding(LooseSearchrResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LooseSearchrResultActivity_ViewBinding(LooseSearchrResultActivity target, View source) {
    this.target = target;

    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.recyclerLooseSerchResult = Utils.findRequiredViewAsType(source, R.id.recyclerLooseSerchResult, "field 'recyclerLooseSerchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LooseSearchrResultActivity target = this.target;
    // unbind may run only once; a second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPlaceHolder = null;
    target.recyclerLooseSerchResult = null;
  }
}
