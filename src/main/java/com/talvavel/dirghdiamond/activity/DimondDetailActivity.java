/*
 * Shows the full record for one diamond, fetched from the server by the numeric id passed in the
 * launching intent, and offers the actions a member can take on it. onCreate binds the views,
 * reads the id and posts the detail request; DimondDetailsHandler parses the reply, and fillData
 * writes every field, builds the image slider and stores the URLs, stock type, discount, deal-back
 * text and notification address that later menu actions read. Menu choices open video, certificate
 * or offer screens, share the stone as text or as a screenshot, or post email, watch-list, hold,
 * under-deal and ask-for-deal requests, most of them behind a confirmation dialog. Each request
 * has its own inner handler that closes the progress dialog and toasts the server message.
 * Successful hold and deal requests also broadcast a Gson-encoded notification.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.DimondDetails;
import com.talvavel.dirghdiamond.objects.GalleryItem;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.SendNotificationXmpp;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.ColoredRatingBar;
import com.talvavel.dirghdiamond.widget.DEditText;
import com.talvavel.dirghdiamond.widget.MaterialButton;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Detail screen for a single stone; all per-stone state lives in the fields below and is filled
 * asynchronously by fillData once the detail reply arrives.
 */
public class DimondDetailActivity extends BaseActivity {
    /**
     * Diamond id read from the int extra "data"; stays 0 if the extra is absent. It is sent as
     * "diamondid" or "Diamondids" in every request and handed on to MakeOfferActivity as a string.
     */
    int dimId;
    /**
     * Media and certificate links set by fillData; until the reply arrives they are null, so the
     * menu handlers test them with StringUtils.isEmpty, which treats null and "" alike as missing.
     */
    String videoURL, certURL, videoSecondURL;

