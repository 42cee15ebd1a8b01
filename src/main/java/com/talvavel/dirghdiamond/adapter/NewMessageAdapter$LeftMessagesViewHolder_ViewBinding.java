/*
 * Fills a left-side chat holder's message and time TextViews from its item view by id, and later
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

public class NewMessageAdapter$LeftMessagesViewHolder_ViewBinding implements Unbinder {
  private NewMessageAdapter.LeftMessagesViewHolder target;

  @UiThread
  public NewMessageAdapter$LeftMessagesViewHolder_ViewBinding(
      NewMessageAdapter.LeftMessagesViewHolder target, View source) {
    this.target = target;

    target.tvMsgLeft = Utils.findRequiredViewAsType(source, R.id.tvMsgLeft, "field 'tvMsgLeft'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared first so that a repeated call reaches the null check and throws.
    NewMessageAdapter.LeftMessagesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgLeft = null;
    target.tvMsgTime = null;
  }
}
