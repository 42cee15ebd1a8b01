/*
 * Shows the paged results of a loose-diamond search as a list. onCreate binds the views, sets up
 * the list and its end-of-scroll listener, reads the search parameters from the launching intent
 * and then requests the first page. Each later page is requested when the scroll listener calls
 * onLoadMore. When the intent carries a member code, requests go to the company-store endpoint for
 * that member instead of the search endpoint. Both request paths share one page counter, which is
 * raised before each request and lowered again on failure or a non-success reply.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.LooseSearchResultAdapter;
import com.talvavel.dirghdiamond.objects.LooseSearch;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

public class LooseSearchrResultActivity extends BaseActivity {

    @BindView(R.id.recyclerLooseSerchResult)
    RecyclerView recyclerLooseSerchResult;

    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    LinearLayoutManager mLayoutManager;
    private LooseSearchResultAdapter mAdapter;
    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * Search filters decoded from the "data" extra; it stays null when that extra is absent, and
     * the search request reads its fields directly.
     */
    LooseSearchActivity.StoneParam stoneParams;
    /**
     * Sent as stocktype on the company-store request; it is set to 3 only when a memCode extra is
     * present.
     */
    private int stockType = 0;
    /**
     * Target member for the company-store request; 0 routes loading through the search endpoint
     * instead.
     */
    private int memCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loose_diamond_);
        ButterKnife.bind(this);
        initDrawer();
        init();
        // Intent parameters are read after init() and before the first request, because that
        // request reads stoneParams and memCode.
        initIntentParams();
        getLooeseSearchResultList();
    }

    private void initIntentParams() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("data")) {
                    String jsonData = getIntent().getStringExtra("data");
                    Gson gson = new Gson();
                    this.stoneParams = (LooseSearchActivity.StoneParam) gson.fromJson(jsonData, new TypeToken<LooseSearchActivity.StoneParam>() {
                    }.getType());
                    // OnlyCount is forced to 0 whatever the sender set, and is later sent as the
                    // onlycount parameter.
                    stoneParams.OnlyCount = 0;
                }

                // A memCode extra whose value is 0 still sets stockType, but loading stays on the
                // search path because memCode remains 0.
                if (getIntent().getExtras().containsKey("memCode")) {
                    stockType = 3;
                    memCode = getIntent().getIntExtra("memCode", 0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void init() {
        setTitleText(getString(R.string.title_activity_loose_search_result));
        mLayoutManager = new LinearLayoutManager(this);
        recyclerLooseSerchResult.setLayoutManager(mLayoutManager);
        recyclerLooseSerchResult.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));
        recyclerLooseSerchResult.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        mAdapter = new LooseSearchResultAdapter(this);
        mAdapter.setEventListener(new LooseSearchResultAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View view) {

            }

            @Override
            public void onMemberProfileClicked(int position) {
            }

            @Override
            public void onSendInquiryClicked(int position) {
                // The row at the tapped position is serialised back to JSON and passed under the
                // same "data" key that this activity reads.
                LooseSearch.Data data = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), SendInquiryActivity.class);
                intent.putExtra("data", "" + new Gson().toJson(data));
                startActivity(intent);
            }
        });
        recyclerLooseSerchResult.setAdapter(mAdapter);
        // This must run after the layout manager is set, since the scroll listener is built from
        // mLayoutManager.
        initEndlessList();
    }

    private void initEndlessList() {
        scrollListener = new RecyclerViewLoadMoreScroll(mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getLooeseSearchResultList();
            }
        });
        recyclerLooseSerchResult.addOnScrollListener(scrollListener);
    }

    /**
     * This holds the last page number requested. It is 0 before any request, so the first call
     * sends pageno 1.
     */
    int page = 0;
    int TOP_RECORD = 30;

    /**
     * This returns paging to its starting state: the next load sends pageno 1 and the list starts
     * empty.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();

    }

    public void getLooeseSearchResultList() {
        if (checkInternet()) {
            // The dialog is shown here for both request paths and is closed by the handler's
            // onFinish or onFailure.
            showDialog("");

            // A member code loads that member's company store instead of running a search
            if (memCode != 0){
                getDataForMemberCode();
                return;
            }


            // page is raised before sending, and the handler lowers it again on a non-success
            // reply or a failure, so a retry asks for the same page. For example, after two loaded
            // pages page is 2, the next call sends pageno 3, and a failure puts page back to 2.
            page++;
            RequestParams params = RequestParamsUtils.newRequestParams(this);
            params.put("membercode", Utils.getMemberCode(getActivity()));
            params.put("pageno", page);
            params.put("toprecord", "" + TOP_RECORD);
            params.put("onlycount", stoneParams.OnlyCount);
            params.put("shape", "" + stoneParams.ShapeList);
            params.put("colortype", stoneParams.colortype);
            // A colortype of "1" sends the plain colour list as color; any other value sends the
            // fancy colour list under the same key.
            if (stoneParams.colortype.equals("1"))
                params.put("color", "" + stoneParams.ColorList);
            else
                params.put("color", "" + stoneParams.FancyColorList);
            params.put("clarity", "" + stoneParams.ClarityList);
            params.put("company_membercode", "" + stoneParams.CompMemList);
            params.put("pricepercrt", "" + stoneParams.Price);
            params.put("sives_from", "" + stoneParams.SievesFrom);
            params.put("sives_to", "" + stoneParams.SievesTo);
            params.put("size_from", "" + stoneParams.SizeFrom);
            params.put("size_to", "" + stoneParams.SizeTo);
            params.put("savesearchid", stoneParams.Savesearchid);
            params.put("saveandsearch", stoneParams.Saveandsearch);
            params.put("savesearchname", stoneParams.Savesearchname);
            params.put("packid", Utils.getPackID(getActivity()));
            Debug.e("getLooeseSearchResultList", "" + params.toString());
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            // Replies from both endpoints are parsed by the same handler into LooseSearch.
            client.post(new URLs().LOOSESEARCH, params, new LooeseSearchResultListResponse(this));
        } else {
            showNoInternetDialog();
        }
    }

    public void refreshPlaceHolder() {
        // The placeholder is visible only when the adapter holds no rows.
        if (mAdapter.getItemCount() > 0)
            llPlaceHolder.setVisibility(View.GONE);
        else
            llPlaceHolder.setVisibility(View.VISIBLE);
    }

    /**
     * This is the company-store variant of the paged load. It shares page and TOP_RECORD with the
     * search, so paging and the first-page clear behave the same way.
     */
    public void getDataForMemberCode() {
        try {
            if (checkInternet()) {
                page++;
                RequestParams requestParams = RequestParamsUtils.newRequestParams(this);
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("stocktype", "" + stockType);
                requestParams.put("tomembercode", "" + memCode);
                requestParams.put("pageno", page);
                requestParams.put("toprecord", TOP_RECORD);

                Debug.e("looseSearchMemCode", "" + requestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().COMPANYSTORE, requestParams, new LooeseSearchResultListResponse(this));

            } else {
                showNoInternetDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Parses the reply from either endpoint and updates the paging state. As an inner class it
     * works directly on the activity's page, adapter and scroll listener.
     */
    public class LooeseSearchResultListResponse extends AsyncResponseHandler {

        public LooeseSearchResultListResponse(Activity ctx) {
            super(ctx);
        }

        @Override
        public void onStart() {
            super.onStart();

        }

        @Override
        public void onSuccess(String result) {
            Debug.i("loose search", result);
            try {
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    LooseSearch looseSearch = gson.fromJson(result, new TypeToken<LooseSearch>() {
                    }.getType());

                    // An St of 1 marks a successful reply.
                    if (looseSearch.St == 1) {
                        // Page 1 replaces the list, so a fresh first load does not stack on top of
                        // rows from an earlier load.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        // The loaded state is handed back to the scroll listener on success, on a
                        // non-success reply and on failure, so that further scrolling can request
                        // another page.
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }

                        // An empty page adds nothing and leaves the title unchanged. Otherwise the
                        // title shows stonecount from the reply, for example "120 Parcels Found".
                        if (looseSearch.Data.size() > 0) {
                            mAdapter.addAll(looseSearch.Data);
                            setTitleText(looseSearch.stonecount+" Parcels Found");
                        }
                    } else {
                        // A non-success reply undoes the increment that was made before the
                        // request.
                        page--;
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The progress dialog opened in getLooeseSearchResultList is closed here once the
            // request ends.
            dismissDialog();
        }

        @Override
        public void onFailure(Throwable throwable, String response) {
            // On failure the page counter is rolled back, and the dialog is also dismissed here.
            page--;
            if (scrollListener.getLoaded()) {
                scrollListener.setLoaded();
            }
            dismissDialog();
        }
    }
}
