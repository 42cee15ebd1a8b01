/*
 * Connects OfferDetailsActivity's annotated fields to its layout. The constructor finds each
 * required view by id, casts it to the field's declared type and stores it on the activity. It
 * also gives the message button a debounced click listener that forwards to the activity's
 * onClick. unbind reverses all of this, and calling it a second time throws. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvavel.dirghdiamond.R;

public class OfferDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, which also marks the binding as already cleared.
   */
  private OfferDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View btnOfferMsgClickView;

  @UiThread
  public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferDetailsActivity_ViewBinding(final OfferDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.tvHeadAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgPrice, "field 'tvHeadAvgPrice'", TextView.class);
    target.tvHeadDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadDisc, "field 'tvHeadDisc'", TextView.class);
    target.tvHeadTotal = Utils.findRequiredViewAsType(source, R.id.tvHeadTotal, "field 'tvHeadTotal'", TextView.class);
    target.tvHeadTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalPrice, "field 'tvHeadTotalPrice'", TextView.class);
    target.tvHeadTotalRap = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalRap, "field 'tvHeadTotalRap'", TextView.class);
    target.tvHeadOfferDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadOfferDisc, "field 'tvHeadOfferDisc'", TextView.class);
    target.tvHeadOfferAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadOfferAvgPrice, "field 'tvHeadOfferAvgPrice'", TextView.class);
    target.tvHeadOfferTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadOfferTotalPrice, "field 'tvHeadOfferTotalPrice'", TextView.class);
    target.tvHeadOfferNo = Utils.findRequiredViewAsType(source, R.id.tvHeadOfferNo, "field 'tvHeadOfferNo'", TextView.class);
    target.tvHeadStatus = Utils.findRequiredViewAsType(source, R.id.tvHeadStatus, "field 'tvHeadStatus'", TextView.class);
    target.tvHeadExpDate = Utils.findRequiredViewAsType(source, R.id.tvHeadExpDate, "field 'tvHeadExpDate'", TextView.class);
    target.tvHeadDate = Utils.findRequiredViewAsType(source, R.id.tvHeadDate, "field 'tvHeadDate'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyCode = Utils.findRequiredViewAsType(source, R.id.tvCompanyCode, "field 'tvCompanyCode'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgUserPhoto = Utils.findRequiredViewAsType(source, R.id.imgUserPhoto, "field 'imgUserPhoto'", ImageView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
    // llClose and llPlaceHolder are declared as plain View, so no cast is performed for them.
    target.llClose = Utils.findRequiredView(source, R.id.llClose, "field 'llClose'");
    // The same view both fills btnOfferMsg and receives the click listener, so the lookup text
    // names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.btnOfferMsg, "field 'btnOfferMsg' and method 'onClick'");
    target.btnOfferMsg = Utils.castView(view, R.id.btnOfferMsg, "field 'btnOfferMsg'", FloatingActionButton.class);
    btnOfferMsgClickView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap opens only one
    // message screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on unchanged. The activity compares it with btnOfferMsg to
        // choose its action.
        target.onClick(clicked);
      }
    });
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferDetailsActivity target = this.target;
    // A second unbind is rejected with an exception instead of silently clearing fields again.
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
    target.tvHeadOfferNo = null;
    target.tvHeadStatus = null;
    target.tvHeadExpDate = null;
    target.tvHeadDate = null;
    target.tvCompanyName = null;
    target.tvCompanyCode = null;
    target.imgUser = null;
    target.imgBack = null;
    target.imgUserPhoto = null;
    target.btnClose = null;
    target.llClose = null;
    target.btnOfferMsg = null;
    target.llPlaceHolder = null;

    // Removing the listener keeps the button from calling back into the unbound activity.
    btnOfferMsgClickView.setOnClickListener(null);
    btnOfferMsgClickView = null;
  }
}
