/*
 * Shows loose-stock records as RecyclerView rows, each with clarity, color, location, parcel name,
 * piece count, svsName, total weight, shape and date text, plus a sent-offer view. Callers fill
 * the list with addAll or empty it with clear, and both redraw every row. onCreateViewHolder
 * inflates a row, whose SentOfferViewHolder binds its views through ButterKnife, and
 * onBindViewHolder copies the item's fields into them. A tap on the sent-offer view passes the
 * whole row item to the EventListener given through setEventListener.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.LooseStock;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LooseStockAdapter extends RecyclerView.Adapter<LooseStockAdapter.SentOfferViewHolder> {
    /**
     * Backing list in display order; RecyclerView positions index straight into it.
     */
    private List<LooseStock.Data> data = new ArrayList<>();
    private EventListener mEventListener;
    Context context;

    private View.OnClickListener mItemViewOnClickListener;

    public LooseStockAdapter(Context activity) {
        this.context = activity;

        mItemViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(v);
            }
        };
    }

    private void onItemViewClick(View v) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(v);
        }
    }

    /**
     * Appends after the existing rows, so call clear first to replace the list;
     * notifyDataSetChanged redraws every row because no changed range is reported.
     */
    public void addAll(List<LooseStock.Data> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public LooseStock.Data getItem(int position) {
        return data.get(position);
    }

    @Override
    public SentOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.loose_stock_item, parent, false);

        SentOfferViewHolder viewHolder = new SentOfferViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SentOfferViewHolder holder, int position) {
        LooseStock.Data item = data.get(position);

        holder.tvLooseClarity.setText(Utils.nullSafe(item.clarity, "-"));
        holder.tvLooseColor.setText(Utils.nullSafe(item.color, "-"));
        holder.tvLooseLocation.setText(Utils.nullSafe(item.Ctry, "-"));
        holder.tvLooseParcelName.setText(Utils.nullSafe(item.prclname, "-"));
        // pcs + "" is never null (a null reference becomes the text "null"), so nullSafe always
        // receives a string form of the value here, and the piece count lands in the price view.
        holder.tvLoosePrice.setText(Utils.nullSafe(item.pcs + "", "-"));
        holder.tvLooseSivesGroup.setText(Utils.nullSafe(item.svsName, "-"));
        holder.tvLooseTotalWeight.setText(Utils.nullSafe(item.totalCrt + "", "-"));
        holder.tvLooseShape.setText(Utils.nullSafe(item.shape, "-"));
        // Plain concatenation, so a null create_date reference shows as "null" rather than a
        // fallback.
        holder.tvLooseDate.setText("" + (item.create_date));

        // A new listener is set on each bind and replaces the one from the holder's previous item,
        // so a recycled row reports its current item.
        holder.tvSentOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventListener.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private String getDisplayTime(long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public interface EventListener {
        void onMemberProfileClicked(int memberId);

        void onItemViewClicked(View v);

        void onClick(LooseStock.Data item);
    }

    public static class SentOfferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLooseClarity)
        TextView tvLooseClarity;
        @BindView(R.id.tvLooseColor)
        TextView tvLooseColor;
        @BindView(R.id.tvLooseLocation)
        TextView tvLooseLocation;
        @BindView(R.id.tvLooseParcelName)
        TextView tvLooseParcelName;
        @BindView(R.id.tvLoosePrice)
        TextView tvLoosePrice;
        @BindView(R.id.tvLooseShape)
        TextView tvLooseShape;
        @BindView(R.id.tvLooseSivesGroup)
        TextView tvLooseSivesGroup;
        @BindView(R.id.tvLooseTotalWeight)
        TextView tvLooseTotalWeight;
        @BindView(R.id.tvLooseDate)
        TextView tvLooseDate;
        @BindView(R.id.tvSentOffer)
        TextView tvSentOffer;

        /**
         * Binding in the constructor sets each field once per inflated row, before
         * onBindViewHolder uses it.
         */
        public SentOfferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The id is the position, so ids shift for every row after clear or addAll.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
