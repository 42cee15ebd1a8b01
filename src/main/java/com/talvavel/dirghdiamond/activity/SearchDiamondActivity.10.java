package com.talvavel.dirghdiamond.activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.CertifiedSavedSearch;
import com.talvavel.dirghdiamond.objects.JsonReadFromTxt;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.TextViewSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talvavel.dirghdiamond.utils.Constant.jsonreadfromtxt;

/**
 * Search screen that builds the filter chips (shape, colour, clarity, fluorescence, fluorescence
 * colour, lab) from jsonreadfromtxt. It keeps each group's selected tags in stoneParam as
 * comma-joined text.
 */
public class SearchDiamondActivity extends BaseActivity implements View.OnFocusChangeListener, OnRangeChangedListener {

    @BindView(R.id.LvShapeViewCustom)
    LinearLayout LvShapeViewCustom;

    @BindView(R.id.llWhiteCont)
    LinearLayout llWhiteCont;

    @BindView(R.id.LvClarityViewCustom)
    LinearLayout LvClarityViewCustom;


    @BindView(R.id.LvFluorescenceViewCustom)
    LinearLayout LvFluorescenceViewCustom;

    @BindView(R.id.LvFluorescenceColorViewCustom)
    LinearLayout LvFluorescenceColorViewCustom;

    @BindView(R.id.LvLabViewCustom)
    LinearLayout LvLabViewCustom;

    /**
     * Read only when isSavedItem is true. Then savedData and its srchquery must be non-null, or
     * the restore blocks throw.
     */
    CertifiedSavedSearch.Datum savedData;
    /**
     * When true, every chip is checked against the saved query while it is built, and matching
     * chips start out selected.
     */
    boolean isSavedItem=false;
    /**
     * Each list holds the tags of the selected chips in the order they were picked. The matching
     * stoneParam field is always rebuilt from the list, so the two stay in step.
     */
    ArrayList<String> ShapeStringArray = new ArrayList<>();
    ArrayList<String> ColorStringArray = new ArrayList<>();
    ArrayList<String> ClarityStringArray = new ArrayList<>();
    ArrayList<String> FluorescenceStringArray = new ArrayList<>();
    ArrayList<String> FluorescenceColorStringArray = new ArrayList<>();
    ArrayList<String> LabStringArray = new ArrayList<>();

    /**
     * Gets one comma-joined string per filter group. A group with nothing selected becomes "".
     */
    StoneParam stoneParam = new StoneParam();

    /**
     * Builds every filter group and restores any saved selection.
     */
    public class GetBindView extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // All chip creation and restore runs inside runOnUiThread, because Android views may
            // only be created or changed on the UI thread. The background thread only posts this
            // work, so doInBackground returns before the chips exist.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    // shape binding


