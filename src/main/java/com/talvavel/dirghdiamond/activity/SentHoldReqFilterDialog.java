/*
 * Shows a full-height bottom sheet where the user picks filter values for shape, clarity, polish,
 * symmetry, cut and fluorescence, plus either colour or the three fancy-colour attributes, and
 * returns them as JSON. show() binds the layout and chooses between the colour and fancy groups by
 * math_type. The select* methods then turn the stored codes in filterParams into names taken from
 * the master lists in Constant.jsonreadfromtxt. Tapping a field opens showSpinnerSel, a
 * multi-select list whose OK button writes the chosen codes into filterParams and the chosen
 * titles into the field. On Apply, getSelectedData copies into a fresh FilterData only the
 * attributes whose field shows text, serialises it with Gson and passes the string to the
 * listener.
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
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Utils;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.app.DialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Nothing is set up until show() runs: the bound views, filterParams and context are null before
 * then, so the select*, show* and reset methods only work after show().
 */
public class SentHoldReqFilterDialog implements View.OnClickListener {

    /**
     * Codes the user has picked for each attribute. When show() receives a non-null object, this
     * is the caller's own instance, so picks confirmed in showSpinnerSel change it even if the
     * sheet is later closed without Apply.
     */
    FilterData filterParams;
    /**
     * Receives the JSON on Apply. It must be set through setOnFinishEditDialogListner before Apply
     * is tapped, because onClick calls it without a null check.
     */
    OnFinishEditDialogListner dismissListner;
    /**
     * A new sheet is built on each show() call; onBack and a successful Apply dismiss it.
     */
    BottomSheetDialog filterDialog;
    /**
     * Used as the Context for the picker dialogs and their adapters.
     */
    BaseActivity context;
    Button btnMyStockFilterclearApplyFilter, btnMyStockFilterclear;
    DecimalFormat df = new DecimalFormat("0.###");
    DialogFragment fragment;

    /**
     * Frame around the standard colour field; visible only when math_type is 1.
     */
    @BindView(R.id.flColor)
    FrameLayout flColor;

    /**
     * This frame and the two fancy frames below are shown instead of flColor when math_type is
     * anything other than 1.
     */
    @BindView(R.id.flFancy)
    FrameLayout flFancy;

    @BindView(R.id.flFancyIntensity)
    FrameLayout flFancyIntensity;
    @BindView(R.id.flFancyOvertone)
    FrameLayout flFancyOvertone;

    /**
     * Each filter field is prefilled from filterParams, opens its picker when tapped, and its text
     * length alone decides whether getSelectedData sends that attribute.
     */
    @BindView(R.id.editMyStockFilterShape)
    EditText editMyStockFilterShape;

    @BindView(R.id.editMyStockFilterClarity)
    EditText editMyStockFilterClarity;

    @BindView(R.id.editMyStockFilterPolish)
    EditText editMyStockFilterPolish;

    @BindView(R.id.editMyStockFilterSymm)
    EditText editMyStockFilterSymm;

    @BindView(R.id.editMyStockFilterCut)
    EditText editMyStockFilterCut;

    @BindView(R.id.editMyStockFilterFlour)
    EditText editMyStockFilterFlour;

    @BindView(R.id.editMyStockFilterColor)
    EditText editMyStockFilterColor;

    @BindView(R.id.editMyStockFilterFancyColor)
    EditText editMyStockFilterFancyColor;

    @BindView(R.id.editMyStockFilterFancyIntensity)
    EditText editMyStockFilterFancyIntensity;

    @BindView(R.id.editMyStockFilterFancyOvertone)
    EditText editMyStockFilterFancyOvertone;

    /**
     * Tapping it closes the sheet without calling the listener.
     */
    @BindView(R.id.llBack)
    LinearLayout llBack;


    public SentHoldReqFilterDialog() {

    }

    public void setOnFinishEditDialogListner(OnFinishEditDialogListner dismissListner) {
        this.dismissListner = dismissListner;
    }


