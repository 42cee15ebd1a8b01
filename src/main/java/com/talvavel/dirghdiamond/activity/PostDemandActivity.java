/*
 * Collects the fields of a diamond demand and posts them to the server. init builds tappable chips
 * from the master lists in Constant.jsonreadfromtxt. Each chip click adds or removes its tag in
 * one per-attribute ArrayList and rewrites the matching comma-joined field of stoneParam; spinner
 * dialogs fill the slab, size, sieve, country, state and view boxes. The post button runs isValid,
 * then postDemand calls SaveParam to pick fields by the certified/loose radio and the white/fancy
 * colour option, checks shape, clarity and colour, and posts to PostDemandHandler. Boolean
 * preferences, edited in the filter dialog, decide which sections show; that dialog's Done button
 * and a successful post both restart the activity.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerSelAdapter;
import com.talvavel.dirghdiamond.objects.CertifiedSavedSearch;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.SendNotificationXmpp;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.objects.StatesResponse;
import com.talvavel.dirghdiamond.objects.filterData;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.utils.filterdata_adaptor;
import com.talvavel.dirghdiamond.widget.TextViewSegment;
import com.talvavel.dirghdiamond.xmpp.RoosterConnection;
import com.talvavel.dirghdiamond.xmpp.RoosterConnectionService;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.CheckBox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Most of the screen's state lives in plain fields rather than in the views. The per-attribute tag
 * lists and stoneParam are written by chip and spinner handlers while the user works and read
 * again by SaveParam, so a stoneParam field can hold a value from either path depending on which
 * ran last.
 */
