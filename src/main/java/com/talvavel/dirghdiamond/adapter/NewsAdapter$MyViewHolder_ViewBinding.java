/*
 * Connects the views of one news row to the fields of NewsAdapter.MyViewHolder, and later clears
 * them. The constructor looks up each view by id inside the given row view and stores it in the
 * holder. unbind drops the holder reference and sets the same fields back to null.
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

public class NewsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.MyViewHolder target;

  @UiThread
  public NewsAdapter$MyViewHolder_ViewBinding(NewsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    // frmNews is looked up without a type check because the holder declares it as a plain View.
    // Each required lookup fails, naming the field, if the row layout lacks that id.
    target.frmNews = Utils.findRequiredView(source, R.id.frmNews, "field 'frmNews'");
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.imgNews, "field 'imgNews'", ImageView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tvNewsTitle, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsDescreption = Utils.findRequiredViewAsType(source, R.id.tvNewsDescreption, "field 'tvNewsDescreption'", TextView.class);
    target.tvNewsDate = Utils.findRequiredViewAsType(source, R.id.tvNewsDate, "field 'tvNewsDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding finds no target and throws, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.frmNews = null;
    target.imgNews = null;
    target.tvNewsTitle = null;
    target.tvNewsDescreption = null;
    target.tvNewsDate = null;
  }
}
