/*
 * Shows the buyer's loose demand list in a paged RecyclerView with pull-to-refresh. Rows come from
 * the server, filtered by a status and date range that are kept in preferences. onViewCreated
 * binds the views and calls init, which builds the adapter and the endless-scroll listener, then
 * restores the saved filter; onResume requests the first page. Every request goes through
 * callLooseDemand, which increments the shared page field. GetBuyerDemandListHandler clears the
 * list on page 1, appends the rows and steps the counter back on failure. The filter dialog saves
 * the filter, rebuilds the list through init and requests again.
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

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import me.toptas.fancyshowcase.FancyShowCaseView;

public class DemandBuyerLooseFragment extends BaseFragment {

    @BindView(R.id.fab_filter)
    public ImageView fab_filter;
    @BindView(R.id.recycleDemandList)
    public RecyclerView recycleDemandList;
    @BindView(R.id.llPlaceHolder)
    LinearLayout llPlaceHolder;
    /**
     * Page size, sent as "toprecord" with every request.
     */
    int TOP_RECORD = 30;
    boolean checkFocus = true;
    /**
     * Replaced on each initEndlessList call, and the old one is removed first, so only one
     * load-more listener stays on the list.
     */
    RecyclerViewLoadMoreScroll scrollListener;
    Button btnBuyerChat;
    /**
     * The page number of the last request. callLooseDemand increments it before sending, so 0
     * means the next request fetches page 1. A page-1 response replaces the list instead of
     * appending to it.
     */
    private int page = 0;
    private boolean isFromLoadMore;
    private DemandListingBuyerAdapter demandListingAdapter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;
    MyStockFilterDialog.FilterData filterParams;
    FancyShowCaseView mFancyShowCaseView;
    Button btnColorType;
    /**
     * Active status and date filter, starting at the "All" defaults with no dates. It is replaced
     * by the copy stored under the "filterDate" preference when one exists, sent with each request
     * and counted for the badge.
     */
    private FilterData filterData = new FilterData();

    public static DemandBuyerLooseFragment newInstance() {
        DemandBuyerLooseFragment fragment = new DemandBuyerLooseFragment();
        return fragment;
    }

    public DemandBuyerLooseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_demandbuyer_listing_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before init, which uses the bound RecyclerView and
        // SwipeRefreshLayout.
        ButterKnife.bind(this, view);
        init();
        // The saved filter is loaded here, before onResume sends the first request, so that
        // request and the badge already use it.
        if (Utils.getPref(getActivity(), "filterDate", filterData) != null) {
            filterData = (FilterData) Utils.getPref(getActivity(), "filterDate", filterData);
        }
        displayFilterCount();
    }

    TextView txtStatus;

    /**
     * Status choices for the filter picker. The ID goes out as the "status" request parameter, and
     * "0" ("All") is the value updateCount treats as no filter.
     */
    private ArrayList<com.talvavel.dirghdiamond.objects.Spinner> dataFilter() {
        ArrayList<Spinner> list = new ArrayList<>();
        list.add(new Spinner("0", "All"));
        list.add(new Spinner("1", "Open"));
        list.add(new Spinner("2", "Close"));
        list.add(new Spinner("3", "Expired"));
        list.add(new Spinner("4", "Reject"));
        list.add(new Spinner("5", "Done"));
        return list;
    }

    /**
     * Builds a new filter dialog each time the button is tapped, prefilled from preferences. Apply
     * copies the status tag, the status text and both dates into filterData, and Clear resets it
     * to defaults. Both then save it, update the badge, dismiss the dialog and call init, which
     * resets page to 0 and empties the list, before fetching page 1 with the new filter.
     */
    @OnClick(R.id.fab_filter)
    public void onClickFilter() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.demand_listing_dailog, null);
        Button btnClearFilter = (Button) dialogView.findViewById(R.id.btnClearFilter);
        Button btnApplyFilter = (Button) dialogView.findViewById(R.id.btnApplyFilter);
        final TextView txtAll = (TextView) dialogView.findViewById(R.id.txtAll);
        final LinearLayout linearDateFilter = (LinearLayout) dialogView.findViewById(R.id.linearDateFilter);
        linearDateFilter.setVisibility(View.VISIBLE);

        final EditText editdialogFromDate = (EditText) dialogView.findViewById(R.id.editdialogFromDate);
        final EditText editdialogToDate = (EditText) dialogView.findViewById(R.id.editdialogToDate);
        editdialogFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(editdialogFromDate);
            }
        });
        editdialogToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(editdialogToDate);
            }
        });
        // Default status ID when nothing is saved; its toString is "0", which matches the "All"
        // entry.
        txtAll.setTag(0);
        txtAll.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          showSpinner("Select", txtAll, dataFilter());
                                      }
                                  }
        );
        // Restore the last saved filter into the dialog
        if (Utils.getPref(getActivity(), "filterDate", filterData) != null) {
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
                // The tag holds the status ID set by showSpinner or restored from the saved
                // filter. toString covers both the integer default and the string IDs.
                filterData.statusId = txtAll.getTag().toString();
                filterData.statusTitle = txtAll.getText().toString();

                // Empty date boxes are stored as "", which updateCount and the request treat as no
                // date bound.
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
                Utils.setPref(getActivity(), "filterDate", filterData);

                displayFilterCount();
                dialog.dismiss();
                // init recreates the adapter and the scroll listener and zeroes page, so the
                // request below asks for page 1 into an empty list.
                init();
                if (Utils.isInternetConnected(getActivity())) {
                    callLooseDemand();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh FilterData holds the defaults, so saving it makes the badge count 0 and
                // the next request unfiltered.
                filterData = new FilterData();
                Utils.setPref(getActivity(), "filterDate", filterData);
                displayFilterCount();
                dialog.dismiss();
                init();
                if (Utils.isInternetConnected(getActivity())) {
                    callLooseDemand();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Hides the badge at zero; otherwise it shows the count, for example "2" for status "1"
     * together with a from-date.
     */
    private void displayFilterCount() {
        if (updateCount() != 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + updateCount());
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
    }

    // Number of active filters (status and date range) shown on the filter badge
    private int updateCount() {
        // For example, status "0" with only a to-date gives 1, and status "3" with both dates
        // gives 2, because the two dates count as one filter.
        int count = 0;
        if (!filterData.statusId.equals("0")) {
            count++;
        }
        if (!filterData.fromDate.equals("") || !filterData.toDate.equals("")) {
            count++;
        }
        if (filterData.fromDate.equals("") && filterData.toDate.equals("") && filterData.statusId.equals("0")) {
            count = 0;
        }

        return count;
    }

    /**
     * The date picker dialog fragment shown most recently.
     */
    DialogFragment fragment;

    /**
     * Opens a material date picker for one date box. On OK the chosen date is written in
     * dd/MM/yyyy, the same text later sent as fromdate or todate.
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
        builder.positiveAction("OK")
                .negativeAction("CANCEL");
        // A date already in the box is parsed with the same pattern so the picker opens on it.
        if (editBox.getText().length() > 0) {
            builder.date(Utils.parseTime(editBox.getText().toString(), "dd/MM/yyyy").getTime());
        }
        fragment = DialogFragment.newInstance(builder);
        fragment.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Shows the choices in a list dialog. Tapping one writes its title as the TextView's text and
     * its ID as the tag, which the Apply button then reads.
     */
    private void showSpinner(String title, final TextView tv, final ArrayList<Spinner> data) {
        final Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        // A transparent window background lets the spinner layout's own shape show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView dialogTitle = (TextView) window.findViewById(R.id.dialogtitle);
        dialogTitle.setTypeface(Utils.getBold(getActivity()));
        // Asterisks are stripped so a title such as "Select*" displays without the marker.
        dialogTitle.setText(title.replace("*", "").trim());
        SpinnerAdapter adapter = new SpinnerAdapter(getActivity());
        adapter.setParentCategEnabled(false);
        ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(data.get(position).title);
                tv.setTag(data.get(position).ID);
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Callbacks for one list request. The swipe-refresh spinner stays on from start to finish.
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
                    Gson gson = new Gson();
                    Type responseType = new TypeToken<GetBuyerDemandList>() {
                    }.getType();
                    GetBuyerDemandList objResponse = gson.fromJson(response, responseType);
                    // Only st == 1 changes the list. Any other status leaves the rows as they are,
                    // apart from the placeholder refresh below.
                    if (objResponse.st == 1) {
                        // A page-1 response replaces the rows, so a refresh or a new filter does
                        // not duplicate earlier results.
                        if (page == 1) {
                            demandListingAdapter.clear();
                        }
                        if (objResponse.data.size() > 0) {
                            // setLoaded is called only when getLoaded is true and the page brought
                            // rows; an empty page leaves the listener's state unchanged.
                            if (scrollListener.getLoaded()) {
                                scrollListener.setLoaded();
                            }
                            demandListingAdapter.addAll(objResponse.data);
                        }
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
                // Runs for every response that parses, including st != 1, so an empty result shows
                // the placeholder.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // The failed page is requested again on the next load.
            if (page > 0) {
                page--;
            }
            // The listener is also reset on failure so that scrolling can retry. The placeholder
            // is not refreshed on this path.
            if (scrollListener.getLoaded()) {
                scrollListener.setLoaded();
            }
        }
    }

    /**
     * Recreates the layout manager, the adapter and the scroll listener, clears the rows and
     * zeroes page. It sends no request itself; onResume, the filter buttons and pull-to-refresh do
     * that after calling it or resetPage.
     */
    public void init() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        recycleDemandList.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.accent, R.color.primaryDark);
        // Pull-to-refresh restarts from page 1, and resetPage empties the list first.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isInternetConnected(getActivity())) {
                    isFromLoadMore = false;
                    mSwipeRefreshLayout.setRefreshing(true);
                    resetPage();

                    callLooseDemand();
                } else {
                    showToast(getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT);
                }
            }
        });
        // A new adapter drops every row held by the previous one.
        demandListingAdapter = new DemandListingBuyerAdapter(getActivity());
        recycleDemandList.setAdapter(demandListingAdapter);
        initEndlessList();
        resetPage();
        isFromLoadMore = false;
        demandListingAdapter.setEventListener(new DemandListingBuyerAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                // Opens the details screen for the tapped row, passing its leadId as a string and
                // leadType "1".
                GetBuyerDemandList.Datum obj = demandListingAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), DemandDetailsActivity.class);
                intent.putExtra("leadId", "" + obj.leadId);
                intent.putExtra("leadType", "1");
                startActivity(intent);
            }

            @Override
            public void onCancelRequest(int position) {
            }
        });
    }


    /**
     * Defaults equal "All" with no dates, which updateCount counts as 0. The whole object is saved
     * and restored through Utils.setPref and getPref under "filterDate".
     */
    private class FilterData {
        private String fromDate = "";
        private String toDate = "";
        private String statusId = "0";
        private String statusTitle = "All";

    }

    /**
     * Increments page before building the request, so the counter always names the page in flight.
     * After a reset page goes from 0 to 1 and the handler clears the list; later load-more calls
     * send 2, 3 and so on. Without a connection page stays the same and a dialog is shown instead.
     */
    private void callLooseDemand() {
        try {
            if (checkInternet()) {
                page++;
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("userid", "" + Utils.getUid(getActivity()));
                // The session token read from preferences goes with the member code and user ID on
                // every request.
                params.put("token", "" + Utils.getPref(getActivity(), "token", ""));
                params.put("pageno", "" + page);
                params.put("leadtype", "2");
                params.put("toprecord", "" + TOP_RECORD);
                // The filter values are sent as they are, with "0" and "" meaning no status or
                // date bound.
                params.put("status", filterData.statusId);
                params.put("fromdate", filterData.fromDate);
                params.put("todate", filterData.toDate);
                Debug.e("get Demand Certified Listing Params", new URLs().GETBUYERMYDEMAND);
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().GETBUYERMYDEMAND, params, new GetBuyerDemandListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroing page without clearing the adapter makes the page-1 response replace the rows.
     * Returning to the fragment therefore reloads the first page in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Utils.isInternetConnected(getActivity())) {
            page = 0;
            callLooseDemand();
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also attaches a fresh scroll listener, so load-more starts over from the first page.
     */
    private void resetPage() {
        page = 0;
        demandListingAdapter.clear();
        initEndlessList();
    }


    /**
     * Removes the previous listener before adding a new one on the current layout manager. Without
     * that, one scroll could fire several loads and push page past the next number.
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
                    callLooseDemand();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_no_connection_found), Toast.LENGTH_SHORT).show();
                }
            }
        });
        recycleDemandList.addOnScrollListener(scrollListener);
    }

    /**
     * Uses the attached adapter's item count, so call it only after init has set an adapter.
     */
    public void refreshPlaceHolder() {
        if (recycleDemandList.getAdapter().getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }
}
