/*
 * Connects LoginActivity's seven view fields to the views with matching ids under a root view, and
 * sets them back to null on unbind.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.editLoginEmail = Utils.findRequiredViewAsType(source, R.id.editLoginEmail, "field 'editLoginEmail'", EditText.class);
    target.editLoginPass = Utils.findRequiredViewAsType(source, R.id.editLoginPass, "field 'editLoginPass'", EditText.class);
    target.tvCreateAccount = Utils.findRequiredViewAsType(source, R.id.tvCreateAccount, "field 'tvCreateAccount'", TextView.class);
    target.tvForgotPass = Utils.findRequiredViewAsType(source, R.id.tvForgotPass, "field 'tvForgotPass'", TextView.class);
    target.btnappointment = Utils.findRequiredViewAsType(source, R.id.btnappointment, "field 'btnappointment'", Button.class);
    target.imgCal = Utils.findRequiredViewAsType(source, R.id.imgCal, "field 'imgCal'", ImageView.class);
  }

  /**
   * Clearing target before nulling the fields makes a second call throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.editLoginEmail = null;
    target.editLoginPass = null;
    target.tvCreateAccount = null;
    target.tvForgotPass = null;
    target.btnappointment = null;
    target.imgCal = null;
  }
}
