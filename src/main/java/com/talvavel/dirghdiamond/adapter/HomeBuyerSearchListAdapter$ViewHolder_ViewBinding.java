/*
 * Binds and releases the search-row text view of a HomeBuyerSearchListAdapter.ViewHolder. The
 * constructor, reached through ButterKnife.bind, finds R.id.txtSearch in the row view and stores
 * it in the holder. unbind clears that field.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class HomeBuyerSearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeBuyerSearchListAdapter.ViewHolder target;

  @UiThread
  public HomeBuyerSearchListAdapter$ViewHolder_ViewBinding(HomeBuyerSearchListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBuyerSearchListAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSearch = null;
  }
}
