/*
 * Binds the signup screen's widgets to SignupActivity's fields and releases them again. A
 * constructor looks up each required view by id in a source view and assigns it to the matching
 * field on the activity, and unbind later nulls the same fields. The binding keeps the activity as
 * its only state, so unbind can run just once per binding.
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

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Uses the window's decor view as the root, so every id below must be somewhere in the
    // activity's inflated layout, which means setContentView has to run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the source
    // tree or the view has another type, so a layout change that drops or retypes one of these
    // views shows up as soon as the binding is built.
    target.btnSignup = Utils.findRequiredViewAsType(source, R.id.btnSignup, "field 'btnSignup'", Button.class);
    target.editRegBusiType = Utils.findRequiredViewAsType(source, R.id.editRegBusiType, "field 'editRegBusiType'", EditText.class);
    target.editRegSallerName = Utils.findRequiredViewAsType(source, R.id.editRegSallerName, "field 'editRegSallerName'", EditText.class);
    target.editRegContactNo = Utils.findRequiredViewAsType(source, R.id.editRegContactNo, "field 'editRegContactNo'", EditText.class);
    target.editRegCompanyName = Utils.findRequiredViewAsType(source, R.id.editRegCompanyName, "field 'editRegCompanyName'", EditText.class);
    target.editRegCountry = Utils.findRequiredViewAsType(source, R.id.editRegCountry, "field 'editRegCountry'", EditText.class);
    target.editRegEmail = Utils.findRequiredViewAsType(source, R.id.editRegEmail, "field 'editRegEmail'", EditText.class);
    target.editRegFirstName = Utils.findRequiredViewAsType(source, R.id.editRegFirstName, "field 'editRegFirstName'", EditText.class);
    target.editRegLastName = Utils.findRequiredViewAsType(source, R.id.editRegLastName, "field 'editRegLastName'", EditText.class);
    // The country code field is typed as the CountryCodePicker widget rather than EditText, so the
    // layout must use that widget for this id.
    target.spRegCountryCode = Utils.findRequiredViewAsType(source, R.id.spRegCountryCode, "field 'spRegCountryCode'", CountryCodePicker.class);
    target.editPin = Utils.findRequiredViewAsType(source, R.id.editPin, "field 'editPin'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled.
    this.target = null;

    target.btnSignup = null;
    target.editRegBusiType = null;
    target.editRegSallerName = null;
    target.editRegContactNo = null;
    target.editRegCompanyName = null;
    target.editRegCountry = null;
    target.editRegEmail = null;
    target.editRegFirstName = null;
    target.editRegLastName = null;
    target.spRegCountryCode = null;
    target.editPin = null;
    target.editPassword = null;
  }
}
