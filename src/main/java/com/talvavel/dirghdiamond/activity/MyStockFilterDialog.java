/*
 * Shows a bottom-sheet form for filtering a stock list and turns the user's entries into a JSON
 * string handed to a listener. show fills each field from a FilterData and uses the catalogue in
 * Constant.jsonreadfromtxt to turn stored code lists into names. The multi-select dialogs write
 * the chosen codes back into that same FilterData, while the fields themselves show only names.
 * When Apply is pressed, getSelectedData builds a new FilterData, takes codes from the shared one
 * only for fields whose text is non-empty, counts the criteria set and serializes the result with
 * Gson. show must run first, since it binds the views and sets the filterParams every other method
 * uses, and the listener must be set before Apply is pressed.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerSelAdapter;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Utils;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.app.DialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves as the click listener for the Clear and Apply buttons; the other controls get their
 * handlers from ButterKnife or from anonymous listeners.
 */
public class MyStockFilterDialog implements View.OnClickListener {

    /**
     * Holds one set of filter values. Zero for the numbers and an empty string for the text fields
     * mean that criterion is unset. Multi-value fields hold codes, not names, and the three fancy
     * fields hold their codes wrapped in single quotes once they are set from the dialog.
     */
    public class FilterData {
        /**
         * count is the number of criteria set and is computed by getSelectedData; each from and to
         * pair is a range's lower and upper bound.
         */
        public int stockNo = 0, stockRefNo = 0, discountFrom = 0, discountTo = 0, priceFrom = 0, priceTo = 0, count = 0;
        public float weightFrom =0.00f, weightTo =0.00f;
        /**
         * discountType holds "1" for "+" and "2" for "-", matching the menu item ids in
         * showDiscountPopup; searchBy holds "1", "2" or "3" for the three categories in
         * showSearchByPopUp.
         */
        public String certificateNo = "", countryId = "", searchBy = "", searchByValue = "", colors = "" ,clarity = "" ,cut = "",discountType="1",
                symmetry = "" , polish = "" ,shape = "" ,fancyColor = "" ,Fancyovertone = "" ,fancyintensity = "", flour = "";
    }

    /**
     * Drops trailing zeros and keeps at most three decimals, so a weight of 2.5f shows as "2.5"
     * and a discount of 10 shows as "10".
     */
    DecimalFormat df = new DecimalFormat("0.###");

