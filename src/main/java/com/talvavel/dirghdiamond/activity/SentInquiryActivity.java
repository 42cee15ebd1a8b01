/*
 * Shows a paged inquiry list whose mode comes from the "type" intent extra, with a
 * swipe-to-refresh, endless scrolling and a filter dialog. Refresh, filter changes and load-more
 * all go through getSentInquiryList. It raises the shared page counter, posts the request with the
 * current filter and hands the reply to SentinquiryListResponse. That handler appends rows on
 * success or steps the page back otherwise. filterParams holds the last filter returned by the
 * dialog and is reused by every later fetch, while the placeholder view is shown whenever the
 * adapter ends up empty.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.talvavel.dirghdiamond.adapter.SentInquiryAdapter;
import com.talvavel.dirghdiamond.objects.SentInquiry;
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
 * this activity will display sent inquiries, or received ones when the "type" extra is not 1.
 */
public class SentInquiryActivity extends BaseActivity implements SentInquiryFilterDialog.OnFinishEditDialogListner {

    /**
     * Shown only while the adapter has no rows, toggled by refreshPlaceHolder after each parsed
     * response.
     */
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    private SentInquiryAdapter mAdapter;
    @BindView(R.id.fab_filter)
    ImageView fab_filter;
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerSentinquiry)
    RecyclerView recyclerSentinquiry;

    /**
     * The layout manager is shared between the RecyclerView and the load-more scroll listener.
     */
    LinearLayoutManager mLayoutManager;
    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * The last filter returned by the dialog; it is null until the user applies one, and null
     * makes the request send default values.
     */
    SentInquiryFilterDialog.FilterData filterParams;
    FancyShowCaseView mFancyShowCaseView;

    /**
     * 1 unless the intent overrides it. It picks the title and adapter mode and is sent as
     * inquerytype.
     */
    int type = 1;
    /**
     * The number of the last page requested. It is 0 when nothing has been requested yet, is
     * raised before each request and is lowered again when a request fails or returns St other
     * than 1.
     */
    int page = 0;
    /**
     * Page size sent to the server as toprecord.
     */
    int TOP_RECORD = 30;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_inquiry_);
        ButterKnife.bind(this);

        // The pref is set to true inside focusView, so the filter tutorial appears only on the
        // first launch.
        if (!Utils.getPref(getActivity(), "filter", false))
            focusView(fab_filter, "Filter", Gravity.CENTER);

        initDrawer();
        // The intent is read before init so the title and adapter mode use the final type, and the
        // first fetch uses a null filter and so requests page 1 with defaults.
        initIntentParams();
        init();
        getSentInquiryList(null);
    }

    private void initIntentParams() {
        try {
            // The extra replaces the default only when present; getIntExtra's fallback of 1 keeps
            // the sent-inquiry mode otherwise.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("type")) {
                type = getIntent().getIntExtra("type", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fab_filter)
    public void onFabClick(View v) {
        // Passes the current filter, which is null before the first filter is applied.
        openFilterDialog(filterParams);
    }

    public void init() {
        if (type == 1) {
            setTitleText(getString(R.string.title_activity_sent_inquiry));
        } else {
            setTitleText(getString(R.string.title_rec_inquiery));
        }
        mLayoutManager = new LinearLayoutManager(this);
        recyclerSentinquiry.setLayoutManager(mLayoutManager);
        recyclerSentinquiry.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.list_divider);
        recyclerSentinquiry.addItemDecoration(new SimpleListDividerDecorator(dividerDrawable, true));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        // A pull to refresh resets the page to 0 and clears the rows, so the fetch that follows
        // asks for page 1 with the existing filter.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                getSentInquiryList(filterParams);
            }
        });

        mAdapter = new SentInquiryAdapter(this);
        mAdapter.setMode(type);
        mAdapter.setEventListener(new SentInquiryAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                Intent newIntent = new Intent(getActivity(), NewMessageActivity.class);
                newIntent.putExtra("type", "inq");
                newIntent.putExtra("enable", true);
                newIntent.putExtra("inqid", mAdapter.getItem(position).inqId);
                newIntent.putExtra("name", mAdapter.getItem(position).cname);

                // When the role pref is 2 (default 3), the message is addressed using the
                // logged-in user's SallerUserID and SallerJids. Any other role uses the User_ID
                // and jid of the tapped row.
                if (Utils.getPref(getActivity(), "role", 3) == 2) {
                    newIntent.putExtra("toUserId", Utils.getLoginDetails(getActivity()).SallerUserID);
                    newIntent.putExtra("jid", Utils.getLoginDetails(getActivity()).SallerJids);
                } else {
                    newIntent.putExtra("toUserId", mAdapter.getItem(position).User_ID);
                    newIntent.putExtra("jid", mAdapter.getItem(position).jid);
                }
                startActivity(newIntent);
            }

            @Override
            public void onMemberProfileClicked(int position) {

            }
        });
        recyclerSentinquiry.setAdapter(mAdapter);
        initEndlessList();
    }

    public void focusView(View view, final String msg, final int gr) {
        // The pref is written before the tutorial is shown, so skipping or touching it away still
        // stops it from reappearing.
        Utils.setPref(getActivity(), "filter", true);
        mFancyShowCaseView = new FancyShowCaseView.Builder(getActivity())
                .focusOn(view)
                .customView(R.layout.focusdialog, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        // The skip button in the custom layout hides the showcase explicitly;
                        // closeOnTouch also closes it on a touch.
                        view.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                mFancyShowCaseView.hide();
                            }
                        });

                        TextView titleTxt = (TextView) view.findViewById(R.id.txtTitle);
                        titleTxt.setText(msg);
                        titleTxt.setGravity(gr);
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

    private void openFilterDialog(SentInquiryFilterDialog.FilterData filterParams) {
        SentInquiryFilterDialog editNameDialog = new SentInquiryFilterDialog();
        // This activity is registered as the listener, so applying the filter comes back through
        // onFinishEditDialog.
        editNameDialog.setOnFinishEditDialogListner(this);
        editNameDialog.show(this, filterParams);
    }

    @Override
    public void onFinishEditDialog(String inputText) {
        // The dialog returns its FilterData as a JSON string, which is parsed back here and
        // replaces the previous filter entirely.
        filterParams = new Gson().fromJson(inputText, new TypeToken<SentInquiryFilterDialog.FilterData>() {
        }.getType());

        // The badge on the filter button shows how many filters are active and hides when the
        // count is 0.
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + filterParams.count);
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        // Changing the filter restarts paging from page 1 with empty rows.
        resetPage();
        getSentInquiryList(filterParams);
    }

    private void initEndlessList() {
        scrollListener = new RecyclerViewLoadMoreScroll(mLayoutManager);
        // Reaching the end of the list fetches the next page with whatever filter is current at
        // that moment.
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getSentInquiryList(filterParams);
            }
        });

        recyclerSentinquiry.addOnScrollListener(scrollListener);
    }

    private void resetPage() {
        // The next fetch raises page from 0 to 1, and clearing the adapter drops rows that
        // belonged to the old query.
        page = 0;
        mAdapter.clear();
    }

    /**
     * The parameter shadows the field; callers pass the field or null.
     */
    public void getSentInquiryList(SentInquiryFilterDialog.FilterData filterParams) {
        // Without a connection it returns before page is raised, so the counter stays in step with
        // loaded pages.
        if (!checkInternet()) {
            showNoInternetDialog();
            return;
        }

        // For example, after a reset page is 0 and this sends pageno 1; the next load-more sends
        // pageno 2.
        page = page + 1;
        RequestParams params = RequestParamsUtils.newRequestParams(this);
        params.put("membercode", Utils.getMemberCode(getActivity()));
        params.put("pageno", page);
        params.put("toprecord", "" + TOP_RECORD);
        params.put("inquerytype", type);
        // With no filter, dates are blank and status and isread are sent as 2.
        if (filterParams == null) {
            params.put("fromdate", "");
            params.put("todate", "");
            params.put("status", 2);
            params.put("isread", 2);
        } else {
            // "open" maps to 0 and "close" to 1, ignoring case; any other value keeps 2. isread
            // maps "read" to 0 and "unread" to 1 in the same way.
            int status = 2;
            if (filterParams.statusOC.equalsIgnoreCase("open")) status = 0;
            else if (filterParams.statusOC.equalsIgnoreCase("close")) status = 1;

            int isread = 2;
            if (filterParams.statusRU.equalsIgnoreCase("read")) isread = 0;
            else if (filterParams.statusRU.equalsIgnoreCase("unread")) isread = 1;


            // The dialog's day/month/year dates are reordered to year/month/day for the request.
            params.put("fromdate", Utils.parseTime(filterParams.fromDate, "dd/MM/yyyy", "yyyy/MM/dd"));
            params.put("todate", Utils.parseTime(filterParams.toDate, "dd/MM/yyyy", "yyyy/MM/dd"));
            params.put("status", status);
            params.put("isread", isread);
        }
        Debug.e("getSentinquiryList", "" + params.toString());
        AsyncHttpClient client = AsyncHttpRequest.newRequest();
        // The reply is handled by SentinquiryListResponse, which reads the page counter and
        // adapter of this activity.
        client.post(new URLs().SENTINQUERYLIST, params, new SentinquiryListResponse(this));
    }

    public class SentinquiryListResponse extends AsyncResponseHandler {

        public SentinquiryListResponse(Activity context) {
            super(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The refresh spinner is shown for every request, including load-more, and stops in
            // onFinish or onFailure.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onSuccess(String response) {
            Debug.i("sent inquirys", response);
            try {
                // An empty response is not parsed but still refreshes the placeholder.
                if (response != null && response.length() > 0) {
                    SentInquiry object = new Gson().fromJson(response, new TypeToken<SentInquiry>() {
                    }.getType());
                    // St equal to 1 means rows came back. Clearing on page 1 discards anything
                    // left from before the reset.
                    if (object.St == 1) {
                        if (page == 1) mAdapter.clear();
                        // This same getLoaded/setLoaded step runs on success, on St other than 1
                        // and on failure, so the scroll listener's state is reset whatever the
                        // outcome.
                        if (scrollListener.getLoaded()) scrollListener.setLoaded();

                        mAdapter.addAll(object.Data);
                    } else {
                        // The page number is stepped back so the next load-more asks for the same
                        // page again.
                        page--;
                        if (scrollListener.getLoaded()) scrollListener.setLoaded();
                    }
                }
                // If parsing throws, the catch skips this, and the placeholder keeps its previous
                // visibility.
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
            // The spinner is stopped here as well as in onFinish, and the page rolls back as it
            // does for St other than 1.
            mSwipeRefreshLayout.setRefreshing(false);
            error.printStackTrace();
            page--;
            if (scrollListener.getLoaded()) scrollListener.setLoaded();
        }
    }

    /**
     * Based only on the adapter's row count, so it reflects rows from every page loaded so far.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0)
            llPlaceHolder.setVisibility(View.GONE);
        else
            llPlaceHolder.setVisibility(View.VISIBLE);
    }
}
