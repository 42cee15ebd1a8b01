/*
 * Assigns each ButterKnife-bound field of AppointmentActivity from a view tree and clears them
 * again on unbind. The one-argument constructor searches from the activity window's decor view.
 * Each lookup throws if its id is missing or the view has another type. unbind nulls every field
 * and may run only once.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.talvavel.dirghdiamond.R;

public class AppointmentActivity_ViewBinding implements Unbinder {
  private AppointmentActivity target;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when a lookup fails.
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editCompanyName = Utils.findRequiredViewAsType(source, R.id.editCompanyName, "field 'editCompanyName'", EditText.class);
    target.spRegCountryCode = Utils.findRequiredViewAsType(source, R.id.spRegCountryCode, "field 'spRegCountryCode'", CountryCodePicker.class);
    target.editContactNo = Utils.findRequiredViewAsType(source, R.id.editContactNo, "field 'editContactNo'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editAPLocation = Utils.findRequiredViewAsType(source, R.id.editAPLocation, "field 'editAPLocation'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.editPurpose = Utils.findRequiredViewAsType(source, R.id.editPurpose, "field 'editPurpose'", EditText.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.editDate, "field 'editDate'", EditText.class);
    target.editTime = Utils.findRequiredViewAsType(source, R.id.editTime, "field 'editTime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
    target.editName = null;
    target.editCompanyName = null;
    target.spRegCountryCode = null;
    target.editContactNo = null;
    target.editEmail = null;
    target.editAPLocation = null;
    target.editAddress = null;
    target.editPurpose = null;
    target.editDate = null;
    target.editTime = null;
  }
}
