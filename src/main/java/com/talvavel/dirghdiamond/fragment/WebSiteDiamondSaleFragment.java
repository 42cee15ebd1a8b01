/*
 * Collects the sale details for a batch of diamonds (buyer, delivery location, client source,
 * brokerage, payment mode, terms, pickup and payment dates, online or offline sale) and posts them
 * as one sold-diamonds request. newInstance stores the stone lists in static fields, and
 * onCreateView fills the fixed-choice spinners, starts the branch download and sets both dates to
 * today. The search button looks up the buyer by client code, which fills the company fields and
 * CustID. The sold button runs validation and then solveService. A success reply broadcasts
 * "Edit_diamond" and closes both the host activity and EditSoldDiamondActivity.
 */
package com.talvavel.dirghdiamond.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.EditSoldDiamondActivity;
import com.talvavel.dirghdiamond.activity.SellerDiamondSaleActivity;
import com.talvavel.dirghdiamond.adapter.BranchListAdapter;
import com.talvavel.dirghdiamond.adapter.CompanyNameListAdapter;
import com.talvavel.dirghdiamond.objects.BranchResponse;
import com.talvavel.dirghdiamond.objects.CompanyNameResponse;
import com.talvavel.dirghdiamond.objects.EditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.NonEditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.DateUtils;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.DEditText;
import com.talvavel.dirghdiamond.widget.DRadioButton;
import com.talvavel.dirghdiamond.widget.DTextView;
import com.talvavel.dirghdiamond.widget.MaterialButton;
import com.rey.material.app.DialogFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Sale-entry screen whose spinner choices, buyer lookup and date pickers all feed plain fields
 * that solveService later reads back into request parameters, so every field must be set before
 * the sold button is pressed.
 */
public class WebSiteDiamondSaleFragment extends BaseFragment {

    AppCompatActivity activity;

    @BindView(R.id.spDeliveryLocation)
    Spinner spDeliveryLocation;
    @BindView(R.id.btnSearch)
    Button btnSearch;

    @BindView(R.id.spClientSource)
    Spinner spClientSource;

    @BindView(R.id.spBroker)
    Spinner spBroker;

    @BindView(R.id.lvCompany)
    LinearLayout lvCompany;

    ArrayAdapter<String> adapterDeliveryLocation, adapterClientSource, adapterBroker, adapterpaymentMode, adapterReson;


    @BindView(R.id.spPaymentMode)
    Spinner spPaymentMode;

    @BindView(R.id.edRemark)
    DEditText edRemark;
    @BindView(R.id.edTerms)
    DEditText edTerms;
    @BindView(R.id.edClientCode)
    EditText edClientCode;
    @BindView(R.id.edOther)
    DEditText edOther;
    @BindView(R.id.etCompanyName)
    TextView etCompanyName;
    @BindView(R.id.etCompanyCode)
    TextView etCompanyCode;
    @BindView(R.id.edRate)
    DEditText edRate;

    @BindView(R.id.edBrokerName)
    DEditText edBrokerName;
    @BindView(R.id.etPaymentDate)
    DTextView etPaymentDate;
    @BindView(R.id.etPickUpDate)
    DTextView etPickUpDate;

    @BindView(R.id.edBranch)
    DEditText edBranch;

    @BindView(R.id.RBOnline)
    DRadioButton RBOnline;
    @BindView(R.id.RBOffline)
    DRadioButton RBOffline;
    /**
     * Each spinner listener sets its string to the chosen entry, or to "" when the prompt at index
     * 0 is selected; validation and solveService compare these with isEmpty and equalsIgnoreCase.
     */
    String strDeliveryLocation, strClientSource, strBroker, strPaymentMode;
    private RecyclerView.LayoutManager mLayoutManager;

    @BindView(R.id.btnSold)
    MaterialButton btnSold;

    Unbinder unbinder;

    String strReason = "";

