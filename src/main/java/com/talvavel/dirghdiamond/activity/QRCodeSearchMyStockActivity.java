/*
 * Shows a paged list of the member's stock, narrowed to the diamond ids passed in the launching
 * intent's "data" extra. The initial load, a pull-to-refresh and an end-of-list scroll all call
 * getMyStockCertified. That method advances the shared page counter and posts the request.
 * StockListHandler then fills the shared adapter, clearing it first for page 1, and steps the
 * counter back if the request fails.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.CertifiedStockAdapter;
import com.talvavel.dirghdiamond.objects.SearchResult;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

public class QRCodeSearchMyStockActivity extends BaseActivity {

    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * Number of the last page requested; 0 means none yet, so the next call sends pageno 1.
     */
    int page = 0;
    /**
     * Page size, sent as toprecord on every request.
     */
    int TOP_RECORD = 30;
    private RecyclerView.LayoutManager mLayoutManager;
    private CertifiedStockAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_search_my_stock_);
        ButterKnife.bind(this);
        initDrawer();
        init();
    }

    private void init() {

        setTitleText(getString(R.string.title_my_stock));

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before fetching sets page to 0, so the refresh requests pageno 1 and
                // shows only fresh rows.
                resetPage();
                getMyStockCertified();
            }
        });

        // This instance is the one set on the RecyclerView below, and initEndlessList builds the
        // scroll listener from it, so the listener reads positions from the manager actually in
        // use.
        mLayoutManager = new LinearLayoutManager(getActivity());
        initEndlessList();
        mAdapter = new CertifiedStockAdapter(getActivity());

        mAdapter.setEventListener(new CertifiedStockAdapter.EventListener() {
            @Override
            public void onItemPinned(int position) {

            }

            @Override
            public void onItemViewClicked(int position) {
                if (position != RecyclerView.NO_POSITION) {
                    // While any row is selected, a tap toggles that row's selection instead of
                    // opening the detail screen.
                    if (mAdapter.isAnySelected()) {
                        mAdapter.selectToggle(position);
                    } else {
                        SearchResult.SearchResultData item = mAdapter.getItem(position);
                        Intent intent = new Intent(getActivity(), DimondDetailActivity.class);
                        // The detail screen receives only the diamond's dimid, under the "data"
                        // key.
                        intent.putExtra("data", item.dimid);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onMemberProfileClicked(int position) {
                mAdapter.getItem(position);
            }

            @Override
            public void onItemViewLongClicked(int position) {

            }

            @Override
            public void onUnderSwipeableViewButtonClicked(int position) {

            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Initial load: page goes from 0 to 1.
        getMyStockCertified();

    }


    private void initEndlessList() {
        // The cast requires mLayoutManager to be a LinearLayoutManager, which init guarantees by
        // creating it before this call.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Each load-more trigger requests the page after the last one requested.
                getMyStockCertified();
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void resetPage() {
        page = 0;
        mAdapter.clear();
    }

    /**
     * Increments page before building the request, so the counter always names the page in flight.
     * Without internet the counter is untouched and a dialog is shown instead. Any exception
     * thrown while building or sending the request is printed and swallowed.
     */
    public void getMyStockCertified() {

        try {
            if (checkInternet()) {
                page++;
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());

                // Numbers are concatenated with "" so they are sent as strings.
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("pageno", "" + page);
                params.put("toprecord", "" + TOP_RECORD);
                // Every filter field below is sent empty or zero. Only the member code, the paging
                // values and the QR ids carry values.
                params.put("color", "");
                params.put("clarity", "");
                params.put("shape", "");
                params.put("countryid", "");
                params.put("discounttype", 0);
                params.put("discountfrom", "");
                params.put("discountto", "");
                params.put("searchtype", 0);
                params.put("pricepercrt", "");
                params.put("searchvalue", "");
                params.put("flour", "");
                params.put(RequestParamsUtils.ISEXCELDOWNLOAD, false);
                params.put("fancycolor", "");
                params.put("fancyintensity", "");
                params.put("fancyovertone", "");
                params.put("cut", "");
                params.put("polish", "");
                params.put("symm", "");
                params.put("weight", "");
                params.put("stocktype", "0");
                params.put(RequestParamsUtils.SEL_DIAMONDS, "");
                // diamond ids read from the scanned QR code
                params.put(RequestParamsUtils.QRDIAMONDIDS, getIntent().getStringExtra("data"));

                Debug.e("getMyStockCertified", "" + params.toString());

                // The response is handled by StockListHandler.
                AsyncHttpRequest.newRequest().post(new URLs().MYSTOCK, params, new StockListHandler(getActivity()));

            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the swipe-refresh spinner on from onStart until onFinish, for successful and failed
     * requests alike.
     */
    private class StockListHandler extends AsyncResponseHandler {

        public StockListHandler(Activity context) {
            super(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "getMyStockCertified# " + response);
                if (response != null && response.length() > 0) {

                    Gson gson = new Gson();
                    SearchResult searchResult = gson.fromJson(response, new TypeToken<SearchResult>() {
                    }.getType());

                    // Only St == 1 changes the list. Any other value, or an empty body, leaves the
                    // rows as they were.
                    if (searchResult.St == 1) {

                        // Page 1 replaces the list rather than appending to it, so a refresh or
                        // the first load never repeats rows already shown.
                        if (page == 1)
                            mAdapter.clear();

                        if (scrollListener.getLoaded())
                            scrollListener.setLoaded();

                        mAdapter.addAll(searchResult.Data);

                    }
                }
                // Runs whether or not rows were added, so the placeholder also appears after an
                // empty or unsuccessful first response.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Throwable error, String content) {
            Debug.e("", "getMyStockCertified# " + error.getLocalizedMessage());
            dismissDialog();
            // Undoes the increment made before the request, so a retry asks for the same page. For
            // example, if page 3 fails, the counter drops back to 2 and the next call sends 3
            // again.
            page--;
            scrollListener.setLoaded();
        }

    }

    /**
     * The placeholder is visible exactly when the adapter holds no rows.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

}
