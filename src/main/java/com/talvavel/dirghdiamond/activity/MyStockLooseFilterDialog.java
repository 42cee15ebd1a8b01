/*
 * Shows a bottom-sheet filter for loose stock and hands the user's choices to a listener as a JSON
 * string. show inflates and binds the sheet, starts the master-data request, builds the shape list
 * and fills each field from earlier filter values. The server replies fill the sieves, location,
 * color and clarity lists that the pick-list dialogs display later. Each pick writes a display
 * title as the field's text and an ID as its tag, and getSelectedData reads both back. Picking a
 * sieve sends a second request that replaces the color and clarity lists with ones for that sieve.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerSelAdapter;
import com.talvavel.dirghdiamond.objects.ColorClarityFromSiefe;
import com.talvavel.dirghdiamond.objects.LooseNyStockMasterDatum;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Constant;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Views, choice lists and pending texts live on the instance, so show must run first: it sets
 * context and binds the views that every other method uses.
 */
public class MyStockLooseFilterDialog {
    BaseActivity context;
    @BindView(R.id.btnLooseStockFilter)
    Button btnLooseStockFilter;
    @BindView(R.id.btnLooseStockClearFilter)
    Button btnLooseStockClearFilter;
    /**
     * The sheet opened by show and closed by applyFilter.
     */
    BottomSheetDialog filterDialog;
    DialogFragment fragment;
    /**
     * Shape IDs last confirmed in the shape dialog or passed in through show; the shape dialog
     * uses them to mark entries as already selected.
     */
    String selectedShapes = "";
    @BindView(R.id.editFilterLooseColor)
    EditText editFilterLooseColor;
    @BindView(R.id.editFilterLooseClarity)
    EditText editFilterLooseClarity;
    @BindView(R.id.editFilterLooseShape)
    EditText editFilterLooseShape;
    @BindView(R.id.editFilterLooseLocation)
    EditText editFilterLooseLocation;
    @BindView(R.id.editFilterLooseSieves)
    EditText editFilterLooseSieves;
    @BindView(R.id.editFilterLooseParcelName)
    EditText editFilterLooseParcelName;
    /**
     * Choices for the pick-list dialogs, filled by the two response handlers and initShape.
     * Entries pair an ID with a display title, but location entries are built from the name alone.
     */
    ArrayList<Spinner> sievesList = new ArrayList<>();
    ArrayList<Spinner> colorList = new ArrayList<>();
    ArrayList<Spinner> clarityList = new ArrayList<>();
    ArrayList<Spinner> shapeList = new ArrayList<>();
    ArrayList<Spinner> locationList = new ArrayList<>();
    OnFinishFilterEditDialogListner dismissListner;
    /**
     * Texts written back into the color and clarity fields whenever SievesResponseHandler reloads
     * those lists; showSieves empties both, so picking a new sieve blanks those two fields.
     */
    private String color = "";
    private String clarity = "";

    public void setOnFinishFilterEditDialogListner(OnFinishFilterEditDialogListner dismissListner) {
        this.dismissListner = dismissListner;
    }

    /**
     * The order of the steps matters: ButterKnife.bind must come before any field is read or
     * written, and the requests go out before the fields are filled. A null selectedData is
     * replaced by an empty FilterData, so every field below reads as an empty string.
     */
    public void show(BaseActivity context, FilterData selectedData) {
        this.context = context;
        filterDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.loose_stock_filter_dialog, null);
        ButterKnife.bind(this, view);
        if (selectedData == null) {
            selectedData = new FilterData();
            getMasterData();
        } else if (!selectedData.sieves.equalsIgnoreCase("")) {
            getMasterData();
            getDataBySieves(selectedData.sieves);
        } else {
            getMasterData();
        }
        // Seeds selectedShapes before the shape list is built, so the first shape dialog opens
        // with the saved shapes marked.
        selectedShapes = selectedData.shape;
        initShape();
        if (selectedData.color.equalsIgnoreCase("")) {
            editFilterLooseColor.setText("");
        } else {
            // Keeping the text in color lets SievesResponseHandler put it back after it reloads
            // the lists; the tag carries the ID that getSelectedData returns.
            color = selectedData.colorText;
            editFilterLooseColor.setTag(selectedData.color);
            editFilterLooseColor.setText(selectedData.colorText);
        }

