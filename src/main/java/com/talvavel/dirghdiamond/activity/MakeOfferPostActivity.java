/*
 * Shows the stones of a make-offer selection and posts an offer for them. onCreate binds the views
 * and reads the JSON "data" extra into searchResult, along with the stock type. init then loads
 * its groups into MakeOfferPostAdapter and fills the summary header from every stone. Deleting a
 * row goes through a confirm dialog. The post button serializes one master record per group and
 * one detail record per stone, and a successful reply triggers an XMPP broadcast and a return to
 * SearchDiamondActivity. The adapter is the state that the summary, validation and post all read.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.MakeOfferPostAdapter;
import com.talvavel.dirghdiamond.objects.MakeOffer;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.SendNotificationXmpp;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MakeOfferPostActivity extends BaseActivity {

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
    @BindView(R.id.btnPostOffer)
    TextView btnPostOffer;

    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    public static int TYPE_WHITE = 1, TYPE_FANCY = 2;
    /**
     * Sent as a string in each offer master; stays TYPE_FANCY unless the launching intent carries
     * a "stocktype" extra.
     */
    int stocktype = TYPE_FANCY;

    ImageLoader imageLoader;

    private MakeOfferPostAdapter mAdapter;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Selection parsed from the "data" extra; init reads its GroupingData directly, so the
     * activity must be started with that extra.
     */
    MakeOffer searchResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_offer_);

        ButterKnife.bind(this);

        initDrawer();
        // Must run before init, which reads the searchResult set here.
        initIntentParams();
        init();
    }

    private void initIntentParams() {
        try {
            // check if any extras and their keys
            if (getIntent().getExtras() != null) {

                if (getIntent().getExtras().containsKey("data")) {
                    Gson gson = new Gson();
                    // Gson maps the JSON string to MakeOffer through the TypeToken; a parse
                    // failure is caught below and leaves searchResult null.
                    searchResult = gson.fromJson(getIntent().getStringExtra("data"), new TypeToken<MakeOffer>() {
                    }.getType());
                }
                if (getIntent().getExtras().containsKey("stocktype")) {
                    // The key is already known to exist, so the TYPE_WHITE default applies only
                    // when the stored value is not an int.
                    stocktype = getIntent().getIntExtra("stocktype", TYPE_WHITE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "##.000" always prints three decimals but requires no integer digit, so 1.5 carats shows
     * "1.500" and 0.5 shows ".500"; df2 prints percentages with two decimals.
     */
    DecimalFormat df = new DecimalFormat("##.000");
    DecimalFormat df2 = new DecimalFormat("##.00");

    private void init() {
        setTitleText(getString(R.string.title_post_offer));
        initImageLoader();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MakeOfferPostAdapter((MakeOfferPostActivity) getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Item clicks do nothing; delete requests go through confirmAction instead of removing the
        // row at once.
        mAdapter.setEventListener(new MakeOfferPostAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View view) {
            }

            @Override
            public void onDeleteDiamond(int pos) {
                confirmAction(pos);
            }
        });

        btnPostOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View e) {
                insertOffer();
            }
        });


        // Rows are loaded before fillSummary so the header counts every stone; an empty selection
        // makes fillSummary close the activity immediately.
        mAdapter.addAll(searchResult.GroupingData);
        fillSummary();


    }

    /**
     * The row is removed only on the positive button; position is fixed when the dialog is built,
     * so it is the row index at that moment.
     */
    public void confirmAction(final int position) {

        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_del_make_offer)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mAdapter.remove(position);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .build()
                .show();
    }


    @Override
    protected void onDestroy() {
        // Detaching the adapter and clearing the recycler, adapter and layout manager drops the
        // list references this activity holds before it is destroyed.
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
     * Sums price, carats, rap value (rap per carat times carats) and offer price over all stones,
     * then shows the totals, the per-carat averages and each average's percent difference from the
     * carat-weighted rap. Example: a 1.0 crt stone at rap 5000 with totprice 4000, plus a 0.5 crt
     * stone at rap 4000 with totprice 1800, give totalCarat 1.5, totalRap 7000, avgRap 4666.67 and
     * avgPrice 3866.67, so the discount is (3866.67 - 4666.67) / 4666.67 * 100 = -17.14 %.
     */
    public void fillSummary() {
        List<MakeOffer.Datum> data = mAdapter.getAllStones();
        if (data.size() > 0) {
            float totalPrice = 0.0f, totalCarat = 0.0f, avgPrice = 0.0f, totalRap = 0.0f, avgOfferPrice = 0.0f;
            float totalOfferPrice = 0.0f;
            float diff = 0.0f;
            float totalRapCRT = 0.0f, avgRap = 0.0f;
            for (MakeOffer.Datum item : data) {
                totalPrice = totalPrice + item.totprice;
                totalCarat = totalCarat + item.crt;
                // totalRapCRT and totalRap accumulate the same product; the first feeds avgRap and
                // the second the displayed total.
                totalRapCRT = totalRapCRT + item.crt * item.rap;
                totalOfferPrice = totalOfferPrice + item.totpriceOffer;
                totalRap = totalRap + (item.rap * item.crt);

            }
            // Weighting by carat lets a large stone move the average more than a small one.
            avgRap = totalRapCRT / totalCarat;

            tvHeadTotalRap.setText("$" + Math.round(totalRap));
            tvHeadTotal.setText(data.size() + " [" + df.format(totalCarat) + " crt]");
            tvHeadTotalPrice.setText("$" + Math.round(totalPrice));
            avgPrice = (totalPrice / totalCarat);
            tvHeadAvgPrice.setText("$" + Math.round(avgPrice));

            // A negative result means the average is below rap; the same three steps are repeated
            // below with avgOfferPrice for the offer side.
            diff = avgPrice - avgRap;
            diff = diff / avgRap;
            diff = diff * 100;
            tvHeadDisc.setText(df2.format(diff) + " %");


            tvHeadOfferTotalPrice.setText("$" + Math.round(totalOfferPrice));
            avgOfferPrice = (totalOfferPrice / totalCarat);
            tvHeadOfferAvgPrice.setText("$" + Math.round(avgOfferPrice));

            diff = avgOfferPrice - avgRap;
            diff = diff / avgRap;
            diff = diff * 100;
            tvHeadOfferDisc.setText(df2.format(diff) + " %");

        } else {
            // With no stones left there is nothing to summarize or post, so the screen closes.
            finish();
        }
    }


    private void initImageLoader() {
        try {
            imageLoader = Utils.initImageLoader(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops at the first group whose comment is null or empty, shows the comment error toast and
     * returns false; returns true only when every group has a comment.
     */
    public boolean validateOffer() {
        List<MakeOffer.GroupingDatum> alls = mAdapter.getAll();
        for (MakeOffer.GroupingDatum groupingDatum : alls) {
            if (StringUtils.isEmpty(groupingDatum.comment)) {
                showToast(getString(R.string.err_comment), Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    /**
     * Gson writes these fields by name into the "offermaster" JSON array, so renaming a field
     * changes the keys the server receives.
     */
    class OfferMaster {
        public String MemberCode;
        public String msg_str;
        public String stock_type;
        public int offerhour;

        public OfferMaster(String memberCode, String msg_str, String stock_type, int offerhour) {
            MemberCode = memberCode;
            this.msg_str = msg_str;
            this.stock_type = stock_type;
            this.offerhour = offerhour;
        }
    }

    /**
     * One entry per stone in the "offerdetail" array; as with OfferMaster, the field names become
     * JSON keys.
     */
    class OfferDetail {
        public String diamond_id;
        public String offer_discount;
        public String MemberCode;

        public OfferDetail(String diamond_id, String offer_discount, String memberCode) {
            this.diamond_id = diamond_id;
            this.offer_discount = offer_discount;
            this.MemberCode = memberCode;
        }
    }

    /**
     * Flattens the adapter's groups into two JSON arrays sent as form fields alongside membercode.
     * Two groups holding three and two stones give two offermaster entries and five offerdetail
     * entries. The progress dialog opened first is closed by MakeOfferHandler when the request
     * finishes.
     */
    public void insertOffer() {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                ArrayList<OfferMaster> offermaster = new ArrayList<>();
                ArrayList<OfferDetail> offerdetail = new ArrayList<>();

                List<MakeOffer.GroupingDatum> alls = mAdapter.getAll();
                for (MakeOffer.GroupingDatum groupingDatum : alls) {
                    // The empty comment is replaced in the adapter's own group object, so the
                    // fixed text stays in the screen data as well as in the request.
                    if (groupingDatum.comment.isEmpty()) {
                        groupingDatum.comment = "Comment Not Available";
                    }
                    // Prefixing "" turns each value into a string, so a null mcode is sent as the
                    // text "null".
                    offermaster.add(new OfferMaster("" + groupingDatum.mcode, "" + groupingDatum.comment, "" + stocktype, groupingDatum.offerhour));
                    for (MakeOffer.Datum item : groupingDatum.Data) {
                        offerdetail.add(new OfferDetail("" + item.did, "" + item.disOffer, "" + item.mcode));
                    }
                }
                params.put("offermaster", "" + new Gson().toJson(offermaster));
                params.put("offerdetail", "" + new Gson().toJson(offerdetail));
                Debug.e("insertOffer", "" + params.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The post runs asynchronously; the result arrives only through MakeOfferHandler's
                // callbacks.
                client.post(new URLs().INSERTMAKEOFFER, params, new MakeOfferHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the post reply. It closes the progress dialog when the request ends. When the
     * reply's St is 1, it sends the XMPP notice, shows the server's message and returns to the
     * search screen.
     */
    private class MakeOfferHandler extends AsyncResponseHandler {

        public MakeOfferHandler(Activity activity) {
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
                Debug.e("", "insertOffer# " + content);
                // An empty body, or a St other than 1, shows nothing; only the placeholder refresh
                // below runs.
                if (content != null && content.length() > 0) {
                    Response response = new Gson().fromJson(content, new TypeToken<Response>() {
                    }.getType());
                    if (response.St == 1) {
                        sendNotificationXmppSendNewOffer();
                        showToast("" + response.Msg, Toast.LENGTH_SHORT);

                        Intent newintent = new Intent(getActivity(), SearchDiamondActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses a running SearchDiamondActivity in the
                        // task, if one exists, and removes the activities above it, including this
                        // one.
                        newintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(newintent);
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // A failed post shows no message; the progress dialog is only closed.
            dismissDialog();
        }
    }

    /**
     * Does nothing unless the XMPP connection is CONNECTED. Otherwise it fills a
     * SendNotificationXmpp with the sender's user id, jid and name, leaving zeros or empty strings
     * elsewhere. It then serializes the message with Gson and broadcasts it, limited to this app's
     * package, with the seller JIDs from the login details as recipients.
     */
    public void sendNotificationXmppSendNewOffer() {
        if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {
            SendNotificationXmpp message = new SendNotificationXmpp();
            message.setHendletype(5);
            message.setRedirectid(0);
            message.setTitle("");
            message.setText("");
            message.setFrom_User_ID(Utils.getLoginDetails(getActivity()).UserID);
            message.setTo_User_ID(0);
            message.setMsg_Text("");
            message.setOfferid(0);
            message.setLeadid(0);
            message.setIsseller(0);
            message.setJid(Utils.getLoginDetails(getActivity()).jid);
            message.setFromUserName(Utils.getLoginDetails(getActivity()).FullName);
            message.setToUserName("");
            message.setOfferType(0);
            message.setInqid(0);
            String b_body = new Gson().toJson(message);
            Intent intent = new Intent("com.talvavel.husoncollege.sendmessage");
            // setPackage keeps the broadcast within this app, so only its own receivers get the
            // message body.
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("b_body", b_body);
            intent.putExtra("b_to_user", Utils.getLoginDetails(this).SallerJids);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Shows the placeholder view only when the adapter has no items.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    private void handleOnItemViewClicked(int position) {
    }

}
