/*
 * Binds RecentMoreSearchActivity's list, back icon and refresh layout for ButterKnife. Taps on the
 * icon go through a debouncing listener to the activity's Back method. unbind clears the fields
 * and that listener, and may run only once.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class RecentMoreSearchActivity_ViewBinding implements Unbinder {
    private RecentMoreSearchActivity target;

    /**
     * Held so unbind can detach the listener after the activity's imgMenu field is nulled.
     */
    private View imgMenuView;

    @UiThread
    public RecentMoreSearchActivity_ViewBinding(RecentMoreSearchActivity target) {
        // Uses the decor view, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecentMoreSearchActivity_ViewBinding(final RecentMoreSearchActivity target, View source) {
        this.target = target;

        View view;
        target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lvSearch, "field 'lvSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'Back'");
        target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
        imgMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Back(p0);
            }
        });
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentMoreSearchActivity target = this.target;
        // target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvSearch = null;
        target.imgMenu = null;
        target.swipe = null;

        imgMenuView.setOnClickListener(null);
        imgMenuView = null;
    }
}
