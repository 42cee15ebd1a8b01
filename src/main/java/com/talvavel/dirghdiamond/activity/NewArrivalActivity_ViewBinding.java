/*
 * Finds the tab strip, pager, four action buttons and options container in a NewArrivalActivity's
 * view tree, stores them in the activity's fields and sends clicks on the four buttons to the
 * activity's single onClick. The constructor does every lookup in one pass, and unbind reverses it
 * by nulling the activity's fields and detaching the listeners. The four private view fields keep
 * the clickable views so their listeners can still be removed after the activity's own fields are
 * cleared. unbind may run only once per instance.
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

public class NewArrivalActivity_ViewBinding implements Unbinder {
  private NewArrivalActivity target;

  private View makeOfferClickView;

  private View holdReqClickView;

  private View watchListClickView;

  private View compareClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup fails and construction throws.
   */
  @UiThread
  public NewArrivalActivity_ViewBinding(NewArrivalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewArrivalActivity_ViewBinding(final NewArrivalActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in the error message.
    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnMakeOffer, "field 'btnMakeOffer' and method 'onClick'");
    target.btnMakeOffer = Utils.castView(view, R.id.btnMakeOffer, "field 'btnMakeOffer'", Button.class);
    makeOfferClickView = view;
    // All four buttons share one onClick that receives the clicked view, so the activity must tell
    // the buttons apart itself; the debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHoldReq, "field 'btnHoldReq' and method 'onClick'");
    target.btnHoldReq = Utils.castView(view, R.id.btnHoldReq, "field 'btnHoldReq'", Button.class);
    holdReqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWatchList, "field 'btnWatchList' and method 'onClick'");
    target.btnWatchList = Utils.castView(view, R.id.btnWatchList, "field 'btnWatchList'", Button.class);
    watchListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClick'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    compareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llDimondOptions = Utils.findRequiredView(source, R.id.llDimondOptions, "field 'llDimondOptions'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewArrivalActivity target = this.target;
    // Clearing target first makes a second call throw here instead of dereferencing the click
    // views, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.btnMakeOffer = null;
    target.btnHoldReq = null;
    target.btnWatchList = null;
    target.btnCompare = null;
    target.llDimondOptions = null;

    // Each listener captures the activity, so it is detached here to keep the view tree from
    // holding the activity after unbinding.
    makeOfferClickView.setOnClickListener(null);
    makeOfferClickView = null;
    holdReqClickView.setOnClickListener(null);
    holdReqClickView = null;
    watchListClickView.setOnClickListener(null);
    watchListClickView = null;
    compareClickView.setOnClickListener(null);
    compareClickView = null;
  }
}
