/*
 * Connects a received hold request row holder to its layout. The constructor looks up six
 * TextViews in the row's root view by resource id and stores each one in the holder's matching
 * public field. unbind sets those fields and the stored holder back to null.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class RecievedHoldReqAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecievedHoldReqAdapter.MyViewHolder target;

  @UiThread
  public RecievedHoldReqAdapter$MyViewHolder_ViewBinding(RecievedHoldReqAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is not found under source or the view is not a TextView.
    // The quoted field name is used in that error message.
    target.tvRecHoldReqComName = Utils.findRequiredViewAsType(source, R.id.tvRecHoldReqComName, "field 'tvRecHoldReqComName'", TextView.class);
    target.tvRecHoldReqDate = Utils.findRequiredViewAsType(source, R.id.tvRecHoldReqDate, "field 'tvRecHoldReqDate'", TextView.class);
    target.tvRecHoldReqLocation = Utils.findRequiredViewAsType(source, R.id.tvRecHoldReqLocation, "field 'tvRecHoldReqLocation'", TextView.class);
    target.tvRecHoldReqAccept = Utils.findRequiredViewAsType(source, R.id.tvRecHoldReqAccept, "field 'tvRecHoldReqAccept'", TextView.class);
    target.tvRecHoldReqReject = Utils.findRequiredViewAsType(source, R.id.tvRecHoldReqReject, "field 'tvRecHoldReqReject'", TextView.class);
    target.tvRecHoldReqAssiComName = Utils.findRequiredViewAsType(source, R.id.tvRecHoldReqAssiComName, "field 'tvRecHoldReqAssiComName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecievedHoldReqAdapter.MyViewHolder target = this.target;
    // The stored holder also marks whether binding is active, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecHoldReqComName = null;
    target.tvRecHoldReqDate = null;
    target.tvRecHoldReqLocation = null;
    target.tvRecHoldReqAccept = null;
    target.tvRecHoldReqReject = null;
    target.tvRecHoldReqAssiComName = null;
  }
}
