/*
 * Shows a paged list of certified-seller demand leads fetched from the server, filtered by a lead
 * status that the user picks and that is stored in preferences. init wires the list,
 * pull-to-refresh and endless scrolling to callCertifiedDemand, which posts the next page number.
 * GetSellerCertifiedDemandListHandler then adds each returned page to the adapter and shows or
 * hides the empty placeholder. The page counter, the selected status in spinner and the scroll
 * listener are shared by these paths, so the counter is reset before a fresh load and rolled back
 * when a request fails. Tapping a row opens a details screen, and the chat button opens a dialog
 * that posts a chat request for that lead.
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
import com.talvavel.dirghdiamond.adapter.DemandSellerCertifiedListingAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.objects.GetSellerCertifiedDemandList;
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

import java.util.ArrayList;

public class DemandSellerCertifiedFragment extends BaseFragment {
    @BindView(R.id.recycleDemandList)
    public RecyclerView recycleDemandList;
    @BindView(R.id.fab_filter)
    public ImageView fab_filter;
    @BindView(R.id.llPlaceHolder)
    LinearLayout llPlaceHolder;
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayoutManager mLayoutManager;
    private DemandSellerCertifiedListingAdapter demandListingAdapter;
    /**
     * Number of the last page requested, where 0 means none yet; callCertifiedDemand raises it
     * before sending, so the first request carries pageno 1.
     */
    private int page = 0;
    private boolean isFromLoadMore;

    /**
     * Rows asked for per page, sent as toprecord.
     */
    int TOP_RECORD = 10;
    /**
     * Kept as a field so initEndlessList can detach the previous listener and both response
     * handlers can reset its loading state.
     */
    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * Current lead-status filter, where ID "0" with title "All" means no filter; init replaces it
     * with the copy stored under "spinner_certifed" when one exists.
     */
    Spinner spinner = new Spinner("0", "All");

    public static DemandSellerCertifiedFragment newInstance() {
        DemandSellerCertifiedFragment demandSellerCertifiedFragment = new DemandSellerCertifiedFragment();
        return demandSellerCertifiedFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_demand_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * Runs from onViewCreated and again after the filter is applied or cleared, so each call
     * builds a new adapter and scroll listener and starts loading again from page 1 with the
     * current filter.
     */
    public void init() {

        mLayoutManager = new LinearLayoutManager(getActivity());
        recycleDemandList.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        recycleDemandList.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.accent, R.color.primaryDark);
        // Pull-to-refresh drops every loaded row and reloads from page 1; when offline it only
        // shows a toast.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isInternetConnected(getActivity())) {
                    isFromLoadMore = false;
                    mSwipeRefreshLayout.setRefreshing(true);
                    resetPage();
                    callCertifiedDemand();
                } else {

                    showToast(getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT);
                }
            }
        });
        demandListingAdapter = new DemandSellerCertifiedListingAdapter(getActivity());
        recycleDemandList.setAdapter(demandListingAdapter);
        // The scroll listener is built from mLayoutManager, so this must run after the layout
        // manager is created above.
        initEndlessList();
        // Sets page to 0 so the first request below sends pageno 1.
        resetPage();
        // Loads the saved filter before the first request, so the lead status sent matches the one
        // the badge counts.
        if (Utils.getPref(getActivity(), "spinner_certifed", spinner) != null) {
            spinner = (Spinner) Utils.getPref(getActivity(), "spinner_certifed", spinner);
        }
        displayFilterCount();
        if (Utils.isInternetConnected(getActivity())) {
            page = 0;
            callCertifiedDemand();
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT).show();
        }
        isFromLoadMore = false;

        // Row callbacks: cancel and discussion-board clicks do nothing here.
        demandListingAdapter.setEventListener(new DemandSellerCertifiedListingAdapter.EventListener() {
            @Override
            public void onCancelRequest(int position) {

            }

            @Override
            public void onItemViewClicked(int position) {
                GetSellerCertifiedDemandList.Datum datum = demandListingAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), DemandDetailsActivity.class);
                // The lead id is passed as a string, together with the fixed values leadType "2"
                // and sellerType "Certified".
                intent.putExtra("leadId", "" + datum.lead_id);
                intent.putExtra("leadType", "2");
                intent.putExtra("sellerType", "Certified");
                startActivity(intent);
            }

            @Override
            public void onButtonDiscussnBoardClick(int position) {

            }

            @Override
            public void onButtonChatClick(int position) {
                GetSellerCertifiedDemandList.Datum mDatum = demandListingAdapter.getItem(position);
                OpenSendChatRequestDailog(mDatum);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests the next page by raising page first, so right after resetPage it asks for page 1
     * and each load-more call asks for the following page. Besides the page number, it sends the
     * member code, the user id, TOP_RECORD and spinner.ID as the lead status, and the handler adds
     * the result to the list. When offline it shows the no-internet dialog and leaves page
     * unchanged.
     */
    private void callCertifiedDemand() {
        try {
            if (checkInternet()) {
                page++;
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("userid", "" + Utils.getUid(getActivity()));
                params.put("pageno", "" + page);
                params.put("toprecord", "" + TOP_RECORD);
                params.put(RequestParamsUtils.LEADSTATUS, spinner.ID);

                Debug.e("get Demand Certified Listing Params", new URLs().GETDEMANDSELLER_CERTIFIED + "?" + params.toString());
                // the session token is added after logging so it does not end up in the log
                params.put("token", "" + Utils.getPref(getActivity(), "token", ""));
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().GETDEMANDSELLER_CERTIFIED, params, new GetSellerCertifiedDemandListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before a fresh load: page 0 makes the next request fetch page 1, and clearing the
     * adapter removes rows loaded under an earlier filter or refresh.
     */
    private void resetPage() {
        page = 0;
        demandListingAdapter.clear();
    }

    /**
     * Removes any earlier scroll listener before adding the new one, so repeated init calls do not
     * stack listeners that would each trigger a load.
     */
    private void initEndlessList() {
        if (scrollListener != null) {
            recycleDemandList.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerViewLoadMoreScroll(mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (Utils.isInternetConnected(getActivity())) {
                    callCertifiedDemand();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT).show();
                }
            }
        });
        recycleDemandList.addOnScrollListener(scrollListener);
    }

    /**
     * Handles list-page responses and keeps the refresh indicator showing while each request runs.
     */
    private class GetSellerCertifiedDemandListHandler extends AsyncResponseHandler {
        public GetSellerCertifiedDemandListHandler(Activity activity) {
            super(activity);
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "Get Buy my Demand Response=>> " + content);
                if (null != content && content.length() > 0) {
                    Gson gson = new Gson();
                    GetSellerCertifiedDemandList response = gson.fromJson(content, new TypeToken<GetSellerCertifiedDemandList>() {
                    }.getType());
                    // Only st 1 changes the list; for any other status the rows stay as they were,
                    // but the placeholder is still refreshed below.
                    if (response.st == 1) {
                        // When page 1 arrives, any rows still in the adapter are dropped, so the
                        // result replaces the list instead of extending it.
                        if(page==1)
                            demandListingAdapter.clear();

                        // Resets the scroll listener's loading state through its getLoaded and
                        // setLoaded calls; onFailure does the same.
                        if(scrollListener.getLoaded()){
                            scrollListener.setLoaded();
                        }
                        demandListingAdapter.addAll(response.data);
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
                // Also runs for empty content and for any status other than 1, so the placeholder
                // matches the adapter after every successful response.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(final Throwable error, final String content) {
            // Undoes the increment made in callCertifiedDemand, so the next attempt asks for the
            // same page. For example, if the request for page 3 fails, page drops to 2 and the
            // next load-more sends pageno 3 again. The guard keeps page from going below 0.
            if (page > 0) {
                page--;
            }
            try {
                if (scrollListener.getLoaded()) {
                    scrollListener.setLoaded();
                }
                refreshPlaceHolder();
                showToast(getString(R.string.error_msg), Toast.LENGTH_SHORT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the placeholder when the list's adapter holds no rows and hides it otherwise.
     */
    public void refreshPlaceHolder() {
        if (recycleDemandList.getAdapter().getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the filter dialog; the chosen status is kept in txtAll's text and tag until Apply
     * copies it into spinner.
     */
    @OnClick(R.id.fab_filter)
    public void onClickFilter() {
        final Dialog dialogFilter = new Dialog(getActivity());
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.getWindow().setGravity(Gravity.CENTER);

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View mView = layoutInflater.inflate(R.layout.demand_listing_dailog, null);
        Button btnClearFilter = (Button) mView.findViewById(R.id.btnClearFilter);
        Button btnApplyFilter = (Button) mView.findViewById(R.id.btnApplyFilter);
        TextView txtAll = (TextView) mView.findViewById(R.id.txtAll);

        // Prefills the selector with the saved filter, so the dialog opens on the current choice.
        if (Utils.getPref(getActivity(), "spinner_certifed", spinner) != null) {
            spinner = (Spinner) Utils.getPref(getActivity(), "spinner_certifed", spinner);
            Debug.e("Test==>> ", spinner.title + " == " + spinner.title);
            txtAll.setText(spinner.title);
            txtAll.setTag(spinner.ID);
        }
        txtAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSpinner("Select", txtAll, dataFilter());
            }
        });

        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the status ID set by showSpinner or by the prefill above, and the
                // text holds its title; both are saved so that init and later dialogs reuse them.
                spinner = new Spinner(txtAll.getTag().toString(), txtAll.getText().toString());
                Utils.setPref(getActivity(), "spinner_certifed", spinner);
                dialogFilter.dismiss();
                displayFilterCount();
                // Reruns init, which reloads the list from page 1 with the new filter.
                init();
            }
        });

        btnClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing returns the filter to ID "0" ("All"), which updateCount treats as no
                // filter, so the badge is hidden.
                spinner = new Spinner("0", "All");
                Utils.setPref(getActivity(), "spinner_certifed", spinner);
                dialogFilter.dismiss();
                displayFilterCount();
                init();
            }
        });

        dialogFilter.setContentView(mView);
        dialogFilter.setCanceledOnTouchOutside(true);
        dialogFilter.show();
    }
    /**
     * The badge shows how many filters are active and is hidden when none are.
     */
    private void displayFilterCount() {
        if (updateCount() != 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + updateCount());
        } else
            tvFabFilterCount.setVisibility(View.GONE);
    }
    /**
     * With a single status filter the result is 0 or 1: spinner.ID "1" (Open) gives 1, while "0"
     * (All) gives 0.
     */
    private int updateCount() {
        int count = 0;
        if (!spinner.ID.equals("0")) {
            count += 1;
        }
        return count;
    }

    /**
     * Shows the options in a list dialog; picking one writes its title into tv's text and its ID
     * into tv's tag, which the Apply button later reads.
     */
    private void showSpinner(final String title, final TextView tv, final ArrayList<Spinner> data) {
        final Dialog a = new Dialog(getActivity());
        final Window window = a.getWindow();
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvDialogTitle = (TextView) window.findViewById(R.id.dialogtitle);
        tvDialogTitle.setTypeface(Utils.getBold(getActivity()));
        // Asterisks are stripped from the title and the result is trimmed, so "Select *" shows as
        // "Select".
        tvDialogTitle.setText(title.replace("*", "").trim());
        SpinnerAdapter mAdapter = new SpinnerAdapter(getActivity());
        mAdapter.setParentCategEnabled(false);

        ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(mAdapter);
        mAdapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                tv.setText(data.get(position).title);
                tv.setTag(data.get(position).ID);
                a.dismiss();
            }
        });
        a.show();
    }

    /**
     * The filter choices offered; their IDs are the values callCertifiedDemand sends as the lead
     * status.
     */
    private ArrayList<Spinner> dataFilter() {
        ArrayList<Spinner> arrTempList = new ArrayList<>();
        arrTempList.add(new Spinner("0", "All"));
        arrTempList.add(new Spinner("1", "Open"));
        arrTempList.add(new Spinner("2", "Close"));
        return arrTempList;
    }

    /**
     * Dialog for sending a chat request to the company behind the given lead; an empty message is
     * rejected with a toast and nothing is sent.
     */
    private void OpenSendChatRequestDailog(final GetSellerCertifiedDemandList.Datum datum) {
        final Dialog a = new Dialog(getActivity());
        final Window window = a.getWindow();
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.setContentView(R.layout.sendchat_request_dailog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        ImageView imgCancel = (ImageView) a.findViewById(R.id.imgClose);
        TextView tvName = (TextView) a.findViewById(R.id.tvName);
        final EditText etSendMsg = (EditText) a.findViewById(R.id.etSendMsg);
        Button btnSendMsg = (Button) a.findViewById(R.id.btnSendMsg);
        Button btnCancel = (Button) a.findViewById(R.id.btnCancel);

        tvName.setText(datum.Company_Name);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a.dismiss();
            }
        });

        btnSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etSendMsg.getText().toString().length() > 0) {
                    callSendChatRequestAPI(datum, etSendMsg.getText().toString());
                    // The dialog closes as soon as the request starts; the outcome is reported
                    // later by a toast from SentChatRequestHandler.
                    a.dismiss();
                } else {
                    showToast(getContext().getString(R.string.hint_msg_validation), Toast.LENGTH_SHORT);
                }
            }
        });

        a.show();
    }

    /**
     * Posts the message for the lead with type "1" and the lead's Member_code as the buyer member
     * code; when offline it shows the no-internet dialog instead.
     */
    private void callSendChatRequestAPI(final GetSellerCertifiedDemandList.Datum datum, String msg) {
        try {
            if (checkInternet()) {
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("userid", "" + Utils.getUid(getActivity()));
                params.put(RequestParamsUtils.LEADID, "" + datum.lead_id);
                params.put("type", "1");
                params.put(RequestParamsUtils.MESSAGE, "" + msg);
                params.put(RequestParamsUtils.BUYERMEMBERCODE, "" + datum.Member_code);

                Debug.e("get Demand chat Request Params", new URLs().SENTDEMANDREQUEST + "?" + params.toString());
                // the session token is added after logging so it does not end up in the log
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "Sent Chat Request Response=>> " + content);
                Gson gson = new Gson();
                Response response = gson.fromJson(content, new TypeToken<Response>() {
                }.getType());
                // Statuses 1 and 502 both show the server's message, and any other status gives no
                // feedback.
                if (response.St == 1) {
                    showToast(response.Msg, Toast.LENGTH_SHORT);
                }
                if (response.St == 502) {
                    showToast(response.Msg, Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(final Throwable error, final String content) {
            try {
                // A failed request only shows the generic error toast.
                showToast(getString(R.string.error_msg), Toast.LENGTH_SHORT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
