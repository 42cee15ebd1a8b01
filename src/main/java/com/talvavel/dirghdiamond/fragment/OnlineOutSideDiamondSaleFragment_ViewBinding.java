/*
 * Connects an OnlineOutSideDiamondSaleFragment to its form layout. The constructor fills about two
 * dozen fields with text inputs, spinners, radio buttons, a button, an image and an input layout,
 * and five of those views also get a click listener. Each of the five listeners forwards to the
 * fragment's single onViewClicked, passing the view that was tapped. unbind clears all the fields
 * first, then removes the five listeners through the views kept in this binding, and it refuses to
 * run twice. Between the two calls the binding holds the fragment and the five clickable views.
 */
package com.talvavel.dirghdiamond.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.DEditText;
import com.talvavel.dirghdiamond.widget.DRadioButton;
import com.talvavel.dirghdiamond.widget.MaterialButton;

public class OnlineOutSideDiamondSaleFragment_ViewBinding implements Unbinder {
    private OnlineOutSideDiamondSaleFragment target;

    /**
     * Each of these five views is kept here as well as in the fragment, because unbind clears the
     * fragment's fields before it removes the listeners. These five are the only views given a
     * click handler.
     */
    private View edCompanyNameView;

    private View btnSoldView;

    private View btnChooseFileView;

    private View edCountryView;

    private View edBranchView;

    /**
     * Must run on the main thread. Views are looked up in source in the order written, and the
     * first missing id or wrong type throws and leaves every later field unset. The quoted strings
     * only name the field or method in that error.
     */
    @UiThread
    public OnlineOutSideDiamondSaleFragment_ViewBinding(final OnlineOutSideDiamondSaleFragment target, View source) {
        this.target = target;

        View view;
        // The company name input is bound as a DEditText but also handled as a click target, so a
        // tap on it goes to onViewClicked instead of only starting text entry.
        view = Utils.findRequiredView(source, R.id.edCompanyName, "field 'edCompanyName' and method 'onViewClicked'");
        target.edCompanyName = Utils.castView(view, R.id.edCompanyName, "field 'edCompanyName'", DEditText.class);
        edCompanyNameView = view;
        // Every listener passes clicked on, which lets the one onViewClicked handler tell the five
        // sources apart by their id. Debouncing drops repeat taps that arrive before the listener
        // re-arms.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'edRemark'", DEditText.class);
        target.edTerms = Utils.findRequiredViewAsType(source, R.id.edTerms, "field 'edTerms'", DEditText.class);
        target.spDeliveryLocation = Utils.findRequiredViewAsType(source, R.id.spDeliveryLocation, "field 'spDeliveryLocation'", Spinner.class);
        target.edOther = Utils.findRequiredViewAsType(source, R.id.edOther, "field 'edOther'", DEditText.class);
        target.spClientSource = Utils.findRequiredViewAsType(source, R.id.spClientSource, "field 'spClientSource'", Spinner.class);
        // The sold button shares onViewClicked with the input fields, so a repeated tap is held
        // back by the same debounce.
        view = Utils.findRequiredView(source, R.id.btnSold, "field 'btnSold' and method 'onViewClicked'");
        target.btnSold = Utils.castView(view, R.id.btnSold, "field 'btnSold'", MaterialButton.class);
        btnSoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edBrokerName = Utils.findRequiredViewAsType(source, R.id.edBrokerName, "field 'edBrokerName'", DEditText.class);
        target.edRate = Utils.findRequiredViewAsType(source, R.id.edRate, "field 'edRate'", DEditText.class);
        // The online and offline radio buttons are bound as separate fields. Nothing here links
        // them as a group or sets which one is checked.
        target.RBOnline = Utils.findRequiredViewAsType(source, R.id.RBOnline, "field 'RBOnline'", DRadioButton.class);
        target.RBOffline = Utils.findRequiredViewAsType(source, R.id.RBOffline, "field 'RBOffline'", DRadioButton.class);
        // The choose-file control is a plain TextView made clickable. imgUploaded, bound further
        // down, is a separate field with no listener.
        view = Utils.findRequiredView(source, R.id.btnChooseFile, "field 'btnChooseFile' and method 'onViewClicked'");
        target.btnChooseFile = Utils.castView(view, R.id.btnChooseFile, "field 'btnChooseFile'", TextView.class);
        btnChooseFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edPartyName = Utils.findRequiredViewAsType(source, R.id.edPartyName, "field 'edPartyName'", DEditText.class);
        target.edContactNumber = Utils.findRequiredViewAsType(source, R.id.edContactNumber, "field 'edContactNumber'", DEditText.class);
        target.edEmailID = Utils.findRequiredViewAsType(source, R.id.edEmailID, "field 'edEmailID'", DEditText.class);
        target.spClientCategory = Utils.findRequiredViewAsType(source, R.id.spClientCategory, "field 'spClientCategory'", Spinner.class);
        target.edClientCode = Utils.findRequiredViewAsType(source, R.id.edClientCode, "field 'edClientCode'", DEditText.class);
        // Country and branch below are inputs that also forward taps to onViewClicked, like the
        // company name.
        view = Utils.findRequiredView(source, R.id.edCountry, "field 'edCountry' and method 'onViewClicked'");
        target.edCountry = Utils.castView(view, R.id.edCountry, "field 'edCountry'", DEditText.class);
        edCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edCity = Utils.findRequiredViewAsType(source, R.id.edCity, "field 'edCity'", DEditText.class);
        view = Utils.findRequiredView(source, R.id.edBranch, "field 'edBranch' and method 'onViewClicked'");
        target.edBranch = Utils.castView(view, R.id.edBranch, "field 'edBranch'", DEditText.class);
        edBranchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgUploaded = Utils.findRequiredViewAsType(source, R.id.imgUploaded, "field 'imgUploaded'", ImageView.class);
        target.spPaymentMode = Utils.findRequiredViewAsType(source, R.id.spPaymentMode, "field 'spPaymentMode'", Spinner.class);
        target.edReason = Utils.findRequiredViewAsType(source, R.id.edReason, "field 'edReason'", DEditText.class);
        // reasonLayout is the TextInputLayout that wraps a field, while edReason is the input
        // itself, so the two are bound separately.
        target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineOutSideDiamondSaleFragment target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are cleared here. The views keep their listeners until the
        // block below runs.
        target.edCompanyName = null;
        target.edRemark = null;
        target.edTerms = null;
        target.spDeliveryLocation = null;
        target.edOther = null;
        target.spClientSource = null;
        target.btnSold = null;
        target.edBrokerName = null;
        target.edRate = null;
        target.RBOnline = null;
        target.RBOffline = null;
        target.btnChooseFile = null;
        target.edPartyName = null;
        target.edContactNumber = null;
        target.edEmailID = null;
        target.spClientCategory = null;
        target.edClientCode = null;
        target.edCountry = null;
        target.edCity = null;
        target.edBranch = null;
        target.imgUploaded = null;
        target.spPaymentMode = null;
        target.edReason = null;
        target.reasonLayout = null;

        // Each listener captured the fragment as a final variable, so all five must be detached.
        // Otherwise a view that outlives the fragment would keep it in memory.
        edCompanyNameView.setOnClickListener(null);
        edCompanyNameView = null;
        btnSoldView.setOnClickListener(null);
        btnSoldView = null;
        btnChooseFileView.setOnClickListener(null);
        btnChooseFileView = null;
        edCountryView.setOnClickListener(null);
        edCountryView = null;
        edBranchView.setOnClickListener(null);
        edBranchView = null;
    }
}
