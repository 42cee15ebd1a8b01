/*
 * Attaches the five views of a parent menu row to a MenuAdapter.ParentMyViewHolder and detaches
 * them on unbind. The holder's constructor calls ButterKnife.bind, which creates this object, so
 * the fields are filled before bind(), setExpanded() or onExpansionToggled() read them. After
 * unbind() those fields are null, and a second unbind() throws.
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

public class MenuAdapter$ParentMyViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ParentMyViewHolder target;

  @UiThread
  public MenuAdapter$ParentMyViewHolder_ViewBinding(MenuAdapter.ParentMyViewHolder target,
      View source) {
    this.target = target;

    // The arrow field reads from the id tvMenuArraow with this spelling. Renaming the id in the
    // layout means changing it here and in the holder's @BindView together.
    target.mArrowExpandImageView = Utils.findRequiredViewAsType(source, R.id.tvMenuArraow, "field 'mArrowExpandImageView'", ImageView.class);
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tvMenuTitle, "field 'tvMenuTitle'", TextView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    // divider and parentMenu are looked up as plain Views, so any widget type carrying these ids
    // satisfies them. They must still exist, or construction throws.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.parentMenu = Utils.findRequiredView(source, R.id.parentMenu, "field 'parentMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuAdapter.ParentMyViewHolder target = this.target;
    // A null target means the bindings were already cleared, so the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArrowExpandImageView = null;
    target.tvMenuTitle = null;
    target.imgMenu = null;
    target.divider = null;
    target.parentMenu = null;
  }
}
