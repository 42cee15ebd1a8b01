/*
 * Shows a side-by-side comparison table of diamonds and lets the user drop diamonds from it.
 * onCreate reads the diamond id string from the "data" extra. getData() then posts it along with
 * the member code and pack id. DiamondCompareResultHandler parses the reply into comparediamond
 * and calls fillData(), which builds one row per attribute and one column per diamond. The remove
 * popup edits comparediamond.Data in place and redraws the table from it, so the table always
 * reflects that shared object.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.CompareAdapter;
import com.talvavel.dirghdiamond.objects.CompareDiamond;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

public class CompareDiamondsActivity extends BaseActivity {

    String diamondid;
    /**
     * Holds the last parsed reply. The remove popup changes its Data list in place, and fillData
     * redraws from it.
     */
    CompareDiamond comparediamond;
    @BindView(R.id.btnRemove)
    Button btnRemove;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        ButterKnife.bind(this);
        initIntentParams();
        // initIntentParams must run first, because getData sends diamondid.
        getData();
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRemovePopup(view);
            }
        });
    }
    private void initIntentParams() {
        try{
            // If the "data" extra is absent, diamondid stays null, and getData sends it as the
            // text "null".
            if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("data")) {
                diamondid = getIntent().getStringExtra("data");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showRemovePopup(View view) {
        // Does nothing until a reply has been parsed, for example if the button is tapped before
        // the request returns.
        if (comparediamond == null || comparediamond.Data == null)
            return;
        PopupMenu popup = new PopupMenu(getActivity(), view);
        for(int i = 0; i < comparediamond.Data.size(); i++) {
            // The numeric diamond id serves as both the menu item id and its order. Items are
            // therefore sorted by id, and a click can be matched back to its row through the id.
            int removeId = Integer.valueOf(comparediamond.Data.get(i).DiamondID);
            popup.getMenu().add(0, removeId, removeId, "" + comparediamond.Data.get(i).DiamondID + " (" + comparediamond.Data.get(i).ShapeCode + ")");
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int removeId;
                // Searches the rows for the first one whose id equals the clicked item's id,
                // removes it, and redraws the whole table.
                for(int i = 0; i < comparediamond.Data.size(); i++) {
                    removeId = Integer.valueOf(comparediamond.Data.get(i).DiamondID);
                    if(item.getItemId() == removeId) {
                        comparediamond.Data.remove(i);
                        fillData(comparediamond);
                        // The button is hidden once a single diamond is left, so the popup cannot
                        // empty the table. For example, three diamonds become two with the button
                        // still shown, then one with the button hidden.
                        if(comparediamond.Data.size() == 1)
                            btnRemove.setVisibility(View.GONE);
                        break;
                    }
                }
                return true;
            }
        });
        popup.setGravity(Gravity.RIGHT);
        popup.show();
    }

    public void getData() {
        if (checkInternet()) {
            RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
            params.put("membercode", "" + Utils.getMemberCode(getActivity()));
            params.put("diamondid", "" + diamondid);
            // The pack id is taken from the stored login details for the signed-in member.
            params.put("packid", Utils.getLoginDetails(CompareDiamondsActivity.this).PackID);
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().DIAMONDDETAILS, params, new DiamondCompareResultHandler(getActivity()));
        } else {
            showNoInternetDialog();
        }
    }

    public class DiamondCompareResultHandler extends AsyncResponseHandler {
        public DiamondCompareResultHandler(Activity a) {
            super(a);
        }

        @Override
        public void onSuccess(String response) {
            Debug.i("response", response);
            if (response != null && response.length() > 0) {

                // Replaces any earlier result, including rows removed through the popup.
                comparediamond = new Gson().fromJson(response, new TypeToken<CompareDiamond>() {
                }.getType());
                fillData(comparediamond);

            }
        }

        @Override
        public void onFailure(Throwable e, String response) {
            // A failed request is only logged; the screen keeps whatever table it had, or none.
            Log.e("", "failure");
        }
    }

    /**
     * Builds a table with one string array per attribute row. Index 0 holds the row label, and
     * index i+1 holds diamond i. With three diamonds, each row has length 4, for example "Carat"
     * followed by the three carat values. Each call installs a new adapter, which replaces the
     * previous table contents.
     */
    public void fillData(CompareDiamond comparediamond) {

        // Each row is one longer than the diamond count to make room for the label at index 0.
        String[] Stoneno = new String[comparediamond.Data.size() + 1];
        String[] Shape = new String[comparediamond.Data.size() + 1];
        String[] Lab = new String[comparediamond.Data.size() + 1];
        String[] Carat = new String[comparediamond.Data.size() + 1];
        String[] Color = new String[comparediamond.Data.size() + 1];
        String[] Clarity = new String[comparediamond.Data.size() + 1];
        String[] Cut = new String[comparediamond.Data.size() + 1];
        String[] Polish = new String[comparediamond.Data.size() + 1];
        String[] Symmetry = new String[comparediamond.Data.size() + 1];
        String[] Fluorescence = new String[comparediamond.Data.size() + 1];
        String[] Msrmnt = new String[comparediamond.Data.size() + 1];
        String[] table = new String[comparediamond.Data.size() + 1];
        String[] depth = new String[comparediamond.Data.size() + 1];
        String[] crown = new String[comparediamond.Data.size() + 1];
        String[] pavillion = new String[comparediamond.Data.size() + 1];
        String[] girdle = new String[comparediamond.Data.size() + 1];
        String[] ppc = new String[comparediamond.Data.size() + 1];
        String[] tp = new String[comparediamond.Data.size() + 1];

        Shape[0] = "Shape";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Shape[i + 1] = (comparediamond.Data.get(i).ShapeCode);

        Stoneno[0] = "Stone No";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Stoneno[i + 1] = "" + (comparediamond.Data.get(i).DiamondID);

        Lab[0] = "Lab";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Lab[i + 1] = (comparediamond.Data.get(i).LabCode);

        Carat[0] = "Carat";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Carat[i + 1] = "" + (comparediamond.Data.get(i).Crt);

        Color[0] = "Color";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Color[i + 1] = (comparediamond.Data.get(i).ColorCode);

        Clarity[0] = "Clarity";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Clarity[i + 1] = (comparediamond.Data.get(i).ClarityCode);

        Cut[0] = "Cut";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Cut[i + 1] = (comparediamond.Data.get(i).CutCode);

        Polish[0] = "Polish";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Polish[i + 1] = (comparediamond.Data.get(i).PolishCode);

        Symmetry[0] = "Symmetry";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Symmetry[i + 1] = (comparediamond.Data.get(i).SymmetryCode);

        Fluorescence[0] = "Fluorescence";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Fluorescence[i + 1] = (comparediamond.Data.get(i).FluorescenceCode);

        Msrmnt[0] = "Measurements";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            Msrmnt[i + 1] = (comparediamond.Data.get(i).msrmnt);

        table[0] = "Table";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            table[i + 1] = "" + (comparediamond.Data.get(i).DTable);

        depth[0] = "Depth";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            depth[i + 1] = "" + (comparediamond.Data.get(i).Depth);

        crown[0] = "Crown";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            crown[i + 1] = "" + (comparediamond.Data.get(i).CrownHeight);

        pavillion[0] = "Pavilion";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            pavillion[i + 1] = "" + (comparediamond.Data.get(i).PavillionHeight);

        girdle[0] = "Girdle";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            girdle[i + 1] = "" + (comparediamond.Data.get(i).GirdlePer);

        // Both price rows put a "$" in front of each value, next to an AUD label.
        ppc[0] = "Price AUD $/Crt.";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            ppc[i + 1] = "$" + (comparediamond.Data.get(i).PricePerCrt);

        tp[0] = "Total AUD $";
        for (int i = 0; i < comparediamond.Data.size(); i++)
            tp[i + 1] = "$" + (comparediamond.Data.get(i).totalprice);


        TableFixHeaders tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
        // The order of the arrays here sets the top-to-bottom order of rows in the table.
        tableFixHeaders.setAdapter(new CompareAdapter<String>(this, new String[][]{Stoneno, Shape, Lab, Carat, Color, Clarity, Cut, Polish, Symmetry, Fluorescence, Msrmnt, table, depth,
                crown, pavillion, girdle, ppc, tp}));
    }
}
