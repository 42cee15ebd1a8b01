/*
 * Shows a compact list of DashboardBuyer.Event rows with the event_home_item layout: title, start
 * and end dates, and venue. addAll replaces the whole list and clear empties it, and each is
 * followed by a full refresh. Each card carries its position as a tag and shares one click
 * listener, which forwards the tapped view to the EventListener if one is set. Item ids are row
 * positions.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.DashboardBuyer;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventHomeAdapter extends RecyclerView.Adapter<EventHomeAdapter.MyViewHolder> {

    public String TAG = getClass().getSimpleName();
    /**
     * Holds the rows in display order. Positions from RecyclerView index straight into it.
     */
    private List<DashboardBuyer.Event> news = new ArrayList<>();

    private View.OnClickListener mItemViewOnClickListener;
    private com.talvavel.dirghdiamond.adapter.EventHomeAdapter.EventListener mEventListener;
    ImageLoader imageLoader;
    Context context;


    public interface EventListener {
        void onItemViewClicked(View view);

    }

    public EventHomeAdapter(Context context) {
        this.context = context;

        this.mItemViewOnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                onItemViewClick(v);
            }
        };

        // getItemId returns the position itself, which changes when rows shift, so the ids are not
        // declared stable.
        setHasStableIds(false);
        imageLoader = Utils.initImageLoader(context);
    }

    /**
     * A tap with no listener set is dropped. The view handed on is the card container carrying the
     * position tag.
     */
    private void onItemViewClick(View view) {
        if (this.mEventListener != null) {
            this.mEventListener.onItemViewClicked(view);
        }
    }

    /**
     * Because the list is cleared first, the adapter ends up holding exactly the given rows. With
     * five rows shown, addAll of three leaves three.
     */
    public void addAll(List<DashboardBuyer.Event> data) {
        clear();
        this.news.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        this.news.clear();
        notifyDataSetChanged();
    }

    public DashboardBuyer.Event getItem(int position) {
        return this.news.get(position);
    }


    public EventHomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_home_item, parent, false);
        return new MyViewHolder(itemView);
    }


    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final DashboardBuyer.Event item = this.news.get(position);

        // The tag is rewritten on every bind because a recycled holder may previously have shown
        // another position.
        holder.mContainer.setTag(Integer.valueOf(position));
        holder.mContainer.setOnClickListener(this.mItemViewOnClickListener);

        // Concatenating with the empty string shows a null field as the text "null" rather than
        // passing null to setText.
        holder.tvEventTitle.setText("" +item.EventName);
        holder.tvEventFrom.setText("" +item.FromDate);
        holder.tvEventTo.setText("" +item.ToDate);
        holder.tvEventVenue.setText("" +item.Venue);

    }

    public int getItemCount() {
        return this.news.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container) public FrameLayout mContainer;

        @BindView(R.id.tvEventTitle) public TextView tvEventTitle;

        @BindView(R.id.tvEventFrom) public TextView tvEventFrom;
        @BindView(R.id.tvEventTo) public TextView tvEventTo;

        @BindView(R.id.tvEventVenue) public TextView tvEventVenue;
        @BindView(R.id.tvEventSite) public TextView tvEventSite;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Formats an epoch-millisecond time relative to now with abbreviated units. A minimum
     * resolution of zero allows spans given in seconds.
     */
    private String getDisplayTime(long str) {
        return DateUtils.getRelativeTimeSpanString(str, new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public com.talvavel.dirghdiamond.adapter.EventHomeAdapter.EventListener getEventListener() {
        return this.mEventListener;
    }

    public void setEventListener(com.talvavel.dirghdiamond.adapter.EventHomeAdapter.EventListener eventListener) {
        this.mEventListener = eventListener;
    }


    /**
     * With ids equal to positions, the row at index 3 always has id 3, whichever event it holds.
     */
    public long getItemId(int position) {
        return (long) position;
    }


}
