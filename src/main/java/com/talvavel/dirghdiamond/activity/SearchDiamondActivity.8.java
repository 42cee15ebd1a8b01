package com.talvavel.dirghdiamond.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SpinnerSelAdapter;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Search filter screen that keeps the chosen criteria in stoneParam and asks the server for the
 * number of matching stones after each change. Which filter sections appear is driven by boolean
 * preferences.
 */
public class SearchDiamondActivity extends BaseActivity implements View.OnFocusChangeListener, OnRangeChangedListener {

    StoneParam stoneParam = new StoneParam();

    @BindView(R.id.lvShape)
    View lvShape;
    @BindView(R.id.dashboard_size)
    View dashboard_size;
    @BindView(R.id.dashboard_color)
    View dashboard_color;
    @BindView(R.id.dashboard_clarity)
    View dashboard_clarity;
    @BindView(R.id.dashboard_cut)
    View dashboard_cut;
    @BindView(R.id.dashboard_polish)
    View dashboard_polish;
    @BindView(R.id.dashboard_symmetry)
    View dashboard_symmetry;
    @BindView(R.id.dashboard_special)
    View dashboard_special;
    @BindView(R.id.dashboard_fluorescence)
    View dashboard_fluorescence;
    @BindView(R.id.dashboard_lab)
    View dashboard_lab;
    @BindView(R.id.dashboard_country)
    View dashboard_country;
    @BindView(R.id.dashboard_price)
    View dashboard_price;
    @BindView(R.id.other_linear)
    View other_linear;
    @BindView(R.id.dashboard_discont)
    View dashboard_discont;
    @BindView(R.id.llAdvancedSearch)
    LinearLayout llAdvancedSearch;
    @BindView(R.id.adv_stoneid_vw)
    View adv_stoneid_vw;
    @BindView(R.id.adv_cirtyid_vw)
    View adv_cirtyid_vw;
    @BindView(R.id.advance_other_two)
    TableLayout advance_other_two;
    @BindView(R.id.inclusion1)
    View inclusion1;
    @BindView(R.id.inclusion2)
    View inclusion2;
    @BindView(R.id.inclusion3)
    View inclusion3;
    @BindView(R.id.measurement)
    View measurement;
    @BindView(R.id.dashboard_fluorescence_color)
    View dashboard_fluorescence_color;

    @BindView(R.id.editColor)
    EditText editColor;
    @BindView(R.id.editIntensity)
    EditText editIntensity;
    @BindView(R.id.editOvertone)
    EditText editOvertone;
    @BindView(R.id.editDiscopuntType)
    EditText editDiscopuntType;
    @BindView(R.id.editInclusionBlackInclusion)
    EditText editInclusionBlackInclusion;
    @BindView(R.id.editInclusionMilky)
    EditText editInclusionMilky;
    @BindView(R.id.editInclusionCentral)
    EditText editInclusionCentral;
    @BindView(R.id.editInclusionEyeClean)
    EditText editInclusionEyeClean;
    @BindView(R.id.editInclusionCuletCondition)
    EditText editInclusionCuletCondition;
    @BindView(R.id.editInclusionCuletSize)
    EditText editInclusionCuletSize;
    @BindView(R.id.editInclusionGirdle)
    EditText editInclusionGirdle;
    @BindView(R.id.editInclusionGirdleCondition)
    EditText editInclusionGirdleCondition;
    @BindView(R.id.editInclusionShade)
    EditText editInclusionShade;
    @BindView(R.id.editInclusionKeyToSymbols)
    EditText editInclusionKeyToSymbols;
    @BindView(R.id.editInclusionTreatment)
    EditText editInclusionTreatment;

    /**
     * Opens a list dialog for one filter field. The field is identified by comparing textView by
     * reference against the bound EditTexts, so it must be one of those exact fields. Any other
     * view still updates its text on confirm, but nothing is restored from or stored into
     * stoneParam.
     */
    private void showSpinnerSel(String title, final TextView textView, ArrayList<Spinner> data, boolean isMultiSelection) {
        final Dialog dialog = new Dialog(this);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner_sel);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvDialogTitle = (TextView) window.findViewById(R.id.dialogtitle);
        tvDialogTitle.setTypeface(Utils.getBold(getActivity()));
        tvDialogTitle.setText(title);
        // The second setText overrides the first, so the shown title never contains an asterisk.
        // For example, "Color *" is shown as "Color".
        tvDialogTitle.setText(title.replace("*", "").trim());

