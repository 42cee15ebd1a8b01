/*
 * Shows offer groups in a RecyclerView, one card per group, with the seller's details and a
 * summary of the group's stones, and stores user edits in the group objects themselves. Callers
 * fill the list through addAll, remove and clear, each of which redraws every row.
 * onBindViewHolder copies a group's fields into its row and installs handlers that write the typed
 * comment and the chosen availability hours back into that group, while fillSummary computes the
 * carat-weighted figures. The owner can read the edited groups back through getAll, or as single
 * stones through getAllStones.
 */
package com.talvavel.dirghdiamond.adapter;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.MakeOfferPostActivity;
import com.talvavel.dirghdiamond.objects.MakeOffer;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.ColoredRatingBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MakeOfferPostAdapter extends RecyclerView.Adapter<MakeOfferPostAdapter.MyViewHolder> {

    public String TAG = getClass().getSimpleName();
    private EventListener mEventListener;
    private View.OnClickListener mItemViewOnClickListener;
    /**
     * Groups in display order; the list index is the row position every method here works with.
     */
    private List<MakeOffer.GroupingDatum> data;

    DecimalFormat df = new DecimalFormat("##.000");
    /**
     * Two fraction digits and no required integer digit, so 0.5 prints as ".50" and -14.2857 as
     * "-14.29".
     */
    DecimalFormat df2 = new DecimalFormat("##.00");
    /**
     * The activity serves both as the Android context and for resolving the picker title string.
     */
    MakeOfferPostActivity context;
    ImageLoader imageLoader;


    /**
     * Holds the row's views, wired by ButterKnife.bind in the constructor, plus the current
     * comment watcher so the next binding can remove it.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDetSellerName)
        public TextView tvDetSellerName;
        @BindView(R.id.tvDetBusiness)
        public TextView tvDetBusiness;
        @BindView(R.id.tvDetMemberCode)
        public TextView tvDetMemberCode;
        @BindView(R.id.tvDetLocation)
        public TextView tvDetLocation;
        @BindView(R.id.rateSellerRate)
        public ColoredRatingBar rateSellerRate;
        @BindView(R.id.tvDetRating)
        public TextView tvDetRating;
        @BindView(R.id.tvDetMemberSince)
        public TextView tvDetMemberSince;
        @BindView(R.id.tvMkOfferValidTill)
        public TextView tvMkOfferValidTill;
        @BindView(R.id.tvMkOfferTotalStone)
        public TextView tvMkOfferTotalStone;
        @BindView(R.id.tvMkOfferRap)
        public TextView tvMkOfferRap;
        @BindView(R.id.tvMkOfferRapOffer)
        public TextView tvMkOfferRapOffer;
        @BindView(R.id.tvMkOfferDis)
        public TextView tvMkOfferDis;
        @BindView(R.id.tvMkOfferDisOffer)
        public TextView tvMkOfferDisOffer;
        @BindView(R.id.tvMkOfferPricePerCarat)
        public TextView tvMkOfferPricePerCarat;
        @BindView(R.id.tvMkOfferPricePerCaratOffer)
        public TextView tvMkOfferPricePerCaratOffer;
        @BindView(R.id.tvMkOfferPriceTotal)
        public TextView tvMkOfferPriceTotal;
        @BindView(R.id.tvMkOfferPriceTotalOffer)
        public TextView tvMkOfferPriceTotalOffer;
        @BindView(R.id.editOfferComment)
        public EditText editOfferComment;
        @BindView(R.id.editAvailability)
        public EditText editAvailability;

        // Comment watcher attached by the current binding
        TextWatcher commentWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Builds one click listener shared by all rows, which forwards to whatever event listener is
     * set later.
     */
    public MakeOfferPostAdapter(MakeOfferPostActivity context) {
        data = new ArrayList<>();
        this.context = context;
        mItemViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(v);
            }
        };
        // Ids are the adapter position (see getItemId), so an id belongs to a slot, not to a
        // group; it moves to another group after remove, so ids are not stable.
        setHasStableIds(false);
        imageLoader = Utils.initImageLoader(context);
    }

    /**
     * Does nothing until setEventListener has been given a non-null listener.
     */
    private void onItemViewClick(View view) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(view);
        }
    }

    /**
     * Appends after the existing groups, then redraws every row.
     */
    public void addAll(List<MakeOffer.GroupingDatum> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes the group only when position lies within 0 to size minus 1; any other position
     * leaves list and display untouched. The full redraw rebinds visible rows, so the position
     * captured by their handlers follows the shifted indices.
     */
    public void remove(int position) {

        try {
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {

                    data.remove(i);
                    notifyDataSetChanged();
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the adapter's own list, so changes made through it skip the redraw calls.
     */
    public List<MakeOffer.GroupingDatum> getAll() {
        return data;
    }

    /**
     * Builds a new list of all stones, group by group in display order; groups holding 2 and 3
     * stones give 5.
     */
    public List<MakeOffer.Datum> getAllStones() {
        List<MakeOffer.Datum> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.addAll(data.get(i).Data);
        }
        return list;
    }


    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public MakeOffer.GroupingDatum getItem(int position) {
        return data.get(position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.make_offer_com_grp_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final MakeOffer.GroupingDatum p = data.get(position);
        // The same listener serves every row; the clicked view is passed on so the receiver can
        // tell rows apart.
        holder.itemView.setOnClickListener(mItemViewOnClickListener);

        holder.tvDetSellerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Concatenating with "" turns any field value into text, and a null one into the word
        // null.
        holder.tvDetSellerName.setText("" + p.cname);
        holder.tvDetBusiness.setText("" + p.btype);
        holder.tvDetLocation.setText("" + p.cntry);
        holder.tvDetMemberCode.setText(Utils.nullSafeDash("Member Code : " + p.mcode));

        holder.tvMkOfferValidTill.setText(Utils.nullSafeDash("" + p.expirydate));
        holder.rateSellerRate.setRating(p.crate);
        // The bar and the label both use crate; the label adds userrate after a slash.
        holder.tvDetRating.setText(Utils.nullSafeDash(p.crate + "/" + p.userrate));


        holder.tvMkOfferTotalStone.setText("" + p.stonecount);

        // Detach the watcher of the previously bound row before changing the text
        if (holder.commentWatcher != null) {
            // With the old watcher still attached, the setText below would fire it and overwrite
            // the comment of the group this row showed before.
            holder.editOfferComment.removeTextChangedListener(holder.commentWatcher);
        }
        // The text is set before the new watcher is attached, so filling the field does not write
        // back into the group.
        holder.editOfferComment.setText(Utils.nullSafe(data.get(position).comment));
        // Show this group's stored hours; 0 stands for no pick.
        holder.editAvailability.setText(p.offerhour == 0 ? "" : "" + p.offerhour);
        // The tag mirrors the text: the hour string, or null when no hour is stored, matching what
        // the picker puts in the tag.
        holder.editAvailability.setTag(p.offerhour == 0 ? null : "" + p.offerhour);

        holder.editAvailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed hour choices; title and ID are the same string, so the text and the tag
                // both receive the number.
                ArrayList<Spinner> listShape = new ArrayList<>();
                listShape.add(new Spinner("2", "2"));
                listShape.add(new Spinner("4", "4"));
                listShape.add(new Spinner("6", "6"));
                listShape.add(new Spinner("8", "8"));
                listShape.add(new Spinner("12", "12"));
                listShape.add(new Spinner("24", "24"));
                listShape.add(new Spinner("48", "48"));
                // The picker receives this row's position and writes the pick into that group.
                showSpinner("" + context.getString(R.string.hint_business), holder.editAvailability, listShape, position);

            }
        });

        holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit, keystroke by keystroke, replaces the group's comment with the field's
                // full current text.
                data.get(position).comment = "" + s.toString();
            }
        };
        holder.editOfferComment.addTextChangedListener(holder.commentWatcher);

        fillSummary(position, holder);

    }

    /**
     * Computes the row's figures from the group's stones: the carat-weighted average rap, total
     * price, price per carat and the percentage gap between price per carat and that average, once
     * for listed prices and once for offer prices. When the group has no stones, these views keep
     * whatever text they already show.
     */
    public void fillSummary(int position, MyViewHolder holder) {
        List<MakeOffer.Datum> list = data.get(position).Data;

        if (list.size() > 0) {
            float sumCrt = 0;
            float sumPriceTotal = 0;
            float sumPriceOfferTotal = 0;
            float sumCrtRap = 0;

            for (MakeOffer.Datum p : list) {

                sumPriceTotal = sumPriceTotal + p.totprice;
                sumCrt = sumCrt + p.crt;
                // Rap is weighted by carats: 1.0 ct at 5000 and 0.5 ct at 4000 give 7000 / 1.5 =
                // 4666.67, shown as 4667.
                sumCrtRap = sumCrtRap + (p.crt * p.rap);
                sumPriceOfferTotal = sumPriceOfferTotal + p.totpriceOffer;

            }

            float avgRap = sumCrtRap / sumCrt;
            holder.tvMkOfferRap.setText("" + Math.round(avgRap));
            // Both rap columns show the same average; the offer side has no rap of its own.
            holder.tvMkOfferRapOffer.setText("" + Math.round(avgRap));

            holder.tvMkOfferPriceTotal.setText("" + Math.round(sumPriceTotal));
            float sumPricePerCarat = sumPriceTotal / sumCrt;
            holder.tvMkOfferPricePerCarat.setText("" + Math.round(sumPricePerCarat));
            // A negative value means below rap: 6000 for 1.5 ct is 4000 per carat, and (4000 -
            // 4666.67) / 4666.67 * 100 prints as "-14.29 %".
            float sumPriceDiscount = ((sumPricePerCarat - avgRap) / avgRap) * 100;
            holder.tvMkOfferDis.setText(df2.format(sumPriceDiscount) + " %");

            holder.tvMkOfferPriceTotalOffer.setText("" + Math.round(sumPriceOfferTotal));

            // The offer price per carat divides by the same carat total as the listed price.
            float priceCaratOffer = sumPriceOfferTotal / sumCrt;
            holder.tvMkOfferPricePerCaratOffer.setText("" + Math.round(priceCaratOffer));

            float sumPriceDiscountOffer = ((priceCaratOffer - avgRap) / avgRap) * 100;
            holder.tvMkOfferDisOffer.setText(df2.format(sumPriceDiscountOffer) + " %");

        }
    }


    /**
     * Opens a title-less dialog listing the choices; a tap puts the chosen title into tv and its
     * ID into tv's tag, stores the parsed hours in the group at mainPosition, and closes the
     * dialog.
     */
    private void showSpinner(final String title, final TextView tv, final ArrayList<Spinner> spinnersData, final int mainPosition) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final TextView dialogTitle = (TextView) window.findViewById(R.id.dialogtitle);
        dialogTitle.setTypeface(Utils.getBold(context));
        // Any asterisk in the title is dropped and surrounding spaces are trimmed.
        dialogTitle.setText(title.replace("*", "").trim());

        final SpinnerAdapter spinnerAdapter = new SpinnerAdapter(context);
        spinnerAdapter.setParentCategEnabled(false);
        final ListView listViewSpFilter = (ListView) window.findViewById(R.id.lvSpinner);
        listViewSpFilter.setAdapter(spinnerAdapter);
        spinnerAdapter.addAll(spinnersData);

        listViewSpFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                tv.setText(spinnersData.get(pos).title);
                tv.setTag(spinnersData.get(pos).ID);
                // An empty title maps to 0, which the binding treats as no pick; any other title
                // must parse as an integer or parseInt throws.
                if (spinnersData.get(pos).title.isEmpty()) {
                    data.get(mainPosition).offerhour = 0;
                } else {
                    data.get(mainPosition).offerhour = Integer.parseInt(spinnersData.get(pos).title);
                }

                dialog.dismiss();
            }

        });

        dialog.show();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private String getDisplayTime(long dateTime) {
        return DateUtils.getRelativeTimeSpanString(dateTime, new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Implemented by the owner to receive row clicks from this adapter.
     */
    public interface EventListener {
        void onItemViewClicked(View view);

        void onDeleteDiamond(int position);
    }
}
