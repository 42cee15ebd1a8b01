/*
 * Shows the hold requests received for a diamond as a list, in one of two modes chosen by the
 * "type" argument: pending requests with accept and reject buttons, or a read-only history.
 * onViewCreated sets up the list and the adapter for that mode, then getRecievedHoldReq posts the
 * member code and diamond id, and RecievedHoldReqStatus fills the matching adapter from the reply.
 * Accept or reject goes through confirmAction and then actionHoldReq, and ActionHoldAcceptReject
 * removes the row, asks the host activity to reload and, for an accept, broadcasts a chat
 * notification. A progress dialog is shown before each request and dismissed in the handler's
 * onFinish or onFailure.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.talvavel.dirghdiamond.activity.RecievedHoldRequestActivity;
import com.talvavel.dirghdiamond.adapter.RecievedHoldReqAdapter;
import com.talvavel.dirghdiamond.adapter.RecievedHoldReqHistoryAdapter;
import com.talvavel.dirghdiamond.objects.RecievedHoldRequestStatus;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.SendNotificationXmpp;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

public class RecievedHoldRequestFragment extends BaseFragment {

    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    /**
     * Bundle key under which newInstance stores the layout resource id passed to it.
     */
    static final String LAYOUT_ID = "layoutid";
    /**
     * Kept as a field so ActionHoldAcceptReject can cast it to LinearLayoutManager and read the
     * first and last fully visible row positions.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Only one of the two adapters is created for each instance, depending on type, and the other
     * stays null, so code touching them checks type first.
     */
    private RecievedHoldReqAdapter mAdapterPending;
    private RecievedHoldReqHistoryAdapter mAdapterHistory;


    /**
     * Both values go into the arguments bundle so they can be read again later, for example by
     * reload; type should be RecievedHoldRequestActivity.TYPE_REQUEST or TYPE_HISTORY.
     */
    public static RecievedHoldRequestFragment newInstance(int layoutResId, int type) {
        RecievedHoldRequestFragment frag = new RecievedHoldRequestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutResId);
        bundle.putInt("type", type);
        frag.setArguments(bundle);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_rec_hold_request_status, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to 0 when the argument is absent.
        int type = getArguments().getInt("type", 0);
        // Binding must run before any use of mRecyclerView or llPlaceHolder below, since those
        // fields are null until then.
        ButterKnife.bind(this, view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        // The same type is later passed to RecievedHoldReqStatus, so the reply fills the adapter
        // created here.
        if (type == RecievedHoldRequestActivity.TYPE_REQUEST) {
            mAdapterPending = new RecievedHoldReqAdapter(getActivity());
            mRecyclerView.setAdapter(mAdapterPending);
            mAdapterPending.setEventListener(new RecievedHoldReqAdapter.EventListener() {
                @Override
                public void onAcceptClicked(int position) {
                    // Action code 1 means accept and 2 means reject; code 1 is also what triggers
                    // the XMPP notification once the server confirms.
                    confirmAction("Are you sure you want to accept request?", mAdapterPending.getItem(position), 1);

                }

                @Override
                public void onRejectClicked(int position) {
                    confirmAction("Are you sure you want to reject request?", mAdapterPending.getItem(position), 2);

                }

                @Override
                public void onItemViewClicked(int position) {
                    mAdapterPending.getItem(position);
                }
            });
        } else if (type == RecievedHoldRequestActivity.TYPE_HISTORY) {
            mAdapterHistory = new RecievedHoldReqHistoryAdapter(getActivity());
            mRecyclerView.setAdapter(mAdapterHistory);
        }
        // The first load starts as soon as the view is ready, with no cached data shown
        // beforehand.
        getRecievedHoldReq(type);
    }


    /**
     * Only the positive button sends the request; the negative button just closes the dialog, so
     * the row stays unchanged.
     */
    public void confirmAction(String content, final RecievedHoldRequestStatus.Datum data, final int typeAction) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(content)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        actionHoldReq(data, typeAction);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                }).build();
        materialDialog.show();
    }


    /**
     * With no connection only the no-internet dialog is shown and no request is made; any
     * exception while building the request is printed and swallowed, so the caller gets no signal.
     */
    public void getRecievedHoldReq(int type) {
        try {
            if (checkInternet()) {
                showDialog("");
                // Bundle.getInt returns 0 when "diamondId" was never put into the arguments, so 0
                // is sent in that case.
                Debug.e("diamondid", getArguments().getInt("diamondId") + "");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", Utils.getMemberCode(getActivity()) + "");
                params.put("diamondid", getArguments().getInt("diamondId") + "");
                Debug.e("getReceivedHOldRequestStatus", params.toString() + "");
                AsyncHttpClient httpClient = AsyncHttpRequest.newRequest();
                // Passing type lets the handler decide which adapter to refill when the reply
                // arrives.
                httpClient.post(new URLs().RECEIVEHOLDREQUEST_HISTORY, params, new RecievedHoldReqStatus(getActivity(), type));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes an adapter is already set on the list; the placeholder shows exactly when that
     * adapter has no rows.
     */
    public void refreshPlaceHolder() {
        if (mRecyclerView.getAdapter().getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Re-reads the type argument, so a reload fetches the same mode this fragment was created
     * with.
     */
    public void reload() {
        getRecievedHoldReq(getArguments().getInt("type", 0));
    }


    /**
     * Sends the diamond id, the hold request id and the action code (1 accept, 2 reject) from the
     * chosen row.
     */
    public void actionHoldReq(RecievedHoldRequestStatus.Datum datum, int actionType) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", Utils.getMemberCode(getActivity()) + "");
                params.put("diamondid", datum.did);
                params.put("holdreqid", datum.holdid);
                params.put("actiontype", actionType);
                Debug.e("actionHOldReqAcceptReject", params.toString() + "");
                AsyncHttpClient httpClient = AsyncHttpRequest.newRequest();
                // The handler keeps the row and the action code, so on success it can remove that
                // row and decide whether to notify.
                httpClient.post(new URLs().HOLDREQUESTACCEPTREJECT, params, new ActionHoldAcceptReject(getActivity(), datum, actionType));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the XMPP connection service reports CONNECTED, and there is no retry;
     * otherwise it builds a SendNotificationXmpp with handle type 10 and the logged-in user's id,
     * jid and name, serializes it with Gson, and broadcasts it with the recipient jid as an extra
     * for a receiver of that action to send.
     */
    public void sendNotificationXmpp(String jid) {
        if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {
            Intent intent = new Intent("com.talvavel.husoncollege.sendmessage");
            SendNotificationXmpp body = new SendNotificationXmpp();
            body.setHendletype(10);
            body.setRedirectid(0);
            body.setTitle("");
            body.setText("");
            body.setFrom_User_ID(Utils.getLoginDetails(getActivity()).UserID);
            body.setTo_User_ID(0);
            body.setMsg_Text("");
            body.setOfferid(0);
            body.setLeadid(0);
            body.setIsseller(1);
            body.setJid(Utils.getLoginDetails(getActivity()).jid);
            body.setFromUserName(Utils.getLoginDetails(getActivity()).FullName);
            body.setToUserName("");
            body.setOfferType(0);
            body.setInqid(0);
            Gson gson = new Gson();
            String message = gson.toJson(body);
            intent.putExtra("b_body", message);
            intent.putExtra("b_to_user", jid);
            getActivity().sendBroadcast(intent);
        }

    }

    /**
     * Handles the reply to getRecievedHoldReq; type is the mode the fragment was in when the
     * request was sent.
     */
    private class RecievedHoldReqStatus extends AsyncResponseHandler {
        int type;

        public RecievedHoldReqStatus(Activity context, int type) {
            super(context);
            this.type = type;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                // Dismissing is wrapped so an error there is only printed and cannot escape the
                // callback.
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "getREcievedHOldRequestStatus# " + content);

                // A null or empty body skips parsing, but the placeholder below is still
                // refreshed.
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    RecievedHoldRequestStatus data = gson.fromJson(content, new TypeToken<RecievedHoldRequestStatus>() {
                    }.getType());
                    // St of 1 marks success; the adapter is cleared before adding so a reload
                    // replaces rows instead of duplicating them, with pending rows read from Data
                    // and history rows from history.
                    if (data.St == 1) {
                        if (type == RecievedHoldRequestActivity.TYPE_REQUEST) {
                            mAdapterPending.clear();
                            mAdapterPending.addAll(data.Data);
                        }
                        if (type == RecievedHoldRequestActivity.TYPE_HISTORY) {
                            mAdapterHistory.clear();
                            mAdapterHistory.addAll(data.history);
                        }
                    } else {
                        mRecyclerView.getAdapter().getItemCount();
                    }
                }
                // Runs after every handled reply, including a failed status, so the placeholder
                // matches whatever the adapter now holds.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // A failed request only closes the dialog; the list keeps its previous contents.
            dismissDialog();
        }
    }

    /**
     * Handles the reply to actionHoldReq for one row; type here is the action code, not the list
     * mode.
     */
    private class ActionHoldAcceptReject extends AsyncResponseHandler {
        RecievedHoldRequestStatus.Datum data;
        int type;

        public ActionHoldAcceptReject(Activity context, RecievedHoldRequestStatus.Datum data, int type) {
            super(context);
            this.data = data;
            this.type = type;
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
                    if (response.St == 1) {
                        // Only an accept (code 1) notifies the requester, using the jid stored on
                        // the row.
                        if (type == 1) {
                            sendNotificationXmpp(data.jid);
                        }

                        // Checks the fragment's own mode argument, which differs from the action
                        // code held in type.
                        if (getArguments().getInt("type", 0) == RecievedHoldRequestActivity.TYPE_REQUEST) {
                            // Removes the row by its hold id as a string, passing the first and
                            // last fully visible positions, then reloads through the host
                            // activity; if the host is not a RecievedHoldRequestActivity the cast
                            // throws, the catch below takes over and no toast is shown.
                            mAdapterPending.remove(String.valueOf(data.holdid),
                                    ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition(),
                                    ((LinearLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition());
                            ((RecievedHoldRequestActivity) getActivity()).reload();
                        }
                        // The toast appears only when the server returns St of 1.
                        showToast(getString(R.string.done), Toast.LENGTH_SHORT);
                    }
                }

                // Placeholder is refreshed after every reply so an emptied list shows it.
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

}
