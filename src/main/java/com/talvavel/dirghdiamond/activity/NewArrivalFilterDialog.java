/*
 * Runs a bottom-sheet form that filters stock by shape, clarity, polish, symmetry, cut and
 * fluorescence, plus either plain colour or fancy colour, intensity and overtone. show binds the
 * views, picks which colour section is visible, and fills each box by turning the codes held in
 * filterParams into display names from the lookup lists in Constant.jsonreadfromtxt. Tapping a box
 * opens a multi-select picker built from the same lists; confirming writes the chosen ids into
 * filterParams and the names into the box. Apply builds a fresh FilterData from the boxes that
 * hold text, serializes it with Gson and passes the JSON to the listener. show must run before any
 * other method, since it sets filterParams, context and the bound views.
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
import com.talvavel.dirghdiamond.objects.JsonReadFromTxt;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Utils;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.app.DialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Not a Dialog itself: it owns the BottomSheetDialog built in show and listens for clicks on the
 * clear and apply buttons.
 */
public class NewArrivalFilterDialog implements View.OnClickListener {

    @BindView(R.id.editMyStockFilterColor)
    EditText editMyStockFilterColor;
    @BindView(R.id.editMyStockFilterShape)
    EditText editMyStockFilterShape;
    @BindView(R.id.editMyStockFilterSymm)
    EditText editMyStockFilterSymm;
    @BindView(R.id.editMyStockFilterCut)
    EditText editMyStockFilterCut;
    @BindView(R.id.editMyStockFilterPolish)
    EditText editMyStockFilterPolish;
    @BindView(R.id.editMyStockFilterClarity)
    EditText editMyStockFilterClarity;
    @BindView(R.id.editMyStockFilterFlour)
    EditText editMyStockFilterFlour;
    @BindView(R.id.editMyStockFilterFancyColor)
    EditText editMyStockFilterFancyColor;
    @BindView(R.id.editMyStockFilterFancyOvertone)
    EditText editMyStockFilterFancyOvertone;
    @BindView(R.id.editMyStockFilterFancyIntensity)
    EditText editMyStockFilterFancyIntensity;
    /**
     * The four frames below are toggled by mPos in show, so only one colour section is visible at
     * a time.
     */
    @BindView(R.id.flFancy)
    FrameLayout flFancy;
    @BindView(R.id.flColor)
    FrameLayout flColor;
    @BindView(R.id.flFancyIntensity)
    FrameLayout flFancyIntensity;
    @BindView(R.id.flFancyOvertone)
    FrameLayout flFancyOvertone;
    @BindView(R.id.llBack)
    LinearLayout llBack;

    /**
     * Looked up with findViewById rather than bound, and matched by id in onClick.
     */
    Button btnMyStockFilterclear, btnMyStockFilterclearApplyFilter;
    BaseActivity context;
    /**
     * Working selection shared by all pickers: each one mutates it on confirm, and getSelectedData
     * reads from it. When show gets a non-null params, that same object is kept, so the caller's
     * instance sees the picker edits. Fancy fields are stored wrapped in single quotes.
     */
    FilterData filterParams;
    DecimalFormat df = new DecimalFormat("0.###");
    BottomSheetDialog filterDialog;

    /**
     * Receives the JSON string produced by getSelectedData when Apply succeeds.
     */
    public interface OnFinishEditDialogListner {
        void onFinishEditDialog(String str);

    }

    /**
     * Must be set through the setter before Apply is pressed, because onClick calls it without a
     * null check.
     */
    OnFinishEditDialogListner dismissListner;
    DialogFragment fragment;


    public void setOnFinishEditDialogListner(OnFinishEditDialogListner dismissListner) {
        this.dismissListner = dismissListner;
    }

    /**
     * mPos == 1 selects the plain colour section; any other value selects the fancy section. A
     * null params starts with an empty FilterData, so every box stays blank.
     */
    public void show(BaseActivity context, FilterData params, int mPos) {

        if (params == null) {
            this.filterParams = new FilterData();
        } else {
            this.filterParams = params;
        }
        this.context = context;

        // A new dialog and view tree are created on each call, and the bound fields are rebound to
        // the new views.
        filterDialog = new BottomSheetDialog(context);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.rec_hold_req_filter_dialog, null);
        // Binding must come before the select calls, because they write into the bound EditTexts.
        ButterKnife.bind(this, dialogLayout);