        // restore the previous selection for the field being edited
        String preSelected = "";
        // The checks are independent, but a view matches at most one of them. A field not listed
        // here leaves preSelected empty.
        if (textView == editIntensity) {
            preSelected = stoneParam.FancycolorIntensityList;
        }
        if (textView == editColor) {
            preSelected = stoneParam.FancyColorList;
        }
        if (textView == editOvertone) {
            preSelected = stoneParam.FancycolorOvertoneList;
        }
        if (textView == editInclusionBlackInclusion) {
            preSelected = stoneParam.InclusionBlackInclusion;
        }
        if (textView == editInclusionMilky) {
            preSelected = stoneParam.InclusionMilky;
        }
        if (textView == editInclusionCentral) {
            preSelected = stoneParam.InclusionCentral;
        }
        if (textView == editInclusionEyeClean) {
            preSelected = stoneParam.InclusionEyeClean;
        }
        if (textView == editInclusionCuletCondition) {
            preSelected = stoneParam.InclusionCuletCondition;
        }
        if (textView == editInclusionCuletSize) {
            preSelected = stoneParam.InclusionCuletSize;
        }
        if (textView == editInclusionGirdle) {
            preSelected = stoneParam.InclusionGirdle;
        }
        if (textView == editInclusionGirdleCondition) {
            preSelected = stoneParam.InclusionGirdleCondition;
        }
        if (textView == editInclusionShade) {
            preSelected = stoneParam.InclusionShade;
        }
        if (textView == editInclusionKeyToSymbols) {
            preSelected = stoneParam.InclusionKeyToSymbol;
        }
        if (textView == editInclusionTreatment) {
            preSelected = stoneParam.InclusionTreatment;
        }

