/*
 * Connects each view field of a buyer demand row holder to the matching view in the inflated row,
 * and disconnects them again later. The constructor looks up every view by id in the given source
 * view and stores it in the holder, so it must finish before the adapter reads any field. unbind
 * nulls the same fields so the holder no longer refers to the row's views. Both methods share the
 * single target reference, and unbind clears it, so unbind can succeed only once per instance.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class DemandListingBuyerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it, and unbind resets it to null; unbind then uses
   * that null to detect a second call.
   */
  private DemandListingBuyerAdapter.MyViewHolder target;

  @UiThread
  public DemandListingBuyerAdapter$MyViewHolder_ViewBinding(DemandListingBuyerAdapter.MyViewHolder target,
      View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from source or the view is not of the given class. A row layout lacking any of these
    // ids therefore fails when the holder is created, not later when a row is bound.
    target.txtLeadTitle = Utils.findRequiredViewAsType(source, R.id.txtLeadTitle, "field 'txtLeadTitle'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtLeadDate = Utils.findRequiredViewAsType(source, R.id.txtLeadDate, "field 'txtLeadDate'", TextView.class);
    target.btnColorType = Utils.findRequiredViewAsType(source, R.id.btnColorType, "field 'btnColorType'", Button.class);
    target.txtCRT = Utils.findRequiredViewAsType(source, R.id.txtCRT, "field 'txtCRT'", TextView.class);
    target.txtCrtPrize = Utils.findRequiredViewAsType(source, R.id.txtCrtPrize, "field 'txtCrtPrize'", TextView.class);
    target.txtColor = Utils.findRequiredViewAsType(source, R.id.txtColor, "field 'txtColor'", TextView.class);
    target.txtShape = Utils.findRequiredViewAsType(source, R.id.txtShape, "field 'txtShape'", TextView.class);
    target.txtCut = Utils.findRequiredViewAsType(source, R.id.txtCut, "field 'txtCut'", TextView.class);
    target.txtPolish = Utils.findRequiredViewAsType(source, R.id.txtPolish, "field 'txtPolish'", TextView.class);
    target.txtSymm = Utils.findRequiredViewAsType(source, R.id.txtSymm, "field 'txtSymm'", TextView.class);
    target.txtFlorCode = Utils.findRequiredViewAsType(source, R.id.txtFlorCode, "field 'txtFlorCode'", TextView.class);
    target.txtExpireDate = Utils.findRequiredViewAsType(source, R.id.txtExpireDate, "field 'txtExpireDate'", TextView.class);
    target.txtcaratslab = Utils.findRequiredViewAsType(source, R.id.txtcaratslab, "field 'txtcaratslab'", TextView.class);
    target.txtColorSlab = Utils.findRequiredViewAsType(source, R.id.txtColorSlab, "field 'txtColorSlab'", TextView.class);
    target.txtClarityslab = Utils.findRequiredViewAsType(source, R.id.txtClarityslab, "field 'txtClarityslab'", TextView.class);
    target.btnSellerChat = Utils.findRequiredViewAsType(source, R.id.btnSellerChat, "field 'btnSellerChat'", Button.class);
    // btnBuyerChat is looked up as an ImageView, not a Button, to match its field type in the
    // holder.
    target.btnBuyerChat = Utils.findRequiredViewAsType(source, R.id.btnBuyerChat, "field 'btnBuyerChat'", ImageView.class);
    target.linear_demandItems = Utils.findRequiredViewAsType(source, R.id.linear_demandItems, "field 'linear_demandItems'", LinearLayout.class);
    target.imgdemandIcon = Utils.findRequiredViewAsType(source, R.id.imgdemandIcon, "field 'imgdemandIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandListingBuyerAdapter.MyViewHolder target = this.target;
    // A second call, or any call after the bindings were cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so after this method the binding
    // keeps no link to the holder.
    this.target = null;

    target.txtLeadTitle = null;
    target.txtStatus = null;
    target.txtLeadDate = null;
    target.btnColorType = null;
    target.txtCRT = null;
    target.txtCrtPrize = null;
    target.txtColor = null;
    target.txtShape = null;
    target.txtCut = null;
    target.txtPolish = null;
    target.txtSymm = null;
    target.txtFlorCode = null;
    target.txtExpireDate = null;
    target.txtcaratslab = null;
    target.txtColorSlab = null;
    target.txtClarityslab = null;
    target.btnSellerChat = null;
    target.btnBuyerChat = null;
    target.linear_demandItems = null;
    target.imgdemandIcon = null;
  }
}
