/*
 * Finds the recycler, the eight header text views, the placeholder and the make-offer button of
 * MakeOfferActivity in a root view and stores them in the activity's fields. The button also gets
 * a debounced click listener that forwards to the activity's onClick. unbind nulls every bound
 * field, detaches the listener, and throws if called a second time.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvavel.dirghdiamond.R;

public class MakeOfferActivity_ViewBinding implements Unbinder {
  private MakeOfferActivity target;

  /**
   * Keeps the button view so unbind can remove its listener after the activity's field has been
   * nulled.
   */
  private View view2131296431;

  @UiThread
  public MakeOfferActivity_ViewBinding(MakeOfferActivity target) {
    // Searches ids in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOfferActivity_ViewBinding(final MakeOfferActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType throw, naming the field, so this list must stay in
    // step with the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.tvHeadAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadAvgPrice, "field 'tvHeadAvgPrice'", TextView.class);
    target.tvHeadDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadDisc, "field 'tvHeadDisc'", TextView.class);
    target.tvHeadTotal = Utils.findRequiredViewAsType(source, R.id.tvHeadTotal, "field 'tvHeadTotal'", TextView.class);
    target.tvHeadTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalPrice, "field 'tvHeadTotalPrice'", TextView.class);
    target.tvHeadTotalRap = Utils.findRequiredViewAsType(source, R.id.tvHeadTotalRap, "field 'tvHeadTotalRap'", TextView.class);
    target.tvHeadOfferDisc = Utils.findRequiredViewAsType(source, R.id.tvHeadOfferDisc, "field 'tvHeadOfferDisc'", TextView.class);
    target.tvHeadOfferAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadOfferAvgPrice, "field 'tvHeadOfferAvgPrice'", TextView.class);
    target.tvHeadOfferTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvHeadOfferTotalPrice, "field 'tvHeadOfferTotalPrice'", TextView.class);
    // The same view fills btnMakeOffer and receives the click, which is why the activity's onClick
    // checks v against btnMakeOffer.
    view = Utils.findRequiredView(source, R.id.btnMakeOffer, "field 'btnMakeOffer' and method 'onClick'");
    target.btnMakeOffer = Utils.castView(view, R.id.btnMakeOffer, "field 'btnMakeOffer'", FloatingActionButton.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The placeholder is bound as a plain View, since the activity only changes its visibility.
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOfferActivity target = this.target;
    // A second unbind fails here instead of working on a null target.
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
    target.btnMakeOffer = null;
    target.llPlaceHolder = null;

    // The listener is cleared through the held reference, since target.btnMakeOffer was nulled
    // above.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
