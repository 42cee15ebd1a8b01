/*
 * Fills the six view fields of an EventHomeAdapter.MyViewHolder from an event_home_item row and
 * clears them on unbind. Each lookup is by id with a type check, and a missing or mistyped view
 * fails at holder creation. unbind may run only once.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class EventHomeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that is being filled. It is null once unbind has run.
   */
  private EventHomeAdapter.MyViewHolder target;

  @UiThread
  public EventHomeAdapter$MyViewHolder_ViewBinding(EventHomeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is absent from the row
    // layout or the view is of another class.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tvEventTitle, "field 'tvEventTitle'", TextView.class);
    target.tvEventFrom = Utils.findRequiredViewAsType(source, R.id.tvEventFrom, "field 'tvEventFrom'", TextView.class);
    target.tvEventTo = Utils.findRequiredViewAsType(source, R.id.tvEventTo, "field 'tvEventTo'", TextView.class);
    target.tvEventVenue = Utils.findRequiredViewAsType(source, R.id.tvEventVenue, "field 'tvEventVenue'", TextView.class);
    target.tvEventSite = Utils.findRequiredViewAsType(source, R.id.tvEventSite, "field 'tvEventSite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventHomeAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so the fields below are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no references to its row views, and any field read returns null.
    target.mContainer = null;
    target.tvEventTitle = null;
    target.tvEventFrom = null;
    target.tvEventTo = null;
    target.tvEventVenue = null;
    target.tvEventSite = null;
  }
}
