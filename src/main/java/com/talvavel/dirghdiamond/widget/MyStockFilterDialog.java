/*
 * Shows a bottom-sheet form for filtering the user's stock by country, discount sign and range,
 * price range and a search category with a value, and reports the result as JSON. show() fills the
 * form from a FilterData and wires the pickers, each of which writes a visible label as the field
 * text and a code as the field tag. The apply button calls getSelectedData(), which reads the
 * texts and tags back into a fresh FilterData, serializes it with Gson and passes it to the
 * registered listener. show() must run before the other methods, because it sets the context and
 * every view field they use.
 */
package com.talvavel.dirghdiamond.widget;

import android.app.Dialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.PopupMenu;

import com.google.gson.Gson;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.BaseActivity;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.Utils;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;

public class MyStockFilterDialog implements View.OnClickListener {

    /**
     * Receives the JSON built by getSelectedData() when the user applies the filter.
     */
    public interface OnFinishEditDialogListner {
        void onFinishEditDialog(String json);
    }

    /**
     * Set by show() and used later by the popups and the country picker.
     */
    BaseActivity context;
    BottomSheetDialog filterDialog;
    Button btnMyStockFilterclear;
    Button btnMyStockFilterclearApplyFilter;
    /**
     * Must be set before the apply button is pressed, since onClick calls it with no null check.
     */
    OnFinishEditDialogListner dismissListner;
    AppCompatAutoCompleteTextView editMyStockFilterCountry;
    EditText editMyStockFilterDiscopuntType, editMyStockFilterDiscountFrom, editMyStockFilterDiscountTo, editMyStockFilterPriceFrom, editMyStockFilterPriceTo, editMyStockFilterSearchBy, editMyStockFilterSearchByValue;
    DialogFragment fragment;


    public void setOnFinishEditDialogListner(OnFinishEditDialogListner dismissListner) {
        this.dismissListner = dismissListner;
    }

    /**
     * Each call builds a new sheet and new views, replacing the view fields, so only the sheet
     * from the latest call is read by getSelectedData().
     */
    public void show(final BaseActivity context, FilterData filterData) {

        // A fresh FilterData has empty strings rather than nulls, so the equalsIgnoreCase calls
        // below cannot throw on it.
        if (filterData == null) {
            filterData = new FilterData();
        }

        this.context = context;
        filterDialog = new BottomSheetDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.my_stock_filter_dialog, null);


        editMyStockFilterDiscopuntType = (EditText) view.findViewById(R.id.editMyStockFilterDiscopuntType);

        // Codes "1" and "2" become "+" and "-", with the code kept in the tag. Any other code,
        // including the "0" that getSelectedData writes, leaves the field as the layout defines
        // it.
        if(filterData.discountType.equalsIgnoreCase("1"))
        {
            editMyStockFilterDiscopuntType.setText("+");
            editMyStockFilterDiscopuntType.setTag("1");
        }
        else if(filterData.discountType.equalsIgnoreCase("2"))
        {
            editMyStockFilterDiscopuntType.setText("-");
            editMyStockFilterDiscopuntType.setTag("2");
        }



