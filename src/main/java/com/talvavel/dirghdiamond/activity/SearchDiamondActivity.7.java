package com.talvavel.dirghdiamond.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.JsonReadFromTxt;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.TextViewSegment;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;

/**
 * Search form for diamonds. Editing a chip, a range bar or a focused field calls getDiamondCount
 * so the result count follows the filters, and SaveParam copies the form into stoneParam.
 */
public class SearchDiamondActivity extends BaseActivity implements View.OnFocusChangeListener, OnRangeChangedListener{

    @BindView(R.id.btnCertificateNoEnter)
    ImageView btnCertificateNoEnter;
    @BindView(R.id.btnStoneNoEnter)
    ImageView btnStoneNoEnter;
    @BindView(R.id.cbShowImgOnly)
    CheckBox cbShowImgOnly;
    @BindView(R.id.cbShowPairOnly)
    CheckBox cbShowPairOnly;
    @BindView(R.id.cbShowVideoOnly)
    CheckBox cbShowVideoOnly;
    @BindView(R.id.container_certificate_number)
    LinearLayout containerCertificateNumber;
    @BindView(R.id.container_stone_number)
    LinearLayout containerStoneNumber;
    @BindView(R.id.editCertificateNumber)
    EditText editCertificateNumber;
    @BindView(R.id.editColor)
    EditText editColor;
    @BindView(R.id.editDiscopuntType)
    EditText editDiscopuntType;
    @BindView(R.id.editIntensity)
    EditText editIntensity;
    @BindView(R.id.editOvertone)
    EditText editOvertone;
    @BindView(R.id.editStoneNumber)
    EditText editStoneNumber;
    @BindView(R.id.etCustomSizeFrom)
    EditText etCustomSizeFrom;
    @BindView(R.id.etCustomSizeFrom2)
    EditText etCustomSizeFrom2;
    @BindView(R.id.etCustomSizeFrom3)
    EditText etCustomSizeFrom3;
    @BindView(R.id.etCustomSizeFrom4)
    EditText etCustomSizeFrom4;
    @BindView(R.id.etCustomSizeTo)
    EditText etCustomSizeTo;
    @BindView(R.id.etCustomSizeTo2)
    EditText etCustomSizeTo2;
    @BindView(R.id.etCustomSizeTo3)
    EditText etCustomSizeTo3;
    @BindView(R.id.etCustomSizeTo4)
    EditText etCustomSizeTo4;
    @BindView(R.id.et_price_from)
    EditText et_price_from;
    @BindView(R.id.et_price_to)
    EditText et_price_to;
    @BindView(R.id.rangeCrownAngle)
    RangeSeekBar rangeCrownAngle;
    @BindView(R.id.rangeDepth)
    RangeSeekBar rangeDepth;
    @BindView(R.id.rangeDiscount)
    RangeSeekBar rangeDiscount;
    @BindView(R.id.rangeGirdle)
    RangeSeekBar rangeGirdle;
    @BindView(R.id.rangeLength)
    RangeSeekBar rangeLength;
    @BindView(R.id.rangeMeasureDepth)
    RangeSeekBar rangeMeasureDepth;
    @BindView(R.id.rangePavAngle)
    RangeSeekBar rangePavAngle;
    @BindView(R.id.rangeTable)
    RangeSeekBar rangeTable;
    @BindView(R.id.rangeWidth)
    RangeSeekBar rangeWidth;
    @BindView(R.id.tvColorOption)
    TextView tvColorOption;
    @BindView(R.id.tvSize0_18_0_22)
    TextViewSegment tvSize0_18_0_22;
    @BindView(R.id.tvSize0_23_0_29)
    TextViewSegment tvSize0_23_0_29;
    @BindView(R.id.tvSize0_30_0_39)
    TextViewSegment tvSize0_30_0_39;
    @BindView(R.id.tvSize0_40_0_49)
    TextViewSegment tvSize0_40_0_49;
    @BindView(R.id.tvSize0_50_0_59)
    TextViewSegment tvSize0_50_0_59;
    @BindView(R.id.tvSize0_60_0_69)
    TextViewSegment tvSize0_60_0_69;
    @BindView(R.id.tvSize0_70_0_79)
    TextViewSegment tvSize0_70_0_79;
    @BindView(R.id.tvSize0_80_0_89)
    TextViewSegment tvSize0_80_0_89;
    @BindView(R.id.tvSize0_90_0_99)
    TextViewSegment tvSize0_90_0_99;
    @BindView(R.id.tvSize1_00)
    TextViewSegment tvSize1_00;
    @BindView(R.id.tvSize1_01_1_30)
    TextViewSegment tvSize1_01_1_30;
    @BindView(R.id.tvSize1_31_1_49)
    TextViewSegment tvSize1_31_1_49;
    @BindView(R.id.tvSize1_50_1_59)
    TextViewSegment tvSize1_50_1_59;
    @BindView(R.id.tvSize1_60_1_90)
    TextViewSegment tvSize1_60_1_90;
    @BindView(R.id.tvSize1_91_1_99)
    TextViewSegment tvSize1_91_1_99;
    @BindView(R.id.tvSize2_00_2_50)
    TextViewSegment tvSize2_00_2_50;
    @BindView(R.id.tvSize2_51_2_70)
    TextViewSegment tvSize2_51_2_70;
    @BindView(R.id.tvSize2_71_2_99)
    TextViewSegment tvSize2_71_2_99;

