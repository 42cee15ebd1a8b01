/*
 * Shows one offer: it reads the offer id, offer type, peer jid, name, enable flag and target user
 * id from the launching intent, then posts them with the member code to the offer-detail endpoint.
 * Gson parses the reply into OfferDetails; its detail rows fill the list, and its first offerdata
 * and Data entries fill the header views. The close or decline button asks for confirmation and
 * then posts to the close/decline endpoint. On success it broadcasts an XMPP notification intent
 * and finishes. The message button opens NewMessageActivity for this offer, and onResume restarts
 * the XMPP service when it is disconnected.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.OfferDetailsAdapter;
import com.talvavel.dirghdiamond.objects.OfferDetails;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.SendNotificationXmpp;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

import java.text.DecimalFormat;

/**
 * Every network call creates its own handler. Each handler writes its results into this activity's
 * views and fields on callback.
 */
public class OfferDetailsActivity extends BaseActivity {

    private RecyclerView.LayoutManager mLayoutManager;
    private OfferDetailsAdapter mAdapter;

    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvHeadAvgPrice)
    TextView tvHeadAvgPrice;
    @BindView(R.id.tvHeadDisc)
    TextView tvHeadDisc;
    @BindView(R.id.tvHeadTotal)
    TextView tvHeadTotal;
    @BindView(R.id.tvHeadTotalPrice)
    TextView tvHeadTotalPrice;
    @BindView(R.id.tvHeadTotalRap)
    TextView tvHeadTotalRap;
    @BindView(R.id.tvHeadOfferDisc)
    TextView tvHeadOfferDisc;
    @BindView(R.id.tvHeadOfferAvgPrice)
    TextView tvHeadOfferAvgPrice;
    @BindView(R.id.tvHeadOfferTotalPrice)
    TextView tvHeadOfferTotalPrice;
    @BindView(R.id.tvHeadOfferNo)
    TextView tvHeadOfferNo;
    @BindView(R.id.tvHeadStatus)
    TextView tvHeadStatus;
    @BindView(R.id.tvHeadExpDate)
    TextView tvHeadExpDate;
    @BindView(R.id.tvHeadDate)
    TextView tvHeadDate;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyCode)
    TextView tvCompanyCode;
    @BindView(R.id.imgUser)
    ImageView imgUser;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgUserPhoto)
    ImageView imgUserPhoto;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.llClose)
    View llClose;
    @BindView(R.id.btnOfferMsg)
    FloatingActionButton btnOfferMsg;

    ImageLoader imageLoader;


    /**
     * These defaults stay in place whenever the matching extra is absent, because initIntentParams
     * reads each extra only when its key is present.
     */
    String offerid, jid = "", enable = "", cname = "";
    /**
     * A value of 1 gives the button the close label and any other value gives it the decline
     * label. closeOffer sends this same number as "status".
     */
    int offertype = 1;
    int toUserId = 0;


    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * Holds the most recently parsed detail response, replaced by each successful getOfferDetails
     * reply.
     */
    OfferDetails searchResult;
    /**
     * df gives carat weights three decimals, e.g. 2.5 becomes "2.500". df2 gives discount
     * percentages two decimals, e.g. 12.3456 becomes "12.35".
     */
    DecimalFormat df = new DecimalFormat("0.000");
    DecimalFormat df2 = new DecimalFormat("0.00");

    /**
     * Each getOfferDetails call increments this and resetPage sets it back to 0.
     */
    int page = 0;
    int TOP_RECORD = 30;

    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_offer_details_);
        ButterKnife.bind(this);
        // Intent parameters have to be read before getOfferDetails, since the request sends
        // offertype and offerid.
        initIntentParams();
        init();
        getOfferDetails();
    }

    private void initIntentParams() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("offerid"))
                    offerid = getIntent().getStringExtra("offerid");
                if (getIntent().getExtras().containsKey("jid"))
                    jid = getIntent().getStringExtra("jid");

                if (getIntent().getExtras().containsKey("offertype"))
                    offertype = getIntent().getIntExtra("offertype", 1);

                if (getIntent().getExtras().containsKey("toUserId"))
                    toUserId = getIntent().getIntExtra("toUserId", 1);
                if (getIntent().getExtras().containsKey("enable"))
                    enable = getIntent().getStringExtra("enable");
                if (getIntent().getExtras().containsKey("name"))
                    cname = getIntent().getStringExtra("name");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {

        initImageLoader();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This must be a LinearLayoutManager, because initEndlessList casts mLayoutManager to that
        // type.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new OfferDetailsAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEventListener(new OfferDetailsAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View view) {

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close request is only sent if the user answers Yes in confirmCloseOffer.
                confirmCloseOffer();
            }
        });


        initEndlessList();
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter and item animator and dropping the references lets the list and
        // its rows be released together with the activity.
        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
        mAdapter = null;
        mLayoutManager = null;
        super.onDestroy();
    }


    /**
     * Fills the offer header from the first offerdata entry. The "" + concatenation turns a null
     * field into the text "null" instead of throwing.
     */
    public void fillSummary(OfferDetails.Offerdatum data) {

        tvHeadOfferNo.setText("" + data.oid);
        tvHeadStatus.setText("" + data.ostatus);
        tvHeadDate.setText("" + data.odate);
        tvHeadExpDate.setText("" + data.exdate);

        tvCompanyName.setText("" + cname);

        // Relies on imageLoader having been created in init before any response arrives.
        imageLoader.displayImage(data.profileurl, imgUserPhoto);

        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A status equal to "open", in any letter case, shows the close area and colours the
        // status blue. Any other status hides it and colours the status red.
        if (data.ostatus.equalsIgnoreCase("open")) {
            llClose.setVisibility(View.VISIBLE);
            tvHeadStatus.setTextColor(getResources().getColor(R.color.blue_sky));
        } else {
            llClose.setVisibility(View.GONE);
            tvHeadStatus.setTextColor(getResources().getColor(R.color.red));
        }


        if (offertype == 1)
            btnClose.setText(R.string.btn_close);
        else
            btnClose.setText(R.string.btn_decline);

    }


    /**
     * Fills the price and carat totals from the first Data entry. Each money value is rounded to a
     * whole dollar with Math.round, halves rounding up, so 1234.5 becomes "$1235".
     */
    public void fillSummaryData(OfferDetails.Datum data) {

        tvHeadTotalRap.setText("$" + data.totalrap);
        // For example, 3 stones with totalcrt 2.5 are shown as "3 [2.500 crt]".
        tvHeadTotal.setText(data.totalstone + " [" + df.format(data.totalcrt) + " crt]");
        tvHeadTotalPrice.setText("$" + Math.round(Double.valueOf(data.totalrapprice)));

        tvHeadAvgPrice.setText("$" + Math.round(Double.valueOf(data.pricepercrt)));
        // For example, an avgdiscount of -25.456 is shown as "-25.46 %".
        tvHeadDisc.setText(df2.format(data.avgdiscount) + " %");

        tvHeadOfferTotalPrice.setText("$" + Math.round(Double.valueOf(data.Offertotal)));
        tvHeadOfferAvgPrice.setText("$" + Math.round(Double.valueOf(data.offerpricepercrt)));
        tvHeadOfferDisc.setText(df2.format(data.Offeravgdiscount) + " %");


    }


    private void initImageLoader() {

        try {
            // If creation fails, the exception is printed and imageLoader stays null.
            imageLoader = Utils.initImageLoader(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEndlessList() {

        // Attaches a scroll listener over the list's linear layout manager; its onLoadMore
        // callback has an empty body.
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
        // Sets the page counter back to 0 and removes every row from the adapter.
        mAdapter.clear();
    }


    /**
     * Without connectivity it shows the no-internet dialog and sends nothing. Otherwise it opens a
     * progress dialog and posts the member code, offer type and offer id as strings.
     * MakeOfferHandler receives the reply.
     */
    public void getOfferDetails() {

        try {

            if (!checkInternet()) {
                showNoInternetDialog();
                return;
            }

            showDialog("");
            page = page + 1;

            RequestParams param = RequestParamsUtils.newRequestParams(getActivity());
            param.put("membercode", "" + Utils.getMemberCode(getActivity()));
            param.put("offertype", "" + offertype);
            // A null offerid is sent as the text "null" because of the string concatenation.
            param.put("offerid", "" + offerid);

            Debug.e("getOfferDetails", "" + param.toString());

            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().OFFERDETAIL, param, new MakeOfferHandler(getActivity()));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private class MakeOfferHandler extends AsyncResponseHandler {

        public MakeOfferHandler(Activity owner) {
            super(owner);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            // Any error from dismissing the progress dialog is printed and ignored.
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

                Debug.e("", "getOfferDetails# " + content);
                // When the reply is null or empty, parsing is skipped but refreshPlaceHolder still
                // runs.
                if (content != null && content.length() > 0) {

                    Gson gson = new Gson();
                    searchResult = gson.fromJson(content, new TypeToken<OfferDetails>() {
                    }.getType());

                    // Rows are added only when St is 1 and the detail list is non-empty. In that
                    // case offerdata is indexed at 0, while Data is read only if it has entries.
                    if (searchResult.St == 1 && !searchResult.offerdetail.isEmpty()) {
                        // addAll appends to the adapter's existing rows rather than replacing
                        // them.
                        mAdapter.addAll(searchResult.offerdetail);

                        fillSummary(searchResult.offerdata.get(0));
                        if (!searchResult.Data.isEmpty())
                            fillSummaryData(searchResult.Data.get(0));
                    }


                }
                refreshPlaceHolder();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Throwable error, String content) {
            // On failure it only closes the progress dialog: no message is shown and the list is
            // left as it was.
            dismissDialog();
        }

    }

    public void refreshPlaceHolder() {
        // The placeholder is visible exactly when the adapter holds zero rows.
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }


    public void confirmCloseOffer() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_close_offer)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the Yes answer proceeds. The No callback does nothing further.
                        closeOffer();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .build().show();
    }


    /**
     * Uses the same connectivity check and progress dialog as getOfferDetails. The offer type is
     * sent under the key "status", so 1 goes with the close label and any other value goes with
     * the decline label shown on the button.
     */
    public void closeOffer() {

        try {

            if (!checkInternet()) {
                showNoInternetDialog();
                return;
            }

            showDialog("");

            RequestParams param = RequestParamsUtils.newRequestParams(getActivity());
            param.put("membercode", "" + Utils.getMemberCode(getActivity()));
            param.put("status", "" + offertype);
            param.put("offerid", "" + offerid);
            Debug.e("closeOffer", "" + param.toString());

            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().OFFERCLOSEDECLINE, param, new CloseOfferHandler(getActivity()));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private class CloseOfferHandler extends AsyncResponseHandler {

        public CloseOfferHandler(Activity owner) {
            super(owner);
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

                Debug.e("", "closeOffer# " + content);
                if (content != null && content.length() > 0) {

                    Gson gson = new Gson();
                    Response res = gson.fromJson(content, new TypeToken<Response>() {
                    }.getType());

                    // When St is 1 it notifies the peer, shows a toast and closes the screen. Any
                    // other St leaves the screen open with no message.
                    if (res.St == 1) {

                        sendOfferCloseNotification();
                        showToast(getString(R.string.done), Toast.LENGTH_SHORT);
                        finish();

                    }


                }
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


    @Override
    protected void onResume() {
        super.onResume();
        // The service is started only when stored login details hold both an XMPP jid and
        // password. The check is repeated on every resume, so the service is restarted after it
        // loses its connection.
        if (!Utils.getLoginDetails(getActivity()).jid.isEmpty() && !Utils.getLoginDetails(getActivity()).jpassword.isEmpty()) {
            if (RoosterConnectionService.getState() != RoosterConnection.ConnectionState.CONNECTED) {
                Intent intentData = new Intent(this, RoosterConnectionService.class);
                startService(intentData);
            }
        }
    }


    public void sendOfferCloseNotification() {

        // When the XMPP service is not connected it returns without sending anything, so the close
        // still succeeds but no notification goes out.
        if (!RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED))
            return;

        // Builds the notification payload. It has handle type 11 and zero ids, and the sender's
        // id, jid and full name come from the stored login details.
        SendNotificationXmpp nid = new SendNotificationXmpp();
        nid.setHendletype(11);
        nid.setRedirectid(0);
        nid.setTitle("");
        nid.setText("");

        nid.setTo_User_ID(0);
        nid.setMsg_Text("");
        nid.setOfferid(0);
        nid.setLeadid(0);

        nid.setFrom_User_ID(Utils.getLoginDetails(this).UserID);
        nid.setJid(Utils.getLoginDetails(this).jid);
        nid.setFromUserName(Utils.getLoginDetails(this).FullName);

        // Role is read from preferences with a default of 3. For example, role 2 sets isseller to
        // 0, while roles 1 and 3 set it to 1.
        int role = Utils.getPref(getActivity(), "role", 3);
        if (role == 2)
            nid.setIsseller(0);
        else
            nid.setIsseller(1);

        nid.setToUserName("");
        nid.setOfferType(0);
        nid.setInqid(0);


        Gson json = new Gson();
        String nidjson = json.toJson(nid);

        // The payload travels as JSON in "b_body" and the recipient in "b_to_user". Role 2
        // addresses the stored SallerJids, and every other role addresses the jid received in the
        // launching intent.
        Intent broadCastIntent = new Intent("com.talvavel.husoncollege.sendmessage");
        broadCastIntent.putExtra("b_body", nidjson);

        if (role == 2)
            broadCastIntent.putExtra("b_to_user", Utils.getLoginDetails(getActivity()).SallerJids);
        else
            broadCastIntent.putExtra("b_to_user", jid);

        sendBroadcast(broadCastIntent);

    }

    /**
     * ButterKnife wires this to btnOfferMsg through the generated binding class.
     */
    @OnClick({R.id.btnOfferMsg})
    public void onClick(View view) {
        if (view == btnOfferMsg) {
            Intent intent = new Intent(getActivity(), NewMessageActivity.class);
            // offerid is passed as an Integer extra, so its text must parse as a whole number.
            intent.putExtra("offerid", Integer.valueOf(offerid));
            intent.putExtra("name", cname);
            intent.putExtra("type", "offer");
            intent.putExtra("toUserId", toUserId);
            intent.putExtra("jid", jid);
            // The new screen receives enable true only when the intent's enable value is "open" in
            // any letter case. Any other value gives false.
            if (enable.equalsIgnoreCase("open")) {
                intent.putExtra("enable", true);
            } else {
                intent.putExtra("enable", false);
            }
            startActivity(intent);

        }
    }
}
