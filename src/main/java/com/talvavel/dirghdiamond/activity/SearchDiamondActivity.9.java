package com.talvavel.dirghdiamond.activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.CertifiedSavedSearch;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.widget.TextViewSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search screen whose cut, polish and symmetry chips keep CutStringArray, PolishStringArray and
 * SymmetryStringArray in step with their selected state. It copies each list, comma-joined, into
 * stoneParam.
 */
public class SearchDiamondActivity extends BaseActivity implements View.OnFocusChangeListener, OnRangeChangedListener {


    @BindView(R.id.LvCutViewCustom)
    LinearLayout LvCutViewCustom;
    @BindView(R.id.LvPolishViewCustom)
    LinearLayout LvPolishViewCustom;
    @BindView(R.id.LvSymmetryViewCustom)
    LinearLayout LvSymmetryViewCustom;

    CertifiedSavedSearch.Datum savedData;
    boolean isSavedItem = false;

    ArrayList<String> CutStringArray = new ArrayList<>();
    ArrayList<String> PolishStringArray = new ArrayList<>();
    ArrayList<String> SymmetryStringArray = new ArrayList<>();

    /**
     * Required by OnRangeChangedListener. Range changes trigger nothing here.
     */
    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
    }


    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }


    StoneParam stoneParam = new StoneParam();

    /**
     * Builds one tappable chip per cut, polish and symmetry code. It then preselects chips from
     * the saved search when isSavedItem is set, and from selected.
     */
    public void viewBindCustom(String selected) {


        // A null section is skipped and its container is left as it was.
        if (Constant.jsonreadfromtxt.getCut() != null) {

            // This clears chips from an earlier call, so a rebuild does not stack duplicate chips
            // in the container.
            LvCutViewCustom.removeAllViews();

            for (int i = 0; i < Constant.jsonreadfromtxt.getCut().size(); i++) {


                TextViewSegment textViewSegment = new TextViewSegment(this);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                // 17 is Gravity.CENTER.
                textViewSegment.setGravity(17);
                textViewSegment.setPadding(15, 10, 15, 10);

                textViewSegment.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));

                // The style is applied first so that the explicit text size that follows overrides
                // any size it sets.
                textViewSegment.setTextAppearance(this, R.style.gray_light_12);
                textViewSegment.setTextSize(15);
                textViewSegment.setText(Constant.jsonreadfromtxt.getCut().get(i).getCutCode());
                // The tag carries the code that the click handler adds to or removes from
                // CutStringArray.
                textViewSegment.setTag(Constant.jsonreadfromtxt.getCut().get(i).getCutCode());

                LvCutViewCustom.addView(textViewSegment);

                textViewSegment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The view's selected flag decides whether this tap adds or removes the
                        // code, so the list and the flag must always change together.
                        if (textViewSegment.isSelected()) {


                            CutStringArray.remove(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(false);
                            // The list is rejoined on every change, in tap order. Tapping EX then
                            // VG gives "EX,VG", and removing both gives "".
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);


                        } else {


                            CutStringArray.add(textViewSegment.getTag().toString());
                            textViewSegment.setSelected(true);
                            stoneParam.CutList = TextUtils.join(",", CutStringArray);

                        }


                        // This runs only after stoneParam is updated, so the count reflects this
                        // tap.
                        getDiamondCount();


                    }
                });


                // restore the selection from the saved search query ("key=value" pairs separated by ';')
                if (isSavedItem) {
                    // Each ';'-separated pair is read as key=value, and the value is whatever
                    // follows the first '='. A pair with no '=' gives indexOf -1, so the whole
                    // pair becomes the value. For "Shape=RD;Cut=EX, VG" the Cut value is "EX, VG".
                    String[] srcquery = savedData.srchquery.split(";");
                    for (int g = 0; g < srcquery.length; g++) {
                        String stringVal = srcquery[g].substring((srcquery[g].indexOf("=") + 1), srcquery[g].length());

                        // The key is matched by substring, so the first pair whose text contains
                        // "Cut" anywhere is taken, and the outer break stops the scan there.
                        if (srcquery[g].contains("Cut")) {
                            // Splitting on commas with any surrounding whitespace turns "EX, VG"
                            // into ["EX", "VG"], so spaces after commas in the saved query still
                            // match.
                            List<String> myList = Arrays.asList(stringVal.split("\\s*,\\s*"));
                            for (int j = 0; j < myList.size(); j++) {
                                if (myList.get(j).equalsIgnoreCase(Constant.jsonreadfromtxt.getCut().get(i).getCutCode())) {
                                    CutStringArray.add(textViewSegment.getTag().toString());
                                    textViewSegment.setSelected(true);
                                    stoneParam.CutList = TextUtils.join(",", CutStringArray);

                                    break;
                                }
                            }
                            break;
                        }
                    }

                }

                // selected is a comma-separated list of codes, compared without case, and must not
                // be null. It only sets the view's selected state. CutStringArray and
                // stoneParam.CutList are not touched here.
                if (!selected.isEmpty()) {


                    String[] mySelectedData = TextUtils.split(selected, ",");
                    for (int j = 0; j < mySelectedData.length; j++) {

                        if (Constant.jsonreadfromtxt.getCut().get(i).getCutCode().equalsIgnoreCase(mySelectedData[j])) {

                            textViewSegment.setSelected(true);
                        }

                    }
                }


            }

        }


        // Same steps as the cut section, using polish codes, PolishStringArray and
        // stoneParam.PolishList.
        if (Constant.jsonreadfromtxt.getPolish() != null) {

            LvPolishViewCustom.removeAllViews();

            for (int i = 0; i < Constant.jsonreadfromtxt.getPolish().size(); i++) {


                TextViewSegment textViewSegment = new TextViewSegment(this);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(17);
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


                        getDiamondCount();


                    }
                });

                if (isSavedItem) {
                    String[] srcquery = savedData.srchquery.split(";");
                    for (int g = 0; g < srcquery.length; g++) {
                        String stringVal = srcquery[g].substring((srcquery[g].indexOf("=") + 1), srcquery[g].length());

                        // As for Cut, the first pair whose text contains "Polish" is used and no
                        // later pair is read.
                        if (srcquery[g].contains("Polish")) {
                            List<String> myList = Arrays.asList(stringVal.split("\\s*,\\s*"));
                            for (int j = 0; j < myList.size(); j++) {
                                if (myList.get(j).equalsIgnoreCase(Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode())) {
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

                if (!selected.isEmpty()) {


                    String[] mySelectedData = TextUtils.split(selected, ",");
                    for (int j = 0; j < mySelectedData.length; j++) {

                        if (Constant.jsonreadfromtxt.getPolish().get(i).getPolishCode().equalsIgnoreCase(mySelectedData[j])) {

                            textViewSegment.setSelected(true);
                        }

                    }
                }


            }

        }


        // Same steps as the cut section, using symmetry codes, SymmetryStringArray and
        // stoneParam.SymmetryList.
        if (Constant.jsonreadfromtxt.getSymm() != null) {

            LvSymmetryViewCustom.removeAllViews();

            for (int i = 0; i < Constant.jsonreadfromtxt.getSymm().size(); i++) {


                TextViewSegment textViewSegment = new TextViewSegment(this);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMargins(15, 10, 7, 10);
                textViewSegment.setLayoutParams(params);
                textViewSegment.setGravity(17);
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


                        getDiamondCount();


                    }
                });


                if (isSavedItem) {
                    String[] srcquery = savedData.srchquery.split(";");
                    for (int g = 0; g < srcquery.length; g++) {
                        String stringVal = srcquery[g].substring((srcquery[g].indexOf("=") + 1), srcquery[g].length());

                        // As for Cut, the first pair whose text contains "Symmetry" is used and no
                        // later pair is read.
                        if (srcquery[g].contains("Symmetry")) {
                            List<String> myList = Arrays.asList(stringVal.split("\\s*,\\s*"));
                            for (int j = 0; j < myList.size(); j++) {
                                if (myList.get(j).equalsIgnoreCase(Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode())) {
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


                if (!selected.isEmpty()) {


                    String[] mySelectedData = TextUtils.split(selected, ",");
                    for (int j = 0; j < mySelectedData.length; j++) {

                        if (Constant.jsonreadfromtxt.getSymm().get(i).getSymmetryCode().equalsIgnoreCase(mySelectedData[j])) {

                            textViewSegment.setSelected(true);
                        }

                    }
                }


            }

        }

    }


    public void selectShape(List<String> singleModelList) {
    }

    public void selectCut(List<String> cutModelList) {
    }

    public void selectPolish(List<String> cutModelList) {
    }

    public void selectSymmetry(List<String> cutModelList) {
    }

    public void selectColor(List<String> cutModelList) {
    }

    public void selectClarityItems(List<String> cutModelList) {
    }

    public void selectFlu(List<String> cutModelList) {
    }

    public void selectFluColor(List<String> cutModelList) {
    }


    public void selectFencyIntensity(String data) {
    }


    public void selectLab(List<String> cutModelList) {
    }

}
