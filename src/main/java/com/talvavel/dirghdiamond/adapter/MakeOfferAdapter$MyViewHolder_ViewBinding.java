/*
 * Connects a MakeOfferAdapter.MyViewHolder to the views of its row: sixteen TextView fields for
 * stone details, prices and discounts, and three ImageView buttons for delete, discount minus and
 * discount plus. The constructor finds each view by id under the source view and stores it in the
 * holder's public field. The quoted field name is used in the error raised when a view is missing
 * or has another type. unbind then nulls the same nineteen fields and may run only once; a second
 * call throws because the target is already cleared.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MakeOfferAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null to mark the bindings as released.
   */
  private MakeOfferAdapter.MyViewHolder target;

  @UiThread
  public MakeOfferAdapter$MyViewHolder_ViewBinding(MakeOfferAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup requires the id under source and the stated class, so a layout without one of
    // these views fails here rather than later in onBindViewHolder.
    target.tvSrStoneNo = Utils.findRequiredViewAsType(source, R.id.tvSrStoneNo, "field 'tvSrStoneNo'", TextView.class);
    target.tvSrCarat = Utils.findRequiredViewAsType(source, R.id.tvSrCarat, "field 'tvSrCarat'", TextView.class);
    target.tvSrClarity = Utils.findRequiredViewAsType(source, R.id.tvSrClarity, "field 'tvSrClarity'", TextView.class);
    target.tvSrCompanyName = Utils.findRequiredViewAsType(source, R.id.tvSrCompanyName, "field 'tvSrCompanyName'", TextView.class);
    target.tvSrCut = Utils.findRequiredViewAsType(source, R.id.tvSrCut, "field 'tvSrCut'", TextView.class);
    target.tvSrDisc = Utils.findRequiredViewAsType(source, R.id.tvSrDisc, "field 'tvSrDisc'", TextView.class);
    target.tvSrDiscOffer = Utils.findRequiredViewAsType(source, R.id.tvSrDiscOffer, "field 'tvSrDiscOffer'", TextView.class);
    target.tvSrFluor = Utils.findRequiredViewAsType(source, R.id.tvSrFluor, "field 'tvSrFluor'", TextView.class);
    target.tvSrPricePerCrt = Utils.findRequiredViewAsType(source, R.id.tvSrPricePerCrt, "field 'tvSrPricePerCrt'", TextView.class);
    target.tvSrpolish = Utils.findRequiredViewAsType(source, R.id.tvSrpolish, "field 'tvSrpolish'", TextView.class);
    target.tvSrRap = Utils.findRequiredViewAsType(source, R.id.tvSrRap, "field 'tvSrRap'", TextView.class);
    target.tvSrSymm = Utils.findRequiredViewAsType(source, R.id.tvSrSymm, "field 'tvSrSymm'", TextView.class);
    target.tvSrTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvSrTotalPrice, "field 'tvSrTotalPrice'", TextView.class);
    target.tvSrColor = Utils.findRequiredViewAsType(source, R.id.tvSrColor, "field 'tvSrColor'", TextView.class);
    target.tvSrShape = Utils.findRequiredViewAsType(source, R.id.tvSrShape, "field 'tvSrShape'", TextView.class);
    target.tvSrPricePerCrtOffer = Utils.findRequiredViewAsType(source, R.id.tvSrPricePerCrtOffer, "field 'tvSrPricePerCrtOffer'", TextView.class);
    // The three buttons are typed as ImageView, so their layout views must be ImageView instances
    // or subclasses.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    target.btnDiscMinus = Utils.findRequiredViewAsType(source, R.id.btnDiscMinus, "field 'btnDiscMinus'", ImageView.class);
    target.btnDiscPlus = Utils.findRequiredViewAsType(source, R.id.btnDiscPlus, "field 'btnDiscPlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOfferAdapter.MyViewHolder target = this.target;
    // Guard that makes unbind one-shot: the first call clears target, and any later call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means the holder's fields are released even though the local copy is
    // still used below.
    this.target = null;

    target.tvSrStoneNo = null;
    target.tvSrCarat = null;
    target.tvSrClarity = null;
    target.tvSrCompanyName = null;
    target.tvSrCut = null;
    target.tvSrDisc = null;
    target.tvSrDiscOffer = null;
    target.tvSrFluor = null;
    target.tvSrPricePerCrt = null;
    target.tvSrpolish = null;
    target.tvSrRap = null;
    target.tvSrSymm = null;
    target.tvSrTotalPrice = null;
    target.tvSrColor = null;
    target.tvSrShape = null;
    target.tvSrPricePerCrtOffer = null;
    target.btnDelete = null;
    target.btnDiscMinus = null;
    target.btnDiscPlus = null;
  }
}
