/*
 * Lists saved searches with their name, creation date and query. A tap on a row's container or its
 * delete icon reports that row's position to the registered EventListener, and the caller uses
 * getItem to find the search. Unlike addAll and clear, remove does not notify the RecyclerView.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.CertifiedSavedSearch;

import java.util.ArrayList;
import java.util.List;

public class SavedSearchAdapter extends RecyclerView.Adapter<SavedSearchAdapter.MyViewHolder> {
    private static final String TAG = "MySwipeableItemAdapter";
    private List<CertifiedSavedSearch.Datum> data = new ArrayList<>();
    Context context;
    private EventListener mEventListener;

    public SavedSearchAdapter(Context context) {
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSavedSearchName)
        public TextView tvSavedSearchName;
        @BindView(R.id.tvSavedSearchDate)
        public TextView tvSavedSearchDate;
        @BindView(R.id.tvSavedSearchQuery)
        public TextView tvSavedSearchQuery;
        @BindView(R.id.container)
        FrameLayout container;
        @BindView(R.id.imgSavedSearchDelete)
        public ImageView imgSavedSearchDelete;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    private void onItemViewClicked(int position){
        if(mEventListener!=null){
            mEventListener.onItemViewClicked(position);
        }
    }

    /**
     * This null-checks the listener, so a delete tap with no listener set does nothing.
     */
    private void onDeleteSearch(int position){
        if(mEventListener!=null){
            mEventListener.onDeleteSearch(position);
        }
    }


    /**
     * Appends to the existing entries, so clear must be called first to reload without duplicates.
     */
    public void addAll(List<CertifiedSavedSearch.Datum> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * No notify call is made here, so callers must notify the adapter themselves after this. An
     * index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void remove(int position){
        this.data.remove(position);
    }

    public void clear(){
        this.data.clear();
        notifyDataSetChanged();
    }

    public CertifiedSavedSearch.Datum getItem(int position){
        return data.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.save_search_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The listener captures the position from bind time, and it keeps reporting that value
        // until the row is bound again.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });

        // Concatenating with "" converts each field to text, and a null field is shown as the word
        // null.
        holder.tvSavedSearchDate.setText(""+data.get(position).CreatedDate);
        holder.tvSavedSearchName.setText(""+data.get(position).srchname);
        holder.tvSavedSearchQuery.setText(""+data.get(position).srchquery);

        holder.imgSavedSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This routes through the helper, which skips the call when no listener is set.
                onDeleteSearch(position);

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
     * Ids equal positions and take effect only if stable ids are turned on, which this adapter
     * never does.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Both callbacks receive the position that was captured when the row was last bound.
     */
    public interface EventListener {
        void onItemViewClicked(int position);
        void onDeleteSearch(int position);
    }

}
