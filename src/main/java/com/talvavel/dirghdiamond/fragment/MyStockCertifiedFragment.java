/*
 * Shows the member's own diamond stock as a paged list fetched from the server, and lets the user
 * multi-select rows to see totals, export an Excel sheet, check holds before converting to sale,
 * send hold requests, compare or remove diamonds. onViewCreated wires the list, then
 * getMyStockCertified posts the current filter and page, and StockListHandler either appends the
 * returned rows or, when isdownload is set, hands the returned Excel path to DownloadManager.
 * Filters come from MyStockFilterDialog and reach this fragment again through the host
 * MyStockCertifiedActivity's filter call. Shared state is the page counter, filterParams,
 * isdownload and selectedDismondIds. selectedDismondIds is only rebuilt by fillSummary, so
 * refreshSummary must run after any selection change before export or convert-to-sale reads it.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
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
import com.talvavel.dirghdiamond.activity.EditSoldDiamondActivity;
import com.talvavel.dirghdiamond.activity.MyStockCertifiedActivity;
import com.talvavel.dirghdiamond.activity.MyStockFilterDialog;
import com.talvavel.dirghdiamond.activity.SentInquiryFilterDialog;
import com.talvavel.dirghdiamond.adapter.CertifiedStockAdapter;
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

/**
 * Hosted only by MyStockCertifiedActivity, since several methods cast getActivity() to it. Both
 * dialog listener interfaces declare onFinishEditDialog(String), so the single method below serves
 * both.
 */
public class MyStockCertifiedFragment extends BaseFragment implements SentInquiryFilterDialog.OnFinishEditDialogListner, MyStockFilterDialog.OnFinishEditDialogListner {
    /**
     * Argument key for the layout id stored by newInstance; the stock type travels under the
     * separate "type" key.
     */
    static final String LAYOUT_ID = "layoutid";

    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    /**
     * Must be a LinearLayoutManager because initEndlessList casts it for the load-more scroll
     * listener.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds the rows and their selection state; the selection drives the summary card, the
     * ConvertToSale menu item and the ids sent by the hold, compare and remove actions.
     */
    private CertifiedStockAdapter mAdapter;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /*Call service for load more listener*/
    RecyclerViewLoadMoreScroll scrollListener;

    /*Summary*/
    @BindView(R.id.sumofDiamonds)
    CardView sumofDiamonds;
    /**
     * Summary card fields filled by fillSummary: selected count, total carats, total price,
     * average price per carat, average rap per carat and discount percentage.
     */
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

    /**
     * Comma-separated dimids of the selected rows, built by fillSummary and emptied by
     * refreshSummary when nothing is selected; sent as the selection for Excel export and for the
     * hold check.
     */
    private String selectedDismondIds = "";

    /**
     * Switches getMyStockCertified from fetching the next page to asking the server for an Excel
     * file; StockListHandler clears it after an export response, a non-success status or a failed
     * request.
     */
    boolean isdownload = false;

    @BindView(R.id.fab_filter)
    ImageView fab_filter;
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;
    /**
     * Set by newInstance to the most recent selection type; being static it is one value shared by
     * every instance.
     */
    static int sType;
    /**
     * Current filter; null means no filter, and getMyStockCertified then sends every filter key
     * empty or zero.
     */
    MyStockFilterDialog.FilterData filterParams;
    /**
     * Stock type read from the arguments in onViewCreated; passed to the filter dialog, to the
     * host activity's filter and to EditSoldDiamondActivity.
     */
    int type;

    /**
     * Opens the filter dialog prefilled with the filter currently applied.
     */
    @OnClick(R.id.fab_filter)
    public void myStockFilter(View view) {
        openFilterDialog(filterParams);
    }

    /**
     * The dialog reports its result back through onFinishEditDialog because this fragment
     * registers itself as the listener.
     */
    private void openFilterDialog(MyStockFilterDialog.FilterData filterParams) {
        MyStockFilterDialog filterDialog = new MyStockFilterDialog();
        filterDialog.setOnFinishEditDialogListner(this);
        filterDialog.show((BaseActivity) getActivity(), filterParams, type);
    }
    /**
     * Parses the dialog's JSON result into FilterData and passes it to the host activity's filter
     * with this fragment's type; no reload is started here.
     */
    @Override
    public void onFinishEditDialog(String result) {
        filterParams = new Gson().fromJson(result, new TypeToken<MyStockFilterDialog.FilterData>() {
        }.getType());
        ((MyStockCertifiedActivity) getActivity()).filter(filterParams, type);

    }

