/*
 * Shows received loose-diamond deal offers in a RecyclerView, one row per LooseDealResponse.Datum
 * held in a list inside the adapter. Callers fill and empty that list with addAll, clear and
 * removeposition, and each of these redraws the whole list. onBindViewHolder writes the offer's
 * values into labelled TextViews. It also connects the stone id, accept and reject views to an
 * optional EventListener, which the hosting screen sets and which receives either the row position
 * or the stone id.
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

public class LooseDealReceiveAdapter extends RecyclerView.Adapter<LooseDealReceiveAdapter.MyViewHolder> {

    public String TAG = getClass().getSimpleName();
    /**
     * Only this adapter changes the list. addAll copies the caller's elements into it, so later
     * edits to the caller's list do not show here.
     */
    private List<LooseDealResponse.Datum> data = new ArrayList<>();
    Context context;
    private EventListener mEventListener;
    public LooseDealReceiveAdapter(Context context) {
        this.context= context;
        // Stable ids stay off because getItemId returns the row position, which moves to another
        // item when rows are removed or the list is refilled.
        setHasStableIds(false);
    }


    /**
     * Appends after any existing rows instead of replacing them, so call clear first to refill the
     * list. A null list throws NullPointerException.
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
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public LooseDealResponse.Datum getItem(int position) {
        return data.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false. The row's layout params then fit the
        // parent's type, and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loose_receive_deal_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LooseDealResponse.Datum currentItem = data.get(position);
        // Concatenating with a string turns each value into text, so a null field shows as the
        // word "null" after its label.
        holder.tvStoneId.setText(" " + data.get(position).getStoneID());
        holder.tvName.setText("" + data.get(position).getFullName());
        holder.tvOfferComment.setText("Offer Comment : "+data.get(position).getFromcomment());
        holder.tvPcs.setText("Pcs : "+data.get(position).getPsc());
        holder.tvWeight.setText("Weight : "+data.get(position).getTotalweight());
        holder.tvOfferPriceCrt.setText(" Offer Price/Crt : "+data.get(position).getFromPricePerCrt());
        holder.tvOfferTotalPrice.setText("Offer TotalPrice : "+data.get(position).getFromTotalprice());
        holder.tvEntryDate.setText("Entry Date : "+data.get(position).getEntryDate());

        // The listeners are set again on every bind. A recycled holder therefore reports the
        // position it was last bound to, and the stone id is read from the list only when the view
        // is tapped.
        holder.tvStoneId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mEventListener != null) {
                    mEventListener.onItemIDClicked(data.get(position).getStoneID());
                }
            }
        });

        holder.tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mEventListener != null) {
                    // Only the position is passed. The listener can fetch the row's data through
                    // getItem(position).
                    mEventListener.onAcceptClicked(position);
                }
            }
        });
        holder.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mEventListener != null) {
                    mEventListener.onRejectClicked(position);
                }
            }
        });

    }

    /**
     * Removes one row and redraws the whole list. A position out of range throws inside the try,
     * is only printed, and leaves the list unchanged.
     */
    public void removeposition(int position){
        try{
            data.remove(position);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }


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
     * Passing null turns all three click handlers into no-ops, because each handler checks for
     * null first.
     */
    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStoneId)
        public TextView tvStoneId;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvOfferComment)
        public TextView tvOfferComment;
        @BindView(R.id.tvPcs)
        public TextView tvPcs;
        @BindView(R.id.tvReject)
        public TextView tvReject;
        @BindView(R.id.tvAccept)
        public TextView tvAccept;
        @BindView(R.id.tvWeight)
        public TextView tvWeight;
        @BindView(R.id.tvOfferPriceCrt)
        public TextView tvOfferPriceCrt;
        @BindView(R.id.tvOfferTotalPrice)
        public TextView tvOfferTotalPrice;
        @BindView(R.id.tvEntryDate)
        public TextView tvEntryDate;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Accept and reject report the row position, while a tap on the stone id reports the item's
     * stone id string.
     */
    public interface EventListener {
        void onAcceptClicked(int position);

        void onRejectClicked(int position);

        void onItemIDClicked(String id);
    }


}
