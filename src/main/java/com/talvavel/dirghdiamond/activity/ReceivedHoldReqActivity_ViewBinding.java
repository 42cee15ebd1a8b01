/*
 * Connects ReceivedHoldReqActivity to its layout for ButterKnife. The constructor finds each
 * required view by id and stores it in the activity's field. It also gives the five action buttons
 * debouncing listeners that all call the activity's single onClick. The button views are kept here
 * as well, so that unbind, which may run only once, can detach those listeners after clearing the
 * activity's fields.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;

public class ReceivedHoldReqActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * cleared.
     */
    private ReceivedHoldReqActivity target;

    /**
     * Kept only so unbind can remove this button's listener after the activity's field is nulled.
     * The four fields below serve the same role for their buttons.
     */
    private View btnMakeOfferView;
    private View btnHoldReqView;
    private View btnRemoveView;
    private View btnCompareView;
    private View btnUnholdView;

    /**
     * Binds against the window's decor view, so every id is searched across the whole activity
     * layout.
     */
    @UiThread
    public ReceivedHoldReqActivity_ViewBinding(ReceivedHoldReqActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceivedHoldReqActivity_ViewBinding(final ReceivedHoldReqActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        // The button is found first as a plain View and then cast, because the same view serves
        // both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.btnMakeOffer, "field 'btnMakeOffer' and method 'onClick'");
        target.btnMakeOffer = Utils.castView(view, R.id.btnMakeOffer, "field 'btnMakeOffer'", Button.class);
        btnMakeOfferView = view;
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // has handled the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five buttons reach the same handler, which tells them apart by comparing the
                // view.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHoldReq, "field 'btnHoldReq' and method 'onClick'");
        target.btnHoldReq = Utils.castView(view, R.id.btnHoldReq, "field 'btnHoldReq'", Button.class);
        btnHoldReqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRemove, "field 'btnRemove' and method 'onClick'");
        target.btnRemove = Utils.castView(view, R.id.btnRemove, "field 'btnRemove'", Button.class);
        btnRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClick'");
        target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
        btnCompareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUnhold, "field 'btnUnhold' and method 'onClick'");
        target.btnUnhold = Utils.castView(view, R.id.btnUnhold, "field 'btnUnhold'", Button.class);
        btnUnholdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View, since the activity only toggles its visibility.
        target.llDimondOptions = Utils.findRequiredView(source, R.id.llDimondOptions, "field 'llDimondOptions'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceivedHoldReqActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.pager = null;
        target.btnMakeOffer = null;
        target.btnHoldReq = null;
        target.btnRemove = null;
        target.btnCompare = null;
        target.btnUnhold = null;
        target.llDimondOptions = null;

        // Listeners are removed after the fields are cleared, using the views held here because
        // the activity no longer references them.
        btnMakeOfferView.setOnClickListener(null);
        btnMakeOfferView = null;
        btnHoldReqView.setOnClickListener(null);
        btnHoldReqView = null;
        btnRemoveView.setOnClickListener(null);
        btnRemoveView = null;
        btnCompareView.setOnClickListener(null);
        btnCompareView = null;
        btnUnholdView.setOnClickListener(null);
        btnUnholdView = null;
    }
}
