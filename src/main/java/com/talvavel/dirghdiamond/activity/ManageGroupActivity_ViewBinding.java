/*
 * Wires the activity's view fields to views in its inflated layout and clears them again. The
 * one-argument constructor searches from the window's decor view, and the two-argument constructor
 * looks up each id and fails if a view is missing or has the wrong type. unbind nulls the fields
 * and the stored target, so a second call throws.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvavel.dirghdiamond.R;

public class ManageGroupActivity_ViewBinding implements Unbinder {
  private ManageGroupActivity target;

  @UiThread
  public ManageGroupActivity_ViewBinding(ManageGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageGroupActivity_ViewBinding(ManageGroupActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fabSearchStones = Utils.findRequiredViewAsType(source, R.id.fabSearchStones, "field 'fabSearchStones'", FloatingActionButton.class);
    // The placeholder field is a plain View, so it is looked up without a type check.
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.editMyGroup = Utils.findRequiredViewAsType(source, R.id.editMyGroup, "field 'editMyGroup'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageGroupActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.fabSearchStones = null;
    target.llPlaceHolder = null;
    target.editMyGroup = null;
  }
}
