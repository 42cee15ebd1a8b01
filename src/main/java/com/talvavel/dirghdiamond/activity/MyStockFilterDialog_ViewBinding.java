/*
 * Connects a MyStockFilterDialog to the child views of a source view and later disconnects it. The
 * constructor finds each required view by id, casts it, and stores it in the dialog's matching
 * field. Eleven of those views also get a debounced click listener that calls a dialog method; the
 * four frame layouts get no listener. The same view is kept in a view7f… field so that unbind can
 * remove its listener after the dialog's fields are cleared. The constructor must run first, and
 * unbind may run only once, because a second call throws.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MyStockFilterDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind runs. Null here means the bindings are already cleared, and
   * unbind checks this before doing anything.
   */
  private MyStockFilterDialog target;

  /**
   * This field and the ten below each keep one clickable view. unbind sets the dialog's own fields
   * to null before it reaches the listeners, so it needs these references to call
   * setOnClickListener(null).
   */
  private View view7f090188;

  private View view7f090187;

  private View view7f090197;

  private View view7f09018a;

  private View view7f090192;

  private View view7f090198;

  private View view7f09018e;

  private View view7f09018f;

  private View view7f090190;

  private View view7f09027b;

  private View view7f090191;

  @UiThread
  public MyStockFilterDialog_ViewBinding(MyStockFilterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in source. A layout
    // without this view therefore stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.editMyStockFilterColor, "field 'editMyStockFilterColor' and method 'showColors'");
    // castView checks that the found view is an EditText and fails with the field description if
    // it is a different type.
    target.editMyStockFilterColor = Utils.castView(view, R.id.editMyStockFilterColor, "field 'editMyStockFilterColor'", EditText.class);
    view7f090188 = view;
    // The debouncing listener stops rapid repeated taps from running showColors several times in
    // quick succession. Each handler below is wrapped the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the constructor's target parameter, not this.target. It
        // keeps calling the dialog even after unbind sets the field to null, until the listener is
        // removed.
        target.showColors(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterClarity, "field 'editMyStockFilterClarity' and method 'showClarities'");
    target.editMyStockFilterClarity = Utils.castView(view, R.id.editMyStockFilterClarity, "field 'editMyStockFilterClarity'", EditText.class);
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showClarities(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterShape, "field 'editMyStockFilterShape' and method 'showShapes'");
    target.editMyStockFilterShape = Utils.castView(view, R.id.editMyStockFilterShape, "field 'editMyStockFilterShape'", EditText.class);
    view7f090197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showShapes(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterCut, "field 'editMyStockFilterCut' and method 'showCut'");
    target.editMyStockFilterCut = Utils.castView(view, R.id.editMyStockFilterCut, "field 'editMyStockFilterCut'", EditText.class);
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showCut(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterPolish, "field 'editMyStockFilterPolish' and method 'showPolish'");
    target.editMyStockFilterPolish = Utils.castView(view, R.id.editMyStockFilterPolish, "field 'editMyStockFilterPolish'", EditText.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showPolish(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterSymm, "field 'editMyStockFilterSymm' and method 'showSymm'");
    target.editMyStockFilterSymm = Utils.castView(view, R.id.editMyStockFilterSymm, "field 'editMyStockFilterSymm'", EditText.class);
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showSymm(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyColor, "field 'editMyStockFilterFancyColor' and method 'showFancyColor'");
    target.editMyStockFilterFancyColor = Utils.castView(view, R.id.editMyStockFilterFancyColor, "field 'editMyStockFilterFancyColor'", EditText.class);
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showFancyColor(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyIntensity, "field 'editMyStockFilterFancyIntensity' and method 'showFancyIntensity'");
    target.editMyStockFilterFancyIntensity = Utils.castView(view, R.id.editMyStockFilterFancyIntensity, "field 'editMyStockFilterFancyIntensity'", EditText.class);
    view7f09018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showFancyIntensity(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyOvertone, "field 'editMyStockFilterFancyOvertone' and method 'showFancyOvertone'");
    target.editMyStockFilterFancyOvertone = Utils.castView(view, R.id.editMyStockFilterFancyOvertone, "field 'editMyStockFilterFancyOvertone'", EditText.class);
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showFancyOvertone(clickedView);
      }
    });
    // These four layouts are found and type-checked in one call. They have no click handler, so no
    // view7f… field is kept for them.
    target.flColor = Utils.findRequiredViewAsType(source, R.id.flColor, "field 'flColor'", FrameLayout.class);
    target.flFancy = Utils.findRequiredViewAsType(source, R.id.flFancy, "field 'flFancy'", FrameLayout.class);
    target.flFancyIntensity = Utils.findRequiredViewAsType(source, R.id.flFancyIntensity, "field 'flFancyIntensity'", FrameLayout.class);
    target.flFancyOvertone = Utils.findRequiredViewAsType(source, R.id.flFancyOvertone, "field 'flFancyOvertone'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onBack'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view7f09027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onBack takes no argument, so the clicked view is dropped here, unlike the show…
        // handlers, which receive it.
        target.onBack();
      }
    });
    // Flour is bound after the layouts. Order matters only for which missing id is reported first,
    // since each lookup fails on its own.
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFlour, "field 'editMyStockFilterFlour' and method 'showFlour'");
    target.editMyStockFilterFlour = Utils.castView(view, R.id.editMyStockFilterFlour, "field 'editMyStockFilterFlour'", EditText.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showFlour(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the guard and the clearing below work on one value, even
    // though this.target becomes null first.
    MyStockFilterDialog target = this.target;
    // A second unbind, or one after a failed constructor left target unset, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else means any later call takes the guard above.
    this.target = null;

    // Setting every bound field to null lets the dialog stop holding its views after unbinding.
    // Any later use of these fields in the dialog will then see null.
    target.editMyStockFilterColor = null;
    target.editMyStockFilterClarity = null;
    target.editMyStockFilterShape = null;
    target.editMyStockFilterCut = null;
    target.editMyStockFilterPolish = null;
    target.editMyStockFilterSymm = null;
    target.editMyStockFilterFancyColor = null;
    target.editMyStockFilterFancyIntensity = null;
    target.editMyStockFilterFancyOvertone = null;
    target.flColor = null;
    target.flFancy = null;
    target.flFancyIntensity = null;
    target.flFancyOvertone = null;
    target.llBack = null;
    target.editMyStockFilterFlour = null;

    // Removing each listener releases the captured dialog reference held by the anonymous class.
    // Without this, a view that outlives the binding would keep the dialog reachable and could
    // still call its handlers.
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
