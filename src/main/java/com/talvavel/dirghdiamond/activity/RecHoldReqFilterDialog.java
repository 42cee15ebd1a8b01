/*
 * A bottom-sheet form for choosing stock filter criteria. show() takes a FilterData of selected
 * codes and fills each text field with the matching display names from the master lists in
 * Constant.jsonreadfromtxt. Tapping a field opens a picker, which writes the chosen codes into the
 * shared filterParams and the labels into the field, so filterParams holds codes while the fields
 * hold labels. Apply copies every criterion whose field shows text into a fresh FilterData,
 * serialises it with Gson and passes the JSON to the listener from setOnFinishEditDialogListner.
 * Clear empties only the text fields, and because export tests text length, cleared criteria drop
 * out of the JSON.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerSelAdapter;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Utils;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.app.DialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the bound views, the shared filterParams and the sheet. Each call to show() rebinds the
 * fields and replaces filterDialog and filterParams, so one instance drives one sheet at a time.
 */
public class RecHoldReqFilterDialog implements View.OnClickListener {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.editMyStockFilterColor)
    EditText editMyStockFilterColor;
    @BindView(R.id.editMyStockFilterFancyColor)
    EditText editMyStockFilterFancyColor;
    @BindView(R.id.editMyStockFilterFancyOvertone)
    EditText editMyStockFilterFancyOvertone;
    @BindView(R.id.editMyStockFilterFancyIntensity)
    EditText editMyStockFilterFancyIntensity;
    @BindView(R.id.editMyStockFilterClarity)
    EditText editMyStockFilterClarity;
    @BindView(R.id.editMyStockFilterShape)
    EditText editMyStockFilterShape;
    @BindView(R.id.editMyStockFilterCut)
    EditText editMyStockFilterCut;
    @BindView(R.id.editMyStockFilterSymm)
    EditText editMyStockFilterSymm;
    @BindView(R.id.editMyStockFiltertype)
    EditText editMyStockFiltertype;
    @BindView(R.id.editMyStockFilterPolish)
    EditText editMyStockFilterPolish;
    @BindView(R.id.editMyStockFilterFlour)
    EditText editMyStockFilterFlour;
    /**
     * These frames wrap the plain colour field and the three fancy fields, and show() makes only
     * one group visible according to viewType.
     */
    @BindView(R.id.flColor)
    FrameLayout flColor;
    @BindView(R.id.flFancy)
    FrameLayout flFancy;
    @BindView(R.id.flFancyOvertone)
    FrameLayout flFancyOvertone;
    @BindView(R.id.flFancyIntensity)
    FrameLayout flFancyIntensity;
    /**
     * These buttons are looked up with findViewById in show() rather than bound, and onClick tells
     * them apart by comparing view ids.
     */
    Button btnMyStockFilterclear;
    Button btnMyStockFilterclearApplyFilter;
    DecimalFormat df = new DecimalFormat("0.###");
    DialogFragment fragment;
    BottomSheetDialog filterDialog;
    /**
     * The host activity given to show(). It inflates the sheet and hosts the pickers, and
     * showSpinner also reads context.getActivity() for its adapter and typeface.
     */
    BaseActivity context;
    /**
     * Shared working state holding codes, not labels, for each criterion: pickers overwrite it,
     * the select* methods read it and getSelectedData copies from it. When the caller passes its
     * own object to show(), the same reference is kept, so picker changes also reach the caller's
     * object.
     */
    FilterData filterParams;
    public RecHoldReqFilterDialog() {
    }

    /**
     * Receives the JSON when Apply succeeds. onClick calls it without a null check, so it must be
     * set before the user presses Apply.
     */
    OnFinishEditDialogListner dismissListner;

    public void setOnFinishEditDialogListner(OnFinishEditDialogListner listner) {
        this.dismissListner = listner;
    }

    /**
     * Callback whose single argument is the Gson JSON built by getSelectedData.
     */
    public interface OnFinishEditDialogListner {
        public void onFinishEditDialog(String value);
    }

    /**
     * A null filterParams is replaced by a new FilterData whose strings are all "", so every empty
     * check in the select* methods leaves its field blank. viewType 1 selects plain-colour mode,
     * and any other value selects fancy mode.
     */
    public void show(BaseActivity context, FilterData filterParams, int viewType) {
        if (filterParams == null)
            this.filterParams = new FilterData();
        else
            this.filterParams = filterParams;
        this.context = context;
        filterDialog = new BottomSheetDialog(context);
        View contentView1 = LayoutInflater.from(context).inflate(R.layout.rec_hold_req_filter_dialog, null);
        // Binding must happen before anything below touches the @BindView fields. The same call
        // also wires the @OnClick handlers, so none of the fields react to taps before this line.
        ButterKnife.bind(this, contentView1);

        if (viewType == 1) {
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
        // The select* calls turn stored codes into labels for display and read
        // Constant.jsonreadfromtxt, which must already be loaded. Every one except selectType
        // returns without writing when its code string is "".
        selectShape();
        selectClarity();
        selectPolish();
        selectSymmetry();
        selectCut();
        selectFlour();
        selectType();
        // Only the visible colour mode is filled, so in fancy mode editMyStockFilterColor stays
        // blank and getSelectedData leaves colors out, even if filterParams.colors holds codes.
        if (viewType == 1) {
            selectColor();
        } else {
            selectFancy();
        }

        btnMyStockFilterclear = (Button) contentView1.findViewById(R.id.btnMyStockFilterClear);
        btnMyStockFilterclear.setOnClickListener(this);
        btnMyStockFilterclearApplyFilter = (Button) contentView1.findViewById(R.id.btnMyStockFilterApply);
        btnMyStockFilterclearApplyFilter.setOnClickListener(this);
        // The sheet is full height, uses 200 ms in and out animations and can be cancelled;
        // cancelling closes it without calling the listener.
        filterDialog
                .contentView(contentView1)
                .heightParam(ViewGroup.LayoutParams.MATCH_PARENT)
                .inDuration(200)
                .outDuration(200)
                .cancelable(true)
                .show();
    }

    /**
     * Scans every master colour entry against every selected code and collects the entry's name on
     * a match. Entries whose code is "Other" are matched by getOtherColor instead, mirroring the
     * ID showColors gives them. Labels come out in master-list order rather than selection order.
     * Example: with master entries {code "A", name "Alpha"} and {code "Other", other "Q", name
     * "Misc"} and a selection holding "Q", the field shows "Misc".
     */
    public void selectColor() {
        if (!filterParams.colors.equalsIgnoreCase("")) {
            ArrayList<String> selectColor = Utils.asList(filterParams.colors);
            ArrayList<String> selColors = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size(); i++) {
                for (int j = 0; j < selectColor.size(); j++) {
                    // The test for "Other" ignores case, but the comparison with the selected
                    // codes is exact and case-sensitive.
                    if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getColor().get(i).getOtherColor().equals(selectColor.get(j)))
                            selColors.add(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                    } else {
                        if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equals(selectColor.get(j)))
                            selColors.add(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                    }
                }
            }
            editMyStockFilterColor.setText(TextUtils.join(",", selColors));
        }
    }

    /**
     * Follows the same lookup as selectColor: "Other" shape entries match on getOtherShape, and
     * names are joined with commas in master-list order.
     */
    public void selectShape() {
        if (!filterParams.shape.equalsIgnoreCase("")) {
            ArrayList<String> selectShape = Utils.asList(filterParams.shape);
            ArrayList<String> selShape = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {
                for (int j = 0; j < selectShape.size(); j++) {
                    if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getShape().get(i).getOtherShape().equals(selectShape.get(j)))
                            selShape.add(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                    } else {
                        if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equals(selectShape.get(j)))
                            selShape.add(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                    }
                }
            }
            editMyStockFilterShape.setText(TextUtils.join(",", selShape));
        }
    }

    /**
     * Follows the same lookup as selectColor: "Other" clarity entries match on getOtherClarity.
     */
    public void selectClarity() {
        if (!filterParams.clarity.equalsIgnoreCase("")) {
            ArrayList<String> selectClarity = Utils.asList(filterParams.clarity);
            ArrayList<String> selClarity = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size(); i++) {
                for (int j = 0; j < selectClarity.size(); j++) {
                    if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity().equals(selectClarity.get(j)))
                            selClarity.add(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                    } else {
                        if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equals(selectClarity.get(j)))
                            selClarity.add(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                    }
                }
            }
            editMyStockFilterClarity.setText(TextUtils.join(",", selClarity));
        }
    }

    /**
     * Polish entries have no "Other" case, so each stored code is compared directly with
     * getPolishCode.
     */
    public void selectPolish() {
        if (!filterParams.polish.equalsIgnoreCase("")) {
            ArrayList<String> selectPolish = Utils.asList(filterParams.polish);
            ArrayList<String> selPolish = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {
                for (int j = 0; j < selectPolish.size(); j++) {
                    if (Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode().equals(selectPolish.get(j)))
                        selPolish.add(Constant.jsonreadfromtxt.getPolish().get(i).getPolishName());
                }
            }
            editMyStockFilterPolish.setText(TextUtils.join(",", selPolish));
        }
    }

    /**
     * Cut codes are compared directly with getCutCode, and each match adds its name.
     */
    public void selectCut() {
        if (!filterParams.cut.equalsIgnoreCase("")) {
            ArrayList<String> selectCut = Utils.asList(filterParams.cut);
            ArrayList<String> selCut = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {
                for (int j = 0; j < selectCut.size(); j++) {
                    if (Constant.jsonreadfromtxt.getCut().get(i).getCutCode().equals(selectCut.get(j)))
                        selCut.add(Constant.jsonreadfromtxt.getCut().get(i).getCutName());
                }
            }
            editMyStockFilterCut.setText(TextUtils.join(",", selCut));
        }
    }

    /**
     * Symmetry codes are compared directly with getSymmetryCode, and each match adds its name.
     */
    public void selectSymmetry() {
        if (!filterParams.symmetry.equalsIgnoreCase("")) {
            ArrayList<String> selectSymm = Utils.asList(filterParams.symmetry);
            ArrayList<String> selSymm = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {
                for (int j = 0; j < selectSymm.size(); j++) {
                    if (Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode().equals(selectSymm.get(j)))
                        selSymm.add(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryName());
                }
            }
            editMyStockFilterSymm.setText(TextUtils.join(",", selSymm));
        }
    }

    /**
     * Fancy values are stored wrapped in single quotes by the picker, so every apostrophe is
     * stripped and the rest is shown as stored, with no lookup to names. Example: a stored value
     * "'X'" is displayed as "X".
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

    public void selectFlour() {
        if (!filterParams.flour.equalsIgnoreCase("")) {
            // Apostrophes are removed before the list is built, so the same codes match whether or
            // not the stored string is quoted.
            ArrayList<String> selectFlour = Utils.asList(filterParams.flour.replaceAll("'", ""));
            ArrayList<String> selFluorescence = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size(); i++) {
                for (int j = 0; j < selectFlour.size(); j++) {
                    if (Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode().equals(selectFlour.get(j)))
                        selFluorescence.add(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceName());
                }
            }
            editMyStockFilterFlour.setText(TextUtils.join(",", selFluorescence));
        }
    }

    /**
     * No empty check is made here: each entry of the stored type maps "" to All, "1" to Own and
     * "2" to Assign Buyer, and any other value adds no label.
     */
    public void selectType() {
        ArrayList<String> selectType = Utils.asList(filterParams.type.replaceAll("'", ""));
        ArrayList<String> selType = new ArrayList<>();
        for (int i = 0; i < selectType.size(); i++) {
            if (selectType.get(i).equals(""))
                selType.add("All");
            else if (selectType.get(i).equals("1"))
                selType.add("Own");
            else if (selectType.get(i).equals("2"))
                selType.add("Assign Buyer");
        }
        editMyStockFiltertype.setText(TextUtils.join(",", selType));
    }

    /**
     * Closes the sheet without notifying the listener. filterParams keeps whatever the pickers
     * already wrote.
     */
    @OnClick(R.id.llBack)
    public void onBack() {
        filterDialog.dismiss();
    }

    /**
     * Picker IDs are the colour code, or the other-colour value for entries coded "Other", so they
     * match what selectColor looks up. A null master list yields an empty picker.
     */
    @OnClick(R.id.editMyStockFilterColor)
    public void showColors(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> colors = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();

        if (Constant.jsonreadfromtxt.getColor() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size(); i++) {
                if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equalsIgnoreCase("Other")) {
                    colors.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getColor().get(i).getOtherColor(), Constant.jsonreadfromtxt.getColor().get(i).getColorName()));
                } else {
                    colors.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getColor().get(i).getColorCode(), Constant.jsonreadfromtxt.getColor().get(i).getColorName()));
                }

            }
        }
        showSpinnerSel("Colors", editMyStockFilterColor, colors);
    }

    /**
     * Picker IDs are the fancy colour codes, and the OK handler stores them wrapped in quotes.
     */
    @OnClick(R.id.editMyStockFilterFancyColor)
    public void showFancyColor(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> fancyColors = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();
        if (Constant.jsonreadfromtxt.getFancyColor() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyColor().size(); i++) {
                fancyColors.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorCode(), Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorName()));
            }
        }
        showSpinnerSel("Fancy Color", editMyStockFilterFancyColor, fancyColors);
    }

    /**
     * Picker IDs are intensity codes, stored quoted on OK just as fancy colour is.
     */
    @OnClick(R.id.editMyStockFilterFancyIntensity)
    public void showFancyIntensity(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> fancyIntensity = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();
        if (Constant.jsonreadfromtxt.getFancyIntensity() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyIntensity().size(); i++) {
                fancyIntensity.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityCode(), Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityName()));
            }
        }
        showSpinnerSel("Intensity", editMyStockFilterFancyIntensity, fancyIntensity);
    }

    /**
     * Picker IDs are overtone codes, stored quoted on OK just as fancy colour is.
     */
    @OnClick(R.id.editMyStockFilterFancyOvertone)
    public void showFancyOvertone(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> fancyOvertone = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();
        if (Constant.jsonreadfromtxt.getFancyOvertone() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyOvertone().size(); i++) {
                fancyOvertone.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneCode(), Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneName()));
            }
        }
        showSpinnerSel("Overtone", editMyStockFilterFancyOvertone, fancyOvertone);
    }

    /**
     * Like showColors, this uses getOtherClarity as the ID for entries coded "Other".
     */
    @OnClick(R.id.editMyStockFilterClarity)
    public void showClarities(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> clarities = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();
        if (Constant.jsonreadfromtxt.getClarity() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size(); i++) {
                if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equalsIgnoreCase("Other")) {
                    clarities.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity(), Constant.jsonreadfromtxt.getClarity().get(i).getClarityName()));
                } else {
                    clarities.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode(), Constant.jsonreadfromtxt.getClarity().get(i).getClarityName()));
                }
            }
        }
        showSpinnerSel("Clarity", editMyStockFilterClarity, clarities);
    }

    @OnClick(R.id.editMyStockFilterSymm)
    public void showSymm(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> symms = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();
        if (Constant.jsonreadfromtxt.getSymm() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {
                symms.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode(), Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryName()));
            }
        }
        showSpinnerSel("Symmetry", editMyStockFilterSymm, symms);
    }

    @OnClick(R.id.editMyStockFilterPolish)
    public void showPolish(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> Polishes = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();
        if (Constant.jsonreadfromtxt.getPolish() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {
                Polishes.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode(), Constant.jsonreadfromtxt.getPolish().get(i).getPolishName()));
            }
        }
        showSpinnerSel("Polish", editMyStockFilterPolish, Polishes);
    }

    @OnClick(R.id.editMyStockFilterCut)
    public void showCut(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> cuts = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();
        if (Constant.jsonreadfromtxt.getCut() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {
                cuts.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getCut().get(i).getCutCode(), Constant.jsonreadfromtxt.getCut().get(i).getCutName()));
            }
        }
        showSpinnerSel("Cut", editMyStockFilterCut, cuts);
    }

    /**
     * Like showColors, this uses getOtherShape as the ID for entries coded "Other".
     */
    @OnClick(R.id.editMyStockFilterShape)
    public void showShapes(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> shapes = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();
        if (Constant.jsonreadfromtxt.getShape() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {
                if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                    shapes.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getShape().get(i).getOtherShape(), Constant.jsonreadfromtxt.getShape().get(i).getShapeName()));
                } else {
                    shapes.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getShape().get(i).getShapeCode(), Constant.jsonreadfromtxt.getShape().get(i).getShapeName()));
                }
            }
        }
        showSpinnerSel("Shape", editMyStockFilterShape, shapes);
    }

    /**
     * Picker IDs are fluorescence codes. They are stored without quotes, but readers strip quotes
     * anyway.
     */
    @OnClick(R.id.editMyStockFilterFlour)
    public void showFlour(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> flours = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();
        if (Constant.jsonreadfromtxt.getFluo() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size(); i++) {
                flours.add(new com.talvavel.dirghdiamond.objects.Spinner(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode(), Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceName()));
            }
        }
        showSpinnerSel("Fluor", editMyStockFilterFlour, flours);
    }

    /**
     * The three fixed options match selectType's mapping and use the single-choice showSpinner
     * rather than the multi-select picker.
     */
    @OnClick(R.id.editMyStockFiltertype)
    public void showType(View view) {
        ArrayList<com.talvavel.dirghdiamond.objects.Spinner> type = new ArrayList<com.talvavel.dirghdiamond.objects.Spinner>();
        type.add(new com.talvavel.dirghdiamond.objects.Spinner("", "All"));
        type.add(new com.talvavel.dirghdiamond.objects.Spinner("1", "Own"));
        type.add(new com.talvavel.dirghdiamond.objects.Spinner("2", "Assign Buyer"));
        showSpinner("Type", editMyStockFiltertype, type);
    }

    /**
     * Single-choice picker: tapping a row puts its label in textView as text, its ID as the tag,
     * stores the ID in filterParams.type and closes the dialog. It writes filterParams.type
     * whatever textView is passed, and showType is its only caller here.
     */
    private void showSpinner(String title, final TextView textView, final ArrayList<com.talvavel.dirghdiamond.objects.Spinner> data) {
        final Dialog dialog = new Dialog(context);
        Window contentView = dialog.getWindow();
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        // The transparent window background lets the spinner layout draw its own background shape.
        contentView.setBackgroundDrawableResource(android.R.color.transparent);
        TextView titleDialog = (TextView) contentView.findViewById(R.id.dialogtitle);
        titleDialog.setTypeface(Utils.getBold(context.getActivity()));
        titleDialog.setText(title.replace("*", "").trim());
        final SpinnerAdapter adapter = new SpinnerAdapter(context.getActivity());
        adapter.setParentCategEnabled(false);
        final ListView listView = (ListView) contentView.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(data.get(position).title);
                textView.setTag(data.get(position).ID);
                filterParams.type = "";
                filterParams.type = data.get(position).ID;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Apply calls getSelectedData twice, building the JSON twice, and the listener receives the
     * second result. isValid returns true, so only the non-empty check gates Apply.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == btnMyStockFilterclearApplyFilter.getId()) {
            if (isValid() && !getSelectedData().equalsIgnoreCase("")) {
                dismissListner.onFinishEditDialog(getSelectedData());
                filterDialog.dismiss();
            }
        } else if (v.getId() == btnMyStockFilterclear.getId()) {
            resetFilter();
        }
    }

    /**
     * Clears only the displayed labels; filterParams keeps its codes, so reopening a picker still
     * pre-ticks the old choices. getSelectedData skips cleared fields because it tests text
     * length, so Clear followed by Apply sends count 0 with every string "".
     */
    public void resetFilter() {
        editMyStockFilterClarity.setText("");
        editMyStockFilterShape.setText("");
        editMyStockFilterSymm.setText("");
        editMyStockFilterCut.setText("");
        editMyStockFilterPolish.setText("");
        editMyStockFilterFlour.setText("");
        editMyStockFiltertype.setText("");
        editMyStockFilterColor.setText("");
        editMyStockFilterFancyColor.setText("");
        editMyStockFilterFancyIntensity.setText("");
        editMyStockFilterFancyOvertone.setText("");
    }

    /**
     * Each criterion is copied from filterParams only when its field shows text, and count is
     * incremented once per such field. Example: with shape and clarity filled, count is 2 and the
     * other strings stay "". Picking the type option "All" stores "" yet still counts 1, because
     * the field text "All" is non-empty. fancyintensity and Fancyovertone are not reset here, but
     * the FilterData constructor already sets them to "".
     */
    public String getSelectedData() {
        FilterData filterData = new FilterData();
        filterData.count = 0;
        filterData.colors = "";
        filterData.clarity = "";
        filterData.cut = "";
        filterData.polish = "";
        filterData.shape = "";
        filterData.symmetry = "";
        filterData.fancyColor = "";
        filterData.flour = "";
        filterData.type = "";
        if (editMyStockFilterColor.getText().length() > 0) {
            filterData.colors = "" + filterParams.colors;
            filterData.count = filterData.count + 1;
        }
        if (editMyStockFilterClarity.getText().length() > 0) {
            filterData.clarity = "" + filterParams.clarity;
            filterData.count = filterData.count + 1;
        }
        if (editMyStockFilterCut.getText().length() > 0) {
            filterData.cut = "" + filterParams.cut;
            filterData.count = filterData.count + 1;
        }
        if (editMyStockFilterPolish.getText().length() > 0) {
            filterData.polish = "" + filterParams.polish;
            filterData.count = filterData.count + 1;
        }
        if (editMyStockFilterSymm.getText().length() > 0) {
            filterData.symmetry = "" + filterParams.symmetry;
            filterData.count = filterData.count + 1;
        }
        if (editMyStockFilterShape.getText().length() > 0) {
            filterData.shape = "" + filterParams.shape;
            filterData.count = filterData.count + 1;
        }
        if (editMyStockFilterFancyColor.getText().length() > 0) {
            filterData.fancyColor = "" + filterParams.fancyColor;
            filterData.count = filterData.count + 1;
        }
        if (editMyStockFilterFancyIntensity.getText().length() > 0) {
            filterData.fancyintensity = "" + filterParams.fancyintensity;
            filterData.count = filterData.count + 1;
        }
        if (editMyStockFilterFancyOvertone.getText().length() > 0) {
            filterData.Fancyovertone = "" + filterParams.Fancyovertone;
            filterData.count = filterData.count + 1;
        }
        if (editMyStockFilterFlour.getText().length() > 0) {
            filterData.flour = "" + filterParams.flour;
            filterData.count = filterData.count + 1;
        }
        if (editMyStockFiltertype.getText().length() > 0) {
            filterData.type = "" + filterParams.type;
            filterData.count = filterData.count + 1;
        }
        // Gson turns FilterData's public fields into JSON keys named after the fields, so renaming
        // a field such as Fancyovertone changes the key the listener receives.
        return new Gson().toJson(filterData);
    }

    /**
     * Multi-select picker: it pre-ticks items whose ID appears in the stored codes for the tapped
     * field, and on OK writes the joined labels to the field and the chosen IDs to filterParams.
     * The field is identified by reference against the bound views, so a new criterion needs a
     * branch here and in both branches of the OK handler.
     */
    private void showSpinnerSel(String title, final TextView textView, final ArrayList<com.talvavel.dirghdiamond.objects.Spinner> data) {
        final Dialog dialog = new Dialog(context);
        Window contentView = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner_sel);
        contentView.setBackgroundDrawableResource(android.R.color.transparent);
        TextView titleDialog = (TextView) contentView.findViewById(R.id.dialogtitle);
        titleDialog.setTypeface(Utils.getBold(context));
        titleDialog.setText(title);
        titleDialog.setText(title.replace("*", "").trim());
        // The variable named colors holds the stored codes for whichever criterion matches
        // textView. The type field has no branch, so for it the value stays "".
        String colors = "";
        if (textView == editMyStockFilterColor) {
            colors = filterParams.colors;
        }
        if (textView == editMyStockFilterClarity) {
            colors = filterParams.clarity;
        }
        if (textView == editMyStockFilterShape) {
            colors = filterParams.shape;
        }
        if (textView == editMyStockFilterCut) {
            colors = filterParams.cut;
        }
        if (textView == editMyStockFilterPolish) {
            colors = filterParams.polish;
        }
        if (textView == editMyStockFilterFancyColor) {
            colors = filterParams.fancyColor;
        }
        if (textView == editMyStockFilterFancyIntensity) {
            colors = filterParams.fancyintensity;
        }
        if (textView == editMyStockFilterFancyOvertone) {
            colors = filterParams.Fancyovertone;
        }
        if (textView == editMyStockFilterSymm) {
            colors = filterParams.symmetry;
        }
        if (textView == editMyStockFilterFlour) {
            colors = filterParams.flour;
        }
        // When the stored string is empty no item is ticked or unticked here.
        if (!StringUtils.isEmpty(colors)) {
            ArrayList<String> selectedItems = new ArrayList<>();
            // The fancy and fluorescence strings may carry quotes, which are stripped so the IDs
            // compare equal. Example: "'X'" becomes "X" before the list is built.
            if (textView == editMyStockFilterFancyColor || textView == editMyStockFilterFancyOvertone || textView == editMyStockFilterFancyIntensity || textView == editMyStockFilterFlour)
                selectedItems = Utils.asList(colors.replaceAll("'", ""));
            else
                selectedItems = Utils.asList(colors);
            if (!selectedItems.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    // contains uses equals, so an item is ticked only on an exact, case-sensitive
                    // match of its ID.
                    if (selectedItems.contains(data.get(i).ID)) {
                        data.get(i).setSelected(true);
                    } else
                        data.get(i).setSelected(false);
                }
            }
        }
        final SpinnerSelAdapter adapter = new SpinnerSelAdapter(context);
        final ListView listView = (ListView) contentView.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap changes only the adapter's selection; filterParams and the field are
                // written only when OK is pressed.
                adapter.changeSelection(position, true);
            }
        });

        Button btnYes = (Button) contentView.findViewById(R.id.btnPositive);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text is always set from the adapter's selected titles. With at least
                // one selection, IDs are stored bare for most criteria but wrapped in single
                // quotes for the three fancy ones, which selectFancy and the pre-tick step strip
                // again. With none selected, the matching stored string becomes "", so the next
                // picker opens with nothing pre-ticked.
                ArrayList<com.talvavel.dirghdiamond.objects.Spinner> adapterSelData = adapter.getSelectedAll();
                textView.setText(adapter.getSelectedTitle());
                if (adapterSelData.size() > 0) {
                    if (textView == editMyStockFilterColor) {
                        filterParams.colors = "" + adapter.getSelectedIds();
                    }
                    if (textView == editMyStockFilterClarity) {
                        filterParams.clarity = "" + adapter.getSelectedIds();
                    }
                    if (textView == editMyStockFilterSymm) {
                        filterParams.symmetry = "" + adapter.getSelectedIds();
                    }
                    if (textView == editMyStockFilterFancyColor) {
                        filterParams.fancyColor = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (textView == editMyStockFilterFancyIntensity) {
                        filterParams.fancyintensity = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (textView == editMyStockFilterFancyOvertone) {
                        filterParams.Fancyovertone = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (textView == editMyStockFilterShape) {
                        filterParams.shape = "" + adapter.getSelectedIds();
                    }
                    if (textView == editMyStockFilterCut)
                        filterParams.cut = "" + adapter.getSelectedIds();
                    if (textView == editMyStockFilterPolish) {
                        filterParams.polish = "" + adapter.getSelectedIds();
                    }
                    if (textView == editMyStockFilterFlour) {
                        filterParams.flour = "" + adapter.getSelectedIds();
                    }
                } else {
                    if (textView == editMyStockFilterColor) {
                        filterParams.colors = "";
                    }
                    if (textView == editMyStockFilterClarity) {
                        filterParams.clarity = "";
                    }
                    if (textView == editMyStockFilterFancyColor) {
                        filterParams.fancyColor = "";
                    }
                    if (textView == editMyStockFilterFancyOvertone) {
                        filterParams.Fancyovertone = "";
                    }
                    if (textView == editMyStockFilterFancyIntensity) {
                        filterParams.fancyintensity = "";
                    }
                    if (textView == editMyStockFilterCut) {
                        filterParams.cut = "";
                    }
                    if (textView == editMyStockFilterShape) {
                        filterParams.shape = "";
                    }
                    if (textView == editMyStockFilterPolish) {
                        filterParams.polish = "";
                    }
                    if (textView == editMyStockFilterSymm) {
                        filterParams.symmetry = "";
                    }
                    if (textView == editMyStockFilterFlour) {
                        filterParams.flour = "";
                    }
                }
                dialog.dismiss();
            }
        });

        // Cancel closes the picker without touching filterParams or the field text.
        Button btnNo = (Button) contentView.findViewById(R.id.btnNegative);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Apply consults this check together with the non-empty JSON test, and it returns true.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Rejects an edit when the resulting text is neither empty nor a number inside [min, max].
     */
    public class InputFilterMinMax implements InputFilter {

        /**
         * The bounds may be given in either order, because isInRange accepts both orders.
         */
        private float min, max;

        public InputFilterMinMax(float min, float max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Float.valueOf throws NumberFormatException for non-numeric text, so bad bounds fail when
         * the filter is constructed.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Float.valueOf(min);
            this.max = Float.valueOf(max);
        }

        /**
         * Builds the text the edit would produce: dest before dstart, the inserted slice of
         * source, then dest after dend. Returning null accepts the edit and returning "" drops the
         * inserted text. Example with bounds 0 and 100: dest "12" plus "3" typed at the end gives
         * "123", which is rejected; deleting everything gives "", which is accepted; a lone "-" or
         * "." fails to parse and is rejected. For a deletion the source slice is already empty, so
         * returning "" still lets it through.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                if (result.length() == 0) {
                    return null;
                }
                float input = Float.valueOf(result);
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * The range is inclusive at both ends whichever bound is larger. Example: isInRange(100,
         * 0, 50) is true, and when a equals b only c equal to a passes.
         */
        private boolean isInRange(float a, float b, float c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Serves both as the working state and as the exported payload. The constructor sets every
     * string to "" and count to 0, which the empty checks rely on. As a non-static inner class, an
     * instance needs an enclosing dialog object.
     */
    public class FilterData {
        /**
         * Set by getSelectedData to the number of criteria whose fields show text; it stays 0 in
         * the working copy.
         */
        public int count;
        public String colors;
        public String clarity;
        public String cut;
        public String symmetry;
        public String polish;
        public String shape;
        /**
         * Once set by the picker, the three fancy fields hold ID strings wrapped in single quotes.
         */
        public String fancyColor;
        public String Fancyovertone;
        public String fancyintensity;
        public String flour;
        /**
         * Holds "", "1" or "2" from showType, and "" also stands for the option All.
         */
        public String type;

        public FilterData() {
            this.count = 0;
            this.colors = "";
            this.clarity = "";
            this.cut = "";
            this.symmetry = "";
            this.polish = "";
            this.shape = "";
            this.fancyColor = "";
            this.Fancyovertone = "";
            this.fancyintensity = "";
            this.flour = "";
            this.type = "";
        }
    }
}
