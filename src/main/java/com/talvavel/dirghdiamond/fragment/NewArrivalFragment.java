/*
 * Shows one stock type's newly arrived diamonds as a paged, filterable list and lets the user act
 * on several selected rows. Pages of thirty rows are fetched by getNewArrival, triggered by a
 * swipe refresh, by the end-of-list scroll listener or by a filter change, and NewArrivalHandler
 * appends each reply to the adapter. The page counter and a generation counter are shared between
 * the request code and that handler. This lets a reset discard late replies and lets a failed page
 * be requested again. Selection drives a summary card and the host NewArrivalActivity's own
 * summary, and the selected ids feed the watchlist, hold request, compare and offer actions.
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
import com.talvavel.dirghdiamond.activity.NewArrivalActivity;
import com.talvavel.dirghdiamond.activity.NewArrivalFilterDialog;
import com.talvavel.dirghdiamond.adapter.NewArrivalAdapter;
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

import java.text.DecimalFormat;
import java.util.List;

import me.toptas.fancyshowcase.AnimationListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.OnViewInflateListener;

/**
 * Fragment hosted by NewArrivalActivity: it casts getActivity() to that class for tab labels,
 * summary updates and filter routing, so any other host would fail those casts. It also receives
 * NewArrivalFilterDialog's JSON result through onFinishEditDialog.
 */
public class NewArrivalFragment extends BaseFragment implements NewArrivalFilterDialog.OnFinishEditDialogListner {

    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    ImageLoader imageLoader;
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
    @BindView(R.id.sumofDiamonds)
    CardView sumofDiamonds;
    @BindView(R.id.fab_filter)
    ImageView fab_filter;

    /**
     * Formats the carat total with exactly three decimals, e.g. 1.5 becomes "1.500"; because the
     * integer digits are optional, 0.5 becomes ".500".
     */
    DecimalFormat df = new DecimalFormat("##.000");
    /**
     * Two decimals for the discount percentage, e.g. -17.647 becomes "-17.65".
     */
    DecimalFormat df2 = new DecimalFormat("##.00");
    @BindView(R.id.tvFabFilterCount)
    TextView tvFabFilterCount;
    private NewArrivalAdapter mAdapter;

    /**
     * Number of the last page requested, 0 until the first fetch; getNewArrival increments it
     * before posting, and a failed current request steps it back.
     */
    int page = 0;
    /**
     * Bumped by resetPage. Each NewArrivalHandler records the value current when it is created and
     * ignores its reply if the value has changed since, so a page from before a refresh or filter
     * change is never mixed into the new list.
     */
    int loadGeneration = 0;
    /**
     * Rows asked for per page, sent as toprecord.
     */
    int TOP_RECORD = 30;
    RecyclerViewLoadMoreScroll scrollListener;

    /**
     * Filter in force; null means no filter, and getNewArrival then sends every filter field as an
     * empty string.
     */
    NewArrivalFilterDialog.FilterData filterParams;
    /**
     * Stock type from the "type" argument, set in onViewCreated and passed to the filter dialog
     * and the host activity.
     */
    int type;

    private RecyclerView.LayoutManager mLayoutManager;

    static final String LAYOUT_ID = "layoutid";

    /**
     * Puts the arguments in a Bundle so they survive re-creation; "type" is the stock type read
     * later whenever a request is built.
     */
    public static NewArrivalFragment newInstance(int layoutId,int type) {
        NewArrivalFragment pane = new NewArrivalFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        args.putInt("type", type);
        pane.setArguments(args);
        return pane;
    }

    /**
     * Opens the filter dialog preloaded with the current filter, so the user edits it instead of
     * starting over.
     */
    @OnClick(R.id.fab_filter)
    public void myStockFilter(View view) {
        openFilterDialog(filterParams);

    }

    private void openFilterDialog(NewArrivalFilterDialog.FilterData filterParams) {
        NewArrivalFilterDialog editNameDialogFragment = new NewArrivalFilterDialog();
        editNameDialogFragment.setOnFinishEditDialogListner(this);
        editNameDialogFragment.show((BaseActivity) getActivity(), filterParams, type);
    }

