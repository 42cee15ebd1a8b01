/*
 * Connects LooseSearchActivity's view fields to the views under a root view and wires five of them
 * to click handlers on the activity. Those five clickable views are also kept in private fields.
 * This lets unbind detach their listeners after it clears the activity's fields. Construction
 * needs every listed id to be present with the right type, and unbind may run only once.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvavel.dirghdiamond.R;

public class LooseSearchActivity_ViewBinding implements Unbinder {
  private LooseSearchActivity target;

  /**
   * Holds the color view so that unbind can remove its click listener. The other view fields below
   * do the same for the sieve and size inputs.
   */
  private View view7f090161;

  private View view7f0901e3;

  private View view7f0901e4;

  private View view7f0901d4;

  private View view7f0901d5;

  @UiThread
  public LooseSearchActivity_ViewBinding(LooseSearchActivity target) {
    // The root is the window's decor view, so every id is searched across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LooseSearchActivity_ViewBinding(final LooseSearchActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that has both a field and a click handler.
    View view;
    // Stored as a plain View with no type check, unlike the other fields.
    target.llFancyCont = Utils.findRequiredView(source, R.id.llFancyCont, "field 'llFancyCont'");
    target.llWhiteCont = Utils.findRequiredViewAsType(source, R.id.llWhiteCont, "field 'llWhiteCont'", LinearLayout.class);
    target.tvColorOption = Utils.findRequiredViewAsType(source, R.id.tvColorOption, "field 'tvColorOption'", TextView.class);
    target.et_price_from = Utils.findRequiredViewAsType(source, R.id.et_price_from, "field 'et_price_from'", EditText.class);
    target.et_price_to = Utils.findRequiredViewAsType(source, R.id.et_price_to, "field 'et_price_to'", EditText.class);
    target.fabSearchStones = Utils.findRequiredViewAsType(source, R.id.fabSearchStones, "field 'fabSearchStones'", FloatingActionButton.class);
    target.editSearchCompany = Utils.findRequiredViewAsType(source, R.id.editSearchCompany, "field 'editSearchCompany'", MultiAutoCompleteTextView.class);
    target.company_container = Utils.findRequiredViewAsType(source, R.id.company_container, "field 'company_container'", LinearLayout.class);
    // Lookup and cast are split so the same view can both fill editColor and receive the listener;
    // if the id is missing, the error message names both the field and fencyClick.
    view = Utils.findRequiredView(source, R.id.editColor, "field 'editColor' and method 'fencyClick'");
    target.editColor = Utils.castView(view, R.id.editColor, "field 'editColor'", EditText.class);
    view7f090161 = view;
    // Debounced listener: a second tap before the main thread re-enables clicks is dropped, so a
    // quick double tap calls fencyClick once with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fencyClick(p0);
      }
    });
    // The chained assignment puts the view in both the scratch variable and the field that unbind
    // later reads.
    view7f0901e3 = view = Utils.findRequiredView(source, R.id.etSievesFrom, "field 'etSievesFrom' and method 'onSeivesFromClicked'");
    target.etSievesFrom = Utils.castView(view, R.id.etSievesFrom, "field 'etSievesFrom'", TextView.class);
    // Forwards to onSeivesFromClicked; the sieve-to, size-from and size-to views below follow the
    // same pattern with their own handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeivesFromClicked(p0);
      }
    });
    view7f0901e4 = view = Utils.findRequiredView(source, R.id.etSievesTo, "field 'etSievesTo' and method 'onSeivesToClicked'");
    target.etSievesTo = Utils.castView(view, R.id.etSievesTo, "field 'etSievesTo'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeivesToClicked(p0);
      }
    });
    view7f0901d4 = view = Utils.findRequiredView(source, R.id.etLooseSizeFrom, "field 'etLooseSizeFrom' and method 'etSizeFriomClick'");
    target.etLooseSizeFrom = Utils.castView(view, R.id.etLooseSizeFrom, "field 'etLooseSizeFrom'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etSizeFriomClick(p0);
      }
    });
    view7f0901d5 = view = Utils.findRequiredView(source, R.id.etLooseSizeTo, "field 'etLooseSizeTo' and method 'etSizeToClick'");
    target.etLooseSizeTo = Utils.castView(view, R.id.etLooseSizeTo, "field 'etLooseSizeTo'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etSizeToClick(p0);
      }
    });
    // The remaining fields are display or container views with no click handler, so no separate
    // reference is kept for them.
    target.tvStoneCount = Utils.findRequiredViewAsType(source, R.id.tvStoneCount, "field 'tvStoneCount'", TextView.class);
    target.tvStoneCountMsg = Utils.findRequiredViewAsType(source, R.id.tvStoneCountMsg, "field 'tvStoneCountMsg'", TextView.class);
    target.lvShape = Utils.findRequiredViewAsType(source, R.id.lvShape, "field 'lvShape'", LinearLayout.class);
    target.LvShapeViewCustom = Utils.findRequiredViewAsType(source, R.id.LvShapeViewCustom, "field 'LvShapeViewCustom'", LinearLayout.class);
    target.LvClarityViewCustom = Utils.findRequiredViewAsType(source, R.id.LvClarityViewCustom, "field 'LvClarityViewCustom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second call throw instead of running the cleanup again.
    LooseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFancyCont = null;
    target.llWhiteCont = null;
    target.tvColorOption = null;
    target.et_price_from = null;
    target.et_price_to = null;
    target.fabSearchStones = null;
    target.editSearchCompany = null;
    target.company_container = null;
    target.editColor = null;
    target.etSievesFrom = null;
    target.etSievesTo = null;
    target.etLooseSizeFrom = null;
    target.etLooseSizeTo = null;
    target.tvStoneCount = null;
    target.tvStoneCountMsg = null;
    target.lvShape = null;
    target.LvShapeViewCustom = null;
    target.LvClarityViewCustom = null;

    // Each anonymous listener captured the activity as target, so detaching the listeners drops
    // the views' references to it.
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
  }
}
