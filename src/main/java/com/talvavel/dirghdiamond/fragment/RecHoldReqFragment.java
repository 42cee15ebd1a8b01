/*
 * Shows a paged list of received hold-request diamonds for one stock type, with filtering, a
 * multi-select summary card, Excel export, and hold, unhold, removal and compare actions on the
 * selected rows. Swipe refresh, onResume, load-more scrolling and filter changes all call
 * getRecHoldRequest, which posts the page, page size, stock type and filter fields;
 * getRecHoldHandler either fills the adapter or, when isdownload is set, queues the returned Excel
 * file with DownloadManager. The fields page, isdownload and filterParams are shared between the
 * request builders and the response handlers, and page is rolled back when a page request fails.
 * Selection in the adapter drives the summary and the action requests, whose handlers reload or
 * update the list afterwards. The host must be ReceivedHoldReqActivity, because the fragment casts
 * to it for filtering, tab titles and summary updates.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.talvavel.dirghdiamond.activity.ReceivedHoldReqActivity;
import com.talvavel.dirghdiamond.activity.RecievedHoldRequestActivity;
import com.talvavel.dirghdiamond.adapter.RecHolReqAdapter;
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
 * Implements the filter dialog's finish callback so the dialog's JSON result comes back to this
 * fragment.
 */
