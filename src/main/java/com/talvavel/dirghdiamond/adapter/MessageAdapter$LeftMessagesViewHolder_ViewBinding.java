/*
 * Attaches the message and time TextViews of an incoming chat row to a
 * MessageAdapter.LeftMessagesViewHolder, and detaches them on unbind. The holder's constructor
 * triggers this through ButterKnife.bind before onBindViewHolder writes text into the fields.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MessageAdapter$LeftMessagesViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.LeftMessagesViewHolder target;

  @UiThread
  public MessageAdapter$LeftMessagesViewHolder_ViewBinding(MessageAdapter.LeftMessagesViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the left chat layout lacks the id or the view is not a TextView.
    target.tvMsgLeft = Utils.findRequiredViewAsType(source, R.id.tvMsgLeft, "field 'tvMsgLeft'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.LeftMessagesViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgLeft = null;
    target.tvMsgTime = null;
  }
}
