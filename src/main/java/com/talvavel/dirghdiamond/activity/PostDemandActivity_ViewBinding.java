/*
 * Wires a PostDemandActivity to the views of its layout and later removes that wiring. The
 * two-argument constructor looks up each required view by resource id inside a root view and
 * stores it in a field of the activity. For interactive views it also attaches a listener that
 * forwards the event to a method on the activity. Every view that gets a listener is also kept in
 * a field here, so unbind can detach that listener later. unbind may be called once after
 * construction: it drops the target, nulls the activity's view fields and removes each listener,
 * and a second call throws.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.TextViewSegment;
import com.rey.material.widget.CheckBox;

/**
 * Implementing Unbinder lets the owner hold this object as that interface and release the bindings
 * through unbind without knowing the concrete type.
 */
public class PostDemandActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and a null value here
   * is what marks the bindings as already cleared.
   */
  private PostDemandActivity target;

  /**
   * Each View field below keeps the exact view that received a listener, so unbind can clear that
   * listener even after the activity's own field for it is nulled. The ivReset, tvStoneFilter and
   * fabPostDemand holders have no matching activity field and can only be reached from here.
   */
  private View etExpiryDateView;

  private View etPostDemandCountryView;

  private View etLooseSizeFromView;

  private View editColorSlabView;

  private View editCaratSlabView;

  private View editCalritySlabView;

  private View etLooseSizeToView;

  private View etPostDemandViewView;

  private View etSievesFromView;

  private View etSievesToView;

  private View rbCertifiedView;

  private View editIntensityView;

  private View editOvertoneView;

  private View editColorView;

  private View tvSpecial3EXPlusView;

  private View tvSpecial3VGPlusView;

  private View tvSpecial3VGView;

  private View tvSpecialNobgmView;

  private View ivResetView;

  private View tvStoneFilterView;

  private View fabPostDemandView;

  /**
   * Binds against the whole window through its decor view, so every id used below must exist
   * somewhere in the activity's current layout.
   */
  @UiThread
  public PostDemandActivity_ViewBinding(PostDemandActivity target) {
    // Passes the decor view as the source. If the content view has not been set yet, the required
    // lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. A missing id or a wrong view type stops construction partway, so
   * earlier activity fields are already assigned and later ones are left untouched.
   */
  @UiThread
  public PostDemandActivity_ViewBinding(final PostDemandActivity target, View source) {
    // Stored so unbind has something to clear. The listeners below use the final parameter they
    // capture, not this field.
    this.target = target;

    // Reused for each view that needs both a field and a listener. The one found instance is cast
    // for the field, remembered in its holder and given the listener.
    View view;
    // findRequiredViewAsType throws rather than returning null when the id is absent or the view
    // is not of the requested class. The quoted text only serves to name the field in that error.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    // No class is passed here, so llFancyCont receives a plain View and no type check is made.
    target.llFancyCont = Utils.findRequiredView(source, R.id.llFancyCont, "field 'llFancyCont'");
    target.llWhiteCont = Utils.findRequiredViewAsType(source, R.id.llWhiteCont, "field 'llWhiteCont'", LinearLayout.class);
    target.llCertifiedBlock = Utils.findRequiredViewAsType(source, R.id.llCertifiedBlock, "field 'llCertifiedBlock'", LinearLayout.class);
    target.llLooseBlock = Utils.findRequiredViewAsType(source, R.id.llLooseBlock, "field 'llLooseBlock'", LinearLayout.class);
    target.tvColorOption = Utils.findRequiredViewAsType(source, R.id.tvColorOption, "field 'tvColorOption'", TextView.class);
    target.tvLooseColorOption = Utils.findRequiredViewAsType(source, R.id.tvLooseColorOption, "field 'tvLooseColorOption'", TextView.class);
    target.llLooseWhiteCont = Utils.findRequiredViewAsType(source, R.id.llLooseWhiteCont, "field 'llLooseWhiteCont'", LinearLayout.class);
    target.llLooseFancyCont = Utils.findRequiredView(source, R.id.llLooseFancyCont, "field 'llLooseFancyCont'");
    // One lookup serves both the field and the handler, so the error text names both. It is used
    // only if the view is missing.
    view = Utils.findRequiredView(source, R.id.etExpiryDate, "field 'etExpiryDate' and method 'onExpiryDateClick'");
    // castView checks the view already found against EditText. The field, the holder and the
    // listener therefore all refer to the same instance.
    target.etExpiryDate = Utils.castView(view, R.id.etExpiryDate, "field 'etExpiryDate'", EditText.class);
    etExpiryDateView = view;
    // A DebouncingOnClickListener sends clicks through doClick and drops clicks that arrive in
    // quick succession, so a burst of taps on this field reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpiryDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPostDemandCountry, "field 'etPostDemandCountry' and method 'initCountry'");
    target.etPostDemandCountry = Utils.castView(view, R.id.etPostDemandCountry, "field 'etPostDemandCountry'", EditText.class);
    etPostDemandCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // initCountry takes no argument, so the clicked view is dropped here, unlike the handlers
        // that receive it.
        target.initCountry();
      }
    });
    // Only bound, as a TextView. No listener is attached to it here.
    target.etPostDemandState = Utils.findRequiredViewAsType(source, R.id.etPostDemandState, "field 'etPostDemandState'", TextView.class);
    // The field names differ from the layout ids: et_crt_from feeds etPostDemandCrtFrom and
    // et_crt_to feeds etPostDemandCrtTo. Renaming either id in the layout breaks this lookup.
    target.etPostDemandCrtFrom = Utils.findRequiredViewAsType(source, R.id.et_crt_from, "field 'etPostDemandCrtFrom'", EditText.class);
    target.etPostDemandCrtTo = Utils.findRequiredViewAsType(source, R.id.et_crt_to, "field 'etPostDemandCrtTo'", EditText.class);
    target.etPostDemandTitle = Utils.findRequiredViewAsType(source, R.id.etPostDemandTitle, "field 'etPostDemandTitle'", EditText.class);
    target.et_req_pices = Utils.findRequiredViewAsType(source, R.id.et_req_pices, "field 'et_req_pices'", EditText.class);
    // The size, slab and sieve pickers from here on are TextViews used as click targets. Each
    // forwards the tapped view, so its handler receives the exact widget.
    view = Utils.findRequiredView(source, R.id.etLooseSizeFrom, "field 'etLooseSizeFrom' and method 'showSizeFrom'");
    target.etLooseSizeFrom = Utils.castView(view, R.id.etLooseSizeFrom, "field 'etLooseSizeFrom'", TextView.class);
    etLooseSizeFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSizeFrom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editColorSlab, "field 'editColorSlab' and method 'showColorSlab'");
    target.editColorSlab = Utils.castView(view, R.id.editColorSlab, "field 'editColorSlab'", TextView.class);
    editColorSlabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showColorSlab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editCaratSlab, "field 'editCaratSlab' and method 'showCaratSlab'");
    target.editCaratSlab = Utils.castView(view, R.id.editCaratSlab, "field 'editCaratSlab'", TextView.class);
    editCaratSlabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCaratSlab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editCalritySlab, "field 'editCalritySlab' and method 'showCalritySlab'");
    target.editCalritySlab = Utils.castView(view, R.id.editCalritySlab, "field 'editCalritySlab'", TextView.class);
    editCalritySlabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalritySlab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etLooseSizeTo, "field 'etLooseSizeTo' and method 'showSizeTo'");
    target.etLooseSizeTo = Utils.castView(view, R.id.etLooseSizeTo, "field 'etLooseSizeTo'", TextView.class);
    etLooseSizeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSizeTo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPostDemandView, "field 'etPostDemandView' and method 'onPostDemandViewClick'");
    target.etPostDemandView = Utils.castView(view, R.id.etPostDemandView, "field 'etPostDemandView'", TextView.class);
    etPostDemandViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostDemandViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSievesFrom, "field 'etSievesFrom' and method 'showSievesFrom'");
    target.etSievesFrom = Utils.castView(view, R.id.etSievesFrom, "field 'etSievesFrom'", TextView.class);
    etSievesFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSievesFrom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSievesTo, "field 'etSievesTo' and method 'showSievesTo'");
    target.etSievesTo = Utils.castView(view, R.id.etSievesTo, "field 'etSievesTo'", TextView.class);
    etSievesToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSievesTo(p0);
      }
    });
    // rbCertified gets a checked-change listener instead of a click listener. It fires on every
    // change of checked state, including calls to setChecked from code, and it is not debounced.
    view = Utils.findRequiredView(source, R.id.rbCertified, "field 'rbCertified' and method 'onCertifiedCheckChnaged'");
    target.rbCertified = Utils.castView(view, R.id.rbCertified, "field 'rbCertified'", RadioButton.class);
    rbCertifiedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards both the button and its new state. Checking it calls the handler with true, and
        // unchecking it calls the handler with false.
        target.onCertifiedCheckChnaged(p0, p1);
      }
    });
    // rbLoose is only bound. No listener is attached to it here.
    target.rbLoose = Utils.findRequiredViewAsType(source, R.id.rbLoose, "field 'rbLoose'", RadioButton.class);
    target.et_price_from = Utils.findRequiredViewAsType(source, R.id.et_price_from, "field 'et_price_from'", EditText.class);
    target.et_price_to = Utils.findRequiredViewAsType(source, R.id.et_price_to, "field 'et_price_to'", EditText.class);
    // This CheckBox is the imported com.rey.material widget, not android.widget.CheckBox. The
    // layout view must be that class for the type check to pass.
    target.cbShowPairOnly = Utils.findRequiredViewAsType(source, R.id.cbShowPairOnly, "field 'cbShowPairOnly'", CheckBox.class);
    // editIntensity, editOvertone and editColor all forward to fencyClick with the clicked view,
    // so that one handler has to tell the three apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.editIntensity, "field 'editIntensity' and method 'fencyClick'");
    target.editIntensity = Utils.castView(view, R.id.editIntensity, "field 'editIntensity'", EditText.class);
    editIntensityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fencyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editOvertone, "field 'editOvertone' and method 'fencyClick'");
    target.editOvertone = Utils.castView(view, R.id.editOvertone, "field 'editOvertone'", EditText.class);
    editOvertoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fencyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editColor, "field 'editColor' and method 'fencyClick'");
    target.editColor = Utils.castView(view, R.id.editColor, "field 'editColor'", EditText.class);
    editColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fencyClick(p0);
      }
    });
    target.etPostDemandRemark = Utils.findRequiredViewAsType(source, R.id.etPostDemandRemark, "field 'etPostDemandRemark'", EditText.class);
    // NonCertifiededitColor and the containers after it are only bound, with no listeners. The
    // ones looked up with findRequiredView are held as plain View with no type check.
    target.NonCertifiededitColor = Utils.findRequiredViewAsType(source, R.id.NonCertifiededitColor, "field 'NonCertifiededitColor'", EditText.class);
    target.title_postlinear = Utils.findRequiredView(source, R.id.title_postlinear, "field 'title_postlinear'");
    target.shape_postlinear = Utils.findRequiredView(source, R.id.shape_postlinear, "field 'shape_postlinear'");
    target.clarity_postlinear = Utils.findRequiredView(source, R.id.clarity_postlinear, "field 'clarity_postlinear'");
    target.crtPostFilter = Utils.findRequiredView(source, R.id.crtPostFilter, "field 'crtPostFilter'");
    target.pricePostFilter = Utils.findRequiredView(source, R.id.pricePostFilter, "field 'pricePostFilter'");
    target.piecePostFilter = Utils.findRequiredView(source, R.id.piecePostFilter, "field 'piecePostFilter'");
    target.remarkPostFilter = Utils.findRequiredView(source, R.id.remarkPostFilter, "field 'remarkPostFilter'");
    target.lvCertifiedLoose = Utils.findRequiredView(source, R.id.lvCertifiedLoose, "field 'lvCertifiedLoose'");
    target.LvLooseClarityViewCustom = Utils.findRequiredViewAsType(source, R.id.LvLooseClarityViewCustom, "field 'LvLooseClarityViewCustom'", LinearLayout.class);
    target.LvShapeViewCustom = Utils.findRequiredViewAsType(source, R.id.LvShapeViewCustom, "field 'LvShapeViewCustom'", LinearLayout.class);
    target.LvCutViewCustom = Utils.findRequiredViewAsType(source, R.id.LvCutViewCustom, "field 'LvCutViewCustom'", LinearLayout.class);
    target.LvPolishViewCustom = Utils.findRequiredViewAsType(source, R.id.LvPolishViewCustom, "field 'LvPolishViewCustom'", LinearLayout.class);
    target.LvSymmetryViewCustom = Utils.findRequiredViewAsType(source, R.id.LvSymmetryViewCustom, "field 'LvSymmetryViewCustom'", LinearLayout.class);
    target.LvFluorescenceViewCustom = Utils.findRequiredViewAsType(source, R.id.LvFluorescenceViewCustom, "field 'LvFluorescenceViewCustom'", LinearLayout.class);
    target.LvLabViewCustom = Utils.findRequiredViewAsType(source, R.id.LvLabViewCustom, "field 'LvLabViewCustom'", LinearLayout.class);
    target.LvClarityViewCustom = Utils.findRequiredViewAsType(source, R.id.LvClarityViewCustom, "field 'LvClarityViewCustom'", LinearLayout.class);
    // tvSpecial3EXPlus, tvSpecial3VGPlus, tvSpecial3VG and tvSpecialNobgm are all cast to
    // TextViewSegment and all forward to showSizeSelector with the clicked view. The passed view
    // is how that handler tells them apart.
    view = Utils.findRequiredView(source, R.id.tvSpecial3EXPlus, "field 'tvSpecial3EXPlus' and method 'showSizeSelector'");
    target.tvSpecial3EXPlus = Utils.castView(view, R.id.tvSpecial3EXPlus, "field 'tvSpecial3EXPlus'", TextViewSegment.class);
    tvSpecial3EXPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSizeSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpecial3VGPlus, "field 'tvSpecial3VGPlus' and method 'showSizeSelector'");
    target.tvSpecial3VGPlus = Utils.castView(view, R.id.tvSpecial3VGPlus, "field 'tvSpecial3VGPlus'", TextViewSegment.class);
    tvSpecial3VGPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSizeSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpecial3VG, "field 'tvSpecial3VG' and method 'showSizeSelector'");
    target.tvSpecial3VG = Utils.castView(view, R.id.tvSpecial3VG, "field 'tvSpecial3VG'", TextViewSegment.class);
    tvSpecial3VGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSizeSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpecialNobgm, "field 'tvSpecialNobgm' and method 'showSizeSelector'");
    target.tvSpecialNobgm = Utils.castView(view, R.id.tvSpecialNobgm, "field 'tvSpecialNobgm'", TextViewSegment.class);
    tvSpecialNobgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSizeSelector(p0);
      }
    });
    // ivReset, tvStoneFilter and fabPostDemand are looked up only to attach listeners. No activity
    // field is assigned, so the error text names only the method.
    view = Utils.findRequiredView(source, R.id.ivReset, "method 'resetActivity'");
    ivResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoneFilter, "method 'filterStoneCLick'");
    tvStoneFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterStoneCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabPostDemand, "method 'fabPostDemand'");
    fabPostDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // fabPostDemand takes no argument, so the clicked view is not forwarded.
        target.fabPostDemand();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the field clears below use one snapshot of the
    // target.
    PostDemandActivity target = this.target;
    // A second call finds target null and throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step. If a later step throws, the binding still counts as released
    // and a retry throws instead of running again.
    this.target = null;

    // Nulling these fields stops the activity from holding views of a layout that is going away.
    // Activity code that reads them after unbind sees null.
    target.appbarLayout = null;
    target.llFancyCont = null;
    target.llWhiteCont = null;
    target.llCertifiedBlock = null;
    target.llLooseBlock = null;
    target.tvColorOption = null;
    target.tvLooseColorOption = null;
    target.llLooseWhiteCont = null;
    target.llLooseFancyCont = null;
    target.etExpiryDate = null;
    target.etPostDemandCountry = null;
    target.etPostDemandState = null;
    target.etPostDemandCrtFrom = null;
    target.etPostDemandCrtTo = null;
    target.etPostDemandTitle = null;
    target.et_req_pices = null;
    target.etLooseSizeFrom = null;
    target.editColorSlab = null;
    target.editCaratSlab = null;
    target.editCalritySlab = null;
    target.etLooseSizeTo = null;
    target.etPostDemandView = null;
    target.etSievesFrom = null;
    target.etSievesTo = null;
    target.rbCertified = null;
    target.rbLoose = null;
    target.et_price_from = null;
    target.et_price_to = null;
    target.cbShowPairOnly = null;
    target.editIntensity = null;
    target.editOvertone = null;
    target.editColor = null;
    target.etPostDemandRemark = null;
    target.NonCertifiededitColor = null;
    target.title_postlinear = null;
    target.shape_postlinear = null;
    target.clarity_postlinear = null;
    target.crtPostFilter = null;
    target.pricePostFilter = null;
    target.piecePostFilter = null;
    target.remarkPostFilter = null;
    target.lvCertifiedLoose = null;
    target.LvLooseClarityViewCustom = null;
    target.LvShapeViewCustom = null;
    target.LvCutViewCustom = null;
    target.LvPolishViewCustom = null;
    target.LvSymmetryViewCustom = null;
    target.LvFluorescenceViewCustom = null;
    target.LvLabViewCustom = null;
    target.LvClarityViewCustom = null;
    target.tvSpecial3EXPlus = null;
    target.tvSpecial3VGPlus = null;
    target.tvSpecial3VG = null;
    target.tvSpecialNobgm = null;

    // Each listener is an anonymous class that captured the activity, so setting it to null cuts
    // the view's path back to the activity. Each holder is nulled right after its listener.
    // rbCertified's checked-change listener is cleared the same way, through a CompoundButton
    // cast.
    etExpiryDateView.setOnClickListener(null);
    etExpiryDateView = null;
    etPostDemandCountryView.setOnClickListener(null);
    etPostDemandCountryView = null;
    etLooseSizeFromView.setOnClickListener(null);
    etLooseSizeFromView = null;
    editColorSlabView.setOnClickListener(null);
    editColorSlabView = null;
    editCaratSlabView.setOnClickListener(null);
    editCaratSlabView = null;
    editCalritySlabView.setOnClickListener(null);
    editCalritySlabView = null;
    etLooseSizeToView.setOnClickListener(null);
    etLooseSizeToView = null;
    etPostDemandViewView.setOnClickListener(null);
    etPostDemandViewView = null;
    etSievesFromView.setOnClickListener(null);
    etSievesFromView = null;
    etSievesToView.setOnClickListener(null);
    etSievesToView = null;
    ((CompoundButton) rbCertifiedView).setOnCheckedChangeListener(null);
    rbCertifiedView = null;
    editIntensityView.setOnClickListener(null);
    editIntensityView = null;
    editOvertoneView.setOnClickListener(null);
    editOvertoneView = null;
    editColorView.setOnClickListener(null);
    editColorView = null;
    tvSpecial3EXPlusView.setOnClickListener(null);
    tvSpecial3EXPlusView = null;
    tvSpecial3VGPlusView.setOnClickListener(null);
    tvSpecial3VGPlusView = null;
    tvSpecial3VGView.setOnClickListener(null);
    tvSpecial3VGView = null;
    tvSpecialNobgmView.setOnClickListener(null);
    tvSpecialNobgmView = null;
    // These three views have no activity field, so this is the only place their listeners are
    // removed.
    ivResetView.setOnClickListener(null);
    ivResetView = null;
    tvStoneFilterView.setOnClickListener(null);
    tvStoneFilterView = null;
    fabPostDemandView.setOnClickListener(null);
    fabPostDemandView = null;
  }
}
