/*
 * Collects buyer, delivery and payment details for selling the chosen diamonds to an outside
 * party, and posts them with the diamond list to the sold-diamonds endpoint. newInstance stores
 * the edited and original diamond lists in static fields. onCreateView binds the views, and init
 * fills four fixed-option spinners and starts three background requests that later fill the
 * company, country and branch lists offered in picker dialogs. hideShowReason compares edited and
 * original values to decide whether a sale reason is required, and validation enforces that before
 * solveService builds the request. A proof image picked from the gallery is read in
 * onActivityResult and held as Base64 text; on a success status the result handler broadcasts
 * "Edit_diamond" and closes the host activity and the edit screen.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.EditSoldDiamondActivity;
import com.talvavel.dirghdiamond.activity.SellerDiamondSaleActivity;
import com.talvavel.dirghdiamond.adapter.BranchListAdapter;
import com.talvavel.dirghdiamond.adapter.CompanyNameListAdapter;
import com.talvavel.dirghdiamond.adapter.CountryListAdapter;
import com.talvavel.dirghdiamond.objects.BranchResponse;
import com.talvavel.dirghdiamond.objects.CompanyNameResponse;
import com.talvavel.dirghdiamond.objects.EditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.MasterData;
import com.talvavel.dirghdiamond.objects.NonEditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.ImageFilePath;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.DEditText;
import com.talvavel.dirghdiamond.widget.DRadioButton;
import com.talvavel.dirghdiamond.widget.MaterialButton;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Fragment shown inside SellerDiamondSaleActivity; hideShowReason casts the host to that class, so
 * it must not be attached to any other activity.
 */
public class OnlineOutSideDiamondSaleFragment extends BaseFragment {

