/*
 * Shows the member's watch-listed diamonds for one stock type as a paged, pull-to-refresh list,
 * and sends removal and hold requests for the rows the user selects. getWatchList posts one page
 * of results, using the current filter, to the server, and WatchListHandler appends them to the
 * adapter. It reloads from the first page on refresh, filter and reset, and loads the next page
 * when the end-of-list scroll listener fires. Long-pressing a row enters multi-select mode; the
 * selection feeds the summary card and the host MyWatchListActivity's summary, and supplies the
 * ids for removal, hold, compare and offer actions. Every page, remove and hold call first checks
 * connectivity and reports its result through its own AsyncResponseHandler subclass.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.talvavel.dirghdiamond.activity.MakeOfferActivity;
import com.talvavel.dirghdiamond.activity.MyWatchListActivity;
import com.talvavel.dirghdiamond.activity.WatchListFilterDialog;
import com.talvavel.dirghdiamond.adapter.WatchListAdapter;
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

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

import me.toptas.fancyshowcase.AnimationListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.OnViewInflateListener;

/**
 * Implements the filter dialog's finish callback so that an edited filter comes back here as a
 * JSON string. The host must be a MyWatchListActivity, because several methods cast getActivity()
 * to it.
 */
public class WatchListFragment extends BaseFragment implements WatchListFilterDialog.OnFinishEditDialogListner {

    /**
     * Argument key under which newInstance stores the layout resource id.
     */
    static final String LAYOUT_ID = "layoutid";
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Three-decimal format, used for the total carat weight in the summary card.
     */
    DecimalFormat df = new DecimalFormat("0.000");
    /**
     * Two-decimal format, used for the discount percentage in the summary card.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");
    FancyShowCaseView mFancyShowCaseView;
    ImageLoader imageLoader;
    @BindView(R.id.fab_filter)
    ImageView fab_filter;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    @BindView(R.id.sumofDiamonds)
    CardView sumofDiamonds;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    /**
     * Holds the loaded rows and the multi-select state that drives the summary, remove, hold,
     * compare and offer actions.
     */
    private WatchListAdapter mAdapter;
    /**
     * Static, so all instances share it and the most recent newInstance call sets its value; the
     * methods below read the per-instance "type" argument instead.
     */
    static  int stockType;
    /**
     * Last page number requested; 0 means nothing requested yet. getWatchList increments it before
     * each request, so the first request sends pageno 1.
     */
    int page=0;
    /**
     * Page size, sent as toprecord with every list request.
     */
    int TOP_RECORD= 30;
    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * Current filter; null means no filter, and getWatchList then sends every filter field as an
     * empty string.
     */
    WatchListFilterDialog.FilterData filterParams;
    @BindView(R.id.tvHeadTotal)
    TextView tvHeadTotal;
    @BindView(R.id.tvHeadTotalCrt)
    TextView tvHeadTotalCrt;
    @BindView(R.id.tvHeadTotalPrice)
    TextView tvHeadTotalPrice;
    @BindView(R.id.tvHeadAvgRap)
    TextView tvHeadAvgRap;
    @BindView(R.id.tvHeadDisc)
    TextView tvHeadDisc;

    @BindView(R.id.tvHeadAvgPrice)
    TextView tvHeadAvgPrice;
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;
    /**
     * Stock type for this instance, copied from the arguments in onViewCreated and passed to the
     * filter dialog and the activity.
     */
    int type;

    /**
     * Stores the layout id and stock type in the fragment arguments, which Android keeps across
     * fragment re-creation.
     */
    public static WatchListFragment newInstance(int layoutResId, int type) {
        WatchListFragment mFrag=new WatchListFragment();
        Bundle b=new Bundle();
        b.putInt(LAYOUT_ID, layoutResId);
        b.putInt("type",type);
        mFrag.setArguments(b);
        stockType=type;
        return mFrag;
    }

    @OnClick(R.id.fab_filter)
    public void myStockFilter(View view){
        openFilterDialog(filterParams);
    }

    /**
     * Registers this fragment as the finish listener before showing the dialog, so the result
     * reaches onFinishEditDialog. The dialog receives the current filter, and the stock type is
     * passed in too.
     */
    private void openFilterDialog(WatchListFilterDialog.FilterData filterParams){
        WatchListFilterDialog myDiamondFilterDialog=new WatchListFilterDialog();
        myDiamondFilterDialog.setOnFinishEditDialogListner(this);
        myDiamondFilterDialog.show(((BaseActivity)getActivity()),filterParams,type);
    }


