/*
 * Runs one chat conversation screen. On creation it reads the conversation's identifiers from the
 * launching intent, builds the message list and loads its history over HTTP through getMessages,
 * and MessageListHandler fills the adapter. onSend adds the typed message to the list at once,
 * broadcasts it as JSON aimed at this app's own package while the XMPP connection is up, and then
 * posts it over HTTP through sendMsg. Incoming messages arrive as a broadcast and are appended
 * only when the sender jid, sender user id, method type and matching offer, lead or inquiry id all
 * fit this screen. The fields methodType, toUserId, offerid, leadId and inqId are shared by all
 * these paths and must be filled by initIntentParams before initRecyclerView runs.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.NewMessageAdapter;
import com.talvavel.dirghdiamond.objects.NewMessages;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.SendMessageResponse;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.DateUtils;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

/**
 * Calls getActivity, checkInternet, showDialog, dismissDialog and showNoInternetDialog, none of
 * which are declared here, so they come from BaseActivity.
 */
public class NewMessageActivity extends BaseActivity {
    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.editMsg)
    EditText editMsg;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgUserReload)
    ImageView imgUserReload;
    @BindView(R.id.tvMenuFullName)
    TextView tvMenuFullName;
    @BindView(R.id.imgUserPhoto)
    ImageView imgUserPhoto;
    @BindView(R.id.llMsg)
    LinearLayout llMsg;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    NewMessageAdapter mAdapter;
    ImageLoader imageLoader;
    /**
     * offerid, leadId and inqId stay 0 when the intent lacks them, and that 0 is then sent to the
     * server and compared against incoming messages.
     */
    int offerid;
    String jid;
    /**
     * offertype stays 1 and is sent only for the offer method type; every other type sends 0 in
     * its place.
     */
    int offertype = 1;
    /**
     * Expected to hold normal, offer, demand or inq. onSend, getMessages and sendMsg compare it
     * case-sensitively, so any other value sets no method type at all.
     */
    String  methodType = "";
    /**
     * Decides whether the input bar llMsg is shown; it defaults to true when the intent has no
     * enable extra.
     */
    boolean enable = true;
    String Fullname = "";
    /**
     * toUserId is the other party's user id; an incoming message is accepted only when its
     * From_User_ID equals this number as a decimal string.
     */
    int toUserId = 0, leadId = 0, inqId = 0;
    private RecyclerView.LayoutManager mLayoutManager;
    RecyclerViewLoadMoreScroll scrollListener;
    Handler handler = new Handler();
    long last_text_edit = 0;
    int isseller;
    /**
     * Carries the trimmed text from onSend to sendMsg, because onSend clears the edit box before
     * sendMsg reads the text.
     */
    String msgSendText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        ButterKnife.bind(this);
        // finish only schedules the close, so the rest of onCreate still runs even without stored
        // XMPP credentials.
        if (Utils.getLoginDetails(getActivity()).jid.isEmpty() || Utils.getLoginDetails(getActivity()).jpassword.isEmpty()) {
            finish();
        }
        // The receiver is registered as not exported, so it only gets broadcasts from this app;
        // onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("com.talvavel.husoncollege.newmessage");
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        setUpTypingListener();
        // Must come before initRecyclerView, which reads enable and Fullname and starts the first
        // getMessages call using the ids filled here.
        initIntentParams();
        initRecyclerView();
    }

    /**
     * Parses each message body as SendMessageResponse JSON. methodtype 1 to 4 selects normal,
     * offer, demand or inq, and every type except normal also requires its own id to match. For
     * example, methodtype 3 with Leadid 42 and From_User_ID 7 is shown only if leadId is 42,
     * toUserId is 7 and methodType is demand.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.talvavel.husoncollege.newmessage":
                    // The subtitle is hidden on every new-message broadcast, before the sender is
                    // checked, so a message for another conversation hides it too.
                    txtSubTitle.setVisibility(View.INVISIBLE);
                    String from = intent.getStringExtra("b_from");
                    String body = intent.getStringExtra("b_body");
                    // Messages from any jid other than this conversation's are ignored.
                    if (from.equals(jid)) {
                        SendMessageResponse response = new Gson().fromJson(body, SendMessageResponse.class);
                        if ("1".equalsIgnoreCase(response.methodtype)) {
                            if (response.getFrom_User_ID().equals(String.valueOf(toUserId))) {
                                getMsg("normal", response);
                            }
                        } else if ("2".equalsIgnoreCase(response.methodtype)) {
                            if (response.getOfferid().equals(String.valueOf(offerid)) && response.getFrom_User_ID().equals(String.valueOf(toUserId)))
                                getMsg("offer", response);
                        } else if ("3".equalsIgnoreCase(response.methodtype)) {
                            if (response.getLeadid().equals(String.valueOf(leadId)) && response.getFrom_User_ID().equals(String.valueOf(toUserId)))
                                getMsg("demand", response);
                        } else if ("4".equalsIgnoreCase(response.methodtype)) {
                            if (response.getInqid().equals(String.valueOf(inqId)) && response.getFrom_User_ID().equals(String.valueOf(toUserId)))
                                getMsg("inq", response);
                        }
                    }

                    break;
                case "com.talvavel.husoncollege.receivetyping":
                    break;
            }
        }
    };

    // Shows an incoming message if it belongs to the currently open conversation type
    private void getMsg(String type, SendMessageResponse response) {
        // The type is compared ignoring case, so a message that matched the ids but belongs to a
        // different type than the open screen is dropped.
        if (type.equalsIgnoreCase(methodType)) {
            NewMessages.Datum datum = new NewMessages.Datum();
            datum.setMsgText(response.getMsg_Text());
            datum.setFromUserID(Integer.valueOf(response.getFrom_User_ID()));
            // The row time is the local receive time in hh:mma, not a time taken from the message.
            // The list then scrolls to the new last row.
            datum.setMessTime(DateUtils.millisToDate(System.currentTimeMillis(), "hh:mma"));
            mAdapter.addItem(datum);
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }


    private void setUpTypingListener() {
        editMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Broadcasts the local user's chat state to this conversation's jid. A state other than
     * COMPOSING or PAUSED is sent with no b_chat_state extra.
     */
    private void sendTyping(String state) {
        Intent sendNtyping = new Intent("com.talvavel.husoncollege.sendtyping");
        sendNtyping.putExtra("b_from_user", Utils.getLoginDetails(this).jid);
        sendNtyping.putExtra("b_to_user", jid);
        if (state.equals(Constant.COMPOSING)) {
            sendNtyping.putExtra("b_chat_state", Constant.COMPOSING);
        } else if (state.equals(Constant.PAUSED)) {
            sendNtyping.putExtra("b_chat_state", Constant.PAUSED);
        }
        sendBroadcast(sendNtyping);
    }


    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + 16843212L - 500L)) {
                sendTyping(Constant.PAUSED);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        Utils.setPref(getActivity(), "notificationofferid", "");
        Utils.setPref(getActivity(), "managenotification", "");
        Utils.setPref(getActivity(), "notificationuserid", "");
        Utils.setPref(getActivity(), "notificationleadid", "");
        Utils.setPref(getActivity(), "notificationinqid", "");
    }

    private void initIntentParams() {
        // Reads each extra only when its key is present, so absent keys keep the field defaults.
        // The inquiry key is lowercase inqid, while the user and lead keys are camel case.
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("offerid")) {
                    offerid = getIntent().getIntExtra("offerid", 0);
                    // The offer, type, user, lead and inquiry values are also saved as
                    // preferences, which onDestroy later blanks.
                    Utils.setPref(getActivity(), "notificationofferid", String.valueOf(offerid));
                }
                if (getIntent().getExtras().containsKey("type")) {
                    methodType = getIntent().getStringExtra("type");
                    Utils.setPref(getActivity(), "managenotification", methodType);
                }
                if (getIntent().getExtras().containsKey("jid")) {
                    jid = getIntent().getStringExtra("jid");
                }
                if (getIntent().getExtras().containsKey("enable")) {
                    enable = getIntent().getBooleanExtra("enable", true);
                }
                if (getIntent().getExtras().containsKey("name")) {
                    Fullname = getIntent().getStringExtra("name");
                }
                if (getIntent().getExtras().containsKey("toUserId")) {
                    toUserId = getIntent().getIntExtra("toUserId", 0);
                    Utils.setPref(getActivity(), "notificationuserid", String.valueOf(toUserId));
                }
                if (getIntent().getExtras().containsKey("leadId")) {
                    leadId = getIntent().getIntExtra("leadId", 0);
                    Utils.setPref(getActivity(), "notificationleadid", String.valueOf(leadId));
                }
                if (getIntent().getExtras().containsKey("inqid")) {
                    inqId = getIntent().getIntExtra("inqid", 0);
                    Utils.setPref(getActivity(), "notificationinqid", String.valueOf(inqId));
                }
            }
        } catch (Exception e) {
            // A failure is only logged, which leaves the fields read before it set and the rest at
            // their defaults.
            e.printStackTrace();
        }
    }

    public void initRecyclerView() {
        imageLoader = Utils.initImageLoader(getActivity());
        try {
            tvMenuFullName.setText(Fullname);
        } catch (Exception e) {

        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgUserReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reload button resets page to 0 and empties the adapter before fetching, so
                // the handler treats the reply as page 1.
                resetPage();
                getMessages(true);
            }
        });
        mLayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) mLayoutManager).setStackFromEnd(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NewMessageAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        if (enable) {
            llMsg.setVisibility(View.VISIBLE);
        } else {
            llMsg.setVisibility(View.GONE);
        }
        initEndlessList();
        // The first load always shows the progress dialog.
        getMessages(true);
    }

    @OnClick(R.id.ivSend)
    public void onSend(View view) {
        // Blank or whitespace-only input does nothing.
        if (editMsg.getText().toString().trim().length() > 0) {
            // The XMPP broadcast goes out only while connected. The row is still added and the
            // HTTP post still runs either way.
            if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {
                SendMessageResponse response = new SendMessageResponse();
                // The sender id comes from the stored userid preference, while the list row below
                // uses the login details' UserID.
                response.setFrom_User_ID(String.valueOf(Utils.getPref(getActivity(), "userid", "")));
                response.setTo_User_ID(String.valueOf(toUserId));
                response.setMsg_Text(editMsg.getText().toString().trim());
                response.setAPIKey("123");
                response.setFromUserName(Utils.getLoginDetails(this).FullName);
                response.setMessTime(DateUtils.millisToDate(System.currentTimeMillis(), "hh:mma"));
                response.setJid(Utils.getLoginDetails(this).jid);
                response.setToken(Utils.getPref(getActivity(), "token", ""));
                // Role 2 maps to isseller 0, and any other role maps to 1, including the default 3
                // when no role is stored. getMessages and sendMsg use the same mapping.
                if (Utils.getPref(getActivity(), "role", 3) == 2) {
                    response.setIsseller("0");
                } else {
                    response.setIsseller("1");
                }
                response.setLeadid(String.valueOf(leadId));
                response.setOfferid(String.valueOf(offerid));
                response.setInqid(String.valueOf(inqId));
                // Maps normal, offer, demand and inq to codes 1 to 4, the same codes the receiver
                // decodes.
                if (methodType.equals("normal")) {
                    response.setMethodtype("1");
                } else if (methodType.equals("offer")) {
                    response.setMethodtype("2");
                } else if (methodType.equals("demand")) {
                    response.setMethodtype("3");
                } else if (methodType.equals("inq")) {
                    response.setMethodtype("4");
                }

                response.setMembercode(Utils.getMemberCode(getActivity()));
                String messageJSON = new Gson().toJson(response);
                Intent sendNBodyBroadcast = new Intent("com.talvavel.husoncollege.sendmessage");
                // setPackage limits delivery of this broadcast to components of this app.
                sendNBodyBroadcast.setPackage(getPackageName());
                sendNBodyBroadcast.putExtra("b_body", messageJSON);
                sendNBodyBroadcast.putExtra("b_to_user", jid);
                sendBroadcast(sendNBodyBroadcast);
            }
            NewMessages.Datum datum = new NewMessages.Datum();
            datum.setMsgText(editMsg.getText().toString().trim());
            datum.setMessTime(DateUtils.millisToDate(System.currentTimeMillis(), "hh:mma"));
            datum.setFromUserID(Utils.getLoginDetails(getActivity()).UserID);
            msgSendText = editMsg.getText().toString().trim();
            editMsg.setText("");
            mAdapter.addItem(datum);
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            // Runs after the row is already shown. A failed post only shows a toast and leaves the
            // row in the list.
            sendMsg();
        }
    }

    private void initEndlessList() {
        // The scroll listener is shared with MessageListHandler, which updates its loaded flag
        // after each reply.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void resetPage() {
        page = 0;
        mAdapter.clear();
    }


    /**
     * Counts fetches since the last reset and is never put into the request. MessageListHandler
     * reads page 1 as the signal to replace the list.
     */
    int page = 0;
    int TOP_RECORD = 30;

    // Fetch the message list of this conversation
    public void getMessages(boolean dialog) {
        try {
            if (checkInternet()) {
                // dialog only controls whether a progress dialog opens;
                // MessageListHandler.onFinish dismisses it.
                if (dialog)
                    showDialog("");
                // page rises before the request and onFailure lowers it again. So 0 becomes 1, a
                // failure brings it back to 0, and the retry is again page 1.
                page++;
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("touserid", "" + toUserId);
                if (Utils.getPref(getActivity(), "role", 3) == 2) {
                    params.put(RequestParamsUtils.ISSALLER, 0);
                } else {
                    params.put(RequestParamsUtils.ISSALLER, 1);
                }
                // Each type sends all four of offerid, lead id, offertype and inqid, with 0 for
                // those that do not apply. For example, demand sends offerid and leadId but 0 for
                // offertype and inqid, and inq sends only inqid.
                if (methodType.equals("normal")) {
                    params.put(RequestParamsUtils.METHODTYPE, 1);
                    params.put("offerid", offerid);
                    params.put(RequestParamsUtils.LEADID, 0);
                    params.put("offertype", 0);
                    params.put("inqid", 0);
                } else if (methodType.equals("offer")) {
                    params.put(RequestParamsUtils.METHODTYPE, 2);
                    params.put("offerid", offerid);
                    params.put(RequestParamsUtils.LEADID, 0);
                    params.put("offertype", offertype);
                    params.put("inqid", 0);
                } else if (methodType.equals("demand")) {
                    params.put(RequestParamsUtils.METHODTYPE, 3);
                    params.put("offerid", offerid);
                    params.put(RequestParamsUtils.LEADID, leadId);
                    params.put("offertype", 0);
                    params.put("inqid", 0);
                } else if (methodType.equals("inq")) {
                    params.put(RequestParamsUtils.METHODTYPE, 4);
                    params.put("offerid", 0);
                    params.put(RequestParamsUtils.LEADID, 0);
                    params.put("offertype", 0);
                    params.put("inqid", inqId);
                }
                Debug.e("getMessages", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The reply is handled by MessageListHandler on the HTTP client's callbacks.
                client.post(new URLs().GETCHAT_CONVERSATION, params, new MessageListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the history reply into adapter rows and refreshes the placeholder; onFinish closes any
     * dialog opened by getMessages.
     */
    private class MessageListHandler extends AsyncResponseHandler {

        public MessageListHandler(Activity activity) {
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
                Debug.e("", "getMessages# " + response);
                if (response != null && response.length() > 0) {
                    NewMessages messages = new Gson().fromJson(response, new TypeToken<NewMessages>() {
                    }.getType());
                    // The list changes only when st is 1 and data is non-empty. On page 1 the old
                    // rows are cleared first, so a reload does not duplicate them.
                    if (messages.st == 1) {
                        if (!messages.data.isEmpty()) {
                            if (page == 1)
                                mAdapter.clear();
                            if (scrollListener.getLoaded())
                                scrollListener.setLoaded();
                            mAdapter.addAll(messages.data);
                        }
                    }
                }
                // Runs after every reply that does not throw, including an empty body or a non-1
                // status, so an empty conversation shows the placeholder.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error,
                              String content) {
            dismissDialog();
            // Undoes the increment made in getMessages, so the next fetch uses the same page
            // number.
            page--;
            scrollListener.setLoaded();

        }
    }

    public void refreshPlaceHolder() {
        // The placeholder is visible exactly when the adapter has no rows.
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts the connection service only when both credentials exist and the state is not
        // CONNECTED; the empty branch covers every case that needs nothing.
        if (Utils.getLoginDetails(getActivity()).jid.isEmpty() || Utils.getLoginDetails(getActivity()).jpassword.isEmpty()
                || RoosterConnectionService.getState() == RoosterConnection.ConnectionState.CONNECTED) {
        } else {
            Intent intent = new Intent(this, RoosterConnectionService.class);
            startService(intent);
        }
    }


    // Send message to the server
    public void sendMsg() {
        try {
            if (checkInternet()) {
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put(RequestParamsUtils.To_User_ID, "" + toUserId);
                // msgSendText is the text onSend saved before it cleared the edit box.
                params.put(RequestParamsUtils.MSG_TEXT, msgSendText);
                // Uses the same stored userid preference as the From_User_ID in the broadcast
                // JSON.
                params.put(RequestParamsUtils.FROM_USER_ID, Utils.getPref(getActivity(), "userid", ""));
                if (Utils.getPref(getActivity(), "role", 3) == 2) {
                    params.put("isseller", 0);
                } else {
                    params.put("isseller", 1);
                }

                // The branches put the same values as getMessages for each method type; only the
                // order differs for demand.
                if (methodType.equals("normal")) {
                    params.put(RequestParamsUtils.METHODTYPE, 1);
                    params.put("offerid", offerid);
                    params.put(RequestParamsUtils.LEADID, 0);
                    params.put("offertype", 0);
                    params.put("inqid", 0);
                } else if (methodType.equals("offer")) {
                    params.put(RequestParamsUtils.METHODTYPE, 2);
                    params.put("offerid", offerid);
                    params.put(RequestParamsUtils.LEADID, 0);
                    params.put("offertype", offertype);
                    params.put("inqid", 0);
                } else if (methodType.equals("demand")) {
                    params.put(RequestParamsUtils.METHODTYPE, 3);
                    params.put("offertype", 0);
                    params.put(RequestParamsUtils.LEADID, leadId);
                    params.put("offerid", offerid);
                    params.put("inqid", 0);
                } else if (methodType.equals("inq")) {
                    params.put(RequestParamsUtils.METHODTYPE, 4);
                    params.put("offerid", 0);
                    params.put(RequestParamsUtils.LEADID, 0);
                    params.put("offertype", 0);
                    params.put("inqid", inqId);
                }
                Debug.e("sendMsg", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().SENDMESSAGE_BUYERSALLER, params, new SendMessageHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to sendMsg. Nothing here touches the list, so the row onSend added stays
     * in either outcome.
     */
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
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "sendMessage# " + response);
                if (response != null && response.length() > 0) {
                    Response result = new Gson().fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    int status = result.St;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error,
                              String content) {
            // The empty-string prefix turns a null error message into the text null instead of
            // throwing.
            Toast.makeText(NewMessageActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
