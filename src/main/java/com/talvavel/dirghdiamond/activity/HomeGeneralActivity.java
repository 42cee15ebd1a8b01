/*
 * Home dashboard for members on the general tier. On every resume it posts a dashboard request,
 * and DashboardRequestHandler passes a status-1 reply to fillDashboard, which shows the returned
 * events in the news card. Tiles open search, demand, connection and message screens, and some
 * tiles are gated behind an upgrade dialog when Utils.isGeneral is true. A second chain runs
 * getProfileDetails, then GetmMemberProfileRequestHandler, then showMemberProfileDialog, whose
 * contact button calls addToBusinessDirectory, whose reply AddToContactHandler reports. The
 * memberCode and stockType fields are shared between the dialog and its click listeners.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.EventHomeAdapter;
import com.talvavel.dirghdiamond.objects.DashboardBuyer;
import com.talvavel.dirghdiamond.objects.MemberProfile;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.ExitStrategy;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Type;

public class HomeGeneralActivity extends BaseActivity {

    @BindView(R.id.llDashboardCertifiedStock)
    View llDashboardCertifiedStock;
    @BindView(R.id.llDashboardLooseStock)
    View llDashboardLooseStock;
    @BindView(R.id.llDashboardConnections)
    View llDashboardConnections;
    @BindView(R.id.llDashboardMembers)
    View llDashboardMembers;
    @BindView(R.id.llDashboardQuickSearch)
    View llDashboardQuickSearch;
    @BindView(R.id.llDashboardQRScan)
    View llDashboardQRScan;
    @BindView(R.id.llDashboardMyDemand)
    View llDashboardMyDemand;
    @BindView(R.id.llDashboardMessages)
    View llDashboardMessages;
    @BindView(R.id.llDashboardNews)
    View llDashboardNews;

    /**
     * Message and notification icons; init sends both to NotificationActivity and tells them apart
     * only by the notyType extra, 1 for messages and 2 for notifications.
     */
    @BindView(R.id.imgMessage)
    ImageView imgMessage;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.tvMessageCnt)
    TextView tvMessageCnt;
    @BindView(R.id.tvNotificationCnt)
    TextView tvNotificationCnt;

    @BindView(R.id.recyclerNews)
    RecyclerView recyclerNews;
    /**
     * Receives the event list from fillDashboard; its item clicks are handled through the
     * EventListener set in init.
     */
    private EventHomeAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * News card that holds recyclerNews; init hides it and fillDashboard shows it only when the
     * dashboard reply carries at least one event.
     */
    @BindView(R.id.cardNews)
    View cardNews;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Created anew by each showMemberProfileDialog call and used only for the profile picture in
     * that dialog.
     */
    ImageLoader imageLoader;
    /**
     * Member code of the profile shown last. The dialog listeners read it when clicked, not when
     * the dialog was built, so a newer dialog changes what an older one's buttons send.
     */
    private int memberCode;
    /**
     * Stock kind passed to SearchResultActivity: 1 for the white tile and 2 for the fancy tile of
     * the profile dialog.
     */
    private int stockType;
    /**
     * Local broadcast receiver registered in init; onDestroy unregisters it and sets it to null.
     */
    private MyEventServiceReciever myReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_general_);
        // Must run before initDrawer and init, because init calls methods on bound views such as
        // imgMessage and recyclerNews, and those would still be null.
        ButterKnife.bind(this);

        initDrawer();
        init();
    }

    public void init() {

        IntentFilter intentFilter = new IntentFilter();
        // The only action in the filter is this class's simple name, "HomeGeneralActivity", so
        // only local broadcasts sent with that exact action reach myReceiver.
        intentFilter.addAction(getClass().getSimpleName());

        myReceiver = new MyEventServiceReciever();
        // Registered through LocalBroadcastManager, so it must be unregistered through the same
        // manager; onDestroy does this.
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, intentFilter);

        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                intent.putExtra("notyType", 1);
                startActivity(intent);
            }
        });

        imgNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                intent.putExtra("notyType", 2);
                startActivity(intent);
            }
        });

        // Uses the LinearLayoutManager from the org.solovyev library, stored in a field typed as
        // the androidx LinearLayoutManager.
        mLayoutManager = new org.solovyev.android.views.llm.LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerNews.setLayoutManager(mLayoutManager);
        recyclerNews.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));

        recyclerNews.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), false));

        mAdapter = new EventHomeAdapter(getActivity());
        recyclerNews.setAdapter(mAdapter);

        mAdapter.setEventListener(new EventHomeAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View view) {

                // Unboxing the tag requires the adapter to have tagged the clicked view with an
                // Integer; a missing tag throws here. The position only gates the click; every
                // other value opens the same events screen.
                int pos = (Integer) view.getTag();

                // a tag of -1 does not open the events screen
                if (pos != -1) {
                    Intent intent = new Intent(getActivity(), UpcomingEventActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Stays hidden until a successful dashboard reply has a non-empty Event list.
        cardNews.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Dashboard type 2 is requested on every resume, so the events reload each time the user
        // comes back from another screen.
        getDashBoard(2);
        // Starts HomeSellerActivity's async fetch whenever the shape data in
        // Constant.jsonreadfromtxt is still null, so it can run again on every resume until that
        // data is set.
        if (Constant.jsonreadfromtxt.getShape() == null)
            new HomeSellerActivity.GetNotePadFileFromServer().execute();
    }

    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.llDashboardCertifiedStock)
    public void searchDiamond(View view) {
        startActivity(new Intent(this, SearchDiamondActivity.class));
    }

    @OnClick(R.id.llDashboardLooseStock)
    public void searchLooseDiamond(View view) {
        startActivity(new Intent(this, LooseSearchActivity.class));
    }

    @OnClick(R.id.llDashboardQuickSearch)
    public void quickSearch(View view) {
        startActivity(new Intent(this, QuickSearchActivity.class));
    }

    @OnClick(R.id.llDashboardMyDemand)
    public void myDemond(View view) {
        // Member-only tiles (demand, members, connections, messages) share one rule: when
        // Utils.isGeneral is true the upgrade dialog opens instead of the target screen.
        if (!Utils.isGeneral(getActivity())) {
            startActivity(new Intent(this, MyDemandListActivity.class));
        } else {
            Utils.showUpgradeDialog(getActivity());
        }
    }

    @OnClick(R.id.llDashboardMembers)
    public void showMembers(View view) {
        if (!Utils.isGeneral(getActivity())) {
            startActivity(new Intent(this, ConnectionSearchActivity.class));
        } else {
            Utils.showUpgradeDialog(getActivity());
        }
    }

    @OnClick(R.id.llDashboardConnections)
    public void showConnection(View view) {
        if (!Utils.isGeneral(getActivity())) {
            startActivity(new Intent(this, MyConnectionsActivity.class));
        } else {
            Utils.showUpgradeDialog(getActivity());
        }
    }

    @OnClick(R.id.llDashboardMessages)
    public void showMsgs(View view) {
        if (!Utils.isGeneral(getActivity())) {
            startActivity(new Intent(this, MessageUsersActivity.class));
        } else {
            Utils.showUpgradeDialog(getActivity());
        }
    }

    @OnClick(R.id.llDashboardQRScan)
    public void scanQRCode(View view) {
        if (Utils.isGeneral(getActivity())) {
            Utils.showUpgradeDialog(getActivity());
        }
    }

    @OnClick(R.id.llDashboardNews)
    public void showNews(View view) {
        startActivity(new Intent(this, NewsActivity.class));
    }

    /**
     * Posts the current member, the target code, type 1 and directory id 0 to
     * ADDTOBUSSINESSDIRECTORY. AddToContactHandler shows the reply and closes the progress dialog
     * in onFinish. When offline, only the no-internet dialog is shown and nothing is sent.
     */
    public void addToBusinessDirectory(String tomembercode) {
        try {

            if (checkInternet()) {
                showDialog("");

                RequestParams params = RequestParamsUtils.newRequestParams(this);

                params.put("membercode", Utils.getMemberCode(getActivity()));
                // Appending "" sends the code as a string; a null argument would be sent as the
                // text "null".
                params.put("tomembercode", tomembercode + "");
                params.put("type", 1);
                params.put("directoryid", 0);

                Debug.e("add to businessdirectory", params.toString() + "" + "");
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().ADDTOBUSSINESSDIRECTORY, params, new AddToContactHandler(this));

            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the dashboard reply as one DashboardBuyer object. A null or empty body, or a status
     * other than 1, leaves the screen unchanged. Parse errors and missing fields are caught and
     * printed.
     */
    private class DashboardRequestHandler extends AsyncResponseHandler {

        public DashboardRequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "getDashBoard# " + content);

                if (null != content && content.length() > 0) {

                    Gson gson = new Gson();
                    Type listType = new TypeToken<DashboardBuyer>() {
                    }.getType();
                    DashboardBuyer info = gson.fromJson(content, listType);

                    // Only status 1 fills the dashboard; because fillDashboard runs inside this
                    // try, an exception it throws is printed and not raised.
                    if (info.St == 1) {

                        fillDashboard(info);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            error.printStackTrace();
            dismissDialog();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissDialog();
        }
    }

    /**
     * Posts the member code and dash_type, the latter as a string, to the DASHBOARD URL. onResume
     * calls it with 2. The progress dialog shown here is closed by DashboardRequestHandler in
     * onFinish or onFailure.
     */
    public void getDashBoard(int dash_type) {
        try {
            if (checkInternet()) {
                showDialog("");

                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("membercode", Utils.getMemberCode(getActivity()));
                params.put("dash_type", dash_type + "");

                Debug.e("getDashBoard", params.toString() + "" + "");
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().DASHBOARD, params, new DashboardRequestHandler(this));

            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillDashboard(DashboardBuyer info) {

        // A reply without an Event list throws here; the handler's catch absorbs it, so the card
        // keeps its previous visibility.
        if (info.Event.isEmpty()) {
            cardNews.setVisibility(View.GONE);
        } else {
            cardNews.setVisibility(View.VISIBLE);
            mAdapter.addAll(info.Event);
        }
    }

    /**
     * Asks for the profile of profilemembercode as seen by the current member. Unlike the
     * dashboard and directory requests, it does not check connectivity before showing the progress
     * dialog and posting.
     */
    public void getProfileDetails(String profilemembercode) {
        try {
            showDialog("");

            RequestParams params = RequestParamsUtils
                    .newRequestParams(this);

            params.put("membercode", Utils.getMemberCode(getActivity()));
            params.put("profilemembercode", profilemembercode + "");

            Debug.e("get MemberProfile", params.toString() + "" + "");
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().MEMBERPROFILE, params,
                    new GetmMemberProfileRequestHandler(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class GetmMemberProfileRequestHandler extends AsyncResponseHandler {

        public GetmMemberProfileRequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "getMemberProfile# " + content);

                if (null != content && content.length() > 0) {

                    Gson gson = new Gson();
                    Type listType = new TypeToken<MemberProfile>() {
                    }.getType();
                    MemberProfile info = gson.fromJson(content, listType);

                    // Only status 1 opens the profile dialog; exceptions thrown while building the
                    // dialog are caught by the surrounding try.
                    if (info.St == 1) {
                        Debug.e("", "st 1# " + content);

                        showMemberProfileDialog(info);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Failure is only logged; onFinish still closes the progress dialog.
            Debug.e("Err in MemberProfile", error.toString());
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissDialog();
        }
    }

    /**
     * Reads only the first entry of info.Data. An empty list throws IndexOutOfBoundsException,
     * which the calling handler catches, so no dialog appears.
     */
    private void showMemberProfileDialog(final MemberProfile info) {
        memberCode = info.Data.get(0).mcode;
        imageLoader = Utils.initImageLoader(getActivity());

        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();

        // Must come before setContentView; Android throws if a window feature is requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.member_profile_dialog);

        // A transparent window background lets the dialog layout's own background set the visible
        // shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout ll_white = (LinearLayout) dialog.findViewById(R.id.llWhite);
        LinearLayout ll_fancy = (LinearLayout) dialog.findViewById(R.id.llFancy);
        LinearLayout ll_loose = (LinearLayout) dialog.findViewById(R.id.llLoose);

        TextView tvMemProDialogCompany = (TextView) dialog.findViewById(R.id.tvMemProDialogCompany);
        TextView tvMemProDialogBtype = (TextView) dialog.findViewById(R.id.tvMemProDialogBtype);
        TextView tvMemProDialogWhiteCount = (TextView) dialog.findViewById(R.id.tvMemProDialogWhiteCount);
        TextView tvMemProDialogFancyCount = (TextView) dialog.findViewById(R.id.tvMemProDialogFancyCount);
        TextView tvMemProDialogLooseCount = (TextView) dialog.findViewById(R.id.tvMemProDialogLooseCount);
        TextView tvMemProDialogLocation = (TextView) dialog.findViewById(R.id.tvMemProDialogLocation);

        Button btnMemProDialogAddToContact = (Button) dialog.findViewById(R.id.btnMemProDialogAddToContact);
        Button btnMemProDialogViewProfile = (Button) dialog.findViewById(R.id.btnMemProDialogViewProfile);

        ImageView ivMemProDialogProfilePic = (ImageView) dialog.findViewById(R.id.ivMemProDialogProfilePic);

        imageLoader.displayImage(info.Data.get(0).profileurl, ivMemProDialogProfilePic);

        ll_loose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loose count of zero or less shows a toast and does not start a search. The
                // loose search intent carries only memCode, not stockType.
                if (info.Data.get(0).loose > 0) {

                    Intent intent = new Intent(getActivity(), LooseSearchrResultActivity.class);
                    intent.putExtra("memCode", memberCode);
                    startActivity(intent);

                } else {
                    showToast("No Stock Found", Toast.LENGTH_SHORT);
                }
            }
        });

        ll_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // White stock opens SearchResultActivity with stockType 1; the fancy tile below
                // uses the same screen with 2.
                if (info.Data.get(0).white > 0) {
                    stockType = 1;

                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("memCode", memberCode);
                    intent.putExtra("stockType", stockType);
                    startActivity(intent);

                } else {
                    showToast("No Stock Found", Toast.LENGTH_SHORT);
                }
            }
        });

        ll_fancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.Data.get(0).fancy > 0) {
                    stockType = 2;

                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("memCode", memberCode);
                    intent.putExtra("stockType", stockType);
                    startActivity(intent);

                } else {
                    showToast("No Stock Found", Toast.LENGTH_SHORT);
                }

            }
        });

        btnMemProDialogAddToContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads memberCode when clicked, so it sends the member of the dialog opened most
                // recently.
                addToBusinessDirectory(memberCode + "");
            }
        });

        btnMemProDialogViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvMemProDialogCompany.setText(info.Data.get(0).cname);
        tvMemProDialogBtype.setText(info.Data.get(0).btype);
        tvMemProDialogWhiteCount.setText(info.Data.get(0).white + "");
        tvMemProDialogFancyCount.setText(info.Data.get(0).fancy + "");
        tvMemProDialogLooseCount.setText(info.Data.get(0).loose + "");

        // Builds "City, Country". For City "X" and cntry "Y" the text is "X, Y". With only City it
        // is "X, " with a trailing separator; with only cntry it is "Y".
        String ls = "";
        if (!StringUtils.isEmpty(info.Data.get(0).City)) {
            ls += info.Data.get(0).City + ", ";
        }
        if (!StringUtils.isEmpty(info.Data.get(0).cntry)) {
            ls += info.Data.get(0).cntry;
        }
        tvMemProDialogLocation.setText(ls);

        dialog.show();

        // Runs after show(). It copies the window's current attributes and changes only width and
        // height, so the dialog spans the screen width and keeps its content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window penCustomWindow = dialog.getWindow();

        lp.copyFrom(penCustomWindow.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        penCustomWindow.setAttributes(lp);
    }

    /**
     * Reports the directory reply. Status 1 shows the server message as a toast; any other status
     * shows it in a failure dialog. A null or empty body shows nothing.
     */
    public class AddToContactHandler extends AsyncResponseHandler {

        public AddToContactHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissDialog();
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "add to business directory status# " + content);

                if (null != content && content.length() > 0) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<Response>() {
                    }.getType();
                    Response response = gson.fromJson(content, listType);

                    if (response.St == 1) {
                        showToast(response.Msg, Toast.LENGTH_SHORT);

                    } else {
                        Utils.showDialog(getActivity(), getString(R.string.failed), response.Msg);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Network failures only close the progress dialog; no message is shown.
            dismissDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the drawer when the activity gets a new intent instead of being created again.
        initDrawer();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press and is only closed; the activity stays.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Leaves the activity only when ExitStrategy.canExit() is true. Otherwise it starts a
            // 2000 ms exit delay and shows the exit message.
            if (ExitStrategy.canExit()) {
                super.onBackPressed();
            } else {
                ExitStrategy.startExitDelay(2000L);
                Toast.makeText(getActivity(), getString(R.string.exit_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
