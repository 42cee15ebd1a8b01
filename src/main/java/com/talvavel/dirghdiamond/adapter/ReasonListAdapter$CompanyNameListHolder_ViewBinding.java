/*
 * Connects the two views of one reason row, its text and its clickable layout, to
 * ReasonListAdapter.CompanyNameListHolder, and clears them again on unbind. A second unbind throws
 * because the target is already gone.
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

public class ReasonListAdapter$CompanyNameListHolder_ViewBinding implements Unbinder {
  private ReasonListAdapter.CompanyNameListHolder target;

  @UiThread
  public ReasonListAdapter$CompanyNameListHolder_ViewBinding(
      ReasonListAdapter.CompanyNameListHolder target, View source) {
    this.target = target;

    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txtReason, "field 'txtReason'", TextView.class);
    // The rawItem field is bound to the id activity_main, a LinearLayout, not to an id named after
    // the field.
    target.rawItem = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'rawItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonListAdapter.CompanyNameListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReason = null;
    target.rawItem = null;
  }
}