    @Override
    public void onFinishEditDialog(String params) {
        Gson gs = new Gson();
        Type ftp = new TypeToken<WatchListFilterDialog.FilterData>() {
        }.getType();
        filterParams = gs.fromJson(params, ftp);
        ((MyWatchListActivity)getActivity()).filter(filterParams,type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_watch_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before anything else, because the filter dialog and the activity calls use this
        // value.
        type=getArguments().getInt("type",0);
        ButterKnife.bind(this,view);
        // The showcase on the filter button appears only while the "filter" preference is false;
        // focusView sets it to true, so later views skip the tour.
        if(!Utils.getPref(getActivity(),"filter",false)){
            focusView(fab_filter,"Filter",Gravity.CENTER);
        }
        mLayoutManager=new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(
                R.drawable.list_divider), true));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange,R.color.green_genaral,R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts over from page 1 with the current filter; resetPage
                // clears the rows first, so the refreshed list does not repeat old rows.
                resetPage();
                getWatchList(filterParams);
            }
        });
        // Replaces the manager that was set above. initEndlessList binds its scroll listener to
        // this new instance, and that is the same instance attached again below, so the listener
        // watches the manager the list actually uses.
        mLayoutManager = new LinearLayoutManager(getActivity());
        initEndlessList();
        mAdapter = new WatchListAdapter(getActivity());
        mAdapter.setEventListener(new WatchListAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                // While any row is selected, a tap toggles that row's selection; only with no
                // selection does a tap open the detail screen for the diamond's dimid.
                if (position != RecyclerView.NO_POSITION) {
                    if (mAdapter.isAnySelected()) {
                        mAdapter.selectToggle(position);
                        refreshSummary();
                    } else {
                        SearchResult.SearchResultData item = mAdapter.getItem(position);
                        Intent mIntent = new Intent(getActivity(), DimondDetailActivity.class);
                        mIntent.putExtra("data", item.dimid);
                        startActivity(mIntent);
                    }
                }
            }

            @Override
            public void onItemViewLongClicked(int position) {
                // A long press turns on multi-select mode before toggling, and the summary is
                // refreshed even when the position is invalid.
                mAdapter.setMultiSelectMode(true);
                if (position != RecyclerView.NO_POSITION) {
                    mAdapter.selectToggle(position);
                }
                refreshSummary();
            }

            @Override
            public void onItemPinned(int position) {

            }

            @Override
            public void onMemberProfileClicked(int position) {
                SearchResult.SearchResultData visitor=mAdapter.getItem(position);

            }

            @Override
            public void onUnderSwipeableViewButtonClicked(int position) {


            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Loads the first page; page is 0 here, so the request asks for pageno 1 and the handler
        // clears the adapter before adding the rows.
        getWatchList(filterParams);
        // Hides the summary card at start, since nothing is selected yet.
        refreshSummary();
    }

    /**
     * Sets the preference before showing, so the tour is marked as seen even if the user skips it
     * or touches outside to close it.
     */
    public void focusView(View view,String msg,int gr){
        Utils.setPref(getActivity(),"filter",true);

        mFancyShowCaseView = new FancyShowCaseView.Builder(getActivity())
                .focusOn(view)
                .customView(R.layout.focusdialog, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        View btnSkip=view.findViewById(R.id.btn_skip);
                        btnSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // mFancyShowCaseView is assigned when build() returns, which
                                // happens before this click can run, so hide() acts on the view
                                // being shown.
                                mFancyShowCaseView.hide();
                            }
                        });
                        TextView txtTitle=(TextView)view.findViewById(R.id.txtTitle);
                        txtTitle.setText(msg);
                        txtTitle.setGravity(gr);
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

    /**
     * Shows the summary card and fills it only when at least one row is selected, then tells the
     * host activity whether any are selected.
     */
    public void refreshSummary(){
        if(mAdapter.isAnySelected()){
            sumofDiamonds.setVisibility(View.VISIBLE);
            fillSummary();
        }else{
            sumofDiamonds.setVisibility(View.GONE);
        }
        ((MyWatchListActivity)getActivity()).refreshSummary(mAdapter.isAnySelected());
    }

    /**
     * Sums totprice, Crt and Crt times rappercrt over the selected rows, then derives per-carat
     * averages and the discount from those sums. For example, 1.000 ct at total price 5000 and rap
     * 6000 plus 0.500 ct at total price 2000 and rap 5000 give 1.500 ct, 7000 total, 8500 rap
     * total, average price 4667, average rap 5667, and a discount of "-17.65 %".
     */
    public void fillSummary(){
        List<SearchResult.SearchResultData> data=mAdapter.getSelected();
        tvHeadTotal.setText("" + data.size());
        float totalCrt = 0;
        float totalPrice = 0;
        float totalRapNet = 0;

        for (SearchResult.SearchResultData item : data) {
            totalPrice = totalPrice + (item.totprice);
            totalCrt = totalCrt + (item.Crt);
            // Rap value of one stone is its carat weight times its per-carat rap price, so that
            // stones of different sizes are weighted correctly in the average.
            totalRapNet = totalRapNet + (item.Crt * item.rappercrt);
        }
        tvHeadTotalCrt.setText("" + df.format(totalCrt));
        tvHeadTotalPrice.setText("" + Math.round(totalPrice));
        float avgPrice=(totalPrice / totalCrt);
        tvHeadAvgPrice.setText("" + Math.round(avgPrice));
        float avgRapPrice=(totalRapNet / totalCrt);
        tvHeadAvgRap.setText("" + Math.round(avgRapPrice));
        // The discount is the percentage difference of the average price against the average rap
        // price; it is negative when the price is below rap.
        tvHeadDisc.setText(df2.format(((avgPrice - avgRapPrice) / avgRapPrice) * 100) + " %");
    }

    private void initEndlessList() {
        // Needs mLayoutManager to be a LinearLayoutManager already, so it must run after that
        // manager is created in onViewCreated.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);

        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Loads the next page with the same filter; getWatchList increments page, and the
                // handler appends rows instead of clearing them because page is then above 1.
                getWatchList(filterParams);
            }
        });

        mRecyclerView.addOnScrollListener(scrollListener);
    }


    private void initImageLoader() {
        try {
            // Any setup exception is printed and leaves imageLoader unset.
            imageLoader=Utils.initImageLoader(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts page back to 0 so the next getWatchList requests page 1. It also clears the rows, which
     * empties the selection, so the summary is refreshed.
     */
    private void resetPage() {
        page=0;
        mAdapter.clear();
        refreshSummary();
    }

    /**
     * Each call requests the page after the last one; with no connection it stops the refresh
     * spinner and shows the no-internet dialog without changing page. The stock type is read from
     * the arguments rather than from the field.
     */
    public void getWatchList(WatchListFilterDialog.FilterData params) {
        try {
            if (checkInternet()) {
                // Incremented before the request is sent; WatchListHandler.onFailure takes it
                // back, so a failed load-more asks for the same page again next time.
                page=page+1;
                int  type = getArguments().getInt("type", 0);
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("pageno", ""+page);
                requestParams.put("toprecord", ""+TOP_RECORD);
                requestParams.put("stocktype",""+type);
                // With no filter, every filter key is still sent, as an empty string.
                if(params==null){
                    requestParams.put("color","");
                    requestParams.put("clarity","");
                    requestParams.put("shape","");
                    requestParams.put("fancycolor","");
                    requestParams.put("fancyintensity","");
                    requestParams.put("fancyovertone","");
                    requestParams.put("cut","");
                    requestParams.put("polish","");
                    requestParams.put("symm","");
                    requestParams.put("flour","");

                }else{
                    requestParams.put("stocktype",""+type);
                    requestParams.put("color",params.colors);
                    requestParams.put("fancycolor",params.fancyColor);
                    requestParams.put("fancyintensity",params.fancyintensity);
                    requestParams.put("fancyovertone",params.Fancyovertone);
                    requestParams.put("clarity",params.clarity);
                    requestParams.put("shape",params.shape);
                    requestParams.put("cut",params.cut);
                    requestParams.put("polish",params.polish);
                    requestParams.put("symm",params.symmetry);
                    // flour is joined with an empty string so that it is sent as text, like the
                    // other values.
                    requestParams.put("flour",""+params.flour);
                }
                Debug.e("getWatchList", "" + requestParams.toString());
                AsyncHttpClient myClient = AsyncHttpRequest.newRequest();
                // The handler marks the refresh as running when the request starts and appends the
                // results when it succeeds.
                myClient.post(new URLs().GETWISHLISTDATA, requestParams, new WatchListHandler(getActivity()));
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The placeholder is visible exactly when the adapter holds no rows; the summary is refreshed
     * too, because the selection may have changed.
     */
    public void refreshPlaceHolder(){
        if(mAdapter.getItemCount()>0){
            llPlaceHolder.setVisibility(View.GONE);
        }else{
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
        refreshSummary();
    }

    /**
     * On Yes, the ids of all selected rows go to removeFromWatchList; No only closes the dialog.
     */
    public void confirmRemoveWatchList(){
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
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Diamondids is the selected-id string from the adapter. The progress dialog is shown before
     * posting, and RemoveWatchListHandler closes it when the request finishes or fails.
     */
    public void removeFromWatchList(String Diamondids) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("Diamondids", "" + Diamondids);
                // Sent as the fixed value 1 for every removal from this screen.
                requestParams.put("type","1");
                Debug.e("removeFromWatchList", "" + requestParams.toString());
                AsyncHttpClient myClient = AsyncHttpRequest.newRequest();
                myClient.post(new URLs().REMOVEDIAMONDS, requestParams, new RemoveWatchListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online is preselected; Done maps Online to hold type 1 and Offline to 2, then asks for
     * confirmation. The dialog cannot be cancelled, so it closes only through the close icon or
     * Done.
     */
    public void selectHoldType(){

        final View holdView= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_online_offline, null);
        ImageView imgClose=(ImageView)holdView.findViewById(R.id.imgClose);
        final RadioButton rbOnline=(RadioButton)holdView.findViewById(R.id.rbOnline);
        final RadioButton rbOffline=(RadioButton)holdView.findViewById(R.id.RBOffline);
        Button btnDone=(Button)holdView.findViewById(R.id.btnDone);
        rbOnline.setChecked(true);

        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity()).setView(holdView);
        final AlertDialog dialog=builderSingle.create();
        dialog.setCancelable(false);
        // The transparent window background lets the inflated layout's own shape show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rbOnline.isChecked()){
                    confirmSendHoldReq(1);
                }else{
                    confirmSendHoldReq(2);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * ht is the hold type from selectHoldType, 1 for online and 2 for offline, and it is passed on
     * with the selected ids unchanged.
     */
    public void confirmSendHoldReq(final int ht) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_send_hold_request)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sendHoldRequest(mAdapter.getSelectedIds(),ht);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Posts a hold request for the selected diamonds with this fragment's stock type and hold
     * type; the progress dialog stays up until SendHoldRequestHandler finishes.
     */
    public void sendHoldRequest(String Diamondids,int ht) {
        try {
            if (checkInternet()) {
                showDialog("");
                int  type = getArguments().getInt("type", 0);
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("Diamondids", "" + Diamondids);
                requestParams.put("stocktype", ""+type);
                requestParams.put("Holdtype",ht);
                // The role preference defaults to 3 when unset; role 2 sends type 1, and any other
                // role sends type 2.
                if(Utils.getPref(getActivity(), "role", 3)==2){
                    requestParams.put("type", 1);
                }else{
                    requestParams.put("type", 2);
                }
                Debug.e("sendHoldRequest", "" + requestParams.toString());
                AsyncHttpClient myClient = AsyncHttpRequest.newRequest();
                myClient.post(new URLs().SENTHOLDREQUEST, requestParams, new SendHoldRequestHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only when the chat connection is CONNECTED does this broadcast a hold notification;
     * otherwise nothing is sent and nothing is queued.
     */
    public void sendNotificationXmppSendHoldRequest(){
        if(RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)){

            SendNotificationXmpp snf=new SendNotificationXmpp();
            // Handle type 7 marks this notification as a hold request; the other ids and texts are
            // left at 0 or empty.
            snf.setHendletype(7);
            snf.setRedirectid(0);
            snf.setTitle("");
            snf.setText("");
            snf.setFrom_User_ID(Utils.getLoginDetails(getActivity()).UserID);
            snf.setTo_User_ID(0);
            snf.setMsg_Text("");
            snf.setOfferid(0);
            snf.setLeadid(0);
            snf.setIsseller(0);
            snf.setJid(Utils.getLoginDetails(getActivity()).jid);
            snf.setFromUserName(Utils.getLoginDetails(getActivity()).FullName);
            snf.setToUserName("");
            snf.setOfferType(0);
            snf.setInqid(0);

            Gson gson=new Gson();
            String messageBody= gson.toJson(snf);
            Intent intent= new Intent("com.talvavel.husoncollege.sendmessage");
            // Restricting the broadcast to this app's package means only this app's receivers get
            // the message body.
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("b_body", messageBody);
            // The recipients are the seller jids stored in the login details.
            intent.putExtra("b_to_user", Utils.getLoginDetails(getActivity()).SallerJids);
            getActivity().sendBroadcast(intent);
        }
    }

    public void compare(){
        // Comparing needs at least two selected rows; with fewer, only a toast is shown.
        if(mAdapter.getSelected().size()>1){
            Intent i=new Intent(getActivity(), CompareDiamondsActivity.class);
            i.putExtra("data",mAdapter.getSelectedIds());
            startActivity(i);
        }
        else{
            showToast(getString(R.string.compare_msg), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Opens the offer screen with the selected ids and the stock type, boxed as an Integer extra;
     * it does not check how many rows are selected.
     */
    public void makeOffer(){
        int  type = getArguments().getInt("type", 0);

            Intent i=new Intent(getActivity(), MakeOfferActivity.class);
            i.putExtra("data", mAdapter.getSelectedIds());
            i.putExtra("stocktype",Integer.valueOf(type));
            startActivity(i);
    }

    /**
     * Stores the filter, shows its count on the filter button or hides the badge when the count is
     * 0, then reloads from page 1. filterParams must not be null here, because count is read from
     * it.
     */
    public void filter(WatchListFilterDialog.FilterData filterParams, int type){


        this.filterParams=filterParams;
        if(filterParams.count>0){
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText(""+filterParams.count);
        }else{
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        getWatchList(filterParams);
    }

    /**
     * Does the same work as filter, but takes no type argument.
     */
    public void filterAll(WatchListFilterDialog.FilterData filterParams){
        this.filterParams=filterParams;
        if(filterParams.count>0){
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText(""+filterParams.count);
        }else{
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        getWatchList(filterParams);
    }


    /**
     * Clears the rows before dropping the filter, so the reload requests page 1 with all filter
     * fields sent empty.
     */
    public void resetFilter(){
        resetPage();
        filterParams=null;
        tvFabFilterCount.setVisibility(View.GONE);
        getWatchList(filterParams);
    }

    /**
     * Returns false when it has consumed the back press by leaving multi-select mode and clearing
     * the selection, and true when the caller should handle back.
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
     * Handles list-page responses. It shows the refresh spinner while the request runs and
     * reverses the page increment on failure.
     */
    private class WatchListHandler extends AsyncResponseHandler {

        public WatchListHandler(Activity activity) {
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
                // Also closes any progress dialog; exceptions during this teardown are printed,
                // not thrown.
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "getWatchList# " + response);
                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<SearchResult>() {
                    }.getType();
                    SearchResult result = gson.fromJson(response, type);
                    // Rows are added only when St is 1; any other status leaves the list
                    // unchanged, but the placeholder is still refreshed below.
                    if (result.St == 1) {
                        // Page 1 means a fresh load, so existing rows are cleared before the new
                        // ones are added.
                        if(page==1){
                            mAdapter.clear();
                        }
                        // Resets the scroll listener's loading flag so that reaching the end can
                        // trigger the next page.
                        if(scrollListener.getLoaded()){
                            scrollListener.setLoaded();
                        }
                        // The response also carries the white and fancy counts, and these are
                        // written into the activity's first and second tab titles.
                        mAdapter.addAll(result.Data);
                        ((MyWatchListActivity)getActivity()).tabs.getTabAt(0).setText(getString(R.string.color_white)+"("+result.Certifycount+")");
                        ((MyWatchListActivity)getActivity()).tabs.getTabAt(1).setText(getString(R.string.color_fancy)+" ("+result.Fancycount+")");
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
            // Undoes the increment made in getWatchList. For example, after pages 1 and 2 succeed,
            // a failed request for page 3 sets page back to 2, so the next scroll asks for 3
            // again.
            if (page > 0) {
                page = page - 1;
            }
            if (scrollListener.getLoaded()) {
                scrollListener.setLoaded();
            }
        }
    }

    /**
     * Handles the removal response. The progress dialog closes on finish and on failure.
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
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response r = gson.fromJson(response, type);
                    if (r.St == 1) {
                        // After removing the selected rows locally, resetFilter clears the filter
                        // and reloads from page 1, so the list again matches the server.
                        mAdapter.removeSelected();
                        ((MyWatchListActivity)getActivity()).refreshSummary(mAdapter.isAnySelected());
                        resetFilter();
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
     * Handles the hold response. On success it notifies the seller and clears the selection, but
     * keeps the rows.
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
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response r = gson.fromJson(response, type);
                    if (r.St == 1) {
                        // The notification goes out only after the server reports success, and
                        // only if the chat connection is up at that moment.
                        sendNotificationXmppSendHoldRequest();
                        // Clearing the selection hides the summary on the activity side; the
                        // fragment's own card is updated by refreshPlaceHolder below.
                        mAdapter.selectAll(false);
                        ((MyWatchListActivity)getActivity()).refreshSummary(mAdapter.isAnySelected());
                        showToast(getString(R.string.added), Toast.LENGTH_SHORT);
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
}
