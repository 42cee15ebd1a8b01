package com.talvavel.dirghdiamond.activity;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.talvavel.dirghdiamond.objects.Login;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Login reads the push token, which needs the default FirebaseApp (options from the
        // google_app_id resources).
        FirebaseApp.initializeApp(this);
    }

    /**
     * Called once a login is stored: opens the chat connection of the member who logged in.
     */
    public void init() {
        Login.LoginData login = Utils.getLoginDetails(this);
        if (login != null && !TextUtils.isEmpty(login.jid) && !TextUtils.isEmpty(login.jpassword)
                && RoosterConnectionService.getState() != RoosterConnection.ConnectionState.CONNECTED) {
            startService(new Intent(this, RoosterConnectionService.class));
        }
    }
}
