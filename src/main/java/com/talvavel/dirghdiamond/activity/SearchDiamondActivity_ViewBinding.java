/*
 * Wires the search screen's layout into SearchDiamondActivity using ButterKnife. The constructor
 * looks up each view by resource id under a root view and stores it in a matching field of the
 * activity. It also attaches click or checked-change listeners that forward to the activity's
 * handler methods. Views that carry a listener are also kept in private fields here, because
 * unbind() needs them to detach those listeners after the activity's own fields are nulled. The
 * binder holds the activity from construction until unbind(), which may run only once, and every
 * step is meant for the UI thread.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaygoo.widget.RangeSeekBar;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.DTextView;
import com.talvavel.dirghdiamond.widget.TextViewSegment;
import com.rey.material.widget.CheckBox;

/**
 * Implements Unbinder so the activity can release every reference created here in one call. The
 * constructor and unbind() must stay in step: a view bound above but not cleared below stays
 * reachable from the activity after unbinding.
 */
public class SearchDiamondActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled and whose handlers the listeners call. It is non-null
     * from construction until unbind(), and unbind() treats a null value as the sign that it
     * already ran.
     */
    private SearchDiamondActivity target;

    /**
     * Untyped references to each view that received a listener, kept apart from the activity's
     * typed fields. unbind() nulls those fields first and uses these references afterwards to
     * remove each listener. Each one is assigned once in the constructor and cleared once in
     * unbind().
     */
    private View tvSizeSelectorView;
    private View tvSize18View;
    private View tvSize0_18_0_22View;
    private View tvSize0_23_0_29View;
    private View tvSize30_40View;
    private View tvSize0_30_0_39View;
    private View tvSize0_40_0_49View;
    private View tvSize50_60View;
    private View tvSize0_50_0_59View;
    private View tvSize0_60_0_69View;
    private View tvSize70_80View;
    private View tvSize0_70_0_79View;
    private View tvSize0_80_0_89View;
    private View tvSize0_90_0_99View;
    private View tvSize1_1_49View;
    private View tvSize1_00View;
    private View tvSize1_01_1_30View;
    private View tvSize1_31_1_49View;
    private View tvSize1_50_1_59View;
    private View tvSize1_50_1_99View;
    private View tvSize1_60_1_90View;
    private View tvSize1_91_1_99View;
    private View tvSize2_2_99View;
    private View tvSize2_00_2_50View;
    private View tvSize2_51_2_70View;
    private View tvSize2_71_2_99View;
    private View tvSize3_3_99View;
    private View tvSize3_00_3_50View;
    private View tvSize3_51_3_99View;
    private View tvSize4_4_99View;
    private View tvSize4_00_4_50View;
    private View tvSize4_51_4_75View;
    private View tvSize4_76_4_99View;
    private View tvSize5plusView;
    private View tvSize5_00_5_71View;
    private View tvSize5_72_10_00View;
    private View tvSpecial3EXPlusView;
    private View tvSpecial3VGPlusView;
    private View tvSpecial3VGView;
    private View tvSpecialNobgmView;
    /**
     * These four checkbox views carry a CompoundButton.OnCheckedChangeListener rather than a click
     * listener, so unbind() casts them back to CompoundButton to clear it. A plain
     * setOnClickListener(null) would leave the checked-change listener, and the activity it
     * captures, in place.
     */
    private View cbShowAvailableOnlyView;
    private View cbShowImgOnlyView;
    private View cbShowPairOnlyView;
    private View cbShowVideoOnlyView;
    private View llAdvancedSearchView;
    private View btnCertificateNoEnterView;
    private View btnStoneNoEnterView;
    /**
     * The eleven inclusion fields from here to editInclusionMilkyView all route to the same
     * activity handler, inclusionClick. Adding one means adding its field, its lookup and listener
     * in the constructor, and its clearing step in unbind().
     */
    private View editInclusionBlackInclusionView;
    private View editInclusionCentralView;
    private View editInclusionCuletConditionView;
    private View editInclusionCuletSizeView;
    private View editInclusionEyeCleanView;
    private View editInclusionGirdleView;
    private View editInclusionGirdleConditionView;
    private View editInclusionKeyToSymbolsView;
    private View editInclusionShadeView;
    private View editInclusionTreatmentView;
    private View editInclusionMilkyView;
    private View editIntensityView;
    private View editOvertoneView;
    private View editColorView;
    private View tvStoneFilterView;

    /**
     * Binds against the activity's window decor view, which holds the content set through
     * setContentView. The layout must already be in the window, or the first required lookup finds
     * nothing and throws IllegalStateException.
     */
    @UiThread
    public SearchDiamondActivity_ViewBinding(SearchDiamondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDiamondActivity_ViewBinding(final SearchDiamondActivity target, View source) {
        // The listeners below capture the final constructor parameter, not this field. Clearing
        // this field in unbind() therefore does not cut their link to the activity; only removing
        // the listeners from their views does that.
        this.target = target;

        // Scratch variable reused for each view that needs a listener. It holds the untyped view
        // long enough to cast it into the activity field, keep it in this binder and attach the
        // handler.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one step. The quoted description
        // appears only in the exception message when the id is missing or the view has another
        // type, which is why it names the field and not the id.
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        // Bound with no type check, so the activity's llFancyCont field has to be declared as View
        // or a supertype. The same holds for every later assignment that uses findRequiredView
        // alone, such as lvShape and the dashboard_ fields.
        target.llFancyCont = Utils.findRequiredView(source, R.id.llFancyCont, "field 'llFancyCont'");
        target.llWhiteCont = Utils.findRequiredViewAsType(source, R.id.llWhiteCont, "field 'llWhiteCont'", LinearLayout.class);
        target.tvColorOption = Utils.findRequiredViewAsType(source, R.id.tvColorOption, "field 'tvColorOption'", TextView.class);
        target.llSizeNormal = Utils.findRequiredViewAsType(source, R.id.llSizeNormal, "field 'llSizeNormal'", LinearLayout.class);
        target.llCustomeSize = Utils.findRequiredViewAsType(source, R.id.llCustomeSize, "field 'llCustomeSize'", LinearLayout.class);
        // Views that need a listener are looked up untyped first because the same object is used
        // three ways: cast into the activity's typed field, kept in this binder for unbind(), and
        // given the listener. The description also names the handler, so a failure reports both.
        view = Utils.findRequiredView(source, R.id.tvSizeSelector, "field 'tvSizeSelector' and method 'showSizeSelector'");
        // castView throws IllegalStateException naming the field if the view under this id is not
        // a TextView.
        target.tvSizeSelector = Utils.castView(view, R.id.tvSizeSelector, "field 'tvSizeSelector'", TextView.class);
        // Kept untyped because unbind() only needs View.setOnClickListener on it.
        tvSizeSelectorView = view;
        // DebouncingOnClickListener passes the first click to doClick and ignores further clicks
        // until the main thread has run its next posted task. The flag is shared by every such
        // listener, so a quick tap on a second debounced view in that window is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards the clicked view unchanged as the only argument to the activity's
                // showSizeSelector.
                target.showSizeSelector(p0);
            }
        });
        // The four from/to pairs are plain EditText lookups with no listener, so the activity
        // reads their input itself. They need no private copy here because unbind() only nulls
        // their activity fields.
        target.etCustomSizeFrom = Utils.findRequiredViewAsType(source, R.id.etCustomSizeFrom, "field 'etCustomSizeFrom'", EditText.class);
        target.etCustomSizeFrom2 = Utils.findRequiredViewAsType(source, R.id.etCustomSizeFrom2, "field 'etCustomSizeFrom2'", EditText.class);
        target.etCustomSizeFrom3 = Utils.findRequiredViewAsType(source, R.id.etCustomSizeFrom3, "field 'etCustomSizeFrom3'", EditText.class);
        target.etCustomSizeFrom4 = Utils.findRequiredViewAsType(source, R.id.etCustomSizeFrom4, "field 'etCustomSizeFrom4'", EditText.class);
        target.etCustomSizeTo = Utils.findRequiredViewAsType(source, R.id.etCustomSizeTo, "field 'etCustomSizeTo'", EditText.class);
        target.etCustomSizeTo2 = Utils.findRequiredViewAsType(source, R.id.etCustomSizeTo2, "field 'etCustomSizeTo2'", EditText.class);
        target.etCustomSizeTo3 = Utils.findRequiredViewAsType(source, R.id.etCustomSizeTo3, "field 'etCustomSizeTo3'", EditText.class);
        target.etCustomSizeTo4 = Utils.findRequiredViewAsType(source, R.id.etCustomSizeTo4, "field 'etCustomSizeTo4'", EditText.class);
        // The size segments from here down to tvSize5_72_10_00 all follow one pattern. Each is
        // cast to TextViewSegment and forwards clicks to the single activity method onClick, and
        // the clicked view is the only argument that differs between them.
        view = Utils.findRequiredView(source, R.id.tvSize18, "field 'tvSize18' and method 'onClick'");
        // If the view with this id is not a TextViewSegment or a subclass, castView throws. The
        // layout and the field type have to change together.
        target.tvSize18 = Utils.castView(view, R.id.tvSize18, "field 'tvSize18'", TextViewSegment.class);
        // Kept so unbind() can call setOnClickListener(null) on this exact view. The activity
        // field tvSize18 is nulled before that step and cannot serve the purpose.
        tvSize18View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Shared handler: each tvSize segment ends up here, and onClick gets nothing but
                // p0 to tell them apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize0_18_0_22, "field 'tvSize0_18_0_22' and method 'onClick'");
        target.tvSize0_18_0_22 = Utils.castView(view, R.id.tvSize0_18_0_22, "field 'tvSize0_18_0_22'", TextViewSegment.class);
        tvSize0_18_0_22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize0_23_0_29, "field 'tvSize0_23_0_29' and method 'onClick'");
        target.tvSize0_23_0_29 = Utils.castView(view, R.id.tvSize0_23_0_29, "field 'tvSize0_23_0_29'", TextViewSegment.class);
        tvSize0_23_0_29View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize30_40, "field 'tvSize30_40' and method 'onClick'");
        target.tvSize30_40 = Utils.castView(view, R.id.tvSize30_40, "field 'tvSize30_40'", TextViewSegment.class);
        tvSize30_40View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize0_30_0_39, "field 'tvSize0_30_0_39' and method 'onClick'");
        target.tvSize0_30_0_39 = Utils.castView(view, R.id.tvSize0_30_0_39, "field 'tvSize0_30_0_39'", TextViewSegment.class);
        tvSize0_30_0_39View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize0_40_0_49, "field 'tvSize0_40_0_49' and method 'onClick'");
        target.tvSize0_40_0_49 = Utils.castView(view, R.id.tvSize0_40_0_49, "field 'tvSize0_40_0_49'", TextViewSegment.class);
        tvSize0_40_0_49View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize50_60, "field 'tvSize50_60' and method 'onClick'");
        target.tvSize50_60 = Utils.castView(view, R.id.tvSize50_60, "field 'tvSize50_60'", TextViewSegment.class);
        tvSize50_60View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize0_50_0_59, "field 'tvSize0_50_0_59' and method 'onClick'");
        target.tvSize0_50_0_59 = Utils.castView(view, R.id.tvSize0_50_0_59, "field 'tvSize0_50_0_59'", TextViewSegment.class);
        tvSize0_50_0_59View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize0_60_0_69, "field 'tvSize0_60_0_69' and method 'onClick'");
        target.tvSize0_60_0_69 = Utils.castView(view, R.id.tvSize0_60_0_69, "field 'tvSize0_60_0_69'", TextViewSegment.class);
        tvSize0_60_0_69View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize70_80, "field 'tvSize70_80' and method 'onClick'");
        target.tvSize70_80 = Utils.castView(view, R.id.tvSize70_80, "field 'tvSize70_80'", TextViewSegment.class);
        tvSize70_80View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize0_70_0_79, "field 'tvSize0_70_0_79' and method 'onClick'");
        target.tvSize0_70_0_79 = Utils.castView(view, R.id.tvSize0_70_0_79, "field 'tvSize0_70_0_79'", TextViewSegment.class);
        tvSize0_70_0_79View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize0_80_0_89, "field 'tvSize0_80_0_89' and method 'onClick'");
        target.tvSize0_80_0_89 = Utils.castView(view, R.id.tvSize0_80_0_89, "field 'tvSize0_80_0_89'", TextViewSegment.class);
        tvSize0_80_0_89View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize0_90_0_99, "field 'tvSize0_90_0_99' and method 'onClick'");
        target.tvSize0_90_0_99 = Utils.castView(view, R.id.tvSize0_90_0_99, "field 'tvSize0_90_0_99'", TextViewSegment.class);
        tvSize0_90_0_99View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize1_1_49, "field 'tvSize1_1_49' and method 'onClick'");
        target.tvSize1_1_49 = Utils.castView(view, R.id.tvSize1_1_49, "field 'tvSize1_1_49'", TextViewSegment.class);
        tvSize1_1_49View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize1_00, "field 'tvSize1_00' and method 'onClick'");
        target.tvSize1_00 = Utils.castView(view, R.id.tvSize1_00, "field 'tvSize1_00'", TextViewSegment.class);
        tvSize1_00View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize1_01_1_30, "field 'tvSize1_01_1_30' and method 'onClick'");
        target.tvSize1_01_1_30 = Utils.castView(view, R.id.tvSize1_01_1_30, "field 'tvSize1_01_1_30'", TextViewSegment.class);
        tvSize1_01_1_30View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize1_31_1_49, "field 'tvSize1_31_1_49' and method 'onClick'");
        target.tvSize1_31_1_49 = Utils.castView(view, R.id.tvSize1_31_1_49, "field 'tvSize1_31_1_49'", TextViewSegment.class);
        tvSize1_31_1_49View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize1_50_1_59, "field 'tvSize1_50_1_59' and method 'onClick'");
        target.tvSize1_50_1_59 = Utils.castView(view, R.id.tvSize1_50_1_59, "field 'tvSize1_50_1_59'", TextViewSegment.class);
        tvSize1_50_1_59View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize1_50_1_99, "field 'tvSize1_50_1_99' and method 'onClick'");
        target.tvSize1_50_1_99 = Utils.castView(view, R.id.tvSize1_50_1_99, "field 'tvSize1_50_1_99'", TextViewSegment.class);
        tvSize1_50_1_99View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize1_60_1_90, "field 'tvSize1_60_1_90' and method 'onClick'");
        target.tvSize1_60_1_90 = Utils.castView(view, R.id.tvSize1_60_1_90, "field 'tvSize1_60_1_90'", TextViewSegment.class);
        tvSize1_60_1_90View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize1_91_1_99, "field 'tvSize1_91_1_99' and method 'onClick'");
        target.tvSize1_91_1_99 = Utils.castView(view, R.id.tvSize1_91_1_99, "field 'tvSize1_91_1_99'", TextViewSegment.class);
        tvSize1_91_1_99View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize2_2_99, "field 'tvSize2_2_99' and method 'onClick'");
        target.tvSize2_2_99 = Utils.castView(view, R.id.tvSize2_2_99, "field 'tvSize2_2_99'", TextViewSegment.class);
        tvSize2_2_99View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize2_00_2_50, "field 'tvSize2_00_2_50' and method 'onClick'");
        target.tvSize2_00_2_50 = Utils.castView(view, R.id.tvSize2_00_2_50, "field 'tvSize2_00_2_50'", TextViewSegment.class);
        tvSize2_00_2_50View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize2_51_2_70, "field 'tvSize2_51_2_70' and method 'onClick'");
        target.tvSize2_51_2_70 = Utils.castView(view, R.id.tvSize2_51_2_70, "field 'tvSize2_51_2_70'", TextViewSegment.class);
        tvSize2_51_2_70View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize2_71_2_99, "field 'tvSize2_71_2_99' and method 'onClick'");
        target.tvSize2_71_2_99 = Utils.castView(view, R.id.tvSize2_71_2_99, "field 'tvSize2_71_2_99'", TextViewSegment.class);
        tvSize2_71_2_99View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize3_3_99, "field 'tvSize3_3_99' and method 'onClick'");
        target.tvSize3_3_99 = Utils.castView(view, R.id.tvSize3_3_99, "field 'tvSize3_3_99'", TextViewSegment.class);
        tvSize3_3_99View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize3_00_3_50, "field 'tvSize3_00_3_50' and method 'onClick'");
        target.tvSize3_00_3_50 = Utils.castView(view, R.id.tvSize3_00_3_50, "field 'tvSize3_00_3_50'", TextViewSegment.class);
        tvSize3_00_3_50View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize3_51_3_99, "field 'tvSize3_51_3_99' and method 'onClick'");
        target.tvSize3_51_3_99 = Utils.castView(view, R.id.tvSize3_51_3_99, "field 'tvSize3_51_3_99'", TextViewSegment.class);
        tvSize3_51_3_99View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize4_4_99, "field 'tvSize4_4_99' and method 'onClick'");
        target.tvSize4_4_99 = Utils.castView(view, R.id.tvSize4_4_99, "field 'tvSize4_4_99'", TextViewSegment.class);
        tvSize4_4_99View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize4_00_4_50, "field 'tvSize4_00_4_50' and method 'onClick'");
        target.tvSize4_00_4_50 = Utils.castView(view, R.id.tvSize4_00_4_50, "field 'tvSize4_00_4_50'", TextViewSegment.class);
        tvSize4_00_4_50View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize4_51_4_75, "field 'tvSize4_51_4_75' and method 'onClick'");
        target.tvSize4_51_4_75 = Utils.castView(view, R.id.tvSize4_51_4_75, "field 'tvSize4_51_4_75'", TextViewSegment.class);
        tvSize4_51_4_75View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize4_76_4_99, "field 'tvSize4_76_4_99' and method 'onClick'");
        target.tvSize4_76_4_99 = Utils.castView(view, R.id.tvSize4_76_4_99, "field 'tvSize4_76_4_99'", TextViewSegment.class);
        tvSize4_76_4_99View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize5plus, "field 'tvSize5plus' and method 'onClick'");
        target.tvSize5plus = Utils.castView(view, R.id.tvSize5plus, "field 'tvSize5plus'", TextViewSegment.class);
        tvSize5plusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize5_00_5_71, "field 'tvSize5_00_5_71' and method 'onClick'");
        target.tvSize5_00_5_71 = Utils.castView(view, R.id.tvSize5_00_5_71, "field 'tvSize5_00_5_71'", TextViewSegment.class);
        tvSize5_00_5_71View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSize5_72_10_00, "field 'tvSize5_72_10_00' and method 'onClick'");
        target.tvSize5_72_10_00 = Utils.castView(view, R.id.tvSize5_72_10_00, "field 'tvSize5_72_10_00'", TextViewSegment.class);
        tvSize5_72_10_00View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four tvSpecial segments are cast to TextViewSegment like the size segments, but they
        // forward to showSizeSelector, the same method tvSizeSelector uses, not to onClick.
        // Changing that method's signature affects both groups.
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
        // The price inputs, the discount-type field and the six RangeSeekBar controls that follow
        // get no listener here. Any change tracking on them has to be attached by the activity
        // itself.
        target.et_price_from = Utils.findRequiredViewAsType(source, R.id.et_price_from, "field 'et_price_from'", EditText.class);
        target.et_price_to = Utils.findRequiredViewAsType(source, R.id.et_price_to, "field 'et_price_to'", EditText.class);
        target.editDiscopuntType = Utils.findRequiredViewAsType(source, R.id.editDiscopuntType, "field 'editDiscopuntType'", EditText.class);
        // RangeSeekBar comes from an external widget library. The typed lookup fails if the layout
        // declares a different class under rangeDiscount.
        target.rangeDiscount = Utils.findRequiredViewAsType(source, R.id.rangeDiscount, "field 'rangeDiscount'", RangeSeekBar.class);
        target.rangeCrownAngle = Utils.findRequiredViewAsType(source, R.id.rangeCrownAngle, "field 'rangeCrownAngle'", RangeSeekBar.class);
        target.rangeGirdle = Utils.findRequiredViewAsType(source, R.id.rangeGirdle, "field 'rangeGirdle'", RangeSeekBar.class);
        target.rangePavAngle = Utils.findRequiredViewAsType(source, R.id.rangePavAngle, "field 'rangePavAngle'", RangeSeekBar.class);
        target.rangeDepth = Utils.findRequiredViewAsType(source, R.id.rangeDepth, "field 'rangeDepth'", RangeSeekBar.class);
        target.rangeTable = Utils.findRequiredViewAsType(source, R.id.rangeTable, "field 'rangeTable'", RangeSeekBar.class);
        // The description names onCheckChanged as well, so a lookup failure reports both the field
        // and the handler that could not be wired.
        view = Utils.findRequiredView(source, R.id.cbShowAvailableOnly, "field 'cbShowAvailableOnly' and method 'onCheckChanged'");
        target.cbShowAvailableOnly = Utils.castView(view, R.id.cbShowAvailableOnly, "field 'cbShowAvailableOnly'", CheckBox.class);
        cbShowAvailableOnlyView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Not debounced: every change of checked state reaches onCheckChanged with the
                // button and its new state p1, including changes made in code through setChecked.
                target.onCheckChanged(p0, p1);
            }
        });
        // Unlike the size segments, the image, pair and video checkboxes each forward to their own
        // activity method, so each handler is reached by exactly one view.
        view = Utils.findRequiredView(source, R.id.cbShowImgOnly, "field 'cbShowImgOnly' and method 'onImageCheckChanged'");
        target.cbShowImgOnly = Utils.castView(view, R.id.cbShowImgOnly, "field 'cbShowImgOnly'", CheckBox.class);
        cbShowImgOnlyView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onImageCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbShowPairOnly, "field 'cbShowPairOnly' and method 'onPairCheckChanged'");
        target.cbShowPairOnly = Utils.castView(view, R.id.cbShowPairOnly, "field 'cbShowPairOnly'", CheckBox.class);
        cbShowPairOnlyView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPairCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbShowVideoOnly, "field 'cbShowVideoOnly' and method 'onVideoCheckChanged'");
        target.cbShowVideoOnly = Utils.castView(view, R.id.cbShowVideoOnly, "field 'cbShowVideoOnly'", CheckBox.class);
        cbShowVideoOnlyView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onVideoCheckChanged(p0, p1);
            }
        });
        // fabSearchStones is bound with no listener, so any click behaviour it has is set up
        // elsewhere in the activity.
        target.fabSearchStones = Utils.findRequiredViewAsType(source, R.id.fabSearchStones, "field 'fabSearchStones'", FloatingActionButton.class);
        // Company and country both use MultiAutoCompleteTextView. The country field, macCountry,
        // is looked up under mac_country_search, and that id's name differs from the field's, so
        // renaming either side requires editing this line.
        target.editSearchCompany = Utils.findRequiredViewAsType(source, R.id.editSearchCompany, "field 'editSearchCompany'", MultiAutoCompleteTextView.class);
        target.company_container = Utils.findRequiredViewAsType(source, R.id.company_container, "field 'company_container'", LinearLayout.class);
        target.macCountry = Utils.findRequiredViewAsType(source, R.id.mac_country_search, "field 'macCountry'", MultiAutoCompleteTextView.class);
        target.countryContainer = Utils.findRequiredViewAsType(source, R.id.country_container, "field 'countryContainer'", LinearLayout.class);
        target.advancedSearchDivision = Utils.findRequiredViewAsType(source, R.id.advanced_search_division, "field 'advancedSearchDivision'", LinearLayout.class);
        // The whole advanced-search row is the click target, cast to LinearLayout, and its clicks
        // go to onAdvancedSearchClick through a debounced listener.
        view = Utils.findRequiredView(source, R.id.llAdvancedSearch, "field 'llAdvancedSearch' and method 'onAdvancedSearchClick'");
        target.llAdvancedSearch = Utils.castView(view, R.id.llAdvancedSearch, "field 'llAdvancedSearch'", LinearLayout.class);
        llAdvancedSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the row itself, not the child the user touched, because the listener is
                // set on the LinearLayout.
                target.onAdvancedSearchClick(p0);
            }
        });
        // btnCertificateNoEnter and btnStoneNoEnter both forward to setChip. The handler receives
        // one of the two buttons as p0 and has only that view to tell them apart.
        view = Utils.findRequiredView(source, R.id.btnCertificateNoEnter, "field 'btnCertificateNoEnter' and method 'setChip'");
        target.btnCertificateNoEnter = Utils.castView(view, R.id.btnCertificateNoEnter, "field 'btnCertificateNoEnter'", ImageView.class);
        btnCertificateNoEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setChip(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStoneNoEnter, "field 'btnStoneNoEnter' and method 'setChip'");
        target.btnStoneNoEnter = Utils.castView(view, R.id.btnStoneNoEnter, "field 'btnStoneNoEnter'", ImageView.class);
        btnStoneNoEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setChip(p0);
            }
        });
        // The containers and text fields that go with those two buttons are bound without
        // listeners and need nothing in unbind() beyond nulling.
        target.containerCertificateNumber = Utils.findRequiredViewAsType(source, R.id.container_certificate_number, "field 'containerCertificateNumber'", LinearLayout.class);
        target.containerStoneNumber = Utils.findRequiredViewAsType(source, R.id.container_stone_number, "field 'containerStoneNumber'", LinearLayout.class);
        target.editCertificateNumber = Utils.findRequiredViewAsType(source, R.id.editCertificateNumber, "field 'editCertificateNumber'", EditText.class);
        target.editStoneNumber = Utils.findRequiredViewAsType(source, R.id.editStoneNumber, "field 'editStoneNumber'", EditText.class);
        // The inclusion fields are EditText views but are wired for clicks. A click on any of the
        // eleven goes to inclusionClick with that field as the argument.
        view = Utils.findRequiredView(source, R.id.editInclusionBlackInclusion, "field 'editInclusionBlackInclusion' and method 'inclusionClick'");
        target.editInclusionBlackInclusion = Utils.castView(view, R.id.editInclusionBlackInclusion, "field 'editInclusionBlackInclusion'", EditText.class);
        editInclusionBlackInclusionView = view;
        // A click on an EditText reaches this listener through the ordinary View click path and is
        // debounced like every other click target here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editInclusionCentral, "field 'editInclusionCentral' and method 'inclusionClick'");
        target.editInclusionCentral = Utils.castView(view, R.id.editInclusionCentral, "field 'editInclusionCentral'", EditText.class);
        editInclusionCentralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editInclusionCuletCondition, "field 'editInclusionCuletCondition' and method 'inclusionClick'");
        target.editInclusionCuletCondition = Utils.castView(view, R.id.editInclusionCuletCondition, "field 'editInclusionCuletCondition'", EditText.class);
        editInclusionCuletConditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editInclusionCuletSize, "field 'editInclusionCuletSize' and method 'inclusionClick'");
        target.editInclusionCuletSize = Utils.castView(view, R.id.editInclusionCuletSize, "field 'editInclusionCuletSize'", EditText.class);
        editInclusionCuletSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editInclusionEyeClean, "field 'editInclusionEyeClean' and method 'inclusionClick'");
        target.editInclusionEyeClean = Utils.castView(view, R.id.editInclusionEyeClean, "field 'editInclusionEyeClean'", EditText.class);
        editInclusionEyeCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editInclusionGirdle, "field 'editInclusionGirdle' and method 'inclusionClick'");
        target.editInclusionGirdle = Utils.castView(view, R.id.editInclusionGirdle, "field 'editInclusionGirdle'", EditText.class);
        editInclusionGirdleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editInclusionGirdleCondition, "field 'editInclusionGirdleCondition' and method 'inclusionClick'");
        target.editInclusionGirdleCondition = Utils.castView(view, R.id.editInclusionGirdleCondition, "field 'editInclusionGirdleCondition'", EditText.class);
        editInclusionGirdleConditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editInclusionKeyToSymbols, "field 'editInclusionKeyToSymbols' and method 'inclusionClick'");
        target.editInclusionKeyToSymbols = Utils.castView(view, R.id.editInclusionKeyToSymbols, "field 'editInclusionKeyToSymbols'", EditText.class);
        editInclusionKeyToSymbolsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editInclusionShade, "field 'editInclusionShade' and method 'inclusionClick'");
        target.editInclusionShade = Utils.castView(view, R.id.editInclusionShade, "field 'editInclusionShade'", EditText.class);
        editInclusionShadeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editInclusionTreatment, "field 'editInclusionTreatment' and method 'inclusionClick'");
        target.editInclusionTreatment = Utils.castView(view, R.id.editInclusionTreatment, "field 'editInclusionTreatment'", EditText.class);
        editInclusionTreatmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editInclusionMilky, "field 'editInclusionMilky' and method 'inclusionClick'");
        target.editInclusionMilky = Utils.castView(view, R.id.editInclusionMilky, "field 'editInclusionMilky'", EditText.class);
        editInclusionMilkyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inclusionClick(p0);
            }
        });
        // The measurement ranges, like the earlier RangeSeekBar fields, are typed lookups with no
        // listener.
        target.rangeLength = Utils.findRequiredViewAsType(source, R.id.rangeLength, "field 'rangeLength'", RangeSeekBar.class);
        target.rangeWidth = Utils.findRequiredViewAsType(source, R.id.rangeWidth, "field 'rangeWidth'", RangeSeekBar.class);
        target.rangeMeasureDepth = Utils.findRequiredViewAsType(source, R.id.rangeMeasureDepth, "field 'rangeMeasureDepth'", RangeSeekBar.class);
        // editIntensity, editOvertone and editColor share the fencyClick handler, just as the
        // inclusion fields share inclusionClick.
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
        // The stone count labels and the scroll container have no listener. The scroll container's
        // id, search_scroll, is another name that differs from its field, searchScroll.
        target.tvStoneCount = Utils.findRequiredViewAsType(source, R.id.tvStoneCount, "field 'tvStoneCount'", TextView.class);
        target.tvStoneCountMsg = Utils.findRequiredViewAsType(source, R.id.tvStoneCountMsg, "field 'tvStoneCountMsg'", TextView.class);
        target.searchScroll = Utils.findRequiredViewAsType(source, R.id.search_scroll, "field 'searchScroll'", ScrollView.class);
        // tvStoneFilter is cast to the app's DTextView, so the layout must declare that class or a
        // subclass for this id. Its clicks go to filterStoneCLick, whose name must match the
        // activity's method exactly as spelled.
        view = Utils.findRequiredView(source, R.id.tvStoneFilter, "field 'tvStoneFilter' and method 'filterStoneCLick'");
        target.tvStoneFilter = Utils.castView(view, R.id.tvStoneFilter, "field 'tvStoneFilter'", DTextView.class);
        tvStoneFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterStoneCLick(p0);
            }
        });
        // From here to the end of the constructor no view gets a listener. The untyped results
        // must land in View-typed fields, and the last nine lookups are typed: one TableLayout and
        // eight LinearLayout containers.
        target.lvShape = Utils.findRequiredView(source, R.id.lvShape, "field 'lvShape'");
        target.dashboard_size = Utils.findRequiredView(source, R.id.dashboard_size, "field 'dashboard_size'");
        target.dashboard_color = Utils.findRequiredView(source, R.id.dashboard_color, "field 'dashboard_color'");
        target.dashboard_clarity = Utils.findRequiredView(source, R.id.dashboard_clarity, "field 'dashboard_clarity'");
        target.dashboard_cut = Utils.findRequiredView(source, R.id.dashboard_cut, "field 'dashboard_cut'");
        target.dashboard_polish = Utils.findRequiredView(source, R.id.dashboard_polish, "field 'dashboard_polish'");
        target.dashboard_symmetry = Utils.findRequiredView(source, R.id.dashboard_symmetry, "field 'dashboard_symmetry'");
        target.dashboard_special = Utils.findRequiredView(source, R.id.dashboard_special, "field 'dashboard_special'");
        target.dashboard_fluorescence = Utils.findRequiredView(source, R.id.dashboard_fluorescence, "field 'dashboard_fluorescence'");
        target.dashboard_fluorescence_color = Utils.findRequiredView(source, R.id.dashboard_fluorescence_color, "field 'dashboard_fluorescence_color'");
        target.dashboard_lab = Utils.findRequiredView(source, R.id.dashboard_lab, "field 'dashboard_lab'");
        target.dashboard_company = Utils.findRequiredView(source, R.id.dashboard_company, "field 'dashboard_company'");
        target.dashboard_country = Utils.findRequiredView(source, R.id.dashboard_country, "field 'dashboard_country'");
        target.dashboard_price = Utils.findRequiredView(source, R.id.dashboard_price, "field 'dashboard_price'");
        target.dashboard_discont = Utils.findRequiredView(source, R.id.dashboard_discont, "field 'dashboard_discont'");
        // other_linear, the adv_ views, the inclusion groups and measurement go into untyped View
        // fields and are only held for reference.
        target.other_linear = Utils.findRequiredView(source, R.id.other_linear, "field 'other_linear'");
        target.adv_stoneid_vw = Utils.findRequiredView(source, R.id.adv_stoneid_vw, "field 'adv_stoneid_vw'");
        target.adv_cirtyid_vw = Utils.findRequiredView(source, R.id.adv_cirtyid_vw, "field 'adv_cirtyid_vw'");
        target.inclusion1 = Utils.findRequiredView(source, R.id.inclusion1, "field 'inclusion1'");
        target.inclusion2 = Utils.findRequiredView(source, R.id.inclusion2, "field 'inclusion2'");
        target.inclusion3 = Utils.findRequiredView(source, R.id.inclusion3, "field 'inclusion3'");
        target.measurement = Utils.findRequiredView(source, R.id.measurement, "field 'measurement'");
        target.advance_other_two = Utils.findRequiredViewAsType(source, R.id.advance_other_two, "field 'advance_other_two'", TableLayout.class);
        // The Lv...ViewCustom containers are typed as LinearLayout, so the activity can call
        // LinearLayout methods on them without a cast. Declaring another container class in the
        // layout for any of these ids makes the constructor throw.
        target.LvShapeViewCustom = Utils.findRequiredViewAsType(source, R.id.LvShapeViewCustom, "field 'LvShapeViewCustom'", LinearLayout.class);
        target.LvClarityViewCustom = Utils.findRequiredViewAsType(source, R.id.LvClarityViewCustom, "field 'LvClarityViewCustom'", LinearLayout.class);
        target.LvCutViewCustom = Utils.findRequiredViewAsType(source, R.id.LvCutViewCustom, "field 'LvCutViewCustom'", LinearLayout.class);
        target.LvPolishViewCustom = Utils.findRequiredViewAsType(source, R.id.LvPolishViewCustom, "field 'LvPolishViewCustom'", LinearLayout.class);
        target.LvSymmetryViewCustom = Utils.findRequiredViewAsType(source, R.id.LvSymmetryViewCustom, "field 'LvSymmetryViewCustom'", LinearLayout.class);
        target.LvFluorescenceViewCustom = Utils.findRequiredViewAsType(source, R.id.LvFluorescenceViewCustom, "field 'LvFluorescenceViewCustom'", LinearLayout.class);
        target.LvFluorescenceColorViewCustom = Utils.findRequiredViewAsType(source, R.id.LvFluorescenceColorViewCustom, "field 'LvFluorescenceColorViewCustom'", LinearLayout.class);
        target.LvLabViewCustom = Utils.findRequiredViewAsType(source, R.id.LvLabViewCustom, "field 'LvLabViewCustom'", LinearLayout.class);
    }

    /**
     * Releases every reference the constructor created. It must run at most once per binder, and
     * afterwards the activity's bound fields are null, so any code that still touches them gets a
     * NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the rest of the method can still reach the activity after the
        // field is cleared on the next lines.
        SearchDiamondActivity target = this.target;
        // On a second call, this.target is already null, so unbind() throws IllegalStateException
        // instead of calling setOnClickListener on the binder's view fields, which the first call
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step. If a later step threw, a retry would stop at the guard
        // above rather than repeat part of the work.
        this.target = null;

        // Nulling the activity's fields lets the views be collected even if the activity object is
        // still referenced. They are cleared in the order they were assigned; that order has no
        // effect, but it makes the two lists easy to compare.
        target.appbarLayout = null;
        target.llFancyCont = null;
        target.llWhiteCont = null;
        target.tvColorOption = null;
        target.llSizeNormal = null;
        target.llCustomeSize = null;
        // tvSizeSelector is nulled here, but its listener stays attached until tvSizeSelectorView
        // is handled further down.
        target.tvSizeSelector = null;
        target.etCustomSizeFrom = null;
        target.etCustomSizeFrom2 = null;
        target.etCustomSizeFrom3 = null;
        target.etCustomSizeFrom4 = null;
        target.etCustomSizeTo = null;
        target.etCustomSizeTo2 = null;
        target.etCustomSizeTo3 = null;
        target.etCustomSizeTo4 = null;
        target.tvSize18 = null;
        target.tvSize0_18_0_22 = null;
        target.tvSize0_23_0_29 = null;
        target.tvSize30_40 = null;
        target.tvSize0_30_0_39 = null;
        target.tvSize0_40_0_49 = null;
        target.tvSize50_60 = null;
        target.tvSize0_50_0_59 = null;
        target.tvSize0_60_0_69 = null;
        target.tvSize70_80 = null;
        target.tvSize0_70_0_79 = null;
        target.tvSize0_80_0_89 = null;
        target.tvSize0_90_0_99 = null;
        target.tvSize1_1_49 = null;
        target.tvSize1_00 = null;
        target.tvSize1_01_1_30 = null;
        target.tvSize1_31_1_49 = null;
        target.tvSize1_50_1_59 = null;
        target.tvSize1_50_1_99 = null;
        target.tvSize1_60_1_90 = null;
        target.tvSize1_91_1_99 = null;
        target.tvSize2_2_99 = null;
        target.tvSize2_00_2_50 = null;
        target.tvSize2_51_2_70 = null;
        target.tvSize2_71_2_99 = null;
        target.tvSize3_3_99 = null;
        target.tvSize3_00_3_50 = null;
        target.tvSize3_51_3_99 = null;
        target.tvSize4_4_99 = null;
        target.tvSize4_00_4_50 = null;
        target.tvSize4_51_4_75 = null;
        target.tvSize4_76_4_99 = null;
        target.tvSize5plus = null;
        target.tvSize5_00_5_71 = null;
        target.tvSize5_72_10_00 = null;
        target.tvSpecial3EXPlus = null;
        target.tvSpecial3VGPlus = null;
        target.tvSpecial3VG = null;
        target.tvSpecialNobgm = null;
        target.et_price_from = null;
        target.et_price_to = null;
        target.editDiscopuntType = null;
        target.rangeDiscount = null;
        target.rangeCrownAngle = null;
        target.rangeGirdle = null;
        target.rangePavAngle = null;
        target.rangeDepth = null;
        target.rangeTable = null;
        // The checkbox fields are nulled like the rest. Their listeners are removed separately
        // below, through cbShowAvailableOnlyView and the other three checkbox references.
        target.cbShowAvailableOnly = null;
        target.cbShowImgOnly = null;
        target.cbShowPairOnly = null;
        target.cbShowVideoOnly = null;
        target.fabSearchStones = null;
        target.editSearchCompany = null;
        target.company_container = null;
        target.macCountry = null;
        target.countryContainer = null;
        target.advancedSearchDivision = null;
        target.llAdvancedSearch = null;
        target.btnCertificateNoEnter = null;
        target.btnStoneNoEnter = null;
        target.containerCertificateNumber = null;
        target.containerStoneNumber = null;
        target.editCertificateNumber = null;
        target.editStoneNumber = null;
        target.editInclusionBlackInclusion = null;
        target.editInclusionCentral = null;
        target.editInclusionCuletCondition = null;
        target.editInclusionCuletSize = null;
        target.editInclusionEyeClean = null;
        target.editInclusionGirdle = null;
        target.editInclusionGirdleCondition = null;
        target.editInclusionKeyToSymbols = null;
        target.editInclusionShade = null;
        target.editInclusionTreatment = null;
        target.editInclusionMilky = null;
        target.rangeLength = null;
        target.rangeWidth = null;
        target.rangeMeasureDepth = null;
        target.editIntensity = null;
        target.editOvertone = null;
        target.editColor = null;
        target.tvStoneCount = null;
        target.tvStoneCountMsg = null;
        target.searchScroll = null;
        target.tvStoneFilter = null;
        target.lvShape = null;
        target.dashboard_size = null;
        target.dashboard_color = null;
        target.dashboard_clarity = null;
        target.dashboard_cut = null;
        target.dashboard_polish = null;
        target.dashboard_symmetry = null;
        target.dashboard_special = null;
        target.dashboard_fluorescence = null;
        target.dashboard_fluorescence_color = null;
        target.dashboard_lab = null;
        target.dashboard_company = null;
        target.dashboard_country = null;
        target.dashboard_price = null;
        target.dashboard_discont = null;
        target.other_linear = null;
        target.adv_stoneid_vw = null;
        target.adv_cirtyid_vw = null;
        target.inclusion1 = null;
        target.inclusion2 = null;
        target.inclusion3 = null;
        target.measurement = null;
        target.advance_other_two = null;
        target.LvShapeViewCustom = null;
        target.LvClarityViewCustom = null;
        target.LvCutViewCustom = null;
        target.LvPolishViewCustom = null;
        target.LvSymmetryViewCustom = null;
        target.LvFluorescenceViewCustom = null;
        target.LvFluorescenceColorViewCustom = null;
        target.LvLabViewCustom = null;

        // Listeners are detached through the binder's own references because the activity fields
        // above are already null. Each anonymous listener holds the constructor's target, so a
        // listener left attached would keep the activity reachable from its view.
        tvSizeSelectorView.setOnClickListener(null);
        // Nulling the binder's copy after detaching means the binder, if something still
        // references it, holds no views.
        tvSizeSelectorView = null;
        tvSize18View.setOnClickListener(null);
        tvSize18View = null;
        tvSize0_18_0_22View.setOnClickListener(null);
        tvSize0_18_0_22View = null;
        tvSize0_23_0_29View.setOnClickListener(null);
        tvSize0_23_0_29View = null;
        tvSize30_40View.setOnClickListener(null);
        tvSize30_40View = null;
        tvSize0_30_0_39View.setOnClickListener(null);
        tvSize0_30_0_39View = null;
        tvSize0_40_0_49View.setOnClickListener(null);
        tvSize0_40_0_49View = null;
        tvSize50_60View.setOnClickListener(null);
        tvSize50_60View = null;
        tvSize0_50_0_59View.setOnClickListener(null);
        tvSize0_50_0_59View = null;
        tvSize0_60_0_69View.setOnClickListener(null);
        tvSize0_60_0_69View = null;
        tvSize70_80View.setOnClickListener(null);
        tvSize70_80View = null;
        tvSize0_70_0_79View.setOnClickListener(null);
        tvSize0_70_0_79View = null;
        tvSize0_80_0_89View.setOnClickListener(null);
        tvSize0_80_0_89View = null;
        tvSize0_90_0_99View.setOnClickListener(null);
        tvSize0_90_0_99View = null;
        tvSize1_1_49View.setOnClickListener(null);
        tvSize1_1_49View = null;
        tvSize1_00View.setOnClickListener(null);
        tvSize1_00View = null;
        tvSize1_01_1_30View.setOnClickListener(null);
        tvSize1_01_1_30View = null;
        tvSize1_31_1_49View.setOnClickListener(null);
        tvSize1_31_1_49View = null;
        tvSize1_50_1_59View.setOnClickListener(null);
        tvSize1_50_1_59View = null;
        tvSize1_50_1_99View.setOnClickListener(null);
        tvSize1_50_1_99View = null;
        tvSize1_60_1_90View.setOnClickListener(null);
        tvSize1_60_1_90View = null;
        tvSize1_91_1_99View.setOnClickListener(null);
        tvSize1_91_1_99View = null;
        tvSize2_2_99View.setOnClickListener(null);
        tvSize2_2_99View = null;
        tvSize2_00_2_50View.setOnClickListener(null);
        tvSize2_00_2_50View = null;
        tvSize2_51_2_70View.setOnClickListener(null);
        tvSize2_51_2_70View = null;
        tvSize2_71_2_99View.setOnClickListener(null);
        tvSize2_71_2_99View = null;
        tvSize3_3_99View.setOnClickListener(null);
        tvSize3_3_99View = null;
        tvSize3_00_3_50View.setOnClickListener(null);
        tvSize3_00_3_50View = null;
        tvSize3_51_3_99View.setOnClickListener(null);
        tvSize3_51_3_99View = null;
        tvSize4_4_99View.setOnClickListener(null);
        tvSize4_4_99View = null;
        tvSize4_00_4_50View.setOnClickListener(null);
        tvSize4_00_4_50View = null;
        tvSize4_51_4_75View.setOnClickListener(null);
        tvSize4_51_4_75View = null;
        tvSize4_76_4_99View.setOnClickListener(null);
        tvSize4_76_4_99View = null;
        tvSize5plusView.setOnClickListener(null);
        tvSize5plusView = null;
        tvSize5_00_5_71View.setOnClickListener(null);
        tvSize5_00_5_71View = null;
        tvSize5_72_10_00View.setOnClickListener(null);
        tvSize5_72_10_00View = null;
        // The special segments had click listeners that forward to showSizeSelector, so they are
        // cleared with setOnClickListener(null) just like the size segments.
        tvSpecial3EXPlusView.setOnClickListener(null);
        tvSpecial3EXPlusView = null;
        tvSpecial3VGPlusView.setOnClickListener(null);
        tvSpecial3VGPlusView = null;
        tvSpecial3VGView.setOnClickListener(null);
        tvSpecial3VGView = null;
        tvSpecialNobgmView.setOnClickListener(null);
        tvSpecialNobgmView = null;
        ((CompoundButton) cbShowAvailableOnlyView).setOnCheckedChangeListener(null);
        cbShowAvailableOnlyView = null;
        ((CompoundButton) cbShowImgOnlyView).setOnCheckedChangeListener(null);
        cbShowImgOnlyView = null;
        ((CompoundButton) cbShowPairOnlyView).setOnCheckedChangeListener(null);
        cbShowPairOnlyView = null;
        ((CompoundButton) cbShowVideoOnlyView).setOnCheckedChangeListener(null);
        cbShowVideoOnlyView = null;
        llAdvancedSearchView.setOnClickListener(null);
        llAdvancedSearchView = null;
        btnCertificateNoEnterView.setOnClickListener(null);
        btnCertificateNoEnterView = null;
        btnStoneNoEnterView.setOnClickListener(null);
        btnStoneNoEnterView = null;
        // The inclusion fields are cleared with setOnClickListener(null) because they were wired
        // for clicks, even though they are EditText views.
        editInclusionBlackInclusionView.setOnClickListener(null);
        editInclusionBlackInclusionView = null;
        editInclusionCentralView.setOnClickListener(null);
        editInclusionCentralView = null;
        editInclusionCuletConditionView.setOnClickListener(null);
        editInclusionCuletConditionView = null;
        editInclusionCuletSizeView.setOnClickListener(null);
        editInclusionCuletSizeView = null;
        editInclusionEyeCleanView.setOnClickListener(null);
        editInclusionEyeCleanView = null;
        editInclusionGirdleView.setOnClickListener(null);
        editInclusionGirdleView = null;
        editInclusionGirdleConditionView.setOnClickListener(null);
        editInclusionGirdleConditionView = null;
        editInclusionKeyToSymbolsView.setOnClickListener(null);
        editInclusionKeyToSymbolsView = null;
        editInclusionShadeView.setOnClickListener(null);
        editInclusionShadeView = null;
        editInclusionTreatmentView.setOnClickListener(null);
        editInclusionTreatmentView = null;
        editInclusionMilkyView.setOnClickListener(null);
        editInclusionMilkyView = null;
        // The three fields that share fencyClick are cleared next, followed by tvStoneFilter.
        editIntensityView.setOnClickListener(null);
        editIntensityView = null;
        editOvertoneView.setOnClickListener(null);
        editOvertoneView = null;
        editColorView.setOnClickListener(null);
        editColorView = null;
        // This is the last listener to remove. After it, the binder holds no views and no
        // activity, and only a new binder can bind the activity again.
        tvStoneFilterView.setOnClickListener(null);
        tvStoneFilterView = null;
    }
}
