/*
 * Shows a paged, pull-to-refresh list of loose demand leads for the seller, fetched from the
 * GETDEMANDSELLER_LOOSE endpoint and narrowed by a lead-status filter. The filter is picked in a
 * dialog, stored under the preference key "spinner_Noncertifed", and shown as a count badge on the
 * filter button. init wires the RecyclerView, swipe refresh, adapter and load-more scroll
 * listener, then requests page 1. Each later page comes from callLooseDemand through
 * GetSellerLooseDemandListHandler. All these calls share the page counter and the adapter. Row
 * buttons open a details screen or a dialog that posts a chat request for that lead.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.talvavel.dirghdiamond.activity.DemandDetailsActivity;
import com.talvavel.dirghdiamond.adapter.DemandSellerLooseListingAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.objects.GetSellerLooseDemandList;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DemandSellerLooseFragment extends BaseFragment {
    @BindView(R.id.recycleDemandList)
    public RecyclerView recycleDemandList;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fab_filter)
    public ImageView fab_filter;
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;
    @BindView(R.id.llPlaceHolder)
    LinearLayout llPlaceHolder;
    private LinearLayoutManager mLayoutManager;
    private DemandSellerLooseListingAdapter demandListingAdapter;
    /**
     * Number of the last page requested. callLooseDemand raises it before sending, so 0 means
     * nothing has been fetched yet and the first request goes out as page 1.
     */
    private int page = 0;
    /**
     * Page size, sent as "toprecord" with every list request.
     */
    int TOP_RECORD = 10;
    /**
     * Rebuilt on each init; the old instance is detached first in initEndlessList.
     */
    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * Current lead-status filter. Its ID is sent as the LEADSTATUS parameter, and ID "0" ("All")
     * counts as no filter for the badge.
     */
    Spinner spinner = new Spinner("0", "All");
    private boolean isFromLoadMore;
    public DemandSellerLooseFragment() {
    }
    public static DemandSellerLooseFragment newInstance() {
        DemandSellerLooseFragment fragment = new DemandSellerLooseFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_demand_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * Builds the filter dialog around a single picker view, txtAll. Its text holds the chosen
     * title and its tag holds the chosen ID, and the apply button reads both back.
     */
    @OnClick(R.id.fab_filter)
    public void onClickFilter() {
        // custom dialog
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.demand_listing_dailog, null);
        Button cancelButton = contentView.findViewById(R.id.btnClearFilter);
        Button submitButton = contentView.findViewById(R.id.btnApplyFilter);


        final TextView txtAll = contentView.findViewById(R.id.txtAll);
        // The tag starts as the Integer 0. Unless a stored filter replaces it, applying unchanged
        // gives getTag().toString() == "0", the same ID as "All".
        txtAll.setTag(0);
        // A stored filter, if present, replaces the field so the dialog opens on the last applied
        // choice.
        if (Utils.getPref(getActivity(), "spinner_Noncertifed", spinner) != null) {
            spinner = (Spinner) Utils.getPref(getActivity(), "spinner_Noncertifed", spinner);
            Debug.e("Test==>> ", spinner.title + " == " + spinner.title);
            txtAll.setText(spinner.title);
            txtAll.setTag(spinner.ID);
        }
        txtAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpinner("Select", txtAll, dataFilter());
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter is saved before init runs, because init reloads it from the same
                // preference key.
                spinner = new Spinner(txtAll.getTag().toString(), txtAll.getText().toString());
                Utils.setPref(getActivity(), "spinner_Noncertifed", spinner);
                dialog.dismiss();
                displayFilterCount();
                // init rebuilds the adapter and scroll listener and fetches page 1 again with the
                // new filter.
                init();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing restores "All" (ID "0") and stores it, so the badge hides and the next
                // load is unfiltered.
                spinner = new Spinner("0", "All");
                Utils.setPref(getActivity(), "spinner_Noncertifed", spinner);
                dialog.dismiss();
                displayFilterCount();
                init();
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * These are the only filter choices offered. Only ID "0" leaves the badge hidden.
     */
    private ArrayList<Spinner> dataFilter() {
        ArrayList<Spinner> data = new ArrayList<Spinner>();
        data.add(new Spinner("0", "All"));
        data.add(new Spinner("1", "Open"));
        data.add(new Spinner("2", "Ongoing Discussion"));
        return data;
    }
    /**
     * Shows a list dialog over the given options. The title has "*" stripped and is trimmed, so
     * "Select" shows unchanged.
     */
    private void showSpinner(String title, final TextView tv, final ArrayList<Spinner> data) {
        final Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView dialogTitle = window.findViewById(R.id.dialogtitle);
        dialogTitle.setTypeface(Utils.getBold(getActivity()));
        dialogTitle.setText(title.replace("*", "").trim());

        SpinnerAdapter countryListAdapter = new SpinnerAdapter(getActivity());
        countryListAdapter.setParentCategEnabled(false);

        ListView lvSpinner = window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(countryListAdapter);
        countryListAdapter.addAll(data);

        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked title and ID are written onto the calling TextView, and the filter
                // dialog's apply button reads them from there.
                tv.setText(data.get(i).title);
                tv.setTag(data.get(i).ID);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The badge is shown only when at least one filter is active. For example, ID "1" gives a
     * count of 1 and the badge shows "1"; ID "0" hides it.
     */
    private void displayFilterCount() {
        if (!(updateCount() == 0))
        {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + updateCount());
        }else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
    }
    /**
     * Counts active filters. Only the status filter exists, so the result is 0 for ID "0" and 1
     * for any other ID.
     */
    private int updateCount() {
        int count = 0;
        if (!spinner.ID.equals("0"))
            return count + 1;
        return count;
    }
    /**
     * Depends on the ButterKnife-bound views, so it runs from onViewCreated after bind and again
     * after every filter change. Each run replaces the layout manager, adapter and scroll
     * listener.
     */
    public void init() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        recycleDemandList.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));

        // The divider is added only once, so repeated init calls do not stack decorations.
        if (recycleDemandList.getItemDecorationCount() == 0)
            recycleDemandList.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        recycleDemandList.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.accent, R.color.primaryDark);
        // A pull-to-refresh drops the loaded rows and requests page 1 again. Without a connection
        // it only shows a toast.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isInternetConnected(getActivity())) {
                    isFromLoadMore = false;
                    mSwipeRefreshLayout.setRefreshing(true);
                    // Resetting before the call makes callLooseDemand send page 1.
                    resetPage();
                    callLooseDemand();
                } else {
                    showToast(getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT);
                }
            }
        });

        // A fresh adapter per init means rows from an earlier filter are not kept.
        demandListingAdapter = new DemandSellerLooseListingAdapter(getActivity());
        recycleDemandList.setAdapter(demandListingAdapter);
        isFromLoadMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // The scroll listener is built from mLayoutManager, so it must come after the layout
        // manager is created above.
        initEndlessList();
        // resetPage clears the adapter, so it needs the adapter created a few lines above.
        resetPage();
        if (Utils.getPref(getActivity(), "spinner_Noncertifed", spinner) != null) {
            spinner = (Spinner) Utils.getPref(getActivity(), "spinner_Noncertifed", spinner);
        }
        displayFilterCount();

        if (Utils.isInternetConnected(getActivity())) {
            // With page at 0, the request below goes out as page 1.
            page = 0;
            callLooseDemand();
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT).show();
        }

        demandListingAdapter.setEventListener(new DemandSellerLooseListingAdapter.EventListener() {
            @Override
            public void onButtonDiscussnBoardClick(int position) {

            }

            @Override
            public void onButtonChatClick(int position) {
                // The clicked row's item supplies the lead ID, company name and buyer member code
                // for the chat dialog.
                GetSellerLooseDemandList.Datum data = demandListingAdapter.getItem(position);
                OpenSendChatRequestDailog(data);
            }

            @Override
            public void onItemViewClicked(int position) {
                // Opens the lead's details with leadType "2" and sellerType "Loose" as fixed
                // extras, and leadId taken from the row.
                Intent i = new Intent(getActivity(), DemandDetailsActivity.class);
                GetSellerLooseDemandList.Datum data = demandListingAdapter.getItem(position);
                i.putExtra("leadId", "" + data.lead_id);
                i.putExtra("leadType", "2");
                i.putExtra("sellerType", "Loose");
                startActivity(i);
            }

            @Override
            public void onCancelRequest(int position) {

            }
        });
    }

    /* nonCertified deman listing API call start. */
    private void callLooseDemand() {
        // Each call moves to the next page before sending. From a reset (0) it sends page 1, and a
        // load-more after page 1 sends page 2. Any exception while building or sending the request
        // is only printed.
        try {
            if (checkInternet()) {
                // The counter is raised before the response arrives; onFailure lowers it again so
                // the failed page is retried.
                page = page + 1;
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("userid", "" + Utils.getUid(getActivity()));
                params.put("pageno", "" + page);
                params.put("toprecord", "" + TOP_RECORD);
                // The current filter ID goes with every page, so all pages of one listing share
                // one filter.
                params.put(RequestParamsUtils.LEADSTATUS, spinner.ID);

                Debug.e("get Demand nonCertified Listing Params", new URLs().GETDEMANDSELLER_LOOSE + "?" + params.toString());
                // token is added after logging so it never reaches the log
                params.put("token", "" + Utils.getPref(getActivity(), "token", ""));
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().GETDEMANDSELLER_LOOSE, params, new GetSellerLooseDemandListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles list responses. It drives the refresh indicator, replaces or appends rows, and shows
     * the placeholder when nothing is listed.
     */
    private class GetSellerLooseDemandListHandler extends AsyncResponseHandler {
        public GetSellerLooseDemandListHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The indicator spins for every page request, load-more included, and onFinish stops
            // it.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                mSwipeRefreshLayout.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "Get Buy my Demand noncertified Response=>> " + response);
                // A null or empty body skips parsing, but the placeholder check below still runs.
                if (response != null && response.length() > 0) {
                    Type objectType = new TypeToken<GetSellerLooseDemandList>() {
                    }.getType();
                    GetSellerLooseDemandList model = new Gson().fromJson(response, objectType);

                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // Only st == 1 changes the list. Any other status leaves the rows as they are.
                    if (model.st == 1) {

                        // Page 1 replaces the rows, so a first load or refresh never appends to
                        // old data; later pages append.
                        if (page == 1)
                            demandListingAdapter.clear();

                        // The scroll listener is touched only when getLoaded() is true. Other st
                        // values leave it as is.
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }

                        // Rows are appended in server order after any earlier pages.
                        demandListingAdapter.addAll(model.data);
                    }
                }
                // Runs on every success, so a page 1 with no rows shows the placeholder.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A failure is logged and the failed page is requested again on the next load. The list
         * and placeholder keep their state, and the indicator is cleared by onFinish.
         */
        @Override
        public void onFailure(Throwable error, String content) {
            AsyncHttpClient.log.e("error", error.toString());
            // For example, if page 3 fails the counter drops to 2, and the next load-more sends
            // page 3 again. The check keeps the counter from going below 0.
            if (page > 0)
                page = page - 1;
            if (scrollListener != null && scrollListener.getLoaded()) {
                scrollListener.setLoaded();
            }
        }
    }

    /**
     * Called before a fresh load, so the next callLooseDemand sends page 1 and the list starts
     * empty.
     */
    public void resetPage() {
        page = 0;
        demandListingAdapter.clear();
    }

    /**
     * Removing the previous listener keeps repeated init calls from leaving several listeners that
     * would each fire a load.
     */
    private void initEndlessList() {
        if (scrollListener != null)
            recycleDemandList.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewLoadMoreScroll(mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more request asks for the page after the last one requested.
                callLooseDemand();

            }
        });
        recycleDemandList.addOnScrollListener(scrollListener);
    }

    /**
     * The placeholder is visible exactly when the adapter holds no rows.
     */
    public void refreshPlaceHolder() {
        if (recycleDemandList.getAdapter().getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows the seller a dialog to message the lead's buyer. Close and cancel only dismiss it, and
     * send posts the typed text.
     */
    private void OpenSendChatRequestDailog(GetSellerLooseDemandList.Datum data) {
        final Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sendchat_request_dailog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        TextView tvName = dialog.findViewById(R.id.tvName);
        EditText etSendMsg = dialog.findViewById(R.id.etSendMsg);
        Button btnSendMsg = dialog.findViewById(R.id.btnSendMsg);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        // The header shows the lead's company name from the clicked row.
        tvName.setText(data.Company_Name);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty message is rejected with a toast and no request is made.
                if (etSendMsg.getText().toString().length() > 0) {
                    callSendChatRequestAPI(data, etSendMsg.getText().toString());
                } else
                    showToast(getContext().getString(R.string.hint_msg_validation), Toast.LENGTH_SHORT);
            }
        });
        dialog.show();
    }
    /**
     * Posts a chat request for one lead with type "1". The typed message and the lead's buyer
     * member code identify the conversation.
     */
    private void callSendChatRequestAPI(GetSellerLooseDemandList.Datum data, String sms) {
        try {
            if (checkInternet()) {
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("userid", "" + Utils.getUid(getActivity()));
                params.put(RequestParamsUtils.LEADID, "" + data.lead_id);
                params.put("type", "1");
                params.put(RequestParamsUtils.MESSAGE, "" + sms);
                params.put(RequestParamsUtils.BUYERMEMBERCODE, "" + data.Member_code);
                Debug.e("get Demand chat Request Params", new URLs().SENTDEMANDREQUEST + "?" + params.toString());
                // token is added after logging so it never reaches the log
                params.put("token", "" + Utils.getPref(getActivity(), "token", ""));
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().SENTDEMANDREQUEST, params, new SentChatRequestHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the result of a chat request as a toast only; the demand list is not changed.
     */
    private class SentChatRequestHandler extends AsyncResponseHandler {

        public SentChatRequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "Sent Chat Request Response=>> " + response);
                if (response != null && response.length() > 0) {
                    Type objectType = new TypeToken<Response>() {
                    }.getType();
                    Response model = new Gson().fromJson(response, objectType);
                    // Only statuses 1 and 502 show the server's message. Any other status shows
                    // nothing.
                    if (model.St == 1) {
                        showToast(model.Msg, Toast.LENGTH_SHORT);
                    }
                    if (model.St == 502) {
                        showToast(model.Msg, Toast.LENGTH_SHORT);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Any transport failure shows the generic error message.
         */
        @Override
        public void onFailure(Throwable error, String content) {
            try {
                showToast(getString(R.string.error_msg), Toast.LENGTH_SHORT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
