/*
 * Attaches the message and time TextViews of an incoming demand chat row to a
 * MessageDemandBuyerAdapter.LeftMessagesViewHolder, and detaches them on unbind. ButterKnife.bind
 * in the holder's constructor triggers it, so the fields are set before onBindViewHolder writes
 * the message and the name/time line.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MessageDemandBuyerAdapter$LeftMessagesViewHolder_ViewBinding implements Unbinder {
  private MessageDemandBuyerAdapter.LeftMessagesViewHolder target;

  @UiThread
  public MessageDemandBuyerAdapter$LeftMessagesViewHolder_ViewBinding(MessageDemandBuyerAdapter.LeftMessagesViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the left chat layout lacks the id or the view is not a TextView.
    target.tvMsgLeft = Utils.findRequiredViewAsType(source, R.id.tvMsgLeft, "field 'tvMsgLeft'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDemandBuyerAdapter.LeftMessagesViewHolder target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgLeft = null;
    target.tvMsgTime = null;
  }
}
