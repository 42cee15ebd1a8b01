/*
 * Shows one of three deal lists (sent, received or completed, chosen by the type argument) in a
 * RecyclerView, loads it from the server, and lets the user filter it and accept, reject or refuse
 * deals. onViewCreated builds the adapter for the fragment's type and calls getDealData, whose
 * handler replaces that adapter's rows and toggles the empty-list placeholder. The filter dialog
 * keeps its last applied values in fields, showing dates as dd/MM/yyyy but sending yyyy-MM-dd held
 * in each field's tag. Accepting and rejecting go through confirmAction and AcceptRejectApi, and
 * refusing goes through showDialog and refuseDeal. Each request opens the base class dialog, and
 * its handler closes it in onFinish.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.talvavel.dirghdiamond.activity.DealRequestActivity;
import com.talvavel.dirghdiamond.activity.DimondDetailActivity;
import com.talvavel.dirghdiamond.adapter.DealCompletedAdapter;
import com.talvavel.dirghdiamond.adapter.DealReceiveAdapter;
import com.talvavel.dirghdiamond.adapter.DealSendAdapter;
import com.talvavel.dirghdiamond.objects.DealResponse;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.DateUtils;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.DEditText;
import com.talvavel.dirghdiamond.widget.DTextView;
import com.talvavel.dirghdiamond.widget.MaterialButton;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.apache.commons.lang3.math.NumberUtils;

public class DealFragment extends BaseFragment {
    /**
     * Holds the date picker most recently opened by showDatePicker, and is replaced on each call.
     */
    private DialogFragment fragment;

    /**
     * Both values go into the fragment arguments. type must match one of DealRequestActivity's
     * TYPE_ constants, or onViewCreated builds no adapter.
     */
    public static DealFragment newInstance(int res, int type) {
        DealFragment f = new DealFragment();
        Bundle args = new Bundle();
        args.putInt("layoutid", res);
        args.putInt("type", type);
        f.setArguments(args);

        return f;
    }

    static final String LAYOUT_ID = "layoutid";


    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    /**
     * Only the adapter matching the fragment's type is ever created. The others stay null, and
     * every later use picks the adapter by that same type.
     */
    private DealSendAdapter dealSendAdapter;
    private DealReceiveAdapter dealReceiveAdapter;
    private DealCompletedAdapter dealCompletedAdapter;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // The layout is fixed here rather than taken from the layout id argument.
        return inflater.inflate(R.layout.frag_rec_hold_request_status, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to 0 when no type was passed. Later steps repeat this same lookup instead of
        // keeping the value.
        int type = getArguments().getInt("type", 0);
        // Must run before mRecyclerView is used below, because ButterKnife fills it, llPlaceHolder
        // and fab_filter from this view.
        ButterKnife.bind(this, view);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));


        if (type == DealRequestActivity.TYPE_SEND) {

            dealSendAdapter = new DealSendAdapter(getActivity());
            mRecyclerView.setAdapter(dealSendAdapter);

            dealSendAdapter.setEventListener(new DealSendAdapter.EventListener() {
                @Override
                public void onItemViewClicked(int position) {
                }

                @Override
                public void onItemIDClicked(int id) {
                    // Opens the detail screen with the item's integer id under the extra key
                    // "data". The completed and received lists do the same.
                    Intent intent = new Intent(getActivity(), DimondDetailActivity.class);
                    intent.putExtra("data", id);
                    startActivity(intent);
                }


            });
        } else if (type == DealRequestActivity.TYPE_COMPLETED) {
            dealCompletedAdapter = new DealCompletedAdapter(getActivity());
            mRecyclerView.setAdapter(dealCompletedAdapter);

            dealCompletedAdapter.setEventListener(new DealCompletedAdapter.EventListener() {
                @Override
                public void onItemViewClicked(int position) {
                }

                @Override
                public void onItemIDClicked(int id) {
                    Intent intent = new Intent(getActivity(), DimondDetailActivity.class);
                    intent.putExtra("data", id);
                    startActivity(intent);
                }

                @Override
                public void onItemRefuseClicked(int id) {
                    // Refusing first asks for remarks, and refuseDeal runs only if the remarks
                    // pass the submit check.
                    showDialog(getActivity(), id);
                }
            });
        } else if (type == DealRequestActivity.TYPE_RECEIVE) {

            dealReceiveAdapter = new DealReceiveAdapter(getActivity());
            mRecyclerView.setAdapter(dealReceiveAdapter);

            dealReceiveAdapter.setEventListener(new DealReceiveAdapter.EventListener() {
                @Override
                public void onItemViewClicked(int position) {
                }


                @Override
                public void onItemIDClicked(int id) {
                    Intent intent = new Intent(getActivity(), DimondDetailActivity.class);
                    intent.putExtra("data", id);
                    startActivity(intent);
                }

                @Override
                public void onAcceptClicked(int position) {
                    // Status 1 means accept. The position is passed along so that a successful
                    // reply can remove this row.
                    confirmAction(dealReceiveAdapter.getItem(position), 1, position);
                }

                @Override
                public void onRejectClicked(int id) {
                    // Status 2 means reject. The value is used as an adapter position, both for
                    // getItem and for the later row removal.
                    confirmAction(dealReceiveAdapter.getItem(id), 2, id);
                }
            });
        }
        // First load, with empty strings for both dates and the stone id.
        getDealData(type, "", "", "");
    }

    /**
     * Last applied filter text, reused to prefill the dialog. The dates are in the dd/MM/yyyy
     * display form, not the form sent to the server.
     */
    String StartingDate = "";
    String EndingDate = "";
    String filterStoneId = "";

    @BindView(R.id.fab_filter)
    public ImageView fab_filter;

    @OnClick(R.id.fab_filter)
    public void onClickFilter() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        /* Get the Layout Resource */
        View toggleDialogLayout = inflater.inflate(R.layout.deal_listing_dailog, null);

        final Button btnClearFilter = (Button) toggleDialogLayout.findViewById(R.id.btnClearFilter);
        final Button btnApplyFilter = (Button) toggleDialogLayout.findViewById(R.id.btnApplyFilter);
        final EditText tvStartDate = (EditText) toggleDialogLayout.findViewById(R.id.tvStartDate);
        final EditText tvEndDate = (EditText) toggleDialogLayout.findViewById(R.id.tvEndDate);
        final EditText tvStoneId = (EditText) toggleDialogLayout.findViewById(R.id.tvStoneId);

        // A newly inflated field has no tag, so the server-form date is rebuilt from the saved
        // text. Without it, applying again with the dates unchanged would send empty dates.
        if (!StartingDate.isEmpty()) {
            tvStartDate.setText(StartingDate);
            tvStartDate.setTag(DateUtils.convertDateStringToString(StartingDate, "dd/MM/yyyy", "yyyy-MM-dd"));
        }
        if (!EndingDate.isEmpty()) {
            tvEndDate.setText(EndingDate);
            tvEndDate.setTag(DateUtils.convertDateStringToString(EndingDate, "dd/MM/yyyy", "yyyy-MM-dd"));
        }
        if (!filterStoneId.isEmpty()) {
            tvStoneId.setText(filterStoneId);

        }


        // The date fields are set only through the picker, which fills both their text and their
        // tag.
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(tvStartDate);
            }
        });
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(tvEndDate);
            }
        });

        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
                // The display text is saved for the next prefill. The request below uses the tags,
                // which hold yyyy-MM-dd.
                StartingDate = tvStartDate.getText().toString();
                EndingDate = tvEndDate.getText().toString();
                filterStoneId = tvStoneId.getText().toString();

                // A date field never set through the picker has a null tag and sends an empty
                // string, the same value the unfiltered load sends.
                String st = tvStartDate.getTag() == null ? "" : tvStartDate.getTag().toString();
                String end = tvEndDate.getTag() == null ? "" : tvEndDate.getTag().toString();

                int type = getArguments().getInt("type", 0);

                // The stone id is trimmed for the request, but filterStoneId keeps it untrimmed.
                getDealData(type, st, end, tvStoneId.getText().toString().trim());
                dialog.dismiss();

            }
        });

        btnClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the saved filter and reloads with empty values. Dismissing the dialog
                // discards any tags that are left on its fields.
                StartingDate = "";
                EndingDate = "";
                filterStoneId = "";
                tvStartDate.setText("");
                tvEndDate.setText("");
                tvStoneId.setText("");
                int type = getArguments().getInt("type", 0);
                getDealData(type, "", "", "");
                dialog.dismiss();

            }

        });

        dialog.setContentView(toggleDialogLayout);

        // Tapping outside closes the dialog without applying or clearing anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Asks for remarks before refusing the deal with this id. The dialog stays open until the
     * remarks are valid or the user cancels.
     */
    public void showDialog(Context context, int id) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_remove_under_list);
        DTextView txtTitleRemove = dialog.findViewById(R.id.txtTitleRemove);
        final DEditText editRemoveUnderList = dialog.findViewById(R.id.editRemoveUnderList);
        MaterialButton btnSubmit = dialog.findViewById(R.id.btnSubmit);
        MaterialButton btnCancle = dialog.findViewById(R.id.btnCancle);


        txtTitleRemove.setText(getString(R.string.refuse_under_deal));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarks = editRemoveUnderList.getText().toString().trim();
                // Remarks need at least two characters after trimming. For example, "x" shows the
                // remarks toast and keeps the dialog open.
                if (remarks.length() > 1) {
                    dialog.dismiss();

                    refuseDeal(id, editRemoveUnderList.getString().trim());

                } else {
                    Toast.makeText(getActivity(), R.string.text_remarks, Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts member code, deal id and comment. Without a connection it shows the no-internet dialog
     * instead, and an exception while building the request is only printed.
     */
    public void refuseDeal(int id, String comment) {

        try {

            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());

                params.put("membercode", Utils.getMemberCode(getActivity()) + "");
                params.put("dealid", id + "");
                params.put("comment", comment + "");


                Debug.e("removeFromWatchList", params.toString() + "");
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().REFUSEDEALOFFER, params, new AddRemarksHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }

        } catch (
                Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Shows the server's message whatever the status is and leaves the rows unchanged, only
     * rechecking the placeholder.
     */
    private class AddRemarksHandler extends AsyncResponseHandler {
        public AddRemarksHandler(Activity activity) {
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
                // Closes the dialog that refuseDeal opened. The catch keeps an error here from
                // escaping the callback.
                dismissDialog();
            } catch (
                    Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "removeFromWatchList# " + content);
                if (content != null && content.length() > 0) {


                    final Gson gson = new Gson();
                    Response response = gson.fromJson(content, new TypeToken<Response>() {
                    }.getType());

                    // Every status shows the same message toast, so the branches differ only by
                    // the value they test.
                    if (response.St == 1) {
                        showToast(response.Msg, Toast.LENGTH_SHORT);
                    } else if (response.St == -1) {
                        showToast(response.Msg, Toast.LENGTH_SHORT);
                    } else {
                        showToast(response.Msg, Toast.LENGTH_SHORT);
                    }

                }
                // Runs whether or not content was empty.
                refreshPlaceHolder();
            } catch (
                    Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // A failed request also closes the dialog.
            dismissDialog();
        }
    }

    /**
     * Builds a dialog that can't be cancelled by back or outside touch. Done sends the action only
     * when checkvalidation accepts both fields, and Cancel drops it.
     */
    public void confirmAction(final DealResponse.Datum data, final int typeAction, final int id) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.deal_request_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.setCancelable(false);

        final EditText editComment = (EditText) view.findViewById(R.id.editComment);
        final EditText editBackPer = (EditText) view.findViewById(R.id.editBackPer);
        Button btnDone = (Button) view.findViewById(R.id.btnDone);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkvalidation(editComment.getText().toString().trim(), editBackPer.getText().toString().trim())) {
                    AcceptRejectApi(data, typeAction, id, editComment.getText().toString().trim(), editBackPer.getText().toString().trim());
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }

    public boolean checkvalidation(String strcomment, String strbckpercent) {
        boolean flag = false;
        if (strbckpercent.isEmpty()) {
            showToast("Please Enter Back Percentage", Toast.LENGTH_SHORT);
        } else if (NumberUtils.toDouble(strbckpercent) <= 0) {
            showToast("Please Enter Valid Percentage", Toast.LENGTH_SHORT);
        } else if (strcomment.isEmpty()) {
            showToast("Please Enter Comment", Toast.LENGTH_SHORT);

        } else {
            flag = true;
        }


        return flag;
    }

    /**
     * Sends the accept or reject for data.askID. billerId is not sent; it only reaches the handler
     * as the row position to remove.
     */
    public void AcceptRejectApi(final DealResponse.Datum data, int actionId, int billerId, String comment, String strBckPercent) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", Utils.getMemberCode(getActivity()) + "");
                params.put("askid", data.askID );
                params.put("tocomment", comment);
                // checkvalidation has already required this text to parse to a positive number, so
                // the empty and zero cases never reach here.
                params.put("BackPer", Double.valueOf(strBckPercent));
                params.put("status", actionId);
                Debug.e("actionHOldReqAcceptReject", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().UPDATEASKFORDEAL, params, new AcceptRejectResponse(getActivity(), data.askID,billerId));
            } else {
                showNoInternetDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the row position captured when the request was sent, so the reply removes that row.
     */
    private class AcceptRejectResponse extends AsyncResponseHandler {
        int askid;
        int position;

        public AcceptRejectResponse(Activity activity, int askid, int billerId) {
            super(activity);
            this.askid = askid;
            this.position = billerId;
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
                Debug.e("", "actionContact# " + content);
                if (content != null && content.length() > 0) {
                    final Gson gson = new Gson();

                    Response response = gson.fromJson(content, new TypeToken<Response>() {
                    }.getType());

                    // The message appears before the status is checked, so failures show it as
                    // well.
                    showToast(response.Msg, Toast.LENGTH_SHORT);

                    // Only a success on the received list changes the screen: the row is removed
                    // at once, the host activity reloads, and the list is fetched again without
                    // filters. The cast requires the host to be a DealRequestActivity.
                    if (response.St == 1) {

                        int type = getArguments().getInt("type", 0);

                        if (type == DealRequestActivity.TYPE_RECEIVE) {
                            dealReceiveAdapter.removeposition(position);
                            ((DealRequestActivity) getActivity()).reload();
                            getDealData(type, "", "", "");

                        }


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
     * Fetches the list for type with an optional date range in yyyy-MM-dd and an optional stone
     * id. Unused filters are sent as empty strings.
     */
    public void getDealData(final int type, String startingDate, String endingDate, String StoteID) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", Utils.getMemberCode(getActivity()) + "");
                params.put("type", type + "");
                params.put("Fromdate", startingDate + "");
                params.put("Todate", endingDate + "");
                params.put(RequestParamsUtils.STONEID, StoteID + "");

                Debug.e("getReceivedHOldRequestStatus", params.toString() + "");
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The handler takes its type from the arguments; every caller passes that same
                // value as the type parameter.
                client.post(new URLs().GETASKLIST, params, new DealFragment.getDealDataStatus(getActivity(), getArguments().getInt("type", 0)));
            } else {
                showNoInternetDialog();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Replaces the rows only when st is 1, and picks the adapter by the type given when the
     * handler was built. Any other status keeps the current rows.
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "getREcievedHOldRequestStatus# " + content);
                if (content != null && content.length() > 0) {
                    final DealResponse response = new Gson().fromJson(content, new TypeToken<DealResponse>() {
                    }.getType());
                    if (response.st == 1) {

                        if (type == DealRequestActivity.TYPE_SEND) {

                            // Clearing before adding keeps repeated loads from piling up duplicate
                            // rows.
                            dealSendAdapter.clear();
                            dealSendAdapter.addAll(response.data);
                        }

                        if (type == DealRequestActivity.TYPE_COMPLETED) {

                            dealCompletedAdapter.clear();
                            dealCompletedAdapter.addAll(response.data);
                        }


                        if (type == DealRequestActivity.TYPE_RECEIVE) {

                            dealReceiveAdapter.clear();
                            dealReceiveAdapter.addAll(response.data);
                        }


                    }

                }
                // Runs even when the response was empty or failed, so the placeholder always
                // matches the current rows.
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
     * Shows the placeholder only when the bound adapter has no rows. For example, 0 items makes it
     * visible and 3 items hides it.
     */
    public void refreshPlaceHolder() {
        if (mRecyclerView.getAdapter().getItemCount() > 0) {

            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the list for this fragment's type with no filters. The saved filter fields are left
     * as they are.
     */
    public void reload() {
        getDealData(getArguments().getInt("type", 0), "", "", "");
    }

    /**
     * Opens a date picker for editBox and, on OK, writes the chosen date as dd/MM/yyyy text and as
     * a yyyy-MM-dd tag, which the filter request reads.
     */
    private void showDatePicker(final TextView editBox) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();

                String date = dialog.getFormattedDate(SimpleDateFormat.getDateInstance());
                long mDate = dialog.getDate();

                editBox.setText(Utils.parseTime(mDate, "dd/MM/yyyy"));

                editBox.setTag(Utils.parseTime(mDate, "yyyy-MM-dd"));

                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };

        builder.positiveAction("OK")
                .negativeAction("CANCEL");

        // Opens the picker on the date already shown, which must parse as dd/MM/yyyy. An empty
        // field uses the picker's default.
        if (editBox.getText().length() > 0) {
            Date date = Utils.parseTime(editBox.getText().toString(), "dd/MM/yyyy");
            builder.date(date.getTime());
        }

        fragment = DialogFragment.newInstance(builder);
        // Shown through the activity's support fragment manager, and kept in the fragment field
        // until the next call.
        fragment.show(getActivity().getSupportFragmentManager(), null);
    }
}
