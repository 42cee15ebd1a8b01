/*
 * Connects RecHoldReqFilterDialog's fields to views under a root the caller supplies, and routes
 * clicks to the dialog's methods. Each of eleven EditText fields gets its own handler, from
 * showColors through showType, which receives the clicked view, while llBack calls onBack with no
 * argument. Four FrameLayouts are only looked up. unbind, run once, nulls the dialog's fields and
 * then detaches all twelve listeners through private references kept for that purpose.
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

public class RecHoldReqFilterDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private RecHoldReqFilterDialog target;

  /**
   * Each Ref field mirrors one clickable view so its listener can still be removed after the
   * dialog's own field is nulled; colorRef, for example, holds the view stored in
   * editMyStockFilterColor.
   */
  private View colorRef;

  private View clarityRef;

  private View shapeRef;

  private View cutRef;

  private View polishRef;

  private View symmRef;

  private View fancyColorRef;

  private View fancyIntensityRef;

  private View fancyOvertoneRef;

  private View flourRef;

  private View typeRef;

  private View llBackRef;

  /**
   * This two-argument form is the only constructor, so the caller must pass the view whose subtree
   * holds every id below; if the root is wrong, the first required lookup fails.
   */
  @UiThread
  public RecHoldReqFilterDialog_ViewBinding(RecHoldReqFilterDialog target, View source) {
    this.target = target;

    // Holds each clickable view across its cast into the dialog's field, the Ref assignment and
    // the listener registration.
    View view;
    // Each EditText is bound as a click target with its own handler, so the method called
    // identifies which filter field was tapped, and the view is passed along as well.
    view = Utils.findRequiredView(source, R.id.editMyStockFilterColor, "field 'editMyStockFilterColor' and method 'showColors'");
    target.editMyStockFilterColor = Utils.castView(view, R.id.editMyStockFilterColor, "field 'editMyStockFilterColor'", EditText.class);
    colorRef = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after a previous one, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showColors(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterClarity, "field 'editMyStockFilterClarity' and method 'showClarities'");
    target.editMyStockFilterClarity = Utils.castView(view, R.id.editMyStockFilterClarity, "field 'editMyStockFilterClarity'", EditText.class);
    clarityRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClarities(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterShape, "field 'editMyStockFilterShape' and method 'showShapes'");
    target.editMyStockFilterShape = Utils.castView(view, R.id.editMyStockFilterShape, "field 'editMyStockFilterShape'", EditText.class);
    shapeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShapes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterCut, "field 'editMyStockFilterCut' and method 'showCut'");
    target.editMyStockFilterCut = Utils.castView(view, R.id.editMyStockFilterCut, "field 'editMyStockFilterCut'", EditText.class);
    cutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterPolish, "field 'editMyStockFilterPolish' and method 'showPolish'");
    target.editMyStockFilterPolish = Utils.castView(view, R.id.editMyStockFilterPolish, "field 'editMyStockFilterPolish'", EditText.class);
    polishRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPolish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterSymm, "field 'editMyStockFilterSymm' and method 'showSymm'");
    target.editMyStockFilterSymm = Utils.castView(view, R.id.editMyStockFilterSymm, "field 'editMyStockFilterSymm'", EditText.class);
    symmRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSymm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyColor, "field 'editMyStockFilterFancyColor' and method 'showFancyColor'");
    target.editMyStockFilterFancyColor = Utils.castView(view, R.id.editMyStockFilterFancyColor, "field 'editMyStockFilterFancyColor'", EditText.class);
    fancyColorRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFancyColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyIntensity, "field 'editMyStockFilterFancyIntensity' and method 'showFancyIntensity'");
    target.editMyStockFilterFancyIntensity = Utils.castView(view, R.id.editMyStockFilterFancyIntensity, "field 'editMyStockFilterFancyIntensity'", EditText.class);
    fancyIntensityRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFancyIntensity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyOvertone, "field 'editMyStockFilterFancyOvertone' and method 'showFancyOvertone'");
    target.editMyStockFilterFancyOvertone = Utils.castView(view, R.id.editMyStockFilterFancyOvertone, "field 'editMyStockFilterFancyOvertone'", EditText.class);
    fancyOvertoneRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFancyOvertone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFlour, "field 'editMyStockFilterFlour' and method 'showFlour'");
    target.editMyStockFilterFlour = Utils.castView(view, R.id.editMyStockFilterFlour, "field 'editMyStockFilterFlour'", EditText.class);
    flourRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFlour(p0);
      }
    });
    // The id is spelled editMyStockFiltertype with a lowercase t; the layout must use that exact
    // id or binding fails.
    view = Utils.findRequiredView(source, R.id.editMyStockFiltertype, "field 'editMyStockFiltertype' and method 'showType'");
    target.editMyStockFiltertype = Utils.castView(view, R.id.editMyStockFiltertype, "field 'editMyStockFiltertype'", EditText.class);
    typeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showType(p0);
      }
    });
    // These four containers get no listener and no Ref, so unbind only nulls their fields.
    target.flColor = Utils.findRequiredViewAsType(source, R.id.flColor, "field 'flColor'", FrameLayout.class);
    target.flFancy = Utils.findRequiredViewAsType(source, R.id.flFancy, "field 'flFancy'", FrameLayout.class);
    target.flFancyIntensity = Utils.findRequiredViewAsType(source, R.id.flFancyIntensity, "field 'flFancyIntensity'", FrameLayout.class);
    target.flFancyOvertone = Utils.findRequiredViewAsType(source, R.id.flFancyOvertone, "field 'flFancyOvertone'", FrameLayout.class);
    // llBack is cast to LinearLayout, so the view with this id must be a LinearLayout or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onBack'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBack takes no argument, so the clicked view is dropped here.
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecHoldReqFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    // Nulling the fields means the dialog no longer references these views; the dialog's code must
    // not use them after unbind.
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
    target.editMyStockFiltertype = null;
    target.flColor = null;
    target.flFancy = null;
    target.flFancyIntensity = null;
    target.flFancyOvertone = null;
    target.llBack = null;

    // Removing each listener breaks the link from the view back to the dialog through the captured
    // target; the Ref itself is then dropped.
    colorRef.setOnClickListener(null);
    colorRef = null;
    clarityRef.setOnClickListener(null);
    clarityRef = null;
    shapeRef.setOnClickListener(null);
    shapeRef = null;
    cutRef.setOnClickListener(null);
    cutRef = null;
    polishRef.setOnClickListener(null);
    polishRef = null;
    symmRef.setOnClickListener(null);
    symmRef = null;
    fancyColorRef.setOnClickListener(null);
    fancyColorRef = null;
    fancyIntensityRef.setOnClickListener(null);
    fancyIntensityRef = null;
    fancyOvertoneRef.setOnClickListener(null);
    fancyOvertoneRef = null;
    flourRef.setOnClickListener(null);
    flourRef = null;
    typeRef.setOnClickListener(null);
    typeRef = null;
    llBackRef.setOnClickListener(null);
    llBackRef = null;
  }
}
