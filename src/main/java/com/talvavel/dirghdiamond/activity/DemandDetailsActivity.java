/*
 * Shows one demand (lead) fetched from the server and lets its owner close it. onCreate reads
 * leadId and leadType from the Intent, then posts them to GETLEADDETAILBYID;
 * GetDemandDetailHandler parses the reply into demandDetails and fills the bound views from its
 * first data row. For leadType "1" a RequestDemandListFragment for the same lead is embedded
 * below. Closing asks for confirmation, posts to CLOSEDEMAND, and on success broadcasts an XMPP
 * notification to the seller JIDs when connected, then finishes. onResume restarts the XMPP
 * connection service whenever stored chat credentials exist but the connection is down.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.fragment.RequestDemandListFragment;
import com.talvavel.dirghdiamond.objects.DemandDetails;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.SendNotificationXmpp;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncProgressDialog;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.DTextView;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

import java.lang.reflect.Type;

/**
 * Screen built on BaseActivity, whose helpers (initDrawer, checkInternet, showDialog,
 * dismissDialog, showToast, getActivity) are used throughout for drawer, connectivity, progress
 * and toast handling.
 */
public class DemandDetailsActivity extends BaseActivity {

    @BindView(R.id.txtCaratSlab)
    DTextView txtCaratSlab;

    @BindView(R.id.txtColorSlab)
    DTextView txtColorSlab;

    @BindView(R.id.txtClarityslab)
    DTextView txtClarityslab;

    @BindView(R.id.tvTitleText)
    public TextView tvTitleText;

    @BindView(R.id.txtchatReq)
    public TextView txtchatReq;
    @BindView(R.id.txtongingdisccn)
    public TextView txtongingdisccn;
    @BindView(R.id.txtColorType)
    public TextView txtColorType;
    @BindView(R.id.txtShape)
    public TextView txtShape;
    @BindView(R.id.imgDetailIcon)
    public ImageView imgDetailIcon;
    @BindView(R.id.txtCmpnyTitle)
    public TextView txtCmpnyTitle;

    @BindView(R.id.txtStatus)
    public TextView txtStatus;
    @BindView(R.id.txtpostDate)
    public TextView txtpostDate;
    @BindView(R.id.txtexpireDate)
    public TextView txtexpireDate;
    @BindView(R.id.txtColor)
    public TextView txtColor;
    @BindView(R.id.txtFancyColor)
    public TextView txtFancyColor;
    @BindView(R.id.txtFancyOvertone)
    public TextView txtFancyOvertone;
    @BindView(R.id.txtFancyIntensity)
    public TextView txtFancyIntensity;
    @BindView(R.id.txtClarity)
    public TextView txtClarity;
    @BindView(R.id.txtCut)
    public TextView txtCut;
    @BindView(R.id.txtPolish)
    public TextView txtPolish;
    @BindView(R.id.txtSymm)
    public TextView txtSymm;
    @BindView(R.id.txtFlorescence)
    public TextView txtFlorescence;
    @BindView(R.id.txtLab)
    public TextView txtLab;
    @BindView(R.id.txtReqCrt)
    public TextView txtReqCrt;
    @BindView(R.id.txtReqPrice)
    public TextView txtReqPrice;
    @BindView(R.id.txtNeedPair)
    public TextView txtNeedPair;
    @BindView(R.id.txtReqPieces)
    public TextView txtReqPieces;
    @BindView(R.id.txtLocation)
    public TextView txtLocation;
    @BindView(R.id.txtRemark)
    public TextView txtRemark;
    @BindView(R.id.linearColor)
    public LinearLayout linearColor;
    @BindView(R.id.linearFancyColor)
    public LinearLayout linearFancyColor;
    @BindView(R.id.linearFancyOvertone)
    public LinearLayout linearFancyOvertone;
    @BindView(R.id.linearFancyIntencity)
    public LinearLayout linearFancyIntencity;
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    /**
     * Close-demand button; its visibility is decided only after the detail response arrives, from
     * the lead status and the stored role preference.
     */
    @BindView(R.id.linearCloseDemand)
    public LinearLayout linearCloseDemand;
    /**
     * Lead id as received in the Intent extras; stays null if the extra is absent, and is then
     * sent to the server as the text "null" because of the "" + concatenation.
     */
    String leadId;
    /**
     * Lead type string from the Intent; "1" is the only value this class branches on, adding the
     * request list fragment.
     */
    String leadType;


