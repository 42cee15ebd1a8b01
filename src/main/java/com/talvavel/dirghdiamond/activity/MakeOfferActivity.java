/*
 * Shows the diamonds chosen for an offer, with header totals for list price and offer price.
 * onCreate binds the views, reads the ids and stock type from the intent, builds the adapter and
 * then posts them with the member code to the server. A successful reply is parsed into
 * searchResult. Each row's offer fields are seeded from its list values, then the rows go to the
 * adapter. Deleting a row needs confirmation and recomputes the header, and the screen closes once
 * no rows remain. The button regroups the remaining rows and passes them as JSON to
 * MakeOfferPostActivity.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.talvavel.dirghdiamond.adapter.MakeOfferAdapter;
import com.talvavel.dirghdiamond.objects.MakeOffer;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MakeOfferActivity extends BaseActivity {

    /**
     * Stock type codes sent to the server and forwarded to the next screen.
     */
    public static int TYPE_WHITE = 1, TYPE_FANCY = 2;
    ImageLoader imageLoader;
    private RecyclerView.LayoutManager mLayoutManager;
    private MakeOfferAdapter mAdapter;
    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    @BindView(R.id.tvHeadTotalRap)
    TextView tvHeadTotalRap;

    @BindView(R.id.tvHeadDisc)
    TextView tvHeadDisc;

    @BindView(R.id.tvHeadTotal)
    TextView tvHeadTotal;

    @BindView(R.id.tvHeadTotalPrice)
    TextView tvHeadTotalPrice;

    @BindView(R.id.tvHeadAvgPrice)
    TextView tvHeadAvgPrice;

    @BindView(R.id.tvHeadOfferDisc)
    TextView tvHeadOfferDisc;

    @BindView(R.id.tvHeadOfferAvgPrice)
    TextView tvHeadOfferAvgPrice;

    @BindView(R.id.tvHeadOfferTotalPrice)
    TextView tvHeadOfferTotalPrice;

    @BindView(R.id.btnMakeOffer)
    FloatingActionButton btnMakeOffer;

    /**
     * Sent unchanged as the diamondids request parameter; stays empty when the intent has no data
     * extra.
     */
    String diamondids = "";
    /**
     * Stays TYPE_FANCY when the extra is absent; the TYPE_WHITE default of getIntExtra applies
     * only when the key exists but holds no int.
     */
    int stocktype = TYPE_FANCY;
    /**
     * df gives three decimals for carat totals, and df2 gives two for the discount percentages.
     */
    DecimalFormat df = new DecimalFormat("0.000");
    DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Null until a reply parses, so the button does nothing before then; onClick later rewrites
     * its lists in place before sending it on.
     */
    MakeOffer searchResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_make_offer_);
        // Binding must come before init, which uses mRecyclerView.
        ButterKnife.bind(this);
        // initialize  drawer layout
        initDrawer();

        initIntentParams();
        init();
        // The request starts last because its handler writes into mAdapter, which init has just
        // created.
        makeOfferDiamonds();
    }

    /**
     * Any failure while reading extras is only logged, and the defaults above are kept.
     */
    private void initIntentParams() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("data")) {
                    diamondids = getIntent().getStringExtra("data");
                }
                if (getIntent().getExtras().containsKey("stocktype")) {
                    stocktype = getIntent().getIntExtra("stocktype", TYPE_WHITE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        setTitleText(getString(R.string.title_make_offer));
        initImageLoader();

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new MakeOfferAdapter((MakeOfferActivity) getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Row clicks and delete requests from the adapter come back through this listener.
        mAdapter.setEventListener(new MakeOfferAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View v) {
                handleOnItemViewClicked(v);
            }

            @Override
            public void onDeleteDiamond(int pos) {
                // A delete first asks the user to confirm; the row is removed only on Yes.
                confirmAction(pos);
            }
        });

    }

    public void confirmAction(final int pos) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_del_make_offer)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        mAdapter.remove(pos);
                        // After the removal the summary is recomputed, and fillSummary closes the
                        // screen if that was the last row.
                        fillSummary();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    }
                })
                .build().show();
    }

    private void handleOnItemViewClicked(View v) {
        try {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter and animator drops the recycler's references to them before the
        // activity is torn down.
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
     * Sums carats, price and rap times carats over all rows. Example: rows with 1.0 crt, rap 5000,
     * price 3000 and 0.5 crt, rap 4000, price 1500 give 1.5 crt, rap total 7000 and price 4500.
     * The average is 3000 per crt against a rap average of 4666.67, so the discount is (3000 -
     * 4666.67) / 4666.67 * 100 = -35.71 %.
     */
    public void fillSummary() {
        List<MakeOffer.Datum> data = mAdapter.getAll();
        if (data.size() > 0) {
            float avgRate = 0, totalCrt = 0, totalRap = 0, totalRapForAvg = 0, totalPrice = 0, totalOfferPrice = 0;
            for (MakeOffer.Datum datum : data) {
                totalPrice += datum.totprice;
                totalCrt += datum.crt;
                // totalRapForAvg and totalRap add the same amount, so the two always hold equal
                // values.
                totalRapForAvg += (datum.rap * datum.crt);
                totalOfferPrice += datum.totpriceOffer;
                totalRap += (datum.rap * datum.crt);
            }
            tvHeadTotalRap.setText("$" + Math.round(totalRap));
            tvHeadTotal.setText("" + data.size() + " [" + df.format(totalCrt) + " crt]");
            tvHeadTotalPrice.setText("$" + Math.round(totalPrice));
            avgRate = totalPrice / totalCrt;
            tvHeadAvgPrice.setText("$" + Math.round(avgRate));
            // The discount is the average price's relative difference from the carat-weighted rap
            // average; a negative value means below rap.
            float rapAvg = (avgRate - totalRapForAvg / totalCrt) / (totalRapForAvg / totalCrt) * 100;
            tvHeadDisc.setText(df2.format(rapAvg) + " %");

            // The offer half repeats the same maths on totpriceOffer. onSuccess seeds that from
            // totprice, so both halves match until the offer fields change.
            tvHeadOfferTotalPrice.setText("$" + Math.round(totalOfferPrice));
            avgRate = totalOfferPrice / totalCrt;
            tvHeadOfferAvgPrice.setText("$" + Math.round(avgRate));
            rapAvg = (avgRate - totalRapForAvg / totalCrt) / (totalRapForAvg / totalCrt) * 100;
            tvHeadOfferDisc.setText(df2.format(rapAvg) + " %");
        } else {
            // An empty list closes the screen. This happens after the last row is deleted, and
            // also on a successful reply that returns no rows.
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

    //============= Async Task =================

    public void makeOfferDiamonds() {
        try {
            // With no connection, a dialog is shown and no request is made.
            if (checkInternet()) {
                // The progress dialog is dismissed by the handler in onFinish and onFailure.
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                // Every value is sent as a string, and the stock type is sent as its number.
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("stocktype", "" + stocktype);
                params.put("diamondids", "" + diamondids);
                Debug.e("makeOfferDiamonds", "" + params.toString());
                AsyncHttpClient httpClient = AsyncHttpRequest.newRequest();
                String url = new URLs().MAKEOFFERDIAMONDS;
                httpClient.post(url, params, new MakeOfferHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply into searchResult, fills the adapter and summary, and closes the progress
     * dialog.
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
                // onFinish runs after both success and failure, so the dialog closes whichever way
                // the request ends.
                MakeOfferActivity.this.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String responseBody) {
            try {
                Debug.e("", "makeOfferDiamonds# " + responseBody);
                if (responseBody != null && responseBody.length() > 0) {
                    Gson gson = new Gson();
                    searchResult = gson.fromJson(responseBody, new TypeToken<MakeOffer>() {
                    }.getType());
                    // Rows are used only when St is 1; any other reply leaves the list unchanged.
                    if (searchResult.St == 1) {
                        // Seeds each row's offer discount, price per carat and total price from
                        // its current values, so every offer starts at the list price.
                        for(int i=0; i<searchResult.Data.size(); i++){
                            searchResult.Data.get(i).disOffer = searchResult.Data.get(i).dis;
                            searchResult.Data.get(i).pricepercrtOffer = searchResult.Data.get(i).pricepercrt;
                            searchResult.Data.get(i).totpriceOffer = searchResult.Data.get(i).totprice;
                        }
                        mAdapter.addAll(searchResult.Data);
                        fillSummary();
                    }
                }
                // Runs even for an empty or unsuccessful reply, so the placeholder shows whenever
                // the adapter has no rows.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            MakeOfferActivity.this.dismissDialog();
        }
    }

    public void refreshPlaceHolder() {
        // The placeholder is hidden while the adapter has at least one row and shown when it has
        // none.
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnMakeOffer)
    public void onClick(View v) {
        // Acts only for the bound button, and only after a successful reply has set searchResult.
        if (v == btnMakeOffer && searchResult != null) {
            searchResult.Data.clear();
            // Data is replaced by the adapter's current rows, so rows deleted on this screen are
            // not sent on.
            searchResult.Data.addAll(mAdapter.getAll());

            // Each group's Data is rebuilt from the remaining rows whose mcode matches the
            // group's. A group whose rows were all deleted ends up with an empty list.
            for(int i=0; i<searchResult.GroupingData.size(); i++){
                searchResult.GroupingData.get(i).Data = new ArrayList<>();
                for(MakeOffer.Datum datum : mAdapter.getAll()){
                    if(datum.mcode == searchResult.GroupingData.get(i).mcode){
                        searchResult.GroupingData.get(i).Data.add(datum);
                    }
                }
            }
            Intent intent = new Intent(getActivity(), MakeOfferPostActivity.class);
            // The whole MakeOffer, including the rebuilt groups, goes as a JSON string under data,
            // and the stock type goes beside it.
            intent.putExtra("data", new Gson().toJson(searchResult, new TypeToken<MakeOffer>() {
            }.getType()));
            intent.putExtra("stocktype", stocktype);
            startActivity(intent);
        }
    }
}