    /**
     * Stores the layout id and selection type in the arguments; later code reads "type" back with
     * a default of 0 when it is absent.
     */
    public static MyStockCertifiedFragment newInstance(int layoutId, int selectionType) {
        MyStockCertifiedFragment f = new MyStockCertifiedFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        args.putInt("type", selectionType);
        f.setArguments(args);
        sType = selectionType;
        return f;
    }

    ImageLoader imageLoader;
    /**
     * df formats carats with three decimals (1.5 becomes 1.500); df2 formats the discount
     * percentage with two.
     */
    DecimalFormat df = new DecimalFormat("0.000");
    DecimalFormat df2 = new DecimalFormat("0.00");

    /*Initialize for service*/

    int page = 0;
    /**
     * Rows requested per page, sent as toprecord.
     */
    int TOP_RECORD = 30;

    /**
     * Shown only while the adapter has no rows; see refreshPlaceHolder.
     */
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    /**
     * setHasOptionsMenu makes the fragment receive onCreateOptionsMenu and onOptionsItemSelected.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_my_stock, container, false);
    }

    /**
     * Set by DownloadFileFromURL in the background and read afterwards by downloadNotification and
     * onPostExecute to rebuild the local file name.
     */
    URL url;

    /**
     * Binds views, configures the list, refresh and load-more behaviour, then loads page 1 with
     * whatever filter is set.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before anything else so the filter dialog and requests have the stock type.
        type = getArguments().getInt("type", 0);
        ButterKnife.bind(this, view);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        // Pull-to-refresh clears the list and the page counter first, so the request that follows
        // fetches page 1 with the current filter.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                getMyStockCertified(filterParams);
            }
        });

        // This instance is the one both the load-more scroll listener built next and the
        // RecyclerView (set below) end up using.
        mLayoutManager = new LinearLayoutManager(getActivity());
        /*Initialize for service*/
        initEndlessList();

        mAdapter = new CertifiedStockAdapter(getActivity());
        // Row events: taps and long taps drive selection or navigation; the other callbacks do
        // nothing here.
        mAdapter.setEventListener(new CertifiedStockAdapter.EventListener() {
            @Override
            public void onItemPinned(int position) {
            }

            // A position of -1 is ignored. While any row is selected a tap toggles that row's
            // selection and refreshes the summary; otherwise it opens the diamond's detail screen
            // with its dimid.
            @Override
            public void onItemViewClicked(int position) {
                if (position != -1) {
                    if (mAdapter.isAnySelected()) {
                        mAdapter.selectToggle(position);
                        refreshSummary();
                    } else {
                        SearchResult.SearchResultData data = mAdapter.getItem(position);
                        Intent intent = new Intent(getActivity(), DimondDetailActivity.class);
                        intent.putExtra("data", data.dimid);
                        startActivity(intent);
                    }
                }
            }

            // A long tap enters multi-select mode and toggles the pressed row, which is how
            // selection starts.
            @Override
            public void onItemViewLongClicked(int position) {
                mAdapter.setMultiSelectMode(true);
                if (position != -1) {
                    mAdapter.selectToggle(position);
                }
                refreshSummary();
            }

            @Override
            public void onMemberProfileClicked(int position) {
                SearchResult.SearchResultData data = mAdapter.getItem(position);
            }

            @Override
            public void onUnderSwipeableViewButtonClicked(int position) {
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider), true));

