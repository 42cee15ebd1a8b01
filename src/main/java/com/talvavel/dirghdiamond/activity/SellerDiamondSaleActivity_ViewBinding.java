/*
 * Butter Knife binding for SellerDiamondSaleActivity. The constructor finds the tabs, pager and
 * menu image in the given root view, assigns them to the activity's fields, and gives the menu
 * image a debouncing click listener that calls onViewClicked. unbind clears those fields and the
 * listener, and can run only once.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;

public class SellerDiamondSaleActivity_ViewBinding implements Unbinder {
  private SellerDiamondSaleActivity target;

  private View imgMenuView;

  @UiThread
  public SellerDiamondSaleActivity_ViewBinding(SellerDiamondSaleActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerDiamondSaleActivity_ViewBinding(final SellerDiamondSaleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    // The view is kept so that unbind can detach its click listener.
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerDiamondSaleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.imgMenu = null;

    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
  }
}
