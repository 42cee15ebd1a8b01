/*
 * Shows a list of MyDemandList.Datum entries held in the adapter's own list. addAll, clear and
 * remove change that list and notify the RecyclerView, and getItem and getItemCount read the same
 * list. onBindViewHolder writes each row's text and an Open/Close status. Delete and view taps
 * pass the row's current adapter position to the EventListener through onDeleteClick and
 * onItemViewClick, so the reported positions index into this list.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.MyDemandList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyDemandListAdapter extends RecyclerView.Adapter<MyDemandListAdapter.MyViewHolder> {
    public String TAG =getClass().getSimpleName();
    private List<MyDemandList.Datum> news = new ArrayList<>();
    private View.OnClickListener mItemViewOnClickListener;
    private EventListener mEventListener;
    Context context;
    ImageLoader imageLoader;

    public MyDemandListAdapter(Context context) {
        this.context = context;
        // Ids are positions, as in getItemId, so they shift after a removal and are not stable.
        setHasStableIds(false);
    }

/**
 * Forwards only when a listener is set; otherwise the tap is dropped. onDeleteClick below works
 * the same way.
 */
private void onItemViewClick(int position) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(position);
        }
    }

private void onDeleteClick(int position) {
        if (mEventListener != null) {
            mEventListener.onDeleteClicked(position);
        }
    }

    /**
     * Appends, so adding the same items twice lists them twice; to replace the contents, call
     * clear first.
     */
    public void addAll(List<MyDemandList.Datum> items){
        news.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        news.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose did matches. Only start < i <= end animates: with start 0
     * and end 5, a match at 2 animates, while a match at 0 or 6 redraws the whole list. Exceptions
     * are printed and swallowed.
     */
    public void remove(int did,int start, int end) {
        try {
            for (int i = 0; i < news.size(); i++){
                if(did==(news.get(i).did)){
                    news.remove(i);
                    if(i > start && i <= end){
                        notifyItemRemoved(i);
                    }else{
                        notifyDataSetChanged();
                    }
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1.
     */
    public MyDemandList.Datum getItem(int position) {
        return news.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_demand_item, parent, false);

        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MyDemandList.Datum data =news.get(position);

        holder.demandContainer.setOnClickListener(mItemViewOnClickListener);

        // The listeners read the holder's current adapter position at click time.
        holder.ivDemandDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onDeleteClick(pos);
                }
            }
        });

        holder.ivDemandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemViewClick(pos);
                }
            }
        });

        // Concatenating with "" hands setText a String whatever the field's type, and a null field
        // shows as "null".
        holder.tvDemandName.setText(""+data.dname);
        holder.tvDemandDate.setText(""+data.demandDate);
        holder.tvDemandStockCount.setText(""+data.cnt);
        holder.tvDemandStockType.setText(""+data.ctype);

        // Only status 1 counts as open; 0, 2 or any other value shows "Close" in red.
        if(data.status==1){
            holder.tvDemandStatus.setTextColor(context.getResources().getColor(R.color.green_genaral));
            holder.tvDemandStatus.setText("Open");
        }else{
            holder.tvDemandStatus.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvDemandStatus.setText("Close");
        }
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    private String getDisplayTime(long timeInMillis) {
        long now = new Date().getTime();
        return DateUtils.getRelativeTimeSpanString(timeInMillis, now, 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * onDeleteClicked only reports the tap; the entry stays until remove is called with its did.
     */
    public interface EventListener {
        void onItemViewClicked(int position);
        void onDeleteClicked(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.demandContainer)
        public FrameLayout demandContainer;
        @BindView(R.id.tvDemandName)
        public TextView tvDemandName;
        @BindView(R.id.tvDemandStockType)
        public TextView tvDemandStockType;
        @BindView(R.id.tvDemandDate)
        public TextView tvDemandDate;
        @BindView(R.id.tvDemandStockCount)
        public TextView tvDemandStockCount;
        @BindView(R.id.tvDemandStatus)
        public TextView tvDemandStatus;
        @BindView(R.id.ivDemandDelete)
        public ImageView ivDemandDelete;
        @BindView(R.id.ivDemandView)
        public ImageView ivDemandView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through MyDemandListAdapter$MyViewHolder_ViewBinding
            // before onBindViewHolder uses them, and throws if the layout lacks one.
            ButterKnife.bind(this, itemView);
        }
    }
}
