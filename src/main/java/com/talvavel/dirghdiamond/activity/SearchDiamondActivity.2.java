package com.talvavel.dirghdiamond.activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.filterData;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.utils.filterdata_adaptor;
import com.talvavel.dirghdiamond.widget.TextViewSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * The search form holds fancy colour and overtone fields, range seek bars, price bounds and carat
 * size buckets. It also hosts a dialog for choosing which filters the form shows.
 */
public class SearchDiamondActivity extends BaseActivity implements View.OnFocusChangeListener, OnRangeChangedListener {

    @BindView(R.id.editColor)
    EditText editColor;

    @BindView(R.id.editOvertone)
    EditText editOvertone;

    @BindView(R.id.rangeDiscount)
    RangeSeekBar rangeDiscount;

    @BindView(R.id.rangeTable)
    RangeSeekBar rangeTable;

    @BindView(R.id.rangeDepth)
    RangeSeekBar rangeDepth;

    @BindView(R.id.rangeCrownAngle)
    RangeSeekBar rangeCrownAngle;

    @BindView(R.id.rangePavAngle)
    RangeSeekBar rangePavAngle;

    @BindView(R.id.rangeLength)
    RangeSeekBar rangeLength;

    @BindView(R.id.rangeWidth)
    RangeSeekBar rangeWidth;

    @BindView(R.id.rangeGirdle)
    RangeSeekBar rangeGirdle;

    @BindView(R.id.et_price_from)
    EditText et_price_from;

    @BindView(R.id.et_price_to)
    EditText et_price_to;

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

    /**
     * Criteria are collected here by the select methods and the save dialog, then sent to
     * SearchResultActivity as JSON.
     */
    StoneParam stoneParam = new StoneParam();
    List<filterData> mModelList;

