/*
 * Wraps one ProgressDialog built for an activity. Because setCancelable(false) is set, back
 * presses and taps outside leave it open, so only dismiss() closes it. show() and dismiss() check
 * isShowing first, so calling either twice does nothing extra.
 */
package com.talvavel.dirghdiamond.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A non-cancelable progress dialog shown while a request runs.
 */
public class AsyncProgressDialog {

    private final ProgressDialog dialog;

    public static AsyncProgressDialog getInstant(Activity activity) {
        return new AsyncProgressDialog(activity);
    }

    public AsyncProgressDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
    }

    public void show(String message) {
        dialog.setMessage(message);
        // On a dialog already showing, show() only swaps the message.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
