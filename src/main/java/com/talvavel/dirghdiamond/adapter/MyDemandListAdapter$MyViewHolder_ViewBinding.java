/*
 * Connects MyDemandListAdapter.MyViewHolder's eight view fields to the views of one row and later
 * clears them. The constructor looks up each id in the source view and assigns the typed view to
 * the matching field. unbind nulls the same fields, and MyViewHolder's ButterKnife.bind call finds
 * this class by its name.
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

public class MyDemandListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyDemandListAdapter.MyViewHolder target;

  /**
   * A missing id or a view of the wrong type throws IllegalStateException naming the field, so a
   * layout mismatch surfaces when the holder is created.
   */
  @UiThread
  public MyDemandListAdapter$MyViewHolder_ViewBinding(MyDemandListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.demandContainer = Utils.findRequiredViewAsType(source, R.id.demandContainer, "field 'demandContainer'", FrameLayout.class);
    target.ivDemandDelete = Utils.findRequiredViewAsType(source, R.id.ivDemandDelete, "field 'ivDemandDelete'", ImageView.class);
    target.ivDemandView = Utils.findRequiredViewAsType(source, R.id.ivDemandView, "field 'ivDemandView'", ImageView.class);
    target.tvDemandName = Utils.findRequiredViewAsType(source, R.id.tvDemandName, "field 'tvDemandName'", TextView.class);
    target.tvDemandStockType = Utils.findRequiredViewAsType(source, R.id.tvDemandStockType, "field 'tvDemandStockType'", TextView.class);
    target.tvDemandDate = Utils.findRequiredViewAsType(source, R.id.tvDemandDate, "field 'tvDemandDate'", TextView.class);
    target.tvDemandStockCount = Utils.findRequiredViewAsType(source, R.id.tvDemandStockCount, "field 'tvDemandStockCount'", TextView.class);
    target.tvDemandStatus = Utils.findRequiredViewAsType(source, R.id.tvDemandStatus, "field 'tvDemandStatus'", TextView.class);
  }

  /**
   * Clears target before the fields, so a second call sees null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyDemandListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.demandContainer = null;
    target.ivDemandDelete = null;
    target.ivDemandView = null;
    target.tvDemandName = null;
    target.tvDemandStockType = null;
    target.tvDemandDate = null;
    target.tvDemandStockCount = null;
    target.tvDemandStatus = null;
  }
}
