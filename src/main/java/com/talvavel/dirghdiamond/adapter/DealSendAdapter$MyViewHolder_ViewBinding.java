/*
 * Attaches each view field of a DealSendAdapter.MyViewHolder to the matching child of an inflated
 * row, and later detaches them. The constructor looks up every id inside the given source view,
 * checks its type and stores it on the holder. unbind reverses this by nulling the same thirteen
 * fields. Each binding can be unbound only once.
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

public class DealSendAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding filled; a null value means unbind has already run.
   */
  private DealSendAdapter.MyViewHolder target;

  @UiThread
  public DealSendAdapter$MyViewHolder_ViewBinding(DealSendAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from source or the view has another class; the quoted field name
    // is used in that error message.
    target.tvStoneId = Utils.findRequiredViewAsType(source, R.id.tvStoneId, "field 'tvStoneId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFromComment = Utils.findRequiredViewAsType(source, R.id.tvFromComment, "field 'tvFromComment'", TextView.class);
    target.tvToComment = Utils.findRequiredViewAsType(source, R.id.tvToComment, "field 'tvToComment'", TextView.class);
    target.tvFromBack = Utils.findRequiredViewAsType(source, R.id.tvFromBack, "field 'tvFromBack'", TextView.class);
    target.tvToBack = Utils.findRequiredViewAsType(source, R.id.tvToBack, "field 'tvToBack'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    target.tvMazal = Utils.findRequiredViewAsType(source, R.id.tvMazal, "field 'tvMazal'", TextView.class);
    target.txtRefuse = Utils.findRequiredViewAsType(source, R.id.txtRefuse, "field 'txtRefuse'", TextView.class);
    target.tvEntryDate = Utils.findRequiredViewAsType(source, R.id.tvEntryDate, "field 'tvEntryDate'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealSendAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding lands here, because the target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind fails at the check above
    // instead of nulling fields again.
    this.target = null;

    target.tvStoneId = null;
    target.tvName = null;
    target.tvFromComment = null;
    target.tvToComment = null;
    target.tvFromBack = null;
    target.tvToBack = null;
    target.tvReject = null;
    target.tvAccept = null;
    target.tvRefuse = null;
    target.tvMazal = null;
    target.txtRefuse = null;
    target.tvEntryDate = null;
    target.container = null;
  }
}
