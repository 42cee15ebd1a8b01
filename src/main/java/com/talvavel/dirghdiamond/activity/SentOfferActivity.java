/*
 * Shows a paged list of offers from the server, titled as sent or received depending on the "type"
 * extra, with a filter sheet, pull-to-refresh and load-more on scroll. Every full reload (resume,
 * refresh, applied filter, OK result for request 201) calls resetPage to clear the adapter and set
 * page to 0, then getSentOfferList, which increments page and posts the shared filterParams.
 * Reaching the end of the list calls getSentOfferList without a reset, so the next page is
 * appended. SentOfferListResponse adds rows when St is 1, rolls page back otherwise or on failure,
 * and resets the scroll listener on each of those outcomes. filterParams is replaced whole when
 * the filter sheet returns its JSON.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.talvavel.dirghdiamond.adapter.SentOfferAdapter;
import com.talvavel.dirghdiamond.objects.SentOffer;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

import me.toptas.fancyshowcase.AnimationListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.OnViewInflateListener;

/**
 * Implements the sheet's listener so the filter JSON comes straight back to onFinishEditDialog.
 */
public class SentOfferActivity extends BaseActivity implements SentOfferFilterDialog.OnFinishEditDialogListner {

    LinearLayoutManager mLayoutManager;
    SentOfferFilterDialog.FilterData filterParams;
    /**
     * Read from the intent with a default of 1. It picks the title, is posted with every list
     * request and is forwarded to the detail screen.
     */
    int type = 1;
    RecyclerViewLoadMoreScroll scrollListener;
    private SentOfferAdapter mAdapter;
    /**
     * The number of the last page requested. It is 0 right after a reset and is lowered again when
     * a request fails.
     */
    int page = 0;
    /**
     * Requested page size, sent as the toprecord parameter.
     */
    int TOP_RECORD = 30;
    FancyShowCaseView mFancyShowCaseView;

