/*
 * Shows a bottom-sheet form of attribute filters (shape, clarity, polish, symmetry, cut,
 * fluorescence, and either color or three fancy-color fields) and returns the chosen codes as
 * JSON. show binds the views, then fills each field with the display names of the codes held in a
 * FilterData. Tapping a field opens a multi-select picker built from the master lists in
 * Constant.jsonreadfromtxt. The picker's OK button writes names into the field and codes into that
 * same FilterData. Apply then combines the two: a field's text decides whether its category is
 * included, and filterParams supplies the codes, which are sent to the listener. show must run
 * before any other method, because it binds the fields, and the listener must be set before Apply
 * is tapped.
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
 * Acts as the click listener for its own Clear and Apply buttons; the other handlers are wired by
 * ButterKnife when show binds the inflated layout.
 */
public class WatchListFilterDialog implements View.OnClickListener {

    DecimalFormat df = new DecimalFormat("0.###");
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.editMyStockFilterColor)
    EditText editMyStockFilterColor;
    @BindView(R.id.editMyStockFilterClarity)
    EditText editMyStockFilterClarity;
    @BindView(R.id.editMyStockFilterFlour)
    EditText editMyStockFilterFlour;
    @BindView(R.id.editMyStockFilterShape)
    EditText editMyStockFilterShape;
    @BindView(R.id.editMyStockFilterCut)
    EditText editMyStockFilterCut;
    @BindView(R.id.editMyStockFilterPolish)
    EditText editMyStockFilterPolish;
    @BindView(R.id.editMyStockFilterSymm)
    EditText editMyStockFilterSymm;
    @BindView(R.id.editMyStockFilterFancyColor)
    EditText editMyStockFilterFancyColor;
    @BindView(R.id.editMyStockFilterFancyIntensity)
    EditText editMyStockFilterFancyIntensity;
    @BindView(R.id.editMyStockFilterFancyOvertone)
    EditText editMyStockFilterFancyOvertone;
    @BindView(R.id.flFancy)
    FrameLayout flFancy;
    @BindView(R.id.flColor)
    FrameLayout flColor;
    @BindView(R.id.flFancyOvertone)
    FrameLayout flFancyOvertone;
    @BindView(R.id.flFancyIntensity)
    FrameLayout flFancyIntensity;

    /**
     * Activity passed to show; it is the context for every picker Dialog and the source of the
     * bold title typeface.
     */
    BaseActivity context;
    /**
     * Sheet created fresh on each show call; onBack and a successful Apply dismiss it.
     */
    BottomSheetDialog filterDialog;
    Button btnMyStockFilterclear, btnMyStockFilterclearApplyFilter;
    /**
     * Codes of the current selection, shared by the select* prefill methods, the picker OK button
     * (which writes into it) and getSelectedData (which reads it). When show receives a non-null
     * object, this field is that same instance, so picks made in the pickers change the caller's
     * object even if the sheet is closed without applying.
     */
    FilterData filterParams;
    DialogFragment fragment;

    /**
     * Receives the JSON built by Apply; onClick calls it with no null check, so it must be set
     * before the user can tap Apply.
     */
    OnFinishEditDialogListner dismissListner;

    public void setOnFinishEditDialogListner(OnFinishEditDialogListner onFinishEditDialogListner) {
        this.dismissListner = onFinishEditDialogListner;
    }


    /**
     * Entry point: takes the previous filter (or null) and a type that chooses between the
     * plain-color and fancy-color layouts, prefills the fields, then shows the sheet.
     */
    public void show(final BaseActivity ctx, FilterData myStockFilter, int type) {
        // A null argument yields a FilterData whose fields are all "", so every select* method
        // below skips and all fields start empty.
        if (myStockFilter == null) {
            filterParams = new FilterData();
        } else {
            filterParams = myStockFilter;
        }
        context = ctx;
        filterDialog = new BottomSheetDialog(ctx);
        View v = LayoutInflater.from(ctx).inflate(R.layout.rec_hold_req_filter_dialog, null);
        // Binding has to come before the visibility switch and the select* calls, since all of
        // them use the @BindView fields; it also wires the @OnClick handlers to this object.
        ButterKnife.bind(this, v);

        // type 1 shows the plain color field and hides the three fancy fields; any other value
        // does the reverse. The same test below chooses selectColor or selectFancy, so only the
        // visible fields are prefilled.
        if (type == 1) {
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

        if (type == 1) {
            selectColor();
        } else {
            selectFancy();
        }

        // The two buttons are looked up by hand rather than bound; both go to onClick, which tells
        // them apart by id.
        btnMyStockFilterclear = (Button) v.findViewById(R.id.btnMyStockFilterClear);
        btnMyStockFilterclear.setOnClickListener(this);

        btnMyStockFilterclearApplyFilter = (Button) v.findViewById(R.id.btnMyStockFilterApply);
        btnMyStockFilterclearApplyFilter.setOnClickListener(this);

        // Content is attached before show; the sheet fills the height, animates 200 ms in and out,
        // and is cancelable, so it can close without Apply while keeping any picker changes
        // already written to filterParams.
        filterDialog.contentView(v)//
                .heightParam(ViewGroup.LayoutParams.MATCH_PARENT)//
                .inDuration(200)//
                .outDuration(200)//
                .cancelable(true);

        filterDialog.show();
    }

    /**
     * Converts the stored color codes into display names for the field. The outer loop runs over
     * the master list and the inner one over the stored codes, so names come out in master-list
     * order, and a name is added once for each stored code that matches it. Rows whose code is
     * "Other" are matched on their other-color value, the same value showColors uses as the picker
     * ID, so a pick survives reopening. Stored codes with no master entry are dropped; colors must
     * be non-null for the empty check.
     */
    public void selectColor() {
        if (!filterParams.colors.equalsIgnoreCase("")) {
            ArrayList<String> items = Utils.asList(filterParams.colors);
            ArrayList<String> colors = new ArrayList<String>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getColor().get(i).getOtherColor().equals(items.get(j))) {
                            colors.add(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equals(items.get(j))) {
                            colors.add(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                        }
                    }
                }
            }
            editMyStockFilterColor.setText(TextUtils.join(",", colors));
        }
    }

    /**
     * Same matching as selectColor, applied to shapes: "Other" rows compare their other-shape
     * value, the rest their shape code, and names follow master-list order.
     */
    public void selectShape() {
        if (!filterParams.shape.equalsIgnoreCase("")) {
            ArrayList<String> items = Utils.asList(filterParams.shape);
            ArrayList<String> shapes = new ArrayList<String>();

            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getShape().get(i).getOtherShape().equals(items.get(j))) {
                            shapes.add(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equals(items.get(j))) {
                            shapes.add(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                        }
                    }
                }
            }
            editMyStockFilterShape.setText(TextUtils.join(",", shapes));
        }
    }

    /**
     * Same matching as selectColor, applied to clarity: "Other" rows compare their other-clarity
     * value, the rest their clarity code.
     */
    public void selectClarity() {
        if (!filterParams.clarity.equalsIgnoreCase("")) {
            ArrayList<String> items = Utils.asList(filterParams.clarity);
            ArrayList<String> clarity = new ArrayList<String>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity().equals(items.get(j))) {
                            clarity.add(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equals(items.get(j))) {
                            clarity.add(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                        }
                    }
                }
            }
            editMyStockFilterClarity.setText(TextUtils.join(",", clarity));
        }
    }

    /**
     * Polish has no "Other" branch: each master code is compared exactly (case-sensitive) with
     * each stored code, and the field shows the matching names in master-list order.
     */
    public void selectPolish() {
        if (!filterParams.polish.equalsIgnoreCase("")) {
            ArrayList<String> items = Utils.asList(filterParams.polish);
            ArrayList<String> polish = new ArrayList<String>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode().equals(items.get(j))) {
                        polish.add(Constant.jsonreadfromtxt.getPolish().get(i).getPolishName());
                    }
                }
            }
            editMyStockFilterPolish.setText(TextUtils.join(",", polish));
        }
    }

    /**
     * Cut codes are matched exactly against the master list with no "Other" handling; names appear
     * in master-list order.
     */
    public void selectCut() {
        if (!filterParams.cut.equalsIgnoreCase("")) {
            ArrayList<String> items = Utils.asList(filterParams.cut);
            ArrayList<String> cuts = new ArrayList<String>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (Constant.jsonreadfromtxt.getCut().get(i).getCutCode().equals(items.get(j))) {
                        cuts.add(Constant.jsonreadfromtxt.getCut().get(i).getCutName());
                    }
                }
            }
            editMyStockFilterCut.setText(TextUtils.join(",", cuts));
        }
    }

    /**
     * Symmetry codes are matched exactly against the master list with no "Other" handling; names
     * appear in master-list order.
     */
    public void selectSymmetry() {
        if (!filterParams.symmetry.equalsIgnoreCase("")) {
            ArrayList<String> items = Utils.asList(filterParams.symmetry);
            ArrayList<String> symm = new ArrayList<String>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode().equals(items.get(j))) {
                        symm.add(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryName());
                    }
                }
            }
            editMyStockFilterSymm.setText(TextUtils.join(",", symm));
        }
    }

    /**
     * Fancy fields show the stored values themselves, not names from a master list, with single
     * quotes removed. The picker OK button stores these fields wrapped in quotes, so a stored 'X'
     * appears as X.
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
     * Quotes are removed before the value is split, so a stored fluorescence value matches the
     * master codes whether or not it carries quote wrapping.
     */
    public void selectFlour() {
        if (!filterParams.flour.equalsIgnoreCase("")) {
            ArrayList<String> items = Utils.asList(filterParams.flour.replaceAll("'", ""));
            ArrayList<String> flour = new ArrayList<String>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode().equals(items.get(j))) {
                        flour.add(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceName());
                    }
                }
            }
            editMyStockFilterFlour.setText(TextUtils.join(",", flour));
        }
    }

    /**
     * Closes the sheet without calling the listener; filterParams keeps whatever the pickers
     * already wrote into it.
     */
    @OnClick(R.id.llBack)
    public void onBack() {
        filterDialog.dismiss();
    }

    /**
     * Builds color picker items as Spinner(ID, title), using the color name as title. "Other" rows
     * use their other-color value as the ID, matching what selectColor compares. A null master
     * list gives an empty picker rather than an error.
     */
    @OnClick(R.id.editMyStockFilterColor)
    public void showColors(View view) {
        ArrayList<Spinner> colors = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getColor() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size(); i++) {
                if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equalsIgnoreCase("Other")) {
                    colors.add(new Spinner(
                            Constant.jsonreadfromtxt.getColor().get(i).getOtherColor(),
                            Constant.jsonreadfromtxt.getColor().get(i).getColorName()
                    ));
                } else {

                    colors.add(new Spinner(
                            Constant.jsonreadfromtxt.getColor().get(i).getColorCode(),
                            Constant.jsonreadfromtxt.getColor().get(i).getColorName()
                    ));
                }
            }
        }
        showSpinnerSel("Colors", editMyStockFilterColor, colors);
    }

    /**
     * Fancy color items use the fancy color code as ID and the name as title; there is no "Other"
     * case.
     */
    @OnClick(R.id.editMyStockFilterFancyColor)
    public void showFancyColor(View view) {
        ArrayList<Spinner> colors = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyColor() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyColor().size(); i++) {
                colors.add(new Spinner(
                        Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorCode(),
                        Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorName()
                ));
            }
        }
        showSpinnerSel("Fancy Color", editMyStockFilterFancyColor, colors);
    }

    /**
     * Intensity items pair each intensity code (ID) with its name (title); a null list gives an
     * empty picker.
     */
    @OnClick(R.id.editMyStockFilterFancyIntensity)
    public void showFancyIntensity(View view) {
        ArrayList<Spinner> intensity = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyIntensity() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyIntensity().size(); i++) {
                intensity.add(new Spinner(Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityCode(), Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityName()));
            }
        }
        showSpinnerSel("Intensity", editMyStockFilterFancyIntensity, intensity);
    }

    /**
     * Overtone items pair each overtone code (ID) with its name (title); a null list gives an
     * empty picker.
     */
    @OnClick(R.id.editMyStockFilterFancyOvertone)
    public void showFancyOvertone(View view) {
        ArrayList<Spinner> overtone = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyOvertone() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyOvertone().size(); i++) {
                overtone.add(new Spinner(Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneCode(), Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneName()));
            }
        }
        showSpinnerSel("Overtone", editMyStockFilterFancyOvertone, overtone);
    }


    /**
     * Same construction as showColors: "Other" clarity rows use their other-clarity value as the
     * ID, the rest their clarity code.
     */
    @OnClick(R.id.editMyStockFilterClarity)
    public void showClarities(View view) {
        ArrayList<Spinner> clarities = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getClarity() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size(); i++) {
                if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equalsIgnoreCase("Other")) {
                    clarities.add(new Spinner(
                            Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity(),
                            Constant.jsonreadfromtxt.getClarity().get(i).getClarityName()
                    ));
                } else {
                    clarities.add(new Spinner(
                            Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode(),
                            Constant.jsonreadfromtxt.getClarity().get(i).getClarityName()
                    ));

                }
            }
        }
        showSpinnerSel("Clarity", editMyStockFilterClarity, clarities);
    }

    /**
     * Symmetry items pair the symmetry code (ID) with its name (title), the same pairs
     * selectSymmetry matches against.
     */
    @OnClick(R.id.editMyStockFilterSymm)
    public void showSymm(View view) {
        ArrayList<Spinner> symm = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getSymm() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {
                symm.add(new Spinner(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode(), Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryName()));
            }
        }
        showSpinnerSel("Symmetry", editMyStockFilterSymm, symm);
    }

    /**
     * Polish items pair the polish code (ID) with its name (title).
     */
    @OnClick(R.id.editMyStockFilterPolish)
    public void showPolish(View view) {
        ArrayList<Spinner> polishs = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getPolish() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {
                polishs.add(new Spinner(Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode(), Constant.jsonreadfromtxt.getPolish().get(i).getPolishName()));
            }
        }
        showSpinnerSel("Polish", editMyStockFilterPolish, polishs);
    }

    /**
     * Cut items pair the cut code (ID) with its name (title).
     */
    @OnClick(R.id.editMyStockFilterCut)
    public void showCut(View view) {
        ArrayList<Spinner> cuts = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getCut() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {
                cuts.add(new Spinner(Constant.jsonreadfromtxt.getCut().get(i).getCutCode(), Constant.jsonreadfromtxt.getCut().get(i).getCutName()));
            }
        }
        showSpinnerSel("Cut", editMyStockFilterCut, cuts);
    }

    /**
     * Same construction as showColors: "Other" shape rows use their other-shape value as the ID,
     * the rest their shape code.
     */
    @OnClick(R.id.editMyStockFilterShape)
    public void showShapes(View view) {
        ArrayList<Spinner> shapes = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getShape() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {
                if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                    shapes.add(new Spinner(
                            Constant.jsonreadfromtxt.getShape().get(i).getOtherShape(),
                            Constant.jsonreadfromtxt.getShape().get(i).getShapeName()
                    ));
                } else {
                    shapes.add(new Spinner(
                            Constant.jsonreadfromtxt.getShape().get(i).getShapeCode(),
                            Constant.jsonreadfromtxt.getShape().get(i).getShapeName()
                    ));
                }
            }
        }
        showSpinnerSel("Shape", editMyStockFilterShape, shapes);
    }

    /**
     * Fluorescence items pair the fluorescence code (ID) with its name (title); the picker title
     * passed is "Fluor".
     */
    @OnClick(R.id.editMyStockFilterFlour)
    public void showFlour(View view) {
        ArrayList<Spinner> flour = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFluo() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size(); i++) {
                flour.add(new Spinner(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode(), Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceName()));
            }
        }
        showSpinnerSel("Fluor", editMyStockFilterFlour, flour);
    }

    private void showSpinner(String title, final TextView tv, final ArrayList<Spinner> listsToShow) {
        final Dialog dialog = new Dialog(context);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        // to make background transparent - else show square black boundary
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = (TextView) window.findViewById(R.id.dialogtitle);
        tvTitle.setTypeface(Utils.getBold(context.getActivity()));
        tvTitle.setText(title.replace("*", "").trim());

        final SpinnerAdapter adapter = new SpinnerAdapter(context.getActivity());
        adapter.setParentCategEnabled(false);
        ListView lv = (ListView) window.findViewById(R.id.lvSpinner);
        lv.setAdapter(adapter);
        adapter.addAll(listsToShow);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(listsToShow.get(position).title);
                tv.setTag(listsToShow.get(position).ID);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Apply builds the JSON and hands it to the listener; Clear only empties the field texts and
     * leaves the sheet open.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == btnMyStockFilterclearApplyFilter.getId()) {
            if (isValid()) {
                String filterData = getSelectedData();
                // Gson renders an object as a JSON object, so this string is non-empty here; the
                // listener is called before the sheet is dismissed.
                if (!filterData.equalsIgnoreCase("")) {
                    dismissListner.onFinishEditDialog(filterData);
                    filterDialog.dismiss();
                }
            }
        } else if (v.getId() == btnMyStockFilterclear.getId()) {
            resetFilter();
        }
    }

    public boolean isValid() {
        return true;
    }

    /**
     * Clears only the field texts, not filterParams. The applied result is still empty, because
     * getSelectedData includes a category only when its field has text. Reopening a picker,
     * however, still pre-checks the old codes read from filterParams.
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
     * Builds the result from two sources: each field's text decides whether its category is
     * included, and filterParams supplies the codes. count ends as the number of included
     * categories. For example, with only the color and shape fields filled, colors and shape are
     * copied, count is 2, and every other field stays "". The fresh object is serialized by Gson
     * with keys named after the fields, e.g. Fancyovertone.
     */
    public String getSelectedData() {
        FilterData myStockFilter = new FilterData();
        myStockFilter.count = 0;
        myStockFilter.colors = "";
        myStockFilter.clarity = "";
        myStockFilter.cut = "";
        myStockFilter.polish = "";
        myStockFilter.shape = "";
        myStockFilter.symmetry = "";
        myStockFilter.fancyColor = "";
        myStockFilter.flour = "";

        if (editMyStockFilterColor.getText().length() > 0) {
            myStockFilter.colors = "" + filterParams.colors;
            myStockFilter.count++;
        }
        if (editMyStockFilterClarity.getText().length() > 0) {
            myStockFilter.clarity = "" + filterParams.clarity;
            myStockFilter.count++;
        }
        if (editMyStockFilterCut.getText().length() > 0) {
            myStockFilter.cut = "" + filterParams.cut;
            myStockFilter.count++;
        }
        if (editMyStockFilterPolish.getText().length() > 0) {

            myStockFilter.polish = "" + filterParams.polish;
            myStockFilter.count++;
        }
        if (editMyStockFilterSymm.getText().length() > 0) {
            myStockFilter.symmetry = "" + filterParams.symmetry;
            myStockFilter.count++;
        }
        if (editMyStockFilterShape.getText().length() > 0) {
            myStockFilter.shape = "" + filterParams.shape;
            myStockFilter.count++;
        }
        if (editMyStockFilterFancyColor.getText().length() > 0) {
            myStockFilter.fancyColor = "" + filterParams.fancyColor;
            myStockFilter.count++;
        }
        if (editMyStockFilterFancyIntensity.getText().length() > 0) {
            myStockFilter.fancyintensity = "" + filterParams.fancyintensity;
            myStockFilter.count++;
        }
        if (editMyStockFilterFancyOvertone.getText().length() > 0) {
            myStockFilter.Fancyovertone = "" + filterParams.Fancyovertone;
            myStockFilter.count++;
        }

        if (editMyStockFilterFlour.getText().length() > 0) {
            myStockFilter.flour = "" + filterParams.flour;
            myStockFilter.count++;
        }

        Gson gson = new Gson();
        return gson.toJson(myStockFilter);
    }

    /**
     * Opens a multi-select picker for one field. tv is compared by identity with the bound fields
     * to choose which filterParams value to read and write, so it must be one of the ten bound
     * EditTexts; any other view gets no pre-selection, and OK only sets its text.
     */
    private void showSpinnerSel(String title, final TextView tv, final ArrayList<Spinner> listsToShow) {
        final Dialog dialog = new Dialog(context);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner_sel);
        // to make background transparent - else show square black boundary
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = (TextView) window.findViewById(R.id.dialogtitle);
        tvTitle.setTypeface(Utils.getBold(context));
        // The title is set twice; only the second call, with "*" removed and whitespace trimmed,
        // remains visible.
        tvTitle.setText(title);
        tvTitle.setText(title.replace("*", "").trim());

        String tvData = "";

        if (tv == editMyStockFilterColor) {
            tvData = filterParams.colors;
        }

        if (tv == editMyStockFilterClarity) {
            tvData = filterParams.clarity;
        }

        if (tv == editMyStockFilterShape) {
            tvData = filterParams.shape;
        }

        if (tv == editMyStockFilterCut) {
            tvData = filterParams.cut;
        }

        if (tv == editMyStockFilterPolish) {
            tvData = filterParams.polish;
        }

        if (tv == editMyStockFilterFancyColor) {
            tvData = filterParams.fancyColor;
        }
        if (tv == editMyStockFilterFancyIntensity) {
            tvData = filterParams.fancyintensity;
        }
        if (tv == editMyStockFilterFancyOvertone) {
            tvData = filterParams.Fancyovertone;
        }


        if (tv == editMyStockFilterSymm) {
            tvData = filterParams.symmetry;
        }

        if (tv == editMyStockFilterFlour) {
            tvData = filterParams.flour;
        }

        // Pre-checks each item whose ID appears in the stored list and unchecks the rest. Fancy
        // and fluorescence values have quotes stripped first so they compare with the raw IDs.
        // When nothing is stored, items keep the selection state they were built with.
        if (!StringUtils.isEmpty(tvData)) {
            ArrayList<String> selected;
            if (tv == editMyStockFilterFancyColor || tv == editMyStockFilterFancyOvertone || tv == editMyStockFilterFancyIntensity || tv == editMyStockFilterFlour) {
                selected = Utils.asList(tvData.replaceAll("'", ""));
            } else {
                selected = Utils.asList(tvData);
            }
            if (!selected.isEmpty()) {
                for (int i = 0; i < listsToShow.size(); i++) {
                    if (selected.contains(listsToShow.get(i).ID)) {
                        listsToShow.get(i).setSelected(true);
                    } else {
                        listsToShow.get(i).setSelected(false);
                    }
                }
            }
        }

        final SpinnerSelAdapter adapter = new SpinnerSelAdapter(context);
        ListView lv = (ListView) window.findViewById(R.id.lvSpinner);
        lv.setAdapter(adapter);
        adapter.addAll(listsToShow);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap is passed to adapter.changeSelection(position, true); the field and
                // filterParams stay unchanged until OK.
                adapter.changeSelection(position, true);
            }
        });

        Button btnPositive = (Button) window.findViewById(R.id.btnPositive);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK copies the selected titles into the field. If anything is selected, the
                // selected ids go into the matching filterParams field, with the three fancy
                // fields wrapped in single quotes, which selectFancy and the pre-check above strip
                // again. With nothing selected, that filterParams field is reset to "".
                ArrayList<Spinner> selecteditems = adapter.getSelectedAll();
                tv.setText(adapter.getSelectedTitle());
                if (selecteditems.size() > 0) {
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
                dialog.dismiss();

            }
        });

        // Cancel discards row taps. The item list is rebuilt by the show* method on each opening,
        // so the next picker derives its checks from filterParams again.
        Button btnNegative = (Button) window.findViewById(R.id.btnNegative);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Input filter that accepts an edit only when the text it would produce
     * parses as a float within [min, max]. With min 0 and max 10, typing "5" after "1" gives 15,
     * which is rejected.
     */
    public class InputFilterMinMax implements InputFilter {

        /**
         * Inclusive bounds; isInRange accepts them in either order.
         */
        private float min, max;

        public InputFilterMinMax(float min, float max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Parses both bounds with Float.valueOf, so a non-numeric string makes the constructor
         * throw NumberFormatException.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Float.valueOf(min);
            this.max = Float.valueOf(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                float input = Float.valueOf(result);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * With a=10 and b=0, the second branch checks 0 <= c <= 10, so c=5 passes. When a equals
         * b, only that exact value passes.
         */
        private boolean isInRange(float a, float b, float c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }


    /**
     * Per-category code lists kept as strings, where "" means no filter for that category; Gson
     * serializes it in getSelectedData. As a non-static inner class, creating it needs an instance
     * of the enclosing dialog.
     */
    public class FilterData {
        /**
         * Number of categories with a value; only getSelectedData fills it in.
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

    /**
     * Callback for Apply; inputText is the Gson JSON of the FilterData built by getSelectedData.
     */
    public interface OnFinishEditDialogListner {
        void onFinishEditDialog(String inputText);
    }
}
