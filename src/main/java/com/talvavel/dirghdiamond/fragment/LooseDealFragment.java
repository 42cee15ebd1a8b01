/*
 * Shows one list of loose-stone deals, chosen by the integer "type" argument as sent, completed or
 * received, and lets the user filter, inspect and answer them. onViewCreated binds the views,
 * creates the one adapter that matches the type and calls getDealData, whose handler
 * getDealDataStatus refills that adapter and toggles the empty placeholder. Tapping a parcel id
 * runs getDetailData, and its handler opens showDetailDialog with the first record returned. On
 * the received list, accept or reject goes through confirmAction, checkValidation and
 * AcceptRejectApi, and a successful answer calls the host activity's reload. The filter dialog
 * keeps its last values in StartingDate, EndingDate and filterStoneId so they reappear each time
 * it is opened.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.talvavel.dirghdiamond.activity.LooseDealRequestActivity;
import com.talvavel.dirghdiamond.adapter.LooseDealCompletedAdapter;
import com.talvavel.dirghdiamond.adapter.LooseDealReceiveAdapter;
import com.talvavel.dirghdiamond.adapter.LooseDealSendAdapter;
import com.talvavel.dirghdiamond.objects.LooseDealResponse;
import com.talvavel.dirghdiamond.objects.LooseStock;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.DateUtils;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.apache.commons.lang3.math.NumberUtils;

public class LooseDealFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the layout id.
     */
    static final String LAYOUT_ID = "layoutid";
    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    @BindView(R.id.fab_filter)
    public ImageView fab_filter;

    /**
     * Filter values exactly as typed or shown in the dialog, dates in dd/MM/yyyy; they only refill
     * the next filter dialog, empty means no filter, and Clear resets all three.
     */
    String StartingDate = "";
    String EndingDate = "";
    String filterStoneId = "";

    /**
     * Holds the dialog from the latest showDetailDialog call so the cancel button's listener can
     * dismiss it.
     */
    Dialog showDetailDialog;

    private RecyclerView.LayoutManager mLayoutManager;
    private LooseDealSendAdapter dealSendAdapter;
    private LooseDealCompletedAdapter dealCompletedAdapter;
    private LooseDealReceiveAdapter dealReceiveAdapter;

    /**
     * Date picker fragment, replaced on every showDatePicker call.
     */
    private DialogFragment fragment;


    /**
     * The type should be TYPE_SEND, TYPE_COMPLETED or TYPE_RECEIVE from LooseDealRequestActivity
     * for a list to appear; onViewCreated, the filter buttons, reload and AcceptRejectResponse all
     * read it back from the arguments with a default of 0.
     */
    public static LooseDealFragment newInstance(int layoutId, int type) {
        LooseDealFragment frag = new LooseDealFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        args.putInt("type", type);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_rec_hold_request_status, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int type = getArguments().getInt("type", 0);
        // Binding must happen before mRecyclerView is touched below, since the bound fields are
        // null until then.
        ButterKnife.bind(this, view);
        mLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(
                R.drawable.list_divider), true));


        // Exactly one adapter field is set per fragment and the other two stay null;
        // getDealDataStatus checks the same type, so it only fills the adapter that exists.
        if (type == LooseDealRequestActivity.TYPE_SEND) {
            dealSendAdapter = new LooseDealSendAdapter(getActivity());
            mRecyclerView.setAdapter(dealSendAdapter);

            dealSendAdapter.setEventListener(new LooseDealSendAdapter.EventListener() {
                @Override
                public void onItemIDClicked(String parcelId) {
                    getDetailData(parcelId);
                }
            });
        } else if (type == LooseDealRequestActivity.TYPE_COMPLETED) {
            dealCompletedAdapter = new LooseDealCompletedAdapter(getActivity());
            mRecyclerView.setAdapter(dealCompletedAdapter);

            dealCompletedAdapter.setEventListener(new LooseDealCompletedAdapter.EventListener() {
                @Override
                public void onItemIDClicked(String parcelId) {
                    getDetailData(parcelId);
                }
            });
        } else if (type == LooseDealRequestActivity.TYPE_RECEIVE) {
            dealReceiveAdapter = new LooseDealReceiveAdapter(getActivity());
            mRecyclerView.setAdapter(dealReceiveAdapter);

            dealReceiveAdapter.setEventListener(new LooseDealReceiveAdapter.EventListener() {
                @Override
                public void onItemIDClicked(String parcelId) {
                    getDetailData(parcelId);
                }

                // The second argument to confirmAction becomes the sttype sent to the server: 1
                // for accept, 2 for reject.
                @Override
                public void onAcceptClicked(int position) {
                    confirmAction(dealReceiveAdapter.getItem(position), 1, position);
                }

                @Override
                public void onRejectClicked(int position) {
                    confirmAction(dealReceiveAdapter.getItem(position), 2, position);
                }
            });
        }

        // First load with no filters; the empty strings are still sent as empty parameters.
        getDealData(type, "", "", "");
    }

    @OnClick(R.id.fab_filter)
    public void onClickFilter() {

        // A fresh dialog and fresh views are built on each tap, which is why the fields below are
        // refilled from the saved filter state.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);

        View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.loose_deal_listing_dailog, null);

        Button btnClearFilter = (Button) dialogLayout.findViewById(R.id.btnClearFilter);
        Button btnApplyFilter = (Button) dialogLayout.findViewById(R.id.btnApplyFilter);

        final EditText tvStartDate = (EditText) dialogLayout.findViewById(R.id.tvStartDate);
        final EditText tvEndDate = (EditText) dialogLayout.findViewById(R.id.tvEndDate);
        final EditText tvParcelName = (EditText) dialogLayout.findViewById(R.id.tvParcelName);

        // Text shows dd/MM/yyyy while the tag holds yyyy-MM-dd; both must be restored, because
        // Apply sends the tag, not the text.
        if (!StartingDate.isEmpty()) {
            tvStartDate.setText(StartingDate);
            tvStartDate.setTag(DateUtils.convertDateStringToString(StartingDate, "dd/MM/yyyy", "yyyy-MM-dd"));
        }
        if (!EndingDate.isEmpty()) {
            tvEndDate.setText(EndingDate);
            tvEndDate.setTag(DateUtils.convertDateStringToString(EndingDate, "dd/MM/yyyy", "yyyy-MM-dd"));
        }
        if (!filterStoneId.isEmpty()) {
            tvParcelName.setText(filterStoneId);
        }

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(tvStartDate);
            }
        });

        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(tvEndDate);
            }
        });

        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
                // The raw texts are saved for the next dialog, while the request uses the tags for
                // the dates and the trimmed parcel name.
                StartingDate = tvStartDate.getText().toString();
                EndingDate = tvEndDate.getText().toString();
                filterStoneId = tvParcelName.getText().toString();

                // Tags hold the dates in the server format
                String startDate = tvStartDate.getTag() == null ? "" : tvStartDate.getTag().toString();
                String endDate = tvEndDate.getTag() == null ? "" : tvEndDate.getTag().toString();
                // The type is read again from the arguments because the listener runs later,
                // outside onViewCreated.
                int type = getArguments().getInt("type", 0);

                getDealData(type, startDate, endDate, tvParcelName.getText().toString().trim());
                dialog.dismiss();
            }
        });

        btnClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing resets the saved state and reloads the whole list; the tags on these
                // views are left as they are, but the dialog is dismissed and the next one starts
                // from new views.
                StartingDate = "";
                EndingDate = "";
                filterStoneId = "";

                tvStartDate.setText("");
                tvEndDate.setText("");
                tvParcelName.setText("");
                int type = getArguments().getInt("type", 0);

                getDealData(type, "", "", "");
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Builds a non-cancelable white dialog from the first entry of list.Data; if Data is empty,
     * get(0) throws, getDealDetailData.onSuccess catches it, and no dialog appears.
     */
    public void showDetailDialog(LooseStock list) {
        showDetailDialog = new Dialog(getActivity());
        showDetailDialog.setContentView(R.layout.show_loose_deal_details_dialog);

        showDetailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        showDetailDialog.setCancelable(false);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(showDetailDialog.getWindow().getAttributes());
        // The dialog is 100 px narrower than the screen, e.g. 1080 px wide gives 980 px, and its
        // height wraps the content.
        lp.width = width - 100;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        showDetailDialog.getWindow().setAttributes(lp);

        TextView dialogTitle = (TextView) showDetailDialog.findViewById(R.id.dialogTitle);
        TextView tvTotalWeight = (TextView) showDetailDialog.findViewById(R.id.tvTotalWeight);
        TextView tvShape = (TextView) showDetailDialog.findViewById(R.id.tvShape);
        TextView tvColor = (TextView) showDetailDialog.findViewById(R.id.tvColor);
        TextView tvPcs = (TextView) showDetailDialog.findViewById(R.id.tvPcs);
        TextView tvSieves = (TextView) showDetailDialog.findViewById(R.id.tvSivesGroup);
        TextView tvClarity = (TextView) showDetailDialog.findViewById(R.id.tvClarity);
        Button btnCancel = (Button) showDetailDialog.findViewById(R.id.btnCancel);

        // Each value is concatenated with "" so numbers and objects become text; a null field is
        // shown as the word null.
        dialogTitle.setText(getResources().getString(R.string.text_parcel_name) + " " + list.Data.get(0).prclname + " " + list.Data.get(0).Ctry);
        tvTotalWeight.setText("" + list.Data.get(0).totalCrt);
        tvShape.setText("" + list.Data.get(0).shape);
        tvColor.setText("" + list.Data.get(0).color);
        tvPcs.setText("" + list.Data.get(0).pcs);
        tvSieves.setText("" + list.Data.get(0).svsName);
        tvClarity.setText("" + list.Data.get(0).clarity);

        // With setCancelable(false), back and outside taps do not close the dialog; only this
        // button does.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDetailDialog.dismiss();
            }
        });

        showDetailDialog.show();
    }

    /**
     * Asks for a per-carat value and a comment before answering ofrid, where type is the sttype
     * code passed in (1 accept, 2 reject from the receive list). Done sends the request and closes
     * only when checkValidation passes; otherwise a toast appears and the dialog stays open.
     * Cancel closes it without any request.
     */
    public void confirmAction(LooseDealResponse.Datum ofrid, int type, int position) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.loose_deal_request_dialog, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(promptsView)
                .create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setCancelable(false);

        final EditText edComment = promptsView.findViewById(R.id.edComment);
        final EditText edPerCarat = promptsView.findViewById(R.id.edPerCarat);
        Button btnDone = promptsView.findViewById(R.id.btnDone);
        Button btnCancel = promptsView.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String per_carat = edPerCarat.getText().toString().trim();
                if (checkValidation(per_carat)) {
                    AcceptRejectApi(ofrid, type, position, edComment.getText().toString().trim(), per_carat);
                    alertDialog.cancel();
                }

            }
        });
        alertDialog.show();
    }

    /**
     * Inflates deal_request_dialog with comment and back-percentage fields and shows it
     * non-cancelable; its Cancel button closes it.
     */
    public void confirmAction() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.deal_request_dialog, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(promptsView)
                .create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setCancelable(false);

        final EditText editComment = promptsView.findViewById(R.id.editComment);
        final EditText editBackPer = promptsView.findViewById(R.id.editBackPer);
        Button btnDone = promptsView.findViewById(R.id.btnDone);
        Button btnCancel = promptsView.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    public boolean checkValidation(String value) {
        boolean isValid = false;

        if (value.isEmpty()) {
            showToast(getResources().getString(R.string.err_per_crt), Toast.LENGTH_SHORT);
        } else if (NumberUtils.toDouble(value) <= 0) {
            showToast(getResources().getString(R.string.err_valid_per_crt), Toast.LENGTH_SHORT);
        } else {
            isValid = true;
        }
        return isValid;
    }

    //region API
    public void AcceptRejectApi(LooseDealResponse.Datum ofrid, int type, int position, String comment, String perCarat) {
        // Posts the answer to LOOSEUPDATESTATUS with the offer id as akid, the comment, the
        // per-carat value as toback and the sttype code; Double.valueOf parses here because
        // checkValidation already required a positive parse of the same string.
        try {
            // Offline, nothing is sent and the no-internet dialog is shown; online, a progress
            // dialog is shown and the handler's onFinish dismisses it.
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("akid", ofrid.getOfrid());
                params.put("comment", comment);
                params.put("toback", Double.valueOf(perCarat));
                params.put("sttype", type);

                Debug.e("actionHOldReqAcceptReject", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The same offer id and the list position are handed to the handler along with the
                // request.
                client.post(new URLs().LOOSEUPDATESTATUS, params, new AcceptRejectResponse(getActivity(), ofrid.getOfrid(), position));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region DetailDialog Management
    public void getDetailData(String str) {
        // Looks up one parcel by name in LOOSEMYSTOCK: page 1, one record, every other filter
        // blank, so the server's first match for str is what the detail dialog shows.
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", Utils.getMemberCode(getActivity()));
                params.put("pageno", 1);
                params.put("toprecord", 1);
                params.put("parcelName", "" + str);
                params.put("shape", "");
                params.put("sieves", "");
                params.put("color", "");
                params.put("clarity", "");
                params.put("location", "");

                Debug.e("getReceivedHOldRequestStatus", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().LOOSEMYSTOCK, params, new getDealDetailData(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the detail lookup: onFinish closes the progress dialog, and the detail dialog opens
     * only when the parsed status St is 1; any other status or a parse error leaves only log
     * output.
     */
    private class getDealDetailData extends AsyncResponseHandler {

        public getDealDetailData(Activity activity) {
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
        public void onSuccess(String s) {
            try {
                Debug.e("", "getREcievedHOldRequestStatus# " + s);
                // A null or empty body is skipped without parsing.
                if (s != null && s.length() > 0) {
                    Gson gson = new Gson();
                    LooseStock dto = gson.fromJson(s, new TypeToken<LooseStock>() {
                    }.getType());

                    if (dto.St == 1) {
                        showDetailDialog(dto);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable throwable, String s) {
            dismissDialog();
        }
    }
    //endregion

    //region APi Management
    public void getDealData(int type, String Fromdate, String Todate, String stoneId) {
        // Posts the list request to LOOSEGETDEALLIST with the type as text and the dates in
        // yyyy-MM-dd form taken from the tags; empty strings mean no filter. The handler takes its
        // type from the fragment arguments and uses it to choose which adapter to refill.
        try {
            if (checkInternet()) {
                showDialog("");

                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("type", "" + type);
                params.put("Fromdate", "" + Fromdate);
                params.put("Todate", "" + Todate);
                params.put(RequestParamsUtils.STONEID, "" + stoneId);

                Debug.e("getReceivedHOldRequestStatus", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().LOOSEGETDEALLIST, params, new getDealDataStatus(getActivity(), getArguments().getInt("type", 0)));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the list response for the adapter chosen by type; the progress dialog is closed in
     * onFinish, and onFailure also closes it.
     */
    private class getDealDataStatus extends AsyncResponseHandler {

        int type;

        public getDealDataStatus(Activity activity, int type) {
            super(activity);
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
        public void onSuccess(String s) {
            try {
                Debug.e("", "getREcievedHOldRequestStatus# " + s);

                if (s != null && s.length() > 0) {
                    Gson gson = new Gson();
                    LooseDealResponse dto = gson.fromJson(s, new TypeToken<LooseDealResponse>() {
                    }.getType());

                    // Only status 1 replaces the rows, clearing before addAll so repeated loads do
                    // not stack; any other status keeps the previous rows.
                    if (dto.getSt() == 1) {
                        if (type == LooseDealRequestActivity.TYPE_SEND) {
                            dealSendAdapter.clear();
                            dealSendAdapter.addAll(dto.getData());
                        }
                        if (type == LooseDealRequestActivity.TYPE_COMPLETED) {
                            dealCompletedAdapter.clear();
                            dealCompletedAdapter.addAll(dto.getData());
                        }
                        if (type == LooseDealRequestActivity.TYPE_RECEIVE) {
                            dealReceiveAdapter.clear();
                            dealReceiveAdapter.addAll(dto.getData());
                        }
                    }


                }
                // Runs after every success that does not throw, including a non-1 status, so the
                // placeholder matches what the adapter now holds; a network failure skips it.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable throwable, String s) {
            dismissDialog();
        }
    }
    //endregion

    //region Responce Handler
    private class AcceptRejectResponse extends AsyncResponseHandler {
        /**
         * Offer id and list position recorded from the request that this response answers.
         */
        int askid;
        int position;

        public AcceptRejectResponse(Activity activity, int id, int position) {
            super(activity);
            this.askid = id;
            this.position = position;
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
        public void onSuccess(String s) {
            try {
                Debug.e("", "actionContact# " + s);
                if (s != null && s.length() > 0) {
                    Gson gson = new Gson();
                    Response dto = gson.fromJson(s, new TypeToken<Response>() {
                    }.getType());

                    // The server's Msg is shown for every parsed response, success or not.
                    showToast(dto.Msg, Toast.LENGTH_SHORT);

                    // A successful answer on the received list makes the host activity reload; the
                    // cast requires the host to be LooseDealRequestActivity, and a failing cast
                    // would be caught and printed below.
                    if (dto.St == 1 && getArguments().getInt("type", 0) == LooseDealRequestActivity.TYPE_RECEIVE) {
                        ((LooseDealRequestActivity) getActivity()).reload();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable throwable, String s) {
            dismissDialog();
        }
    }
    //endregion

    public void refreshPlaceHolder() {
        // getAdapter() is the single adapter attached in onViewCreated; the placeholder is shown
        // when it holds zero rows and hidden otherwise.
        if (mRecyclerView.getAdapter().getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    public void reload() {
        // Refetches without filters but leaves the saved filter values untouched, so the next
        // filter dialog still shows them.
        getDealData(getArguments().getInt("type", 0), "", "", "");
    }

    /**
     * On OK, writes the picked date twice into editBox: the text in dd/MM/yyyy for the user and
     * the tag in yyyy-MM-dd, which the filter's Apply button sends. When the box already has text,
     * that date is preselected, so the text must stay in dd/MM/yyyy for the parse below to match.
     */
    private void showDatePicker(final TextView editBox) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                String date = dialog.getFormattedDate(SimpleDateFormat.getDateInstance());
                editBox.setText(Utils.parseTime(dialog.getDate(), "dd/MM/yyyy"));

                editBox.setTag(Utils.parseTime(dialog.getDate(), "yyyy-MM-dd"));
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };

        builder.positiveAction("OK")
                .negativeAction("CANCEL");

        if (editBox.getText().length() > 0) {
            Date date = Utils.parseTime(editBox.getText().toString(), "dd/MM/yyyy");
            builder.date(date.getTime());
        }

        fragment = DialogFragment.newInstance(builder);
        // Shown through the activity's support fragment manager, so the host must be a
        // FragmentActivity.
        fragment.show(getActivity().getSupportFragmentManager(), null);
    }
}
