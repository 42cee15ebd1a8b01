/*
 * Builds the buyer dashboard and refreshes it on every resume. onCreate binds the views, hides the
 * loose and quick search tiles according to the member's settings, sets up the drawer, and lets
 * init create the two lists and the local-broadcast receiver. onResume posts the dashboard request
 * (dash_type 2) and the notification-count request, and may start the XMPP connection service. On
 * St 1, DashboardRequestHandler passes the reply to fillDashboard, which fills the counts and
 * lists and may show the daily image dialog or the update dialog. onDestroy unregisters the
 * receiver that init registered.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.EventHomeAdapter;
import com.talvavel.dirghdiamond.adapter.HomeBuyerBottomSearchAdapter;
import com.talvavel.dirghdiamond.objects.DashboardBuyer;
import com.talvavel.dirghdiamond.objects.NotifyCnt;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.ExitStrategy;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

/**
 * Buyer home screen (role 2). It shows the buyer's dashboard counts as tiles that open the
 * matching lists, the upcoming events and the recent searches, and the notification badge.
 */
public class HomeBuyerActivity extends BaseActivity {

    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.tvNotificationCnt)
    TextView tvNotificationCnt;

    @BindView(R.id.tvDashHoldReq)
    TextView tvDashHoldReq;
    @BindView(R.id.tvDashLooseInquiry)
    TextView tvDashLooseInquiry;
    @BindView(R.id.tvDashSentOffer)
    TextView tvDashSentOffer;
    @BindView(R.id.tvDashWatchList)
    TextView tvDashWatchList;
    @BindView(R.id.tvDashConnections)
    TextView tvDashConnections;

    @BindView(R.id.llDashLooseInquiry)
    View llDashLooseInquiry;
    @BindView(R.id.llDashboardLooseSearch)
    View llDashboardLooseSearch;
    @BindView(R.id.llDashboardQuickSearch)
    View llDashboardQuickSearch;

    @BindView(R.id.cardNews)
    View cardNews;
    @BindView(R.id.recyclerNews)
    RecyclerView recyclerNews;
    @BindView(R.id.cardSearch)
    View cardSearch;
    @BindView(R.id.recyclerSearch)
    RecyclerView recyclerSearch;

    /**
     * Both adapters are created once in init and refilled by fillDashboard on each successful
     * dashboard load.
     */
    private EventHomeAdapter mAdapter;
    private HomeBuyerBottomSearchAdapter mSearchAdapter;
    /**
     * Non-null only between init and onDestroy; onDestroy checks it, so the receiver is
     * unregistered at most once.
     */
    private BroadcastReceiver mEventReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_buyer);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since it sets visibility on the bound tile views.
        enableDisableLooseDiamond();
        initDrawer();

        init();
    }

    /**
     * The loose inquiry and loose search tiles appear together, only when Utils.isLoose is true;
     * the quick search tile follows Utils.isQuickSearch on its own. Hidden tiles are GONE and take
     * no space in the layout.
     */
    private void enableDisableLooseDiamond() {
        if (Utils.isLoose(getActivity())) {
            llDashLooseInquiry.setVisibility(View.VISIBLE);
            llDashboardLooseSearch.setVisibility(View.VISIBLE);
        } else {
            llDashLooseInquiry.setVisibility(View.GONE);
            llDashboardLooseSearch.setVisibility(View.GONE);
        }
        llDashboardQuickSearch.setVisibility(Utils.isQuickSearch(getActivity()) ? View.VISIBLE : View.GONE);
    }

    /**
     * An existing instance reused for a new intent skips onCreate, so the drawer is set up again
     * here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initDrawer();
    }

    public void init() {
        // The receiver listens for local broadcasts whose action equals this class's simple name,
        // HomeBuyerActivity.
        IntentFilter filter = new IntentFilter();
        filter.addAction(getClass().getSimpleName());
        mEventReceiver = new MyEventServiceReciever();
        LocalBroadcastManager.getInstance(HomeBuyerActivity.this).registerReceiver(mEventReceiver, filter);

        imgNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                intent.putExtra("notyType", 2);
                startActivity(intent);
            }
        });

        recyclerNews.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerNews.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), false));
        mAdapter = new EventHomeAdapter(getActivity());
        recyclerNews.setAdapter(mAdapter);
        mAdapter.setEventListener(new EventHomeAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View view) {
                // Rows tagged -1 open nothing; any other tag opens the full upcoming-event list,
                // not one event.
                if ((int) view.getTag() != -1) {
                    startActivity(new Intent(getActivity(), UpcomingEventActivity.class));
                }
            }
        });

        recyclerSearch.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerSearch.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), false));
        mSearchAdapter = new HomeBuyerBottomSearchAdapter(getActivity());
        recyclerSearch.setAdapter(mSearchAdapter);

        // Both cards stay hidden until fillDashboard finds data for them.
        cardNews.setVisibility(View.GONE);
        cardSearch.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the counts refresh when
        // the user returns from a list screen.
        getDashBoard(2);
        getNotifications();
        // While Constant.jsonreadfromtxt has no shape data, the notepad file download starts again
        // on each resume.
        if (Constant.jsonreadfromtxt.getShape() == null)
            new HomeSellerActivity.GetNotePadFileFromServer().execute();

        // The XMPP service starts only for members with both a jid and a jpassword, and only when
        // the connection is not already CONNECTED; otherwise each resume leaves it alone.
        if (!Utils.getLoginDetails(getActivity()).jid.isEmpty() && !Utils.getLoginDetails(getActivity()).jpassword.isEmpty())
            if (RoosterConnectionService.getState() != RoosterConnection.ConnectionState.CONNECTED) {
                startService(new Intent(this, RoosterConnectionService.class));
            }
    }

    @Override
    protected void onDestroy() {
        if (mEventReceiver != null) {
            LocalBroadcastManager.getInstance(HomeBuyerActivity.this).unregisterReceiver(mEventReceiver);
            mEventReceiver = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.llDashHoldReq)
    public void showHoldReq(View v) {
        Intent i = new Intent(getActivity(), SentHoldReqActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a SentHoldReqActivity already in the back stack and
        // removes the screens above it, instead of stacking a second copy. The loose inquiry,
        // offer and watch-list tiles use the same flags.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @OnClick(R.id.llDashLooseInquiry)
    public void showLooseInquiry(View v) {
        Intent i = new Intent(getActivity(), SentInquiryActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @OnClick(R.id.llDashSentOffer)
    public void showSentOffer(View v) {
        Intent i = new Intent(getActivity(), SentOfferActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @OnClick(R.id.llDashWatchList)
    public void showWatchList(View v) {
        Intent i = new Intent(getActivity(), MyWatchListActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @OnClick(R.id.llDashboardConnections)
    public void showConnection(View v) {
        // The connection, search and recent-search tiles start a new screen each time, without
        // those flags.
        startActivity(new Intent(getActivity(), MyConnectionsActivity.class));
    }

    @OnClick(R.id.llDashboardDiamond)
    public void searchDiamond(View v) {
        startActivity(new Intent(getActivity(), SearchDiamondActivity.class));
    }

    @OnClick(R.id.llDashboardLooseSearch)
    public void searchLooseDiamond(View v) {
        startActivity(new Intent(getActivity(), LooseSearchActivity.class));
    }

    @OnClick(R.id.llDashboardQuickSearch)
    public void quickSearch(View v) {
        startActivity(new Intent(getActivity(), QuickSearchActivity.class));
    }

    @OnClick(R.id.tvSearchMore)
    public void showMoreSearch(View v) {
        startActivity(new Intent(getActivity(), RecentMoreSearchActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. With the drawer closed, a press that
        // ExitStrategy.canExit() refuses only starts the 2000 ms exit delay and shows the exit
        // toast. The activity finishes only when canExit() returns true.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (ExitStrategy.canExit()) {
            super.onBackPressed();
        } else {
            ExitStrategy.startExitDelay(2000L);
            Toast.makeText(getActivity(), getString(R.string.exit_msg), Toast.LENGTH_SHORT).show();
        }
    }

/*******
 Web Service
 *******/

    public void getDashBoard(int type) {
        try {
            // No progress dialog is shown for the dashboard; offline, the no-internet dialog
            // appears on every resume.
            if (checkInternet()) {
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("membercode", Utils.getMemberCode(getActivity()));
                // With type 2 this sends dash_type as the string "2".
                params.put("dash_type", "" + type);
                Debug.e("getDashBoard", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().DASHBOARD, params, new DashboardRequestHandler(this));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * It overrides no onFinish; getDashBoard opens no progress dialog that would need closing.
     */
    private class DashboardRequestHandler extends AsyncResponseHandler {

        public DashboardRequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String data) {
            try {
                Debug.e("", "getDashBoard# " + data);
                if (data != null && data.length() > 0) {
                    DashboardBuyer dashBoard = new Gson().fromJson(data, new TypeToken<DashboardBuyer>() {
                    }.getType());
                    // A reply with St other than 1 leaves the tiles and lists as they were.
                    if (dashBoard.St == 1) {
                        fillDashboard(dashBoard);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // A failed request is only printed, so the previous counts stay on screen.
            error.printStackTrace();
        }
    }

    private void fillDashboard(DashboardBuyer dashBoard) {
        // A non-empty Event list shows the news card and goes to the adapter's addAll; an empty
        // one hides the card. The Search list is handled the same way.
        if (dashBoard.Event.isEmpty()) {
            cardNews.setVisibility(View.GONE);
        } else {
            cardNews.setVisibility(View.VISIBLE);
            mAdapter.addAll(dashBoard.Event);
        }
        if (dashBoard.Search.isEmpty()) {
            cardSearch.setVisibility(View.GONE);
        } else {
            cardSearch.setVisibility(View.VISIBLE);
            mSearchAdapter.addAll(dashBoard.Search);
        }

        // Only the first Data entry is read. If Data is empty, get(0) throws and onSuccess's catch
        // prints it, after the two lists were already updated.
        DashboardBuyer.Datum data = dashBoard.Data.get(0);
        tvDashHoldReq.setText(Utils.nullSafeDash("" + data.SendHoldRequest));
        tvDashLooseInquiry.setText(Utils.nullSafeDash("" + data.SendLooseInquiry));
        tvDashSentOffer.setText(Utils.nullSafeDash("" + data.Sendoffer));
        tvDashWatchList.setText(Utils.nullSafeDash("" + data.Wishlist));
        tvDashConnections.setText(Utils.nullSafeDash("" + data.MyConnection));

        // the dashboard image is shown at most once per day
        if (data.ImageData != null && !data.ImageData.isEmpty()) {
            // The pref holds the formatted day string of the last showing. When today's string
            // differs, it is saved before the dialog opens, so later loads on the same day skip
            // the dialog.
            String currentDate = Utils.parseTime(System.currentTimeMillis(), "dd/MM/yyyy");
            if (!Utils.getPref(getActivity(), "savedate", "").equals(currentDate)) {
                Utils.setPref(getActivity(), "savedate", currentDate);
                showImageDialog(data.ImageData);
            }
        }
        try {
            // Example: a server appVersionCode of 12 against an installed versionCode of 11 opens
            // updatesDialog, while 11 or lower does nothing. The check runs on every successful
            // dashboard load.
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getPackageName(), 0);
            if (data.appVersionCode > pinfo.versionCode) {
                updatesDialog();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showImageDialog(String imageData) {
        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.image_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogLayout).create();
        // Not cancelable, so back or an outside tap can't close it; only imgCancel dismisses it.
        dialog.setCancelable(false);
        // Removes the default dialog background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogLayout.findViewById(R.id.imgCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Loads imageData into imgDashBoard through imageLoader before the dialog is shown.
        imageLoader.displayImage(imageData, (ImageView) dialogLayout.findViewById(R.id.imgDashBoard));
        dialog.show();
    }

    public void getNotifications() {
        try {
            if (checkInternet()) {
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                // The reply is read only for its Generatecount, which drives the badge.
                params.put("pageno", 0);
                params.put("toprecord", 0);
                params.put("onlycount", 1);
                params.put("notitype", 1);
                params.put("isnewnotification", 1);
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().NOTIFICATION, params, new NotificationHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class NotificationHandler extends AsyncResponseHandler {

        public NotificationHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String data) {
            try {
                Debug.e("", "NotificationHandler# " + data);
                if (data != null && data.length() > 0) {
                    NotifyCnt results = new Gson().fromJson(data, new TypeToken<NotifyCnt>() {
                    }.getType());
                    if (results.St == 1) {
                        // Example: a Generatecount of 3 shows "3" on a visible badge, and 0 or
                        // less hides the badge.
                        if (Integer.valueOf(results.Generatecount) > 0) {
                            tvNotificationCnt.setText("" + results.Generatecount);
                            tvNotificationCnt.setVisibility(View.VISIBLE);
                        } else {
                            tvNotificationCnt.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A failed count request changes nothing, and the badge keeps its last state.
         */
        @Override
        public void onFailure(Throwable error, String content) {
        }
    }
}
