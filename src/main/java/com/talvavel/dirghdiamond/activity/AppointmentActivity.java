/*
 * Shows an appointment booking form, checks every field locally and posts the entries to a booking
 * endpoint. On creation it binds the views, wires click handlers and immediately requests the list
 * of appointment locations. That request's handler refills the shared busiType list, which the
 * location picker dialog reads when it opens. The date picker writes the chosen date back as text
 * and tag, and the location picker writes the chosen title as text and its ID as tag. Submission
 * runs only after validate() passes, and the booking handler toasts the server message and closes
 * the screen when the status is 1.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AppointmentActivity extends BaseActivity {
    /**
     * Fields bound here are null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editCompanyName)
    EditText editCompanyName;
    @BindView(R.id.spRegCountryCode)
    CountryCodePicker spRegCountryCode;
    @BindView(R.id.editContactNo)
    EditText editContactNo;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.editAPLocation)
    EditText editAPLocation;
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.editPurpose)
    EditText editPurpose;
    @BindView(R.id.editDate)
    EditText editDate;
    @BindView(R.id.editTime)
    EditText editTime;
    @BindView(R.id.btnDone)
    Button btnDone;
    /**
     * Holds the most recent date picker dialog created by showDatePicker; each new picker replaces
     * it.
     */
    private DialogFragment fragment;
    ImageLoader imageLoader;
    MyApplication myApplication;

    Handler handler = new Handler();
    /**
     * Location choices shared by LocationHandler, which rewrites the list on a successful
     * response, and the location click listener, which hands this same list to showSpinner; until
     * the response arrives the list is empty and the picker shows no rows.
     */
    ArrayList<Spinner> busiType = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.appointment_activity);
        // Binding must come before init(), which dereferences the bound views to attach listeners.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        myApplication = (MyApplication) getApplication();
        initImageLoader();

        //Init View
        editAPLocation.setOnClickListener(v -> {
            // The list is read when the field is tapped, so a picker opened after the location
            // response shows the refreshed entries.
            showSpinner("" + getString(R.string.hint_appointment_location), editAPLocation, busiType);
        });

        editDate.setOnClickListener(v -> {
            showDatePicker(editDate, getActivity());
        });

        btnDone.setOnClickListener(v -> {
            if (validate()) {
                appointment();
            }
        });
        // Runs on every creation, so the locations are fetched again each time the activity is
        // created.
        getLocation();
    }

    private void initImageLoader() {
        // If setup throws, the exception is printed and imageLoader keeps its default null.
        try {
            imageLoader = Utils.initImageLoader(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks fields in form order and stops at the first failure with that field's error toast;
     * returns true only when every field is non-empty, the email matches the platform email
     * pattern and the phone number parses as valid.
     */
    private boolean validate() {

        if (editName.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_name), Toast.LENGTH_SHORT);
            return false;
        } else if (editCompanyName.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_company_name), Toast.LENGTH_SHORT);
            return false;
        } else if (editContactNo.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_contact_no), Toast.LENGTH_SHORT);
            return false;
        } else if (editEmail.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_email), Toast.LENGTH_SHORT);
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(editEmail.getText()).matches()) {
            showToast(getString(R.string.err_email_invalid), Toast.LENGTH_SHORT);
            return false;
        } else if (editAPLocation.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_location), Toast.LENGTH_SHORT);
            return false;
        } else if (editAddress.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_address), Toast.LENGTH_SHORT);
            return false;
        } else if (editPurpose.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_purpose), Toast.LENGTH_SHORT);
            return false;
        } else if (editDate.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_date), Toast.LENGTH_SHORT);
            return false;
        } else if (editTime.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.err_time), Toast.LENGTH_SHORT);
            return false;
        } else if (editContactNo.getText().length() > 0) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber phone = null;
            try {
                // The selected dialing code is prefixed to the typed digits and the picker's
                // region code is passed as the default region, e.g. "+44" + "7700900123" with
                // region "GB".
                phone = phoneUtil.parse(spRegCountryCode.getSelectedCountryCodeWithPlus() + editContactNo.getText().toString(), spRegCountryCode.getSelectedCountryNameCode());
            } catch (NumberParseException e) {
                // A parse failure leaves phone null, which the check below reports as an invalid
                // number.
                Debug.e("Number validator", "NumberParseException was thrown: " + e.toString());
            }
            if (phone != null && phoneUtil.isValidNumber(phone)) {
                return true;
            } else {
                showToast(getString(R.string.err_invalid_contact_no), Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 10 is handled; if its first permission was granted, the form is
        // validated again before submitting.
        if (requestCode == 10) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && validate()) {
                appointment();
            }
        }
    }

    /**
     * Opens a date picker; on OK the chosen date goes into editBox as dd/MM/yyyy text and as a
     * yyyy-MM-dd tag, then the superclass call closes the dialog.
     */
    private void showDatePicker(final EditText editBox, BaseActivity activity) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog datePickerDialog = (DatePickerDialog) fragment.getDialog();
                datePickerDialog.getFormattedDate(SimpleDateFormat.getDateInstance());
                editBox.setText(Utils.parseTime(datePickerDialog.getDate(), "dd/MM/yyyy"));
                editBox.setTag(Utils.parseTime(datePickerDialog.getDate(), "yyyy-MM-dd"));
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };

        builder.positiveAction("OK")
                .negativeAction("CANCEL");
        // Reopening preselects the date already shown by parsing that dd/MM/yyyy text back, so the
        // display format and this parse pattern must stay the same.
        if (editBox.getText().length() > 0) {
            builder.date(Utils.parseTime(editBox.getText().toString(), "dd/MM/yyyy").getTime());
        }
        fragment = com.rey.material.app.DialogFragment.newInstance(builder);
        fragment.show(activity.getSupportFragmentManager(), null);

    }

    /**
     * Builds a title-less dialog listing data through SpinnerAdapter; picking row i copies that
     * item's title into editText, stores its ID as the view tag and dismisses. The tag, not the
     * text, is what appointment() sends for the location.
     */
    private void showSpinner(String heading, final TextView editText, final ArrayList<Spinner> data) {
        final Dialog dialog = new Dialog(AppointmentActivity.this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = (TextView) window.findViewById(R.id.dialogtitle);
        tvTitle.setTypeface(Utils.getBold(getActivity()));
        // Asterisks are stripped from the heading, e.g. "Location *" becomes "Location".
        tvTitle.setText(heading.replace("*", "").trim());
        SpinnerAdapter adapter = new SpinnerAdapter(getActivity());
        adapter.setParentCategEnabled(false);
        ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is looked up in the list passed in, which assumes the adapter shows the
                // items of data in the same order.
                editText.setText(data.get(i).title);
                editText.setTag(data.get(i).ID);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*API Call*/

    public void getLocation() {
        // Any exception while building or sending the request is printed and swallowed.
        try {
            if (checkInternet()) {
                RequestParams requestParams = new RequestParams();
                // The location request carries only this fixed APIKey parameter, unlike
                // appointment(), which starts from the shared RequestParamsUtils parameters.
                requestParams.put("APIKey", "123");
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().GETAPPOIMENTLOCATION, requestParams, new LocationHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appointment() {
        try {
            if (checkInternet()) {
                // A progress dialog is shown before posting; appointmentHandler dismisses it on
                // finish and again on failure.
                showDialog("");
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put(RequestParamsUtils.USERNAMEAP, "" + editName.getText().toString().trim());
                requestParams.put("companyname", "" + editCompanyName.getText().toString().trim());
                requestParams.put(RequestParamsUtils.MOBILENO, "" + editContactNo.getText().toString().trim());
                requestParams.put("email", "" + editEmail.getText().toString().trim());
                requestParams.put(RequestParamsUtils.ADDRESS, "" + editAddress.getText().toString().trim());
                requestParams.put(RequestParamsUtils.PURPOSE, "" + editPurpose.getText().toString().trim());
                // Location is sent as the tag that showSpinner set to the chosen item's ID; string
                // concatenation turns a missing tag into the text "null".
                requestParams.put(RequestParamsUtils.APPOIMENTLOCATION, "" + editAPLocation.getTag());
                // The date is sent as the displayed dd/MM/yyyy text, not as the yyyy-MM-dd tag set
                // by the picker.
                requestParams.put(RequestParamsUtils.APPOIMENTDATE, "" + editDate.getText().toString().trim());
                requestParams.put(RequestParamsUtils.APPOIMENTTIME, "" + editTime.getText().toString().trim());
                Debug.e("appointment", requestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().APPOIMENTBOOK, requestParams, new appointmentHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson target for the location reply: St is the status flag compared with 1, and Data holds
     * the location name and ID pairs.
     */
    public class LocationResponse {
        public int St;
        public String Msg;
        public ArrayList<Data> Data = new ArrayList<Data>();

        public class Data {
            public String appointment_location;
            public String appointment_location_id;
        }
    }

    /*API Handler*/

    private class LocationHandler extends AsyncResponseHandler {

        public LocationHandler(Activity activity) {
            super(activity);
        }

        public void onStart() {
            super.onStart();
        }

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
                Debug.e("", "getBusinessType# " + response);
                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    // Malformed JSON throws and is caught below, leaving busiType unchanged.
                    LocationResponse book = gson.fromJson(response, new TypeToken<LocationResponse>() {
                    }.getType());
                    // Only status 1 touches the list; clearing first makes each success replace
                    // the entries rather than append to them.
                    if (book.St == 1) {
                        busiType.clear();
                        for (LocationResponse.Data b : book.Data) {
                            // Appending "" turns null fields into the text "null" rather than
                            // leaving a null reference.
                            busiType.add(new Spinner(b.appointment_location_id + "", b.appointment_location + ""));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Network failures are ignored here, so busiType keeps its previous contents, which are
         * empty on the first load.
         */
        @Override
        public void onFailure(Throwable error, String content) {

        }
    }

    /**
     * Handles the booking reply: any non-empty response shows its Msg as a toast, and status 1
     * also finishes the activity; otherwise the form stays open for correction.
     */
    private class appointmentHandler extends AsyncResponseHandler {

        public appointmentHandler(Activity activity) {
            super(activity);
        }

        public void onStart() {
            super.onStart();
        }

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
                Debug.e("", "appointment# " + response);
                if (response != null && response.length() > 0) {
                    Gson gson = new Gson();
                    Response book = gson.fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    // The toast comes before the status check, so both success and error messages
                    // appear.
                    showToast("" + book.Msg, Toast.LENGTH_SHORT);
                    if (book.St == 1) {
                        finish();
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