    public void show(BaseActivity context, FilterData filterParams, int math_type) {
        // A null argument starts from a FilterData whose strings are all empty. The select*
        // methods need this, since they call equalsIgnoreCase on each field.
        if (filterParams == null) {
            this.filterParams = new FilterData();
        } else {
            this.filterParams = filterParams;
        }
        this.context = context;
        filterDialog = new BottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.rec_hold_req_filter_dialog, null);
        ButterKnife.bind(this, contentView);

        if (math_type == 1) {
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

        selectShape();
        selectClarity();
        selectPolish();
        selectSymmetry();
        selectCut();
        selectFlour();
        if (math_type == 1) {
            selectColor();
        } else {
            selectFancy();
        }

        // The two buttons are looked up directly rather than bound, and onClick tells them apart
        // by comparing view ids.
        btnMyStockFilterclear = (Button) contentView.findViewById(R.id.btnMyStockFilterClear);
        btnMyStockFilterclear.setOnClickListener(this);
        btnMyStockFilterclearApplyFilter = (Button) contentView.findViewById(R.id.btnMyStockFilterApply);
        btnMyStockFilterclearApplyFilter.setOnClickListener(this);
        // MATCH_PARENT makes the sheet fill the screen height. cancelable(true) lets the user
        // close it without Apply; like onBack, that sends nothing to the listener.
        filterDialog.contentView(contentView).heightParam(ViewGroup.LayoutParams.MATCH_PARENT)
                .inDuration(200).outDuration(200).cancelable(true).show();
    }

