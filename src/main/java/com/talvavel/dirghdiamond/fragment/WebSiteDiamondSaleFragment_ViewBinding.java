/*
 * Binds the sale form's inputs (text fields, spinners, radio buttons and buttons) from an inflated
 * root into the fragment's fields. Four clickable views, the sold button, two date fields and the
 * branch field, all forward clicks to the single method onViewClicked. That method receives the
 * clicked view and must tell the sources apart by it. The constructor runs once on the UI thread,
 * and unbind clears every field and listener, throwing if it is called a second time.
 */
package com.talvavel.dirghdiamond.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.DEditText;
import com.talvavel.dirghdiamond.widget.DRadioButton;
import com.talvavel.dirghdiamond.widget.DTextView;
import com.talvavel.dirghdiamond.widget.MaterialButton;

public class WebSiteDiamondSaleFragment_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and that null is the only guard against a second unbind.
   */
  private WebSiteDiamondSaleFragment target;

  /**
   * The four clicked-view fields exist only so that unbind can remove their listeners. They are
   * never read anywhere else.
   */
  private View btnSoldClickedView;

  private View etPickUpDateClickedView;

  private View etPaymentDateClickedView;

  private View edBranchClickedView;

  @UiThread
  public WebSiteDiamondSaleFragment_ViewBinding(final WebSiteDiamondSaleFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the quoted field name, if the id is
    // missing from source or the view is not of the requested class.
    target.edClientCode = Utils.findRequiredViewAsType(source, R.id.edClientCode, "field 'edClientCode'", EditText.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'edRemark'", DEditText.class);
    target.edTerms = Utils.findRequiredViewAsType(source, R.id.edTerms, "field 'edTerms'", DEditText.class);
    target.spDeliveryLocation = Utils.findRequiredViewAsType(source, R.id.spDeliveryLocation, "field 'spDeliveryLocation'", Spinner.class);
    target.edOther = Utils.findRequiredViewAsType(source, R.id.edOther, "field 'edOther'", DEditText.class);
    target.spClientSource = Utils.findRequiredViewAsType(source, R.id.spClientSource, "field 'spClientSource'", Spinner.class);
    target.spBroker = Utils.findRequiredViewAsType(source, R.id.spBroker, "field 'spBroker'", Spinner.class);
    target.spPaymentMode = Utils.findRequiredViewAsType(source, R.id.spPaymentMode, "field 'spPaymentMode'", Spinner.class);
    // The view is fetched untyped first, so the same object can be cast into btnSold and also get
    // the listener. The description string names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btnSold, "field 'btnSold' and method 'onViewClicked'");
    target.btnSold = Utils.castView(view, R.id.btnSold, "field 'btnSold'", MaterialButton.class);
    btnSoldClickedView = view;
    // Every listener here calls the same onViewClicked with the clicked view, so adding a new
    // clickable view means handling it there as well. The debouncing drops repeat taps until the
    // main thread resets it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvCompany = Utils.findRequiredViewAsType(source, R.id.lvCompany, "field 'lvCompany'", LinearLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", TextView.class);
    target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.etCompanyCode, "field 'etCompanyCode'", TextView.class);
    target.edBrokerName = Utils.findRequiredViewAsType(source, R.id.edBrokerName, "field 'edBrokerName'", DEditText.class);
    target.edRate = Utils.findRequiredViewAsType(source, R.id.edRate, "field 'edRate'", DEditText.class);
    target.RBOnline = Utils.findRequiredViewAsType(source, R.id.RBOnline, "field 'RBOnline'", DRadioButton.class);
    target.RBOffline = Utils.findRequiredViewAsType(source, R.id.RBOffline, "field 'RBOffline'", DRadioButton.class);
    // The pick-up date field is a text view wired for clicks, so tapping it goes through
    // onViewClicked instead of opening the keyboard for typing.
    view = Utils.findRequiredView(source, R.id.etPickUpDate, "field 'etPickUpDate' and method 'onViewClicked'");
    target.etPickUpDate = Utils.castView(view, R.id.etPickUpDate, "field 'etPickUpDate'", DTextView.class);
    etPickUpDateClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPaymentDate, "field 'etPaymentDate' and method 'onViewClicked'");
    target.etPaymentDate = Utils.castView(view, R.id.etPaymentDate, "field 'etPaymentDate'", DTextView.class);
    etPaymentDateClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // edBranch is an edit field, but it is still routed through onViewClicked like the buttons.
    view = Utils.findRequiredView(source, R.id.edBranch, "field 'edBranch' and method 'onViewClicked'");
    target.edBranch = Utils.castView(view, R.id.edBranch, "field 'edBranch'", DEditText.class);
    edBranchClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnSearch is only looked up; no click listener is attached to it here, so its clicks are
    // handled elsewhere or not at all.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local lets its fields be cleared after this.target is nulled.
    WebSiteDiamondSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edClientCode = null;
    target.edRemark = null;
    target.edTerms = null;
    target.spDeliveryLocation = null;
    target.edOther = null;
    target.spClientSource = null;
    target.spBroker = null;
    target.spPaymentMode = null;
    target.btnSold = null;
    target.lvCompany = null;
    target.etCompanyName = null;
    target.etCompanyCode = null;
    target.edBrokerName = null;
    target.edRate = null;
    target.RBOnline = null;
    target.RBOffline = null;
    target.etPickUpDate = null;
    target.etPaymentDate = null;
    target.edBranch = null;
    target.btnSearch = null;

    // Each anonymous listener captures the fragment, so all four are removed here, which stops the
    // views from keeping it reachable. A view added to the constructor with a listener needs a
    // matching pair of lines here.
    btnSoldClickedView.setOnClickListener(null);
    btnSoldClickedView = null;
    etPickUpDateClickedView.setOnClickListener(null);
    etPickUpDateClickedView = null;
    etPaymentDateClickedView.setOnClickListener(null);
    etPaymentDateClickedView = null;
    edBranchClickedView.setOnClickListener(null);
    edBranchClickedView = null;
  }
}
