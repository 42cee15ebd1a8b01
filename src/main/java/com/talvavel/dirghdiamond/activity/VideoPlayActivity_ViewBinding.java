/*
 * Binds VideoPlayActivity's menu icon, toolbar and web view, and wires a click on the menu icon to
 * the activity's Back method. It keeps the menu view as well as the activity so unbind can remove
 * the click listener it set and null each bound field.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Kept separately because unbind must detach the listener after the activity's own imgMenu field
   * has been nulled.
   */
  private View imgMenuView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is untyped first so one view can be both assigned to the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'Back'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    // The debouncing listener drops a click that arrives before the previous one has finished, so
    // Back cannot fire twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Back(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMenu = null;
    target.toolbar = null;
    target.webView = null;

    // Removes the listener, which holds the activity, so the view no longer refers to it after
    // unbind.
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
  }
}
