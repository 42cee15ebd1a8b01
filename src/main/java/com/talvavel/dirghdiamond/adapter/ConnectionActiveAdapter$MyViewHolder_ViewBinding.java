/*
 * Binds the nine views of an active-connection row, including its ColoredRatingBar, to the public
 * fields of ConnectionActiveAdapter.MyViewHolder, and clears them again on unbind. The constructor
 * does every lookup once against the row's root view. unbind may be called only once.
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
import com.talvavel.dirghdiamond.widget.ColoredRatingBar;

public class ConnectionActiveAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind is called; null means the binding has already been cleared.
   */
  private ConnectionActiveAdapter.MyViewHolder target;

  @UiThread
  public ConnectionActiveAdapter$MyViewHolder_ViewBinding(ConnectionActiveAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent from the source
    // view or the view has another class. The row layout must therefore define all nine ids.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.imgClientProfile = Utils.findRequiredViewAsType(source, R.id.imgClientProfile, "field 'imgClientProfile'", ImageView.class);
    target.imgClientRandom = Utils.findRequiredViewAsType(source, R.id.imgClientRandom, "field 'imgClientRandom'", ImageView.class);
    target.tvConnComName = Utils.findRequiredViewAsType(source, R.id.tvConnComName, "field 'tvConnComName'", TextView.class);
    target.tvConnComBusiType = Utils.findRequiredViewAsType(source, R.id.tvConnComBusiType, "field 'tvConnComBusiType'", TextView.class);
    target.tvConnComRate = Utils.findRequiredViewAsType(source, R.id.tvConnComRate, "field 'tvConnComRate'", TextView.class);
    target.tvConnLocation = Utils.findRequiredViewAsType(source, R.id.tvConnLocation, "field 'tvConnLocation'", TextView.class);
    target.imgConnAddRemove = Utils.findRequiredViewAsType(source, R.id.imgConnAddRemove, "field 'imgConnAddRemove'", ImageView.class);
    // The view with this id must be a ColoredRatingBar or a subclass of it; a plain RatingBar
    // fails the type check.
    target.rateSellerRate = Utils.findRequiredViewAsType(source, R.id.rateSellerRate, "field 'rateSellerRate'", ColoredRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionActiveAdapter.MyViewHolder target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.mContainer = null;
    target.imgClientProfile = null;
    target.imgClientRandom = null;
    target.tvConnComName = null;
    target.tvConnComBusiType = null;
    target.tvConnComRate = null;
    target.tvConnLocation = null;
    target.imgConnAddRemove = null;
    target.rateSellerRate = null;
  }
}
