/*
 * Login screen: on creation it binds its views, wires the links to the sign-up, forgot-password,
 * appointment and rap calculator screens, and stops the chat connection service if it is
 * connected. The login button runs validate and then login, which posts the username, password, a
 * fixed type and the Firebase token to the login URL while a progress dialog shows. LoginHandler
 * parses the JSON reply into Login. On St equal to 1 it stores the user and company fields in
 * preferences, derives a numeric role, re-initialises the application object, and opens either the
 * password change screen or a role-specific home screen before finishing this activity. Otherwise
 * it shows the server's message.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.Login;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;


public class LoginActivity extends BaseActivity {

    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.editLoginEmail)
    EditText editLoginEmail;
    @BindView(R.id.editLoginPass)
    EditText editLoginPass;
    @BindView(R.id.tvCreateAccount)
    TextView tvCreateAccount;
    @BindView(R.id.tvForgotPass)
    TextView tvForgotPass;
    @BindView(R.id.btnappointment)
    Button btnappointment;
    @BindView(R.id.imgCal)
    ImageView imgCal;
    boolean isRider;

    ImageLoader imageLoader;

    MyApplication myApplication;

    Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Stops the chat connection service only when it reports CONNECTED; in any other state nothing
     * is stopped, so opening this screen repeatedly does not fail.
     */
    private void xmppLogout() {
        if (RoosterConnectionService.getState() == RoosterConnection.ConnectionState.CONNECTED) {
            stopService(new Intent(this, RoosterConnectionService.class));
        }
    }

    /**
     * Runs from onCreate after binding, because every listener below uses a bound view; the chat
     * service check comes last, after all listeners are set.
     */
    private void init() {
        myApplication = (MyApplication) getApplication();
        initImageLoader();
        tvCreateAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SignupActivity.class);
                startActivity(intent);
            }

        });

        tvForgotPass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent forgotPassword = new Intent(getActivity(), ForgetPasswordActivity.class);
                startActivity(forgotPassword);
            }

        });

        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The network call happens only when both fields hold non-blank text.
                if (validate()) {
                    login();
                }
            }
        });


        btnappointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent appointmentActivity = new Intent(getActivity(), AppointmentActivity.class);
                startActivity(appointmentActivity);
            }
        });

        imgCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent rapapavtActivity =new Intent(getActivity(), RapCalculatorActivity.class);
                startActivity(rapapavtActivity);
            }
        });

        xmppLogout();
    }

    /**
     * A failure while setting up the image loader is printed and swallowed, so imageLoader stays
     * null and the screen still opens.
     */
    private void initImageLoader() {
        try {
            imageLoader = Utils.initImageLoader(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The email is checked first, so when both fields are blank only the email error toast
     * appears. Whitespace-only input counts as empty: "   " trims to length 0.
     */
    private boolean validate() {
        if (editLoginEmail.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_email), Toast.LENGTH_SHORT);
            return false;
        } else if (editLoginPass.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_password), Toast.LENGTH_SHORT);
            return false;
        } else {
            return true;
        }
    }


    public void login() {
        try {
            // Without connectivity no progress dialog is opened; only the no-internet dialog
            // appears.
            if (checkInternet()) {
                // Opens a progress dialog with an empty message; LoginHandler dismisses it in
                // onFinish and again in onFailure.
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                // The username is trimmed, but the password is sent exactly as typed, so leading
                // or trailing spaces in a password are kept.
                params.put("Username", "" + editLoginEmail.getText().toString().trim());
                params.put("Password", "" + editLoginPass.getText().toString());
                params.put("type", "1");
                // String concatenation turns a null token into the literal text "null" instead of
                // leaving the parameter out.
                params.put("gcmkey", "" + FirebaseInstanceId.getInstance().getToken());

                Debug.e("login", "Request");
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().LOGIN, params, new LoginHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it calls the outer activity's dialog, preference and navigation helpers
     * directly.
     */
    private class LoginHandler extends AsyncResponseHandler {

        public LoginHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "login# response received");
                Gson gson;
                // A null or empty body does nothing beyond the dialog dismissal in onFinish, and
                // no message is shown.
                if (response != null && response.length() > 0) {
                    gson = new Gson();
                    Login login = gson.fromJson(response, new TypeToken<Login>() {
                    }.getType());
                    if (login.St == 1) {

                        Utils.setPref(getActivity(), "", "1");
                        // Only the first element of Data is read. If Data is empty, get(0) throws,
                        // the catch below prints the exception, and the user stays on this screen
                        // with no message.
                        Utils.setPref(getActivity(), "userid", "" + login.Data.get(0).UserID);
                        Utils.setPref(getActivity(), "isloose", login.Data.get(0).isLoose);
                        Utils.setPref(getActivity(), "isdeal", login.Data.get(0).isDeal);
                        Utils.setPref(getActivity(), "isquicksearch", login.Data.get(0).isQuickSearch);
                        Utils.setPref(getActivity(), "token", "" + login.Data.get(0).SessionID);
                        Utils.setPref(getActivity(), "companyname", "" + login.Data.get(0).CompanyName);
                        Utils.setPref(getActivity(), "Comid", "" + login.Data.get(0).CompanyID);
                        // The whole raw reply is stored alongside the individual fields.
                        Utils.setPref(getActivity(), "login_info", response);

                        // Role codes are 2 for buyer, 1 for seller and 3 for anything else,
                        // decided only after the fields above are written.
                        if (Utils.isBuyer(getActivity())) {
                            Utils.setPref(getActivity(), "role", 2);
                        } else if (Utils.isSeller(getActivity())) {
                            Utils.setPref(getActivity(), "role", 1);
                        } else {
                            Utils.setPref(getActivity(), "role", 3);
                        }

                        ((MyApplication) getApplication()).init();

                        // A first login goes to the password change screen whatever the role; the
                        // home screens are reached only when FirstLogin is not 1.
                        if (login.FirstLogin == 1) {
                            Intent forgotPassword = new Intent(getActivity(), ChangePasswordActivity.class);
                            startActivity(forgotPassword);
                            finish();
                        } else {
                            // Reads back the role just stored. The default 3, like any value other
                            // than 1 or 2, leads to the general home screen.
                            int roll = Utils.getPref(getActivity(), "role", 3);
                            if (roll == 2) {
                                Intent mainACtivity = new Intent(getActivity(), HomeBuyerActivity.class);
                                startActivity(mainACtivity);
                                finish();
                            } else if (roll == 1) {
                                Intent mainACtivity = new Intent(getActivity(), HomeSellerActivity.class);
                                startActivity(mainACtivity);
                                finish();
                            } else {
                                Intent mainActivity = new Intent(getActivity(), HomeGeneralActivity.class);
                                startActivity(mainActivity);
                                finish();
                            }


                        }


                    } else {

                        // A reply with St other than 1 shows the server's Msg in a dialog; a null
                        // Msg would appear as the text "null".
                        Utils.showDialog(
                                getActivity(), getString(R.string.failed), "" + login.Msg);


                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * On a network or HTTP failure the dialog is dismissed and a generic failed toast is
         * shown; no server text is displayed.
         */
        @Override
        public void onFailure(Throwable error, String content) {
            dismissDialog();
            showToast(getString(R.string.failed), Toast.LENGTH_SHORT);
        }
    }


}
