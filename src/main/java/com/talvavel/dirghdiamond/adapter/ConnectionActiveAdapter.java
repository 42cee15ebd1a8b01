/*
 * Shows member connections in a RecyclerView, reading each row from an AbstractDataProvider whose
 * entries wrap ConnActiveData. addAll, change and clear modify that provider and then notify the
 * view, and addAll and clear need the provider to be a ResultDataProvider. Each row shows company,
 * business type, rating, location and a picture or letter badge. It also shows an action button
 * whose icon and behaviour follow the item's isConnected state. Row taps, action taps and the
 * accept, reject and block choices of the popup menu reach the EventListener as positions.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.AbstractDataProvider;
import com.talvavel.dirghdiamond.objects.ConnActive;
import com.talvavel.dirghdiamond.objects.ResultDataProvider;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.ColoredRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ConnectionActiveAdapter
        extends RecyclerView.Adapter<ConnectionActiveAdapter.MyViewHolder>
         {
    private static final String TAG = "MySwipeableItemAdapter";

    /**
     * Receives row and menu events. It may be null, in which case taps are ignored.
     */
    private EventListener mEventListener;

    public interface EventListener {
        void onItemPinned(int position);

        void onItemViewClicked(int position);

        void onActionClicked(int position);

        void onAcceptClicked(int position);

        void onRejectClicked(int position);

        void onBlockClicked(int position);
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

        @BindView(R.id.tvConnComRate)
        public TextView tvConnComRate;

        @BindView(R.id.tvConnLocation)
        public TextView tvConnLocation;

        @BindView(R.id.imgConnAddRemove)
        public ImageView imgConnAddRemove;

        @BindView(R.id.rateSellerRate)
        public ColoredRatingBar rateSellerRate;

        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }


    Context context;
    /**
     * Source of every row, read by getItemCount, getItem and binding. Any change to it has to be
     * followed by a notify call, which this adapter's own methods make.
     */
    private AbstractDataProvider mProvider;
    ImageLoader imageLoader;

    public ConnectionActiveAdapter(Context context,AbstractDataProvider mProvider) {
        this.context = context;
        this.mProvider=mProvider;
        // Item ids are positions, so an item's id changes whenever items before it are added or
        // removed; they are therefore not declared stable.
        setHasStableIds(false);
        imageLoader = Utils.initImageLoader(this.context);
    }

    /**
     * Wraps each record in a ConcreteData before appending it. The cast throws ClassCastException
     * if the provider given to the constructor is not a ResultDataProvider.
     */
    public void addAll(List<ConnActive.ConnActiveData> ports){
        List<ResultDataProvider.ConcreteData> list=new ArrayList<>();
        for (ConnActive.ConnActiveData data:ports){
            list.add(new ResultDataProvider.ConcreteData(data));
        }
        ((ResultDataProvider)mProvider).addAllOnly(list);
        notifyDataSetChanged();
    }

    /**
     * Finds the first row whose mcode, as text, equals code and flips its isConnected value: 0
     * becomes 2, 2 becomes 0, and any other value, such as 3 or 4, becomes 1. A match at position
     * p with start < p <= finish is redrawn alone, and any other position gets a full refresh.
     * With start 0 and finish 5, a match at 5 calls notifyItemChanged, while a match at 0 or 6
     * calls notifyDataSetChanged.
     */
    public void change(String code,int start,int finish) {
        try{
            int position=-1;
            for(int i=0;i<mProvider.getCount();i++){
                if(String.valueOf(((ConnActive.ConnActiveData) mProvider.getItem(i).getData()).mcode).equals(code)){
                    position=i;
                    break;
                }
            }
            if(position==-1)
                return;
            if(((ConnActive.ConnActiveData) mProvider.getItem(position).getData()).isConnected == 0){
                ((ConnActive.ConnActiveData) mProvider.getItem(position).getData()).isConnected=2;
            }
            else if(((ConnActive.ConnActiveData) mProvider.getItem(position).getData()).isConnected == 2){
                ((ConnActive.ConnActiveData) mProvider.getItem(position).getData()).isConnected=0;
            }else{
                ((ConnActive.ConnActiveData) mProvider.getItem(position).getData()).isConnected=1;
            }

            if(position>start && position<=finish)
                notifyItemChanged(position);
            else
                notifyDataSetChanged();
        }catch (Exception e){
            // Exceptions, including a failed cast of the provider's data, are printed and
            // otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * Empties the provider. Like addAll, it needs a ResultDataProvider.
     */
    public void clear(){
        ((ResultDataProvider)mProvider).clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The provider's view type is reported, but onCreateViewHolder inflates the same row
        // layout for every type.
        return mProvider.getItem(position).getViewType();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The search_member_item layout must hold every id that the holder binds.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_member_item,parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every row must wrap a ConnActiveData; any other type throws ClassCastException here.
        final ConnActive.ConnActiveData data=(ConnActive.ConnActiveData)mProvider.getItem(position).getData();

        // These listeners capture the position passed to this bind, not the holder's current
        // adapter position. The index they report is therefore the one from this holder's latest
        // bind.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });

        holder.tvConnComBusiType.setText(""+data.btype);
        holder.tvConnComName.setText(""+data.cname);
        // The rating text is crate and ratecount joined by a slash, and crate also sets the star
        // bar.
        holder.tvConnComRate.setText(data.crate+"/"+data.ratecount);
        holder.rateSellerRate.setRating(data.crate);

        // A null or empty city shows only the country; otherwise city and country are joined with
        // a comma.
        if(StringUtils.isEmpty(data.city)){
            holder.tvConnLocation.setText(data.cntry);
        }else{
            holder.tvConnLocation.setText(data.city+", "+data.cntry);
        }

        holder.imgConnAddRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onActionClicked(position);
                }
            }
        });
        // The button is made visible first because a recycled holder may have been hidden for
        // state 1 or 4. Those two states then hide it again below.
        holder.imgConnAddRemove.setVisibility(View.VISIBLE);

        // State 0 shows an add icon and state 2 a cancel icon, and both report taps through
        // onActionClicked. A value outside 0 to 4 leaves the button visible with whatever image it
        // already had.
        if(data.isConnected == 0){
            holder.imgConnAddRemove.setImageResource(R.drawable.ic_add_circle);
        }
        else if(data.isConnected == 1 || data.isConnected == 4){
            holder.imgConnAddRemove.setVisibility(View.GONE);
        }
        else if(data.isConnected == 2){
            holder.imgConnAddRemove.setImageResource(R.drawable.ic_cancel);
        }
        else if(data.isConnected == 3){
            holder.imgConnAddRemove.setImageResource(R.drawable.ic_more);
            // State 3 replaces the listener set above, so a tap opens the accept, reject and block
            // menu instead of calling onActionClicked. A later bind to another state sets the
            // action listener again.
            holder.imgConnAddRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOptionPopup(view,position);
                }
            });
        }

        // The badge goes up first so that a recycled row does not show another member's picture
        // while this one loads.
        onImageFailed(holder,data);
        imageLoader.displayImage(data.profileurl,holder.imgClientProfile,new SimpleImageLoadingListener(){
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                onImageFailed(holder,data);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A completed load that yields no bitmap is handled like a failure, so the badge
                // stays.
                if(loadedImage == null){
                    onImageFailed(holder,data);
                    return;
                }
                holder.imgClientRandom.setVisibility(View.GONE);
                holder.imgClientProfile.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Shows a round first-letter badge coloured from mcode, so each member keeps one colour. A
     * null or empty cname gives an empty badge.
     */
    public void onImageFailed(MyViewHolder holder, ConnActive.ConnActiveData item){
        holder.imgClientRandom.setVisibility(View.VISIBLE);
        holder.imgClientProfile.setVisibility(View.GONE);

        int mColor= ColorGenerator.MATERIAL.getColor(item.mcode+"");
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


    /**
     * Builds a three-item popup anchored to the tapped button. The item ids 1, 2 and 3 are what
     * the switch below matches, and the order values keep accept, reject and block in that
     * sequence.
     */
    private void showOptionPopup(View view, final int position){
        PopupMenu popup = new PopupMenu(context, view);
        popup.getMenu().add(0, 1, 1, context.getString(R.string.btn_accept));
        popup.getMenu().add(0, 2, 2, context.getString(R.string.btn_reject));
        popup.getMenu().add(0, 3, 3, context.getString(R.string.btn_block));
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case 1:
                        if (mEventListener != null) {
                            mEventListener.onAcceptClicked(position);
                        }
                        break;

                    case 2:
                        if (mEventListener != null) {
                            mEventListener.onRejectClicked(position);
                        }
                        break;

                    case 3:
                        if (mEventListener != null) {
                            mEventListener.onBlockClicked(position);
                        }
                        break;
                }
                // Every click is reported as handled, including an id outside 1 to 3.
                return true;
            }
        });
        popup.show();
    }


    public ConnActive.ConnActiveData getItem(int position){
        // Casts the provider's wrapped data, the same way binding does.
        return (ConnActive.ConnActiveData)mProvider.getItem(position).getData();
    }

    @Override
    public int getItemCount() {
        return mProvider.getCount();
    }


    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * Passing null stops event delivery, because every handler checks the listener before calling
     * it.
     */
    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
