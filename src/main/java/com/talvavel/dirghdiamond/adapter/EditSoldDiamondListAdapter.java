/*
 * Shows an editable list of sold diamonds in which the user can change the discount or price per
 * carat of each stone and pick a sale reason when the change is large enough. Rows live in two
 * static lists that are paired by index: data holds the edited values, and nonEditData holds the
 * original values the edits are compared against. addAll fills both lists, and removeAt shrinks
 * both. The TextWatchers in ViewHolder write each edit straight back into data and enable or clear
 * that row's reason. selectReasonDialog stores the chosen reason. getCheckReason and
 * getCheckPermission let the caller validate data before using it.
 */
package com.talvavel.dirghdiamond.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.EditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.NonEditSoldDiamondResponse;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.DEditText;
import com.talvavel.dirghdiamond.widget.DTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditSoldDiamondListAdapter extends RecyclerView.Adapter<EditSoldDiamondListAdapter.ViewHolder> {

    /**
     * Static, so every adapter instance shares and replaces the same rows; entry i must describe
     * the same stone as nonEditData entry i.
     */
    public static ArrayList<EditSoldDiamondResponse> data = new ArrayList<>();
    /**
     * Original values per row; the watchers read them at getAdapterPosition() to decide whether a
     * reason is required.
     */
    public static ArrayList<NonEditSoldDiamondResponse> nonEditData = new ArrayList<>();
    public EventListener mEventListener;
    /**
     * Static context set by the most recent constructor call; used for the toast in getCheckReason
     * and for building the reason dialog.
     */
    public static Context context;
    /**
     * Set by addAll; only the value 1 turns on the discount-difference reason check in the
     * discount watcher.
     */
    public static int stockType =0;

    /**
     * Reason choices shown by selectReasonDialog; refilled on each addAll.
     */
    ArrayList<String> arrayReason = new ArrayList<>();

    public EditSoldDiamondListAdapter(Context ctx) {
        context = ctx;

    }

    /**
     * Copies the given lists into the shared lists, clearing the old contents first. The two
     * response lists must have the same order and length, because the watchers and removeAt index
     * both by the same position.
     */
    public void addAll(List<EditSoldDiamondResponse> soldDiamondResponses, List<NonEditSoldDiamondResponse> NonEditsoldDiamondResponses,List<String> onlineReason, int type) {
        nonEditData.clear();
        arrayReason.clear();

        nonEditData.addAll(NonEditsoldDiamondResponses);
        arrayReason.addAll(onlineReason);

        stockType = type;

        // refresh the list
        data.clear();
        data.addAll(soldDiamondResponses);
        notifyDataSetChanged();
    }

    public void clear() {
        // clear the data
        data.clear();
        notifyDataSetChanged();
    }


    /**
     * Returns true when there are no rows.
     */
    public boolean checkSize(){
        return data.size()==0 ? true : false;

    }

    /**
     * Removes the row from both lists so the index pairing between data and nonEditData holds; an
     * index outside either list throws IndexOutOfBoundsException.
     */
    public void removeAt(int poss){
        // remove the item
        data.remove(poss);
        nonEditData.remove(poss);
        notifyDataSetChanged();
    }

    public EditSoldDiamondResponse getItem(int poss){
        return data.get(poss);
    }


    /**
     * Returns the shared static list itself, so the caller's changes show up in the adapter.
     */
    public ArrayList<EditSoldDiamondResponse> getAllData(){
        return data;
    }  public boolean getCheckPermission(List<EditSoldDiamondResponse> soldDiamondResponses){
        boolean isGreater = false;
        for (int i=0;i<soldDiamondResponses.size();i++){
            if (Double.parseDouble(String.valueOf(data.get(i).getDiscount()).replace("-","")) > soldDiamondResponses.get(i).getSaleDisc()){
                isGreater = true;
                break;
            }
        }
        return isGreater;
    }

    /**
     * Collects the ref numbers of rows whose reason is enabled but still empty, shows them in one
     * toast, and returns true if any were found.
     */
    public boolean getCheckReason(){
        ArrayList<String> arrayAllStonNo = new ArrayList<>();
        boolean isReasonMissing = false;
        for (int i=0;i<data.size();i++){
            if (data.get(i).isEnableReason() && data.get(i).getSaleReason().isEmpty()) {
                arrayAllStonNo.add(data.get(i).getRefNo());
                isReasonMissing = true;
            }
        }
        if (isReasonMissing){
            // Two missing rows with ref numbers A1 and B2 give the text "A1,B2".
            String allStoneNo = TextUtils.join(",", arrayAllStonNo);
            Toast.makeText(context, context.getResources().getString(R.string.err_select_reason)+ " "+allStoneNo, Toast.LENGTH_SHORT).show();
        }
        return isReasonMissing;
    }


    @Override
    public EditSoldDiamondListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_edit_sold_diamond, viewGroup, false);

        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final EditSoldDiamondListAdapter.ViewHolder viewHolder, final int position) {
        // - get element from your dataset at this position

        viewHolder.imgshape.setImageResource(Utils.getShapeRes(data.get(position).getShape()));

        // The "" + prefix turns each value into text; a null value shows as "null".
        viewHolder.tvSrStoneNo.setText("" + data.get(position).getRefNo());
        viewHolder.tvSrShape.setText("" + data.get(position).getShape());
        viewHolder.tvSrRap.setText("" + data.get(position).getRapPrice());
        // setText fires the discount watcher added in the ViewHolder constructor, which can
        // rewrite price per carat and the reason state in data before getPerCrt is read below.
        viewHolder.tvSrDisc.setText("" + data.get(position).getDiscount());
        viewHolder.tvCrt.setText("" + data.get(position).getCrt());
        viewHolder.tvSrPricePerCrt.setText("" + data.get(position).getPerCrt());
        viewHolder.tvSrTotalPrice.setText("" + data.get(position).getTotalPrice());
        viewHolder.tvClarity.setText("" + data.get(position).getClarity());
        viewHolder.tvCut.setText("" + data.get(position).getCut());
        viewHolder.tvFluo.setText("" + data.get(position).getFluo());
        viewHolder.tvPolish.setText("" + data.get(position).getPolish());
        viewHolder.tvSymm.setText("" + data.get(position).getSymm());
        viewHolder.tvLocation.setText("" + data.get(position).getCountry());
        // When the reason is disabled its text is set to empty, so a recycled row does not keep a
        // reason shown for another stone.
        if (data.get(position).isEnableReason()) {
            viewHolder.txtReason.setText("" + data.get(position).getSaleReason());
            viewHolder.txtReason.setEnabled(true);
        } else {
            viewHolder.txtReason.setText("");
            viewHolder.txtReason.setEnabled(false);
        }


        // A new listener is set on every bind and captures the position passed to this bind.
        viewHolder.activityMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onClick(data.get(position));
                }
            }
        });
        // Opens the reason picker for this row; the chosen reason is written to this position in
        // data.
        viewHolder.txtReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectReasonDialog(viewHolder.txtReason,position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Builds a dialog with no title that lists arrayReason. Tapping a reason stores it as the sale
     * reason of data at position, shows it in txtReason, and closes the dialog.
     */
    protected void selectReasonDialog(TextView txtReason, int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_reason);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));


        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The dialog is 100 px narrower than the screen; for example, a 1080 px wide display gives
        // a 980 px dialog.
        int width = metrics.widthPixels-100;


        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's current attributes are copied first, so only width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);


        RecyclerView recyclerView = dialog.findViewById(R.id.rvReason);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ReasonListAdapter adapter = new ReasonListAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.addAll(arrayReason);
        adapter.setEventListener(new ReasonListAdapter.EventListener() {
            @Override
            public void onClick(String s) {
                data.get(position).setSaleReason(s);
                txtReason.setText(s);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor. The watchers are attached
     * once per holder and look up getAdapterPosition() each time they fire, so they update
     * whichever row the holder is showing at that moment.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSrStoneNo)
        DTextView tvSrStoneNo;
        @BindView(R.id.imgshape)
        ImageView imgshape;
        @BindView(R.id.tvSrShape)
        DTextView tvSrShape;
        @BindView(R.id.tvSrRap)
        TextView tvSrRap;
        @BindView(R.id.tvSrDisc)
        DEditText tvSrDisc;
        @BindView(R.id.tvSrPricePerCrt)
        DEditText tvSrPricePerCrt;
        @BindView(R.id.tvSrTotalPrice)
        TextView tvSrTotalPrice;
        @BindView(R.id.activity_main)
        LinearLayout activityMain;
        @BindView(R.id.tvClarity)
        DTextView tvClarity;
        @BindView(R.id.tvCut)
        DTextView tvCut;
        @BindView(R.id.tvFluo)
        DTextView tvFluo;
        @BindView(R.id.tvPolish)
        DTextView tvPolish;
        @BindView(R.id.tvSymm)
        DTextView tvSymm;
        @BindView(R.id.tvCrt)
        DTextView tvCrt;
        @BindView(R.id.tvLocation)
        DTextView tvLocation;
        @BindView(R.id.txtReason)
        TextView txtReason;

        ViewHolder(View layout) {
            super(layout);
            ButterKnife.bind(this, layout);


            // An empty price sets perCrt to 0. Otherwise the reason is enabled when the new price
            // is at most 90% of the original; for example, with an original of 1000, typing 900
            // enables it, while 901 disables it and clears the reason. Text that cannot be parsed
            // throws, and the catch leaves data unchanged.
            tvSrPricePerCrt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        if (charSequence.toString().isEmpty()) {
                            data.get(getAdapterPosition()).setPerCrt(0f);
                        } else {

                            Float perCrt = Float.parseFloat(charSequence.toString());

                            Float perCrtDefualt = nonEditData.get(getAdapterPosition()).getPerCrt();


                            if (isShowOnlineReason(perCrtDefualt, perCrt)) {
                                txtReason.setEnabled(true);
                                data.get(getAdapterPosition()).setEnableReason(true);


                            } else {
                                txtReason.setEnabled(false);
                                txtReason.setText("");
                                data.get(getAdapterPosition()).setSaleReason("");
                                data.get(getAdapterPosition()).setEnableReason(false);


                            }

                            // The new price is stored only after the reason state has been
                            // decided.
                            data.get(getAdapterPosition()).setPerCrt(Float.parseFloat(charSequence.toString()));
                        }


                    } catch (Exception e) {

                    }


                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // A lone "-" or empty text resets the row to rap price with a discount of 0 and no
            // reason. Any other text is read as a percentage, and price per carat is recomputed
            // from it.
            tvSrDisc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // "-" is handled separately because parsing it as a number would fail
                        // while the user is still starting to type a negative discount.
                        if (charSequence.toString().equals("-")) {

                            tvSrPricePerCrt.setText("" + data.get(getAdapterPosition()).getRapPrice());
                            data.get(getAdapterPosition()).setPerCrt(data.get(getAdapterPosition()).getRapPrice());
                            data.get(getAdapterPosition()).setDiscount(0f);
                            data.get(getAdapterPosition()).setSaleReason("");
                            data.get(getAdapterPosition()).setEnableReason(false);
                            txtReason.setEnabled(false);
                            txtReason.setText("");

                        }else if (charSequence.toString().isEmpty()) {

                            tvSrPricePerCrt.setText("" + data.get(getAdapterPosition()).getRapPrice());
                            data.get(getAdapterPosition()).setPerCrt(data.get(getAdapterPosition()).getRapPrice());
                            data.get(getAdapterPosition()).setDiscount(0f);
                            data.get(getAdapterPosition()).setSaleReason("");
                            data.get(getAdapterPosition()).setEnableReason(false);
                            txtReason.setEnabled(false);
                            txtReason.setText("");

                        } else {

                            // Price per carat is rap × (1 + discount/100); for example, rap 5000
                            // with discount -20 gives 5000 - 1000 = 4000. The variable holds a
                            // price, not a discount.
                            double newDisc =  data.get(getAdapterPosition()).getRapPrice() + (data.get(getAdapterPosition()).getRapPrice() * Double.parseDouble(charSequence.toString()) / 100.0f);
                            try {
                                // Pattern "##.##" keeps at most two decimals, for example 4000.456
                                // becomes "4000.46". US symbols ensure the decimal separator is a
                                // dot, so Float.valueOf can parse the same string on the next
                                // line.
                                tvSrPricePerCrt.setText("" + new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(newDisc));
                                data.get(getAdapterPosition()).setPerCrt(Float.valueOf(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(newDisc)));
                                data.get(getAdapterPosition()).setDiscount(Float.parseFloat(charSequence.toString()));


                                // The check compares the absolute values of the new and original
                                // discounts. For example, an original of -30 and a new value of
                                // -35 give 35 - 30 = 5 > 4, so the reason is enabled, while -34
                                // gives exactly 4 and clears it. For other stock types the reason
                                // state is left as it was.
                                if (stockType == 1) {

                                    Float diffOldDiscount = nonEditData.get(getAdapterPosition()).getDiscount();

                                    Float newPriceDisc = Float.parseFloat(charSequence.toString());

                                    if (newPriceDisc < 0f){
                                        newPriceDisc = -newPriceDisc;
                                    }

                                    if (diffOldDiscount < 0f){
                                        diffOldDiscount = -diffOldDiscount;
                                    }

                                    if ((newPriceDisc - diffOldDiscount) > 4) {
                                        data.get(getAdapterPosition()).setEnableReason(true);
                                        txtReason.setEnabled(true);
                                    } else {
                                        txtReason.setText("");
                                        data.get(getAdapterPosition()).setSaleReason("");
                                        data.get(getAdapterPosition()).setEnableReason(false);
                                        txtReason.setEnabled(false);
                                    }
                                }

                            } catch (Exception e) {

                            }

                        }

                    } catch (Exception e) {

                    }

                }


                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }
    }

    /**
     * Returns true when newPriceGap is at or below 90% of defaultPriceGap; for example, a default
     * of 2000 gives a threshold of 1800.
     */
    private boolean isShowOnlineReason(float defaultPriceGap, float newPriceGap) {
        float PriceGap = defaultPriceGap - (10 * defaultPriceGap) / 100;
        return newPriceGap <= PriceGap;
    }


    /**
     * Returns true in every case.
     */
    public boolean CheckBackData() {
        return true;
    }


    /**
     * The item id is the row's current position.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }


    /**
     * Callback for a tap on a row; it receives that row's entry from data.
     */
    public interface EventListener {
        void onClick(EditSoldDiamondResponse editSoldDiamondResponse);
    }

}