    ArrayList<String> arrayDeliveryLocation = new ArrayList<>();
    ArrayList<String> arrayClientSource = new ArrayList<>();
    ArrayList<String> arrayPayment = new ArrayList<>();
    ArrayList<String> arrayBrokrage = new ArrayList<>();
    ArrayList<String> arrayReason = new ArrayList<>();
    ArrayList<CompanyNameResponse.Datum> CompanyNameArray = new ArrayList<>();
    CompanyNameListAdapter companyNameListAdapter;

    ArrayList<BranchResponse.Datum> arrayBranch = new ArrayList<>();
    BranchListAdapter branchListAdapter;
    /**
     * Set by onViewClicked just before calender runs; it picks the max date in calender and
     * decides which date fields onDateSet writes.
     */
    boolean isPickUpDate = false;
    /**
     * Buyer id sent as CUSTID; CompanyNameHandler sets it from the last matching row, or back to 0
     * when the lookup reports no match.
     */
    long CustID = 0;


    DialogFragment fragment;

    String pickup;

    /**
     * The lists go into static fields rather than the Bundle, so they are shared by every instance
     * of this fragment and are replaced by each newInstance call; validation reads
     * NoneditSoldArray from there.
     */
    public static WebSiteDiamondSaleFragment newInstance(ArrayList<EditSoldDiamondResponse> myEditSoldArray, ArrayList<NonEditSoldDiamondResponse> myNonEditSoldArray) {
        WebSiteDiamondSaleFragment fragment = new WebSiteDiamondSaleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        editSoldArray = myEditSoldArray;
        NoneditSoldArray = myNonEditSoldArray;
        return fragment;
    }


    /**
     * Static so newInstance can fill them before any view exists; empty lists until newInstance is
     * called.
     */
    static ArrayList<EditSoldDiamondResponse> editSoldArray = new ArrayList<>();
    static ArrayList<NonEditSoldDiamondResponse> NoneditSoldArray = new ArrayList<>();