    /**
     * Opens the save-search dialog with str as the suggested name. searchId 0 means a new saved
     * search, and any other id refers to an existing one.
     */
    public void showSaveDialog(String str, final int searchId) {
        final Dialog dialog = new Dialog(SearchDiamondActivity.this);
        final Window window = dialog.getWindow();
        // A window feature has to be requested before setContentView, or the request fails.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_search_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final EditText etSearchName = (EditText) window.findViewById(R.id.editSearchName);
        etSearchName.setText(str);

        // an existing saved search keeps its name
        if (searchId != 0) {
            etSearchName.setEnabled(false);
        }

        Button button = (Button) window.findViewById(R.id.btnPositive);
        Button btnNegative = (Button) window.findViewById(R.id.btnNegative);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A general account cannot save and gets the upgrade dialog instead.
                if (!Utils.isGeneral(getActivity())) {
                    // With an empty name the click does nothing and the dialog stays open.
                    if( etSearchName.getText().length() > 0 ) {
                        // The save fields are set before SaveParam() and before serialising, so
                        // the request carries them. SaveParam() also runs before the JSON is
                        // built, so anything it writes into stoneParam ends up in the extra.
                        stoneParam.Savesearchname = etSearchName.getText().toString();
                        stoneParam.Savesearchid = searchId;
                        stoneParam.Saveandsearch = 1;
                        stoneParam.OnlyCount = 0;

                        dialog.dismiss();

                        SaveParam();
                        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                        // The request is serialised as StoneParam and passed under the key "data".
                        intent.putExtra("data", new Gson().toJson(stoneParam, new TypeToken<StoneParam>() {
                        }.getType()));
                        startActivity(intent);
                    }
                } else {
                    Utils.showUpgradeDialog(getActivity());
                }
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The size is set after show(), so full width and content height replace the dialog
        // window's default size.
        dialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = dialog.getWindow();
        layoutParams.copyFrom(dialogWindow.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK and a "data" extra leads to a relaunch; other results are
        // ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("data")) {
                    Intent intent = new Intent(this, SearchDiamondActivity.class);
                    intent.putExtra("data", data.getStringExtra("data"));
                    // The returned search is relaunched as a fresh instance carrying the same
                    // "data" string. The flags clear the task so only that new instance is left in
                    // it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        }
    }

    @OnClick(R.id.filterstone)
    public void filterStoneCLick(View view) {
        final Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        // As above, this request must stay ahead of setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.filterall_dialoge);
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // setCancelable(false) runs after setCanceledOnTouchOutside(true), so the dialog ignores
        // outside touches and the back key. Only llBack and btnDone can close it. Swapping these
        // two calls would let an outside touch cancel it again.
        dialog.setCancelable(false);

        RelativeLayout llBack = (RelativeLayout) window.findViewById(R.id.llBack);
        Button btnDone = (Button) window.findViewById(R.id.btnDone);
        RecyclerView recyclerView = (RecyclerView) window.findViewById(R.id.recycler_view);
        final Button selectAllCheckbox = (Button) window.findViewById(R.id.selectAllCheckbox);
        final filterdata_adaptor mAdapter = new filterdata_adaptor("search_filter", getApplicationContext(), getFilterListData());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(mAdapter);

        // The button starts selected only when every saved filter is already on.
        if (mAdapter.isAllSelected()) {
            selectAllCheckbox.setSelected(true);
        }

        // the adapter reports whether every filter is checked
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra counts as not all checked.
                boolean isChecked = intent.getBooleanExtra("isChecked", false);
                if (isChecked) {
                    selectAllCheckbox.setSelected(true);
                } else {
                    selectAllCheckbox.setSelected(false);
                }
            }
        }, new IntentFilter("allsearchfilterselected"));
        // The divider is added after the adapter is set; its position does not depend on the
        // adapter.
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each filter is written under its tag before the restart, because the new
                // instance and the next getFilterListData() read the selection back from these
                // saved values.
                for (filterData filterData : mModelList) {
                    savePrefValueFilter(filterData.getTag(), filterData.isSelected());
                }

                // restart the screen so the chosen filters are shown
                Intent intent = new Intent(getActivity(), SearchDiamondActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                dialog.cancel();
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is saved here. Toggles made in the dialog are discarded, because the
                // next open rebuilds mModelList from the saved values.
                dialog.cancel();
            }
        });

        selectAllCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The select-all button flips every item to the opposite of its own current state.
                // It then redraws the list, and only Done saves the result.
                if (selectAllCheckbox.isSelected()) {
                    selectAllCheckbox.setSelected(false);
                    for (int i = 0; i < mModelList.size(); i++) {
                        mModelList.get(i).setSelected(false);
                    }
                } else {
                    selectAllCheckbox.setSelected(true);
                    for (int i = 0; i < mModelList.size(); i++) {
                        mModelList.get(i).setSelected(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // The animation style is set on the window before show() so it applies when the dialog
        // opens.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    private List<filterData> getFilterListData() {
        String[] arr = getResources().getStringArray(R.array.filterArr);
        String[] tag = {"dashboardshapekey", "dashboardsizekey", "dashboardcolorkey", "dashboardclaritykey", "dashboardcutkey", "dashboardpolishkey", "dashboardsymmetrykey", "dashboardspecialkey",
                "dashboardfluorescencekey", "dashboardfluorescencecolorkey", "dashboardlabkey", "dashboardlockey", "dashboardpricekey", "dashboardotherkey", "dashboarddiscountkey", "dashboardstoneidkey", "dashboardcirtynumkey",
                "dashboardadvotherkey", "dashboardinconekey", "dashboardinctwokey", "dashboardincthreekey", "dashboardmeasurementkey"};

        // mModelList is cleared and refilled instead of replaced. The adapter, the Done handler
        // and the select-all handler all work on this one list, so a toggle made in any of them is
        // seen by the others.
        mModelList.clear();
        // arr and tag are matched by index, so R.array.filterArr must list its labels in the same
        // order as tag. If arr has more than the 22 tags this loop throws; extra tags are ignored.
        for (int i = 0; i < arr.length; i++) {
            filterData model = new filterData();
            model.setText(arr[i]);
            model.setTag(tag[i]);
            model.setSelected(getPrefValueFilter(tag[i]));
            mModelList.add(model);
        }

        return mModelList;
    }

    public void selectFencyOvertone(List<String> fancycolorovertonelist) {
        List<String> str=new ArrayList<>();
        // Matching ignores case, but the stored spelling is always the fixed one below. Entries
        // outside this set are dropped, and order and duplicates follow the input.
        for (int i = 0; i <fancycolorovertonelist.size() ; i++) {
            if (fancycolorovertonelist.get(i).equalsIgnoreCase("Brownish")) {
                str.add("Brownish");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("None")) {
                str.add("None");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Greenish")) {
                str.add("Greenish");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Yellowish")) {
                str.add("Yellowish");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Pinkish")) {
                str.add("Pinkish");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Fancy Deep")) {
                str.add("Fancy Deep");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Purplish")) {
                str.add("Purplish");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Grayish")) {
                str.add("Grayish");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Orangey")) {
                str.add("Orangey");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Reddish")) {
                str.add("Reddish");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Bluish")) {
                str.add("Bluish");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Yellow")) {
                str.add("Yellow");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Black")) {
                str.add("Black");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Brown")) {
                str.add("Brown");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Champagne")) {
                str.add("Champagne");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Cognac")) {
                str.add("Cognac");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Other")) {
                str.add("Other");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Chameleon")) {
                str.add("Chameleon");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Pink")) {
                str.add("Pink");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Blue")) {
                str.add("Blue");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Red")) {
                str.add("Red");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Green")) {
                str.add("Green");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Purple")) {
                str.add("Purple");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Orange")) {
                str.add("Orange");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Violet")) {
                str.add("Violet");
            }else if (fancycolorovertonelist.get(i).equalsIgnoreCase("Gray")) {
                str.add("Gray");
            }
        }
        editOvertone.setText(Utils.implode(str));
        // The joined list is stored wrapped in single quotes, while the field shows it without
        // them.
        stoneParam.FancycolorOvertoneList = "'" + Utils.implode(str) + "'";
    }

    public void selectFencyColor(List<String> fancycolorlist) {
        List<String> str=new ArrayList<>();
        // Same rule as the overtone list: case-insensitive match, fixed spelling stored, and
        // unknown colours dropped.
        for (int i = 0; i < fancycolorlist.size(); i++) {
            if (fancycolorlist.get(i).equalsIgnoreCase("Yellow")) {
                str.add("Yellow");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Pink")) {
                str.add("Pink");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Blue")) {
                str.add("Blue");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Red")) {
                str.add("Red");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Green")) {
                str.add("Green");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Purple")) {
                str.add("Purple");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Orange")) {
                str.add("Orange");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Violet")) {
                str.add("Violet");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Gray")) {
                str.add("Gray");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Black")) {
                str.add("Black");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Brown")) {
                str.add("Brown");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Champagne")) {
                str.add("Champagne");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Cognac")) {
                str.add("Cognac");
            } else if (fancycolorlist.get(i).equalsIgnoreCase("Other")) {
                str.add("Other");
            }else if (fancycolorlist.get(i).equalsIgnoreCase("Chameleon")) {
                str.add("Chameleon");
            }else if (fancycolorlist.get(i).equalsIgnoreCase("White")) {
                str.add("White");
            }
        }
        editColor.setText(Utils.implode(str));
        // The value is quoted here but left bare in editColor.
        stoneParam.FancyColorList = "'" + Utils.implode(str) + "'";

    }

    public void selectDiscount(List<String> discountlist) {
        for (int i = 0; i < discountlist.size(); i++) {
            // Each entry must be "low-high" with two whole numbers. "10-40" moves the thumbs to 10
            // and 40, while a decimal, a blank half or a missing "-" throws NumberFormatException.
            String[] strings = discountlist.get(0).split("-");
            rangeDiscount.setProgress(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        }
    }

    public void selectTable(List<String> tablelist) {
        for (int i = 0; i < tablelist.size(); i++) {
            String[] strings = tablelist.get(0).split("-");
            rangeTable.setProgress(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        }
    }

    public void selectDepth(List<String> depthlist) {
        for (int i = 0; i < depthlist.size(); i++) {
            String[] strings = depthlist.get(0).split("-");
            rangeDepth.setProgress(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        }
    }

    public void selectCrown(List<String> crownlist) {
        for (int i = 0; i < crownlist.size(); i++) {
            String[] strings = crownlist.get(0).split("-");
            rangeCrownAngle.setProgress(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        }
    }

    public void selectPav(List<String> pavlist) {
        for (int i = 0; i < pavlist.size(); i++) {
            String[] strings = pavlist.get(0).split("-");
            rangePavAngle.setProgress(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        }
    }

    public void selectLenght(List<String> lenghtlist) {
        for (int i = 0; i < lenghtlist.size(); i++) {
            String[] strings = lenghtlist.get(0).split("-");
            rangeLength.setProgress(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        }
    }

    public void selectWidth(List<String> widthlist) {
        for (int i = 0; i < widthlist.size(); i++) {
            String[] strings = widthlist.get(0).split("-");
            rangeWidth.setProgress(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        }
    }

    public void selectGirdle(List<String> girdlelist) {
        for (int i = 0; i < girdlelist.size(); i++) {
            String[] strings = girdlelist.get(0).split("-");
            rangeGirdle.setProgress(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        }
    }


    public void selectPrice(List<String> pricelist) {
        // Only the first entry is read, in the form "from-to". Split drops trailing empty parts,
        // so "100-" yields one element and reading strings[1] throws.
        String[] strings = pricelist.get(0).split("-");
        // A blank bound or a "0" bound shows an empty field. For example "0-5000" leaves the from
        // field blank and sets the to field to 5000.
        if (strings[0].equalsIgnoreCase("") || strings[0].equalsIgnoreCase("0")) {
            et_price_from.setText("");
        } else {
            et_price_from.setText(strings[0]);
        }
        if (strings[1].equalsIgnoreCase("") || strings[1].equalsIgnoreCase("0")) {
            et_price_to.setText("");
        } else {
            et_price_to.setText(strings[1]);
        }
    }

    /**
     * A value must match a bucket label exactly apart from case, including the " - " spacing. The
     * single one-carat bucket is written "1", not "1.00".
     */
    public void selectSize(List<String> sizelist) {
        for (int i = 0; i < sizelist.size(); i++) {
            // This only ever selects a bucket. A bucket already selected stays selected even when
            // the list no longer names it.
            if (sizelist.get(i).equalsIgnoreCase("0.18 - 0.22")) {
                tvSize0_18_0_22.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("0.23 - 0.29")) {
                tvSize0_23_0_29.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("0.30 - 0.39")) {
                tvSize0_30_0_39.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("0.40 - 0.49")) {
                tvSize0_40_0_49.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("0.50 - 0.59")) {
                tvSize0_50_0_59.setSelected(true);
            }

            if (sizelist.get(i).equalsIgnoreCase("0.60 - 0.69")) {
                tvSize0_60_0_69.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("0.70 - 0.79")) {
                tvSize0_70_0_79.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("0.80 - 0.89")) {
                tvSize0_80_0_89.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("0.90 - 0.99")) {
                tvSize0_90_0_99.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("1")) {
                tvSize1_00.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("1.01 - 1.30")) {
                tvSize1_01_1_30.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("1.31 - 1.49")) {
                tvSize1_31_1_49.setSelected(true);
            }

            if (sizelist.get(i).equalsIgnoreCase("1.50 - 1.59")) {
                tvSize1_50_1_59.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("1.60 - 1.90")) {
                tvSize1_60_1_90.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("1.91 - 1.99")) {
                tvSize1_91_1_99.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("2.00 - 2.50")) {
                tvSize2_00_2_50.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("2.51 - 2.70")) {
                tvSize2_51_2_70.setSelected(true);
            }

            if (sizelist.get(i).equalsIgnoreCase("2.71 - 2.99")) {
                tvSize2_71_2_99.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("3.00 - 3.50")) {
                tvSize3_00_3_50.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("3.51 - 3.99")) {
                tvSize3_51_3_99.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("4.00 - 4.50")) {
                tvSize4_00_4_50.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("4.51 - 4.75")) {
                tvSize4_51_4_75.setSelected(true);
            }

            if (sizelist.get(i).equalsIgnoreCase("4.76 - 4.99")) {
                tvSize4_76_4_99.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("5.00 - 5.71")) {
                tvSize5_00_5_71.setSelected(true);
            }
            if (sizelist.get(i).equalsIgnoreCase("5.72 - 10.00")) {
                tvSize5_72_10_00.setSelected(true);
            }
        }
    }

}
