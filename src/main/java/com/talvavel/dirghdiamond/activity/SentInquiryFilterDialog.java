/*
 * Builds a bottom-sheet filter form for sent inquiries and returns the user's choices as a JSON
 * string. The form has two date fields and two status fields, and it is prefilled from a
 * FilterData. show must run first, because it stores the activity and creates the sheet and every
 * field that the popups, the date picker, onClick and getSelectedData later read. Tapping a date
 * field opens a picker that writes dd/MM/yyyy text, and tapping a status field opens a three-item
 * popup whose chosen title becomes the field text. The filter button serializes the fields through
 * getSelectedData, passes the JSON to the registered listener, then closes the sheet.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import com.google.gson.Gson;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.utils.Utils;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;

import java.text.SimpleDateFormat;

/**
 * Serves as the click listener for both buttons, while each input field gets its own anonymous
 * listener in show.
 */
public class SentInquiryFilterDialog implements View.OnClickListener {

    /**
     * All four inputs are assigned in show, so calling onClick or getSelectedData before show
     * dereferences null fields.
     */
    EditText editSentInquiryStatusRU, editSentInquiryFrom, editSentInquiryTo, editSentInquiryStatusOC;
    BottomSheetDialog filterDialog;
    /**
     * Holds the most recently shown date picker and is overwritten each time a date field is
     * tapped.
     */
    DialogFragment fragment;
    BaseActivity context;
    Button btnSentInquiryFilter, btnSentInquiryClearFilter;
    /**
     * Receives the JSON when the filter button is pressed, and onClick calls it without a null
     * check, so it must be set before that button can be tapped.
     */
    OnFinishEditDialogListner dismissListner;

    public SentInquiryFilterDialog() {
    }

    public void setOnFinishEditDialogListner(OnFinishEditDialogListner l) {
        dismissListner = l;
    }

    public void show(final BaseActivity context, FilterData data) {
        // A missing FilterData is replaced by a fresh one whose strings default to empty, so every
        // setText below gets "" instead of null.
        if (data == null) {
            data = new FilterData();
        }
        this.context = context;
        filterDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.sent_inquiry_filter, null);

