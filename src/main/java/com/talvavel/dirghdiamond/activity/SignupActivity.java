/*
 * Registration screen: init fills the fixed business types, wires the two picker fields and the
 * sign-up button, and starts fetching the country list. Each picker opens a dialog through
 * showSpinner, which writes the chosen title into the field and its ID into the field's tag. The
 * button runs validate, and register then posts the form. RegisterHandler closes the screen on St
 * 1 and shows the server message otherwise. Both requests run asynchronously, and their handlers
 * write back into this activity's fields and dialogs.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hbb20.CountryCodePicker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.objects.MasterData;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;

/**
 * Registration form reached from the login screen. Countries come from getmaster_beforelogin; a
 * successful registration goes back to the login screen.
 */
public class SignupActivity extends BaseActivity {
    @BindView(R.id.editRegFirstName)
    EditText editRegFirstName;
    @BindView(R.id.editRegLastName)
    EditText editRegLastName;
    @BindView(R.id.editRegCompanyName)
    EditText editRegCompanyName;
    @BindView(R.id.editRegSallerName)
    EditText editRegSallerName;
    @BindView(R.id.editRegBusiType)
    EditText editRegBusiType;
    @BindView(R.id.editRegCountry)
    EditText editRegCountry;
    @BindView(R.id.editRegEmail)
    EditText editRegEmail;
    @BindView(R.id.spRegCountryCode)
    CountryCodePicker spRegCountryCode;
    @BindView(R.id.editRegContactNo)
    EditText editRegContactNo;
    @BindView(R.id.editPassword)
    EditText editPassword;
    @BindView(R.id.editPin)
    EditText editPin;
    @BindView(R.id.btnSignup)
    Button btnSignup;

    /**
     * Filled by CountryHandler from the master data, one Spinner per country with the country id
     * as ID. It stays empty until the first successful reply.
     */
    ArrayList<Spinner> countries = new ArrayList<>();
    /**
     * Each entry uses the same text as ID and title, so the field's tag and text agree; register
     * sends the text.
     */
    ArrayList<Spinner> busiType = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        busiType.add(new Spinner("Diamond Dealer/Broker", "Diamond Dealer/Broker"));
        busiType.add(new Spinner("Diamond Manufacturer/Cutter", "Diamond Manufacturer/Cutter"));
        busiType.add(new Spinner("Diamond Mining", "Diamond Mining"));
        busiType.add(new Spinner("Jewelry Retail Chain", "Jewelry Retail Chain"));
        busiType.add(new Spinner("Independent Jeweler", "Independent Jeweler"));

        // The business list is fixed, so this picker needs no request.
        editRegBusiType.setOnClickListener(v -> {
            showSpinner(getString(R.string.hint_business), editRegBusiType, busiType);
        });

        editRegCountry.setOnClickListener(v -> {
            // A failed or still-running first fetch leaves the list empty, so opening the picker
            // tries again. The dialog below is built at once with whatever the list holds then,
            // and countries that arrive later show on the next opening.
            if (countries.isEmpty()) {
                getCountries();
            }
            showSpinner(getString(R.string.hint_country), editRegCountry, countries);
        });

