package com.talvavel.dirghdiamond.activity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.OnClick;
import com.jaygoo.widget.OnRangeChangedListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.TextViewSegment;

import java.util.ArrayList;

/**
 * Search-filter screen. The "special" buttons mirror their grade tokens ("EX", "VG") into the cut,
 * polish and symmetry lists, and a recount runs after each change that touches those lists.
 */
public class SearchDiamondActivity extends BaseActivity implements View.OnFocusChangeListener, OnRangeChangedListener {

    @BindView(R.id.llFancyCont)
    View llFancyCont;
    @BindView(R.id.llSizeNormal)
    LinearLayout llSizeNormal;
    @BindView(R.id.llCustomeSize)
    LinearLayout llCustomeSize;


    @BindView(R.id.tvSize18)
    TextViewSegment tvSize18;
    @BindView(R.id.tvSize30_40)
    TextViewSegment tvSize30_40;
    @BindView(R.id.tvSize1_1_49)
    TextViewSegment tvSize1_1_49;
    @BindView(R.id.tvSize1_50_1_99)
    TextViewSegment tvSize1_50_1_99;
    @BindView(R.id.tvSize2_2_99)
    TextViewSegment tvSize2_2_99;
    @BindView(R.id.tvSize3_3_99)
    TextViewSegment tvSize3_3_99;
    @BindView(R.id.tvSize4_4_99)
    TextViewSegment tvSize4_4_99;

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
    @BindView(R.id.tvSize3_00_3_50)
    TextViewSegment tvSize3_00_3_50;
    @BindView(R.id.tvSize3_51_3_99)
    TextViewSegment tvSize3_51_3_99;
    @BindView(R.id.tvSize4_00_4_50)
    TextViewSegment tvSize4_00_4_50;
    @BindView(R.id.tvSize4_51_4_75)
    TextViewSegment tvSize4_51_4_75;
    @BindView(R.id.tvSize4_76_4_99)
    TextViewSegment tvSize4_76_4_99;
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

    @BindView(R.id.tvSpecial3EXPlus)
    TextViewSegment tvSpecial3EXPlus;
    @BindView(R.id.tvSpecial3VGPlus)
    TextViewSegment tvSpecial3VGPlus;
    @BindView(R.id.tvSpecial3VG)
    TextViewSegment tvSpecial3VG;
    @BindView(R.id.tvSpecialNobgm)
    TextViewSegment tvSpecialNobgm;

    /**
     * Tokens of the special buttons now active, passed comma-joined to viewBindCustom. The
     * contains-checks keep each token unique.
     */
    ArrayList<String> specialSeletedArray = new ArrayList<>();
    /**
     * Grade tokens per attribute. Every change is mirrored into the matching comma-joined
     * stoneParam field.
     */
    ArrayList<String> CutStringArray = new ArrayList<>();
    ArrayList<String> PolishStringArray = new ArrayList<>();
    ArrayList<String> SymmetryStringArray = new ArrayList<>();

    /**
     * Search parameters the grade handlers write into as comma-separated lists.
     */
    StoneParam stoneParam = new StoneParam();

