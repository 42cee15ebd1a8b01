/*
 * Shows a paged, filterable list of diamonds received under deal for one stock type, lets the user
 * multi-select rows to remove them, hold or unhold them, or compare them, and can export the list
 * as an Excel file. getRecUnderDeal builds every list request from the shared page counter, the
 * isdownload flag and the current filterParams, and getRecHoldHandler either fills the adapter or
 * queues the Excel download. The first load and each reload come from onResume, swipe-to-refresh,
 * the end-of-list scroll listener and the filter methods, which all go through resetPage or reset
 * page. Selection changes flow through refreshSummary, which updates the summary card here and in
 * the host ReceivedUnderDealActivity, which this fragment casts getActivity() to throughout.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.BaseActivity;
import com.talvavel.dirghdiamond.activity.CompareDiamondsActivity;
import com.talvavel.dirghdiamond.activity.DimondDetailActivity;
import com.talvavel.dirghdiamond.activity.RecHoldReqFilterDialog;
import com.talvavel.dirghdiamond.activity.ReceivedUnderDealActivity;
import com.talvavel.dirghdiamond.adapter.RecUnderDealAdapter;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.SearchResult;
import com.talvavel.dirghdiamond.objects.SendNotificationXmpp;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.DEditText;
import com.talvavel.dirghdiamond.widget.DTextView;
import com.talvavel.dirghdiamond.widget.MaterialButton;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;

/**
 * List fragment for one stock type; also receives the filter dialog's result through
 * OnFinishEditDialogListner.
 */
public class RecUnderDealFragment extends BaseFragment implements RecHoldReqFilterDialog.OnFinishEditDialogListner {
    /**
     * Argument key for the layout id stored by newInstance.
     */
    static final String LAYOUT_ID = "layoutid";
    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Triggers the next page when the list is scrolled near its end; built in initEndlessList from
     * the same layout manager attached to the RecyclerView.
     */
    RecyclerViewLoadMoreScroll scrollListener;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;
    /**
     * Current filter, or null for no filter; null makes getRecUnderDeal send empty strings for
     * every filter key.
     */
    RecHoldReqFilterDialog.FilterData filterParams;
    ImageLoader imageLoader;
    @BindView(R.id.sumofDiamonds)
    CardView sumofDiamonds;
    /**
     * True while an Excel export request is pending; it stops getRecUnderDeal from advancing the
     * page and routes the response to the download branch of getRecHoldHandler.
     */
    boolean isdownload = false;

    /**
     * Up to three decimals for total carats, e.g. 1.5 shows as "1.5" and 1.2345 as "1.235".
     */
    DecimalFormat df = new DecimalFormat("0.###");
    /**
     * Up to two decimals for the discount percentage in the summary card.
     */
    DecimalFormat df2 = new DecimalFormat("0.##");

    @BindView(R.id.tvHeadTotal)
    TextView tvHeadTotal;
    @BindView(R.id.tvHeadTotalCrt)
    TextView tvHeadTotalCrt;
    @BindView(R.id.tvHeadTotalPrice)
    TextView tvHeadTotalPrice;
    @BindView(R.id.tvHeadAvgPrice)
    TextView tvHeadAvgPrice;
    @BindView(R.id.tvHeadAvgRap)
    TextView tvHeadAvgRap;
    @BindView(R.id.tvHeadDisc)
    TextView tvHeadDisc;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecUnderDealAdapter mAdapter;
    /**
     * Last page number requested; 0 means nothing requested yet, since getRecUnderDeal increments
     * before sending, so the first request asks for page 1.
     */
    int page = 0;
    /**
     * Page size sent as toprecord with every list request.
     */
    int TOP_RECORD = 30;
    /**
     * Stock type from the "type" argument; read in onViewCreated and passed to the filter dialog
     * and the activity's filter call.
     */
    int type;
    /**
     * Set by DownloadFileFromURL so onPostExecute can rebuild the saved file's path.
     */
    URL url;

