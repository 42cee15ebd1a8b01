/*
 * Each filter control on the screen, whether a chip, popup, dialog, company chip or price field,
 * calls getStoneCount after a change. getStoneCount first runs SaveParam to copy the whole form
 * into the shared stoneParam, then posts it with onlycount 1. LooseCountHandler shows the
 * resulting count or a failure message. The search button runs the same SaveParam and forwards
 * stoneParam as JSON, so the count and the result screen always see the same filters. Shape,
 * colour, clarity and sieve choices come from the master data held in Constant.jsonreadfromtxt at
 * the moment they are built.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.MultiAutoComplateAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerSelAdapter;
import com.talvavel.dirghdiamond.objects.JsonReadFromTxt;
import com.talvavel.dirghdiamond.objects.LooseSearch;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.TextViewSegment;

import java.util.ArrayList;

/**
 * Loose parcel search form: shape, white or fancy colour, clarity, sieves, size, price and
 * companies, with a live parcel count. Search opens LooseSearchrResultActivity with the filters as
 * StoneParam JSON under "data".
 */
public class LooseSearchActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.lvShape)
    LinearLayout lvShape;
    @BindView(R.id.LvShapeViewCustom)
    LinearLayout LvShapeViewCustom;
    @BindView(R.id.LvClarityViewCustom)
    LinearLayout LvClarityViewCustom;
    @BindView(R.id.llWhiteCont)
    LinearLayout llWhiteCont;
    @BindView(R.id.llFancyCont)
    View llFancyCont;
    @BindView(R.id.tvColorOption)
    TextView tvColorOption;
    @BindView(R.id.editColor)
    EditText editColor;
    @BindView(R.id.etSievesFrom)
    TextView etSievesFrom;
    @BindView(R.id.etSievesTo)
    TextView etSievesTo;
    @BindView(R.id.etLooseSizeFrom)
    TextView etLooseSizeFrom;
    @BindView(R.id.etLooseSizeTo)
    TextView etLooseSizeTo;
    @BindView(R.id.et_price_from)
    EditText et_price_from;
    @BindView(R.id.et_price_to)
    EditText et_price_to;
    @BindView(R.id.editSearchCompany)
    MultiAutoCompleteTextView editSearchCompany;
    @BindView(R.id.company_container)
    LinearLayout company_container;
    @BindView(R.id.tvStoneCount)
    TextView tvStoneCount;
    @BindView(R.id.tvStoneCountMsg)
    TextView tvStoneCountMsg;
    @BindView(R.id.fabSearchStones)
    FloatingActionButton fabSearchStones;

    /**
     * Each list holds the tags of the chips currently selected in its group; SaveParam joins them
     * with commas.
     */
    ArrayList<String> ShapeStringArray = new ArrayList<>();
    ArrayList<String> ColorStringArray = new ArrayList<>();
    ArrayList<String> ClarityStringArray = new ArrayList<>();
    /**
     * Shared by the count request and the search button; it is rewritten by SaveParam before each
     * use, apart from FancyColorList, which only the fancy colour dialog sets.
     */
    StoneParam stoneParam = new StoneParam();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loose_search);
        // Must follow setContentView, because binding looks the annotated ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        initDrawer();
        // init registers the onMasterDataLoad callback, so the callback is already in place when
        // getMasterData is called after it.
        init();
        getMasterData();
    }

    public void init() {
        setTitleText(getString(R.string.menu_loose_search));

        //Show white colours on start-up
        tvColorOption.setText(R.string.color_white);
        llWhiteCont.setVisibility(View.VISIBLE);
        llFancyCont.setVisibility(View.GONE);
        tvColorOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorOptionPopup(view);
            }
        });

        JsonReadFromTxt master = Constant.jsonreadfromtxt;
        if (master.getShape() != null) {
            LinearLayout linearLayout = null;
            for (int i = 0; i < master.getShape().size(); i++) {
                JsonReadFromTxt.Shape shape = master.getShape().get(i);
                // A shape coded "Other" is tagged with its getOtherShape value, with every single
                // quote removed, for example 'X' becomes X; any other shape is tagged with its
                // code.
                String tag = shape.getShapeCode().equalsIgnoreCase("Other") ? shape.getOtherShape().replace("'", "") : shape.getShapeCode();
                TextViewSegment segment = addSegment(shape.getShapeName(), tag, ShapeStringArray);
                // About four and a half chips fit across the screen; on a 1080 px wide device each
                // is 240 px.
                segment.setWidth((int) (Utils.getDeviceWidth(this) / 4.5));
                int res = Utils.getShapeRes(shape.getShapeName());
                // Falls back to the round icon when getShapeRes returns 0 for an unknown shape
                // name.
                segment.setCompoundDrawablesWithIntrinsicBounds(0, res == 0 ? R.mipmap.ic1_round : res, 0, 0);
                // Shapes are laid out two per vertical column.
                if (i % 2 == 0) {
                    // A new column starts at each even index, so shapes 0 and 1 share the first
                    // column and shapes 2 and 3 the second.
                    linearLayout = new LinearLayout(this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    LvShapeViewCustom.addView(linearLayout);
                }
                // linearLayout is never null here, because index 0 always creates the first
                // column.
                linearLayout.addView(segment);
            }
        }
        // White colours and clarities are plain chips in single rows, each group feeding its own
        // selection list.
        if (master.getLooseWhiteColor() != null) {
            for (JsonReadFromTxt.LooseWhiteColor color : master.getLooseWhiteColor()) {
                llWhiteCont.addView(addSegment(color.getColorName(), color.getColorCode(), ColorStringArray));
            }
        }
        if (master.getLooseClarity() != null) {
            for (JsonReadFromTxt.LooseClarity clarity : master.getLooseClarity()) {
                LvClarityViewCustom.addView(addSegment(clarity.getClarityName(), clarity.getClairyCode(), ClarityStringArray));
            }
        }

        // Price fields trigger a count only through onFocusChange, so typing alone does not send
        // requests; the count updates when the field loses focus.
        et_price_from.setOnFocusChangeListener(this);
        et_price_to.setOnFocusChangeListener(this);

        fabSearchStones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // General users get the upgrade dialog and never reach the result screen.
                if (!Utils.isGeneral(getActivity())) {
                    // SaveParam must run here because stoneParam is only refreshed by it and by
                    // the fancy colour dialog.
                    SaveParam();
                    // The count request sends onlycount 1 directly and never touches this field,
                    // so the JSON sent on always carries OnlyCount 0.
                    stoneParam.OnlyCount = 0;
                    Intent intent = new Intent(getActivity(), LooseSearchrResultActivity.class);
                    // Gson writes the public fields of StoneParam by name, so the result screen
                    // must read the same field names.
                    intent.putExtra("data", new Gson().toJson(stoneParam, new TypeToken<StoneParam>() {
                    }.getType()));
                    startActivity(intent);
                } else {
                    Utils.showUpgradeDialog(getActivity());
                }
            }
        });

        // Fill the company list once master data is loaded
        setBaseCallback(new BaseActivity.BaseCallback() {
            @Override
            public void onMasterDataLoad() {
                // Utils.getCompanyLoose supplies the Spinner items, whose ID values later become
                // the company member codes.
                initSearchByCompany(Utils.getCompanyLoose(getActivity()));
            }
        });

        // Sends a first count with all filters empty so the label shows a number as soon as the
        // screen opens.
        getStoneCount();
    }

    /**
     * Builds one tappable chip whose tag is added to or removed from selectedList on each tap.
     */
    private TextViewSegment addSegment(String text, String tag, final ArrayList<String> selectedList) {
        final TextViewSegment textViewSegment = new TextViewSegment(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins and setPadding take raw pixels, so the spacing looks smaller on denser
        // screens.
        layoutParams.setMargins(7, 10, 7, 10);
        textViewSegment.setLayoutParams(layoutParams);
        textViewSegment.setGravity(Gravity.CENTER);
        textViewSegment.setPadding(15, 10, 15, 10);
        textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
        textViewSegment.setTextAppearance(this, R.style.gray_light_12);
        textViewSegment.setText(text);
        // The tag holds the code that goes into the selection list, while the text holds only the
        // display name.
        textViewSegment.setTag(tag);
        textViewSegment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected state decides whether this tap adds or removes; if two chips
                // share a tag, removing deletes only the first matching entry.
                if (textViewSegment.isSelected()) {
                    selectedList.remove(textViewSegment.getTag().toString());
                    textViewSegment.setSelected(false);
                } else {
                    selectedList.add(textViewSegment.getTag().toString());
                    textViewSegment.setSelected(true);
                }
                getStoneCount();
            }
        });
        return textViewSegment;
    }

    /**
     * The label set here is what SaveParam compares against R.string.color_white to choose
     * colortype, so the white item's title must stay equal to that string.
     */
    private void showColorOptionPopup(View v) {
        PopupMenu menu = new PopupMenu(getActivity(), v);
        menu.getMenu().add(0, 1, 1, getResources().getString(R.string.color_white));
        menu.getMenu().add(0, 2, 2, getResources().getString(R.string.color_fancy));

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Switching sections does not clear the hidden one's choices; both the white list
                // and FancyColorList persist, and getStoneCount sends only the one matching
                // colortype.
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
                getStoneCount();
                return true;
            }
        });

        menu.show();
    }

    @OnClick(R.id.editColor)
    public void fencyClick(View v) {
        // The list is rebuilt on every open; codes already stored in stoneParam.FancyColorList
        // come up ticked, so earlier picks survive reopening.
        ArrayList<Spinner> arrayColor = new ArrayList<>();
        if (Constant.jsonreadfromtxt.getLooseFancyColor() != null) {
            for (JsonReadFromTxt.LooseFancyColor color : Constant.jsonreadfromtxt.getLooseFancyColor()) {
                arrayColor.add(new Spinner(color.getColorCode(), color.getColorName()).setSelected(Utils.asList(stoneParam.FancyColorList).contains(color.getColorCode())));
            }
        }
        final Dialog dialog = new Dialog(this);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner_sel);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvDialogTitle = (TextView) window.findViewById(R.id.dialogtitle);
        tvDialogTitle.setTypeface(Utils.getBold(getActivity()));
        tvDialogTitle.setText(R.string.color);

        final SpinnerSelAdapter adapter = new SpinnerSelAdapter(getActivity());
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(arrayColor);
        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.changeSelection(i, true);
            }
        });
        ((Button) window.findViewById(R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editColor.setText(adapter.getSelectedTitle());
                // Nothing selected stores "", meaning no fancy colour filter; cancelling or
                // dismissing the dialog leaves both the field and stoneParam unchanged.
                stoneParam.FancyColorList = adapter.getSelectedAll().size() > 0 ? adapter.getSelectedIds() : "";
                getStoneCount();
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

    @OnClick(R.id.etSievesFrom)
    public void onSeivesFromClicked(View view) {
        // Each picker builds a fresh choice list from the master data, so it reflects whatever
        // Constant holds when the field is tapped.
        showSpinner("Sieves From", etSievesFrom, getSieves());
    }

    @OnClick(R.id.etSievesTo)
    public void onSeivesToClicked(View view) {
        showSpinner("Sieves To", etSievesTo, getSieves());
    }

    @OnClick(R.id.etLooseSizeFrom)
    public void etSizeFriomClick(View view) {
        showSpinner("Size From", etLooseSizeFrom, getSizes());
    }

    @OnClick(R.id.etLooseSizeTo)
    public void etSizeToClick(View view) {
        showSpinner("Size To", etLooseSizeTo, getSizes());
    }

    /**
     * Sieve choices from the master data: the sieve code is shown, its id is sent. "Select"
     * clears the field.
     */
    public ArrayList<Spinner> getSieves() {
        ArrayList<Spinner> values = new ArrayList<>();
        // The "Select" entry has an empty ID, and showSpinner treats that as clearing the field.
        values.add(new Spinner("", "Select"));
        if (Constant.jsonreadfromtxt.getLooseSieves() != null) {
            for (JsonReadFromTxt.LooseSiefe sieve : Constant.jsonreadfromtxt.getLooseSieves()) {
                // The visible title is the sieve code, while the ID, the sieve id as text, ends up
                // in the field's tag and is sent as sives_from or sives_to.
                values.add(new Spinner("" + sieve.getSievesId(), sieve.getSievesCode()));
            }
        }
        return values;
    }

    /**
     * Size choices: the distinct sizes of the master-data sieves, in their order.
     */
    public ArrayList<Spinner> getSizes() {
        ArrayList<Spinner> values = new ArrayList<>();
        ArrayList<String> sizes = new ArrayList<>();
        values.add(new Spinner("", "Select"));
        if (Constant.jsonreadfromtxt.getLooseSieves() != null) {
            for (JsonReadFromTxt.LooseSiefe sieve : Constant.jsonreadfromtxt.getLooseSieves()) {
                // Duplicates are detected by string value and null sizes are skipped; sieves with
                // sizes 1, 1 and 2 give Select, 1, 2.
                if (sieve.getSize() != null && !sizes.contains("" + sieve.getSize())) {
                    sizes.add("" + sieve.getSize());
                    // A size serves as both ID and title, so the tag sent is the size text itself.
                    values.add(new Spinner("" + sieve.getSize(), "" + sieve.getSize()));
                }
            }
        }
        return values;
    }

    private void showSpinner(String title, final TextView target, final ArrayList<Spinner> data) {
        final Dialog dialog = new Dialog(this);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = (TextView) window.findViewById(R.id.dialogtitle);
        tvTitle.setTypeface(Utils.getBold(getActivity()));
        tvTitle.setText(title);
        final SpinnerAdapter adapter = new SpinnerAdapter(getActivity());
        adapter.setParentCategEnabled(false);
        ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen ID goes into the tag, which is what SaveParam reads; choosing
                // "Select" blanks the text and sets the tag to "", so the filter is sent empty.
                target.setText(data.get(position).ID.isEmpty() ? "" : data.get(position).title);
                target.setTag(data.get(position).ID);
                dialog.dismiss();
                getStoneCount();
            }
        });
        dialog.show();
    }

    /**
     * Fills the company autocomplete. Each pick becomes a removable chip in company_container and
     * drops out of the suggestions until its chip is tapped.
     */
    public void initSearchByCompany(final ArrayList<Spinner> arrayList) {
        final MultiAutoComplateAdapter adapter = new MultiAutoComplateAdapter(LooseSearchActivity.this);
        // Suggestions appear after a single typed character, and CommaTokenizer lets the field
        // treat each comma-separated entry on its own.
        editSearchCompany.setThreshold(1);
        editSearchCompany.setAdapter(adapter);
        adapter.addAll(arrayList);
        editSearchCompany.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        editSearchCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final Spinner spinner = (Spinner) adapterView.getItemAtPosition(i);
                // The chip's tag, set below, holds the whole Spinner, so the close handler can
                // return that exact item to the suggestions.
                final View viewIn = LayoutInflater.from(getApplicationContext()).inflate(R.layout.chip_view, null);
                TextView textViewChipText = (TextView) viewIn.findViewById(R.id.tvChipText);
                textViewChipText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        company_container.removeView(viewIn);
                        adapter.add((Spinner) viewIn.getTag());
                        getStoneCount();
                    }
                });
                viewIn.setTag(spinner);
                // Removes one trailing comma from the shown title; the stored Spinner keeps its
                // title unchanged.
                textViewChipText.setText(spinner.title.replaceAll(",$", ""));
                company_container.addView(viewIn);
                // Clears the typed text so that the chip, not the text, now records the choice.
                editSearchCompany.setText("");
                adapter.remove(spinner.ID);
                getStoneCount();
            }
        });
    }

    /**
     * Returns the chosen companies' member codes joined by commas, or "" with no chips.
     */
    public String getCompanyCodes() {
        ArrayList<String> selectedCompanyList = new ArrayList<String>();
        for (int i = 0; i < company_container.getChildCount(); i++) {
            // Every child of company_container must carry a Spinner tag, or this cast fails; chips
            // with IDs A12 and B7 give "A12,B7".
            selectedCompanyList.add(((Spinner) company_container.getChildAt(i).getTag()).ID);
        }
        return TextUtils.join(",", selectedCompanyList);
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // Only losing focus counts, so a price entry triggers one request when the user moves on.
        if (!focus) {
            getStoneCount();
        }
    }

    /**
     * Copies every filter in the form into stoneParam. Empty strings mean "no filter".
     */
    public void SaveParam() {
        stoneParam.ShapeList = TextUtils.join(",", ShapeStringArray);
        stoneParam.ColorList = TextUtils.join(",", ColorStringArray);
        stoneParam.ClarityList = TextUtils.join(",", ClarityStringArray);
        // colortype is taken from the label text, "1" for white and "2" otherwise, not from the
        // popup item id.
        if (tvColorOption.getText().toString().equalsIgnoreCase(getString(R.string.color_white))) {
            stoneParam.colortype = "1";
        } else {
            stoneParam.colortype = "2";
        }
        stoneParam.CompMemList = getCompanyCodes();
        stoneParam.SievesFrom = etSievesFrom.getTag() == null ? "" : etSievesFrom.getTag().toString();
        stoneParam.SievesTo = etSievesTo.getTag() == null ? "" : etSievesTo.getTag().toString();
        stoneParam.SizeFrom = etLooseSizeFrom.getTag() == null ? "" : etLooseSizeFrom.getTag().toString();
        stoneParam.SizeTo = etLooseSizeTo.getTag() == null ? "" : etLooseSizeTo.getTag().toString();

        // "from-to", or only "from" when no upper bound is given
        stoneParam.Price = "";
        if (et_price_from.length() > 0) {
            stoneParam.Price = et_price_from.getText().toString();
        }
        if (et_price_to.length() > 0) {
            stoneParam.Price = et_price_from.getText().toString() + "-" + et_price_to.getText().toString();
        }
    }

    /**
     * Asks the server only for the number of parcels matching the current form.
     */
    public void getStoneCount() {
        try {
            // Without a connection SaveParam is not run and stoneParam keeps its previous values.
            if (checkInternet()) {
                SaveParam();
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", Utils.getMemberCode(getActivity()));
                // Page 1 and 30 records are fixed because only the count is used from this reply.
                params.put("pageno", 1);
                params.put("toprecord", "30");
                params.put("onlycount", 1);
                params.put("shape", "" + stoneParam.ShapeList);
                params.put("colortype", stoneParam.colortype);
                // Only the colour list of the visible section is sent; the hidden section's picks
                // stay stored but ignored.
                if (stoneParam.colortype.equals("1"))
                    params.put("color", "" + stoneParam.ColorList);
                else
                    params.put("color", "" + stoneParam.FancyColorList);
                params.put("clarity", "" + stoneParam.ClarityList);
                params.put("company_membercode", "" + stoneParam.CompMemList);
                params.put("pricepercrt", "" + stoneParam.Price);
                params.put("sives_from", "" + stoneParam.SievesFrom);
                params.put("sives_to", "" + stoneParam.SievesTo);
                params.put("size_from", "" + stoneParam.SizeFrom);
                params.put("size_to", "" + stoneParam.SizeTo);
                // Within this class the saved-search fields keep their defaults of 0 and "".
                params.put("savesearchid", stoneParam.Savesearchid);
                params.put("saveandsearch", 0);
                params.put("savesearchname", stoneParam.Savesearchname);
                params.put("packid", Utils.getPackID(getActivity()));
                Debug.e("getStoneCount", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // A new handler is created for each request, so its failed flag starts false every
                // time.
                client.post(new URLs().LOOSESEARCH, params, new LooseCountHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class LooseCountHandler extends AsyncResponseHandler {

        /**
         * Set only by onFailure; onFinish reads it, so it depends on onFailure running before
         * onFinish.
         */
        private boolean failed;

        public LooseCountHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Hides the previous number while a request is in flight, so a stale count is never
            // shown next to the loading message.
            tvStoneCount.setVisibility(View.INVISIBLE);
            tvStoneCountMsg.setText("Getting parcel count...");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            tvStoneCount.setVisibility(failed ? View.INVISIBLE : View.VISIBLE);
            tvStoneCountMsg.setText(failed ? "Parcel count unavailable" : "Parcels Found");
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "getStoneCount# " + response);
                // An empty or null reply changes nothing here, so onFinish shows the number from
                // before the request under "Parcels Found".
                if (response != null && response.length() > 0) {
                    LooseSearch looseSearch = new Gson().fromJson(response, new TypeToken<LooseSearch>() {
                    }.getType());
                    // A reply with St other than 1 shows 0, and a null stonecount with St 1 also
                    // shows 0 through nullSafe.
                    if (looseSearch.St == 1) {
                        tvStoneCount.setText(Utils.nullSafe(looseSearch.stonecount, "0"));
                    } else {
                        tvStoneCount.setText("0");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            failed = true;
        }
    }

    /**
     * Loose search filters, sent as Gson JSON to LooseSearchrResultActivity. Lists are
     * comma-joined codes; an empty string means no filter.
     */
    public static class StoneParam {
        public String ShapeList = "";
        /**
         * colortype defaults to "1", the white section, which is the one shown on start-up.
         */
        public String colortype = "1";
        public String ColorList = "";
        public String FancyColorList = "";
        public String ClarityList = "";
        public String CompMemList = "";
        public String Price = "";
        public String SievesFrom = "";
        public String SievesTo = "";
        public String SizeFrom = "";
        public String SizeTo = "";
        /**
         * Savesearchid and Savesearchname go out with each count request at these default values.
         */
        public int Savesearchid = 0;
        public int Saveandsearch = 0;
        public String Savesearchname = "";
        public int OnlyCount = 0;
    }
}
