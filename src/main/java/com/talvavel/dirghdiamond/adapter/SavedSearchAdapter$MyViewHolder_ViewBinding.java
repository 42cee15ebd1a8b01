/*
 * Connects a saved search row holder to its layout. The constructor looks up three TextViews, a
 * FrameLayout and an ImageView by id and assigns them to the holder's fields. unbind sets them and
 * the stored holder back to null.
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

public class SavedSearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SavedSearchAdapter.MyViewHolder target;

  @UiThread
  public SavedSearchAdapter$MyViewHolder_ViewBinding(SavedSearchAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvSavedSearchName = Utils.findRequiredViewAsType(source, R.id.tvSavedSearchName, "field 'tvSavedSearchName'", TextView.class);
    target.tvSavedSearchDate = Utils.findRequiredViewAsType(source, R.id.tvSavedSearchDate, "field 'tvSavedSearchDate'", TextView.class);
    target.tvSavedSearchQuery = Utils.findRequiredViewAsType(source, R.id.tvSavedSearchQuery, "field 'tvSavedSearchQuery'", TextView.class);
    // The container must be a FrameLayout in the layout, because the lookup throws if the view's
    // type does not match.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.imgSavedSearchDelete = Utils.findRequiredViewAsType(source, R.id.imgSavedSearchDelete, "field 'imgSavedSearchDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedSearchAdapter.MyViewHolder target = this.target;
    // A null target means unbind has already run, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSavedSearchName = null;
    target.tvSavedSearchDate = null;
    target.tvSavedSearchQuery = null;
    target.container = null;
    target.imgSavedSearchDelete = null;
  }
}