        editMyStockFilterDiscopuntType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscountPopup(v);
            }
        });

        editMyStockFilterCountry = (AppCompatAutoCompleteTextView) view.findViewById(R.id.editMyStockFilterCountry);

        if(filterData.countryId.equalsIgnoreCase(""))
        {
            editMyStockFilterCountry.setText("");
        }
        else
        {
            // Integer.parseInt throws NumberFormatException if the stored id is not an integer
            // string.
            editMyStockFilterCountry.setText(Utils.getCountryName(context, Integer.parseInt(filterData.countryId)));
            editMyStockFilterCountry.setTag(filterData.countryId);
        }
        editMyStockFilterCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpinner("Select Country", editMyStockFilterCountry, Utils.getCountry(context.getActivity()));
            }
        });

        editMyStockFilterDiscountFrom = (EditText) view.findViewById(R.id.editMyStockFilterDiscountFrom);
        // Zero is shown as a blank field, and a blank field is read back as 0, so a saved 0 and
        // "no value" look the same.
        if(filterData.discountFrom==0)
        {
            editMyStockFilterDiscountFrom.setText("");
        }
        else
        {
            editMyStockFilterDiscountFrom.setText(""+filterData.discountFrom);
        }
        editMyStockFilterDiscountTo = (EditText) view.findViewById(R.id.editMyStockFilterDiscountTo);
        if(filterData.discountTo==0)
        {
            editMyStockFilterDiscountTo.setText("");
        }
        else
        {
            editMyStockFilterDiscountTo.setText(""+filterData.discountTo);
        }

        editMyStockFilterPriceFrom = (EditText) view.findViewById(R.id.editMyStockFilterPriceFrom);
        if(filterData.priceFrom==0)
        {
            editMyStockFilterPriceFrom.setText("");
        }
        else
        {
            editMyStockFilterPriceFrom.setText(""+filterData.priceFrom);
        }
        editMyStockFilterPriceTo = (EditText) view.findViewById(R.id.editMyStockFilterPriceTo);
        if(filterData.priceTo==0)
        {
            editMyStockFilterPriceTo.setText("");
        }
        else
        {
            editMyStockFilterPriceTo.setText(""+filterData.priceTo);
        }
        editMyStockFilterSearchByValue = (EditText) view.findViewById(R.id.editMyStockFilterSearchByValue);
        editMyStockFilterSearchByValue.setText(filterData.searchByValue);

        editMyStockFilterSearchBy = (EditText) view.findViewById(R.id.editMyStockFilterSearchBy);
        // These codes match the popup item ids in showSearchByPopUp, and the input type follows
        // the same rule: numeric for "1", text otherwise.
        if(filterData.searchBy.equalsIgnoreCase("1"))
        {
            editMyStockFilterSearchBy.setText(context.getResources().getString(R.string.hint_stone_number));
            editMyStockFilterSearchBy.setTag("1");
            editMyStockFilterSearchByValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else  if(filterData.searchBy.equalsIgnoreCase("2"))
        {
            editMyStockFilterSearchBy.setText(context.getResources().getString(R.string.stock_ref_no));
            editMyStockFilterSearchBy.setTag("2");
            editMyStockFilterSearchByValue.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        else  if(filterData.searchBy.equalsIgnoreCase("3"))
        {
            editMyStockFilterSearchBy.setText(context.getResources().getString(R.string.hint_certificate_number));
            editMyStockFilterSearchBy.setTag("3");
            editMyStockFilterSearchByValue.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        else
        {
            editMyStockFilterSearchBy.setText("");
            editMyStockFilterSearchBy.setTag("");
        }

        // With no search value the category is blanked even when its code is valid, but the input
        // type chosen above stays on the value field.
        if(filterData.searchByValue.equalsIgnoreCase(""))
        {
            editMyStockFilterSearchBy.setText("");
            editMyStockFilterSearchBy.setTag("");
        }


        editMyStockFilterSearchBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchByPopUp(v);
            }
        });

        btnMyStockFilterclear = (Button) view.findViewById(R.id.btnMyStockFilterClear);
        btnMyStockFilterclear.setOnClickListener(this);

        btnMyStockFilterclearApplyFilter = (Button) view.findViewById(R.id.btnMyStockFilterApply);
        btnMyStockFilterclearApplyFilter.setOnClickListener(this);

        // The sheet wraps its content height, animates in and out over 200 ms, and can be
        // dismissed without applying anything.
        filterDialog.contentView(view)
                .heightParam(ViewGroup.LayoutParams.WRAP_CONTENT)
                .inDuration(200)
                .outDuration(200)
                .cancelable(true)
                .show();

    }


    /**
     * Opens a title-less list dialog. Tapping a row puts that row's title in tv and its ID in the
     * tag, which getSelectedData later reads as the country id. Any "*" is removed from the title
     * before it is shown.
     */
    private void showSpinner(String title, final TextView tv, final ArrayList<Spinner> data) {
        final Dialog dialog = new Dialog(context);
        Window dialogNew = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);

        dialogNew.setBackgroundDrawableResource(android.R.color.transparent);

        TextView dialogtitle = (TextView) dialogNew.findViewById(R.id.dialogtitle);
        dialogtitle.setTypeface(Utils.getBold(context.getActivity()));
        dialogtitle.setText(title.replace("*", "").trim());

        SpinnerAdapter adapter = new SpinnerAdapter(context.getActivity());
        adapter.setParentCategEnabled(false);
        ListView lvSpinner = (ListView) dialogNew.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(data);
        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(data.get(position).title);
                tv.setTag(data.get(position).ID);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers the three search categories, with item ids 1 to 3 used as the codes stored in the
     * tag.
     */
    private void showSearchByPopUp(View v)
    {
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.getMenu().add(Menu.NONE, 1, 1, context.getResources().getString(R.string.hint_stone_number));
        popupMenu.getMenu().add(Menu.NONE, 2, 2, context.getResources().getString(R.string.stock_ref_no));
        popupMenu.getMenu().add(Menu.NONE, 3, 3, context.getResources().getString(R.string.hint_certificate_number));

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                editMyStockFilterSearchBy.setText(item.getTitle());
                // The id is stored as a String, so getSelectedData's toString() gives "1", "2" or
                // "3", matching the codes show() expects.
                editMyStockFilterSearchBy.setTag(""+item.getItemId());
                if(item.getItemId()==1)
                {
                    // The value is cleared on every choice, because text typed for one category
                    // may not suit the other category's input type.
                    editMyStockFilterSearchByValue.setText("");
                    editMyStockFilterSearchByValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                else
                {
                    editMyStockFilterSearchByValue.setText("");
                    editMyStockFilterSearchByValue.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                return true;
            }
        });

        popupMenu.show();
    }

    /**
     * Sets the discount field to "+" (tag "1") or "-" (tag "2").
     */
    private void showDiscountPopup(View v)
    {
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.getMenu().add(Menu.NONE, 1, 1, "+");
        popupMenu.getMenu().add(Menu.NONE, 2, 2, "-");

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                editMyStockFilterDiscopuntType.setText(item.getTitle());
                editMyStockFilterDiscopuntType.setTag(""+item.getItemId());
                return true;
            }
        });

        popupMenu.show();
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by comparing view ids with the two button fields.
        if(v.getId() == btnMyStockFilterclearApplyFilter.getId())
        {

            // An empty string means validation failed and a toast has already been shown, so the
            // sheet stays open. getSelectedData() runs again to get the JSON, so its toast could
            // appear twice on a failure path.
            if(!getSelectedData().equalsIgnoreCase(""))
            {
                dismissListner.onFinishEditDialog(getSelectedData());
                filterDialog.dismiss();
            }

        }
        else if(v.getId() == btnMyStockFilterclear.getId())
        {
            // The country tag is left as it was, but getSelectedData ignores tags whenever the
            // matching text is empty.
            editMyStockFilterCountry.setText("");
            editMyStockFilterDiscopuntType.setTag("");

            editMyStockFilterPriceFrom.setText("");
            editMyStockFilterPriceTo.setText("");

            editMyStockFilterDiscountFrom.setText("");
            editMyStockFilterDiscountTo.setText("");

            editMyStockFilterSearchBy.setText("");
            editMyStockFilterSearchBy.setTag("");

            editMyStockFilterSearchByValue.setText("");

            editMyStockFilterDiscopuntType.setText("");
            editMyStockFilterDiscopuntType.setTag("");
        }
    }


    /**
     * Builds the JSON from the current field states. Field text serves as the "is set" flag, and
     * the tag supplies the code. count records how many filters are active. Returns "" when a
     * search value has no category.
     */
    public String getSelectedData()
    {
        FilterData filterData = new FilterData();

        filterData.count=0;
        filterData.stockNo = 0;
        filterData.certificateNo = "";
        filterData.stockRefNo = 0;
        filterData.discountFrom = 0;
        filterData.discountTo = 0;
        filterData.priceFrom = 0;
        filterData.priceTo = 0;
        filterData.countryId = "";
        filterData.searchBy = "";
        filterData.searchByValue = "";


        // getTag() assumes the picker has set a tag. A country typed straight into the field would
        // leave the tag null and make toString() throw.
        if(editMyStockFilterCountry.getText().length()>0)
        {
            filterData.countryId=editMyStockFilterCountry.getTag().toString();
            filterData.count++;
        }

        if(editMyStockFilterPriceFrom.getText().length()>0)
        {
            // parseInt throws NumberFormatException for text such as "12.5" or values beyond the
            // int range. Only this field is trimmed before parsing.
            filterData.priceFrom=Integer.parseInt(editMyStockFilterPriceFrom.getText().toString().trim());
            filterData.count++;
        }
        if(editMyStockFilterPriceTo.getText().length()>0)
        {
            filterData.priceTo=Integer.parseInt(editMyStockFilterPriceTo.getText().toString());
            filterData.count++;
        }

        // The discount sign is never counted in count. When it is unset it is sent as "0", not "".
        if(editMyStockFilterDiscopuntType.getText().length()>0)
        {
            filterData.discountType=editMyStockFilterDiscopuntType.getTag().toString();
        }
        else
        {
            filterData.discountType = "0";
        }

        if(editMyStockFilterDiscountFrom.getText().length()>0)
        {
            filterData.discountFrom=Integer.parseInt(editMyStockFilterDiscountFrom.getText().toString());
            filterData.count++;
        }
        if(editMyStockFilterDiscountTo.getText().length()>0)
        {
            filterData.discountTo=Integer.parseInt(editMyStockFilterDiscountTo.getText().toString());
            filterData.count++;
        }

        // An unset category is sent as "0" and is not counted, so only its value adds to count.
        if(editMyStockFilterSearchBy.getText().length()>0)
        {
            filterData.searchBy=editMyStockFilterSearchBy.getTag().toString();
        }
        else
        {
            filterData.searchBy = "0";
        }
        // For example, value "A12" with no category shows a toast and returns "". With category
        // "3" it sets searchByValue "A12", searchBy "3" and adds 1 to count.
        if(editMyStockFilterSearchByValue.getText().length()>0)
        {
            if(editMyStockFilterSearchBy.getText().length()>0)
            {
                filterData.searchByValue=editMyStockFilterSearchByValue.getText().toString();
                filterData.count++;
            }
            else
            {
                context.getActivity().showToast("Select Search Category",Toast.LENGTH_SHORT);
                return "";
            }

        }

        // Gson writes the public fields of the filter, including count.
        Gson g =new Gson();
        return g.toJson(filterData);

    }

    /**
     * Holds one filter state in both directions: passed into show() to fill the form, and
     * serialized by getSelectedData(). Integer ranges use 0 for unset, and string codes use "" or
     * "0".
     */
    public class FilterData{
        public int stockNo;
        public String certificateNo;
        public int stockRefNo;
        public String discountType;
        public int discountFrom;
        public int discountTo;
        public int priceFrom;
        public int priceTo;
        public String countryId;
        public String searchBy;
        public String searchByValue;
        /**
         * Number of set filters among country, the price and discount bounds, and the search
         * value. Neither the discount sign nor the search category is counted.
         */
        public int count;


        /**
         * Starts every String as "" so that show() can call equalsIgnoreCase on a new instance
         * without a null check.
         */
        public FilterData()
        {
            stockNo = 0;
            certificateNo = "";
            stockRefNo = 0;
            discountFrom = 0;
            discountTo = 0;
            priceFrom = 0;
            priceTo = 0;
            countryId = "";
            searchBy = "";
            searchByValue = "";
            discountType = "";
            count = 0;
        }

    }
}
