package com.talvavel.dirghdiamond.pinview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.BaseActivity;
import com.talvavel.dirghdiamond.activity.HomeBuyerActivity;
import com.talvavel.dirghdiamond.activity.HomeGeneralActivity;
import com.talvavel.dirghdiamond.activity.HomeSellerActivity;
import com.talvavel.dirghdiamond.activity.LoginActivity;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

/**
 * type 1: enter the PIN kept in pref "setpin" on this device; the right one leads on as the splash
 * would without a PIN. type 2: set a PIN, typed twice, kept in pref "setpin"; the home screen that
 * asked for it is resumed.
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
        } else if (type == 1 && pin.equals(Utils.getPref(getActivity(), RequestParamsUtils.SETPIN, ""))) {
            openApp();
        } else if (type == 1) {
            Utils.showDialog(getActivity(), getString(R.string.failed), getString(R.string.invalid_pin));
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

    /** The route the splash takes without a PIN: the login screen, or the member's home. */
    private void openApp() {
        int role = Utils.getPref(getActivity(), "role", 3);
        startActivity(new Intent(getActivity(), !Utils.isUserLoggedIn(getActivity()) ? LoginActivity.class
                : role == 2 ? HomeBuyerActivity.class : role == 1 ? HomeSellerActivity.class : HomeGeneralActivity.class));
        finish();
    }
}