    /**
     * Called by the filter dialog with its result as JSON. The parsed FilterData is not applied
     * here directly but handed to the host activity together with this fragment's type.
     */
    @Override
    public void onFinishEditDialog(String inputText) {
        filterParams = new Gson().fromJson(inputText, new TypeToken<NewArrivalFilterDialog.FilterData>() {
        }.getType());
        ((NewArrivalActivity) getActivity()).filter(filterParams, type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_new_arrival, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Read before anything else in this method so the type is set before the first request and
        // before the filter dialog can be opened.
        type = getArguments().getInt("type", 0);
        ButterKnife.bind(this, view);

        // The filter showcase runs only while the "filter" preference is false; focusView sets it
        // to true, so the showcase appears once.
        if (!Utils.getPref(getActivity(), "filter", false)) {
            focusView(fab_filter, "Filter", Gravity.CENTER);
        }

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        SimpleListDividerDecorator mDecorator = new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true);
        mRecyclerView.addItemDecoration(mDecorator);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);

        // A pull to refresh starts over from page 1: resetPage clears the list and bumps the
        // generation, then the current filter is fetched again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                getNewArrival(filterParams);
            }
        });

        // A second LinearLayoutManager replaces the one set above. It must be assigned before
        // initEndlessList, which casts it and binds the scroll listener to this instance. It is
        // also the one attached to the RecyclerView further down, so the listener tracks the
        // manager actually in use.
        mLayoutManager = new LinearLayoutManager(getActivity());
        initEndlessList();

        mAdapter = new NewArrivalAdapter(getActivity());
        mAdapter.setEventListener(new NewArrivalAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                // While any row is selected, a tap toggles that row and updates the summary;
                // otherwise the tap opens the detail screen for the row's dimid. NO_POSITION is
                // skipped because the row may no longer be bound.
                if (position != RecyclerView.NO_POSITION) {
                    if (mAdapter.isAnySelected()) {
                        mAdapter.selectToggle(position);
                        refreshSummary();
                    } else {
                        SearchResult.SearchResultData data = mAdapter.getItem(position);
                        Intent in = new Intent(getActivity(), DimondDetailActivity.class);
                        in.putExtra("data", data.dimid);
                        startActivity(in);
                    }
                }
            }

            @Override
            public void onItemViewLongClicked(int position) {
                // A long press turns multi-select mode on and selects the pressed row; this is how
                // selection starts, since plain taps only toggle once something is already
                // selected.
                mAdapter.setMultiSelectMode(true);
                if (position != RecyclerView.NO_POSITION) {
                    mAdapter.selectToggle(position);
                }
                refreshSummary();
            }


            @Override
            public void onMemberProfileClicked(int position) {
                mAdapter.getItem(position);
            }


            @Override
            public void onItemPinned(int pos) {
            }

            @Override
            public void onUnderSwipeableViewButtonClicked(int position) {
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        // On a fresh fragment filterParams is null, so the unfiltered page 1 is requested;
        // refreshSummary then hides the summary card because nothing is selected yet.
        getNewArrival(filterParams);
        refreshSummary();
    }

    FancyShowCaseView mFancyShowCaseView;

    /**
     * Highlights v with a showcase overlay inflated from focusdialog, whose title shows msg with
     * the given gravity. The skip button hides the overlay through mFancyShowCaseView, which is
     * why the view is kept in a field rather than a local. The "filter" preference is written
     * first so the overlay is not shown on later visits.
     */
    public void focusView(View v, final String msg, final int gravity) {

        Utils.setPref(getActivity(), "filter", true);
        mFancyShowCaseView = new FancyShowCaseView.Builder(getActivity())
                .focusOn(v)
                .customView(R.layout.focusdialog, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mFancyShowCaseView.hide();
                            }
                        });
                        TextView txt = view.findViewById(R.id.txtTitle);
                        txt.setText(msg);
                        txt.setGravity(gravity);
                    }
                }).animationListener(new AnimationListener() {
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
     * Shows and fills the summary card only while something is selected, then passes the same flag
     * to the host activity so both summaries agree.
     */
    public void refreshSummary() {
        if (mAdapter.isAnySelected()) {
            sumofDiamonds.setVisibility(View.VISIBLE);
            fillSummary();
        } else {
            sumofDiamonds.setVisibility(View.GONE);
        }
        ((NewArrivalActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
    }

    /**
     * Totals the selected rows: count, carats, price, price per carat (total price over total
     * carats), rap per carat averaged by carat weight, and the discount of that price against the
     * rap as a percentage. Example: 1.00 ct at 5000 with rap 6000 plus 0.50 ct at 2000 with rap
     * 5000 gives a total of 7000 and "1.500" ct. The average is 4667, the rap total is 6000 + 2500
     * = 8500 so the average rap is 5667, and (4666.67 − 5666.67) / 5666.67 × 100 shows "-17.65 %".
     */
    public void fillSummary() {
        float totPrice = 0;
        float totCrt = 0;
        float totRApPrice = 0;

        List<SearchResult.SearchResultData> list = mAdapter.getSelected();
        tvHeadTotal.setText("" + list.size());
        for (SearchResult.SearchResultData data : list) {
            totPrice += data.totprice;
            totCrt += data.Crt;
            // rappercrt is a per-carat figure, so it is scaled by the row's carats to weight the
            // average by stone size.
            totRApPrice += data.rappercrt * data.Crt;
        }

        tvHeadTotalCrt.setText("" + df.format(totCrt));
        tvHeadTotalPrice.setText("" + Math.round(totPrice));

        // These are float divisions: if the selected carats sum to zero they give NaN or infinity
        // instead of throwing, and Math.round of NaN shows 0.
        float avgPrice = totPrice / totCrt;
        tvHeadAvgPrice.setText("" + Math.round(avgPrice));

        float totavgRApPrice = totRApPrice / totCrt;
        tvHeadAvgRap.setText("" + Math.round(totavgRApPrice));

        float discountPrice = avgPrice - totavgRApPrice;
        float diff = discountPrice / totavgRApPrice;
        float percentageDiscountPrice = diff * 100;
        tvHeadDisc.setText(df2.format(percentageDiscountPrice)+" %");
    }

    /**
     * Requests the next page when the scroll listener signals the end of the list. filterParams is
     * read when the callback fires, so later scroll loads use whatever filter is current at that
     * moment.
     */
    private void initEndlessList() {
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //Load more data here
                getNewArrival(filterParams);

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
     * Order matters here. page returns to 0 so the next fetch asks for page 1, and the generation
     * is bumped so replies already in flight are dropped. The list is then emptied and the summary
     * hidden, because the selected rows are gone.
     */
    private void resetPage() {
        page = 0;
        loadGeneration++;
        mAdapter.clear();
        refreshSummary();
    }

    /**
     * Builds and posts the request for the next page. page is increased only when online, so
     * without a connection the counter is unchanged and the no-internet dialog shows instead. The
     * reply goes to a NewArrivalHandler created at this moment, which fixes the generation the
     * reply belongs to.
     */
    public void getNewArrival(NewArrivalFilterDialog.FilterData data) {

        try {
            if (checkInternet()) {

                page = page + 1;
                int type = getArguments().getInt("type", 0);
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));

                requestParams.put("pageno", "" + page);
                requestParams.put("toprecord", "" + TOP_RECORD);
                requestParams.put("stocktype", "" + type);
                // Without a filter, every filter field is still sent, each as an empty string.
                if (data == null) {

                    requestParams.put("color", "");
                    requestParams.put("clarity", "");
                    requestParams.put("shape", "");
                    requestParams.put("fancycolor", "");
                    requestParams.put("fancyintensity", "");
                    requestParams.put("fancyovertone", "");
                    requestParams.put("cut", "");
                    requestParams.put("polish", "");
                    requestParams.put("symm", "");
                    requestParams.put("flour", "");

                } else {

                    requestParams.put("stocktype", "" + type);
                    requestParams.put("color", data.colors);
                    requestParams.put("fancycolor", data.fancyColor);
                    requestParams.put("fancyintensity", data.fancyintensity);
                    requestParams.put("fancyovertone", data.Fancyovertone);

                    requestParams.put("clarity", data.clarity);
                    requestParams.put("shape", data.shape);
                    requestParams.put("cut", data.cut);
                    requestParams.put("polish", data.polish);
                    requestParams.put("symm", data.symmetry);
                    // flour is concatenated with "" so it is sent as a string like the other
                    // fields.
                    requestParams.put("flour", data.flour+"");
                }

                Debug.e("getNewArrival", "" + requestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().NEWARRIVALSTOCK, requestParams, new NewArrivalHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty-list placeholder only when the adapter has no rows, then refreshes the
     * summary; each response handler calls this after a successful reply.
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
     * Asks for confirmation and, on yes, posts the ids selected at that moment to the watchlist;
     * no does nothing.
     */
    public void confirmWatchList() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_watchlist)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        addToWatchList(mAdapter.getSelectedIds());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Shows a progress dialog, which the handler's onFinish or onFailure dismisses; ids is the
     * adapter's selected-id string, sent unchanged.
     */
    public void addToWatchList(String ids) {

        try {
            if (checkInternet()) {

                showDialog("");

                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("Diamondids", "" + ids);

                Debug.e("addToWatchList", "" + requestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().ADDTOWATCHLIST, requestParams, new AddtoWatchListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the hold is online or offline, with Online preselected. Done maps Online to
     * hold type 1 and anything else to 2, then asks for confirmation. The dialog is not
     * cancelable, so it closes only through the close image or Done.
     */
    public void selectHoldType() {

        LayoutInflater inflaterr = LayoutInflater.from(getActivity());
        View Hview = inflaterr.inflate(R.layout.dialog_online_offline, null);

        ImageView imageView = (ImageView) Hview.findViewById(R.id.imgClose);
        RadioButton rbOnline = (RadioButton) Hview.findViewById(R.id.rbOnline);
        RadioButton RBOffline = (RadioButton) Hview.findViewById(R.id.RBOffline);
        Button btnDone = (Button) Hview.findViewById(R.id.btnDone);

        rbOnline.setChecked(true);
        final AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(Hview);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbOnline.isChecked()) {
                    confirmSendHoldReq(1);
                } else {
                    confirmSendHoldReq(2);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * holdType is final so the callback can use it; the selected ids are read when yes is pressed,
     * not when the dialog opens.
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
                })
                .build()
                .show();
    }

    /**
     * Posts a hold request for the selected ids with this fragment's stock type and the chosen
     * hold type, behind a progress dialog.
     */
    public void sendHoldRequest(String ids, int holdType) {

        try {
            if (checkInternet()) {

                showDialog("");
                int type = getArguments().getInt("type", 0);
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("Diamondids", "" + ids);
                requestParams.put("stocktype", "" + type);
                requestParams.put("Holdtype", holdType);

                // The "role" preference, defaulting to 3 when unset, decides the type field: role
                // 2 sends 1, and every other role sends 2.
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
     * Sends a notification about the hold request over the XMPP service, but only while
     * RoosterConnectionService reports CONNECTED; otherwise nothing is sent. The message is the
     * Gson JSON of a SendNotificationXmpp carrying the logged-in user's id, jid and name, and the
     * recipient is the login details' SallerJids.
     */
    public void sendNotificationXmppSendHoldRequest() {
        if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {

            SendNotificationXmpp msgObj = new SendNotificationXmpp();
            msgObj.setHendletype(7);
            msgObj.setRedirectid(0);
            msgObj.setTitle("");
            msgObj.setText("");
            msgObj.setFrom_User_ID(Utils.getLoginDetails(getActivity()).UserID);
            msgObj.setTo_User_ID(0);
            msgObj.setMsg_Text("");
            msgObj.setOfferid(0);
            msgObj.setLeadid(0);
            msgObj.setIsseller(0);
            msgObj.setJid(Utils.getLoginDetails(getActivity()).jid);
            msgObj.setFromUserName(Utils.getLoginDetails(getActivity()).FullName);
            msgObj.setToUserName("");
            msgObj.setOfferType(0);
            msgObj.setInqid(0);

            Gson gson = new Gson();
            String json = gson.toJson(msgObj);

            // Delivered as a broadcast with this action; the JSON goes under b_body and the
            // recipient under b_to_user.
            Intent sendIntent = new Intent("com.talvavel.husoncollege.sendmessage");
            Bundle b = new Bundle();
            b.putString("b_body", json);
            b.putString("b_to_user", Utils.getLoginDetails(getActivity()).SallerJids);
            sendIntent.putExtras(b);
            getActivity().sendBroadcast(sendIntent);
        }
    }

    /**
     * Passes the selected-id string to the compare screen under "data".
     */
    public void compare() {
        Intent in = new Intent(getActivity(), CompareDiamondsActivity.class);
        in.putExtra("data", mAdapter.getSelectedIds());
        startActivity(in);
    }

    /**
     * Passes the selected-id string and this fragment's stock type to the offer screen.
     */
    public void makeOffer() {
        int type = getArguments().getInt("type", 0);
        Intent in = new Intent(getActivity(), MakeOfferActivity.class);
        in.putExtra("data", mAdapter.getSelectedIds());
        in.putExtra("stocktype", Integer.valueOf(type));
        startActivity(in);
    }

    /**
     * Stores the filter, shows the badge with its count when the count is above zero, then
     * restarts from page 1 with the new filter. The type parameter is not read; requests take the
     * type from the fragment's arguments.
     */
    public void filter(NewArrivalFilterDialog.FilterData filterParams, int type) {

        this.filterParams = filterParams;
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + filterParams.count);
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        getNewArrival(filterParams);
    }

    /**
     * Does the same as filter but takes no type.
     */
    public void filterAll(NewArrivalFilterDialog.FilterData filterParams) {

        this.filterParams = filterParams;
        if (filterParams.count > 0) {
            tvFabFilterCount.setVisibility(View.VISIBLE);
            tvFabFilterCount.setText("" + filterParams.count);
        } else {
            tvFabFilterCount.setVisibility(View.GONE);
        }
        resetPage();
        getNewArrival(filterParams);
    }

    /**
     * resetPage runs first so the list is cleared and in-flight pages are dropped; then the filter
     * and its badge are cleared and page 1 is fetched unfiltered.
     */
    public void resetFilter() {
        resetPage();
        filterParams = null;
        tvFabFilterCount.setVisibility(View.GONE);
        getNewArrival(filterParams);
    }

    /**
     * Handles one page reply. generation is copied from loadGeneration when the handler is
     * constructed, which happens when the request is posted.
     */
    private class NewArrivalHandler extends AsyncResponseHandler {

        private final int generation = loadGeneration;

        public NewArrivalHandler(Activity mActivity) {
            super(mActivity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The swipe spinner shows for every load, including scroll loads, and onFinish hides
            // it.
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
                // A reply from before the last reset is dropped entirely, so it neither adds rows
                // nor touches the placeholder.
                if (generation != loadGeneration) {
                    return;
                }
                Debug.e("", "getNewArrival# " + content);
                if (content != null && content.length() > 0) {
                    SearchResult mSResult = new Gson().fromJson(content, new TypeToken<SearchResult>() {
                    }.getType());

                    if (mSResult.St == 1) {
                        // Page 1 replaces the list and later pages are appended, so a refresh
                        // never keeps rows from before it.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        // The scroll listener is handled the same way in onFailure, so it is
                        // updated whether or not the page arrived.
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }
                        // Besides appending rows, the reply's Certifycount and Fancycount relabel
                        // the host's first two tabs, so the counts come from whichever tab loaded
                        // last.
                        mAdapter.addAll(mSResult.Data);

                        ((NewArrivalActivity) getActivity()).tabs.getTabAt(0).setText(getString(R.string.color_white) + " (" + mSResult.Certifycount + ")");
                        ((NewArrivalActivity) getActivity()).tabs.getTabAt(1).setText(getString(R.string.color_fancy) + " (" + mSResult.Fancycount + ")");
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // When the current request fails, page is stepped back so the next load asks for the
            // same page again; a stale failure leaves the counter alone because resetPage has
            // already reset it.
            if (generation == loadGeneration && page > 0) {
                page = page - 1;
                if (scrollListener.getLoaded()) {
                    scrollListener.setLoaded();
                }
            }
            dismissDialog();
        }
    }

    /**
     * Handles the hold request reply.
     */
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
                    Response mSResult = new Gson().fromJson(content, new TypeToken<Response>() {
                    }.getType());

                    // The server's message is shown whether or not the request succeeded.
                    showToast(mSResult.Msg, Toast.LENGTH_SHORT);
                    if (mSResult.St == 1) {
                        // On success the notification is sent, the selection is cleared and the
                        // host summary is updated; refreshPlaceHolder below also updates this
                        // fragment's summary card.
                        sendNotificationXmppSendHoldRequest();
                        mAdapter.selectAll(false);
                        ((NewArrivalActivity) getActivity()).refreshSummary(mAdapter.isAnySelected());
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
     * Handles the watchlist reply.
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
                    Response mSResult = new Gson().fromJson(content, new TypeToken<Response>() {
                    }.getType());

                    // Only success is reported to the user, and the selection is kept, unlike
                    // after a hold request.
                    if (mSResult.St == 1) {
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


    /**
     * Returns false when the back press was used to leave multi-select mode (mode off, all rows
     * deselected, summary hidden), and true when the caller should continue with its normal back
     * handling.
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
}
