/*
 * Attaches the message and time TextViews of an outgoing chat row to a
 * MessageAdapter.RightMessagesViewHolder, and detaches them on unbind. The holder's constructor
 * triggers this through ButterKnife.bind, so the fields are set before onBindViewHolder fills
 * them.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MessageAdapter$RightMessagesViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.RightMessagesViewHolder target;

  @UiThread
  public MessageAdapter$RightMessagesViewHolder_ViewBinding(MessageAdapter.RightMessagesViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the right chat layout lacks the id or the view is not a TextView.
    target.tvMsgRight = Utils.findRequiredViewAsType(source, R.id.tvMsgRight, "field 'tvMsgRight'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.RightMessagesViewHolder target = this.target;
    // A null target means the bindings were already cleared, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgRight = null;
    target.tvMsgTime = null;
  }
}