    /**
     * One instance reused for every SaveParam call. Most fields are reassigned each time, but
     * discounttype is only written when a tag or a fancy colour is present, so otherwise it keeps
     * the value from an earlier call.
     */
    StoneParam stoneParam = new StoneParam();

    /**
     * Each field opens a picker built from the matching list in Constant.jsonreadfromtxt. If that
     * list is null, the picker opens with no entries.
     */
    @OnClick({R.id.editColor, R.id.editIntensity, R.id.editOvertone})
    public void fencyClick(View v) {
        if (v == editColor) {

            ArrayList<Spinner> arrayColor = new ArrayList<>();
            if (Constant.jsonreadfromtxt.getFancyColor() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getFancyColor().size(); i++) {
                    // Each entry pairs the code with the display name from the same list item.
                    arrayColor.add(new Spinner(((JsonReadFromTxt.FancyColor) Constant.jsonreadfromtxt.getFancyColor().get(i)).getFancyColorCode(), ((JsonReadFromTxt.FancyColor) Constant.jsonreadfromtxt.getFancyColor().get(i)).getFancyColorName()));
                }
            }
            showSpinnerSel("Color", editColor, arrayColor, false);
        }
        if (v == editIntensity) {

            ArrayList<Spinner> arrayIntensity = new ArrayList<>();
            if (Constant.jsonreadfromtxt.getFancyIntensity() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getFancyIntensity().size(); i++) {
                    arrayIntensity.add(new Spinner(((JsonReadFromTxt.FancyIntensity) Constant.jsonreadfromtxt.getFancyIntensity().get(i)).getFancyColorIntensityCode(), ((JsonReadFromTxt.FancyIntensity) Constant.jsonreadfromtxt.getFancyIntensity().get(i)).getFancyColorIntensityName()));
                }
            }
            showSpinnerSel("Intensity", editIntensity, arrayIntensity, false);
        }
        if (v == editOvertone) {

            ArrayList<Spinner> arrayOvertone = new ArrayList<>();
            if (Constant.jsonreadfromtxt.getFancyOvertone() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getFancyOvertone().size(); i++) {
                    arrayOvertone.add(new Spinner(((JsonReadFromTxt.FancyOvertone) Constant.jsonreadfromtxt.getFancyOvertone().get(i)).getFancyColorOvertoneCode(), ((JsonReadFromTxt.FancyOvertone) Constant.jsonreadfromtxt.getFancyOvertone().get(i)).getFancyColorOvertoneName()));
                }

            }
            showSpinnerSel("Overtone", editOvertone, arrayOvertone, false);
        }
    }

    @OnClick({R.id.btnStoneNoEnter, R.id.btnCertificateNoEnter})
    public void setChip(View view) {

        // Stone and certificate numbers are collected as removable chips. Each chip's tag is its
        // text, and the container is searched by that tag.
        if (view.getId() == R.id.btnStoneNoEnter) {
            if (editStoneNumber.length() > 0) {

                // Inflated without a parent, so the chip only gets its parent when addView runs
                // below.
                final View myView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.chip_view, null);
                String tag = editStoneNumber.getText().toString();

                TextView tv = (TextView) myView.findViewById(R.id.tvChipText);
                // Tapping the chip text removes that chip and refreshes the count for the smaller
                // list.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        containerStoneNumber.removeView(myView);
                        getDiamondCount();

                    }
                });

                // A number already shown as a chip is not added again. In that case the field
                // keeps its text and the count is not refreshed.
                if (containerStoneNumber.findViewWithTag(tag) == null) {
                    myView.setTag(tag);
                    tv.setText(tag);
                    containerStoneNumber.addView(myView);
                    // The field is cleared only after the chip is added, so the next entry starts
                    // empty.
                    editStoneNumber.setText("");

                    getDiamondCount();
                }
            }
        } else if (view.getId() == R.id.btnCertificateNoEnter) {
            if (editCertificateNumber.length() > 0) {

                final View myView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.chip_view, null);
                String tag = editCertificateNumber.getText().toString();

                TextView tv = (TextView) myView.findViewById(R.id.tvChipText);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        containerCertificateNumber.removeView(myView);
                        getDiamondCount();
                    }
                });
                // Same duplicate rule as for stone numbers. A certificate number already shown is
                // ignored.
                if (containerCertificateNumber.findViewWithTag(tag) == null) {

                    myView.setTag(tag);
                    tv.setText(tag);
                    containerCertificateNumber.addView(myView);
                    editCertificateNumber.setText("");

                    getDiamondCount();
                }
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean focus) {

        if (!focus) {
            getDiamondCount();
        }
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

        getDiamondCount();
    }

    /**
     * Copies every filter in the form into stoneParam. Empty strings mean "no filter" for the text
     * filters, and checkboxes send "1" or "0".
     */
    public void SaveParam() {

        // Missing preferences become empty strings rather than null.
        stoneParam.UserID = Utils.getPref(getActivity(), "userid", "");
        stoneParam.Token = Utils.getPref(getActivity(), "token", "");

        if (tvSpecialNobgm.isSelected()) {
            stoneParam.nobgm = "nobgm";
        } else {
            stoneParam.nobgm = "";
        }


        // This must run before the colour check below, because a non-white colour replaces the
        // discount type with "0" whatever tag was read here.
        if(editDiscopuntType.getTag() != null)
        {
            stoneParam.discounttype = (String) editDiscopuntType.getTag();
        }

        if (tvColorOption.getText().toString().equalsIgnoreCase(getString(R.string.color_white))) {
            stoneParam.colortype = "1";
        } else {
            // Any text other than the white label counts as fancy colour, and fancy stones always
            // send discount type "0".
            stoneParam.colortype = "2";
            stoneParam.discounttype = "0";
        }


        // SizeMode is 1 only while the selector shows the custom-size hint, and 0 otherwise. Both
        // custom rows and preset segments are still gathered below in either mode.
        if (tvSizeSelector.getText().toString().equalsIgnoreCase(getString(R.string.hint_custom_size))) {
            stoneParam.SizeMode = 1;
        } else {
            stoneParam.SizeMode = 0;
        }

        Debug.e("compn",getCompanyCodes());

        stoneParam.CompMemList = getCompanyCodes();
        stoneParam.CoutryList = getCountryCodes();
        stoneParam.CoutryNameList = getCountryNames();
        stoneParam.CertNoList = getCertiNumbers();
        stoneParam.StoneIDList = getStoneNumbers();

        // Order of entries: the four custom rows first, then the selected preset segments from
        // smallest to largest. Utils.implode joins them into one string.
        ArrayList<String> arrSizeList = new ArrayList<>();

        stoneParam.SizeList = "";
        arrSizeList.clear();
        String sizeVal = "";

        // Each custom size row gives "from" or "from-to"
        if (etCustomSizeFrom.getText().length() > 0) {
            sizeVal = sizeVal + etCustomSizeFrom.getText().toString();
        }

        // A filled "to" field replaces the single value with a range. For example, from "0.30" and
        // to "0.39" gives "0.30-0.39", while only from "0.30" gives "0.30".
        if (etCustomSizeTo.getText().length() > 0) {
            sizeVal = etCustomSizeFrom.getText().toString() + "-" + etCustomSizeTo.getText().toString();
        }
        // A row with both fields empty adds nothing to the list.
        if (!sizeVal.equalsIgnoreCase("")) {
            arrSizeList.add(sizeVal);
        }

        // Reset so the second row does not carry over text from the first.
        sizeVal = "";
        if (etCustomSizeFrom2.getText().length() > 0) {
            sizeVal = sizeVal + etCustomSizeFrom2.getText().toString();
        }

        if (etCustomSizeTo2.getText().length() > 0) {
            sizeVal = etCustomSizeFrom2.getText().toString() + "-" + etCustomSizeTo2.getText().toString();
        }
        if (!sizeVal.equalsIgnoreCase("")) {
            arrSizeList.add(sizeVal);
        }

        sizeVal = "";
        if (etCustomSizeFrom3.getText().length() > 0) {
            sizeVal = sizeVal + etCustomSizeFrom3.getText().toString();
        }

        if (etCustomSizeTo3.getText().length() > 0) {
            sizeVal = etCustomSizeFrom3.getText().toString() + "-" + etCustomSizeTo3.getText().toString();
        }
        if (!sizeVal.equalsIgnoreCase("")) {
            arrSizeList.add(sizeVal);
        }

        sizeVal = "";
        if (etCustomSizeFrom4.getText().length() > 0) {
            sizeVal = sizeVal + etCustomSizeFrom4.getText().toString();
        }

        if (etCustomSizeTo4.getText().length() > 0) {
            sizeVal = etCustomSizeFrom4.getText().toString() + "-" + etCustomSizeTo4.getText().toString();
        }
        if (!sizeVal.equalsIgnoreCase("")) {
            arrSizeList.add(sizeVal);
        }

        // A selected preset segment contributes its view tag as the size value, not its label
        // text.
        if (tvSize0_18_0_22.isSelected()) {
            arrSizeList.add("" + tvSize0_18_0_22.getTag());
        }
        if (tvSize0_23_0_29.isSelected()) {
            arrSizeList.add("" + tvSize0_23_0_29.getTag());
        }
        if (tvSize0_30_0_39.isSelected()) {
            arrSizeList.add("" + tvSize0_30_0_39.getTag());
        }

        if (tvSize0_40_0_49.isSelected()) {
            arrSizeList.add("" + tvSize0_40_0_49.getTag());
        }
        if (tvSize0_50_0_59.isSelected()) {
            arrSizeList.add("" + tvSize0_50_0_59.getTag());
        }
        if (tvSize0_60_0_69.isSelected()) {
            arrSizeList.add("" + tvSize0_60_0_69.getTag());
        }

        if (tvSize0_70_0_79.isSelected()) {
            arrSizeList.add("" + tvSize0_70_0_79.getTag());
        }
        if (tvSize0_80_0_89.isSelected()) {
            arrSizeList.add("" + tvSize0_80_0_89.getTag());
        }
        if (tvSize0_90_0_99.isSelected()) {
            arrSizeList.add("" + tvSize0_90_0_99.getTag());
        }

        if (tvSize1_00.isSelected()) {
            arrSizeList.add("" + tvSize1_00.getTag());
        }
        if (tvSize1_01_1_30.isSelected()) {
            arrSizeList.add("" + tvSize1_01_1_30.getTag());
        }
        if (tvSize1_31_1_49.isSelected()) {
            arrSizeList.add("" + tvSize1_31_1_49.getTag());
        }
        if (tvSize1_50_1_59.isSelected()) {
            arrSizeList.add("" + tvSize1_50_1_59.getTag());
        }
        if (tvSize1_60_1_90.isSelected()) {
            arrSizeList.add("" + tvSize1_60_1_90.getTag());
        }
        if (tvSize1_91_1_99.isSelected()) {
            arrSizeList.add("" + tvSize1_91_1_99.getTag());
        }

        if (tvSize2_00_2_50.isSelected()) {
            arrSizeList.add("" + tvSize2_00_2_50.getTag());
        }
        if (tvSize2_51_2_70.isSelected()) {
            arrSizeList.add("" + tvSize2_51_2_70.getTag());
        }
        if (tvSize2_71_2_99.isSelected()) {
            arrSizeList.add("" + tvSize2_71_2_99.getTag());
        }

        if (tvSize3_00_3_50.isSelected()) {
            arrSizeList.add("" + tvSize3_00_3_50.getTag());
        }
        if (tvSize3_51_3_99.isSelected()) {
            arrSizeList.add("" + tvSize3_51_3_99.getTag());
        }

        if (tvSize4_00_4_50.isSelected()) {
            arrSizeList.add("" + tvSize4_00_4_50.getTag());
        }
        if (tvSize4_51_4_75.isSelected()) {
            arrSizeList.add("" + tvSize4_51_4_75.getTag());
        }
        if (tvSize4_76_4_99.isSelected()) {
            arrSizeList.add("" + tvSize4_76_4_99.getTag());
        }

        if (tvSize5_00_5_71.isSelected()) {
            arrSizeList.add("" + tvSize5_00_5_71.getTag());
        }
        if (tvSize5_72_10_00.isSelected()) {
            arrSizeList.add("" + tvSize5_72_10_00.getTag());
        }

        // Overwrites the empty value set at the start, so an empty list gives whatever
        // Utils.implode returns for no items.
        stoneParam.SizeList = Utils.implode(arrSizeList);

        // Built the same way as a custom size row. For example, from "1000" and to "5000" gives
        // "1000-5000".
        stoneParam.Price = "";
        if (et_price_from.length() > 0) {
            stoneParam.Price = stoneParam.Price + et_price_from.getText().toString();
        }

        if (et_price_to.length() > 0) {
            stoneParam.Price = et_price_from.getText().toString() + "-" + et_price_to.getText().toString();
        }

        stoneParam.Discount = "";
        // Either way, this value is replaced just below. Discount ends up as "left-right" when the
        // right thumb is at or below 100, and as empty otherwise.
        if (rangeDiscount.getProgressLeft() > 0) {
            stoneParam.Discount = "" + rangeDiscount.getLeftSeekBar().getProgress();
        } else {
            stoneParam.Discount = "";
        }
        if ((int) rangeDiscount.getRightSeekBar().getProgress() <= 100) {
            stoneParam.Discount = "" + rangeDiscount.getLeftSeekBar().getProgress() + "-" + rangeDiscount.getRightSeekBar().getProgress();
        } else {
            stoneParam.Discount = "";
        }

        stoneParam.Table = "";
        // As with Discount, the left-only value is always replaced below, so Table is sent as
        // "left-right" or as empty.
        if ((int) rangeTable.getLeftSeekBar().getProgress() > 0) {
            stoneParam.Table = "" + rangeTable.getLeftSeekBar().getProgress();
        } else {
            stoneParam.Table = "";
        }
        if ((int) rangeTable.getRightSeekBar().getProgress() <= 100) {
            stoneParam.Table = "" + rangeTable.getLeftSeekBar().getProgress() + "-" + rangeTable.getRightSeekBar().getProgress();
        } else {
            stoneParam.Table = "";
        }

        stoneParam.Depth = "";
        if ((int) rangeDepth.getLeftSeekBar().getProgress() > 0) {
            stoneParam.Depth = "" + rangeDepth.getLeftSeekBar().getProgress();
        } else {
            stoneParam.Depth = "";
        }
        if ((int) rangeDepth.getRightSeekBar().getProgress() <= 100) {
            stoneParam.Depth = "" + rangeDepth.getLeftSeekBar().getProgress() + "-" + rangeDepth.getRightSeekBar().getProgress();
        } else {
            stoneParam.Depth = "";
        }

        stoneParam.CrownAngle = "";
        if ((int) rangeCrownAngle.getLeftSeekBar().getProgress() > 0) {
            stoneParam.CrownAngle = "" + rangeCrownAngle.getLeftSeekBar().getProgress();
        } else {
            stoneParam.CrownAngle = "";
        }
        if ((int) rangeCrownAngle.getLeftSeekBar().getProgress() <= 100) {
            stoneParam.CrownAngle = "" + rangeCrownAngle.getLeftSeekBar().getProgress() + "-" + rangeCrownAngle.getRightSeekBar().getProgress();
        } else {
            stoneParam.CrownAngle = "";
        }


        stoneParam.PavAngle = "";
        if ((int) rangePavAngle.getLeftSeekBar().getProgress() > 0) {
            stoneParam.PavAngle = "" + rangePavAngle.getLeftSeekBar().getProgress();
        } else {
            stoneParam.PavAngle = "";
        }
        if ((int) rangePavAngle.getRightSeekBar().getProgress() <= 100) {
            stoneParam.PavAngle = "" + rangePavAngle.getLeftSeekBar().getProgress() + "-" + rangePavAngle.getRightSeekBar().getProgress();
        } else {
            stoneParam.PavAngle = "";
        }

        stoneParam.GirdleAngle = "";
        if ((int) rangeGirdle.getLeftSeekBar().getProgress() > 0) {
            stoneParam.GirdleAngle = "" + rangeGirdle.getLeftSeekBar().getProgress();
        } else {
            stoneParam.GirdleAngle = "";
        }
        if ((int) rangeGirdle.getRightSeekBar().getProgress() <= 100) {
            stoneParam.GirdleAngle = "" + rangeGirdle.getLeftSeekBar().getProgress() + "-" + rangeGirdle.getRightSeekBar().getProgress();
        } else {
            stoneParam.GirdleAngle = "";
        }

        stoneParam.Width = "";
        if ((int) rangeWidth.getLeftSeekBar().getProgress() > 0) {
            stoneParam.Width = "" + rangeWidth.getLeftSeekBar().getProgress();
        } else {
            stoneParam.Width = "";
        }
        if ((int) rangeWidth.getRightSeekBar().getProgress() <= 100) {
            stoneParam.Width = "" + rangeWidth.getLeftSeekBar().getProgress() + "-" + rangeWidth.getRightSeekBar().getProgress();
        } else {
            stoneParam.Width = "";
        }

        stoneParam.Length = "";
        if ((int) rangeLength.getLeftSeekBar().getProgress() > 0) {
            stoneParam.Length = "" + rangeLength.getLeftSeekBar().getProgress();
        } else {
            stoneParam.Length = "";
        }
        if ((int) rangeLength.getRightSeekBar().getProgress() <= 100) {
            stoneParam.Length = "" + rangeLength.getLeftSeekBar().getProgress() + "-" + rangeLength.getRightSeekBar().getProgress();
        } else {
            stoneParam.Length = "";
        }

        stoneParam.DepthMeas = "";
        if ((int) rangeMeasureDepth.getLeftSeekBar().getProgress() > 0) {
            stoneParam.DepthMeas = "" + rangeMeasureDepth.getLeftSeekBar().getProgress();
        } else {
            stoneParam.DepthMeas = "";
        }
        if ((int) rangeMeasureDepth.getRightSeekBar().getProgress() <= 100) {
            stoneParam.DepthMeas = "" + rangeMeasureDepth.getLeftSeekBar().getProgress() + "-" + rangeMeasureDepth.getRightSeekBar().getProgress();
        } else {
            stoneParam.DepthMeas = "";
        }

        // Each media or pair checkbox sends "1" when checked and "0" when unchecked, never an
        // empty string.
        if (cbShowImgOnly.isChecked()) {
            stoneParam.Image = "1";
        } else {
            stoneParam.Image = "0";
        }
        if (cbShowVideoOnly.isChecked()) {
            stoneParam.Video = "1";
        } else {
            stoneParam.Video = "0";
        }
        if (cbShowPairOnly.isChecked()) {
            stoneParam.Pair = "1";
        } else {
            stoneParam.Pair = "0";
        }
    }


}
