/*
 * Wires the seven views of a blocked-request row into its holder's fields and later clears them.
 * The constructor looks up each view by id under source, checks its type and assigns it. unbind
 * releases every reference and may run only once.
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

public class ConnRequestBlockedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its already-cleared marker.
   */
  private ConnRequestBlockedAdapter.MyViewHolder target;

  @UiThread
  public ConnRequestBlockedAdapter$MyViewHolder_ViewBinding(ConnRequestBlockedAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once. The quoted field name goes into
    // that error message, so a layout mismatch fails while the holder is built rather than on
    // first use.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.imgClientProfile = Utils.findRequiredViewAsType(source, R.id.imgClientProfile, "field 'imgClientProfile'", ImageView.class);
    target.imgClientRandom = Utils.findRequiredViewAsType(source, R.id.imgClientRandom, "field 'imgClientRandom'", ImageView.class);
    target.tvConnComName = Utils.findRequiredViewAsType(source, R.id.tvConnComName, "field 'tvConnComName'", TextView.class);
    target.tvConnComBusiType = Utils.findRequiredViewAsType(source, R.id.tvConnComBusiType, "field 'tvConnComBusiType'", TextView.class);
    target.tvConnComLocation = Utils.findRequiredViewAsType(source, R.id.tvConnComLocation, "field 'tvConnComLocation'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnRequestBlockedAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding ends here with an exception instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared before the fields, so the binding counts as used even if a later step
    // throws.
    this.target = null;

    // Nulling the holder's fields lets the views be freed along with it. Any code that touches
    // them after this point gets null.
    target.mContainer = null;
    target.imgClientProfile = null;
    target.imgClientRandom = null;
    target.tvConnComName = null;
    target.tvConnComBusiType = null;
    target.tvConnComLocation = null;
    target.imgMore = null;
  }
}