    @BindView(R.id.fab_filter)
    ImageView fab_filter;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    @BindView(R.id.recyclerSentOffer)
    RecyclerView recyclerSentOffer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_offer_);
        ButterKnife.bind(this);
        // The showcase appears only while the "filter" preference is false, and focusView sets
        // that preference, so later launches skip it.
        if (!Utils.getPref(getActivity(), "filter", false))
            focusView(fab_filter, "Filter", Gravity.CENTER);

        // initIntentParams must run before init, because init reads type to choose the title.
        initIntentParams();
        initDrawer();
        init();

    }

    public void focusView(View view, final String msg, final int gravity) {
        // The preference is stored before the showcase is built, so it counts as seen even if the
        // user skips it. Both the skip button and a touch anywhere hide it, and the animation
        // callbacks do nothing.
        Utils.setPref(getActivity(), "filter", true);
        mFancyShowCaseView = new FancyShowCaseView.Builder(getActivity())
                .focusOn(view)
                .customView(R.layout.focusdialog, new OnViewInflateListener() {

                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mFancyShowCaseView.hide();
                            }
                        });
                        TextView txtTitle = view.findViewById(R.id.txtTitle);
                        txtTitle.setText(msg);
                        txtTitle.setGravity(gravity);
                    }
                })
                .animationListener(new AnimationListener() {
                    @Override
                    public void onEnterAnimationEnd() {

                    }

                    @Override
                    public void onExitAnimationEnd() {

                    }
                })
                .closeOnTouch(true)
                .build();
        mFancyShowCaseView.show();
    }

    /**
     * onPostResume runs after creation and after every return to the foreground, so this is where
     * the first load happens, and each return reloads from page 1 with the current filter.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        resetPage();
        getSentOfferList(filterParams);
    }

    /**
     * Without a "type" extra, type keeps its default of 1. Any exception here is printed and
     * ignored.
     */
    private void initIntentParams() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("type")) {
                    type = getIntent().getIntExtra("type", 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fab_filter)
    public void onFabClick(View v) {
        openFilterDialog(filterParams);
    }

    /**
     * The default filter is the open status with a count of 1, so the badge shows 1 on first
     * display. The data itself loads from onPostResume.
     */
    public void init() {

        // Initialize your filter value
        filterParams = new SentOfferFilterDialog.FilterData();
        filterParams.offerStatus = getString(R.string.status_open);
        filterParams.count = 1;
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + filterParams.count);
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }

        if (type == 1) {
            setTitleText(getString(R.string.title_activity_sent_offer));
        } else {
            setTitleText(getString(R.string.title_rec_offer_list));
        }
        mLayoutManager = new LinearLayoutManager(this);
        recyclerSentOffer.setLayoutManager(mLayoutManager);
        recyclerSentOffer.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));
        recyclerSentOffer.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange,
                R.color.green_genaral, R.color.blue);
        // Pull-to-refresh discards the loaded rows and requests page 1 again with the same filter.
        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        resetPage();
                        getSentOfferList(filterParams);
                    }
                });
        mAdapter = new SentOfferAdapter(SentOfferActivity.this);
        mAdapter.setEventListener(new SentOfferAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                // The offer id and status are passed as strings, along with the list type and the
                // row's name. When the stored "role" preference equals 2 (it defaults to 3 when
                // unset), the recipient id and jid come from the saved login details instead of
                // the row.
                Intent intent = new Intent(getActivity(),
                        OfferDetailsActivity.class);
                intent.putExtra("offerid", "" + mAdapter.getItem(position).offid);
                intent.putExtra("enable", "" + mAdapter.getItem(position).ostatus);
                intent.putExtra("offertype", type);
                intent.putExtra("name", mAdapter.getItem(position).cname);
                if (Utils.getPref(getActivity(), "role", 3) == 2) {
                    intent.putExtra("toUserId", Utils.getLoginDetails(getActivity()).SallerUserID);
                    intent.putExtra("jid", Utils.getLoginDetails(getActivity()).SallerJids);
                } else {
                    intent.putExtra("toUserId", mAdapter.getItem(position).userid);
                    intent.putExtra("jid", mAdapter.getItem(position).jid);
                }
                startActivity(intent);
            }

            @Override
            public void onMemberProfileClicked(int position) {
                mAdapter.getItem(position);
            }
        });
        recyclerSentOffer.setAdapter(mAdapter);

        // Load the next page when the list is scrolled to its end
        initEndlessList();

    }


    /**
     * A new sheet is created on every tap and prefilled from the current filterParams, so earlier
     * choices reappear.
     */
    private void openFilterDialog(SentOfferFilterDialog.FilterData filterParams) {
        SentOfferFilterDialog filter = new SentOfferFilterDialog();
        filter.setOnFinishEditDialogListner(this);
        filter.show(this, filterParams);
    }

    @Override
    public void onFinishEditDialog(String inputText) {
        //Once Filter is applied, get values to parameters.
        filterParams = new Gson().fromJson(inputText, new TypeToken<SentOfferFilterDialog.FilterData>() {
        }.getType());
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + filterParams.count);
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }

        resetPage();
        getSentOfferList(filterParams);
    }

    /**
     * Load-more requests the next page without a reset, relying on getSentOfferList to increment
     * page.
     */
    private void initEndlessList() {
        scrollListener = new RecyclerViewLoadMoreScroll(mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getSentOfferList(filterParams);
            }
        });
        recyclerSentOffer.addOnScrollListener(scrollListener);
    }

    /**
     * Must run before a fresh load so that the next request asks for page 1 and the old rows
     * vanish immediately.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();
    }


    /**
     * API CAll here - Show list of Offers on Server
     */

    public void getSentOfferList(SentOfferFilterDialog.FilterData params) {
        // Without a connection, only the no-internet dialog is shown and page is left unchanged.
        if (checkInternet()) {
            // page is raised before the request is sent, so after resetPage the first call asks
            // for pageno 1.
            page++;
            RequestParams requestParams = RequestParamsUtils.newRequestParams(SentOfferActivity.this);
            requestParams.put("membercode", Utils.getMemberCode(getActivity()));
            requestParams.put("pageno", page);
            requestParams.put("toprecord", "" + TOP_RECORD);
            requestParams.put("type", type);
            // With no filter at all, every filter parameter is sent empty and stocktype is 0.
            if (params == null) {
                requestParams.put("fromdate", "");
                requestParams.put("todate", "");
                requestParams.put("offerstatus", "");
                requestParams.put("stocktype", 0);
                requestParams.put("offerid", "");
            } else {
                int stockType = 0;
                // Stock type is sent as a number: "fancy" is 2, the white option is 1, and any
                // other text, including empty, is 0.
                if (params.stockType.equalsIgnoreCase("fancy"))
                    stockType = 2;
                else if (params.stockType.equalsIgnoreCase(getString(R.string.color_white)))
                    stockType = 1;

                // An "all" status is sent as an empty string. This change is written into the
                // shared filterParams, so later pages and reloads also send it empty.
                if (params.offerStatus.equalsIgnoreCase("all")) {
                    params.offerStatus = "";
                }

                // Date text is passed to Utils.parseTime with the dd/MM/yyyy pattern the pickers
                // write and the yyyy/MM/dd pattern for the request.
                requestParams.put("fromdate", Utils.parseTime(params.fromDate, "dd/MM/yyyy", "yyyy/MM/dd"));
                requestParams.put("todate", Utils.parseTime(params.toDate, "dd/MM/yyyy", "yyyy/MM/dd"));
                requestParams.put("offerstatus", params.offerStatus);
                requestParams.put("stocktype", stockType);
                requestParams.put("offerid", params.offerNo);
            }
            Debug.e("getSentOfferList", "" + requestParams.toString());
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            // The response is handled by SentOfferListResponse, which updates this activity's
            // adapter, page counter and spinner.
            client.post(new URLs().SENTOFFERLIST, requestParams,
                    new SentOfferListResponse(SentOfferActivity.this));
        } else
            showNoInternetDialog();
    }


    /**
     * Controls the refresh spinner for every request, including load-more: onStart turns it on and
     * onFinish turns it off.
     */
    public class SentOfferListResponse extends AsyncResponseHandler {
        public SentOfferListResponse(Activity activity) {
            super(activity);
        }


        @Override
        public void onStart() {
            super.onStart();
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onSuccess(String response) {
            Debug.i("sent offers", response);
            try {
                // A null or empty body adds nothing and leaves page as it is. The placeholder is
                // still refreshed.
                if (response != null && response.length() > 0) {
                    SentOffer mResponse = new Gson().fromJson(response,
                            new TypeToken<SentOffer>() {
                            }.getType());
                    // Only a response with St == 1 adds rows. Otherwise the list is left unchanged.
                    if (mResponse.St == 1) {
                        // For the first page the list is cleared once more, so it ends up holding
                        // only that response's rows.
                        if (page == 1) mAdapter.clear();

                        // Every outcome (success, a non-1 St, failure) calls setLoaded when
                        // getLoaded is true, so the scroll listener is reset either way.
                        if (scrollListener.getLoaded())
                            scrollListener.setLoaded();
                        mAdapter.addAll(mResponse.Data);
                    } else {
                        // Rolls page back so the next attempt asks for the same page. For example,
                        // if page 3 returns a non-1 St, page goes back to 2 and the next scroll
                        // requests 3 again.
                        page--;
                        if (scrollListener.getLoaded())
                            scrollListener.setLoaded();
                    }
                }
                // An exception while parsing jumps past this call, so the placeholder then keeps
                // its previous state.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Failure stops the spinner, rolls page back and resets the scroll listener, but does
            // not refresh the placeholder.
            mSwipeRefreshLayout.setRefreshing(false);
            page--;
            if (scrollListener.getLoaded())
                scrollListener.setLoaded();
        }
    }

    public void refreshPlaceHolder() {
        // The empty-list placeholder is visible exactly when the adapter has no rows.
        if (mAdapter.getItemCount() > 0)
            llPlaceHolder.setVisibility(View.GONE);
        else
            llPlaceHolder.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 201 triggers a full reload from page 1 with the
        // current filter.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            resetPage();
            getSentOfferList(filterParams);
        }

    }
}
