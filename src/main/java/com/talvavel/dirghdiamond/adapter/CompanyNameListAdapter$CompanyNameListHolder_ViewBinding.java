/*
 * Connects the company-name TextView and the row's LinearLayout of a
 * CompanyNameListAdapter.CompanyNameListHolder to their views in a row, and nulls both fields on
 * unbind. Each lookup fails when a view is missing or of the wrong type. Calling unbind a second
 * time throws.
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

public class CompanyNameListAdapter$CompanyNameListHolder_ViewBinding implements Unbinder {
  private CompanyNameListAdapter.CompanyNameListHolder target;

  @UiThread
  public CompanyNameListAdapter$CompanyNameListHolder_ViewBinding(
      CompanyNameListAdapter.CompanyNameListHolder target, View source) {
    this.target = target;

    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
    // rawItem is taken from R.id.activity_main. This is the clickable row layout, even though its
    // id name differs from the field name.
    target.rawItem = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'rawItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyNameListAdapter.CompanyNameListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCompanyName = null;
    target.rawItem = null;
  }
}
