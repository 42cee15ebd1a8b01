/*
 * Binds the views of a SentHoldReqFilterDialog from a caller-supplied root view and clears them
 * again. The constructor fills the dialog's ten filter EditText fields, four FrameLayout fields
 * and llBack, and gives each EditText and llBack a click handler that forwards to a dialog method.
 * The clicked views are also kept here, so unbind can take their listeners off after it has nulled
 * the dialog's fields. After one unbind, a second call throws, because the held target is gone.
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

public class SentHoldReqFilterDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It stays set until unbind, and null means the bindings have already
   * been cleared.
   */
  private SentHoldReqFilterDialog target;

  /**
   * Each clickable view is kept so unbind can detach its listener later; the dialog's own fields
   * are nulled first and cannot be used for this.
   */
  private View colorViewBound;
  private View clarityViewBound;
  private View shapeViewBound;
  private View cutViewBound;
  private View polishViewBound;
  private View symmViewBound;
  private View fancyColorViewBound;
  private View fancyIntensityViewBound;
  private View fancyOvertoneViewBound;
  private View flourViewBound;
  private View llBackViewBound;

  @UiThread
  public SentHoldReqFilterDialog_ViewBinding(SentHoldReqFilterDialog target, View source) {
    // The target is stored before any lookup, but a failed lookup below throws out of the
    // constructor, leaving the binding half built.
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description names both the
    // field and the click method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.editMyStockFilterColor, "field 'editMyStockFilterColor' and method 'showColors'");
    // castView checks the found view is an EditText and throws with the field name if it is not.
    target.editMyStockFilterColor = Utils.castView(view, R.id.editMyStockFilterColor, "field 'editMyStockFilterColor'", EditText.class);
    colorViewBound = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a double tap opens
    // the colour choice once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showColors(p0);
      }
    });
    // The same find, cast, keep and listen steps repeat for every filter field below, each
    // forwarding to its own show method with the clicked view.
    view = Utils.findRequiredView(source, R.id.editMyStockFilterClarity, "field 'editMyStockFilterClarity' and method 'showClarities'");
    target.editMyStockFilterClarity = Utils.castView(view, R.id.editMyStockFilterClarity, "field 'editMyStockFilterClarity'", EditText.class);
    clarityViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClarities(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterShape, "field 'editMyStockFilterShape' and method 'showShapes'");
    target.editMyStockFilterShape = Utils.castView(view, R.id.editMyStockFilterShape, "field 'editMyStockFilterShape'", EditText.class);
    shapeViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShapes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterCut, "field 'editMyStockFilterCut' and method 'showCut'");
    target.editMyStockFilterCut = Utils.castView(view, R.id.editMyStockFilterCut, "field 'editMyStockFilterCut'", EditText.class);
    cutViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterPolish, "field 'editMyStockFilterPolish' and method 'showPolish'");
    target.editMyStockFilterPolish = Utils.castView(view, R.id.editMyStockFilterPolish, "field 'editMyStockFilterPolish'", EditText.class);
    polishViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPolish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterSymm, "field 'editMyStockFilterSymm' and method 'showSymm'");
    target.editMyStockFilterSymm = Utils.castView(view, R.id.editMyStockFilterSymm, "field 'editMyStockFilterSymm'", EditText.class);
    symmViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSymm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyColor, "field 'editMyStockFilterFancyColor' and method 'showFancyColor'");
    target.editMyStockFilterFancyColor = Utils.castView(view, R.id.editMyStockFilterFancyColor, "field 'editMyStockFilterFancyColor'", EditText.class);
    fancyColorViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFancyColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyIntensity, "field 'editMyStockFilterFancyIntensity' and method 'showFancyIntensity'");
    target.editMyStockFilterFancyIntensity = Utils.castView(view, R.id.editMyStockFilterFancyIntensity, "field 'editMyStockFilterFancyIntensity'", EditText.class);
    fancyIntensityViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFancyIntensity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyOvertone, "field 'editMyStockFilterFancyOvertone' and method 'showFancyOvertone'");
    target.editMyStockFilterFancyOvertone = Utils.castView(view, R.id.editMyStockFilterFancyOvertone, "field 'editMyStockFilterFancyOvertone'", EditText.class);
    fancyOvertoneViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFancyOvertone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFlour, "field 'editMyStockFilterFlour' and method 'showFlour'");
    target.editMyStockFilterFlour = Utils.castView(view, R.id.editMyStockFilterFlour, "field 'editMyStockFilterFlour'", EditText.class);
    flourViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFlour(p0);
      }
    });
    // These four FrameLayouts are bound as fields only; they get no click handler, so no reference
    // is kept for unbind to detach.
    target.flColor = Utils.findRequiredViewAsType(source, R.id.flColor, "field 'flColor'", FrameLayout.class);
    target.flFancy = Utils.findRequiredViewAsType(source, R.id.flFancy, "field 'flFancy'", FrameLayout.class);
    target.flFancyIntensity = Utils.findRequiredViewAsType(source, R.id.flFancyIntensity, "field 'flFancyIntensity'", FrameLayout.class);
    target.flFancyOvertone = Utils.findRequiredViewAsType(source, R.id.flFancyOvertone, "field 'flFancyOvertone'", FrameLayout.class);
    // llBack follows the same pattern, but its handler calls onBack() with no view argument.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onBack'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local variable so the field can be cleared before the dialog's
    // fields are touched.
    SentHoldReqFilterDialog target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields lets the views be released while the dialog object itself
    // may still be referenced.
    target.editMyStockFilterColor = null;
    target.editMyStockFilterClarity = null;
    target.editMyStockFilterShape = null;
    target.editMyStockFilterCut = null;
    target.editMyStockFilterPolish = null;
    target.editMyStockFilterSymm = null;
    target.editMyStockFilterFancyColor = null;
    target.editMyStockFilterFancyIntensity = null;
    target.editMyStockFilterFancyOvertone = null;
    target.editMyStockFilterFlour = null;
    target.flColor = null;
    target.flFancy = null;
    target.flFancyIntensity = null;
    target.flFancyOvertone = null;
    target.llBack = null;

    // Each anonymous listener holds the dialog, so removing it stops a late click from calling
    // into a dialog whose fields are now null.
    colorViewBound.setOnClickListener(null);
    colorViewBound = null;
    clarityViewBound.setOnClickListener(null);
    clarityViewBound = null;
    shapeViewBound.setOnClickListener(null);
    shapeViewBound = null;
    cutViewBound.setOnClickListener(null);
    cutViewBound = null;
    polishViewBound.setOnClickListener(null);
    polishViewBound = null;
    symmViewBound.setOnClickListener(null);
    symmViewBound = null;
    fancyColorViewBound.setOnClickListener(null);
    fancyColorViewBound = null;
    fancyIntensityViewBound.setOnClickListener(null);
    fancyIntensityViewBound = null;
    fancyOvertoneViewBound.setOnClickListener(null);
    fancyOvertoneViewBound = null;
    flourViewBound.setOnClickListener(null);
    flourViewBound = null;
    llBackViewBound.setOnClickListener(null);
    llBackViewBound = null;
  }
}
