/*
 * Fills the thirteen view fields of a DealCompletedAdapter.MyViewHolder from its item view and
 * clears them again. The constructor keeps the holder and looks up each view by resource id. Every
 * view is typed as a TextView except container, which is a FrameLayout. unbind nulls every one of
 * those fields and the stored holder, so the holder's views are unreachable through it afterwards.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class DealCompletedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DealCompletedAdapter.MyViewHolder target;

  @UiThread
  public DealCompletedAdapter$MyViewHolder_ViewBinding(DealCompletedAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in the item view with the stated type; the quoted field
    // name is only used in the failure message.
    target.tvStoneId = Utils.findRequiredViewAsType(source, R.id.tvStoneId, "field 'tvStoneId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFromComment = Utils.findRequiredViewAsType(source, R.id.tvFromComment, "field 'tvFromComment'", TextView.class);
    target.tvToComment = Utils.findRequiredViewAsType(source, R.id.tvToComment, "field 'tvToComment'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    target.tvMazal = Utils.findRequiredViewAsType(source, R.id.tvMazal, "field 'tvMazal'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvFromBack = Utils.findRequiredViewAsType(source, R.id.tvFromBack, "field 'tvFromBack'", TextView.class);
    target.tvToBack = Utils.findRequiredViewAsType(source, R.id.tvToBack, "field 'tvToBack'", TextView.class);
    target.tvEntryDate = Utils.findRequiredViewAsType(source, R.id.tvEntryDate, "field 'tvEntryDate'", TextView.class);
    target.txtRefuse = Utils.findRequiredViewAsType(source, R.id.txtRefuse, "field 'txtRefuse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealCompletedAdapter.MyViewHolder target = this.target;
    // A binding can be released only once, because a repeat call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so any field added there must be cleared
    // here too.
    target.tvStoneId = null;
    target.tvName = null;
    target.tvFromComment = null;
    target.tvToComment = null;
    target.tvReject = null;
    target.tvAccept = null;
    target.tvRefuse = null;
    target.tvMazal = null;
    target.container = null;
    target.tvFromBack = null;
    target.tvToBack = null;
    target.tvEntryDate = null;
    target.txtRefuse = null;
  }
}