    /**
     * Builds the fragment with its layout id and stock type in the arguments bundle, so they
     * survive recreation.
     */
    public static RecUnderDealFragment newInstance(int layoutId, int type) {
        RecUnderDealFragment fragment = new RecUnderDealFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filter button opens the dialog preloaded with the current filter, which may be null.
     */
    @OnClick(R.id.flMyStockFilter)
    public void myStockFilter(View view) {
        openFilterDialog(filterParams);
    }

    /**
     * Registers this fragment as the callback before showing, so onFinishEditDialog receives the
     * result.
     */
    private void openFilterDialog(RecHoldReqFilterDialog.FilterData filterParams) {
        RecHoldReqFilterDialog editNameDialog = new RecHoldReqFilterDialog();
        editNameDialog.setOnFinishEditDialogListner(this);
        editNameDialog.show((BaseActivity) getActivity(), filterParams, type);
    }

    /**
     * Parses the dialog's JSON into FilterData and hands it to the host activity with this
     * fragment's type rather than reloading here.
     */
    @Override
    public void onFinishEditDialog(String filterData) {
        filterParams = new Gson().fromJson(filterData, new TypeToken<RecHoldReqFilterDialog.FilterData>() {
        }.getType());
        ((ReceivedUnderDealActivity) getActivity()).filter(filterParams, type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Required so onCreateOptionsMenu is called and the download item appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.frag_rec_under_deal_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stock type defaults to 0 if the argument is missing.
        type = getArguments().getInt("type", 0);

        // Binding must happen before any of the bound views below are used.
        ButterKnife.bind(this, view);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Fades rows in when the adapter content changes.
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        // Pull-to-refresh clears the list and selection, then reloads from page 1 with the current
        // filter.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                getRecUnderDeal(filterParams);
            }
        });
        // A fresh manager is created here, before initEndlessList, so the scroll listener and the
        // RecyclerView (set again below) share this same instance; if they differed, the listener
        // would read positions from a detached manager.
        mLayoutManager = new LinearLayoutManager(getActivity());
        initEndlessList();
        mAdapter = new RecUnderDealAdapter(getActivity());

        // Row taps toggle selection while any row is selected, otherwise open the diamond detail;
        // long press starts multi-select.
        mAdapter.setEventListener(new RecUnderDealAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                // Guards against taps on a row that is being removed or rebound.
                if (position != RecyclerView.NO_POSITION) {
                    if (mAdapter.isAnySelected()) {
                        mAdapter.selectToggle(position);
                        refreshSummary();
                    } else {
                        SearchResult.SearchResultData item = mAdapter.getItem(position);
                        Intent dimondDetail = new Intent(getActivity(), DimondDetailActivity.class);
                        dimondDetail.putExtra("data", item.dimid);
                        startActivity(dimondDetail);
                    }
                }
            }

            @Override
            public void onItemViewLongClicked(int position) {
                // Multi-select is enabled even if the position is invalid, and the remarks dialog
                // for removal opens on every long press.
                mAdapter.setMultiSelectMode(true);
                if (position != RecyclerView.NO_POSITION) {
                    mAdapter.selectToggle(position);
                }
                showDialog(getContext());
                refreshSummary();
            }

            @Override
            public void onMemberProfileClicked(int position) {
                // Fetches the item but does nothing with it.
                mAdapter.getItem(position);
            }

            // Opens ReceivedUnderDealActivity for the tapped diamond's id.
            @Override
            public void onRequestClicked(int position) {
                SearchResult.SearchResultData item = mAdapter.getItem(position);

                Intent intent = new Intent(getActivity(), ReceivedUnderDealActivity.class);
                intent.putExtra("data", item.dimid);
                startActivity(intent);
            }

            @Override
            public void onItemPinned(int position) {

            }

