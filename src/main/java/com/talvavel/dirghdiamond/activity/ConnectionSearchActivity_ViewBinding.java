/*
 * Looks up the seven views of ConnectionSearchActivity by ID and assigns them to its fields, then
 * clears those fields again on unbind.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvavel.dirghdiamond.R;

public class ConnectionSearchActivity_ViewBinding implements Unbinder {
  private ConnectionSearchActivity target;

  @UiThread
  public ConnectionSearchActivity_ViewBinding(ConnectionSearchActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionSearchActivity_ViewBinding(ConnectionSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the ID is missing or the view has
    // another type, so the layout must contain all these IDs; llPlaceHolder is taken as a plain
    // View.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fabSearchStones = Utils.findRequiredViewAsType(source, R.id.fabSearchStones, "field 'fabSearchStones'", FloatingActionButton.class);
    target.editMyConnCountry = Utils.findRequiredViewAsType(source, R.id.editMyConnCountry, "field 'editMyConnCountry'", EditText.class);
    target.editMyConnSearch = Utils.findRequiredViewAsType(source, R.id.editMyConnSearch, "field 'editMyConnSearch'", EditText.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views through them.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.fabSearchStones = null;
    target.editMyConnCountry = null;
    target.editMyConnSearch = null;
    target.llPlaceHolder = null;
    target.imgRefresh = null;
  }
}
