/*
 * Binds the four annotated NotificationActivity fields to their views by id and sets them back to
 * null on unbind. The binding keeps its target until unbind, which may run only once.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the activity window's decor view as the root in which all four ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws IllegalStateException naming the field if the id
    // is absent or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvMessageNotification, "field 'mRecyclerView'", RecyclerView.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.btnViewAllNotif = Utils.findRequiredViewAsType(source, R.id.btnViewAllNotif, "field 'btnViewAllNotif'", Button.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // target is cleared below, so a second unbind call fails here instead of silently nulling
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llPlaceHolder = null;
    target.btnViewAllNotif = null;
    target.imgBack = null;
  }
}
