/*
 * Feeds a RecyclerView from a list of News.Data items, inflating news_item rows and filling a
 * title, short description, date and an optional image. Callers fill the list with addAll or empty
 * it with clear, and both redraw every row. A click on a row's container goes to the EventListener
 * set through setEventListener, with the row position stored as the view's tag. Images load
 * through the ImageLoader returned by Utils.initImageLoader. The image frame is made visible when
 * a load completes, and hidden when the URL is empty or the load fails.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.News;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {


    public String TAG = getClass().getSimpleName();
    private EventListener mEventListener;
    Context context;
    ImageLoader imageLoader;
    private View.OnClickListener mItemViewOnClickListener;
    /**
     * The adapter owns this list. addAll copies the caller's items into it rather than keeping the
     * caller's list.
     */
    private List<News.Data> news = new ArrayList<>();


    public interface EventListener {
        void onItemViewClicked(View v);


    }


    public NewsAdapter(Context context) {
        this.context = context;

        // One listener is created here and shared by every row, so binding a row allocates no new
        // click handler.
        mItemViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(v);
            }
        };
        // Stable ids stay off, because getItemId returns the row position as the id.
        setHasStableIds(false);
        imageLoader = Utils.initImageLoader(context);
    }


    /**
     * While no listener is set, clicks are dropped without any effect.
     */
    private void onItemViewClick(View v) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(v);
        }
    }

    /**
     * Appends after the existing items rather than replacing them; passing a null list throws
     * NullPointerException. notifyDataSetChanged then rebinds every visible row.
     */
    public void addAll(List<News.Data> news) {
        this.news.addAll(news);
        notifyDataSetChanged();
    }

    public void clear() {
        this.news.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
     */
    public News.Data getItem(int position) {
        return news.get(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        News.Data obj = news.get(position);

        // Because the tag holds the bind-time position (the third row gets 2), a listener can map
        // the clicked view back through getItem.
        holder.mContainer.setTag(position);
        holder.mContainer.setOnClickListener(mItemViewOnClickListener);

        // Appending an empty string turns any field type into text, so a null field shows as the
        // word null instead of failing.
        holder.tvNewsTitle.setText(obj.ntitle + "");
        holder.tvNewsDescreption.setText(obj.shortdesc + "");
        holder.tvNewsDate.setText(obj.ndate + "");

        if (StringUtils.isEmpty(obj.newsurl)) {
            // Rows are recycled, so any image load still running for this ImageView is cancelled.
            // Otherwise an earlier item's picture could still arrive after the frame is hidden.
            imageLoader.cancelDisplayTask(holder.imgNews);
            holder.frmNews.setVisibility(View.GONE);

        } else {

            // The frame is set visible only from onLoadingComplete. A recycled holder whose frame
            // was hidden stays hidden until the new image finishes loading.
            imageLoader.displayImage(obj.newsurl, holder.imgNews, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    holder.frmNews.setVisibility(View.GONE);

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    holder.frmNews.setVisibility(View.VISIBLE);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    private String getDisplayTime(long args) {
        return DateUtils.getRelativeTimeSpanString(args, new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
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
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * view-binding class. They are public so the adapter reads them directly.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgNews)
        public ImageView imgNews;
        @BindView(R.id.frmNews)
        public View frmNews;
        @BindView(R.id.tvNewsTitle)
        public TextView tvNewsTitle;
        @BindView(R.id.container)
        public FrameLayout mContainer;
        @BindView(R.id.tvNewsDate)
        public TextView tvNewsDate;
        @BindView(R.id.tvNewsDescreption)
        public TextView tvNewsDescreption;

        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }
}
