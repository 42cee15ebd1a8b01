/*
 * Connects a MyStockLooseFilterDialog to the views under a given root view using ButterKnife. The
 * constructor looks up each required view by id and casts it into the dialog's field. Five
 * EditTexts and two Buttons also get a debouncing click listener that calls the matching dialog
 * method. The parcel-name EditText is bound as a field only, with no click handler. Every
 * clickable view is also kept in a field of this class so that unbind can detach its listener.
 * unbind can succeed once after construction; a second call throws.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class MyStockLooseFilterDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyStockLooseFilterDialog target;

  /**
   * This field and the six like it hold a view only so unbind can remove its listener later;
   * nothing else reads them.
   */
  private View clarityClickView;

  private View colorClickView;

  private View locationClickView;

  private View sievesClickView;

  private View shapeClickView;

  private View clearFilterClickView;

  private View applyFilterClickView;

  /**
   * findRequiredView throws if an id is not found under source, and its message uses the
   * description string naming the field and method. A layout missing any of these ids therefore
   * fails when binding, not at the first click.
   */
  @UiThread
  public MyStockLooseFilterDialog_ViewBinding(MyStockLooseFilterDialog target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then used for both the field and the listener. That is why
    // this is findRequiredView followed by castView, rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.editFilterLooseClarity, "field 'editFilterLooseClarity' and method 'showClarity'");
    target.editFilterLooseClarity = Utils.castView(view, R.id.editFilterLooseClarity, "field 'editFilterLooseClarity'", EditText.class);
    clarityClickView = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until the current
    // click has been dispatched, so doClick runs once per accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClarity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editFilterLooseColor, "field 'editFilterLooseColor' and method 'showColors'");
    target.editFilterLooseColor = Utils.castView(view, R.id.editFilterLooseColor, "field 'editFilterLooseColor'", EditText.class);
    colorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showColors(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editFilterLooseLocation, "field 'editFilterLooseLocation' and method 'showLocation'");
    target.editFilterLooseLocation = Utils.castView(view, R.id.editFilterLooseLocation, "field 'editFilterLooseLocation'", EditText.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editFilterLooseSieves, "field 'editFilterLooseSieves' and method 'showSieves'");
    target.editFilterLooseSieves = Utils.castView(view, R.id.editFilterLooseSieves, "field 'editFilterLooseSieves'", EditText.class);
    sievesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSieves(p0);
      }
    });
    // Parcel name is bound without a listener, so unbind clears only this field and has no click
    // view to detach for it.
    target.editFilterLooseParcelName = Utils.findRequiredViewAsType(source, R.id.editFilterLooseParcelName, "field 'editFilterLooseParcelName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.editFilterLooseShape, "field 'editFilterLooseShape' and method 'showShapes'");
    target.editFilterLooseShape = Utils.castView(view, R.id.editFilterLooseShape, "field 'editFilterLooseShape'", EditText.class);
    shapeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShapes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLooseStockClearFilter, "field 'btnLooseStockClearFilter' and method 'clearFilter'");
    target.btnLooseStockClearFilter = Utils.castView(view, R.id.btnLooseStockClearFilter, "field 'btnLooseStockClearFilter'", Button.class);
    clearFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLooseStockFilter, "field 'btnLooseStockFilter' and method 'applyFilter'");
    target.btnLooseStockFilter = Utils.castView(view, R.id.btnLooseStockFilter, "field 'btnLooseStockFilter'", Button.class);
    applyFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStockLooseFilterDialog target = this.target;
    // Guard: target is null only after a previous unbind, so calling unbind twice throws instead
    // of dereferencing cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field and listener cleanup, so even a partial failure below leaves later
    // unbind calls rejected by the guard.
    this.target = null;

    // After this the dialog's view fields are null; any dialog code that touches them after unbind
    // sees null.
    target.editFilterLooseClarity = null;
    target.editFilterLooseColor = null;
    target.editFilterLooseLocation = null;
    target.editFilterLooseSieves = null;
    target.editFilterLooseParcelName = null;
    target.editFilterLooseShape = null;
    target.btnLooseStockClearFilter = null;
    target.btnLooseStockFilter = null;

    // Removing each listener drops the reference from the view back to the dialog, which the
    // anonymous listener held through target.
    clarityClickView.setOnClickListener(null);
    clarityClickView = null;
    colorClickView.setOnClickListener(null);
    colorClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    sievesClickView.setOnClickListener(null);
    sievesClickView = null;
    shapeClickView.setOnClickListener(null);
    shapeClickView = null;
    clearFilterClickView.setOnClickListener(null);
    clearFilterClickView = null;
    applyFilterClickView.setOnClickListener(null);
    applyFilterClickView = null;
  }
}
