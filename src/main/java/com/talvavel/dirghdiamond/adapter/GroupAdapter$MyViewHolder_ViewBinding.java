/*
 * Fills the four view fields of a GroupAdapter.MyViewHolder, including the delete icon, from a
 * grp_user_item row and clears them on unbind. A missing or mistyped view fails at holder
 * creation. A second unbind throws.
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

public class GroupAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that is being filled. It is set to null by unbind, and that null is what the repeat
   * check tests.
   */
  private GroupAdapter.MyViewHolder target;

  @UiThread
  public GroupAdapter$MyViewHolder_ViewBinding(GroupAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted name appears in the exception raised when the layout has no view with this id or
    // it has another class.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.imgGrpDel = Utils.findRequiredViewAsType(source, R.id.imgGrpDel, "field 'imgGrpDel'", ImageView.class);
    target.tvGrpTitle = Utils.findRequiredViewAsType(source, R.id.tvGrpTitle, "field 'tvGrpTitle'", TextView.class);
    target.tvGrpCnt = Utils.findRequiredViewAsType(source, R.id.tvGrpCnt, "field 'tvGrpCnt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdapter.MyViewHolder target = this.target;
    // The throw fires on any call after the first because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.imgGrpDel = null;
    target.tvGrpTitle = null;
    target.tvGrpCnt = null;
  }
}
