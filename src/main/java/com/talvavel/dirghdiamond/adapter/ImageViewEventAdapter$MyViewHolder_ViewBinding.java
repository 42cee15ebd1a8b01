/*
 * Binds the two views of an ImageViewEventAdapter.MyViewHolder. The constructor finds the image
 * view R.id.imgEvent and the text view R.id.txtDis in the item view and stores them in the holder.
 * unbind clears target and then both fields.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class ImageViewEventAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ImageViewEventAdapter.MyViewHolder target;

  @UiThread
  public ImageViewEventAdapter$MyViewHolder_ViewBinding(ImageViewEventAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgEvent = Utils.findRequiredViewAsType(source, R.id.imgEvent, "field 'imgEvent'", ImageView.class);
    target.txtDis = Utils.findRequiredViewAsType(source, R.id.txtDis, "field 'txtDis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewEventAdapter.MyViewHolder target = this.target;
    // The first call has already cleared target, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEvent = null;
    target.txtDis = null;
  }
}
