/*
 * Shows DashboardBuyer.Search entries as a one-line list using the home_buyer_search_row layout,
 * each row showing its search string. addAll replaces the list and clear empties it, each with a
 * full refresh. Every row view gets the same click listener when it is created, and a tap forwards
 * the row view to the EventListener if one is set. Item ids are row positions.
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
import com.talvavel.dirghdiamond.objects.DashboardBuyer;

import java.util.ArrayList;
import java.util.List;

public class HomeBuyerBottomSearchAdapter extends RecyclerView.Adapter<HomeBuyerBottomSearchAdapter.DashboardBuyerHolder> {

    /**
     * Holds the rows in display order. getItem and onBindViewHolder index into it directly.
     */
    private List<DashboardBuyer.Search> data = new ArrayList<>();


    private View.OnClickListener mItemViewOnClickListener;
    private com.talvavel.dirghdiamond.adapter.HomeBuyerBottomSearchAdapter.EventListener mEventListener;
    Context context;

    public interface EventListener {
        void onItemViewClicked(View view);
        void onMemberProfileClicked(int itemPosition);
    }

    public HomeBuyerBottomSearchAdapter(Context context) {

        this.context = context;
        // One listener is built here and shared by every row view created later.
        this.mItemViewOnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                onItemViewClick(v);
            }
        };

    }


    private void onItemViewClick(View view) {
        if (this.mEventListener != null) {
            this.mEventListener.onItemViewClicked(view);
        }
    }

    /**
     * Clearing first means the list ends up holding exactly the given entries, with no leftovers
     * from earlier calls.
     */
    public void addAll(List<DashboardBuyer.Search> data) {
        this.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public DashboardBuyer.Search getItem(int position) {
        return this.data.get(position);
    }


    public HomeBuyerBottomSearchAdapter.DashboardBuyerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_buyer_search_row, parent, false);
        // The listener is attached once when the row view is created, not on every bind. The
        // receiver gets the whole row view, and no position tag is set on it.
        itemView.setOnClickListener(this.mItemViewOnClickListener);
        return new HomeBuyerBottomSearchAdapter.DashboardBuyerHolder(itemView);
    }


    public void onBindViewHolder(final DashboardBuyerHolder holder, int position) {
        final DashboardBuyer.Search item = this.data.get(position);



        // Passed straight through, with no empty-string prefix as the other adapters in this
        // package use.
        holder.txtSearch.setText(item.searchstring);



    }


    public int getItemCount() {
        return this.data.size();
    }


    /**
     * Ids equal positions, and stable ids are not enabled in the constructor.
     */
    public long getItemId(int position) {
        return (long) position;
    }


    public static class DashboardBuyerHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private rather than private, because the binding class in this package assigns
         * the field directly.
         */
        @BindView(R.id.txtSearch)
        TextView txtSearch;



        public DashboardBuyerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public EventListener getEventListener() {
        return this.mEventListener;
    }

    public void setEventListener(HomeBuyerBottomSearchAdapter.EventListener eventListener) {
        this.mEventListener = eventListener;
    }
}
