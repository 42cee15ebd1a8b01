/*
 * Binds a NewArrivalFilterDialog to views under a given root: ten filter EditTexts, four
 * FrameLayouts and one back LinearLayout. Each EditText gets its own handler on the dialog
 * (showColors, showClarities and so on) that receives the tapped view, and the back layout calls
 * onBack with no argument. The eleven private view fields mirror the clickable views so unbind can
 * detach their listeners after the dialog's fields are nulled. All lookups happen once in the
 * constructor, and unbind may be called at most once, after which the dialog's bound fields are
 * null.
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

public class NewArrivalFilterDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private NewArrivalFilterDialog target;

  private View colorClickView;

  private View clarityClickView;

  private View shapeClickView;

  private View cutClickView;

  private View polishClickView;

  private View symmClickView;

  private View fancyColorClickView;

  private View fancyIntensityClickView;

  private View fancyOvertoneClickView;

  private View flourClickView;

  private View backClickView;

  /**
   * There is no one-argument form, so the caller must pass the root view to search. Every id below
   * must exist under it. Otherwise construction throws at the first missing id, and the fields
   * assigned before that point stay set.
   */
  @UiThread
  public NewArrivalFilterDialog_ViewBinding(NewArrivalFilterDialog target, View source) {
    this.target = target;

    View view;
    // Each EditText is first found as a plain View so the same reference can be cast into the
    // dialog's field and also kept for listener removal. The cast throws if the layout holds a
    // view at that id that is not an EditText.
    view = Utils.findRequiredView(source, R.id.editMyStockFilterColor, "field 'editMyStockFilterColor' and method 'showColors'");
    target.editMyStockFilterColor = Utils.castView(view, R.id.editMyStockFilterColor, "field 'editMyStockFilterColor'", EditText.class);
    colorClickView = view;
    // Each field has its own handler, so the dialog method need not work out which view was
    // tapped. The debouncing listener suppresses rapid repeat taps, so one quick double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showColors(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterClarity, "field 'editMyStockFilterClarity' and method 'showClarities'");
    target.editMyStockFilterClarity = Utils.castView(view, R.id.editMyStockFilterClarity, "field 'editMyStockFilterClarity'", EditText.class);
    clarityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showClarities(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterShape, "field 'editMyStockFilterShape' and method 'showShapes'");
    target.editMyStockFilterShape = Utils.castView(view, R.id.editMyStockFilterShape, "field 'editMyStockFilterShape'", EditText.class);
    shapeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showShapes(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterCut, "field 'editMyStockFilterCut' and method 'showCut'");
    target.editMyStockFilterCut = Utils.castView(view, R.id.editMyStockFilterCut, "field 'editMyStockFilterCut'", EditText.class);
    cutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showCut(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterPolish, "field 'editMyStockFilterPolish' and method 'showPolish'");
    target.editMyStockFilterPolish = Utils.castView(view, R.id.editMyStockFilterPolish, "field 'editMyStockFilterPolish'", EditText.class);
    polishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPolish(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterSymm, "field 'editMyStockFilterSymm' and method 'showSymm'");
    target.editMyStockFilterSymm = Utils.castView(view, R.id.editMyStockFilterSymm, "field 'editMyStockFilterSymm'", EditText.class);
    symmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showSymm(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyColor, "field 'editMyStockFilterFancyColor' and method 'showFancyColor'");
    target.editMyStockFilterFancyColor = Utils.castView(view, R.id.editMyStockFilterFancyColor, "field 'editMyStockFilterFancyColor'", EditText.class);
    fancyColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showFancyColor(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyIntensity, "field 'editMyStockFilterFancyIntensity' and method 'showFancyIntensity'");
    target.editMyStockFilterFancyIntensity = Utils.castView(view, R.id.editMyStockFilterFancyIntensity, "field 'editMyStockFilterFancyIntensity'", EditText.class);
    fancyIntensityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showFancyIntensity(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFancyOvertone, "field 'editMyStockFilterFancyOvertone' and method 'showFancyOvertone'");
    target.editMyStockFilterFancyOvertone = Utils.castView(view, R.id.editMyStockFilterFancyOvertone, "field 'editMyStockFilterFancyOvertone'", EditText.class);
    fancyOvertoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showFancyOvertone(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMyStockFilterFlour, "field 'editMyStockFilterFlour' and method 'showFlour'");
    target.editMyStockFilterFlour = Utils.castView(view, R.id.editMyStockFilterFlour, "field 'editMyStockFilterFlour'", EditText.class);
    flourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showFlour(clicked);
      }
    });
    // These four containers are only looked up and get no listener, so they need no click-view
    // field and unbind just nulls them.
    target.flColor = Utils.findRequiredViewAsType(source, R.id.flColor, "field 'flColor'", FrameLayout.class);
    target.flFancy = Utils.findRequiredViewAsType(source, R.id.flFancy, "field 'flFancy'", FrameLayout.class);
    target.flFancyIntensity = Utils.findRequiredViewAsType(source, R.id.flFancyIntensity, "field 'flFancyIntensity'", FrameLayout.class);
    target.flFancyOvertone = Utils.findRequiredViewAsType(source, R.id.flFancyOvertone, "field 'flFancyOvertone'", FrameLayout.class);
    // The back layout is the only clickable view whose handler ignores the tapped view.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onBack'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewArrivalFilterDialog target = this.target;
    // A second call throws here. Nulling target before any other step marks the binding as spent
    // even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's bound fields are null, so any dialog code that reads them after
    // unbinding must expect null. Clearing them also lets the views be collected while the dialog
    // object lives on.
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

    // Listeners are removed through the binding's own references because the dialog's fields were
    // just nulled. Each anonymous listener holds the dialog, so leaving one attached would keep
    // the dialog reachable from its views.
    colorClickView.setOnClickListener(null);
    colorClickView = null;
    clarityClickView.setOnClickListener(null);
    clarityClickView = null;
    shapeClickView.setOnClickListener(null);
    shapeClickView = null;
    cutClickView.setOnClickListener(null);
    cutClickView = null;
    polishClickView.setOnClickListener(null);
    polishClickView = null;
    symmClickView.setOnClickListener(null);
    symmClickView = null;
    fancyColorClickView.setOnClickListener(null);
    fancyColorClickView = null;
    fancyIntensityClickView.setOnClickListener(null);
    fancyIntensityClickView = null;
    fancyOvertoneClickView.setOnClickListener(null);
    fancyOvertoneClickView = null;
    flourClickView.setOnClickListener(null);
    flourClickView = null;
    // The back listener is detached last. The order carries no meaning beyond covering all eleven
    // click views once each.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
