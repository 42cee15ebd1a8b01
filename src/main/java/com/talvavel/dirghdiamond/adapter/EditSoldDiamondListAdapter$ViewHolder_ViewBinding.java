/*
 * Binds each annotated view field of the sold-diamond adapter's ViewHolder to its view inside one
 * row layout, and later clears those fields again. The constructor looks up every id in the source
 * view and casts it to the field's declared type, using ButterKnife's required lookup, which
 * throws if a view is absent. unbind nulls the same fields and can succeed only once, because the
 * first call clears target and any later call throws.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.DEditText;
import com.talvavel.dirghdiamond.widget.DTextView;

public class EditSoldDiamondListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private EditSoldDiamondListAdapter.ViewHolder target;

  @UiThread
  public EditSoldDiamondListAdapter$ViewHolder_ViewBinding(EditSoldDiamondListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is missing from
    // source or its view has another type.
    target.tvSrStoneNo = Utils.findRequiredViewAsType(source, R.id.tvSrStoneNo, "field 'tvSrStoneNo'", DTextView.class);
    target.imgshape = Utils.findRequiredViewAsType(source, R.id.imgshape, "field 'imgshape'", ImageView.class);
    target.tvSrShape = Utils.findRequiredViewAsType(source, R.id.tvSrShape, "field 'tvSrShape'", DTextView.class);
    target.tvSrRap = Utils.findRequiredViewAsType(source, R.id.tvSrRap, "field 'tvSrRap'", TextView.class);
    // Discount and price per carat are bound as DEditText because they are the editable fields
    // whose TextWatchers the ViewHolder constructor attaches.
    target.tvSrDisc = Utils.findRequiredViewAsType(source, R.id.tvSrDisc, "field 'tvSrDisc'", DEditText.class);
    target.tvSrPricePerCrt = Utils.findRequiredViewAsType(source, R.id.tvSrPricePerCrt, "field 'tvSrPricePerCrt'", DEditText.class);
    target.tvSrTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvSrTotalPrice, "field 'tvSrTotalPrice'", TextView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.tvClarity = Utils.findRequiredViewAsType(source, R.id.tvClarity, "field 'tvClarity'", DTextView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tvCut, "field 'tvCut'", DTextView.class);
    target.tvFluo = Utils.findRequiredViewAsType(source, R.id.tvFluo, "field 'tvFluo'", DTextView.class);
    target.tvPolish = Utils.findRequiredViewAsType(source, R.id.tvPolish, "field 'tvPolish'", DTextView.class);
    target.tvSymm = Utils.findRequiredViewAsType(source, R.id.tvSymm, "field 'tvSymm'", DTextView.class);
    target.tvCrt = Utils.findRequiredViewAsType(source, R.id.tvCrt, "field 'tvCrt'", DTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", DTextView.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txtReason, "field 'txtReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSoldDiamondListAdapter.ViewHolder target = this.target;
    // Taking a local copy and nulling this.target first makes a repeated unbind fail at this check
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the holder without references to the row's views once
    // unbinding is done.
    target.tvSrStoneNo = null;
    target.imgshape = null;
    target.tvSrShape = null;
    target.tvSrRap = null;
    target.tvSrDisc = null;
    target.tvSrPricePerCrt = null;
    target.tvSrTotalPrice = null;
    target.activityMain = null;
    target.tvClarity = null;
    target.tvCut = null;
    target.tvFluo = null;
    target.tvPolish = null;
    target.tvSymm = null;
    target.tvCrt = null;
    target.tvLocation = null;
    target.txtReason = null;
  }
}
