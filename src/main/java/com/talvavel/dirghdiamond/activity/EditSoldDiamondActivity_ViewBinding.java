/*
 * Wires EditSoldDiamondActivity's imgMenu and rvEditSold fields. Clicks on imgMenu and btnNext go
 * to onViewClicked and onNextClicked through DebouncingOnClickListener, which ignores a click that
 * comes right after another. The clicked views are kept in fields, so unbind can detach their
 * listeners as well as null the activity's fields.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class EditSoldDiamondActivity_ViewBinding implements Unbinder {
  private EditSoldDiamondActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View imgMenuView;

  private View btnNextView;

  @UiThread
  public EditSoldDiamondActivity_ViewBinding(EditSoldDiamondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSoldDiamondActivity_ViewBinding(final EditSoldDiamondActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvEditSold = Utils.findRequiredViewAsType(source, R.id.rvEditSold, "field 'rvEditSold'", RecyclerView.class);
    // btnNext has no field on the activity; only its click is bound, and the clicked view is
    // passed to onNextClicked.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSoldDiamondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMenu = null;
    target.rvEditSold = null;

    // Listeners are cleared before the view references are dropped, so the click methods can no
    // longer be reached through these views.
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
