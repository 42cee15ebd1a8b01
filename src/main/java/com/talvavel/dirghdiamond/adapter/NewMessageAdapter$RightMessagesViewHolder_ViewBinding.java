/*
 * Fills a right-side chat holder's message and time TextViews from its item view by id, and later
 * nulls both fields. unbind() may be called only once, because it clears the holder reference and
 * throws on a second call.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class NewMessageAdapter$RightMessagesViewHolder_ViewBinding implements Unbinder {
  private NewMessageAdapter.RightMessagesViewHolder target;

  @UiThread
  public NewMessageAdapter$RightMessagesViewHolder_ViewBinding(
      NewMessageAdapter.RightMessagesViewHolder target, View source) {
    this.target = target;

    target.tvMsgRight = Utils.findRequiredViewAsType(source, R.id.tvMsgRight, "field 'tvMsgRight'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared first so that a repeated call reaches the null check and throws.
    NewMessageAdapter.RightMessagesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgRight = null;
    target.tvMsgTime = null;
  }
}