            @Override
            public void onUnderSwipeableViewButtonClicked(int position) {

            }
        });


        // Replaces the manager set earlier with the one the scroll listener was built from.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Hides the summary card at start, since nothing is selected yet.
        refreshSummary();
    }


    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves only this fragment's download item, without the host activity's
        // own items.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_download, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Excel export needs storage permission; without it, the permission is requested and
            // onRequestPermissionsResult resumes the export on grant.
            case R.id.download:
                if (!checkPermissionForReadExternalStorage()) {
                    requestPermissionForReadExternalStorage();
                } else {
                    // The flag makes the next request an export of the current page and filter
                    // instead of loading the next page.
                    isdownload = true;
                    getRecUnderDeal(filterParams);
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Only request code 1 is handled; on grant it starts the same export as the download menu
     * item, on refusal it shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isdownload = true;
                    getRecUnderDeal(filterParams);
                } else {
                    Toast.makeText(getActivity(), "Excel sheet don't download", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Shows and fills the summary card only when something is selected, then tells the host
     * activity whether any selection exists.
     */
    public void refreshSummary() {
        if (mAdapter.isAnySelected()) {
            sumofDiamonds.setVisibility(View.VISIBLE);
            fillSummary();
        } else {
            sumofDiamonds.setVisibility(View.GONE);
        }
        ((ReceivedUnderDealActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
    }

    /**
     * Totals for the selected rows: count, carats, price, average price per carat, average rap
     * price per carat and the discount between them. Example: 1.0 ct at 5000 with rap 6000/ct and
     * 0.5 ct at 2000 with rap 5000/ct give sumCrt 1.5, sumPrice 7000, sumRap 6000 + 2500 = 8500,
     * average price 4666.67 shown as 4667, average rap 5666.67 shown as 5667, and a discount of
     * (4666.67 - 5666.67) / 5666.67 * 100, shown as "-17.65 %".
     */
    public void fillSummary() {
        List<SearchResult.SearchResultData> selected = mAdapter.getSelected();
        tvHeadTotal.setText("" + selected.size());
        float sumCrt = 0;
        float sumPrice = 0;
        float sumRap = 0;
        for (SearchResult.SearchResultData diamond : selected) {
            sumPrice = sumPrice + diamond.totprice;
            sumCrt = sumCrt + diamond.Crt;
            // Rap value is weighted by carats so the average below is per carat.
            sumRap = sumRap + diamond.Crt * diamond.rappercrt;
        }
        tvHeadTotalCrt.setText("" + df.format(sumCrt));
        tvHeadTotalPrice.setText("" + Math.round(sumPrice));
        // Called only from refreshSummary when something is selected, so selected is not empty
        // here.
        float averagePrice = sumPrice / sumCrt;
        tvHeadAvgPrice.setText("" + Math.round(averagePrice));
        float avgRap = sumRap / sumCrt;
        tvHeadAvgRap.setText("" + Math.round(avgRap));
        tvHeadDisc.setText(df2.format(((averagePrice - avgRap) / avgRap * 100)) + " %");
    }

    /**
     * Each load-more event requests the next page with the current filter; getRecUnderDeal
     * increments the page.
     */
    private void initEndlessList() {
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRecUnderDeal(filterParams);
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void initImageLoader() {
        try {
            imageLoader = Utils.initImageLoader(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets page to 0 so the next request asks for page 1, and empties the list and the selection
     * summary.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();
        refreshSummary();
    }

    /**
     * Sends one list request: page number, page size, stock type, the export flag and every filter
     * key, with empty values when params is null. On success the handler appends the rows,
     * replacing the list when page is 1; on failure it rolls back the page increment.
     */
    public void getRecUnderDeal(RecHoldReqFilterDialog.FilterData params) {
        try {
            if (checkInternet()) {
                // an Excel download asks for the current page again instead of the next one
                if (!isdownload)
                    page++;

                // Stock type is read again from the arguments; this local shadows the field of the
                // same name.
                int type = getArguments().getInt("type", 0);
                RequestParams p = RequestParamsUtils.newRequestParams(getActivity());
                p.put("membercode", "" + Utils.getMemberCode(getActivity()));
                p.put("pageno", "" + page);
                p.put("toprecord", "" + TOP_RECORD);
                p.put("stocktype", "" + type);
                // Tells the server whether to return rows or an Excel file path.
                p.put(RequestParamsUtils.ISEXCELDOWNLOAD, isdownload);

                if (params == null) {
                    p.put("color", "");
                    p.put("clarity", "");
                    p.put("shape", "");
                    p.put("fancycolor", "");
                    p.put("fancyintensity", "");
                    p.put("fancyovertone", "");
                    p.put("cut", "");
                    p.put("polish", "");
                    p.put("symm", "");
                    p.put("flour", "");
                    p.put("ownholdfilter", "");
                } else {
                    p.put("stocktype", "" + type);
                    p.put("color", params.colors);
                    p.put("fancycolor", params.fancyColor);
                    p.put("fancyintensity", params.fancyintensity);
                    p.put("fancyovertone", params.Fancyovertone);
                    p.put("clarity", params.clarity);
                    p.put("shape", params.shape);
                    p.put("cut", params.cut);
                    p.put("polish", params.polish);
                    p.put("symm", params.symmetry);
                    // Prefixing with "" converts flour to a string before it is sent.
                    p.put("flour", "" + params.flour);
                    p.put("ownholdfilter", params.type);
                }

                Debug.e("getRecHoldRequest", "" + p.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // Response handling happens in getRecHoldHandler; the call returns immediately.
                client.post(new URLs().RECEIVEUNDERDEAL, p, new getRecHoldHandler(getActivity()));
            } else {
                // Without a connection the page counter is left unchanged, since the increment
                // above only happens when connected.
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles list and export responses and keeps page, isdownload and the scroll listener
     * consistent with the outcome.
     */
    private class getRecHoldHandler extends AsyncResponseHandler {
        public getRecHoldHandler(Activity context) {
            super(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows the swipe spinner for every list request, including load-more and export.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        public void onFinish() {
            super.onFinish();
            try {
                mSwipeRefreshLayout.setRefreshing(false);
                // Wrapped in try because the callback can arrive after the view is gone.
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            // The flag is copied and cleared first, so a later list request is not treated as an
            // export even if parsing below throws.
            boolean download = isdownload;
            isdownload = false;
            try {
                Debug.e("", "getRecHoldRequest# " + response);
                if (response != null && response.length() > 0) {
                    Type reviewType = new TypeToken<SearchResult>() {
                    }.getType();
                    SearchResult result = new Gson().fromJson(response, reviewType);
                    // Only St == 1 changes anything; other statuses leave the list unchanged but
                    // still refresh the placeholder.
                    if (result.St == 1) {
                        if (!download) {
                            // Page 1 replaces the list, which is how refresh, filter, onResume and
                            // the unhold reload discard old rows; later pages append.
                            if (page == 1)
                                mAdapter.clear();
                            if (scrollListener.getLoaded())
                                scrollListener.setLoaded();

                            // set text
                            ((ReceivedUnderDealActivity) getActivity()).tabs.getTabAt(0).setText(getString(R.string.color_white) + " (" + result.Certifycount + ")");
                            ((ReceivedUnderDealActivity) getActivity()).tabs.getTabAt(1).setText(getString(R.string.color_fancy) + " (" + result.Fancycount + ")");

                            mAdapter.addAll(result.Data);
                        } else {
                            isdownload = false;
                            // The DownloadManager saves the server file to the public Downloads
                            // folder and notifies when done. Title and file name are the path's
                            // last segment including its leading slash, e.g. a path ending in
                            // "/stock.xls" gives "/stock.xls".
                            if (!result.ExcelFilePath.isEmpty()) {
                                Uri uri = Uri.parse(result.ExcelFilePath);
                                DownloadManager.Request req = new DownloadManager.Request(uri);
                                req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                req.setTitle(result.ExcelFilePath.substring(result.ExcelFilePath.lastIndexOf("/")));
                                req.setVisibleInDownloadsUi(true);
                                req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, result.ExcelFilePath.substring(result.ExcelFilePath.lastIndexOf("/")));
                                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                downloadManager.enqueue(req);
                                Toast.makeText(getActivity(), "Successfully Downloaded file show on notification", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "File can't downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable e, String response) {
            // A failed export only clears the flag; a failed list request undoes the increment so
            // the same page is requested next time. Page 0 is not decremented, keeping it
            // non-negative.
            if (isdownload)
                isdownload = false;
            else if (page > 0)
                page--;
            // The scroll listener's state is reset on failure as well as on success, so scrolling
            // can try loading again.
            if (scrollListener.getLoaded())
                scrollListener.setLoaded();
            dismissDialog();
        }
    }

    /**
     * Downloads a URL into the app's folder on external storage with a progress calculation;
     * returns "true" or "false" as a string for onPostExecute.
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
            try {
                // Stored in the fragment field so onPostExecute can show the same file path.
                url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // getting file length
                int lenghtOfFile = connection.getContentLength();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // Output stream to write file
                OutputStream output = new FileOutputStream(getFilename(String.valueOf(url)));

                // Reads in 1 KB chunks into the 8 KB buffered stream.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Percentage of bytes read, e.g. 512 of 2048 bytes gives 25.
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
                // Any exception, including from opening or reading, ends in the "false" result
                // below.
                return "true";
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return "false";
        }

        protected void onProgressUpdate(String... progress) {
        }

        /**
         * After completing background task  **/
        @Override
        protected void onPostExecute(String result) {
            // Shows the saved path on success, otherwise the generic error message.
            if (result.equals("true")) {
                Toast.makeText(getActivity(), "" + getFilename(String.valueOf(url)), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_msg), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Returns a path in an app-named folder on external storage, creating the folder if needed,
     * ending with the part of s from its last slash, e.g. s ending in "/b.xls" gives ".../<app
     * name>/b.xls".
     */
    public String getFilename(String s) {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), getActivity().getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriString = (file.getAbsolutePath() + s.substring(s.lastIndexOf("/")));
        return uriString;
    }


    /**
     * Shows the empty-state view when the adapter has no rows, then refreshes the selection
     * summary, which may have changed after a load or removal.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
        refreshSummary();
    }


    /**
     * Asks for confirmation, then sends the selected ids with the given remarks to
     * removeFromUnderDeal; "No" does nothing and keeps the selection.
     */
    public void confirmRemoveWatchList(final String remarks) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_remove_under_deal)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String selectedIds = mAdapter.getSelectedIds();
                        removeFromUnderDeal(selectedIds, remarks);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .build().show();

    }

    /**
     * Remarks dialog that precedes removal; Submit requires at least two non-blank characters
     * after trimming, e.g. "ok" passes and "a" shows a hint toast.
     */
    public void showDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_remove_under_list);
        final DEditText edRemarks = (DEditText) dialog.findViewById(R.id.editRemoveUnderList);
        DTextView txtTitleRemove = (DTextView) dialog.findViewById(R.id.txtTitleRemove);
        MaterialButton btnSubmit = (MaterialButton) dialog.findViewById(R.id.btnSubmit);
        MaterialButton btnCancle = (MaterialButton) dialog.findViewById(R.id.btnCancle);
        txtTitleRemove.setText(getString(R.string.remove_under_deal));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edRemarks.getText().toString().trim().length() > 1) {
                    dialog.dismiss();
                    // The dialog is closed before the confirmation opens, so the two dialogs are
                    // never shown at once.
                    confirmRemoveWatchList(edRemarks.getString().trim());
                } else {
                    Toast.makeText(getActivity(), R.string.text_remarks, Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts the selected ids and remarks for removal; RemarkHandler updates the list on success.
     */
    public void removeFromUnderDeal(String Ids, String Remarks) {
        try {
            if (checkInternet()) {
                // This is the String overload, a different method from the remarks dialog above;
                // the handlers close it with dismissDialog.
                showDialog("");
                RequestParams p = RequestParamsUtils.newRequestParams(getActivity());
                p.put("membercode", "" + Utils.getMemberCode(getActivity()));
                p.put("Diamondids", "" + Ids);
                p.put("remarks", "" + Remarks);

                Debug.e("removeFromWatchList", "" + p.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().UNDERDEALREMOVEREQUEST, p, new RemarkHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the removal response: removes the selected rows locally on success, otherwise shows
     * the server's message.
     */
    private class RemarkHandler extends AsyncResponseHandler {
        public RemarkHandler(Activity context) {
            super(context);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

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
                Debug.e("", "removeFromWatchList# " + response);
                if (response != null && response.length() > 0) {
                    Type reviewType = new TypeToken<Response>() {
                    }.getType();
                    Response r = new Gson().fromJson(response, reviewType);
                    if (r.St == 1) {
                        // Rows are removed from the adapter instead of reloading, so the current
                        // page position is kept.
                        mAdapter.removeSelected();
                        ((ReceivedUnderDealActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
                        showToast(getString(R.string.removed), Toast.LENGTH_SHORT);
                    } else {
                        showToast(r.Msg, Toast.LENGTH_SHORT);
                    }
                }
                // Runs even when St is not 1, so the placeholder and summary always match the
                // adapter.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable e, String response) {
            dismissDialog();
        }
    }


    /**
     * Confirms and then sends a hold request for the selected ids.
     */
    public void confirmSendHoldReq() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_send_hold_request)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String selectedIds = mAdapter.getSelectedIds();
                        sendHoldRequest(selectedIds, "hold");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .build().show();
    }

    /**
     * Confirms and then sends an unhold request for the selected ids.
     */
    public void confirmSendUnHoldReq() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_send_un_hold)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String selectedIds = mAdapter.getSelectedIds();
                        sendHoldRequest(selectedIds, "unhold");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .build().show();
    }

    /**
     * Posts a hold or unhold request; the server's type is 1 for a hold when the stored role is 2,
     * 2 for any other hold (including a missing role, which defaults to 3), and 3 for unhold.
     */
    public void sendHoldRequest(String ids, String type) {
        try {
            if (checkInternet()) {
                showDialog("");
                // Stock type comes from the arguments because the parameter named type holds
                // "hold" or "unhold".
                int valueType = getArguments().getInt("type", 0);
                RequestParams p = RequestParamsUtils.newRequestParams(getActivity());
                p.put("membercode", "" + Utils.getMemberCode(getActivity()));
                p.put("Diamondids", "" + ids);
                p.put("stocktype", "" + valueType);
                if (type.equals("hold")) {
                    if (Utils.getPref(getActivity(), "role", 3) == 2)
                        p.put("type", 1);
                    else
                        p.put("type", 2);
                } else
                    p.put("type", 3);

                Debug.e("sendHoldRequest", "" + p.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The handler receives the action so it can choose between notifying and
                // reloading.
                client.post(new URLs().SENTHOLDREQUEST, p, new SendHoldRequestHandler(getActivity(), type));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles hold and unhold responses; the action string decides what happens after success.
     */
    private class SendHoldRequestHandler extends AsyncResponseHandler {

        /**
         * Either "hold" or "unhold", as passed by sendHoldRequest.
         */
        String type = "";

        public SendHoldRequestHandler(Activity context, String type) {
            super(context);
            this.type = type;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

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
                Debug.e("", "sendHoldRequest# " + response);
                if (response != null && response.length() > 0) {
                    Type reviewType = new TypeToken<Response>() {
                    }.getType();
                    Response r = new Gson().fromJson(response, reviewType);
                    // The server message is shown whatever the status.
                    showToast(r.Msg, Toast.LENGTH_SHORT);
                    if (r.St == 1) {
                        // A successful hold sends an XMPP notification; a successful unhold
                        // reloads from page 1 so the list reflects the change.
                        if (type.equals("hold"))
                            sendNotificationXmppSendHoldRequest();
                        else {
                            page = 0;
                            getRecUnderDeal(filterParams);
                        }
                        // Clears the selection after either success, and the host activity is told
                        // that nothing is selected.
                        mAdapter.selectAll(false);
                        ((ReceivedUnderDealActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable e, String response) {
            dismissDialog();
        }
    }

    /**
     * Only when the XMPP service reports CONNECTED, builds a notification from the logged-in
     * user's details and broadcasts it as JSON for delivery to the user's seller jids; when not
     * connected nothing is sent and nothing is queued.
     */
    public void sendNotificationXmppSendHoldRequest() {
        if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {
            SendNotificationXmpp noti = new SendNotificationXmpp();
            noti.setHendletype(7);
            noti.setRedirectid(0);
            noti.setTitle("");
            noti.setText("");
            noti.setFrom_User_ID(Utils.getLoginDetails(getActivity()).UserID);
            noti.setTo_User_ID(0);
            noti.setMsg_Text("");
            noti.setOfferid(0);
            noti.setLeadid(0);
            noti.setIsseller(0);
            noti.setJid(Utils.getLoginDetails(getActivity()).jid);
            noti.setFromUserName(Utils.getLoginDetails(getActivity()).FullName);
            noti.setToUserName("");
            noti.setOfferType(0);
            noti.setInqid(0);
            String json = new Gson().toJson(noti);
            // The broadcast action and the b_body and b_to_user extras are what the receiver
            // reads.
            Intent intent_ = new Intent("com.talvavel.husoncollege.sendmessage");
            intent_.putExtra("b_body", json);
            intent_.putExtra("b_to_user", Utils.getLoginDetails(getActivity()).SallerJids);
            getActivity().sendBroadcast(intent_);
        }
    }

    /**
     * Opens the comparison screen with the selected diamonds' ids.
     */
    public void compare() {
        Intent intent = new Intent(getActivity(), CompareDiamondsActivity.class);
        intent.putExtra("data", mAdapter.getSelectedIds());
        startActivity(intent);
    }

    /**
     * Applies a new filter: shows the active filter count on the filter button when positive, then
     * reloads from page 1.
     */
    public void filter(RecHoldReqFilterDialog.FilterData params, int type) {
        filterParams = params;
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + filterParams.count);
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        getRecUnderDeal(params);
    }

    /**
     * Same steps as filter, for callers that have no stock type to pass.
     */
    public void filterAll(RecHoldReqFilterDialog.FilterData params) {
        filterParams = params;
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + filterParams.count);
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        getRecUnderDeal(params);
    }

    /**
     * resetPage runs before the filter is cleared; the reload then sends empty strings for every
     * filter key.
     */
    public void resetFilter() {
        resetPage();
        filterParams = null;
        tvFabFilterCount.setVisibility(View.GONE);
        getRecUnderDeal(filterParams);
    }


    /**
     * When multi-select is on, leaves it, clears the selection and returns false; otherwise
     * returns true, letting the caller tell whether this fragment handled the back press.
     */
    public boolean onBackPressed() {
        if (mAdapter.isMultiSelectMode()) {
            mAdapter.setMultiSelectMode(false);
            mAdapter.selectAll(false);
            refreshSummary();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reloads from page 1 on each resume, which is also the initial load since onViewCreated sends
     * no request; the page 1 response replaces any old rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        getRecUnderDeal(filterParams);
    }
}