        if (mPos == 1) {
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
        // Only the colour group that is visible gets prefilled, matching the mPos test above.
        if (mPos == 1) {
            selectColor();
        } else {
            selectFancy();
        }


        btnMyStockFilterclear = (Button) dialogLayout.findViewById(R.id.btnMyStockFilterClear);
        btnMyStockFilterclear.setOnClickListener(this);
        btnMyStockFilterclearApplyFilter = (Button) dialogLayout.findViewById(R.id.btnMyStockFilterApply);
        btnMyStockFilterclearApplyFilter.setOnClickListener(this);

        // Full-height sheet with 200 ms open and close animations. Cancelling it closes the sheet
        // without calling the listener, since the listener is only reached from onClick.
        filterDialog.contentView(dialogLayout)
                .heightParam(ViewGroup.LayoutParams.MATCH_PARENT)
                .inDuration(200)
                .outDuration(200)
                .cancelable(true)
                .show();

    }

    /**
     * Turns stored colour codes into names. The outer loop walks the lookup list and the inner
     * loop walks the stored codes, so names appear in lookup-list order rather than in the stored
     * order. Entries whose code is "Other" are matched on getOtherColor instead, which is the same
     * id showColors gives them. For example, stored codes ["F", "D"] with D listed before F show
     * D's name, then F's.
     */
    public void selectColor() {
        if (!filterParams.colors.equalsIgnoreCase("")) {

            ArrayList<String> colors = Utils.asList(filterParams.colors);
            ArrayList<String> selesctedColor = new ArrayList<>();

            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size(); i++) {
                for (int j = 0; j < colors.size(); j++) {
                    if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getColor().get(i).getOtherColor().equals(colors.get(j))) {
                            selesctedColor.add(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equals(colors.get(j))) {
                            selesctedColor.add(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                        }
                    }
                }
            }
            // If no stored code matches a lookup entry, the box is left empty. getSelectedData
            // then skips colours even though filterParams.colors is non-empty.
            editMyStockFilterColor.setText(TextUtils.join(",", selesctedColor));
        }
    }

    /**
     * Same matching as selectColor, using shape codes, with "Other" entries compared on
     * getOtherShape.
     */
    public void selectShape() {
        if (!filterParams.shape.equalsIgnoreCase("")) {

            ArrayList<String> shapes = Utils.asList(filterParams.shape);
            ArrayList<String> selesctedshape = new ArrayList<>();

            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {
                for (int j = 0; j < shapes.size(); j++) {
                    if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getShape().get(i).getOtherShape().equals(shapes.get(j))) {
                            selesctedshape.add(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equals(shapes.get(j))) {
                            selesctedshape.add(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                        }
                    }
                }

            }

            editMyStockFilterShape.setText(TextUtils.join(",", selesctedshape));
        }
    }

    /**
     * Same matching as selectColor, using clarity codes, with "Other" entries compared on
     * getOtherClarity.
     */
    public void selectClarity() {
        if (!filterParams.clarity.equalsIgnoreCase("")) {
            ArrayList<String> clarities = Utils.asList(filterParams.clarity);
            ArrayList<String> selesctedclarity = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size(); i++) {
                for (int j = 0; j < clarities.size(); j++) {
                    if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equalsIgnoreCase("Other")) {
                        if (Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity().equals(clarities.get(j))) {
                            selesctedclarity.add(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                        }
                    } else {
                        if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equals(clarities.get(j))) {
                            selesctedclarity.add(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                        }
                    }

                }

            }
            editMyStockFilterClarity.setText(TextUtils.join(",", selesctedclarity));
        }
    }

    /**
     * Polish entries have no "Other" branch, so only getPolishCode is compared.
     */
    public void selectPolish() {
        if (!filterParams.polish.equalsIgnoreCase("")) {
            ArrayList<String> polishes = Utils.asList(filterParams.polish);
            ArrayList<String> selesctedPolish = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {
                for (int j = 0; j < polishes.size(); j++) {
                    if (Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode().equals(polishes.get(j))) {
                        selesctedPolish.add(Constant.jsonreadfromtxt.getPolish().get(i).getPolishName());
                    }
                }

            }

            editMyStockFilterPolish.setText(TextUtils.join(",", selesctedPolish));
        }
    }

    /**
     * Matches cut codes directly, with no "Other" branch.
     */
    public void selectCut() {
        if (!filterParams.cut.equalsIgnoreCase("")) {
            ArrayList<String> cuts = Utils.asList(filterParams.cut);
            ArrayList<String> selesctedCut = new ArrayList<>();
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {
                for (int j = 0; j < cuts.size(); j++) {

                    if (Constant.jsonreadfromtxt.getCut().get(i).getCutCode().equals(cuts.get(j))) {
                        selesctedCut.add(Constant.jsonreadfromtxt.getCut().get(i).getCutName());
                    }

                }
            }
            editMyStockFilterCut.setText(TextUtils.join(",", selesctedCut));
        }
    }

    /**
     * Matches symmetry codes directly, with no "Other" branch.
     */
    public void selectSymmetry() {
        if (!filterParams.symmetry.equalsIgnoreCase("")) {
            ArrayList<String> symms = Utils.asList(filterParams.symmetry);
            ArrayList<String> selesctedvsymm = new ArrayList<>();

            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {
                for (int j = 0; j < symms.size(); j++) {
                    if (Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode().equals(symms.get(j))) {
                        selesctedvsymm.add(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryName());
                    }
                }

            }
            editMyStockFilterSymm.setText(TextUtils.join(",", selesctedvsymm));
        }
    }

    /**
     * Fancy boxes show the stored ids themselves with their quotes removed, not looked-up names.
     * For example, a stored value of 'A,B' is shown as A,B.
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
     * Quotes are stripped before splitting, so a quoted or unquoted stored value yields the same
     * codes.
     */
    public void selectFlour() {
        if (!filterParams.flour.equalsIgnoreCase("")) {
            ArrayList<String> floor = Utils.asList(filterParams.flour.replaceAll("'", ""));
            ArrayList<String> selesctedflour = new ArrayList<>();

            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size(); i++) {
                for (int j = 0; j < floor.size(); j++) {
                    if (Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode().equals(floor.get(j))) {
                        selesctedflour.add(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceName());
                    }
                }

            }
            editMyStockFilterFlour.setText(TextUtils.join(",", selesctedflour));
        }
    }

    /**
     * Closes the sheet without calling the listener and without touching filterParams.
     */
    @OnClick(R.id.llBack)
    public void onBack() {
        filterDialog.dismiss();
    }


    /**
     * Builds the picker rows as (id, title) pairs. "Other" entries use getOtherColor as their id,
     * so preselection and the ids saved on confirm line up with selectColor's matching. A null
     * lookup list gives an empty picker.
     */
    @OnClick(R.id.editMyStockFilterColor)
    public void showColors(View v) {
        ArrayList<Spinner> data = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getColor() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size(); i++) {

                if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().equalsIgnoreCase("Other")) {
                    data.add(new Spinner(Constant.jsonreadfromtxt.getColor().get(i).getOtherColor(), Constant.jsonreadfromtxt.getColor().get(i).getColorName()));
                } else {
                    data.add(new Spinner(Constant.jsonreadfromtxt.getColor().get(i).getColorCode(), Constant.jsonreadfromtxt.getColor().get(i).getColorName()));
                }

            }
        }
        showSpinnerSel("Colors", editMyStockFilterColor, data);
    }

    /**
     * Ids are the fancy colour codes; the confirm step in showSpinnerSel stores them in quotes.
     */
    @OnClick(R.id.editMyStockFilterFancyColor)
    public void showFancyColor(View v) {
        ArrayList<Spinner> data = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyColor() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyColor().size(); i++) {
                data.add(new Spinner(Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorCode(), Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorName()));
            }
        }
        showSpinnerSel("Fancy Color", editMyStockFilterFancyColor, data);
    }

    /**
     * Rows pair each intensity code with its name; the lookup list supplies them in order.
     */
    @OnClick(R.id.editMyStockFilterFancyIntensity)
    public void showFancyIntensity(View v) {
        ArrayList<Spinner> data = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyIntensity() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyIntensity().size(); i++) {
                data.add(new Spinner(Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityCode(), Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityName()));
            }
        }
        showSpinnerSel("Intensity", editMyStockFilterFancyIntensity, data);
    }


    /**
     * Rows pair each overtone code with its name; a null list leaves the picker empty.
     */
    @OnClick(R.id.editMyStockFilterFancyOvertone)
    public void showFancyOvertone(View v) {
        ArrayList<Spinner> data = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFancyOvertone() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFancyOvertone().size(); i++) {
                data.add(new Spinner(Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneCode(), Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneName()));
            }
        }
        showSpinnerSel("Overtone", editMyStockFilterFancyOvertone, data);
    }


    /**
     * "Other" clarity entries take getOtherClarity as their id, matching selectClarity.
     */
    @OnClick(R.id.editMyStockFilterClarity)
    public void showClarities(View v) {
        ArrayList<Spinner> data = new ArrayList<>();

        if (Constant.jsonreadfromtxt.getClarity() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size(); i++) {

                if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().equalsIgnoreCase("Other")) {
                    data.add(new Spinner(Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity(), Constant.jsonreadfromtxt.getClarity().get(i).getClarityName()));
                } else {
                    data.add(new Spinner(Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode(), Constant.jsonreadfromtxt.getClarity().get(i).getClarityName()));
                }

            }
        }
        showSpinnerSel("Clarity", editMyStockFilterClarity, data);
    }


    /**
     * Rows pair each symmetry code with its name.
     */
    @OnClick(R.id.editMyStockFilterSymm)
    public void showSymm(View v) {


        ArrayList<Spinner> data = new ArrayList<>();

        if (Constant.jsonreadfromtxt.getSymm() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {
                data.add(new Spinner(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode(), Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryName()));
            }
        }
        showSpinnerSel("Symmetry", editMyStockFilterSymm, data);
    }


    /**
     * Rows pair each polish code with its name.
     */
    @OnClick(R.id.editMyStockFilterPolish)
    public void showPolish(View v) {
        ArrayList<Spinner> data = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getPolish() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {
                data.add(new Spinner(Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode(), Constant.jsonreadfromtxt.getPolish().get(i).getPolishName()));
            }
        }
        showSpinnerSel("Polish", editMyStockFilterPolish, data);
    }

    /**
     * Rows pair each cut code with its name.
     */
    @OnClick(R.id.editMyStockFilterCut)
    public void showCut(View v) {
        ArrayList<Spinner> data = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getCut() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {
                data.add(new Spinner(Constant.jsonreadfromtxt.getCut().get(i).getCutCode(), Constant.jsonreadfromtxt.getCut().get(i).getCutName()));
            }
        }
        showSpinnerSel("Cut", editMyStockFilterCut, data);
    }


    /**
     * "Other" shape entries take getOtherShape as their id, matching selectShape.
     */
    @OnClick(R.id.editMyStockFilterShape)
    public void showShapes(View v) {
        ArrayList<Spinner> data = new ArrayList<>();

        if (Constant.jsonreadfromtxt.getShape() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {
                if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                    data.add(new Spinner(Constant.jsonreadfromtxt.getShape().get(i).getOtherShape(), Constant.jsonreadfromtxt.getShape().get(i).getShapeName()));
                } else {
                    data.add(new Spinner(Constant.jsonreadfromtxt.getShape().get(i).getShapeCode(), Constant.jsonreadfromtxt.getShape().get(i).getShapeName()));
                }
            }
        }
        showSpinnerSel("Shape", editMyStockFilterShape, data);
    }

    /**
     * The picker title is "Fluor"; ids are the fluorescence codes used in selectFlour.
     */
    @OnClick(R.id.editMyStockFilterFlour)
    public void showFlour(View v) {
        ArrayList<Spinner> data = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getFluo() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size(); i++) {
                data.add(new Spinner(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode(), Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceName()));
            }
        }
        showSpinnerSel("Fluor", editMyStockFilterFlour, data);
    }

    /**
     * Single-choice variant of the picker: a tap writes the item's title into tv, stores its ID as
     * the view tag, and closes the dialog. Unlike showSpinnerSel, it does not change filterParams.
     */
    private void showSpinner(String title, TextView tv, ArrayList<Spinner> data) {
        Dialog d = new Dialog(context);
        Window window = d.getWindow();
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView dialogtitle = (TextView) window.findViewById(R.id.dialogtitle);
        dialogtitle.setTypeface(Utils.getBold(context.getActivity()));
        dialogtitle.setText(title.replace("*", "").trim());

        SpinnerAdapter adapter = new SpinnerAdapter(context.getActivity());
        adapter.setParentCategEnabled(false);
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(data);

        // arg2 is the tapped position. It indexes data directly because the adapter was filled
        // from that same list, in the same order.
        lvSpinner.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
            tv.setText(data.get(arg2).title);
            tv.setTag(data.get(arg2).ID);
            d.dismiss();
        });

        d.show();
    }

    /**
     * Apply passes the JSON to the listener and closes the sheet only when isValid passes and the
     * JSON is non-empty. Clear only empties the boxes, and the sheet stays open.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == btnMyStockFilterclearApplyFilter.getId()) {
            if (isValid()) {
                if (!getSelectedData().equalsIgnoreCase("")) {
                    dismissListner.onFinishEditDialog(getSelectedData());
                    filterDialog.dismiss();
                }
            }
        } else if (view.getId() == btnMyStockFilterclear.getId()) {
            resetFilter();
        }
    }

    /**
     * Only the box text is cleared; filterParams keeps its values. Because getSelectedData takes a
     * field only when its box has text, a cleared box is still left out of the result.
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
     * Each box acts as a gate: a field is copied from filterParams only when its box is non-empty,
     * and count is raised once per copied field. For example, if only the colour and shape boxes
     * hold text, the JSON carries those two values, count 2, and empty strings elsewhere.
     */
    public String getSelectedData() {

        FilterData filter = new FilterData();
        filter.count = 0;
        filter.colors = "";
        filter.clarity = "";
        filter.cut = "";
        filter.polish = "";
        filter.shape = "";
        filter.symmetry = "";
        filter.fancyColor = "";
        filter.flour = "";

        if (editMyStockFilterColor.getText().length() > 0) {
            filter.colors = "" + filterParams.colors;
            filter.count++;
        }
        if (editMyStockFilterClarity.getText().length() > 0) {
            filter.clarity = "" + filterParams.clarity;
            filter.count++;
        }
        if (editMyStockFilterCut.getText().length() > 0) {
            filter.cut = "" + filterParams.cut;
            filter.count++;
        }
        if (editMyStockFilterPolish.getText().length() > 0) {
            filter.polish = "" + filterParams.polish;
            filter.count++;
        }
        if (editMyStockFilterSymm.getText().length() > 0) {
            filter.symmetry = "" + filterParams.symmetry;
            filter.count++;
        }
        if (editMyStockFilterShape.getText().length() > 0) {
            filter.shape = "" + filterParams.shape;
            filter.count++;
        }
        if (editMyStockFilterFancyColor.getText().length() > 0) {
            filter.fancyColor = "" + filterParams.fancyColor;
            filter.count++;
        }
        if (editMyStockFilterFancyIntensity.getText().length() > 0) {
            filter.fancyintensity = "" + filterParams.fancyintensity;
            filter.count++;
        }
        if (editMyStockFilterFancyOvertone.getText().length() > 0) {
            filter.Fancyovertone = "" + filterParams.Fancyovertone;
            filter.count++;
        }
        if (editMyStockFilterFlour.getText().length() > 0) {
            filter.flour = "" + filterParams.flour;
            filter.count++;
        }
        // The box text itself is never serialized; only the codes held in filterParams are.
        return new Gson().toJson(filter);
    }

    /**
     * Multi-select picker. tv identifies which filter field is being edited, both for preselection
     * and for where the confirmed ids are written.
     */
    private void showSpinnerSel(String title, TextView tv, ArrayList<Spinner> data) {
        Dialog d = new Dialog(context);
        Window window = d.getWindow();
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.spinner_sel);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView dialogtitle = (TextView) window.findViewById(R.id.dialogtitle);
        dialogtitle.setTypeface(Utils.getBold(context));
        dialogtitle.setText(title);
        // The title is shown with asterisks removed and surrounding spaces trimmed; this replaces
        // the text set on the line above.
        dialogtitle.setText(title.replace("*", "").trim());


        String selectdefault = "";

        // Each test compares the view by identity, so exactly one branch matches for any of the
        // ten bound boxes.
        if (tv == editMyStockFilterColor) {
            selectdefault = (filterParams.colors);
        }
        if (tv == editMyStockFilterClarity) {
            selectdefault = (filterParams.clarity);
        }
        if (tv == editMyStockFilterShape) {
            selectdefault = (filterParams.shape);
        }

        if (tv == editMyStockFilterCut) {
            selectdefault = (filterParams.cut);
        }

        if (tv == editMyStockFilterPolish) {
            selectdefault = (filterParams.polish);
        }

        if (tv == editMyStockFilterFancyColor) {
            selectdefault = (filterParams.fancyColor);
        }
        if (tv == editMyStockFilterFancyIntensity) {
            selectdefault = (filterParams.fancyintensity);
        }
        if (tv == editMyStockFilterFancyOvertone) {
            selectdefault = (filterParams.Fancyovertone);
        }
        if (tv == editMyStockFilterSymm) {
            selectdefault = (filterParams.symmetry);
        }

        if (tv == editMyStockFilterFlour) {
            selectdefault = (filterParams.flour);
        }


        // Fancy and fluorescence fields are unquoted before comparing, because they are stored wrapped in quotes
        // and the picker IDs are bare codes. Data is rebuilt on every open, so this preselection
        // reflects filterParams at the moment the picker opens. After resetFilter, that is still
        // the old selection.
        if (!StringUtils.isEmpty(selectdefault)) {
            ArrayList<String> selected;
            // fancy values are stored wrapped in single quotes
            if ((tv == editMyStockFilterFancyColor) || (tv == editMyStockFilterFancyOvertone) || (tv == editMyStockFilterFancyIntensity) || (tv == editMyStockFilterFlour)) {
                selected = Utils.asList(selectdefault.replaceAll("'", ""));
            } else {
                selected = Utils.asList(selectdefault);
            }

            // A row is marked selected only when its ID equals one of the stored codes as a
            // string, so ids built in the show methods must use the same form as the stored codes.
            if (!selected.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    if (selected.contains(data.get(i).ID)) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
            }
        }


        // The adapter is filled from data after preselection, so the selected flags set above show
        // up when the list first appears.
        SpinnerSelAdapter adapter = new SpinnerSelAdapter(context);
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(data);

        // A tap only passes the position to the adapter; nothing is written until the positive
        // button is pressed.
        lvSpinner.setOnItemClickListener((arg0, arg1, arg2, arg3) -> adapter.changeSelection(arg2, true));

        Button btnPositive = (Button) window.findViewById(R.id.btnPositive);
        // Confirm writes the selected titles into the box, then stores the selected ids in the
        // matching filterParams field. Fancy colour, intensity and overtone are wrapped in single
        // quotes, which selectFancy and the unquoting before preselection strip off again;
        // fluorescence is stored unquoted. With nothing selected, the field is set to "" instead.
        btnPositive.setOnClickListener(v -> {
            ArrayList<Spinner> selAll = adapter.getSelectedAll();

            tv.setText(adapter.getSelectedTitle());
            if (selAll.size() > 0) {
                if (tv == editMyStockFilterColor) {
                    filterParams.colors = "" + adapter.getSelectedIds();
                }
                if (tv == editMyStockFilterClarity) {
                    filterParams.clarity = (adapter.getSelectedIds()) + "";
                }
                if (tv == editMyStockFilterSymm) {
                    filterParams.symmetry = (adapter.getSelectedIds()) + "";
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
                    filterParams.shape = (adapter.getSelectedIds()) + "";
                }
                if (tv == editMyStockFilterCut) {
                    filterParams.cut = (adapter.getSelectedIds()) + "";
                }
                if (tv == editMyStockFilterPolish) {
                    filterParams.polish = (adapter.getSelectedIds()) + "";
                }
                if (tv == editMyStockFilterFlour) {
                    filterParams.flour = (adapter.getSelectedIds()) + "";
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
            d.dismiss();
        });


        // Cancel closes the picker with both the box and filterParams unchanged.
        Button btnNegative = (Button) window.findViewById(R.id.btnNegative);
        btnNegative.setOnClickListener(view -> {
            d.dismiss();
        });

        d.show();
    }

    /**
     * Gate checked by onClick before Apply; it returns true for every state.
     */
    public boolean isValid() {

        return true;
    }

    /**
     * Rejects an edit unless the text it would produce parses as a float that is either already
     * within [min, max] or can still get there by typing more digits. The bounds may be given in
     * either order.
     */
    public class InputFilterMinMax implements InputFilter {

        private float min;
        private float max;

        public InputFilterMinMax(float min, float max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Float.valueOf throws NumberFormatException for text that is not a number, so bad bounds
         * fail here, in the constructor.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Float.valueOf(min);
            this.max = Float.valueOf(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The value checked is the text the box would hold after this edit, so a partial
                // entry is kept while more digits could still bring it into range. For example,
                // with "5" in the box, typing "0" at the end checks 50.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                float input = Float.valueOf(result);
                if (isInRange(min, max, input) || canStillReach(result, input))
                    return null;
            } catch (NumberFormatException ignored) {
            }
            return "";
        }

        /**
         * Only non-negative text can be extended. With a decimal point, one more digit can add
         * less than one unit in the last place, so the text is accepted if its value is at most hi
         * and that value plus one last-place unit passes lo. For example, with bounds 0.55 and 1,
         * the text "0.5" gives 0.5 + 0.1 = 0.6 > 0.55, so it is kept.
         */
        private boolean canStillReach(String text, float v) {
            float lo = Math.min(min, max), hi = Math.max(min, max);
            if (text.startsWith("-")) return false;
            int dot = text.indexOf('.');
            if (dot >= 0) return v <= hi && v + (float) Math.pow(10, dot + 1 - text.length()) > lo;
            // After k more digits the reachable values run from v·10^k up to just under
            // (v+1)·10^k. The loop accepts once that top end passes lo while the bottom stays at
            // or below hi. For example, with bounds 10 and 500 and text "5": 5+1 = 6 is not above
            // 10, then 50+10 = 60 is, so the text is kept. "600" fails at once.
            for (float span = 1; v <= hi; v *= 10, span *= 10) {
                if (v + span > lo) return true;
            }
            return false;
        }

        /**
         * Inclusive range test that works with either argument order. For example, a = 10 and b =
         * 1 accepts any c from 1 to 10.
         */
        private boolean isInRange(float a, float b, float c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Filter state passed between caller and dialog, and serialized as the result. The fields hold
     * codes as stored by the pickers, and count is filled in only by getSelectedData.
     */
    public class FilterData {
        public int count = 0;

        public String colors = "";
        public String clarity = "";
        public String cut = "";
        public String symmetry = "";
        public String polish = "";
        public String shape = "";
        /**
         * The three fancy fields hold their ids wrapped in single quotes, as written by
         * showSpinnerSel.
         */
        public String fancyColor = "";
        public String Fancyovertone = "";
        public String fancyintensity = "";
        public String flour = "";

    }

}
