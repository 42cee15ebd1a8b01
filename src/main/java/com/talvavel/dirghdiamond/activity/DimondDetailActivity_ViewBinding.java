/*
 * Looks up each view of the diamond detail screen by id in a given view tree and stores it, cast
 * to its expected type, in the matching field of DimondDetailActivity; unbind later sets all those
 * fields back to null. Both constructors share one path, and the single-argument form searches the
 * activity's whole window decor view. Most fields are TextViews, while the seller rating bar, the
 * scroll container and the image slider use their own widget types. Every lookup is a required
 * one, so a layout missing any of these ids fails during construction instead of leaving a field
 * null.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.ColoredRatingBar;

public class DimondDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null once unbind has run, and that is how a second
   * unbind is detected.
   */
  private DimondDetailActivity target;

  /**
   * Uses the activity's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public DimondDetailActivity_ViewBinding(DimondDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view; each findRequiredViewAsType call throws IllegalStateException
   * naming the field when the id is absent or the view found is not of the requested class.
   */
  @UiThread
  public DimondDetailActivity_ViewBinding(DimondDetailActivity target, View source) {
    // Stored before the lookups so unbind can clear it; if a lookup throws, construction fails and
    // no binding object is returned.
    this.target = target;

    // The quoted description in each call is used only in the exception message, so a failing id
    // can be traced back to its field name.
    target.tvDetBusiness = Utils.findRequiredViewAsType(source, R.id.tvDetBusiness, "field 'tvDetBusiness'", TextView.class);
    target.tvDetCertiNo = Utils.findRequiredViewAsType(source, R.id.tvDetCertiNo, "field 'tvDetCertiNo'", TextView.class);
    target.tvDetClarity = Utils.findRequiredViewAsType(source, R.id.tvDetClarity, "field 'tvDetClarity'", TextView.class);
    target.tvDetColor = Utils.findRequiredViewAsType(source, R.id.tvDetColor, "field 'tvDetColor'", TextView.class);
    target.tvDetComment = Utils.findRequiredViewAsType(source, R.id.tvDetComment, "field 'tvDetComment'", TextView.class);
    target.tvDetCrowAngle = Utils.findRequiredViewAsType(source, R.id.tvDetCrowAngle, "field 'tvDetCrowAngle'", TextView.class);
    target.tvDetSymmetry = Utils.findRequiredViewAsType(source, R.id.tvDetSymmetry, "field 'tvDetSymmetry'", TextView.class);
    target.tvDetCulet = Utils.findRequiredViewAsType(source, R.id.tvDetCulet, "field 'tvDetCulet'", TextView.class);
    target.tvDetCut = Utils.findRequiredViewAsType(source, R.id.tvDetCut, "field 'tvDetCut'", TextView.class);
    target.tvDetDepth = Utils.findRequiredViewAsType(source, R.id.tvDetDepth, "field 'tvDetDepth'", TextView.class);
    target.tvDetDisc = Utils.findRequiredViewAsType(source, R.id.tvDetDisc, "field 'tvDetDisc'", TextView.class);
    target.tvDetFluoe = Utils.findRequiredViewAsType(source, R.id.tvDetFluoe, "field 'tvDetFluoe'", TextView.class);
    target.tvDetGridle = Utils.findRequiredViewAsType(source, R.id.tvDetGridle, "field 'tvDetGridle'", TextView.class);
    target.tvDetIncrip = Utils.findRequiredViewAsType(source, R.id.tvDetIncrip, "field 'tvDetIncrip'", TextView.class);
    target.tvDetLab = Utils.findRequiredViewAsType(source, R.id.tvDetLab, "field 'tvDetLab'", TextView.class);
    target.tvDetLH = Utils.findRequiredViewAsType(source, R.id.tvDetLH, "field 'tvDetLH'", TextView.class);
    target.tvDetLocation = Utils.findRequiredViewAsType(source, R.id.tvDetLocation, "field 'tvDetLocation'", TextView.class);
    target.tvDetMemberCode = Utils.findRequiredViewAsType(source, R.id.tvDetMemberCode, "field 'tvDetMemberCode'", TextView.class);
    target.tvDetMemberSince = Utils.findRequiredViewAsType(source, R.id.tvDetMemberSince, "field 'tvDetMemberSince'", TextView.class);
    target.tvDetMesure = Utils.findRequiredViewAsType(source, R.id.tvDetMesure, "field 'tvDetMesure'", TextView.class);
    target.tvDetPaviAngle = Utils.findRequiredViewAsType(source, R.id.tvDetPaviAngle, "field 'tvDetPaviAngle'", TextView.class);
    target.tvDetPolish = Utils.findRequiredViewAsType(source, R.id.tvDetPolish, "field 'tvDetPolish'", TextView.class);
    target.tvDetPricePerCrt = Utils.findRequiredViewAsType(source, R.id.tvDetPricePerCrt, "field 'tvDetPricePerCrt'", TextView.class);
    target.tvDetRap = Utils.findRequiredViewAsType(source, R.id.tvDetRap, "field 'tvDetRap'", TextView.class);
    target.tvDetRating = Utils.findRequiredViewAsType(source, R.id.tvDetRating, "field 'tvDetRating'", TextView.class);
    target.tvDetSellerName = Utils.findRequiredViewAsType(source, R.id.tvDetSellerName, "field 'tvDetSellerName'", TextView.class);
    target.tvDetShape = Utils.findRequiredViewAsType(source, R.id.tvDetShape, "field 'tvDetShape'", TextView.class);
    target.tvDetStar = Utils.findRequiredViewAsType(source, R.id.tvDetStar, "field 'tvDetStar'", TextView.class);
    target.tvDetTable = Utils.findRequiredViewAsType(source, R.id.tvDetTable, "field 'tvDetTable'", TextView.class);
    target.tvDetTotalAmt = Utils.findRequiredViewAsType(source, R.id.tvDetTotalAmt, "field 'tvDetTotalAmt'", TextView.class);
    target.tvDetGridlePer = Utils.findRequiredViewAsType(source, R.id.tvDetGridlePer, "field 'tvDetGridlePer'", TextView.class);
    target.tvDetPairStock = Utils.findRequiredViewAsType(source, R.id.tvDetPairStock, "field 'tvDetPairStock'", TextView.class);
    target.tvDetReportDate = Utils.findRequiredViewAsType(source, R.id.tvDetReportDate, "field 'tvDetReportDate'", TextView.class);
    target.tvDetModifyDate = Utils.findRequiredViewAsType(source, R.id.tvDetModifyDate, "field 'tvDetModifyDate'", TextView.class);
    target.tvDetTreatment = Utils.findRequiredViewAsType(source, R.id.tvDetTreatment, "field 'tvDetTreatment'", TextView.class);
    target.tvDetInclusions = Utils.findRequiredViewAsType(source, R.id.tvDetInclusions, "field 'tvDetInclusions'", TextView.class);
    target.tvDetAvalCountry = Utils.findRequiredViewAsType(source, R.id.tvDetAvalCountry, "field 'tvDetAvalCountry'", TextView.class);
    target.tvDetWeight = Utils.findRequiredViewAsType(source, R.id.tvDetWeight, "field 'tvDetWeight'", TextView.class);
    // tvnodgm, tveyeclean, tvHeartarrow, tvNatts and txtAvailability go through the same TextView
    // lookup as the tvDet fields; their different prefixes change nothing here.
    target.tvnodgm = Utils.findRequiredViewAsType(source, R.id.tvnodgm, "field 'tvnodgm'", TextView.class);
    target.tveyeclean = Utils.findRequiredViewAsType(source, R.id.tveyeclean, "field 'tveyeclean'", TextView.class);
    target.tvDetKeyToSymbol = Utils.findRequiredViewAsType(source, R.id.tvDetKeyToSymbol, "field 'tvDetKeyToSymbol'", TextView.class);
    target.tvDetDiscPrem = Utils.findRequiredViewAsType(source, R.id.tvDetDiscPrem, "field 'tvDetDiscPrem'", TextView.class);
    target.tvHeartarrow = Utils.findRequiredViewAsType(source, R.id.tvHeartarrow, "field 'tvHeartarrow'", TextView.class);
    target.tvNatts = Utils.findRequiredViewAsType(source, R.id.tvNatts, "field 'tvNatts'", TextView.class);
    target.txtAvailability = Utils.findRequiredViewAsType(source, R.id.txtAvailability, "field 'txtAvailability'", TextView.class);
    // ColoredRatingBar is the app's own widget type, so the cast fails if the layout puts a plain
    // rating bar or any other view under this id.
    target.rateSellerRate = Utils.findRequiredViewAsType(source, R.id.rateSellerRate, "field 'rateSellerRate'", ColoredRatingBar.class);
    // Bound as NestedScrollView, so the view under mScrollView in the layout must be that class or
    // a subclass.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    // SliderLayout comes from the imported slider library and is looked up the same way as the
    // text views.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before this.target is nulled, so the fields can still be cleared while
    // the binding itself already reads as released.
    DimondDetailActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the view tree; after this, code in
    // the activity that reads these fields sees null.
    target.tvDetBusiness = null;
    target.tvDetCertiNo = null;
    target.tvDetClarity = null;
    target.tvDetColor = null;
    target.tvDetComment = null;
    target.tvDetCrowAngle = null;
    target.tvDetSymmetry = null;
    target.tvDetCulet = null;
    target.tvDetCut = null;
    target.tvDetDepth = null;
    target.tvDetDisc = null;
    target.tvDetFluoe = null;
    target.tvDetGridle = null;
    target.tvDetIncrip = null;
    target.tvDetLab = null;
    target.tvDetLH = null;
    target.tvDetLocation = null;
    target.tvDetMemberCode = null;
    target.tvDetMemberSince = null;
    target.tvDetMesure = null;
    target.tvDetPaviAngle = null;
    target.tvDetPolish = null;
    target.tvDetPricePerCrt = null;
    target.tvDetRap = null;
    target.tvDetRating = null;
    target.tvDetSellerName = null;
    target.tvDetShape = null;
    target.tvDetStar = null;
    target.tvDetTable = null;
    target.tvDetTotalAmt = null;
    target.tvDetGridlePer = null;
    target.tvDetPairStock = null;
    target.tvDetReportDate = null;
    target.tvDetModifyDate = null;
    target.tvDetTreatment = null;
    target.tvDetInclusions = null;
    target.tvDetAvalCountry = null;
    target.tvDetWeight = null;
    target.tvnodgm = null;
    target.tveyeclean = null;
    target.tvDetKeyToSymbol = null;
    target.tvDetDiscPrem = null;
    target.tvHeartarrow = null;
    target.tvNatts = null;
    target.txtAvailability = null;
    target.rateSellerRate = null;
    target.mScrollView = null;
    target.slider = null;
  }
}
