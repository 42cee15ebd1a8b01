/*
 * Binds SentInquiryActivity's swipe layout, filter button, badge, placeholder and list from a root
 * view, and routes filter-button clicks to onFabClick. The one-argument constructor uses the
 * activity window's decor view as that root. unbind nulls the fields and detaches the click
 * listener, and a second call throws.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class SentInquiryActivity_ViewBinding implements Unbinder {
  private SentInquiryActivity target;

  /**
   * Kept only so unbind can remove the click listener from the filter button.
   */
  private View fabFilterViewBound;

  @UiThread
  public SentInquiryActivity_ViewBinding(SentInquiryActivity target) {
    // The whole window is searched, so the ids must exist in the layout the activity has already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SentInquiryActivity_ViewBinding(SentInquiryActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // A missing fab_filter id throws with a message naming both the field and onFabClick.
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'onFabClick'");
    target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", ImageView.class);
    fabFilterViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
    target.tvFabFilterCount = Utils.findRequiredViewAsType(source, R.id.tvFabFilterCount, "field 'tvFabFilterCount'", TextView.class);
    // llPlaceHolder is bound as a plain View, so no type check is made.
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    target.recyclerSentinquiry = Utils.findRequiredViewAsType(source, R.id.recyclerSentinquiry, "field 'recyclerSentinquiry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentInquiryActivity target = this.target;
    // The bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.fab_filter = null;
    target.tvFabFilterCount = null;
    target.llPlaceHolder = null;
    target.recyclerSentinquiry = null;

    // Removing the listener stops a late click from reaching an activity whose fields are now
    // null.
    fabFilterViewBound.setOnClickListener(null);
    fabFilterViewBound = null;
  }
}
