/*
 * Fills the views of an EventAdapter.MyViewHolder from a row layout and later releases them. The
 * constructor looks up nine views by id in the source view and stores each one in the matching
 * public field of the holder. unbind reverses this. It may be called only once per binding.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class EventAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that is being filled. It becomes null after unbind, and that is how a second unbind
   * call is detected.
   */
  private EventAdapter.MyViewHolder target;

  @UiThread
  public EventAdapter$MyViewHolder_ViewBinding(EventAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and checks the view's class. The quoted text names the
    // field in the exception that is raised when the id is missing or the view has another type,
    // so a broken event_item layout fails as soon as the holder is created.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.imgEvent = Utils.findRequiredViewAsType(source, R.id.imgEvent, "field 'imgEvent'", ImageView.class);
    target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tvEventTitle, "field 'tvEventTitle'", TextView.class);
    target.tvEventDesc = Utils.findRequiredViewAsType(source, R.id.tvEventDesc, "field 'tvEventDesc'", TextView.class);
    target.tvEventFrom = Utils.findRequiredViewAsType(source, R.id.tvEventFrom, "field 'tvEventFrom'", TextView.class);
    target.tvEventTo = Utils.findRequiredViewAsType(source, R.id.tvEventTo, "field 'tvEventTo'", TextView.class);
    target.tvEventOrganizBy = Utils.findRequiredViewAsType(source, R.id.tvEventOrganizBy, "field 'tvEventOrganizBy'", TextView.class);
    target.tvEventVenue = Utils.findRequiredViewAsType(source, R.id.tvEventVenue, "field 'tvEventVenue'", TextView.class);
    target.tvEventSite = Utils.findRequiredViewAsType(source, R.id.tvEventSite, "field 'tvEventSite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields are, so a repeated call fails here instead of running
    // the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references lets these views be released while the holder object may still be
    // alive. Any later read of these fields gets null.
    target.mContainer = null;
    target.imgEvent = null;
    target.tvEventTitle = null;
    target.tvEventDesc = null;
    target.tvEventFrom = null;
    target.tvEventTo = null;
    target.tvEventOrganizBy = null;
    target.tvEventVenue = null;
    target.tvEventSite = null;
  }
}
