/*
 * Shows events in a RecyclerView, each as an image with an optional description. Callers fill it
 * with addAll and empty it with clear, and both refresh every row afterwards. onCreateViewHolder
 * inflates the item layout and attaches one shared click listener, which passes the clicked row
 * view to the EventListener set through setEventListener. onBindViewHolder hides an empty
 * description, and lets the image loader show or hide the image depending on whether loading
 * succeeds.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.ImageviewEvent;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageViewEventAdapter extends RecyclerView.Adapter<ImageViewEventAdapter.MyViewHolder> {

    public String TAG = getClass().getSimpleName();
    /**
     * Owned by the adapter. addAll copies the given items into it, so the caller's list object is
     * not kept.
     */
    private List<ImageviewEvent.Datum> news = new ArrayList<>();
    ImageLoader imageLoader;
    private EventListener mEventListener;

    Context context;

    private View.OnClickListener mItemViewOnClickListener;

    public ImageViewEventAdapter(Context ctx) {
        context = ctx;
        // Created once and shared by every row, so no listener is made per row. It reads
        // mEventListener only at click time, so a listener set after the rows exist still receives
        // clicks, and clicks are ignored while none is set.
        mItemViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(v);
            }
        };
        setHasStableIds(false);
        imageLoader = Utils.initImageLoader(context);
    }

    private void onItemViewClick(View view) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(view);
        }
    }

    public void addAll(List<ImageviewEvent.Datum> mc) {
        news.addAll(mc);
        // notifyDataSetChanged rebinds every visible row, since no per-item change is reported.
        notifyDataSetChanged();
    }

    public void clear() {
        news.clear();
        notifyDataSetChanged();
    }

    public ImageviewEvent.Datum getItem(int position) {
        return news.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imageview_event_item, parent, false);
        itemView.setOnClickListener(mItemViewOnClickListener);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // An empty description is hidden with GONE so it takes no space. The else branch must set
        // VISIBLE again, because a recycled holder may have been hidden by an earlier row.
        if (news.get(position).getEventDescription().isEmpty()) {
            holder.txtDis.setVisibility(View.GONE);
        } else {
            holder.txtDis.setText("" + news.get(position).getEventDescription());
            holder.txtDis.setVisibility(View.VISIBLE);
        }


        // The image view becomes visible only when loading completes and is hidden when loading
        // fails, so a row with no loadable image shows just its text. The callbacks act on the
        // holder captured for this bind.
        imageLoader.displayImage(news.get(position).getEvents(), holder.imgEvent, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                holder.imgEvent.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                holder.imgEvent.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    private String getDisplayTime(long publishedAt) {
        return DateUtils.getRelativeTimeSpanString(publishedAt, new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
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
        void onItemViewClicked(View view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgEvent)
        public ImageView imgEvent;
        @BindView(R.id.txtDis)
        public TextView txtDis;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
