/*
 * Attaches the message and time TextViews of an outgoing demand chat row to a
 * MessageDemandBuyerAdapter.RightMessagesViewHolder, and detaches them on unbind. ButterKnife.bind
 * in the holder's constructor triggers it, so the fields are set before onBindViewHolder fills the
 * message and the name/time line.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MessageDemandBuyerAdapter$RightMessagesViewHolder_ViewBinding implements Unbinder {
  private MessageDemandBuyerAdapter.RightMessagesViewHolder target;

  @UiThread
  public MessageDemandBuyerAdapter$RightMessagesViewHolder_ViewBinding(MessageDemandBuyerAdapter.RightMessagesViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the right chat layout lacks the id or the view is not a TextView.
    target.tvMsgRight = Utils.findRequiredViewAsType(source, R.id.tvMsgRight, "field 'tvMsgRight'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDemandBuyerAdapter.RightMessagesViewHolder target = this.target;
    // A null target means the bindings were already cleared, so the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgRight = null;
    target.tvMsgTime = null;
  }
}
