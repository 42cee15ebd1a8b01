/*
 * Binds the message-list holder's name TextView and its FrameLayout container to views found by id
 * in the item view, and clears both on unbind. The lookup fails if the container id does not
 * resolve to a FrameLayout or the name id does not resolve to a TextView.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MessageListAdapter$MessageListHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.MessageListHolder target;

  @UiThread
  public MessageListAdapter$MessageListHolder_ViewBinding(MessageListAdapter.MessageListHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.MessageListHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.mContainer = null;
  }
}
