/*
 * Looks up each view of one directory row by layout id in the given root and stores it, cast to
 * its widget type, in the holder's fields; unbind later nulls those fields and the stored holder.
 * Nine fields are bound, and unbind may run only once, because a second call throws
 * IllegalStateException.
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

public class DirectoryListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DirectoryListAdapter.MyViewHolder target;

  @UiThread
  public DirectoryListAdapter$MyViewHolder_ViewBinding(DirectoryListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The layout id container feeds the field mContainer; the quoted name is the field name, which
    // is used in the error message if the lookup fails.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.imgClientProfile = Utils.findRequiredViewAsType(source, R.id.imgClientProfile, "field 'imgClientProfile'", ImageView.class);
    target.imgClientRandom = Utils.findRequiredViewAsType(source, R.id.imgClientRandom, "field 'imgClientRandom'", ImageView.class);
    target.tvDirectoryComName = Utils.findRequiredViewAsType(source, R.id.tvDirectoryComName, "field 'tvDirectoryComName'", TextView.class);
    target.tvDirectoryComBusiType = Utils.findRequiredViewAsType(source, R.id.tvDirectoryComBusiType, "field 'tvDirectoryComBusiType'", TextView.class);
    target.tvDirectoryLocation = Utils.findRequiredViewAsType(source, R.id.tvDirectoryLocation, "field 'tvDirectoryLocation'", TextView.class);
    target.tvConnComRate = Utils.findRequiredViewAsType(source, R.id.tvConnComRate, "field 'tvConnComRate'", TextView.class);
    target.imgDirectoryDelete = Utils.findRequiredViewAsType(source, R.id.imgDirectoryDelete, "field 'imgDirectoryDelete'", ImageView.class);
    // The rating bar is looked up as the app's ColoredRatingBar, so the layout must use that
    // widget for this id.
    target.rateSellerRate = Utils.findRequiredViewAsType(source, R.id.rateSellerRate, "field 'rateSellerRate'", ColoredRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectoryListAdapter.MyViewHolder target = this.target;
    // Because the stored holder is nulled just below, a repeated unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.imgClientProfile = null;
    target.imgClientRandom = null;
    target.tvDirectoryComName = null;
    target.tvDirectoryComBusiType = null;
    target.tvDirectoryLocation = null;
    target.tvConnComRate = null;
    target.imgDirectoryDelete = null;
    target.rateSellerRate = null;
  }
}
