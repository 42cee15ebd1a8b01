package com.talvavel.dirghdiamond.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.OnRangeChangedListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.objects.filterData;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.TextViewSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Search form for stones. The class is the focus listener for the price and custom size fields and
 * also implements OnRangeChangedListener. The chosen filters are gathered in stoneParam and passed
 * to SearchResultActivity as JSON.
 */
public class SearchDiamondActivity extends BaseActivity  implements View.OnFocusChangeListener, OnRangeChangedListener {

    @BindView(R.id.advanced_search_division)
    LinearLayout advancedSearchDivision;
    @BindView(R.id.llWhiteCont)
    LinearLayout llWhiteCont;
    @BindView(R.id.llFancyCont) View llFancyCont;
    @BindView(R.id.fabSearchStones)
    FloatingActionButton fabSearchStones;

    @BindView(R.id.tvColorOption)
    TextView tvColorOption;
    @BindView(R.id.editDiscopuntType)
    EditText editDiscopuntType;
    @BindView(R.id.editInclusionShade)
    EditText editInclusionShade;
    @BindView(R.id.editInclusionGirdle)
    EditText editInclusionGirdle;
    @BindView(R.id.editInclusionCuletSize)
    EditText editInclusionCuletSize;
    @BindView(R.id.editInclusionTreatment)
    EditText editInclusionTreatment;
    @BindView(R.id.et_price_from)
    EditText et_price_from;
    @BindView(R.id.et_price_to)
    EditText et_price_to;
    @BindView(R.id.company_container)
    LinearLayout company_container;
    @BindView(R.id.country_container)
    LinearLayout countryContainer;
    @BindView(R.id.container_stone_number)
    LinearLayout containerStoneNumber;
    @BindView(R.id.container_certificate_number)
    LinearLayout containerCertificateNumber;
    /**
     * Created empty in init(), so it is null until init() runs.
     */
    List<filterData> mModelList;

    /**
     * Only ever false in this class. While false, init() asks for the diamond count and master
     * data fills the company and country lists.
     */
    boolean isSavedItem = false;
    /**
     * Four from/to pairs of custom size fields. All eight use this activity as their focus
     * listener.
     */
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

      /**
       * The size segments get their range text as a view tag in initValues(). Their field names
       * only mirror that text.
       */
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
    // Search parameters sent to the result screen
    StoneParam stoneParam = new StoneParam();

    /**
     * Keeps only the nine known shades, matched ignoring case, and stores them in their canonical
     * spelling. Any other entry is dropped. An empty or unmatched list gives the field and
     * stoneParam the implode of an empty list.
     */
    private void selectShade(List<String> selectedSpinnerList) {
        ArrayList<String> selection = new ArrayList<>();

        for (int i = 0; i < selectedSpinnerList.size(); i++) {
            if (selectedSpinnerList.get(i).equalsIgnoreCase("None")) {
                selection.add("None");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("White")) {
                selection.add("White");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Yellow")) {
                selection.add("Yellow");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Brown")) {
                selection.add("Brown");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Green")) {
                selection.add("Green");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Grey")) {
                selection.add("Grey");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Black")) {
                selection.add("Black");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Pink")) {
                selection.add("Pink");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Blue")) {
                selection.add("Blue");
            }
        }

        // The field and stoneParam.InclusionShade receive the same joined text.
        editInclusionShade.setText(Utils.implode(selection));
        stoneParam.InclusionShade = Utils.implode(selection);
    }

