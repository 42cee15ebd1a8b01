/*
 * Connects MyConnAdapter.MyViewHolder's view fields to the views of one row and later disconnects
 * them. The constructor looks up each id inside the given source view and stores the typed view in
 * the matching holder field. unbind nulls those same fields and drops the held target.
 * ButterKnife.bind in MyViewHolder's constructor locates this class by its name, so the fields set
 * here must match the holder's @BindView fields.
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

public class MyConnAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyConnAdapter.MyViewHolder target;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is absent from source or
   * the view has another type. A layout without imgMore therefore fails when the holder is built
   * rather than on first use.
   */
  @UiThread
  public MyConnAdapter$MyViewHolder_ViewBinding(MyConnAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.imgClientProfile = Utils.findRequiredViewAsType(source, R.id.imgClientProfile, "field 'imgClientProfile'", ImageView.class);
    target.imgClientRandom = Utils.findRequiredViewAsType(source, R.id.imgClientRandom, "field 'imgClientRandom'", ImageView.class);
    target.tvConnComName = Utils.findRequiredViewAsType(source, R.id.tvConnComName, "field 'tvConnComName'", TextView.class);
    target.tvConnComBusiType = Utils.findRequiredViewAsType(source, R.id.tvConnComBusiType, "field 'tvConnComBusiType'", TextView.class);
    target.tvConnComRate = Utils.findRequiredViewAsType(source, R.id.tvConnComRate, "field 'tvConnComRate'", TextView.class);
    target.tvConnGroup = Utils.findRequiredViewAsType(source, R.id.tvConnGroup, "field 'tvConnGroup'", TextView.class);
    target.tvConnLocation = Utils.findRequiredViewAsType(source, R.id.tvConnLocation, "field 'tvConnLocation'", TextView.class);
    target.imgConnChat = Utils.findRequiredViewAsType(source, R.id.imgConnChat, "field 'imgConnChat'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.rateSellerRate = Utils.findRequiredViewAsType(source, R.id.rateSellerRate, "field 'rateSellerRate'", ColoredRatingBar.class);
  }

  /**
   * Works once only: target is read and set to null before the fields are cleared, so a second
   * call finds null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyConnAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.imgClientProfile = null;
    target.imgClientRandom = null;
    target.tvConnComName = null;
    target.tvConnComBusiType = null;
    target.tvConnComRate = null;
    target.tvConnGroup = null;
    target.tvConnLocation = null;
    target.imgConnChat = null;
    target.imgMore = null;
    target.rateSellerRate = null;
  }
}
