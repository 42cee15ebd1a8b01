/*
 * Connects a WatchListFilterDialog to its layout. The constructor looks up each view by id inside
 * the given source view and stores it in the dialog's fields. For the ten EditText filter fields
 * and the back row, it also attaches a click listener that calls the matching dialog method. Those
 * clicked views are kept in this object's own fields so that unbind can detach their listeners
 * later. The constructor runs on the UI thread once the layout exists, and unbind reverses it
 * exactly once; a second call throws.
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

public class WatchListFilterDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private WatchListFilterDialog target;

  /**
   * Each *View field holds the raw view that received a click listener. It is kept apart from the
   * dialog's typed field so unbind can still remove the listener after the dialog field has been
   * nulled.
   */
  private View editMyStockFilterColorView;

  private View editMyStockFilterClarityView;

  private View editMyStockFilterShapeView;

  private View editMyStockFilterCutView;

  private View editMyStockFilterPolishView;

  private View editMyStockFilterSymmView;

  private View editMyStockFilterFancyColorView;

  private View editMyStockFilterFancyIntensityView;

  private View editMyStockFilterFancyOvertoneView;

  private View editMyStockFilterFlourView;

  private View llBackView;

  @UiThread
  public WatchListFilterDialog_ViewBinding(WatchListFilterDialog target, View source) {
    this.target = target;

    // One local is reused to hold each looked-up view while it is cast into the dialog field,
    // remembered and given its listener.
    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // field and handler in that error. castView then fails with the same field name if the view is
    // not an EditText.
    view = Utils.findRequiredView(source, R.id.editMyStockFilterColor, "field 'editMyStockFilterColor' and method 'showColors'");
    target.editMyStockFilterColor = Utils.castView(view, R.id.editMyStockFilterColor, "field 'editMyStockFilterColor'", EditText.class);
    editMyStockFilterColorView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still pending. A quick double tap therefore reaches showColors only once,
    // with the clicked view passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showColors(p0);
      }
    });
    // The same find, cast, remember and listen steps repeat for each remaining filter field, and
    // each listener calls its own show handler with the clicked view.
    view = Utils.findRequiredView(source, R.id.editMyStockFilterClarity, "field 'editMyStockFilterClarity' and method 'showClarities'");
    target.editMyStockFilterClarity = Utils.castView(view, R.id.editMyStockFilterClarity, "field 'editMyStockFilterClarity'", EditText.class);
    editMyStockFilterClarityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClarities(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterShape, "field 'editMyStockFilterShape' and method 'showShapes'");
    target.editMyStockFilterShape = Utils.castView(view, R.id.editMyStockFilterShape, "field 'editMyStockFilterShape'", EditText.class);
    editMyStockFilterShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShapes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterCut, "field 'editMyStockFilterCut' and method 'showCut'");
    target.editMyStockFilterCut = Utils.castView(view, R.id.editMyStockFilterCut, "field 'editMyStockFilterCut'", EditText.class);
    editMyStockFilterCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterPolish, "field 'editMyStockFilterPolish' and method 'showPolish'");
    target.editMyStockFilterPolish = Utils.castView(view, R.id.editMyStockFilterPolish, "field 'editMyStockFilterPolish'", EditText.class);
    editMyStockFilterPolishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPolish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterSymm, "field 'editMyStockFilterSymm' and method 'showSymm'");
    target.editMyStockFilterSymm = Utils.castView(view, R.id.editMyStockFilterSymm, "field 'editMyStockFilterSymm'", EditText.class);
    editMyStockFilterSymmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSymm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyColor, "field 'editMyStockFilterFancyColor' and method 'showFancyColor'");
    target.editMyStockFilterFancyColor = Utils.castView(view, R.id.editMyStockFilterFancyColor, "field 'editMyStockFilterFancyColor'", EditText.class);
    editMyStockFilterFancyColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFancyColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyIntensity, "field 'editMyStockFilterFancyIntensity' and method 'showFancyIntensity'");
    target.editMyStockFilterFancyIntensity = Utils.castView(view, R.id.editMyStockFilterFancyIntensity, "field 'editMyStockFilterFancyIntensity'", EditText.class);
    editMyStockFilterFancyIntensityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFancyIntensity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyOvertone, "field 'editMyStockFilterFancyOvertone' and method 'showFancyOvertone'");
    target.editMyStockFilterFancyOvertone = Utils.castView(view, R.id.editMyStockFilterFancyOvertone, "field 'editMyStockFilterFancyOvertone'", EditText.class);
    editMyStockFilterFancyOvertoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFancyOvertone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFlour, "field 'editMyStockFilterFlour' and method 'showFlour'");
    target.editMyStockFilterFlour = Utils.castView(view, R.id.editMyStockFilterFlour, "field 'editMyStockFilterFlour'", EditText.class);
    editMyStockFilterFlourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFlour(p0);
      }
    });
    // These four frame layouts get no listener, so they are assigned directly by type and no raw
    // view is kept for them.
    target.flColor = Utils.findRequiredViewAsType(source, R.id.flColor, "field 'flColor'", FrameLayout.class);
    target.flFancy = Utils.findRequiredViewAsType(source, R.id.flFancy, "field 'flFancy'", FrameLayout.class);
    target.flFancyIntensity = Utils.findRequiredViewAsType(source, R.id.flFancyIntensity, "field 'flFancyIntensity'", FrameLayout.class);
    target.flFancyOvertone = Utils.findRequiredViewAsType(source, R.id.flFancyOvertone, "field 'flFancyOvertone'", FrameLayout.class);
    // Unlike the filter handlers, the back row's listener calls onBack with no argument.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onBack'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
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
    // Reading target into a local, checking it and then clearing the field makes unbind
    // single-use: a second call finds null and throws IllegalStateException.
    WatchListFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields drops its references to the layout views.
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

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture the dialog, so leaving them on the views would keep the dialog reachable from the
    // view tree.
    editMyStockFilterColorView.setOnClickListener(null);
    editMyStockFilterColorView = null;
    editMyStockFilterClarityView.setOnClickListener(null);
    editMyStockFilterClarityView = null;
    editMyStockFilterShapeView.setOnClickListener(null);
    editMyStockFilterShapeView = null;
    editMyStockFilterCutView.setOnClickListener(null);
    editMyStockFilterCutView = null;
    editMyStockFilterPolishView.setOnClickListener(null);
    editMyStockFilterPolishView = null;
    editMyStockFilterSymmView.setOnClickListener(null);
    editMyStockFilterSymmView = null;
    editMyStockFilterFancyColorView.setOnClickListener(null);
    editMyStockFilterFancyColorView = null;
    editMyStockFilterFancyIntensityView.setOnClickListener(null);
    editMyStockFilterFancyIntensityView = null;
    editMyStockFilterFancyOvertoneView.setOnClickListener(null);
    editMyStockFilterFancyOvertoneView = null;
    editMyStockFilterFlourView.setOnClickListener(null);
    editMyStockFilterFlourView = null;
    // The back row is released last in the same way, which leaves no listener from this binding on
    // any view.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
