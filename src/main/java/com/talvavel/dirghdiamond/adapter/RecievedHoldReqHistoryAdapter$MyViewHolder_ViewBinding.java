/*
 * Connects a hold request history row holder to its layout. The constructor finds five TextViews
 * in the row's root view by id and assigns them to the holder's fields. unbind sets those fields
 * and the stored holder back to null.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class RecievedHoldReqHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecievedHoldReqHistoryAdapter.MyViewHolder target;

  @UiThread
  public RecievedHoldReqHistoryAdapter$MyViewHolder_ViewBinding(
      RecievedHoldReqHistoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is absent from source or the view is not a TextView, naming the
    // quoted field in the error.
    target.tvHistoryComName = Utils.findRequiredViewAsType(source, R.id.tvHistoryComName, "field 'tvHistoryComName'", TextView.class);
    target.tvHistoryDate = Utils.findRequiredViewAsType(source, R.id.tvHistoryDate, "field 'tvHistoryDate'", TextView.class);
    target.tvHistoryLocation = Utils.findRequiredViewAsType(source, R.id.tvHistoryLocation, "field 'tvHistoryLocation'", TextView.class);
    target.tvHistoryAction = Utils.findRequiredViewAsType(source, R.id.tvHistoryAction, "field 'tvHistoryAction'", TextView.class);
    target.tvRecHoldReqAssiComName = Utils.findRequiredViewAsType(source, R.id.tvRecHoldReqAssiComName, "field 'tvRecHoldReqAssiComName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecievedHoldReqHistoryAdapter.MyViewHolder target = this.target;
    // A null target means unbind has already run, and a repeated call throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryComName = null;
    target.tvHistoryDate = null;
    target.tvHistoryLocation = null;
    target.tvHistoryAction = null;
    target.tvRecHoldReqAssiComName = null;
  }
}
