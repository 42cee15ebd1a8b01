/*
 * Fills ConnectionRequestActivity's pager and tabs fields from a root view, by default the
 * window's decor view, and sets them back to null on unbind. Both views are required, so a layout
 * lacking either id makes Butter Knife throw while binding.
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
 * Connects ConnectionRequestActivity's annotated fields to views in its layout. It has no click
 * bindings.
 */
public class ConnectionRequestActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private ConnectionRequestActivity target;

    @UiThread
    public ConnectionRequestActivity_ViewBinding(ConnectionRequestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectionRequestActivity_ViewBinding(ConnectionRequestActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectionRequestActivity target = this.target;
        // unbind works once; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabs = null;
    }
}
