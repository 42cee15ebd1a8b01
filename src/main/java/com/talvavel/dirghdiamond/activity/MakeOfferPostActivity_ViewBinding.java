/*
 * Connects MakeOfferPostActivity's annotated view fields to the views in its layout, and clears
 * them again. ButterKnife.bind in the activity's onCreate reaches the one-argument constructor,
 * which uses the window's decor view as the root. The two-argument constructor looks up each
 * field's id under that root and assigns it. The quoted field name is used in the error raised
 * when a view is missing or has the wrong type. unbind nulls the same fields and may run once.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MakeOfferPostActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MakeOfferPostActivity target;

  @UiThread
  public MakeOfferPostActivity_ViewBinding(MakeOfferPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOfferPostActivity_ViewBinding(MakeOfferPostActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.tvHeadAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgPrice, "field 'tvHeadAvgPrice'", TextView.class);
    target.tvHeadDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadDisc, "field 'tvHeadDisc'", TextView.class);
    target.tvHeadTotal = Utils.findRequiredViewAsType(source, R.id.tvHeadTotal, "field 'tvHeadTotal'", TextView.class);
    target.tvHeadTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalPrice, "field 'tvHeadTotalPrice'", TextView.class);
    target.tvHeadTotalRap = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalRap, "field 'tvHeadTotalRap'", TextView.class);
    target.tvHeadOfferDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadOfferDisc, "field 'tvHeadOfferDisc'", TextView.class);
    target.tvHeadOfferAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadOfferAvgPrice, "field 'tvHeadOfferAvgPrice'", TextView.class);
    target.tvHeadOfferTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadOfferTotalPrice, "field 'tvHeadOfferTotalPrice'", TextView.class);
    target.btnPostOffer = Utils.findRequiredViewAsType(source, R.id.btnPostOffer, "field 'btnPostOffer'", TextView.class);
    // Looked up without a type check, since llPlaceHolder is declared as a plain View.
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOfferPostActivity target = this.target;
    // The first unbind clears target, so a second call throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvHeadAvgPrice = null;
    target.tvHeadDisc = null;
    target.tvHeadTotal = null;
    target.tvHeadTotalPrice = null;
    target.tvHeadTotalRap = null;
    target.tvHeadOfferDisc = null;
    target.tvHeadOfferAvgPrice = null;
    target.tvHeadOfferTotalPrice = null;
    target.btnPostOffer = null;
    target.llPlaceHolder = null;
  }
}
