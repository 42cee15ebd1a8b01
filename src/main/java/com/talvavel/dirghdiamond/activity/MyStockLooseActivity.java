/*
 * Shows the signed-in member's loose-stock parcels as a paged list fetched over HTTP, and lets the
 * user filter that list and send an offer on any row. Loading starts in onCreate with no filter.
 * Pull-to-refresh and the filter dialog both reset the page counter and reload. Endless scrolling
 * asks getLooseStock for the next page, and SentinquiryListResponse appends each page to the
 * adapter. Tapping a row opens an offer dialog whose total is price times weight; validate gates
 * looseOffer, and looseOfferHandler closes that dialog when the server answers with St 1.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.LooseStockAdapter;
import com.talvavel.dirghdiamond.objects.LooseStock;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;
import com.rey.material.app.Dialog;

/**
 * Implements the filter dialog's listener so the chosen filter comes back as JSON through
 * onFinishEditDialog.
 */
public class MyStockLooseActivity extends BaseActivity implements MyStockLooseFilterDialog.OnFinishFilterEditDialogListner {

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    @BindView(R.id.recyclerSentinquiry)
    RecyclerView recyclerSentinquiry;
    @BindView(R.id.fab_filter)
    ImageView fab;
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;


    private LooseStockAdapter mAdapter;
    /**
     * page holds the last requested page number, so 0 means nothing has been requested since the
     * last reset; TOP_RECORD is the page size sent as toprecord.
     */
    int page = 0,
            TOP_RECORD = 30;
    LinearLayoutManager mLayoutManager;
    RecyclerViewLoadMoreScroll scrollListener;

