/*
 * Shows another member's business profile, loaded from the server, and lets the viewer act on a
 * connection request with that member. onCreate reads the profile's member code from the "data"
 * extra and sets the edit button's visibility from the stored role. Each onResume runs init, which
 * posts the profile request. Its handler passes the parsed result to refreshPlaceHolder, which
 * fills the views and stores the stock counts that the stock click handlers check. The request
 * icon's tag is shared state: onStatusUpdate turns the tag into an action code for the server, and
 * the status handler swaps icon and tag so the next click sends the follow-up action.
 */
package com.talvavel.dirghdiamond.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.MemberProfile;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.ColoredRatingBar;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the app bar offset listener so that the company title colour can be animated as the
 * collapsing toolbar moves.
 */
public class MemberProfileActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.mem_pro_collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.member_pro_app_bar)
    AppBarLayout memberProAppBar;

    @BindView(R.id.ivMemPro)
    ImageView ivMemPro;
    @BindView(R.id.tvWhiteCounts)
    TextView tvWhiteCounts;
    @BindView(R.id.tvFencyCounts)
    TextView tvFencyCounts;
    @BindView(R.id.tvLooseCounts)
    TextView tvLooseCounts;
    @BindView(R.id.tvMemProDetailTitle)
    TextView tvMemProDetailTitle;
    @BindView(R.id.tvMemProDetails)
    TextView tvMemProDetails;
    @BindView(R.id.tvMemProBType)
    TextView tvMemProBType;
    @BindView(R.id.tvMemProAddress)
    TextView tvMemProAddress;
    @BindView(R.id.tvMemProAddress2)
    TextView tvMemProAddress2;
    @BindView(R.id.tvMemProCity)
    TextView tvMemProCity;
    @BindView(R.id.tvMemProMemberSince)
    TextView tvMemProMemberSince;
    @BindView(R.id.tvMemProEmail)
    TextView tvMemProEmail;
    @BindView(R.id.tvMemProFax)
    TextView tvMemProFax;
    @BindView(R.id.tvMemProContact)
    TextView tvMemProContact;
    @BindView(R.id.tvMemProContact2)
    TextView tvMemProContact2;
    @BindView(R.id.tvMemProWeb)
    TextView tvMemProWeb;
    @BindView(R.id.tvMemProRat)
    TextView tvrates;
    @BindView(R.id.memProRate)
    ColoredRatingBar memProRate;

    @BindView(R.id.extra_request_icons)
    LinearLayout llExtraRequestIcons;
    @BindView(R.id.llFancyBlock)
    LinearLayout llFancyBlock;
    @BindView(R.id.llWhiteBlock)
    LinearLayout llWhiteBlock;
    @BindView(R.id.llLooseBlock)
    LinearLayout llLooseBlock;
    @BindView(R.id.llSubUsers)
    LinearLayout llSubUsers;
    @BindView(R.id.llEventHistory)
    LinearLayout llEventHistory;
    @BindView(R.id.ivRequestStatus)
    ImageView ivRequestStatus;
    @BindView(R.id.ivRequestStatusBlock)
    ImageView ivRequestStatusBlock;
    @BindView(R.id.ivRequestStatusReject)
    ImageView ivRequestStatusReject;
    @BindView(R.id.layout_profile_sub_user)
    CardView cardSubUser;
    @BindView(R.id.layout_profile_event_history)
    CardView cardEventHistory;
    @BindView(R.id.layout_profile_stock)
    CardView cardStocks;
    @BindView(R.id.imgEdit)
    View imgEdit;
    @BindView(R.id.llRequestStatus)
    View llRequestStatus;
    @BindView(R.id.imgback)
    View imgback;

    /**
     * Created again on every init call; refreshPlaceHolder uses it, so a profile response is only
     * handled after init has set it.
     */
    ImageLoader imageLoader;
    /**
     * Set by onStatusUpdate just before it calls actionRequestHandle, which sends this value as
     * "actiontype"; a direct call to actionRequestHandle sends whatever value was set last, which
     * is 0 before any click.
     */
    int actionType;
    /**
     * Passed to SearchResultActivity as "stockType": 1 for the white block and 2 for the fancy
     * block.
     */
    int stockType = 0;

    /**
     * These counts stay 0 until a profile response has been applied, so until then the stock
     * blocks only show the "No Stock Found" toast.
     */
    int fancyCount = 0;
    int whiteCount = 0;
    int looseCount = 0;
    /**
     * Taken from the intent's "data" extra and left null if that extra is missing; the stock click
     * handlers parse it with Integer.parseInt, so it must hold a numeric code for them to work.
     */
    String profilemembercode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_profile);
        ButterKnife.bind(this);
        initIntentParams();

        // Uses 3 as the default when no role is stored; role 2 shows the edit button, role 1 hides
        // it but keeps its space (INVISIBLE), and any other role leaves the visibility from the
        // layout.
        int role = Utils.getPref(getActivity(), "role", 3);
        if (role == 2) {
            imgEdit.setVisibility(View.VISIBLE);
        } else if (role == 1) {
            imgEdit.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because init runs on every resume, the profile is fetched again after returning from
        // another screen, such as the edit screen, and the views are refreshed.
        init();
    }

    private void initIntentParams() {
        try {
            // Checks the extras bundle first, so an intent with no extras leaves profilemembercode
            // null instead of failing.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("data")) {
                    profilemembercode = getIntent().getStringExtra("data");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        memberProAppBar.addOnOffsetChangedListener(this);
        imageLoader = Utils.initImageLoader(this);

        // Hides the request controls when the profile belongs to the logged-in member. A null
        // profilemembercode compares as not equal, so the controls stay visible in that case.
        if (Utils.getMemberCode(getActivity()).equalsIgnoreCase(profilemembercode)) {
            llRequestStatus.setVisibility(View.GONE);
        } else {
            llRequestStatus.setVisibility(View.VISIBLE);
        }

        getProfileDetails();
    }

    /**
     * This service is used to fetch user profile details.
     */
    public void getProfileDetails() {
        try {
            if (!checkInternet()) {
                showNoInternetDialog();
            } else {
                // The progress dialog opened here is closed in the handler's onFinish, whether the
                // request succeeds or fails.
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                // Sends the viewer's own code and the viewed profile's code. String concatenation
                // turns a null profile code into the text "null".
                params.put("membercode", Utils.getMemberCode(getActivity()));
                params.put("profilemembercode", "" + profilemembercode);
                Debug.e("get MemberProfile", "" + params.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                String url = new URLs().MEMBERPROFILE;
                client.post(url, params, new GetmMemberProfileRequestHandler(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the profile response into screen content: St 1 fills the views, St -1 shows the server
     * message and closes the screen, and any other status leaves the screen as it is.
     */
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
                // An empty or null body skips parsing, so the views keep their previous or default
                // content.
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass gives Gson the full target type for
                    // deserialising the response.
                    MemberProfile memberProfile = gson.fromJson(content, new TypeToken<MemberProfile>() {
                    }.getType());
                    if (memberProfile.St == 1) {
                        refreshPlaceHolder(memberProfile);
                    } else if (memberProfile.St == -1) {
                        showToast(memberProfile.Msg, Toast.LENGTH_LONG);
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // A failed request is only logged; the dialog is still dismissed in onFinish.
            Debug.e("Err in MemberProfile", error.toString());
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissDialog();
        }
    }

    /**
     * Opens the search results for this member's white stock with stockType 1, but only when the
     * last loaded white count is positive.
     */
    @OnClick(R.id.llWhiteBlock)
    public void whiteStore(View view) {
        if (whiteCount > 0) {
            stockType = 1;
            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
            intent.putExtra("memCode", Integer.parseInt(profilemembercode));
            intent.putExtra("stockType", stockType);
            startActivity(intent);
        } else {
            showToast("No Stock Found", Toast.LENGTH_SHORT);
        }

    }

    /**
     * Same as whiteStore but for fancy stock, sending stockType 2.
     */
    @OnClick(R.id.llFancyBlock)
    public void fancyStore(View view) {
        if (fancyCount > 0) {
            stockType = 2;
            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
            intent.putExtra("memCode", Integer.parseInt(profilemembercode));
            intent.putExtra("stockType", stockType);
            startActivity(intent);
        } else {
            showToast("No Stock Found", Toast.LENGTH_SHORT);
        }

        }
    @OnClick(R.id.imgback)
    public void imgback(View view) {
        finish();
    }

    /**
     * Copies the text currently shown in the views into the edit screen's extras. Fields filled
     * with a placeholder are copied too: a profile with no fax shows "-", so the edit screen
     * receives "-" as the fax.
     */
    @OnClick(R.id.imgEdit)
    public void imgEdit(View view) {
        Intent intent = new Intent(getActivity(), EditMemberProfileActivity.class);
        intent.putExtra("faddress", tvMemProAddress.getText().toString().trim());
        intent.putExtra("saddress", tvMemProAddress2.getText().toString().trim());
        intent.putExtra("web", tvMemProWeb.getText().toString().trim());
        intent.putExtra("fax", tvMemProFax.getText().toString().trim());
        intent.putExtra("fcontact", tvMemProContact.getText().toString().trim());
        intent.putExtra("scontact", tvMemProContact2.getText().toString().trim());
        intent.putExtra("about", tvMemProDetails.getText().toString().trim());

        startActivity(intent);

        }
    /**
     * Loose stock opens a different results screen and sends no stockType, only the member code.
     */
    @OnClick(R.id.llLooseBlock)
    public void looseStore(View view) {
        if (looseCount > 0) {
            Intent intent = new Intent(getActivity(), LooseSearchrResultActivity.class);
            intent.putExtra("memCode", Integer.parseInt(profilemembercode));
            startActivity(intent);
        } else {
            showToast("No Stock Found", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is the app bar's vertical offset, which is 0 when fully expanded and becomes more
        // negative as it collapses. Example: a toolbar 600 px high with a minimum height of 112 px
        // has a threshold of 224; at offset -300 the visible 300 px passes and the animation runs,
        // while at -400 the visible 200 px does not.
        if (collapsingToolbar.getHeight() + i >= ViewCompat.getMinimumHeight(collapsingToolbar) * 2) {
            // A new 500 ms black-to-white colour animation starts on each offset callback that
            // passes the threshold.
            ValueAnimator colorAnimation = new ValueAnimator();
            colorAnimation.setIntValues(getResources().getColor(R.color.black), getResources().getColor(R.color.white));
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    tvMemProDetailTitle.setTextColor((int) animator.getAnimatedValue());
                }
            });
            colorAnimation.setDuration(500);
            colorAnimation.start();
        }
    }

    /**
     * Reads only the first entry of profile.Data, so the response must contain at least one entry.
     * The image is loaded asynchronously and set into ivMemPro when it finishes.
     */
    private void refreshPlaceHolder(MemberProfile profile) {
        imageLoader.displayImage(profile.Data.get(0).profileurl, ivMemPro, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                ivMemPro.setImageBitmap(loadedImage);
            }
        });

        setTitleText(Utils.nullSafe(profile.Data.get(0).cname, ""));
        tvMemProDetailTitle.setText(Utils.nullSafe(profile.Data.get(0).cname, ""));
        // The server's connection state chooses the request icon and the tag that onStatusUpdate
        // later reads.
        showRequestStatus(profile.Data.get(0).is_Connected);

        memProRate.setRating(profile.Data.get(0).crate);
        tvrates.setText(Utils.nullSafe(profile.Data.get(0).crate + " / " + profile.Data.get(0).userrate, "-"));
        tvMemProBType.setText(Utils.nullSafe(profile.Data.get(0).btype, "-"));
        tvMemProAddress.setText(Utils.nullSafe(profile.Data.get(0).a1, "-"));
        tvMemProAddress2.setText(Utils.nullSafe(profile.Data.get(0).a2, "-"));

        // Builds the location line. For example, City "Surat" with cntry "India" gives "Surat,
        // India"; a city alone gives "Surat, " with the separator still attached; a country alone
        // gives "India"; neither gives an empty line.
        String city = "";
        if (!StringUtils.isEmpty(profile.Data.get(0).City)) {
            city = city + profile.Data.get(0).City + ", ";
        }
        if (!StringUtils.isEmpty(profile.Data.get(0).cntry)) {
            city = city + profile.Data.get(0).cntry;
        }

        tvMemProCity.setText(city);
        tvMemProMemberSince.setText(Utils.nullSafe(profile.Data.get(0).membersinse, "-"));
        tvMemProBType.setText(Utils.nullSafe(profile.Data.get(0).btype, "-"));
        tvMemProEmail.setText(Utils.nullSafe(profile.Data.get(0).email, "-"));
        tvMemProFax.setText(Utils.nullSafe(profile.Data.get(0).fax, "-"));
        tvMemProContact.setText(Utils.nullSafe(profile.Data.get(0).c1, "-"));
        tvMemProContact2.setText(Utils.nullSafe(profile.Data.get(0).c2, ""));
        tvMemProDetails.setText(Utils.nullSafe(profile.Data.get(0).About, "-"));
        tvMemProWeb.setText(Utils.nullSafe(profile.Data.get(0).Website, "-"));

        // Stores the counts that the stock click handlers check before opening a results screen.
        fancyCount = profile.Data.get(0).fancy;
        whiteCount = profile.Data.get(0).white;
        looseCount = profile.Data.get(0).loose;

        // Prefixing "" converts each count to text for setText.
        tvFencyCounts.setText("" + profile.Data.get(0).fancy);
        tvWhiteCounts.setText("" + profile.Data.get(0).white);
        tvLooseCounts.setText("" + profile.Data.get(0).loose);
        // Sub-users are shown for every pack type. Only pack type 2 shows the stock card and event
        // history; any other pack type hides both.
        showSubUsers(profile);
        if (profile.Data.get(0).PackType == 2) {
            showEventHistory(profile);
            cardStocks.setVisibility(View.VISIBLE);
        } else {
            cardStocks.setVisibility(View.GONE);
            cardEventHistory.setVisibility(View.GONE);
        }



    }

    // Sets the request status icon and its tag from the connection state
    public void showRequestStatus(int connectionState) {

        // Each tag set here is one of the strings onStatusUpdate switches on, so the icon's tag
        // decides what the next click sends.
        switch (connectionState) {
            case 0:
                ivRequestStatus.setImageResource(R.drawable.add);
                ivRequestStatus.setTag("add");
                break;
            case 1:
                ivRequestStatus.setImageResource(R.drawable.remove);
                ivRequestStatus.setTag("remove");
                break;
            case 2:
                ivRequestStatus.setImageResource(R.drawable.cancel);
                ivRequestStatus.setTag("cancel");
                break;
            // case received
            case 3:
                // Only a received request reveals the block and reject icons, whose tags are set
                // here so they can be clicked.
                llExtraRequestIcons.setVisibility(View.VISIBLE);
                ivRequestStatus.setImageResource(R.drawable.accept);
                ivRequestStatus.setTag("accept");
                ivRequestStatusBlock.setTag("block");
                ivRequestStatusReject.setTag("reject");
                break;
            case 4:
                // State 4 hides the main icon. Any state outside 0–4 leaves the icons as they came
                // from the layout or a previous update.
                ivRequestStatus.setVisibility(View.GONE);
                break;

        }
    }

   /**
    * All three request icons share this handler, and the clicked view's tag picks an action code
    * from 1 to 7. A tag outside the seven listed strings sends nothing.
    */
   @OnClick({R.id.ivRequestStatus, R.id.ivRequestStatusBlock, R.id.ivRequestStatusReject})
    public void onStatusUpdate(View view) {
        Debug.e("status", view.getTag().toString());
        switch (view.getTag().toString()) {
            case "accept":
                actionType = 1;
                actionRequestHandle("accept");
                break;
            case "reject":
                actionType = 2;
                actionRequestHandle("reject");
                break;
            case "block":
                actionType = 3;
                actionRequestHandle("block");
                break;
            case "unblock":
                actionType = 4;
                actionRequestHandle("unblock");
                break;
            case "cancel" :
                actionType = 5;
                actionRequestHandle("cancel");
                break;
            case "add" :
                actionType = 6;
                actionRequestHandle("add");
                break;
            case "remove" :
                actionType = 7;
                actionRequestHandle("remove");
                break;
        }
    }

    /**
     * Sends the numeric actionType to the server; actionTag is not sent and only tells the
     * response handler which icon swap to make.
     */
    public void actionRequestHandle(String actionTag) {


        try {
            if (!checkInternet()) {
                showNoInternetDialog();
            } else {
                showDialog("");

                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("membercode", Utils.getMemberCode(getActivity()));
                params.put("actiontype", actionType);
                // The viewed profile's code is sent as "FromMembercode", next to the viewer's own
                // code.
                params.put("FromMembercode", "" + profilemembercode);
                Debug.e("member request ", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                String url = new URLs().REQUESTACCEPTREJECTBLOCK;
                client.post(url, params, new GetmMemberProfileRequestStatusHandler(this, actionTag));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the tag of the action that was sent, so that a successful response can move the icon
     * to the next state.
     */
    public class GetmMemberProfileRequestStatusHandler extends AsyncResponseHandler {
        String actionTag;

        public GetmMemberProfileRequestStatusHandler(Activity activity, String actionTag) {
            super(activity);
            this.actionTag = actionTag;
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "member profile request status# " + content);
                if (content != null && content.length() > 0) {

                    Gson gson = new Gson();
                    Response response = gson.fromJson(content, new TypeToken<Response>() {
                    }.getType());
                    // Only status 1 changes the icon; any other status leaves the icon and tag
                    // unchanged, so clicking again repeats the same action.
                    if (response.St == 1) {
                        dismissDialog();
                        showToast(response.Msg, Toast.LENGTH_SHORT);
                        // Marks the result as RESULT_OK, so a caller that started this screen for
                        // a result can see that the connection changed.
                        setResult(RESULT_OK);

                        // Maps the sent tag to an internal state code, and the next switch picks
                        // the new icon and tag from that code. Example: a successful "add" gives
                        // type 0, which sets the "cancel" icon, so the next click sends actionType
                        // 5.
                        int type = -1;
                        switch (actionTag) {
                            case "accept":
                                type = 3;
                                break;
                            case "reject":
                                type = 2;
                                break;
                            case "block":
                                type = 4;
                                break;
                            case "unblock":
                                type = 5;
                                break;
                            case "cancel":
                                type = 6;
                                break;
                            case "add":
                                type = 0;
                                break;
                            case "remove":
                                type = 1;
                                break;
                        }

                        switch (type) {
                            // accept case
                            case 3:
                                // After accept, block or reject, the extra icons are hidden so
                                // only the main icon remains.
                                llExtraRequestIcons.setVisibility(View.GONE);
                                ivRequestStatus.setImageResource(R.drawable.remove);
                                ivRequestStatus.setTag("remove");
                                break;
                            // reject case
                            case 2:
                                llExtraRequestIcons.setVisibility(View.GONE);
                                ivRequestStatus.setImageResource(R.drawable.add);
                                ivRequestStatus.setTag("add");
                                break;
                            // Block case
                            case 4:
                                llExtraRequestIcons.setVisibility(View.GONE);
                                // After blocking, the main icon offers unblock, which
                                // onStatusUpdate sends as actionType 4.
                                ivRequestStatus.setImageResource(R.drawable.unblock);
                                ivRequestStatus.setTag("unblock");
                                break;
                            // unblock case
                            case 5:
                                ivRequestStatus.setImageResource(R.drawable.add);
                                ivRequestStatus.setTag("add");
                                break;
                            // cancel case
                            case 6:
                                ivRequestStatus.setImageResource(R.drawable.add);
                                ivRequestStatus.setTag("add");
                                break;
                            // add case
                            case 0:
                                ivRequestStatus.setImageResource(R.drawable.cancel);
                                ivRequestStatus.setTag("cancel");
                                break;
                            //remove case
                            case 1:
                                ivRequestStatus.setImageResource(R.drawable.add);
                                ivRequestStatus.setTag("add");
                                break;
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
     * Clears the container before adding rows because this runs on every profile load; without the
     * clear, each resume would add the rows again. profile.su must not be null.
     */
    public void showSubUsers(MemberProfile profile) {
        llSubUsers.removeAllViews();
        if (profile.su.size() > 0) {
            cardSubUser.setVisibility(View.VISIBLE);
            for (int i = 0; i < profile.su.size(); i++) {
                // Inflates each row without a parent and gives it layout parameters when it is
                // added to the container.
                View view = LayoutInflater.from(this).inflate(R.layout.sub_users_list_item, null);
                TextView tvSubUsrName = (TextView) view.findViewById(R.id.tvSubUsrName);
                TextView tvSubUsrEmail = (TextView) view.findViewById(R.id.tvSubUsrEmail);
                TextView tvSubUsrContact = (TextView) view.findViewById(R.id.tvSubUsrContact);
                tvSubUsrContact.setText(profile.su.get(i).contact);
                tvSubUsrEmail.setText(profile.su.get(i).UserEmail);
                tvSubUsrName.setText(profile.su.get(i).FullName);
                LinearLayout.LayoutParams scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                llSubUsers.addView(view, scroll);
            }
        } else {
            cardSubUser.setVisibility(View.GONE);
        }
    }

    /**
     * Called only for pack type 2 and, like showSubUsers, clears the old rows first. Each row
     * shows the organiser and a "faircity, faircountry" line.
     */
    public void showEventHistory(MemberProfile profile) {
        llEventHistory.removeAllViews();
        if (profile.fair.size() > 0) {
            cardEventHistory.setVisibility(View.VISIBLE);
            for (int i = 0; i < profile.fair.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.event_history_list_item, null);
                TextView tvMemProEventFairBy = (TextView) view.findViewById(R.id.tvMemProEventFairBy);
                TextView tvMemProEventCity = (TextView) view.findViewById(R.id.tvMemProEventCity);
                tvMemProEventFairBy.setText(profile.fair.get(i).fairby);
                tvMemProEventCity.setText(profile.fair.get(i).faircity + ", " + profile.fair.get(i).faircountry);
                llEventHistory.addView(view);
            }
        } else {
            cardEventHistory.setVisibility(View.GONE);
        }
    }


}
