/*
 * Shows a paged list of server notifications or messages, opens a screen chosen by each tapped
 * entry's handleType, and lets the user accept or reject requests after a confirmation. onCreate
 * reads notyType from the intent and then builds the list; every onResume clears the adapter and
 * requests page 1, and scrolling the list requests further pages through the same
 * getNotifications. The page field is shared state: getNotifications raises it before posting,
 * NotificationHandler clears the adapter on page 1 and lowers it again on failure. Accept and
 * reject run confirmAction, then actionContact, then ActionContactHandler, which updates the row
 * at the stored position.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.MessageNotiAdapter;
import com.talvavel.dirghdiamond.objects.NotificationResponse;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

public class NotificationActivity extends BaseActivity {
    @BindView(R.id.rvMessageNotification)
    RecyclerView mRecyclerView;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    @BindView(R.id.btnViewAllNotif)
    Button btnViewAllNotif;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Defaults to 2 when the intent has no notyType extra; 1 shows the messages title, any other
     * value the notification title, and the value is sent to the server as notitype.
     */
    int notyType = 2;
    MessageNotiAdapter mAdapter;
    int isNewNotification = 1;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Number of the last requested page; 0 means none yet, and because getNotifications increments
     * before posting, the first request sends pageno 1.
     */
    int page = 0;
    /**
     * Page size sent as toprecord with every list request.
     */
    int TOP_RECORD = 30;
    RecyclerViewLoadMoreScroll scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification);
        ButterKnife.bind(this);
        // Must run before initRecyclerView, which picks the title and the handleType 6 routing
        // from notyType.
        initIntentParams();
        initRecyclerView();
    }

    /**
     * notyType is only overwritten when the extras contain the key; if the stored value is not an
     * int, getIntExtra returns the default 1, not 2.
     */
    private void initIntentParams() {

        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("notyType")) {
                    notyType = getIntent().getIntExtra("notyType", 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initRecyclerView() {
        if (notyType == 1)
            setTitleText(getString(R.string.title_messages));
        else
            setTitleText(getString(R.string.title_notification));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MessageNotiAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Each handleType test is a separate if, not an else-chain, so a tap starts at most the
        // activities whose test matches; handleTypes not listed below do nothing.
        mAdapter.setEventListener(new MessageNotiAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                NotificationResponse.Datum datum = mAdapter.getItem(position);
                // handleType 5 and 11 build the same offer intent and differ only in "enable",
                // "open" here and "close" for 11.
                if (datum.handleType == 5) {
                    Intent intent = new Intent(NotificationActivity.this, OfferDetailsActivity.class);
                    intent.putExtra("offerid", "" + datum.redirect_id);
                    intent.putExtra("enable", "open");
                    intent.putExtra("name", datum.cname);
                    // The role preference defaults to 3; role 2 sends offertype 1 and any other
                    // role, including the default, sends offertype 2.
                    if (Utils.getPref(getActivity(), "role", 3) == 2) {
                        intent.putExtra("offertype", 1);
                    } else {
                        intent.putExtra("offertype", 2);
                    }
                    intent.putExtra("toUserId", datum.toUserId);
                    intent.putExtra("jid", datum.jid);
                    startActivity(intent);
                }
                // handleType 6 is only routed on the notification list (notyType 2); actiontype 0
                // opens with type 2, actiontype 1 with type 1, and any other actiontype starts
                // nothing.
                if (notyType == 2) {
                    if (datum.handleType == 6) {
                        Intent intent = new Intent(getActivity(), SentInquiryActivity.class);
                        if (datum.actiontype == 0) {
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        } else if (datum.actiontype == 1) {
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    }
                }
                if (datum.handleType == 7) {
                    Intent intent = new Intent(getActivity(), ReceivedHoldReqActivity.class);
                    startActivity(intent);
                }
                if (datum.handleType == 10) {
                    Intent intent = new Intent(NotificationActivity.this, DimondDetailActivity.class);
                    // redirect_id is parsed as an int here, so a non-numeric value throws
                    // NumberFormatException out of this click handler.
                    intent.putExtra("data", Integer.parseInt(datum.redirect_id));
                    startActivity(intent);
                }
                if (datum.handleType == 11) {
                    Intent intent = new Intent(NotificationActivity.this, OfferDetailsActivity.class);
                    intent.putExtra("offerid", "" + datum.redirect_id);
                    intent.putExtra("enable", "close");
                    intent.putExtra("name", datum.cname);
                    if (Utils.getPref(getActivity(), "role", 3) == 2) {
                        intent.putExtra("offertype", 1);
                    } else {
                        intent.putExtra("offertype", 2);
                    }
                    intent.putExtra("toUserId", datum.toUserId);
                    intent.putExtra("jid", datum.jid);
                    startActivity(intent);
                }
                // handleType 14 and 16 open the same demand screen with identical extras.
                if (datum.handleType == 14) {
                    Intent intent = new Intent(NotificationActivity.this, DemandDetailsActivity.class);
                    intent.putExtra("leadId", "" + datum.redirect_id);
                    intent.putExtra("leadType", "2");
                    intent.putExtra("sellerType", "Certified");
                    startActivity(intent);
                }
                if (datum.handleType == 16) {
                    Intent intent = new Intent(NotificationActivity.this, DemandDetailsActivity.class);
                    intent.putExtra("leadId", "" + datum.redirect_id);
                    intent.putExtra("leadType", "2");
                    intent.putExtra("sellerType", "Certified");
                    startActivity(intent);
                }
                if (datum.handleType == 20) {
                    Intent intent = new Intent(NotificationActivity.this, SentInquiryActivity.class);
                    startActivity(intent);
                }
                if (datum.handleType == 22 || datum.handleType == 23 || datum.handleType == 24) {
                    Intent intent = new Intent(NotificationActivity.this, DealRequestActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onAcceptRequest(int position) {
                // The second argument becomes the actiontype posted by actionContact: 1 for
                // accept, 2 for reject.
                confirmAction(getString(R.string.msg_accept_req), 1, position);
            }

            @Override
            public void onRejectRequest(int position) {
                confirmAction(getString(R.string.msg_reject_req), 2, position);
            }
        });
        initEndlessList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the adapter and restarting from page 1 on every resume reloads the list each
        // time the user comes back to this screen.
        resetPage();
        page = 0;
        getNotifications();
    }


    /**
     * The row is read from the adapter by position only when Yes is pressed, so the position must
     * still point to the same item; No closes the dialog without a request.
     */
    public void confirmAction(String message, final int typeAction, final int position) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(message)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        NotificationResponse.Datum datum = mAdapter.getItem(position);
                        actionContact(datum, typeAction, position);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .build().show();
    }

    private void initEndlessList() {
        // The cast relies on initRecyclerView having already set mLayoutManager to a
        // LinearLayoutManager, so this must stay after that assignment.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNotifications();
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void resetPage() {
        page = 0;
        mAdapter.clear();
    }


    /**
     * page is incremented only when there is a connection, before the post; for example onResume
     * sets page 0, this call sends 1, the next load-more sends 2. With no connection page is
     * unchanged and a dialog is shown.
     */
    public void getNotifications() {
        try {
            if (checkInternet()) {
                page++;
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("pageno", page);
                params.put("toprecord", TOP_RECORD);
                params.put("onlycount", 0);
                params.put("notitype", notyType);
                params.put("isnewnotification", isNewNotification);
                Debug.e("getNotifications", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // NotificationHandler reads the shared page field when the response arrives, not
                // the value sent here.
                client.post(new URLs().NOTIFICATION, params, new NotificationHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The placeholder is visible exactly when the adapter has no rows.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The progress dialog shown here is dismissed by ActionContactHandler in onFinish or
     * onFailure; position is passed on so the handler can update that row after the server
     * replies.
     */
    public void actionContact(NotificationResponse.Datum client, int actiontype, int position) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("FromMembercode", client.MemberCode);
                params.put("actiontype", actiontype);
                Debug.e("actionContact", "" + params.toString());
                AsyncHttpClient client2 = AsyncHttpRequest.newRequest();
                client2.post(new URLs().REQUESTACCEPTREJECTBLOCK, params, new ActionContactHandler(getActivity(), position));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * mcode holds the adapter position passed from actionContact, not a member code.
     */
    private class ActionContactHandler extends AsyncResponseHandler {
        int mcode;

        public ActionContactHandler(Activity activity, int mcode) {
            super(activity);
            this.mcode = mcode;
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "actionContact# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    Response response = gson.fromJson(content, new TypeToken<Response>() {
                    }.getType());
                    // St 1 marks success; only then is the row's action type changed and the
                    // server message toasted, otherwise the row stays as it was.
                    if (response.St == 1) {
                        mAdapter.changeActionType(mcode);
                        showToast(response.Msg, Toast.LENGTH_SHORT);
                    }
                }
                // Runs even when the content is empty or St is not 1.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            dismissDialog();
        }
    }


    /**
     * Handles list pages: on success the rows are appended to the adapter, on failure the page
     * counter is rolled back.
     */
    private class NotificationHandler extends AsyncResponseHandler {
        public NotificationHandler(Activity activity) {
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "NotificationHandler# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    NotificationResponse response = gson.fromJson(content, new TypeToken<NotificationResponse>() {
                    }.getType());
                    if (response.St == 1) {
                        // A page 1 response replaces the list rather than appending, so a reload
                        // after onResume does not duplicate rows.
                        if (page == 1)
                            mAdapter.clear();
                        // The scroll listener's loaded state is handled the same way here and in
                        // onFailure, so a finished request, successful or not, leaves it in the
                        // same condition.
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }
                        mAdapter.addAll(response.Data);
                    }
                    // Called only for non-empty content; an empty body leaves the list and
                    // placeholder untouched.
                    refreshPlaceHolder();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            dismissDialog();
            // Undoing the increment makes the next load-more request the same page again; for
            // example a failed page 3 sets page to 2, so the retry sends 3. The guard keeps page
            // from going below 0.
            if (page > 0)
                page--;
            if (scrollListener.getLoaded()) {
                scrollListener.setLoaded();
            }
        }
    }
}
