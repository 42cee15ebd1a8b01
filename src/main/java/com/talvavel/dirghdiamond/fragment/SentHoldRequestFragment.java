/*
 * Shows a paged list of diamonds for which the member has sent hold requests, for one stock type
 * taken from the fragment arguments, and lets the user filter, export to Excel and withdraw them.
 * searchDiamonds posts the member code, page, accept filter, stock type and any dialog filter
 * values. SentHoldRequestHandler then either appends the returned rows to the adapter or, when
 * isdownload is set, fetches the returned Excel file through DownloadFileFromURL. The page
 * counter, isdownload and filterParams are shared by all of these paths, so refresh and every
 * filter change call resetPage before searching, which makes the next request page 1. Long-press
 * selection shows a carat and price summary and a remove button; removing posts the selected ids
 * and then reloads the list.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.talvavel.dirghdiamond.activity.BaseActivity;
import com.talvavel.dirghdiamond.activity.DimondDetailActivity;
import com.talvavel.dirghdiamond.activity.SentHoldReqActivity;
import com.talvavel.dirghdiamond.activity.SentHoldReqFilterDialog;
import com.talvavel.dirghdiamond.activity.SentHoldReqFilterDialog.FilterData;
import com.talvavel.dirghdiamond.adapter.SentHoldRequestAdapter;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.SearchResult;
import com.talvavel.dirghdiamond.objects.SearchResult.SearchResultData;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;

import me.toptas.fancyshowcase.AnimationListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.OnViewInflateListener;

/**
 * Registers itself with SentHoldReqFilterDialog as the finish listener, so filter choices come
 * back through onFinishEditDialog as a JSON string.
 */
public class SentHoldRequestFragment extends BaseFragment implements SentHoldReqFilterDialog.OnFinishEditDialogListner {

    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;

    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    @BindView(R.id.sumofDiamonds)
    CardView sumofDiamonds;

    @BindView(R.id.tvHeadAvgPrice)
    TextView tvHeadAvgPrice;

    @BindView(R.id.tvHeadAvgRap)
    TextView tvHeadAvgRap;

    @BindView(R.id.tvHeadDisc)
    TextView tvHeadDisc;

    @BindView(R.id.tvHeadTotal)
    TextView tvHeadTotal;

    @BindView(R.id.tvHeadTotalCrt)
    TextView tvHeadTotalCrt;

    @BindView(R.id.tvHeadTotalPrice)
    TextView tvHeadTotalPrice;

    @BindView(R.id.llfilter)
    View llfilter;