public class PostDemandActivity extends BaseActivity {
    @BindView(R.id.crtPostFilter)
    View crtPostFilter;
    @BindView(R.id.pricePostFilter)
    View pricePostFilter;
    @BindView(R.id.piecePostFilter)
    View piecePostFilter;
    @BindView(R.id.remarkPostFilter)
    View remarkPostFilter;
    /**
     * Holds the tags "EX" and "VG" while the special 3EX+/3VG/3VG+ chips are on. showSizeSelector
     * passes it, comma-joined, to viewBindCustom, which forces the matching cut, polish and
     * symmetry chips on.
     */
    ArrayList<String> specialSeletedArray = new ArrayList<>();
    @BindView(R.id.tvLooseColorOption)
    TextView tvLooseColorOption;
    @BindView(R.id.llLooseWhiteCont)
    LinearLayout llLooseWhiteCont;
    @BindView(R.id.rbCertified)
    RadioButton rbCertified;
    @BindView(R.id.rbLoose)
    RadioButton rbLoose;
    @BindView(R.id.llLooseBlock)
    LinearLayout llLooseBlock;
    @BindView(R.id.llCertifiedBlock)
    LinearLayout llCertifiedBlock;
    @BindView(R.id.LvLooseClarityViewCustom)
    LinearLayout LvLooseClarityViewCustom;
    @BindView(R.id.llLooseFancyCont)
    View llLooseFancyCont;
    @BindView(R.id.etLooseSizeTo)
    TextView etLooseSizeTo;
    @BindView(R.id.etLooseSizeFrom)
    TextView etLooseSizeFrom;
    @BindView(R.id.etSievesFrom)
    TextView etSievesFrom;
    @BindView(R.id.etSievesTo)
    TextView etSievesTo;
    @BindView(R.id.lvCertifiedLoose)
    View lvCertifiedLoose;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.editColor)
    EditText editColor;
    @BindView(R.id.NonCertifiededitColor)
    EditText NonCertifiededitColor;
    @BindView(R.id.editIntensity)
    EditText editIntensity;
    @BindView(R.id.editOvertone)
    EditText editOvertone;
    @BindView(R.id.editCaratSlab)
    TextView editCaratSlab;
    @BindView(R.id.editColorSlab)
    TextView editColorSlab;
    @BindView(R.id.editCalritySlab)
    TextView editCalritySlab;

    @BindView(R.id.tvColorOption)
    TextView tvColorOption;
    @BindView(R.id.llWhiteCont)
    LinearLayout llWhiteCont;
    @BindView(R.id.llFancyCont)
    View llFancyCont;
    @BindView(R.id.etPostDemandTitle)
    EditText etPostDemandTitle;
    @BindView(R.id.etPostDemandState)
    TextView etPostDemandState;
    @BindView(R.id.etPostDemandCountry)
    EditText etPostDemandCountry;
    @BindView(R.id.etPostDemandRemark)
    EditText etPostDemandRemark;
    @BindView(R.id.etPostDemandView)
    TextView etPostDemandView;
    @BindView(R.id.etExpiryDate)
    EditText etExpiryDate;
    @BindView(R.id.cbShowPairOnly)
    CheckBox cbShowPairOnly;
    @BindView(R.id.tvSpecialNobgm)
    TextViewSegment tvSpecialNobgm;
    @BindView(R.id.tvSpecial3VGPlus)
    TextViewSegment tvSpecial3VGPlus;
    @BindView(R.id.tvSpecial3VG)
    TextViewSegment tvSpecial3VG;
    @BindView(R.id.tvSpecial3EXPlus)
    TextViewSegment tvSpecial3EXPlus;
    @BindView(R.id.et_req_pices)
    EditText et_req_pices;
    @BindView(R.id.et_price_from)
    EditText et_price_from;
    @BindView(R.id.et_price_to)
    EditText et_price_to;
    @BindView(R.id.et_crt_from)
    EditText etPostDemandCrtFrom;
    @BindView(R.id.et_crt_to)
    EditText etPostDemandCrtTo;

    /**
     * When true, viewBindCustom parses savedData.srchquery for each rebuilt chip, so savedData
     * must be non-null whenever this flag is set.
     */
    boolean isSavedItem = false;
    /**
     * A saved search whose srchquery string is read only by viewBindCustom, and only while
     * isSavedItem is true.
     */
    CertifiedSavedSearch.Datum savedData;
    public static final int SAVED_LIST_REQUEST = 1;
    /**
     * Each list holds the tags of the picked chips for one attribute, in click order.
     * ArrayList.remove(Object) drops only the first equal entry, and contains checks elsewhere
     * keep each tag once. The list is joined with commas into the matching stoneParam field after
     * every change.
     */
    ArrayList<String> ShapeStringArray = new ArrayList<String>();
    ArrayList<String> ColorStringArray = new ArrayList<String>();
    /**
     * Tags of the picked loose white colour chips; joined into stoneParam.LooseColorList, which
     * SaveParam copies into ColorList for a loose white demand.
     */
    ArrayList<String> LooseColorStringArray = new ArrayList<String>();
    ArrayList<String> CutStringArray = new ArrayList<String>();
    ArrayList<String> PolishStringArray = new ArrayList<String>();
    ArrayList<String> SymmetryStringArray = new ArrayList<String>();
    ArrayList<String> FluorescenceStringArray = new ArrayList<String>();
    ArrayList<String> LabStringArray = new ArrayList<String>();
    ArrayList<String> ClarityStringArray = new ArrayList<String>();
    /**
     * Tags of the picked loose clarity chips; joined into stoneParam.LooseClaritList, which
     * SaveParam copies into ClarityList when the demand is loose.
     */
    ArrayList<String> LooseClarityStringArray = new ArrayList<String>();
    /**
     * Accumulates every value sent by postDemand. Chip handlers write the list fields at once, and
     * SaveParam fills or blanks the rest just before posting; its String fields start as "" so the
     * isEmpty checks in postDemand work before anything is picked.
     */
    StoneParam stoneParam = new StoneParam();


    @BindView(R.id.title_postlinear)
    View title_postlinear;
    @BindView(R.id.shape_postlinear)
    View shape_postlinear;
    @BindView(R.id.LvShapeViewCustom)
    LinearLayout LvShapeViewCustom;
    @BindView(R.id.LvClarityViewCustom)
    LinearLayout LvClarityViewCustom;
    @BindView(R.id.clarity_postlinear)
    View clarity_postlinear;


    @BindView(R.id.LvCutViewCustom)
    LinearLayout LvCutViewCustom;
    @BindView(R.id.LvPolishViewCustom)
    LinearLayout LvPolishViewCustom;
    @BindView(R.id.LvSymmetryViewCustom)
    LinearLayout LvSymmetryViewCustom;
    @BindView(R.id.LvFluorescenceViewCustom)
    LinearLayout LvFluorescenceViewCustom;
    @BindView(R.id.LvLabViewCustom)
    LinearLayout LvLabViewCustom;
    /**
     * Keeps the last date picker DialogFragment shown by showDatePicker; each new picker replaces
     * the reference.
     */
    private DialogFragment fragment;
    /**
     * Created in init before anything else. getFilterListData clears and refills this same list
     * object each time the filter dialog opens, so the dialog's adapter, its select-all button and
     * its Done handler all act on one list.
     */
    List<filterData> mModelList;


    // Restarts this screen so every selection is cleared.
    @OnClick(2131296865)
    public void resetActivity(View view) {
        // Starting a new instance and then finishing this one gives a form built again from
        // scratch by onCreate, with every tag list and stoneParam back to defaults.
        Intent intent = new Intent(getActivity(), PostDemandActivity.class);
        startActivity(intent);
        // Zero for both animation resources makes the swap to the new instance happen with no
        // visible transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife.bind must run before any method below touches a bound
        // view, or those fields are still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_demand_);
        ButterKnife.bind(this);
        // init later calls setDefaultFilter, which may hide lvCertifiedLoose again, so this call
        // sets only the first state of that row.
        enableDisableLooseDiamond();
        initDrawer();
        // init builds all chip rows from Constant.jsonreadfromtxt; if a master list there is null
        // its row is simply left empty.
        init();
        setTitle("Post Demand");
        // getMasterData is inherited from BaseActivity; it runs after init, so the chips above are
        // built from whatever master data is already loaded.
        getMasterData();
    }

    /**
     * Shows the certified/loose toggle row only when Utils.isLoose says loose stones are enabled
     * for this user; setDefaultFilter calls this again when the section preference is on.
     */
    private void enableDisableLooseDiamond() {
        if (Utils.isLoose(getActivity())) {
            lvCertifiedLoose.setVisibility(View.VISIBLE);
        } else {
            lvCertifiedLoose.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login details are read twice here; both the jid and the password must be non-empty for a
        // connection to be attempted.
        if (!Utils.getLoginDetails(getActivity()).jid.isEmpty() && !Utils.getLoginDetails(getActivity()).jpassword.isEmpty()) {
            // Any state other than CONNECTED, including a connection still in progress, leads to a
            // new start request.
            if (RoosterConnectionService.getState() != RoosterConnection.ConnectionState.CONNECTED) {
                Intent intent = new Intent(this, RoosterConnectionService.class);
                startService(intent);
            }
        }
    }

    @OnClick(2131297609)
    public void filterStoneCLick(View view) {
        // Opens a dialog that lets the user choose which of the nine form sections to show. The
        // choices become boolean preferences keyed by the tags in getFilterListData and are
        // applied by setDefaultFilter after the restart done by the Done button.
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature has to be called before setContentView, otherwise Android throws
        // when the feature is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filterall_dialoge);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Called after setCanceledOnTouchOutside, so the back key does not cancel this dialog; it
        // closes through llBack or the Done button.
        dialog.setCancelable(false);
        RelativeLayout llBack = (RelativeLayout) dialog.getWindow().findViewById(R.id.llBack);
        final Button btnDone = (Button) dialog.getWindow().findViewById(R.id.btnDone);
        RecyclerView recyclerView = (RecyclerView) dialog.getWindow().findViewById(R.id.recycler_view);

        final Button selectAllCheckbox = (Button) dialog.getWindow().findViewById(R.id.selectAllCheckbox);
        // The adapter gets the refilled mModelList, so item toggles made in the list change the
        // same model objects that the Done handler later saves.
        final filterdata_adaptor mAdapter = new filterdata_adaptor("demand_filter", getApplicationContext(), getFilterListData());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // The list size does not change while the dialog is open, so fixed size lets RecyclerView
        // skip relayout of the whole list on item changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        // Starts the select-all button as selected when every model is already selected; otherwise
        // it keeps its default state.
        if(mAdapter.isAllSelected()){
            selectAllCheckbox.setSelected(true);
        }

        // Keeps the select-all button in step with item clicks: any in-app broadcast with action
        // alldemandfilterselected sets the button from its isChecked extra, false when the extra
        // is absent.
        BroadcastReceiver br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean isChecked = intent.getBooleanExtra("isChecked", false);
                if(isChecked){
                    selectAllCheckbox.setSelected(true);
                }else{
                    selectAllCheckbox.setSelected(false);
                }
            }
        };
        IntentFilter filter = new IntentFilter("alldemandfilterselected");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, br, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes each model's state under its tag key, so a section turned off here stays
                // hidden on every later visit until turned on again.
                for (filterData model:mModelList) {
                    savePrefValueFilter(model.getTag(),model.isSelected());
                }
                // Restarting is what applies the saved preferences, since setDefaultFilter only
                // runs from init; anything typed into the form so far is lost.
                Intent intent = new Intent(getActivity(), PostDemandActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                // The dialog is cancelled after finish so it does not outlive its activity window.
                dialog.cancel();

            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        selectAllCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own selected flag is the state: tapping flips it and then sets
                // every model to match, so a half-selected list becomes all on or all off in one
                // tap.
                if(selectAllCheckbox.isSelected()){
                    selectAllCheckbox.setSelected(false);
                    for (int i = 0; i<mModelList.size(); i++){
                        mModelList.get(i).setSelected(false);
                    }
                }else{
                    selectAllCheckbox.setSelected(true);
                    for (int i = 0; i<mModelList.size(); i++){
                        mModelList.get(i).setSelected(true);
                    }
                }
                // The models are changed in place, so the adapter must be told to redraw the rows.
                mAdapter.notifyDataSetChanged();
            }
        });

        // Animation attributes must be set on the window before show for the open animation to use
        // them.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }


    /**
     * Pairs each entry of the postdemandfilterArr string array with the key at the same index, so
     * the resource array needs at most nine entries, in this key order; with fewer entries the
     * remaining keys get no row.
     */
    private List<filterData> getFilterListData() {
        String[] arrFilter = getResources().getStringArray(R.array.postdemandfilterArr);
        // These nine keys are the same preference names setDefaultFilter reads; renaming one here
        // without changing it there detaches that section from its toggle.
        String[] arrKey = {"postdemandtitlekey", "postdemandshapekey", "postdemandclaritykey", "postdemandcirtynoncirtykey","postdemandcrtkey", "postdemandpricekey", "postdemandpieceskey", "postdemandexpdatekey", "postdemandremarkkey"};
        // Cleared rather than replaced, so the list object shared with an earlier adapter and with
        // the Done handler stays the same.
        mModelList.clear();
        for (int i = 0; i < arrFilter.length; i++) {
            filterData model = new filterData();
            model.setText(arrFilter[i]);
            String key = arrKey[i];
            model.setTag(key);
            // Missing preferences read as true, so on first use every section starts selected.
            model.setSelected(getPrefValueFilter(key));
            mModelList.add(model);
        }
        return mModelList;
    }
    /**
     * Stores one section's visibility flag under its key in the app preferences.
     */
    private void savePrefValueFilter(String key, boolean value) {
        Utils.setPref(this, key, value);
    }
    /**
     * Default true means a section whose key was never saved is shown.
     */
    private boolean getPrefValueFilter(String key) {
        return Utils.getPref(this, key, true);
    }
    /**
     * Opens a date picker for editBox. On OK the box shows the date as dd/MM/yyyy and keeps the
     * same date as yyyy-MM-dd in its tag; SaveParam reads the text, so the dd/MM/yyyy form is what
     * gets posted.
     */
    private void showDatePicker(final EditText editBox, BaseActivity baseActivity) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();

                dialog.getFormattedDate(SimpleDateFormat.getDateInstance());
                // Text and tag are written together, so any reader of the tag gets the same date
                // in year-first form.
                editBox.setText(Utils.parseTime(dialog.getDate(), "dd/MM/yyyy"));
                // The tag holds a sortable year-month-day form; nothing in this class reads it
                // back.
                editBox.setTag(Utils.parseTime(dialog.getDate(), "yyyy-MM-dd"));
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };
        builder.positiveAction("OK")
                .negativeAction("CANCEL");

        // When the box already has a date, it is parsed back with the same dd/MM/yyyy pattern so
        // the picker opens on that date; an empty box leaves the picker on its own default.
        if (editBox.getText().length() > 0) {
            Date date = Utils.parseTime(editBox.getText().toString(), "dd/MM/yyyy");
            builder.date(date.getTime());
        }
        // Shown through the given activity's support fragment manager with no tag, so a later call
        // adds a separate fragment.
        fragment = DialogFragment.newInstance(builder);
        fragment.show(baseActivity.getSupportFragmentManager(), null);
    }

    @OnClick(R.id.etPostDemandView)
    public void onPostDemandViewClick(View view) {
        // The chosen ID goes into etPostDemandView's tag and SaveParam parses it into ShareType;
        // with no pick the tag stays null and ShareType keeps its default of 1.
        ArrayList<Spinner> sources = new ArrayList<>();
        sources.add(new Spinner("1", "Public"));
        sources.add(new Spinner("2", "My Connection"));
        // The cast is on a field already typed TextView, so it has no effect on behaviour.
        showSpinner("View", (TextView) etPostDemandView, sources);
    }


    @OnClick(R.id.etExpiryDate)
    public void onExpiryDateClick(View view) {
        showDatePicker(etExpiryDate, getActivity());
    }

    /**
     * From and To use the same list; postDemand sends the tag, the list ID, not the shown sieve
     * size.
     */
    @OnClick(R.id.etSievesFrom)
    public void showSievesFrom(View view) {
        // A fresh list is built on each tap, so spinner state does not carry over between
        // openings.
        ArrayList<Spinner> sources = getSeivesFrom();
        showSpinner("Sieves From", (TextView) view, sources);
    }

    @OnClick(R.id.etSievesTo)
    public void showSievesTo(View view) {
        ArrayList<Spinner> sources = getSeivesFrom();
        showSpinner("Sieves To", (TextView) view, sources);
    }

    /**
     * Sieve options with IDs "1" to "41" after a "Select" row with ID "-1". The ID, not the title,
     * ends up in fromsieves and tosieves: picking "2.5" sets the tag to "7", so "7" is sent. With
     * no pick the tag is null and null + "" gives the text "null".
     */
    public ArrayList<Spinner> getSeivesFrom() {
        ArrayList<Spinner> values = new ArrayList<>();
        // Picking this row stores "-1" as the tag, and SaveParam passes that on unchanged.
        values.add(new Spinner("-1", "Select"));
        values.add(new Spinner("1", "0000"));
        values.add(new Spinner("2", "000"));
        values.add(new Spinner("3", "00"));
        values.add(new Spinner("4", "1"));
        values.add(new Spinner("5", "1.5"));
        values.add(new Spinner("6", "2"));
        values.add(new Spinner("7", "2.5"));
        values.add(new Spinner("8", "3"));
        values.add(new Spinner("9", "3.5"));
        values.add(new Spinner("10", "4"));
        values.add(new Spinner("11", "4.5"));
        values.add(new Spinner("12", "5"));
        values.add(new Spinner("13", "5.5"));
        values.add(new Spinner("14", "6"));
        values.add(new Spinner("15", "6.5"));
        values.add(new Spinner("16", "7"));
        values.add(new Spinner("17", "7.5"));
        values.add(new Spinner("18", "8"));
        values.add(new Spinner("19", "8.5"));
        values.add(new Spinner("20", "9"));
        values.add(new Spinner("21", "9.5"));
        values.add(new Spinner("22", "10"));
        values.add(new Spinner("23", "10.5"));
        values.add(new Spinner("24", "11"));
        values.add(new Spinner("25", "11.5"));
        values.add(new Spinner("26", "12"));
        values.add(new Spinner("27", "12.5"));
        values.add(new Spinner("28", "13"));
        values.add(new Spinner("29", "13.5"));
        values.add(new Spinner("30", "14"));
        values.add(new Spinner("31", "14.5"));
        values.add(new Spinner("32", "15"));
        values.add(new Spinner("33", "15.5"));
        values.add(new Spinner("34", "16"));
        values.add(new Spinner("35", "16.5"));
        values.add(new Spinner("36", "17"));
        values.add(new Spinner("37", "17.5"));
        values.add(new Spinner("38", "18"));
        values.add(new Spinner("39", "18.5"));
        values.add(new Spinner("40", "19"));
        values.add(new Spinner("41", "19.5"));
        return values;
    }

    /**
     * Loose sizes use the same list for From and To; SaveParam sends the box text, and since each
     * ID equals its title the value is the same either way.
     */
    @OnClick(R.id.etLooseSizeFrom)
    public void showSizeFrom(View view) {
        showSpinner("Size From", (TextView) view, getSizes());
    }

    @OnClick(R.id.etLooseSizeTo)
    public void showSizeTo(View view) {
        showSpinner("Size To", (TextView) view, getSizes());
    }


    /**
     * Fills the colour slab box; postDemand sends the box text trimmed under
     * RequestParamsUtils.COLORSLAB, and isValid only checks that the box is not empty.
     */
    @OnClick(R.id.editColorSlab)
    public void showColorSlab(View view) {
        showSpinner("Color Slab", (TextView) view, getSizesColorSlab());
    }


    @OnClick(R.id.editCaratSlab)
    public void showCaratSlab(View view) {
        showSpinner("Carat Slab", (TextView) view, getSizesCaratSlab());
    }


    @OnClick(R.id.editCalritySlab)
    public void showCalritySlab(View view) {
        showSpinner("Clarity Slab", (TextView) view, getSizesCalritySlab());
    }

    /**
     * Clarity slab choices: grouped ranges first, then single grades. ID and title are equal, and
     * the box text is what postDemand sends, so either can be changed as long as both stay the
     * same.
     */
    public ArrayList<Spinner> getSizesCalritySlab() {
        ArrayList<Spinner> values = new ArrayList<>();
        values.add(new Spinner("-1", "Select"));
        values.add(new Spinner("FL-IF", "FL-IF"));
        values.add(new Spinner("VVS1-VVS2", "VVS1-VVS2"));
        values.add(new Spinner("VS1-VS2", "VS1-VS2"));
        values.add(new Spinner("SI1-SI2", "SI1-SI2"));
        values.add(new Spinner("I1-I3", "I1-I3"));
        values.add(new Spinner("FL", "FL"));
        values.add(new Spinner("IF", "IF"));
        values.add(new Spinner("VVS1", "VVS1"));
        values.add(new Spinner("VVS2", "VVS2"));
        values.add(new Spinner("VS1", "VS1"));
        values.add(new Spinner("VS2", "VS2"));
        values.add(new Spinner("SI1", "SI1"));
        values.add(new Spinner("SI2", "SI2"));
        values.add(new Spinner("I1", "I1"));
        values.add(new Spinner("I2", "I2"));
        values.add(new Spinner("I3", "I3"));


        return values;
    }

    /**
     * Carat slab ranges; the chosen title is sent as written, for example "0.50-0.69", with no
     * numeric parsing here.
     */
    public ArrayList<Spinner> getSizesCaratSlab() {
        ArrayList<Spinner> values = new ArrayList<>();
        values.add(new Spinner("-1", "Select"));
        values.add(new Spinner("0.30 Below", "0.30 Below"));
        values.add(new Spinner("0.30-0.39", "0.30-0.39"));
        values.add(new Spinner("0.40-0.49", "0.40-0.49"));
        values.add(new Spinner("0.50-0.69", "0.50-0.69"));
        values.add(new Spinner("0.70-0.89", "0.70-0.89"));
        values.add(new Spinner("0.90-0.99", "0.90-0.99"));
        values.add(new Spinner("1-1.49", "1-1.49"));
        values.add(new Spinner("1.50-1.99", "1.50-1.99"));
        values.add(new Spinner("2-2.99", "2-2.99"));
        values.add(new Spinner("3-3.99", "3-3.99"));
        values.add(new Spinner("4-4.99", "4-4.99"));
        values.add(new Spinner("5-ct-&-above", "5-ct-&-above"));

        return values;
    }


    /**
     * Colour slab choices mixing single grades, range groups and "FANCY COLOR"; the chosen title
     * is sent as written.
     */
    public ArrayList<Spinner> getSizesColorSlab() {
        ArrayList<Spinner> values = new ArrayList<>();
        values.add(new Spinner("-1", "Select"));
        values.add(new Spinner("D", "D"));
        values.add(new Spinner("E", "E"));
        values.add(new Spinner("F", "F"));
        values.add(new Spinner("G", "G"));
        values.add(new Spinner("H", "H"));
        values.add(new Spinner("I", "I"));
        values.add(new Spinner("J", "J"));
        values.add(new Spinner("K", "K"));
        values.add(new Spinner("L", "L"));
        values.add(new Spinner("M", "M"));
        values.add(new Spinner("N", "N"));
        values.add(new Spinner("FANCY COLOR", "FANCY COLOR"));
        values.add(new Spinner("D-F", "D-F"));
        values.add(new Spinner("G-I", "G-I"));
        values.add(new Spinner("J-L", "J-L"));
        values.add(new Spinner("M-N", "M-N"));

        return values;
    }




    /**
     * Loose size choices in ascending order with ID equal to title. Picking the first row puts the
     * text "Select" in the box, and SaveParam copies that text into FromSize or ToSize.
     */
    public ArrayList<Spinner> getSizes() {
        ArrayList<Spinner> values = new ArrayList<>();
        values.add(new Spinner("-1", "Select"));
        values.add(new Spinner("0.0030", "0.0030"));
        values.add(new Spinner("0.0040", "0.0040"));
        values.add(new Spinner("0.0050", "0.0050"));
        values.add(new Spinner("0.0070", "0.0070"));
        values.add(new Spinner("0.0080", "0.0080"));
        values.add(new Spinner("0.0090", "0.0090"));
        values.add(new Spinner("0.0100", "0.0100"));
        values.add(new Spinner("0.0110", "0.0110"));
        values.add(new Spinner("0.0125", "0.0125"));
        values.add(new Spinner("0.0135", "0.0135"));
        values.add(new Spinner("0.0150", "0.0150"));
        values.add(new Spinner("0.0170", "0.0170"));
        values.add(new Spinner("0.0190", "0.0190"));
        values.add(new Spinner("0.0220", "0.0220"));
        values.add(new Spinner("0.0270", "0.0270"));
        values.add(new Spinner("0.0300", "0.0300"));
        values.add(new Spinner("0.0350", "0.0350"));
        values.add(new Spinner("0.0400", "0.0400"));
        values.add(new Spinner("0.0450", "0.0450"));
        values.add(new Spinner("0.0530", "0.0530"));
        values.add(new Spinner("0.0600", "0.0600"));
        values.add(new Spinner("0.0680", "0.0680"));
        values.add(new Spinner("0.0730", "0.0730"));
        values.add(new Spinner("0.0800", "0.0800"));
        values.add(new Spinner("0.0900", "0.0900"));
        values.add(new Spinner("0.1000", "0.1000"));
        values.add(new Spinner("0.1150", "0.1150"));
        values.add(new Spinner("0.1250", "0.1250"));
        values.add(new Spinner("0.1350", "0.1350"));
        values.add(new Spinner("0.1450", "0.1450"));
        values.add(new Spinner("0.1550", "0.1550"));
        values.add(new Spinner("0.1700", "0.1700"));
        values.add(new Spinner("0.1800", "0.1800"));
        values.add(new Spinner("0.2000", "0.2000"));
        values.add(new Spinner("0.2100", "0.2100"));
        values.add(new Spinner("0.2300", "0.2300"));
        values.add(new Spinner("0.2500", "0.2500"));
        values.add(new Spinner("0.2600", "0.2600"));
        values.add(new Spinner("0.2700", "0.2700"));
        values.add(new Spinner("0.3000", "0.3000"));
        values.add(new Spinner("0.3200", "0.3200"));
        return values;
    }

    /**
     * Shows a single-choice list dialog. A tap writes the item's title to target's text and its ID
     * to target's tag, then closes; callers read one or the other depending on the field.
     * Asterisks in the title are removed so a required-field mark does not appear in the dialog
     * heading.
     */
    private void showSpinner(String title, final TextView target, final ArrayList<Spinner> data) {
        final Dialog dialog = new Dialog(this);
        final Window window = dialog.getWindow();
        // The feature is requested before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = (TextView) window.findViewById(R.id.dialogtitle);
        tvTitle.setTypeface(Utils.getBold(getActivity()));
        // Example: a title of "Country *" is shown as "Country".
        tvTitle.setText(title.replace("*", "").trim());
        final SpinnerAdapter adapter = new SpinnerAdapter(getActivity());
        adapter.setParentCategEnabled(false);
        ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        // The adapter shows data in the order given, so the "Select" row built first in the lists
        // above appears at the top.
        adapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Another country's states don't hold the state picked before.
                if (target == etPostDemandCountry && !String.valueOf(data.get(position).ID).equals(target.getTag())) {
                    etPostDemandState.setText("");
                }
                // Text and tag are written together, so a field's visible title and its stored ID
                // always come from the same item.
                target.setText(data.get(position).title);
                // ID is stored as an Object in the tag; readers convert it with toString or + ""
                // before using it.
                target.setTag(data.get(position).ID);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Requests the states of one country and, through StateHandler, opens the state picker with
     * the result. id is the country box's tag turned into text, so with no country picked it is
     * "null". Without a connection the no-internet dialog is shown and nothing is sent.
     */
    private void getStates(String id) {
        if (checkInternet()) {
            showDialog("");
            RequestParams params = new RequestParams();
            params.put("APIKey", "123");
            // The server filters states by this country ID; it comes from the ID of the Spinner
            // item chosen in initCountry.
            params.put("countryid", id);
            Debug.e("getStateParams", "" + params.toString());
            AsyncHttpClient mClient = AsyncHttpRequest.newRequest();
            // The progress dialog opened above is closed by StateHandler, in onFinish after a
            // reply and in onFailure on error.
            mClient.post(new URLs().GETSTATELIST, params, new StateHandler(getActivity()));
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Builds the dynamic chip rows, sets the starting colour and certified states, wires the
     * popups and then applies the section preferences. Each row is skipped when its master list in
     * Constant.jsonreadfromtxt is null.
     */
    public void init() {
        // Must exist before the filter dialog can open, since getFilterListData clears it.
        mModelList = new ArrayList<>();

        // ll carries the current column across loop passes, so odd indexes append to the column
        // made by the even index before them.
        if (Constant.jsonreadfromtxt.getShape() != null) {
            LinearLayout ll = null;
            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(7, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                // Each shape chip is 1/4.5 of the screen width, so about four and a half columns
                // fit across; on a 1080 px wide screen that is 240 px.
                textViewSegment.setWidth((int) (Utils.getDeviceWidth(this) / 4.5));

                textViewSegment.setPadding(5,5,5,5);
                // The icon is chosen by shape name ignoring case; "Other" and any unknown name
                // both fall back to the round icon.
                if (Constant.jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("ROUND")){
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic1_round, 0, 0);
                } else if (Constant.jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("PEAR")){
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic2_pear, 0, 0);
                }else if (Constant.jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("EMERALD")){
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic5_emerald, 0, 0);
                }else if (Constant.jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("PRINCESS")){
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic4_princess, 0, 0);
                }else if (Constant.jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("MARQUISE")){
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic3_marquise, 0, 0);
                }else if (Constant.jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("OVAL")){
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic6_oval, 0, 0);
                }else if (Constant.jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("RADIANT")){
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic9_radiant, 0, 0);
                }else if (Constant.jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("HEART")){
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic7_heart, 0, 0);
                }else if (Constant.jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("CUSHION")){
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic8_cushion, 0, 0);
                }else if (Constant.jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("Other")){
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic1_round, 0, 0);
                }else{
                    textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic1_round, 0, 0);

                }
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setText(Constant.jsonreadfromtxt.getShape().get(i).getShapeName());
                // For a shape whose code is "Other" the tag is the otherShape value, so that
                // value, not the word "Other", is what goes into ShapeStringArray and the request.
                if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                    textViewSegment.setTag(Constant.jsonreadfromtxt.getShape().get(i).getOtherShape());
                }else {
                    textViewSegment.setTag(Constant.jsonreadfromtxt.getShape().get(i).getShapeCode());
                }

                // Shapes are laid out two per vertical column.
                if (i % 2 == 0) {
                    ll = new LinearLayout(this);
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.addView(textViewSegment);
                    LvShapeViewCustom.addView(ll);
                } else {
                    ll.addView(textViewSegment);
                }


                // The handler reads the chip's selected flag as the truth and keeps
                // ShapeStringArray in step: picking tags A then B gives ShapeList "A,B", and
                // unpicking A then leaves "B".
                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The join is repeated in both branches so stoneParam.ShapeList matches
                        // the list after every click.
                        if (textViewSegment.isSelected()) {
                            ShapeStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.ShapeList = TextUtils.join(",", ShapeStringArray);
                        } else {
                            ShapeStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.ShapeList = TextUtils.join(",", ShapeStringArray);
                        }
                    }
                });

            }

        }

        // Certified clarity chips; their tags feed ClarityStringArray, which SaveParam joins again
        // into ClarityList for a certified demand.
        if (Constant.jsonreadfromtxt.getClarity() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getClarity().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getClarity().get(i).getClarityName());
                // As with shapes, a clarity code of "Other" uses the otherClarity value as its
                // tag.
                if (Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode().toString().equalsIgnoreCase("Other")) {
                    textViewSegment.setTag(Constant.jsonreadfromtxt.getClarity().get(i).getOtherClarity());
                }else {
                    textViewSegment.setTag(Constant.jsonreadfromtxt.getClarity().get(i).getClarityCode());
                }

                LvClarityViewCustom.addView(textViewSegment);

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            ClarityStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.ClarityList = TextUtils.join(",", ClarityStringArray);
                        } else {
                            ClarityStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.ClarityList = TextUtils.join(",", ClarityStringArray);
                        }
                    }
                });

            }

        }

        // Loose clarity chips have their own row and list so certified and loose picks are kept
        // apart; SaveParam uses only the set that matches the radio.
        if (Constant.jsonreadfromtxt.getLooseClarity() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getLooseClarity().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getLooseClarity().get(i).getClarityName());
                if (Constant.jsonreadfromtxt.getLooseClarity().get(i).getClairyCode().toString().equalsIgnoreCase("Other")) {
                    textViewSegment.setTag(Constant.jsonreadfromtxt.getLooseClarity().get(i).getClairyCode());
                }else {
                    textViewSegment.setTag(Constant.jsonreadfromtxt.getLooseClarity().get(i).getClairyCode());
                }

                LvLooseClarityViewCustom.addView(textViewSegment);

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            LooseClarityStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.LooseClaritList= TextUtils.join(",", LooseClarityStringArray);
                        } else {
                            LooseClarityStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.LooseClaritList = TextUtils.join(",", LooseClarityStringArray);
                        }
                    }
                });

            }

        }

        // Certified white colour chips; a code of "Other" takes the otherColor value as its tag.
        // Their joined tags become CertifiedColorList, which SaveParam copies into ColorList for a
        // certified white demand.
        if (Constant.jsonreadfromtxt.getColor() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getColor().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getColor().get(i).getColorName());
                if (Constant.jsonreadfromtxt.getColor().get(i).getColorCode().toString().equalsIgnoreCase("Other")) {
                    textViewSegment.setTag(Constant.jsonreadfromtxt.getColor().get(i).getOtherColor());
                }else {
                    textViewSegment.setTag(Constant.jsonreadfromtxt.getColor().get(i).getColorCode());
                }

                llWhiteCont.addView(textViewSegment);

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            ColorStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.CertifiedColorList = TextUtils.join(",", ColorStringArray);
                        } else {
                            ColorStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.CertifiedColorList = TextUtils.join(",", ColorStringArray);
                        }
                    }
                });

            }

        }

        // Loose white colour chips, feeding LooseColorStringArray and stoneParam.LooseColorList;
        // SaveParam copies that into ColorList for a loose white demand.
        if (Constant.jsonreadfromtxt.getLooseWhiteColor() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getLooseWhiteColor().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getLooseWhiteColor().get(i).getColorName());
                if (Constant.jsonreadfromtxt.getLooseWhiteColor().get(i).getColorCode().toString().equalsIgnoreCase("Other")) {
                    textViewSegment.setTag(Constant.jsonreadfromtxt.getLooseWhiteColor().get(i).getColorCode());
                }else {
                    textViewSegment.setTag(Constant.jsonreadfromtxt.getLooseWhiteColor().get(i).getColorCode());
                }

                llLooseWhiteCont.addView(textViewSegment);

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            LooseColorStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.LooseColorList = TextUtils.join(",", LooseColorStringArray);
                        } else {
                            LooseColorStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.LooseColorList = TextUtils.join(",", LooseColorStringArray);
                        }
                    }
                });

            }

        }

        // Cut chips show and store the cut code itself. viewBindCustom later removes and rebuilds
        // this row, so chips created here are replaced once a special chip is used, while
        // CutStringArray keeps the picks.
        if (Constant.jsonreadfromtxt.getCut() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getCut().get(i).getCutCode());
                textViewSegment.setTag(Constant.jsonreadfromtxt.getCut().get(i).getCutCode());
                LvCutViewCustom.addView(textViewSegment);

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            CutStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        } else {
                            CutStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        }
                    }
                });

            }

        }

        // Polish chips, built like cut chips and rebuilt the same way by viewBindCustom.
        if (Constant.jsonreadfromtxt.getPolish() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode());
                textViewSegment.setTag(Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode());
                LvPolishViewCustom.addView(textViewSegment);

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            PolishStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        } else {
                            PolishStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        }
                    }
                });

            }

        }
        // Symmetry chips, also rebuilt by viewBindCustom; their joined tags go to
        // stoneParam.SymmetryList.
        if (Constant.jsonreadfromtxt.getSymm() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode());
                textViewSegment.setTag(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode());
                LvSymmetryViewCustom.addView(textViewSegment);

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            SymmetryStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        } else {
                            SymmetryStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        }
                    }
                });

            }

        }
        // Fluorescence chips; their joined tags are stored in stoneParam.FlorCode and sent as
        // flor_code.
        if (Constant.jsonreadfromtxt.getFluo() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getFluo().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode());
                textViewSegment.setTag(Constant.jsonreadfromtxt.getFluo().get(i).getFluorescenceCode());
                LvFluorescenceViewCustom.addView(textViewSegment);

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            FluorescenceStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            // FlorCode is the fluorescence list field; SaveParam blanks it for a
                            // loose demand.
                            stoneParam.FlorCode= TextUtils.join(",", FluorescenceStringArray);
                        } else {
                            FluorescenceStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.FlorCode = TextUtils.join(",", FluorescenceStringArray);
                        }
                    }
                });

            }

        }
        // Lab chips; the joined tags go to stoneParam.LabList and are sent under the key "Lab".
        if (Constant.jsonreadfromtxt.getLab() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getLab().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getLab().get(i).getLabCode());
                textViewSegment.setTag(Constant.jsonreadfromtxt.getLab().get(i).getLabCode());
                LvLabViewCustom.addView(textViewSegment);

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            LabStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.LabList = TextUtils.join(",", LabStringArray);
                        } else {
                            LabStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.LabList = TextUtils.join(",", LabStringArray);
                        }
                    }
                });

            }

        }



        // White colour is the starting state of the certified block; SaveParam decides white or
        // fancy from tvColorOption's text, not from which container is visible.
        setTitleText(getString(R.string.hint_post_demand));
        llWhiteCont.setVisibility(View.VISIBLE);
        llFancyCont.setVisibility(View.GONE);
        tvColorOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorOptionPopup(v);
            }
        });
        // Checking rbCertified here fires onCertifiedCheckChnaged through the ButterKnife listener
        // if the state changes, which shows the certified block and hides the loose one.
        rbCertified.setChecked(true);
        rbLoose.setChecked(false);
        llLooseWhiteCont.setVisibility(View.VISIBLE);
        llLooseFancyCont.setVisibility(View.GONE);
        tvLooseColorOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLooseColorOptionPopup(v);
            }
        });
        // States depend on the country, so they are fetched on each tap using the ID kept in the
        // country box's tag.
        etPostDemandState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStates("" + etPostDemandCountry.getTag());
            }
        });
        initValues();
        // Runs last because it may hide rows and check rbLoose, overriding the starting states set
        // above.
        setDefaultFilter();
    }

    /**
     * Applies the saved section flags: each key shows its section when true (the default) and
     * hides it when false. Hiding a section does not clear its values, so picks made before hiding
     * still reach SaveParam.
     */
    private void setDefaultFilter() {
        if (getPrefValueFilter("postdemandtitlekey")) {
            title_postlinear.setVisibility(View.VISIBLE);
        }else{
            title_postlinear.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("postdemandshapekey")) {
            shape_postlinear.setVisibility(View.VISIBLE);
        }else{
            shape_postlinear.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("postdemandclaritykey")) {
            clarity_postlinear.setVisibility(View.VISIBLE);
        }else{
            clarity_postlinear.setVisibility(View.GONE);
        }
        // With certified/non-certified on, the toggle row follows Utils.isLoose and the certified
        // block is shown first.
        if (getPrefValueFilter("postdemandcirtynoncirtykey")) {
            enableDisableLooseDiamond();
            llCertifiedBlock.setVisibility(View.VISIBLE);
            llLooseBlock.setVisibility(View.GONE);
        }else{
            // With it off, only the loose block is usable and the toggle row is hidden, so the
            // user cannot switch back to certified.
            lvCertifiedLoose.setVisibility(View.GONE);
            llCertifiedBlock.setVisibility(View.GONE);
            llLooseBlock.setVisibility(View.VISIBLE);
            // SaveParam reads rbCertified; checking rbLoose matters only insofar as it leaves
            // rbCertified unchecked, which makes the demand loose.
            rbLoose.setChecked(true);
        }
        if (getPrefValueFilter("postdemandcrtkey")) {
            crtPostFilter.setVisibility(View.VISIBLE);
        }else{
            crtPostFilter.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("postdemandpricekey")) {
            pricePostFilter.setVisibility(View.VISIBLE);
        }else{
            pricePostFilter.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("postdemandpieceskey")) {
            piecePostFilter.setVisibility(View.VISIBLE);
        }else{
            piecePostFilter.setVisibility(View.GONE);
        }
        if (getPrefValueFilter("postdemandremarkkey")) {
            remarkPostFilter.setVisibility(View.VISIBLE);
        }else{
            remarkPostFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the loose block between white and fancy colour input. The chosen item's title is
     * written to tvLooseColorOption, and SaveParam compares that text with R.string.color_white,
     * so the label text is the state that decides colortype.
     */
    private void showLooseColorOptionPopup(View v) {
        PopupMenu menu = new PopupMenu(getActivity(), v);
        menu.getMenu().add(0, 1, 1, getResources().getString(R.string.color_white));
        menu.getMenu().add(0, 2, 2, getResources().getString(R.string.color_fancy));

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Item IDs 1 and 2 are the ones given to add above; any other ID changes nothing
                // but still reports the click as handled.
                switch (item.getItemId()) {
                    case 1:
                        llLooseWhiteCont.setVisibility(View.VISIBLE);
                        llLooseFancyCont.setVisibility(View.GONE);
                        tvLooseColorOption.setText(item.getTitle());
                        break;
                    case 2:
                        llLooseWhiteCont.setVisibility(View.GONE);
                        llLooseFancyCont.setVisibility(View.VISIBLE);
                        tvLooseColorOption.setText(item.getTitle());
                        break;
                }
                return true;
            }
        });

        menu.show();
    }

    /**
     * Keeps the two radio labels and the two blocks opposite each other: the checked one gets
     * white text and its block shows.
     */
    @OnCheckedChanged(R.id.rbCertified)
    public void onCertifiedCheckChnaged(CompoundButton buttonView, boolean isChecked) {
        // Only rbCertified is listened to, so a change to rbLoose shows here only through
        // rbCertified's own check state changing.
        if (isChecked) {
            rbCertified.setTextColor(getResources().getColor(R.color.white));
            rbLoose.setTextColor(getResources().getColor(R.color.primary));
            llCertifiedBlock.setVisibility(View.VISIBLE);
            llLooseBlock.setVisibility(View.GONE);
        } else {
            rbCertified.setTextColor(getResources().getColor(R.color.primary));
            rbLoose.setTextColor(getResources().getColor(R.color.white));
            llCertifiedBlock.setVisibility(View.GONE);
            llLooseBlock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as the loose popup but for the certified block; any label text other than color_white
     * makes SaveParam treat the certified colour as fancy.
     */
    private void showColorOptionPopup(View v) {
        PopupMenu menu = new PopupMenu(getActivity(), v);
        menu.getMenu().add(0, 1, 1, getResources().getString(R.string.color_white));
        menu.getMenu().add(0, 2, 2, getResources().getString(R.string.color_fancy));

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 1:
                        llWhiteCont.setVisibility(View.VISIBLE);
                        llFancyCont.setVisibility(View.GONE);
                        tvColorOption.setText(item.getTitle());
                        break;
                    case 2:
                        llWhiteCont.setVisibility(View.GONE);
                        llFancyCont.setVisibility(View.VISIBLE);
                        tvColorOption.setText(item.getTitle());
                        break;
                }
                return true;
            }
        });

        menu.show();
    }

    /**
     * The country list comes from Utils.getCountry; after a pick the showSpinner handler clears
     * the state box when the country ID differs from the one stored before.
     */
    @OnClick(R.id.etPostDemandCountry)
    public void initCountry() {
        showSpinner("Select Country", (TextView) etPostDemandCountry, Utils.getCountry(getActivity()));
    }


    /**
     * Opens a multi-select list for the tapped fancy colour field, built from the matching master
     * list with code as ID and name as title. A null master list gives an empty dialog.
     */
    @OnClick({R.id.editColor, R.id.editIntensity, R.id.editOvertone})
    public void fencyClick(View view) {

        // The three checks compare view references, so exactly one branch runs per tap.
        if (view == editColor) {
            ArrayList<Spinner> lstColor = new ArrayList<>();
            if (Constant.jsonreadfromtxt.getFancyColor() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getFancyColor().size() ; i++) {
                    lstColor.add(new Spinner(Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorCode(), Constant.jsonreadfromtxt.getFancyColor().get(i).getFancyColorName()));
                }
            }

            // removeQuote false makes showSpinnerSel strip the single quotes it adds when saving,
            // so earlier picks show as ticked when the dialog opens again.
            showSpinnerSel(getResources().getString(R.string.color), (TextView) editColor, lstColor, false);
        }
        if (view == editIntensity) {
            ArrayList<Spinner> lstIntensity = new ArrayList<>();
            if (Constant.jsonreadfromtxt.getFancyIntensity() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getFancyIntensity().size() ; i++) {
                    lstIntensity.add(new Spinner(Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityCode(), Constant.jsonreadfromtxt.getFancyIntensity().get(i).getFancyColorIntensityName()));
                }
            }

            showSpinnerSel(getResources().getString(R.string.intensity), (TextView) editIntensity, lstIntensity, false);
        }
        if (view == editOvertone) {
            ArrayList<Spinner> lstIntensity = new ArrayList<>();
            if (Constant.jsonreadfromtxt.getFancyOvertone() != null) {
                for (int i = 0; i < Constant.jsonreadfromtxt.getFancyOvertone().size() ; i++) {
                    lstIntensity.add(new Spinner(Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneCode(), Constant.jsonreadfromtxt.getFancyOvertone().get(i).getFancyColorOvertoneName()));
                }
            }

            showSpinnerSel(getResources().getString(R.string.overtone), (TextView) editOvertone, lstIntensity, false);
        }
    }


    /**
     * Copies form state into stoneParam just before posting. For a certified demand it rejoins the
     * certified chip lists and blanks the loose fields; for a loose demand it blanks the
     * certified-only fields and takes clarity, colour, sizes and sieves from the loose inputs.
     */
    public void SaveParam() {

        // An empty or non-numeric userid preference makes parseInt throw NumberFormatException;
        // postDemand catches it, so nothing is posted.
        stoneParam.UserID = Integer.parseInt(Utils.getPref(getActivity(), "userid", ""));
        stoneParam.Token = Utils.getPref(getActivity(), "token", "");
        // An empty title leaves the previous value, but isValid already rejects an empty title
        // before this runs.
        if (etPostDemandTitle.getText().length() > 0) {
            stoneParam.LeadTitle = etPostDemandTitle.getText().toString();
        }



        // Needs-pair is sent as 1 or 0; a loose demand resets it to 0 below whatever the box says.
        if (cbShowPairOnly.isChecked()) {
            stoneParam.NeedPair = 1;
        } else {
            stoneParam.NeedPair = 0;
        }
        // LeadType 1 is certified and 2 is loose; this is the only place the type is chosen.
        if (rbCertified.isChecked()) {
            stoneParam.LeadType = 1;
            // Read again from the chips' lists: a loose post that was refused blanked them below.
            stoneParam.ClarityList = TextUtils.join(",", ClarityStringArray);
            stoneParam.CutList = TextUtils.join(",", CutStringArray);
            stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
            stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
            stoneParam.FlorCode = TextUtils.join(",", FluorescenceStringArray);
            stoneParam.LabList = TextUtils.join(",", LabStringArray);
            stoneParam.FromSize = "";
            stoneParam.ToSize = "";
            stoneParam.FromSeives = "";
            stoneParam.ToSeives = "";
            // White is recognised by comparing the label with the color_white string ignoring
            // case. Example: label "White" and resource "WHITE" count as white, and colortype is
            // 1.
            if (tvColorOption.getText().toString().equalsIgnoreCase(getString(R.string.color_white))) {
                stoneParam.colortype = 1;
                stoneParam.FancycolorIntensityList = "";
                stoneParam.FancycolorOvertoneList = "";
                stoneParam.ColorList = stoneParam.CertifiedColorList;
                stoneParam.FancyColorList = "";
            } else {
                // Fancy certified takes the quoted IDs stored by showSpinnerSel for editColor, and
                // leaves the intensity and overtone lists as picked.
                stoneParam.colortype = 2;
                stoneParam.CertifiedColorList = "";
                stoneParam.LooseColorList = "";
                stoneParam.ColorList = "";
                stoneParam.FancyColorList = stoneParam.FancyCertifiedColorList;
            }
        } else {
            // For a loose demand every certified-only list is emptied here, so those picks are not
            // sent; the next certified post rebuilds them from the chip lists.
            stoneParam.LeadType = 2;
            stoneParam.FancycolorIntensityList = "";
            stoneParam.FancycolorOvertoneList = "";
            stoneParam.CutList = "";
            stoneParam.PolishList = "";
            stoneParam.SymmetryList = "";
            stoneParam.FlorCode = "";
            stoneParam.LabList = "";
            stoneParam.NeedPair = 0;
            // Loose clarity comes from its own chip row; postDemand then rejects the post if that
            // row has no pick.
            stoneParam.ClarityList = stoneParam.LooseClaritList;
            stoneParam.FromSize = etLooseSizeFrom.getText().toString();
            stoneParam.ToSize = etLooseSizeTo.getText().toString();
            // Sieves use the tag, the spinner ID, so a picked "Select" sends "-1" and no pick
            // sends "null".
            stoneParam.FromSeives = etSievesFrom.getTag() + "";
            stoneParam.ToSeives = etSievesTo.getTag() + "";

            // As in the certified branch, the label text decides white or fancy.
            if (tvLooseColorOption.getText().toString().equalsIgnoreCase(getString(R.string.color_white))) {
                stoneParam.colortype = 1;
                stoneParam.FancycolorIntensityList = "";
                stoneParam.FancycolorOvertoneList = "";
                stoneParam.FancyColorList = "";
                stoneParam.ColorList = stoneParam.LooseColorList;
            } else {
                stoneParam.colortype = 2;
                // Loose fancy colour is the free text typed in NonCertifiededitColor, trimmed, not
                // a list of IDs.
                stoneParam.FancyColorList = NonCertifiededitColor.getText().toString().trim();
                stoneParam.ColorList = "";
            }

        }


        // The box text, empty or in dd/MM/yyyy form, is what gets copied; the yyyy-MM-dd tag set
        // by the date picker is not used.
        if (etExpiryDate.getText().toString() != null) {
            stoneParam.ExpiryDate = etExpiryDate.getText().toString();
        }
        stoneParam.FromPrice = "";
        // An empty price box is sent as "0". Example: from empty and to "500" gives fromprice "0"
        // and toprice "500".
        if (et_price_from.length() > 0) {
            stoneParam.FromPrice = et_price_from.getText().toString() + "";
        }else{
            stoneParam.FromPrice = "0";
        }
        if (et_price_to.length() > 0) {
            stoneParam.ToPrice = et_price_to.getText().toString() + "";
        }else{
            stoneParam.ToPrice = "0";
        }
        // Remarks, country and state are copied only when non-empty, so clearing a box after a
        // refused post leaves the older value in stoneParam.
        if (!etPostDemandRemark.getText().toString().isEmpty()) {
            stoneParam.Remarks = etPostDemandRemark.getText().toString().trim();
        }
        if (!etPostDemandCountry.getText().toString().isEmpty()) {
            stoneParam.CountryName = etPostDemandCountry.getText().toString().trim();
        }
        if (!etPostDemandState.getText().toString().isEmpty()) {
            stoneParam.StateName = etPostDemandState.getText().toString().trim();
        }
        // The tag holds "1" or "2" from onPostDemandViewClick, so parseInt succeeds; with no pick
        // ShareType stays at its default.
        if (etPostDemandView.getTag() != null) {
            stoneParam.ShareType = Integer.parseInt(etPostDemandView.getTag().toString());
        }
        if (!et_req_pices.getText().toString().isEmpty()) {
            // NumberUtils.toInt returns 0 for text that is not an integer: "12" gives 12 and "12a"
            // gives 0.
            stoneParam.RequiredPeices = NumberUtils.toInt(et_req_pices.getText().toString().trim());
        }
        // Carat bounds are sent as the trimmed text; isValid has already checked they are numbers
        // with from not above to.
        if (!etPostDemandCrtFrom.getText().toString().isEmpty()) {
            stoneParam.FromCrt = etPostDemandCrtFrom.getText().toString().trim();
        }
        if (!etPostDemandCrtTo.getText().toString().isEmpty()) {
            stoneParam.ToCrt= etPostDemandCrtTo.getText().toString().trim();
        }




    }

    /**
     * Handles the special grade shortcut chips. 3VG+ stands for both EX and VG, while 3VG and 3EX+
     * each stand for one of them. Turning one on adds its grades to the cut, polish and symmetry
     * lists and rebuilds those chip rows through viewBindCustom; turning it off removes them. No
     * BGM only toggles its own look and changes no list.
     */
    @OnClick({R.id.tvSpecial3EXPlus, R.id.tvSpecial3VG, R.id.tvSpecial3VGPlus, R.id.tvSpecialNobgm})
    public void showSizeSelector(View view) {
        switch (view.getId()) {
            // No BGM has no effect on stoneParam here; its selected flag is the only state it
            // keeps.
            case R.id.tvSpecialNobgm:
                tvSpecialNobgm.setSelected(!tvSpecialNobgm.isSelected());
                break;
            case R.id.tvSpecial3VGPlus:

                // Turning 3VG+ off clears all three special chips, because 3VG and 3EX+ were
                // turned on with it.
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
                    // remove(Object) drops the first exact match only, so a tag stored in other
                    // letter case stays in the list.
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
                    // Rebuild after the removals so the cut, polish and symmetry chips show EX and
                    // VG unpicked; each new chip's state comes from the lists.
                    viewBindCustom(TextUtils.join(",", specialSeletedArray));

                } else {
                    // Turning 3VG+ on marks all three special chips, so the 3VG and 3EX+ branches
                    // below later see 3VG+ as selected.
                    tvSpecial3VGPlus.setSelected(true);
                    tvSpecial3VG.setSelected(true);
                    tvSpecial3EXPlus.setSelected(true);

                    if (!specialSeletedArray.contains("EX")) {
                        specialSeletedArray.add("EX");
                    }
                    if (!specialSeletedArray.contains("VG")) {
                        specialSeletedArray.add("VG");
                    }
                    // viewBindCustom already adds EX and VG to the three lists when the master
                    // lists have those codes; the checks below add them only if they are still
                    // missing, for example when a master list lacks one.
                    viewBindCustom(TextUtils.join(",", specialSeletedArray));
                    boolean valueEX = false;
                    boolean valueVG = false;
                    boolean valueEXSym = false;
                    boolean valueVGSym = false;
                    boolean valueEXPol = false;
                    boolean valueVGPol = false;
                    // The searches ignore case; for example a cut list ["G"] ends as ["G", "EX",
                    // "VG"] after this branch.
                    for (int i = 0; i < CutStringArray.size(); i++) {
                        if (CutStringArray.get(i).equalsIgnoreCase("EX")) {
                            valueEX = true;
                            break;
                        } else {
                            valueEX = false;
                        }
                    }
                    for (int i = 0; i < CutStringArray.size(); i++) {
                        if (CutStringArray.get(i).equalsIgnoreCase("VG")) {
                            valueVG = true;
                            break;
                        } else {
                            valueVG = false;
                        }
                    }
                    for (int i = 0; i < SymmetryStringArray.size(); i++) {
                        if (SymmetryStringArray.get(i).equalsIgnoreCase("EX")) {
                            valueEXSym = true;
                            break;
                        } else {
                            valueEXSym = false;
                        }
                    }
                    for (int i = 0; i < SymmetryStringArray.size(); i++) {
                        if (SymmetryStringArray.get(i).equalsIgnoreCase("VG")) {
                            valueVGSym = true;
                            break;
                        } else {
                            valueVGSym = false;
                        }
                    }
                    for (int i = 0; i < PolishStringArray.size(); i++) {
                        if (PolishStringArray.get(i).equalsIgnoreCase("EX")) {
                            valueEXPol = true;
                            break;
                        } else {
                            valueEXPol = false;
                        }
                    }
                    for (int i = 0; i < PolishStringArray.size(); i++) {
                        if (PolishStringArray.get(i).equalsIgnoreCase("VG")) {
                            valueVGPol = true;
                            break;
                        } else {
                            valueVGPol = false;
                        }
                    }
                    // Adds run after all the searches, so none of the checks above sees these
                    // additions.
                    if (!valueEX) {
                        CutStringArray.add("EX");
                        stoneParam.CutList = TextUtils.join(",", CutStringArray);
                    }
                    if (!valueEXSym) {
                        SymmetryStringArray.add("EX");
                        stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                    }
                    if (!valueEXPol) {
                        PolishStringArray.add("EX");
                        stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                    }

                    if (!valueVG) {
                        CutStringArray.add("VG");
                        stoneParam.CutList = TextUtils.join(",", CutStringArray);
                    }
                    if (!valueVGSym) {
                        SymmetryStringArray.add("VG");
                        stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                    }
                    if (!valueVGPol) {
                        PolishStringArray.add("VG");
                        stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                    }



                }

                break;
            case R.id.tvSpecial3VG:

                // Turning 3VG off removes VG from the lists only when 3VG+ is off; while 3VG+ is
                // on, VG stays because 3VG+ still stands for it.
                if (tvSpecial3VG.isSelected()) {
                    tvSpecial3VG.setSelected(false);

                    // Example: with 3VG+ on, tapping 3VG only unmarks the chip and leaves all
                    // lists unchanged.
                    if (!tvSpecial3VGPlus.isSelected()) {
                        if (specialSeletedArray.contains("VG")) {
                            specialSeletedArray.remove("VG");
                        }

                        CutStringArray.remove("VG");
                        stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        SymmetryStringArray.remove("VG");
                        stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        PolishStringArray.remove("VG");
                        stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        viewBindCustom(TextUtils.join(",", specialSeletedArray));
                    }

                } else {
                    // Marked first, so the test below reduces to "3VG+ is off".
                    tvSpecial3VG.setSelected(true);
                    // With 3VG+ already on, VG is already in the lists, so nothing is added;
                    // otherwise VG is added to specialSeletedArray and the rows are rebuilt.
                    if (!(tvSpecial3VG.isSelected() && tvSpecial3VGPlus.isSelected())) {
                        if (!specialSeletedArray.contains("VG")) {
                            specialSeletedArray.add("VG");
                        }
                        viewBindCustom(TextUtils.join(",", specialSeletedArray));

                        boolean value = false;

                        for (int i = 0; i < CutStringArray.size(); i++) {
                            if (CutStringArray.get(i).equalsIgnoreCase("VG")) {
                                value = true;
                                break;
                            } else {
                                value = false;
                            }
                        }
                        boolean value1 = false;
                        for (int i = 0; i < SymmetryStringArray.size(); i++) {
                            if (SymmetryStringArray.get(i).equalsIgnoreCase("VG")) {
                                value1 = true;
                                break;
                            } else {
                                value1 = false;
                            }
                        }
                        boolean value2 = false;
                        for (int i = 0; i < PolishStringArray.size(); i++) {
                            if (PolishStringArray.get(i).equalsIgnoreCase("VG")) {
                                value2 = true;
                                break;
                            } else {
                                value2 = false;
                            }
                        }
                        if (!value) {
                            CutStringArray.add("VG");
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        }
                        if (!value1) {
                            SymmetryStringArray.add("VG");
                            stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        }
                        if (!value2) {
                            PolishStringArray.add("VG");
                            stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        }

                    }


                }
                break;
            case R.id.tvSpecial3EXPlus:


                // Mirror of the 3VG case for EX: while 3VG+ is on, turning 3EX+ off leaves EX in
                // the lists.
                if (tvSpecial3EXPlus.isSelected()) {
                    tvSpecial3EXPlus.setSelected(false);

                    // Only when no shortcut still stands for EX is it removed from the three lists
                    // and the rows rebuilt.
                    if (!tvSpecial3VGPlus.isSelected()) {
                        if (specialSeletedArray.contains("EX")) {
                            specialSeletedArray.remove("EX");
                        }

                        CutStringArray.remove("EX");
                        stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        SymmetryStringArray.remove("EX");
                        stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        PolishStringArray.remove("EX");
                        stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        viewBindCustom(TextUtils.join(",", specialSeletedArray));
                    }

                } else {
                    // Marked first, so the test below reduces to "3VG+ is off".
                    tvSpecial3EXPlus.setSelected(true);
                    // Example: with 3VG+ off and a polish list ["VG"], this ends with ["VG",
                    // "EX"].
                    if (!(tvSpecial3EXPlus.isSelected() && tvSpecial3VGPlus.isSelected())) {
                        if (!specialSeletedArray.contains("EX")) {
                            specialSeletedArray.add("EX");
                        }
                        viewBindCustom(TextUtils.join(",", specialSeletedArray));


                        boolean value = false;
                        for (int i = 0; i < CutStringArray.size(); i++) {
                            if (CutStringArray.get(i).equalsIgnoreCase("EX")) {
                                value = true;
                                break;
                            } else {
                                value = false;
                            }
                        }
                        boolean value1 = false;
                        for (int i = 0; i < SymmetryStringArray.size(); i++) {
                            if (SymmetryStringArray.get(i).equalsIgnoreCase("EX")) {
                                value1 = true;
                                break;
                            } else {
                                value1 = false;
                            }
                        }
                        boolean value2 = false;
                        for (int i = 0; i < PolishStringArray.size(); i++) {
                            if (PolishStringArray.get(i).equalsIgnoreCase("EX")) {
                                value2 = true;
                                break;
                            } else {
                                value2 = false;
                            }
                        }

                        if (!value) {
                            CutStringArray.add("EX");
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        }
                        if (!value1) {
                            SymmetryStringArray.add("EX");
                            stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        }
                        if (!value2) {
                            PolishStringArray.add("EX");
                            stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        }


                    }
                }
                break;
        }
    }

    /**
     * Removes and rebuilds the cut, polish and symmetry chip rows. A chip starts picked when its
     * tag is already in the matching list; a saved search (when isSavedItem is set) and
     * selectedListTags can then mark more chips and add their tags. Nothing here unpicks a tag, so
     * removals must be made in the lists before calling this.
     */
    public void viewBindCustom(String selectedListTags) {
        // A null master list leaves its current row as it is rather than emptying it.
        if (Constant.jsonreadfromtxt.getCut() != null) {
            // Old chips are dropped, so click handlers from init or an earlier rebuild no longer
            // exist; the lists are the only state carried over.
            LvCutViewCustom.removeAllViews();
            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getCut().get(i).getCutCode());
                textViewSegment.setTag(Constant.jsonreadfromtxt.getCut().get(i).getCutCode());
                LvCutViewCustom.addView(textViewSegment);
                // A code still in the list, such as one picked before this rebuild, shows as picked.
                textViewSegment.setSelected(CutStringArray.contains(textViewSegment.getTag().toString()));

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            CutStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        } else {
                            CutStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        }
                    }
                });

                // The saved query is parsed again for each chip; only its first segment that names
                // Cut is read, and the loop stops there.
                if (isSavedItem) {
                    // The query is a list of key=value segments split on ";", for example "Cut=EX,
                    // VG;Polish=EX".
                    String[] q = savedData.srchquery.split(";");
                    for (int j = 0; j < q.length; j++) {
                        String st = q[j];
                        // Takes everything after the first "="; a segment with no "=" gives
                        // indexOf -1, and -1 + 1 keeps the whole segment.
                        String v = st.substring(st.indexOf("=") + 1, st.length());
                        // contains matches the word anywhere in the segment, so the first segment
                        // containing "Cut" is taken as the cut values.
                        if (st.contains("Cut")) {
                            // Splits on commas with any spaces around them: "EX, VG" gives ["EX",
                            // "VG"].
                            List<String> myList = Arrays.asList(v.split("\\s*,\\s*"));
                            for (int k = 0; k < myList.size(); k++) {
                                if (myList.get(k).equalsIgnoreCase(Constant.jsonreadfromtxt.getCut().get(i).getCutCode())){
                                    if (!CutStringArray.contains(textViewSegment.getTag().toString()))
                                        CutStringArray.add(textViewSegment.getTag().toString());
                                    textViewSegment.setSelected(true);
                                    stoneParam.CutList = TextUtils.join(",", CutStringArray);
                                    break;
                                }
                            }
                            // Stops at the first Cut segment whether or not this chip matched.
                            break;
                        }
                    }
                }
                // An empty string means no forced tags; otherwise each comma-separated tag equal
                // to this chip's code, ignoring case, marks it and adds its tag once.
                if (!selectedListTags.isEmpty()) {
                    String[] selected = TextUtils.split(selectedListTags, ",");
                    for (int j = 0; j < selected.length; j++) {
                        if (Constant.jsonreadfromtxt.getCut().get(i).getCutCode().equalsIgnoreCase(selected[j])) {
                            textViewSegment.setSelected(true);
                            if (!CutStringArray.contains(textViewSegment.getTag().toString()))
                                CutStringArray.add(textViewSegment.getTag().toString());
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);
                        }
                    }
                }

            }
        }
        // Polish row, rebuilt by the same three rules as the cut row.
        if (Constant.jsonreadfromtxt.getPolish() != null) {
            LvPolishViewCustom.removeAllViews();
            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode());
                textViewSegment.setTag(Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode());
                LvPolishViewCustom.addView(textViewSegment);
                // A code still in the list, such as one picked before this rebuild, shows as picked.
                textViewSegment.setSelected(PolishStringArray.contains(textViewSegment.getTag().toString()));

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            PolishStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        } else {
                            PolishStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        }
                    }
                });

                // Only the first segment containing "Polish" is read.
                if (isSavedItem) {
                    String[] q = savedData.srchquery.split(";");
                    for (int j = 0; j < q.length; j++) {
                        String st = q[j];
                        String v = st.substring(st.indexOf("=") + 1, st.length());
                        if (st.contains("Polish")) {
                            List<String> myList = Arrays.asList(v.split("\\s*,\\s*"));
                            for (int k = 0; k < myList.size(); k++) {
                                if (myList.get(k).equalsIgnoreCase(Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode())){
                                    if (!PolishStringArray.contains(textViewSegment.getTag().toString()))
                                        PolishStringArray.add(textViewSegment.getTag().toString());
                                    textViewSegment.setSelected(true);
                                    stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                if (!selectedListTags.isEmpty()) {
                    String[] selected = TextUtils.split(selectedListTags, ",");
                    for (int j = 0; j < selected.length; j++) {
                        if (Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode().equalsIgnoreCase(selected[j])) {
                            textViewSegment.setSelected(true);
                            if (!PolishStringArray.contains(textViewSegment.getTag().toString()))
                                PolishStringArray.add(textViewSegment.getTag().toString());
                            stoneParam.PolishList = TextUtils.join(",", PolishStringArray);
                        }
                    }
                }

            }
        }
        // Symmetry row, rebuilt by the same three rules as the cut row.
        if (Constant.jsonreadfromtxt.getSymm() != null) {
            LvSymmetryViewCustom.removeAllViews();
            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size() ; i++) {
                final TextViewSegment textViewSegment = new TextViewSegment(this);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(Gravity.CENTER);
                textViewSegment.setPadding(15, 10, 15, 10);
                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode());
                textViewSegment.setTag(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode());
                LvSymmetryViewCustom.addView(textViewSegment);
                // A code still in the list, such as one picked before this rebuild, shows as picked.
                textViewSegment.setSelected(SymmetryStringArray.contains(textViewSegment.getTag().toString()));

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (textViewSegment.isSelected()) {
                            SymmetryStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        } else {
                            SymmetryStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        }
                    }
                });

                // Only the first segment containing "Symmetry" is read.
                if (isSavedItem) {
                    String[] q = savedData.srchquery.split(";");
                    for (int j = 0; j < q.length; j++) {
                        String st = q[j];
                        String v = st.substring(st.indexOf("=") + 1, st.length());
                        if (st.contains("Symmetry")) {
                            List<String> myList = Arrays.asList(v.split("\\s*,\\s*"));
                            for (int k = 0; k < myList.size(); k++) {
                                if (myList.get(k).equalsIgnoreCase(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode())){
                                    if (!SymmetryStringArray.contains(textViewSegment.getTag().toString()))
                                        SymmetryStringArray.add(textViewSegment.getTag().toString());
                                    textViewSegment.setSelected(true);
                                    stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                // The same forced tags are applied to symmetry, so one call marks EX or VG in all
                // three rows.
                if (!selectedListTags.isEmpty()) {
                    String[] selected = TextUtils.split(selectedListTags, ",");
                    for (int j = 0; j < selected.length; j++) {
                        if (Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode().equalsIgnoreCase(selected[j])) {
                            textViewSegment.setSelected(true);
                            if (!SymmetryStringArray.contains(textViewSegment.getTag().toString()))
                                SymmetryStringArray.add(textViewSegment.getTag().toString());
                            stoneParam.SymmetryList = TextUtils.join(",", SymmetryStringArray);
                        }
                    }
                }

            }
        }
    }





    /**
     * Multi-select list for the fancy colour, intensity and overtone fields. Items already stored
     * in stoneParam for the target are shown ticked; OK writes the adapter's titles to the box and
     * stores its IDs, wrapped in single quotes, in the matching stoneParam field, or "" when
     * nothing is ticked. Cancel keeps the old values.
     */
    private void showSpinnerSel(String title, final TextView target, final ArrayList<Spinner> data, boolean removeQuote) {
        final Dialog dialog = new Dialog(this);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner_sel);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = (TextView) window.findViewById(R.id.dialogtitle);
        tvTitle.setTypeface(Utils.getBold(getActivity()));
        tvTitle.setText(title);
        tvTitle.setText(title.replace("*", "").trim());
        // Stays null when nothing is stored for the target, and then no item is marked.
        ArrayList<String> selected = null;
        String selectedTitle = "";

        // Targets are matched by reference; any other TextView leaves selectedTitle empty.
        if (target == editIntensity) {
            selectedTitle = stoneParam.FancycolorIntensityList;
        }
        if (target == editColor) {
            selectedTitle = stoneParam.FancyCertifiedColorList;
        }
        if (target == editOvertone) {
            selectedTitle = stoneParam.FancycolorOvertoneList;
        }

        // StringUtils.isEmpty treats both null and "" as empty, so a field never set skips the
        // preselection.
        if (!StringUtils.isEmpty(selectedTitle)) {
            if (removeQuote) {
                selected = Utils.asList(selectedTitle);
            } else {
                // Quotes added on save are stripped first so the remaining IDs can match Spinner
                // IDs.
                selected = Utils.asList(selectedTitle.replaceAll("'", ""));
            }
            // Each item is set true or false, so earlier flags on reused Spinner objects do not
            // remain.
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
        // The adapter, not the dialog, holds the ticked state until OK is pressed.
        final SpinnerSelAdapter adapter = new SpinnerSelAdapter(getActivity());
        ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes true on every tap; how repeated taps on one row act is decided by
                // SpinnerSelAdapter.
                adapter.changeSelection(position, true);
            }
        });

        ((Button) window.findViewById(R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box text is replaced even when nothing is ticked, so an empty pick clears
                // both text and stored IDs.
                ArrayList<Spinner> selectedItems = adapter.getSelectedAll();
                target.setText(adapter.getSelectedTitle());
                // IDs are wrapped in single quotes, which the removeQuote false path strips when
                // the dialog opens next time.
                if (selectedItems.size() > 0) {
                    if (target == editIntensity) {
                        stoneParam.FancycolorIntensityList = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (target == editColor) {
                        stoneParam.FancyCertifiedColorList = "'" + adapter.getSelectedIds() + "'";
                    }
                    if (target == editOvertone) {
                        stoneParam.FancycolorOvertoneList = "'" + adapter.getSelectedIds() + "'";
                    }
                } else {
                    // Nothing ticked stores "", so SaveParam and postDemand see no value for that
                    // field.
                    if (target == editIntensity) {
                        stoneParam.FancycolorIntensityList = "";
                    }
                    if (target == editColor) {
                        stoneParam.FancyCertifiedColorList = "";
                    }
                    if (target == editOvertone) {
                        stoneParam.FancycolorOvertoneList = "";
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
     * Checks the required boxes in a fixed order and stops at the first failure, showing one toast
     * and returning false. The carat test needs both bounds to be numbers accepted by
     * NumberUtils.isCreatable and from not above to: "2" to "1.5" fails with "Enter Valid Carat",
     * and "1" to "1" passes.
     */
    public boolean isValid() {
        // The title is checked for length only, so spaces alone pass.
        if (etPostDemandTitle.getText().length() <= 0) {
            showToast("Enter Title", Toast.LENGTH_SHORT);
            return false;
        } else if (etPostDemandCrtFrom.getText().length() <= 0) {
            showToast("Enter Carets", Toast.LENGTH_SHORT);
            return false;
        } else if (etPostDemandCrtTo.getText().length() <= 0) {
            showToast("Enter Carets", Toast.LENGTH_SHORT);
            return false;
        } else if (!NumberUtils.isCreatable(etPostDemandCrtFrom.getText().toString().trim()) || !NumberUtils.isCreatable(etPostDemandCrtTo.getText().toString().trim())
                || NumberUtils.toDouble(etPostDemandCrtFrom.getText().toString().trim()) > NumberUtils.toDouble(etPostDemandCrtTo.getText().toString().trim())) {
            // The toast is the same for a non-numeric bound and for reversed bounds.
            showToast("Enter Valid Carat", Toast.LENGTH_SHORT);
            return false;
        } else if (editColorSlab.getText().toString().isEmpty()) {
            // The slab boxes are checked for text only, so any spinner pick, including the
            // "Select" row, passes.
            showToast("Enter Color Slab", Toast.LENGTH_SHORT);
            return false;
        } else if (editCaratSlab.getText().toString().isEmpty()) {
            showToast("Enter Carat Slab", Toast.LENGTH_SHORT);
            return false;
        } else if (editCalritySlab.getText().toString().isEmpty()) {
            showToast("Enter Clarity Slab", Toast.LENGTH_SHORT);
            return false;
        }



        return true;
    }

    @OnClick(R.id.fabPostDemand)
    public void fabPostDemand() {
        // Validation is kept separate from postDemand so the box checks run before SaveParam
        // changes stoneParam.
        if (isValid()) {
            postDemand();
        }
    }

    public void postDemand() {
        try {
            // With no connection nothing is saved or sent, and the user gets the no-internet
            // dialog.
            if (checkInternet()) {
                // Must run before the checks below, which read the lists SaveParam picks for the
                // current radio and colour option.
                SaveParam();
                // Shape is required for both demand types; ShapeList comes from the shape chips
                // only.
                if (stoneParam.ShapeList.isEmpty()) {
                    Toast.makeText(this,getString(R.string.err_shape),Toast.LENGTH_SHORT).show();
                    return;
                }else if (stoneParam.ClarityList.isEmpty()) {
                    Toast.makeText(this,getString(R.string.err_clarity),Toast.LENGTH_SHORT).show();
                    return;
                }else if(stoneParam.ColorList.isEmpty() && stoneParam.FancyColorList.isEmpty()){
                    // Either a white colour list or a fancy colour value is enough; for a loose
                    // fancy demand that means typed text in NonCertifiededitColor.
                    Toast.makeText(this,getString(R.string.err_color),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress dialog opens only after every check passes; the parse calls in
                // SaveParam run before it, so an exception there leaves no dialog open.
                showDialog("");
                // The base params come from RequestParamsUtils; the fields below are added to
                // them.
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());

                // Every value is turned into text with "" +, so an unset int field is sent as "0"
                // and an empty String as "".
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("leadtitle", "" + stoneParam.LeadTitle);
                params.put("leadtype", "" + stoneParam.LeadType);
                params.put("shape", "" + stoneParam.ShapeList);
                params.put("fromsize", "" + stoneParam.FromSize);
                params.put("tosize", "" + stoneParam.ToSize);
                params.put("fromprice", "" + stoneParam.FromPrice);
                params.put("toprice", "" + stoneParam.ToPrice);
                params.put("colortype", "" + stoneParam.colortype);
                params.put("fromcrt", "" + stoneParam.FromCrt);
                params.put("tocrt", "" + stoneParam.ToCrt);
                params.put("color", "" + stoneParam.ColorList);
                params.put("fancycolor", "" + stoneParam.FancyColorList);
                // The three slab values are sent straight from the boxes, trimmed, not through
                // stoneParam.
                params.put(RequestParamsUtils.CLARITYSLAB, editCalritySlab.getText().toString().trim());
                params.put(RequestParamsUtils.COLORSLAB, editColorSlab.getText().toString().trim());
                params.put(RequestParamsUtils.CARATSLAB, editCaratSlab.getText().toString().trim());
                params.put("fancyintencity", "" + stoneParam.FancycolorIntensityList);
                params.put("fancyovertone", "" + stoneParam.FancycolorOvertoneList);
                params.put("clarity", "" + stoneParam.ClarityList);
                params.put("cut", "" + stoneParam.CutList);
                params.put("polish", "" + stoneParam.PolishList);
                params.put("symm", "" + stoneParam.SymmetryList);
                params.put("Lab", "" + stoneParam.LabList);
                params.put("flor_code", "" + stoneParam.FlorCode);
                // Sieve values are the spinner IDs, or "" for a certified demand where SaveParam
                // blanked them.
                params.put("fromsieves", "" + stoneParam.FromSeives);
                params.put("tosieves", "" + stoneParam.ToSeives);
                params.put("frompointedsize", "" + stoneParam.FromPointedSize);
                params.put("topointedsize", "" + stoneParam.ToPointedSize);
                params.put("statename", "" + stoneParam.StateName);
                params.put("countryname", "" + stoneParam.CountryName);
                params.put("remakrs", "" + stoneParam.Remarks);
                params.put("expirydate", "" + stoneParam.ExpiryDate);
                params.put("sharetype", "" + stoneParam.ShareType);
                params.put("requiredpeices", "" + stoneParam.RequiredPeices);
                params.put("needpair", "" + stoneParam.NeedPair);
                Debug.e("postDemandParams", "" + params.toString());
                AsyncHttpClient mClient = AsyncHttpRequest.newRequest();
                // The reply is handled by PostDemandHandler, which closes the progress dialog and
                // restarts the screen on success.
                mClient.post(new URLs().POSTDEMAND, params, new PostDemandHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            // Any exception here, such as a number parse failure in SaveParam, is printed and the
            // post is dropped with no message to the user.
            e.printStackTrace();
        }
    }

    public void sendNotificationXmpp() {
        // Sends nothing unless the XMPP service reports CONNECTED at this moment.
        if (RoosterConnectionService.getState().equals(RoosterConnection.ConnectionState.CONNECTED)) {
            SendNotificationXmpp model = new SendNotificationXmpp();

            // The numeric fields are fixed values set for this notice and passed as they are;
            // from-user, jid and name come from the saved login.
            model.setHendletype(16);
            model.setRedirectid(0);
            model.setTitle("");
            model.setText("");

            model.setFrom_User_ID(Utils.getLoginDetails(this).UserID);
            model.setTo_User_ID(0);
            model.setMsg_Text("");
            model.setOfferid(0);
            model.setLeadid(0);
            // A stored role of 2 marks the sender as not a seller; any other role, including the
            // default 3, marks it as a seller.
            if (Utils.getPref(getActivity(), "role", 3) == 2){
                model.setIsseller(0);
            }else {
                model.setIsseller(1);
            }
            model.setJid(Utils.getLoginDetails(this).jid);
            model.setFromUserName(Utils.getLoginDetails(this).FullName);
            model.setToUserName("");
            model.setOfferType(0);
            model.setInqid(0);

            // The model is sent as JSON text in the b_body extra.
            String uModelJson = new Gson().toJson(model);

            // Delivered as an app broadcast; whatever receiver handles this action forwards the
            // body to the JIDs in b_to_user.
            Intent intent = new Intent("com.talvavel.husoncollege.sendmessage");
            intent.putExtra("b_body", uModelJson);
            // The recipients are the SallerJids value from the saved login details.
            intent.putExtra("b_to_user", Utils.getLoginDetails(getActivity()).SallerJids);
            sendBroadcast(intent);
        }
    }

    public void initValues() {


    }


    /**
     * Handles the post reply. onSuccess closes the progress dialog first, so it closes even when
     * parsing fails; onFailure only closes it, with no message.
     */
    private class PostDemandHandler extends AsyncResponseHandler {
        public PostDemandHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        /**
         * A reply is turned into a Response by Gson; its Msg is shown as a toast in both outcomes,
         * and St equal to 1 means the demand was posted.
         */
        @Override
        public void onSuccess(final String content) {
            // Closed before parsing so a malformed reply cannot leave the dialog open.
            dismissDialog();
            try {
                Debug.e("", "addToWatchList# " + content);
                if (content != null && content.length() > 0) {
                    // Non-JSON content throws inside the try, and the exception is printed with no
                    // toast shown.
                    Response response = (Response) new Gson().fromJson(content,
                            new TypeToken<Response>() {
                            }.getType());


                    // "" + turns a null Msg into the text "null" rather than failing.
                    Toast.makeText(PostDemandActivity.this, "" + response.Msg, Toast.LENGTH_SHORT).show();
                    // Only success sends the chat notice and restarts the screen.
                    if (response.St == 1) {
                        sendNotificationXmpp();
                        // Only a posted demand starts a clear form; a refused one keeps what was entered.
                        Intent intent = new Intent(getActivity(), PostDemandActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Throwable error,
                              String content) {
            // A failed request closes the progress dialog and leaves the form as it was.
            dismissDialog();

        }
    }

    /**
     * Plain holder for every value sent by postDemand. String fields default to "" so isEmpty
     * checks and "" + concatenation never meet null unless a caller assigns null.
     */
    public static class StoneParam {
        public int UserID = 0;
        public String Token = "";
        /**
         * LeadType, colortype and ShareType default to 1, so a request sent before SaveParam
         * changes them goes out as certified, white and the first view option.
         */
        public int LeadType = 1;
        public String LeadTitle = "";
        /**
         * Comma-joined shape tags written by the shape chip handlers; postDemand refuses to post
         * while it is empty.
         */
        public String ShapeList = "";
        public String LabList = "";
        public String FromSize = "";
        public String ToSize = "";
        public String FromPrice = "";
        public String ToPrice = "";
        public String FromCrt = "";
        public String ToCrt = "";
        public int colortype = 1;
        public String ColorList = "";
        public String CertifiedColorList = "";
        public String LooseColorList = "";
        public String LooseClaritList = "";
        public String FancyColorList = "";
        public String FancyCertifiedColorList = "";
        public String FancyLooseColorList = "";
        public String FancycolorIntensityList = "";
        public String FancycolorOvertoneList = "";
        public String ClarityList = "";
        public String CutList = "";
        public String PolishList = "";
        public String SymmetryList = "";
        public String FlorCode = "";
        public String FromSeives = "";
        public String ToSeives = "";
        public String FromPointedSize = "";
        public String ToPointedSize = "";
        public String StateName = "";
        public String CountryName = "";
        public String Remarks = "";
        public String ExpiryDate = "";
        /**
         * 1 or 2, matching the IDs offered in onPostDemandViewClick.
         */
        public int ShareType = 1;
        public int RequiredPeices = 0;
        public int NeedPair = 0;
    }

    /**
     * Handles the state list reply. The progress dialog is closed in onFinish and again in
     * onFailure, and a successful parse opens the state picker.
     */
    private class StateHandler extends AsyncResponseHandler {
        public StateHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * The super call comes first and the dialog is closed after it.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            dismissDialog();
        }

        @Override
        public void onSuccess(final String content) {
            // A reply missing data makes response.data null and the loop throws; the catch prints
            // it and no picker appears.
            try {
                Debug.e("", "getDiamondCount# " + content);
                if (content != null && content.length() > 0) {
                    StatesResponse response = (StatesResponse) new Gson().fromJson(content,
                            new TypeToken<StatesResponse>() {
                            }.getType());
                    ArrayList<Spinner> stateList = new ArrayList<>();
                    // The numeric stateId becomes the Spinner ID through + "", and the picked
                    // state's text is what SaveParam sends as statename.
                    for (int i = 0; i < response.data.size(); i++) {
                        stateList.add(new Spinner(response.data.get(i).stateId + "", response.data.get(i).stateName));
                    }
                    // An empty data list still opens the picker, with no rows.
                    showSpinner("Select State", (TextView) etPostDemandState, stateList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error,
                              String content) {
            // Errors close the progress dialog only; the state box keeps its previous value.
            dismissDialog();
        }
    }

}
