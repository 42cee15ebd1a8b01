/*
 * Shows sent connection requests in a RecyclerView, one row per ConnRequestData in an in-memory
 * list. Callers fill the list with addAll, drop one entry by its request id with remove, or empty
 * it with clear, and each change notifies the RecyclerView. Each row shows company name, business
 * type, country and request time, plus a profile picture from the shared image loader. A coloured
 * letter badge stands in until the picture loads, or stays if the load fails. Taps on a row or on
 * its more icon reach the EventListener as adapter positions.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.ConnRequest;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ConnRequestSentAdapter
        extends RecyclerView.Adapter<ConnRequestSentAdapter.MyViewHolder>
         {
    private static final String TAG = "MySwipeableItemAdapter";

    /**
     * Receives row taps. It may be null, in which case taps are ignored.
     */
    private EventListener mEventListener;

    /**
     * Both callbacks receive the row's current adapter position, which the caller can pass to
     * getItem.
     */
    public interface EventListener {
        void onItemViewClicked(int position);
        void onCancelRequest(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.container)
        public FrameLayout mContainer;

        @BindView(R.id.imgClientProfile)
        public ImageView imgClientProfile;

        @BindView(R.id.imgClientRandom)
        public ImageView imgClientRandom;

        @BindView(R.id.tvConnComName)
        public TextView tvConnComName;

        @BindView(R.id.tvConnComBusiType)
        public TextView tvConnComBusiType;

        @BindView(R.id.tvConnComLocation)
        public TextView tvConnComLocation;

        @BindView(R.id.tvConnTime)
        public TextView tvConnTime;

        @BindView(R.id.imgMore)
        public ImageView imgMore;


        public MyViewHolder(View v) {
            super(v);
            // Fills the annotated fields from the inflated row, so the row layout must contain
            // every id listed above.
            ButterKnife.bind(this, v);

        }
    }


    /**
     * Backing list in display order; every position the RecyclerView binds, and every position
     * given to getItem, indexes into it.
     */
    private List<ConnRequest.ConnRequestData> data;
    Context context;
    ImageLoader imageLoader;

    public ConnRequestSentAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
        // The image loader is set up from the context once per adapter and reused for every row.
        imageLoader = Utils.initImageLoader(this.context);
    }

    /**
     * Appends to the end and redraws the whole list. ports must not be null, because List.addAll
     * throws on a null argument.
     */
    public void addAll(List<ConnRequest.ConnRequestData> ports){
        data.addAll(ports);
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry whose cnreqid, as text, equals code. start and finish bound the
     * range of rows the caller treats as shown: an entry at position p with start < p <= finish
     * gets an animated removal, and any other position gets a full refresh. With start 2 and
     * finish 8, a match at 5 is animated, while a match at 2 or 9 calls notifyDataSetChanged. An
     * unknown or null code leaves the list unchanged.
     */
    public void remove(String code,int start,int finish) {
        try{
            int position=-1;
            for(int i=0;i<data.size();i++){
                if(String.valueOf(data.get(i).cnreqid).equals(code)){
                    position=i;
                    break;
                }
            }
            if(position==-1)
                return;
            data.remove(position);
            if(position>start && position<=finish)
                notifyItemRemoved(position);
            else
                notifyDataSetChanged();
        }catch (Exception e){
            // Failures are only printed; the caller is not told.
            e.printStackTrace();
        }
    }

    public void clear(){
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount()-1, such as
     * RecyclerView.NO_POSITION.
     */
    public ConnRequest.ConnRequestData getItem(int position){
        return data.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.conn_request_sent_item,parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Both click handlers read the holder's current adapter position when tapped.
        final ConnRequest.ConnRequestData item=data.get(position);

        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mEventListener != null && pos != RecyclerView.NO_POSITION) {
                    mEventListener.onItemViewClicked(pos);
                }
            }
        });

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mEventListener != null && pos != RecyclerView.NO_POSITION) {
                    mEventListener.onCancelRequest(pos);
                }
            }
        });

        // Concatenating with an empty string turns a null field into the text null instead of
        // throwing.
        holder.tvConnComBusiType.setText(""+data.get(position).btype);
        holder.tvConnComName.setText(""+data.get(position).cname);
        holder.tvConnComLocation.setText(""+data.get(position).cntry);
        holder.tvConnTime.setText(""+data.get(position).RequestAt);

        // The badge goes up first so that a recycled row does not show the previous member's
        // picture while this one loads. The listener switches to the picture only when a non-null
        // bitmap arrives.
        onImageFailed(holder,item);
        imageLoader.displayImage(data.get(position).profileurl,holder.imgClientProfile,new SimpleImageLoadingListener(){
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                onImageFailed(holder,item);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A completed load that yields no bitmap is handled like a failure, so the badge
                // stays.
                if(loadedImage == null){
                    onImageFailed(holder,item);
                    return;
                }
                holder.imgClientRandom.setVisibility(View.GONE);
                holder.imgClientProfile.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Shows a round badge with the first letter of cname, upper-cased. Its colour comes from
     * mcode, so one member always gets the same colour. A null or empty cname gives an empty
     * badge.
     */
    public void onImageFailed(ConnRequestSentAdapter.MyViewHolder holder, ConnRequest.ConnRequestData item){
        holder.imgClientRandom.setVisibility(View.VISIBLE);
        holder.imgClientProfile.setVisibility(View.GONE);

        int mColor= ColorGenerator.MATERIAL.getColor(item.mcode+"");
        // The badge text is 20sp, converted to pixels for this context, in the app's normal font.
        TextDrawable thumbDrawable = TextDrawable.builder().beginConfig()
                .useFont(Utils.getNormal(context))
                .fontSize(
                        (int) Utils.spToPx(context, 20)
                )
                .toUpperCase()
                .endConfig()
                .buildRound(StringUtils.left(StringUtils.defaultString(item.cname), 1), mColor);
        holder.imgClientRandom.setImageDrawable(thumbDrawable);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * Passing null stops click delivery, because each handler checks the listener on every tap.
     */
    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
