/*
 * Shows an inventory grid of stone counts by colour, clarity and carat range, filtered by the
 * shape buttons the user toggles. Every toggle, and the first screen load, posts the member code
 * and the comma-joined tags of all selected shapes to the quick-search endpoint.
 * QuickSearchRequest parses the JSON reply into a QuickSearch and installs a fresh
 * QuickSearchAdapter on the fixed-header table. The adapter groups the reply's rows into a title
 * row per colour followed by that colour's clarity rows. Tapping a non-zero count cell opens a
 * detail dialog for that colour, clarity, carat range and shape selection.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.QuickSearch;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.TextViewSegment;

import java.util.ArrayList;
import java.util.List;

public class QuickSearchActivity extends BaseActivity {

    @BindView(R.id.LvShapeViewCustom)
    LinearLayout LvShapeViewCustom;
    ArrayList<String> shapeList = new ArrayList<>();
    /**
     * Shape tags currently selected, in the order they were picked; joined with commas, this
     * becomes the "Shape" request parameter and is also handed to the detail dialog.
     */
    ArrayList<String> ShapeStringArray = new ArrayList<>();

    /**
     * Handles the shape buttons declared in the layout; each button's tag is the shape value sent
     * to the server.
     */
    @OnClick({R.id.tvShapeEuropeanCut, R.id.tvShapeAsccurr, R.id.tvShapeCusion, R.id.tvShapeEmrald,
            R.id.tvShapeHalfMoon, R.id.tvShapeHeart, R.id.tvShapeHexagonal, R.id.tvShapeKite, R.id.tvShapeMarquise,
            R.id.tvShapeOctagonal, R.id.tvShapeOval, R.id.tvShapePear, R.id.tvShapePentagonal, R.id.tvShapePrincess,
            R.id.tvShapeRadiant, R.id.tvShapeRound, R.id.tvShapeRose, R.id.tvShapeStar,
            R.id.tvShapeStraightBaguette, R.id.tvShapeTaperedBaguette, R.id.tvShapeTriangular, R.id.tvShapeTrilliant})
    public void onClick(View view) {
        // Selection state lives on the view itself, so a second tap deselects and removes the tag,
        // which keeps each tag in the list at most once.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            ShapeStringArray.add(view.getTag().toString());
            Log.e("shaplist", ShapeStringArray.toString());
        } else {
            ShapeStringArray.remove(view.getTag().toString());
        }
        // A new request goes out on every toggle, so the table always reflects the current
        // selection; deselecting the last shape sends an empty string.
        getQuickSearchData(TextUtils.join(",", ShapeStringArray));
    }

    /**
     * Rebuilt by each new adapter from the latest reply: one array per reply row, with the clarity
     * name first and then one "count-clarity-color" string per carat column.
     */
    ArrayList<String[]> clarityRows;
    ArrayList<String> clarityNames;

    @BindView(R.id.tvShapeEuropeanCut)
    TextViewSegment tvShapeEuropeanCut;
    @BindView(R.id.tvShapeAsccurr)
    TextViewSegment tvShapeAsccurr;
    @BindView(R.id.tvShapeCusion)
    TextViewSegment tvShapeCusion;
    @BindView(R.id.tvShapeEmrald)
    TextViewSegment tvShapeEmrald;
    @BindView(R.id.tvShapeHalfMoon)
    TextViewSegment tvShapeHalfMoon;
    @BindView(R.id.tvShapeHeart)
    TextViewSegment tvShapeHeart;
    @BindView(R.id.tvShapeHexagonal)
    TextViewSegment tvShapeHexagonal;
    @BindView(R.id.tvShapeKite)
    TextViewSegment tvShapeKite;
    @BindView(R.id.tvShapeMarquise)
    TextViewSegment tvShapeMarquise;
    @BindView(R.id.tvShapeOctagonal)
    TextViewSegment tvShapeOctagonal;
    @BindView(R.id.tvShapeOval)
    TextViewSegment tvShapeOval;
    @BindView(R.id.tvShapePear)
    TextViewSegment tvShapePear;
    @BindView(R.id.tvShapePentagonal)
    TextViewSegment tvShapePentagonal;
    @BindView(R.id.tvShapePrincess)
    TextViewSegment tvShapePrincess;
    @BindView(R.id.tvShapeRadiant)
    TextViewSegment tvShapeRadiant;
    @BindView(R.id.tvShapeRound)
    TextViewSegment tvShapeRound;
    @BindView(R.id.tvShapeRose)
    TextViewSegment tvShapeRose;
    @BindView(R.id.tvShapeStar)
    TextViewSegment tvShapeStar;
    @BindView(R.id.tvShapeStraightBaguette)
    TextViewSegment tvShapeStraightBaguette;
    @BindView(R.id.tvShapeTaperedBaguette)
    TextViewSegment tvShapeTaperedBaguette;
    @BindView(R.id.tvShapeTriangular)
    TextViewSegment tvShapeTriangular;
    @BindView(R.id.tvShapeTrilliant)
    TextViewSegment tvShapeTrilliant;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_search);
        ButterKnife.bind(this);
        // The first load is requested with an empty shape string, before the dynamic shape buttons
        // are created.
        getQuickSearchData("");
        init();
    }

    // Builds one selectable shape button per shape from the loaded shape list
    private void init() {

        // Nothing is built when the loaded shape list is null; an empty list also adds no buttons.
        if (Constant.jsonreadfromtxt.getShape()!=null) {
        for (int kk = 0; kk < Constant.jsonreadfromtxt.getShape().size(); kk++) {

            final TextViewSegment textViewSegment = new TextViewSegment(QuickSearchActivity.this);
            LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            linearLayoutParams1.setMargins(7, 10, 7, 10);
            textViewSegment.setLayoutParams(linearLayoutParams1);
            textViewSegment.setGravity(Gravity.CENTER);
            // Each button is a fixed fraction of the screen: on a 1080 px wide device, 1080 / 4.5
            // gives 240 px.
            textViewSegment.setWidth((int) (Utils.getDeviceWidth(QuickSearchActivity.this) / 4.5));
            textViewSegment.setPadding(5, 5, 5, 5);

            // The icon is picked by a case-insensitive match on the shape name; "Other" and any
            // unmatched name fall back to the round icon.
            if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeName().equalsIgnoreCase("ROUND")) {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic1_round, 0, 0);
            } else if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeName().equalsIgnoreCase("PEAR")) {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic2_pear, 0, 0);
            } else if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeName().equalsIgnoreCase("EMERALD")) {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic5_emerald, 0, 0);
            } else if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeName().equalsIgnoreCase("PRINCESS")) {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic4_princess, 0, 0);
            } else if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeName().equalsIgnoreCase("MARQUISE")) {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic3_marquise, 0, 0);
            } else if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeName().equalsIgnoreCase("OVAL")) {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic6_oval, 0, 0);
            } else if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeName().equalsIgnoreCase("RADIANT")) {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic9_radiant, 0, 0);
            } else if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeName().equalsIgnoreCase("HEART")) {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic7_heart, 0, 0);
            } else if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeName().equalsIgnoreCase("CUSHION")) {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic8_cushion, 0, 0);
            } else if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeName().equalsIgnoreCase("Other")) {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic1_round, 0, 0);
            } else {
                textViewSegment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic1_round, 0, 0);
            }

            textViewSegment.setBackground(ContextCompat.getDrawable(QuickSearchActivity.this, R.drawable.round_border));
            textViewSegment.setTextAppearance(QuickSearchActivity.this, R.style.gray_light_12);
            textViewSegment.setText(Constant.jsonreadfromtxt.getShape().get(kk).getShapeName());
                    // For the "Other" shape code, the tag comes from getOtherShape with every
                    // apostrophe removed; for any other shape, the shape code itself is the tag.
                    if (Constant.jsonreadfromtxt.getShape().get(kk).getShapeCode().equalsIgnoreCase("Other")) {
                        textViewSegment.setTag(Constant.jsonreadfromtxt.getShape().get(kk).getOtherShape().replace("'", ""));
                    } else {
                        textViewSegment.setTag(Constant.jsonreadfromtxt.getShape().get(kk).getShapeCode());
                    }

            LvShapeViewCustom.addView(textViewSegment);


            // Mirrors the annotated onClick handler: flip the selection, add or remove the tag,
            // then re-query with the joined tags.
            textViewSegment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
            if (textViewSegment.isSelected()) {
                ShapeStringArray.remove(textViewSegment.getTag().toString());
                textViewSegment.setSelected(false);
            } else {
                ShapeStringArray.add(textViewSegment.getTag().toString());
                textViewSegment.setSelected(true);
            }
            getQuickSearchData(TextUtils.join(",", ShapeStringArray));
        }

    });
    }}
}

    /**
     * Handles the quick-search reply; the progress dialog shown by getQuickSearchData is dismissed
     * in both onFinish and onFailure.
     */
    public class QuickSearchRequest extends AsyncResponseHandler {
        public QuickSearchRequest(Activity activity) {
            super(activity);
        }

        @Override
        public void onFinish() {
            // A dismissal failure is only printed, so it cannot stop the base handler's onFinish
            // from running.
            try {
                QuickSearchActivity.this.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onFinish();
        }

        @Override
        public void onSuccess(String response) {

            Debug.i("response", response);
            // A null or empty body leaves the table showing the previous result.
            if (response != null && response.length() > 0) {
                QuickSearch quickSearch = new Gson().fromJson(response, new TypeToken<QuickSearch>() {
                }.getType());

                final TableFixHeaders table = (TableFixHeaders) QuickSearchActivity.this.findViewById(R.id.table);
                // A new adapter is built for every reply, so grouping state such as its row
                // counter always starts from zero.
                table.setAdapter(new QuickSearchAdapter(QuickSearchActivity.this, quickSearch));
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {

            try {
                QuickSearchActivity.this.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts the current shape filter together with the member code; the caller passes the shapes
     * already joined with commas.
     */
    public void getQuickSearchData(String shape) {
        // Without connectivity no request is made and no progress dialog is shown; a no-internet
        // dialog appears instead.
        if (checkInternet()) {
            showDialog("");
            RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
            params.put("membercode", "" + Utils.getMemberCode(getActivity()));
            params.put("Shape", "" + shape);
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().QUICKSEARCH, params, new QuickSearchRequest(getActivity()));
            Log.e("params", params.toString());
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Turns one QuickSearch reply into a grouped table: one title row per colour, then one row per
     * clarity of that colour, with a column for each carat range.
     */
    public class QuickSearchAdapter extends BaseTableAdapter {

        private final float density;
        private final String[] headers;
        private QuickSearch quickSearch;
        int counter = 0;
        private Colors[] colorsArray;

        public QuickSearchAdapter(Context context, QuickSearch quickSearch) {
            this.quickSearch = quickSearch;
            // Column headers come only from the first reply row's entries, so every row is
            // expected to share that carat-column layout; slot 0 holds the corner label.
            headers = new String[quickSearch.Data.get(0).data.size() + 1];
            headers[0] = "Colors & Clarity";
            int i = 0;
            for (; i < quickSearch.Data.get(0).data.size(); i++) {
                headers[i + 1] = quickSearch.Data.get(0).data.get(i).n;
            }

            // Distinct clarity names in first-seen order; their count is how many rows each colour
            // group receives below.
            clarityNames = new ArrayList<>();
            for (int k = 0; k < quickSearch.Data.size(); k++) {

                if (!clarityNames.contains((quickSearch.Data.get(k).clarity))) {
                    clarityNames.add(quickSearch.Data.get(k).clarity);
                }
            }

            // Each reply row becomes an array whose cells encode "count-clarity-color"; for
            // example, count 4 of clarity VS1 and colour D gives "4-VS1-D".
            clarityRows = new ArrayList<>();
            for (int k = 0; k < quickSearch.Data.size(); k++) {
                String[] strings = new String[quickSearch.Data.get(k).data.size() + 1];
                strings[0] = quickSearch.Data.get(k).clarity;
                int y = 0;
                for (; y < quickSearch.Data.get(k).data.size(); y++) {
                    strings[y + 1] = String.valueOf(quickSearch.Data.get(k).data.get(y).v + "-" + quickSearch.Data.get(k).clarity + "-" + quickSearch.Data.get(k).color);

                }
                clarityRows.add(strings);
            }

            String[] strings2 = new String[quickSearch.Data.get(0).data.size()];
            for (int o = 0; o < quickSearch.Data.get(0).data.size(); o++) {
                strings2[o] = String.valueOf(quickSearch.Data.get(0).data.get(o).v);
            }




            // Distinct colour names in the order they first appear in the reply; each one becomes
            // a group in the table.
            ArrayList<Colors> tmpColors = new ArrayList<>();

            for (int k = 0; k < quickSearch.Data.size(); k++) {
                if (!isContains(tmpColors, quickSearch.Data.get(k).color)) {
                    tmpColors.add(new Colors(quickSearch.Data.get(k).color));
                }
            }



            this.colorsArray = new Colors[tmpColors.size()];
            for(int l=0;l<tmpColors.size();l++) {
                this.colorsArray[l] = new Colors(tmpColors.get(l).name.toString());
            }


            density = context.getResources().getDisplayMetrics().density;

            // Hands out the flat reply rows in order, taking as many per colour as there are
            // clarity names; this matches only when the reply lists rows colour by colour with
            // every clarity present. For example, colours D,E and clarities IF,VS1 assign rows 0–1
            // to D and rows 2–3 to E.
            for (int family = 0; family < colorsArray.length; family++) {
                for (int device = 0; device < clarityNames.size(); device++) {
                    colorsArray[family].list.add(new Clarity(clarityRows.get(counter)));
                    counter++;
                }
            }
        }

        public boolean isContains(ArrayList<Colors> list, String s) {
            boolean tmpBool = false;
            for (Colors obj : list) {
                if (obj.name != null && obj.name.equals(s)) {
                    tmpBool = true;
                    break;
                }
            }
            return tmpBool;
        }

        @Override
        public int getRowCount() {
            // Adds one title row per colour to the data rows: 2 colours with 3 clarities each give
            // 6 + 2 = 8 rows.
            return quickSearch.Data.size() + colorsArray.length;
        }

        @Override
        public int getColumnCount() {
            // The corner column is excluded, leaving one table column per carat range.
            return headers.length - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            // The table passes -1 for the header row and the first column; the view type decides
            // which builder fills the cell.
            switch (getItemViewType(row, column)) {
                case 0:
                    view = getFirstHeader(row, column, convertView, parent);
                    break;
                case 1:
                    view = getHeader(row, column, convertView, parent);
                    break;
                case 2:
                    view = getFirstBody(row, column, convertView, parent);
                    break;
                case 3:
                    view = getBody(row, column, convertView, parent);
                    break;
                case 4:
                    view = getFamilyView(row, column, convertView, parent);
                    break;
                default:
                    throw new RuntimeException("wtf?");
            }
            return view;
        }

        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            } else {
                view = convertView;
            }

            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(headers[0]);

            return view;
        }

        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            } else {
                view = convertView;
            }

            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(headers[column + 1]);

            return view;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            } else {
                view = convertView;
            }

            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
            // With column -1 this reads slot 0 of the row array, which is the clarity name.
            textView.setText(getDevice(row).carats[column + 1]);

            return view;
        }

        private View getBody(final int row, final int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null)
                view = getLayoutInflater().inflate(R.layout.item_table, parent, false);
            else
                view = convertView;

            // Only the count part of the "count-clarity-color" cell is shown, and a zero count is
            // displayed as "-".
            String tmpString = getDevice(row).carats[column + 1].split("-")[0];

            if (tmpString.equals("0")) {
                tmpString = "-";
            }

            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(tmpString);

            // cell value format is "count-clarity-color"; header format is "from-to" carat range
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zero-count cells do nothing on tap; otherwise the dialog receives count,
                    // colour (part 2), clarity (part 1), the joined shapes, and the column's carat
                    // bounds parsed as doubles from its "from-to" header.
                    if (!getDevice(row).carats[column + 1].split("-")[0].equals("0")) {
                        new QuickSearchDetailDialog(getActivity()).showQuickSearchDetailDialog(getDevice(row).carats[column + 1].split("-")[0], getDevice(row).carats[column + 1].split("-")[2], getDevice(row).carats[column + 1].split("-")[1],
                                TextUtils.join(",", ShapeStringArray), Double.parseDouble(headers[column + 1].split("-")[0]), Double.parseDouble(headers[column + 1].split("-")[1]));
                    }

                }
            });
            return view;
        }

        private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null)
                view = getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            else
                view = convertView;

            // Only the first column of a colour title row shows the colour name; the other cells
            // of that row stay blank.
            final String value = column == -1 ? getFamily(row).name : "";

            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(value);

            return view;
        }

        @Override
        public int getWidth(int column) {
            return Math.round(55 * density);
        }

        @Override
        public int getHeight(int row) {
            final int height;
            if (row == -1) {
                height = 35;
            } else {
                // Colour title rows are shorter (25 dp) than the header and clarity rows (35 dp);
                // the values are scaled by screen density.
                height = isFamily(row) ? 25 : 35;
            }
            return Math.round(height * density);
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        @Override
        public int getItemViewType(int row, int column) {
            final int itemViewType;
            // Type 0 is the corner cell, 1 a column header, 4 a colour title row, 2 a clarity-name
            // cell and 3 a count cell.
            if (row == -1 && column == -1) {
                itemViewType = 0;
            } else if (row == -1) {
                itemViewType = 1;
            } else if (isFamily(row)) {
                itemViewType = 4;
            } else if (column == -1) {
                itemViewType = 2;
            } else {
                itemViewType = 3;
            }
            return itemViewType;
        }

        // each color group takes one title row followed by its clarity rows
        private boolean isFamily(int row) {
            int position = row;
            int family = 0;
            // Subtracts whole groups (title plus clarity rows) until the row is reached or passed;
            // with groups of 3 clarities, row 4 gives 4-4=0 (a title row) while row 2 gives 2-4=-2
            // (a data row).
            while (position > 0) {
                position -= colorsArray[family].size() + 1;
                ++family;
            }
            return position == 0;
        }

        /**
         * Walks past groups until the row falls inside one, then returns that group; with groups
         * of 3, row 5 gives 5-4=1 and then 1-4=-3, which is the second colour.
         */
        private Colors getFamily(int row) {
            int position = row;
            int family = 0;
            while (position >= 0) {
                position -= colorsArray[family].size() + 1;
                ++family;
            }
            return colorsArray[family - 1];
        }

        private Clarity getDevice(int row) {
            int position = row;
            int family = 0;
            while (position >= 0) {
                position -= colorsArray[family].size() + 1;
                ++family;
            }
            final Colors colors = colorsArray[family - 1];
            // After the walk, position is negative and counts back from the end of the group, so
            // adding the group size gives the clarity index: with groups of 3, row 2 ends at -2
            // and maps to get(1), and row 5 ends at -3 in the second group and maps to get(0).
            return colors.get(position + colors.size());
        }

        /**
         * Wraps one reply row's array: slot 0 is the clarity name, followed by the
         * "count-clarity-color" cells.
         */
        public class Clarity {
            private final String[] carats;

            private Clarity(String[] _carats) {
                carats = _carats;
            }

        }

    }

    /**
     * One colour group: the colour name plus its clarity rows in assignment order; size() is the
     * number of data rows the group takes below its title row.
     */
    private class Colors {
        private final String name;
        private final List<QuickSearchAdapter.Clarity> list;

        Colors(String name) {
            this.name = name;
            this.list = new ArrayList<>();
        }

        public int size() {
            return list.size();
        }

        public QuickSearchAdapter.Clarity get(int i) {
            return list.get(i);
        }

    }
}
