/*
 * Binds the left-message holder's two TextView fields to views looked up by id in the given item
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

public class MessageDemandSellerAdapter$LeftMessagesViewHolder_ViewBinding implements Unbinder {
  private MessageDemandSellerAdapter.LeftMessagesViewHolder target;

  @UiThread
  public MessageDemandSellerAdapter$LeftMessagesViewHolder_ViewBinding(
      MessageDemandSellerAdapter.LeftMessagesViewHolder target, View source) {
    this.target = target;

    target.tvMsgLeft = Utils.findRequiredViewAsType(source, R.id.tvMsgLeft, "field 'tvMsgLeft'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDemandSellerAdapter.LeftMessagesViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the holder
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgLeft = null;
    target.tvMsgTime = null;
  }
}