                    if (jsonreadfromtxt.getShape() != null) {

                        // This holds the current two-chip column. It is set at i == 0 before any
                        // odd index reads it, so it is never null at the odd-index addView.
                        LinearLayout linearLayout = null;
                        for (int i = 0; i < jsonreadfromtxt.getShape().size(); i++) {
                            TextViewSegment textViewSegment = new TextViewSegment(SearchDiamondActivity.this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Margins and padding set through these calls are raw pixels, not dp.
                            layoutParams.setMargins(7, 10, 7, 10);
                            textViewSegment.setLayoutParams(layoutParams);
                            textViewSegment.setGravity(Gravity.CENTER);
                            // Each shape chip gets a fixed fraction of the screen width. For
                            // example, a 1080 px wide device gives (int)(1080 / 4.5) = 240 px.
                            textViewSegment.setWidth((int) (Utils.getDeviceWidth(SearchDiamondActivity.this) / 4.5));
                            textViewSegment.setPadding(5, 5, 5, 5);

                            // The icon is picked by display name, ignoring case. "Other" and any
                            // name not listed here both fall back to the round icon.
                            if (jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("ROUND")) {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic1_round, 0, 0);

                            } else if (jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("PEAR")) {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic2_pear, 0, 0);

                            } else if (jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("EMERALD")) {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic5_emerald, 0, 0);

                            } else if (jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("PRINCESS")) {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic4_princess, 0, 0);

                            } else if (jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("MARQUISE")) {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic3_marquise, 0, 0);

                            } else if (jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("OVAL")) {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic6_oval, 0, 0);

                            } else if (jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("RADIANT")) {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic9_radiant, 0, 0);

                            } else if (jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("HEART")) {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic7_heart, 0, 0);

                            } else if (jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("CUSHION")) {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic8_cushion, 0, 0);

                            } else if (jsonreadfromtxt.getShape().get(i).getShapeName().equalsIgnoreCase("Other")) {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic1_round, 0, 0);

                            } else {

                                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic1_round, 0, 0);

                            }

                            textViewSegment.setBackground(ContextCompat.getDrawable(SearchDiamondActivity.this, R.drawable.round_border));
                            // The style is applied before the tag and text are set. In the other
                            // groups, setTextSize(15f) comes after setTextAppearance, so it
                            // overrides the style's size. Swapping that order would bring the
                            // style's size back.
                            textViewSegment.setTextAppearance(SearchDiamondActivity.this, R.style.gray_light_12);
                            textViewSegment.setText(jsonreadfromtxt.getShape().get(i).getShapeName());
                            // The tag, not the text, is what gets sent as the filter. For the
                            // "Other" entry the tag is the getOtherShape() text with every single
                            // quote removed. Every other entry uses its shape code.
                            if (jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other")) {
                                textViewSegment.setTag(jsonreadfromtxt.getShape().get(i).getOtherShape().replace("'", ""));
                            } else {
                                textViewSegment.setTag(jsonreadfromtxt.getShape().get(i).getShapeCode());
                            }

                            // Shapes are laid out two per vertical column. Even indexes start a
                            // new column and odd indexes join the one just made. For example, 5
                            // shapes give the columns [0,1], [2,3] and [4].
                            if (i % 2 == 0) {
                                linearLayout = new LinearLayout(SearchDiamondActivity.this);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.addView(textViewSegment);
                                LvShapeViewCustom.addView(linearLayout);

                            } else {
                                linearLayout.addView(textViewSegment);
                            }

                            textViewSegment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Tapping toggles the chip. The selected state of the view
                                    // decides whether the tag is removed or added, so the list and
                                    // the view must change together.
                                    if (textViewSegment.isSelected()) {
                                        // remove drops only the first equal tag. If the restore
                                        // added the same tag twice, one copy stays behind after a
                                        // single tap.
                                        ShapeStringArray.remove(textViewSegment.getTag().toString());
                                        textViewSegment.setSelected(false);
                                        // The list is joined with plain commas. For example, tags
                                        // "A" then "B" give "A,B", and an empty list gives "".
                                        stoneParam.ShapeList = TextUtils.join(",", ShapeStringArray);
                                    } else {
                                        ShapeStringArray.add(textViewSegment.getTag().toString());
                                        textViewSegment.setSelected(true);
                                        stoneParam.ShapeList = TextUtils.join(",", ShapeStringArray);
                                    }
                                    // The count is refreshed after every toggle. Restored
                                    // selections below set the state directly and do not trigger
                                    // this.
                                    getDiamondCount();

                                }
                            });

                            // This restore runs once for every chip, so the saved query is split
                            // again for each one.
                            if (isSavedItem) {

                                // srchquery is read as ';'-separated "key=value" segments.
                                String[] str = savedData.srchquery.split(";");
                                for (int j = 0; j < str.length; j++) {
                                    String splitValue = str[j];
                                    // The value is the text after the first '='. A segment with no
                                    // '=' gives indexOf -1, so the whole segment is used as the
                                    // value.
                                    String value = splitValue.substring(splitValue.indexOf("=") + 1, splitValue.length());
                                    // The key is matched with contains, not equality, so any
                                    // segment whose text includes "Shape" counts. Only the first
                                    // such segment is read, because of the break at the end of
                                    // this block.
                                    if (splitValue.contains("Shape")) {
                                        // Items are split on commas, and spaces around each comma
                                        // are dropped. For example, "A , B" gives ["A", "B"].
                                        List<String> items = Arrays.asList(value.split("\\s*,\\s*"));
                                        for (int k = 0; k < items.size(); k++) {

                                            // The saved item is compared with the shape code,
                                            // ignoring case. What gets stored is the chip's tag,
                                            // which for the "Other" entry is the cleaned
                                            // getOtherShape() text rather than the code.
                                            if (items.get(k).equalsIgnoreCase(jsonreadfromtxt.getShape().get(i).getShapeCode())) {
                                                ShapeStringArray.add(textViewSegment.getTag().toString());
                                                textViewSegment.setSelected(true);
                                                stoneParam.ShapeList = TextUtils.join(",", ShapeStringArray);
                                                break;
                                            }
                                        }
                                        // Stops after the first segment whose text contains the
                                        // key, even if no item matched.
                                        break;
                                    }

                                }
                            }
                        }
                    }

                    //Color binding

                    if(jsonreadfromtxt.getColor() != null){

                        for (int i = 0; i < jsonreadfromtxt.getColor().size(); i++) {
                            TextViewSegment textViewSegment = new TextViewSegment(SearchDiamondActivity.this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(15, 10, 7, 10);
                            textViewSegment.setLayoutParams(layoutParams);
                            textViewSegment.setGravity(Gravity.CENTER);
                            textViewSegment.setPadding(15, 10, 15, 10);
                            textViewSegment.setBackground(ContextCompat.getDrawable(SearchDiamondActivity.this, R.drawable.round_border));
                            textViewSegment.setTextAppearance(SearchDiamondActivity.this, R.style.gray_light_12);
                            // Overrides the text size from the style applied just above. By
                            // default, TextView.setTextSize takes sp units.
                            textViewSegment.setTextSize(15f);
                            textViewSegment.setText(jsonreadfromtxt.getColor().get(i).getColorName());
                            // As with shapes, the "Other" entry is tagged with its getOtherColor()
                            // text, minus single quotes. All other entries use their colour code.
                            if (jsonreadfromtxt.getColor().get(i).getColorCode().toString().equalsIgnoreCase("Other")) {
                                textViewSegment.setTag(jsonreadfromtxt.getColor().get(i).getOtherColor().replace("'", ""));
                            } else {
                                textViewSegment.setTag(jsonreadfromtxt.getColor().get(i).getColorCode());
                            }
                            // Colour chips sit in one row in llWhiteCont, with no two-per-column
                            // grouping.
                            llWhiteCont.addView(textViewSegment);

                            textViewSegment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (textViewSegment.isSelected()) {
                                        ColorStringArray.remove(textViewSegment.getTag().toString());
                                        textViewSegment.setSelected(false);
                                        stoneParam.ColorList = TextUtils.join(",", ColorStringArray);
                                    } else {
                                        ColorStringArray.add(textViewSegment.getTag().toString());
                                        textViewSegment.setSelected(true);
                                        stoneParam.ColorList = TextUtils.join(",", ColorStringArray);
                                    }
                                    getDiamondCount();
                                }
                            });

                            if (isSavedItem) {

                                String[] str = savedData.srchquery.split(";");
                                for (int j = 0; j < str.length; j++) {
                                    String splitValue = str[j];
                                    String value = splitValue.substring(splitValue.indexOf("=") + 1, splitValue.length());
                                    // Any segment whose text contains "Color" matches here,
                                    // including one keyed "FlourecenceColor". Only the first such
                                    // segment in srchquery is read.
                                    if (splitValue.contains("Color")) {
                                        List<String> items = Arrays.asList(value.split("\\s*,\\s*"));
                                        for (int k = 0; k < items.size(); k++) {
                                            if (items.get(k).equalsIgnoreCase(jsonreadfromtxt.getColor().get(i).getColorCode())) {
                                                ColorStringArray.add(textViewSegment.getTag().toString());
                                                textViewSegment.setSelected(true);
                                                stoneParam.ColorList = TextUtils.join(",", ColorStringArray);
                                                break;
                                            }
                                        }

                                        break;
                                    }

                                }
                            }
                        }
                    }

                    //clarity binding

                    if(jsonreadfromtxt.getClarity() != null){

                        for (int i = 0; i < jsonreadfromtxt.getClarity().size(); i++) {
                            TextViewSegment textViewSegment = new TextViewSegment(SearchDiamondActivity.this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(15, 10, 7, 10);
                            textViewSegment.setLayoutParams(layoutParams);
                            textViewSegment.setGravity(Gravity.CENTER);
                            textViewSegment.setPadding(15, 10, 15, 10);
                            textViewSegment.setBackground(ContextCompat.getDrawable(SearchDiamondActivity.this, R.drawable.round_border));
                            textViewSegment.setTextAppearance(SearchDiamondActivity.this, R.style.gray_light_12);
                            textViewSegment.setTextSize(15f);
                            textViewSegment.setText(jsonreadfromtxt.getClarity().get(i).getClarityName());
                            // As with shapes, the "Other" clarity entry is tagged with its
                            // getOtherClarity() text, minus single quotes.
                            if (jsonreadfromtxt.getClarity().get(i).getClarityCode().toString().equalsIgnoreCase("Other")) {
                                textViewSegment.setTag(jsonreadfromtxt.getClarity().get(i).getOtherClarity().replace("'", ""));
                            } else{
                                textViewSegment.setTag(jsonreadfromtxt.getClarity().get(i).getClarityCode());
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
                                    getDiamondCount();
                                }
                            });
                            if(isSavedItem){

                                String[] str = savedData.srchquery.split(";");
                                for (int j = 0; j < str.length; j++) {
                                    String splitValue = str[j];
                                    String value = splitValue.substring(splitValue.indexOf("=") + 1, splitValue.length());

                                    // Any segment containing "Clarity" matches, and only the first
                                    // one is read.
                                    if (splitValue.contains("Clarity")) {
                                        List<String> items = Arrays.asList(value.split("\\s*,\\s*"));
                                        for (int k = 0; k < items.size(); k++) {
                                            if (items.get(k).equalsIgnoreCase(jsonreadfromtxt.getClarity().get(i).getClarityCode())) {
                                                ClarityStringArray.add(textViewSegment.getTag().toString());
                                                textViewSegment.setSelected(true);
                                                stoneParam.ClarityList = TextUtils.join(",", ClarityStringArray);
                                                break;
                                            }
                                        }
                                        break;
                                    }

                                }
                            }
                        }
                    }

                    //Fluorescence Data binding

                    if(jsonreadfromtxt.getFluo() != null){

                        for (int i = 0; i < jsonreadfromtxt.getFluo().size(); i++) {
                            TextViewSegment textViewSegment = new TextViewSegment(SearchDiamondActivity.this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(15, 10, 7, 10);
                            textViewSegment.setLayoutParams(layoutParams);
                            textViewSegment.setGravity(Gravity.CENTER);
                            textViewSegment.setPadding(15, 10, 15, 10);
                            textViewSegment.setBackground(ContextCompat.getDrawable(SearchDiamondActivity.this, R.drawable.round_border));
                            textViewSegment.setTextAppearance(SearchDiamondActivity.this, R.style.gray_light_12);
                            textViewSegment.setTextSize(15f);
                            // For fluorescence, the code is both the shown text and the tag, so
                            // what the user sees is exactly what is sent.
                            textViewSegment.setText(jsonreadfromtxt.getFluo().get(i).getFluorescenceCode() );
                            textViewSegment.setTag(jsonreadfromtxt.getFluo().get(i).getFluorescenceCode() );
                            LvFluorescenceViewCustom.addView(textViewSegment);

                            textViewSegment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (textViewSegment.isSelected()) {
                                        FluorescenceStringArray.remove(textViewSegment.getTag().toString());
                                        textViewSegment.setSelected(false);
                                        stoneParam.FluoList = TextUtils.join(",", FluorescenceStringArray);
                                    } else {
                                        FluorescenceStringArray.add(textViewSegment.getTag().toString());
                                        textViewSegment.setSelected(true);
                                        stoneParam.FluoList = TextUtils.join(",", FluorescenceStringArray);
                                    }
                                    getDiamondCount();
                                }
                            });
                            if(isSavedItem){

                                String[] str = savedData.srchquery.split(";");
                                for (int j = 0; j < str.length; j++) {
                                    String splitValue = str[j];
                                    String value = splitValue.substring(splitValue.indexOf("=") + 1, splitValue.length());

                                    // The key spelling "Flourecence" must match the saved query
                                    // text exactly. This contains() also matches a
                                    // "FlourecenceColor" segment if it comes first.
                                    if (splitValue.contains("Flourecence")) {
                                        List<String> items = Arrays.asList(value.split("\\s*,\\s*"));
                                        for (int k = 0; k < items.size(); k++) {
                                            if (items.get(k).equalsIgnoreCase(jsonreadfromtxt.getFluo().get(i).getFluorescenceCode())) {
                                                FluorescenceStringArray.add(textViewSegment.getTag().toString());
                                                textViewSegment.setSelected(true);
                                                stoneParam.FluoList = TextUtils.join(",", FluorescenceStringArray);
                                                break;
                                            }
                                        }
                                        break;
                                    }

                                }

                            }
                        }

                    }

                    //Fluorescence Color Data binding

                    if(jsonreadfromtxt.getFluoColor() != null){

                        for (int i = 0; i < jsonreadfromtxt.getFluoColor().size(); i++) {
                            TextViewSegment textViewSegment = new TextViewSegment(SearchDiamondActivity.this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(15, 10, 7, 10);
                            textViewSegment.setLayoutParams(layoutParams);
                            textViewSegment.setGravity(Gravity.CENTER);
                            textViewSegment.setPadding(15, 10, 15, 10);
                            textViewSegment.setBackground(ContextCompat.getDrawable(SearchDiamondActivity.this, R.drawable.round_border));
                            textViewSegment.setTextAppearance(SearchDiamondActivity.this, R.style.gray_light_12);
                            textViewSegment.setTextSize(15f);
                            // For fluorescence colour, the code is both the text and the tag.
                            textViewSegment.setText(jsonreadfromtxt.getFluoColor().get(i).getFluorescenceColorCode());
                            textViewSegment.setTag(jsonreadfromtxt.getFluoColor().get(i).getFluorescenceColorCode());
                            LvFluorescenceColorViewCustom.addView(textViewSegment);

                            textViewSegment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (textViewSegment.isSelected()) {
                                        FluorescenceColorStringArray.remove(textViewSegment.getTag().toString());
                                        textViewSegment.setSelected(false);
                                        stoneParam.FluoColorList = TextUtils.join(",", FluorescenceColorStringArray);
                                    } else {
                                        FluorescenceColorStringArray.add(textViewSegment.getTag().toString());
                                        textViewSegment.setSelected(true);
                                        stoneParam.FluoColorList = TextUtils.join(",", FluorescenceColorStringArray);
                                    }
                                    getDiamondCount();
                                }
                            });

                            if (isSavedItem) {

                                String[] str = savedData.srchquery.split(";");
                                for (int j = 0; j < str.length; j++) {
                                    String splitValue = str[j];
                                    String value = splitValue.substring(splitValue.indexOf("=") + 1, splitValue.length());
                                    // Only a segment containing the full "FlourecenceColor"
                                    // spelling matches here.
                                    if (splitValue.contains("FlourecenceColor")) {
                                        List<String> items = Arrays.asList(value.split("\\s*,\\s*"));
                                        for (int k = 0; k < items.size(); k++) {
                                            if (items.get(k).equalsIgnoreCase(jsonreadfromtxt.getFluoColor().get(i).getFluorescenceColorCode())) {
                                                FluorescenceColorStringArray.add(textViewSegment.getTag().toString());
                                                textViewSegment.setSelected(true);
                                                stoneParam.FluoColorList = TextUtils.join(",", FluorescenceColorStringArray);
                                                break;
                                            }
                                        }
                                        break;
                                    }

                                }
                            }

                        }

                    }


                    //Lab Data binding

                    if(jsonreadfromtxt.getLab() != null){

                        for (int i = 0; i < jsonreadfromtxt.getLab().size(); i++) {
                            TextViewSegment textViewSegment = new TextViewSegment(SearchDiamondActivity.this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(15, 10, 7, 10);
                            textViewSegment.setLayoutParams(layoutParams);
                            textViewSegment.setGravity(Gravity.CENTER);
                            textViewSegment.setPadding(15, 10, 15, 10);
                            textViewSegment.setBackground(ContextCompat.getDrawable(SearchDiamondActivity.this, R.drawable.round_border));
                            textViewSegment.setTextAppearance(SearchDiamondActivity.this, R.style.gray_light_12);
                            textViewSegment.setTextSize(15f);
                            // For the lab group, the code is both the text and the tag.
                            textViewSegment.setText(jsonreadfromtxt.getLab().get(i).getLabCode());
                            textViewSegment.setTag(jsonreadfromtxt.getLab().get(i).getLabCode());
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
                                    getDiamondCount();
                                }
                            });

                            if(isSavedItem){

                                String[] str = savedData.srchquery.split(";");
                                for (int j = 0; j < str.length; j++) {
                                    String splitValue = str[j];
                                    String value = splitValue.substring(splitValue.indexOf("=") + 1, splitValue.length());

                                    // Any segment whose text contains "Lab" matches, and only the
                                    // first one is read.
                                    if (splitValue.contains("Lab")) {
                                        List<String> items = Arrays.asList(value.split("\\s*,\\s*"));
                                        for (int k = 0; k < items.size(); k++) {
                                            if (items.get(k).equalsIgnoreCase(jsonreadfromtxt.getLab().get(i).getLabCode())) {
                                                LabStringArray.add(textViewSegment.getTag().toString());
                                                textViewSegment.setSelected(true);
                                                stoneParam.LabList = TextUtils.join(",", LabStringArray);
                                                break;
                                            }
                                        }
                                        break;
                                    }

                                }
                            }
                        }

                    }



                    // This runs only after all six groups are built and any saved selection has
                    // been restored into the lists and stoneParam.
                    viewBindCustom("");


                }
            });
            // No result is passed on. The real work is the Runnable posted above, which may still
            // be waiting when this returns.
            return null;
        }
    }

}
