/*
 * Shared base for the app's screens. On creation it sets up a title-less window, one reusable
 * toast, an image loader and a local broadcast receiver that finishes the screen when asked. A
 * subclass that calls initDrawer after setting its layout also gets a toolbar, a profile header
 * and an expandable navigation menu. The menu is rebuilt from the stored "role" preference on
 * every getMenuItems call, and each menu click starts the target screen with clear-top and
 * single-top flags, then finishes the current screen unless it is a home screen. Logout posts to
 * the server, broadcasts finish_activity, clears stored credentials, stops
 * RoosterConnectionService and returns to LoginActivity. Master-data and country lookups post
 * asynchronously and store a successful JSON reply in preferences; master data then notifies an
 * optional BaseCallback.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.MenuAdapter;
import com.talvavel.dirghdiamond.objects.Login;
import com.talvavel.dirghdiamond.objects.MasterData;
import com.talvavel.dirghdiamond.objects.MenuChild;
import com.talvavel.dirghdiamond.objects.MenuParent;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncProgressDialog;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.MarshMallowPermission;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * Built in onCreate by Utils.initImageLoader and kept for subclasses that load images.
     */
    ImageLoader imageLoader;
    /**
     * One Toast instance, created in onCreate with empty text. showToast only changes its text and
     * duration before showing it again, so it never makes a new toast.
     */
    Toast toast;
    /**
     * Assigned by initDrawer and null before that. hideMenu wraps its use in a try/catch, so a
     * call before the drawer exists only logs.
     */
    DrawerLayout drawer;
    MarshMallowPermission marshMallowPermission;
    /**
     * Registered in onCreate and unregistered in onDestroy. confirmLogout also unregisters it
     * before broadcasting finish_activity.
     */
    MyEventServiceReciever commonReciever;
    /**
     * Optional listener set through setBaseCallback. When it is null, a successful master-data
     * load is only stored in preferences.
     */
    BaseCallback baseCallback;
    /**
     * Holds the most recent progress dialog so showDialog, setMessage and dismissDialog all act on
     * the same instance.
     */
    AsyncProgressDialog progressDialog;
    /**
     * Looked up lazily on the first setTitleText call and then reused.
     */
    private TextView tvTitleText;
    /**
     * Created by initMenuItems. hideMenu, collapseOther and the state save/restore methods all use
     * it, so they assume the drawer menu has been built.
     */
    private MenuAdapter mAdapter;

    static {
        // Runs once when the class is loaded, before any screen inflates views. It lets AppCompat
        // load vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Request code that a subclass can pass when it starts a gallery pick, to recognise the
     * matching result.
     */
    public static final int REQUEST_CODE_GALLERY = 1;

    /**
     * Order matters here: the no-title feature must be requested before super.onCreate and before
     * any content view is set, or the window rejects the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Remove Title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // Permission helper bound to this activity. getActivity() returns this same instance.
        marshMallowPermission = new MarshMallowPermission(getActivity());

        // The empty text is only a starting value; showToast replaces it before every show.
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);

        // Only the finish_activity action is registered. Any local broadcast with that action,
        // such as the one sent during logout, finishes this screen through MyEventServiceReciever.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_activity");
        commonReciever = new MyEventServiceReciever();
        LocalBroadcastManager.getInstance(this).registerReceiver(commonReciever, intentFilter);


        // Stored in the field so that subclasses share the loader set up here.
        imageLoader = Utils.initImageLoader(getActivity());
    }

    /**
     * Thin wrapper so subclasses can test connectivity without passing a context.
     */
    public boolean checkInternet() {
        return Utils.isInternetConnected(getActivity());
    }

    /**
     * Dialog with two outcomes, and both close this task's activities through finishAffinity. The
     * positive button first opens the Wi‑Fi settings screen; if that launch throws, the exception
     * is logged and finishAffinity is skipped, so the app stays open.
     */
    public void showNoInternetDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.connection_title)
                .content(R.string.connection_not_available)
                .positiveText(R.string.btn_enable)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                            finishAffinity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancel does not retry; it simply closes every activity in this task's
                        // affinity.
                        finishAffinity();
                    }
                })
                .build().show();
    }

    /**
     * Non-cancelable and with only a positive button, so the user cannot leave it except through
     * the update action. If rateApp throws, the exception is logged and the dialog stays on
     * screen.
     */
    public void updatesDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.apk_update)
                .content(R.string.apk_update_msg)
                .positiveText(R.string.update)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            rateApp();
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build().show();
    }

    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // When nothing on the device handles the market scheme, startActivity throws
        // ActivityNotFoundException. The catch then opens the same listing as a web URL in
        // whatever app handles it.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }
    }

    /**
     * Must be called after the subclass sets a layout that contains the toolbar, drawer_layout,
     * menuRecyclerView, navHeader and the header text views. Those views are read here without
     * null checks, except for imgMenu.
     */
    public void initDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle syncs the drawer state with the toolbar.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // The toggle's own hamburger icon is switched off, so the drawer is opened through the
        // imgMenu view below instead.
        toggle.setDrawerIndicatorEnabled(false);

        ImageView imgMenu = findViewById(R.id.imgMenu);
        // imgMenu is optional; layouts without it get no click handler, and the drawer can then
        // only be opened by swiping.
        if (imgMenu != null) {
            imgMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the drawer up again at click time and toggles its start-edge panel
                    // open or closed.
                    DrawerLayout drawer = ((DrawerLayout) findViewById(R.id.drawer_layout));
                    if (drawer.isDrawerOpen(Gravity.START)) {
                        drawer.closeDrawer(Gravity.START);
                    } else {
                        drawer.openDrawer(Gravity.START);
                    }
                }
            });
        }
        // The menu is built before the header is filled; each step reads only the views it needs.
        initMenuItems();
        fillProfileData();

    }

    /**
     * Fills the drawer header from the stored login details only when they exist. The role button
     * below is configured in every case, so btnSwitchTo must be present in the layout.
     */
    private void fillProfileData() {
        Login.LoginData loginDetail = Utils.getLoginDetails(getActivity());
        if (loginDetail != null) {
            findViewById(R.id.navHeader).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A general account gets the upgrade dialog instead of its own profile. Any
                    // other account opens MemberProfileActivity with its member code as a string
                    // extra under "data".
                    if (Utils.isGeneral(getActivity())) {
                        Utils.showUpgradeDialog(getActivity());
                    } else {
                        Intent intent = new Intent(getActivity(), MemberProfileActivity.class);
                        intent.putExtra("data", "" + Utils.getMemberCode(getActivity()));
                        startActivity(intent);
                    }
                }
            });
            ((TextView) findViewById(R.id.tvMenuFullName)).setText(loginDetail.FullName);
            ((TextView) findViewById(R.id.tvMenuSellerName)).setText(loginDetail.Sellername);
            ((TextView) findViewById(R.id.tvMenuCompany)).setText(loginDetail.CompanyName);
            ((TextView) findViewById(R.id.tvMenuExpiry)).setText("" + loginDetail.PackExpireDate);

            // Joins state and country, with a newline between them only when a state is present.
            // For example, state "S" with country "C" gives "S\nC", country only gives "C", and
            // neither gives an empty string.
            String location = "";
            if (!StringUtils.isEmpty(loginDetail.state)) {
                location = loginDetail.state + "\n";
            }
            if (!StringUtils.isEmpty(loginDetail.cntry)) {
                location = location + loginDetail.cntry;
            }
            ((TextView) findViewById(R.id.tvMenuLocation)).setText(location);
        }
        // role: 1 = seller, 2 = buyer, 3 = general
        int role = Utils.getPref(getActivity(), "role", 3);
        // The button label offers the other role: a role 2 account is offered seller, role 1
        // buyer, and any other value the upgrade.
        Button btnSwitchTo = findViewById(R.id.btnSwitchTo);
        if (role == 2) {
            btnSwitchTo.setText(R.string.btn_swt_seller);
        } else if (role == 1) {
            btnSwitchTo.setText(R.string.btn_swt_buyer);
        } else {
            btnSwitchTo.setText(R.string.btn_upgrade_acc);
        }
        // The button is configured and then hidden here, so its click handler only runs if other
        // code makes the button visible.
        btnSwitchTo.setVisibility(View.GONE);
        btnSwitchTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // role is the value read when the drawer was built, not at click time. Switching
                // writes the opposite role and then broadcasts the simple name of the home class
                // being left, as an action for any receiver listening for it.
                if (role == 2) {
                    Utils.setPref(getActivity(), "role", 1);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(HomeBuyerActivity.class.getSimpleName()));

                    // On the buyer home itself, the screen finishes and seller home starts
                    // plainly. From any other screen, seller home is brought forward with
                    // clear-top and the current screen is finished unless it is a home screen.
                    if (getActivity() instanceof HomeBuyerActivity) {
                        finish();
                        Intent intent = new Intent(getActivity(), HomeSellerActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), HomeSellerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finishActivity();
                    }
                } else if (role == 1) {
                    // Mirror of the branch above: seller becomes buyer, the seller home's name is
                    // broadcast, and HomeBuyerActivity becomes the target.
                    Utils.setPref(getActivity(), "role", 2);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(HomeSellerActivity.class.getSimpleName()));
                    if (getActivity() instanceof HomeSellerActivity) {
                        finish();
                        Intent intent = new Intent(getActivity(), HomeBuyerActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), HomeBuyerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finishActivity();
                    }
                } else {
                    // A general account, or any role other than 1 or 2, cannot switch and is
                    // offered the upgrade.
                    Utils.showUpgradeDialog(getActivity());
                }
            }
        });
    }

    /**
     * Builds the adapter from a fresh menu list. Both listeners call getMenuItems again and index
     * that new list by adapter position, so they rely on the rebuilt list matching the order the
     * adapter received. That holds only while the role and the loose/deal flags have not changed
     * since the menu was built.
     */
    public void initMenuItems() {
        RecyclerView rc = findViewById(R.id.menuRecyclerView);

        mAdapter = new MenuAdapter(this, getMenuItems());
        mAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onListItemExpanded(int position) {
                MenuParent parent = getMenuItems().get(position);
                // Keeps at most one group expanded: every other parent is collapsed before the
                // tapped one acts.
                collapseOther(position);
                // Parents are identified by their display label. Childless parents such as Home,
                // Calculator, Change password and Sign out act through performParentClick on
                // expand. Group labels that match no branch there do nothing.
                performParentClick(parent.name);
            }

            @Override
            public void onListItemCollapsed(int position) {
                MenuParent parent = getMenuItems().get(position);
                // Collapsing also routes through performParentClick, so tapping a childless parent
                // acts whether the adapter reports it as expanding or collapsing.
                performParentClick(parent.name);
            }
        });

        mAdapter.setClickEventListener(new MenuAdapter.ClickEventListener() {
            // Left empty because parent taps are already handled by the expand/collapse listener
            // above.
            @Override
            public void onGroupClicked(MenuParent group) {
            }

            @Override
            public void onChildClicked(MenuChild child) {
                // Items flagged by isPro, which only happens for general accounts, show the
                // upgrade dialog instead of navigating.
                if (child.isPro()) {
                    Utils.showUpgradeDialog(getActivity());
                } else {
                    // Every branch follows one pattern. If the current screen is already the
                    // target, it only closes the drawer. Otherwise it starts the target with
                    // clear-top and single-top, closes the drawer and finishes the current screen,
                    // unless that screen is a home screen.
                    if (child.id == MenuChild.MY_CONNECTIONS) {
                        if (getActivity() instanceof MyConnectionsActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), MyConnectionsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEARCH_MEMBER) {
                        if (getActivity() instanceof ConnectionSearchActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), ConnectionSearchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.CONTACT_REQ) {
                        if (getActivity() instanceof ConnectionRequestActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), ConnectionRequestActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.NEWS) {
                        if (getActivity() instanceof NewsActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), NewsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEND_HOLD_REQUEST) {
                        if (getActivity() instanceof SentHoldReqActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), SentHoldReqActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.QUICK_SEARCH) {
                        if (getActivity() instanceof QuickSearchActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), QuickSearchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.WATCH_LIST) {
                        if (getActivity() instanceof MyWatchListActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), MyWatchListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SENT_OFFER) {
                        if (getActivity() instanceof SentOfferActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), SentOfferActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEL_REC_OFFER) {
                        // Received offers reuse SentOfferActivity with "type" set to 2. Because
                        // the instanceof check does not look at the type, being on the sent-offer
                        // screen counts as already being here and only closes the drawer.
                        if (getActivity() instanceof SentOfferActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), SentOfferActivity.class);
                            intent.putExtra("type", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEARCH_DIAMOND) {
                        if (getActivity() instanceof SearchDiamondActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), SearchDiamondActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.NEW_ARRIVAL) {
                        if (getActivity() instanceof NewArrivalActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), NewArrivalActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SENT_INQUIRY) {
                        if (getActivity() instanceof SentInquiryActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), SentInquiryActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEL_REC_INQUIRY) {
                        // Received inquiries likewise reuse SentInquiryActivity with "type" 2, and
                        // the same instanceof check applies.
                        if (getActivity() instanceof SentInquiryActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), SentInquiryActivity.class);
                            intent.putExtra("type", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.LOOSE_SEARCH) {
                        if (getActivity() instanceof LooseSearchActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), LooseSearchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEL_REC_HOLD_REQ) {
                        if (getActivity() instanceof ReceivedHoldReqActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), ReceivedHoldReqActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEL_REC_UNDER_DEAL) {
                        if (getActivity() instanceof ReceivedUnderDealActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), ReceivedUnderDealActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEL_MY_STOCK) {
                        if (getActivity() instanceof MyStockCertifiedActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), MyStockCertifiedActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEL_MY_STOCK_LOOSE) {
                        if (getActivity() instanceof MyStockLooseActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), MyStockLooseActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEL_MY_DEMAND) {
                        if (getActivity() instanceof DemandListingBuyerActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), DemandListingBuyerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.SEL_DEMAND) {
                        if (getActivity() instanceof DemandListingSellerActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), DemandListingSellerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.MESSAGE) {
                        if (getActivity() instanceof MessageUsersActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), MessageUsersActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.UPCOMING_EVENT) {
                        if (getActivity() instanceof ImageViewEventActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), ImageViewEventActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.MAKE_DEMAND) {
                        if (getActivity() instanceof MakeDemandActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), MakeDemandActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.MY_DEMAND_LIST) {
                        if (getActivity() instanceof MyDemandListActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), MyDemandListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.MY_BUSINESS_DIR) {
                        if (getActivity() instanceof DirectoryListActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), DirectoryListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    } else if (child.id == MenuChild.FAQS) {
                        if (getActivity() instanceof FaqActivity) {
                            hideMenu(true);
                        } else {
                            Intent intent = new Intent(getActivity(), FaqActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            hideMenu(false);
                            finishActivity();
                        }
                    }
                }
            }
        });

        // A vertical linear layout lists parents and their expanded children top to bottom.
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(mAdapter);
    }

    /**
     * Matches the tapped parent's label against localized strings, so each label must be unique
     * within the menu. A name that matches no branch, such as a group header, does nothing.
     */
    public void performParentClick(String group) {
        if (group.equals(getString(R.string.menu_sign_out))) {
            confirmLogout();
        } else if (group.equals(getString(R.string.menu_change_pass))) {
            if (getActivity() instanceof ChangePasswordActivity) {
                hideMenu(true);
            } else {
                Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                hideMenu(false);
                finishActivity();
            }
        } else if (group.equals(getString(R.string.menu_cal))) {
            if (getActivity() instanceof RapCalculatorActivity) {
                hideMenu(true);
            } else {
                Intent intent = new Intent(getActivity(), RapCalculatorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                hideMenu(false);
                finishActivity();
            }
        } else if (group.equals(getString(R.string.menu_demand))) {
            // Demand navigates only for role 2, the buyer, whose demand parent has no children.
            // For a seller the demand parent holds children, so expanding it only reveals them.
            if (Utils.getPref(getActivity(), "role", 3) == 2) {
                if (getActivity() instanceof DemandListingBuyerActivity) {
                    hideMenu(true);
                } else {
                    Intent intent = new Intent(getActivity(), DemandListingBuyerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    hideMenu(false);
                    finishActivity();
                }
            }

        } else if (group.equals(getString(R.string.menu_home))) {
            // Home depends on the stored role: 2 opens HomeBuyerActivity, 1 opens
            // HomeSellerActivity, and anything else opens HomeGeneralActivity. For example, the
            // default role 3 resolves to HomeGeneralActivity.
            int role = Utils.getPref(getActivity(), "role", 3);
            if (role == 2) {
                if (getActivity() instanceof HomeBuyerActivity) {
                    hideMenu(true);
                } else {
                    Intent intent = new Intent(getActivity(), HomeBuyerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    hideMenu(false);
                    finishActivity();
                }
            } else {
                Class<?> home = role == 1 ? HomeSellerActivity.class : HomeGeneralActivity.class;
                // isInstance also accepts subclasses of the target, so being on one of those
                // counts as already being on the home screen.
                if (home.isInstance(getActivity())) {
                    hideMenu(true);
                } else {
                    Intent intent = new Intent(getActivity(), home);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    hideMenu(false);
                    finishActivity();
                }
            }
        } else if (group.equals(getString(R.string.menu_request))) {

            if (getActivity() instanceof DealRequestActivity) {
                hideMenu(true);
            } else {
                Intent intent = new Intent(getActivity(), DealRequestActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                hideMenu(false);
                finishActivity();
            }

        } else if (group.equals(getString(R.string.loose_menu_request))) {
            if (getActivity() instanceof LooseDealRequestActivity) {
                hideMenu(true);
            } else {
                Intent intent = new Intent(getActivity(), LooseDealRequestActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                hideMenu(false);
                finishActivity();
            }
        }
    }

    /**
     * Closes the start drawer and collapses every group so the menu reopens folded. Failures, such
     * as a drawer or adapter that was never built, are logged and not rethrown.
     */
    private void hideMenu(boolean isCurrent) {
        try {
            drawer.closeDrawer(Gravity.START);
            mAdapter.collapseAllParents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Home screens are never finished here. Only a non-home screen closes after launching another,
     * so the home screen stays underneath the new one.
     */
    private void finishActivity() {
        if (!(getActivity() instanceof HomeBuyerActivity) && !(getActivity() instanceof HomeSellerActivity) && !(getActivity() instanceof HomeGeneralActivity)) {
            getActivity().finish();
        }
    }

    /**
     * Collapses every parent index except position. The count comes from a freshly built list, so
     * it assumes the adapter holds the same number of parents.
     */
    public void collapseOther(int position) {
        ArrayList<MenuParent> items = getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            if (i != position) {
                mAdapter.collapseParent(i);
            }
        }
    }

    /**
     * True for every role except 2, so general accounts (role 3, the default) also count as
     * sellers here.
     */
    public boolean isSeller() {
        return Utils.getPref(getActivity(), "role", 3) != 2;
    }

    /**
     * Role 1 gets the seller menu. Roles 2 and 3, and any other stored value, get the buyer menu.
     */
    public ArrayList<MenuParent> getMenuItems() {
        if (Utils.getPref(getActivity(), "role", 3) == 1) {
            return getItemsSeller();
        } else {
            return getBuyerItems();
        }
    }

    /**
     * Builds the buyer and general menu. Children are flagged pro through isPro, which only
     * affects general accounts; the FAQ entry is never flagged. The loose-diamond group appears
     * only when Utils.isLoose is true.
     */
    public ArrayList<MenuParent> getBuyerItems() {
        ArrayList<MenuParent> menuItems = new ArrayList<>();

        MenuParent home = new MenuParent(getString(R.string.menu_home), R.drawable.home);
        MenuParent dDemand = new MenuParent(getString(R.string.menu_demand), R.drawable.demand_b);
        MenuParent dCalc = new MenuParent(getString(R.string.menu_cal), R.drawable.ic_d_calculator);

        MenuParent certified = new MenuParent(getString(R.string.menu_certified), R.drawable.certified_menu);
        // Each child carries a MenuChild id that the click listener in initMenuItems compares
        // against to pick a screen.
        certified.add(new MenuChild(getString(R.string.menu_search_dimond), 0, MenuChild.SEARCH_DIAMOND).setPro(isPro(MenuChild.SEARCH_DIAMOND)));
        certified.add(new MenuChild(getString(R.string.menu_quick_search), 0, MenuChild.QUICK_SEARCH).setPro(isPro(MenuChild.QUICK_SEARCH)));
        certified.add(new MenuChild(getString(R.string.menu_sent_offer), 0, MenuChild.SENT_OFFER).setPro(isPro(MenuChild.SENT_OFFER)));
        certified.add(new MenuChild(getString(R.string.menu_watch_list), 0, MenuChild.WATCH_LIST).setPro(isPro(MenuChild.WATCH_LIST)));
        certified.add(new MenuChild(getString(R.string.menu_sent_hold_req), 0, MenuChild.SEND_HOLD_REQUEST).setPro(isPro(MenuChild.SEND_HOLD_REQUEST)));
        certified.add(new MenuChild(getString(R.string.title_new_arrival), 0, MenuChild.NEW_ARRIVAL).setPro(isPro(MenuChild.NEW_ARRIVAL)));
        certified.add(new MenuChild(getString(R.string.menu_make_demand), 0, MenuChild.MAKE_DEMAND).setPro(isPro(MenuChild.MAKE_DEMAND)));
        certified.add(new MenuChild(getString(R.string.title_my_demand_list), 0, MenuChild.MY_DEMAND_LIST).setPro(isPro(MenuChild.MY_DEMAND_LIST)));

        MenuParent nonCertified = new MenuParent(getString(R.string.menu_loose_diamond), R.drawable.noncertified_blue);
        nonCertified.add(new MenuChild(getString(R.string.menu_loose_search), 0, MenuChild.LOOSE_SEARCH).setPro(isPro(MenuChild.LOOSE_SEARCH)));
        nonCertified.add(new MenuChild(getString(R.string.menu_sent_inquiry), 0, MenuChild.SENT_INQUIRY).setPro(isPro(MenuChild.SENT_INQUIRY)));

        MenuParent members = new MenuParent(getString(R.string.menu_connections), R.drawable.request);
        members.add(new MenuChild(getString(R.string.menu_my_connections), 0, MenuChild.MY_CONNECTIONS).setPro(isPro(MenuChild.MY_CONNECTIONS)));
        members.add(new MenuChild(getString(R.string.title_member_search), 0, MenuChild.SEARCH_MEMBER).setPro(isPro(MenuChild.SEARCH_MEMBER)));
        members.add(new MenuChild(getString(R.string.menu_contact_req), 0, MenuChild.CONTACT_REQ).setPro(isPro(MenuChild.CONTACT_REQ)));
        members.add(new MenuChild(getString(R.string.title_messages), 0, MenuChild.MESSAGE).setPro(isPro(MenuChild.MESSAGE)));
        members.add(new MenuChild(getString(R.string.title_activity_directory_list), 0, MenuChild.MY_BUSINESS_DIR).setPro(isPro(MenuChild.MY_BUSINESS_DIR)));

        MenuParent about = new MenuParent(getString(R.string.menu_about_us), R.drawable.aboutus);
        about.add(new MenuChild(getString(R.string.menu_upcomming_event), 0, MenuChild.UPCOMING_EVENT).setPro(isPro(MenuChild.UPCOMING_EVENT)));
        about.add(new MenuChild(getString(R.string.menu_news), 0, MenuChild.NEWS).setPro(isPro(MenuChild.NEWS)));
        about.add(new MenuChild(getString(R.string.menu_faq), 0, MenuChild.FAQS));

        {
            menuItems.add(home);
            menuItems.add(dDemand);
            menuItems.add(dCalc);
            menuItems.add(certified);
            if (Utils.isLoose(getActivity())) {
                menuItems.add(nonCertified);
            }
            menuItems.add(members);
            menuItems.add(about);


            {
                // A parent with an empty name and icon -1, placed between the content groups and
                // the account entries; MenuAdapter decides how it is drawn.
                menuItems.add(new MenuParent("", -1));
            }

            {
                MenuParent change = new MenuParent(getString(R.string.menu_change_pass), R.drawable.change_password);
                menuItems.add(change);
            }

            // Sign out is always the last entry in both menus, and performParentClick maps it to
            // confirmLogout.
            MenuParent signOut = new MenuParent(getString(R.string.menu_sign_out), R.drawable.logout);
            menuItems.add(signOut);
        }
        return menuItems;
    }

    /**
     * Builds the seller menu, where no child is flagged pro. The two deal-request parents appear
     * only when Utils.isDeal is true, and the loose-stock group only when Utils.isLoose is true.
     */
    public ArrayList<MenuParent> getItemsSeller() {
        ArrayList<MenuParent> menuItems = new ArrayList<>();

        MenuParent home = new MenuParent(getString(R.string.menu_home), R.drawable.home);
        MenuParent dDemand = new MenuParent(getString(R.string.menu_demand), R.drawable.demand_b);
        // For sellers, demand is a group with two children rather than a direct link, which is why
        // performParentClick ignores its label for this role.
        dDemand.add(new MenuChild(getString(R.string.menu_sel_my_demand), 0, MenuChild.SEL_MY_DEMAND));
        dDemand.add(new MenuChild(getString(R.string.menu_sel_demand), 0, MenuChild.SEL_DEMAND));

        MenuParent makeRequest = new MenuParent(getString(R.string.menu_request), R.drawable.request);
        MenuParent makeLooseRequest = new MenuParent(getString(R.string.loose_menu_request), R.drawable.request);

        MenuParent dCalc = new MenuParent(getString(R.string.menu_cal), R.drawable.ic_d_calculator);

        MenuParent stock = new MenuParent(getString(R.string.menu_certified_stock), R.drawable.certified_menu);
        stock.add(new MenuChild(getString(R.string.menu_sel_certi_stock), 0, MenuChild.SEL_MY_STOCK));

        MenuParent nonCertified = new MenuParent(getString(R.string.menu_loose_stock), R.drawable.noncertified_blue);
        nonCertified.add(new MenuChild(getString(R.string.menu_sel_loose_stock), 0, MenuChild.SEL_MY_STOCK_LOOSE));
        nonCertified.add(new MenuChild(getString(R.string.title_rec_inquiery), 0, MenuChild.SEL_REC_INQUIRY));

        MenuParent action = new MenuParent(getString(R.string.menu_action), R.drawable.action);
        action.add(new MenuChild(getString(R.string.menu_received_offer), 0, MenuChild.SEL_REC_OFFER));
        action.add(new MenuChild(getString(R.string.menu_received_hold_request), 0, MenuChild.SEL_REC_HOLD_REQ));
        action.add(new MenuChild(getString(R.string.menu_received_under_deal), 0, MenuChild.SEL_REC_UNDER_DEAL));

        MenuParent about = new MenuParent(getString(R.string.menu_about_us), R.drawable.aboutus);
        about.add(new MenuChild(getString(R.string.menu_upcomming_event), 0, MenuChild.UPCOMING_EVENT));
        about.add(new MenuChild(getString(R.string.menu_news), 0, MenuChild.NEWS));
        about.add(new MenuChild(getString(R.string.menu_faq), 0, MenuChild.FAQS));

        {
            menuItems.add(home);
            menuItems.add(dDemand);
            // Both request parents are childless and navigate by label in performParentClick: one
            // to DealRequestActivity, the other to LooseDealRequestActivity.
            if (Utils.isDeal(getActivity())) {
                menuItems.add(makeRequest);
                menuItems.add(makeLooseRequest);
            }
            menuItems.add(dCalc);
            menuItems.add(stock);
            if (Utils.isLoose(getActivity())) {
                menuItems.add(nonCertified);
            }
            menuItems.add(action);
            menuItems.add(about);


            {
                menuItems.add(new MenuParent("", -1));
            }

            {
                MenuParent change = new MenuParent(getString(R.string.menu_change_pass), R.drawable.change_password);
                menuItems.add(change);
            }

            MenuParent signOut = new MenuParent(getString(R.string.menu_sign_out), R.drawable.logout);
            menuItems.add(signOut);
        }
        return menuItems;
    }

    /**
     * Returns true only for a general account and only for the listed ids. For example, a general
     * user's WATCH_LIST gives true and SEARCH_DIAMOND gives false, while every id gives false for
     * buyers and sellers.
     */
    public boolean isPro(int id) {
        if (Utils.isGeneral(getActivity())) {
            if (id == MenuChild.NEW_ARRIVAL) {
                return true;
            } else if (id == MenuChild.MAKE_DEMAND) {
                return true;
            } else if (id == MenuChild.SENT_OFFER) {
                return true;
            } else if (id == MenuChild.WATCH_LIST) {
                return true;
            } else if (id == MenuChild.SEND_HOLD_REQUEST) {
                return true;
            } else if (id == MenuChild.SENT_INQUIRY) {
                return true;
            } else if (id == MenuChild.MY_CONNECTIONS) {
                return true;
            } else if (id == MenuChild.SEARCH_MEMBER) {
                return true;
            } else if (id == MenuChild.CONTACT_REQ) {
                return true;
            } else if (id == MenuChild.MESSAGE) {
                return true;
            } else if (id == MenuChild.MY_BUSINESS_DIR) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the adapter write which groups are expanded into the bundle. If initMenuItems never
     * ran, the resulting exception is swallowed and nothing extra is saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            mAdapter.onSaveInstanceState(outState);
        } catch (Exception e) {
        }

    }

    /**
     * Restores the expanded groups saved above into the adapter built by the subclass's onCreate.
     * Any failure is swallowed, so the menu then starts collapsed.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            mAdapter.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
        }
    }

    /**
     * Layouts without tvTitleText make setText throw; the exception is logged and the title is
     * left unchanged.
     */
    public void setTitleText(String title) {
        try {
            if (tvTitleText == null) {
                tvTitleText = findViewById(R.id.tvTitleText);
            }
            tvTitleText.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While a dialog is already showing, a second call is ignored, including its message. For
     * example, showDialog("A") followed by showDialog("B") still shows "A"; use setMessage to
     * change the text.
     */
    public void showDialog(String message) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            progressDialog = AsyncProgressDialog.getInstant(getActivity());
            progressDialog.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on a prior showDialog. With no dialog, the exception is logged and nothing is shown.
     */
    public void setMessage(String message) {
        try {
            progressDialog.setMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call more than once; the handlers below call it from both onFinish and onFailure.
     */
    public void dismissDialog() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super still handles the key first. A long press of the menu key is then reported as
     * consumed, whatever super returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = super.onKeyDown(keyCode, event);
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.isLongPress())) {
            return true;
        }
        return handled;
    }

    /**
     * Posts to the UI thread so it can be called from background callbacks. It reuses the single
     * toast, so the newest text and duration replace the previous ones.
     */
    public void showToast(final String text, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast.setText(text);
                toast.setDuration(duration);
                toast.show();
            }
        });

    }

    /**
     * Unregisters the broadcast receiver. Any exception is logged so that super.onDestroy always
     * runs.
     */
    @Override
    protected void onDestroy() {
        try {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(commonReciever);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Back first closes an open drawer. If the layout has no drawer_layout, the lookup yields
     * null, the exception is caught and normal back handling runs instead.
     */
    @Override
    public void onBackPressed() {
        try {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * Asks for confirmation; "No" does nothing. "Yes" performs every logout step in order on the
     * UI thread, without waiting for the server's answer.
     */
    public void confirmLogout() {

        new MaterialDialog.Builder(getActivity())
                .title(R.string.logout_title)
                .content(R.string.logout_msg)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        // userid is stored as a string and parsed with Long.valueOf, so an empty
                        // or non-numeric value throws inside this click. The steps after the
                        // throw, including clearing credentials and returning to login, would then
                        // not run.
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("APIKey", "API_KEY_PLACEHOLDER");
                        requestParams.put("userid", Long.valueOf(Utils.getPref(getActivity(), "userid", "")));
                        requestParams.put("type", 1);
                        requestParams.put("membercode", Long.valueOf(Utils.getMemberCode(getActivity())));

                        AsyncHttpClient asyncHttpClient = AsyncHttpRequest.newRequest();
                        // The request is sent and the screen moves on at once; LogoutHandler only
                        // logs the result.
                        asyncHttpClient.post(new URLs().LOGOUT, requestParams, new LogoutHandler(getActivity()));

                        // Unregistered first so the finish_activity broadcast on the next line
                        // does not reach this screen, which closes through finishAffinity at the
                        // end instead.
                        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(commonReciever);

                        // Every other screen still registered for finish_activity finishes itself.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("finish_activity"));

                        Utils.clearLoginCredetials(getActivity());

                        // Stops the background connection service so it does not outlive the
                        // logged-out session.
                        Intent rooster = new Intent(BaseActivity.this, RoosterConnectionService.class);
                        stopService(rooster);

                        Utils.setPref(getActivity(), "", "");

                        // Login is started with clear-top before finishAffinity closes this task's
                        // remaining activities.
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finishAffinity();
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
     * Sends the base request parameters plus the member code as a string. The handler dismisses
     * the progress dialog when the request ends, so a caller can call showDialog before this.
     */
    public void getMasterData() {
        try {
            RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
            requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
            AsyncHttpClient asyncHttpClient = AsyncHttpRequest.newRequest();
            asyncHttpClient.post(new URLs().GET_ALL_MASTERDATA, requestParams, new GetMasterDataHandler(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getMasterData but without a member code; the reply is stored under "country"
     * and no callback is made.
     */
    public void getCountry() {
        try {
            RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
            AsyncHttpClient asyncHttpClient = AsyncHttpRequest.newRequest();
            asyncHttpClient.post(new URLs().GETCOUNTRY, requestParams, new CountryDataHandler(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the listener told when master data has been loaded and stored; pass null to stop
     * notifications.
     */
    public void setBaseCallback(BaseCallback baseCallback) {
        this.baseCallback = baseCallback;
    }

    /**
     * Returns the outer activity, so anonymous classes and inner handlers can reach it where their
     * own "this" would refer to themselves.
     */
    public BaseActivity getActivity() {
        return BaseActivity.this;
    }

    /**
     * Implemented by subclasses that must refresh after getMasterData stores a new reply.
     */
    interface BaseCallback {
        void onMasterDataLoad();
    }

    /**
     * Finishes the screen for the action finish_activity or for any home class's simple name,
     * compared ignoring case. The filter in onCreate registers only finish_activity. A null action
     * throws, which is caught and logged.
     */
    class MyEventServiceReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (intent.getAction().equalsIgnoreCase("finish_activity")) {
                    finish();
                }
                if (intent.getAction().equalsIgnoreCase(HomeBuyerActivity.class.getSimpleName())) {
                    finish();
                }
                if (intent.getAction().equalsIgnoreCase(HomeSellerActivity.class.getSimpleName())) {
                    finish();
                }
                if (intent.getAction().equalsIgnoreCase(HomeGeneralActivity.class.getSimpleName())) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the logout result only; local logout has already happened by the time this runs.
     */
    private class LogoutHandler extends AsyncResponseHandler {
        public LogoutHandler(Activity activity) {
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
            Log.e("logout", "true");
        }

        @Override
        public void onFailure(Throwable error, String content) {
            Log.e("logout", "false");
        }
    }

    /**
     * On success, parses the reply as MasterData. Only when St equals 1 is the raw JSON saved
     * under "master_data" and baseCallback notified. Empty replies, a null parse or malformed JSON
     * store nothing, and parse errors are caught and logged.
     */
    private class GetMasterDataHandler extends AsyncResponseHandler {
        public GetMasterDataHandler(Activity activity) {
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
                Debug.e("", "getMasterData# " + response);
                if (response != null && response.length() > 0) {
                    MasterData masterData = new Gson().fromJson(response, new TypeToken<MasterData>() {
                    }.getType());
                    if (masterData != null) {
                        if (masterData.St == 1) {
                            // The raw response string is stored rather than the parsed object, so
                            // readers of "master_data" must parse it again.
                            Utils.setPref(getActivity(), "master_data", "" + response);
                            if (baseCallback != null) {
                                baseCallback.onMasterDataLoad();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // The dialog is dismissed here and again in onFinish, which is harmless because
            // dismissDialog tolerates repeated calls.
            dismissDialog();
        }
    }

    /**
     * Parses the country reply with the same MasterData type and uses only its St field. A reply
     * with St equal to 1 is stored under "country"; anything else is dropped.
     */
    private class CountryDataHandler extends AsyncResponseHandler {
        public CountryDataHandler(Activity activity) {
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
                Debug.e("", "getCountry# " + response);
                if (response != null && response.length() > 0) {
                    MasterData masterData = new Gson().fromJson(response, new TypeToken<MasterData>() {
                    }.getType());
                    if (masterData != null) {
                        if (masterData.St == 1) {
                            Utils.setPref(getActivity(), "country", "" + response);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Only the dialog is dismissed on failure; any previously stored country data is kept.
            dismissDialog();
        }
    }
}
