/*
 * Lists completed loose-stone deals in a RecyclerView, one card per LooseDealResponse.Datum. The
 * list is filled with addAll and emptied with clear, each followed by a full refresh.
 * onBindViewHolder writes the stone id, name, piece count, weight, offer and final comments and
 * prices, and entry date as labelled text. It shows the accepted or rejected marker from the
 * status code and makes the stone id clickable. A tap passes that stone id to the EventListener
 * given through setEventListener, if one is set.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.LooseDealResponse;

import java.util.ArrayList;
import java.util.List;

public class LooseDealCompletedAdapter extends RecyclerView.Adapter<LooseDealCompletedAdapter.MyViewHolder> {

    public String TAG = getClass().getSimpleName();
    /**
     * Owned by the adapter and only appended to by addAll. getItem and binding index into it, so a
     * position outside 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    private List<LooseDealResponse.Datum> data = new ArrayList<>();
    Context context;

    private EventListener mEventListener;

    public LooseDealCompletedAdapter(Context ctx) {
        context = ctx;

        // Stable ids stay off, because getItemId returns the position, which moves to another
        // deal when the list is refilled.
        setHasStableIds(false);
    }

    public void addAll(List<LooseDealResponse.Datum> mc) {
        data.addAll(mc);
        // A full refresh rebinds every visible row, which also reattaches each stone-id click
        // listener.
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public LooseDealResponse.Datum getItem(int position) {
        return data.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.completed_loose_deal_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final LooseDealResponse.Datum item = data.get(position);


        // A new listener replaces the one left by the previous bind, so a recycled card reports
        // the stone id at this bind's position. mEventListener is read at click time, so a
        // listener set after binding is still called.
        holder.tvStoneId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onItemIDClicked(data.get(position).getStoneID());
                }
            }
        });

        holder.tvStoneId.setText(" " + data.get(position).getStoneID());
        holder.tvName.setText("" + data.get(position).getFullName());
        // Each value is joined to its label by string concatenation, so a null value appears as
        // the text null. For example, piece count 3 shows as Pcs : 3.
        holder.tvPcs.setText("Pcs : " + data.get(position).getPsc());
        holder.tvWeight.setText("Weight : " + data.get(position).getTotalweight());

        holder.tvOfferComment.setText("Offer Comment : " + data.get(position).getFromcomment());
        holder.tvOfferPriceCrt.setText("Offer Price/Crt : " + data.get(position).getFromPricePerCrt());
        holder.tvOfferTotalPrice.setText("Offer TotalPrice : " + data.get(position).getFromTotalprice());


        holder.tvFinalComment.setText("Final Comment : " + data.get(position).getTocomment());
        holder.tvFinalPriceCrt.setText("Final Price/Crt : " + data.get(position).getToPricePerCrt());
        holder.tvFinalTotalPrice.setText("Final TotalPrice : " + data.get(position).getToTotalprice());

        holder.tvEntryDate.setText("Entry Date : " + data.get(position).getEntryDate());

        // Status 1 shows only the accept marker and status 2 only the reject marker. For example,
        // a deal with status 2 leaves tvReject visible and tvAccept gone.
        if (data.get(position).getStatus() == 1) {
            holder.tvAccept.setVisibility(View.VISIBLE);
            holder.tvReject.setVisibility(View.GONE);
        } else if (data.get(position).getStatus() == 2) {
            holder.tvAccept.setVisibility(View.GONE);
            holder.tvReject.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * We know exactly what every position in our Adapter maps to so ids are easy.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public interface EventListener {
        /**
         * Receives the stone id string of the card whose id text was tapped.
         */
        void onItemIDClicked(String stoneId);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvStoneId)
        public TextView tvStoneId;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvReject)
        public TextView tvReject;
        @BindView(R.id.tvAccept)
        public TextView tvAccept;
        @BindView(R.id.tvPcs)
        public TextView tvPcs;
        @BindView(R.id.tvWeight)
        public TextView tvWeight;
        @BindView(R.id.tvOfferComment)
        public TextView tvOfferComment;
        @BindView(R.id.tvOfferPriceCrt)
        public TextView tvOfferPriceCrt;
        @BindView(R.id.tvOfferTotalPrice)
        public TextView tvOfferTotalPrice;
        @BindView(R.id.tvFinalComment)
        public TextView tvFinalComment;
        @BindView(R.id.tvFinalPriceCrt)
        public TextView tvFinalPriceCrt;
        @BindView(R.id.tvFinalTotalPrice)
        public TextView tvFinalTotalPrice;
        @BindView(R.id.tvEntryDate)
        public TextView tvEntryDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills all thirteen annotated fields from itemView. Binding fails at once if
            // completed_loose_deal_item lacks one of those ids.
            ButterKnife.bind(this, itemView);


        }
    }
}
