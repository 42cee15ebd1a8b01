/*
 * Wires MyStockCertifiedActivity's tabs, pager, four action buttons and options panel from a root
 * view into the activity's fields. Each button gets a debouncing click listener that passes the
 * tapped view to the activity's onClick, which dispatches by comparing it with the button fields.
 * The button views are also kept in this object's own fields, so unbind can remove those listeners
 * after clearing the activity's references. unbind works once and throws on a second call.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;

public class MyStockCertifiedActivity_ViewBinding implements Unbinder {
  private MyStockCertifiedActivity target;

  /**
   * Kept only so unbind can remove this button's click listener; each of the four buttons has one
   * such field.
   */
  private View makeOfferView;

  private View holdReqView;

  private View removeView;

  private View compareView;

  @UiThread
  public MyStockCertifiedActivity_ViewBinding(MyStockCertifiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call onClick on it.
   */
  @UiThread
  public MyStockCertifiedActivity_ViewBinding(final MyStockCertifiedActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The view is fetched as a plain View first, so the same reference can be cast for the field
    // and then given the listener; the message names both the field and onClick in case the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btnMakeOffer, "field 'btnMakeOffer' and method 'onClick'");
    target.btnMakeOffer = Utils.castView(view, R.id.btnMakeOffer, "field 'btnMakeOffer'", Button.class);
    makeOfferView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHoldReq, "field 'btnHoldReq' and method 'onClick'");
    target.btnHoldReq = Utils.castView(view, R.id.btnHoldReq, "field 'btnHoldReq'", Button.class);
    holdReqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemove, "field 'btnRemove' and method 'onClick'");
    target.btnRemove = Utils.castView(view, R.id.btnRemove, "field 'btnRemove'", Button.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClick'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    compareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDimondOptions = Utils.findRequiredView(source, R.id.llDimondOptions, "field 'llDimondOptions'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStockCertifiedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.btnMakeOffer = null;
    target.btnHoldReq = null;
    target.btnRemove = null;
    target.btnCompare = null;
    target.llDimondOptions = null;

    // Listeners are removed after the activity fields are cleared, using this object's own
    // references to the button views.
    makeOfferView.setOnClickListener(null);
    makeOfferView = null;
    holdReqView.setOnClickListener(null);
    holdReqView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    compareView.setOnClickListener(null);
    compareView = null;
  }
}
