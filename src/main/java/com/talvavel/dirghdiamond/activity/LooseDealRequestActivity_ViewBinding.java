/*
 * Binds the tab strip and pager of LooseDealRequestActivity and clears them again; the
 * two-argument constructor does the lookups and unbind reverses them, once only.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;

/**
 * Connects LooseDealRequestActivity's annotated fields to views in its layout. It has no click
 * bindings.
 */
public class LooseDealRequestActivity_ViewBinding implements Unbinder {
    private LooseDealRequestActivity target;

    @UiThread
    public LooseDealRequestActivity_ViewBinding(LooseDealRequestActivity target) {
        // Takes the decor view as the lookup root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LooseDealRequestActivity_ViewBinding(LooseDealRequestActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view is of another type.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LooseDealRequestActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.pager = null;
    }
}
