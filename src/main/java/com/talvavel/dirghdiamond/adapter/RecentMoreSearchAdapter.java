/*
 * Lists recent search strings, one per row, and reports row taps to an optional EventListener. A
 * single click listener, created in the constructor, is shared by all rows and passes the tapped
 * view on. Each row stores its position as the view tag, so a receiver recovers the row by reading
 * the tag and calling getItem. addAll replaces the whole content rather than appending.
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
import com.talvavel.dirghdiamond.objects.RecentMoreSearch;

import java.util.ArrayList;
import java.util.List;

public class RecentMoreSearchAdapter extends RecyclerView.Adapter<RecentMoreSearchAdapter.RecentMoreSearchHolder> {

    private List<RecentMoreSearch.AllRecentSearch> data = new ArrayList<>();
    /**
     * Created once and reused by every row, so binding does not create a new listener each time.
     */
    private View.OnClickListener mItemViewOnClickListener;
    private EventListener mEventListener;
    Context context;


    public RecentMoreSearchAdapter(Context context) {
        this.context = context;
        mItemViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(v);
            }
        };
    }

    /**
     * Does nothing if no EventListener has been set yet.
     */
    private void onItemViewClick(View v) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(v);
        }
    }

    /**
     * Clears first, so the adapter shows exactly the given list afterwards.
     */
    public void addAll(List<RecentMoreSearch.AllRecentSearch> l) {
        clear();
        data.addAll(l);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public RecentMoreSearch.AllRecentSearch getItem(int position) {
        return data.get(position);
    }


    @Override
    public RecentMoreSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_buyer_search_row, parent, false);
        return new RecentMoreSearchHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentMoreSearchHolder holder, int position) {
        // Only searchstring is displayed from each entry.
        RecentMoreSearch.AllRecentSearch search = data.get(position);
        holder.txtSearch.setText(search.searchstring);
        // The Integer position tag is what tells a receiver of onItemViewClicked which row was
        // tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mItemViewOnClickListener);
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


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only onItemViewClicked is called from this adapter, with the tapped row view as its
     * argument.
     */
    public interface EventListener {
        void onItemViewClicked(View v);

        void onMemberProfileClicked(int position);


    }


    public static class RecentMoreSearchHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private, so the binding class in the same package can assign and clear it.
         */
        @BindView(R.id.txtSearch)
        TextView txtSearch;


        public RecentMoreSearchHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
