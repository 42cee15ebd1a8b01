/*
 * Shows the buyer's certified demand list (requests use leadtype "1") in a paged, pull-to-refresh
 * RecyclerView, with a filter dialog for status and a from/to date range. The filter lives in
 * filterData, is saved under the "filterDate" preference, and is reloaded when the view is created
 * and when the dialog opens; its values go into every list request. Every request comes from
 * callCertifiedDemand, which bumps page first, so page 0 means nothing loaded yet and the first
 * request asks for page 1. GetBuyerDemandListHandler then fills or clears the adapter, undoes the
 * page bump on failure and toggles the empty placeholder.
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
import com.talvavel.dirghdiamond.activity.MyStockFilterDialog;
import com.talvavel.dirghdiamond.adapter.DemandListingBuyerAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.objects.GetBuyerDemandList;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.toptas.fancyshowcase.FancyShowCaseView;

public class DemandBuyerCertifiedFragment extends BaseFragment {

    @BindView(R.id.fab_filter)
    public ImageView fab_filter;
    @BindView(R.id.recycleDemandList)
    public RecyclerView recycleDemandList;
    @BindView(R.id.llPlaceHolder)
    LinearLayout llPlaceHolder;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;
    /**
     * Holds the most recent date picker dialog fragment shown by showDatePicker; each call
     * replaces it.
     */
    DialogFragment fragment;
    TextView txtStatus;
    Button btnBuyerChat,btnColorType;
    RecyclerViewLoadMoreScroll scrollListener;
    FancyShowCaseView mFancyShowCaseView;
    private LinearLayoutManager mLayoutManager;
    private DemandListingBuyerAdapter demandListingAdapter;
    /**
     * Number of the last page requested: callCertifiedDemand increments it before sending,
     * onFailure steps it back, and resetPage or onResume set it to 0 so the next request is page
     * 1.
     */
    private int page = 0;
    private boolean isFromLoadMore;
    /**
     * Rows asked for per page, sent as toprecord.
     */
    int TOP_RECORD = 30;
    /**
     * A fresh instance means no filter (status "0", both dates empty), which updateCount counts as
     * 0.
     */
    private FilterData filterData = new FilterData();

    MyStockFilterDialog.FilterData filterParams;

    boolean checkFocus = true;
    public static DemandBuyerCertifiedFragment newInstance() {
        return new DemandBuyerCertifiedFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_demandbuyer_listing_main, container, false);
    }

    /**
     * init runs first because it needs the bound views. The saved filter is loaded after it but
     * before onResume sends the first request, so that request already carries the saved status
     * and dates. A null preference result keeps the default filter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        FilterData savedFilter = (FilterData) Utils.getPref(getActivity(), "filterDate", filterData);
        if (savedFilter != null) {
            filterData = savedFilter;
        }
        displayFilterCount();
    }

    /**
     * Status choices for the filter spinner: the first value of each Spinner is the ID stored as
     * the TextView tag and sent as status, the second is the label shown. "0" (All) is the value
     * updateCount treats as no status filter.
     */
    private ArrayList<Spinner> dataFilter() {
        ArrayList<Spinner> filter = new ArrayList<>();
        filter.add(new Spinner("0", "All"));
        filter.add(new Spinner("1", "Open"));
        filter.add(new Spinner("2", "Close"));
        filter.add(new Spinner("3", "Expired"));
        filter.add(new Spinner("4", "Reject"));
        filter.add(new Spinner("5", "Done"));
        return filter;
    }

    /**
     * Builds the filter dialog each time the filter button is tapped, prefilled from the saved
     * preference. Apply and Clear both save the filter, recount the badge, rebuild the list and
     * reload from page 1.
     */
    @OnClick(R.id.fab_filter)
    public void onClickFilter() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = getActivity().getLayoutInflater().inflate(R.layout.demand_listing_dailog, null);
        Button btnClearFilter = view.findViewById(R.id.btnClearFilter);
        Button btnApplyFilter = view.findViewById(R.id.btnApplyFilter);
        TextView txtAll = (TextView) view.findViewById(R.id.txtAll);
        LinearLayout linearDateFilter = view.findViewById(R.id.linearDateFilter);
        linearDateFilter.setVisibility(View.VISIBLE);
        final EditText editdialogFromDate = view.findViewById(R.id.editdialogFromDate);
        final EditText editdialogToDate = view.findViewById(R.id.editdialogToDate);
        editdialogFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(editdialogFromDate);
            }
        });
        editdialogToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(editdialogToDate);
            }
        });
        // The tag starts as the Integer 0, whose toString gives "0", so applying without picking a
        // status still sends "0".
        txtAll.setTag(0);
        txtAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "Select";
                showSpinner(title, txtAll, dataFilter());
            }

        });
        // Prefills the dialog from the saved filter; the status label and ID are restored together
        // so the tag still matches the shown text.
        FilterData data = (FilterData) Utils.getPref(getActivity(), "filterDate", filterData);
        if (data != null) {
            filterData = (FilterData) Utils.getPref(getActivity(), "filterDate", filterData);
            Debug.e("Test==>> ", filterData.statusId + " == " + filterData.fromDate + " == " + filterData.toDate);
            txtAll.setText(filterData.statusTitle);
            txtAll.setTag(filterData.statusId);
            editdialogFromDate.setText(filterData.fromDate);
            editdialogToDate.setText(filterData.toDate);
        }
        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Debug.e("Id =>> ", txtAll.getTag().toString());
                // The status ID is read from the tag set by showSpinner, not from the label.
                filterData.statusId = txtAll.getTag().toString();
                filterData.statusTitle = txtAll.getText().toString();
                // Empty date boxes are stored as empty strings, which updateCount treats as no
                // bound.
                if (editdialogFromDate.getText().toString().length() > 0) {
                    filterData.fromDate = editdialogFromDate.getText().toString();
                } else {
                    filterData.fromDate = "";
                }
                if (editdialogToDate.getText().toString().length() > 0) {
                    filterData.toDate = editdialogToDate.getText().toString();
                } else {
                    filterData.toDate = "";
                }
                // Saved before init and the reload so the new filter survives the fragment being
                // recreated and is used by callCertifiedDemand.
                Utils.setPref(getActivity(), "filterDate", filterData);
                displayFilterCount();
                dialog.dismiss();
                // init creates a new adapter and calls resetPage, so page is 0 and the next
                // request fetches page 1 into an empty list.
                init();
                if (Utils.isInternetConnected(getActivity())) {
                    callCertifiedDemand();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing replaces the filter with defaults (status All, no dates) and saves
                // that, so the badge hides and the reload is unfiltered.
                filterData = new FilterData();
                Utils.setPref(getActivity(), "filterDate", filterData);
                displayFilterCount();
                dialog.dismiss();
                init();
                if (Utils.isInternetConnected(getActivity())) {
                    callCertifiedDemand();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Counts active filter groups, status and date range, for the badge. Examples: status "2" with
     * a from date set gives 2; status "0" with only a to date gives 1; status "3" with no dates
     * falls to the last branch and gives 1; status "0" with both dates empty gives 0.
     */
    private int updateCount() {
        int filCount;
        if (!filterData.statusId.equals("0") && (!filterData.fromDate.equals("") || !filterData.toDate.equals(""))) {
            filCount = 2;
        } else if (!filterData.fromDate.equals("") || !filterData.toDate.equals("")) {
            filCount = 1;
        } else if (filterData.fromDate.equals("") && filterData.toDate.equals("") && filterData.statusId.equals("0")) {
            filCount = 0;
        } else {
            filCount = 1;
        }
        return filCount;
    }

    /**
     * Hides the badge when no filter is active, else shows the count from updateCount as text.
     */
    private void displayFilterCount() {
        if (updateCount() == 0) {
            tvFabFilterCount.setVisibility(View.GONE);
        } else {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText(updateCount() + "");
        }
    }

    /**
     * Opens a light date picker for one box. OK writes the picked date as dd/MM/yyyy, the same
     * pattern used to parse existing text, so reopening a filled box starts on its current date.
     */
    private void showDatePicker(final EditText editBox) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                dialog.getFormattedDate(SimpleDateFormat.getDateInstance());
                editBox.setText(Utils.parseTime(dialog.getDate(), "dd/MM/yyyy"));
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };
        builder.
                positiveAction("OK")
                .negativeAction("CANCEL");
        // An empty box leaves the picker on its default date, since there is nothing to parse.
        if (editBox.getText().length() > 0) {
            Date d = Utils.parseTime(editBox.getText().toString(), "dd/MM/yyyy");
            builder.date(d.getTime());
        }
        fragment = DialogFragment.newInstance(builder);
        fragment.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Shows a list dialog of choices; picking a row writes its title into tv and its ID into tv's
     * tag, then closes. The dialog title has any * removed and is trimmed before display.
     */
    private void showSpinner(final String title, final TextView tv, final ArrayList<Spinner> data) {
        final Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView dialogTitle = (TextView) window.findViewById(R.id.dialogtitle);
        dialogTitle.setTypeface(Utils.getBold(getActivity()));
        dialogTitle.setText(title.replace("*", "").trim());
        final SpinnerAdapter adapter = new SpinnerAdapter(getActivity());
        adapter.setParentCategEnabled(false);
        ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String value = data.get(i).title;
                tv.setText(value);
                tv.setTag(data.get(i).ID);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sets the list up from scratch: new layout manager, adapter and scroll listener, and page
     * back to 0. It sends no request itself; callers follow it with callCertifiedDemand or rely on
     * onResume.
     */
    public void init() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        recycleDemandList.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.accent, R.color.primaryDark);
        // Pull to refresh empties the list and restarts paging before loading page 1; offline it
        // only shows a toast.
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
        // A new adapter replaces the old one, so any rows listed before init are dropped.
        demandListingAdapter = new DemandListingBuyerAdapter(getActivity());
        recycleDemandList.setAdapter(demandListingAdapter);
        initEndlessList();
        resetPage();
        isFromLoadMore = false;
        // Tapping a row opens the detail screen for that lead, passing its leadId as text and
        // leadType "1", matching the leadtype sent with the list request.
        demandListingAdapter.setEventListener(new DemandListingBuyerAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                GetBuyerDemandList.Datum item = demandListingAdapter.getItem(position);
                Intent mIntent = new Intent(getActivity(), DemandDetailsActivity.class);
                mIntent.putExtra("leadId", ""+item.leadId);
                mIntent.putExtra("leadType", "1");
                startActivity(mIntent);
            }

            @Override
            public void onCancelRequest(int position) {

            }
        });
    }

    /**
     * Loads the next page: page is incremented first so the value sent is the page being
     * requested, then the user identity, token, page size and current filter are posted. The
     * handler decides whether the result replaces or extends the list. Exceptions here are only
     * printed.
     */
    private void callCertifiedDemand() {
        try {
            // When checkInternet fails nothing is sent and page is left unchanged.
            if (checkInternet()) {
                page++;
                RequestParams rp = RequestParamsUtils.newRequestParams(getActivity());
                rp.put("membercode", "" + Utils.getMemberCode(getActivity()));
                rp.put("userid", "" + Utils.getUid(getActivity()));
                rp.put("token", "" + Utils.getPref(getActivity(), "token", ""));
                rp.put("pageno", "" + page);
                rp.put("leadtype", "1");
                rp.put("toprecord", "" + TOP_RECORD);
                rp.put("status", filterData.statusId);
                rp.put("fromdate", filterData.fromDate);
                rp.put("todate", filterData.toDate);
                Debug.e("get Demand Certified Listing Params", new URLs().GETBUYERMYDEMAND);
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().GETBUYERMYDEMAND, rp, new GetBuyerDemandListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resume reloads from page 1. The list is not cleared here, but the success handler
     * clears it when page is 1, so rows are replaced rather than appended.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Utils.isInternetConnected(getActivity())) {
            page = 0;
            callCertifiedDemand();
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prepares a fresh load: empties the adapter and swaps in a new scroll listener along with
     * page 0.
     */
    private void resetPage() {
        page = 0;
        demandListingAdapter.clear();
        initEndlessList();
    }

    /**
     * Removes the previous scroll listener first so only one load-more listener is attached. The
     * new one is built on the current mLayoutManager, so this must run after that is set.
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
     * Shows the placeholder only when the adapter is empty; it is called after every response,
     * success or failure.
     */
    public void refreshPlaceHolder() {
        if (recycleDemandList.getAdapter().getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles each list response, showing the refresh spinner for the call's duration.
     */
    private class GetBuyerDemandListHandler extends AsyncResponseHandler {
        public GetBuyerDemandListHandler(Activity activity) {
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
        public void onSuccess(String response) {
            try {
                Debug.e("", "Get Buy my Demand Response=>> " + response);
                if (response != null && response.length() > 0) {
                    GetBuyerDemandList getDemandList = new Gson().fromJson(response, new TypeToken<GetBuyerDemandList>() {
                    }.getType());
                    // Only st 1 changes the list. When page is 1 the rows are cleared first, so
                    // refresh, resume and filter changes replace the list while later pages
                    // append.
                    if (getDemandList.st == 1) {
                        if (page == 1) {
                            demandListingAdapter.clear();
                        }
                        if (getDemandList.data.size() > 0) {
                            // setLoaded is called only when getLoaded reports true and the page
                            // has rows, so an empty page leaves the scroll listener as it is.
                            if (scrollListener.getLoaded()) {
                                scrollListener.setLoaded();
                            }
                            demandListingAdapter.addAll(getDemandList.data);
                        }
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
                // Runs for any status or an empty body, so the placeholder reflects what the
                // adapter holds.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Rolls page back so the next load asks for the same page again: a failed page 3
            // leaves page at 2, and the next call sends 3. The check keeps page from going below
            // 0.
            if (page > 0) {
                page--;
            }
            if (scrollListener.getLoaded()) {
                scrollListener.setLoaded();
            }
            refreshPlaceHolder();
            showToast(getString(R.string.error_msg), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Filter values saved as a preference and sent with each request. Dates are dd/MM/yyyy text or
     * empty, statusId is a spinner ID with "0" meaning All, and statusTitle is shown in the
     * dialog.
     */
    private class FilterData {

        private String fromDate = "";
        private String toDate = "";
        private String statusId = "0";
        private String statusTitle = "All";
    }
}
