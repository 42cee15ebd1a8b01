/*
 * Loads seven profile fields from the launching intent into edit boxes, and on Save posts them
 * with the member code to the update-profile URL. KEYS and IDS are parallel arrays: index i pairs
 * one request key and intent extra with one EditText, so both arrays must keep the same length and
 * order. UpdateProfileHandler handles the reply and closes the screen only when the server's St is
 * 1.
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

/**
 * Edits the own profile. Each field is sent under the key MemberProfileActivity uses for its
 * extra; on success the screen closes and MemberProfileActivity.onResume reloads the profile.
 */
public class EditMemberProfileActivity extends BaseActivity {

    /**
     * Order matters: KEYS[2] "web" goes with IDS[2] editProWeb, and so on down both arrays.
     */
    static final String[] KEYS = {"faddress", "saddress", "web", "fax", "fcontact", "scontact", "about"};
    static final int[] IDS = {R.id.editProAddress, R.id.editProAddress2, R.id.editProWeb, R.id.editProFax,
            R.id.editProContact, R.id.editProContact2, R.id.editProAbout};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_member_profile);
        for (int i = 0; i < KEYS.length; i++) {
            // MemberProfileActivity shows an empty field as "-"; here it stays empty
            String value = getIntent().getStringExtra(KEYS[i]);
            ((EditText) findViewById(IDS[i])).setText("-".equals(value) ? "" : value);
        }
        findViewById(R.id.btnProSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });
    }

    public void updateProfile() {
        try {
            // Without a connection no request is made and the boxes keep their text, so the user
            // can try again.
            if (checkInternet()) {
                // The handler's onFinish or onFailure dismisses the progress dialog shown here.
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put(RequestParamsUtils.MEMBERCODE, Utils.getMemberCode(getActivity()));
                for (int i = 0; i < KEYS.length; i++) {
                    // Values are trimmed, so a field holding only spaces is sent as an empty
                    // string.
                    params.put(KEYS[i], ((EditText) findViewById(IDS[i])).getText().toString().trim());
                }
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().UPDATEPROFILE, params, new UpdateProfileHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            // Exceptions while building or sending the request are only printed; the user sees no
            // message.
            e.printStackTrace();
        }
    }

    private class UpdateProfileHandler extends AsyncResponseHandler {

        public UpdateProfileHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissDialog();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "updateProfile# " + response);
                // A null or empty body leaves the screen open, with nothing shown beyond the
                // dismissed dialog.
                if (response != null && response.length() > 0) {
                    Response response1 = new Gson().fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    if (response1.St == 1) {
                        showToast(response1.Msg, Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        // Any St other than 1 shows the server's Msg in a failure dialog and keeps
                        // the edits on screen.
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
