/*
 * Drives the seller's home dashboard. onCreate binds the tile views, shows or hides the
 * loose-diamond and quick-search tiles from stored settings, builds the drawer and registers a
 * local broadcast receiver. Each onResume either sends the user to PIN setup or posts the
 * dashboard and notification-count requests, whose handler classes parse the JSON replies with
 * Gson and fill the counters, the daily image popup and the update prompt. Tile taps and matched
 * voice phrases both end in the same @OnClick methods that start other screens. A member-profile
 * request builds a dialog that can add the member to the business directory, and a static task
 * loads shared master JSON into Constant.jsonreadfromtxt while it is not yet loaded.
 */
package com.talvavel.dirghdiamond.activity;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.EventHomeAdapter;
import com.talvavel.dirghdiamond.objects.DashboardSeller;
import com.talvavel.dirghdiamond.objects.JsonReadFromTxt;
import com.talvavel.dirghdiamond.objects.MemberProfile;
import com.talvavel.dirghdiamond.objects.NotifyCnt;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.pinview.PinMainActivity;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.ContinuousCaptureActivity;
import com.talvavel.dirghdiamond.utils.DateUtils;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.ExitStrategy;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.DTextView;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;

public class HomeSellerActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult in Speak and matched in onActivityResult; both sides must
     * use this same value so the recognizer's reply reaches the voice-command switch.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;

    @BindView(R.id.imgMessage)
    ImageView imgMessage;

    @BindView(R.id.imgquickSearch)
    ImageView imgquickSearch;

    @BindView(R.id.txtquickSearch)
    TextView txtquickSearch;

    @BindView(R.id.llDashboardQRScan)
    LinearLayout llDashboardQRScan;

    @BindView(R.id.imgSpeak)
    View imgSpeak;

    @BindView(R.id.tvNotificationCnt)
    TextView tvNotificationCnt;

    @BindView(R.id.tvMessageCnt)
    TextView tvMessageCnt;

    @BindView(R.id.tvDashHoldReq)
    TextView tvDashHoldReq;
    @BindView(R.id.tvDashLooseInquiry)
    TextView tvDashLooseInquiry;
    @BindView(R.id.tvDashDemand)
    TextView tvDashDemand;
    @BindView(R.id.tvDashRecOffer)
    TextView tvDashRecOffer;
    @BindView(R.id.tvDashUnderDeal)
    DTextView tvDashUnderDeal;

    @BindView(R.id.llDashUnderDeal)
    LinearLayout llDashUnderDeal;

    @BindView(R.id.llDashDemand)
    View llDashDemand;

    @BindView(R.id.llDashLooseInquiry)
    View llDashLooseInquiry;

    @BindView(R.id.llDashHoldReq)
    LinearLayout llDashHoldReq;

    @BindView(R.id.llDashboardCertifiedStock)
    View llDashboardCertifiedStock;

    @BindView(R.id.llDashboardLooseStock)
    LinearLayout llDashboardLooseStock;

    @BindView(R.id.llDashboardLooseSearch)
    View llDashboardLooseSearch;

    @BindView(R.id.llDashboardQuickSearch)
    View llDashboardQuickSearch;

    @BindView(R.id.llDashboardNews)
    View llDashboardNews;

    @BindView(R.id.llDashboardDiamond)
    View llDashboardDiamond;


    /**
     * Written by the background download in DounloadBitmap and read in its onPostExecute; as a
     * field it carries the bitmap from the worker thread to the main thread.
     */
    Bitmap theBitmap = null;

    /**
     * Created in showMemberProfileDialog each time a profile dialog opens, then used there to load
     * the profile picture into the dialog.
     */
    ImageLoader imageLoader;
    private LinearLayoutManager mLayoutManager;
    private EventHomeAdapter mAdapter;
    /**
     * Set to 1 by the white tile and to 2 by the fancy tile of the profile dialog, just before it
     * is sent as the "stockType" extra.
     */
    private int stockType;
    /**
     * Copied from the first profile entry when a profile dialog opens; the dialog's click
     * listeners read this field at click time, so opening a newer dialog changes what an older
     * dialog's buttons would send.
     */
    private int memberCode;
    /**
     * Registered in init and unregistered in onDestroy; kept as a field so the very same instance
     * can be removed.
     */
    private MyEventServiceReciever eventReceiver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife.bind must run before enableDisableLooseDiamond and init,
        // because both touch the bound views, which are null until binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_);
        ButterKnife.bind(this);
        enableDisableLooseDiamond();
        initDrawer();

        init();
    }

    private void enableDisableLooseDiamond() {

        // Each of the three loose-diamond tiles appears only when Utils.isLoose is true; GONE also
        // removes their space from the layout, so the remaining tiles close up.
        if (Utils.isLoose(getActivity())) {
            llDashboardLooseStock.setVisibility(View.VISIBLE);
            llDashLooseInquiry.setVisibility(View.VISIBLE);
            llDashboardLooseSearch.setVisibility(View.VISIBLE);
        } else {
            llDashboardLooseStock.setVisibility(View.GONE);
            llDashLooseInquiry.setVisibility(View.GONE);
            llDashboardLooseSearch.setVisibility(View.GONE);
        }

        // The quick-search tile doubles as an events tile; quickSearch() repeats this same check,
        // so the icon and label set here always match the screen a tap opens.
        if (Utils.isQuickSearch(getActivity())) {
            imgquickSearch.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_quick_search));
            txtquickSearch.setText(getResources().getString(R.string.dashboard_quick_search));
        }else{
            imgquickSearch.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_events));
            txtquickSearch.setText(getResources().getString(R.string.menu_upcomming_event));
        }
    }
    @Override
     protected void onNewIntent(Intent intent) {
        // When an existing instance is brought back with a new intent, only the drawer is rebuilt
        // here; the counters are refreshed by onResume, which Android calls afterwards.
        super.onNewIntent(intent);
        initDrawer();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before init registered anything, and clearing the field
        // keeps the reference from outliving the registration.
        if (eventReceiver != null) {
            LocalBroadcastManager.getInstance(HomeSellerActivity.this).unregisterReceiver(eventReceiver);
            eventReceiver = null;
        }
        super.onDestroy();
    }

    public void init() {
        // The filter's only action is the runtime class's simple name, so only local broadcasts
        // sent with that exact action string reach MyEventServiceReciever.
        IntentFilter filter = new IntentFilter();
        filter.addAction(getClass().getSimpleName());
        eventReceiver = new MyEventServiceReciever();
        LocalBroadcastManager.getInstance(HomeSellerActivity.this).registerReceiver(eventReceiver,
                filter);
        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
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

        mLayoutManager = new org.solovyev.android.views.llm.LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new EventHomeAdapter(getActivity());

        mAdapter.setEventListener(new EventHomeAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View v) {
                // The adapter's item views carry an int tag; a tag of -1 is ignored, and any other
                // value opens the upcoming-event list.
                if ((int) v.getTag() != -1) {
                    Intent intent = new Intent(getActivity(), UpcomingEventActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An empty stored PIN means none has been set: the PIN screen opens with "type" 2 and the
        // dashboard calls are skipped. Once a PIN exists, every resume refetches the dashboard and
        // the notification count.
        String pin = Utils.getPref(getActivity(), RequestParamsUtils.SETPIN, "");
        if(pin.isEmpty()){
            Intent intent = new Intent(getActivity(), PinMainActivity.class);
            intent.putExtra( "type", 2);
            startActivity(intent);
        }else {
            getDashBoard(1);
            getNotifications();

            // The master-data task starts only while the shared object has no shape list, so after
            // one successful load later resumes skip the download.
            if(Constant.jsonreadfromtxt.getShape()==null)
                new GetNotePadFileFromServer().execute();
        }
        // This check sits outside the PIN branch and runs on every resume. The chat service is
        // started only when both XMPP credentials are non-empty and the connection state is
        // anything other than CONNECTED.
        if (!Utils.getLoginDetails(getActivity()).jid.isEmpty() && !Utils.getLoginDetails(getActivity()).jpassword.isEmpty())
            if(RoosterConnectionService.getState() != RoosterConnection.ConnectionState.CONNECTED) {
                Intent intent1 = new Intent(this, RoosterConnectionService.class);
                startService(intent1);
            }

    }

    @OnClick(R.id.llDashboardCertifiedStock)
    public void searchDiamond(View v){
        Intent i = new Intent(getActivity(), MyStockCertifiedActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target that is already in the task:
        // activities above it are finished and it receives onNewIntent instead of a second copy
        // being created. The hold, under-deal, offer and inquiry tiles use the same pair.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @OnClick(R.id.llDashboardLooseStock)
    public void searchLooseDiamond(View v){
        Intent i = new Intent(getActivity(), MyStockLooseActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @OnClick(R.id.imgSpeak)
    public void Speak(View v){
        // Free-form model in the device's default locale; the text it returns is compared against
        // fixed English phrases in onActivityResult.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Hi speak something");
        // When no installed app handles speech recognition, the exception is caught and the tap
        // simply does nothing.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
        }

    }

    @OnClick(R.id.llDashboardQuickSearch)
    public void quickSearch(View v){
        // Same flag as in enableDisableLooseDiamond, so the destination matches the tile's icon:
        // quick search when enabled, the event image screen otherwise.
        if(Utils.isQuickSearch(getActivity()))
        {
            Intent intent = new Intent(this, QuickSearchActivity.class);
            startActivity(intent);

        }else {
            Intent intent = new Intent(getActivity(), ImageViewEventActivity.class);
            startActivity(intent);

        }
    }

    @OnClick(R.id.llDashboardLooseSearch)
    public void showLooseSearch(View v){

        Intent intent = new Intent(this, LooseSearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.llDashboardQRScan)
    public void scanQRCode(View v){
        // Without camera permission the tap only requests it. After a grant the scanner is opened
        // from onRequestPermissionsResult, so the user does not have to tap a second time.
        if (!marshMallowPermission.checkPermissionForCamera()) {

            marshMallowPermission.requestPermissionForCamera();
        } else {

            Intent intent = new Intent(this, ContinuousCaptureActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // camera permission request
            case 3:
                // grantResults can be empty when the permission request is interrupted, hence the
                // length check before reading the first entry; a denial leaves the user on the
                // dashboard.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, ContinuousCaptureActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    @OnClick(R.id.llDashboardDiamond)
    public void Diamondsearch(View v) {
        Intent intent = new Intent(getActivity(), SearchDiamondActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.llDashHoldReq)
    public void showHoldReq(View v){
        Intent i = new Intent(getActivity(), ReceivedHoldReqActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @OnClick(R.id.llDashUnderDeal)
    public void showUnderDeal(View v){
        Intent i = new Intent(getActivity(), ReceivedUnderDealActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @OnClick(R.id.llDashRecOffer)
    public void showSentOffer(View v){
        Intent i = new Intent(getActivity(), SentOfferActivity.class);
        // The received-offer tile opens SentOfferActivity with "type" 2, and the loose-inquiry
        // tile passes the same key and value to SentInquiryActivity.
        i.putExtra("type", 2);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @OnClick(R.id.llDashLooseInquiry)
    public void showLooseInquiry(View v){
        Intent i = new Intent(getActivity(), SentInquiryActivity.class);
        i.putExtra("type", 2);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @OnClick(R.id.llDashDemand)
    public void showDemand(View v){
        Intent i = new Intent(getActivity(), DemandListingSellerActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.llDashboardNews)
    public void showNews(View v){
        startActivity(new Intent(getActivity(), NewsActivity.class));
    }

    // voice commands open the matching dashboard item
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Only RESULT_OK with a non-null data intent is handled; a cancelled or failed
                // recognition changes nothing.
                if (resultCode == RESULT_OK && null != data) {

                    // Only the first hypothesis, which the recognizer ranks as most likely, is
                    // used. It is echoed in a toast and then compared case-insensitively against
                    // fixed phrases. Example: "quick search" equals "QUICK SEARCH" ignoring case,
                    // so llDashboardQuickSearch.performClick() runs quickSearch() just as a tap
                    // would. A phrase that matches no branch produces only the toast.
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Toast.makeText(this, ""+result.get(0), Toast.LENGTH_SHORT).show();
                    if(result.get(0).toString().equalsIgnoreCase("QRCODE")||
                            result.get(0).toString().equalsIgnoreCase("SCANNER")||
                            result.get(0).toString().equalsIgnoreCase("QRCODE SCAN")||
                            result.get(0).toString().equalsIgnoreCase("QRCODESCAN")||result.get(0).toString().equalsIgnoreCase("SCAN"))
                    {
                        // performClick goes through the bound click handler, so the
                        // camera-permission check in scanQRCode still applies to a voice command.
                        llDashboardQRScan.performClick();
                    }else if(result.get(0).toString().equalsIgnoreCase("QUICK SEARCH")||
                            result.get(0).toString().equalsIgnoreCase("QUICKSEARCH"))
                    {
                        llDashboardQuickSearch.performClick();
                    }else if(result.get(0).toString().equalsIgnoreCase("LOOSE SEARCH")||
                            result.get(0).toString().equalsIgnoreCase("LOOSESEARCH"))
                    {
                        llDashboardLooseSearch.performClick();
                    }else if(result.get(0).toString().equalsIgnoreCase("NEWS"))
                    {
                        llDashboardNews.performClick();
                    }else if(result.get(0).toString().equalsIgnoreCase("CERTIFIEDSTOCK")||
                            result.get(0).toString().equalsIgnoreCase("MYCERTIFIEDSTOCK")||
                            result.get(0).toString().equalsIgnoreCase("MY CERTIFIEDSTOCK")||
                            result.get(0).toString().equalsIgnoreCase("MY CERTIFIED STOCK"))
                    {
                        llDashboardCertifiedStock.performClick();
                    }
                    else if(result.get(0).toString().equalsIgnoreCase("LOOSE")||
                            result.get(0).toString().equalsIgnoreCase("LOOSE STOCK"))
                    {
                        llDashboardLooseStock.performClick();
                    }
                    else if(result.get(0).toString().equalsIgnoreCase("SEARCH DIAMOND")||
                            result.get(0).toString().equalsIgnoreCase("SEARCHDIAMOND"))
                    {
                        llDashboardDiamond.performClick();
                    }
                    else if(result.get(0).toString().equalsIgnoreCase("DEMAND")||
                            result.get(0).toString().equalsIgnoreCase("DEMAND LIST"))
                    {
                        llDashDemand.performClick();
                    }  else if(result.get(0).toString().equalsIgnoreCase("RECEIVE HOLD REQUEST")||
                            result.get(0).toString().equalsIgnoreCase("RECEIVEHOLDREQUEST")||
                            result.get(0).toString().equalsIgnoreCase("HOLD REQUEST")||
                            result.get(0).toString().equalsIgnoreCase("HOLDREQUEST"))
                    {
                        llDashHoldReq.performClick();
                    }  else if(result.get(0).toString().equalsIgnoreCase("UNDER DEAL")||
                            result.get(0).toString().equalsIgnoreCase("UNDERDEAL")||
                            result.get(0).toString().equalsIgnoreCase("UNDER DEAL")||
                            result.get(0).toString().equalsIgnoreCase("UNDERDEAL"))
                    {
                        llDashUnderDeal.performClick();
                    }  else if(result.get(0).toString().equalsIgnoreCase("LOOSE INQUIRY")||
                    result.get(0).toString().equalsIgnoreCase("LOOSEINQUIRY"))
                    {
                        llDashLooseInquiry.performClick();
                    }   else if(result.get(0).toString().equalsIgnoreCase("OFFER")||
                            result.get(0).toString().equalsIgnoreCase("RECEIVEOFFER")||
                            result.get(0).toString().equalsIgnoreCase("RECEIVE OFFER"))
                    {
                        // The received-offer tile has no bound field, so it is looked up by id; it
                        // must exist in this layout anyway, because @OnClick binds showSentOffer
                        // to it.
                        findViewById(R.id.llDashRecOffer).performClick();
                    }

                }
                break;
            }

        }
    }


    /******
     * Web Services
     ******/

    public void addToBusinessDirectory(String memberCode) {
        try {
            if (checkInternet()) {
                // Params
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                // "membercode" is always the signed-in member and "tomembercode" is the member
                // being added; type and directoryid go out as fixed values. Without a connection a
                // dialog is shown and nothing is sent, and any exception while building or posting
                // is printed and swallowed.
                params.put("membercode", Utils.getMemberCode(getActivity()));
                params.put("tomembercode", "" + memberCode);
                params.put("type", 1);
                params.put("directoryid", 0);
                Debug.e("add to businessdirectory", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().ADDTOBUSSINESSDIRECTORY, params, new AddToContactHandler(this));

            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class AddToContactHandler extends AsyncResponseHandler {

        public AddToContactHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onFinish() {
            super.onFinish();

        }

        @Override
        public void onSuccess(String data) {
            try {
                Debug.e("", "add to business directory status# " + data);
                if (data != null && data.length() > 0) {
                    Response response = new Gson().fromJson(data, new TypeToken<Response>() {
                    }.getType());

                    // St 1 shows the server's message as a toast; any other status shows the same
                    // message in a "failed" dialog. A null or empty body produces neither.
                    if (response.St == 1) {
                        showToast(response.Msg,Toast.LENGTH_SHORT);

                    }else {
                        Utils.showDialog(getActivity(), getString(R.string.failed), response.Msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {

        }
    }


    public void getProfileDetails(String memberCode) {
        try {
                // Params
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                // The parameter memberCode shadows the field of the same name. It is the profile
                // to load and goes out as "profilemembercode", while "membercode" is always the
                // signed-in user.
                params.put("membercode", Utils.getMemberCode(getActivity()));
                params.put("profilemembercode", "" + memberCode);
                Debug.e("get MemberProfile", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().MEMBERPROFILE, params, new GetmMemberProfileRequestHandler(this));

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
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(String data) {
            try {
                Debug.e("", "getMemberProfile# " + data);
                if (data != null && data.length() > 0) {
                    MemberProfile memberProfile = new Gson().fromJson(data, new TypeToken<MemberProfile>() {
                    }.getType());

                    // The dialog opens only on St 1. Other statuses are ignored, and a body that
                    // fails to parse throws inside the try and is only printed.
                    if (memberProfile.St == 1) {
                        Debug.e("", "st 1# " + data);
                        showMemberProfileDialog(memberProfile);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            Debug.e("Err in MemberProfile", error.toString());
        }
    }

    private void showMemberProfileDialog(final MemberProfile memberProfile) {
        // Every value shown below is read from Data.get(0), so the response must hold at least one
        // entry.
        memberCode=memberProfile.Data.get(0).mcode;
        imageLoader = Utils.initImageLoader(getActivity());

        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // The title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.member_profile_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        LinearLayout llWhite = (LinearLayout) dialog.findViewById(R.id.llWhite);
        LinearLayout llFancy = (LinearLayout) dialog.findViewById(R.id.llFancy);
        LinearLayout llLoose = (LinearLayout) dialog.findViewById(R.id.llLoose);
        TextView tvCompanyName = (TextView) dialog.findViewById(R.id.tvMemProDialogCompany);
        TextView tvBuType = (TextView) dialog.findViewById(R.id.tvMemProDialogBtype);
        TextView tvWhiteCount = (TextView) dialog.findViewById(R.id.tvMemProDialogWhiteCount);
        TextView tvFancyCount = (TextView) dialog.findViewById(R.id.tvMemProDialogFancyCount);
        TextView tvLooseCount = (TextView) dialog.findViewById(R.id.tvMemProDialogLooseCount);
        TextView tvLocation = (TextView) dialog.findViewById(R.id.tvMemProDialogLocation);
        Button btnAddToContact = (Button) dialog.findViewById(R.id.btnMemProDialogAddToContact);
        Button btnViewProfile = (Button) dialog.findViewById(R.id.btnMemProDialogViewProfile);
        ImageView ivProfilePic = (ImageView) dialog.findViewById(R.id.ivMemProDialogProfilePic);

        imageLoader.displayImage(memberProfile.Data.get(0).profileurl, ivProfilePic);

        llLoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each stock tile navigates only when its count is positive; a count of zero shows
                // "No Stock Found" instead. The white and fancy tiles do the same with their own
                // counts.
                if (memberProfile.Data.get(0).loose > 0) {
                    Intent i = new Intent(getActivity(), LooseSearchrResultActivity.class);
                    i.putExtra("memCode", memberCode);
                    startActivity(i);
                } else {
                    showToast("No Stock Found",Toast.LENGTH_SHORT);
                }
            }
        });

        llWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (memberProfile.Data.get(0).white > 0) {
                    stockType = 1;
                    Intent i = new Intent(getActivity(), SearchResultActivity.class);
                    i.putExtra("memCode", memberCode);
                    i.putExtra("stockType", stockType);
                    startActivity(i);
                } else {
                    showToast("No Stock Found",Toast.LENGTH_SHORT);
                }
            }
        });

        llFancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (memberProfile.Data.get(0).fancy > 0) {
                    stockType = 2;
                    Intent i = new Intent(getActivity(), SearchResultActivity.class);
                    i.putExtra("memCode", memberCode);
                    i.putExtra("stockType", stockType);
                    startActivity(i);
                } else {
                    showToast("No Stock Found",Toast.LENGTH_SHORT);
                }
            }
        });

        btnAddToContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the field memberCode set at the top of this method, turned into text by
                // the "" concatenation.
                addToBusinessDirectory("" + memberCode);
            }
        });
        btnViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvCompanyName.setText(memberProfile.Data.get(0).cname);
        tvBuType.setText(memberProfile.Data.get(0).btype);
        tvWhiteCount.setText("" + memberProfile.Data.get(0).white);
        tvFancyCount.setText("" + memberProfile.Data.get(0).fancy);
        tvLooseCount.setText("" + memberProfile.Data.get(0).loose);


        // Both parts present gives City + ", " + cntry, e.g. "Surat" and "India" become "Surat,
        // India"; with only a country the text is just "India", and with neither it stays empty.
        String location = "";
        if (!StringUtils.isEmpty(memberProfile.Data.get(0).City)) {
            location = memberProfile.Data.get(0).City + ", ";
        }
        if (!StringUtils.isEmpty(memberProfile.Data.get(0).cntry)) {
            location += memberProfile.Data.get(0).cntry;
        }
        tvLocation.setText(location);

        dialog.show();
        // After show(), the window's current attributes are copied and given MATCH_PARENT width
        // and WRAP_CONTENT height, so the dialog spans the screen width and is only as tall as its
        // content.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window1 = dialog.getWindow();
        wmlp.copyFrom(window1.getAttributes());
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window1.setAttributes(wmlp);

    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does the exit logic
        // run.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
        else if (ExitStrategy.canExit()) {
            super.onBackPressed();
        }
        else {
            // When ExitStrategy.canExit() is false, the press starts the exit delay with 2000L and
            // shows the exit hint instead of leaving; a later press that finds canExit() true
            // falls through to super.onBackPressed().
            ExitStrategy.startExitDelay(2000L);
            Toast.makeText(getActivity(), getString(R.string.exit_msg), Toast.LENGTH_SHORT).show();
        }
    }

/*******
 Web Service
 *******/

    public void getDashBoard(int type) {
        try {
            if (checkInternet()) {
                // Params
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("membercode", Utils.getMemberCode(getActivity()));
                // dash_type is sent as text, so the 1 that onResume always passes goes out as "1".
                // Without a connection, the no-internet dialog appears on each resume.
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


    private class DashboardRequestHandler extends AsyncResponseHandler {

        public DashboardRequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();

        }

        @Override
        public void onSuccess(String data) {
            try {
                Debug.e("", "getDashBoard# " + data);
                if (data != null && data.length() > 0) {
                    DashboardSeller dashBoardBuyerOrSeller = new Gson().fromJson(data, new TypeToken<DashboardSeller>() {
                    }.getType());
                    // The counters and the popup change only on St 1; any other status leaves the
                    // previous values on screen.
                    if (dashBoardBuyerOrSeller.St == 1) {
                        fillDashboard(dashBoardBuyerOrSeller);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            error.printStackTrace();
        }

        @Override
        public void onFinish() {
            super.onFinish();

        }
    }

    public void DounloadBitmap(final String ImageData)
    {
        new AsyncTask<Void, Void, Void>(){

            protected Void doInBackground(Void... params)
            {
                // Gives this worker thread a Looper when it has none before the Glide call. The
                // get() below blocks until loading ends, which is why the work runs in
                // doInBackground and not on the main thread.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }

                try
                {
                    // Execution and interruption failures are logged, and the field keeps whatever
                    // value it held before.
                    theBitmap = Glide.
                            with(getApplicationContext()).
                            load(ImageData).
                            asBitmap().
                            into(-1,-1).
                            get();

                }
                catch (final ExecutionException e) {
                    Log.e(TAG, e.getMessage());
                } catch (final InterruptedException e) {
                    Log.e(TAG, e.getMessage());
                }



                return null;
            }



            protected void onPostExecute(Void param){

                // onPostExecute runs on the main thread, so the dialog is built here, and only
                // when a bitmap is available.
                if(theBitmap!=null)
                {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View dialogLayout = inflater.inflate(R.layout.image_dialog, null);
                    ImageView imgCancel = (ImageView) dialogLayout.findViewById(R.id.imgCancel);
                    ImageView imgDashBoard = (ImageView) dialogLayout.findViewById(R.id.imgDashBoard);

                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogLayout).create();
                    // A non-cancelable dialog ignores back presses and outside taps, so the
                    // imgCancel click below is the only way it closes.
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    imgCancel.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }});

                    imgDashBoard.setImageBitmap(theBitmap);
                    dialog.show();
                }
            }}.execute();
    }

    private void fillDashboard(DashboardSeller dashBoard) {

        // Each count is turned into text with "" + before Utils.nullSafeDash, so a count of 5
        // arrives as "5".
        tvDashHoldReq.setText(Utils.nullSafeDash("" + dashBoard.Data.get(0).HoldRequest));
        tvDashLooseInquiry.setText(Utils.nullSafeDash("" + dashBoard.Data.get(0).LooseInquiry));
        tvDashDemand.setText(Utils.nullSafeDash("" + dashBoard.Data.get(0).Demand));
        tvDashRecOffer.setText(Utils.nullSafeDash("" + dashBoard.Data.get(0).Offer));
        tvDashUnderDeal.setText(Utils.nullSafeDash("" + dashBoard.Data.get(0).underdeal));

        // the dashboard image is shown at most once per day
        if(!dashBoard.Data.get(0).ImageData.toString().isEmpty()) {
            // The date is formatted as dd/MM/yyyy and compared as a string with the stored
            // "savedate". On the first response of a new day the dates differ, so the else branch
            // saves today's date, sets "isimageload" to false and downloads the image. Later
            // responses that day find equal dates and a false flag, and skip the download. The
            // first branch downloads only while the flag still reads its default of true.
            String currentDate = DateUtils.millisToDate(System.currentTimeMillis(), "dd/MM/yyyy");
            String timeStampSaveData = Utils.getPref(HomeSellerActivity.this, "savedate", "");
            if (timeStampSaveData.equals(currentDate)) {
                Boolean isLoadImage = Utils.getPref(HomeSellerActivity.this, "isimageload", true);
                if (isLoadImage) {
                    Utils.setPref(HomeSellerActivity.this, "isimageload", false);
                    Utils.setPref(HomeSellerActivity.this, "savedate", currentDate);
                    DounloadBitmap(dashBoard.Data.get(0).ImageData);
                }
            } else {

                Utils.setPref(HomeSellerActivity.this, "isimageload", false);
                Utils.setPref(HomeSellerActivity.this, "savedate", currentDate);
                DounloadBitmap(dashBoard.Data.get(0).ImageData);
            }
        }
        try {
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getPackageName(), 0);
            // The server's appVersionCode is compared with the installed versionCode; for example
            // 12 against 11 calls updatesDialog(), while an equal or lower value does nothing. The
            // package-name lookup for this app itself is not expected to fail, but the exception
            // is still printed if it does.
            if(dashBoard.Data.get(0).appVersionCode > pinfo.versionCode){
               updatesDialog();
            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public void getNotifications() {
        try {
            if (checkInternet()) {
                // Params
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                // Asks for a count only ("onlycount" 1, "pageno" and "toprecord" 0); the handler
                // reads nothing but Generatecount from the reply.
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("pageno", 0);
                params.put("toprecord", 0);
                params.put("onlycount", 1);
                params.put("notitype", 1);
                params.put("isnewnotification", 1);
                Debug.e("getNotifications", "" + params.toString());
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
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();

        }

        @Override
        public void onSuccess(String data) {
            try {
                Debug.e("", "NotificationHandler# " + data);
                if (data != null && data.length() > 0) {
                    NotifyCnt Results = new Gson().fromJson(data, new TypeToken<NotifyCnt>() {
                    }.getType());
                    if (Results.St == 1) {
                        // A count above zero is written into the badge and shown, e.g. 3 shows
                        // "3"; zero or less hides the badge entirely.
                        if(Integer.valueOf(Results.Generatecount)>0) {
                            tvNotificationCnt.setText("" + Results.Generatecount);
                            tvNotificationCnt.setVisibility(View.VISIBLE);
                        }else{
                            tvNotificationCnt.setVisibility(View.GONE);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {

        }
    }

    /**
     * Reads the notification JSON file as one string, then parses it into the shared
     * Constant.jsonreadfromtxt. Every home screen runs it, so each role has the master data.
     */
    public static class GetNotePadFileFromServer extends AsyncTask<Void, Void, Void> {
        /**
         * As a static nested class the task holds no reference to the activity. TextHolderJson
         * accumulates the whole body, while TextHolder2Json holds one line at a time.
         */
        URL url;
        BufferedReader bufferReader;
        String TextHolderJson = "";
        String TextHolder2Json = "";

        @Override
        protected Void doInBackground(Void... voids) {
            try
            {
                TextHolderJson = "";

                // The URL is opened with openStream on the worker thread, because doInBackground
                // never runs on the main thread.
                url = new URL(new URLs().TXT_READ_URL);

                bufferReader = new BufferedReader(new InputStreamReader(url.openStream()));

                // Lines are appended without separators, e.g. {"a": and 1} become {"a":1}; that is
                // harmless for JSON, since line breaks there are only whitespace.
                while ((TextHolder2Json = bufferReader.readLine()) != null) {
                    TextHolderJson += TextHolder2Json;
                }
                bufferReader.close();
            }
            catch (MalformedURLException e)
            {
                // On failure, the exception's text replaces the accumulated body, and
                // onPostExecute then hands that text to Gson.
                e.printStackTrace();
                 TextHolderJson = e.toString();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                 TextHolderJson = e.toString();
            }
            finally
            {
                if (bufferReader != null) {
                    try {
                        bufferReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {


            try {
                // Runs on the main thread and replaces the shared static object that every screen
                // reads. If Gson throws, the catch leaves the previous value in place, and if that
                // value still has no shape list, the next onResume starts another download.
                Constant.jsonreadfromtxt = new Gson().fromJson(TextHolderJson, new TypeToken<JsonReadFromTxt>() {
                }.getType());

            } catch (final Exception e) {


            }
            super.onPostExecute(aVoid);
        }
    }
}
