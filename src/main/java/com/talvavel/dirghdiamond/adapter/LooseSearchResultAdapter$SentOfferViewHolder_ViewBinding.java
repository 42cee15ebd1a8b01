/*
 * Connects the views of one loose-diamond search row to the fields of its holder, and later
 * detaches them. The constructor looks up nine TextViews and one ImageView by id under the row's
 * root view. unbind nulls all ten fields and the stored holder, and may run only once.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class LooseSearchResultAdapter$SentOfferViewHolder_ViewBinding implements Unbinder {
  private LooseSearchResultAdapter.SentOfferViewHolder target;

  @UiThread
  public LooseSearchResultAdapter$SentOfferViewHolder_ViewBinding(
      LooseSearchResultAdapter.SentOfferViewHolder target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the expected class, and otherwise throws an
    // error naming the quoted field. The holder is therefore fully populated, or construction
    // fails.
    target.tvLooseClarity = Utils.findRequiredViewAsType(source, R.id.tvLooseClarity, "field 'tvLooseClarity'", TextView.class);
    target.tvLooseColor = Utils.findRequiredViewAsType(source, R.id.tvLooseColor, "field 'tvLooseColor'", TextView.class);
    target.tvLooseLocation = Utils.findRequiredViewAsType(source, R.id.tvLooseLocation, "field 'tvLooseLocation'", TextView.class);
    target.tvLooseParcelName = Utils.findRequiredViewAsType(source, R.id.tvLooseParcelName, "field 'tvLooseParcelName'", TextView.class);
    target.tvPcs = Utils.findRequiredViewAsType(source, R.id.tvPcs, "field 'tvPcs'", TextView.class);
    target.tvLooseSeller = Utils.findRequiredViewAsType(source, R.id.tvLooseSeller, "field 'tvLooseSeller'", TextView.class);
    target.tvLooseShape = Utils.findRequiredViewAsType(source, R.id.tvLooseShape, "field 'tvLooseShape'", TextView.class);
    target.tvLooseSivesGroup = Utils.findRequiredViewAsType(source, R.id.tvLooseSivesGroup, "field 'tvLooseSivesGroup'", TextView.class);
    target.tvLooseTotalWeight = Utils.findRequiredViewAsType(source, R.id.tvLooseTotalWeight, "field 'tvLooseTotalWeight'", TextView.class);
    // This is the only lookup that expects an ImageView; the other nine expect TextView.
    target.ivSendInquiry = Utils.findRequiredViewAsType(source, R.id.ivSendInquiry, "field 'ivSendInquiry'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LooseSearchResultAdapter.SentOfferViewHolder target = this.target;
    // A second call finds no holder and throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared first, so this binding no longer keeps the holder reachable.
    this.target = null;

    target.tvLooseClarity = null;
    target.tvLooseColor = null;
    target.tvLooseLocation = null;
    target.tvLooseParcelName = null;
    target.tvPcs = null;
    target.tvLooseSeller = null;
    target.tvLooseShape = null;
    target.tvLooseSivesGroup = null;
    target.tvLooseTotalWeight = null;
    target.ivSendInquiry = null;
  }
}
