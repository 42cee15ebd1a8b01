/*
 * Wires the general notification holder's public view fields to views found by id in an inflated
 * item view, and releases them on unbind. The holder's ButterKnife.bind call in its constructor
 * runs this binding, so onBindViewHolder can then use every field without null checks. Unbind sets
 * the holder's fields and this object's own target reference to null.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

/**
 * Binds the eight views of the general notification holder. Each id must exist in the item view with
 * the declared type: container a FrameLayout, cardNoti a CardView, the two answer buttons Buttons,
 * the rest TextViews. Otherwise the constructor fails.
 */
public class MessageNotiAdapter$GenNotiViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MessageNotiAdapter.GenNotiViewHolder target;

  @UiThread
  public MessageNotiAdapter$GenNotiViewHolder_ViewBinding(MessageNotiAdapter.GenNotiViewHolder target,
      View source) {
    // The target is stored first so that unbind can later clear the same holder.
    this.target = target;

    // The lookups run in field order and stop at the first failing id, which leaves the later
    // fields unset.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.cardNoti = Utils.findRequiredViewAsType(source, R.id.cardNoti, "field 'cardNoti'", CardView.class);
    target.tvGenNotiText = Utils.findRequiredViewAsType(source, R.id.tvGenNotiText, "field 'tvGenNotiText'", TextView.class);
    target.tvGenNotiTag = Utils.findRequiredViewAsType(source, R.id.tvGenNotiTag, "field 'tvGenNotiTag'", TextView.class);
    target.tvGenNotiDate = Utils.findRequiredViewAsType(source, R.id.tvGenNotiDate, "field 'tvGenNotiDate'", TextView.class);
    target.tvGenNotiFrom = Utils.findRequiredViewAsType(source, R.id.tvGenNotiFrom, "field 'tvGenNotiFrom'", TextView.class);
    target.btnNotiAccept = Utils.findRequiredViewAsType(source, R.id.btnNotiAccept, "field 'btnNotiAccept'", Button.class);
    target.btnNotiReject = Utils.findRequiredViewAsType(source, R.id.btnNotiReject, "field 'btnNotiReject'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotiAdapter.GenNotiViewHolder target = this.target;
    // A second call throws IllegalStateException rather than clearing a holder that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.cardNoti = null;
    target.tvGenNotiText = null;
    target.tvGenNotiTag = null;
    target.tvGenNotiDate = null;
    target.tvGenNotiFrom = null;
    target.btnNotiAccept = null;
    target.btnNotiReject = null;
  }
}