    // get girdle thin data
 private void selectGirdleThin(List<String> selectedSpinnerList) {
        // First pass: the short codes that go into stoneParam. The second loop must keep the same
        // branches and order, or the labels shown stop matching the codes sent.
        ArrayList<String> selection = new ArrayList<>();

        for (int i = 0; i < selectedSpinnerList.size(); i++) {
            if (selectedSpinnerList.get(i).equalsIgnoreCase("XTK")) {
                selection.add("XTK");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("VTK")) {
                selection.add("VTK");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("TK")) {
                selection.add("TK");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("STK")) {
                selection.add("STK");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("M")) {
                selection.add("M");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("TN")) {
                selection.add("TN");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("STN")) {
                selection.add("STN");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("VTN")) {
                selection.add("VTN");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("XTN")) {
                selection.add("XTN");
            }
        }

        // Shows label of thin
     ArrayList<String> origionalSelectedGirdle = new ArrayList<>();
     // Second pass over the same input. It turns each code into its full label for display, so
     // both lists skip the same unknown entries.
     for (int i = 0; i < selectedSpinnerList.size(); i++) {
         if (selectedSpinnerList.get(i).equalsIgnoreCase("XTK")) {
             origionalSelectedGirdle.add("Extremely Thick");
         } else if (selectedSpinnerList.get(i).equalsIgnoreCase("VTK")) {
             origionalSelectedGirdle.add("Very Thick");
         } else if (selectedSpinnerList.get(i).equalsIgnoreCase("TK")) {
             origionalSelectedGirdle.add("Thick");
         } else if (selectedSpinnerList.get(i).equalsIgnoreCase("STK")) {
             origionalSelectedGirdle.add("Slightly Thick");
         } else if (selectedSpinnerList.get(i).equalsIgnoreCase("M")) {
             origionalSelectedGirdle.add("Medium");
         } else if (selectedSpinnerList.get(i).equalsIgnoreCase("TN")) {
             origionalSelectedGirdle.add("Thin");
         } else if (selectedSpinnerList.get(i).equalsIgnoreCase("STN")) {
             origionalSelectedGirdle.add("Slightly Thin");
         } else if (selectedSpinnerList.get(i).equalsIgnoreCase("VTN")) {
             origionalSelectedGirdle.add("Very Thin");
         } else if (selectedSpinnerList.get(i).equalsIgnoreCase("XTN")) {
             origionalSelectedGirdle.add("Extremely Thin");
         }
     }

     // Show the full labels in the field
    editInclusionGirdle.setText(Utils.implode(origionalSelectedGirdle));
     // The search parameters get the short codes
    stoneParam.InclusionGirdle = Utils.implode(selection);
    }

// Get culet size data
    private void selectCuletSize(List<String> selectedSpinnerList) {
        // Unlike the girdle filter, the full labels go both to the field and to
        // stoneParam.InclusionCuletSize. No short code reaches the search.
        ArrayList<String> selection = new ArrayList<>();

        for (int i = 0; i < selectedSpinnerList.size(); i++) {
            if (selectedSpinnerList.get(i).equalsIgnoreCase("EL")) {
                selection.add("Extremely Large");

            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("VL")) {
                selection.add("Very Large");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("L")) {
                selection.add("Large");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("SL")) {
                selection.add("Slightly Large");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("M")) {
                selection.add("Medium");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("S")) {
                selection.add("Small");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Very Small")) {
                selection.add("Very Small");
            } else if (selectedSpinnerList.get(i).equalsIgnoreCase("N")) {
                selection.add("None");
            }
        }

        editInclusionCuletSize.setText(Utils.implode(selection));
        stoneParam.InclusionCuletSize = Utils.implode(selection);
    }
       private void selectTreatment(List<String> selectedSpinnerList) {
        // Matches the treatment names ignoring case and stores the canonical spelling. Unknown
        // entries are dropped.
        ArrayList<String> selection = new ArrayList<>();
           for (int i = 0; i < selectedSpinnerList.size(); i++) {
               if (selectedSpinnerList.get(i).equalsIgnoreCase("Laser Drilled")) {
                   selection.add("Laser Drilled");
               } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Irradiated")) {
                   selection.add("Irradiated");
               } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Clarity Enhanced")) {
                   selection.add("Clarity Enhanced");
               } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Fracture Filled")) {
                   selection.add("Fracture Filled");
               } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Color Enhanced")) {
                   selection.add("Color Enhanced");
               } else if (selectedSpinnerList.get(i).equalsIgnoreCase("High pressure high temperature")) {
                   selection.add("High pressure high temperature");
               } else if (selectedSpinnerList.get(i).equalsIgnoreCase("Other")) {
                   selection.add("Other");
               } else if (selectedSpinnerList.get(i).equalsIgnoreCase("None")) {
                   selection.add("None");
               }
           }

        editInclusionTreatment.setText(Utils.implode(selection));
        stoneParam.InclusionTreatment = Utils.implode(selection);
    }

    /**
     * Order matters here. initValues() must tag the size segments before setDefaultFilter() runs
     * last, and the focus listeners are attached before the defaults are applied.
     */
    public void init() {
        setTitleText(getString(R.string.title_search_stock));
        new GetBindView().execute();
        advancedSearchDivision.setVisibility(View.GONE);

        //Show white product on start-up
        llWhiteCont.setVisibility(View.VISIBLE);
        llFancyCont.setVisibility(View.GONE);

        mModelList = new ArrayList<>();


        tvColorOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorOptionPopup(view);
            }
        });

        editDiscopuntType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDiscountPopup(view);
            }
        });

        initValues();

        fabSearchStones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // General users get the upgrade dialog and never reach the result screen.
                if(!Utils.isGeneral(getActivity())) {
                    // Clears the save fields so the search runs as a plain, unsaved search that
                    // returns full results rather than only a count.
                    stoneParam.Savesearchname = "";
                    stoneParam.Savesearchid = 0;
                    stoneParam.Saveandsearch = 0;
                    stoneParam.OnlyCount = 0;
                    // Copies the form into stoneParam before it is serialised. Serialising first
                    // would send stale values.
                    SaveParam();
                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    // Serialised with Gson under the key "data". The result screen must read the
                    // same key and type.
                    intent.putExtra("data", new Gson().toJson(stoneParam, new TypeToken<StoneParam>() {
                    }.getType()));
                    startActivity(intent);
                }else{
                    Utils.showUpgradeDialog(getActivity());
                }
            }
        });

        // Fill company and country lists once master data is loaded
        setBaseCallback(new BaseActivity.BaseCallback() {
            @Override
            public void onMasterDataLoad() {
                // The company and country lists are filled from master data only while isSavedItem
                // is false.
                if (!isSavedItem) {
                    initSearchByCompany(Utils.getCompany(getActivity()));
                    initSearchByLocation(Utils.getCountry(getActivity()));
                }
            }
        });

        if (!isSavedItem) {
            getDiamondCount();
        }

        et_price_from.setOnFocusChangeListener(this);
        et_price_to.setOnFocusChangeListener(this);
        etCustomSizeTo.setOnFocusChangeListener(this);
        etCustomSizeFrom.setOnFocusChangeListener(this);
        etCustomSizeFrom2.setOnFocusChangeListener(this);
        etCustomSizeTo2.setOnFocusChangeListener(this);
        etCustomSizeFrom3.setOnFocusChangeListener(this);
        etCustomSizeTo3.setOnFocusChangeListener(this);
        etCustomSizeFrom4.setOnFocusChangeListener(this);
        etCustomSizeTo4.setOnFocusChangeListener(this);

        setDefaultFilter();
    }

    /**
     * Returns the IDs of the chosen countries, joined by commas with no spaces. Chips with IDs 3
     * and 7 give "3,7". An empty or null container gives "".
     */
    public String getCountryCodes() {
        String lCountryIds = "";
        ArrayList<String> selectedCountryList = new ArrayList<String>();


        if (countryContainer != null) {
            if (countryContainer.getChildCount() > 0) {
                for (int i = 0; i < countryContainer.getChildCount(); i++) {
                    // Every child's tag must be a Spinner with a non-null ID, or this line throws.
                    Spinner spnSpinner = (Spinner) countryContainer.getChildAt(i).getTag();
                    selectedCountryList.add(spnSpinner.ID.toString());
                }

                lCountryIds =  TextUtils.join(",", selectedCountryList);
            }
        }

        return lCountryIds;
    }

    /**
     * Same walk as getCountryCodes(), but joins the titles. Chips titled India and Belgium give
     * "India,Belgium".
     */
    public String getCountryNames() {
        String lCountryIds = "";
        ArrayList<String> selectedCountryList = new ArrayList<String>();


        if (countryContainer != null) {
            if (countryContainer.getChildCount() > 0) {
                for (int i = 0; i < countryContainer.getChildCount(); i++) {
                    Spinner spnSpinner = (Spinner) countryContainer.getChildAt(i).getTag();
                    selectedCountryList.add(spnSpinner.title.toString());
                }

                lCountryIds =  TextUtils.join(",", selectedCountryList);
            }
        }

        return lCountryIds;
    }

    /**
     * Returns the chosen company IDs joined by commas. With no chips the result is "".
     */
    public String getCompanyCodes() {
        String lCompanyIds = "";
        ArrayList<String> selectedCompanyList = new ArrayList<String>();


        if (company_container != null) {
            if (company_container.getChildCount() > 0) {
                for (int i = 0; i < company_container.getChildCount(); i++) {
                    // Each company chip's tag must be a Spinner, as in the country container.
                    Spinner spnSpinner = (Spinner) company_container.getChildAt(i).getTag();
                    selectedCompanyList.add(spnSpinner.ID.toString());
                }

                lCompanyIds = TextUtils.join(",", selectedCompanyList).toString();
            }
        }

        return lCompanyIds;
    }

    /**
     * Joins the tags of the stone number chips with commas. Tags 101 and 205 give "101,205". With
     * no chips the result is "".
     */
    public String getStoneNumbers() {
        String lNumbers = "";
        ArrayList<String> selectednumbers = new ArrayList<String>();


        if (containerStoneNumber != null) {
            if (containerStoneNumber.getChildCount() > 0) {
                for (int i = 0; i < containerStoneNumber.getChildCount(); i++) {
                    // A child without a tag throws here, since toString() is called on the tag.
                    String stoneid = containerStoneNumber.getChildAt(i).getTag().toString();
                    selectednumbers.add(stoneid);
                }

                lNumbers =  TextUtils.join(",", selectednumbers);
            }
        }

        return lNumbers;
    }

    /**
     * Same as getStoneNumbers(), for the certificate number chips.
     */
    public String getCertiNumbers() {
        String lNumbers = "";
        ArrayList<String> selectednumbers = new ArrayList<String>();


        if (containerCertificateNumber != null) {
            if (containerCertificateNumber.getChildCount() > 0) {
                for (int i = 0; i < containerCertificateNumber.getChildCount(); i++) {
                    String stoneid = containerCertificateNumber.getChildAt(i).getTag().toString();
                    selectednumbers.add(stoneid);
                }

                lNumbers =  TextUtils.join(",", selectednumbers);
            }
        }

        return lNumbers;
    }

    /**
     * Gives each size segment its carat range text as a tag. Call this before anything reads those
     * tags.
     */
    public void initValues(){

        tvSize0_18_0_22.setTag("0.18 - 0.22");
        tvSize0_23_0_29.setTag("0.23 - 0.29");
        tvSize0_30_0_39.setTag("0.30 - 0.39");
        tvSize0_40_0_49.setTag("0.40 - 0.49");
        tvSize0_50_0_59.setTag("0.50 - 0.59");
        tvSize0_60_0_69.setTag("0.60 - 0.69");
        tvSize0_70_0_79.setTag("0.70 - 0.79");
        tvSize0_80_0_89.setTag("0.80 - 0.89");
        tvSize0_90_0_99.setTag("0.90 - 0.99");
        // This segment's tag is "1", not a "from - to" range like the others. Code that splits
        // tags on " - " gets a single value here.
        tvSize1_00.setTag("1");
        tvSize1_01_1_30.setTag("1.01 - 1.30");
        tvSize1_31_1_49.setTag("1.31 - 1.49");
        tvSize1_50_1_59.setTag("1.50 - 1.59");
        tvSize1_60_1_90.setTag("1.60 - 1.90");
        tvSize1_91_1_99.setTag("1.91 - 1.99");
        tvSize2_00_2_50.setTag("2.00 - 2.50");
        tvSize2_51_2_70.setTag("2.51 - 2.70");
        tvSize2_71_2_99.setTag("2.71 - 2.99");
        tvSize3_00_3_50.setTag("3.00 - 3.50");
        tvSize3_51_3_99.setTag("3.51 - 3.99");
        tvSize4_00_4_50.setTag("4.00 - 4.50");
        tvSize4_51_4_75.setTag("4.51 - 4.75");
        tvSize4_76_4_99.setTag("4.76 - 4.99");
        tvSize5_00_5_71.setTag("5.00 - 5.71");
        tvSize5_72_10_00.setTag("5.72 - 10.00");
    }
}
