/*
 * Displays a list of DealResponse.Datum records, one row each, showing stone id, name, the "from"
 * comment and back value, and the entry date. The "to" views and the accept, reject, refuse and
 * mazal controls are hidden on every row. Callers load rows with addAll and clear, and each of
 * these redraws the whole list. onBindViewHolder fills a row and routes its taps to an optional
 * EventListener. Row taps report the row position, and stone id taps report the item's diamondID.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.DealResponse;

import java.util.ArrayList;
import java.util.List;

public class DealSendAdapter extends RecyclerView.Adapter<DealSendAdapter.MyViewHolder> {
    public String TAG = this.getClass().getSimpleName();
    Context context;
    /**
     * Backing list. It starts empty and changes only through addAll and clear.
     */
    private List<DealResponse.Datum> data = new ArrayList<>();

    public DealSendAdapter(Context context) {
        this.context = context;
        // With stable ids off, RecyclerView does not rely on getItemId to match rows across
        // updates.
        setHasStableIds(false);
    }

    public void addAll(List<DealResponse.Datum> list) {
        // Appends rather than replaces, so reloading needs clear first. A null list fails inside
        // ArrayList.addAll.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size minus 1.
     */
    public DealResponse.Datum getItem(int position) {
        return data.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_deal_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final DealResponse.Datum item = data.get(position);

        // The listener is checked at tap time, so one set after binding is still used. The
        // reported position is the one captured when this row was bound.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });

        holder.tvStoneId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    // Reports diamondID even though the view shows stoneID.
                    mEventListener.onItemIDClicked(data.get(position).diamondID);
                }
            }
        });


        // String concatenation shows a null field as the text "null". For example, a stoneID of 42
        // shows as " 42".
        holder.tvStoneId.setText(" " + data.get(position).stoneID);
        holder.tvName.setText("" + data.get(position).fullName);
        // These views are hidden again on every bind so a recycled row never shows them.
        holder.tvToComment.setVisibility(View.GONE);
        holder.tvFromComment.setText("Comment : " + data.get(position).fromComment);
        holder.tvToBack.setVisibility(View.GONE);
        holder.tvFromBack.setText("Back : " + data.get(position).fromBackPer);
        holder.tvEntryDate.setText("Entry Date : " + data.get(position).entryDate);

        // Every action control is forced to GONE on each bind, so none of them appears in any row.
        holder.tvAccept.setVisibility(View.GONE);
        holder.tvReject.setVisibility(View.GONE);
        holder.tvRefuse.setVisibility(View.GONE);
        holder.tvMazal.setVisibility(View.GONE);
        holder.txtRefuse.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStoneId)
        public TextView tvStoneId;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvFromComment)
        public TextView tvFromComment;
        @BindView(R.id.tvToComment)
        public TextView tvToComment;
        @BindView(R.id.tvFromBack)
        public TextView tvFromBack;
        @BindView(R.id.tvToBack)
        public TextView tvToBack;
        @BindView(R.id.tvReject)
        public TextView tvReject;
        @BindView(R.id.tvAccept)
        public TextView tvAccept;
        @BindView(R.id.tvRefuse)
        public TextView tvRefuse;
        @BindView(R.id.tvMazal)
        public TextView tvMazal;
        @BindView(R.id.txtRefuse)
        public TextView txtRefuse;
        @BindView(R.id.tvEntryDate)
        public TextView tvEntryDate;
        @BindView(R.id.container)
        public FrameLayout container;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private EventListener mEventListener;


    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public interface EventListener {
        void onItemViewClicked(int position);

        void onItemIDClicked(int id);
    }


    /**
     * Returns the position itself. For example, position 3 gives id 3.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
