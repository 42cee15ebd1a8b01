/*
 * Binds the view holder's fields to the child views of a row layout, and clears them again. The
 * constructor looks up each view by its resource ID under the given root view, assigns it to the
 * holder and remembers the holder. unbind nulls those same fields and forgets the holder, so each
 * binding can be unbound only once.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MessageUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MessageUserAdapter.MyViewHolder target;

  @UiThread
  public MessageUserAdapter$MyViewHolder_ViewBinding(MessageUserAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception if the layout lacks the ID or the view is not of the
    // expected class. The quoted field name is used in the message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.imgClientProfile = Utils.findRequiredViewAsType(source, R.id.imgClientProfile, "field 'imgClientProfile'", ImageView.class);
    target.imgClientRandom = Utils.findRequiredViewAsType(source, R.id.imgClientRandom, "field 'imgClientRandom'", ImageView.class);
    target.imgUserStatus = Utils.findRequiredViewAsType(source, R.id.imgUserStatus, "field 'imgUserStatus'", ImageView.class);
    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tvUserTitle, "field 'tvUserTitle'", TextView.class);
    target.tvUserCompany = Utils.findRequiredViewAsType(source, R.id.tvUserCompany, "field 'tvUserCompany'", TextView.class);
    target.tvUserDate = Utils.findRequiredViewAsType(source, R.id.tvUserDate, "field 'tvUserDate'", TextView.class);
    target.tvUserLastMsg = Utils.findRequiredViewAsType(source, R.id.tvUserLastMsg, "field 'tvUserLastMsg'", TextView.class);
    target.tvUserMsgCnt = Utils.findRequiredViewAsType(source, R.id.tvUserMsgCnt, "field 'tvUserMsgCnt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageUserAdapter.MyViewHolder target = this.target;
    // A second unbind call reaches this point with a cleared target and fails, rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.imgClientProfile = null;
    target.imgClientRandom = null;
    target.imgUserStatus = null;
    target.tvUserTitle = null;
    target.tvUserCompany = null;
    target.tvUserDate = null;
    target.tvUserLastMsg = null;
    target.tvUserMsgCnt = null;
  }
}
