/*
 * Assigns SentHoldReqActivity's three bound views from a root view; no click handlers are attached
 * here because imgMore's listener is set in the activity's init. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.dirghdiamond.R;

public class SentHoldReqActivity_ViewBinding implements Unbinder {
    private SentHoldReqActivity target;

    @UiThread
    public SentHoldReqActivity_ViewBinding(SentHoldReqActivity target) {
        // Uses the window's decor view as the root, so it only works after setContentView,
        // matching the order in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SentHoldReqActivity_ViewBinding(SentHoldReqActivity target, View source) {
        this.target = target;

        target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SentHoldReqActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgMore = null;
        target.tabs = null;
        target.pager = null;
    }
}