    /**
     * Stock type from the reply; the value 1 makes fillData parse the discount and makes the
     * ask-deal dialog cap the entered back percentage.
     */
    private int stockType;
    /**
     * Absolute discount for stock type 1, made by stripping minus signs from the reply text, e.g.
     * "-32.5" becomes 32.5; it stays 0 for other stock types.
     */
    double StockTypeDiscount;
    /**
     * Address the ask-deal notification is sent to, taken from the reply's jid field.
     */
    String notiJid;
    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, which itself
     * needs the content view already set.
     */
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.txtAvailability)
    TextView txtAvailability;
    @BindView(R.id.tvDetPricePerCrt)
    TextView tvDetPricePerCrt;
    @BindView(R.id.tvDetTotalAmt)
    TextView tvDetTotalAmt;
    @BindView(R.id.tvDetShape)
    TextView tvDetShape;
    @BindView(R.id.tvDetWeight)
    TextView tvDetWeight;
    @BindView(R.id.tvDetColor)
    TextView tvDetColor;
    @BindView(R.id.tvDetClarity)
    TextView tvDetClarity;
    @BindView(R.id.tvDetCut)
    TextView tvDetCut;
    @BindView(R.id.tvDetPolish)
    TextView tvDetPolish;
    @BindView(R.id.tvDetSymmetry)
    TextView tvDetSymmetry;
    @BindView(R.id.tvDetFluoe)
    TextView tvDetFluoe;
    @BindView(R.id.tvDetRap)
    TextView tvDetRap;
    @BindView(R.id.tvDetDisc)
    TextView tvDetDisc;
    @BindView(R.id.tvDetCertiNo)
    TextView tvDetCertiNo;
    @BindView(R.id.tvDetLab)
    TextView tvDetLab;
    @BindView(R.id.tvDetMesure)
    TextView tvDetMesure;
    @BindView(R.id.tvDetDepth)
    TextView tvDetDepth;
    @BindView(R.id.tvDetTable)
    TextView tvDetTable;
    @BindView(R.id.tvDetCrowAngle)
    TextView tvDetCrowAngle;
    @BindView(R.id.tvDetPaviAngle)
    TextView tvDetPaviAngle;

    @BindView(R.id.tvDetGridle)
    TextView tvDetGridle;
    @BindView(R.id.tvDetCulet)
    TextView tvDetCulet;
    @BindView(R.id.tvDetStar)
    TextView tvDetStar;
    @BindView(R.id.tvDetLH)
    TextView tvDetLH;
    @BindView(R.id.tvDetGridlePer)
    TextView tvDetGridlePer;

    @BindView(R.id.tvDetComment)
    TextView tvDetComment;
    @BindView(R.id.tvDetIncrip)
    TextView tvDetIncrip;
    @BindView(R.id.tvDetBusiness)
    TextView tvDetBusiness;
    @BindView(R.id.tvDetLocation)
    TextView tvDetLocation;
    @BindView(R.id.tvDetAvalCountry)
    TextView tvDetAvalCountry;
    @BindView(R.id.tvDetSellerName)
    TextView tvDetSellerName;

    @BindView(R.id.tvDetMemberCode)
    TextView tvDetMemberCode;
    @BindView(R.id.tvDetMemberSince)
    TextView tvDetMemberSince;
    @BindView(R.id.tvDetRating)
    TextView tvDetRating;

    @BindView(R.id.rateSellerRate)
    ColoredRatingBar rateSellerRate;
    @BindView(R.id.tvDetPairStock)
    TextView tvDetPairStock;
    @BindView(R.id.tvDetReportDate)
    TextView tvDetReportDate;
    @BindView(R.id.tvDetModifyDate)
    TextView tvDetModifyDate;
    @BindView(R.id.tvDetTreatment)
    TextView tvDetTreatment;


    @BindView(R.id.tvDetInclusions)
    TextView tvDetInclusions;
    @BindView(R.id.tvDetKeyToSymbol)
    TextView tvDetKeyToSymbol;
    @BindView(R.id.tveyeclean)
    TextView tveyeclean;
    @BindView(R.id.tvnodgm)
    TextView tvnodgm;
    @BindView(R.id.tvDetDiscPrem)
    TextView tvDetDiscPrem;
    @BindView(R.id.tvHeartarrow)
    TextView tvHeartarrow;
    @BindView(R.id.tvNatts)
    TextView tvNatts;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    /**
     * Kept from onCreateOptionsMenu so fillData can hide the detailGroup items for a stone with
     * availability "P".
     */
    Menu menu;
    /**
     * Non-empty image URLs in the order Image_URL to Image_URL4; fillData appends to this list and
     * does not clear it.
     */
    ArrayList<String> ImageDisplayArray = new ArrayList<>();
    ImageLoader imageLoader;
    /**
     * Deal-back text from the reply; starts empty, so if the ask-deal dialog is used before the
     * reply arrives, parsing fails and the dialog only toasts.
     */
    private String strDealBack = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dimond_details_);
        ButterKnife.bind(this);

        initDrawer();
        initIntentParams();
        init();
    }

    /**
     * Reads the id under "data"; getIntExtra returns the default 0 when the extra is missing or
     * not an int. Any exception is printed and dimId keeps its prior value.
     */
    private void initIntentParams() {
        try {
            if (getIntent().getExtras() != null) {

                if (getIntent().getExtras().containsKey("data")) {
                    dimId = getIntent().getIntExtra("data", 0);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_diamond_menu, menu);
        int role = Utils.getPref(getActivity(), "role", 3);
        // Saved before the items are toggled so later code can change visibility on the same menu.
        this.menu = menu;
        if (role == 2) {
            menu.findItem(R.id.menu_ask_deal).setVisible(false);
            menu.findItem(R.id.menu_detail_send_Under_Deal_request).setVisible(false);
        } else {
            menu.findItem(R.id.menu_detail_send_Under_Deal_request).setVisible(true);
            if(Utils.isDeal(getActivity())) {
                menu.findItem(R.id.menu_ask_deal).setVisible(true);
            }else{
                menu.findItem(R.id.menu_ask_deal).setVisible(false);
            }
            menu.findItem(R.id.menu_detail_add_to_watch_list).setVisible(false);
            menu.findItem(R.id.menu_detail_make_offer).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both video entries open VideoPlayActivity with the link under "url"; a null or empty
        // link shows a toast instead.
        if (item.getItemId() == R.id.menu_detail_video) {
            if (!StringUtils.isEmpty(videoURL)) {
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("url", videoURL);
                startActivity(intent);
            } else {
                showToast("Video Not Found", Toast.LENGTH_SHORT);
            }
        }
        if (item.getItemId() == R.id.menu_second_video) {
            if (!StringUtils.isEmpty(videoSecondURL)) {
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("url", videoSecondURL);
                startActivity(intent);
            } else {
                showToast("Alternative Video Not Found", Toast.LENGTH_SHORT);
            }
        }

        // certURL was chosen in fillData from either the certificate image URL or the certificate
        // link, depending on the login flag; it is passed under the "GIA" key.
        if (item.getItemId() == R.id.menu_detail_certificate) {
            if (!StringUtils.isEmpty(certURL)) {
						Intent intent = new Intent(this, GIACertificateActivity.class);
						intent.putExtra("GIA", certURL);
						startActivity(intent);


            } else {
                showToast("Certificate Not Found", Toast.LENGTH_SHORT);
            }
        }

        // Make offer and watch list are only visible for role 2, as set in onCreateOptionsMenu.
        if (item.getItemId() == R.id.menu_detail_make_offer) {
            makeOffer();
        }
        if (item.getItemId() == R.id.menu_detail_email) {
            confirmEmail();
        }
        if (item.getItemId() == R.id.menu_detail_add_to_watch_list) {
            confirmWatchList();
        }
        if (item.getItemId() == R.id.menu_detail_send_hold_request) {
            selectHoldType();
        }
        // Calls the Context overload that opens the broker and party dialog, not the inherited
        // progress-dialog showDialog(String).
        if (item.getItemId() == R.id.menu_detail_send_Under_Deal_request) {
            showDialog(getActivity());
        }
        if (item.getItemId() == R.id.menu_ask_deal) {
            askForDealDialog();
        }
        // Shares the video link as plain text; with no video link the stone is reported as not
        // available.
        if (item.getItemId() == R.id.menu_share_diamond) {
            if (!StringUtils.isEmpty(videoURL)) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, videoURL);
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.hint_share_diamond)));
            } else {
                Toast.makeText(DimondDetailActivity.this, "Diamond Not Available", Toast.LENGTH_SHORT).show();
            }

        }
        // Screenshot sharing needs external storage permission. Without read permission it asks
        // for read and write and stops; the screenshot is taken later only if
        // onRequestPermissionsResult sees request code 23 with the first result granted.
        if (item.getItemId() == R.id.menu_share_diamond_detail) {

            if (!marshMallowPermission.checkPermissionForReadexternal()) {
                marshMallowPermission.requestPermissionForReadexternal();
                marshMallowPermission.requestPermissionForWriteexternal();
            } else {
                print(mScrollView);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks whether the hold is online or offline; online is preselected, and Done maps online to 1
     * and anything else to 2, which flows through confirmSendHoldReq into sendHoldRequest as
     * "Holdtype".
     */
    public void selectHoldType() {

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_online_offline, null);

        // The dialog's controls are found on the inflated view because ButterKnife only bound the
        // activity layout.
        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.imgClose);
        RadioButton rbOnline = (RadioButton) dialogView.findViewById(R.id.rbOnline);
        RadioButton rbOffline = (RadioButton) dialogView.findViewById(R.id.RBOffline);
        Button btnDone = (Button) dialogView.findViewById(R.id.btnDone);

        rbOnline.setChecked(true);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView).create();
        // Not cancelable, so the dialog closes only through the close icon or Done.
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
            public void onClick(View v) {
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
     * Only request code 23 is handled; any other code returns without calling the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 23:
               {
                     // An empty result array, as after a cancelled request, does nothing; only the
                     // first grant result is checked.
                     if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    print(mScrollView);
                }

                return;
            }
        }
    }

    /**
     * Collects broker and party names for an under-deal request. Submit needs both trimmed texts
     * longer than one character: "AB" passes, while "A" or " A " shows the message and keeps the
     * dialog open.
     */
    public void showDialog(Context context) {
        // custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_add_under_list);
        final DEditText editBroker, editPartyName;
        final MaterialButton btnSubmit, btnCancel;
        editBroker = (DEditText) dialog.findViewById(R.id.editBrokerName);
        editPartyName = (DEditText) dialog.findViewById(R.id.editPartyName);
        btnSubmit = (MaterialButton) dialog.findViewById(R.id.btnSubmit);
        btnCancel = (MaterialButton) dialog.findViewById(R.id.btnCancle);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editBroker.getText().toString().trim().length() > 1 && editPartyName.getText().toString().trim().length() > 1) {

                    addToUnderDeal(dimId, editPartyName.getText().toString().trim(), editBroker.getText().toString().trim());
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

    // Add to under deal list
    public void addToUnderDeal(int diamondid, String memberArray, String brokerArray) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("Diamondids", "" + diamondid);
                params.put(RequestParamsUtils.PARTYNAME, "" + memberArray);
                params.put(RequestParamsUtils.BROKERNAME, "" + brokerArray);
                Debug.e("addToWatchList", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().UNDERDEALADDREQUEST, params, new DimondDetailActivity.AddtoUnderDealHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the scroll view to a PNG named toShare.png in the app's external cache directory,
     * replacing any earlier file, then offers it through a share chooser using a FileProvider URI.
     */
    private void print(NestedScrollView myScrollView) {
        Bitmap bitmap;
        if (myScrollView instanceof NestedScrollView) {
            // Uses the first child's size so the bitmap covers the whole scrollable content, not
            // just the visible part; e.g. a 3000 px tall child inside a 1200 px viewport gives a
            // 3000 px bitmap.
            bitmap = getBitmapFromView(myScrollView, myScrollView.getChildAt(0).getHeight(), myScrollView.getChildAt(0).getWidth());
        } else {
            bitmap = getBitmapFromView(myScrollView, myScrollView.getHeight(), myScrollView.getWidth());
        }
        File dir = getApplicationContext().getExternalCacheDir();
		File file = new File(dir, "toShare.png");
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value 100. A write failure
            // is logged and ends the method before sharing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            Log.e("Screen", e.getMessage());
            return;
        }

        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider"; getUriForFile throws IllegalArgumentException if the file lies outside
        // that provider's configured paths.
        Uri imageUri = FileProvider.getUriForFile(getActivity(), getPackageName() + ".fileprovider", file);
        Intent intent2 = new Intent(Intent.ACTION_SEND);
        intent2.setType("image/*");
        // The read grant lets the receiving app open the content URI without any storage
        // permission of its own.
        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent2.putExtra(Intent.EXTRA_STREAM, imageUri);
        try {
            startActivity(Intent.createChooser(intent2, "Share photo"));
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }

    }

    //Create Bitmap Of Screen Shot
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Yes sends the email request; No only dismisses the dialog.
     */
    public void confirmEmail() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_send_email)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sendEmail();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * id is the hold type 1 or 2 from selectHoldType and is forwarded unchanged to sendHoldRequest
     * on Yes.
     */
    public void confirmSendHoldReq(final int id) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_send_hold_request)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sendHoldRequest(id);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Yes posts the add-to-watch-list request; No only dismisses the dialog.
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
                        addToWatchList();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Passes the id as a string under "data" and the stock type as an int under "stocktype".
     */
    private void makeOffer() {
        Intent intent = new Intent(getActivity(), MakeOfferActivity.class);
        intent.putExtra("data", ""+dimId);
        intent.putExtra("stocktype",stockType);
        startActivity(intent);
    }

    /**
     * Collects a comment and a back percentage for a deal request. The dialog is not cancelable,
     * and on any validation failure it stays open so the user can correct the input.
     */
    public void askForDealDialog() {
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.deal_request_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.setCancelable(false);
        final EditText editComment = (EditText) dialogView.findViewById(R.id.editComment);
        final EditText editBackPer = (EditText) dialogView.findViewById(R.id.editBackPer);
        Button btnDone = (Button) dialogView.findViewById(R.id.btnDone);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For stock type 1 the entered back percentage may not exceed the stone's discount
                // plus its deal back; e.g. discount "-30.00" gives 30.0, and deal back "2" makes
                // the cap 32.0, so 31.5 is sent while 32.5 is refused with a toast.
                if (stockType==1){
                    double backper;
                    // A deal-back value that cannot be parsed stops the request here, before any
                    // input is checked.
                    try {
                        backper=StockTypeDiscount+Double.parseDouble(strDealBack);
                    } catch (NumberFormatException e) {
                        showToast("Deal back not available", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (checkvalidation(editComment.getText().toString().trim(), editBackPer.getText().toString().trim()))
                        if (Double.parseDouble(editBackPer.getText().toString().trim())<=backper) {
                            askDealApi(editComment.getText().toString().trim(), editBackPer.getText().toString().trim());
                            dialog.cancel();
                        }else{
                            Toast.makeText(getActivity(), "Back percentage is high (current back + "
                                    +strDealBack+" please enter valid.", Toast.LENGTH_SHORT).show();
                        }
                    else
                        Toast.makeText(getActivity(), "Please enter value", Toast.LENGTH_SHORT).show();
                }else{
                    // Other stock types have no upper cap; only checkvalidation applies.
                    if (checkvalidation(editComment.getText().toString().trim(), editBackPer.getText().toString().trim())) {
                        askDealApi(editComment.getText().toString().trim(), editBackPer.getText().toString().trim());
                        dialog.cancel();
                    } else
                        Toast.makeText(getActivity(), "Please enter value", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.show();

    }

    public boolean checkvalidation(String comment, String backper) {
        boolean ret = true;
        if (backper.isEmpty()) {
            showToast("Please Enter Back Percentage", Toast.LENGTH_SHORT);
            ret = false;
        } else if (NumberUtils.toDouble(backper) <= 0) {
            showToast("Please Enter Valid Percentage", Toast.LENGTH_SHORT);
            ret = false;
        } else if (comment.isEmpty()) {
            showToast("Please Enter Comment", Toast.LENGTH_SHORT);
            ret = false;
        }
        return ret;
    }


    /**
     * Posts the comment as "FromComment" and the back percentage as a Double under "BackPer";
     * askDealResponse then notifies the seller on success. Any exception, including a parse
     * failure, is printed and no request is sent.
     */
    public void askDealApi(final String comment, String backper) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("diamondid", dimId);
                params.put("FromComment", comment);
                params.put("BackPer", Double.valueOf(backper));
                Debug.e("ASKFORDEAL", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().ASKFORDEAL, params, new DimondDetailActivity.askDealResponse(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks the server to mail this diamond's details to the member; SendMailHandler shows whatever
     * message comes back.
     */
    private void sendEmail() {
        if (checkInternet()) {
            showDialog("");
            RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
            params.put("membercode", "" + Utils.getMemberCode(getActivity()));
            params.put("diamondid", dimId);
            Debug.e("sendE-Mail", params.toString());
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().MAILMEDIAMONDS, params, new DimondDetailActivity.SendMailHandler(getActivity()));
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Posts the member code and diamond id to the watch-list endpoint; AddtoWatchListHandler
     * reports the result.
     */
    public void addToWatchList() {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("Diamondids", dimId);
                Debug.e("addToWatchList", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().ADDTOWATCHLIST, params, new DimondDetailActivity.AddtoWatchListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OnOfline is sent as "Holdtype". "type" is 1 for role 2 and 2 for every other role, including
     * the default 3.
     */
    public void sendHoldRequest(int OnOfline) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("Diamondids", dimId);
                int role = Utils.getPref(getActivity(), "role", 3);

                params.put("Holdtype", OnOfline);

                if (role == 2) {
                    params.put("type", 1);
                } else {
                    params.put("type", 2);
                }

                Debug.e("sendHoldRequest", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().SENTHOLDREQUEST, params, new DimondDetailActivity.SendHoldRequestHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only starts the detail request; the screen is filled later on the network callback.
     */
    private void init() {
        getDiamondDetail();
    }

    private void initImageLoader() {
        try {
            imageLoader = Utils.initImageLoader(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the member code, diamond id and the login's PackID. The progress dialog shown here is
     * closed by DimondDetailsHandler, which passes the first returned record to fillData.
     */
    public void getDiamondDetail() {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("diamondid", "" + dimId);
                params.put("packid", Utils.getLoginDetails(this).PackID);
                Debug.e("getDiamondDetail", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().DIAMONDDETAILS, params, new DimondDetailActivity.DimondDetailsHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one detail record into the screen and the fields the menu actions use. The title is
     * the stone-number label followed by ClientRefNo.
     */
    public void fillData(DimondDetails.Datum data) {
        setTitleText("" + getResources().getString(R.string.hint_stone_number) + data.ClientRefNo);

        // Each of the five image fields is added only when it is non-null and non-empty; with
        // none, the slider is hidden.
        if (data.Image_URL != null && !data.Image_URL.isEmpty()) {

            ImageDisplayArray.add(data.Image_URL);
        }
        if (data.Image_URL1 != null && !data.Image_URL1.isEmpty()) {

            ImageDisplayArray.add(data.Image_URL1);
        }
        if (data.Image_URL2 != null && !data.Image_URL2.isEmpty()) {

            ImageDisplayArray.add(data.Image_URL2);
        }
        if (data.Image_URL3 != null && !data.Image_URL3.isEmpty()) {

            ImageDisplayArray.add(data.Image_URL3);
        }
        if (data.Image_URL4 != null && !data.Image_URL4.isEmpty()) {

            ImageDisplayArray.add(data.Image_URL4);
        }
        if (ImageDisplayArray.size() == 0) {
            slider.setVisibility(View.GONE);
        } else {
            slider.setVisibility(View.VISIBLE);
            initSlider(ImageDisplayArray);
        }
        videoURL = data.VideoURL;
        videoSecondURL = data.video_URL2;
        // The login flag selects between the certificate image URL and the certificate link.
        if (Utils.getLoginDetails(this).isCertificateImage) {
            certURL = data.Certificate_URL;
        } else {
            certURL = data.certificatelink;
        }
        stockType=data.stockType;
        // replace("-", "") removes every minus sign before parsing. A null or non-numeric discount
        // throws out of fillData; DimondDetailsHandler catches it, so the fields set after this
        // line are left unfilled.
        if (stockType==1){
            StockTypeDiscount=Double.parseDouble(data.Discount.replace("-",""));
        }
        notiJid = data.jid;
        // Each value goes through Utils.nullSafeDash; numeric fields are first turned into text
        // with "" +.
        tvDetBusiness.setText(Utils.nullSafeDash(data.BussinessType));
        tvDetCertiNo.setText(Utils.nullSafeDash(data.CertificateNo));
        tvDetClarity.setText(Utils.nullSafeDash(data.ClarityCode));
        tvDetColor.setText(Utils.nullSafeDash(data.ColorCode));
        tvDetComment.setText(Utils.nullSafeDash(data.Note));
        tvDetCrowAngle.setText(Utils.nullSafeDash("" + data.CrownHeight));
        tvDetSymmetry.setText(Utils.nullSafeDash("" + data.SymmetryCode));
        tvDetCulet.setText(Utils.nullSafeDash(data.CuletSize));
        tvDetCut.setText(Utils.nullSafeDash(data.CutCode));
        tvDetDepth.setText(Utils.nullSafeDash("" + data.Depth));
        tvDetDisc.setText(Utils.nullSafeDash("" + data.Discount) + " %");
        tvDetFluoe.setText(Utils.nullSafeDash(data.FluorescenceCode));
        // Girdle percentage and girdle are joined with ", " into one text.
        tvDetGridlePer.setText(Utils.nullSafeDash(data.GirdlePer + ", " + data.Girdle));
        tvDetIncrip.setText(Utils.nullSafeDash(data.LaserInscription));
        tvDetLab.setText(Utils.nullSafeDash(data.LabCode));
        tvDetLH.setText(Utils.nullSafeDash("" + data.LowerHalfLength));
        tvDetPolish.setText(Utils.nullSafeDash(data.PolishCode));
        tvDetPricePerCrt.setText(Utils.nullSafeDash("" + data.PricePerCrt));
        tvDetMesure.setText(Utils.nullSafeDash(data.msrmnt));
        tvDetPaviAngle.setText(Utils.nullSafeDash("" + data.PavillionHeight));
        tvDetRap.setText(Utils.nullSafeDash("" + data.RapPerCrt));
        tvDetStar.setText(Utils.nullSafeDash("" + data.StarLength));
        tvDetTable.setText(Utils.nullSafeDash("" + data.DTable));
        tvDetTotalAmt.setText(Utils.nullSafeDash("" + data.totalprice));
        tvDetShape.setText(Utils.nullSafeDash(data.ShapeCode));
        tvDetGridle.setText(Utils.nullSafeDash("" + data.GirdleThickDisplay));
        tvDetPairStock.setText(Utils.nullSafeDash("" + data.PairStock));
        tvDetReportDate.setText(Utils.nullSafeDash("" + data.CertIssuedate));
        tvDetModifyDate.setText(Utils.nullSafeDash("" + data.ModifiedDate));
        tvDetTreatment.setText(Utils.nullSafeDash("" + data.Treatment));
        tvDetInclusions.setText(Utils.nullSafeDash("" + data.Inclusion));
        tvDetKeyToSymbol.setText(Utils.nullSafeDash("" + data.KeyToSymbols));
        tvDetSellerName.setText(Utils.nullSafeDash("" + data.CompanyName));
        tvDetMemberCode.setText(Utils.nullSafeDash("Member Code : " + data.MemberCode));
        // The join date is reformatted from the yyyy-MM-dd pattern to the dd MMM yyyy pattern by
        // Utils.parseTime.
        tvDetMemberSince.setText(Utils.nullSafeDash("Member Since : " + Utils.parseTime(data.joindate, "yyyy-MM-dd", "dd MMM yyyy")));
        // Shown as average over rater count, e.g. 4.5/12.
        tvDetRating.setText(Utils.nullSafeDash("" + data.avgrate + "/" + data.rateUserCount));
        tvDetLocation.setText(Utils.nullSafeDash(data.sellerCountry));
        tvDetAvalCountry.setText(Utils.nullSafeDash("" + data.Country));
        tvnodgm.setText(Utils.nullSafeDash("" + data.bgm));
        tveyeclean.setText(Utils.nullSafeDash("" + data.EyeClean));
        tvDetWeight.setText(Utils.nullSafeDash("" + data.Crt));
        tvHeartarrow.setText(Utils.nullSafeDash("" + data.heartArrow));
        tvNatts.setText(Utils.nullSafeDash("" + data.natts));
        // Kept as text and parsed only when the ask-deal dialog checks the cap.
        strDealBack = Utils.nullSafeDash("" + data.Dealback);

        //Availability-A,ON HOLD,T,R,U,P
        if (data.Availability.equalsIgnoreCase("A")) {
            txtAvailability.setTextColor(getResources().getColor(R.color.green));
            txtAvailability.setBackgroundResource(R.drawable.round_border_green);
            txtAvailability.setText("Available");
        } else if (data.Availability.equalsIgnoreCase("ON HOLD")) {
            txtAvailability.setTextColor(getResources().getColor(R.color.red));
            txtAvailability.setBackgroundResource(R.drawable.round_border_red);
            txtAvailability.setText("On Hold");
        } else if (data.Availability.equalsIgnoreCase("T")) {
            txtAvailability.setTextColor(getResources().getColor(R.color.blue));
            txtAvailability.setBackgroundResource(R.drawable.round_border_blue);
            txtAvailability.setText("In Transit");
        } else if (data.Availability.equalsIgnoreCase("R")) {
            txtAvailability.setTextColor(getResources().getColor(R.color.pink));
            txtAvailability.setBackgroundResource(R.drawable.round_border_pink);
            txtAvailability.setText("Upcoming Stone");
        } else if (data.Availability.equalsIgnoreCase("U")) {
            txtAvailability.setTextColor(getResources().getColor(R.color.orange));
            txtAvailability.setBackgroundResource(R.drawable.round_border_orange);
            txtAvailability.setText("Under Deal");
        }else if(data.Availability.equalsIgnoreCase("P")) {
            txtAvailability.setTextColor(getResources().getColor(R.color.purple));
            txtAvailability.setBackgroundResource(R.drawable.round_border_purple);
            txtAvailability.setText("Processing Stone");
            menu.setGroupVisible(R.id.detailGroup, false);
        }

        // The manual-price label is shown only when ManualPrice is true.
        if (data.ManualPrice){
            tvDetDiscPrem.setVisibility(View.VISIBLE);
        }else{
            tvDetDiscPrem.setVisibility(View.GONE);
        }
        // The stars use the same average that the rating text shows.
        rateSellerRate.setRating(data.avgrate);

    }

    /**
     * Sends the deal notification only when notiJid is non-empty and the connection state is
     * CONNECTED; otherwise nothing is sent and nothing retries. The payload carries handle type
     * 22, isseller 1 and the sender's user id, jid and full name from the stored login; the other
     * fields are zero or empty.
     */
    public void sendNotificationXmpp() {
        if (!notiJid.isEmpty()) {
            if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {

                SendNotificationXmpp sendNotificationXmpp = new SendNotificationXmpp();
                sendNotificationXmpp.setHendletype(22);
                sendNotificationXmpp.setRedirectid(0);
                sendNotificationXmpp.setTitle("");
                sendNotificationXmpp.setText("");
                sendNotificationXmpp.setFrom_User_ID(Utils.getLoginDetails(getActivity()).UserID);
                sendNotificationXmpp.setTo_User_ID(0);
                sendNotificationXmpp.setMsg_Text("");
                sendNotificationXmpp.setOfferid(0);
                sendNotificationXmpp.setLeadid(0);
                sendNotificationXmpp.setIsseller(1);
                sendNotificationXmpp.setJid(Utils.getLoginDetails(getActivity()).jid);
                sendNotificationXmpp.setFromUserName(Utils.getLoginDetails(getActivity()).FullName);
                sendNotificationXmpp.setToUserName("");
                sendNotificationXmpp.setOfferType(0);
                sendNotificationXmpp.setInqid(0);

                // The Gson JSON travels as the "b_body" extra and the target address as
                // "b_to_user" on this broadcast action.
                final String body = new Gson().toJson(sendNotificationXmpp);
                Intent intent = new Intent("com.talvavel.husoncollege.sendmessage");
                intent.putExtra("b_body", body);
                intent.putExtra("b_to_user", notiJid);
                getActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * Hold-request variant: handle type 7 and isseller 0, sent to the SallerJids value from the
     * stored login rather than to notiJid, and only checks the connection state.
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

            final String body = new Gson().toJson(sendNotificationXmpp);
            Intent intent = new Intent("com.talvavel.husoncollege.sendmessage");
            intent.putExtra("b_body", body);
            intent.putExtra("b_to_user", Utils.getLoginDetails(this).SallerJids);
            getActivity().sendBroadcast(intent);
        }
    }

    //init Slider
    public void initSlider(ArrayList<String> ImageDisplayArray) {

        if (ImageDisplayArray != null && ImageDisplayArray.size() > 0) {
            slider.removeAllSliders();
            for (int i = 0; i < ImageDisplayArray.size(); i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                textSliderView
                        .description("")
                        .image(ImageDisplayArray.get(i))
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView baseSliderView) {

                                ArrayList<GalleryItem> gallery = new ArrayList<>();
                                for (String url : ImageDisplayArray) gallery.add(new GalleryItem(url));
                                Intent in = new Intent(getActivity(), PhotoDetailsCommonActivity.class);
                                in.putExtra("data", new Gson().toJson(gallery));
                                in.putExtra("position", ImageDisplayArray.indexOf(baseSliderView.getUrl()));
                                startActivity(in);
                            }
                        })
                        .setOnImageLoadListener(new BaseSliderView.ImageLoadListener() {
                            @Override
                            public void onStart(BaseSliderView target) {
                            }

                            @Override
                            public void onEnd(boolean result, BaseSliderView target) {


                            }
                        });

                slider.addSlider(textSliderView);
            }
            // After the slides are added: accordion transition, description animation, and
            // auto-cycling with a 4000 ms slide duration.
            slider.destroyDrawingCache();
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slider.setCustomAnimation(new DescriptionAnimation());
            slider.setDuration(4000);
            slider.startAutoCycle();
        }
    }






    /**
     * Handles the email reply: the progress dialog is closed in onFinish, and also in onFailure.
     */
    private class SendMailHandler extends AsyncResponseHandler {

        public SendMailHandler(Activity activity) {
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

        /**
         * An empty body shows nothing; otherwise the server message is toasted whatever the
         * status, and parse errors are printed.
         */
        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "snedE-MailHandler# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response responce = gson.fromJson(content, type);
                    if (responce.St == 1) {

                        showToast(responce.Msg, Toast.LENGTH_SHORT);
                    } else {
                        showToast(responce.Msg, Toast.LENGTH_SHORT);
                    }
                }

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
     * Handles the detail reply; a status of 1 fills the screen from the first record in Data.
     */
    private class DimondDetailsHandler extends AsyncResponseHandler {

        public DimondDetailsHandler(Activity activity) {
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "getDiamondDetail# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<DimondDetails>() {
                    }.getType();
                    DimondDetails result = gson.fromJson(content, type);
                    // An empty Data list throws IndexOutOfBoundsException, which the catch prints,
                    // leaving the screen unfilled; any other status toasts the server message.
                    if (result.St == 1) {
                        fillData(result.Data.get(0));
                    } else {
                        showToast(result.Msg, Toast.LENGTH_SHORT);
                    }
                }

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
     * Handles the hold reply; on status 1 the seller notification is sent before the server
     * message is toasted.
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "sendHoldRequest# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response responce = gson.fromJson(content, type);
                    if (responce.St == 1) {
                        sendNotificationXmppSendHoldRequest();
                    }
                    showToast(responce.Msg, Toast.LENGTH_SHORT);
                }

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
     * Handles the watch-list reply; success shows the local "added" string, and failure shows the
     * server message.
     */
    private class AddtoWatchListHandler extends AsyncResponseHandler {

        public AddtoWatchListHandler(Activity activity) {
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "addToWatchList# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response responce = gson.fromJson(content, type);
                    if (responce.St == 1) {
                        showToast(getString(R.string.added), Toast.LENGTH_SHORT);
                    } else {
                        showToast(responce.Msg, Toast.LENGTH_SHORT);
                    }
                }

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
     * Handles the ask-deal reply; on status 1 sendNotificationXmpp notifies notiJid, then the
     * server message is toasted in every case.
     */
    private class askDealResponse extends AsyncResponseHandler {

        public askDealResponse(Activity activity) {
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "askDealResponse# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response responce = gson.fromJson(content, type);
                    if (responce.St == 1) {
                        sendNotificationXmpp();
                    }
                    showToast(responce.Msg, Toast.LENGTH_SHORT);
                }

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
     * Handles the under-deal reply: the server message is toasted first, then on status 1
     * onBackPressed is called.
     */
    private class AddtoUnderDealHandler extends AsyncResponseHandler {

        public AddtoUnderDealHandler(Activity activity) {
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "addToWatchList# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response responce = gson.fromJson(content, type);

                    showToast(responce.Msg, Toast.LENGTH_SHORT);

                    if (responce.St == 1) {
                        onBackPressed();
                    }

                }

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
