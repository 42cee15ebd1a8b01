/*
 * Connects each view field of a CertifiedStockAdapter.MyViewHolder to its widget inside an
 * inflated row, and clears those fields again later. The constructor finds every id under the
 * source view with ButterKnife's Utils.findRequiredViewAsType and stores the cast result on the
 * holder. A missing view or a view of the wrong type makes that lookup fail rather than leave a
 * field null. unbind nulls the same fields and can run only once per binding.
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

public class CertifiedStockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It stays set until unbind, and null here marks the
   * binding as already cleared.
   */
  private CertifiedStockAdapter.MyViewHolder target;

  /**
   * Must run on the UI thread. The quoted text in each lookup names the holder field, so an error
   * message points at the field rather than only at the id.
   */
  @UiThread
  public CertifiedStockAdapter$MyViewHolder_ViewBinding(CertifiedStockAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The container is found by R.id.container but is stored in mContainer. The field name and the
    // id differ only here.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.tvSrStoneNo = Utils.findRequiredViewAsType(source, R.id.tvSrStoneNo, "field 'tvSrStoneNo'", TextView.class);
    target.tvSrCarat = Utils.findRequiredViewAsType(source, R.id.tvSrCarat, "field 'tvSrCarat'", TextView.class);
    target.tvSrClarity = Utils.findRequiredViewAsType(source, R.id.tvSrClarity, "field 'tvSrClarity'", TextView.class);
    target.tvSrCompanyName = Utils.findRequiredViewAsType(source, R.id.tvSrCompanyName, "field 'tvSrCompanyName'", TextView.class);
    target.tvSrCut = Utils.findRequiredViewAsType(source, R.id.tvSrCut, "field 'tvSrCut'", TextView.class);
    target.tvSrDisc = Utils.findRequiredViewAsType(source, R.id.tvSrDisc, "field 'tvSrDisc'", TextView.class);
    target.tvSrFluor = Utils.findRequiredViewAsType(source, R.id.tvSrFluor, "field 'tvSrFluor'", TextView.class);
    target.tvSrLab = Utils.findRequiredViewAsType(source, R.id.tvSrLab, "field 'tvSrLab'", TextView.class);
    target.tvSrLocation = Utils.findRequiredViewAsType(source, R.id.tvSrLocation, "field 'tvSrLocation'", TextView.class);
    target.tvSrMesurment = Utils.findRequiredViewAsType(source, R.id.tvSrMesurment, "field 'tvSrMesurment'", TextView.class);
    target.tvSrPricePerCrt = Utils.findRequiredViewAsType(source, R.id.tvSrPricePerCrt, "field 'tvSrPricePerCrt'", TextView.class);
    target.tvSrpolish = Utils.findRequiredViewAsType(source, R.id.tvSrpolish, "field 'tvSrpolish'", TextView.class);
    target.tvSrRap = Utils.findRequiredViewAsType(source, R.id.tvSrRap, "field 'tvSrRap'", TextView.class);
    target.tvSrSymm = Utils.findRequiredViewAsType(source, R.id.tvSrSymm, "field 'tvSrSymm'", TextView.class);
    target.tvSrTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvSrTotalPrice, "field 'tvSrTotalPrice'", TextView.class);
    target.tvSrColor = Utils.findRequiredViewAsType(source, R.id.tvSrColor, "field 'tvSrColor'", TextView.class);
    target.tvSrShape = Utils.findRequiredViewAsType(source, R.id.tvSrShape, "field 'tvSrShape'", TextView.class);
    target.tvSrStatus = Utils.findRequiredViewAsType(source, R.id.tvSrStatus, "field 'tvSrStatus'", TextView.class);
    target.tvSrRefNo = Utils.findRequiredViewAsType(source, R.id.tvSrRefNo, "field 'tvSrRefNo'", TextView.class);
    // This is the one lookup cast to ImageView. Every other row view is a TextView.
    target.imgshape = Utils.findRequiredViewAsType(source, R.id.imgshape, "field 'imgshape'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and clears the field before nulling the views. A second call then
    // finds null and throws instead of clearing twice.
    CertifiedStockAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.tvSrStoneNo = null;
    target.tvSrCarat = null;
    target.tvSrClarity = null;
    target.tvSrCompanyName = null;
    target.tvSrCut = null;
    target.tvSrDisc = null;
    target.tvSrFluor = null;
    target.tvSrLab = null;
    target.tvSrLocation = null;
    target.tvSrMesurment = null;
    target.tvSrPricePerCrt = null;
    target.tvSrpolish = null;
    target.tvSrRap = null;
    target.tvSrSymm = null;
    target.tvSrTotalPrice = null;
    target.tvSrColor = null;
    target.tvSrShape = null;
    target.tvSrStatus = null;
    target.tvSrRefNo = null;
    target.imgshape = null;
  }
}