    @BindView(R.id.fab_filter)
    ImageView fab_filter;

    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.fabRemove)
    FloatingActionButton fabRemove;

    /**
     * Argument key under which newInstance stores the layout id.
     */
    static final String LAYOUT_ID = "layoutid";
    private RecyclerView.LayoutManager mLayoutManager;
    private SentHoldRequestAdapter mAdapter;

    /**
     * These three values are posted as accepttype; the options menu chooses between them through
     * filter(int).
     */
    public static int FILTER_ALL = -1;
    public static int FILTER_PENDING = 0;
    public static int FILTER_ACCEPTED = 1;
    /**
     * Current acceptance filter; it starts as FILTER_ALL and changes only through filter(int).
     */
    int filter = FILTER_ALL;
    /**
     * When true, the next searchDiamonds call asks the server for an Excel export of the current
     * page instead of new rows, and leaves page unchanged. It is cleared on every success or
     * failure response.
     */
    boolean isdownload = false;

    /**
     * df gives total carats three decimals; df2 gives the discount percentage two decimals.
     */
    DecimalFormat df = new DecimalFormat("##.000");
    DecimalFormat df2 = new DecimalFormat("##.00");
    /**
     * Last page number requested. 0 means none yet; each list request adds 1 before posting, and a
     * failed list request takes it back.
     */
    int page = 0;
    /**
     * Rows asked for per page, posted as toprecord.
     */
    int TOP_RECORD = 30;
    /**
     * Filter chosen in the dialog; null means every dialog-driven field is posted as an empty
     * string.
     */
    SentHoldReqFilterDialog.FilterData filterParams;
    RecyclerViewLoadMoreScroll scrollListener;
    ImageLoader imageLoader;
    FancyShowCaseView mFancyShowCaseView;

    /**
     * Horizontal 0–100 progress dialog shown while the Excel file downloads; it is built once in
     * onCreateView and reused for each download.
     */
    private ProgressDialog pDialog;
    /**
     * Set in doInBackground and read again in onPostExecute, so the success toast can rebuild the
     * saved file path from it.
     */
    URL url;

    /**
     * The type stored here is read back in onViewCreated and in searchDiamonds, where it is posted
     * as stocktype.
     */
    public static SentHoldRequestFragment newInstance(int layoutId, int type) {
        SentHoldRequestFragment myFragment = new SentHoldRequestFragment();

        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        args.putInt("type", type);
        myFragment.setArguments(args);

        return myFragment;
    }

    /**
     * Stock type of this fragment instance, filled from the arguments in onViewCreated; it is
     * passed to the filter dialog and to the activity.
     */
    int type;

    @OnClick(R.id.llfilter)
    public void myStockFilter(View view) {
        openFilterDialog(filterParams);
    }

    /**
     * Passes the current filterParams (null before any filter is applied) and the stock type, so
     * the dialog opens with them.
     */
    private void openFilterDialog(FilterData filterParams) {
        SentHoldReqFilterDialog filterDailog = new SentHoldReqFilterDialog();
        filterDailog.setOnFinishEditDialogListner(this);
        filterDailog.show((BaseActivity) getActivity(), filterParams, type);
    }

    @Override
    public void onFinishEditDialog(String filterfilterData) {
        // The dialog returns its selection as JSON, which is parsed into FilterData. Applying it
        // goes through the activity's filter method instead of this fragment's own.
        Gson gson = new Gson();
        filterParams = gson.fromJson(filterfilterData, new TypeToken<FilterData>() {
        }.getType());
        ((SentHoldReqActivity) getActivity()).filter(filterParams, type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The download progress dialog is prepared here, before any menu action can trigger an
        // export.
        setHasOptionsMenu(true);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Downloading file. Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgress(0);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setCancelable(false);

        View rootView = inflater.inflate(R.layout.frag_send_hold_req, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // type must be read before any search, since searchDiamonds and the filter dialog depend
        // on it.
        type = getArguments().getInt("type", 0);
        ButterKnife.bind(this, view);

        // The "filter" preference is set inside focusView, so the filter showcase appears only
        // while that preference is still false.
        if(!Utils.getPref(getActivity(), "filter", false)){
            focusView(fab_filter, "Filter", Gravity.CENTER);
        }

        mLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                searchDiamonds(filterParams);
            }
        });

        fabRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAction();
            }
        });

        // A second layout manager replaces the first. It must be assigned before initEndlessList
        // so that the scroll listener watches the manager installed on the list below.
        mLayoutManager = new LinearLayoutManager(getActivity());
        initEndlessList();
        mAdapter = new SentHoldRequestAdapter(getActivity());
        mAdapter.setEventListener(new SentHoldRequestAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int pos) {
                // Position -1 is ignored. While any row is selected a tap toggles that row;
                // otherwise the tap opens the diamond detail screen with the row's dimid.
                if (pos != -1) {
                    if (mAdapter.isAnySelected()) {
                        mAdapter.selectToggle(pos);
                        refreshSummary();
                    } else {
                        SearchResult.SearchResultData mDimension = mAdapter.getItem(pos);
                        Intent intent = new Intent(getActivity(), DimondDetailActivity.class);
                        intent.putExtra("data", mDimension.dimid);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemViewLongClicked(int pos) {
                // A long-press turns on multi-select mode, so later taps toggle rows through
                // onItemViewClicked.
                mAdapter.setMultiSelectMode(true);
                if (pos != -1) {
                    mAdapter.selectToggle(pos);
                }
                refreshSummary();
            }

            @Override
            public void onMemberProfileClicked(int pos) {
                mAdapter.getItem(pos);
            }

            @Override
            public void onItemPinned(int userId) {

            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // page is 0 here, so the first request posts pageno 1. refreshSummary then hides the
        // summary, since nothing is selected yet.
        searchDiamonds(filterParams);
        refreshSummary();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items already in the menu before inflating this fragment's own, so they are
        // not duplicated.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.send_hold_request_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.download:
                // Export needs storage permission. Without it, a permission request is made and
                // the export only starts from onRequestPermissionsResult once the permission is
                // granted.
                if (!checkPermissionForReadExternalStorage()) {
                    requestPermissionForReadExternalStorage();
                } else {
                    isdownload = true;
                    searchDiamonds(filterParams);
                }
                return true;
            case R.id.menuAccepted:
                filter(FILTER_ACCEPTED);
                return true;
            case R.id.menuPending:
                filter(FILTER_PENDING);
                return true;
            case R.id.menuAll:
                filter(FILTER_ALL);
                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 on a grant starts the same export as the menu item; a denial only
            // shows a toast.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isdownload = true;
                    searchDiamonds(filterParams);
                } else {
                    Toast.makeText(getActivity(), "Excel sheet don't download", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }

    public void focusView(View mView, String msg, int gravity) {
        // The preference is written before the showcase is built, so the guide counts as seen even
        // if it is skipped or closed by touch.
        Utils.setPref(getActivity(), "filter", true);
        mFancyShowCaseView = new FancyShowCaseView.Builder(getActivity())
                .focusOn(mView)
                .customView(R.layout.focusdialog, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mFancyShowCaseView.hide();
                            }
                        });

                        TextView textView = view.findViewById(R.id.txtTitle);
                        textView.setText(msg);
                        textView.setGravity(gravity);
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

    public void confirmAction() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_hold_req)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The selected ids are read when Yes is pressed, so they reflect the
                        // selection at confirmation time.
                        String ids = mAdapter.getSelectedIds();
                        removeHoldRequest(ids);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .build().show();
    }

    public void refreshSummary() {
        // Any selection swaps the filter button for the summary card and the remove button; with
        // no selection the filter button comes back.
        if (mAdapter.isAnySelected()) {
            sumofDiamonds.setVisibility(View.VISIBLE);
            fabRemove.setVisibility(View.VISIBLE);
            llfilter.setVisibility(View.GONE);
            fillSummary();
        } else {
            sumofDiamonds.setVisibility(View.GONE);
            fabRemove.setVisibility(View.GONE);
            llfilter.setVisibility(View.VISIBLE);
        }
    }

    public void fillSummary() {
        // Example: stone A is 1.0 ct, totprice 5000, rappercrt 6000; stone B is 0.5 ct, totprice
        // 2000, rappercrt 5000. This gives totalCrt 1.5, totalPrice 7000 and totalRap 6000 + 2500
        // = 8500.
        List<SearchResultData> list = mAdapter.getSelected();

        tvHeadTotal.setText("" + list.size());

        float totalCrt = 0.0f, totalPrice = 0.0f, totalRap = 0.0f;
        float avgPrice = 0.0f;
        float avgRap = 0.0f;
        for (SearchResultData SearchResultData : list) {
            totalPrice += SearchResultData.totprice;
            totalCrt += SearchResultData.Crt;
            // totprice is summed directly, while the rap value is per carat and so is weighted by
            // carats before it is summed.
            totalRap += SearchResultData.Crt * SearchResultData.rappercrt;
        }
        tvHeadTotalCrt.setText("" + df.format(totalCrt));
        tvHeadTotalPrice.setText("" + Math.round(totalPrice));
        // Both averages are per carat. From the example, avgPrice = 7000 / 1.5 ≈ 4666.67 (shown as
        // 4667) and avgRap = 8500 / 1.5 ≈ 5666.67 (shown as 5667).
        avgPrice = totalPrice / totalCrt;
        tvHeadAvgPrice.setText("" + Math.round(avgPrice));

        avgRap = totalRap / totalCrt;
        tvHeadAvgRap.setText(Math.round(avgRap) + "");
        // Percentage of the average price above or below the average rap. From the example,
        // (4666.67 − 5666.67) / 5666.67 × 100 ≈ −17.65, shown as "-17.65 %".
        float disc = (avgPrice - avgRap) / avgRap * 100;
        tvHeadDisc.setText(df2.format(disc) + " %");
    }

    private void initEndlessList() {
        // Each load-more event from the scroll listener requests the next page with the current
        // filterParams. The page advances inside searchDiamonds.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                searchDiamonds(filterParams);
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void initImageLoader() {
        try {
            imageLoader = Utils.initImageLoader(getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used before any reload from the start. The next searchDiamonds call turns page 0 into 1, and
     * the success handler clears the adapter once more when page is 1.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();
        refreshSummary();
    }

    public void searchDiamonds(FilterData filterParams) {
        try {
            if (checkInternet()) {
                // An export keeps the page number, so the server exports the page already on
                // screen.
                if (!isdownload)
                    page++;
                String cut = "", polish = "", symmetry = "", fluorescence = "";
                String color = "", clarity = "", shape = "";
                // Reads the stock type from the arguments again instead of using the type field;
                // the local variable hides the field here.
                int type = getArguments().getInt("type", 0);
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("pageno", "" + page);
                params.put("toprecord", "" + TOP_RECORD);
                params.put("accepttype", "" + filter);
                params.put("stocktype", "" + type);
                // This flag tells the server whether to return rows or an ExcelFilePath, and the
                // success handler branches on isdownload to match.
                params.put(RequestParamsUtils.ISEXCELDOWNLOAD, isdownload);
                // Without a dialog filter, every filter field is still posted, as an empty string.
                if (filterParams == null) {
                    params.put("color", color);
                    params.put("clarity", clarity);
                    params.put("shape", shape);
                    params.put("fancycolor", "");
                    params.put("fancyintensity", "");
                    params.put("fancyovertone", "");
                    params.put("cut", cut);
                    params.put("polish", polish);
                    params.put("symm", symmetry);
                    params.put("flour", fluorescence);
                } else {
                    params.put("stocktype", "" + type);
                    params.put("color", filterParams.colors);
                    params.put("fancycolor", filterParams.fancyColor);
                    params.put("fancyintensity", filterParams.fancyintensity);
                    params.put("fancyovertone", filterParams.Fancyovertone);
                    params.put("clarity", filterParams.clarity);
                    params.put("shape", filterParams.shape);
                    params.put("cut", filterParams.cut);
                    params.put("polish", filterParams.polish);
                    params.put("symm", filterParams.symmetry);
                    // flour is joined to an empty string before being posted, unlike the other
                    // filter fields, which are posted as they are.
                    params.put("flour", "" + filterParams.flour);
                }
                Debug.e("searchDiamonds", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The response reaches SentHoldRequestHandler on success or failure. Exceptions
                // while building the request are only printed.
                client.post(new URLs().SENTHOLDREQUESTLIST, params, new SentHoldRequestHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared handler for page loads and Excel exports; it tells the two apart by the isdownload
     * flag.
     */
    private class SentHoldRequestHandler extends AsyncResponseHandler {
        public SentHoldRequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows the swipe spinner for every request, including load-more and export.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "searchDiamonds# " + response);
                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    SearchResult searchResult = gson.fromJson(response, new TypeToken<SearchResult>() {
                    }.getType());
                    // Rows and tab counts are applied only when St is 1; any other status changes
                    // nothing but the flags and the placeholder below.
                    if (searchResult.St == 1) {
                        if (!isdownload) {
                            // Page 1 means a fresh load, so old rows are dropped. Later pages are
                            // appended to the existing rows.
                            if (page == 1)
                                mAdapter.clear();
                            // setLoaded is called only when getLoaded returns true, on both
                            // success and failure, so the endless-scroll listener is reset after
                            // each list response.
                            if (scrollListener.getLoaded())
                                scrollListener.setLoaded();
                            ((SentHoldReqActivity) getActivity()).tabs.getTabAt(0).setText(getString(R.string.color_white) + " (" + searchResult.Certifycount + ")");
                            ((SentHoldReqActivity) getActivity()).tabs.getTabAt(1).setText(getString(R.string.color_fancy) + " (" + searchResult.Fancycount + ")");
                            // Tab 0 gets the Certifycount from this response and tab 1 the
                            // Fancycount, whichever tab this fragment belongs to.
                            mAdapter.addAll(searchResult.Data);
                        } else {
                            // The progress dialog opens before the download task starts. If the
                            // path is empty, the dialog is closed at once and a toast is shown.
                            pDialog.show();
                            isdownload = false;
                            if (!searchResult.ExcelFilePath.isEmpty()) {
                                new DownloadFileFromURL().execute(searchResult.ExcelFilePath);
                            } else {
                                pDialog.dismiss();
                                Toast.makeText(getActivity(), "File can't downloaded", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }
                // Cleared after every non-empty or empty response, so a failed export does not
                // turn the next page load into another export.
                isdownload = false;
                refreshPlaceHolder();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable e, String response) {
            // The failed page is taken back so that the next load-more asks for it again. An
            // export never advanced page, so nothing is undone for it.
            if (!isdownload && page > 0)
                page--;
            if (scrollListener.getLoaded())
                scrollListener.setLoaded();
            isdownload = false;
            dismissDialog();
        }

    }

    public String getFilename(String fileurl) {
        // The target folder is named after the app string and placed under external storage; it is
        // created if it does not exist.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), getActivity().getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        // lastIndexOf keeps the leading slash, so a path ending in ".../report.xlsx" gives
        // "/report.xlsx", which is appended directly to the folder path.
        String filename = fileurl.substring(fileurl.lastIndexOf("/"));
        return (file.getAbsolutePath() + filename);
    }

    /**
     * Downloads the Excel file off the main thread into the folder from getFilename, and reports
     * percentage progress to pDialog. It returns "true" or "false" for onPostExecute.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // Stored in the fragment field so that onPostExecute can build the same file name
                // for its toast.
                url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // The first connection is used only to read the content length; the file body is
                // read from a second stream opened below.
                connection.connect();

                // this will be useful so that you can show a typical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                output = new FileOutputStream(getFilename(String.valueOf(url)));

                byte data[] = new byte[1024];

                long total = 0;

                // Progress is bytes read × 100 / content length. For example, 4096 bytes of an
                // 8192-byte file publishes "50".
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // Reaching this line means every chunk was written and both streams closed.
                return "true";

            } catch (Exception e) {
                // Any failure is logged, and the method falls through to return "false".
                Log.e("Error: ", String.valueOf(e.getMessage()));
            } finally {
                // The streams are closed again here so that they are released on the error path
                // too; errors while closing are ignored.
                try {
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
            }

            // Read by onPostExecute, which shows the saved path on "true" and the app's error
            // message otherwise.
            return "false";

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String result) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();
            if (result.equals("true")) {
                Toast.makeText(getActivity(), "" + getFilename(String.valueOf(url)), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_msg), Toast.LENGTH_LONG).show();
            }


        }

    }

    /**
     * Posts the ids of the selected rows with a fixed type of "2". A progress dialog opens first
     * and is closed in the handler's onFinish.
     */
    public void removeHoldRequest(String ids) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("Diamondids", "" + ids);
                params.put("type", "2");
                Debug.e("removeHoldRequest", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().REMOVEDIAMONDS, params, new RemoveHoldReqHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private class RemoveHoldReqHandler extends AsyncResponseHandler {
        public RemoveHoldReqHandler(Activity activity) {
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "removeFromWatchList# " + response);
                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    Response mResponse = gson.fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    // Only St 1 changes the screen; with any other status only the placeholder is
                    // refreshed.
                    if (mResponse.St == 1) {
                        // The return value is ignored here; the call just leaves multi-select mode
                        // and clears the selection before the rows are removed.
                        onBackPressed();
                        mAdapter.removeSelected();
                        showToast(getString(R.string.removed), Toast.LENGTH_SHORT);
                        // Clears filterParams and the badge, then reloads from page 1, so the list
                        // is rebuilt from the server after a removal.
                        resetFilter();
                    }
                }
                refreshPlaceHolder();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable e, String response) {
            dismissDialog();
        }
    }

    /**
     * Shows the empty-state placeholder whenever the adapter holds no rows, such as after a failed
     * first load or after removal.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the accept filter used by later requests, including load-more, and reloads from page
     * 1.
     */
    public void filter(int filter) {
        this.filter = filter;
        resetPage();
        searchDiamonds(filterParams);
    }

    /**
     * Stores the dialog filter for later page loads, shows its count on the filter badge (hidden
     * at 0), then reloads from page 1.
     */
    public void filter(FilterData filterParams, int type) {
        this.filterParams = filterParams;
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText(filterParams.count + "");
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        searchDiamonds(filterParams);
    }

    /**
     * Same steps as filter(FilterData, int), without a type argument.
     */
    public void filterAll(FilterData filterParams) {
        this.filterParams = filterParams;
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText(filterParams.count + "");
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        searchDiamonds(filterParams);
    }

    /**
     * resetPage runs before filterParams is cleared, and the search that follows posts empty
     * filter fields.
     */
    public void resetFilter() {
        resetPage();
        filterParams = null;
        tvFabFilterCount.setVisibility(View.GONE);
        searchDiamonds(filterParams);
    }

    /**
     * Returns false when the call was used to leave multi-select mode, and true when there was no
     * selection mode to leave.
     */
    public boolean onBackPressed() {
        if (mAdapter.isMultiSelectMode()) {
            mAdapter.setMultiSelectMode(false);
            mAdapter.selectAll(false);
            refreshSummary();
            return false;
        }
        return true;
    }
}
