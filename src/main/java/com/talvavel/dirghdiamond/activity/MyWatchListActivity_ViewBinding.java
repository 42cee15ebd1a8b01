/*
 * Binds MyWatchListActivity's fields to views found under a root view, defaulting to the window's
 * decor view. All four action buttons get a debouncing listener that calls the same activity
 * onClick. onClick tells the buttons apart by comparing the clicked view with the button fields
 * set here. tabs, pager and llDimondOptions are bound as fields only. unbind clears the fields and
 * detaches the four listeners, and works once.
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

public class MyWatchListActivity_ViewBinding implements Unbinder {
  private MyWatchListActivity target;

  private View makeOfferClickView;

  private View holdReqClickView;

  private View removeClickView;

  private View compareClickView;

  @UiThread
  public MyWatchListActivity_ViewBinding(MyWatchListActivity target) {
    // Searches the whole window, starting from the decor view, for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWatchListActivity_ViewBinding(MyWatchListActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // Because onClick identifies buttons by reference, the field is set from the same view that
    // receives the listener before any click can arrive.
    view = Utils.findRequiredView(source, R.id.btnMakeOffer, "field 'btnMakeOffer' and method 'onClick'");
    target.btnMakeOffer = Utils.castView(view, R.id.btnMakeOffer, "field 'btnMakeOffer'", Button.class);
    makeOfferClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHoldReq, "field 'btnHoldReq' and method 'onClick'");
    target.btnHoldReq = Utils.castView(view, R.id.btnHoldReq, "field 'btnHoldReq'", Button.class);
    holdReqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemove, "field 'btnRemove' and method 'onClick'");
    target.btnRemove = Utils.castView(view, R.id.btnRemove, "field 'btnRemove'", Button.class);
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClick'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    compareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast; the activity only changes its visibility.
    target.llDimondOptions = Utils.findRequiredView(source, R.id.llDimondOptions, "field 'llDimondOptions'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWatchListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these leaves the activity's view fields null; refreshSummary or onClick running
    // afterwards would see null.
    target.tabs = null;
    target.pager = null;
    target.btnMakeOffer = null;
    target.btnHoldReq = null;
    target.btnRemove = null;
    target.btnCompare = null;
    target.llDimondOptions = null;

    // Removing the listeners drops the references from the buttons back to the activity.
    makeOfferClickView.setOnClickListener(null);
    makeOfferClickView = null;
    holdReqClickView.setOnClickListener(null);
    holdReqClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;
    compareClickView.setOnClickListener(null);
    compareClickView = null;
  }
}