    /**
     * One click handler for the size selector and the four special buttons. Each special button
     * toggles its own selected state, and that state decides whether the next tap adds or removes.
     */
    @OnClick({R.id.tvSizeSelector, R.id.tvSpecial3EXPlus, R.id.tvSpecial3VGPlus, R.id.tvSpecial3VG, R.id.tvSpecialNobgm})
    public void showSizeSelector(View view) {
        switch (view.getId()) {

            case R.id.tvSizeSelector:
                showCustomSizeOptionPopup(view);
                break;
            case R.id.tvSpecial3EXPlus:
                if (tvSpecial3EXPlus.isSelected()) {
                    tvSpecial3EXPlus.setSelected(false);
                    // while "3VG+" is selected the EX grades stay in the filter
                    if (!tvSpecial3VGPlus.isSelected()) {
                        if (specialSeletedArray.contains("EX")) {
                            specialSeletedArray.remove("EX");
                        }
                        viewBindCustom(TextUtils.join(",", specialSeletedArray));

                        // After each remove the field is re-joined. Once the last token is gone,
                        // TextUtils.join yields "" rather than null.
                        CutStringArray.remove("EX");
                        stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        SymmetryStringArray.remove("EX");
                        stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        PolishStringArray.remove("EX");
                        stoneParam.PolishList = TextUtils.join(",", PolishStringArray);

                        getDiamondCount();
                    }
                } else {
                    tvSpecial3EXPlus.setSelected(true);
                    // Grades are added only when "3VG+" is off. Otherwise they are already
                    // present, and the tap only marks the button.
                    if (!tvSpecial3VGPlus.isSelected()) {
                        if (!specialSeletedArray.contains("EX")) {
                            specialSeletedArray.add("EX");
                        }
                        viewBindCustom(TextUtils.join(",", specialSeletedArray));

                        // These case-insensitive checks keep each list to at most one "EX". Any
                        // duplicate would show up twice in the joined string, and remove() drops
                        // only the first occurrence.
                        boolean isSelectedEX = false;
                        boolean isSelectedSymmetry = false;
                        boolean isSelectedPolish = false;

                        for (int i = 0; i < CutStringArray.size(); i++) {
                            if (CutStringArray.get(i).equalsIgnoreCase("EX")) {
                                isSelectedEX = true;
                                break;
                            }
                        }

                        for (int i = 0; i < SymmetryStringArray.size(); i++) {
                            if (SymmetryStringArray.get(i).equalsIgnoreCase("EX")) {
                                isSelectedSymmetry = true;
                                break;
                            }
                        }

                        for (int i = 0; i < PolishStringArray.size(); i++) {
                            if (PolishStringArray.get(i).equalsIgnoreCase("EX")) {
                                isSelectedPolish = true;
                                break;
                            }
                        }

                        // The field is rebuilt right after each add so the comma string matches
                        // the list, e.g. ["VG"] plus "EX" gives "VG,EX".
                        if (!isSelectedEX) {
                            CutStringArray.add("EX");
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        }
                        if (!isSelectedSymmetry) {
                            SymmetryStringArray.add("EX");
                            stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        }
                        if (!isSelectedPolish) {
                            PolishStringArray.add("EX");
                            stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        }
                        getDiamondCount();
                    }
                }
                break;
            case R.id.tvSpecial3VG:
                if (tvSpecial3VG.isSelected()) {
                    tvSpecial3VG.setSelected(false);
                    // While "3VG+" is selected the VG grades stay in the filter. Only the button
                    // state flips and no recount runs.
                    if (!tvSpecial3VGPlus.isSelected()) {
                        if (specialSeletedArray.contains("VG")) {
                            specialSeletedArray.remove("VG");
                        }
                        viewBindCustom(TextUtils.join(",", specialSeletedArray));

                        CutStringArray.remove("VG");
                        stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        SymmetryStringArray.remove("VG");
                        stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        PolishStringArray.remove("VG");
                        stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        getDiamondCount();
                    }
                } else {
                    tvSpecial3VG.setSelected(true);
                    if (!tvSpecial3VGPlus.isSelected()) {
                        if (!specialSeletedArray.contains("VG")) {
                            specialSeletedArray.add("VG");
                        }
                        viewBindCustom(TextUtils.join(",", specialSeletedArray));

                        boolean isSelectedVG = false;
                        boolean isSelectedSymmetry = false;
                        boolean isSelectedPolish = false;

                        for (int i = 0; i < CutStringArray.size(); i++) {
                            if (CutStringArray.get(i).equalsIgnoreCase("VG")) {
                                isSelectedVG = true;
                                break;
                            }
                        }
                        for (int i = 0; i < SymmetryStringArray.size(); i++) {
                            if (SymmetryStringArray.get(i).equalsIgnoreCase("VG")) {
                                isSelectedSymmetry = true;
                                break;
                            }
                        }
                        for (int i = 0; i < PolishStringArray.size(); i++) {
                            if (PolishStringArray.get(i).equalsIgnoreCase("VG")) {
                                isSelectedPolish = true;
                                break;
                            }
                        }

                        if (!isSelectedVG) {
                            CutStringArray.add("VG");
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        }
                        if (!isSelectedSymmetry) {
                            SymmetryStringArray.add("VG");
                            stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        }
                        if (!isSelectedPolish) {
                            PolishStringArray.add("VG");
                            stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        }
                        getDiamondCount();
                    }
                }
                break;
            case R.id.tvSpecial3VGPlus:
                // Deselecting "3VG+" turns off all three grade buttons and removes both EX and VG
                // from every list, even where 3EX+ or 3VG had added them on their own.
                if (tvSpecial3VGPlus.isSelected()) {
                    tvSpecial3VGPlus.setSelected(false);
                    tvSpecial3VG.setSelected(false);
                    tvSpecial3EXPlus.setSelected(false);

                    if (specialSeletedArray.contains("EX")) {
                        specialSeletedArray.remove("EX");
                    }
                    if (specialSeletedArray.contains("VG")) {
                        specialSeletedArray.remove("VG");
                    }
                    viewBindCustom(TextUtils.join(",", specialSeletedArray));

                    CutStringArray.remove("EX");
                    stoneParam.CutList = TextUtils.join(",", CutStringArray);
                    SymmetryStringArray.remove("EX");
                    stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                    PolishStringArray.remove("EX");
                    stoneParam.PolishList = TextUtils.join(",", PolishStringArray);

                    CutStringArray.remove("VG");
                    stoneParam.CutList = TextUtils.join(",", CutStringArray);
                    SymmetryStringArray.remove("VG");
                    stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                    PolishStringArray.remove("VG");
                    stoneParam.PolishList = TextUtils.join(",", PolishStringArray);

                    getDiamondCount();
                } else {
                    // Selecting "3VG+" also marks 3VG and 3EX+ as selected, so until 3VG+ is
                    // cleared, later taps on those two change only the button state.
                    tvSpecial3VGPlus.setSelected(true);
                    tvSpecial3VG.setSelected(true);
                    tvSpecial3EXPlus.setSelected(true);

                    if (!specialSeletedArray.contains("EX")) {
                        specialSeletedArray.add("EX");
                    }
                    if (!specialSeletedArray.contains("VG")) {
                        specialSeletedArray.add("VG");
                    }
                    viewBindCustom(TextUtils.join(",", specialSeletedArray));

                    // Each grade is checked per list on its own, because a list may already hold
                    // EX or VG from another selection. Only the missing tokens are added.
                    boolean isSelectedEX = false;
                    boolean isSelectedEXSymmetry = false;
                    boolean isSelectedEXPolish = false;

                    boolean isSelectedVG = false;
                    boolean isSelectedVGSymmetry = false;
                    boolean isSelectedVGPolish = false;

                    for (int i = 0; i < CutStringArray.size(); i++) {
                        if (CutStringArray.get(i).equalsIgnoreCase("EX")) {
                            isSelectedEX = true;
                            break;
                        }
                    }
                    for (int i = 0; i < SymmetryStringArray.size(); i++) {
                        if (SymmetryStringArray.get(i).equalsIgnoreCase("EX")) {
                            isSelectedEXSymmetry = true;
                            break;
                        }
                    }
                    for (int i = 0; i < PolishStringArray.size(); i++) {
                        if (PolishStringArray.get(i).equalsIgnoreCase("EX")) {
                            isSelectedEXPolish = true;
                            break;
                        }
                    }

                    for (int i = 0; i < CutStringArray.size(); i++) {
                        if (CutStringArray.get(i).equalsIgnoreCase("VG")) {
                            isSelectedVG = true;
                            break;
                        }
                    }
                    for (int i = 0; i < SymmetryStringArray.size(); i++) {
                        if (SymmetryStringArray.get(i).equalsIgnoreCase("VG")) {
                            isSelectedVGSymmetry = true;
                            break;
                        }
                    }
                    for (int i = 0; i < PolishStringArray.size(); i++) {
                        if (PolishStringArray.get(i).equalsIgnoreCase("VG")) {
                            isSelectedVGPolish = true;
                            break;
                        }
                    }

                    if (!isSelectedEX) {
                        CutStringArray.add("EX");
                        stoneParam.CutList = TextUtils.join(",", CutStringArray);
                    }
                    if (!isSelectedEXSymmetry) {
                        SymmetryStringArray.add("EX");
                        stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                    }
                    if (!isSelectedEXPolish) {
                        PolishStringArray.add("EX");
                        stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                    }

                    if (!isSelectedVG) {
                        CutStringArray.add("VG");
                        stoneParam.CutList = TextUtils.join(",", CutStringArray);
                    }
                    if (!isSelectedVGSymmetry) {
                        SymmetryStringArray.add("VG");
                        stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                    }
                    if (!isSelectedVGPolish) {
                        PolishStringArray.add("VG");
                        stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                    }

                    getDiamondCount();
                }

                break;
            // Only the button state flips here; no list or stoneParam field changes before the
            // recount.
            case R.id.tvSpecialNobgm:
                tvSpecialNobgm.setSelected(!tvSpecialNobgm.isSelected());
                getDiamondCount();
                break;
        }
    }


