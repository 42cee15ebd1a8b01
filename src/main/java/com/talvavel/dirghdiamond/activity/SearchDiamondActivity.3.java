package com.talvavel.dirghdiamond.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.DTextView;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchDiamondActivity extends BaseActivity implements View.OnFocusChangeListener, OnRangeChangedListener {

    @BindView(R.id.company_container)
    LinearLayout company_container;
    @BindView(R.id.country_container)
    LinearLayout countryContainer;
    @BindView(R.id.container_certificate_number)
    LinearLayout containerCertificateNumber;
    @BindView(R.id.container_stone_number)
    LinearLayout containerStoneNumber;

    @BindView(R.id.mac_country_search)
    MultiAutoCompleteTextView macCountry;
    @BindView(R.id.editCertificateNumber)
    EditText editCertificateNumber;
    @BindView(R.id.editStoneNumber)
    EditText editStoneNumber;
    @BindView(R.id.advanced_search_division)
    LinearLayout advancedSearchDivision;
    @BindView(R.id.editColor)
    EditText editColor;
    @BindView(R.id.editIntensity)
    EditText editIntensity;
    @BindView(R.id.editOvertone)
    EditText editOvertone;
    @BindView(R.id.editInclusionKeyToSymbols)
    EditText editInclusionKeyToSymbols;
    @BindView(R.id.editInclusionBlackInclusion)
    EditText editInclusionBlackInclusion;
    @BindView(R.id.editInclusionCentral)
    EditText editInclusionCentral;
    @BindView(R.id.editInclusionMilky)
    EditText editInclusionMilky;
    @BindView(R.id.editInclusionEyeClean)
    EditText editInclusionEyeClean;
    @BindView(R.id.editInclusionCuletCondition)
    EditText editInclusionCuletCondition;
    @BindView(R.id.editInclusionGirdleCondition)
    EditText editInclusionGirdleCondition;
    @BindView(R.id.editDiscopuntType)
    EditText editDiscopuntType;
    @BindView(R.id.cbShowPairOnly)
    CheckBox cbShowPairOnly;
    @BindView(R.id.cbShowAvailableOnly)
    CheckBox cbShowAvailableOnly;
    @BindView(R.id.cbShowVideoOnly)
    CheckBox cbShowVideoOnly;
    @BindView(R.id.cbShowImgOnly)
    CheckBox cbShowImgOnly;
    @BindView(R.id.tvColorOption)
    TextView tvColorOption;
    @BindView(R.id.llWhiteCont)
    LinearLayout llWhiteCont;

    @BindView(R.id.llFancyCont)
    View llFancyCont;
    @BindView(R.id.llCustomeSize)
    LinearLayout llCustomeSize;
    @BindView(R.id.llSizeNormal)
    LinearLayout llSizeNormal;
    @BindView(R.id.tvSizeSelector)
    TextView tvSizeSelector;

    @BindView(R.id.etCustomSizeFrom)
    EditText etCustomSizeFrom;
    @BindView(R.id.etCustomSizeTo)
    EditText etCustomSizeTo;
    @BindView(R.id.etCustomSizeFrom2)
    EditText etCustomSizeFrom2;
    @BindView(R.id.etCustomSizeTo2)
    EditText etCustomSizeTo2;
    @BindView(R.id.etCustomSizeFrom3)
    EditText etCustomSizeFrom3;
    @BindView(R.id.etCustomSizeTo3)
    EditText etCustomSizeTo3;
    @BindView(R.id.etCustomSizeFrom4)
    EditText etCustomSizeFrom4;
    @BindView(R.id.etCustomSizeTo4)
    EditText etCustomSizeTo4;


    @BindView(R.id.editSearchCompany)
    MultiAutoCompleteTextView editSearchCompany;

    // 0 = normal size ranges, 1 = custom size ranges
    int mode = 0;
    /**
     * Collects the filter values set by the select methods. The on-screen fields show the same
     * selections, in some cases with different text.
     */
    StoneParam stoneParam = new StoneParam();


    /**
     * Shows a chip for every country whose ID is in stringList. It then passes the unselected
     * countries to initSearchByLocation, so those stay offered as choices. IDs with no matching
     * country are ignored.
     */
    public void selectCountry(List<String> stringList)
    {
        View chipView;
        TextView chipText;
        String textStr;
        final ArrayList<Spinner> companys = Utils.getCountry(getActivity());
        // This single list is shared by every chip listener below. Removing a chip appends that
        // country back to it, so the choices grow as chips are removed.
        ArrayList temp = new ArrayList<>();
        for (int i=0;i<companys.size();i++)
        {
            if(stringList.contains(companys.get(i).ID))
            {
                textStr = companys.get(i).title;
                chipView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.chip_view, null);
                chipText = chipView.findViewById(R.id.tvChipText);
                final int finalI = i;
                final View finalChipView = chipView;
                chipText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        countryContainer.removeView(finalChipView);
                        // Puts the removed country back among the choices before the search list
                        // is rebuilt from the same shared list.
                        temp.add((Spinner) companys.get(finalI));
                        initSearchByLocation(temp);
                    }
                });
                chipView.setTag(companys.get(i));

                chipText.setText(textStr);
                countryContainer.addView(chipView);
                // Clears the typed search text after each added chip, so the input is empty once
                // restoring is done.
                macCountry.setText("");
            }
            else
            {
                temp.add((Spinner) companys.get(i));
            }

        }
        initSearchByLocation(temp);

    }

    /**
     * Works the same way as selectCountry but with the company list and initSearchByCompany.
     * Selected IDs become chips, and the rest remain as choices.
     */
    public void selectCompany(List<String> stringList)
    {
        View chipView;
        TextView chipText;
        String textStr;
        final ArrayList<Spinner> companys = Utils.getCompany(getActivity());
        // This is shared by all company chip listeners. A removed chip's company is appended here,
        // and the search list is rebuilt from it.
        ArrayList temp = new ArrayList<>();
        for (int i=0;i<companys.size();i++)
        {
            if(stringList.contains(companys.get(i).ID))
            {
                textStr = companys.get(i).title;
                chipView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.chip_view, null);
                chipText = chipView.findViewById(R.id.tvChipText);
                final int finalI = i;
                final View finalChipView = chipView;
                chipText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        company_container.removeView(finalChipView);
                        temp.add((Spinner) companys.get(finalI));
                        initSearchByCompany(temp);
                    }
                });
                chipView.setTag(companys.get(i));

                chipText.setText(textStr);
                company_container.addView(chipView);
                editSearchCompany.setText("");
            }
            else
            {
                temp.add((Spinner) companys.get(i));
            }

        }
        initSearchByCompany(temp);

    }

    /**
     * Adds one chip per certificate number. The chip's tag is the number itself, so a number
     * already shown, or repeated in stringList, is skipped.
     */
    public void selectCertificate(List<String> stringList)
    {

        for (int i=0;i<stringList.size();i++)
        {
            final View chipView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.chip_view, null);
            final String textStr = stringList.get(i);
            final TextView chipText = (TextView)chipView.findViewById(R.id.tvChipText);
            chipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    containerCertificateNumber.removeView(chipView);
                    // Removing a chip changes the filter, so the count is fetched again.
                    getDiamondCount();
                }
            });
            // The tag check is what prevents duplicate chips. The count is refreshed once for each
            // chip actually added, not once per call.
            if(containerCertificateNumber.findViewWithTag(textStr)==null)
            {
                chipView.setTag(textStr);
                chipText.setText(textStr);
                containerCertificateNumber.addView(chipView);
                editCertificateNumber.setText("");
                getDiamondCount();
            }
        }

    }

    /**
     * Same flow as selectCertificate for stone numbers. The number is the chip's tag, duplicates
     * are skipped, and each added or removed chip refreshes the count.
     */
    public void selectStoneNos(List<String> stringList)
    {
        for (int i=0;i<stringList.size();i++)
        {
            final View chipView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.chip_view, null);
            final String textStr = stringList.get(i);
            final DTextView chipText = (DTextView)chipView.findViewById(R.id.tvChipText);
            chipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    containerStoneNumber.removeView(chipView);
                    getDiamondCount();
                }
            });
            if(containerStoneNumber.findViewWithTag(textStr)==null)
            {
                chipView.setTag(textStr);
                chipText.setText(textStr);
                containerStoneNumber.addView(chipView);
                editStoneNumber.setText("");
                getDiamondCount();
            }
        }

    }

    /**
     * Switches to the custom size layout even when stringList is empty. It fills up to four
     * from/to pairs in order and ignores entries beyond the fourth.
     */
    public void selectCustomSize(List<String> stringList)
    {
        llSizeNormal.setVisibility(View.GONE);
        llCustomeSize.setVisibility(View.VISIBLE);
        etCustomSizeTo.setVisibility(View.VISIBLE);
        String[] str;
        if(stringList.size()>0){
            // Each entry must hold a '-' with text on both sides. For example, "0.30-0.39" gives
            // from "0.30" and to "0.39". Without a second part, str[1] throws
            // ArrayIndexOutOfBoundsException.
            str=stringList.get(0).split("-");
            etCustomSizeFrom.setText(str[0]);
            etCustomSizeTo.setText(str[1]);
        }
        if(stringList.size()>1){
            str=stringList.get(1).split("-");
            etCustomSizeFrom2.setText(str[0]);
            etCustomSizeTo2.setText(str[1]);
        }
        if(stringList.size()>2){
            str=stringList.get(2).split("-");
            etCustomSizeFrom3.setText(str[0]);
            etCustomSizeTo3.setText(str[1]);
        }
        if(stringList.size()>3){
            str=stringList.get(3).split("-");
            etCustomSizeFrom4.setText(str[0]);
            etCustomSizeTo4.setText(str[1]);
        }
    }


    public void selectItems(String preRequest)
    {
        // Restores a saved search from a string of key=value segments joined by ';', such as
        // "SizeMode=1;Size=0.30-0.39". Each segment fills its matching field or chip list, and the
        // diamond count is fetched once at the end.
        String[] params = preRequest.split(";");
        for(int i=0;i<params.length;i++)
        {
            String str = params[i];

            // Takes everything after the first '='. A segment with no '=' gets indexOf of -1, so
            // the whole segment becomes the value.
            String selectedItems = str.substring(str.indexOf("=") + 1, str.length());
            // Keys are matched with a case-sensitive contains rather than equals. A segment whose
            // key holds another key's text enters both branches. Key order inside the string does
            // not matter, except between SizeMode and Size.
            if(str.contains("FancyIntens"))
            {
                llFancyCont.setVisibility(View.VISIBLE);
                llWhiteCont.setVisibility(View.GONE);
                tvColorOption.setText("Fancy");
                editIntensity.setText(selectedItems);

                // The three fancy values are stored wrapped in single quotes, for example Yellow
                // becomes 'Yellow'. Any of the three switches the colour panel from white to
                // fancy.
                stoneParam.FancycolorIntensityList = "'"+selectedItems+"'";
            }
            if(str.contains("FancyColor"))
            {
                llFancyCont.setVisibility(View.VISIBLE);
                llWhiteCont.setVisibility(View.GONE);
                tvColorOption.setText("Fancy");
                editColor.setText(selectedItems);

                stoneParam.FancyColorList = "'"+selectedItems+"'";
            }
            if(str.contains("FancyOverton"))
            {
                llFancyCont.setVisibility(View.VISIBLE);
                llWhiteCont.setVisibility(View.GONE);
                tvColorOption.setText("Fancy");
                editOvertone.setText(selectedItems);

                stoneParam.FancycolorOvertoneList = "'"+selectedItems+"'";
            }
            // Only "0" and "1" change the mode. Any other value leaves the mode and the selector
            // label as they were.
            if(str.contains("SizeMode"))
            {
                if(selectedItems.equalsIgnoreCase("1")){
                    tvSizeSelector.setText(R.string.hint_custom_size);
                    mode=1;
                }else if(selectedItems.equalsIgnoreCase("0")){
                    tvSizeSelector.setText(R.string.lab_size);
                    mode=0;
                }
            }
            // The trailing '=' keeps "SizeMode=..." out of this branch. The mode used here is
            // whatever the last SizeMode segment set, or the value left by an earlier call. So
            // SizeMode must come before Size in the request, or the sizes go to the wrong
            // selector.
            if(str.contains("Size="))
            {
                if(mode==1){
                    selectCustomSize(Arrays.asList(selectedItems.split("\\s*,\\s*")));
                }else{
                    selectSize(Arrays.asList(selectedItems.split("\\s*,\\s*")));
                }
            }
            // Only "1" (plus) and "2" (minus) are recognised. The tag keeps the code and the text
            // shows the sign. Other values leave the field unchanged.
            if(str.contains("discounttype"))
            {
                if(selectedItems.equalsIgnoreCase("1")){
                    editDiscopuntType.setText("+");
                    editDiscopuntType.setTag("1");
                }else if (selectedItems.equalsIgnoreCase("2")){
                    editDiscopuntType.setText("-");
                    editDiscopuntType.setTag("2");
                }
            }
            // Case-sensitive matching keeps the lowercase "discounttype" key out of this branch.
            if(str.contains("Discount"))
            {
                selectDiscount(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }

            if(str.contains("Table"))
            {
                advancedSearchDivision.setVisibility(View.VISIBLE);
                selectTable(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("Depth"))
            {
                advancedSearchDivision.setVisibility(View.VISIBLE);
                selectDepth(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("CrownAngle"))
            {
                advancedSearchDivision.setVisibility(View.VISIBLE);
                selectCrown(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("PriceCrt"))
            {
                selectPrice(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }

            // This is a second spelling of the crown-angle key. Both spellings feed the same
            // selector.
            if(str.contains("CrwnAngl"))
            {
                advancedSearchDivision.setVisibility(View.VISIBLE);
                selectCrown(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("PavilionAngle"))
            {
                advancedSearchDivision.setVisibility(View.VISIBLE);
                selectPav(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            // The '=' keeps "Girdle_thick" segments out of this branch. Those are handled
            // separately below.
            if(str.contains("Girdle="))
            {
                advancedSearchDivision.setVisibility(View.VISIBLE);
                selectGirdle(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }

            if(str.contains("Company_ID"))
            {
                selectCompany(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("Country_ID"))
            {
                selectCountry(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }

            if(str.contains("Certificate"))
            {
                selectCertificate(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }

            if(str.contains("DiamondID"))
            {
                selectStoneNos(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("Key_sym"))
            {
                selectKeyToSymbol(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("Treatment"))
            {
                selectTreatment(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("Black_Inclusion"))
            {
                selectBlack_Inclusion(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("Center_Inclusion"))
            {
                selectCentralInclusion(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("Milky"))
            {
                selectMilky(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }


            if(str.contains("Eye_Clean"))
            {
                selectEyeClean(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("Culet_Size"))
            {
                selectCuletSize(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }




            if(str.contains("Culet_condition"))
            {
                selectCuletCondition(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("girdle_condition"))
            {
                selectGirdleCondition(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("Shade"))
            {
                selectShade(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }

            if(str.contains("Girdle_thick"))
            {
                selectGirdleThin(Arrays.asList(selectedItems.split("\\s*,\\s*")));
            }
            if(str.contains("show_pairOnly"))
            {
                // Any value other than "True" (in any case), including an empty one, clears the
                // box rather than leaving it untouched.
                if (selectedItems.equalsIgnoreCase("True")){
                    cbShowPairOnly.setChecked(true);
                }else{
                    cbShowPairOnly.setChecked(false);
                }
            }
            if(str.contains("show_imgonly"))
            {
                if (selectedItems.equalsIgnoreCase("True")){
                    cbShowImgOnly.setChecked(true);
                }else{
                    cbShowImgOnly.setChecked(false);
                }
            }
            if(str.contains("show_videoonly"))
            {
                if (selectedItems.equalsIgnoreCase("True")){
                    cbShowVideoOnly.setChecked(true);
                }else{
                    cbShowVideoOnly.setChecked(false);
                }
            }
            if(str.contains("Availability"))
            {
                // Only "A" checks the box. Every other availability value unchecks it.
                if (selectedItems.equalsIgnoreCase("A")){
                    cbShowAvailableOnly.setChecked(true);
                }else{
                    cbShowAvailableOnly.setChecked(false);
                }
            }

        }
        getDiamondCount();
    }

    /**
     * Keeps only the known key-to-symbol names, matched case-insensitively, and stores them in
     * their canonical casing. For example, "cloud" becomes "Cloud". Unknown names are dropped.
     */
    private void selectKeyToSymbol(List<String> inclusionList)
    {
        ArrayList<String> inclusions = new ArrayList<String>();

        for(int i=0;i<inclusionList.size();i++)
        {
            if(inclusionList.get(i).equalsIgnoreCase("Bearding"))
            {
                inclusions.add("Bearding");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Brown patch of color"))
            {
                inclusions.add("Brown patch of color");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Bruise"))
            {
                inclusions.add("Bruise");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Cavity"))
            {
                inclusions.add("Cavity");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Chip"))
            {
                inclusions.add("Chip");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Cleavage"))
            {
                inclusions.add("Cleavage");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Cloud"))
            {
                inclusions.add("Cloud");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Crystal"))
            {
                inclusions.add("Crystal");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Crystal Surface"))
            {
                inclusions.add("Crystal Surface");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Etch Channel"))
            {
                inclusions.add("Etch Channel");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Feather"))
            {
                inclusions.add("Feather");
            }else if(inclusionList.get(i).equalsIgnoreCase("Extra Facet"))
            {
                inclusions.add("Extra Facet");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Flux Remnant"))
            {
                inclusions.add("Flux Remnant");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Indented Natural"))
            {
                inclusions.add("Indented Natural");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Internal Graining"))
            {
                inclusions.add("Internal Graining");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Internal Inscription"))
            {
                inclusions.add("Internal Inscription");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Internal Laser Drilling"))
            {
                inclusions.add("Internal Laser Drilling");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Knot"))
            {
                inclusions.add("Knot");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Laser Drill Hole"))
            {
                inclusions.add("Laser Drill Hole");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Manufacturing Remnant"))
            {
                inclusions.add("Manufacturing Remnant");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Minor Details of Polish"))
            {
                inclusions.add("Minor Details of Polish");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Natural"))
            {
                inclusions.add("Natural");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Needle"))
            {
                inclusions.add("Needle");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("No Inclusion"))
            {
                inclusions.add("No Inclusion");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Pinpoint"))
            {
                inclusions.add("Pinpoint");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Reflecting Surface Graining"))
            {
                inclusions.add("Reflecting Surface Graining");
            }

            else if(inclusionList.get(i).equalsIgnoreCase("Surface Graining"))
            {
                inclusions.add("Surface Graining");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Twinning Wisp"))
            {
                inclusions.add("Twinning Wisp");
            }
        }


        // The field and stoneParam are always overwritten. An input with no known names therefore
        // clears any earlier selection instead of keeping it.
        editInclusionKeyToSymbols.setText(Utils.implode(inclusions));
        stoneParam.InclusionKeyToSymbol = Utils.implode(inclusions);
    }
    /**
     * Keeps only None, Light, Medium or Heavy, in any input case and in input order. Anything else
     * is dropped, and the result replaces the previous value.
     */
    private void selectBlack_Inclusion(List<String> inclusionList)
    {
        ArrayList<String> inclusions = new ArrayList<String>();

        for(int i=0;i<inclusionList.size();i++)
        {
            if(inclusionList.get(i).equalsIgnoreCase("None"))
            {
                inclusions.add("None");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Light"))
            {
                inclusions.add("Light");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Medium"))
            {
                inclusions.add("Medium");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Heavy"))
            {
                inclusions.add("Heavy");
            }

        }


        editInclusionBlackInclusion.setText(Utils.implode(inclusions));
        stoneParam.InclusionBlackInclusion = Utils.implode(inclusions);
    }
    /**
     * Uses the same None/Light/Medium/Heavy whitelist as black inclusion, written to the
     * central-inclusion field.
     */
    private void selectCentralInclusion(List<String> inclusionList)
    {
        ArrayList<String> inclusions = new ArrayList<String>();

        for(int i=0;i<inclusionList.size();i++)
        {
            if(inclusionList.get(i).equalsIgnoreCase("None"))
            {
                inclusions.add("None");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Light"))
            {
                inclusions.add("Light");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Medium"))
            {
                inclusions.add("Medium");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Heavy"))
            {
                inclusions.add("Heavy");
            }

        }


        editInclusionCentral.setText(Utils.implode(inclusions));
        stoneParam.InclusionCentral = Utils.implode(inclusions);
    }

    /**
     * Uses the same None/Light/Medium/Heavy whitelist, written to the milky field.
     */
    private void selectMilky(List<String> inclusionList)
    {
        ArrayList<String> inclusions = new ArrayList<String>();

        for(int i=0;i<inclusionList.size();i++)
        {
            if(inclusionList.get(i).equalsIgnoreCase("None"))
            {
                inclusions.add("None");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Light"))
            {
                inclusions.add("Light");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Medium"))
            {
                inclusions.add("Medium");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Heavy"))
            {
                inclusions.add("Heavy");
            }

        }


        editInclusionMilky.setText(Utils.implode(inclusions));
        stoneParam.InclusionMilky = Utils.implode(inclusions);
    }

    /**
     * Eye-clean values arrive as the codes 1, 2 and 3. stoneParam keeps the codes, while the field
     * shows their labels.
     */
    private void selectEyeClean(List<String> inclusionList)
    {
        ArrayList<String> inclusions = new ArrayList<String>();

        for(int i=0;i<inclusionList.size();i++)
        {
            if(inclusionList.get(i).equalsIgnoreCase("1"))
            {
                inclusions.add("1");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("2"))
            {
                inclusions.add("2");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("3"))
            {
                inclusions.add("3");
            }

        }

        // display labels for the codes 1/2/3
        ArrayList<String> inclusions1 = new ArrayList<String>();
        // Both lists are built from the same input with the same filter, so a code and its label
        // share a position. For example, "1,3" gives codes 1,3 and labels Yes,Border Line.
        for(int i=0;i<inclusionList.size();i++)
        {
            if(inclusionList.get(i).equalsIgnoreCase("1"))
            {
                inclusions1.add("Yes");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("2"))
            {
                inclusions1.add("No");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("3"))
            {
                inclusions1.add("Border Line");
            }

        }

        editInclusionEyeClean.setText(Utils.implode(inclusions1));
        // The codes, not the labels, go into stoneParam. The field text alone does not show what
        // is sent.
        stoneParam.InclusionEyeClean = Utils.implode(inclusions);
    }
    /**
     * Keeps only Pointed, Abraded or Chipped, in canonical casing. The result replaces the earlier
     * culet condition even when it is empty.
     */
    private void selectCuletCondition(List<String> inclusionList)
    {
        ArrayList<String> inclusions = new ArrayList<String>();

        for(int i=0;i<inclusionList.size();i++)
        {
            if(inclusionList.get(i).equalsIgnoreCase("Pointed"))
            {
                inclusions.add("Pointed");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Abraded"))
            {
                inclusions.add("Abraded");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Chipped"))
            {
                inclusions.add("Chipped");
            }

        }


        editInclusionCuletCondition.setText(Utils.implode(inclusions));
        stoneParam.InclusionCuletCondition = Utils.implode(inclusions);
    }
    /**
     * Keeps only Polished, Faceted or Bruted, in canonical casing. The result replaces the earlier
     * girdle condition even when it is empty.
     */
    private void selectGirdleCondition(List<String> inclusionList)
    {
        ArrayList<String> inclusions = new ArrayList<String>();
        for(int i=0;i<inclusionList.size();i++)
        {
            if(inclusionList.get(i).equalsIgnoreCase("Polished"))
            {
                inclusions.add("Polished");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Faceted"))
            {
                inclusions.add("Faceted");
            }
            else if(inclusionList.get(i).equalsIgnoreCase("Bruted"))
            {
                inclusions.add("Bruted");
            }

        }


        editInclusionGirdleCondition.setText(Utils.implode(inclusions));
        stoneParam.InclusionGirdleCondition = Utils.implode(inclusions);
    }
}
