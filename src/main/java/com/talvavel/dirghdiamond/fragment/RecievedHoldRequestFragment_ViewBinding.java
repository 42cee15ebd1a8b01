/*
 * Connects RecievedHoldRequestFragment to its inflated view: the constructor looks up the list and
 * the placeholder and assigns them to the fragment's fields, and unbind sets them back to null.
 */
package com.talvavel.dirghdiamond.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class RecievedHoldRequestFragment_ViewBinding implements Unbinder {
  private RecievedHoldRequestFragment target;

  @UiThread
  public RecievedHoldRequestFragment_ViewBinding(RecievedHoldRequestFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout, so a layout without
    // this list fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecievedHoldRequestFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llPlaceHolder = null;
  }
}
