/*
 * Shows sent loose-diamond deal offers in a RecyclerView, one row per LooseDealResponse.Datum.
 * addAll and clear change the adapter's own list and redraw every row. onBindViewHolder fills
 * eight labelled TextViews from the row's item. The only interaction is a tap on the stone id,
 * which passes that id to an optional EventListener set by the host.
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

public class LooseDealSendAdapter extends RecyclerView.Adapter<LooseDealSendAdapter.MyViewHolder> {

    public String TAG = getClass().getSimpleName();
    /**
     * Holds the rows in display order, and positions from RecyclerView index into it directly.
     */
    private List<LooseDealResponse.Datum> data = new ArrayList<>();
    Context context;
    private EventListener mEventListener;
    public LooseDealSendAdapter(Context context) {
        this.context= context;
        // Stable ids stay off because getItemId returns the row position, which moves to another
        // item when rows are removed or the list is refilled.
        setHasStableIds(false);
    }


    /**
     * Adds the new items after any rows already present. Callers that want to replace the list
     * call clear first.
     */
    public void addAll(List<LooseDealResponse.Datum> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * A position outside 0 to getItemCount() - 1 throws IndexOutOfBoundsException.
     */
    public LooseDealResponse.Datum getItem(int position) {
        return data.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so that RecyclerView can add the row and the row's layout
        // params still fit the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loose_send_deal_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LooseDealResponse.Datum currentItem = data.get(position);

        // The listener is set again on each bind, so a recycled holder never keeps a previous
        // row's handler. The stone id is read from the list at tap time, using the position from
        // bind time.
        holder.tvStoneId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mEventListener != null) {
                    mEventListener.onItemIDClicked(data.get(position).getStoneID());
                }
            }
        });
        // String concatenation turns a null value into the text "null" instead of throwing.
        holder.tvStoneId.setText(" " + data.get(position).getStoneID());
        holder.tvName.setText("" + data.get(position).getFullName());
        // Same Datum getters as the received-deal rows, but with different labels.
        holder.tvPcs.setText("Psc : "+data.get(position).getPsc());
        holder.tvWeight.setText("Weight : "+data.get(position).getTotalweight());
        holder.tvPriceCrt.setText("Price/Crt : "+data.get(position).getFromPricePerCrt());
        holder.tvTotalPrice.setText("TotalPrice : "+data.get(position).getFromTotalprice());
        holder.tvComment.setText("Comment : "+data.get(position).getFromcomment());
        holder.tvEntryDate.setText("Entry Date : "+data.get(position).getEntryDate());

    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * With null, stone id taps do nothing, because the handler checks for a listener before
     * calling it.
     */
    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStoneId)
        public TextView tvStoneId;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvPcs)
        public TextView tvPcs;
        @BindView(R.id.tvWeight)
        public TextView tvWeight;
        @BindView(R.id.tvPriceCrt)
        public TextView tvPriceCrt;
        @BindView(R.id.tvTotalPrice)
        public TextView tvTotalPrice;
        @BindView(R.id.tvComment)
        public TextView tvComment;
        @BindView(R.id.tvEntryDate)
        public TextView tvEntryDate;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The only callback this adapter makes, carrying the tapped row's stone id.
     */
    public interface EventListener {
        void onItemIDClicked(String id);
    }


}