    /**
     * Last parsed detail response, kept in a field by GetDemandDetailHandler; its data list is
     * read by index 0 only.
     */
    DemandDetails demandDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demandbuyer_detail_);
        // Binding must precede initDrawer and the request, since the response handler writes
        // straight into the bound views.
        ButterKnife.bind(this);
        initDrawer();
        // Intent extras are read before callDemandDetails because the request parameters are built
        // from leadId and leadType.
        initIntentParams();
        callDemandDetails();
        // Constant-first equals means a null leadType simply skips the fragment.
        if ("1".equals(leadType)) {
            Bundle args = new Bundle();
            // leadId must hold a decimal integer string here, e.g. "42" becomes 42;
            // Integer.parseInt runs outside any try block in onCreate.
            args.putInt("leadId", Integer.parseInt(leadId));
            RequestDemandListFragment requests = RequestDemandListFragment.newInstance();
            requests.setArguments(args);
            // The fragment goes into frameRequestDemandList and receives the lead id only through
            // its arguments Bundle.
            getSupportFragmentManager().beginTransaction().add(R.id.frameRequestDemandList, requests).commit();
        }
    }

    @OnClick(R.id.linearCloseDemand)
    public void onClickCloseDemand() {
        // The close request is sent only from the positive button; the negative button just
        // dismisses, so nothing reaches the server without confirmation.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.hint_demandAlert)
                .content(R.string.hint_closeDemand)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            if (checkInternet()) {
                                RequestParams requestParams = RequestParamsUtils
                                        .newRequestParams(getActivity());
                                // Same identity parameters (membercode, userid, token) as the
                                // detail request, but without the type field.
                                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                                requestParams.put("userid", "" + Utils.getUid(getActivity()));
                                requestParams.put("token", "" + Utils.getPref(getActivity(), "token", ""));
                                requestParams.put(RequestParamsUtils.LEADID, "" + leadId);
                                Debug.e("get Demand Details Params", new URLs().CLOSEDEMAND);

                                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                                // CloseDemandHandler manages its own progress dialog, so no
                                // showDialog call is made before this post.
                                client.post(new URLs().CLOSEDEMAND, requestParams, new CloseDemandHandler(getActivity()));
                            } else {
                                // Without connectivity nothing is posted and the demand stays
                                // open.
                                showNoInternetDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @OnClick(R.id.imgBack)
    public void OnclickBack() {
        onBackPressed();
    }

    /**
     * Initialize Intent Params
     */
    private void initIntentParams() {
        try {
            if (getIntent().getExtras() != null) {
                // containsKey guards each extra separately, so a missing leadType still lets
                // leadId load and vice versa.
                if (getIntent().getExtras().containsKey("leadId")) {
                    leadId = getIntent().getStringExtra("leadId");
                }
                if (getIntent().getExtras().containsKey("leadType")) {
                    leadType = getIntent().getStringExtra("leadType");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callDemandDetails() {

        try {
            if (checkInternet()) {
                // The progress dialog shown here is dismissed by GetDemandDetailHandler in both
                // onSuccess and onFailure.
                showDialog("");
                RequestParams requestParams = RequestParamsUtils
                        .newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("userid", "" + Utils.getUid(getActivity()));
                requestParams.put("token", "" + Utils.getPref(getActivity(), "token", ""));
                requestParams.put(RequestParamsUtils.LEADID, "" + leadId);
                // leadType is forwarded as the type parameter; a null value becomes the string
                // "null".
                requestParams.put("type", "" + leadType);
                Debug.e("get Demand Details Params", new URLs().GETLEADDETAILBYID);
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().GETLEADDETAILBYID, requestParams, new GetDemandDetailHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chat credentials must both be non-empty before a reconnect is attempted; jid and
        // jpassword are dereferenced directly, so they must not be null.
        if (!Utils.getLoginDetails(getActivity()).jid.isEmpty() && !Utils.getLoginDetails(getActivity()).jpassword.isEmpty()) {

            // The service is started only when the state is anything other than CONNECTED, so
            // returning to this screen does not relaunch an active connection.
            if (RoosterConnectionService.getState() != RoosterConnection.ConnectionState.CONNECTED) {
                Intent intent = new Intent(DemandDetailsActivity.this, RoosterConnectionService.class);
                startService(intent);
            }
        }
    }

    /**
     * Handles the CLOSEDEMAND reply: shows a progress dialog for the request's lifetime, and on
     * success notifies sellers over XMPP and closes the screen.
     */
    private class CloseDemandHandler extends AsyncResponseHandler {
        AsyncProgressDialog ad;

        public CloseDemandHandler(Activity activity) {
            super(activity);
            ad = new AsyncProgressDialog(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Shown in onStart and dismissed in onFinish, so the dialog goes away whether the
            // request succeeds or fails.
            ad.show("");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            ad.dismiss();
        }

        @Override
        public void onSuccess(String responseString) {

            try {
                Debug.e("", "Get Close Demand Response=>> " + responseString);
                // A null or empty body does nothing; the progress dialog is still cleared by
                // onFinish.
                if (responseString != null && responseString.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response response = gson.fromJson(responseString, type);
                    // St equal to 1 marks success; any other value only shows the server message
                    // and keeps the screen open.
                    if (response.St == 1) {
                        // When the XMPP connection is not CONNECTED no notification is sent, but
                        // the toast and finish below still run.
                        if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {
                            // Notify the sellers that this demand was closed
                            SendNotificationXmpp sendNotificationXmpp = new SendNotificationXmpp();
                            // Handle type 14 with all id fields set to 0 carries no specific
                            // offer, lead or recipient; only the sender fields identify who closed
                            // the demand.
                            sendNotificationXmpp.setHendletype(14);
                            sendNotificationXmpp.setRedirectid(0);
                            sendNotificationXmpp.setTitle("");
                            sendNotificationXmpp.setText("");
                            sendNotificationXmpp.setFrom_User_ID(Utils.getLoginDetails(DemandDetailsActivity.this).UserID);
                            sendNotificationXmpp.setTo_User_ID(0);
                            sendNotificationXmpp.setMsg_Text("");
                            sendNotificationXmpp.setOfferid(0);
                            sendNotificationXmpp.setLeadid(0);
                            // The role preference defaults to 3, so with no stored role the
                            // notification is marked isseller 1; only role 2 gives 0.
                            if (Utils.getPref(getActivity(), "role", 3) == 2) {
                                sendNotificationXmpp.setIsseller(0);
                            } else {
                                sendNotificationXmpp.setIsseller(1);
                            }
                            sendNotificationXmpp.setJid(Utils.getLoginDetails(DemandDetailsActivity.this).jid);
                            sendNotificationXmpp.setFromUserName(Utils.getLoginDetails(DemandDetailsActivity.this).FullName);
                            sendNotificationXmpp.setToUserName("");
                            sendNotificationXmpp.setOfferType(0);
                            sendNotificationXmpp.setInqid(0);

                            // The notification object is serialised to JSON and travels as the
                            // b_body extra of the broadcast.
                            String msg = new Gson().toJson(sendNotificationXmpp);

                            Intent intent = new Intent("com.talvavel.husoncollege.sendmessage");
                            intent.putExtra("b_body", msg);
                            // Recipients are the SallerJids value from the stored login details,
                            // not a single user id.
                            intent.putExtra("b_to_user", Utils.getLoginDetails(getActivity()).SallerJids);

                            sendBroadcast(intent);
                        }
                        showToast(response.Msg, Toast.LENGTH_SHORT);
                        // finish runs after the toast so the result message stays visible once the
                        // activity is gone.
                        finish();
                    } else {
                        showToast(response.Msg, Toast.LENGTH_SHORT);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Network failures only show the generic error toast; the dialog is closed by onFinish.
         */
        @Override
        public void onFailure(Throwable e, String s) {
            e.printStackTrace();
            showToast(getString(R.string.error_msg), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Handles the GETLEADDETAILBYID reply by filling every detail view from the first data row,
     * relying on the activity's shared progress dialog.
     */
    private class GetDemandDetailHandler extends AsyncResponseHandler {
        public GetDemandDetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String responseString) {
            // Dismissed before parsing so the dialog closes even when parsing or view updates
            // throw below.
            dismissDialog();
            try {
                Debug.e("", "Get Demand Details Response=>> " + responseString);
                if (responseString != null && responseString.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<DemandDetails>() {
                    }.getType();
                    demandDetails = gson.fromJson(responseString, type);
                    // st equal to 1 is required before data is read; an empty data list makes
                    // get(0) throw, which the catch turns into the generic error toast.
                    if (demandDetails.st == 1) {

                        tvTitleText.setText(demandDetails.data.get(0).leadtypetext);

                        txtCmpnyTitle.setText(demandDetails.data.get(0).companyName);


                        txtStatus.setText(demandDetails.data.get(0).sTATUS);
                        // Status colour is chosen case-insensitively: "open" or "Open" gives
                        // blue_sky, every other status red.
                        if (demandDetails.data.get(0).sTATUS.toString().equalsIgnoreCase("open")) {

                            txtStatus.setTextColor(getResources().getColor(R.color.blue_sky));
                        } else {
                            txtStatus.setTextColor(getResources().getColor(R.color.red));
                        }

                        txtpostDate.setText(demandDetails.data.get(0).leadDate);
                        txtexpireDate.setText(demandDetails.data.get(0).eXPIRYDATE);
                        txtCaratSlab.setText(demandDetails.data.get(0).caratslab);
                        txtColorSlab.setText(demandDetails.data.get(0).colorslab);
                        txtClarityslab.setText(demandDetails.data.get(0).clarityslab);
                        // If these counts are numeric, the "" + prefix keeps TextView.setText from
                        // treating them as string resource ids.
                        txtchatReq.setText("" + demandDetails.data.get(0).totalreq);
                        txtongingdisccn.setText("" + demandDetails.data.get(0).ongoing);
                        txtColorType.setText("" + demandDetails.data.get(0).colortypetext);
                        txtShape.setText(demandDetails.data.get(0).shape);


                        // The close button is shown unless the status equals "Close" exactly; this
                        // comparison is case-sensitive, unlike the colour check above.
                        if (!demandDetails.data.get(0).sTATUS.equals("Close")) {
                            linearCloseDemand.setVisibility(View.VISIBLE);
                        } else {
                            linearCloseDemand.setVisibility(View.GONE);
                        }
                        // Role 1 hides the close button regardless of status, so this check must
                        // stay after the status check to take effect.
                        if (Utils.getPref(getActivity(), "role", 3) == 1) {
                            linearCloseDemand.setVisibility(View.GONE);
                        }

                        // Optional attributes show their row only when the value is non-null and
                        // non-empty; e.g. a null color hides linearColor entirely instead of
                        // printing "null".
                        if (demandDetails.data.get(0).color != null && !demandDetails.data.get(0).color.equals("")) {
                            linearColor.setVisibility(View.VISIBLE);
                            txtColor.setText(demandDetails.data.get(0).color);
                        } else {
                            linearColor.setVisibility(View.GONE);
                        }

                        if (demandDetails.data.get(0).fancycolor != null && !demandDetails.data.get(0).fancycolor.equals("")) {
                            linearFancyColor.setVisibility(View.VISIBLE);
                            txtFancyColor.setText("" + demandDetails.data.get(0).fancycolor);
                        } else {
                            linearFancyColor.setVisibility(View.GONE);
                        }

                        if (demandDetails.data.get(0).fancyovertone != null && !demandDetails.data.get(0).fancyovertone.equals("")) {
                            linearFancyOvertone.setVisibility(View.VISIBLE);
                            txtFancyOvertone.setText(demandDetails.data.get(0).fancyovertone);
                        } else {
                            linearFancyOvertone.setVisibility(View.GONE);
                        }

                        if (demandDetails.data.get(0).fancyintencity != null && !demandDetails.data.get(0).fancyintencity.equals("")) {
                            linearFancyIntencity.setVisibility(View.VISIBLE);
                            txtFancyIntensity.setText(demandDetails.data.get(0).fancyintencity);
                        } else {
                            linearFancyIntencity.setVisibility(View.GONE);
                        }

                        txtClarity.setText(demandDetails.data.get(0).clarity);
                        txtCut.setText(demandDetails.data.get(0).cut);
                        txtPolish.setText(demandDetails.data.get(0).polish);
                        txtSymm.setText(demandDetails.data.get(0).symm);
                        txtFlorescence.setText(demandDetails.data.get(0).florCode);
                        txtLab.setText(demandDetails.data.get(0).lab);
                        // Ranges are built by joining the two ends with a dash, so from 1 and to 2
                        // display as "1-2"; null ends appear as "null".
                        txtReqCrt.setText(demandDetails.data.get(0).fromsize + "-" + demandDetails.data.get(0).tosize);
                        txtReqPrice.setText(demandDetails.data.get(0).fromprice + "-" + demandDetails.data.get(0).toprice);
                        txtNeedPair.setText(demandDetails.data.get(0).needPair);
                        txtReqPieces.setText("" + demandDetails.data.get(0).requiredPeices);
                        txtLocation.setText(demandDetails.data.get(0).countryName);
                        txtRemark.setText(demandDetails.data.get(0).remark);

                    } else {
                        // A non-success status shows the server's own msg text and leaves the
                        // views at their layout defaults.
                        showToast(demandDetails.msg, Toast.LENGTH_SHORT);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any parsing or view error falls back to the generic error message.
                showToast(getString(R.string.error_msg), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(Throwable e, String s) {
            e.printStackTrace();
            // Failure closes the progress dialog but shows no message, leaving the screen with
            // unfilled views.
            dismissDialog();
        }
    }

}
