/*
 * Connects DemandListingBuyerActivity's viewpager, tabs and imgPlus fields to views found by id,
 * and routes imgPlus clicks to clickPlus through a debouncing listener. The button view is saved
 * so unbind can detach its listener after nulling the three fields. A second unbind throws because
 * target is already null.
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

public class DemandListingBuyerActivity_ViewBinding implements Unbinder {
  private DemandListingBuyerActivity target;

  private View view7f090240;

  @UiThread
  public DemandListingBuyerActivity_ViewBinding(DemandListingBuyerActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandListingBuyerActivity_ViewBinding(final DemandListingBuyerActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // Found once as a plain View, then cast for the imgPlus field and kept in view7f090240 so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.imgPlus, "field 'imgPlus' and method 'clickPlus'");
    target.imgPlus = Utils.castView(view, R.id.imgPlus, "field 'imgPlus'", MaterialButton.class);
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPlus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandListingBuyerActivity target = this.target;
    // Guards against a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
    target.imgPlus = null;

    view7f090240.setOnClickListener(null);
    view7f090240 = null;
  }
}
