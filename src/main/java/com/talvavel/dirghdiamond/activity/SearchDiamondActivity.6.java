package com.talvavel.dirghdiamond.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import com.jaygoo.widget.OnRangeChangedListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.MultiAutoComplateAdapter;
import com.talvavel.dirghdiamond.objects.JsonReadFromTxt;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.widget.TextViewSegment;

import java.util.ArrayList;

/**
 * Search filter screen. Size segments, checkboxes and chip lists all update stoneParam or the
 * chips and then refresh the diamond count.
 */
public class SearchDiamondActivity extends BaseActivity implements View.OnFocusChangeListener, OnRangeChangedListener {

    @BindView(R.id.editSearchCompany)
    MultiAutoCompleteTextView editSearchCompany;
    @BindView(R.id.company_container)
    LinearLayout company_container;
    @BindView(R.id.mac_country_search)
    MultiAutoCompleteTextView macCountry;
    @BindView(R.id.country_container)
    LinearLayout countryContainer;


    @BindView(R.id.search_scroll)
    ScrollView searchScroll;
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
    @BindView(R.id.tvSize5_00_5_71)
    TextViewSegment tvSize5_00_5_71;
    @BindView(R.id.tvSize5_72_10_00)
    TextViewSegment tvSize5_72_10_00;
    @BindView(R.id.tvSize18)
    TextViewSegment tvSize18;
    @BindView(R.id.tvSize30_40)
    TextViewSegment tvSize30_40;
    @BindView(R.id.tvSize50_60)
    TextViewSegment tvSize50_60;
    @BindView(R.id.tvSize70_80)
    TextViewSegment tvSize70_80;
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
    @BindView(R.id.tvSize5plus)
    TextViewSegment tvSize5plus;
    @BindView(R.id.advanced_search_division)
    LinearLayout advancedSearchDivision;
    @BindView(R.id.editInclusionCentral)
    EditText editInclusionCentral;
    @BindView(R.id.editInclusionBlackInclusion)
    EditText editInclusionBlackInclusion;
    @BindView(R.id.editInclusionCuletCondition)
    EditText editInclusionCuletCondition;
    @BindView(R.id.editInclusionCuletSize)
    EditText editInclusionCuletSize;
    @BindView(R.id.editInclusionGirdleCondition)
    EditText editInclusionGirdleCondition;
    @BindView(R.id.editInclusionEyeClean)
    EditText editInclusionEyeClean;
    @BindView(R.id.editInclusionGirdle)
    EditText editInclusionGirdle;

    /**
     * Holds the filter values written by the handlers below. Each handler calls getDiamondCount
     * right after changing a value, so the count follows the current selection.
     */
    StoneParam stoneParam = new StoneParam();

