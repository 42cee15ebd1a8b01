/*
 * Fills the two view fields of a CountryListAdapter.CompanyNameListHolder from its item view and
 * clears them again. The constructor stores the holder and looks each view up by resource id;
 * unbind nulls both fields and the stored holder.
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

public class CountryListAdapter$CompanyNameListHolder_ViewBinding implements Unbinder {
  private CountryListAdapter.CompanyNameListHolder target;

  @UiThread
  public CountryListAdapter$CompanyNameListHolder_ViewBinding(
      CountryListAdapter.CompanyNameListHolder target, View source) {
    this.target = target;

    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
    target.rawItem = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'rawItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryListAdapter.CompanyNameListHolder target = this.target;
    // Because target is nulled right after this check, a second unbind throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCompanyName = null;
    target.rawItem = null;
  }
}