    /**
     * Inflates and binds the layout first, because every later step writes to the bound views; the
     * online radio button starts checked, so ISONLINESALE defaults to 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_website_diamond_sale, container, false);
        activity = new AppCompatActivity();
        unbinder = ButterKnife.bind(this, rootView);
        RBOnline.setChecked(true);
        // The lookup uses the trimmed client code; an empty code still sends a request, and the
        // reply handler then clears the company fields.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCompanyName(edClientCode.getText().toString().trim());
            }
        });
        // Each binder appends to its list, so calling them again on the same instance would
        // duplicate the spinner entries.
        bindSpDeliveryLocation();
        bindSpClientSource();
        bindSpBrokrage();
        bindPaymentData();
        // Starts the branch download now so arrayBranch is usually filled before the branch dialog
        // is opened.
        getBranch();
        // Both dates start as today in dd/MM/yyyy, the same pattern that solveService and calender
        // parse later.
        String date = DateUtils.millisToDate(System.currentTimeMillis(), "dd/MM/yyyy");
        etPickUpDate.setText(date);
        etPaymentDate.setText(date);
        // Keeps both dates tied to the terms: each change recomputes them from today through
        // DateUtils.getNextPrev using the typed number, and clearing the field puts both back to
        // today, which also discards any date picked by hand earlier.
        edTerms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String date = DateUtils.millisToDate(System.currentTimeMillis(), "dd/MM/yyyy");
                if (!s.toString().isEmpty()) {
                    etPickUpDate.setText("" + DateUtils.getNextPrev("dd/MM/yyyy", Integer.parseInt(s.toString().trim()), date));
                    etPaymentDate.setText("" + DateUtils.getNextPrev("dd/MM/yyyy", Integer.parseInt(s.toString().trim()), date));
                } else {
                    etPickUpDate.setText(date);
                    etPaymentDate.setText(date);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return rootView;
    }

    /**
     * Index 0 is a prompt, so the listener maps it to "" and only real sources reach CLIENTSOURCE.
     */
    public void bindSpClientSource() {


        arrayClientSource.add("Client source");
        arrayClientSource.add("Rapnet");
        arrayClientSource.add("Walk-in");
        arrayClientSource.add("ExistingClient");
        arrayClientSource.add("FieldVisit");
        arrayClientSource.add("ExhibitionMeet");
        arrayClientSource.add("Mail");
        arrayClientSource.add("Skype");
        arrayClientSource.add("Whatsapp");
        arrayClientSource.add("QQ");
        arrayClientSource.add("Wechat");
        arrayClientSource.add("FB");
        arrayClientSource.add("Insta");
        arrayClientSource.add("Linkdin");
        arrayClientSource.add("Twitter");

        spClientSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                if (i > 0) {
                    strClientSource = arrayClientSource.get(i);
                } else {
                    strClientSource = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // getView and getDropDownView both take the text straight from the list by position, so
        // the list order is the order shown.
        adapterClientSource = new ArrayAdapter<String>(getActivity(), R.layout.spinnerblack, arrayClientSource) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(arrayClientSource.get(position));
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textv = (TextView) view;
                textv.setText(arrayClientSource.get(position));
                return view;
            }
        };
        adapterClientSource.setDropDownViewResource(R.layout.spinnerblack);
        spClientSource.setAdapter(adapterClientSource);
    }

    public void bindSpResone() {

    }

    /**
     * Brokerage percentages are kept as strings and sent unchanged as BROKREG; validation requires
     * a pick here only when a broker name is typed.
     */
    public void bindSpBrokrage() {

        arrayBrokrage.add("brokerage (%)");
        arrayBrokrage.add("0.25");
        arrayBrokrage.add("0.50");
        arrayBrokrage.add("1.00");

        spBroker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                if (i > 0) {
                    strBroker = arrayBrokrage.get(i);
                } else {
                    strBroker = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same list-backed adapter as the other spinners: text for both the closed view and the
        // drop-down comes from arrayBrokrage by position.
        adapterBroker = new ArrayAdapter<String>(getActivity(), R.layout.spinnerblack, arrayBrokrage) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(arrayBrokrage.get(position));
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textv = (TextView) view;
                textv.setText(arrayBrokrage.get(position));
                return view;
            }
        };
        adapterBroker.setDropDownViewResource(R.layout.spinnerblack);
        spBroker.setAdapter(adapterBroker);
    }

    /**
     * The delivery location drives validation's stone-location checks; choosing "Other" reveals
     * edOther, whose typed text replaces the spinner value in the request.
     */
    public void bindSpDeliveryLocation() {


        arrayDeliveryLocation.add("select delivery location");
        arrayDeliveryLocation.add("MUMBAI");
        arrayDeliveryLocation.add("HONGKONG");
        arrayDeliveryLocation.add("Bangkok");
        arrayDeliveryLocation.add("Israel");
        arrayDeliveryLocation.add("Shanghai");
        arrayDeliveryLocation.add("USA");
        arrayDeliveryLocation.add("Other");

        spDeliveryLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Hidden first on every selection, so moving away from "Other" hides the free-text
                // field again, and validation then checks the spinner value instead.
                edOther.setVisibility(View.GONE);
                if (i > 0) {

                    // Case-insensitive match on the list entry; "Other" is the only entry that
                    // shows edOther.
                    if (arrayDeliveryLocation.get(i).equalsIgnoreCase("Other")) {
                        edOther.setVisibility(View.VISIBLE);
                        strDeliveryLocation = arrayDeliveryLocation.get(i);
                    } else {

                        strDeliveryLocation = arrayDeliveryLocation.get(i);
                    }
                } else {
                    strDeliveryLocation = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        adapterDeliveryLocation = new ArrayAdapter<String>(getActivity(), R.layout.spinnerblack, arrayDeliveryLocation) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(arrayDeliveryLocation.get(position));
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textv = (TextView) view;
                textv.setText(arrayDeliveryLocation.get(position));
                return view;
            }
        };
        adapterDeliveryLocation.setDropDownViewResource(R.layout.spinnerblack);
        spDeliveryLocation.setAdapter(adapterDeliveryLocation);
    }

    /**
     * Payment mode is required: validation rejects "", which is what the "Select" prompt maps to.
     */
    private void bindPaymentData() {

        arrayPayment.add("Select");
        arrayPayment.add("Cash");
        arrayPayment.add("Bank");

        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                if (i > 0) {
                    strPaymentMode = arrayPayment.get(i);
                } else {
                    strPaymentMode = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        adapterpaymentMode = new ArrayAdapter<String>(getActivity(), R.layout.spinnerblack, arrayPayment) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(arrayPayment.get(position));
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textv = (TextView) view;
                textv.setText(arrayPayment.get(position));
                return view;
            }
        };
        adapterpaymentMode.setDropDownViewResource(R.layout.spinnerblack);
        spPaymentMode.setAdapter(adapterpaymentMode);
    }

    /**
     * Single ButterKnife click handler that routes the date fields, the sold button and the branch
     * field by view id.
     */
    @OnClick({R.id.btnSold, R.id.etPickUpDate, R.id.etPaymentDate, R.id.edBranch})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The payment date needs terms (for the recomputed dates) and a pickup date, because
            // calender caps the payment date at the pickup date.
            case R.id.etPaymentDate:
                if (!edTerms.getText().toString().isEmpty()) {
                    if (!etPickUpDate.getText().toString().isEmpty()) {
                        // Must be set before calender, which reads it to choose the max date and
                        // which fields to update.
                        isPickUpDate = false;
                        calender("");
                    } else {
                        Toast.makeText(getActivity(), "Please select pickup date", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Enter Terms", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.etPickUpDate:

                // Terms are required first because calender parses edTerms as the number of days
                // for the pickup max date.
                if (!edTerms.getText().toString().isEmpty()) {
                    isPickUpDate = true;
                    calender("");
                } else {
                    Toast.makeText(getActivity(), "Please Enter Terms", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btnSold:
                // Hides the keyboard before validation so its toasts are not covered; the request
                // is sent only when validation returns true.
                hideKeyboard(getActivity());
                if (validation()) {
                    solveService();
                }
                break;
            // Opens the branch chooser built from arrayBranch, which is empty if the branch
            // download has not yet answered.
            case R.id.edBranch:
                hideKeyboard(getActivity());
                selectBranchDialog();
                break;
        }

    }


    /**
     * Checks run as one else-if chain, so only the first missing field is reported; only after all
     * of them pass does the stone-location loop run over NoneditSoldArray.
     */
    public boolean validation() {
        boolean b = true;

        if (edClientCode.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Enter Client Code", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (edOther.getVisibility() == View.VISIBLE && edOther.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Enter Delivery Location", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (edOther.getVisibility() == View.GONE && strDeliveryLocation.isEmpty()) {
            Toast.makeText(getActivity(), "Select Delivery Location", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (strPaymentMode.isEmpty()) {
            Toast.makeText(getActivity(), "Select Payment Method", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (!edBrokerName.getText().toString().isEmpty() && spBroker.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), "Please Select brokerage", Toast.LENGTH_SHORT).show();
            b = false;
        }




        // Stones held outside the local offices may only be delivered to a matching location
        if (b) {
            // Looks at every non-editable stone; countries not matched by any branch below (for
            // example "DUBAI") go unchecked.
            for (int i = 0; i < NoneditSoldArray.size(); i++) {
                // Stones with an empty country or at MUMBAI, LAB, SURAT, BANGKOK or fair accept
                // any delivery location.
                if (NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("") || NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("MUMBAI") || NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("LAB") || NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("SURAT") || NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("BANGKOK") || NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("fair")) {

                } else if (NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("HK") || NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("HONGKONG")) {
                    // HK or HONGKONG stones accept Hongkong, China, USA, Bangkok or Other; e.g.
                    // delivery MUMBAI gives the toast and returns false at once.
                    if (strDeliveryLocation.equalsIgnoreCase("Hongkong") || strDeliveryLocation.equalsIgnoreCase("China") || strDeliveryLocation.equalsIgnoreCase("USA") || strDeliveryLocation.equalsIgnoreCase("Bangkok") || strDeliveryLocation.equalsIgnoreCase("Other")) {
                        // With Other chosen, the typed text must itself be one of those names:
                        // "usa" passes, while "Dubai" sets b to false and the loop goes on to the
                        // next stone.
                        if (strDeliveryLocation.equalsIgnoreCase("other") && !edOther.getText().toString().trim().equalsIgnoreCase("Hongkong") && !edOther.getText().toString().trim().equalsIgnoreCase("China") && !edOther.getText().toString().trim().equalsIgnoreCase("USA") && !edOther.getText().toString().trim().equalsIgnoreCase("Bangkok") && !edOther.getText().toString().trim().equalsIgnoreCase("Other")) {
                            Toast.makeText(getActivity(), "You can not sale diamonds beacuse stone delivery location & stone location not same.", Toast.LENGTH_LONG).show();
                            b = false;
                        }
                    } else {
                        Toast.makeText(getActivity(), "You can not sale diamonds beacuse stone delivery location & stone location not same.", Toast.LENGTH_LONG).show();
                        return false;
                    }

                } else if (NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("USA")) {
                    // USA stones accept only a USA delivery, or Other with "USA" typed; any other
                    // spinner value returns false immediately.
                    if (strDeliveryLocation.equalsIgnoreCase("USA") || strDeliveryLocation.equalsIgnoreCase("Other")) {

                        if (strDeliveryLocation.equalsIgnoreCase("other") && !edOther.getText().toString().trim().equalsIgnoreCase("USA")) {
                            Toast.makeText(getActivity(), "You can not sale diamonds beacuse stone delivery location & stone location not same.", Toast.LENGTH_LONG).show();
                            b = false;
                        }
                    } else {

                        Toast.makeText(getActivity(), "You can not sale diamonds beacuse stone delivery location & stone location not same.", Toast.LENGTH_LONG).show();
                        return false;
                    }
                } else if (NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("CHINA") || NoneditSoldArray.get(i).getCountry().equalsIgnoreCase("SHANGHAI")) {


                    // CHINA or SHANGHAI stones accept CHINA, SHANGHAI, a single space, or Other
                    // with CHINA or SHANGHAI typed; case is ignored throughout.
                    if (strDeliveryLocation.equalsIgnoreCase("CHINA") || strDeliveryLocation.equalsIgnoreCase("SHANGHAI") || strDeliveryLocation.equalsIgnoreCase(" ") || strDeliveryLocation.equalsIgnoreCase("Other")) {
                        if (strDeliveryLocation.equalsIgnoreCase("other") && !edOther.getText().toString().trim().equalsIgnoreCase("CHINA") && !edOther.getText().toString().trim().equalsIgnoreCase("SHANGHAI")) {
                            Toast.makeText(getActivity(), "You can not sale diamonds beacuse stone delivery location & stone location not same.", Toast.LENGTH_LONG).show();
                            b = false;
                        }
                    } else {
                        Toast.makeText(getActivity(), "You can not sale diamonds beacuse stone delivery location & stone location not same.", Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
            }
        }

        // False if any check failed; a failure through the Other text may have shown more than one
        // toast, since the loop keeps going after it.
        return b;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    /**
     * Builds a title-less, cancelable white dialog listing the downloaded branches.
     */
    protected void selectBranchDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_branch);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Width is the screen width minus 100 pixels, e.g. 1080 px gives 980 px; the height wraps
        // the list.
        int displayWidth = getResources().getDisplayMetrics().widthPixels - 100;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = displayWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        RecyclerView rvBranch = (RecyclerView) dialog.findViewById(R.id.rvBranch);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvBranch.setLayoutManager(mLayoutManager);
        branchListAdapter = new BranchListAdapter(getActivity());
        rvBranch.setAdapter(branchListAdapter);
        // Shows whatever BranchDataHandler has stored so far; the list is given to the adapter
        // each time the dialog opens.
        branchListAdapter.addAll(arrayBranch);
        branchListAdapter.setEventListener(new BranchListAdapter.EventListener() {
            @Override
            public void onClick(BranchResponse.Datum datum) {
                // The branch name is shown as text and its id is stored as the view tag, and the
                // dialog closes after one pick.
                edBranch.setText(datum.appointmentLocation);
                edBranch.setTag(datum.appointmentLocationId);
                dialog.dismiss();

            }
        });

        dialog.show();

    }



    /**
     * Sends the sale as one POST; the progress dialog shown here is dismissed by SolveHandler on
     * both success and failure, and any exception while building the request is caught and
     * printed.
     */
    public void solveService() {

        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = new RequestParams();
                params.put("userid", "" + Utils.getPref(getActivity(), "userid", ""));
                params.put("APIKey", "123");
                // The selected diamonds come from SellerDiamondSaleActivity.soldArrayfinal and are
                // sent as a JSON string.
                params.put("diamondid", "" + new Gson().toJson(SellerDiamondSaleActivity.soldArrayfinal));
                params.put(RequestParamsUtils.SOLDTYPE, 1);
                params.put(RequestParamsUtils.SOLDTO, 1);
                params.put(RequestParamsUtils.CUSTNAME, etCompanyName.getText().toString());
                // 0 when no buyer was found by the client-code search.
                params.put(RequestParamsUtils.CUSTID, CustID);
                params.put(RequestParamsUtils.REMARKS, edRemark.getText().toString());
                params.put(RequestParamsUtils.TERMS, edTerms.getText().toString());
                // With "Other" chosen, the typed location is sent instead of the word "Other".
                if (strDeliveryLocation.equalsIgnoreCase("Other"))
                    params.put(RequestParamsUtils.SELLERLOCATION, edOther.getText().toString().trim());
                else
                    params.put(RequestParamsUtils.SELLERLOCATION, strDeliveryLocation);
                params.put(RequestParamsUtils.CLIENTSOURCE, strClientSource);
                params.put(RequestParamsUtils.BROKERNAME, "" + edBrokerName.getText().toString().trim());
                params.put(RequestParamsUtils.RATE, "" + edRate.getText().toString().trim());
                params.put(RequestParamsUtils.USERPROOFIMG, "");
                // Dates are shown as dd/MM/yyyy but sent as MM/dd/yyyy, e.g. 25/12/yyyy becomes
                // 12/25/yyyy.
                params.put(RequestParamsUtils.PICKUPDATE, "" + DateUtils.convertDateStringToString(etPickUpDate.getText().toString().trim(), "dd/MM/yyyy", "MM/dd/yyyy"));
                params.put(RequestParamsUtils.PAYMENTDATE, "" + DateUtils.convertDateStringToString(etPaymentDate.getText().toString().trim(), "dd/MM/yyyy", "MM/dd/yyyy"));
                // Online sales send 1 and offline sales send 2.
                if (RBOnline.isChecked())
                    params.put(RequestParamsUtils.ISONLINESALE, 1);
                else
                    params.put(RequestParamsUtils.ISONLINESALE, 2);
                params.put(RequestParamsUtils.SALEREASON, "");
                params.put(RequestParamsUtils.PARTYNAME, "");
                params.put(RequestParamsUtils.CONTACTNUMBER, "");
                params.put("email", "");
                params.put(RequestParamsUtils.CLIENTCATEGORY, "");
                params.put(RequestParamsUtils.CLIENTCODE, edClientCode.getText().toString().trim());
                params.put(RequestParamsUtils.BUYERCOUNTRY, "");
                params.put(RequestParamsUtils.BUYERCITY, "");
                params.put(RequestParamsUtils.BRANCH, "");
                params.put("type", 0);
                params.put(RequestParamsUtils.TYPEID, 0);
                params.put(RequestParamsUtils.SALEBACK, 0.00);
                params.put(RequestParamsUtils.SALEPRICEPERCRT, 0.00);
                params.put(RequestParamsUtils.IMG64, "");
                params.put(RequestParamsUtils.PAYMENTMODE, strPaymentMode);
                params.put(RequestParamsUtils.BROKREG, strBroker);


                Log.e("aa", new Gson().toJson(params));

                // Asynchronous; nothing after this line waits for the reply, which is handled by
                // SolveHandler.
                AsyncHttpRequest.newRequest().post(new URLs().SOLDDIAMONDS, params, new SolveHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * Asks the buyer-name service with type 1 and the search text; the reply is handled by
     * CompanyNameHandler, which fills the company fields and CustID.
     */
    public void getCompanyName(String search) {

        try {
            if (checkInternet()) {

                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("type", 1);
                params.put(RequestParamsUtils.SEARCHTEXT, search);

                AsyncHttpRequest.newRequest().post(new URLs().GETNAME_BUYER, params, new CompanyNameHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Requests the branch list without an internet check or progress dialog; BranchDataHandler
     * fills arrayBranch, which selectBranchDialog reads.
     */
    public void getBranch() {

        try {
            RequestParams params = RequestParamsUtils.newRequestParams(getActivity());


            AsyncHttpRequest.newRequest().post(new URLs().GETBRANCH, params, new BranchDataHandler(getActivity()));


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Opens a date picker starting today with min date today, and a max date that depends on
     * isPickUpDate; the chosen date is written back by onDateSet.
     */
    public void calender(String tag) {
        final Calendar c = Calendar.getInstance();
        pickup = "" + c;

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(

                new DatePickerDialog.OnDateSetListener() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onDateSet(DatePickerDialog view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Built without zero padding, e.g. day 5 of month index 2 gives "5/3/"
                        // plus the year; the month index is zero-based, hence the +1.
                        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        // Picking the pickup date also overwrites the payment date with the same
                        // value, so the payment date never lies after the pickup date.
                        if (isPickUpDate) {
                            pickup = date;
                            etPickUpDate.setText(date);
                            etPaymentDate.setText(date);
                        } else {
                            etPaymentDate.setText(date);
                            Log.e("date: ", "" + date);
                        }

                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // Past dates cannot be picked.
        datePickerDialog.setMinDate(c);
        // Pickup is capped at today plus the terms in days, e.g. terms 10 allows up to ten days
        // from today.
        if (isPickUpDate) {
            Calendar c2 = Calendar.getInstance();
            c2.add(Calendar.DATE, Integer.parseInt(edTerms.getText().toString().trim()));
            datePickerDialog.setMaxDate(c2);
        } else {
            // The payment date is capped at the pickup date currently shown, parsed as dd/MM/yyyy.
            datePickerDialog.setMaxDate(DateUtils.dateToCalendar(DateUtils.convertStringToDate(etPickUpDate.getText().toString().trim(), "dd/MM/yyyy")));
        }
        datePickerDialog.setAccentColor(getActivity().getResources().getColor(R.color.primary));
        datePickerDialog.show(getActivity().getFragmentManager(), tag);
    }

    /**
     * Counts whole calendar days between two dates in either order, using clones so the caller's
     * calendars are not changed.
     */
    public static int daysBetween(Calendar day1, Calendar day2) {
        Calendar d1 = (Calendar) day1.clone(), d2 = (Calendar) day2.clone();
        // Hour, minute and second are zeroed so only the date counts, e.g. 10:00 on one day and
        // 08:00 two days later give 2.
        d1.set(d1.get(Calendar.YEAR), d1.get(Calendar.MONTH), d1.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        d2.set(d2.get(Calendar.YEAR), d2.get(Calendar.MONTH), d2.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Dividing by 86,400,000 ms per day and rounding absorbs the leftover milliseconds and any
        // one-hour daylight-saving shift; Math.abs makes the order of the arguments irrelevant.
        return (int) Math.abs(Math.round((d1.getTimeInMillis() - d2.getTimeInMillis()) / 86400000.0));
    }

    /**
     * True when the online amount is at most 90% of the total.
     */
    private boolean isShowOnlineReason(float totalAmount, float onlineAmount) {
        // Example: total 1000 gives a limit of 1000 - 100 = 900, so online 900 returns true and
        // 901 returns false.
        if (onlineAmount <= (totalAmount - ((10 * totalAmount) / 100))) {
            return true;
        }
        return false;
    }

    /**
     * Handles the buyer lookup reply, parsing it with Gson into CompanyNameResponse.
     */
    private class CompanyNameHandler extends AsyncResponseHandler {

        public CompanyNameHandler(Activity activity) {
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "getBusinessType# " + content);
                if (content != null && content.length() > 0) {
                    CompanyNameResponse jsonResponse = new Gson().fromJson(content, new TypeToken<CompanyNameResponse>() {
                    }.getType());
                    // st 1 means matches were found; the loop writes every row in turn, so the
                    // last row's company name, customer name and userid are what stay, e.g. with
                    // two matches the second wins.
                    if (jsonResponse.st == 1) {
                        CompanyNameArray.clear();
                        CompanyNameArray.addAll(jsonResponse.data);
                        for (int i = 0; i < jsonResponse.data.size(); i++) {
                            etCompanyName.setText(CompanyNameArray.get(i).companyName);
                            etCompanyCode.setText(CompanyNameArray.get(i).custname);
                            CustID = CompanyNameArray.get(i).userid;
                        }


                    } else {
                        // On any other st the server message is shown and the buyer fields are
                        // reset, so a stale CustID is not sent with the sale.
                        Toast.makeText(getActivity(), "" + jsonResponse.msg, Toast.LENGTH_SHORT).show();
                        etCompanyName.setText("");
                        etCompanyCode.setText("");
                        CustID = 0;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {

            Log.e("onFailure: ", "" + error);
        }
    }

    /**
     * Handles the branch list reply; only a reply with st 1 replaces arrayBranch, otherwise the
     * previous list is kept.
     */
    private class BranchDataHandler extends AsyncResponseHandler {

        public BranchDataHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();


        }

        /**
         * Dismisses the progress dialog when the request finishes, whether it succeeded or failed;
         * errors from that call are caught and printed.
         */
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
                Debug.e("", "getCountry# " + content);
                if (content != null && content.length() > 0) {
                    BranchResponse jsonResponse = new Gson().fromJson(content, new TypeToken<BranchResponse>() {
                    }.getType());
                    if (jsonResponse.st == 1) {
                        arrayBranch.clear();
                        arrayBranch.addAll(jsonResponse.data);

                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            Log.e("", "onFailure: ");

        }
    }

    /**
     * Handles the sale reply: it always shows the server message, and on St 1 or -3 it closes the
     * sale flow.
     */
    private class SolveHandler extends AsyncResponseHandler {

        public SolveHandler(Activity activity) {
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
        public void onSuccess(String content) {

            // Dismissed before parsing, so the dialog goes away even if the reply cannot be
            // parsed.
            dismissDialog();
            try {
                Debug.e("", "getBusinessType# " + content);
                if (content != null && content.length() > 0) {
                    Log.e("salesdev", content);

                    Response jsonResponse = new Gson().fromJson(content, new TypeToken<Response>() {
                    }.getType());

                    Toast.makeText(getActivity(), jsonResponse.Msg, Toast.LENGTH_LONG).show();

                    // For St 1 or -3 a local "Edit_diamond" broadcast is sent, then the host
                    // activity and the activity held in
                    // EditSoldDiamondActivity.editSoldDiamondActivity are finished.
                    if (jsonResponse.St == 1 || jsonResponse.St == -3) {
                        Intent intent = new Intent();
                        intent.setAction("Edit_diamond");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        getActivity().finish();
                        EditSoldDiamondActivity.editSoldDiamondActivity.finish();
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * On a failed request only the progress dialog is dismissed; the form stays filled so the
         * user can press sold again.
         */
        @Override
        public void onFailure(Throwable error, String content) {
            Log.e("", "onFailure: ");
            dismissDialog();
        }
    }

}
