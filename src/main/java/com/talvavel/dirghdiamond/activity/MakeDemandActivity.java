/*
 * Collects a diamond demand on a form and posts it to the server, then reopens the form and shows
 * the list of demands. The criteria are a white or fancy colour, up to three size ranges, a
 * price-per-carat range and table and depth ranges. onCreate binds the views and wires the
 * listeners. Tapping the floating button runs SaveParam and asks for a demand name, and confirming
 * the name calls makeDemand, which turns stoneParam into request parameters and posts them. The
 * shared stoneParam gets its fancy colour, intensity and overtone from showSpinnerSel, while
 * SaveParam rebuilds its colour type, sizes, price, table and depth from the views. On a non-empty
 * server reply, MakeDemandHandler restarts this activity with a "list" extra, and initIntentParams
 * then opens MyDemandListActivity on top of the fresh form.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.RangeSeekBar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SpinnerSelAdapter;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class MakeDemandActivity extends BaseActivity {

    /**
     * Holds every value sent to the server. The fancy selections persist between dialogs because
     * only showSpinnerSel and the white branch of SaveParam change them.
     */
    StoneParam stoneParam = new StoneParam();

    @BindView(R.id.llFancyCont) View llFancyCont;
    @BindView(R.id.llWhiteCont) View llWhiteCont;

    @BindView(R.id.fabMakeOffer) FloatingActionButton fabMakeOffer;
    @BindView(R.id.tvColorOption) TextView tvColorOption;

    @BindView(R.id.editColor) EditText editColor;
    @BindView(R.id.editIntensity) EditText editIntensity;
    @BindView(R.id.editOvertone) EditText editOvertone;

    @BindView(R.id.etCustomSizeFrom) EditText etCustomSizeFrom;
    @BindView(R.id.etCustomSizeTo) EditText etCustomSizeTo;

    @BindView(R.id.etCustomSizeFrom2) EditText etCustomSizeFrom2;
    @BindView(R.id.etCustomSizeTo2) EditText etCustomSizeTo2;

    @BindView(R.id.etCustomSizeFrom3) EditText etCustomSizeFrom3;
    @BindView(R.id.etCustomSizeTo3) EditText etCustomSizeTo3;

    @BindView(R.id.et_price_from) EditText et_price_from;
    @BindView(R.id.et_price_to) EditText et_price_to;

    @BindView(R.id.rangeDemandTable) RangeSeekBar rangeTable;
    @BindView(R.id.rangeDemandDepth) RangeSeekBar rangeDepth;

    /**
     * Request code constant for a saved-list result.
     */
    public static final int SAVED_LIST_REQUEST = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_demand_);

        ButterKnife.bind(this);

        // The depth slider starts at 52 to 100 and the table slider at 0 to 100. In SaveParam a
        // right handle left at 100 gives an empty value, so both ranges are sent empty until the
        // user moves a right handle below 100.
        rangeDepth.setProgress(52,100);
        // With the "0" pattern the slider indicators show whole numbers.
        rangeDepth.setIndicatorTextDecimalFormat("0");

        rangeTable.setProgress(0,100);
        rangeTable.setIndicatorTextDecimalFormat("0");

        // initIntentParams runs first, so a restart after a successful save opens the demand list
        // straight away, on top of this new, blank form.
        initIntentParams();
        initDrawer();
        init();
        getMasterData();
    }

    private void initIntentParams() {
        // after a demand is saved, open the list of demands
        try {
            // Only the presence of the "list" key matters, not its value. A launch with no extras
            // leaves the form on screen.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("list")) {
                Intent i = new Intent(getActivity(), MyDemandListActivity.class);
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {

        // The form opens in white mode, which matches the white branch that SaveParam picks when
        // the label reads the white colour string.
        llWhiteCont.setVisibility(View.VISIBLE);
        llFancyCont.setVisibility(View.GONE);

        tvColorOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorOptionPopup(view);
            }
        });

        initValues();

        // SaveParam runs here as well as in makeDemand. The values therefore reflect the form at
        // the moment the name dialog opens, and the save rebuilds them anyway.
        fabMakeOffer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                SaveParam();
                showSaveDialog();
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.make_demand_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Clear restarts this activity without an animation and finishes the current one. Every
        // field, slider and fancy selection goes back to its default because a new stoneParam is
        // created.
        if (item.getItemId() == R.id.action_clear) {
            Intent i = new Intent(getActivity(), MakeDemandActivity.class);
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for a demand name in a borderless dialog with a transparent background. Only a
     * non-empty name closes it and starts the save; Cancel just closes it.
     */
    public void showSaveDialog() {

        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.make_demand_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final EditText etDemandName = (EditText) window.findViewById(R.id.editSearchName);
        Button btnPositive = (Button) window.findViewById(R.id.btnPositive);
        Button btnNegative = (Button) window.findViewById(R.id.btnNegative);

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name does nothing, and the dialog stays open until a name is typed or
                // Cancel is pressed.
                if (etDemandName.getText().length() > 0) {
                    stoneParam.Demandname = etDemandName.getText().toString();
                    dialog.dismiss();
                    // SaveParam runs again before the request, so any change made behind the
                    // dialog is picked up. makeDemand also calls it once more itself.
                    SaveParam();
                    makeDemand();
                }
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // The dialog's window attributes are copied and widened after show, so the dialog spans
        // the screen width and its height fits its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = dialog.getWindow();
        layoutParams.copyFrom(dialogWindow.getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);

    }

    public void initValues() {
        setTitleText("Make Demand");
    }

    /**
     * The menu item ids 1 and 2 are the values the switch tests. Choosing one shows that colour's
     * container, hides the other and puts the chosen title on the label.
     */
    private void showColorOptionPopup(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenu().add(0, 1, 1, getResources().getString(R.string.color_white));
        popup.getMenu().add(0, 2, 2, getResources().getString(R.string.color_fancy));
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case 1:
                        llWhiteCont.setVisibility(View.VISIBLE);
                        llFancyCont.setVisibility(View.GONE);
                        tvColorOption.setText(menuItem.getTitle());

                        // Switching to white empties the three fancy text fields. The matching
                        // stoneParam fields are cleared by SaveParam when it sees the white label.
                        editIntensity.setText("");
                        editColor.setText("");
                        editOvertone.setText("");

                        break;
                    // Switching to fancy keeps any earlier fancy choices.
                    case 2:
                        llWhiteCont.setVisibility(View.GONE);
                        llFancyCont.setVisibility(View.VISIBLE);
                        tvColorOption.setText(menuItem.getTitle());
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Opens a multi-choice picker for the tapped fancy field. Each option uses the same string as
     * ID and title, so the IDs stored in stoneParam are the visible names.
     */
    @OnClick({R.id.editColor, R.id.editIntensity, R.id.editOvertone}) public void fencyClick(View v) {

        if (v == editColor) {
            // The option lists are rebuilt on each tap. Earlier choices come back only through the
            // stored stoneParam values that showSpinnerSel reads.
            ArrayList<Spinner> list = new ArrayList<>();
            list.add(new Spinner("Black","Black"));
            list.add(new Spinner("Blue","Blue"));
            list.add(new Spinner("Brown","Brown"));
            list.add(new Spinner("Champagne","Champagne"));
            list.add(new Spinner("Cognac","Cognac"));
            list.add(new Spinner("Gray","Gray"));
            list.add(new Spinner("Green","Green"));
            list.add(new Spinner("Orange","Orange"));
            list.add(new Spinner("Other","Other"));
            list.add(new Spinner("Pink","Pink"));
            list.add(new Spinner("Purple","Purple"));
            list.add(new Spinner("Red","Red"));
            list.add(new Spinner("Violet","Violet"));
            list.add(new Spinner("White","White"));
            list.add(new Spinner("Yellow","Yellow"));
            showSpinnerSel("Color", editColor, list);
        }

        if (v == editIntensity) {
            ArrayList<Spinner> list = new ArrayList<>();
            list.add(new Spinner("Faint","Faint"));
            list.add(new Spinner("Fancy","Fancy"));
            list.add(new Spinner("Fancy Dark","Fancy Dark"));
            list.add(new Spinner("Fancy Deep","Fancy Deep"));
            list.add(new Spinner("Fancy Intense","Fancy Intense"));
            list.add(new Spinner("Fancy Light","Fancy Light"));
            list.add(new Spinner("Fancy Vivid","Fancy Vivid"));
            list.add(new Spinner("Light","Light"));
            list.add(new Spinner("Very Light","Very Light"));
            showSpinnerSel("Intensity", editIntensity, list);
        }

        if (v == editOvertone) {
            ArrayList<Spinner> list = new ArrayList<>();
            list.add(new Spinner("Brownish","Brownish"));
            list.add(new Spinner("None","None"));
            list.add(new Spinner("Greenish","Greenish"));
            list.add(new Spinner("Yellowish","Yellowish"));
            list.add(new Spinner("Pinkish","Pinkish"));
            list.add(new Spinner("Purplish","Purplish"));
            list.add(new Spinner("Grayish","Grayish"));
            list.add(new Spinner("Orangey","Orangey"));
            list.add(new Spinner("Reddish","Reddish"));
            list.add(new Spinner("Bluish","Bluish"));
            list.add(new Spinner("Yellow","Yellow"));
            list.add(new Spinner("Black","Black"));
            list.add(new Spinner("Brown","Brown"));
            list.add(new Spinner("Champagne","Champagne"));
            list.add(new Spinner("Cognac","Cognac"));
            list.add(new Spinner("Other","Other"));
            list.add(new Spinner("Chameleon","Chameleon"));
            list.add(new Spinner("White","White"));
            list.add(new Spinner("Pink","Pink"));
            list.add(new Spinner("Blue","Blue"));
            list.add(new Spinner("Red","Red"));
            list.add(new Spinner("Green","Green"));
            list.add(new Spinner("Purple","Purple"));
            list.add(new Spinner("Orange","Orange"));
            list.add(new Spinner("Violet","Violet"));
            list.add(new Spinner("Gray","Gray"));
            showSpinnerSel("Overtone", editOvertone, list);
        }

    }

    /**
     * Copies the form into stoneParam. It clears the size, price, table and depth fields each
     * time, so calling it several times gives the same result.
     */
    public void SaveParam() {

        // COLOR STUFF
        if (tvColorOption.getText().toString().equalsIgnoreCase(getString(R.string.color_white))) {
            stoneParam.colortype = "1";
            stoneParam.Fancyinten = "";
            stoneParam.Fancycolor = "";
            stoneParam.Fancyovertone = "";
        } else {
            stoneParam.colortype = "2";
            stoneParam.ColorList = "";
        }

        // CUSTOM SIZE STUFF
        ArrayList<String> sizes = new ArrayList<>();
        String customSize = "";
        stoneParam.Size = "";
        stoneParam.Sizeonefrom = "";
        stoneParam.Sizeoneto = "";
        stoneParam.Sizetwofrom = "";
        stoneParam.Sizetwoto = "";
        stoneParam.Sizethreefrom = "";
        stoneParam.Sizethreeto = "";
        // Each of the three blocks below fills one size row. A from-value alone is stored in the
        // "from" field and added as, for example, "0.5". With both filled, say 0.5 and 1, the "to"
        // field holds "0.5-1" and "0.5-1" is added to the list. A to-value alone, say 1, gives
        // "-1".
        sizes.clear();

        {
            customSize = "";
            if (etCustomSizeFrom.getText().length() > 0) {
                customSize += etCustomSizeFrom.getText().toString();
                stoneParam.Sizeonefrom = customSize;
            }
            if (etCustomSizeTo.getText().length() > 0) {
                customSize = etCustomSizeFrom.getText().toString() + "-" + etCustomSizeTo.getText().toString();
                stoneParam.Sizeoneto = customSize;
            }
            // Empty rows add nothing, so a form with sizes only in row three yields a one-item
            // list.
            if (!customSize.equalsIgnoreCase("")) {
                sizes.add(customSize);
            }
        }

        {
            customSize = "";
            if (etCustomSizeFrom2.getText().length() > 0) {
                customSize += etCustomSizeFrom2.getText().toString();
                stoneParam.Sizetwofrom = customSize;
            }
            if (etCustomSizeTo2.getText().length() > 0) {
                customSize = etCustomSizeFrom2.getText().toString() + "-" + etCustomSizeTo2.getText().toString();
                stoneParam.Sizetwoto = customSize;
            }
            if (!customSize.equalsIgnoreCase("")) {
                sizes.add(customSize);
            }
        }

        {
            customSize = "";
            if (etCustomSizeFrom3.getText().length() > 0) {
                customSize += etCustomSizeFrom3.getText().toString();
                stoneParam.Sizethreefrom = customSize;
            }
            if (etCustomSizeTo3.getText().length() > 0) {
                customSize = etCustomSizeFrom3.getText().toString() + "-" + etCustomSizeTo3.getText().toString();
                stoneParam.Sizethreeto = customSize;
            }
            if (!customSize.equalsIgnoreCase("")) {
                sizes.add(customSize);
            }
        }

        // Non-empty rows are joined in order 1, 2, 3 by Utils.implode into the combined size
        // value.
        stoneParam.Size = Utils.implode(sizes);

        // PRICE
        stoneParam.Pricepercrt = "";
        if (et_price_from.getText().length() > 0) {
            stoneParam.Pricepercrt += et_price_from.getText().toString();
        } else{
            stoneParam.Pricepercrt = "";
        }
        if (et_price_to.getText().length() > 0) {
            stoneParam.Pricepercrt = et_price_from.getText().toString() + "-" + et_price_to.getText().toString();
        } else{
            stoneParam.Pricepercrt = "";
        }


        // TABLE, DEPTH
        stoneParam.Table = "";
        {
            if (rangeTable.getLeftSeekBar().getProgress() > 0) {
                stoneParam.Table += rangeTable.getLeftSeekBar().getProgress();
            } else {
                stoneParam.Table = "";
            }
            if (rangeTable.getRightSeekBar().getProgress() < 100) {
                stoneParam.Table = rangeTable.getLeftSeekBar().getProgress() + "-" + rangeTable.getRightSeekBar().getProgress();
            } else{
                stoneParam.Table = "";
            }
        }
        stoneParam.Depth = "";
        {
            if (rangeDepth.getLeftSeekBar().getProgress() > 0) {
                stoneParam.Depth += rangeDepth.getLeftSeekBar().getProgress();
            } else{
                stoneParam.Depth = "";
            }
            if (rangeDepth.getRightSeekBar().getProgress() < 100) {
                stoneParam.Depth = rangeDepth.getLeftSeekBar().getProgress() + "-" + rangeDepth.getRightSeekBar().getProgress();
            } else {
                stoneParam.Depth = "";
            }
        }
    }

    /**
     * Shows a multi-select list dialog for one fancy field. Confirming writes the chosen titles
     * into the field and the chosen IDs, in single quotes, into the matching stoneParam value. An
     * empty selection clears that value.
     */
    private void showSpinnerSel(String key, final TextView v, ArrayList<Spinner> list) {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner_sel);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView dialogtitle = (TextView) window.findViewById(R.id.dialogtitle);

        dialogtitle.setTypeface(Utils.getBold(getActivity()));
        dialogtitle.setText(key);          // title shown in dialog
        // This second call replaces the first title, dropping any "*" and outer spaces from the
        // key.
        dialogtitle.setText(key.replace("*", "").trim());          // title shown in dialog

        // populate if already entered
        String selectedValues = "";
        if (v == editIntensity) {
            selectedValues = stoneParam.Fancyinten;
        }
        if (v == editColor) {
            selectedValues = stoneParam.Fancycolor;
        }
        if (v == editOvertone) {
            selectedValues = stoneParam.Fancyovertone;
        }

        // if we have something, then prepare list with selection
        if (!StringUtils.isEmpty(selectedValues)) {
            // Stored values are wrapped in single quotes on confirm, so the quotes are removed
            // before Utils.asList splits the text back into IDs. Each option is then marked
            // selected only when its ID is in that list.
            ArrayList<String> valueList = Utils.asList(selectedValues.replaceAll("'", ""));
            if (!valueList.isEmpty()) {

                // if list contains selected member value, we mark is as selected
                for (int i = 0; i < list.size(); i++) {
                    if (valueList.contains(list.get(i).ID)) {
                        list.get(i).setSelected(true);
                    } else {
                        list.get(i).setSelected(false);
                    }
                }
            }
        }

        final SpinnerSelAdapter adapter = new SpinnerSelAdapter(getActivity());
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        // The adapter is attached before addAll, so the list shows the options with the selection
        // flags set above.
        lvSpinner.setAdapter(adapter);
        adapter.addAll(list);

        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A tap only updates the adapter. Nothing reaches stoneParam or the text field
                // unless the positive button is pressed.
                adapter.changeSelection(position, true);
            }
        });

        Button btnPositive = (Button) window.findViewById(R.id.btnPositive);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Spinner> selectionList = adapter.getSelectedAll();
                // The field's text is replaced even when nothing is selected, with whatever
                // getSelectedTitle returns for an empty selection.
                v.setText(adapter.getSelectedTitle());

                if (selectionList.size() > 0) {
                    // populate from selection
                    if (v == editIntensity) {
                        // The quotes added here are the ones stripped again at the top of this
                        // method when the dialog is reopened.
                        stoneParam.Fancyinten = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (v == editColor) {
                        stoneParam.Fancycolor = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (v == editOvertone) {
                        stoneParam.Fancyovertone = "'" + adapter.getSelectedIds() + "'";
                    }

                } else {
                    if (v == editIntensity) {
                        stoneParam.Fancyinten = "";
                    }
                    if (v == editColor) {
                        stoneParam.Fancycolor = "";
                    }
                    if (v == editOvertone) {
                        stoneParam.Fancyovertone = "";
                    }
                }
                dialog.dismiss();
            }
        });

        // Cancel leaves both the text field and stoneParam as they were, even if items were
        // tapped.
        Button btnNegative = (Button) window.findViewById(R.id.btnNegative);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Flat holder of the demand's values, all strings that start empty. makeDemand sends each one
     * under a fixed key, so a value that was never filled goes out as an empty string. The colour
     * type is "1" for white and "2" for fancy.
     */
    public static class StoneParam {

        public String Demandname = "";

        public String ShapeList = "";
        public String LabList = "";

        public String ColorList = "";
        public String colortype = "";

        public String ClarityList = "";
        public String CutList = "";
        public String PolishList = "";
        public String SymmetryList = "";
        public String FluoList = "";

        public String Size = "";

        public String Sizeonefrom = "";
        public String Sizeoneto = "";

        public String Sizetwofrom = "";
        public String Sizetwoto = "";

        public String Sizethreefrom = "";
        public String Sizethreeto = "";

        public String Fancyinten = "";
        public String Fancyovertone = "";
        public String Fancycolor = "";

        public String Table = "";
        public String Depth = "";

        public String Pricepercrt = "";
    }

    /**
     * Builds and posts the save request only when checkInternet passes, and shows the no-internet
     * dialog otherwise. Any exception while building or sending is printed and nothing is posted.
     */
    public void makeDemand() {
        try {
            if (checkInternet()) {

                // The values are rebuilt once more, so the request matches the form at the moment
                // of sending.
                SaveParam();

                RequestParams rp = RequestParamsUtils.newRequestParams(getActivity());
                // The "" prefix turns each value into a String. A null field would be sent as the
                // text "null" rather than failing.
                rp.put("membercode", "" + Utils.getMemberCode(getActivity()));
                rp.put("demandname", "" + stoneParam.Demandname);
                rp.put("colortype", "" + stoneParam.colortype);
                rp.put("shape", "" + stoneParam.ShapeList);
                rp.put("size", "" + stoneParam.Size);
                rp.put("sizeonefrom", "" + stoneParam.Sizeonefrom);
                rp.put("sizeoneto", "" + stoneParam.Sizeoneto);
                rp.put("sizetwofrom", "" + stoneParam.Sizetwofrom);
                rp.put("sizetwoto", "" + stoneParam.Sizetwoto);
                rp.put("sizethreefrom", "" + stoneParam.Sizethreefrom);
                rp.put("sizethreeto", "" + stoneParam.Sizethreeto);
                rp.put("color", "" + stoneParam.ColorList);
                rp.put("fancycolor", "" + stoneParam.Fancycolor);
                rp.put("fancyinten", "" + stoneParam.Fancyinten);
                rp.put("fancyovertone", "" + stoneParam.Fancyovertone);
                rp.put("clarity", "" + stoneParam.ClarityList);
                rp.put("cut", "" + stoneParam.CutList);
                rp.put("polish", "" + stoneParam.PolishList);
                rp.put("symm", "" + stoneParam.SymmetryList);
                rp.put("flue", "" + stoneParam.FluoList);
                rp.put("Lab", "" + stoneParam.LabList);
                rp.put("table", "" + stoneParam.Table);
                rp.put("depth", "" + stoneParam.Depth);
                rp.put("pricepercrt", "" + stoneParam.Pricepercrt);

                // Logs the whole parameter set through Debug.e before the request is sent.
                Debug.e("makeDemandParam", "" + rp.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The reply arrives asynchronously in MakeDemandHandler, which is created with
                // this activity.
                client.post(new URLs().MAKEDEMAND, rp, new MakeDemandHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to the save request. onFinish and onFailure both call dismissDialog on the
     * activity, and onSuccess acts only when the body is non-empty.
     */
    private class MakeDemandHandler extends AsyncResponseHandler {
        public MakeDemandHandler(Activity activity) {
            super(activity);
        }

        @Override public void onStart() {
            super.onStart();
        }

        @Override public void onFinish() {
            super.onFinish();
            try {
                // The call is guarded because the activity may already have finished by the time
                // the request completes.
                MakeDemandActivity.this.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override public void onSuccess(String content) {
            try {
                Debug.e("", "makeDemandHandler# " + content);

                // An empty or null body shows nothing and leaves the form as it is.
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    // Gson fills a Response from the body, and its Msg text is shown as a short
                    // toast.
                    Response response = gson.fromJson(content, new TypeToken<Response>() {}.getType());

                    MakeDemandActivity.this.showToast(response.Msg, Toast.LENGTH_SHORT);

                    // The form restarts itself with "list" set to true and no animation, and
                    // initIntentParams then opens the demand list over the empty new form.
                    Intent i = new Intent(MakeDemandActivity.this.getActivity(), MakeDemandActivity.class);
                    i.putExtra("list", true);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override public void onFailure(Throwable error, String content) {
            // On failure only the dialog is dismissed. No message is shown and the entered values
            // stay in place.
            MakeDemandActivity.this.dismissDialog();
        }
    }

}