        if (selectedData.clarity.equalsIgnoreCase("")) {
            editFilterLooseClarity.setText("");
        } else {
            clarity = selectedData.clarityText;
            editFilterLooseClarity.setTag(selectedData.clarity);
            editFilterLooseClarity.setText(selectedData.clarityText);
        }
        if (selectedData.sieves.equalsIgnoreCase("")) {
            editFilterLooseSieves.setText("");
        } else {
            editFilterLooseSieves.setText(selectedData.sievesText);
            editFilterLooseSieves.setTag(selectedData.sieves);

        }


        // The shape field is chosen by shapeText rather than shape, because the text is what
        // getSelectedData tests before it reads the tag.
        if (selectedData.shapeText.length() > 0) {
            editFilterLooseShape.setText(selectedData.shapeText);
            editFilterLooseShape.setTag(selectedData.shape);
        } else {
            editFilterLooseShape.setText("");
        }

        // Location and parcel name carry no tag: only their text is read back.
        editFilterLooseLocation.setText(selectedData.location);
        editFilterLooseParcelName.setText(selectedData.parcelName);

        // The sheet sizes to its content and animates for 200 ms each way. Cancelling it closes
        // the sheet without calling the listener, because only applyFilter does that.
        filterDialog.contentView(view)
                .heightParam(ViewGroup.LayoutParams.WRAP_CONTENT)
                .inDuration(200)
                .outDuration(200)
                .cancelable(true)
                .show();

    }

    @OnClick(R.id.editFilterLooseSieves)
    public void showSieves(View view) {
        // Clears the remembered color and clarity texts first, so the sieve reply that follows a
        // new pick blanks those fields instead of restoring old values.
        color = "";
        clarity = "";
        showSievesSpinner("Select Sieves", editFilterLooseSieves, sievesList);
    }

    /**
     * Single-choice list. Unlike the other pick lists, a tap here also requests the color and
     * clarity lists for the chosen sieve ID before the dialog closes.
     */
    private void showSievesSpinner(String title, final EditText textView, final ArrayList<Spinner> items) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView textView1 = (TextView) window.findViewById(R.id.dialogtitle);
        textView1.setTypeface(Utils.getBold(context));
        textView1.setText(title.replace("*", "").trim());

        final SpinnerAdapter adapter = new SpinnerAdapter(context);
        adapter.setParentCategEnabled(false);
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(items);
        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textView.setText(items.get(i).title);
                textView.setTag(items.get(i).ID);
                // Reload the color and clarity lists for the chosen sieve
                getDataBySieves(textView.getTag().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.editFilterLooseColor)
    public void showColors(View view) {
        showColorSpinner("Select Color", editFilterLooseColor, colorList);
    }

    /**
     * Single-choice list with no follow-up request. After a sieve reply, each color entry's ID is
     * its name, so the tag then holds the name rather than a group ID.
     */
    private void showColorSpinner(String title, final EditText textView, final ArrayList<Spinner> items) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView textView1 = (TextView) window.findViewById(R.id.dialogtitle);
        textView1.setTypeface(Utils.getBold(context));
        textView1.setText(title.replace("*", "").trim());

        final SpinnerAdapter adapter = new SpinnerAdapter(context);
        adapter.setParentCategEnabled(false);
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(items);
        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textView.setText(items.get(i).title);
                textView.setTag(items.get(i).ID);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.editFilterLooseLocation)
    public void showLocation(View view) {
        showLocationSpinner("Select Location", editFilterLooseLocation, locationList);
    }

    /**
     * Unlike the other pick lists, the tag is set to the title here. getSelectedData reads the
     * location text in any case.
     */
    private void showLocationSpinner(String title, final EditText textView, final ArrayList<Spinner> items) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView textView1 = (TextView) window.findViewById(R.id.dialogtitle);
        textView1.setTypeface(Utils.getBold(context));
        textView1.setText(title.replace("*", "").trim());

        final SpinnerAdapter adapter = new SpinnerAdapter(context);
        adapter.setParentCategEnabled(false);
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(items);
        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textView.setText(items.get(i).title);
                textView.setTag(items.get(i).title);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.editFilterLooseClarity)
    public void showClarity(View view) {
        showClaritySpinner("Select Clarity", editFilterLooseClarity, clarityList);
    }

    /**
     * Same flow as the color list: the title goes into the text, the entry's ID into the tag, and
     * no request follows.
     */
    private void showClaritySpinner(String title, final EditText textView, final ArrayList<Spinner> items) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView textView1 = (TextView) window.findViewById(R.id.dialogtitle);
        textView1.setTypeface(Utils.getBold(context));
        textView1.setText(title.replace("*", "").trim());

        final SpinnerAdapter adapter = new SpinnerAdapter(context);
        adapter.setParentCategEnabled(false);
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(items);
        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textView.setText(items.get(i).title);
                textView.setTag(items.get(i).ID);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.editFilterLooseShape)
    public void showShapes(View view) {
        showShapeSpinner("Select Shape", editFilterLooseShape, shapeList, selectedShapes);
    }

    /**
     * Multi-select list: taps only change the adapter's selection, and the field, its tag and
     * selectedShapes change only when the positive button is pressed.
     */
    private void showShapeSpinner(String title, final TextView textView, final ArrayList<Spinner> items, String selectedId) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner_sel);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView textView1 = (TextView) window.findViewById(R.id.dialogtitle);
        textView1.setTypeface(Utils.getBold(context));
        textView1.setText(title);
        textView1.setText(title.replace("*", "").trim());

        // Mark previously selected shapes
        if (!StringUtils.isEmpty(selectedId)) {
            // Single quotes are stripped so that saved IDs compare equal to the plain IDs in
            // items; for example 'A' becomes A.
            selectedId = selectedId.replaceAll("'", "");
            ArrayList<String> sels = Utils.asList(selectedId);
            if (!sels.isEmpty()) {
                // Runs only when selectedId is non-empty. Otherwise each item keeps the selected
                // flag it already had from earlier use of the same Spinner objects.
                for (int i = 0; i < items.size(); i++) {
                    if (sels.contains(items.get(i).ID) == true) {
                        items.get(i).setSelected(true);
                    } else {
                        items.get(i).setSelected(false);
                    }
                }
            }
        }
        final SpinnerSelAdapter adapter = new SpinnerSelAdapter(context);
        ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(adapter);
        adapter.addAll(items);
        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.changeSelection(i, true);
            }
        });

        Button btnPositive = (Button) window.findViewById(R.id.btnPositive);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getSelectedAll();
                textView.setText(adapter.getSelectedTitle());
                textView.setTag(adapter.getSelectedIds());
                // Feeds the next opening of this dialog; a null tag is stored as an empty string.
                selectedShapes = textView.getTag() == null ? "" : textView.getTag().toString();
                dialog.dismiss();
            }
        });

        Button btnNegative = (Button) window.findViewById(R.id.btnNegative);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog and leaves the field, its tag and selectedShapes unchanged.
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @OnClick(R.id.btnLooseStockFilter)
    public void applyFilter(View view) {
        // The listener must have been set through setOnFinishFilterEditDialogListner before this
        // button is tapped, because it is called here without a null check.
        dismissListner.onFinishEditDialog(getSelectedData());
        filterDialog.dismiss();
    }

    @OnClick(R.id.btnLooseStockClearFilter)
    public void clearFilter(View view) {
        // All lists are emptied first because the master handler and initShape only append;
        // without this, the refetch below would duplicate every entry.
        clarityList.clear();
        colorList.clear();
        shapeList.clear();
        sievesList.clear();
        locationList.clear();

        editFilterLooseLocation.setText("");
        editFilterLooseLocation.setTag("");
        editFilterLooseShape.setText("");
        editFilterLooseShape.setTag("");
        editFilterLooseClarity.setText("");
        editFilterLooseClarity.setTag("");
        editFilterLooseColor.setText("");
        editFilterLooseParcelName.setText("");
        editFilterLooseSieves.setText("");
        editFilterLooseSieves.setTag("");

        selectedShapes = "";
        // Refills the sieves, location, color and clarity lists, now unfiltered because the sieves
        // field is empty, and rebuilds the shapes with nothing pre-marked.
        getMasterData();
        initShape();
    }

    /**
     * Receives the JSON produced by getSelectedData.
     */
    public interface OnFinishFilterEditDialogListner {
        void onFinishEditDialog(String st);
    }

    /**
     * Each field adds to count only when its text is non-empty. Shape, clarity, color and sieves
     * send their tag as the ID next to the text. For example, with only a location and two shapes
     * chosen, count is 2 and the four fields for clarity, color and sieves stay empty strings.
     * Location and shape values are trimmed; the others are sent as typed or picked.
     */
    public String getSelectedData() {
        FilterData data = new FilterData();
        data.count = 0;
        data.clarity = "";
        data.clarityText = "";
        data.color = "";
        data.colorText = "";
        data.sieves = "";
        data.sievesText = "";
        data.shape = "";
        data.shapeText = "";
        data.location = "";
        data.parcelName = "";
        if (editFilterLooseLocation.getText().length() > 0) {
            data.location = editFilterLooseLocation.getText().toString().trim();
            data.count++;
        }
        if (editFilterLooseShape.getText().length() > 0) {
            // Relies on the tag set by show or by the shape dialog. A field that has text but no
            // tag would throw here.
            data.shape = editFilterLooseShape.getTag().toString().trim();
            data.shapeText = editFilterLooseShape.getText().toString().trim();
            data.count++;
        }
        if (editFilterLooseClarity.getText().length() > 0) {
            data.clarity = editFilterLooseClarity.getTag().toString();
            data.clarityText = editFilterLooseClarity.getText().toString();
            data.count++;
        }
        if (editFilterLooseColor.getText().length() > 0) {
            data.color = editFilterLooseColor.getTag().toString();
            data.colorText = editFilterLooseColor.getText().toString();
            data.count++;
        }
        if (editFilterLooseParcelName.getText().length() > 0) {
            data.parcelName = editFilterLooseParcelName.getText().toString();
            data.count++;
        }
        if (editFilterLooseSieves.getText().length() > 0) {
            data.sieves = editFilterLooseSieves.getTag().toString();
            data.sievesText = editFilterLooseSieves.getText().toString();
            data.count++;
        }
        // Serialises the whole FilterData, so the same shape can be passed back to show to reopen
        // the sheet with these choices.
        return new Gson().toJson(data);
    }


    /**
     * Posts the member code to the master-data endpoint; FilterMasterDataHandler fills the lists
     * when the reply arrives. An exception here is printed and swallowed, so no request is sent
     * and the lists stay as they were.
     */
    public void getMasterData() {
        try {
            RequestParams rp = RequestParamsUtils.newRequestParams(context);
            rp.put("membercode", "" + Utils.getMemberCode(context));
            Debug.e("looseFilterMasterdata", "" + rp.toString());
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().LOOSEMYSTOCKMASTERDATA, rp, new FilterMasterDataHandler(context));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns the master-data reply into pick-list entries. For color and clarity the group ID
     * becomes the entry ID and the display name becomes the title.
     */
    private class FilterMasterDataHandler extends AsyncResponseHandler {

        public FilterMasterDataHandler(Activity activity) {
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

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "getDataBySieves# " + content);
                if (content != null && content.length() > 0) {
                    LooseNyStockMasterDatum mLooseMasterData = new Gson().fromJson(content, new TypeToken<LooseNyStockMasterDatum>() {
                    }.getType());

                    // St == 1 marks a usable reply. Any other value, an empty body or a parse
                    // failure leaves every list untouched.
                    if (mLooseMasterData.St == 1) {

                        // Color and clarity come from here only while no sieve is chosen; once one
                        // is, SievesResponseHandler owns those two lists.
                        if (editFilterLooseSieves.getText().length() == 0) {
                            clarityList.clear();
                            colorList.clear();

                            for (int i = 0; i < mLooseMasterData.clarity.size(); i++) {
                                clarityList.add(new Spinner(String.valueOf(mLooseMasterData.clarity.get(i).clarityGroupId), mLooseMasterData.clarity.get(i).clarityDispalyName));
                            }
                            for (int i = 0; i < mLooseMasterData.color.size(); i++) {
                                colorList.add(new Spinner(String.valueOf(mLooseMasterData.color.get(i).colorGroupId), mLooseMasterData.color.get(i).colorDisplayName));
                            }
                        }

                        // Sieves and locations are appended without clearing, so repeated master
                        // requests on one instance add further entries unless clearFilter emptied
                        // the lists first.
                        for (int i = 0; i < mLooseMasterData.sieves.size(); i++) {
                            sievesList.add(new Spinner(String.valueOf(mLooseMasterData.sieves.get(i).svid), mLooseMasterData.sieves.get(i).svname));
                        }
                        for (int i = 0; i < mLooseMasterData.location.size(); i++) {
                            locationList.add(new Spinner(String.valueOf(mLooseMasterData.location.get(i).location)));
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Failures are ignored: the lists keep their previous contents and the user sees no
         * message.
         */
        @Override
        public void onFailure(Throwable error, String content) {
        }
    }

    /**
     * Builds shape entries from the locally loaded Constant.jsonreadfromtxt rather than from a
     * server reply, so the shape list is filled at once in show. A null shape collection leaves
     * the list unchanged, and entries are appended to whatever the list already holds.
     */
    public void initShape() {

        if (Constant.jsonreadfromtxt.getShape() != null) {
            for (int i = 0; i < Constant.jsonreadfromtxt.getShape().size(); i++) {

                // Entries whose shape code is "Other", in any letter case, use getOtherShape as
                // their ID; every other entry uses its shape code. This ID is what ends up in the
                // shape tag and in selectedShapes.
                if (Constant.jsonreadfromtxt.getShape().get(i).getShapeCode().equalsIgnoreCase("Other"))
                    shapeList.add(new Spinner(Constant.jsonreadfromtxt.getShape().get(i).getOtherShape(), Constant.jsonreadfromtxt.getShape().get(i).getShapeName()));
                else
                    shapeList.add(new Spinner(Constant.jsonreadfromtxt.getShape().get(i).getShapeCode(), Constant.jsonreadfromtxt.getShape().get(i).getShapeName()));

            }
        }
    }


    /**
     * Handles the reply to getDataBySieves by replacing the color and clarity lists with the
     * values allowed for the chosen sieve.
     */
    private class SievesResponseHandler extends AsyncResponseHandler {

        public SievesResponseHandler(Activity activity) {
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

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "SievesResponseHandler# " + content);
                if (content != null && content.length() > 0) {
                    ColorClarityFromSiefe mLooseMasterData = new Gson().fromJson(content, new TypeToken<ColorClarityFromSiefe>() {
                    }.getType());

                    // Only St == 1 replaces the lists. Otherwise the previous color and clarity
                    // choices stay available, and the field texts are not touched.
                    if (mLooseMasterData.St == 1) {

                        clarityList.clear();
                        colorList.clear();
                        for (int i = 0; i < mLooseMasterData.clarity.size(); i++) {
                            // The sieve endpoint returns names only, so each entry uses the same
                            // string as its ID and its title.
                            clarityList.add(new Spinner(String.valueOf(mLooseMasterData.clarity.get(i).clarity), mLooseMasterData.clarity.get(i).clarity));
                        }
                        for (int i = 0; i < mLooseMasterData.color.size(); i++) {
                            colorList.add(new Spinner(String.valueOf(mLooseMasterData.color.get(i).color), mLooseMasterData.color.get(i).color));
                        }

                        // Restores the remembered texts, or blanks both fields after showSieves
                        // has cleared them. The tags are not changed here.
                        editFilterLooseColor.setText(color);
                        editFilterLooseClarity.setText(clarity);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
        }
    }

    /**
     * Posts the member code and the sieve ID, which comes from the sieves field's tag or from the
     * saved filter. An exception is printed and swallowed, so the color and clarity lists then
     * stay as they were.
     */
    public void getDataBySieves(String sievesId) {
        try {
            RequestParams rp = RequestParamsUtils.newRequestParams(context);
            rp.put("membercode", "" + Utils.getMemberCode(context));
            rp.put("sievesid", "" + sievesId);
            Debug.e("getDataBySieves", "" + rp.toString());
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().LOOSECOLORCLARITYBYSIEVES, rp, new SievesResponseHandler(context));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Carries filter values in both directions: show reads one to pre-fill the sheet, and
     * getSelectedData fills one and serialises it. The ID fields hold tags, and the fields ending
     * in Text hold what the user saw.
     */
    public class FilterData {
        String clarity = "";
        String clarityText = "";
        String color = "";
        String colorText = "";
        String shape = "";
        String shapeText = "";
        String sieves = "";
        String sievesText = "";
        String location = "";
        String parcelName = "";
        /**
         * Number of criteria that were filled in, counted by getSelectedData; it ranges from 0 to
         * 6.
         */
        int count = 0;
    }
}
