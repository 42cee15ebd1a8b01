/*
 * Fills NewsDetailActivity's five @BindView fields, four TextViews and one ImageView, by looking
 * up their ids in a source view, by default the window's decor view. Each lookup fails when a view
 * is missing or has a different type. unbind sets every field back to null and may run only once.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the id is not found.
    target.tvNewsDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvNewsDetailTitle, "field 'tvNewsDetailTitle'", TextView.class);
    target.tvNewsDetailDescription = Utils.findRequiredViewAsType(source, R.id.tvNewsDetailDescription, "field 'tvNewsDetailDescription'", TextView.class);
    target.tvNewsDetailTime = Utils.findRequiredViewAsType(source, R.id.tvNewsDetailTime, "field 'tvNewsDetailTime'", TextView.class);
    target.tvNewsDetailAuthor = Utils.findRequiredViewAsType(source, R.id.tvNewsDetailAuthor, "field 'tvNewsDetailAuthor'", TextView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.imgNews, "field 'imgNews'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity after unbind.
    target.tvNewsDetailTitle = null;
    target.tvNewsDetailDescription = null;
    target.tvNewsDetailTime = null;
    target.tvNewsDetailAuthor = null;
    target.imgNews = null;
  }
}
