/*
 * Binds the right-message holder's two TextView fields to views looked up by id in the given item
 * view, and clears them again on unbind. The constructor must run on the UI thread, and it fails
 * if either id is absent or is not a TextView.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MessageDemandSellerAdapter$RightMessagesViewHolder_ViewBinding implements Unbinder {
  private MessageDemandSellerAdapter.RightMessagesViewHolder target;

  @UiThread
  public MessageDemandSellerAdapter$RightMessagesViewHolder_ViewBinding(
      MessageDemandSellerAdapter.RightMessagesViewHolder target, View source) {
    this.target = target;

    target.tvMsgRight = Utils.findRequiredViewAsType(source, R.id.tvMsgRight, "field 'tvMsgRight'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDemandSellerAdapter.RightMessagesViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the holder
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgRight = null;
    target.tvMsgTime = null;
  }
}
