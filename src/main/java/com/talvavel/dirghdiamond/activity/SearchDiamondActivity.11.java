package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.OnRangeChangedListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.StoneCount;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;

/**
 * This activity is used for search diamond.
 *
 */
public class SearchDiamondActivity extends BaseActivity implements View.OnFocusChangeListener, OnRangeChangedListener {

    public class InputFilterMinMax implements InputFilter {

        private double min, max;

        public InputFilterMinMax(double min, double max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Bounds given as text must parse as doubles, otherwise this constructor throws
         * NumberFormatException.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Double.parseDouble(min);
            this.max = Double.parseDouble(max);
        }

        /**
         * Returning null keeps the typed text and returning an empty string drops it. Text that
         * does not parse as a double, such as a lone "-", is rejected.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Accept the edit only if the existing text followed by the new input is within range
                double input = Double.parseDouble(dest.toString() + source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * Bounds may be given in either order and both ends are inclusive, so with min 10 and max
         * 1 an input of 5 is accepted.
         */
        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }


    @BindView(R.id.tvStoneCount)
    TextView tvStoneCount;
    @BindView(R.id.tvStoneCountMsg)
    TextView tvStoneCountMsg;

    public class GetBindView extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Handling success or failure of stone count response callback here
     */
    private class CertifiedSearchHandler extends AsyncResponseHandler {

        public CertifiedSearchHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The count stays hidden while the request is running until onFinish shows it again.
            tvStoneCount.setVisibility(View.INVISIBLE);
            tvStoneCountMsg.setText("Getting stone count...");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The count and the found message are restored here whether the request succeeded or
            // failed.
            try {
                tvStoneCount.setVisibility(View.VISIBLE);
                tvStoneCountMsg.setText(R.string.dimond_found);
                SearchDiamondActivity.this.dismissDialog();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "getDiamondCount# " + response);
                // A null or empty response leaves the previously shown count in place.
                if (response != null && response.length() > 0) {
                    Gson gsonObj = new Gson();
                    StoneCount stoneCount = gsonObj.fromJson(response, new TypeToken<StoneCount>() {
                    }.getType());

                    // Any status other than 1 shows a count of 0 rather than the returned Data.
                    if (stoneCount.St == 1) {
                        tvStoneCount.setText(stoneCount.Data + "");
                    } else {
                        tvStoneCount.setText("0");
                    }

                }
            } catch (Exception e) {
                // A malformed response is only logged, so the previous count stays on screen.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Only the dialog is dismissed here; the labels set in onStart are not changed by this
            // method.
            SearchDiamondActivity.this.dismissDialog();
        }
    }

    /**
     * Object of diamond search
     */
    public static class StoneParam {
        /**
         * Unset text filters default to empty strings and numeric ones to 0.
         */
        public String UserID = "";
        public String Token = "";
        public String ShapeList = "";
        public String LabList = "";
        public String ColorList = "";
        public String ClarityList = "";
        public String CutList = "";
        public String PolishList = "";
        public String SymmetryList = "";
        public String FluoList = "";
        public String FluoColorList = "";
        public String StoneIDList = "";
        public String CertNoList = "";
        public String SizeList = "";
        public int SizeMode = 0;
        public String colortype = "";
        public String FancycolorIntensityList = "";
        public String FancycolorOvertoneList = "";
        public String FancyColorList = "";
        public String CompMemList = "";
        public String CoutryList = "";
        public String CoutryNameList = "";
        public String Availability = "";

        public String Table = "";
        public String Depth = "";
        public String CrownAngle = "";
        public String PavAngle = "";
        public String GirdleAngle = "";
        public String Discount = "";
        public String Price = "";
        public String Length = "";
        public String Width = "";
        public String DepthMeas = "";
        public String Image = "";
        public String Video = "";
        public String Pair = "";

        public String InclusionBlackInclusion = "";
        public String InclusionMilky = "";
        public String InclusionEyeClean = "";
        public String InclusionCentral = "";
        public String InclusionGirdle = "";
        public String InclusionGirdleCondition = "";
        public String InclusionKeyToSymbol = "";
        public String InclusionTreatment = "";
        public String InclusionShade = "";
        public String InclusionCuletSize = "";
        public String InclusionCuletCondition = "";
        public int Savesearchid = 0;
        public int Saveandsearch = 0;
        public String Savesearchname = "";
        public int Packid = 0;
        public int OnlyCount = 0;
        /**
         * Unlike the other text fields, discounttype starts with the non-empty value "2".
         */
        public String discounttype = "2";
        public String nobgm = "";
    }

}
