/*
 * Fills the single txtSearch field of a HomeBuyerBottomSearchAdapter.DashboardBuyerHolder from a
 * home_buyer_search_row and clears it on unbind. A missing or mistyped view fails when the holder
 * is created. A second unbind throws.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class HomeBuyerBottomSearchAdapter$DashboardBuyerHolder_ViewBinding implements Unbinder {
  private HomeBuyerBottomSearchAdapter.DashboardBuyerHolder target;

  @UiThread
  public HomeBuyerBottomSearchAdapter$DashboardBuyerHolder_ViewBinding(
      HomeBuyerBottomSearchAdapter.DashboardBuyerHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when the row has no TextView with this
    // id.
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBuyerBottomSearchAdapter.DashboardBuyerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a repeated call throws at the check above.
    this.target = null;

    target.txtSearch = null;
  }
}