    /**
     * Turns the stored colour codes into names for display. The outer loop walks the master list,
     * so names come out in master-list order rather than stored order. Example: stored codes E
     * then D against master entries D, E, F give the names of D then E. A code stored twice adds
     * its name twice.
     */
    public void selectColor() {
        // An empty string leaves the field untouched, so an attribute with no filter shows no
        // text.
        if (!filterParams.colors.equalsIgnoreCase("")) {
            ArrayList<String> selColorcode = Utils.asList(filterParams.colors);
            ArrayList<String> selColor = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size(); i++) {
                for (int j = 0; j < selColorcode.size(); j++) {
                    // Entries whose code is "Other" are matched on their other-colour value
                    // instead. showColors uses that same value as the row ID, so a picked "Other"
                    // colour decodes back to its name.
                    if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getColor().get(i).getOtherColor().equals(selColorcode.get(j))) {
                            selColor.add(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equals(selColorcode.get(j))) {
                            selColor.add(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                        }
                    }
                }
            }
            // TextUtils.join puts commas between the names; when no code matches, the field is set
            // to an empty string.
            editMyStockFilterColor.setText(TextUtils.join(",", selColor));
        }
    }

    /**
     * Same decoding as selectColor, applied to shapes, including the "Other" rule that compares
     * getOtherShape.
     */
    public void selectShape() {
        if (!filterParams.shape.equalsIgnoreCase("")) {
            ArrayList<String> selShapecode = Utils.asList(filterParams.shape);
            ArrayList<String> selShape = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {
                for (int j = 0; j < selShapecode.size(); j++) {
                    if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getShape().get(i).getOtherShape().equals(selShapecode.get(j))) {
                            selShape.add(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equals(selShapecode.get(j))) {
                            selShape.add(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                        }
                    }
                }
            }
            editMyStockFilterShape.setText(TextUtils.join(",", selShape));
        }
    }

    /**
     * Same decoding for clarity; "Other" entries are compared on getOtherClarity, matching the IDs
     * that showClarities builds.
     */
    public void selectClarity() {
        if (!filterParams.clarity.equalsIgnoreCase("")) {
            ArrayList<String> selClaritycode = Utils.asList(filterParams.clarity);
            ArrayList<String> selClarity = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size(); i++) {
                for (int j = 0; j < selClaritycode.size(); j++) {
                    if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity().equals(selClaritycode.get(j))) {
                            selClarity.add(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equals(selClaritycode.get(j))) {
                            selClarity.add(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                        }
                    }
                }
            }
            editMyStockFilterClarity.setText(TextUtils.join(",", selClarity));
        }
    }

    /**
     * Polish entries have no "Other" case, so only the code is compared; cut and symmetry below
     * follow the same pattern.
     */
    public void selectPolish() {
        if (!filterParams.polish.equalsIgnoreCase("")) {
            ArrayList<String> selPolishcode = Utils.asList(filterParams.polish);
            ArrayList<String> selPolish = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {
                for (int j = 0; j < selPolishcode.size(); j++) {
                    if (Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode().equals(selPolishcode.get(j))) {
                        selPolish.add(Constant.jsonreadfromtxt.getPolish().get(i).getPolishName());
                    }

                }
            }
            editMyStockFilterPolish.setText(TextUtils.join(",", selPolish));
        }
    }

    public void selectCut() {
        if (!filterParams.cut.equalsIgnoreCase("")) {
            ArrayList<String> selCutcode = Utils.asList(filterParams.cut);
            ArrayList<String> selCut = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {
                for (int j = 0; j < selCutcode.size(); j++) {
                    if (Constant.jsonreadfromtxt.getCut().get(i).getCutCode().equals(selCutcode.get(j))) {
                        selCut.add(Constant.jsonreadfromtxt.getCut().get(i).getCutName());
                    }
                }
            }
            editMyStockFilterCut.setText(TextUtils.join(",", selCut));
        }
    }

    /**
     * Symmetry names come from the getSymm master list, the same list showSymm uses for its rows.
     */
    public void selectSymmetry() {
        if (!filterParams.symmetry.equalsIgnoreCase("")) {
            ArrayList<String> selSymmetrycode = Utils.asList(filterParams.symmetry);
            ArrayList<String> selSymmetry = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {
                for (int j = 0; j < selSymmetrycode.size(); j++) {
                    if (Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode().equals(selSymmetrycode.get(j))) {
                        selSymmetry.add(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryName());
                    }
                }
            }
            editMyStockFilterSymm.setText(TextUtils.join(",", selSymmetry));
        }
    }

    /**
     * Fancy values are shown as the stored codes with single quotes removed, not looked up as
     * names. This is because showSpinnerSel saves them as "'" + ids + "'", and stripping the
     * quotes gives back the ids text.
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
     * Quotes are stripped before splitting, so a fluorescence value stored with or without
     * surrounding quotes decodes the same way.
     */
    public void selectFlour() {
        if (!filterParams.flour.equalsIgnoreCase("")) {
            ArrayList<String> selFlourcode = Utils.asList(filterParams.flour.replaceAll("'", ""));
            ArrayList<String> selFlour = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size(); i++) {
                for (int j = 0; j < selFlourcode.size(); j++) {
                    if (Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode().equals(selFlourcode.get(j))) {
                        selFlour.add(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceName());
                    }
                }
            }
            editMyStockFilterFlour.setText(TextUtils.join(",", selFlour));
        }
    }


    @OnClick(R.id.llBack)
    public void onBack() {
        filterDialog.dismiss();
    }

    /**
     * Builds the picker rows as (ID, title) pairs from the master colour list. For "Other" entries
     * the other-colour value becomes the ID, which keeps IDs consistent with selectColor. A null
     * master list yields an empty picker rather than an exception.
     */
    @OnClick(R.id.editMyStockFilterColor)
    public void showColors(View _v) {
        ArrayList<Spinner> list = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getColor() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size(); i++) {
                if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equalsIgnoreCase("Other")) {
                    list.add(new Spinner(Constant.jsonreadfromtxt.getColor().get(i).getOtherColor(), Constant.jsonreadfromtxt.getColor().get(i).getColorName()));
                } else {
                    list.add(new Spinner(Constant.jsonreadfromtxt.getColor().get(i).getColorCode(), Constant.jsonreadfromtxt.getColor().get(i).getColorName()));
                }
            }
        showSpinnerSel("Colors", editMyStockFilterColor, list);
    }

    /**
     * Fancy colour, intensity and overtone rows use the code as ID with no "Other" case.
     */
    @OnClick(R.id.editMyStockFilterFancyColor)
    public void showFancyColor(View _v) {
        ArrayList<Spinner> list = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyColor() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyColor().size(); i++) {
                list.add(new Spinner(Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorCode(), Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorName()));
            }
        showSpinnerSel("Fancy Color", editMyStockFilterFancyColor, list);
    }

    @OnClick(R.id.editMyStockFilterFancyIntensity)
    public void showFancyIntensity(View _v) {
        ArrayList<Spinner> list = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyIntensity() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyIntensity().size(); i++) {
                list.add(new Spinner(Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityCode(), Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityName()));
            }
        showSpinnerSel("Intensity", editMyStockFilterFancyIntensity, list);
    }

    @OnClick(R.id.editMyStockFilterFancyOvertone)
    public void showFancyOvertone(View _v) {
        ArrayList<Spinner> list = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyOvertone() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyOvertone().size(); i++) {
                list.add(new Spinner(Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneCode(), Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneName()));
            }
        showSpinnerSel("Overtone", editMyStockFilterFancyOvertone, list);
    }

    /**
     * Clarity rows follow the same "Other" rule as colours, so their IDs match what selectClarity
     * decodes.
     */
    @OnClick(R.id.editMyStockFilterClarity)
    public void showClarities(View _v) {
        ArrayList<Spinner> list = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getClarity() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size(); i++) {
                if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equalsIgnoreCase("Other")) {
                    list.add(new Spinner(Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity(), Constant.jsonreadfromtxt.getClarity().get(i).getClarityName()));
                } else {
                    list.add(new Spinner(Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode(), Constant.jsonreadfromtxt.getClarity().get(i).getClarityName()));
                }
            }
        showSpinnerSel("Clarity", editMyStockFilterClarity, list);
    }

    /**
     * Symmetry, polish, cut and fluorescence rows map code to name directly.
     */
    @OnClick(R.id.editMyStockFilterSymm)
    public void showSymm(View _v) {
        ArrayList<Spinner> list = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getSymm() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {
                list.add(new Spinner(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode(), Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryName()));
            }
        showSpinnerSel("Symmetry", editMyStockFilterSymm, list);
    }

    @OnClick(R.id.editMyStockFilterPolish)
    public void showPolish(View _v) {
        ArrayList<Spinner> list = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getPolish() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {
                list.add(new Spinner(Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode(), Constant.jsonreadfromtxt.getPolish().get(i).getPolishName()));
            }
        showSpinnerSel("Polish", editMyStockFilterPolish, list);
    }

    @OnClick(R.id.editMyStockFilterCut)
    public void showCut(View _v) {
        ArrayList<Spinner> list = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getCut() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {
                list.add(new Spinner(Constant.jsonreadfromtxt.getCut().get(i).getCutCode(), Constant.jsonreadfromtxt.getCut().get(i).getCutName()));
            }
        showSpinnerSel("Cut", editMyStockFilterCut, list);
    }

    /**
     * Shape rows follow the same "Other" rule, using getOtherShape as the ID.
     */
    @OnClick(R.id.editMyStockFilterShape)
    public void showShapes(View _v) {
        ArrayList<Spinner> list = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getShape() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {
                if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                    list.add(new Spinner(Constant.jsonreadfromtxt.getShape().get(i).getOtherShape(), Constant.jsonreadfromtxt.getShape().get(i).getShapeName()));
                } else {
                    list.add(new Spinner(Constant.jsonreadfromtxt.getShape().get(i).getShapeCode(), Constant.jsonreadfromtxt.getShape().get(i).getShapeName()));
                }
            }
        showSpinnerSel("Shape", editMyStockFilterShape, list);
    }

    @OnClick(R.id.editMyStockFilterFlour)
    public void showFlour(View _v) {
        ArrayList<Spinner> list = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFluo() != null)
            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size(); i++) {
                list.add(new Spinner(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode(), Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceName()));
            }
        showSpinnerSel("Fluor", editMyStockFilterFlour, list);
    }

    /**
     * Single-choice picker: a tap writes the row title into the field and the row ID into the
     * view's tag, then closes. The filter fields here open showSpinnerSel instead, which records
     * codes in filterParams rather than in the tag.
     */
    private void showSpinner(String title, TextView tvedt, ArrayList<Spinner> list) {
        final TextView cetMyStock = tvedt;
        final ArrayList<Spinner> data = list;
        final Dialog dialog = new Dialog(context);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv = (TextView) window.findViewById(R.id.dialogtitle);
        tv.setTypeface(Utils.getBold(context.getActivity()));
        tv.setText(title.replace("*", "").trim());
        final SpinnerAdapter adapter = new SpinnerAdapter(context.getActivity());
        adapter.setParentCategEnabled(false);
        ListView lv = (ListView) window.findViewById(R.id.lvSpinner);
        lv.setAdapter(adapter);
        adapter.addAll(data);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // data and cetMyStock are final copies so the anonymous listener can capture them.
                cetMyStock.setText(data.get(position).title);
                cetMyStock.setTag(data.get(position).ID);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Apply builds the JSON twice, once for the check and once for the listener; both calls read
     * the same state and give the same string. Gson output for an object is never an empty string,
     * so the check passes whenever isValid does, even when nothing is chosen and count is 0.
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
     * Returns true in every case.
     */
    public boolean isValid() {
        boolean valid = true;
        return valid;
    }

    /**
     * Only the text is cleared; filterParams keeps its old codes. getSelectedData then leaves
     * those attributes out because it tests text length. Reopening a picker still pre-ticks the
     * old codes, because showSpinnerSel reads filterParams.
     */
    public void resetFilter() {
        editMyStockFilterClarity.setText("");
        editMyStockFilterShape.setText("");
        editMyStockFilterSymm.setText("");
        editMyStockFilterCut.setText("");
        editMyStockFilterPolish.setText("");
        editMyStockFilterFlour.setText("");
        editMyStockFilterColor.setText("");
        editMyStockFilterFancyColor.setText("");
        editMyStockFilterFancyIntensity.setText("");
        editMyStockFilterFancyOvertone.setText("");
    }

    /**
     * A field's text acts as the switch and filterParams supplies the value, so an attribute is
     * sent only if its field shows something. count ends as the number of attributes sent.
     * Example: with shape and clarity filled and all else empty, the result has count 2, shape and
     * clarity copied, and every other string empty.
     */
    public String getSelectedData() {
        FilterData params = new FilterData();
        params.count = 0;
        params.colors = "";
        params.clarity = "";
        params.cut = "";
        params.polish = "";
        params.shape = "";
        params.symmetry = "";
        // fancyintensity and Fancyovertone are not set here but already start as empty strings
        // from their initialisers.
        params.fancyColor = "";
        params.flour = "";

        if (editMyStockFilterColor.getText().length() > 0) {
            // The "" + prefix turns a null value into the text "null" rather than throwing.
            params.colors = "" + filterParams.colors;
            params.count++;
        }

        if (editMyStockFilterClarity.getText().length() > 0) {
            params.clarity = "" + filterParams.clarity;
            params.count++;
        }
        if (editMyStockFilterCut.getText().length() > 0) {
            params.cut = "" + filterParams.cut;
            params.count++;
        }
        if (editMyStockFilterPolish.getText().length() > 0) {
            params.polish = "" + filterParams.polish;
            params.count++;
        }
        if (editMyStockFilterSymm.getText().length() > 0) {
            params.symmetry = "" + filterParams.symmetry;
            params.count++;
        }
        if (editMyStockFilterShape.getText().length() > 0) {
            params.shape = "" + filterParams.shape;
            params.count++;
        }
        if (editMyStockFilterFancyColor.getText().length() > 0) {
            params.fancyColor = "" + filterParams.fancyColor;
            params.count++;
        }
        if (editMyStockFilterFancyIntensity.getText().length() > 0) {
            params.fancyintensity = "" + filterParams.fancyintensity;
            params.count++;
        }
        if (editMyStockFilterFancyOvertone.getText().length() > 0) {
            params.Fancyovertone = "" + filterParams.Fancyovertone;
            params.count++;
        }
        if (editMyStockFilterFlour.getText().length() > 0) {
            params.flour = "" + filterParams.flour;
            params.count++;
        }

        // Gson writes the public fields of FilterData; the listener gets this string, not the
        // object.
        return new Gson().toJson(params);
    }

    /**
     * Multi-select picker for one attribute. The field passed in is compared by identity with each
     * bound EditText to find which filterParams string to read and later write. A view that is
     * none of those ten gets no pre-selection and stores no result.
     */
    private void showSpinnerSel(String title, TextView tvedt, ArrayList<Spinner> list) {
        final TextView cetMyStock = tvedt;
        final ArrayList<Spinner> data = list;
        final Dialog dialog = new Dialog(context);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner_sel);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv = (TextView) window.findViewById(R.id.dialogtitle);
        tv.setTypeface(Utils.getBold(context));
        tv.setText(title);
        tv.setText(title.replace("*", "").trim());
        String strTemp = "";
        if (tvedt == editMyStockFilterColor) {
            strTemp = filterParams.colors;
        }
        if (tvedt == editMyStockFilterClarity) {
            strTemp = filterParams.clarity;
        }
        if (tvedt == editMyStockFilterShape) {
            strTemp = filterParams.shape;
        }
        if (tvedt == editMyStockFilterCut) {
            strTemp = filterParams.cut;
        }
        if (tvedt == editMyStockFilterPolish) {
            strTemp = filterParams.polish;
        }
        if (tvedt == editMyStockFilterFancyColor) {
            strTemp = filterParams.fancyColor;
        }
        if (tvedt == editMyStockFilterFancyIntensity) {
            strTemp = filterParams.fancyintensity;
        }
        if (tvedt == editMyStockFilterFancyOvertone) {
            strTemp = filterParams.Fancyovertone;
        }
        if (tvedt == editMyStockFilterSymm) {
            strTemp = filterParams.symmetry;
        }
        if (tvedt == editMyStockFilterFlour) {
            strTemp = filterParams.flour;
        }

        // Pre-ticking: the stored codes are split, and each row whose ID is among them is marked
        // selected while the rest are unmarked. Fancy and fluorescence values lose their single
        // quotes first, since the fancy ones are saved wrapped in quotes.
        if (!StringUtils.isEmpty(strTemp)) {
			ArrayList<String> selectedClarity = null;
			if (tvedt == editMyStockFilterFancyColor || tvedt == editMyStockFilterFancyOvertone || tvedt == editMyStockFilterFancyIntensity || tvedt == editMyStockFilterFlour) {
				selectedClarity = Utils.asList(strTemp.replaceAll("'", ""));
			} else {
				selectedClarity = Utils.asList(strTemp);
			}
            // If parsing yields no codes, the rows keep whatever selection state the Spinner
            // objects were built with.
            if (!selectedClarity.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectedClarity.contains(list.get(i).ID)) {
                        list.get(i).setSelected(true);
                    } else {
                        list.get(i).setSelected(false);
                    }
                }
            }
        }

        final SpinnerSelAdapter adapter = new SpinnerSelAdapter(context);
        ListView lv = (ListView) window.findViewById(R.id.lvSpinner);
        lv.setAdapter(adapter);
        adapter.addAll(list);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap only changes the adapter's selection; nothing is written to the field
                // or filterParams until the positive button.
                adapter.changeSelection(position, true);
            }
        });
        ((Button) window.findViewById(R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field text comes from the adapter's selected titles and filterParams from
                // its selected IDs. The three fancy attributes are wrapped in single quotes, which
                // selectFancy and the pre-tick step strip again.
                ArrayList<Spinner> data1 = adapter.getSelectedAll();
                cetMyStock.setText(adapter.getSelectedTitle());

                if (data1.size() > 0) {
                    if (tvedt == editMyStockFilterColor) {
                        filterParams.colors = "" + adapter.getSelectedIds();
                    }
                    if (tvedt == editMyStockFilterClarity) {
                        filterParams.clarity = "" + adapter.getSelectedIds();
                    }
                    if (tvedt == editMyStockFilterSymm) {
                        filterParams.symmetry = "" + adapter.getSelectedIds();
                    }
                    if (tvedt == editMyStockFilterFancyColor) {
                        filterParams.fancyColor = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (tvedt == editMyStockFilterFancyIntensity) {
                        filterParams.fancyintensity = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (tvedt == editMyStockFilterFancyOvertone) {
                        filterParams.Fancyovertone = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (tvedt == editMyStockFilterShape) {
                        filterParams.shape = "" + adapter.getSelectedIds();
                    }
                    if (tvedt == editMyStockFilterCut) {
                        filterParams.cut = "" + adapter.getSelectedIds();
                    }
                    if (tvedt == editMyStockFilterPolish) {
                        filterParams.polish = "" + adapter.getSelectedIds();
                    }
                    if (tvedt == editMyStockFilterFlour) {
                        filterParams.flour = "" + adapter.getSelectedIds();
                    }
                } else {
                    // With nothing selected, the matching filterParams string is emptied, so the
                    // attribute has no stored codes to pre-tick or send.
                    if (tvedt == editMyStockFilterColor) {
                        filterParams.colors = "";
                    }
                    if (tvedt == editMyStockFilterClarity) {
                        filterParams.clarity = "";
                    }
                    if (tvedt == editMyStockFilterFancyColor) {
                        filterParams.fancyColor = "";
                    }
                    if (tvedt == editMyStockFilterFancyOvertone) {
                        filterParams.Fancyovertone = "";
                    }
                    if (tvedt == editMyStockFilterFancyIntensity) {
                        filterParams.fancyintensity = "";
                    }
                    if (tvedt == editMyStockFilterCut) {
                        filterParams.cut = "";
                    }
                    if (tvedt == editMyStockFilterShape) {
                        filterParams.shape = "";
                    }
                    if (tvedt == editMyStockFilterPolish) {
                        filterParams.polish = "";
                    }
                    if (tvedt == editMyStockFilterSymm) {
                        filterParams.symmetry = "";
                    }
                    if (tvedt == editMyStockFilterFlour) {
                        filterParams.flour = "";
                    }
                }
                dialog.dismiss();
            }
        });
        ((Button) window.findViewById(R.id.btnNegative)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Receives the Gson JSON of the FilterData built by getSelectedData.
     */
    public interface OnFinishEditDialogListner {
        void onFinishEditDialog(String inputText);
    }

    /**
     * Accepts an edit only when the resulting text parses as a float between min and max.
     * Returning null keeps the typed characters and returning "" drops them.
     */
    public class InputFilterMinMax implements InputFilter {

        private float min, max;

        public InputFilterMinMax(float min, float max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Float.valueOf throws NumberFormatException for text that is not a number, so bad bounds
         * fail at construction.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Float.valueOf(min);
            this.max = Float.valueOf(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is dest followed by source, wherever the cursor is, so the check
                // treats the new characters as appended. Example: min 0, max 10, dest "1": typing
                // "0" gives 10.0 and is accepted; typing "5" gives 15.0 and is rejected. Text that
                // cannot be parsed, such as a lone "-", is rejected too.
                float input = Float.valueOf(dest.toString() + source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * Bounds may come in either order. With a=10, b=0 and c=5, b > a is false, so the second
         * branch checks 5 >= 0 and 5 <= 10 and returns true.
         */
        private boolean isInRange(float a, float b, float c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Carrier for the chosen codes. Every string starts empty rather than null, which the select*
     * methods and showSpinnerSel rely on. As an inner class, it can only be created through a
     * SentHoldReqFilterDialog instance.
     */
    public class FilterData {
        /**
         * count is filled in only by getSelectedData; show() ignores any value it carries.
         */
        public int count = 0;
        public String colors = "";
        public String clarity = "";
        public String cut = "";
        public String symmetry = "";
        public String polish = "";
        public String shape = "";
        public String fancyColor = "";
        public String Fancyovertone = "";
        public String fancyintensity = "";
        public String flour = "";
    }

}
