/*
 * Binds the seller demand listing screen's view pager, tab strip and plus button from a view tree
 * onto the activity's fields, wires the button's clicks to clickPlus, and undoes all of it in
 * unbind. The button view is also kept in imgPlusView so unbind can still detach its listener
 * after the activity field has been cleared.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.MaterialButton;

public class DemandListingSellerActivity_ViewBinding implements Unbinder {
  private DemandListingSellerActivity target;

  /**
   * Held apart from target.imgPlus so the click listener can still be removed in unbind.
   */
  private View imgPlusView;

  @UiThread
  public DemandListingSellerActivity_ViewBinding(DemandListingSellerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandListingSellerActivity_ViewBinding(final DemandListingSellerActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.imgPlus, "field 'imgPlus' and method 'clickPlus'");
    target.imgPlus = Utils.castView(view, R.id.imgPlus, "field 'imgPlus'", MaterialButton.class);
    imgPlusView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a fast double tap runs clickPlus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandListingSellerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
    target.imgPlus = null;

    imgPlusView.setOnClickListener(null);
    imgPlusView = null;
  }
}
