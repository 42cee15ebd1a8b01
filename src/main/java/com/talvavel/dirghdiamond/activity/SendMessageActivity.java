/*
 * Lets the user write a text message to a connection passed in the launching intent and send it to
 * one team member of that connection. onCreate decodes the "data" extra into MyConn.MyConnData and
 * then posts to SUBUSERLIST; SubUserHandler fills the shared subUsers list and preselects the
 * primary member by writing its name as text and its ID as tag into etSendMsgSubUsers. Tapping
 * that field opens a list dialog over subUsers that overwrites the same text and tag. Tapping send
 * validates the text and posts it with that tag to SENDMESSAGE, and the screen closes when the
 * server answers with status 1.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.objects.GetSubUser;
import com.talvavel.dirghdiamond.objects.MyConn;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;

public class SendMessageActivity extends BaseActivity {

    @BindView(R.id.tvSendMsgTo)
    TextView tvSendMsgTo;
    @BindView(R.id.etSendMsgSubUsers)
    EditText etSendMsgSubUsers;
    @BindView(R.id.etSendMsgTxt)
    EditText etSendMsgTxt;
    @BindView(R.id.btnSendMsg)
    Button btnSendMsg;
    
    /**
     * Recipient connection decoded from the intent; it stays null when no "data" extra is passed,
     * and getSubUsers reads its mcode.
     */
    MyConn.MyConnData data;
    /**
     * Member choices shown by showSpinner, appended by SubUserHandler in the order the server
     * returns them.
     */
    ArrayList<Spinner> subUsers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_msg_);
        // Binding must come before initIntentParams because fillData writes into tvSendMsgTo, and
        // initIntentParams must come before getSubUsers because the request reads data.mcode.
        ButterKnife.bind(this);
        initDrawer();
        initIntentParams();
        init();
        getSubUsers();
    }

    @OnClick({R.id.etSendMsgSubUsers})
    public void subUsers(View view) {
        showSpinner("Team Members", etSendMsgSubUsers, subUsers);
    }

    /**
     * Builds a title-less dialog with a transparent background, strips any "*" from the title, and
     * lists data; a tapped row's title becomes the field text and its ID becomes the field tag,
     * which sendMsg later parses as the recipient.
     */
    private void showSpinner(String title, final EditText editText, final ArrayList<Spinner> data) {
        final Dialog dialog = new Dialog(SendMessageActivity.this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView dialogTitleTv = (TextView) window.findViewById(R.id.dialogtitle);
        dialogTitleTv.setTypeface(Utils.getBold(getActivity()));
        dialogTitleTv.setText(title.replace("*", "").trim());
        SpinnerAdapter adapter = new SpinnerAdapter(getActivity());
        adapter.setParentCategEnabled(false);
        ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position is looked up in data, the same list handed to the adapter, so both
                // must keep the same order.
                editText.setText(data.get(position).title);
                editText.setTag(data.get(position).ID);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Without a connection only the no-internet dialog appears and no request is made; otherwise
     * the progress dialog shown here is closed by SubUserHandler's onFinish or onFailure.
     */
    public void getSubUsers() {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                // Concatenating with "" turns the member code and connection code into strings
                // before they go into the form.
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("tomembercode", "" + data.mcode);
                Debug.e("get sub users", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().SUBUSERLIST, params, new SubUserHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class SubUserHandler extends AsyncResponseHandler {

        public SubUserHandler(Activity activity) {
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
                Debug.e("", "subuser# " + response);
                // A null or empty body is ignored with no message; a parsed status other than 1
                // shows the error toast and leaves the list empty.
                if (response != null && response.length() > 0) {
                    GetSubUser subUser = (GetSubUser) new Gson().fromJson(response, new TypeToken<GetSubUser>() {
                    }.getType());
                    if (subUser.St == 1) {
                        for (int i = 0; i < subUser.Data.size(); i++) {
                            // A primary member is listed with a " (Primary)" suffix and also
                            // preselected, so sending works without opening the dialog; if several
                            // are primary, the last one in the loop stays selected. For example,
                            // Data [A primary ID 5, B ID 7] gives entries ("5","A (Primary)") and
                            // ("7","B"), with field text "A (Primary)" and tag "5".
                            if (subUser.Data.get(i).IsPrimary) {
                                // The ID is stored as a string here and parsed back with
                                // Long.parseLong in sendMsg.
                                subUsers.add(new Spinner(subUser.Data.get(i).UserID + "", subUser.Data.get(i).FullName + " (Primary)"));
                                etSendMsgSubUsers.setText(subUser.Data.get(i).FullName + " (Primary)");
                                etSendMsgSubUsers.setTag(subUser.Data.get(i).UserID + "");
                            } else {
                                subUsers.add(new Spinner(subUser.Data.get(i).UserID + "", subUser.Data.get(i).FullName));
                            }
                        }
                    } else {
                        showToast("Something is Wrong", Toast.LENGTH_SHORT);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Failure also closes the progress dialog, so the field stays without a tag unless a
            // member is picked later.
            dismissDialog();
        }
    }

    private void initIntentParams() {
        try {
            // The extra is read only when present; a parse failure is caught, leaving data null
            // and the recipient label unset.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("data")) {
                String s = getIntent().getStringExtra("data");
                data = (MyConn.MyConnData) new Gson().fromJson(s, new TypeToken<MyConn.MyConnData>() {
                }.getType());
                fillData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillData(MyConn.MyConnData data) {
        tvSendMsgTo.setText(data.cname);
    }

    private void init() {
        setTitleText(getString(R.string.title_message));
    }

    @OnClick({R.id.btnSendMsg})
    public void onSendMsg(View view) {
        // Nothing is sent unless validate accepts the text.
        if (validate()) {
            sendMsg();
        }
    }

    /**
     * Only the message text is checked, on its trimmed length, the same value that is sent.
     */
    private boolean validate() {
        if (etSendMsgTxt.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_message), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Posts the trimmed text, the sender's member code and the selected member's ID;
     * SendMessageHandler handles the reply.
     */
    public void sendMsg() {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                // If no member was selected the tag is null and toString throws; a non-numeric tag
                // makes parseLong throw. Either way the catch below runs after showDialog has
                // already opened the progress dialog.
                params.put("touserid", Long.parseLong(etSendMsgSubUsers.getTag().toString()));
                params.put("mess_text", etSendMsgTxt.getText().toString().trim());
                params.put("type", 1);
                params.put("isseller", 0);
                params.put("offerid", 0);
                Debug.e("send inquiry", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().SENDMESSAGE, params, new SendMessageHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
            showToast("Something is Wrong", Toast.LENGTH_SHORT);
        }
    }

    private class SendMessageHandler extends AsyncResponseHandler {

        public SendMessageHandler(Activity activity) {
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

        /**
         * On status 1 the toast is shown and the activity finishes; on any other status the screen
         * stays open with the typed text kept, so the user can send again.
         */
        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "sendMessage# " + response);
                // A null or empty body neither closes the screen nor shows a message.
                if (response != null && response.length() > 0) {
                    Response r = (Response) new Gson().fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    if (r.St == 1) {
                        showToast("Successfully Sent..!!", Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        showToast("Something is Wrong", Toast.LENGTH_SHORT);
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
