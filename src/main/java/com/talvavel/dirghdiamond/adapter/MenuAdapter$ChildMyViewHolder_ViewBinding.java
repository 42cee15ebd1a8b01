/*
 * Attaches the two views of a child menu row to a MenuAdapter.ChildMyViewHolder and detaches them
 * again. ButterKnife.bind in the holder's constructor creates this object once per holder, before
 * the holder's bind() reads the fields. unbind() may run only once.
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

public class MenuAdapter$ChildMyViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ChildMyViewHolder target;

  @UiThread
  public MenuAdapter$ChildMyViewHolder_ViewBinding(MenuAdapter.ChildMyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has a different class. So the
    // child layout must hold a TextView tvMenuTitle and an ImageView imgMenuPro.
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tvMenuTitle, "field 'tvMenuTitle'", TextView.class);
    target.imgMenuPro = Utils.findRequiredViewAsType(source, R.id.imgMenuPro, "field 'imgMenuPro'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuAdapter.ChildMyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuTitle = null;
    target.imgMenuPro = null;
  }
}
