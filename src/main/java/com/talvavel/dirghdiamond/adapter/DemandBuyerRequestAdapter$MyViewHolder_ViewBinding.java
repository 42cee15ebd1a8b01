/*
 * Attaches the eight view fields of a DemandBuyerRequestAdapter.MyViewHolder to the children of an
 * inflated row, and nulls them again on unbind. The constructor resolves each id within source and
 * checks its class. The cleared target makes a second unbind throw.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DemandBuyerRequestAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null once unbind runs.
   */
  private DemandBuyerRequestAdapter.MyViewHolder target;

  @UiThread
  public DemandBuyerRequestAdapter$MyViewHolder_ViewBinding(DemandBuyerRequestAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvChatName = Utils.findRequiredViewAsType(source, R.id.tvChatName, "field 'tvChatName'", TextView.class);
    target.tvChatCName = Utils.findRequiredViewAsType(source, R.id.tvChatCName, "field 'tvChatCName'", TextView.class);
    target.tvChatDate = Utils.findRequiredViewAsType(source, R.id.tvChatDate, "field 'tvChatDate'", TextView.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btnReject, "field 'btnReject'", Button.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
    // Requires the view with this id to be a CircleImageView, otherwise the lookup throws.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", CircleImageView.class);
    target.imgChatUserStatus = Utils.findRequiredViewAsType(source, R.id.imgChatUserStatus, "field 'imgChatUserStatus'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandBuyerRequestAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the null check instead of nulling
    // fields again.
    this.target = null;

    target.tvChatName = null;
    target.tvChatCName = null;
    target.tvChatDate = null;
    target.btnReject = null;
    target.btnAccept = null;
    target.imgProfile = null;
    target.imgChatUserStatus = null;
    target.container = null;
  }
}
