/*
 * Links SearchResultActivity's fields to views in its layout by id and connects seven clickable
 * views to two handlers. The five action buttons all call onClick and the two floating buttons
 * call onViewClicked, so each handler must tell the views apart itself. Each clickable view is
 * also kept in its own field so unbind can detach its listener after clearing the activity's
 * fields. Construction and unbind are annotated for the UI thread.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvavel.dirghdiamond.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * One field per clickable view; these are the only references unbind uses to remove listeners.
   */
  private View btnMakeOfferClickView;

  private View btnHoldReqClickView;

  private View btnWatchListClickView;

  private View btnUnderDealClickView;

  private View btnCompareClickView;

  private View fabConvertToSaleClickView;

  private View fabExcelDownloadClickView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing from the layout, and the typed form also throws
    // when the view is not the expected class, for example if sumofDiamonds were not a CardView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.sumofDiamonds = Utils.findRequiredViewAsType(source, R.id.sumofDiamonds, "field 'sumofDiamonds'", CardView.class);
    target.tvHeadAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgPrice, "field 'tvHeadAvgPrice'", TextView.class);
    target.tvHeadDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadDisc, "field 'tvHeadDisc'", TextView.class);
    target.tvHeadTotal = Utils.findRequiredViewAsType(source, R.id.tvHeadTotal, "field 'tvHeadTotal'", TextView.class);
    target.tvHeadAvgRap = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgRap, "field 'tvHeadAvgRap'", TextView.class);
    target.tvHeadTotalCrt = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalCrt, "field 'tvHeadTotalCrt'", TextView.class);
    target.tvHeadTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalPrice, "field 'tvHeadTotalPrice'", TextView.class);
    // findRequiredView gets the raw view once; castView then checks it as a Button for the field,
    // and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.btnMakeOffer, "field 'btnMakeOffer' and method 'onClick'");
    target.btnMakeOffer = Utils.castView(view, R.id.btnMakeOffer, "field 'btnMakeOffer'", Button.class);
    btnMakeOfferClickView = view;
    // Debounced, so a second tap right after the first is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so onClick can tell the five buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHoldReq, "field 'btnHoldReq' and method 'onClick'");
    target.btnHoldReq = Utils.castView(view, R.id.btnHoldReq, "field 'btnHoldReq'", Button.class);
    btnHoldReqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWatchList, "field 'btnWatchList' and method 'onClick'");
    target.btnWatchList = Utils.castView(view, R.id.btnWatchList, "field 'btnWatchList'", Button.class);
    btnWatchListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUnderDeal, "field 'btnUnderDeal' and method 'onClick'");
    target.btnUnderDeal = Utils.castView(view, R.id.btnUnderDeal, "field 'btnUnderDeal'", Button.class);
    btnUnderDealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClick'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    btnCompareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A layout-only view with no click handler, bound as a plain View.
    target.llDimondOptions = Utils.findRequiredView(source, R.id.llDimondOptions, "field 'llDimondOptions'");
    // Both floating buttons share onViewClicked.
    view = Utils.findRequiredView(source, R.id.fabConvertToSale, "field 'fabConvertToSale' and method 'onViewClicked'");
    target.fabConvertToSale = Utils.castView(view, R.id.fabConvertToSale, "field 'fabConvertToSale'", FloatingActionButton.class);
    fabConvertToSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    view = Utils.findRequiredView(source, R.id.fabExcelDownload, "field 'fabExcelDownload' and method 'onViewClicked'");
    target.fabExcelDownload = Utils.castView(view, R.id.fabExcelDownload, "field 'fabExcelDownload'", FloatingActionButton.class);
    fabExcelDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // Throws on a second call, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer points at views after unbinding.
    target.mRecyclerView = null;
    target.sumofDiamonds = null;
    target.tvHeadAvgPrice = null;
    target.tvHeadDisc = null;
    target.tvHeadTotal = null;
    target.tvHeadAvgRap = null;
    target.tvHeadTotalCrt = null;
    target.tvHeadTotalPrice = null;
    target.btnMakeOffer = null;
    target.btnHoldReq = null;
    target.btnWatchList = null;
    target.btnUnderDeal = null;
    target.btnCompare = null;
    target.llDimondOptions = null;
    target.fabConvertToSale = null;
    target.llPlaceHolder = null;
    target.fabExcelDownload = null;

    // Each listener is removed before its reference is dropped; any one left in place keeps a
    // listener that still calls back into target.
    btnMakeOfferClickView.setOnClickListener(null);
    btnMakeOfferClickView = null;
    btnHoldReqClickView.setOnClickListener(null);
    btnHoldReqClickView = null;
    btnWatchListClickView.setOnClickListener(null);
    btnWatchListClickView = null;
    btnUnderDealClickView.setOnClickListener(null);
    btnUnderDealClickView = null;
    btnCompareClickView.setOnClickListener(null);
    btnCompareClickView = null;
    fabConvertToSaleClickView.setOnClickListener(null);
    fabConvertToSaleClickView = null;
    fabExcelDownloadClickView.setOnClickListener(null);
    fabExcelDownloadClickView = null;
  }
}
