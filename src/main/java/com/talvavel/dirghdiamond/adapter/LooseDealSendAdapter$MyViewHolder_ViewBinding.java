/*
 * Connects the views of one sent-deal row to the fields of its holder, and later detaches them.
 * The constructor looks up eight TextViews by id under the row's root view and assigns them to the
 * holder. unbind clears those eight fields and the stored holder, and throws if it is called
 * again.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class LooseDealSendAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LooseDealSendAdapter.MyViewHolder target;

  @UiThread
  public LooseDealSendAdapter$MyViewHolder_ViewBinding(LooseDealSendAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws right away, naming the quoted field, when the id is missing or the view
    // is not a TextView. No holder field is left null after a successful construction.
    target.tvStoneId = Utils.findRequiredViewAsType(source, R.id.tvStoneId, "field 'tvStoneId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPcs = Utils.findRequiredViewAsType(source, R.id.tvPcs, "field 'tvPcs'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvPriceCrt = Utils.findRequiredViewAsType(source, R.id.tvPriceCrt, "field 'tvPriceCrt'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvEntryDate = Utils.findRequiredViewAsType(source, R.id.tvEntryDate, "field 'tvEntryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LooseDealSendAdapter.MyViewHolder target = this.target;
    // A released binding has no holder, so a repeated unbind throws IllegalStateException instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the row's views be garbage-collected even while the holder itself
    // stays alive.
    target.tvStoneId = null;
    target.tvName = null;
    target.tvPcs = null;
    target.tvWeight = null;
    target.tvPriceCrt = null;
    target.tvTotalPrice = null;
    target.tvComment = null;
    target.tvEntryDate = null;
  }
}
