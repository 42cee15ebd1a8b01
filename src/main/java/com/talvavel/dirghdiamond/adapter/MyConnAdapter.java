/*
 * Feeds a RecyclerView list of connection rows from an AbstractDataProvider whose items wrap
 * MyConn.MyConnData. Callers change the data through addAll, remove, changeGrp and clear, which
 * edit the provider and then notify the RecyclerView; addAll and clear cast the provider to
 * ResultDataProvider, so it must be one. onBindViewHolder fills each row, shows a letter avatar
 * while the profile image loads through the shared ImageLoader, and passes row, chat and menu taps
 * to the EventListener by adapter position. The listener only hears about actions; changing a row
 * is left to calls back into this adapter.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.talvavel.dirghdiamond.objects.MyConn;
import com.talvavel.dirghdiamond.objects.ResultDataProvider;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.ColoredRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyConnAdapter extends RecyclerView.Adapter<MyConnAdapter.MyViewHolder> {

    private static final String TAG = "MySwipeableItemAdapter";
    private EventListener mEventListener;
    private AbstractDataProvider mProvider;
    Context context;
    ImageLoader imageLoader;

    /**
     * The image loader is created once per adapter and reused for every row. Stable ids stay
     * off, because getItemId returns the position, so an id moves when rows are removed.
     */
    public MyConnAdapter(Context context, AbstractDataProvider mProvider) {
        this.context = context;
        this.mProvider = mProvider;
        setHasStableIds(false);
        imageLoader=Utils.initImageLoader(context);
    }

    /**
     * Wraps each MyConnData in a ResultDataProvider.ConcreteData, hands the whole list to the
     * provider in one call, then redraws every row.
     */
    public void addAll(List<MyConn.MyConnData> items){
        List<ResultDataProvider.ConcreteData> list = new ArrayList<>();
        for (MyConn.MyConnData person : items) {
            list.add(new ResultDataProvider.ConcreteData(person));
        }
        ((ResultDataProvider) mProvider).addAllOnly(list);
        notifyDataSetChanged();
    }

    /**
     * Removes the first row whose mcode, as a string, equals id, then stops. Only start < i <= end
     * animates: with start 3 and end 8, a match at 5 animates, while a match at 3 or 9 redraws the
     * whole list. With no match nothing changes, and exceptions such as a ClassCastException from
     * foreign data are printed and swallowed.
     */
    public void remove(String id,int start, int end) {
        try {
            for (int i = 0; i < mProvider.getCount(); i++){
                if(String.valueOf(((MyConn.MyConnData) mProvider.getItem(i).getData()).mcode).equals(id)){
                    mProvider.removeItem(i);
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
     * Edits groupid and Groups in place on the provider's object for the first matching mcode,
     * then redraws. With no match nothing is changed or notified.
     */
    public void changeGrp(String id,String grpid,String grpname) {
                try {
                    for (int i = 0; i < mProvider.getCount(); i++){
                        if(String.valueOf(((MyConn.MyConnData) mProvider.getItem(i).getData()).mcode).equals(id)){
                            ((MyConn.MyConnData) mProvider.getItem(i).getData()).groupid = grpid;
                            ((MyConn.MyConnData) mProvider.getItem(i).getData()).Groups = grpname;
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
    }


    public void clear() {
        ((ResultDataProvider) mProvider).clear();
        notifyDataSetChanged();
    }

    /**
     * Throws ClassCastException if the provider holds data of another type.
     */
    public MyConn.MyConnData getItem(int position) {
        return (MyConn.MyConnData) mProvider.getItem(position).getData();
    }

    @Override
    public int getItemViewType(int position) {
        return mProvider.getItem(position).getViewType();
    }

    /**
     * The provider supplies a view type, but every type gets the same my_conn_item layout here.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_conn_item, parent, false);

        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The image callbacks below capture this data, so a failed load repaints the avatar from
        // this row's cname and mcode.
        final MyConn.MyConnData data=(MyConn.MyConnData) mProvider.getItem(position).getData();

        // The listeners read the holder's current adapter position when clicked, and every rebind
        // replaces them.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if(mEventListener!=null && pos != RecyclerView.NO_POSITION) mEventListener.onItemViewClicked(pos);
            }
        });

        holder.imgConnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if(mEventListener!=null && pos != RecyclerView.NO_POSITION) mEventListener.onChatClicked(pos);
            }
        });

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if(pos != RecyclerView.NO_POSITION) showOptionPopup(view,pos);
            }
        });

        // Concatenating with "" hands setText a String whatever the field's type, and a null field
        // shows as "null".
        holder.tvConnComBusiType.setText(""+data.btype);
        holder.tvConnComName.setText(""+data.cname);
        holder.tvConnComRate.setText(data.crate+"/"+data.userrate);
        holder.tvConnGroup.setText(""+ Utils.nullSafe(data.Groups));
        holder.tvConnLocation.setText(""+data.cntry);
        holder.rateSellerRate.setRating(data.crate);

        // A null cntry was written as "null" above, but isEmpty treats null as empty, so the view
        // is hidden. INVISIBLE, unlike GONE, keeps its space in the layout.
        if(StringUtils.isEmpty(data.cntry)){
            holder.tvConnLocation.setVisibility(View.INVISIBLE);
        }else holder.tvConnLocation.setVisibility(View.VISIBLE);

        if(StringUtils.isEmpty(data.Groups)){
            holder.tvConnGroup.setVisibility(View.INVISIBLE);
        }else holder.tvConnGroup.setVisibility(View.VISIBLE);

        // Starts every bind on the letter avatar, so a recycled holder does not keep the previous
        // row's picture while this image loads or if it never arrives.
        onImageFailed(holder,data);

        imageLoader.displayImage(data.profileurl, holder.imgClientProfile, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                onImageFailed(holder,data);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A completed load without a bitmap falls back the same way as a failure.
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
     * Shows the letter avatar and hides the profile image. An empty or missing cname gives an
     * empty avatar.
     */
    public void onImageFailed(MyViewHolder holder,MyConn.MyConnData data){
        holder.imgClientRandom.setVisibility(View.VISIBLE);
        holder.imgClientProfile.setVisibility(View.GONE);

        // The color is keyed on the string form of mcode, so a given code gets the same color on
        // every bind; a null mcode uses the key "null".
        int randomColor = ColorGenerator.MATERIAL.getColor(""+data.mcode);
        // The avatar letter is cname's first character, upper-cased by the config: "acme" gives
        // "A". The text is 20sp, converted to pixels.
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .useFont(Utils.getNormal(context))
                .fontSize((int) Utils.spToPx(context,20))
                .toUpperCase()
                .endConfig()
                .buildRound(StringUtils.left(StringUtils.defaultString(data.cname), 1), randomColor);
        holder.imgClientRandom.setImageDrawable(drawable);
    }

    /**
     * Menu id 1 means remove and id 2 means group, with its label chosen by whether the row's
     * Groups is empty. position is the value read when the button was tapped and is not re-read
     * when an item is chosen.
     */
    private void showOptionPopup(View v, final int position) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.getMenu().add(Menu.NONE, 1, 1, context.getString(R.string.remove_conatct));
        if(StringUtils.isEmpty(((MyConn.MyConnData) mProvider.getItem(position).getData()).Groups)){
            popup.getMenu().add(Menu.NONE, 2, 2,"Assign Group");
        }else{
            popup.getMenu().add(Menu.NONE, 2, 2,context.getString(R.string.modify_grp));
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 1:
                        if(mEventListener!=null) mEventListener.onRemove(position);
                        break;

                    case 2:
                        if(mEventListener!=null) mEventListener.onModifyClicked(position);
                        break;
                    default: break;
                }
                // Returns true for every item, including unknown ids, which do nothing.
                return true;
            }
        });

        popup.show();
    }


    @Override
    public int getItemCount() {
        return mProvider.getCount();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * A null listener makes row, chat and menu taps do nothing. The click handlers read this field
     * at tap time, so a replacement takes effect without rebinding.
     */
    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions passed here are the adapter positions of the row at the time it was clicked.
     */
    public interface EventListener {
        void onItemViewClicked(int position);
        void onChatClicked(int position);
        void onModifyClicked(int position);
        /**
         * Only reports the menu choice; the row stays until the caller calls remove.
         */
        void onRemove(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tvConnGroup)
        public TextView tvConnGroup;
        @BindView(R.id.tvConnLocation)
        public TextView tvConnLocation;
        @BindView(R.id.imgConnChat)
        public ImageView imgConnChat;
        @BindView(R.id.imgMore)
        public ImageView imgMore;
        @BindView(R.id.rateSellerRate)
        public ColoredRatingBar rateSellerRate;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields through MyConnAdapter$MyViewHolder_ViewBinding. It must
            // run here, before onBindViewHolder reads them, and it throws if the layout lacks one
            // of them.
            ButterKnife.bind(this, itemView);
        }

    }

}
