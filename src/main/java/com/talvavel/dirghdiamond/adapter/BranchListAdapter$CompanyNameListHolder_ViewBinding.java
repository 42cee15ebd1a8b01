/*
 * Binds one company-name list row: the constructor finds the name TextView and the row's
 * LinearLayout by id in the item view and stores them in the holder. unbind nulls both and throws
 * if called a second time.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class BranchListAdapter$CompanyNameListHolder_ViewBinding implements Unbinder {
  private BranchListAdapter.CompanyNameListHolder target;

  @UiThread
  public BranchListAdapter$CompanyNameListHolder_ViewBinding(
      BranchListAdapter.CompanyNameListHolder target, View source) {
    this.target = target;

    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
    // The row field is looked up under the id activity_main. findRequiredViewAsType throws if that
    // id is missing or is not a LinearLayout.
    target.rawItem = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'rawItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchListAdapter.CompanyNameListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCompanyName = null;
    target.rawItem = null;
  }
}
