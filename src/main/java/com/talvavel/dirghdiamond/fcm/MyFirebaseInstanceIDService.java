/*
 * Listens for Firebase registration token refreshes; on each refresh it reads the current token
 * from FirebaseInstanceId and passes it straight to sendRegistrationToServer.
 */
package com.talvavel.dirghdiamond.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //calling the method store token and passing token
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
    }
}