public class RecHoldReqFragment extends BaseFragment implements
        RecHoldReqFilterDialog.OnFinishEditDialogListner {
    /**
     * Argument key under which newInstance stores its first parameter; the stock type the fragment
     * uses is read from the separate "type" key.
     */
    static final String LAYOUT_ID = "layoutid";
    /**
     * Load-more listener built in initEndlessList on the same layout manager the list uses; both
     * the success and failure paths of getRecHoldHandler update its loaded state.
     */
    RecyclerViewLoadMoreScroll scrollListener;
    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.sumofDiamonds)
    CardView sumofDiamonds;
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
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;
    ImageLoader imageLoader;
    /**
     * True while the next list request should ask the server for an Excel export instead of a
     * page; set by the download menu or a permission grant, and cleared by the response handler on
     * success and failure.
     */
    boolean isdownload = false;
    /**
     * Shared between doInBackground and onPostExecute of DownloadFileFromURL so the result toast
     * can rebuild the saved file path.
     */
    URL url;
    /**
     * Last filter applied; null means every filter field is sent as an empty string.
     */
    RecHoldReqFilterDialog.FilterData filterParams;
    /**
     * Carat totals are shown with up to three decimals, e.g. 1.5 stays 1.5 and 1.23456 becomes
     * 1.235.
     */
    DecimalFormat df = new DecimalFormat("0.###");
    /**
     * Discount percentage is shown with up to two decimals.
     */
    DecimalFormat df2 = new DecimalFormat("0.##");
    /**
     * Page number of the last list request; 0 means nothing is loaded yet, and because
     * getRecHoldRequest increments it before sending, the first request asks for page 1.
     */
    int page = 0;
    /**
     * Rows requested per page.
     */
    int TOP_RECORD = 30;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    /**
     * Stock type sent to the server, taken from the "type" argument in onViewCreated.
     */
    int type;
    private RecHolReqAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Stores type under LAYOUT_ID and pos under "type"; the rest of the fragment reads only
     * "type", so pos is what becomes the stock type sent with every request.
     */
    public static RecHoldReqFragment newInstance(int type, int pos) {
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, type);
        args.putInt("type", pos);
        RecHoldReqFragment fragment = new RecHoldReqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.llFilter)
    public void myStockFilter(View view) {
        openFilterDialog(filterParams);
    }

    /**
     * Passes the current filter so the dialog can start from it, plus this fragment's type; the
     * cast requires the host to be a BaseActivity.
     */
    private void openFilterDialog(RecHoldReqFilterDialog.FilterData filterParams) {
        RecHoldReqFilterDialog dialog = new RecHoldReqFilterDialog();
        dialog.setOnFinishEditDialogListner(this);
        dialog.show((BaseActivity) getActivity(), filterParams, type);
    }

    @Override
    public void onFinishEditDialog(String inputText) {
        // The dialog returns its choices as JSON. They are parsed back into FilterData and routed
        // through ReceivedHoldReqActivity.filter with this fragment's type rather than applied
        // here directly.
        Gson gson = new Gson();
        filterParams = gson.fromJson(inputText, new TypeToken<RecHoldReqFilterDialog.FilterData>() {
        }.getType());
        ((ReceivedHoldReqActivity) getActivity()).filter(filterParams, type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets onCreateOptionsMenu add the download action.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.frag_rec_hold_req_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before any request is built; getRecHoldRequest reads the same argument again.
        type = getArguments().getInt("type", 0);
        // Binding must happen before the list, refresh layout and summary views below are touched.
        ButterKnife.bind(this, view);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        // Pull to refresh clears the list and the page counter, then loads page 1 with the current
        // filter.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                getRecHoldRequest(filterParams);
            }
        });

        // A fresh layout manager replaces the one set above. initEndlessList must see this
        // instance, and it is attached to the list again further down, so the scroll listener and
        // the list share it.
        mLayoutManager = new LinearLayoutManager(getActivity());
        initEndlessList();

        mAdapter = new RecHolReqAdapter(getActivity());
        mAdapter.setEventListener(new RecHolReqAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int pos) {
                // -1 means no valid adapter position and is ignored.
                if (pos != -1) {
                    // While anything is selected, a tap toggles selection instead of opening the
                    // details screen.
                    if (mAdapter.isAnySelected()) {
                        mAdapter.selectToggle(pos);
                        refreshSummary();
                    } else {
                        SearchResult.SearchResultData data = mAdapter.getItem(pos);
                        Intent intent = new Intent(getActivity(), DimondDetailActivity.class);
                        intent.putExtra("data", data.dimid);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemViewLongClicked(int pos) {
                // A long press always enters multi-select mode, even when pos is -1, and then
                // toggles the pressed row.
                mAdapter.setMultiSelectMode(true);
                if (pos != -1) {
                    mAdapter.selectToggle(pos);
                }
                refreshSummary();
            }

            @Override
            public void onUnderSwipeableViewButtonClicked(int pos) {

            }

            @Override
            public void onItemPinned(int pos) {

            }

            @Override
            public void onMemberProfileClicked(int pos) {
                SearchResult.SearchResultData data = mAdapter.getItem(pos);
            }

            @Override
            public void onRequestClicked(int pos) {
                SearchResult.SearchResultData data = mAdapter.getItem(pos);
                // Opens the hold request screen for this diamond, passing only its dimid.
                Intent intent = new Intent(getActivity(), RecievedHoldRequestActivity.class);
                intent.putExtra("data", data.dimid);
                startActivity(intent);
            }
        });
        // Attaches the second layout manager, the one the scroll listener was built on.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Hides the summary card at start, since nothing is selected yet.
        refreshSummary();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves only the download action from menu_download in the menu.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_download, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.download:
                // Without storage permission it only asks for it; the export then starts from
                // onRequestPermissionsResult once the permission is granted.
                if (!checkPermissionForReadExternalStorage()) {
                    requestPermissionForReadExternalStorage();
                } else {
                    // The flag makes the next getRecHoldRequest ask for an Excel file without
                    // advancing the page.
                    isdownload = true;
                    getRecHoldRequest(filterParams);
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 1 is handled; granting the first permission starts the same Excel
            // export as the menu path.
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isdownload = true;
                    getRecHoldRequest(filterParams);
                } else {
                    Toast.makeText(getActivity(), "Excel sheet don't download", Toast.LENGTH_SHORT).show();
                }
        }
    }

    public void refreshSummary() {
        // The card shows only when at least one row is selected, and the same flag is passed to
        // the host activity's refreshSummary.
        if (mAdapter.isAnySelected()) {
            sumofDiamonds.setVisibility(View.VISIBLE);
            fillSummary();
        } else {
            sumofDiamonds.setVisibility(View.GONE);
        }
        ((ReceivedHoldReqActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
    }

    public void fillSummary() {
        // Sums price, carats and rap value (carats times rap per carat) over the selected rows;
        // the averages are per carat and use unrounded floats. Example: 1.0 ct at price 5000 with
        // 6000 rap per carat, plus 0.5 ct at 2000 with 4000 rap per carat, gives 1.5 ct, total
        // 7000, average price 4667, average rap 5333 and discount (4666.67 - 5333.33) / 5333.33 =
        // -12.5 %.
        List<SearchResult.SearchResultData> selected = mAdapter.getSelected();
        tvHeadTotal.setText("" + selected.size());
        float totalCrt = 0, totalPrice = 0, totalRap = 0;
        for (SearchResult.SearchResultData mob : selected) {
            totalPrice = totalPrice + mob.totprice;
            totalCrt = totalCrt + mob.Crt;
            totalRap = totalRap + (mob.Crt * mob.rappercrt);
        }
        tvHeadTotalCrt.setText("" + df.format(totalCrt));
        tvHeadTotalPrice.setText("" + Math.round(totalPrice));
        float avgPrice = totalPrice / totalCrt;
        tvHeadAvgPrice.setText("" + Math.round(avgPrice));

        float avg = totalRap / totalCrt;
        tvHeadAvgRap.setText("" + Math.round(avg));

        // Negative when the average price is below the average rap, and shown as a percentage of
        // that rap average.
        float discount = avgPrice - avg;
        tvHeadDisc.setText("" + (df2.format(((discount / avg) * 100))) + " %");
    }

    private void initEndlessList() {
        // The cast requires mLayoutManager to be a LinearLayoutManager. Each load-more event
        // requests the next page with the current filter, since getRecHoldRequest advances page
        // itself.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRecHoldRequest(filterParams);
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
     * Clearing the adapter before refreshSummary hides the summary card. Page 0 makes the next
     * request fetch page 1, whose response clears the list again.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();
        refreshSummary();
    }

    /**
     * Builds and posts one list request. A normal request increments page first and asks for the
     * new value, while an export keeps the current page. Example: after onResume sets page 0, the
     * first call sends pageno 1, a load-more sends 2, and a failure of that load steps page back
     * to 1. The response goes to getRecHoldHandler.
     */
    public void getRecHoldRequest(RecHoldReqFilterDialog.FilterData data) {
        try {
            if (checkInternet()) {
                if (!isdownload)
                    page = page + 1;
                // This local shadows the field of the same name but reads the same argument.
                int type = getArguments().getInt("type", 0);
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("pageno", "" + page);
                params.put("toprecord", "" + TOP_RECORD);
                params.put("stocktype", "" + type);
                // Tells the server whether to return rows or an Excel file path.
                params.put(RequestParamsUtils.ISEXCELDOWNLOAD, isdownload);
                // Without a filter, every filter field is still sent as an empty string.
                if (data == null) {
                    params.put("color", "");
                    params.put("clarity", "");
                    params.put("shape", "");
                    params.put("fancycolor", "");
                    params.put("fancyintensity", "");
                    params.put("fancyovertone", "");
                    params.put("cut", "");
                    params.put("polish", "");
                    params.put("symm", "");
                    params.put("flour", "");
                    params.put("ownholdfilter", "");
                } else {
                    params.put("stocktype", "" + type);
                    params.put("color", data.colors);
                    params.put("fancycolor", data.fancyColor);
                    params.put("fancyintensity", data.fancyintensity);
                    params.put("fancyovertone", data.Fancyovertone);
                    params.put("clarity", data.clarity);
                    params.put("shape", data.shape);
                    params.put("cut", data.cut);
                    params.put("polish", data.polish);
                    params.put("symm", data.symmetry);
                    // flour is converted to a string here; the other filter values are passed as
                    // they are.
                    params.put("flour", "" + data.flour);
                    params.put("ownholdfilter", data.type);

                }
                Debug.e("getRecHoldRequest", "" + params.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().RECEIVEHOLDREQUEST, params, new getRecHoldHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a path inside a folder named after the app on external storage, creating the folder
     * if needed. The file name is taken from the last slash of the URL, slash included, so
     * ".../reports/a.xlsx" becomes "<storage>/<app name>/a.xlsx".
     */
    public String getFilename(String url) {
        File file = new File(Environment.getExternalStorageDirectory().getPath(),
                getActivity().getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        String filename = url.substring(url.lastIndexOf("/"));
        String uriSting = (file.getAbsolutePath() + filename);
        return uriSting;
    }

    /**
     * Downloads a URL, given as the first argument to execute, to the path from getFilename on a
     * background thread, and reports the result with a toast.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Downloading file in background thread
         */

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                // Stored in the outer field so onPostExecute can rebuild the same file name.
                url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // content length used for the progress percentage
                int fileLength = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(getFilename(String.valueOf(url)));

                // Copies in 1 KB chunks until read returns -1. Each chunk publishes a percentage
                // of the content length, which onProgressUpdate does not display.
                byte data[] = new byte[1024];
                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // The string result is what onPostExecute compares with "true"; any exception logs
                // its message and yields "false".
                return "true";

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                return "false";
            }

        }


        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            // On success the toast shows the saved path; otherwise it shows the generic error
            // message.
            if (result.equals("true")) {
                Toast.makeText(getActivity(), "" + getFilename(String.valueOf(url)), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_msg), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void refreshPlaceHolder() {
        // The placeholder appears only when the list is empty, and the summary is refreshed
        // because the rows may have changed.
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
        refreshSummary();

    }

    /**
     * Only a positive answer posts the removal, using the adapter's selected ids at that moment;
     * the negative button just closes the dialog.
     */
    public void confirmRemoveWatchList() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_remove_watch_list)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        removeFromWatchList(mAdapter.getSelectedIds());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .build()
                .show();
    }

    /**
     * Posts the selected ids with type 1 to the removal endpoint behind a progress dialog;
     * RemoveWatchListHandler drops the rows on success.
     */
    public void removeFromWatchList(String ids) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("Diamondids", "" + ids);
                params.put("type", "1");

                Debug.e("removeFromWatchList", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().REMOVEDIAMONDS, params, new RemoveWatchListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectHoldType() {
        // Online is preselected. Done maps online to hold type 1 and offline to 2 before asking
        // for confirmation, while the close icon only dismisses. The dialog is not cancelable, so
        // it closes only through those two controls.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_online_offline, null);
        ImageView imgClose = dialogView.findViewById(R.id.imgClose);
        RadioButton rbOnline = dialogView.findViewById(R.id.rbOnline);
        RadioButton rbOffline = dialogView.findViewById(R.id.RBOffline);
        Button btnDone = dialogView.findViewById(R.id.btnDone);
        rbOnline.setChecked(true);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .create();
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own background show.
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
     * On yes, sends a "hold" request for the selected ids with the chosen hold type, 1 for online
     * or 2 for offline.
     */
    public void confirmSendHoldReq(int type) {
        new MaterialDialog.Builder(getActivity()).title(R.string.confirm).content(R.string.msg_send_hold_request).positiveText(R.string.btn_yes).negativeText(R.string.btn_no).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                sendHoldRequest(mAdapter.getSelectedIds(), "hold", type);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

            }
        }).build().show();
    }

    /**
     * On yes, sends an "unhold" request with hold type 0 for the selected ids.
     */
    public void confirmSendUnHoldReq() {
        new MaterialDialog.Builder(getActivity()).title(R.string.confirm).content(R.string.msg_send_un_hold).positiveText(R.string.btn_yes).negativeText(R.string.btn_no).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                sendHoldRequest(mAdapter.getSelectedIds(), "unhold", 0);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

            }
        }).build().show();
    }

    // request type: 1 or 2 for a hold request depending on the role, 3 for unhold
    public void sendHoldRequest(String ids, String type, int holdType) {
        // holdType is sent as Holdtype: 1 or 2 from selectHoldType for holds, 0 for unhold. For
        // holds, the stored role pref, which defaults to 3, picks type 1 only when it equals 2.
        // The string type also goes to SendHoldRequestHandler to choose what happens after a
        // success.
        try {
            if (checkInternet()) {
                showDialog("");
                // The stock type argument goes in stocktype, just as in list requests.
                int id = getArguments().getInt("type", 0);
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("Diamondids", "" + ids);
                params.put("stocktype", "" + id);
                params.put("Holdtype", holdType);
                if (type.equals("hold")) {
                    if (Utils.getPref(getActivity(), "role", 3) == 2) {
                        params.put("type", 1);
                    } else {
                        params.put("type", 2);
                    }
                } else {
                    params.put("type", 3);
                }

                Debug.e("sendHoldRequest", "" + params.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().SENTHOLDREQUEST, params, new SendHoldRequestHandler(getActivity(), type));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendNotificationXmppSendHoldRequest() {
        // Nothing is sent unless the chat connection reports CONNECTED.
        if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {
            // Fills a notification with handle type 7 and the logged-in user's id, jid and name,
            // leaving the other fields zero or empty, then serialises it with Gson.
            SendNotificationXmpp n = new SendNotificationXmpp();
            n.setHendletype(7);
            n.setRedirectid(0);

            n.setTitle("");
            n.setText("");
            n.setFrom_User_ID(Utils.getLoginDetails(getActivity()).UserID);
            n.setTo_User_ID(0);
            n.setMsg_Text("");
            n.setOfferid(0);
            n.setLeadid(0);
            n.setIsseller(0);
            n.setJid(Utils.getLoginDetails(getActivity()).jid);
            n.setFromUserName(Utils.getLoginDetails(getActivity()).FullName);
            n.setToUserName("");
            n.setOfferType(0);
            n.setInqid(0);

            Gson gson = new Gson();
            String body = gson.toJson(n);


            // The JSON body and the login details' SallerJids are sent as a broadcast with the
            // extras b_body and b_to_user, for a receiver listening on this action.
            Intent intent = new Intent("com.talvavel.husoncollege.sendmessage");
            intent.putExtra("b_body", body);
            intent.putExtra("b_to_user", Utils.getLoginDetails(getActivity()).SallerJids);

            getActivity().sendBroadcast(intent);
        }
    }

    public void compare() {
        // Passes the selected ids string, the same value used for hold and removal requests.
        Intent intent = new Intent(getActivity(), CompareDiamondsActivity.class);
        intent.putExtra("data", mAdapter.getSelectedIds());
        startActivity(intent);

    }

    /**
     * data must be non-null because its count is read; a positive count is shown on the filter
     * badge. The list is then reset and reloaded from page 1 with the new filter.
     */
    public void filter(RecHoldReqFilterDialog.FilterData data, int type) {
        filterParams = data;
        if (data.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText(data.count + "");
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        getRecHoldRequest(filterParams);
    }

    /**
     * Same steps as filter, for callers that have no type to pass.
     */
    public void filterAll(RecHoldReqFilterDialog.FilterData data) {
        filterParams = data;
        if (data.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText(data.count + "");
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        getRecHoldRequest(filterParams);
    }

    /**
     * Clears the list, drops the filter and hides the badge; the reload then sends empty filter
     * fields.
     */
    public void resetFilter() {
        resetPage();
        filterParams = null;
        tvFabFilterCount.setVisibility(View.GONE);
        getRecHoldRequest(filterParams);
    }

    /**
     * Returns false after leaving multi-select mode and clearing all selections, and true when
     * multi-select mode is off.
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

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1: page 0 here becomes 1 in getRecHoldRequest, and the
        // handler clears the old rows when page is 1. Existing rows stay visible until that
        // response arrives.
        page = 0;
        getRecHoldRequest(filterParams);
    }

    /**
     * Handles both list and export responses; it reads and writes page, isdownload and the scroll
     * listener, which it shares with getRecHoldRequest.
     */
    private class getRecHoldHandler extends AsyncResponseHandler {
        public getRecHoldHandler(Activity context) {
            super(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The swipe spinner is the progress indicator for list requests.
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "getRecHoldRequest# " + content);
                // The flag is copied and cleared first, so the next request is a normal page
                // request even if parsing below throws.
                boolean wasDownload = isdownload;
                isdownload = false;
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    SearchResult result = gson.fromJson(content, new TypeToken<SearchResult>() {
                    }.getType());
                    // Responses whose St is not 1 add nothing, but the placeholder is still
                    // refreshed below.
                    if (result.St == 1) {
                        if (!wasDownload) {
                            // Page 1 replaces the list; later pages are appended.
                            if (page == 1)
                                mAdapter.clear();
                            // The scroll listener's loaded state is updated. Then both tab titles
                            // get the server's counts, tab 0 from Certifycount and tab 1 from
                            // Fancycount, before the rows are appended.
                            if (scrollListener.getLoaded()) {
                                scrollListener.setLoaded();
                            }
                            ((ReceivedHoldReqActivity) getActivity()).tabs.getTabAt(0).setText(getString(R.string.color_white) + " " + "(" + result.Certifycount + ")");
                            ((ReceivedHoldReqActivity) getActivity()).tabs.getTabAt(1).setText(getString(R.string.color_fancy) + " " + "(" + result.Fancycount + ")");
                            mAdapter.addAll(result.Data);
                        } else {
                            isdownload = false;
                            // An export returns a file path instead of rows. A non-empty path is
                            // queued with DownloadManager into Downloads, named from its last
                            // slash, and shown in notifications.
                            if (!result.ExcelFilePath.isEmpty()) {
                                Uri uri = Uri.parse(result.ExcelFilePath); // Remote file to download.
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);  // Allow Wi-Fi and mobile networks.
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  // Show a notification while downloading and after completion.
                                request.setTitle(result.ExcelFilePath.substring(result.ExcelFilePath.lastIndexOf("/")));
                                request.setVisibleInDownloadsUi(true);
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, result.ExcelFilePath.substring(result.ExcelFilePath.lastIndexOf("/"))); // Storage directory path
                                ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request); // This will start downloading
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
        public void onFailure(Throwable e, String content) {
            // A failed page request steps page back so the next attempt asks for the same page;
            // page never goes below 0 here.
            if (!isdownload && page > 0)
                page = page - 1;
            if (scrollListener.getLoaded())
                scrollListener.setLoaded();
            isdownload = false;
            dismissDialog();
        }
    }

    /**
     * Shows the server message. On St 1 it either notifies the chat service after a hold or
     * reloads from page 1 after an unhold, then clears all selections.
     */
    private class SendHoldRequestHandler extends AsyncResponseHandler {
        String type = "";

        public SendHoldRequestHandler(Activity context, String type) {
            super(context);
            this.type = type;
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
                    Gson gson = new Gson();
                    Response response = gson.fromJson(content, new TypeToken<Response>() {
                    }.getType());
                    // The message toast is shown whatever St is.
                    showToast(response.Msg, Toast.LENGTH_SHORT);
                    if (response.St == 1) {
                        if (type.equals("hold"))
                            sendNotificationXmppSendHoldRequest();
                        else {
                            // page 0 makes getRecHoldRequest send page 1, so the list is fetched
                            // again from the start.
                            page = 0;
                            getRecHoldRequest(filterParams);
                        }
                        // Selections are cleared after either St 1 outcome, and the host activity
                        // is told that nothing is selected.
                        mAdapter.selectAll(false);
                        ((ReceivedHoldReqActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable e, String content) {
            dismissDialog();
        }
    }

    /**
     * Handles removal responses. On St 1 the selected rows leave the adapter and a removed toast
     * shows, and the placeholder is refreshed after every successful callback.
     */
    private class RemoveWatchListHandler extends AsyncResponseHandler {
        public RemoveWatchListHandler(Activity context) {
            super(context);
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
                Debug.e("", "removeFromWatchList# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    Response response = gson.fromJson(content, new TypeToken<Response>() {
                    }.getType());
                    if (response.St == 1) {
                        mAdapter.removeSelected();
                        ((ReceivedHoldReqActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
                        showToast(getString(R.string.removed), Toast.LENGTH_SHORT);
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable e, String content) {
            dismissDialog();
        }
    }

}