    /**
     * Lets the user switch between the preset size segments and a free from/to entry. Only one of
     * the two layouts is visible at a time.
     */
    private void showCustomSizeOptionPopup(View view) {
        final PopupMenu popup = new PopupMenu(getActivity(), view);
        // The item ids 1 and 2 set here are what the switch below matches on, so they must stay in
        // step.
        popup.getMenu().add(0, 1, 1, getResources().getString(R.string.lab_size));
        popup.getMenu().add(0, 2, 2, getResources().getString(R.string.hint_custom_size));

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    // Back to the preset size segments; the custom range is cleared.
                    case 1:
                        // back to the preset size segments; custom range is cleared
                        llSizeNormal.setVisibility(View.VISIBLE);
                        llCustomeSize.setVisibility(View.GONE);

                        // All four from/to pairs are emptied, so a range typed earlier does not
                        // remain in the fields after switching back.
                        etCustomSizeFrom.setText("");
                        etCustomSizeFrom2.setText("");
                        etCustomSizeFrom3.setText("");
                        etCustomSizeFrom4.setText("");

                        etCustomSizeTo.setText("");
                        etCustomSizeTo2.setText("");
                        etCustomSizeTo3.setText("");
                        etCustomSizeTo4.setText("");
                        tvSizeSelector.setText("Size");

                        getDiamondCount();
                        break;
                    // Custom size entry; the preset size segments are deselected.
                    case 2:
                        // custom size entry; preset size segments are deselected
                        llSizeNormal.setVisibility(View.GONE);
                        llCustomeSize.setVisibility(View.VISIBLE);

                        // Every preset segment is deselected so that no preset size choice stays
                        // marked alongside the custom range.
                        tvSize18.setSelected(false);
                        tvSize30_40.setSelected(false);
                        tvSize50_60.setSelected(false);
                        tvSize70_80.setSelected(false);
                        tvSize1_1_49.setSelected(false);
                        tvSize1_50_1_99.setSelected(false);
                        tvSize2_2_99.setSelected(false);
                        tvSize3_3_99.setSelected(false);
                        tvSize4_4_99.setSelected(false);
                        tvSize5plus.setSelected(false);

                        tvSize0_18_0_22.setSelected(false);
                        tvSize0_23_0_29.setSelected(false);
                        tvSize0_30_0_39.setSelected(false);
                        tvSize0_40_0_49.setSelected(false);
                        tvSize0_50_0_59.setSelected(false);
                        tvSize0_60_0_69.setSelected(false);
                        tvSize0_70_0_79.setSelected(false);
                        tvSize0_80_0_89.setSelected(false);
                        tvSize0_90_0_99.setSelected(false);
                        tvSize1_00.setSelected(false);
                        tvSize1_01_1_30.setSelected(false);
                        tvSize1_31_1_49.setSelected(false);
                        tvSize1_50_1_59.setSelected(false);
                        tvSize1_60_1_90.setSelected(false);
                        tvSize1_91_1_99.setSelected(false);
                        tvSize2_00_2_50.setSelected(false);
                        tvSize2_51_2_70.setSelected(false);
                        tvSize2_71_2_99.setSelected(false);
                        tvSize3_00_3_50.setSelected(false);
                        tvSize3_51_3_99.setSelected(false);
                        tvSize4_00_4_50.setSelected(false);
                        tvSize4_51_4_75.setSelected(false);
                        tvSize4_76_4_99.setSelected(false);
                        tvSize5_00_5_71.setSelected(false);
                        tvSize5_72_10_00.setSelected(false);
                        tvSizeSelector.setText("Custom Size");

                        getDiamondCount();
                        break;
                }
                // Returning true marks the click as handled for both items and for any other id.
                return true;
            }
        });

        popup.show();
    }


    /**
     * Swaps between the white and fancy colour containers. The label takes the chosen item's
     * title, and the count is refreshed.
     */
    private void showColorOptionPopup(View view) {
        final PopupMenu popup = new PopupMenu(getActivity(), view);
        popup.getMenu().add(0, 1, 1, getResources().getString(R.string.color_white));
        popup.getMenu().add(0, 2, 2, getResources().getString(R.string.color_fancy));

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    // Id 1 is the white option added first above, and id 2 is fancy. Exactly one
                    // container is left visible.
                    case 1:
                        llWhiteCont.setVisibility(View.VISIBLE);
                        llFancyCont.setVisibility(View.GONE);
                        tvColorOption.setText(item.getTitle());
                        getDiamondCount();
                        break;
                    case 2:
                        llWhiteCont.setVisibility(View.GONE);
                        llFancyCont.setVisibility(View.VISIBLE);
                        tvColorOption.setText(item.getTitle());
                        getDiamondCount();
                        break;
                }
                return true;
            }
        });

        popup.show();
    }
}