    /**
     * Fills the company autocomplete. Each pick becomes a removable chip in company_container and
     * drops out of the suggestions until its chip is tapped.
     */
    public void initSearchByCompany(final ArrayList<Spinner> arrayList) {

         final MultiAutoComplateAdapter adapter = new MultiAutoComplateAdapter(SearchDiamondActivity.this);
        // Suggestions appear after one typed character.
        editSearchCompany.setThreshold(1);
        editSearchCompany.setAdapter(adapter);
        adapter.addAll(arrayList);

        // CommaTokenizer lets several names share one field and completes only the text after the
        // last comma.
        editSearchCompany.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        editSearchCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final Spinner spinner = (Spinner) adapterView.getItemAtPosition(i);
                // Inflating with a null parent drops the layout_* attributes of the chip root, so
                // the container's defaults apply. The application context gives the chip the app
                // theme, not the activity's.
                final View viewIn = LayoutInflater.from(getApplicationContext()).inflate(R.layout.chip_view, null);
                String title;
                // A single trailing comma is stripped so the chip shows the bare title. Commas
                // inside the title stay.
                title = spinner.title.toString().replaceAll(",$", "");
                TextView textViewChipText = (TextView) viewIn.findViewById(R.id.tvChipText);
                textViewChipText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        company_container.removeView(viewIn);
                        adapter.add((Spinner) viewIn.getTag());
                        getDiamondCount();
                    }
                });
                // The chip's removal handler restores the adapter entry from this tag, so the tag
                // must be set before the chip is added and can be tapped.
                viewIn.setTag(spinner);
                textViewChipText.setText(title);
                company_container.addView(viewIn);
                // This clears the typed token so the choice shows only as a chip, not as
                // comma-separated text left in the field.
                editSearchCompany.setText("");
                // Removing the picked item from the adapter by ID keeps it from being suggested or
                // chosen twice. The chip's click handler adds it back from the tag.
                adapter.remove(spinner.ID);
                getDiamondCount();
            }
        });
    }

    /**
     * Same chip behaviour as initSearchByCompany, with macCountry and countryContainer. Each call
     * creates a fresh adapter from arrayList.
     */
    public void initSearchByLocation(final ArrayList<Spinner> arrayList) {
        final MultiAutoComplateAdapter adapter = new MultiAutoComplateAdapter(SearchDiamondActivity.this);
        macCountry.setThreshold(1);
        macCountry.setAdapter(adapter);
        adapter.addAll(arrayList);

        macCountry.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        macCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final Spinner spinner = (Spinner) adapterView.getItemAtPosition(i);
                final View viewIn = LayoutInflater.from(getApplicationContext()).inflate(R.layout.chip_view, null);
                String title;
                title = spinner.title.toString().replaceAll(",$", "");
                TextView textViewChipText = (TextView) viewIn.findViewById(R.id.tvChipText);
                textViewChipText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        countryContainer.removeView(viewIn);
                        adapter.add((Spinner) viewIn.getTag());
                        getDiamondCount();
                    }
                });
                viewIn.setTag(spinner);
                textViewChipText.setText(title);
                countryContainer.addView(viewIn);
                macCountry.setText("");
                adapter.remove(spinner.ID);
                getDiamondCount();
            }
        });
    }

    @OnCheckedChanged(R.id.checkBoxAvailable)
    public void onCheckChanged(CompoundButton cBtn, boolean isChecked) {
        // Availability is "A" when checked and an empty string when not, unlike the "1"/"0" flags
        // below.
        if (isChecked) stoneParam.Availability = "A";
        else stoneParam.Availability = "";
        getDiamondCount();
    }



    @OnCheckedChanged(R.id.checkBoxVideo)
    public void onVideoCheckChanged(CompoundButton cBtn, boolean isChecked) {
        // Video, Image and Pair send "1" when checked and "0" when not.
        if (isChecked) stoneParam.Video = "1";
        else stoneParam.Video = "0";
        getDiamondCount();
    }

    @OnCheckedChanged(R.id.checkBoxPhoto)
    public void onImageCheckChanged(CompoundButton cBtn, boolean isChecked) {
        if (isChecked) stoneParam.Image = "1";
        else stoneParam.Image = "0";
        getDiamondCount();
    }

    @OnCheckedChanged(R.id.checkBoxPair)
    public void onPairCheckChanged(CompoundButton cBtn, boolean isChecked) {
        if (isChecked) stoneParam.Pair = "1";
        else stoneParam.Pair = "0";
        getDiamondCount();
    }

    @OnClick({R.id.tvSize0_18_0_22, R.id.tvSize0_23_0_29, R.id.tvSize18, R.id.tvSize0_30_0_39, R.id.tvSize0_40_0_49, R.id.tvSize30_40,
            R.id.tvSize0_50_0_59, R.id.tvSize0_60_0_69, R.id.tvSize50_60, R.id.tvSize0_70_0_79, R.id.tvSize0_80_0_89,
            R.id.tvSize0_90_0_99, R.id.tvSize70_80, R.id.tvSize1_00, R.id.tvSize1_01_1_30, R.id.tvSize1_31_1_49,
            R.id.tvSize1_1_49, R.id.tvSize1_50_1_59, R.id.tvSize1_60_1_90, R.id.tvSize1_91_1_99, R.id.tvSize1_50_1_99,
            R.id.tvSize2_00_2_50, R.id.tvSize2_51_2_70, R.id.tvSize2_71_2_99, R.id.tvSize2_2_99, R.id.tvSize3_00_3_50,
            R.id.tvSize3_51_3_99, R.id.tvSize3_3_99, R.id.tvSize4_00_4_50, R.id.tvSize4_51_4_75, R.id.tvSize4_76_4_99,
            R.id.tvSize4_4_99, R.id.tvSize5plus, R.id.tvSize5_00_5_71, R.id.tvSize5_72_10_00})

    public void onClick(View view) {
        // The toggle comes first because the group headers below copy the clicked view's new state
        // to their sub-ranges. Selecting a sub-range never changes its header, so a header can
        // read unselected while all its sub-ranges are selected.
        view.setSelected(!view.isSelected());
        // Each header drives the ranges named in the ids it sets. tvSize18 covers 0.18–0.22 and
        // 0.23–0.29, and tvSize1_1_49 covers 1.00, 1.01–1.30 and 1.31–1.49.
        if (view == tvSize18) {
            tvSize0_18_0_22.setSelected(view.isSelected());
            tvSize0_23_0_29.setSelected(view.isSelected());
        }
        if (view == tvSize30_40) {
            tvSize0_30_0_39.setSelected(view.isSelected());
            tvSize0_40_0_49.setSelected(view.isSelected());
        }
        if (view == tvSize50_60) {
            tvSize0_50_0_59.setSelected(view.isSelected());
            tvSize0_60_0_69.setSelected(view.isSelected());
        }
        if (view == tvSize70_80) {
            tvSize0_70_0_79.setSelected(view.isSelected());
            tvSize0_80_0_89.setSelected(view.isSelected());
            tvSize0_90_0_99.setSelected(view.isSelected());
        }
        if (view == tvSize1_1_49) {
            tvSize1_00.setSelected(view.isSelected());
            tvSize1_01_1_30.setSelected(view.isSelected());
            tvSize1_31_1_49.setSelected(view.isSelected());
        }
        if (view == tvSize1_50_1_99) {
            tvSize1_50_1_59.setSelected(view.isSelected());
            tvSize1_60_1_90.setSelected(view.isSelected());
            tvSize1_91_1_99.setSelected(view.isSelected());
        }
        if (view == tvSize2_2_99) {
            tvSize2_00_2_50.setSelected(view.isSelected());
            tvSize2_51_2_70.setSelected(view.isSelected());
            tvSize2_71_2_99.setSelected(view.isSelected());
        }
        if (view == tvSize3_3_99) {
            tvSize3_00_3_50.setSelected(view.isSelected());
            tvSize3_51_3_99.setSelected(view.isSelected());
        }
        if (view == tvSize4_4_99) {
            tvSize4_00_4_50.setSelected(view.isSelected());
            tvSize4_51_4_75.setSelected(view.isSelected());
            tvSize4_76_4_99.setSelected(view.isSelected());
        }
        if (view == tvSize5plus) {
            tvSize5_00_5_71.setSelected(view.isSelected());
            tvSize5_72_10_00.setSelected(view.isSelected());
        }
        getDiamondCount();
    }

    /**
     * btnSearch shows or hides advancedSearchDivision and runs no search itself. focusOnView runs
     * after either branch.
     */
    @OnClick(R.id.btnSearch)
    public void onAdvancedSearchClick(View view) {
        // Only VISIBLE and GONE toggle. An INVISIBLE section stays as it is, and only focusOnView
        // runs.
        if (advancedSearchDivision.getVisibility() == View.VISIBLE) {
            advancedSearchDivision.setVisibility(View.GONE);
        } else if (advancedSearchDivision.getVisibility() == View.GONE) {
            // The target is the content bottom as laid out before the section is shown, because
            // setting VISIBLE only requests a new layout. The scroll therefore ends where the form
            // ended before the section appears.
            searchScroll.smoothScrollTo(0, searchScroll.getChildAt(0).getBottom());
            advancedSearchDivision.setVisibility(View.VISIBLE);
        }
        focusOnView();
    }

    /**
     * Each inclusion field passes itself to showSpinnerSel together with the option list for that
     * field.
     */
    @OnClick({R.id.editInclusionGirdle, R.id.editInclusionGirdleCondition, R.id.editInclusionCuletCondition,
            R.id.editInclusionMilky, R.id.editInclusionEyeClean, R.id.editInclusionBlackInclusion, R.id.editInclusionCentral,
            R.id.editInclusionKeyToSymbols, R.id.editInclusionTreatment, R.id.editInclusionCuletSize, R.id.editInclusionShade})
    public void inclusionClick(View view) {
        // Each picker list is rebuilt from Constant.jsonreadfromtxt on every tap. A null list
        // opens the picker empty, but jsonreadfromtxt itself must be non-null.
        if (view == editInclusionMilky) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            if (Constant.jsonreadfromtxt.getMilky() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getMilky().size(); i++) {
                    tempList.add(new Spinner(((JsonReadFromTxt.Milky) Constant.jsonreadfromtxt.getMilky().get(i)).getCode(), ((JsonReadFromTxt.Milky) Constant.jsonreadfromtxt.getMilky().get(i)).getName()));
                }
            }
            showSpinnerSel("Milky", editInclusionMilky, tempList, true);
        }
        if (view == editInclusionEyeClean) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            if (Constant.jsonreadfromtxt.getEyeClean() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getEyeClean().size(); i++) {
                    tempList.add(new Spinner(((JsonReadFromTxt.EyeClean) Constant.jsonreadfromtxt.getEyeClean().get(i)).getCode(), ((JsonReadFromTxt.EyeClean) Constant.jsonreadfromtxt.getEyeClean().get(i)).getName()));
                }
            }
            showSpinnerSel("Eye Clean", editInclusionEyeClean, tempList, true);
        }
        if (view == editInclusionBlackInclusion) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            if (Constant.jsonreadfromtxt.getInclusion() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getInclusion().size(); i++) {
                    tempList.add(new Spinner(((JsonReadFromTxt.Inclusion) Constant.jsonreadfromtxt.getInclusion().get(i)).getCode(), ((JsonReadFromTxt.Inclusion) Constant.jsonreadfromtxt.getInclusion().get(i)).getName()));
                }
            }
            showSpinnerSel("Black Inclusion", editInclusionBlackInclusion, tempList, true);
        }
        // Central and Black Inclusion share the same getInclusion source list.
        if (view == editInclusionCentral) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            if (Constant.jsonreadfromtxt.getInclusion() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getInclusion().size(); i++) {
                    tempList.add(new Spinner(((JsonReadFromTxt.Inclusion) Constant.jsonreadfromtxt.getInclusion().get(i)).getCode(), ((JsonReadFromTxt.Inclusion) Constant.jsonreadfromtxt.getInclusion().get(i)).getName()));
                }
            }
            showSpinnerSel("Central Inclusion", editInclusionCentral, tempList, true);
        }
        // This is a fixed list in which each code and display name are the same string.
        if (view == editInclusionKeyToSymbols) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            tempList.add(new Spinner("Bearding", "Bearding"));
            tempList.add(new Spinner("Brown patch of color", "Brown patch of color"));
            tempList.add(new Spinner("Bruise", "Bruise"));
            tempList.add(new Spinner("Cavity", "Cavity"));
            tempList.add(new Spinner("Chip", "Chip"));
            tempList.add(new Spinner("Cleavage", "Cleavage"));
            tempList.add(new Spinner("Cloud", "Cloud"));
            tempList.add(new Spinner("Crystal", "Crystal"));
            tempList.add(new Spinner("Crystal Surface", "Crystal Surface"));
            tempList.add(new Spinner("Etch Channel", "Etch Channel"));
            tempList.add(new Spinner("Extra Facet", "Extra Facet"));
            tempList.add(new Spinner("Feather", "Feather"));
            tempList.add(new Spinner("Flux Remnant", "Flux Remnant"));
            tempList.add(new Spinner("Indented Natural", "Indented Natural"));
            tempList.add(new Spinner("Internal Graining", "Internal Graining"));
            tempList.add(new Spinner("Internal Inscription", "Internal Inscription"));
            tempList.add(new Spinner("Internal Laser Drilling", "Internal Laser Drilling"));
            tempList.add(new Spinner("Knot", "Knot"));
            tempList.add(new Spinner("Laser Drill Hole", "Laser Drill Hole"));
            tempList.add(new Spinner("Manufacturing Remnant", "Manufacturing Remnant"));
            tempList.add(new Spinner("Minor Details of Polish", "Minor Details of Polish"));
            tempList.add(new Spinner("Natural", "Natural"));
            tempList.add(new Spinner("Needle", "Needle"));
            tempList.add(new Spinner("No Inclusion", "No Inclusion"));
            tempList.add(new Spinner("Pinpoint", "Pinpoint"));
            tempList.add(new Spinner("Reflecting Surface Graining", "Reflecting Surface Graining"));
            tempList.add(new Spinner("Surface Graining", "Surface Graining"));
            tempList.add(new Spinner("Twinning Wisp", "Twinning Wisp"));
            showSpinnerSel("Key to symbol", editInclusionKeyToSymbols, tempList, true);
        }
        // This is a fixed list in which each code and display name are the same string.
        if (view == editInclusionTreatment) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            tempList.add(new Spinner("Laser Drilled", "Laser Drilled"));
            tempList.add(new Spinner("Irradiated", "Irradiated"));
            tempList.add(new Spinner("Clarity Enhanced", "Clarity Enhanced"));
            tempList.add(new Spinner("Fracture Filled", "Fracture Filled"));
            tempList.add(new Spinner("Color Enhanced", "Color Enhanced"));
            tempList.add(new Spinner("High pressure high temperature", "High pressure high temperature"));
            tempList.add(new Spinner("Other", "Other"));
            tempList.add(new Spinner("None", "None"));
            showSpinnerSel("Treatment", editInclusionTreatment, tempList, true);
        }
        if (view == editInclusionCuletSize) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            if (Constant.jsonreadfromtxt.getCuletSize() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getCuletSize().size(); i++) {
                    tempList.add(new Spinner(((JsonReadFromTxt.CuletSize) Constant.jsonreadfromtxt.getCuletSize().get(i)).getCode(), ((JsonReadFromTxt.CuletSize) Constant.jsonreadfromtxt.getCuletSize().get(i)).getName()));
                }
            }
            showSpinnerSel("Culet Size", editInclusionCuletSize, tempList, true);
        }
        if (view == editInclusionCuletCondition) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            if (Constant.jsonreadfromtxt.getCuleCondition() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getCuleCondition().size(); i++) {
                    tempList.add(new Spinner(((JsonReadFromTxt.CuleCondition) Constant.jsonreadfromtxt.getCuleCondition().get(i)).getCode(), ((JsonReadFromTxt.CuleCondition) Constant.jsonreadfromtxt.getCuleCondition().get(i)).getName()));
                }
            }
            showSpinnerSel("Culet Condition", editInclusionCuletCondition, tempList, true);
        }
        if (view == editInclusionGirdleCondition) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            if (Constant.jsonreadfromtxt.getGirdleCondition() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getGirdleCondition().size(); i++) {
                    tempList.add(new Spinner(((JsonReadFromTxt.GirdleCondition) Constant.jsonreadfromtxt.getGirdleCondition().get(i)).getCode(), ((JsonReadFromTxt.GirdleCondition) Constant.jsonreadfromtxt.getGirdleCondition().get(i)).getName()));
                }
            }
            showSpinnerSel("Girdle Condition", editInclusionGirdleCondition, tempList, true);
        }
        if (view == editInclusionShade) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            if (Constant.jsonreadfromtxt.getShade() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getShade().size(); i++) {
                    tempList.add(new Spinner(((JsonReadFromTxt.Shade) Constant.jsonreadfromtxt.getShade().get(i)).getCode(), ((JsonReadFromTxt.Shade) Constant.jsonreadfromtxt.getShade().get(i)).getName()));
                }
            }
            showSpinnerSel("Shade", editInclusionShade, tempList, true);
        }
        if (view == editInclusionGirdle) {
            ArrayList<Spinner> tempList = new ArrayList<Spinner>();
            if (Constant.jsonreadfromtxt.getGirdle() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getGirdle().size(); i++) {
                    // Girdle entries read getGirdleCode and getGirdleValue rather than getCode and
                    // getName.
                    tempList.add(new Spinner(((JsonReadFromTxt.Girdle) Constant.jsonreadfromtxt.getGirdle().get(i)).getGirdleCode(), ((JsonReadFromTxt.Girdle) Constant.jsonreadfromtxt.getGirdle().get(i)).getGirdleValue()));
                }
            }
            showSpinnerSel("Girdle", editInclusionGirdle, tempList, true);
        }
    }

}
