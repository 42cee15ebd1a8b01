/*
 * Shows a splash screen and, after a one-second delay, sends the user to the next screen based on
 * saved preferences. onCreate checks connectivity and schedules the startApp runnable on a
 * Handler. onPause cancels it, and onResume reschedules it when startPending is set. When startApp
 * runs, a saved PIN leads to the PIN screen, no login leads to LoginActivity, and a logged-in user
 * goes to the home screen for their stored role. Each branch calls finishAffinity, so the splash
 * cannot be returned to with back.
 */
package com.talvavel.dirghdiamond.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.pinview.PinMainActivity;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

public class SplashActivity extends BaseActivity {

    TextView splashMsg;
    String TAG = "SplashActivity";
    Handler handler = new Handler();
    /**
     * Set once a start has been scheduled and never cleared here, so any later onResume schedules
     * the start again.
     */
    private boolean startPending;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashMsg = (TextView) findViewById(R.id.splashMsg);
        splashMsg.setVisibility(View.INVISIBLE);

        // Without internet no start is scheduled and startPending stays false, so onResume will
        // not schedule one either.
        if (checkInternet()) {
            startApplication(1000L);
        } else {
            showNoInternetDialog();
        }
    }

    private void startApplication(long l) {
        startPending = true;
        // The delay runs on the main thread's Handler, so startApp runs on the UI thread.
        handler.postDelayed(startApp, l);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (startPending) {
            // onResume also runs right after onCreate, so the post made there is removed and
            // replaced. The full second is counted from the last resume.
            handler.removeCallbacks(startApp);
            startApplication(1000L);
        }
    }

    @Override
    protected void onPause() {
        // Cancels the pending start so no navigation happens while the activity is in the
        // background.
        handler.removeCallbacks(startApp);
        super.onPause();
    }

    Runnable startApp = new Runnable() {
        @Override
        public void run() {
            // Removes any other queued copy of this runnable so it cannot run twice.
            handler.removeCallbacks(startApp);
            Debug.e(TAG, "startApp");
            String pinNumber = Utils.getPref(getActivity(), RequestParamsUtils.SETPIN, "");
            // A saved PIN takes priority over the login state; PinMainActivity is opened with type
            // 1.
            if (!pinNumber.isEmpty()) {
                Intent intent1 = new Intent(getActivity(), PinMainActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                finishAffinity();
            } else {
                // Only reached when no PIN is stored.
                if (!Utils.isUserLoggedIn(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    finishAffinity();
                } else {
                    if (pinNumber.isEmpty()) {
                        // 1 = seller, 2 = buyer, anything else = general user
                        int role = Utils.getPref(getActivity(), "role", 3);
                        // For example, a stored role of 2 opens HomeBuyerActivity, 1 opens
                        // HomeSellerActivity, and a missing role uses the default 3 and opens
                        // HomeGeneralActivity.
                        if (role == 2) {
                            Intent intent1 = new Intent(getActivity(), HomeBuyerActivity.class);
                            startActivity(intent1);
                            finishAffinity();
                        } else if (role == 1) {
                            Intent intent1 = new Intent(getActivity(), HomeSellerActivity.class);
                            startActivity(intent1);
                            finishAffinity();
                        } else {
                            Intent intent1 = new Intent(getActivity(), HomeGeneralActivity.class);
                            startActivity(intent1);
                            finishAffinity();
                        }
                    }
                }
            }
        }
    };
}
