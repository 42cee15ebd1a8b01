/*
 * Sends a forgotten-password request for the typed email. The Send button rejects blank input with
 * a toast. Otherwise sendRequest checks connectivity, shows a progress dialog and posts the
 * trimmed email. ForgetPasswordHandler then dismisses the dialog and either shows the server's
 * message and closes the screen (St 1) or shows the message in a failure dialog.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.Utils;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Read twice per send: once to test for blank input and once to build the request.
     */
    EditText editForgotEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        editForgotEmail = (EditText) findViewById(R.id.editForgotEmail);
        findViewById(R.id.btnForgotSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input such as three spaces counts as empty and is never
                // sent.
                if (editForgotEmail.getText().toString().trim().length() <= 0) {
                    showToast(getString(R.string.err_email), Toast.LENGTH_SHORT);
                } else {
                    sendRequest();
                }
            }
        });
    }

    public void sendRequest() {
        try {
            // Offline, no request is sent and a no-internet dialog appears instead.
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                // Only the email is added to the base params from RequestParamsUtils.
                params.put(RequestParamsUtils.EMAIL, "" + editForgotEmail.getText().toString().trim());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().SENDFORGETPASSREQUEST, params, new ForgetPasswordHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ForgetPasswordHandler extends AsyncResponseHandler {

        public ForgetPasswordHandler(Activity activity) {
            super(activity);
        }

        /**
         * Dismisses the progress dialog that sendRequest showed.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            dismissDialog();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "forgetPassword# " + response);
                // A null or empty body closes nothing and shows nothing; the user stays on this
                // screen.
                if (response != null && response.length() > 0) {
                    Response response1 = new Gson().fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    if (response1.St == 1) {
                        // A long toast, so the server's message stays readable after the screen
                        // closes.
                        showToast(response1.Msg, Toast.LENGTH_LONG);
                        finish();
                    } else {
                        Utils.showDialog(getActivity(), getString(R.string.failed), "" + response1.Msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            dismissDialog();
        }
    }
}
