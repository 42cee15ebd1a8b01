/*
 * Connects the views of one offer row to the fields of OfferDetailsAdapter.MyViewHolder, and later
 * clears them. The constructor looks up fifteen text views, a not-available image and the
 * container frame by id inside the given row view. unbind drops the holder reference and sets
 * every one of those fields back to null. The constructor and unbind touch the same seventeen
 * fields, so a field added to the holder needs a line in both.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class OfferDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OfferDetailsAdapter.MyViewHolder target;

  @UiThread
  public OfferDetailsAdapter$MyViewHolder_ViewBinding(OfferDetailsAdapter.MyViewHolder target,
      View source) {
    // The target is kept so unbind can find the holder and clear its fields later.
    this.target = target;

    // Each lookup requires the id to exist in the row layout and the view to be of the given
    // class. On failure it throws, and the message names the holder field.
    target.tvSrStoneNo = Utils.findRequiredViewAsType(source, R.id.tvSrStoneNo, "field 'tvSrStoneNo'", TextView.class);
    target.tvSrCarat = Utils.findRequiredViewAsType(source, R.id.tvSrCarat, "field 'tvSrCarat'", TextView.class);
    target.tvSrClarity = Utils.findRequiredViewAsType(source, R.id.tvSrClarity, "field 'tvSrClarity'", TextView.class);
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
    target.imgNotAvailable = Utils.findRequiredViewAsType(source, R.id.imgNotAvailable, "field 'imgNotAvailable'", ImageView.class);
    // The container lookup uses the same id name, container, as the news row binding; it is
    // resolved within this row's own view.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferDetailsAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder once
    // unbind returns.
    this.target = null;

    target.tvSrStoneNo = null;
    target.tvSrCarat = null;
    target.tvSrClarity = null;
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
    target.imgNotAvailable = null;
    target.container = null;
  }
}
