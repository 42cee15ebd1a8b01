/*
 * Looks up the seven views MyConnectionsActivity needs from a root view and stores each in the
 * matching activity field, then sets those fields back to null on unbind. The one-argument
 * constructor searches the whole window through its decor view, while the two-argument form
 * accepts any root. Construction must follow setting the layout, because each lookup fails when
 * its id is missing.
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

public class MyConnectionsActivity_ViewBinding implements Unbinder {
  private MyConnectionsActivity target;

  @UiThread
  public MyConnectionsActivity_ViewBinding(MyConnectionsActivity target) {
    // Delegates with the window's decor view as the root, so ids anywhere in the activity's
    // content hierarchy are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConnectionsActivity_ViewBinding(MyConnectionsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, with the quoted field name in the
    // message; the typed form also fails when the view is not of the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fabSearchStones = Utils.findRequiredViewAsType(source, R.id.fabSearchStones, "field 'fabSearchStones'", FloatingActionButton.class);
    target.editMyConnGroup = Utils.findRequiredViewAsType(source, R.id.editMyConnGroup, "field 'editMyConnGroup'", EditText.class);
    target.editMyConnSearch = Utils.findRequiredViewAsType(source, R.id.editMyConnSearch, "field 'editMyConnSearch'", EditText.class);
    // llPlaceHolder is fetched as a plain View, so no class check applies to it.
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.imgGroup, "field 'imgGroup'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConnectionsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.fabSearchStones = null;
    target.editMyConnGroup = null;
    target.editMyConnSearch = null;
    target.llPlaceHolder = null;
    target.imgGroup = null;
  }
}
