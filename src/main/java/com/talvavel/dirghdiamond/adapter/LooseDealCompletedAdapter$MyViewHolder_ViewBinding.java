/*
 * Binds the thirteen text views of a LooseDealCompletedAdapter.MyViewHolder. The constructor looks
 * up each id in the item view and stores the view in the matching holder field. unbind clears
 * target and then every one of those fields, so afterwards the binding holds no holder and the
 * holder holds no views.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class LooseDealCompletedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LooseDealCompletedAdapter.MyViewHolder target;

  @UiThread
  public LooseDealCompletedAdapter$MyViewHolder_ViewBinding(LooseDealCompletedAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the item layout
    // lacks that id or it has another type. A renamed id in completed_loose_deal_item therefore
    // fails on the first bind instead of later.
    target.tvStoneId = Utils.findRequiredViewAsType(source, R.id.tvStoneId, "field 'tvStoneId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    target.tvPcs = Utils.findRequiredViewAsType(source, R.id.tvPcs, "field 'tvPcs'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvOfferComment = Utils.findRequiredViewAsType(source, R.id.tvOfferComment, "field 'tvOfferComment'", TextView.class);
    target.tvOfferPriceCrt = Utils.findRequiredViewAsType(source, R.id.tvOfferPriceCrt, "field 'tvOfferPriceCrt'", TextView.class);
    target.tvOfferTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvOfferTotalPrice, "field 'tvOfferTotalPrice'", TextView.class);
    target.tvFinalComment = Utils.findRequiredViewAsType(source, R.id.tvFinalComment, "field 'tvFinalComment'", TextView.class);
    target.tvFinalPriceCrt = Utils.findRequiredViewAsType(source, R.id.tvFinalPriceCrt, "field 'tvFinalPriceCrt'", TextView.class);
    target.tvFinalTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalTotalPrice, "field 'tvFinalTotalPrice'", TextView.class);
    target.tvEntryDate = Utils.findRequiredViewAsType(source, R.id.tvEntryDate, "field 'tvEntryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LooseDealCompletedAdapter.MyViewHolder target = this.target;
    // target is copied to a local so the field can be nulled before the views are cleared. A
    // second call then finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoneId = null;
    target.tvName = null;
    target.tvReject = null;
    target.tvAccept = null;
    target.tvPcs = null;
    target.tvWeight = null;
    target.tvOfferComment = null;
    target.tvOfferPriceCrt = null;
    target.tvOfferTotalPrice = null;
    target.tvFinalComment = null;
    target.tvFinalPriceCrt = null;
    target.tvFinalTotalPrice = null;
    target.tvEntryDate = null;
  }
}
