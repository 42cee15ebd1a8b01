/*
 * Looks up every view field of a MakeOfferPostAdapter.MyViewHolder in its inflated row by resource
 * id, casts it to the field's declared type and stores it, then clears the same fields on unbind.
 * The constructor does every lookup at once, so the holder is fully wired before it is used. Each
 * field assigned in the constructor has a matching null assignment in unbind, so adding a view to
 * the holder means editing both lists.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.ColoredRatingBar;

public class MakeOfferPostAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is non-null from construction until unbind, which uses null to detect
   * a second call.
   */
  private MakeOfferPostAdapter.MyViewHolder target;

  /**
   * Runs with source as the row view; a lookup fails at once if an id is absent from that layout
   * or its view is not of the requested class, instead of leaving a null field.
   */
  @UiThread
  public MakeOfferPostAdapter$MyViewHolder_ViewBinding(MakeOfferPostAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the lookup fails.
    target.tvDetSellerName = Utils.findRequiredViewAsType(source, R.id.tvDetSellerName, "field 'tvDetSellerName'", TextView.class);
    target.tvDetBusiness = Utils.findRequiredViewAsType(source, R.id.tvDetBusiness, "field 'tvDetBusiness'", TextView.class);
    target.tvDetMemberCode = Utils.findRequiredViewAsType(source, R.id.tvDetMemberCode, "field 'tvDetMemberCode'", TextView.class);
    target.tvDetLocation = Utils.findRequiredViewAsType(source, R.id.tvDetLocation, "field 'tvDetLocation'", TextView.class);
    // The row layout must declare this custom rating bar class for the cast to succeed.
    target.rateSellerRate = Utils.findRequiredViewAsType(source, R.id.rateSellerRate, "field 'rateSellerRate'", ColoredRatingBar.class);
    target.tvDetRating = Utils.findRequiredViewAsType(source, R.id.tvDetRating, "field 'tvDetRating'", TextView.class);
    target.tvDetMemberSince = Utils.findRequiredViewAsType(source, R.id.tvDetMemberSince, "field 'tvDetMemberSince'", TextView.class);
    target.tvMkOfferValidTill = Utils.findRequiredViewAsType(source, R.id.tvMkOfferValidTill, "field 'tvMkOfferValidTill'", TextView.class);
    target.tvMkOfferTotalStone = Utils.findRequiredViewAsType(source, R.id.tvMkOfferTotalStone, "field 'tvMkOfferTotalStone'", TextView.class);
    target.tvMkOfferRap = Utils.findRequiredViewAsType(source, R.id.tvMkOfferRap, "field 'tvMkOfferRap'", TextView.class);
    target.tvMkOfferRapOffer = Utils.findRequiredViewAsType(source, R.id.tvMkOfferRapOffer, "field 'tvMkOfferRapOffer'", TextView.class);
    target.tvMkOfferDis = Utils.findRequiredViewAsType(source, R.id.tvMkOfferDis, "field 'tvMkOfferDis'", TextView.class);
    target.tvMkOfferDisOffer = Utils.findRequiredViewAsType(source, R.id.tvMkOfferDisOffer, "field 'tvMkOfferDisOffer'", TextView.class);
    target.tvMkOfferPricePerCarat = Utils.findRequiredViewAsType(source, R.id.tvMkOfferPricePerCarat, "field 'tvMkOfferPricePerCarat'", TextView.class);
    target.tvMkOfferPricePerCaratOffer = Utils.findRequiredViewAsType(source, R.id.tvMkOfferPricePerCaratOffer, "field 'tvMkOfferPricePerCaratOffer'", TextView.class);
    target.tvMkOfferPriceTotal = Utils.findRequiredViewAsType(source, R.id.tvMkOfferPriceTotal, "field 'tvMkOfferPriceTotal'", TextView.class);
    target.tvMkOfferPriceTotalOffer = Utils.findRequiredViewAsType(source, R.id.tvMkOfferPriceTotalOffer, "field 'tvMkOfferPriceTotalOffer'", TextView.class);
    // The two inputs are EditText, unlike the TextView labels above.
    target.editOfferComment = Utils.findRequiredViewAsType(source, R.id.editOfferComment, "field 'editOfferComment'", EditText.class);
    target.editAvailability = Utils.findRequiredViewAsType(source, R.id.editAvailability, "field 'editAvailability'", EditText.class);
  }

  /**
   * Any override must call this implementation, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    MakeOfferPostAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later call hit the check above.
    this.target = null;

    // Nulling the fields stops the holder from referencing the row views.
    target.tvDetSellerName = null;
    target.tvDetBusiness = null;
    target.tvDetMemberCode = null;
    target.tvDetLocation = null;
    target.rateSellerRate = null;
    target.tvDetRating = null;
    target.tvDetMemberSince = null;
    target.tvMkOfferValidTill = null;
    target.tvMkOfferTotalStone = null;
    target.tvMkOfferRap = null;
    target.tvMkOfferRapOffer = null;
    target.tvMkOfferDis = null;
    target.tvMkOfferDisOffer = null;
    target.tvMkOfferPricePerCarat = null;
    target.tvMkOfferPricePerCaratOffer = null;
    target.tvMkOfferPriceTotal = null;
    target.tvMkOfferPriceTotalOffer = null;
    target.editOfferComment = null;
    target.editAvailability = null;
  }
}