        btnSignup.setOnClickListener(v -> {
            if (validate()) {
                register();
            }
        });
        // Fetched at start so the list can be ready before the first tap on the country field.
        getCountries();
    }

    /**
     * Checks the fields top to bottom and stops at the first failure, so only one toast shows;
     * e.g. an empty last name and a bad email report only the last name. Every text field except
     * the password is trimmed, so "  " counts as empty.
     */
    private boolean validate() {
        if (editRegFirstName.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_first_name), Toast.LENGTH_SHORT);
            return false;
        } else if (editRegLastName.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_last_name), Toast.LENGTH_SHORT);
            return false;
        } else if (editRegCompanyName.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_company_name), Toast.LENGTH_SHORT);
            return false;
        } else if (editRegSallerName.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_seller_name), Toast.LENGTH_SHORT);
            return false;
        } else if (editRegBusiType.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_business_type), Toast.LENGTH_SHORT);
            return false;
        } else if (editRegCountry.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_country), Toast.LENGTH_SHORT);
            return false;
        } else if (editRegEmail.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_email), Toast.LENGTH_SHORT);
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(editRegEmail.getText().toString().trim()).matches()) {
            showToast(getString(R.string.err_email_invalid), Toast.LENGTH_SHORT);
            return false;
        } else if (editRegContactNo.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_contact_no), Toast.LENGTH_SHORT);
            return false;
        } else if (editPassword.getText().toString().length() <= 0) {
            showToast(getString(R.string.err_password), Toast.LENGTH_SHORT);
            return false;
        } else if (editPin.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_pin), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Builds a new untitled dialog on each call and lists data in a SpinnerAdapter. A tap copies
     * that item's title and ID into editText and closes the dialog.
     */
    private void showSpinner(String heading, final TextView editText, final ArrayList<Spinner> data) {
        final Dialog dialog = new Dialog(SignupActivity.this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = (TextView) window.findViewById(R.id.dialogtitle);
        tvTitle.setTypeface(Utils.getBold(getActivity()));
        // Strips the required-field asterisk from the hint, e.g. "Country *" becomes "Country".
        tvTitle.setText(heading.replace("*", "").trim());
        SpinnerAdapter adapter = new SpinnerAdapter(getActivity());
        // Turned off so every row can be picked, including items with a null ID.
        adapter.setParentCategEnabled(false);
        ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editText.setText(data.get(i).title);
                // The tag carries the ID that register reads; for countries it is the server's
                // country id.
                editText.setTag(data.get(i).ID);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*API Call*/

    public void getCountries() {
        try {
            if (checkInternet()) {
                // The base parameters from RequestParamsUtils make up the whole request; no form
                // fields are added for master data.
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().GETMASTER_BEFORELOGIN, requestParams, new CountryHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the form as it stands, so validate must pass first; empty fields would otherwise be
     * posted as they are.
     */
    public void register() {
        try {
            if (checkInternet()) {
                // The progress dialog stays up until RegisterHandler's onFinish or onFailure
                // dismisses it.
                showDialog("");
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put(RequestParamsUtils.FIRSTNAME, "" + editRegFirstName.getText().toString().trim());
                requestParams.put(RequestParamsUtils.LASTNAME, "" + editRegLastName.getText().toString().trim());
                requestParams.put(RequestParamsUtils.COMPANYNAME, "" + editRegCompanyName.getText().toString().trim());
                requestParams.put(RequestParamsUtils.SELLERNAME, "" + editRegSallerName.getText().toString().trim());
                requestParams.put(RequestParamsUtils.BUSSINESSTYPE, "" + editRegBusiType.getText().toString().trim());
                // The country is sent as the tag set by showSpinner, not the shown name; with no
                // tag, "" + null becomes "null".
                requestParams.put(RequestParamsUtils.COUNTRYID, "" + editRegCountry.getTag());
                requestParams.put(RequestParamsUtils.EMAIL, "" + editRegEmail.getText().toString().trim());
                // Code and number are joined with no separator, e.g. "+91" and "9876543210" give
                // "+919876543210".
                requestParams.put(RequestParamsUtils.CONTACTNO, spRegCountryCode.getSelectedCountryCodeWithPlus() + editRegContactNo.getText().toString().trim());
                requestParams.put(RequestParamsUtils.PASSWORDSIGN, "" + editPassword.getText().toString());
                requestParams.put(RequestParamsUtils.USERPIN, "" + editPin.getText().toString().trim());
                Debug.e("register", "Request");
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().REGISTERUSER, requestParams, new RegisterHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*API Handler*/

    private class CountryHandler extends AsyncResponseHandler {

        public CountryHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "getCountries# " + response);
                // A null or empty body is ignored, leaving countries as it was.
                if (response != null && response.length() > 0) {
                    MasterData masterData = new Gson().fromJson(response, new TypeToken<MasterData>() {
                    }.getType());
                    // Only St 1 replaces the list; clearing it first keeps a repeated fetch from
                    // doubling the entries.
                    if (masterData.St == 1) {
                        countries.clear();
                        for (MasterData.Country country : masterData.country) {
                            // ID is the country id as text and title is the country name, so the
                            // field's tag ends up holding the id.
                            countries.add(new Spinner("" + country.cntryid, country.ctry));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only a toast is shown; countries stays as it was, and the next tap on the country field
         * fetches again if the list is still empty.
         */
        @Override
        public void onFailure(Throwable error, String content) {
            showToast(getString(R.string.failed), Toast.LENGTH_SHORT);
        }
    }

    private class RegisterHandler extends AsyncResponseHandler {

        public RegisterHandler(Activity activity) {
            super(activity);
        }

        /**
         * Runs after success or failure, so the progress dialog from register closes either way;
         * any error while dismissing it is only printed.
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
        public void onSuccess(String response) {
            try {
                Debug.e("", "register# " + response);
                if (response != null && response.length() > 0) {
                    Response register = new Gson().fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    // St 1 means the user is registered: the server message is toasted and finish
                    // returns to the screen underneath.
                    if (register.St == 1) {
                        showToast("" + register.Msg, Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        // Any other St keeps the form filled in and shows the server's message in
                        // a dialog.
                        Utils.showDialog(getActivity(), getString(R.string.failed), register.Msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Also dismissed here, before onFinish runs.
            dismissDialog();
            // Shows the error's own message, or the generic failed text when the error or its
            // message is null.
            Utils.showDialog(getActivity(), getString(R.string.failed), "" + (error != null && error.getMessage() != null ? error.getMessage() : getString(R.string.failed)));
        }
    }
}