        // Resetting page to 0 makes this first request send pageno 1; refreshSummary then hides
        // the card and menu item since nothing is selected yet.
        page = 0;
        getMyStockCertified(filterParams);
        refreshSummary();
    }

    /**
     * Shows the summary card and ConvertToSale item when any row is selected, otherwise hides them
     * and empties selectedDismondIds, then tells the host activity the selection state. menu is
     * null until onCreateOptionsMenu has run, hence the checks.
     */
    public void refreshSummary() {
        if (mAdapter.isAnySelected()) {
            sumofDiamonds.setVisibility(View.VISIBLE);
            fillSummary();

            if (menu != null)
                menu.findItem(R.id.ConvertToSale).setVisible(true);
        } else {
            selectedDismondIds = "";
            sumofDiamonds.setVisibility(View.GONE);
            if (menu != null)
                menu.findItem(R.id.ConvertToSale).setVisible(false);
        }
        ((MyStockCertifiedActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
    }

    /**
     * Totals are over the selected rows; rap is weighted by carats. Example: 1.0 ct priced 5000
     * with rap 6000 plus 0.5 ct priced 2000 with rap 5000 gives 1.500 ct, price 7000, rap 8500,
     * average price 4667, average rap 5667 and discount -17.65 %.
     */
    public void fillSummary() {
        List<SearchResult.SearchResultData> list = mAdapter.getSelected();

        tvHeadTotal.setText("" + list.size());
        float wt = 0;
        float price = 0;
        float rap = 0;
        selectedDismondIds = "";
        for (SearchResult.SearchResultData data : list) {
            price += data.totprice;
            wt += data.Crt;
            rap += (data.Crt * data.rappercrt);

            // Ids are collected only in multi-select mode; with ids 11 then 42 the result is
            // "11,42".
            if (mAdapter.isMultiSelectMode()) {
                if (!selectedDismondIds.isEmpty())
                    selectedDismondIds += "," + data.dimid;
                else
                    selectedDismondIds = "" + data.dimid;
            }
        }

        tvHeadTotalCrt.setText("" + df.format(wt));
        tvHeadTotalPrice.setText("" + Math.round(price));
        float avg_price = price / wt;
        tvHeadAvgPrice.setText("" + Math.round(avg_price));
        float avg_rap = rap / wt;
        tvHeadAvgRap.setText("" + Math.round(avg_rap));
        tvHeadDisc.setText(df2.format(((avg_price - avg_rap) / avg_rap) * 100) + " %");
    }

    /**
     * Load-more requests use the current filterParams so paging continues the same filtered list.
     */
    private void initEndlessList() {
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getMyStockCertified(filterParams);
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Any exception from Utils.initImageLoader is printed and imageLoader keeps its previous
     * value.
     */
    private void initImageLoader() {
        try {
            imageLoader = Utils.initImageLoader(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // We need the reference of your menu item
    Menu menu;

    /**
     * Replaces any existing items with the menu_mystock menu; ConvertToSale starts hidden and
     * refreshSummary shows it once rows are selected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clear Options first
        menu.clear();
        // Use your own menu layout here
        getActivity().getMenuInflater().inflate(R.menu.menu_mystock, menu);

        // Set visibility
        menu.findItem(R.id.ConvertToSale).setVisible(false);
        // Set the reference
        this.menu = menu;
    }

    // To handle the events (clicks)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Without write permission it asks for write and read storage permission and
            // onRequestPermissionsResult resumes the export; with permission it flags an export so
            // the next request returns an Excel file of the current filter and selection instead
            // of a page.
            case R.id.download:
                if (!checkPermissionForWriteExternalStorage()) {
                    requestPermissionForWriteExternalStorage();
                    requestPermissionForReadExternalStorage();
                } else {
                    isdownload = true;
                    getMyStockCertified(filterParams);
                }
                return true;
            // Converting to sale first asks the server about holds on the selected diamonds;
            // CheckHoldDiamond decides whether the edit screen opens.
            case R.id.ConvertToSale:
                checkDiamondHold();
                return true;
            default:
                // Any other item goes to the superclass handler and its result is returned.
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Posts selectedDismondIds to the hold check; the response opens EditSoldDiamondActivity on
     * status 1 or shows the server message. Exceptions while building the request are only
     * printed.
     */
    public void checkDiamondHold() {
        try {
            if (checkInternet()) {
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("Diamondids", selectedDismondIds);
                Debug.e("getMyStockCertified", "" + requestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().CHECKHOLDDIAMONDOWNBUYER, requestParams, new CheckHoldDiamond(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 1 handles the storage request; only the first grant result is checked, and a
     * grant starts the pending Excel export at once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //resume tasks needing this permission
                    isdownload = true;
                    getMyStockCertified(filterParams);
                } else {
                    Toast.makeText(getActivity(), "Excel sheet don't download", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds a notification whose tap opens the local file named from url through getFilename;
     * FLAG_ONE_SHOT lets the pending intent fire once, and using the current time as the id gives
     * each call its own notification.
     */
    public void downloadNotification() {
        Uri path = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/" +
                getActivity().getResources().getString(R.string.app_name) + "/");

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(getFilename(String.valueOf(url))));

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);
        PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getActivity())
                .setAutoCancel(true)
                .setContentTitle("Excel Sheet Download!")
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(icon)
                .setColor(0)
                .setContentIntent(contentIntent)
                .setContentText("Download Completed...")
                .setLights(0, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.ic_download);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText("Download Completed...");
        bigTextStyle.setBigContentTitle("Excel Sheet Download!");
        bigTextStyle.setSummaryText("By : Gem Exchange");

        notificationBuilder.setStyle(bigTextStyle);

        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    /**
     * Clears rows and page together so the next request starts at page 1; refreshSummary follows
     * because clearing the adapter drops the selection display.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();
        refreshSummary();
    }

    /**
     * The parameter shadows the field; callers pass the field. A list request increments page
     * first, while an export keeps page unchanged and sends selectedDismondIds as the selection.
     * All exceptions are printed and nothing is retried.
     */
    public void getMyStockCertified(MyStockFilterDialog.FilterData filterParams) {
        try {
            if (checkInternet()) {
                if (!isdownload)
                    page++;
                int stocktype = getArguments().getInt("type", 0);

                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("pageno", "" + page);
                requestParams.put("toprecord", "" + TOP_RECORD);
                requestParams.put(RequestParamsUtils.ISEXCELDOWNLOAD, Boolean.valueOf(isdownload));

                // No QR-scanned ids are used on this screen, so the key is always sent empty.
                requestParams.put(RequestParamsUtils.QRDIAMONDIDS, "");

                if (isdownload) {
                    requestParams.put(RequestParamsUtils.SEL_DIAMONDS, selectedDismondIds);
                } else {
                    requestParams.put(RequestParamsUtils.SEL_DIAMONDS, "");
                }


                // Both branches send the same set of filter keys, so the server always receives
                // the full parameter list; without a filter they are empty or zero.
                if (filterParams == null) {
                    requestParams.put("color", "");
                    requestParams.put("clarity", "");
                    requestParams.put("shape", "");
                    requestParams.put("countryid", "");
                    requestParams.put("discounttype", 0);
                    requestParams.put("discountfrom", "");
                    requestParams.put("discountto", "");
                    requestParams.put("searchtype", 0);
                    requestParams.put("pricepercrt", "");
                    requestParams.put("searchvalue", "");
                    requestParams.put("fancycolor", "");
                    requestParams.put("fancyintensity", "");
                    requestParams.put("fancyovertone", "");
                    requestParams.put("cut", "");
                    requestParams.put("polish", "");
                    requestParams.put("symm", "");
                    requestParams.put("weight", "");
                    requestParams.put("stocktype", "" + stocktype);
                    requestParams.put("flour", "");
                } else {
                    /*Contry id added*/
                    requestParams.put("countryid", filterParams.countryId);

                    requestParams.put("stocktype", "" + stocktype);
                    requestParams.put("color", filterParams.colors);
                    requestParams.put("fancycolor", filterParams.fancyColor);
                    requestParams.put("fancyintensity", filterParams.fancyintensity);
                    requestParams.put("fancyovertone", filterParams.Fancyovertone);
                    requestParams.put("clarity", filterParams.clarity);
                    requestParams.put("shape", filterParams.shape);
                    requestParams.put("cut", filterParams.cut);
                    requestParams.put("polish", filterParams.polish);
                    requestParams.put("symm", filterParams.symmetry);
                    requestParams.put("flour", ""+filterParams.flour);
                    // Weight is sent as a range: from F and to T give "F-T", no from gives "-T",
                    // no to gives "F", and neither gives an empty value; values of zero or less
                    // count as absent.
                    String weightFrom;
                    if (filterParams.weightFrom <= 0)
                        weightFrom = "";
                    else
                        weightFrom = "" + filterParams.weightFrom;
                    requestParams.put("weight", filterParams.weightTo > 0 ? weightFrom + "-" + filterParams.weightTo : weightFrom);
                    requestParams.put("discounttype", filterParams.discountType);
                    // Discount bounds of zero or less are sent empty so the server treats them as
                    // unset.
                    if (filterParams.discountFrom <= 0)
                        requestParams.put("discountfrom", "");
                    else
                        requestParams.put("discountfrom", filterParams.discountFrom);
                    if (filterParams.discountTo <= 0)
                        requestParams.put("discountto", "");
                    else
                        requestParams.put("discountto", filterParams.discountTo);
                    requestParams.put("searchtype", filterParams.searchBy);
                    // Price per carat uses the same range scheme as weight.
                    String priceFrom = "";
                    if (filterParams.priceFrom > 0)
                        priceFrom = "" + filterParams.priceFrom;
                    requestParams.put("pricepercrt", filterParams.priceTo > 0 ? priceFrom + "-" + filterParams.priceTo : priceFrom);
                    requestParams.put("searchvalue", filterParams.searchByValue);
                }
                Debug.e("getMyStockCertified", "" + requestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // StockListHandler handles both page and export responses and decides between them
                // by isdownload.
                client.post(new URLs().MYSTOCK, requestParams, new StockListHandler(getActivity()));

            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after each response handler finishes its success path so the placeholder and summary
     * match the adapter's contents.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0)
            llPlaceHolder.setVisibility(View.GONE);
        else
            llPlaceHolder.setVisibility(View.VISIBLE);

        refreshSummary();
    }

    /**
     * Asks for confirmation, then removes all currently selected diamonds; No just closes the
     * dialog.
     */
    public void confirmRemoveWatchList() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_remove_watch_list)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        removeFromWatchList(mAdapter.getSelectedIds());
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        }).build().show();
    }

    /**
     * Sends the selected ids with type "1"; the progress dialog shown here is dismissed by the
     * handler's onFinish or onFailure.
     */
    public void removeFromWatchList(String diamondids) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("Diamondids", "" + diamondids);
                requestParams.put("type", "1");

                Debug.e("removeFromWatchList", "" + requestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().REMOVEDIAMONDS, requestParams, new RemoveWatchListHandler(getActivity()));

            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status 1 removes the selected rows locally and updates the activity; the placeholder is
     * refreshed whatever the status.
     */
    private class RemoveWatchListHandler extends AsyncResponseHandler {

        public RemoveWatchListHandler(Activity activity) {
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "removeFromWatchList# " + response);

                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    Response postOfferResponse = gson.fromJson(response,
                            new TypeToken<Response>() {
                            }.getType());

                    if (postOfferResponse.St == 1) {
                        mAdapter.removeSelected();
                        ((MyStockCertifiedActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
                        showToast(getString(R.string.removed), Toast.LENGTH_SHORT);
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            dismissDialog();
        }

    }

    /**
     * Online is preselected; Done maps online to hold type 1 and offline to 2 before asking for
     * confirmation. The dialog is not cancelable, so only the close icon or Done dismisses it.
     */
    public void selectHoldType() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_online_offline, null);

        ImageView imgClose;
        RadioButton rbOnline, rbOffline;
        Button btnDone;

        imgClose = dialogView.findViewById(R.id.imgClose);
        rbOnline = dialogView.findViewById(R.id.rbOnline);
        rbOffline = dialogView.findViewById(R.id.RBOffline);
        btnDone = dialogView.findViewById(R.id.btnDone);

        rbOnline.setChecked(true);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbOnline.isChecked()) {
                    confirmSendHoldReq(1);
                } else {
                    confirmSendHoldReq(2);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * On Yes sends a hold request for all selected diamonds with the chosen hold type.
     */
    public void confirmSendHoldReq(final int holdtype) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_send_hold_request)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sendHoldRequest(mAdapter.getSelectedIds(), holdtype);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        }).build().show();
    }

    /**
     * The "type" value is 1 when the stored role is 2 and 2 otherwise, including when no role is
     * stored, since the default read is 3.
     */
    public void sendHoldRequest(String diamondids, int holdtype) {
        try {
            if (checkInternet()) {
                showDialog("");
                int stocktype = getArguments().getInt("type", 0);
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("Diamondids", "" + diamondids);
                requestParams.put("stocktype", "" + stocktype);
                requestParams.put("Holdtype", holdtype);
                if (Utils.getPref(getActivity(), "role", 3) == 2) {
                    requestParams.put("type", 1);
                } else {
                    requestParams.put("type", 2);
                }
                Debug.e("sendHoldRequest", "" + requestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().SENTHOLDREQUEST, requestParams, new SendHoldRequestHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status 1 shows a toast, sends the XMPP notification and clears the selection before
     * updating the activity and placeholder.
     */
    private class SendHoldRequestHandler extends AsyncResponseHandler {

        public SendHoldRequestHandler(Activity activity) {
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "sendHoldRequest# " + response);

                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    Response postOfferResponse = gson.fromJson(response, new TypeToken<Response>() {
                    }.getType());

                    if (postOfferResponse.St == 1) {
                        showToast(getString(R.string.added), Toast.LENGTH_SHORT);
                        sendNotificationXmppSendHoldRequest();
                        mAdapter.selectAll(false);

                        ((MyStockCertifiedActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            dismissDialog();
        }

    }

    /**
     * Only sends when the chat connection is CONNECTED; otherwise no notification goes out. The
     * payload carries handle type 7, the sender's user id, jid and name with other fields zero or
     * empty, and is broadcast as JSON addressed to the login's SallerJids.
     */
    public void sendNotificationXmppSendHoldRequest() {
        if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {
            SendNotificationXmpp sendNotificationXmpp = new SendNotificationXmpp();
            sendNotificationXmpp.setHendletype(7);
            sendNotificationXmpp.setRedirectid(0);
            sendNotificationXmpp.setTitle("");
            sendNotificationXmpp.setText("");
            sendNotificationXmpp.setFrom_User_ID(Utils.getLoginDetails(getActivity()).UserID);

            sendNotificationXmpp.setTo_User_ID(0);

            sendNotificationXmpp.setMsg_Text("");
            sendNotificationXmpp.setOfferid(0);
            sendNotificationXmpp.setLeadid(0);
            sendNotificationXmpp.setIsseller(0);

            sendNotificationXmpp.setJid(Utils.getLoginDetails(getActivity()).jid);
            sendNotificationXmpp.setFromUserName(Utils.getLoginDetails(getActivity()).FullName);

            sendNotificationXmpp.setToUserName("");
            sendNotificationXmpp.setOfferType(0);
            sendNotificationXmpp.setInqid(0);
            String msg = new Gson().toJson(sendNotificationXmpp).toString();
            android.content.Intent msgIntent = new android.content.Intent("com.talvavel.husoncollege.sendmessage");
            msgIntent.putExtra("b_body", msg);
            msgIntent.putExtra("b_to_user", Utils.getLoginDetails(getActivity()).SallerJids);
            getActivity().sendBroadcast(msgIntent);
        }
    }

    /**
     * Opens the comparison screen with the selected ids as one string.
     */
    public void compare() {
        Intent intent = new Intent(getActivity(), CompareDiamondsActivity.class);
        intent.putExtra("data", mAdapter.getSelectedIds());
        startActivity(intent);
    }

    /**
     * Stores the filter, shows its count on the filter badge (hidden at zero) and reloads from
     * page 1.
     */
    public void filter(MyStockFilterDialog.FilterData filterParams, int type) {
        this.filterParams = filterParams;
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + filterParams.count);
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        getMyStockCertified(filterParams);
    }

    /**
     * Same steps as filter, without a stock type argument.
     */
    public void filterAll(MyStockFilterDialog.FilterData filterParams) {
        this.filterParams = filterParams;
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + filterParams.count);
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        getMyStockCertified(filterParams);
    }

    /**
     * With filterParams set to null the reload sends every filter key empty.
     */
    public void resetFilter() {
        resetPage();
        filterParams = null;
        tvFabFilterCount.setVisibility(View.GONE);
        getMyStockCertified(filterParams);
    }

    /**
     * Returns false after leaving multi-select mode and clearing the selection, and true when
     * there was no selection mode to leave.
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

    /**
     * onStart shows the refresh spinner and onFinish hides it, for both page loads and exports.
     */
    private class StockListHandler extends AsyncResponseHandler {

        public StockListHandler(Activity activity) {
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
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "getMyStockCertified# " + response);
                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    SearchResult searchResult = gson.fromJson(response, new TypeToken<SearchResult>() {
                    }.getType());

                    if (searchResult.St == 1) {

                        // A page-1 response clears the adapter so refreshes and new filters
                        // replace the list instead of appending to it; the first two tabs get the
                        // white and fancy stock counts from the same response.
                        if (!isdownload) {
                            /*Pagging*/
                            if (page == 1)
                                mAdapter.clear();
                            if (scrollListener.getLoaded()) {
                                scrollListener.setLoaded();
                            }

                            String certifystockcount = getString(R.string.color_white) + " (" + searchResult.Certifycount + ")";
                            ((MyStockCertifiedActivity) getActivity()).tabs.getTabAt(0).setText(certifystockcount);
                            String fancystockcount = getString(R.string.color_fancy) + " (" + searchResult.Fancycount + ")";
                            ((MyStockCertifiedActivity) getActivity()).tabs.getTabAt(1).setText(fancystockcount);

                            mAdapter.addAll(searchResult.Data);
                        } else {
                            // The title and file name are the path's last segment including its
                            // slash, so ".../files/stock.xlsx" gives "/stock.xlsx";
                            // DownloadManager saves it in the public Downloads folder and shows
                            // its own completion notification.
                            isdownload = false;
                            if (!searchResult.ExcelFilePath.isEmpty()) {
                                Uri uri = Uri.parse(searchResult.ExcelFilePath);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.setTitle(searchResult.ExcelFilePath.substring(searchResult.ExcelFilePath.lastIndexOf("/")));
                                request.setVisibleInDownloadsUi(true);
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, searchResult.ExcelFilePath.substring(searchResult.ExcelFilePath.lastIndexOf("/")));
                                DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                manager.enqueue(request);
                                Toast.makeText(getActivity(), "Successfully Downloaded file show on notification", Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(getActivity(), "File can't downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // A non-success status clears the export flag so the next request fetches
                        // a page again.
                        isdownload = false;
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Undoes the page increment of a failed list request so the next load asks for the same
         * page: a failure at page 3 leaves 2, and the retry sends 3. An export never incremented,
         * so it is not rolled back.
         */
        @Override
        public void onFailure(Throwable error, String content) {
            if (!isdownload && page > 0)
                page--;
            if (scrollListener.getLoaded())
                scrollListener.setLoaded();
            isdownload = false;
            dismissDialog();
        }
    }

    /**
     * Gates convert-to-sale: status 1 opens EditSoldDiamondActivity with the selected rows and
     * stock type, anything else shows the server message; failures are only logged.
     */
    private class CheckHoldDiamond extends AsyncResponseHandler {

        public CheckHoldDiamond(Activity activity) {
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
                Debug.e("", "getMyStockCertified# " + response);
                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    Response response1 = gson.fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    if (response1.St == 1) {
                        Intent intent = new Intent(getActivity(), EditSoldDiamondActivity.class);
                        intent.putExtra("Edit_diamond", mAdapter.getSelectedData());
                        intent.putExtra("StockType", type);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), response1.Msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            Log.e("onFailure", "" + error.getMessage());
        }
    }

    /**
     * Creates the app-named folder under the external storage root if missing and appends the
     * URL's last segment, slash included: a URL ending in "/a.xls" maps to "<root>/<app
     * name>/a.xls".
     */
    public String getFilename(String downloadurl) {
        File file = new File(Environment.getExternalStorageDirectory().getPath(),
                getActivity().getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        String strFileName = downloadurl.substring(downloadurl.lastIndexOf("/"));
        String filename = file.getAbsolutePath() + strFileName;
        return filename;
    }

    /**
     * Downloads the URL given as the first argument to the getFilename path in the background and
     * reports "true" or "false" as a string to onPostExecute, which shows the saved path or an
     * error toast.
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
                // Stored in the field so onPostExecute can rebuild the same file name on the UI
                // thread.
                url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                OutputStream output = null;
                try {
                    output = new FileOutputStream(getFilename(String.valueOf(url)));

                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;

                        // Progress is the percentage of bytes read against the reported content
                        // length; 512 of 2048 bytes publishes 25.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }

                    output.flush();
                } finally {
                    // The nested finally closes the input stream even when closing the output
                    // throws.
                    try {
                        if (output != null)
                            output.close();
                    } finally {
                        input.close();
                    }
                }

                return "true";

            } catch (Exception e) {
                // Any failure is logged and falls through to return "false".
                Log.e("Error: ", e.getMessage());
            }

            return "false";
        }

        @Override
        protected void onProgressUpdate(String... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals("true")) {
                Toast.makeText(getActivity(),
                        "" + getFilename(String.valueOf(url)), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(),
                        getActivity().getResources().getString(R.string.error_msg), Toast.LENGTH_LONG).show();
            }
        }

    }
}
