/*
 * Binds the views of a DemandDetailsActivity to its fields, wires two click handlers, and undoes
 * both in unbind. The two-argument constructor looks up each required view by id under the source
 * view and assigns it to the matching field on the target. For imgBack and linearCloseDemand it
 * also keeps the raw view in a private field and attaches a DebouncingOnClickListener that calls
 * back into the activity. unbind may run only once after construction: it nulls every bound field
 * and then detaches both listeners through the saved views.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.DTextView;

public class DemandDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set by the constructor and cleared by unbind, which treats null
   * here as proof that bindings were already cleared.
   */
  private DemandDetailsActivity target;

  /**
   * Saved so unbind can remove the click listener from the back image after the activity's own
   * imgBack field has been nulled.
   */
  private View view7f090227;

  /**
   * Saved for the same reason as view7f090227, but for the close-demand row and its listener.
   */
  private View view7f090271;

  @UiThread
  public DemandDetailsActivity_ViewBinding(DemandDetailsActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view; otherwise the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailsActivity_ViewBinding(final DemandDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup fails with an exception naming the quoted field if the id is absent
    // under source or the view is not of the requested class. A layout change that drops or
    // retypes one of these views therefore shows up here at bind time, not later as a null field.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tvTitleText, "field 'tvTitleText'", TextView.class);
    target.txtCmpnyTitle = Utils.findRequiredViewAsType(source, R.id.txtCmpnyTitle, "field 'txtCmpnyTitle'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtpostDate = Utils.findRequiredViewAsType(source, R.id.txtpostDate, "field 'txtpostDate'", TextView.class);
    target.txtchatReq = Utils.findRequiredViewAsType(source, R.id.txtchatReq, "field 'txtchatReq'", TextView.class);
    target.txtexpireDate = Utils.findRequiredViewAsType(source, R.id.txtexpireDate, "field 'txtexpireDate'", TextView.class);
    target.txtongingdisccn = Utils.findRequiredViewAsType(source, R.id.txtongingdisccn, "field 'txtongingdisccn'", TextView.class);
    target.txtColorType = Utils.findRequiredViewAsType(source, R.id.txtColorType, "field 'txtColorType'", TextView.class);
    target.txtShape = Utils.findRequiredViewAsType(source, R.id.txtShape, "field 'txtShape'", TextView.class);
    target.txtColor = Utils.findRequiredViewAsType(source, R.id.txtColor, "field 'txtColor'", TextView.class);
    target.txtFancyColor = Utils.findRequiredViewAsType(source, R.id.txtFancyColor, "field 'txtFancyColor'", TextView.class);
    target.txtFancyOvertone = Utils.findRequiredViewAsType(source, R.id.txtFancyOvertone, "field 'txtFancyOvertone'", TextView.class);
    target.txtFancyIntensity = Utils.findRequiredViewAsType(source, R.id.txtFancyIntensity, "field 'txtFancyIntensity'", TextView.class);
    target.txtClarity = Utils.findRequiredViewAsType(source, R.id.txtClarity, "field 'txtClarity'", TextView.class);
    target.txtCut = Utils.findRequiredViewAsType(source, R.id.txtCut, "field 'txtCut'", TextView.class);
    target.txtPolish = Utils.findRequiredViewAsType(source, R.id.txtPolish, "field 'txtPolish'", TextView.class);
    target.txtSymm = Utils.findRequiredViewAsType(source, R.id.txtSymm, "field 'txtSymm'", TextView.class);
    target.txtFlorescence = Utils.findRequiredViewAsType(source, R.id.txtFlorescence, "field 'txtFlorescence'", TextView.class);
    target.txtLab = Utils.findRequiredViewAsType(source, R.id.txtLab, "field 'txtLab'", TextView.class);
    target.txtReqCrt = Utils.findRequiredViewAsType(source, R.id.txtReqCrt, "field 'txtReqCrt'", TextView.class);
    target.txtReqPrice = Utils.findRequiredViewAsType(source, R.id.txtReqPrice, "field 'txtReqPrice'", TextView.class);
    target.txtNeedPair = Utils.findRequiredViewAsType(source, R.id.txtNeedPair, "field 'txtNeedPair'", TextView.class);
    target.txtReqPieces = Utils.findRequiredViewAsType(source, R.id.txtReqPieces, "field 'txtReqPieces'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txtRemark, "field 'txtRemark'", TextView.class);
    target.linearColor = Utils.findRequiredViewAsType(source, R.id.linearColor, "field 'linearColor'", LinearLayout.class);
    target.linearFancyColor = Utils.findRequiredViewAsType(source, R.id.linearFancyColor, "field 'linearFancyColor'", LinearLayout.class);
    target.linearFancyOvertone = Utils.findRequiredViewAsType(source, R.id.linearFancyOvertone, "field 'linearFancyOvertone'", LinearLayout.class);
    target.linearFancyIntencity = Utils.findRequiredViewAsType(source, R.id.linearFancyIntencity, "field 'linearFancyIntencity'", LinearLayout.class);
    target.imgDetailIcon = Utils.findRequiredViewAsType(source, R.id.imgDetailIcon, "field 'imgDetailIcon'", ImageView.class);
    // This view needs both a field and a click handler, so it is found once as a plain View. It is
    // then cast for the field and kept in view7f090227 for unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'OnclickBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f090227 = view;
    // Clicks go through a debouncing listener, so a rapid double tap does not call OnclickBack
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickBack();
      }
    });
    // Same pattern as imgBack: one lookup feeds the field, the saved view7f090271, and a debounced
    // listener that calls onClickCloseDemand.
    view = Utils.findRequiredView(source, R.id.linearCloseDemand, "field 'linearCloseDemand' and method 'onClickCloseDemand'");
    target.linearCloseDemand = Utils.castView(view, R.id.linearCloseDemand, "field 'linearCloseDemand'", LinearLayout.class);
    view7f090271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCloseDemand();
      }
    });
    // These three ids are cast to DTextView rather than TextView, so the layout must declare them
    // with that class or binding throws.
    target.txtClarityslab = Utils.findRequiredViewAsType(source, R.id.txtClarityslab, "field 'txtClarityslab'", DTextView.class);
    target.txtColorSlab = Utils.findRequiredViewAsType(source, R.id.txtColorSlab, "field 'txtColorSlab'", DTextView.class);
    target.txtCaratSlab = Utils.findRequiredViewAsType(source, R.id.txtCaratSlab, "field 'txtCaratSlab'", DTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field. The views can still be nulled through
    // the local, and any second call finds this.target null and throws.
    DemandDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are all null, so activity code that touches them
    // after unbind will fail with a NullPointerException.
    target.tvTitleText = null;
    target.txtCmpnyTitle = null;
    target.txtStatus = null;
    target.txtpostDate = null;
    target.txtchatReq = null;
    target.txtexpireDate = null;
    target.txtongingdisccn = null;
    target.txtColorType = null;
    target.txtShape = null;
    target.txtColor = null;
    target.txtFancyColor = null;
    target.txtFancyOvertone = null;
    target.txtFancyIntensity = null;
    target.txtClarity = null;
    target.txtCut = null;
    target.txtPolish = null;
    target.txtSymm = null;
    target.txtFlorescence = null;
    target.txtLab = null;
    target.txtReqCrt = null;
    target.txtReqPrice = null;
    target.txtNeedPair = null;
    target.txtReqPieces = null;
    target.txtLocation = null;
    target.txtRemark = null;
    target.linearColor = null;
    target.linearFancyColor = null;
    target.linearFancyOvertone = null;
    target.linearFancyIntencity = null;
    target.imgDetailIcon = null;
    target.imgBack = null;
    target.linearCloseDemand = null;
    target.txtClarityslab = null;
    target.txtColorSlab = null;
    target.txtCaratSlab = null;

    // Listeners are removed through the saved views, because the target's fields were just nulled.
    // Clearing them also drops the anonymous listeners' reference to the activity.
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f090271.setOnClickListener(null);
    view7f090271 = null;
  }
}
