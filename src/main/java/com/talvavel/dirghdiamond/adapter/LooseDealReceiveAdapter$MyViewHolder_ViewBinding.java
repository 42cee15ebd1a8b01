/*
 * Connects the views of one received-deal row to the fields of its holder, and later detaches
 * them. The constructor looks up ten TextViews by id under the row's root view and stores each one
 * in the matching holder field. unbind clears those same ten fields and the stored holder, so each
 * binding can be released only once.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class LooseDealReceiveAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; a null value here marks the binding as already released.
   */
  private LooseDealReceiveAdapter.MyViewHolder target;

  @UiThread
  public LooseDealReceiveAdapter$MyViewHolder_ViewBinding(LooseDealReceiveAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, with an error that names the quoted field, if the id is missing
    // under source or the view is not a TextView. The holder therefore never receives a null view.
    target.tvStoneId = Utils.findRequiredViewAsType(source, R.id.tvStoneId, "field 'tvStoneId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOfferComment = Utils.findRequiredViewAsType(source, R.id.tvOfferComment, "field 'tvOfferComment'", TextView.class);
    target.tvPcs = Utils.findRequiredViewAsType(source, R.id.tvPcs, "field 'tvPcs'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvOfferPriceCrt = Utils.findRequiredViewAsType(source, R.id.tvOfferPriceCrt, "field 'tvOfferPriceCrt'", TextView.class);
    target.tvOfferTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvOfferTotalPrice, "field 'tvOfferTotalPrice'", TextView.class);
    target.tvEntryDate = Utils.findRequiredViewAsType(source, R.id.tvEntryDate, "field 'tvEntryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LooseDealReceiveAdapter.MyViewHolder target = this.target;
    // A second unbind finds the holder already released and throws, so callers must unbind each
    // binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so the binding object stops
    // keeping the holder and its views reachable.
    this.target = null;

    target.tvStoneId = null;
    target.tvName = null;
    target.tvOfferComment = null;
    target.tvPcs = null;
    target.tvReject = null;
    target.tvAccept = null;
    target.tvWeight = null;
    target.tvOfferPriceCrt = null;
    target.tvOfferTotalPrice = null;
    target.tvEntryDate = null;
  }
}