    /**
     * Last filter the user applied; it stays null until the filter dialog first finishes, and
     * refresh and load-more reuse it.
     */
    MyStockLooseFilterDialog.FilterData filterParams;
    /**
     * The offer dialog that is currently open; looseOfferHandler dismisses it after a successful
     * offer.
     */
    Dialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loose_stock_);
        ButterKnife.bind(MyStockLooseActivity.this);
        initDrawer();
        init();
        // The first load has no filter, so every filter key is sent as an empty string.
        getLooseStock(null);
    }

    @OnClick(R.id.fab_filter)
    public void onFabClick(View view) {
        openFilterDialog(filterParams);
    }

    public void init() {
        setTitleText(getString(R.string.title_loose_stock));
        mLayoutManager = new LinearLayoutManager(this);
        recyclerSentinquiry.setLayoutManager(mLayoutManager);
        recyclerSentinquiry.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));
        recyclerSentinquiry.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset has to come first, so the reload sends pageno 1 into an empty adapter
                // instead of appending to old rows.
                resetPage();
                getLooseStock(filterParams);
            }
        });

        mAdapter = new LooseStockAdapter(this);
        mAdapter.setEventListener(new LooseStockAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View view) {

            }

            @Override
            public void onMemberProfileClicked(int id) {

            }

            @Override
            public void onClick(LooseStock.Data obj) {
                showDialog(obj);
            }
        });
        recyclerSentinquiry.setAdapter(mAdapter);
        // This must run after mLayoutManager is created, because the scroll listener is built from
        // it.
        initEndlessList();
    }

    private void openFilterDialog(MyStockLooseFilterDialog.FilterData params) {
        MyStockLooseFilterDialog dialogFrag = new MyStockLooseFilterDialog();
        dialogFrag.setOnFinishFilterEditDialogListner(this);
        dialogFrag.show(MyStockLooseActivity.this, params);
    }

    @Override
    public void onFinishEditDialog(String data) {
        Gson gson = new Gson();
        filterParams = gson.fromJson(data, new TypeToken<MyStockLooseFilterDialog.FilterData>() {
        }.getType());
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + filterParams.count);
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        // A new filter restarts the list from page 1.
        resetPage();
        getLooseStock(filterParams);
    }


    private void initEndlessList() {
        scrollListener = new RecyclerViewLoadMoreScroll(mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the current filter; getLooseStock advances the page itself.
                getLooseStock(filterParams);
            }
        });
        recyclerSentinquiry.addOnScrollListener(scrollListener);
    }

    private void resetPage() {
        // With page at 0, the next getLooseStock call increments it and sends pageno 1.
        page = 0;
        mAdapter.clear();
    }

    public void getLooseStock(MyStockLooseFilterDialog.FilterData params) {
        // When offline, nothing is sent and page is not advanced.
        if (!checkInternet()) {
            showNoInternetDialog();
            return;
        }
        // The counter is bumped before the request, and onFailure steps it back. For example, if
        // page 2 fails, page returns to 1, so the next load asks for page 2 again.
        page += 1;
        RequestParams requestParams = RequestParamsUtils.newRequestParams(this);
        requestParams.put("membercode", Utils.getMemberCode(getActivity()));
        requestParams.put("pageno", page);
        requestParams.put("toprecord", "" + TOP_RECORD);
        // A null argument sends empty filter values; otherwise the values are read from the
        // filterParams field.
        if (params == null) {
            requestParams.put("shape", "");
            requestParams.put("sieves", "");
            requestParams.put("color", "");
            requestParams.put("clarity", "");
            requestParams.put("location", "");
            requestParams.put("parcelName", "");

        } else {
            requestParams.put("shape", filterParams.shape);
            requestParams.put("sieves", filterParams.sievesText);
            requestParams.put("color", filterParams.colorText);
            requestParams.put("clarity", filterParams.clarityText);
            requestParams.put("location", filterParams.location);
            requestParams.put("parcelName", filterParams.parcelName);
        }
        Debug.e("", "" + requestParams.toString());
        AsyncHttpClient client = AsyncHttpRequest.newRequest();
        // The reply is handled by SentinquiryListResponse, which appends the rows and updates the
        // placeholder.
        client.post(new URLs().LOOSEMYSTOCK, requestParams, new SentinquiryListResponse(this));
    }

    /**
     * The empty-state view is shown only when the adapter holds no rows.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles list replies; the refresh spinner is on from onStart until onFinish or onFailure.
     */
    public class SentinquiryListResponse extends AsyncResponseHandler {

        public SentinquiryListResponse(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onSuccess(String response) {

            Debug.i("getLooseStock", response);

            try {
                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    LooseStock stock = gson.fromJson(response, new TypeToken<LooseStock>() {
                    }.getType());

                    // St 1 carries a page of rows; page 1 clears the adapter first so a reload
                    // does not duplicate rows.
                    if (stock.St == 1) {
                        if (page == 1)
                            mAdapter.clear();
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }
                        // The title gets the server's total stone count in parentheses; for
                        // example, a stonecount of 120 appends " (120)".
                        setTitleText(getString(R.string.title_loose_stock)+" (" + stock.stonecount + ")");
                        mAdapter.addAll(stock.Data);
                    }
                    // St 502 empties the list, and refreshPlaceHolder then shows the empty state.
                    if (stock.St == 502) {
                        mAdapter.clear();
                    }
                }
                // Runs after any reply that parses, including an empty one, so the placeholder
                // matches the adapter.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable throwable, String response) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Rolls back the increment from getLooseStock so that the same page is requested again
            // next time.
            page -= 1;
            scrollListener.setLoaded();
            throwable.printStackTrace();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Builds a full-width offer dialog prefilled from the tapped row, where editing the weight or
     * the price recomputes the total live.
     */
    public void showDialog(LooseStock.Data data) {

        Double totalWeightTxt = 0.0, pricePerCaretTxt = 0.0, totalTxt = 0.0;

        dialog = new Dialog(MyStockLooseActivity.this, R.style.DialogTheme);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog width is set to the screen width in pixels, and the height wraps its content.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams attr = new WindowManager.LayoutParams();
        attr.copyFrom(dialog.getWindow().getAttributes());
        attr.width = widthPixels;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attr);

        dialog.setContentView(R.layout.sent_offer_dialog);

        TextView txtParcelName = (TextView) dialog.findViewById(R.id.txtParcelName);
        EditText etPcs = (EditText) dialog.findViewById(R.id.etPcs);
        EditText etTotalWeight = (EditText) dialog.findViewById(R.id.etTotalWeight);
        EditText etPricePerCaret = (EditText) dialog.findViewById(R.id.etPricePerCaret);
        EditText etRemark = (EditText) dialog.findViewById(R.id.etRemark);
        TextView txtTotal = (TextView) dialog.findViewById(R.id.txtTotal);

        Button btnPositive = (Button) dialog.findViewById(R.id.btnPositive);
        Button btnNegative = (Button) dialog.findViewById(R.id.btnNegative);

        txtParcelName.setText(data.prclname);
        etPcs.setText(data.pcs);
        etTotalWeight.setText(data.totalCrt);
        txtTotal.setText("" + 0.00);

        etTotalWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The total is shown only when both fields are non-empty; text that does not parse
                // shows "0.0".
                if (!s.toString().trim().isEmpty() && !etPricePerCaret.getText().toString().trim().isEmpty()) {
                    try {
                        Double total = Double.parseDouble(etPricePerCaret.getText().toString().trim()) * Double.parseDouble(s.toString().trim());
                        double value = total;
                        // A product within 0.004 of a whole number drops its decimals; for
                        // example, 2.5 × 4 = 10.0 shows "10", while 2.5 × 3.1 = 7.75 shows "7.75".
                        // The width of 10 pads the number, and trim removes the padding.
                        long temp = Math.round(value);
                        double delta = temp - value;
                        // Whole totals are shown without decimals
                        if (Math.abs(delta) < 0.004f) {
                            txtTotal.setText( ""+String.format(Locale.US, "%10.0f",total).trim());
                        } else {
                            txtTotal.setText(""+String.format(Locale.US, "%10.2f", total).trim());
                        }
                    } catch (NumberFormatException ex) {
                        txtTotal.setText("0.0");
                    }
                } else {
                    txtTotal.setText("0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPricePerCaret.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the weight listener with the roles swapped, so editing either field
                // refreshes the total.
                if (!s.toString().trim().isEmpty() && !etTotalWeight.getText().toString().trim().isEmpty()) {
                    try {
                        Double total = Double.parseDouble(etTotalWeight.getText().toString().trim()) * Double.parseDouble(s.toString().trim());
                        double value = total;
                        long temp = Math.round(value);
                        double delta = temp - value;
                        // Whole totals are shown without decimals
                        if (Math.abs(delta) < 0.004f) {
                            txtTotal.setText(""+String.format(Locale.US, "%10.0f",total).trim());
                        } else {
                            txtTotal.setText(""+String.format(Locale.US, "%10.2f", total).trim());
                        }
                    } catch (NumberFormatException ex) {
                        txtTotal.setText("0.0");
                    }
                } else {
                    txtTotal.setText("0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // parcelNo is parsed as an int, and the total sent is the text shown in txtTotal,
                // for example "10" or "7.75".
                if (validate(etPcs,etTotalWeight,etPricePerCaret,txtTotal)) {
                    looseOffer(Integer.parseInt(data.parcelNo), data.prclname,
                            etPcs.getText().toString().trim(),
                            etTotalWeight.getText().toString().trim(),
                            etPricePerCaret.getText().toString(),
                            txtTotal.getText().toString(),
                            etRemark.getText().toString().trim());
                }
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks pcs, then weight, then price, and stops at the first failure with a toast. A total of
     * "0.0" fails the last check, because the total must be greater than 0.
     */
    private boolean validate(EditText pcs, EditText carat, EditText price, TextView total) {
        if(pcs.getText().toString().isEmpty()){
            showToast(getString(R.string.error_please_enter_pcs), Toast.LENGTH_SHORT);
            return false;
        }
        if(carat.getText().toString().isEmpty()){
            showToast(getString(R.string.error_please_enter_total_weight), Toast.LENGTH_SHORT);
            return  false;
        }
        if(price.getText().toString().isEmpty()){
            showToast(getString(R.string.error_please_enter_price_per_crt), Toast.LENGTH_SHORT);
            return  false;
        }
        if(Double.parseDouble(total.getText().toString().trim()) <= 0){
            showToast(getString(R.string.error_please_enter_total_weight_price_per_crt), Toast.LENGTH_SHORT);
            return  false;
        }

        return true;
    }


    /**
     * Posts an offer for one parcel; showDialog("") and the handler's dismissDialog bracket the
     * request, while the offer dialog stays open until the server accepts.
     */
    public void looseOffer(int pid, String parcel, String pcs, String carat, String price, String totalPrice, String remarks) {
        try {
            if (!checkInternet()) {
                showNoInternetDialog();
                return;
            }
            showDialog("");
            RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
            requestParams.put(RequestParamsUtils.PID, pid);
            requestParams.put(RequestParamsUtils.PARCEL, "" + parcel);
            requestParams.put(RequestParamsUtils.PCS, "" + pcs);
            requestParams.put(RequestParamsUtils.CARAT, "" + carat);
            requestParams.put(RequestParamsUtils.PRICE, "" + price);
            requestParams.put(RequestParamsUtils.TOTALPRICE, "" + totalPrice);
            requestParams.put(RequestParamsUtils.FROMREMARKS, "" + remarks);
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().LOOSEADDOFFER, requestParams, new looseOfferHandler(getActivity()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onFinish and onFailure close the waiting dialog. The offer dialog closes only when St is 1,
     * and the server's Msg is shown as a toast whatever St is.
     */
    private class looseOfferHandler extends AsyncResponseHandler {

        public looseOfferHandler(Activity activity) {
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
                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    Response data = gson.fromJson(response, new TypeToken<Response>() {
                    }.getType());

                    if (data.St == 1) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getActivity(), data.Msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable throwable, String response) {
            dismissDialog();
        }
    }
}
