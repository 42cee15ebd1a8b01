/*
 * Lets a user send an inquiry about a parcel to the parcel's member. onCreate binds the views,
 * parses the parcel from the "data" extra as JSON, fills the summary views and sets the title. A
 * send click validates the subject and message, then posts them with both member codes and the
 * parcel id to the SENDINQUIRY URL. SendInquiryHandler dismisses the progress dialog. When the
 * server's St is 1, it broadcasts a notification (only while the XMPP connection is up), shows a
 * toast and closes the screen.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.LooseSearch;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.SendNotificationXmpp;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;

import org.apache.commons.lang3.StringUtils;

public class SendInquiryActivity extends BaseActivity {

    @BindView(R.id.tvSendInquiryClarity)
    TextView tvSendInquiryClarity;
    @BindView(R.id.tvSendInquiryColor)
    TextView tvSendInquiryColor;
    @BindView(R.id.tvSendInquiryPrice)
    TextView tvSendInquiryPrice;
    @BindView(R.id.tvSendInquirySieves)
    TextView tvSendInquirySieves;
    @BindView(R.id.tvSendInquiryTotalCarat)
    TextView tvSendInquiryTotalCarat;
    @BindView(R.id.tvSendInquiryLastDate)
    TextView tvSendInquiryLastDate;
    @BindView(R.id.editSendInquirySubject)
    EditText editSendInquirySubject;
    @BindView(R.id.editSendInquiryMessage)
    EditText editSendInquiryMessage;
    @BindView(R.id.tvSendInquiryParcelName)
    TextView tvSendInquiryParcelName;
    @BindView(R.id.btnSendInquiry)
    Button btnSendInquiry;
    @BindView(R.id.llLastInqDate)
    LinearLayout llLastInqDate;
    /**
     * Stays null when the intent has no "data" extra or parsing fails; fillData then does not run
     * and the views keep their layout text.
     */
    LooseSearch.Data data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_inquiry_);

        ButterKnife.bind(this);
        initDrawer();
        initIntentParams();
        init();
    }

    private void initIntentParams() {
        try {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("data")) {
                String object = getIntent().getStringExtra("data");
                data = new Gson().fromJson(object, new TypeToken<LooseSearch.Data>() {
                }.getType());
                // Any exception from parsing or filling is caught and printed, so the screen still
                // opens.
                fillData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        setTitleText("Send Inquiry");
    }

    @OnClick(R.id.btnSendInquiry)
    public void onSendInquiry(View view) {
        if (validate()) {
            sendInquiry();
        }
    }

    private boolean validate() {
        // This checks the trimmed text, the same value that is sent, so whitespace alone does
        // not pass.
        if (editSendInquirySubject.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_subject), Toast.LENGTH_SHORT);
            return false;
        }
        if (editSendInquiryMessage.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_message), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    public void sendInquiry() {
        try {
            // Without connectivity no request is made and the no-internet dialog is shown instead.
            if (checkInternet()) {
                // The progress dialog shown here is dismissed by SendInquiryHandler when the
                // request finishes or fails.
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                // Concatenating with an empty string turns the member code into a String whatever
                // type it has.
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("tomembercode", data.mcode);
                params.put("parcelid", data.parcelId);
                // Subject and message are trimmed, the same values validate checked.
                params.put("subject", editSendInquirySubject.getText().toString().trim());
                params.put("mess", editSendInquiryMessage.getText().toString().trim());
                Debug.e("send inquiry", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().SENDINQUIRY, params, new SendInquiryHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendNotificationXmpp() {
        // The notification is sent only in the CONNECTED state; otherwise it is skipped without
        // any message.
        if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {
            SendNotificationXmpp mSendNotificationXmpp = new SendNotificationXmpp();
            // Handle type 20 is sent, with the other ids set to 0 and the unused texts left empty.
            mSendNotificationXmpp.setHendletype(20);
            mSendNotificationXmpp.setRedirectid(0);
            mSendNotificationXmpp.setTitle("");
            mSendNotificationXmpp.setText("");
            mSendNotificationXmpp.setFrom_User_ID(Utils.getLoginDetails(this).UserID);
            mSendNotificationXmpp.setTo_User_ID(0);
            mSendNotificationXmpp.setMsg_Text("");
            mSendNotificationXmpp.setOfferid(0);
            mSendNotificationXmpp.setLeadid(0);
            mSendNotificationXmpp.setIsseller(0);
            mSendNotificationXmpp.setJid(Utils.getLoginDetails(this).jid);
            mSendNotificationXmpp.setFromUserName(Utils.getLoginDetails(this).FullName);
            mSendNotificationXmpp.setToUserName("");
            mSendNotificationXmpp.setOfferType(0);
            mSendNotificationXmpp.setInqid(0);
            String body = new Gson().toJson(mSendNotificationXmpp);
            // The JSON body goes out as a broadcast with this action, with the seller JIDs from
            // the login details as recipients.
            Intent intent = new Intent("com.talvavel.husoncollege.sendmessage");
            intent.putExtra("b_body", body);
            intent.putExtra("b_to_user", Utils.getLoginDetails(getActivity()).SallerJids);
            sendBroadcast(intent);
        }
    }

    private class SendInquiryHandler extends AsyncResponseHandler {

        public SendInquiryHandler(Activity activity) {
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
                // Errors from dismissing are caught, so onFinish itself never throws.
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "sendInquiry# " + content);
                // A null or empty body is ignored: no toast is shown and the activity stays open.
                if (content != null && content.length() > 0) {
                    Response response = new Gson().fromJson(content, new TypeToken<Response>() {
                    }.getType());
                    // St equal to 1 means success; any other value shows a generic toast and keeps
                    // the form, so the user can retry.
                    if (response.St == 1) {
                        sendNotificationXmpp();
                        showToast("Successfully Sent Inquiry..!!", Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        showToast("Something is Wrong", Toast.LENGTH_SHORT);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // On failure only the dialog is dismissed; the user gets no message.
            dismissDialog();
        }
    }

    public void fillData(LooseSearch.Data data) {
        // isEmpty is true for both null and the empty string, and either one hides the whole
        // last-inquiry row.
        if (StringUtils.isEmpty(data.inq_date)) {
            llLastInqDate.setVisibility(View.GONE);
        } else {
            llLastInqDate.setVisibility(View.VISIBLE);
            tvSendInquiryLastDate.setText(Utils.nullSafeDash(data.inq_date));
        }
        tvSendInquiryParcelName.setText(Utils.nullSafeDash(data.prclname));
        tvSendInquiryClarity.setText(Utils.nullSafeDash(data.clarity));
        tvSendInquiryColor.setText(Utils.nullSafeDash(data.color));
        tvSendInquirySieves.setText(Utils.nullSafeDash(data.svsName));
        // Concatenation builds the string first, so a null total becomes the text "null" before
        // nullSafeDash sees it; the "$" prefix likewise makes the price string never empty.
        tvSendInquiryTotalCarat.setText(Utils.nullSafeDash("" + data.totcrt));
        tvSendInquiryPrice.setText(Utils.nullSafeDash("$" + data.pricePerCrt));
    }
}