    @BindView(R.id.spPaymentMode)
    Spinner spPaymentMode;
    @BindView(R.id.btnSold)
    MaterialButton btnSold;
    @BindView(R.id.btnChooseFile)
    TextView btnChooseFile;
    @BindView(R.id.edCompanyName)
    DEditText edCompanyName;
    @BindView(R.id.edRemark)
    DEditText edRemark;
    @BindView(R.id.edTerms)
    DEditText edTerms;
    @BindView(R.id.spDeliveryLocation)
    Spinner spDeliveryLocation;
    @BindView(R.id.edOther)
    DEditText edOther;
    @BindView(R.id.spClientSource)
    Spinner spClientSource;
    @BindView(R.id.edPartyName)
    DEditText edPartyName;
    @BindView(R.id.edContactNumber)
    DEditText edContactNumber;
    @BindView(R.id.edEmailID)
    DEditText edEmailID;
    @BindView(R.id.spClientCategory)
    Spinner spClientCategory;
    @BindView(R.id.edClientCode)
    DEditText edClientCode;
    @BindView(R.id.edCountry)
    DEditText edCountry;
    @BindView(R.id.edCity)
    DEditText edCity;
    @BindView(R.id.edBranch)
    DEditText edBranch;
    @BindView(R.id.RBOnline)
    DRadioButton RBOnline;
    @BindView(R.id.RBOffline)
    DRadioButton RBOffline;
    @BindView(R.id.edBrokerName)
    DEditText edBrokerName;
    @BindView(R.id.edRate)
    DEditText edRate;
    @BindView(R.id.edReason)
    DEditText edReason;
    @BindView(R.id.reasonLayout)
    TextInputLayout reasonLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are not used after the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.imgUploaded)
    ImageView imgUploaded;
    /**
     * Each spinner has its own adapter over the matching list below; in every list index 0 is a
     * prompt entry that the selection listeners treat as "nothing chosen".
     */
    ArrayAdapter<String> adapterDeliveryLocation;
    ArrayAdapter<String> adapterClientSource;
    ArrayAdapter<String> adapterClientCategory;

    /**
     * Filled by the bind methods; init calls each bind method once per created view, and each call
     * appends its entries to the list again.
     */
    ArrayList<String> arrayDeliveryLocation = new ArrayList<>();
    ArrayList<String> arrayClientSource = new ArrayList<>();
    ArrayList<String> arrayClientCategory = new ArrayList<>();

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Recreated every time the matching picker dialog opens, so they only ever show the list
     * contents as they were at that moment.
     */
    CompanyNameListAdapter companyNameListAdapter;
    CountryListAdapter countryListAdapter;
    BranchListAdapter branchListAdapter;

    /**
     * Written by the spinner listeners: the chosen entry's text, or an empty string when the
     * prompt at index 0 is selected; solveService sends them as-is.
     */
    String strDeliveryLocation, strClientSource;
    String strClientCategory;
    String strPaymentMode;

    ArrayAdapter<String> adapterpaymentMode;

    ArrayList<String> arrayPayment = new ArrayList<>();
    /**
     * Filled by the company, country and branch response handlers after a success status; a picker
     * opened before its response arrives shows an empty list.
     */
    ArrayList<CompanyNameResponse.Datum> CompanyNameArray = new ArrayList<>();
    ArrayList<MasterData.Country> arrayCountryName = new ArrayList<>();
    ArrayList<BranchResponse.Datum> arrayBranch = new ArrayList<>();

    /**
     * Starts true (no reason needed); hideShowReason sets it false when an edited value crosses
     * its threshold, which makes edReason visible and required by validation.
     */
    private boolean isHideOnlineReason = true;
    /**
     * Static, so they are shared by every instance and replaced on each newInstance call;
     * hideShowReason reads both with the same index, pairing each edited diamond with its
     * original.
     */
    static ArrayList<EditSoldDiamondResponse> editSoldArray = new ArrayList<>();
    static ArrayList<NonEditSoldDiamondResponse> NoneditSoldArray = new ArrayList<>();

    /**
     * The Bundle stays empty; the two lists travel through the static fields rather than the
     * fragment arguments.
     */
    public static OnlineOutSideDiamondSaleFragment newInstance(ArrayList<EditSoldDiamondResponse> array, ArrayList<NonEditSoldDiamondResponse> NonEditSold) {
        OnlineOutSideDiamondSaleFragment fragment = new OnlineOutSideDiamondSaleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        editSoldArray = array;
        NoneditSoldArray = NonEditSold;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_outside_diamond_sale, container, false);
        // Must run before any view field is touched, because every @BindView field is null until
        // binding.
        unbinder = ButterKnife.bind(this, view);

        // Online is the default; solveService sends ISONLINESALE 1 when this is checked and 2
        // otherwise.
        RBOnline.setChecked(true);
        // Runs after binding because hideShowReason and the spinner binders all write to bound
        // views.
        init();
        return view;
    }

    /**
     * hideShowReason runs first so the reason field is hidden or shown before the form appears;
     * the three network calls return later on their handlers and only fill the lists used by the
     * picker dialogs.
     */
    private void init() {
        hideShowReason();
        bindSpDeliveryLocation();
        bindSpClientSource();
        getCompanyName();
        bindSpClientCategory();
        getCountry();
        getBranch();
        bindPaymentData();
    }

    /**
     * Walks the edited/original pairs and stops at the first pair that crosses the threshold for
     * the host's stockType. For stockType 1 it compares discount magnitudes, for stockType 2 it
     * compares carat through isShowOnlineReason, and any other stockType leaves the flag at its
     * default of true. The resulting flag then sets the reason layout's visibility.
     */
    private void hideShowReason() {
        for (int i = 0; i < editSoldArray.size(); i++) {
            EditSoldDiamondResponse editSoldArray = this.editSoldArray.get(i);
            NonEditSoldDiamondResponse NoneditSoldArray = this.NoneditSoldArray.get(i);

            if (((SellerDiamondSaleActivity) getActivity()).stockType == 1) {
                Float edtDis = editSoldArray.getDiscount();
                Float NonedtDis = NoneditSoldArray.getDiscount();

                // Absolute values make the check work on magnitudes: original -20 and edited -25
                // become 20 and 25, and 25 - 20 = 5 is at least 4, so the reason is required.
                if (edtDis < 0) {
                    edtDis = -edtDis;
                }
                if (NonedtDis < 0) {
                    NonedtDis = -NonedtDis;
                }
                // Only an increase in magnitude counts: original 25 and edited 20 gives -5, which
                // never reaches 4.
                if (edtDis - NonedtDis >= 4) {
                    isHideOnlineReason = false;
                    break;
                }
            } else if (((SellerDiamondSaleActivity) getActivity()).stockType == 2) {
                Float edtDis = editSoldArray.getCrt();
                Float NonedtDis = NoneditSoldArray.getCrt();
                if (isShowOnlineReason(NonedtDis, edtDis)) {
                    isHideOnlineReason = false;
                    break;
                } else {
                    // For carat checks a non-triggering pair resets the flag to true, but because
                    // the loop breaks on the first trigger, a true result means no pair crossed
                    // the threshold.
                    isHideOnlineReason = true;
                }
            }
        }

        // GONE rather than INVISIBLE, so the hidden reason field takes no space in the layout.
        if (isHideOnlineReason) {
            reasonLayout.setVisibility(View.GONE);
        } else {
            reasonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the business-type list with a prompt at index 0; the listener maps the prompt to an
     * empty category, and every other entry is sent exactly as written, trailing spaces included.
     */
    public void bindSpClientCategory() {
        arrayClientCategory.add("Bussiness Type");

        arrayClientCategory.add("Diamond Dealer/Broker");
        arrayClientCategory.add("Diamond Manufacturer/Cutter");
        arrayClientCategory.add("Diamond Mining");
        arrayClientCategory.add("Jewelry Retail Chain ");
        arrayClientCategory.add("Independent Jeweler ");
        arrayClientCategory.add("Online Jewelry Store ");
        arrayClientCategory.add("Jewelry Manufacturer ");
        arrayClientCategory.add("Designer ");
        arrayClientCategory.add("Gold Buyer ");
        arrayClientCategory.add("Refiner ");
        arrayClientCategory.add("Appraiser ");
        arrayClientCategory.add("Laboratory ");
        arrayClientCategory.add("Auctioneer ");
        arrayClientCategory.add("Trade Association ");
        arrayClientCategory.add("Watch Dealer ");
        arrayClientCategory.add("Rough Diamond Dealer ");
        arrayClientCategory.add("Pawn shop ");

        // The listener is set before the adapter, so the spinner's first automatic selection of
        // index 0 already sets the category to an empty string.
        spClientCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    strClientCategory = arrayClientCategory.get(position);
                } else {
                    strClientCategory = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // getView and getDropDownView re-read the text from the list by position, so both the
        // closed spinner and its dropdown show the same entries with the spinnerblack layout.
        adapterClientCategory = new ArrayAdapter<String>(getActivity(), R.layout.spinnerblack, arrayClientCategory) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(arrayClientCategory.get(position));
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(arrayClientCategory.get(position));
                return v;
            }
        };

        adapterClientCategory.setDropDownViewResource(R.layout.spinnerblack);

        spClientCategory.setAdapter(adapterClientCategory);
    }

    /**
     * Same pattern as the category spinner: index 0 "Client source" is the prompt and maps to an
     * empty string; other entries are sent verbatim as CLIENTSOURCE.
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    strClientSource = arrayClientSource.get(position);
                } else {
                    strClientSource = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        adapterClientSource = new ArrayAdapter<String>(getActivity(), R.layout.spinnerblack, arrayClientSource) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(arrayClientSource.get(position));
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(arrayClientSource.get(position));
                return v;
            }
        };
        adapterClientSource.setDropDownViewResource(R.layout.spinnerblack);

        spClientSource.setAdapter(adapterClientSource);
    }

    /**
     * Fixed delivery locations plus "Other"; choosing "Other" shows edOther so a free-text
     * location can be typed, and any other choice uses the entry text itself.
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Hidden first on every selection, so edOther is visible only while "Other" is the
                // current choice.
                edOther.setVisibility(View.GONE);
                if (position > 0) {
                    if (arrayDeliveryLocation.get(position).equalsIgnoreCase("Other")) {
                        edOther.setVisibility(View.VISIBLE);
                        // edOther usually still holds its old or empty text at this moment, which
                        // is why validation reads it again just before sending.
                        strDeliveryLocation = edOther.getText().toString();
                    } else {
                        strDeliveryLocation = arrayDeliveryLocation.get(position);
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
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(arrayDeliveryLocation.get(position));
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(arrayDeliveryLocation.get(position));
                return v;
            }
        };
        adapterDeliveryLocation.setDropDownViewResource(R.layout.spinnerblack);

        spDeliveryLocation.setAdapter(adapterDeliveryLocation);
    }

    /**
     * Index 0 "Select" maps to an empty payment mode, which validation rejects, so a real choice
     * of "Cash" or "Bank" is needed to submit.
     */
    private void bindPaymentData() {
        arrayPayment.add("Select");
        arrayPayment.add("Cash");
        arrayPayment.add("Bank");

        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    strPaymentMode = arrayPayment.get(position);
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
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(arrayPayment.get(position));
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(arrayPayment.get(position));
                return v;
            }
        };

        adapterpaymentMode.setDropDownViewResource(R.layout.spinnerblack);
        spPaymentMode.setAdapter(adapterpaymentMode);
    }

    /**
     * edCompanyName, edCountry and edBranch act as pickers: tapping them opens a list dialog that
     * writes both the display text and an id tag into the field.
     */
    @OnClick({R.id.btnChooseFile, R.id.btnSold, R.id.edCompanyName, R.id.edCountry, R.id.edBranch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edCompanyName:
                selectCompanyDialog();
                break;
            case R.id.edCountry:
                selectCountryDialog();
                break;
            case R.id.edBranch:
                selectBranchDialog();
                break;
            case R.id.btnChooseFile:
                openGallery();
                break;
            case R.id.btnSold:
                // The request is built only after every required field has passed.
                if (validation()) {
                    solveService();
                }
                break;
        }
    }

    /**
     * Checks fields in a fixed order and shows a toast for the first failure only, returning
     * false; it returns true only when everything passes and the reason is either not required or
     * filled in. Example: with the reason required and empty, the user sees "Enter Sell Reason"
     * and nothing is sent. Country, city, client code, broker, rate, remarks and terms are
     * optional here.
     */
    public boolean validation() {
        // "Other" takes the location typed after it was picked
        int deliveryPosition = spDeliveryLocation.getSelectedItemPosition();
        if (deliveryPosition > 0 && arrayDeliveryLocation.get(deliveryPosition).equalsIgnoreCase("Other")) {
            strDeliveryLocation = edOther.getText().toString();
        }

        // The company name is not trimmed, whereas party name and email are.
        if (edCompanyName.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Enter Company Name", Toast.LENGTH_SHORT).show();
        } else if (strDeliveryLocation.isEmpty()) {
            Toast.makeText(getActivity(), "Select Delivery Location", Toast.LENGTH_SHORT).show();
        } else if (edPartyName.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Enter Prrty Name", Toast.LENGTH_SHORT).show();
        } else if (edEmailID.getText().toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(edEmailID.getText().toString().trim()).matches()) {
            Toast.makeText(getActivity(), "Enter Email", Toast.LENGTH_SHORT).show();
        } else if (edBranch.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Enter Branch Name", Toast.LENGTH_SHORT).show();
        } else if (edContactNumber.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Enter Contact Name", Toast.LENGTH_SHORT).show();
        } else if (strPaymentMode.isEmpty()) {
            Toast.makeText(getActivity(), "Select Payment Method", Toast.LENGTH_SHORT).show();
        } else if (isHideOnlineReason) {
            return true;
        } else if (!isHideOnlineReason) {
            if (edReason.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Enter Sell Reason", Toast.LENGTH_SHORT).show();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a list of buyer companies taken from CompanyNameArray; picking one puts custname in
     * the field and userid in its tag, which solveService parses as a long for CUSTID.
     */
    protected void selectCompanyDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_company_name);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Dialog width is the screen width minus 100 pixels, e.g. 1080 becomes 980, leaving a
        // margin on both sides.
        int width = getResources().getDisplayMetrics().widthPixels;
        width = width - 100;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings and changes only
        // width and height.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        RecyclerView rvCompany = (RecyclerView) dialog.findViewById(R.id.rvCompany);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvCompany.setLayoutManager(mLayoutManager);

        companyNameListAdapter = new CompanyNameListAdapter(getActivity());
        rvCompany.setAdapter(companyNameListAdapter);

        companyNameListAdapter.addAll(CompanyNameArray);

        companyNameListAdapter.setEventListener(new CompanyNameListAdapter.EventListener() {
            @Override
            public void onClick(CompanyNameResponse.Datum datum) {
                edCompanyName.setText(datum.custname);
                // The tag is the only place the company id is kept; the field text alone is not
                // enough for solveService.
                edCompanyName.setTag(datum.userid);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same dialog setup as the company picker, over arrayCountryName; the chosen name goes in the
     * field and cntryid in the tag, later sent as BUYERCOUNTRY.
     */
    protected void selectCountryDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_country);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        int width = getResources().getDisplayMetrics().widthPixels;
        width = width - 100;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        RecyclerView rvCountry = (RecyclerView) dialog.findViewById(R.id.rvCountry);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvCountry.setLayoutManager(mLayoutManager);

        countryListAdapter = new CountryListAdapter(getActivity());
        rvCountry.setAdapter(countryListAdapter);

        countryListAdapter.addAll(arrayCountryName);

        countryListAdapter.setEventListener(new CountryListAdapter.EventListener() {
            @Override
            public void onClick(MasterData.Country country) {
                edCountry.setText(country.ctry);
                edCountry.setTag(country.cntryid);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same dialog setup over arrayBranch; the field shows appointmentLocation and the tag holds
     * appointmentLocationId, which solveService sends as BRANCH.
     */
    protected void selectBranchDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_branch);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        int width = getResources().getDisplayMetrics().widthPixels;
        width = width - 100;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        RecyclerView rvBranch = (RecyclerView) dialog.findViewById(R.id.rvBranch);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvBranch.setLayoutManager(mLayoutManager);

        branchListAdapter = new BranchListAdapter(getActivity());
        rvBranch.setAdapter(branchListAdapter);

        branchListAdapter.addAll(arrayBranch);

        branchListAdapter.setEventListener(new BranchListAdapter.EventListener() {
            @Override
            public void onClick(BranchResponse.Datum branch) {
                edBranch.setText(branch.appointmentLocation);
                // Text and tag are set together here, so once a branch is picked, the branch text
                // that validation checks goes with a tag id.
                edBranch.setTag(branch.appointmentLocationId);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Unbinding after the superclass call clears the ButterKnife bindings made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Builds one form request from the current field values and the static
     * SellerDiamondSaleActivity.soldArrayfinal list, serialised to JSON as "diamondid", and posts
     * it to the sold-diamonds URL. Fixed values mark the sale kind: SOLDTYPE 1, SOLDTO 2, type 3,
     * TYPEID 0, and zero sale-back and price-per-carat.
     */
    public void solveService() {
        try {
            // Any exception while building the request, such as an unparsable company tag, is
            // printed, the progress dialog is closed, the user is told, and no request is sent.
            if (checkInternet()) {
                // The progress dialog opened here is closed by SolveHandler on success or failure,
                // or by the catch block below.
                showDialog("");
                RequestParams param = new RequestParams();
                // The user id comes from saved preferences, with an empty string when none is
                // stored.
                param.put("userid", "" + Utils.getPref(getActivity(), "userid", ""));
                param.put("APIKey", "YOUR_API_KEY");
                param.put("diamondid", "" + new Gson().toJson(SellerDiamondSaleActivity.soldArrayfinal));
                param.put(RequestParamsUtils.SOLDTYPE, 1);
                param.put(RequestParamsUtils.SOLDTO, 2);
                param.put(RequestParamsUtils.CUSTNAME, edCompanyName.getText().toString());
                param.put(RequestParamsUtils.CUSTID, Long.parseLong(edCompanyName.getTag().toString()));
                param.put(RequestParamsUtils.REMARKS, edRemark.getText().toString());
                param.put(RequestParamsUtils.TERMS, edTerms.getText().toString());
                param.put(RequestParamsUtils.SELLERLOCATION, strDeliveryLocation);
                param.put(RequestParamsUtils.CLIENTSOURCE, strClientSource);
                param.put(RequestParamsUtils.PARTYNAME, "" + edPartyName.getText().toString().trim());
                param.put(RequestParamsUtils.CONTACTNUMBER, "" + edContactNumber.getText().toString().trim());
                param.put("email", "" + edEmailID.getText().toString().trim());
                param.put(RequestParamsUtils.CLIENTCATEGORY, strClientCategory);
                param.put(RequestParamsUtils.CLIENTCODE, "" + edClientCode.getText().toString().trim());
                // Country is optional: with no country picked the tag is null and an empty string
                // is sent.
                param.put(RequestParamsUtils.BUYERCOUNTRY, edCountry.getTag() != null ? "" + edCountry.getTag().toString().trim() : "");
                param.put(RequestParamsUtils.BUYERCITY, "" + edCity.getText().toString().trim());
                param.put(RequestParamsUtils.BRANCH, "" + edBranch.getTag().toString().trim());
                param.put("type", 3);
                param.put(RequestParamsUtils.TYPEID, 0);
                param.put(RequestParamsUtils.SALEBACK, 0.00);
                param.put(RequestParamsUtils.SALEPRICEPERCRT, 0.00);
                // Exactly one radio button is expected to be checked; anything other than online
                // is sent as 2.
                if (RBOnline.isChecked()) {
                    param.put(RequestParamsUtils.ISONLINESALE, 1);
                } else {
                    param.put(RequestParamsUtils.ISONLINESALE, 2);
                }
                param.put(RequestParamsUtils.BROKERNAME, "" + edBrokerName.getText().toString().trim());
                param.put(RequestParamsUtils.RATE, "" + edRate.getText().toString().trim());
                // The proof goes only as Base64 text in IMG64; the USERPROOFIMG field is always
                // sent empty.
                param.put(RequestParamsUtils.USERPROOFIMG, "");
                // Holds the Base64 text made in onActivityResult, or null if no image was picked.
                param.put(RequestParamsUtils.IMG64, selectedImagePath);
                param.put(RequestParamsUtils.PAYMENTMODE, strPaymentMode);
                param.put(RequestParamsUtils.SALEREASON, edReason.getString().toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The reply goes to a new SolveHandler tied to the current activity.
                client.post(new URLs().SOLDDIAMONDS, param, new SolveHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
            Toast.makeText(getActivity(), getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the sale reply: it closes the progress dialog, parses the body into Response and,
     * when St is 1, broadcasts "Edit_diamond" and closes both screens. The server's Msg is shown
     * as a toast for success and failure statuses alike.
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
        public void onSuccess(String response) {
            dismissDialog();
            try {
                Debug.e("", "getBusinessType# " + response);
                // An empty or null body is ignored apart from closing the dialog.
                if (response != null && response.length() > 0) {
                    Log.e("tester", response);
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response obj = new Gson().fromJson(response, type);
                    if (obj.St == 1) {

                        // The local broadcast is sent before the activities finish, so receivers
                        // registered in this app get it while the flow is still open.
                        Intent i = new Intent();
                        i.setAction("Edit_diamond");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);

                        getActivity().finish();
                        // Also closes the edit screen through its static instance, so the user
                        // goes back past both screens.
                        EditSoldDiamondActivity.editSoldDiamondActivity.finish();
                    }
                    Toast.makeText(getActivity(), obj.Msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * A network failure only closes the progress dialog; the user gets no message.
         */
        @Override
        public void onFailure(Throwable arg0, String arg1) {
            Log.e("", "onFailure: ");
            dismissDialog();
        }
    }

    /**
     * Asks for the buyer company list with an empty search text and type 0; unlike solveService it
     * shows no progress dialog, and without a connection it shows the no-internet dialog instead.
     */
    public void getCompanyName() {
        try {
            if (checkInternet()) {
                RequestParams param = RequestParamsUtils.newRequestParams(getActivity());
                param.put(RequestParamsUtils.SEARCHTEXT, "");
                param.put("type", 0);
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().GETNAME_BUYER, param, new CompanyNameHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces CompanyNameArray only when st is 1; any other status, parse error or network
     * failure leaves the earlier contents in place.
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
        public void onSuccess(String response) {
            try {
                Debug.e("", "getBusinessType# " + response);
                if (response != null && response.length() > 0) {
                    Type type = new TypeToken<CompanyNameResponse>() {
                    }.getType();
                    CompanyNameResponse obj = new Gson().fromJson(response, type);
                    if (obj.st == 1) {
                        // Clearing before adding keeps the list from holding duplicates if the
                        // response arrives more than once.
                        CompanyNameArray.clear();
                        CompanyNameArray.addAll(obj.data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {

        }
    }

    /**
     * Requests the country list without a connection check; any error while building or posting is
     * only printed.
     */
    public void getCountry() {
        try {
            RequestParams param = RequestParamsUtils.newRequestParams(getActivity());
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().GETCOUNTRY, param, new CountryDataHandler(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills arrayCountryName on a success status and closes any progress dialog when the request
     * finishes, whatever the outcome.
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
                // Wrapped so that an error while dismissing, for instance after the fragment has
                // left its activity, is printed instead of thrown.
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
                    Type type = new TypeToken<MasterData>() {
                    }.getType();
                    MasterData obj = new Gson().fromJson(response, type);
                    // Only a status of 1 replaces the list; other statuses keep the previous
                    // countries.
                    if (obj.St == 1) {
                        arrayCountryName.clear();
                        arrayCountryName.addAll(obj.country);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            Log.e("", "onFailure: ");
        }
    }

    /**
     * Requests the branch list the same way as getCountry, with no connection check.
     */
    public void getBranch() {
        try {
            RequestParams param = RequestParamsUtils.newRequestParams(getActivity());
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().GETBRANCH, param, new BranchDataHandler(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the country handler, but fills arrayBranch from obj.data when st is 1.
     */
    private class BranchDataHandler extends AsyncResponseHandler {

        public BranchDataHandler(Activity activity) {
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
                    Type type = new TypeToken<BranchResponse>() {
                    }.getType();
                    BranchResponse obj = new Gson().fromJson(response, type);
                    if (obj.st == 1) {
                        arrayBranch.clear();
                        arrayBranch.addAll(obj.data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            Log.e("", "onFailure: ");
        }
    }

    /**
     * Only request code 2 is handled: if the first permission in the result was granted,
     * openGallery is called again; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    openGallery();
                }
                return;
        }
    }

    /**
     * Handles only a successful result for request code 1: it resolves the picked content Uri to a
     * file path, reads the whole file into a byte array sized to the file length, and stores it as
     * Base64 for the IMG64 field. Base64.DEFAULT wraps lines, so a 3000-byte image gives 4000
     * encoded characters plus line breaks. Any failure is logged and the earlier value is kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            Activity activity = getActivity();
            if (resultCode == activity.RESULT_OK)
                if (requestCode == 1) {
                    try {
                        Uri info = intent.getData();
                        String filepath = ImageFilePath.getPath(getActivity(), info);
                        File file = new File(filepath);
                        FileInputStream fis = new FileInputStream(file);
                        byte[] byteArray = new byte[(int) file.length()];
                        fis.read(byteArray, 0, byteArray.length);
                        fis.close();
                        selectedImagePath = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        // Showing the marker image is the only sign to the user that a proof file
                        // was loaded.
                        imgUploaded.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Log.e("", "onActivityResult: ");
                    }
                }

        } catch (Exception ignored) {

        }
    }


    /**
     * Despite the name this holds the Base64 text of the picked file, not a path; it stays null
     * until an image is read.
     */
    String selectedImagePath;

    // True when the edited carat is at least 10% below the original carat
    private boolean isShowOnlineReason(Float nonEditCrt, Float editCrt) {

        // With an original of 1.00 carat the limit is 1.00 - 0.10 = 0.90, so an edited 0.90
        // returns true and 0.91 returns false; a larger edited carat never needs a reason.
        if (editCrt <= nonEditCrt - (10.0F * nonEditCrt) / 100.0F) {
            return true;
        } else {
            return false;
        }

    }

}
