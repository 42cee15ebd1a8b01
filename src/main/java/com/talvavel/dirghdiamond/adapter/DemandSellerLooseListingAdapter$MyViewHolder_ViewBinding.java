/*
 * Fills each view field of one demand row's holder by looking up its layout id in the given root
 * view and casting it to that field's widget type, and later drops those references. The
 * constructor sets all seventeen fields at once. unbind clears them together with the stored
 * holder, so it may run only once per binding, and a second call throws IllegalStateException.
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

public class DemandSellerLooseListingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DemandSellerLooseListingAdapter.MyViewHolder target;

  @UiThread
  public DemandSellerLooseListingAdapter$MyViewHolder_ViewBinding(
      DemandSellerLooseListingAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with a message naming the field when the id is missing
    // from the row layout or has another widget type, so the layout and the holder's field types
    // must stay in step.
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
    target.btnSellerChat = Utils.findRequiredViewAsType(source, R.id.btnSellerChat, "field 'btnSellerChat'", Button.class);
    // btnBuyerChat is looked up as an ImageView rather than a Button, matching the holder's field
    // type, so the layout must declare it as an image view.
    target.btnBuyerChat = Utils.findRequiredViewAsType(source, R.id.btnBuyerChat, "field 'btnBuyerChat'", ImageView.class);
    target.imgdemandIcon = Utils.findRequiredViewAsType(source, R.id.imgdemandIcon, "field 'imgdemandIcon'", ImageView.class);
    target.linear_demandItems = Utils.findRequiredViewAsType(source, R.id.linear_demandItems, "field 'linear_demandItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the stored reference is nulled before the fields are
    // cleared, so any later call meets the null check and throws.
    DemandSellerLooseListingAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping the row's views reachable after unbinding.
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
    target.btnSellerChat = null;
    target.btnBuyerChat = null;
    target.imgdemandIcon = null;
    target.linear_demandItems = null;
  }
}
