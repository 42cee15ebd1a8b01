/*
 * Turns the HTTP library's byte-array callbacks into string callbacks for subclasses, after
 * checking each successful response for special server status codes. A successful body is decoded
 * as UTF-8, unwrapped from a JSON array if it is one, and read into Response. Status 506 or 503
 * clears the stored login and opens LoginActivity, and status 4 shows the upgrade dialog; in those
 * cases the subclass gets no callback. A failure is logged and passed on with the error's message.
 */
package com.talvavel.dirghdiamond.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talvavel.dirghdiamond.activity.LoginActivity;
import com.talvavel.dirghdiamond.objects.Response;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class AsyncResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Used for clearing credentials, the broadcast, starting LoginActivity and the upgrade dialog;
     * it stays null when the Context constructor gets something other than an Activity.
     */
    private Activity context;

    public AsyncResponseHandler(Activity context) {
        this.context = context;
    }



    public AsyncResponseHandler(Context context) {
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String responseStr = new String(responseBody, "UTF-8");
            try {
                if (responseStr.length() > 0) {
                    try {
                        // A body like [{"St":1}] becomes {"St":1}; a body that is not a JSON array
                        // throws here and is parsed unchanged below.
                        JSONArray jsonArray = new JSONArray(responseStr);
                        responseStr = jsonArray.get(0).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    Response response = gson.fromJson(responseStr, Response.class);
                    // These returns skip both subclass callbacks, so the caller sees neither
                    // success nor failure for these codes.
                    if (response.St == 506 || response.St == 503) {
                        Utils.clearLoginCredetials(context);

                        // The broadcast goes out before LoginActivity is started with CLEAR_TOP
                        // and SINGLE_TOP.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("finish_activity"));

                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                        return;
                    } else if (response.St == 4) {
//                        version upgrade available

                        Utils.showUpgradeDialog(context);
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception while checking the status, such as a body Gson cannot map, is
                // reported, and the string still reaches the subclass below.
                Utils.sendExceptionReport(e);
            }

            // An empty body also ends up here and is passed on as "".
            onSuccess(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        try {
            error.printStackTrace();
            Debug.e("onFailure", "" + (responseBody == null ? "" : new String(responseBody, "UTF-8")));
            // String concatenation turns a null message into the text "null", so the subclass
            // never receives a null string.
            onFailure(error, "" + error.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(String response);

    public abstract void onFailure(Throwable error, String errorResponse);
}
