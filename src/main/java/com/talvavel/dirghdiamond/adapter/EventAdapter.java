/*
 * Shows a list of Events.Data rows in a RecyclerView using the event_item layout, one card per
 * event with its title, description, dates, organizer, venue, website and logo. Callers add rows
 * through addAll, which appends, or remove them all with clear, and each call triggers a full
 * refresh. onBindViewHolder copies one item into a holder made by onCreateViewHolder, whose fields
 * ButterKnife fills. A tap on a card goes through one shared click listener to the EventListener
 * given to setEventListener. A tap on the website text opens the address directly. Logos load
 * asynchronously through the ImageLoader returned by Utils.initImageLoader.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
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
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.Events;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {

    public String TAG = getClass().getSimpleName();
    /**
     * Holds the rows in display order. getItem and onBindViewHolder index into it, so a position
     * out of range throws IndexOutOfBoundsException.
     */
    private List<Events.Data> news = new ArrayList<>();

    /**
     * A single listener instance is created once in the constructor and attached to every card,
     * rather than a new one per bind.
     */
    private View.OnClickListener mItemViewOnClickListener;
    private com.talvavel.dirghdiamond.adapter.EventAdapter.EventListener mEventListener;
    ImageLoader imageLoader;
    Context context;


    public interface EventListener {
        void onItemViewClicked(View view);

    }

    public EventAdapter(Context context) {
        this.context = context;

        this.mItemViewOnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                onItemViewClick(v);
            }
        };

        // Ids come from getItemId, which returns the row position itself, so they are not declared
        // stable.
        setHasStableIds(false);
        imageLoader = Utils.initImageLoader(context);
    }

    /**
     * Forwards a card tap to the listener and ignores it when none is set. The view passed on is
     * the card container, whose tag holds the row position written in onBindViewHolder.
     */
    private void onItemViewClick(View view) {
        if (this.mEventListener != null) {
            this.mEventListener.onItemViewClicked(view);
        }
    }

    /**
     * Appends rather than replaces, so calling this twice with the same three events shows six
     * rows. The whole list is then redrawn without item animations.
     */
    public void addAll(List<Events.Data> data) {
        this.news.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        this.news.clear();
        notifyDataSetChanged();
    }

    public Events.Data getItem(int position) {
        return this.news.get(position);
    }


    public EventAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_item, parent, false);
        return new MyViewHolder(itemView);
    }


    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Events.Data item = this.news.get(position);

        // The tag lets the receiver of the shared click listener tell which row was tapped. It is
        // rewritten on every bind because holders are reused for other rows.
        holder.mContainer.setTag(Integer.valueOf(position));
        holder.mContainer.setOnClickListener(this.mItemViewOnClickListener);

        // Prefixing the empty string turns a null field into the text "null" rather than passing
        // null to setText, so an event whose eventname is null shows the word null.
        holder.tvEventTitle.setText("" +item.eventname);
        holder.tvEventDesc.setText("" +item.desc);
        holder.tvEventFrom.setText("" +item.FromDate);
        holder.tvEventTo.setText("" +item.ToDate);
        holder.tvEventOrganizBy.setText("" +item.organizeby);
        holder.tvEventVenue.setText("" +item.Venue);


        // The address is wrapped in u tags and parsed as HTML so that it appears underlined like a
        // link.
        holder.tvEventSite.setText(Html.fromHtml("<u>"+item.FairWebsite+"</u>"));
        holder.tvEventSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is a final local captured by this listener, so each tap opens the website
                // of the row that was bound at that moment.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+item.FairWebsite));
                try {
                    context.startActivity(browserIntent );
                } catch (ActivityNotFoundException e) {
                    // No app can open this address; the tap does nothing.
                }
            }
        });

        // Because holders are reused, the image view keeps the previous row's visibility until one
        // of these callbacks runs. A failed load hides it and a completed load shows it again.
        imageLoader.displayImage(item.LogoImage, holder.imgEvent, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReas) {
                super.onLoadingFailed(imageUri, view, failReas);
                holder.imgEvent.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                holder.imgEvent.setVisibility(View.VISIBLE);
            }
        });

    }

    public int getItemCount() {
        return this.news.size();
    }

    /**
     * The bound fields are public and not final because the binding class in this package assigns
     * them from outside the holder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container) public FrameLayout mContainer;

        @BindView(R.id.imgEvent)public ImageView imgEvent;
        @BindView(R.id.tvEventTitle) public TextView tvEventTitle;
        @BindView(R.id.tvEventDesc) public TextView tvEventDesc;
        @BindView(R.id.tvEventFrom) public TextView tvEventFrom;
        @BindView(R.id.tvEventTo) public TextView tvEventTo;
        @BindView(R.id.tvEventOrganizBy) public TextView tvEventOrganizBy;
        @BindView(R.id.tvEventVenue) public TextView tvEventVenue;
        @BindView(R.id.tvEventSite) public TextView tvEventSite;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Turns an epoch-millisecond time into a phrase relative to the current clock, with
     * abbreviated units. A minimum resolution of zero lets spans under a minute be given in
     * seconds.
     */
    private String getDisplayTime(long str) {
        return DateUtils.getRelativeTimeSpanString(str, new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public com.talvavel.dirghdiamond.adapter.EventAdapter.EventListener getEventListener() {
        return this.mEventListener;
    }

    public void setEventListener(com.talvavel.dirghdiamond.adapter.EventAdapter.EventListener eventListener) {
        this.mEventListener = eventListener;
    }


    public long getItemId(int position) {
        return (long) position;
    }


}
