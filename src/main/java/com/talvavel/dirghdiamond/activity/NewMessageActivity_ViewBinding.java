/*
 * Binds each NewMessageActivity view field to its view by id, wires the send button to onSend, and
 * clears all of them in unbind. Every lookup throws, naming the field, if the layout lacks that
 * view, and the send view is kept so its listener can be removed later.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
    private NewMessageActivity target;

    private View ivSendView;

    @UiThread
    public NewMessageActivity_ViewBinding(NewMessageActivity target) {
        // Binds against the window's decor view, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'mRecyclerView'", RecyclerView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
        target.editMsg = Utils.findRequiredViewAsType(source, R.id.editMsg, "field 'editMsg'", EditText.class);
        View view;
        // ivSend is fetched as a plain View first because it serves both the field and the click
        // method, and is then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onSend'");
        target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
        ivSendView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not call onSend twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSend(clicked);
            }
        });
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.imgUserReload = Utils.findRequiredViewAsType(source, R.id.imgUserReload, "field 'imgUserReload'", ImageView.class);
        target.tvMenuFullName = Utils.findRequiredViewAsType(source, R.id.tvMenuFullName, "field 'tvMenuFullName'", TextView.class);
        target.imgUserPhoto = Utils.findRequiredViewAsType(source, R.id.imgUserPhoto, "field 'imgUserPhoto'", ImageView.class);
        target.llMsg = Utils.findRequiredViewAsType(source, R.id.llMsg, "field 'llMsg'", LinearLayout.class);
        // No cast is needed here because llPlaceHolder is declared as a plain View.
        target.llPlaceHolder = Utils.findRequiredView(source, R.id.llPlaceHolder, "field 'llPlaceHolder'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMessageActivity target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.txtSubTitle = null;
        target.editMsg = null;
        target.ivSend = null;
        target.imgBack = null;
        target.imgUserReload = null;
        target.tvMenuFullName = null;
        target.imgUserPhoto = null;
        target.llMsg = null;
        target.llPlaceHolder = null;

        // Removing the click listener stops the send view from holding a reference to the activity
        // after unbinding.
        ivSendView.setOnClickListener(null);
        ivSendView = null;

    }
}
