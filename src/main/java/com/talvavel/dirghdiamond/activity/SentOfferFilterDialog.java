/*
 * Shows a bottom-sheet form for filtering sent offers, prefilled from a FilterData, and reports
 * the user's choices back as a JSON string. show inflates the layout and binds five text fields.
 * The two date fields open a date picker, while the stock type and status fields open popup menus
 * that write the chosen item title into the field. Tapping the filter button builds a fresh
 * FilterData from the non-empty fields, serializes it with Gson, hands it to the registered
 * listener and closes the sheet; the clear button only empties the fields. Every later callback
 * uses the field references that show sets, so show must run first.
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

public class SentOfferFilterDialog implements View.OnClickListener {
    /**
     * Holds the most recently created date picker fragment and is replaced on each showDatePicker
     * call.
     */
    DialogFragment fragment;
    OnFinishEditDialogListner dismissListner;
    BaseActivity context;
    Button  btnSentOfferFilter,btnSentOfferClearFilter;
    BottomSheetDialog filterDialog;
    EditText editSentOfferNo,editSentOfferFrom,editSentOfferTo,editSentOfferSockType,editSentOfferStatus;
    /**
     * Receives the Gson JSON of a FilterData when the user applies the filter.
     */
    public interface OnFinishEditDialogListner {
        void onFinishEditDialog(String filtrrData);
    }

    public void setOnFinishEditDialogListner(OnFinishEditDialogListner listner) {
        this.dismissListner = listner;
    }

    /**
     * A null filter is replaced with a default whose text fields are all empty strings, so each
     * setText below gets "" rather than null.
     */
    public void show(final BaseActivity context,FilterData filter){
        if(filter==null)
        {
            filter=new FilterData();
        }
        this.context=context;
        // A new sheet and view are created per call, so the field references are rebound each time
        // show runs.
        filterDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.sent_offer_filter, null);
        editSentOfferNo = (EditText) view.findViewById(R.id.editSentOfferNo);
        editSentOfferNo.setText(filter.offerNo);
        editSentOfferFrom = (EditText) view.findViewById(R.id.editSentOfferFrom);
        editSentOfferFrom.setText(filter.fromDate);
        editSentOfferFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(editSentOfferFrom,context);
            }
        });
        editSentOfferTo = (EditText) view.findViewById(R.id.editSentOfferTo);
        editSentOfferTo.setText(filter.toDate);
        editSentOfferTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(editSentOfferTo,context);
            }
        });
        editSentOfferSockType = (EditText) view.findViewById(R.id.editSentOfferSockType);
        editSentOfferSockType.setText(filter.stockType);
        // Stock type is picked from a menu rather than typed, so the field ends up holding a menu
        // item's title text.
        editSentOfferSockType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStockTypeOptionPopup(v);
            }
        });

        editSentOfferStatus = (EditText) view.findViewById(R.id.editSentOfferStatus);
        editSentOfferStatus.setText(filter.offerStatus);
        editSentOfferStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatusOptionPopup(v);
            }
        });
        btnSentOfferClearFilter = (Button) view.findViewById(R.id.btnSentOfferClearFilter);
        btnSentOfferClearFilter.setOnClickListener(this);

        btnSentOfferFilter = (Button) view.findViewById(R.id.btnSentOfferFilter);
        btnSentOfferFilter.setOnClickListener(this);

        // The sheet wraps its content height, animates in and out over 200 ms and is cancelable,
        // in which case the listener is not called.
        filterDialog.contentView(view)
                .heightParam(ViewGroup.LayoutParams.WRAP_CONTENT)
                .inDuration(200)
                .outDuration(200)
                .cancelable(true)
                .show();
    }

    /**
     * Item ids and orders run 1 to 5 in display order, but only the title is kept. The field
     * therefore stores the localized label, including the "all" label, which getSelectedData
     * counts as an active filter because it is non-empty.
     */
    private void showStatusOptionPopup(View v) {
        //Creating the instance of PopupMenu

        PopupMenu popup = new PopupMenu(context, v);
        //Adding the status options
        popup.getMenu().add(0, 1, 1, context.getResources().getString(R.string.filter_all));
        popup.getMenu().add(0, 2, 2, context.getResources().getString(R.string.status_open));
        popup.getMenu().add(0, 3, 3, context.getResources().getString(R.string.status_clsoe));

        popup.getMenu().add(0, 4, 4, context.getResources().getString(R.string.status_expired));
        popup.getMenu().add(0, 5, 5, context.getResources().getString(R.string.status_decline));

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                editSentOfferStatus.setText(item.getTitle());
                return true;
            }
        });

        popup.show(); //showing popup menu
    }

    /**
     * Follows the status menu pattern with three options, ids and orders 1 to 3.
     */
    private void showStockTypeOptionPopup(View v) {
        //Creating the instance of PopupMenu
        PopupMenu popup = new PopupMenu(context, v);
        //Adding the stock type options
        popup.getMenu().add(0, 1, 1, context.getResources().getString(R.string.filter_all));
        popup.getMenu().add(0, 2, 2, context.getResources().getString(R.string.color_white));
        popup.getMenu().add(0, 3, 3, context.getResources().getString(R.string.stock_type_fancy));

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                editSentOfferSockType.setText(item.getTitle());
                return true;
            }
        });

        popup.show(); //showing popup menu
    }

    /**
     * editData is both the source of the initial date and the target of the result, with its text
     * in dd/MM/yyyy form both ways through Utils.parseTime.
     */
    private void showDatePicker(final EditText editData,BaseActivity context) {
        DatePickerDialog.Builder builderContact = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                dialog.getFormattedDate(SimpleDateFormat.getDateInstance());
                // Writes the picked date back in the same dd/MM/yyyy pattern used to read it when
                // the picker opens, so a reopened picker starts at the previous choice.
                editData.setText(Utils.parseTime(dialog.getDate(),"dd/MM/yyyy"));
                super.onPositiveActionClicked(fragment);
            }


            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };
        builderContact.positiveAction("OK")
                .negativeAction("CANCEL");

        // Only non-empty text is parsed back into a date to preselect; an empty field leaves the
        // builder's date unset.
        if (editData.getText().length()>0) {
            builderContact.date(Utils.parseTime(editData.getText().toString(),"dd/MM/yyyy").getTime());
        }
        fragment = DialogFragment.newInstance(builderContact);
        fragment.show(context.getSupportFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id. A listener must be registered before the filter button
        // is tapped, since it is called without a null check.
        if (v.getId() == btnSentOfferFilter.getId()) {
           dismissListner.onFinishEditDialog(getSelectedData());
            filterDialog.dismiss();
        }
        else if (v.getId() == btnSentOfferClearFilter.getId()) {
            editSentOfferSockType.setText("");
            editSentOfferStatus.setText("");
            editSentOfferFrom.setText("");
            editSentOfferTo.setText("");
            editSentOfferNo.setText("");
        }
    }

    /**
     * Starts from an all-empty FilterData, copies in each non-empty field and adds one to count
     * per field. For example, an offer number plus a status give count 2, with both dates and the
     * stock type left as "".
     */
    public String getSelectedData() {
        FilterData filter=new FilterData();
        filter.count = 0;
        filter.offerNo = "";
        filter.stockType = "";
        filter.toDate = "";
        filter.fromDate = "";
        filter.offerStatus="";


        if(  editSentOfferNo.getText().length()>0) {
            filter.offerNo =   editSentOfferNo.getText().toString();
            filter.count++;
        }
        // Dates are trimmed, while the offer number, stock type and status are copied as entered.
        // The length check looks at untrimmed text, so a field holding only spaces still counts.
        if (editSentOfferFrom.getText().length() > 0) {
            filter.fromDate = editSentOfferFrom.getText().toString().trim();
            filter.count++;
        }
        if (editSentOfferTo.getText().length() > 0) {
            filter.toDate = editSentOfferTo.getText().toString().trim();
            filter.count++;
        }


        if (editSentOfferSockType.getText().length() > 0) {
            filter.stockType = editSentOfferSockType.getText().toString();
            filter.count++;
        }

        if (editSentOfferStatus.getText().length() > 0) {
            filter.offerStatus = editSentOfferStatus.getText().toString();
            filter.count++;
        }

        // Gson writes the fields under their names, giving the JSON keys offerNo, fromDate,
        // toDate, offerStatus, stockType and count.
        Gson gson = new Gson();
       String jsonString = gson.toJson(filter);
        return  jsonString;
    }

    /**
     * Its defaults are empty strings and zero, so a new instance stands for no filter applied.
     */
    public static class FilterData{
        String offerNo="";
        String fromDate="";
        String toDate="";
        String offerStatus="";
        String stockType="";
        int count=0;//count no of filter applied by user
    }
}