    /**
     * The activity passed to show, used for dialogs, resources, strings and the toast.
     */
    BaseActivity context;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.flFancyOvertone)
    FrameLayout flFancyOvertone;
    @BindView(R.id.flFancyIntensity)
    FrameLayout flFancyIntensity;
    @BindView(R.id.flFancy)
    FrameLayout flFancy;
    @BindView(R.id.flColor)
    FrameLayout flColor;
    /**
     * Found by id in show rather than bound by ButterKnife, so each is null until show runs.
     */
    EditText editMyStockFilterPriceFrom, editMyStockFilterPriceTo, editMyStockFilterWeightFrom, editMyStockFilterWeightTo,
            editMyStockFilterDiscountFrom, editMyStockFilterDiscountTo, editMyStockFilterSearchBy, editMyStockFilterSearchByValue ,editMyStockFilterDiscopuntType;

    @BindView(R.id.editMyStockFilterColor)
    EditText editMyStockFilterColor;
    @BindView(R.id.editMyStockFilterClarity)
    EditText editMyStockFilterClarity;
    @BindView(R.id.editMyStockFilterCut)
    EditText editMyStockFilterCut;
    @BindView(R.id.editMyStockFilterSymm)
    EditText editMyStockFilterSymm;
    @BindView(R.id.editMyStockFilterPolish)
    EditText editMyStockFilterPolish;
    @BindView(R.id.editMyStockFilterShape)
    EditText editMyStockFilterShape;
    @BindView(R.id.editMyStockFilterFancyColor)
    EditText editMyStockFilterFancyColor;
    @BindView(R.id.editMyStockFilterFancyIntensity)
    EditText editMyStockFilterFancyIntensity;
    @BindView(R.id.editMyStockFilterFancyOvertone)
    EditText editMyStockFilterFancyOvertone;
    @BindView(R.id.editMyStockFilterFlour)
    EditText editMyStockFilterFlour;

    /**
     * Its text holds the country name and its tag holds the country id that getSelectedData reads
     * back.
     */
    AppCompatAutoCompleteTextView editMyStockFilterCountry;

    /**
     * Created anew on each show call; onBack and a successful Apply dismiss it.
     */
    BottomSheetDialog filterDialog;
    DialogFragment fragment;
    Button btnMyStockFilterclear, btnMyStockFilterclearApplyFilter;
    /**
     * Receives the JSON built by getSelectedData when Apply succeeds. onClick calls it with no
     * null check, so it must be set before Apply is pressed.
     */
    OnFinishEditDialogListner dismissListner;

    /**
     * The working filter values shared by show, the select methods, the selection dialogs and
     * getSelectedData. When the caller passes a FilterData, this is that same object, so choices
     * made in the dialogs are written into the caller's instance.
     */
    FilterData filterParams;

    public void setOnFinishEditDialogListner(OnFinishEditDialogListner dismissListner) {
        this.dismissListner = dismissListner;
    }

    /**
     * Builds and opens the sheet. showColor 1 shows the plain colour field and hides the three
     * fancy ones, and any other value does the reverse; the same flag decides whether selectColor
     * or selectFancy fills in the text. A null filterParams starts from a fresh FilterData with
     * its defaults.
     */
    public void show(BaseActivity context, FilterData filterParams, int showColor) {
        if (filterParams == null)
            this.filterParams = new FilterData();
        else
            this.filterParams = filterParams;

        this.context = context;
        // A new sheet and a new view are made on every call, so the view fields always refer to
        // the latest sheet.
        filterDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.my_stock_filter_dialog, null);
        // Binds the @BindView fields and the @OnClick handlers to the inflated view; the
        // FrameLayouts used just below are null until this runs.
        ButterKnife.bind(this, view);

        if (showColor == 1) {
            flFancy.setVisibility(View.GONE);
            flFancyIntensity.setVisibility(View.GONE);
            flFancyOvertone.setVisibility(View.GONE);
            flColor.setVisibility(View.VISIBLE);
        } else {
            flFancy.setVisibility(View.VISIBLE);
            flFancyIntensity.setVisibility(View.VISIBLE);
            flFancyOvertone.setVisibility(View.VISIBLE);
            flColor.setVisibility(View.GONE);
        }

        editMyStockFilterDiscopuntType = (EditText) view.findViewById(R.id.editMyStockFilterDiscopuntType);
        // A discountType other than "1" or "2" leaves the field's text and tag as the layout set
        // them.
        if (this.filterParams.discountType.equalsIgnoreCase("1")) {
            editMyStockFilterDiscopuntType.setText("+");
            editMyStockFilterDiscopuntType.setTag("1");
        } else if (this.filterParams.discountType.equalsIgnoreCase("2")) {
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
        // An empty countryId leaves the field blank. Otherwise countryId must parse as an int for
        // the name lookup, and the raw id string goes into the tag for getSelectedData.
        if (this.filterParams.countryId.equalsIgnoreCase("")) {
            editMyStockFilterCountry.setText("");
        } else {
            editMyStockFilterCountry.setText(Utils.getCountryName(context, Integer.parseInt(this.filterParams.countryId)));
            editMyStockFilterCountry.setTag(this.filterParams.countryId);
        }
        editMyStockFilterCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single-choice list writes the picked name into the text and its ID into the
                // tag.
                showSpinner("Select Country", editMyStockFilterCountry, Utils.getCountry(context.getActivity()));
            }
        });

        editMyStockFilterDiscountFrom = (EditText) view.findViewById(R.id.editMyStockFilterDiscountFrom);
        // Rejects any keystroke that would make the text parse outside 0 to 100; see
        // InputFilterMinMax.
        editMyStockFilterDiscountFrom.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        // Zero is shown as an empty field, so a stored 0 and an unset value look the same, and
        // getSelectedData leaves both out.
        if (this.filterParams.discountFrom == 0) {
            editMyStockFilterDiscountFrom.setText("");
        } else {
            editMyStockFilterDiscountFrom.setText("" + df.format(this.filterParams.discountFrom));
        }

        editMyStockFilterDiscountTo = (EditText) view.findViewById(R.id.editMyStockFilterDiscountTo);
        editMyStockFilterDiscountTo.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        if (this.filterParams.discountTo == 0) {
            editMyStockFilterDiscountTo.setText("");
        } else {
            editMyStockFilterDiscountTo.setText("" + df.format(this.filterParams.discountTo));
        }

        editMyStockFilterWeightFrom = (EditText) view.findViewById(R.id.editMyStockFilterWeightFrom);
        // Weights are limited to 0 to 50 by the same filter.
        editMyStockFilterWeightFrom.setFilters(new InputFilter[]{new InputFilterMinMax("0", "50")});
        // The exact comparison with 0.00f works because an unset weight is the literal default
        // 0.00f; a value such as 0.3f formats as "0.3".
        if (this.filterParams.weightFrom == 0.00f) {
            editMyStockFilterWeightFrom.setText("");
        } else {
            editMyStockFilterWeightFrom.setText("" + df.format(this.filterParams.weightFrom));
        }

        editMyStockFilterWeightTo = (EditText) view.findViewById(R.id.editMyStockFilterWeightTo);
        editMyStockFilterWeightTo.setFilters(new InputFilter[]{new InputFilterMinMax("0", "50")});
        if (this.filterParams.weightTo == 0.00f) {
            editMyStockFilterWeightTo.setText("");
        } else {
            editMyStockFilterWeightTo.setText("" + df.format(this.filterParams.weightTo));
        }

        // Prices get no input filter and are shown as plain integers.
        editMyStockFilterPriceFrom = (EditText) view.findViewById(R.id.editMyStockFilterPriceFrom);
        if (this.filterParams.priceFrom == 0) {
            editMyStockFilterPriceFrom.setText("");
        } else {
            editMyStockFilterPriceFrom.setText("" + this.filterParams.priceFrom);
        }

        editMyStockFilterPriceTo = (EditText) view.findViewById(R.id.editMyStockFilterPriceTo);
        if (this.filterParams.priceTo == 0) {
            editMyStockFilterPriceTo.setText("");
        } else {
            editMyStockFilterPriceTo.setText("" + this.filterParams.priceTo);
        }

        editMyStockFilterSearchByValue = (EditText) view.findViewById(R.id.editMyStockFilterSearchByValue);
        editMyStockFilterSearchByValue.setText(this.filterParams.searchByValue);

        editMyStockFilterSearchBy = (EditText) view.findViewById(R.id.editMyStockFilterSearchBy);
        // Each category sets the input type of the value field: stone number takes digits only,
        // and the other two take free text. The tag keeps the category code that getSelectedData
        // reads.
        if (this.filterParams.searchBy.equalsIgnoreCase("1")) {
            editMyStockFilterSearchBy.setText(context.getResources().getString(R.string.hint_stone_number));
            editMyStockFilterSearchBy.setTag("1");
            editMyStockFilterSearchByValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (this.filterParams.searchBy.equalsIgnoreCase("2")) {
            editMyStockFilterSearchBy.setText(context.getResources().getString(R.string.stock_ref_no));
            editMyStockFilterSearchBy.setTag("2");
            editMyStockFilterSearchByValue.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (this.filterParams.searchBy.equalsIgnoreCase("3")) {
            editMyStockFilterSearchBy.setText(context.getResources().getString(R.string.hint_certificate_number));
            editMyStockFilterSearchBy.setTag("3");
            editMyStockFilterSearchByValue.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            editMyStockFilterSearchBy.setText("");
            editMyStockFilterSearchBy.setTag("");
        }

        // A category with no value is dropped, so the field opens blank even when searchBy was
        // set.
        if (this.filterParams.searchByValue.equalsIgnoreCase("")) {
            editMyStockFilterSearchBy.setText("");
            editMyStockFilterSearchBy.setTag("");
        }

        // Each of these turns a stored code list into comma-joined names for display; colour or
        // fancy is filled only for the mode in use.
        selectShape();
        selectClarity();
        selectPolish();
        selectSymmetry();
        selectCut();

        if (showColor == 1) {
            selectColor();
        } else {
            selectFancy();
        }

        // Fluorescence is decoded here rather than in its own method. Single quotes are removed
        // first, so a quoted code list splits into bare codes.
        if (!this.filterParams.flour.equalsIgnoreCase("")) {
            final ArrayList<String> fluo = Utils.asList(this.filterParams.flour.replaceAll("'", ""));
            final ArrayList<String> fName = new ArrayList<>();
            // Names are added in catalogue order, not in the order the codes were stored, and a
            // code with no catalogue match adds nothing.
            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size(); i++) {
                for (int j = 0; j < fluo.size(); j++) {
                    if (Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode().equals(fluo.get(j))) {
                        fName.add(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceName());
                    }
                }
            }
            editMyStockFilterFlour.setText(TextUtils.join(",", fName));
        }

        editMyStockFilterSearchBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchByPopUp(v);
            }
        });

        // Both buttons go to onClick, which tells them apart by view id.
        btnMyStockFilterclear = (Button) view.findViewById(R.id.btnMyStockFilterClear);
        btnMyStockFilterclear.setOnClickListener(this);


        btnMyStockFilterclearApplyFilter = (Button) view.findViewById(R.id.btnMyStockFilterApply);
        btnMyStockFilterclearApplyFilter.setOnClickListener(this);

        // Full-height sheet with 200 ms enter and exit animations. Because it is cancelable it can
        // be closed without Apply, which sends nothing to the listener, though codes picked in the
        // dialogs stay in filterParams.
        filterDialog.contentView(view).heightParam(ViewGroup.LayoutParams.MATCH_PARENT).inDuration(200).outDuration(200).cancelable(true).show();

    }


    /**
     * Shows the names of the stored colour codes. A catalogue entry whose code is "Other" is
     * matched on its other-colour value instead, the same value showColors uses as its ID. For
     * example, such an entry with other value X is shown when the stored list contains X, never
     * when it contains "Other".
     */
    public void selectColor() {
        if (!filterParams.colors.equalsIgnoreCase("")) {

            final ArrayList<String> color = Utils.asList(filterParams.colors);
            final ArrayList<String> cName = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size(); i++) {
                for (int j = 0; j < color.size(); j++) {
                    if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getColor().get(i).getOtherColor().equals(color.get(j))) {
                            cName.add(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equals(color.get(j))) {
                            cName.add(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                        }
                    }
                }
            }
            // The text is set only when codes are stored; with an empty list the field keeps its
            // layout text.
            editMyStockFilterColor.setText(TextUtils.join(",", cName));
        }
    }

    /**
     * Maps shapes the same way selectColor maps colours, including the "Other" rule, so it accepts
     * the IDs that showShapes gives.
     */
    public void selectShape() {
        if (!filterParams.shape.equalsIgnoreCase("")) {

            final ArrayList<String> shape = Utils.asList(filterParams.shape);
            final ArrayList<String> sName = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {
                for (int j = 0; j < shape.size(); j++) {
                    if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getShape().get(i).getOtherShape().equals(shape.get(j))) {
                            sName.add(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equals(shape.get(j))) {
                            sName.add(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                        }
                    }
                }
            }
            editMyStockFilterShape.setText(TextUtils.join(",", sName));
        }
    }

    /**
     * Maps clarities the same way, with the "Other" rule, matching the IDs built in showClarities.
     */
    public void selectClarity() {
        if (!filterParams.clarity.equalsIgnoreCase("")) {

            final ArrayList<String> clarity = Utils.asList(filterParams.clarity);
            final ArrayList<String> caName = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size(); i++) {
                for (int j = 0; j < clarity.size(); j++) {
                    if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity().equals(clarity.get(j))) {
                            caName.add(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equals(clarity.get(j))) {
                            caName.add(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                        }
                    }
                }
            }
            editMyStockFilterClarity.setText(TextUtils.join(",", caName));
        }
    }

    /**
     * Polish, cut and symmetry have no "Other" rule: each stored code is compared with the
     * catalogue code directly, and the names come out in catalogue order.
     */
    public void selectPolish() {
        if (!filterParams.polish.equalsIgnoreCase("")) {

            final ArrayList<String> polish = Utils.asList(filterParams.polish);
            final ArrayList<String> pName = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {
                for (int j = 0; j < polish.size(); j++) {
                    if (Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode().equals(polish.get(j))) {
                        pName.add(Constant.jsonreadfromtxt.getPolish().get(i).getPolishName());
                    }
                }
            }
            editMyStockFilterPolish.setText(TextUtils.join(",", pName));
        }
    }

    /**
     * Maps cut codes to names in the same way as selectPolish.
     */
    public void selectCut() {
        if (!filterParams.cut.equalsIgnoreCase("")) {

            final ArrayList<String> cut = Utils.asList(filterParams.cut);
            final ArrayList<String> cName = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {
                for (int j = 0; j < cut.size(); j++) {
                    if (Constant.jsonreadfromtxt.getCut().get(i).getCutCode().equals(cut.get(j))) {
                        cName.add(Constant.jsonreadfromtxt.getCut().get(i).getCutName());
                    }
                }
            }
            editMyStockFilterCut.setText(TextUtils.join(",", cName));
        }
    }

    /**
     * Maps symmetry codes to names in the same way as selectPolish.
     */
    public void selectSymmetry() {
        if (!filterParams.symmetry.equalsIgnoreCase("")) {

            final ArrayList<String> symm = Utils.asList(filterParams.symmetry);
            final ArrayList<String> sName = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {
                for (int j = 0; j < symm.size(); j++) {
                    if (Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode().equals(symm.get(j))) {
                        sName.add(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryName());
                    }
                }
            }
            editMyStockFilterSymm.setText(TextUtils.join(",", sName));
        }
    }

    /**
     * Unlike the other select methods, this shows the stored codes themselves rather than
     * catalogue names, with the single quotes added by showSpinnerSel removed.
     */
    public void selectFancy() {
        if (!filterParams.fancyColor.equalsIgnoreCase("")) {
            editMyStockFilterFancyColor.setText(filterParams.fancyColor.replaceAll("'", ""));
        }
        if (!filterParams.fancyintensity.equalsIgnoreCase("")) {
            editMyStockFilterFancyIntensity.setText(filterParams.fancyintensity.replaceAll("'", ""));
        }
        if (!filterParams.Fancyovertone.equalsIgnoreCase("")) {
            editMyStockFilterFancyOvertone.setText(filterParams.Fancyovertone.replaceAll("'", ""));
        }

    }

    /**
     * Closes the sheet without calling the listener.
     */
    @OnClick(R.id.llBack)
    public void onBack() {
        filterDialog.dismiss();
    }

    /**
     * Builds the colour choices from the catalogue and opens the multi-select dialog. An "Other"
     * entry uses its other-colour value as its ID, the same value selectColor matches, and a null
     * catalogue list gives an empty dialog.
     */
    @OnClick(R.id.editMyStockFilterColor)
    public void showColors(View view) {
        ArrayList<Spinner> color = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getColor() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size(); i++) {
                if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equalsIgnoreCase("Other")) {
                    color.add(new Spinner((Constant.jsonreadfromtxt.getColor().get(i).getOtherColor()), Constant.jsonreadfromtxt.getColor().get(i).getColorName()));
                } else {
                    color.add(new Spinner((Constant.jsonreadfromtxt.getColor().get(i).getColorCode()), Constant.jsonreadfromtxt.getColor().get(i).getColorName()));
                }
            }
        showSpinnerSel("Colors", editMyStockFilterColor, color);
    }

    /**
     * The fancy colour, intensity and overtone lists use their codes as IDs with no "Other" rule;
     * showSpinnerSel stores the chosen codes in quotes.
     */
    @OnClick(R.id.editMyStockFilterFancyColor)
    public void showFancyColor(View view) {
        ArrayList<Spinner> fColor = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyColor() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyColor().size(); i++) {
                fColor.add(new Spinner((Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorCode()), Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorName()));
            }
        showSpinnerSel("Fancy Color", editMyStockFilterFancyColor, fColor);
    }

    @OnClick(R.id.editMyStockFilterFancyIntensity)
    public void showFancyIntensity(View view) {
        ArrayList<Spinner> fIntensity = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyIntensity() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyIntensity().size(); i++) {
                fIntensity.add(new Spinner((Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityCode()), Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityName()));
            }
        showSpinnerSel("Intensity", editMyStockFilterFancyIntensity, fIntensity);
    }

    @OnClick(R.id.editMyStockFilterFancyOvertone)
    public void showFancyOvertone(View view) {
        ArrayList<Spinner> fOvertone = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyOvertone() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyOvertone().size(); i++) {
                fOvertone.add(new Spinner((Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneCode()), Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneName()));
            }
        showSpinnerSel("Overtone", editMyStockFilterFancyOvertone, fOvertone);
    }

    /**
     * Clarity choices follow the colour rule for "Other" entries.
     */
    @OnClick(R.id.editMyStockFilterClarity)
    public void showClarities(View view) {
        ArrayList<Spinner> clarity = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getClarity() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size(); i++) {
                if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equalsIgnoreCase("Other")) {
                    clarity.add(new Spinner((Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity()), Constant.jsonreadfromtxt.getClarity().get(i).getClarityName()));
                } else {
                    clarity.add(new Spinner((Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode()), Constant.jsonreadfromtxt.getClarity().get(i).getClarityName()));
                }
            }
        showSpinnerSel("Clarity", editMyStockFilterClarity, clarity);
    }

    /**
     * The symmetry, polish, cut and fluorescence lists take the catalogue code as the ID directly.
     */
    @OnClick(R.id.editMyStockFilterSymm)
    public void showSymm(View view) {
        ArrayList<Spinner> symm = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getSymm() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {
                symm.add(new Spinner((Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode()), Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryName()));
            }
        showSpinnerSel("Symmetry", editMyStockFilterSymm, symm);
    }

    @OnClick(R.id.editMyStockFilterPolish)
    public void showPolish(View view) {
        ArrayList<Spinner> polish = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getPolish() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {
                polish.add(new Spinner((Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode()), Constant.jsonreadfromtxt.getPolish().get(i).getPolishName()));
            }
        showSpinnerSel("Polish", editMyStockFilterPolish, polish);
    }

    @OnClick(R.id.editMyStockFilterCut)
    public void showCut(View view) {
        ArrayList<Spinner> cut = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getCut() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {
                cut.add(new Spinner((Constant.jsonreadfromtxt.getCut().get(i).getCutCode()), Constant.jsonreadfromtxt.getCut().get(i).getCutName()));
            }
        showSpinnerSel("Cut", editMyStockFilterCut, cut);
    }

    /**
     * Shapes follow the "Other" rule, matching selectShape.
     */
    @OnClick(R.id.editMyStockFilterShape)
    public void showShapes(View view) {
        ArrayList<Spinner> shape = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getShape() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {
                if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                    shape.add(new Spinner((Constant.jsonreadfromtxt.getShape().get(i).getOtherShape()), Constant.jsonreadfromtxt.getShape().get(i).getShapeName()));
                } else {
                    shape.add(new Spinner((Constant.jsonreadfromtxt.getShape().get(i).getShapeCode()), Constant.jsonreadfromtxt.getShape().get(i).getShapeName()));
                }
            }
        showSpinnerSel("Shape", editMyStockFilterShape, shape);
    }

    /**
     * Fluorescence codes are stored without quotes, and show and showSpinnerSel strip any quotes
     * before splitting, so both forms read the same.
     */
    @OnClick(R.id.editMyStockFilterFlour)
    public void showFlour(View view) {
        ArrayList<Spinner> flour = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFluo() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size(); i++) {
                flour.add(new Spinner((Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode()), Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceName()));
            }
        showSpinnerSel("Fluor", editMyStockFilterFlour, flour);
    }

    /**
     * Single-choice list dialog used for the country. A tap writes the item's title into tv and
     * its ID into the tag, then closes at once, so there is no confirm step.
     */
    private void showSpinner(String title, final TextView tv, final ArrayList<Spinner> arrayData) {

        final Dialog dialog = new Dialog(context);

        Window window = dialog.getWindow();
        // The title feature has to be turned off before setContentView, and the transparent
        // background lets the layout draw its own frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView dialogtitle = (TextView) window.findViewById(R.id.dialogtitle);
        dialogtitle.setTypeface(Utils.getBold(context.getActivity()));
        // Any "*" in the title is removed before display.
        dialogtitle.setText(title.replace("*", "").trim());

        final SpinnerAdapter adapter = new SpinnerAdapter(context.getActivity());
        adapter.setParentCategEnabled(false);
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(arrayData);

        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Reads arrayData by position, so the adapter must list the items in the same
                // order as the list.
                tv.setText(arrayData.get(position).title);
                tv.setTag(arrayData.get(position).ID);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Offers the three search categories; the menu item ids 1, 2 and 3 become the tag, the same
     * codes show reads from searchBy.
     */
    private void showSearchByPopUp(View v) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.getMenu().add(0, 1, 1, context.getResources().getString(R.string.hint_stone_number));
        popup.getMenu().add(0, 2, 2, context.getResources().getString(R.string.stock_ref_no));
        popup.getMenu().add(0, 3, 3, context.getResources().getString(R.string.hint_certificate_number));
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                editMyStockFilterSearchBy.setText(item.getTitle());
                editMyStockFilterSearchBy.setTag("" + item.getItemId());

                // Switching category clears the value and sets the input type to match,
                // number-only for stone number and text otherwise.
                if (item.getItemId() == 1) {
                    editMyStockFilterSearchByValue.setText("");
                    editMyStockFilterSearchByValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    editMyStockFilterSearchByValue.setText("");
                    editMyStockFilterSearchByValue.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                return true;
            }
        });

        popup.show();
    }

    /**
     * Menu ids 1 for "+" and 2 for "-" become the tag that getSelectedData sends as discountType.
     */
    private void showDiscountPopup(View v) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.getMenu().add(0, 1, 1, "+");
        popup.getMenu().add(0, 2, 2, "-");
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                editMyStockFilterDiscopuntType.setText(item.getTitle());
                editMyStockFilterDiscopuntType.setTag("" + item.getItemId());
                return true;
            }
        });

        popup.show();
    }

    /**
     * Input filter that keeps a field's value within min and max. Returning null lets the edit
     * through unchanged, and returning "" drops the typed characters.
     */
    public class InputFilterMinMax implements InputFilter {

        private float min, max;

        public InputFilterMinMax(float min, float max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Bounds given as strings are parsed with Float.valueOf, so a non-numeric bound throws
         * here.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Float.valueOf(min);
            this.max = Float.valueOf(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The value checked is the text as it would read after the edit, with the new
                // characters put in place of the replaced range, parsed as a float. With "5"
                // already typed, a "0" gives 50 and passes the 0 to 100 range, while a further
                // "0" gives 500 and is refused.
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                float input = Float.valueOf(result);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // Reached for out-of-range values and for text that is not a number, such as "-" or
            // "." on its own. A deletion still goes through, because its source is already empty,
            // so a field can always be cleared.
            return "";
        }

        // Accepts c between a and b, whichever order the bounds are given in
        private boolean isInRange(float a, float b, float c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

    }

    /**
     * Apply may run getSelectedData twice: once in the check, then again for the listener when the
     * first call returned JSON. Both calls read the same fields and so give the same string. An
     * empty result, which comes from a search value with no category, keeps the sheet open.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == btnMyStockFilterclearApplyFilter.getId()) {
            if (isValid() && !getSelectedData().equalsIgnoreCase("")) {
                dismissListner.onFinishEditDialog(getSelectedData());
                filterDialog.dismiss();
            }
        } else if (v.getId() == btnMyStockFilterclear.getId()) {
            // Clear only empties the views. filterParams keeps its codes, but getSelectedData
            // ignores them while the text is empty.
            resetFilter();
        }
    }

    /**
     * Empties every field's text and sets the discount type back to "+" with tag "1". The country
     * tag is left as it is, and getSelectedData skips it because the text is empty.
     */
    public void resetFilter() {
        editMyStockFilterCountry.setText("");

        editMyStockFilterPriceFrom.setText("");
        editMyStockFilterPriceTo.setText("");
        editMyStockFilterClarity.setText("");
        editMyStockFilterShape.setText("");
        editMyStockFilterSymm.setText("");
        editMyStockFilterCut.setText("");
        editMyStockFilterPolish.setText("");
        editMyStockFilterColor.setText("");
        editMyStockFilterFancyColor.setText("");
        editMyStockFilterFancyIntensity.setText("");
        editMyStockFilterFancyOvertone.setText("");
        editMyStockFilterFlour.setText("");

        editMyStockFilterWeightTo.setText("");
        editMyStockFilterWeightFrom.setText("");

        editMyStockFilterDiscountFrom.setText("");
        editMyStockFilterDiscountTo.setText("");
        editMyStockFilterSearchBy.setText("");
        editMyStockFilterSearchByValue.setText("");
        editMyStockFilterDiscopuntType.setText("+");

        editMyStockFilterSearchBy.setTag("");
        editMyStockFilterDiscopuntType.setTag("1");
    }

    /**
     * Builds a fresh FilterData from the views and returns it as Gson JSON, or "" when a search
     * value has no category. The text of each field decides which criteria go in: multi-value
     * fields take their codes from filterParams, numbers are parsed from the text, and count rises
     * once per criterion. For example, price from 500 with two colours chosen gives priceFrom 500,
     * colors set to the stored codes and count 2.
     */
    public String getSelectedData() {
        // These assignments repeat the defaults of a new FilterData; discountType, the weights and
        // flour keep their class defaults until they are set below.
        FilterData filterData = new FilterData();
        filterData.count = 0;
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

        filterData.colors = "";
        filterData.clarity = "";
        filterData.cut = "";
        filterData.polish = "";
        filterData.shape = "";
        filterData.symmetry = "";
        filterData.fancyColor = "";

        if (editMyStockFilterCountry.getText().length() > 0) {
            // The id comes from the tag, which is set whenever a name is picked from the list or
            // loaded in show.
            filterData.countryId = editMyStockFilterCountry.getTag().toString();
            filterData.count++;
        }

        if (editMyStockFilterPriceFrom.getText().length() > 0) {
            // Parsed as an int after trimming, so the text must be a whole number that fits an
            // int.
            filterData.priceFrom = Integer.parseInt(editMyStockFilterPriceFrom.getText().toString().trim());
            filterData.count++;
        }

        // The text alone decides whether codes are sent; the codes themselves come from
        // filterParams, where the selection dialog wrote them.
        if (editMyStockFilterColor.getText().length() > 0) {
            filterData.colors = "" + filterParams.colors;
            filterData.count++;
        } else {
            filterData.colors = "";
        }

        if (editMyStockFilterClarity.getText().length() > 0) {
            filterData.clarity = "" + filterParams.clarity;
            filterData.count++;
        } else {
            filterData.clarity = "";
        }

        if (editMyStockFilterCut.getText().length() > 0) {
            filterData.cut = "" + filterParams.cut;
            filterData.count++;
        }

        if (editMyStockFilterPolish.getText().length() > 0) {
            filterData.polish = "" + filterParams.polish;
            filterData.count++;
        }

        if (editMyStockFilterSymm.getText().length() > 0) {
            filterData.symmetry = "" + filterParams.symmetry;
            filterData.count++;
        }

        if (editMyStockFilterShape.getText().length() > 0) {
            filterData.shape = "" + filterParams.shape;
            filterData.count++;
        } else {
            filterData.shape = "";
        }

        if (editMyStockFilterFancyColor.getText().length() > 0) {
            // Fancy values are copied with the single quotes that showSpinnerSel added.
            filterData.fancyColor = "" + filterParams.fancyColor;
            filterData.count++;
        } else {
            filterData.fancyColor = "";
        }

        if (editMyStockFilterFancyIntensity.getText().length() > 0) {
            filterData.fancyintensity = "" + filterParams.fancyintensity;
            filterData.count++;
        } else {
            filterData.fancyintensity = "";
        }

        if (editMyStockFilterFancyOvertone.getText().length() > 0) {
            filterData.Fancyovertone = "" + filterParams.Fancyovertone;
            filterData.count++;
        } else {
            filterData.Fancyovertone = "";
        }

        if (editMyStockFilterFlour.getText().length() > 0) {
            filterData.flour = "" + filterParams.flour;
            filterData.count++;
        } else {
            filterData.flour = "";
        }

        if (editMyStockFilterPriceTo.getText().length() > 0) {
            filterData.priceTo = Integer.parseInt(editMyStockFilterPriceTo.getText().toString());
            filterData.count++;
        }

        // Discount type does not count as a criterion, and an empty field sends "0".
        if (editMyStockFilterDiscopuntType.getText().length() > 0) {
            filterData.discountType = editMyStockFilterDiscopuntType.getTag().toString();
        } else {
            filterData.discountType = "0";
        }

        if (editMyStockFilterDiscountFrom.getText().length() > 0) {
            filterData.discountFrom = Integer.parseInt(editMyStockFilterDiscountFrom.getText().toString());
            filterData.count++;
        }

        if (editMyStockFilterDiscountTo.getText().length() > 0) {
            filterData.discountTo = Integer.parseInt(editMyStockFilterDiscountTo.getText().toString());
            filterData.count++;
        }

        // Weights are read with Float.valueOf, so decimals such as 1.25 are kept.
        if (editMyStockFilterWeightFrom.getText().length() > 0) {
            filterData.weightFrom = Float.valueOf(editMyStockFilterWeightFrom.getText().toString());
            filterData.count++;
        }

        if (editMyStockFilterWeightTo.getText().length() > 0) {
            filterData.weightTo = Float.valueOf(editMyStockFilterWeightTo.getText().toString());
            filterData.count++;
        }

        // An empty category sends "0" rather than "", and the category itself does not add to
        // count.
        if (editMyStockFilterSearchBy.getText().length() > 0) {
            filterData.searchBy = editMyStockFilterSearchBy.getTag().toString();
        } else {
            filterData.searchBy = "0";
        }

        // A value without a category shows a toast and returns "", which onClick treats as a
        // failed apply. A category without a value sends the category code with an empty
        // searchByValue.
        if (editMyStockFilterSearchByValue.getText().length() > 0) {
            if (editMyStockFilterSearchBy.getText().length() > 0) {
                filterData.searchByValue = editMyStockFilterSearchByValue.getText().toString();
                filterData.count++;
            } else {
                context.getActivity().showToast("Select Search Category", Toast.LENGTH_SHORT);
                return "";
            }
        }

        // Gson writes every field of FilterData, including those left at their defaults.
        Gson gson = new Gson();
        String data = gson.toJson(filterData);
        return data;
    }

    /**
     * Always returns true, so Apply depends only on getSelectedData returning a non-empty string.
     */
    public boolean isValid() {
        boolean valid = true;
        return valid;
    }

    /**
     * Callback for Apply; inputText is the JSON from getSelectedData.
     */
    public interface OnFinishEditDialogListner {
        void onFinishEditDialog(String inputText);
    }

    /**
     * Multi-select dialog for the code-list fields. It marks the rows already chosen by matching
     * their IDs against the codes stored in filterParams for tv, lets taps change rows, and on the
     * positive button writes the chosen titles into tv and the chosen IDs back into filterParams.
     * The filterParams field to use is picked by comparing tv by reference with the bound views.
     */
    private void showSpinnerSel(String title, final TextView tv, final ArrayList<Spinner> arrayData) {
        final Dialog d = new Dialog(context);

        Window window = d.getWindow();
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.spinner_sel);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        String strSelItems = "";

        TextView dialogtitle = (TextView) window.findViewById(R.id.dialogtitle);
        dialogtitle.setTypeface(Utils.getBold(context));
        dialogtitle.setText(title);
        // This second setText, with "*" removed, is the title shown.
        dialogtitle.setText(title.replace("*", "").trim());

        if (tv == editMyStockFilterColor)
            strSelItems = filterParams.colors;
        if (tv == editMyStockFilterClarity)
            strSelItems = filterParams.clarity;
        if (tv == editMyStockFilterShape)
            strSelItems = filterParams.shape;
        if (tv == editMyStockFilterCut)
            strSelItems = filterParams.cut;
        if (tv == editMyStockFilterPolish)
            strSelItems = filterParams.polish;
        if (tv == editMyStockFilterFancyColor)
            strSelItems = filterParams.fancyColor;
        if (tv == editMyStockFilterFancyIntensity)
            strSelItems = filterParams.fancyintensity;
        if (tv == editMyStockFilterFancyOvertone)
            strSelItems = filterParams.Fancyovertone;
        if (tv == editMyStockFilterSymm)
            strSelItems = filterParams.symmetry;
        if (tv == editMyStockFilterFlour)
            strSelItems = filterParams.flour;

        // With no stored codes, the rows keep whatever selected state the Spinner items start
        // with. The lists are built fresh on each click, so no marks carry over from an earlier
        // dialog.
        if (!StringUtils.isEmpty(strSelItems)) {
            ArrayList<String> arrSelItems;
            // Quotes are stripped for the fancy fields, which are stored as one quoted string, and
            // for fluorescence, so the split items compare equal to the bare IDs.
            if (tv == editMyStockFilterFancyColor
                    || tv == editMyStockFilterFancyOvertone
                    || tv == editMyStockFilterFancyIntensity
                    || tv == editMyStockFilterFlour) {
                arrSelItems = Utils.asList(strSelItems.replaceAll("'", ""));
            } else {
                arrSelItems = Utils.asList(strSelItems);
            }

            if (!arrSelItems.isEmpty()) {
                for (int i = 0; i < arrayData.size(); i++) {
                    // A row is marked when its ID appears in the stored list; contains uses
                    // equals, so the case must match.
                    if (arrSelItems.contains(arrayData.get(i).ID)) {
                        arrayData.get(i).setSelected(true);
                    } else {
                        arrayData.get(i).setSelected(false);
                    }
                }
            }
        }


        final SpinnerSelAdapter adapter = new SpinnerSelAdapter(context);
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(arrayData);

        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Hands the tapped row to the adapter, which holds the selection state until the
                // positive button reads it.
                adapter.changeSelection(position, true);
            }
        });


        Button btnPositive = ((Button) window.findViewById(R.id.btnPositive));
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text is set from getSelectedTitle before the codes are stored, however
                // many rows are chosen.
                ArrayList<Spinner> arl = adapter.getSelectedAll();
                tv.setText(adapter.getSelectedTitle());

                if (arl.size() > 0) {
                    if (tv == editMyStockFilterColor) {
                        filterParams.colors = "" + adapter.getSelectedIds();
                    }
                    if (tv == editMyStockFilterClarity) {
                        filterParams.clarity = "" + adapter.getSelectedIds();
                    }
                    if (tv == editMyStockFilterSymm) {
                        filterParams.symmetry = "" + adapter.getSelectedIds();
                    }
                    if (tv == editMyStockFilterFancyColor) {
                        // The three fancy fields wrap the whole id string in one pair of single
                        // quotes; the other fields store it as it is.
                        filterParams.fancyColor = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (tv == editMyStockFilterFancyIntensity) {
                        filterParams.fancyintensity = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (tv == editMyStockFilterFancyOvertone) {
                        filterParams.Fancyovertone = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (tv == editMyStockFilterShape) {
                        filterParams.shape = "" + adapter.getSelectedIds();
                    }
                    if (tv == editMyStockFilterCut) {
                        filterParams.cut = "" + adapter.getSelectedIds();
                    }
                    if (tv == editMyStockFilterPolish) {
                        filterParams.polish = "" + adapter.getSelectedIds();
                    }
                    if (tv == editMyStockFilterFlour) {
                        filterParams.flour = "" + adapter.getSelectedIds();
                    }
                } else {
                    // With nothing chosen, the codes for this field are cleared in filterParams.
                    if (tv == editMyStockFilterColor) {
                        filterParams.colors = "";
                    }
                    if (tv == editMyStockFilterClarity) {
                        filterParams.clarity = "";
                    }
                    if (tv == editMyStockFilterFancyColor) {
                        filterParams.fancyColor = "";
                    }
                    if (tv == editMyStockFilterFancyOvertone) {
                        filterParams.Fancyovertone = "";
                    }
                    if (tv == editMyStockFilterFancyIntensity) {
                        filterParams.fancyintensity = "";
                    }
                    if (tv == editMyStockFilterCut) {
                        filterParams.cut = "";
                    }
                    if (tv == editMyStockFilterShape) {
                        filterParams.shape = "";
                    }
                    if (tv == editMyStockFilterPolish) {
                        filterParams.polish = "";
                    }
                    if (tv == editMyStockFilterSymm) {
                        filterParams.symmetry = "";
                    }
                    if (tv == editMyStockFilterFlour) {
                        filterParams.flour = "";
                    }
                }
                d.dismiss();
            }
        });

        // Cancel closes the dialog without touching tv or filterParams.
        Button btnNegative = ((Button) window.findViewById(R.id.btnNegative));
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.show();
    }
}
