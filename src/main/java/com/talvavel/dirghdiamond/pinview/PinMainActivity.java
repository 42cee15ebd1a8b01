package com.talvavel.dirghdiamond.pinview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.BaseActivity;
import com.talvavel.dirghdiamond.activity.HomeBuyerActivity;
import com.talvavel.dirghdiamond.activity.HomeGeneralActivity;
import com.talvavel.dirghdiamond.activity.HomeSellerActivity;
import com.talvavel.dirghdiamond.activity.MyApplication;
import com.talvavel.dirghdiamond.objects.Login;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.Utils;

/**
 * type 1: enter the PIN, checked by the server, which answers with a login. type 2: set a PIN,
 * typed twice, kept in pref "setpin"; the home screen that asked for it is resumed.
 */
public class PinMainActivity extends BaseActivity {

    TextView tvPinTitle;
    EditText editPin;
    int type;
    String firstPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        type = getIntent().getIntExtra("type", 1);
        tvPinTitle = (TextView) findViewById(R.id.tvPinTitle);
        editPin = (EditText) findViewById(R.id.editPin);
        tvPinTitle.setText(type == 2 ? R.string.title_set_pin : R.string.title_enter_pin);
        findViewById(R.id.btnPinDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPinEntered(editPin.getText().toString().trim());
            }
        });
    }

    private void onPinEntered(String pin) {
        editPin.setText("");
        if (pin.length() < 4) {
            showToast(getString(R.string.err_pin), Toast.LENGTH_SHORT);
        } else if (type == 1) {
            loginWithPin(pin);
        } else if (firstPin == null) {
            firstPin = pin;
            tvPinTitle.setText(R.string.title_confirm_pin);
        } else if (!firstPin.equals(pin)) {
            firstPin = null;
            tvPinTitle.setText(R.string.title_set_pin);
            showToast(getString(R.string.pins_do_not_match), Toast.LENGTH_SHORT);
        } else {
            Utils.setPref(getActivity(), RequestParamsUtils.SETPIN, pin);
            finish();
        }
    }

    public void loginWithPin(String pin) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put(RequestParamsUtils.USERPIN, pin);
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().LOGINWITHPIN, params, new PinLoginHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class PinLoginHandler extends AsyncResponseHandler {

        public PinLoginHandler(Activity activity) {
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
                Debug.e("", "pinLogin# " + response);
                if (response != null && response.length() > 0) {
                    Login login = new Gson().fromJson(response, new TypeToken<Login>() {
                    }.getType());
                    if (login.St == 1) {
                        // Stored as LoginActivity stores a password login.
                        Utils.setPref(getActivity(), "", "1");
                        Utils.setPref(getActivity(), "userid", "" + login.Data.get(0).UserID);
                        Utils.setPref(getActivity(), "isloose", login.Data.get(0).isLoose);
                        Utils.setPref(getActivity(), "isdeal", login.Data.get(0).isDeal);
                        Utils.setPref(getActivity(), "isquicksearch", login.Data.get(0).isQuickSearch);
                        Utils.setPref(getActivity(), "token", "" + login.Data.get(0).SessionID);
                        Utils.setPref(getActivity(), "companyname", "" + login.Data.get(0).CompanyName);
                        Utils.setPref(getActivity(), "Comid", "" + login.Data.get(0).CompanyID);
                        Utils.setPref(getActivity(), "login_info", response);
                        int role = Utils.isBuyer(getActivity()) ? 2 : Utils.isSeller(getActivity()) ? 1 : 3;
                        Utils.setPref(getActivity(), "role", role);
                        ((MyApplication) getApplication()).init();
                        startActivity(new Intent(getActivity(), role == 2 ? HomeBuyerActivity.class
                                : role == 1 ? HomeSellerActivity.class : HomeGeneralActivity.class));
                        finish();
                    } else {
                        Utils.showDialog(getActivity(), getString(R.string.failed), "" + login.Msg);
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
