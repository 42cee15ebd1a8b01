/*
 * Binds each view field of a SentInquiryAdapter.SentOfferViewHolder to its view in an inquiry row
 * layout, and clears those fields again on unbind. Text fields are looked up with their TextView
 * type checked, while the handle-by row and the container are taken as plain View. unbind works
 * once; a second call throws because the target is already null.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class SentInquiryAdapter$SentOfferViewHolder_ViewBinding implements Unbinder {
  /**
   * The constructor is the only place this is set; it is null after unbind.
   */
  private SentInquiryAdapter.SentOfferViewHolder target;

  @UiThread
  public SentInquiryAdapter$SentOfferViewHolder_ViewBinding(
      SentInquiryAdapter.SentOfferViewHolder target, View source) {
    this.target = target;

    target.tvSentInquiryStatus = Utils.findRequiredViewAsType(source, R.id.tvSentInquiryStatus, "field 'tvSentInquiryStatus'", TextView.class);
    target.tvSentInquirySubject = Utils.findRequiredViewAsType(source, R.id.tvSentInquirySubject, "field 'tvSentInquirySubject'", TextView.class);
    target.tvSentInquiryDate = Utils.findRequiredViewAsType(source, R.id.tvSentInquiryDate, "field 'tvSentInquiryDate'", TextView.class);
    target.tvSentInquirySeller = Utils.findRequiredViewAsType(source, R.id.tvSentInquirySeller, "field 'tvSentInquirySeller'", TextView.class);
    target.tvSentInquiryParcelName = Utils.findRequiredViewAsType(source, R.id.tvSentInquiryParcelName, "field 'tvSentInquiryParcelName'", TextView.class);
    target.tvSentInquirySieves = Utils.findRequiredViewAsType(source, R.id.tvSentInquirySieves, "field 'tvSentInquirySieves'", TextView.class);
    target.tvSentInquiryColor = Utils.findRequiredViewAsType(source, R.id.tvSentInquiryColor, "field 'tvSentInquiryColor'", TextView.class);
    target.tvSentInquiryClarity = Utils.findRequiredViewAsType(source, R.id.tvSentInquiryClarity, "field 'tvSentInquiryClarity'", TextView.class);
    target.tvSentInquiryPrice = Utils.findRequiredViewAsType(source, R.id.tvSentInquiryPrice, "field 'tvSentInquiryPrice'", TextView.class);
    target.tvSentInquiryUnread = Utils.findRequiredViewAsType(source, R.id.tvSentInquiryUnread, "field 'tvSentInquiryUnread'", TextView.class);
    target.tvSentInquiryHandleBy = Utils.findRequiredViewAsType(source, R.id.tvSentInquiryHandleBy, "field 'tvSentInquiryHandleBy'", TextView.class);
    // These two fields are declared as View, so the lookup only checks that the id exists, with no
    // type cast.
    target.llSentInquiryHandleBy = Utils.findRequiredView(source, R.id.llSentInquiryHandleBy, "field 'llSentInquiryHandleBy'");
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SentInquiryAdapter.SentOfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling fields makes any later unbind call throw instead of
    // running twice.
    this.target = null;

    // Each field bound in the constructor is nulled, so the holder keeps no views after unbind; a
    // field added to one list must also be added to the other.
    target.tvSentInquiryStatus = null;
    target.tvSentInquirySubject = null;
    target.tvSentInquiryDate = null;
    target.tvSentInquirySeller = null;
    target.tvSentInquiryParcelName = null;
    target.tvSentInquirySieves = null;
    target.tvSentInquiryColor = null;
    target.tvSentInquiryClarity = null;
    target.tvSentInquiryPrice = null;
    target.tvSentInquiryUnread = null;
    target.tvSentInquiryHandleBy = null;
    target.llSentInquiryHandleBy = null;
    target.container = null;
  }
}