        // With no stored value, the selected flags already on the items in data are left as they
        // are. Items reused across openings keep whatever state they last had.
        if (!StringUtils.isEmpty(preSelected)) {
            ArrayList<String> listPreSelected;
            // The three fancy color fields are stored wrapped in single quotes, while the
            // inclusion fields are stored bare. Single-selection lists strip the quotes before
            // splitting so the IDs can match.
            if (isMultiSelection) {
                listPreSelected = Utils.asList(preSelected);
            } else {
                listPreSelected = Utils.asList(preSelected.replaceAll("'", ""));
            }

            // A non-empty stored list overwrites every item's flag. Selections left over from an
            // earlier opening are cleared, and only the stored IDs stay selected.
            if (!listPreSelected.isEmpty()) {

                for (int i = 0; i < data.size(); i++) {

                    // Matching compares the stored strings with each item's ID by string equality.
                    // An ID that no longer appears in data is dropped silently.
                    if (listPreSelected.contains(data.get(i).ID)) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
            }

        }

        final SpinnerSelAdapter adapter = new SpinnerSelAdapter(getActivity());
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        // The adapter gets the already flagged items, so the dialog opens showing the restored
        // selection.
        adapter.addAll(data);
        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selection state lives in the adapter. The chosen values reach stoneParam only
                // through the positive button, not on each tap.
                adapter.changeSelection(i, true);
            }
        });

        ((Button) window.findViewById(R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown text is always replaced with the adapter's title, even when nothing is
                // selected.
                ArrayList<Spinner> selected = adapter.getSelectedAll();
                textView.setText(adapter.getSelectedTitle());
                if (selected.size() > 0) {
                    if (textView == editIntensity) {
                        // Fancy color values are wrapped in single quotes before they are sent. If
                        // getSelectedIds returns X, the stored value is 'X'. The restore step
                        // above depends on this wrapping.
                        stoneParam.FancycolorIntensityList = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (textView == editColor) {
                        stoneParam.FancyColorList = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (textView == editOvertone) {
                        stoneParam.FancycolorOvertoneList = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (textView == editInclusionBlackInclusion) {
                        // Inclusion values are stored exactly as the adapter returns them, with no
                        // quotes.
                        stoneParam.InclusionBlackInclusion = adapter.getSelectedIds();
                    }
                    if (textView == editInclusionMilky) {
                        stoneParam.InclusionMilky = adapter.getSelectedIds();
                    }
                    if (textView == editInclusionCentral) {
                        stoneParam.InclusionCentral = adapter.getSelectedIds();
                    }
                    if (textView == editInclusionEyeClean) {
                        stoneParam.InclusionEyeClean = adapter.getSelectedIds();
                    }
                    if (textView == editInclusionCuletCondition) {
                        stoneParam.InclusionCuletCondition = adapter.getSelectedIds();
                    }
                    if (textView == editInclusionCuletSize) {
                        stoneParam.InclusionCuletSize = adapter.getSelectedIds();
                    }
                    if (textView == editInclusionGirdle) {
                        stoneParam.InclusionGirdle = adapter.getSelectedIds();
                    }
                    if (textView == editInclusionGirdleCondition) {
                        stoneParam.InclusionGirdleCondition = adapter.getSelectedIds();
                    }
                    if (textView == editInclusionShade) {
                        stoneParam.InclusionShade = adapter.getSelectedIds();
                    }
                    if (textView == editInclusionKeyToSymbols) {
                        stoneParam.InclusionKeyToSymbol = adapter.getSelectedIds();
                    }
                    if (textView == editInclusionTreatment) {
                        stoneParam.InclusionTreatment = adapter.getSelectedIds();
                    }
                } else {
                    // An empty selection stores an empty string rather than a pair of quotes. The
                    // restore step then skips this field, and the request sends it as empty.
                    if (textView == editIntensity) {
                        stoneParam.FancycolorIntensityList = "";
                    }
                    if (textView == editColor) {
                        stoneParam.FancyColorList = "";
                    }
                    if (textView == editOvertone) {
                        stoneParam.FancycolorOvertoneList = "";
                    }
                    if (textView == editInclusionBlackInclusion) {
                        stoneParam.InclusionBlackInclusion = "";
                    }
                    if (textView == editInclusionMilky) {
                        stoneParam.InclusionMilky = "";
                    }
                    if (textView == editInclusionCentral) {
                        stoneParam.InclusionCentral = "";
                    }
                    if (textView == editInclusionEyeClean) {
                        stoneParam.InclusionEyeClean = "";
                    }
                    if (textView == editInclusionCuletCondition) {
                        stoneParam.InclusionCuletCondition = "";
                    }
                    if (textView == editInclusionCuletSize) {
                        stoneParam.InclusionCuletSize = "";
                    }
                    if (textView == editInclusionGirdle) {
                        stoneParam.InclusionGirdle = "";
                    }
                    if (textView == editInclusionGirdleCondition) {
                        stoneParam.InclusionGirdleCondition = "";
                    }
                    if (textView == editInclusionShade) {
                        stoneParam.InclusionShade = "";
                    }
                    if (textView == editInclusionKeyToSymbols) {
                        stoneParam.InclusionKeyToSymbol = "";
                    }
                    if (textView == editInclusionTreatment) {
                        stoneParam.InclusionTreatment = "";
                    }

                }

                // Every confirmed change refreshes the match count, whether or not the selection
                // actually changed. Cancel leaves stoneParam and the field text as they were.
                getDiamondCount();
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
     * Asks the server only for the count of stones matching the current criteria. With no
     * connection, a dialog is shown and nothing is sent. Any exception is only printed, so a
     * failure leaves the previous count in place.
     */
    public void getDiamondCount() {
        try {
            if (checkInternet()) {
                // SaveParam runs first so stoneParam reflects the current screen before any value
                // is read from it.
                SaveParam();

                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                // Paging values are sent even though onlycount is set.
                params.put("pageno", "1");
                params.put("toprecord", "20");

                // The "" + prefix turns a null field into the text null. Fields without the prefix
                // are passed to put as they are.
                params.put("colortype", "" + stoneParam.colortype);
                params.put("shape", "" + stoneParam.ShapeList);
                params.put("size", "" + stoneParam.SizeList);
                params.put("sizemode", stoneParam.SizeMode);
                params.put("color", "" + stoneParam.ColorList);
                params.put("fancycolor", "" + stoneParam.FancyColorList);
                params.put("fancyintensity", "" + stoneParam.FancycolorIntensityList);
                params.put("fancyovertone", "" + stoneParam.FancycolorOvertoneList);
                params.put("clarity", "" + stoneParam.ClarityList);
                params.put("cut", "" + stoneParam.CutList);
                params.put("polish", "" + stoneParam.PolishList);
                params.put("symmetry", "" + stoneParam.SymmetryList);
                params.put("Fluorescence", "" + stoneParam.FluoList);
                params.put("flue_color", "" + stoneParam.FluoColorList);
                params.put("ispair", "" + stoneParam.Pair);
                params.put("withimage", "" + stoneParam.Image);
                params.put("withvideo", "" + stoneParam.Video);
                params.put("Lab", "" + stoneParam.LabList);
                params.put("company_membercode", "" + stoneParam.CompMemList);
                params.put("countryid", "" + stoneParam.CoutryList);
                params.put("countryname", "" + stoneParam.CoutryNameList);
                params.put("diamondid", "" + stoneParam.StoneIDList);
                params.put("certificateno", "" + stoneParam.CertNoList);
                params.put("discount", "" + stoneParam.Discount);
                params.put("table", "" + stoneParam.Table);
                params.put("depth", "" + stoneParam.Depth);
                params.put("pricepercrt", "" + stoneParam.Price);
                params.put("crwangle", "" + stoneParam.CrownAngle);
                params.put("pav_angle", "" + stoneParam.PavAngle);
                params.put("girdle", "" + stoneParam.GirdleAngle);
                params.put("mlengh", "" + stoneParam.Length);
                params.put("mdepth", "" + stoneParam.DepthMeas);
                params.put("mwidth", "" + stoneParam.Width);
                params.put("blackinclusion", "" + stoneParam.InclusionBlackInclusion);
                params.put("centerinclusion", "" + stoneParam.InclusionCentral);
                params.put("culetsize", stoneParam.InclusionCuletSize);
                params.put("treatment", stoneParam.InclusionTreatment);
                params.put("keytosymbol", stoneParam.InclusionKeyToSymbol);
                params.put("culetcondition", stoneParam.InclusionCuletCondition);
                params.put("girdlethickthin", stoneParam.InclusionGirdle);
                params.put("girdlecondition", stoneParam.InclusionGirdleCondition);
                params.put("shade", stoneParam.InclusionShade);
                params.put("milky", "" + stoneParam.InclusionMilky);
                params.put("eyeclean", "" + stoneParam.InclusionEyeClean);
                params.put("availability", "" + stoneParam.Availability);
                // saveandsearch is fixed at 0, so this request asks for a count and never for a
                // saved search.
                params.put("savesearchid", stoneParam.Savesearchid);
                params.put("saveandsearch", 0);
                params.put("savesearchname", stoneParam.Savesearchname);
                params.put("packid", Utils.getPackID(getActivity()));
                // onlycount and IsRecentSearch are sent as the strings "1", not as numbers.
                params.put("onlycount", "1");
                params.put("IsRecentSearch", "1");
                params.put("discounttype", stoneParam.discounttype);
                // Excel download is always off for a count request.
                params.put(RequestParamsUtils.ISEXCELDOWNLOAD, false);
                params.put(RequestParamsUtils.NOBGM, stoneParam.nobgm);
                Debug.e("getDiamondCount", "" + params.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The response goes to CertifiedSearchHandler, which is created fresh for each
                // call. Each change sends its own request.
                client.post("https://app.example/dfsrv.asmx/certifiedSearch", params, new CertifiedSearchHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void focusOnView() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Lets the user pick the discount sign. The title ("+" or "-") is shown in the field. The item
     * ID is stored as the tag, as the string "1" for "+" and "2" for "-", and the count is
     * refreshed.
     */
    private void showDiscountPopup(View view) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        popup.getMenu().add(0, 1, 1, "+");
        popup.getMenu().add(0, 2, 2, "-");

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                editDiscopuntType.setText(menuItem.getTitle());
                editDiscopuntType.setTag("" + menuItem.getItemId());
                getDiamondCount();
                return true;
            }
        });
        popup.show();
    }

    /**
     * Shows or hides each filter section from its preference. getPrefValueFilter defaults to true,
     * so a section is visible until its key has been saved as false.
     */
    private void setDefaultFilter() {

        if (getPrefValueFilter("dashboardshapekey")) {
            lvShape.setVisibility(View.VISIBLE);
        } else {
            lvShape.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardsizekey")) {
            dashboard_size.setVisibility(View.VISIBLE);
        } else {
            dashboard_size.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardcolorkey")) {
            dashboard_color.setVisibility(View.VISIBLE);
        } else {
            dashboard_color.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardclaritykey")) {
            dashboard_clarity.setVisibility(View.VISIBLE);
        } else {
            dashboard_clarity.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardcutkey")) {
            dashboard_cut.setVisibility(View.VISIBLE);
        } else {
            dashboard_cut.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardpolishkey")) {
            dashboard_polish.setVisibility(View.VISIBLE);
        } else {
            dashboard_polish.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardsymmetrykey")) {
            dashboard_symmetry.setVisibility(View.VISIBLE);
        } else {
            dashboard_symmetry.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardspecialkey")) {
            dashboard_special.setVisibility(View.VISIBLE);
        } else {
            dashboard_special.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardfluorescencekey")) {
            dashboard_fluorescence.setVisibility(View.VISIBLE);
        } else {
            dashboard_fluorescence.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardfluorescencecolorkey")) {
            dashboard_fluorescence_color.setVisibility(View.VISIBLE);
        } else {
            dashboard_fluorescence_color.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardlabkey")) {
            dashboard_lab.setVisibility(View.VISIBLE);
        } else {
            dashboard_lab.setVisibility(View.GONE);
        }
        // The country section is controlled by the key "dashboardlockey".
        if (getPrefValueFilter("dashboardlockey")) {
            dashboard_country.setVisibility(View.VISIBLE);
        } else {
            dashboard_country.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardpricekey")) {
            dashboard_price.setVisibility(View.VISIBLE);
        } else {
            dashboard_price.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardotherkey")) {
            other_linear.setVisibility(View.VISIBLE);
        } else {
            other_linear.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboarddiscountkey")) {
            dashboard_discont.setVisibility(View.VISIBLE);
        } else {
            dashboard_discont.setVisibility(View.GONE);
        }

        // The advanced block is shown when at least one of its seven sections is enabled. It is
        // hidden only when all seven keys are false.
        if ((isShowAdvanceOption())) {
            llAdvancedSearch.setVisibility(View.VISIBLE);
        } else {
            llAdvancedSearch.setVisibility(View.GONE);
        }
        // The advanced sub-sections are set on their own as well, so a visible block can still
        // hide some of its children.
        if (getPrefValueFilter("dashboardstoneidkey")) {
            adv_stoneid_vw.setVisibility(View.VISIBLE);
        } else {
            adv_stoneid_vw.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardcirtynumkey")) {
            adv_cirtyid_vw.setVisibility(View.VISIBLE);
        } else {
            adv_cirtyid_vw.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardadvotherkey")) {
            advance_other_two.setVisibility(View.VISIBLE);
        } else {
            advance_other_two.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardinconekey")) {
            inclusion1.setVisibility(View.VISIBLE);
        } else {
            inclusion1.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardinctwokey")) {
            inclusion2.setVisibility(View.VISIBLE);
        } else {
            inclusion2.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardincthreekey")) {
            inclusion3.setVisibility(View.VISIBLE);
        } else {
            inclusion3.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("dashboardmeasurementkey")) {
            measurement.setVisibility(View.VISIBLE);
        } else {
            measurement.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true if any advanced section preference is true. It stops at the first true value,
     * and a missing key counts as true.
     */
    private boolean isShowAdvanceOption() {
        return getPrefValueFilter("dashboardmeasurementkey")
                || getPrefValueFilter("dashboardincthreekey")
                || getPrefValueFilter("dashboardinctwokey")
                || getPrefValueFilter("dashboardinconekey")
                || getPrefValueFilter("dashboardadvotherkey")
                || getPrefValueFilter("dashboardcirtynumkey")
                || getPrefValueFilter("dashboardstoneidkey");
    }

    /**
     * Writes to the same keys that getPrefValueFilter reads. setDefaultFilter must run again for a
     * change to show on screen.
     */
    private void savePrefValueFilter(String key, boolean value) {
        Utils.setPref(this, key, value);
    }

    /**
     * A missing preference reads as true, so every filter is shown by default.
     */
    private boolean getPrefValueFilter(String key) {
        return Utils.getPref(this, key, true);
    }

}
