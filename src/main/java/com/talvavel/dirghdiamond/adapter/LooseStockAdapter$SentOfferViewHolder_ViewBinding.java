/*
 * Connects a LooseStockAdapter.SentOfferViewHolder to the text views of its row and later releases
 * them. The constructor finds each view by id under the given source view and stores it in the
 * matching holder field. The quoted field name is used in the error raised when a view is missing
 * or has the wrong type. unbind nulls those same fields and may be called only once, because a
 * second call finds the target already cleared and throws.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class LooseStockAdapter$SentOfferViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private LooseStockAdapter.SentOfferViewHolder target;

  @UiThread
  public LooseStockAdapter$SentOfferViewHolder_ViewBinding(
      LooseStockAdapter.SentOfferViewHolder target, View source) {
    this.target = target;

    // Every lookup requires the id to exist under source and to be a TextView, or binding fails
    // and names the field from the description string.
    target.tvLooseClarity = Utils.findRequiredViewAsType(source, R.id.tvLooseClarity, "field 'tvLooseClarity'", TextView.class);
    target.tvLooseColor = Utils.findRequiredViewAsType(source, R.id.tvLooseColor, "field 'tvLooseColor'", TextView.class);
    target.tvLooseLocation = Utils.findRequiredViewAsType(source, R.id.tvLooseLocation, "field 'tvLooseLocation'", TextView.class);
    target.tvLooseParcelName = Utils.findRequiredViewAsType(source, R.id.tvLooseParcelName, "field 'tvLooseParcelName'", TextView.class);
    target.tvLoosePrice = Utils.findRequiredViewAsType(source, R.id.tvLoosePrice, "field 'tvLoosePrice'", TextView.class);
    target.tvLooseShape = Utils.findRequiredViewAsType(source, R.id.tvLooseShape, "field 'tvLooseShape'", TextView.class);
    target.tvLooseSivesGroup = Utils.findRequiredViewAsType(source, R.id.tvLooseSivesGroup, "field 'tvLooseSivesGroup'", TextView.class);
    target.tvLooseTotalWeight = Utils.findRequiredViewAsType(source, R.id.tvLooseTotalWeight, "field 'tvLooseTotalWeight'", TextView.class);
    target.tvLooseDate = Utils.findRequiredViewAsType(source, R.id.tvLooseDate, "field 'tvLooseDate'", TextView.class);
    target.tvSentOffer = Utils.findRequiredViewAsType(source, R.id.tvSentOffer, "field 'tvSentOffer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LooseStockAdapter.SentOfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures that any later unbind throws instead of touching
    // the holder again.
    this.target = null;

    target.tvLooseClarity = null;
    target.tvLooseColor = null;
    target.tvLooseLocation = null;
    target.tvLooseParcelName = null;
    target.tvLoosePrice = null;
    target.tvLooseShape = null;
    target.tvLooseSivesGroup = null;
    target.tvLooseTotalWeight = null;
    target.tvLooseDate = null;
    target.tvSentOffer = null;
  }
}
