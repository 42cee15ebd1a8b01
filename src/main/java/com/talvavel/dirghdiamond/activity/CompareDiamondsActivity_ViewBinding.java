/*
 * Binds CompareDiamondsActivity's remove button from its layout, searching the window's decor view
 * when no source view is given. unbind() clears the field and may be called only once.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class CompareDiamondsActivity_ViewBinding implements Unbinder {
  private CompareDiamondsActivity target;

  @UiThread
  public CompareDiamondsActivity_ViewBinding(CompareDiamondsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareDiamondsActivity_ViewBinding(CompareDiamondsActivity target, View source) {
    this.target = target;

    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btnRemove, "field 'btnRemove'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareDiamondsActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRemove = null;
  }
}