        editSentInquiryFrom = (EditText) view.findViewById(R.id.editSentInquiryFrom);
        editSentInquiryFrom.setText(data.fromDate);
        editSentInquiryFrom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker(editSentInquiryFrom, context);
            }
        });
        editSentInquiryTo = (EditText) view.findViewById(R.id.editSentInquiryTo);
        editSentInquiryTo.setText(data.toDate);
        editSentInquiryTo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker(editSentInquiryTo, context);
            }
        });
        editSentInquiryStatusOC = (EditText) view.findViewById(R.id.editSentInquirySockType);
        editSentInquiryStatusOC.setText(data.statusOC);
        editSentInquiryStatusOC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStatusOCOptionPopup(v);
            }
        });
        editSentInquiryStatusRU = (EditText) view.findViewById(R.id.editSentInquiryStatus);
        editSentInquiryStatusRU.setText(data.statusRU);
        editSentInquiryStatusRU.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStatusRUTypeOptionPopup(v);
            }
        });
        btnSentInquiryClearFilter = (Button) view.findViewById(R.id.btnSentInquiryClearFilter);
        btnSentInquiryClearFilter.setOnClickListener(this);
        btnSentInquiryFilter = (Button) view.findViewById(R.id.btnSentInquiryFilter);
        btnSentInquiryFilter.setOnClickListener(this);

        // The sheet wraps its content height and animates in and out over 200 ms. Cancelling it by
        // tapping outside or pressing back closes it without calling the listener, so the old
        // filter stays in effect.
        filterDialog.contentView(view)
                .heightParam(ViewGroup.LayoutParams.WRAP_CONTENT)
                .inDuration(200)
                .outDuration(200)
                .cancelable(true)
                .show();
    }

    /**
     * The items use ids 1 to 3, but only the tapped item's title is copied into the field, so the
     * filter carries the localized label text rather than a numeric code.
     */
    private void showStatusOCOptionPopup(View view) {

        PopupMenu popup = new PopupMenu(context, view);
        popup.getMenu().add(0, 1, 1, context.getResources().getString(R.string.filter_all));
        popup.getMenu().add(0, 2, 2, context.getResources().getString(R.string.status_open));
        popup.getMenu().add(0, 3, 3, context.getResources().getString(R.string.status_clsoe));

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                editSentInquiryStatusOC.setText(item.getTitle());
                return true;
            }
        });
        popup.show();
    }

    private void showStatusRUTypeOptionPopup(View view) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.getMenu().add(0, 1, 1, context.getResources().getString(R.string.filter_all));
        popup.getMenu().add(0, 2, 2, context.getResources().getString(R.string.filter_read));
        popup.getMenu().add(0, 3, 3, context.getResources().getString(R.string.filter_unread));
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                editSentInquiryStatusRU.setText(item.getTitle());
                return true;
            }
        });
        popup.show();
    }

    /**
     * Uses the date already in the box, parsed as dd/MM/yyyy, as the initial selection, and leaves
     * the builder default when the box is empty. Because OK writes the date back in that same
     * pattern, the text survives the next opening.
     */
    private void showDatePicker(final EditText editBox, BaseActivity context) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {


                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                dialog.getFormattedDate(SimpleDateFormat.getDateInstance());
                editBox.setText(Utils.parseTime(dialog.getDate(), "dd/MM/yyyy"));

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
            builder.date(Utils.parseTime(editBox.getText().toString(), "dd/MM/yyyy").getTime());
        }
        fragment = DialogFragment.newInstance(builder);
        fragment.show(context.getSupportFragmentManager(), null);
    }

    /**
     * Both buttons share this listener, so the view id decides which action runs. Clear only
     * empties the fields: the sheet stays open and the listener is not told, so empty filters
     * apply only after the filter button is pressed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == btnSentInquiryFilter.getId()) {
            dismissListner.onFinishEditDialog(getSelectedData());
            filterDialog.dismiss();

        } else if (v.getId() == btnSentInquiryClearFilter.getId()) {
            editSentInquiryStatusRU.setText("");
            editSentInquiryStatusOC.setText("");
            editSentInquiryFrom.setText("");
            editSentInquiryTo.setText("");

        }
    }

    public interface OnFinishEditDialogListner {
        void onFinishEditDialog(String inputText);
    }

    /**
     * Starts from empty strings and a count of 0, then, for each non-empty field, copies its text
     * and adds one to count. For example, with both date boxes filled and both statuses empty, the
     * JSON carries the two dates, two empty statuses and count 2. Dates are trimmed and status
     * labels are copied as shown.
     */
    public String getSelectedData() {
        FilterData data = new FilterData();
        data.count = 0;
        data.statusRU = "";
        data.toDate = "";
        data.fromDate = "";
        data.statusOC = "";


        if (editSentInquiryFrom.getText().length() > 0) {
            data.fromDate = editSentInquiryFrom.getText().toString().trim();
            data.count++;
        }

        if (editSentInquiryTo.getText().length() > 0) {
            data.toDate = editSentInquiryTo.getText().toString().trim();
            data.count++;
        }

        if (editSentInquiryStatusRU.getText().length() > 0) {
            data.statusRU = editSentInquiryStatusRU.getText().toString();
            data.count++;
        }

        if (editSentInquiryStatusOC.getText().length() > 0) {
            data.statusOC = editSentInquiryStatusOC.getText().toString();
            data.count++;
        }

        return new Gson().toJson(data);

    }

    /**
     * Carries the filter values between the sheet and its caller through Gson, which writes these
     * fields by name. count is the number of non-empty fields, and the empty-string defaults keep
     * the strings from being null.
     */
    public class FilterData {

        String fromDate = "", toDate = "", statusOC = "", statusRU = "";
        int count = 0;

    }
}
