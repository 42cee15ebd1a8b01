/*
 * Connects SendMessageActivity's annotated fields to views found under a root view, and forwards
 * clicks on the member field and the send button to subUsers and onSendMsg through debouncing
 * listeners. The two clickable views are kept in fields so unbind can detach their listeners.
 * unbind clears target first, so a second call throws IllegalStateException.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class SendMessageActivity_ViewBinding implements Unbinder {
    private SendMessageActivity target;

    private View view7f0901e1;

    private View view7f0900c2;

    @UiThread
    public SendMessageActivity_ViewBinding(SendMessageActivity target) {
        // Uses the activity window's decor view as the search root, so it only finds views after
        // setContentView has run, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendMessageActivity_ViewBinding(final SendMessageActivity target, View source) {
        this.target = target;

        View view;
        target.tvSendMsgTo = Utils.findRequiredViewAsType(source, R.id.tvSendMsgTo, "field 'tvSendMsgTo'", TextView.class);
        target.etSendMsgTxt = Utils.findRequiredViewAsType(source, R.id.etSendMsgTxt, "field 'etSendMsgTxt'", EditText.class);
        // The view is looked up once and used both for the cast and for the click listener; the
        // description text names both the field and the method so that a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.etSendMsgSubUsers, "field 'etSendMsgSubUsers' and method 'subUsers'");
        target.etSendMsgSubUsers = Utils.castView(view, R.id.etSendMsgSubUsers, "field 'etSendMsgSubUsers'", EditText.class);
        view7f0901e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.subUsers(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSendMsg, "field 'btnSendMsg' and method 'onSendMsg'");
        target.btnSendMsg = Utils.castView(view, R.id.btnSendMsg, "field 'btnSendMsg'", Button.class);
        view7f0900c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSendMsg(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSendMsgTo = null;
        target.etSendMsgTxt = null;
        target.etSendMsgSubUsers = null;
        target.btnSendMsg = null;

        // Removing the listeners drops their references to the activity held by the views.
        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
    }
}
