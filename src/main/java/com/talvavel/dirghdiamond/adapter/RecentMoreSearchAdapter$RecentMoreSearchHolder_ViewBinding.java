/*
 * Connects the single text field of RecentMoreSearchAdapter.RecentMoreSearchHolder to its view in
 * a row, and clears it again on unbind. Unbinding twice throws.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class RecentMoreSearchAdapter$RecentMoreSearchHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private RecentMoreSearchAdapter.RecentMoreSearchHolder target;

  @UiThread
  public RecentMoreSearchAdapter$RecentMoreSearchHolder_ViewBinding(
      RecentMoreSearchAdapter.RecentMoreSearchHolder target, View source) {
    this.target = target;

    // Fails if the row has no txtSearch view or it is not a TextView.
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentMoreSearchAdapter.RecentMoreSearchHolder target = this.target;
    // Makes a repeated unbind an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSearch = null;
  }
}
