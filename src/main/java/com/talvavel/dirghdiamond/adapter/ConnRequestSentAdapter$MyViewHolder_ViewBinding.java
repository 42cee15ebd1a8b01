/*
 * Binds the eight views of a sent-request row to the matching public fields of
 * ConnRequestSentAdapter.MyViewHolder by id, and can later null those fields again. The
 * constructor does every lookup once against the row's root view. unbind releases the references
 * and may run only once for each binding.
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

public class ConnRequestSentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind is called; null afterwards marks this binding as cleared.
   */
  private ConnRequestSentAdapter.MyViewHolder target;

  @UiThread
  public ConnRequestSentAdapter$MyViewHolder_ViewBinding(ConnRequestSentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup searches the source view's tree by id and throws, naming the quoted
    // field, if the view is absent or is not of the given class. A layout that lacks any of these
    // ids therefore cannot be bound.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.imgClientProfile = Utils.findRequiredViewAsType(source, R.id.imgClientProfile, "field 'imgClientProfile'", ImageView.class);
    target.imgClientRandom = Utils.findRequiredViewAsType(source, R.id.imgClientRandom, "field 'imgClientRandom'", ImageView.class);
    target.tvConnComName = Utils.findRequiredViewAsType(source, R.id.tvConnComName, "field 'tvConnComName'", TextView.class);
    target.tvConnComBusiType = Utils.findRequiredViewAsType(source, R.id.tvConnComBusiType, "field 'tvConnComBusiType'", TextView.class);
    target.tvConnComLocation = Utils.findRequiredViewAsType(source, R.id.tvConnComLocation, "field 'tvConnComLocation'", TextView.class);
    target.tvConnTime = Utils.findRequiredViewAsType(source, R.id.tvConnTime, "field 'tvConnTime'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnRequestSentAdapter.MyViewHolder target = this.target;
    // A second call throws instead of passing quietly, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.mContainer = null;
    target.imgClientProfile = null;
    target.imgClientRandom = null;
    target.tvConnComName = null;
    target.tvConnComBusiType = null;
    target.tvConnComLocation = null;
    target.tvConnTime = null;
    target.imgMore = null;
  }
}
