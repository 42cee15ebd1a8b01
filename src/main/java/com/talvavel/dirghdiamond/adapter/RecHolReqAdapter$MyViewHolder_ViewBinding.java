/*
 * Looks up each required child view of a holder's row layout by id and stores it in the matching
 * public field of RecHolReqAdapter.MyViewHolder, then sets those fields back to null on unbind.
 * The constructor runs from ButterKnife.bind in MyViewHolder's own constructor, so every field is
 * filled before the adapter binds data to the holder. The Utils used here is
 * butterknife.internal.Utils, not the app's Utils class. unbind must be called at most once per
 * binding, because a second call throws.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class RecHolReqAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards means the bindings are cleared, and
   * unbind uses that to detect a repeat call.
   */
  private RecHolReqAdapter.MyViewHolder target;

  @UiThread
  public RecHolReqAdapter$MyViewHolder_ViewBinding(RecHolReqAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and the
    // quoted text names the field in that error, so the layout ids and the holder's field types
    // must stay in step.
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
    // This is the only LinearLayout; the adapter puts its own click listener on it, separate from
    // the container's.
    target.llRequests = Utils.findRequiredViewAsType(source, R.id.llRequests, "field 'llRequests'", LinearLayout.class);
    target.tvSrRequestCount = Utils.findRequiredViewAsType(source, R.id.tvSrRequestCount, "field 'tvSrRequestCount'", TextView.class);
    target.tvHoldby = Utils.findRequiredViewAsType(source, R.id.tvHoldby, "field 'tvHoldby'", TextView.class);
    target.tvHoldType = Utils.findRequiredViewAsType(source, R.id.tvHoldType, "field 'tvHoldType'", TextView.class);
    // Both image views are typed as ImageView, so the layout must use an ImageView or a subclass
    // for imgManual and imgshape.
    target.imgManual = Utils.findRequiredViewAsType(source, R.id.imgManual, "field 'imgManual'", ImageView.class);
    target.imgshape = Utils.findRequiredViewAsType(source, R.id.imgshape, "field 'imgshape'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local first so the field can be cleared before the views are
    // released.
    RecHolReqAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field is null, so the holder must not touch its views again or it will
    // hit a NullPointerException.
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
    target.llRequests = null;
    target.tvSrRequestCount = null;
    target.tvHoldby = null;
    target.tvHoldType = null;
    target.imgManual = null;
    target.imgshape = null;
  }
}
