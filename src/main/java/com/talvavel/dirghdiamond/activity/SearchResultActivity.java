/*
 * Shows a paged list of diamonds from one of four server searches: a full-criteria search built
 * from a serialized parameter object, a quick search, a demand listing, or a member's store,
 * chosen by which intent extras arrived. onCreate reads those extras, wires the adapter and
 * end-of-list scroll listener, and requests the first page; each later scroll to the end calls
 * searchDiamonds again, and the shared page counter is raised before each request and lowered on
 * failure. Long-pressing a row starts multi-select, which swaps the toolbar for a totals card and
 * action buttons whose requests post the selected ids and usually end with onBackPressed. Excel
 * export reuses the full-criteria request with isdownload set, and the response is handed to the
 * system DownloadManager instead of filling the list.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SearchDimondResultAdapter;
import com.talvavel.dirghdiamond.objects.AbstractDataProvider;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.ResultDataProvider;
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
import com.talvavel.dirghdiamond.widget.MaterialButton;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    /**
     * Set only when the "quickData" extra is present; isQuickSearch tests it for null, so its
     * presence alone routes searches, offers and downloads down the quick-search path.
     */
    QuickSearchDetailDialog.QuickSearchParam quickSearchParam;
    /**
     * Full search criteria parsed from the "data" extra; a "memCode" extra replaces it with an
     * empty StoneParam. The default search branch reads nearly every field, so it has to be
     * non-null whenever no other mode applies.
     */
    SearchDiamondActivity.StoneParam data;
    @BindView(R.id.btnMakeOffer)
    Button btnMakeOffer;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.btnWatchList)
    Button btnWatchList;
    @BindView(R.id.btnUnderDeal)
    Button btnUnderDeal;
    @BindView(R.id.btnHoldReq)
    Button btnHoldReq;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    ImageLoader imageLoader;
    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * Filled from the "diamondID" extra; together with demandIdForList, any non-zero value makes
     * isFromDemand true, and zero means the extra was absent.
     */
    int demandID = 0;
    int demandIdForList = 0;
    /**
     * Non-zero only when a "memCode" extra arrived; it selects the member-store request and is
     * sent as "tomembercode".
     */
    private int memCode;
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
    @BindView(R.id.llDimondOptions)
    View llDimondOptions;
    /**
     * Written by several extras in turn inside initIntentParams (data, demandIdForList, quickData,
     * memCode), so the last one present wins; it is later sent to the member-store request, the
     * sale editor and the offer screen.
     */
    int stockType = 0;
    @BindView(R.id.sumofDiamonds)
    CardView sumofDiamonds;
    @BindView(R.id.fabConvertToSale)
    FloatingActionButton fabConvertToSale;
    @BindView(R.id.fabExcelDownload)
    FloatingActionButton fabExcelDownload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dimonds_);
        ButterKnife.bind(this);

        // The progress dialog is set up for a 0–100 horizontal bar and not shown here;
        // DownloadFileFromURL updates and dismisses it.
        pDialog = new ProgressDialog(getActivity());
        // Set progress dialog message
        pDialog.setMessage("Downloading file. Please wait...");
        pDialog.setIndeterminate(false);
        // Progress dialog max value
        pDialog.setMax(100);
        pDialog.setProgress(0);
        // Progress dialog style (ProgressDialog.STYLE_SPINNER)
        // In our case we need to set it to horizontal
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Set cancelable false for progress dialog
        pDialog.setCancelable(false);
        // The under-deal and watch-list buttons are mutually exclusive: sellers get under deal,
        // everyone else gets the watch list.
        if (isSeller()) {
            btnWatchList.setVisibility(View.GONE);
            btnUnderDeal.setVisibility(View.VISIBLE);
        } else {
            btnUnderDeal.setVisibility(View.GONE);
            btnWatchList.setVisibility(View.VISIBLE);
        }
        // Order matters: the intent extras must be parsed and the adapter built before
        // searchDiamonds runs, because it reads the search mode fields and calls into mAdapter.
        initDrawer();
        initIntentParams();
        init();
        searchDiamonds(false);
    }

    /**
     * Reads each optional extra in a fixed order. Any exception, such as a non-numeric colortype,
     * is printed and skips every later branch, so extras checked after the failing one are left at
     * their defaults.
     */
    private void initIntentParams() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("data")) {
                    String result = getIntent().getStringExtra("data");
                    data = new Gson().fromJson(result, new TypeToken<SearchDiamondActivity.StoneParam>() {
                    }.getType());
                    // Integer.parseInt throws for a null or non-numeric colortype, which jumps
                    // straight to the catch below.
                    stockType = Integer.parseInt(data.colortype);
                }
                if (getIntent().getExtras().containsKey("demandIdForList")) {
                    demandIdForList = getIntent().getIntExtra("demandIdForList", 0);
                    stockType = getIntent().getIntExtra("stockType", 0);
                }

                if (getIntent().getExtras().containsKey("quickData")) {
                    String result = getIntent().getStringExtra("quickData");
                    quickSearchParam = new Gson().fromJson(result,
                            new TypeToken<QuickSearchDetailDialog.QuickSearchParam>() {
                    }.getType());
                    stockType = quickSearchParam.sType;
                }

                if (getIntent().getExtras().containsKey("diamondID")) {
                    demandID = getIntent().getIntExtra("diamondID", 0);
                }

                // Replaces any criteria parsed from "data" with an empty StoneParam while memCode
                // and stockType come from this extra.
                if (getIntent().getExtras().containsKey("memCode")) {
                    data = new SearchDiamondActivity.StoneParam();
                    memCode = getIntent().getIntExtra("memCode", 0);
                    stockType = getIntent().getIntExtra("stockType", 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private SearchDimondResultAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    Handler handler = new Handler();

    ResultDataProvider resultDataProvider = new ResultDataProvider();

    /**
     * Builds the list machinery; the layout manager must exist before initEndlessList because the
     * scroll helper is constructed from it as a LinearLayoutManager.
     */
    private void init() {
        initImageLoader();
        mLayoutManager = new LinearLayoutManager(getActivity());
        initEndlessList();
        mAdapter = new SearchDimondResultAdapter(getActivity(), getDataProvider());
        mAdapter.setEventListener(new SearchDimondResultAdapter.EventListener() {

            @Override
            public void onItemViewClicked(int position) {
                handleOnItemViewClicked(position);
            }

            @Override
            public void onItemViewLongClicked(int position) {
                // A long press switches the adapter into multi-select and toggles the pressed row,
                // so that row becomes the first selected one; refreshSummary then shows the totals
                // card.
                mAdapter.setMultiSelectMode(true);
                // -1 matches RecyclerView.NO_POSITION, reported when the row is no longer bound,
                // so no toggle is attempted.
                if (position != -1)
                    mAdapter.selectToggle(position);
                refreshSummary();
            }

            @Override
            public void onItemPinned(int position) {
            }

            @Override
            public void onUnderSwipeableViewButtonClicked(int position) {
                handleOnUnderSwipeableViewButtonClicked(position);
            }

            @Override
            public void onMemberProfileClicked(int position) {
                mAdapter.getItem(position);
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // With an empty adapter nothing is selected, so this hides the summary card and keeps the
        // toolbar visible.
        refreshSummary();
        supportsViewElevation();
        mRecyclerView.addItemDecoration(
                new SimpleListDividerDecorator(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider), true));
    }

    /**
     * While any row is selected, a tap toggles that row instead of opening it; with no selection
     * it opens DimondDetailActivity, passing the row's dimid under "data".
     */
    private void handleOnItemViewClicked(final int position) {
        if (position != -1) {
            if (mAdapter.isAnySelected()) {
                mAdapter.selectToggle(position);
                refreshSummary();
            } else {
                SearchResult.SearchResultData model = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), DimondDetailActivity.class);
                intent.putExtra("data", model.dimid);
                startActivity(intent);
            }
        }
    }

    private boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * The adapter is built from this same ResultDataProvider instance, so both share one data
     * source.
     */
    public AbstractDataProvider getDataProvider() {
        return resultDataProvider;
    }

    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Besides notifying the adapter, scrolls the list so the inserted row comes into view.
     */
    public void notifyItemInserted(int position) {
        mAdapter.notifyItemInserted(position);
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * Clears the animator and adapter from the RecyclerView before dropping the references held by
     * this activity.
     */
    @Override
    protected void onDestroy() {
        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
        mAdapter = null;
        mLayoutManager = null;
        super.onDestroy();
    }

    private void handleOnUnderSwipeableViewButtonClicked(int position) {
    }

    /**
     * Switches between selection mode and normal mode: with any selection it shows the totals card
     * and action bar, hides the toolbar and refills the totals; the convert-to-sale button appears
     * only for sellers.
     */
    public void refreshSummary() {
        if (mAdapter.isAnySelected()) {
            sumofDiamonds.setVisibility(View.VISIBLE);
            llDimondOptions.setVisibility(View.VISIBLE);
            if (isSeller())
                fabConvertToSale.setVisibility(View.VISIBLE);
            else fabConvertToSale.setVisibility(View.GONE);
            findViewById(R.id.toolbar).setVisibility(View.GONE);
            fillSummary();
        } else {
            sumofDiamonds.setVisibility(View.GONE);
            fabConvertToSale.setVisibility(View.GONE);
            llDimondOptions.setVisibility(View.GONE);
            findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        }
    }

    /* Set the Searched diamonds values*/


    DecimalFormat df = new DecimalFormat("##.000");
    /**
     * "##.000" prints three decimals and "##.00" two; because the integer digits are optional, 0.5
     * prints as ".500" with no leading zero.
     */
    DecimalFormat df2 = new DecimalFormat("##.00");

    /**
     * Totals the selected rows. Example: rows (Crt 1.0, totprice 5000, rappercrt 6000) and (Crt
     * 0.5, totprice 2000, rappercrt 5000) give carats 1.500, price 7000, rap total 6000+2500=8500,
     * average price 7000/1.5→4667, average rap 8500/1.5→5667, and discount
     * (4666.67−5666.67)/5666.67×100 = "-17.65 %".
     */
    public void fillSummary() {
        List<SearchResult.SearchResultData> selectedDiamonds = mAdapter.getSelected();

        tvHeadTotal.setText("" + selectedDiamonds.size());

        float totalCarates = 0, totalPrice = 0, totalRap = 0;
        for (SearchResult.SearchResultData diamond : selectedDiamonds) {
            totalPrice = totalPrice + diamond.totprice;
            totalCarates = totalCarates + diamond.Crt;
            // rappercrt is a per-carat figure, so each stone's rap value is weighted by its carats
            // before summing.
            totalRap = totalRap + (diamond.Crt * diamond.rappercrt);
        }

        tvHeadTotalCrt.setText("" + df.format(totalCarates));
        tvHeadTotalPrice.setText("" + Math.round(totalPrice));
        // Averages are per carat, dividing by total weight rather than by the number of stones.
        float avgPrice = totalPrice / totalCarates;
        tvHeadAvgPrice.setText("" + Math.round(avgPrice));
        float avgRap = totalRap / totalCarates;
        tvHeadAvgRap.setText("" + Math.round(avgRap));

        // The discount is the percentage by which the average price sits above the average rap,
        // negative when below it.
        tvHeadDisc.setText((df2.format((avgPrice - avgRap) / avgRap * 100)) + " %");
    }

    /**
     * Each time the scroll helper reports the end of the list it requests the next page through
     * searchDiamonds(false); every response and failure handler calls setLoaded when getLoaded
     * returns true once a page settles.
     */
    private void initEndlessList() {
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                searchDiamonds(false);
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * If setup throws, the error is printed and imageLoader stays null.
     */
    private void initImageLoader() {
        try {
            imageLoader = Utils.initImageLoader(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets page back to 0 and empties the list, so the next search asks for page 1 and the handler
     * treats it as a fresh first page.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();
        refreshSummary();
    }

    /**
     * Number of the last page requested, starting at 1 for the first call. Example: first load
     * asks page 1, a scroll asks page 2; if page 2 fails it drops back to 1, so the next scroll
     * asks page 2 again.
     */
    int page = 0;
    /**
     * Rows requested per page, sent as "toprecord".
     */
    int TOP_RECORD = 30;

    /**
     * Dispatches one request. Export is refused outside the full-criteria mode; otherwise it
     * checks connectivity, shows the loading dialog unless exporting, then picks quick search,
     * demand list or member store before falling through to the full-criteria search.
     */
    public void searchDiamonds(boolean forDownload) {
        // Example: opened from a quick search, pressing export only shows the toast and clears
        // isdownload, so the next scroll loads normally.
        if (forDownload && (isQuickSearch() || isFromDemand() || isFromMember())) {
            isdownload = false;
            Toast.makeText(getActivity(), "File can't downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            if (!checkInternet()) {
                showNoInternetDialog();
                return;
            }
            // During an export no loading dialog is shown; CertifiedSearchHandler.onFinish still
            // calls dismissDialog.
            if (!isdownload) {
                showDialog("");
            }

            if (isQuickSearch()) {
                getFilteredSearch();
                return;
            } else if (isFromDemand()) {
                // When both ids are set, demandIdForList takes precedence over demandID.
                if (demandIdForList != 0)
                    getDemandedStockList(demandIdForList);
                else if (demandID != 0) {
                    getDemandedStockList(demandID);
                }
                return;
            } else if (isFromMember()) {
                getDataForMemberCode();
                return;
            }
            // An export does not advance the page, so pagination continues from where the list
            // was.
            if (!isdownload)
                page++;
            // Values prefixed with "" are sent as text, so a null field is sent as the characters
            // null; the remaining fields are passed to RequestParams as they are.
            RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
            params.put("membercode", "" + Utils.getMemberCode(getActivity()));
            params.put("pageno", "" + page);
            params.put("toprecord", "" + TOP_RECORD);
            params.put("colortype", "" + data.colortype);
            params.put("shape", "" + data.ShapeList);
            params.put("size", "" + data.SizeList);
            params.put("sizemode", data.SizeMode);
            params.put("color", "" + data.ColorList);
            params.put("fancycolor", "" + data.FancyColorList);
            params.put("fancyintensity", "" + data.FancycolorIntensityList);
            params.put("fancyovertone", "" + data.FancycolorOvertoneList);
            params.put("clarity", "" + data.ClarityList);
            params.put("cut", "" + data.CutList);
            params.put("polish", "" + data.PolishList);
            params.put("symmetry", "" + data.SymmetryList);
            params.put("Fluorescence", "" + data.FluoList);
            params.put("flue_color", "" + data.FluoColorList);
            params.put("ispair", "" + data.Pair);
            params.put("withimage", "" + data.Image);
            params.put("withvideo", "" + data.Video);
            params.put("Lab", "" + data.LabList);
            params.put("company_membercode", "" + data.CompMemList);
            params.put("countryid", "" + data.CoutryList);
            params.put("countryname", "" + data.CoutryNameList);
            // For an export with rows selected, only those stones are requested through
            // getSelectedStoneIds; with none selected the original StoneIDList is kept, so the
            // export covers the whole search.
            if (forDownload) {
                if (mAdapter.getSelected().size() > 0)
                    params.put("diamondid", "" + mAdapter.getSelectedStoneIds());
                else
                    params.put("diamondid", "" + data.StoneIDList);
            } else params.put("diamondid", "" + data.StoneIDList);
            params.put("certificateno", "" + data.CertNoList);
            params.put("discount", "" + data.Discount);
            params.put("table", "" + data.Table);
            params.put("depth", "" + data.Depth);
            params.put("pricepercrt", "" + data.Price);
            params.put("crwangle", "" + data.CrownAngle);
            params.put("pav_angle", "" + data.PavAngle);
            params.put("girdle", "" + data.GirdleAngle);
            params.put("mlengh", "" + data.Length);
            params.put("mdepth", "" + data.DepthMeas);
            params.put("mwidth", "" + data.Width);
            params.put("blackinclusion", "" + data.InclusionBlackInclusion);
            params.put("centerinclusion", "" + data.InclusionCentral);
            params.put("culetsize", data.InclusionCuletSize);
            params.put("treatment", data.InclusionTreatment);
            params.put("keytosymbol", data.InclusionKeyToSymbol);
            params.put("culetcondition", data.InclusionCuletCondition);
            params.put("girdlethickthin", data.InclusionGirdle);
            params.put("girdlecondition", data.InclusionGirdleCondition);
            params.put("shade", data.InclusionShade);
            params.put("milky", "" + data.InclusionMilky);
            params.put("eyeclean", "" + data.InclusionEyeClean);
            params.put("availability", "" + data.Availability);
            params.put("savesearchid", data.Savesearchid);
            params.put("saveandsearch", data.Saveandsearch);
            params.put("savesearchname", data.Savesearchname);
            params.put("packid", Utils.getPackID(getActivity()));
            params.put("onlycount", data.OnlyCount);
            params.put("discounttype", data.discounttype);
            params.put("IsRecentSearch", "1");
            params.put(RequestParamsUtils.NOBGM, data.nobgm);
            // Tells the server whether this is an export; in that mode the response handler reads
            // ExcelFilePath instead of the row data.
            params.put(RequestParamsUtils.ISEXCELDOWNLOAD, Boolean.valueOf(isdownload));
            // Integer.valueOf throws for a non-numeric colortype; the catch below then prints it
            // and no request is posted.
            mAdapter.setStockType(Integer.valueOf(data.colortype));
            AsyncHttpRequest.newRequest().post(new URLs().CERTIFIEDSEARCH, params,
                    new CertifiedSearchHandler(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the full-criteria search, the member-store request and the demand list, which all
     * answer with the SearchResult JSON shape.
     */
    private class CertifiedSearchHandler extends AsyncResponseHandler {
        public CertifiedSearchHandler(Activity mActivity) {
            super(mActivity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                // Closes the loading dialog that searchDiamonds opened, after both success and
                // failure.
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "searchDiamonds# " + content);
                if (content != null && content.length() > 0) {

                    SearchResult obj = new Gson().fromJson(content, new TypeToken<SearchResult>() {
                    }.getType());

                    // Only St == 1 changes the list or starts a download; any other status leaves
                    // the current rows as they are.
                    if (obj.St == 1) {
                        if (!isdownload) {
                            // Page 1 replaces whatever is shown, and later pages are appended
                            // after the existing rows.
                            if (page == 1)
                                mAdapter.clear();
                            if (scrollListener.getLoaded())
                                scrollListener.setLoaded();
                            mAdapter.addAll(obj.Data);
                            setTitleText(obj.stonecount + " " + "Diamonds Found");

                        } else {
                            isdownload = false;
                            // Title and file name are taken from the last "/" onward, slash
                            // included: a path ending in "/files/stock.xlsx" yields "/stock.xlsx".
                            if (!obj.ExcelFilePath.isEmpty()) {
                                Uri uri = Uri.parse(obj.ExcelFilePath);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                                        | DownloadManager.Request.NETWORK_MOBILE);
                                request.setNotificationVisibility(
                                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.setTitle("" + obj.ExcelFilePath.substring(obj.ExcelFilePath.lastIndexOf("/")));
                                request.setVisibleInDownloadsUi(true);
                                // The file is saved in the public Downloads directory under that
                                // name.
                                request.setDestinationInExternalPublicDir(Environment
                                                .DIRECTORY_DOWNLOADS,
                                        obj.ExcelFilePath.substring
                                                (obj.ExcelFilePath.lastIndexOf("/")));
                                DownloadManager manager = (DownloadManager)
                                        getSystemService(DOWNLOAD_SERVICE);
                                manager.enqueue(request);
                                // This toast appears once the request is queued; the transfer
                                // itself continues in DownloadManager afterwards.
                                Toast.makeText(getActivity(),
                                        "Successfully Downloaded file show on notification"
                                        , Toast.LENGTH_LONG).show();
                            } else
                                Toast.makeText(getActivity(), "File can't downloaded"
                                        , Toast.LENGTH_SHORT).show();

                        }

                    }
                }
                // Cleared even when the status is not 1 or the body is empty, so the next scroll
                // loads rows instead of exporting.
                isdownload = false;
                // Shows the empty-state view whenever the adapter ended up with no rows.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Undoes the request's effect on paging. An export did not raise page, so it only clears
         * the flag; a list request lowers page so the next attempt asks for the same page again.
         */
        @Override
        public void onFailure(Throwable arg0, String arg1) {
            try {
                dismissDialog();
            } catch (Exception ignored) {
            }
            if (isdownload)
                isdownload = false;
            else if (page > 0)
                page--;
            if (scrollListener.getLoaded())
                scrollListener.setLoaded();
        }
    }
    /**
     * True from an export click or permission grant until its response or failure; while set,
     * searchDiamonds skips the loading dialog and page increment, and the handler downloads a file
     * instead of listing rows.
     */
    boolean isdownload = false;
    @OnClick({R.id.fabConvertToSale, R.id.fabExcelDownload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabConvertToSale:
                if (!checkInternet()) {
                    showNoInternetDialog();
                    return;
                }
                // Conversion is not opened directly: the server is first asked about the selected
                // ids, and EditSoldDiamondActivity opens only when CheckHoldDiamond receives St ==
                // 1.
                checkDiamondHold();
                break;
            case R.id.fabExcelDownload:
                // Without write permission it asks for write and read access and stops;
                // onRequestPermissionsResult restarts the export if the result for request code 24
                // is a grant.
                if (!marshMallowPermission.checkPermissionForWriteexternal()) {
                    marshMallowPermission.requestPermissionForWriteexternal();
                    marshMallowPermission.requestPermissionForReadexternal();
                    break;
                }
                isdownload = true;
                searchDiamonds(true);
                break;
        }
    }

    /**
     * Posts the selected ids to the hold-check endpoint; no loading dialog is shown for this call.
     */
    public void checkDiamondHold() {
        try {
            if (!checkInternet()) {
                showNoInternetDialog();
                return;
            }
            RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
            params.put("Diamondids", mAdapter.getSelectedIds());
            Debug.e("getMyStockCertified", "" + params.toString());
            AsyncHttpRequest.newRequest().post(new URLs().CHECKHOLDDIAMONDOWNBUYER,
                    params, new CheckHoldDiamond(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On St == 1 opens the sale editor with the selected rows and stockType; otherwise it shows
     * the server's message, and network failures are only logged.
     */
    private class CheckHoldDiamond extends AsyncResponseHandler {
        public CheckHoldDiamond(Activity mActivity) {
            super(mActivity);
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
                Debug.e("", "getMyStockCertified# " + content);
                if (content == null || content.length() <= 0)
                    return;
                Response response = new Gson().fromJson(content, new TypeToken<Response>() {
                }.getType());
                if (response.St == 1) {
                    Intent intent = new Intent(getActivity(), EditSoldDiamondActivity.class);
                    intent.putExtra("Edit_diamond", mAdapter.getSelectedData());
                    intent.putExtra("StockType", stockType);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), response.Msg, Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            Log.e("onFailure", "" + arg0);
        }
    }

    /**
     * Joins the DIRECTORY_DOWNLOADS name and the app name into a folder, creating it if absent,
     * then appends the URL's last segment with its leading slash: a URL ending "/a/b.xlsx" gives
     * "<folder>/b.xlsx".
     */
    public String getFilename(String url) {
        File file = new File(Environment.DIRECTORY_DOWNLOADS, getActivity().getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        String file_url = url.substring(url.lastIndexOf("/"));
        return file.getAbsolutePath() + file_url;
    }

    /**
     * The mode checks are tested in the order quick search, demand, member, with full criteria as
     * the fallback, both in searchDiamonds and when choosing the offer stock type.
     */
    public boolean isQuickSearch() {
        return (quickSearchParam != null);
    }

    public boolean isFromDemand() {
        return (demandID != 0 || demandIdForList != 0);
    }

    public boolean isFromMember() {
        return memCode != 0;
    }

    /**
     * Quick-search request using the same page counter and page size; the stock type given to the
     * adapter comes from the quick-search parameters.
     */
    public void getFilteredSearch() {
        if (!checkInternet()) {
            showNoInternetDialog();
            return;
        }
        page++;
        RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
        params.put("membercode", "" + Utils.getMemberCode(getActivity()));
        params.put("pageno", "" + page);
        params.put("toprecord", "" + TOP_RECORD);
        params.put("color", "" + quickSearchParam.selectedColors);
        params.put("clarity", "" + quickSearchParam.mainClarity);
        params.put("size", "" + quickSearchParam.size);
        params.put("shape", "" + quickSearchParam.shapes);
        // Sent as a number, without the "" prefix used for the other fields.
        params.put("Stype", (quickSearchParam.sType));
        params.put("packid", Utils.getPackID(getActivity()));
        Debug.i("getFilteredSearch", params.toString());
        mAdapter.setStockType(Integer.valueOf(quickSearchParam.sType));

        AsyncHttpRequest.newRequest().post(new URLs().QUICKSEARCHRESULT, params,
                new QuickSearchFilterDetailsRequest(getActivity()));
    }

    /**
     * Handles quick-search pages. onStart shows the loading dialog again even though
     * searchDiamonds already opened one, and onFinish closes it.
     */
    public class QuickSearchFilterDetailsRequest extends AsyncResponseHandler {
        public QuickSearchFilterDetailsRequest(Activity mActivity) {
            super(mActivity);
        }

        @Override
        public void onStart() {
            super.onStart();
            showDialog("");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "getFilteredSearch# " + content);
                if (content != null && content.length() > 0) {
                    SearchResult obj = new Gson().fromJson(content, new TypeToken<SearchResult>() {
                    }.getType());
                    if (obj.St == 1) {
                        // As in the certified handler, page 1 replaces the list and later pages
                        // append.
                        if (page == 1)
                            mAdapter.clear();
                        if (scrollListener.getLoaded())
                            scrollListener.setLoaded();
                        mAdapter.addAll(obj.Data);
                        setTitleText(obj.stonecount + " Found");
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Lowers page so a later scroll asks for the failed page again.
         */
        @Override
        public void onFailure(Throwable arg0, String arg1) {
            dismissDialog();
            if (page > 0)
                page--;
            if (scrollListener.getLoaded())
                scrollListener.setLoaded();
        }
    }

    /**
     * Lists another member's stock: the caller's code goes in "membercode", the viewed member in
     * "tomembercode", and results reuse CertifiedSearchHandler.
     */
    public void getDataForMemberCode() {
        try {
            if (checkInternet()) {
                page++;
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("stocktype", "" + stockType);
                params.put("tomembercode", "" + memCode);
                // Page number and size are sent here as integers, unlike the text values in the
                // full-criteria search.
                params.put("pageno", page);
                params.put("toprecord", TOP_RECORD);
                Debug.e("getMyDemandList", "" + params.toString());
                mAdapter.setStockType(Integer.valueOf(stockType));
                AsyncHttpRequest.newRequest().post(new URLs().COMPANYSTORE, params,
                        new CertifiedSearchHandler(this));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The demandID parameter shadows the field of the same name; searchDiamonds passes whichever
     * demand id applies.
     */
    public void getDemandedStockList(int demandID) {
        try {
            if (checkInternet()) {
                page++;
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("demandid", "" + demandID);
                params.put("pageno", page);
                params.put("toprecord", TOP_RECORD);
                Debug.e("getMyDemandList", "" + params.toString());
                AsyncHttpRequest.newRequest().post(new URLs().DEMANDLIST, params,
                        new CertifiedSearchHandler(this));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The empty-state view shows whenever the adapter has no rows, whether after a fresh search or
     * a failed first page.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0)
            llPlaceHolder.setVisibility(View.GONE);
        else
            llPlaceHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Every action here works on the currently selected rows.
     */
    @OnClick({R.id.btnCompare, R.id.btnMakeOffer, R.id.btnWatchList, R.id.btnUnderDeal, R.id.btnHoldReq})
    public void onClick(View view) {
        if (view == btnCompare) {
            // Comparison needs at least two selected stones; otherwise the compare message is
            // shown.
            if (mAdapter.getSelected().size() > 1) {
                Intent intent = new Intent(getActivity(), CompareDiamondsActivity.class);
                intent.putExtra("data", mAdapter.getSelectedIds());
                startActivity(intent);
            } else {
                showToast(getString(R.string.compare_msg), Toast.LENGTH_SHORT);
            }
        } else if (view == btnMakeOffer) {
            // The stored "role" defaults to 3 when unset; only a stored 2 opens the offer screen.
            if (Utils.getPref(getActivity(), "role", 3) == 2) {
                Intent intent = new Intent(getActivity(), MakeOfferActivity.class);
                intent.putExtra("data", mAdapter.getSelectedIds());
                // The stock type sent with the offer follows the same mode order as the search
                // that produced the rows.
                if (isQuickSearch())
                    intent.putExtra("stocktype", Integer.valueOf(quickSearchParam.sType));
                else if (isFromDemand())
                    intent.putExtra("stocktype", Integer.valueOf(stockType));
                else if (isFromMember())
                    intent.putExtra("stocktype", Integer.valueOf(stockType));
                else
                    intent.putExtra("stocktype", Integer.valueOf(data.colortype));
                startActivity(intent);
            } else Toast.makeText(this, "Seller don't make offer", Toast.LENGTH_SHORT).show();
        } else if (view == btnWatchList) {
            if (Utils.getPref(getActivity(), "role", 3) == 2)
                confirmWatchList(mAdapter.getSelectedIds());
            else Toast.makeText(this, "Seller don't watch list", Toast.LENGTH_SHORT).show();
        } else if (view == btnUnderDeal) {
            // Only role 1 proceeds, opening the under-deal form through the showDialog(Context)
            // overload rather than the loading dialog.
            if (Utils.getPref(getActivity(), "role", 3) == 1)
                showDialog(getActivity());
            else Toast.makeText(this, "Seller don't watch list", Toast.LENGTH_SHORT).show();
        } else if (view == btnHoldReq) {
            selectHoldType();
        }
    }

    /**
     * Lets the user choose online or offline before confirming; online is preselected, and Done
     * sends hold type 1 for online and 2 for offline through the confirmation dialog.
     */
    public void selectHoldType() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_online_offline, null);

        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.imgClose);
        RadioButton rbOnline = (RadioButton) dialogView.findViewById(R.id.rbOnline);
        RadioButton rbOffline = (RadioButton) dialogView.findViewById(R.id.RBOffline);
        Button btnDone = (Button) dialogView.findViewById(R.id.btnDone);

        rbOnline.setChecked(true);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .create();

        // Not cancelable, so only the close icon or Done dismisses it.
        dialog.setCancelable(false);

        // A transparent window background lets the inflated layout supply its own background and
        // shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbOnline.isChecked())
                    confirmSendHoldReq(1);
                else
                    confirmSendHoldReq(2);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The selected ids are read when Yes is pressed, not when the dialog is built.
     */
    public void confirmSendHoldReq(final int holdType) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_send_hold_request)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sendHoldRequest(mAdapter.getSelectedIds(), holdType);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).build().show();
    }

    /**
     * Sends type 1 when the stored role is 2 and type 2 for any other role, alongside the chosen
     * hold type.
     */
    public void sendHoldRequest(String ids, int holdType) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("Diamondids", "" + ids);
                params.put("Holdtype", holdType);
                if (Utils.getPref(getActivity(), "role", 3) == 2) {
                    params.put("type", 1);
                } else {
                    params.put("type", 2);
                }
                Debug.e("sendHoldRequest", "" + params.toString());
                AsyncHttpRequest.newRequest().post(new URLs().SENTHOLDREQUEST, params,
                        new SendHoldRequestHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class SendHoldRequestHandler extends AsyncResponseHandler {
        public SendHoldRequestHandler(Activity mActivity) {
            super(mActivity);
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "sendHoldRequest# " + content);
                if (content != null && content.length() > 0) {
                    Response response = new Gson().fromJson(content, new TypeToken<Response>() {
                    }.getType());
                    if (response.St == 1) {
                        // On success it broadcasts the notification, shows the added message, and
                        // calls onBackPressed, which first leaves multi-select if it is on.
                        sendNotificationXmppSendHoldRequest();
                        showToast(getString(R.string.added), Toast.LENGTH_SHORT);
                        onBackPressed();
                    } else {
                        showToast(response.Msg, Toast.LENGTH_SHORT);
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            dismissDialog();
        }
    }

    /**
     * Sends only while the XMPP connection service reports CONNECTED; otherwise nothing is sent.
     * The payload is serialized to JSON and broadcast with "b_body" and "b_to_user" extras for a
     * receiver to deliver to the seller jid.
     */
    public void sendNotificationXmppSendHoldRequest() {
        if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {
            SendNotificationXmpp xmpp = new SendNotificationXmpp();
            xmpp.setHendletype(7);
            xmpp.setRedirectid(0);
            xmpp.setTitle("");
            xmpp.setText("");
            xmpp.setFrom_User_ID(Utils.getLoginDetails(getActivity()).UserID);//login userId
            xmpp.setTo_User_ID(0);
            xmpp.setMsg_Text("");
            xmpp.setOfferid(0);
            xmpp.setLeadid(0);
            xmpp.setIsseller(0);
            xmpp.setJid(Utils.getLoginDetails(getActivity()).jid);//me jid
            xmpp.setFromUserName(Utils.getLoginDetails(getActivity()).FullName);//login user name
            xmpp.setToUserName("");
            xmpp.setOfferType(0);
            xmpp.setInqid(0);

            String json = new Gson().toJson(xmpp);
            Intent sendMessageData = new Intent("com.talvavel.husoncollege.sendmessage");
            sendMessageData.putExtra("b_body", json);
            sendMessageData.putExtra("b_to_user", Utils.getLoginDetails(SearchResultActivity.this).SallerJids);//seller jid
            getActivity().sendBroadcast(sendMessageData);
        }
    }

    /**
     * Under-deal form: both the broker and party names must be longer than one character after
     * trimming, so "A" is rejected and "AB" is accepted.
     */
    public void showDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_add_under_list);

        final DEditText editBroker = (DEditText) dialog.findViewById(R.id.editBrokerName);
        final DEditText editPartyName = (DEditText) dialog.findViewById(R.id.editPartyName);

        MaterialButton btnSubmit = (MaterialButton) dialog.findViewById(R.id.btnSubmit);
        MaterialButton btnCancel = (MaterialButton) dialog.findViewById(R.id.btnCancle);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editBroker.getText().toString().trim().length() > 1 && editPartyName.getText().
                        toString().trim().length() > 1) {

                    addToUnderDeal(mAdapter.getSelectedIds(), editPartyName.getText().toString().trim(),
                            editBroker.getText().toString().trim());
                    dialog.dismiss();

                } else {
                    Toast.makeText(getActivity(), R.string.text_under_deal_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The ids are captured when the dialog is built and sent only if the user confirms.
     */
    public void confirmWatchList(final String diamondids) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_watchlist)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        addToWatchList(diamondids);

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).build().show();
    }

    /**
     * Posts the selected ids with party and broker names; AddtoUnderDealHandler reports the
     * result.
     */
    public void addToUnderDeal(String diamondIds, String partyName, String brokerName) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("Diamondids", "" + diamondIds);
                params.put(RequestParamsUtils.PARTYNAME, "" + partyName);
                params.put(RequestParamsUtils.BROKERNAME, "" + brokerName);
                Debug.e("addToWatchList", "" + params.toString());
                AsyncHttpRequest.newRequest().post(new URLs().UNDERDEALADDREQUEST,
                        params, new AddtoUnderDealHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the selected ids to the watch-list endpoint with the loading dialog shown.
     */
    public void addToWatchList(String ids) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("Diamondids", "" + ids);
                Debug.e("addToWatchList", "" + params.toString());
                AsyncHttpRequest.newRequest().post(new URLs().ADDTOWATCHLIST,
                        params, new AddtoWatchListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The server message is shown whatever the status, and St == 1 also calls onBackPressed.
     */
    private class AddtoWatchListHandler extends AsyncResponseHandler {
        public AddtoWatchListHandler(Activity mActivity) {
            super(mActivity);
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "addToWatchList# " + content);
                if (content != null && content.length() > 0) {
                    Response response = new Gson().fromJson(content, new TypeToken<Response>() {
                    }.getType());
                    showToast(response.Msg, Toast.LENGTH_SHORT);
                    if (response.St == 1)
                        onBackPressed();
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            dismissDialog();
        }
    }

    /**
     * Same result handling as the watch-list handler: the message is always shown, and status 1
     * also goes back.
     */
    private class AddtoUnderDealHandler extends AsyncResponseHandler {
        public AddtoUnderDealHandler(Activity mActivity) {
            super(mActivity);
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "addToWatchList# " + content);
                if (content != null && content.length() > 0) {
                    Response response = new Gson().fromJson(content, new TypeToken<Response>() {
                    }.getType());
                    showToast(response.Msg, Toast.LENGTH_SHORT);
                    if (response.St == 1)
                        onBackPressed();
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            dismissDialog();
        }
    }

    /**
     * In multi-select the first back press clears every selection and leaves select mode; only a
     * back press with no select mode leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (mAdapter.isMultiSelectMode()) {
            mAdapter.setMultiSelectMode(false);
            mAdapter.selectAll(false);
            refreshSummary();
        } else {
            super.onBackPressed();
        }
    }

    private ProgressDialog pDialog;

    /**
     * Copies a URL's content to the path from getFilename on a background thread, publishing
     * whole-number percentages for pDialog and returning "true" or "false" to onPostExecute.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Stored in the url field so onPostExecute can rebuild the same file name for its
                // message.
                url = new URL(f_url[0]);

                // The connection is used only to read the content length; the bytes come from a
                // second stream opened by url.openStream.
                URLConnection conection = url.openConnection();
                conection.connect();

                // Get file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file

                OutputStream output = new FileOutputStream
                        (getFilename(String.valueOf(url)));

                // Reads up to 1024 bytes at a time, writing only the count actually read.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Percentage is total×100/length, with total a long so the product does not
                    // overflow int; 512 of 2048 bytes gives 25.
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
                return ("true");

            } catch (Exception e) {

                // Any exception ends the copy and reports "false", which onPostExecute turns into
                // the error toast.
                Log.e("Error: ", e.getMessage());

                return ("false");

            }


        }

        /**
         * Runs on the UI thread, parsing the percentage string published by doInBackground.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String s) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();
            // On success the toast shows the saved file path.
            if (s.equals("true")) {

                Toast.makeText(getActivity(), "" + getFilename(String.valueOf(url)), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().
                        getString(R.string.error_msg), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Shared between doInBackground and onPostExecute of DownloadFileFromURL.
     */
    URL url;

    /**
     * Only request code 24 is handled; a grant restarts the export that was stopped for
     * permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 24) {

            // Only the first result is checked, which belongs to the first permission in that
            // request.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isdownload = true;
                searchDiamonds(true);
            } else {
                Toast.makeText(getActivity(), "Excel sheet don't download", Toast.LENGTH_SHORT).show();
            }
        }

    }


}
