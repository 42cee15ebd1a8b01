/*
 * Lists directory members in a RecyclerView, one directory_list_item row each. The list is changed
 * through addAll, remove and clear, each of which refreshes the whole list. onBindViewHolder fills
 * the company name, business type, location line and rating, then loads the profile picture
 * through Universal Image Loader. If the picture cannot be loaded, a round letter avatar is shown
 * in a second ImageView instead. Taps on the row and on the delete icon reach the registered
 * EventListener with the row's position.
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
import com.talvavel.dirghdiamond.objects.DirectoryListItem;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.ColoredRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DirectoryListAdapter extends RecyclerView.Adapter<DirectoryListAdapter.MyViewHolder>{
    private static final String TAG = "MySwipeableItemAdapter";
    Context context;
    /**
     * Created once per adapter by Utils.initImageLoader and reused for every row's profile
     * picture.
     */
    ImageLoader imageLoader;

    private List<DirectoryListItem.Datum> data = new ArrayList<>();

    @SuppressWarnings("WeakerAccess")
    private EventListener mEventListener;

    public DirectoryListAdapter(Context context) {
        this.context = context;
        imageLoader = Utils.initImageLoader(this.context);
    }

    /**
     * Shared by the row click handler; the tap is dropped while no listener is registered.
     */
    private void onItemViewClick(int position) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(position);
        }
    }

    public void addAll(List<DirectoryListItem.Datum> lst) {
        data.addAll(lst);
        notifyDataSetChanged();
    }

    /**
     * ArrayList.remove throws for an index out of range. The full refresh rebinds later rows, so
     * their click handlers capture the shifted positions.
     */
    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public DirectoryListItem.Datum getItem(int index) {
        return data.get(index);
    }

    @Override
    public DirectoryListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
        // Inflate the layout view you have created for the list rows here
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.directory_list_item, viewGroup, false);
        return new DirectoryListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DirectoryListAdapter.MyViewHolder mHolder, final int position) {

        mHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemViewClick(position);
            }
        });

        mHolder.imgDirectoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onDeleteMember(position);
                }
            }
        });

        // Concatenating with an empty string turns any field value into text, so a null field is
        // displayed as the word null.
        mHolder.tvDirectoryComBusiType.setText("" + data.get(position).btype);
        mHolder.tvDirectoryComName.setText("" + data.get(position).cname);
        // The location is built from the parts that are present. City "Paris" with country
        // "France" gives "Paris, France", a city alone gives "Paris, " with the separator left in
        // place, a country alone gives "France", and neither gives an empty line.
        String address = "";
        if (!StringUtils.isEmpty(data.get(position).city)){
            address = data.get(position).city + ", " ;
        }
        if (!StringUtils.isEmpty(data.get(position).cntry)){
            address = address + data.get(position).cntry;
        }
        mHolder.tvDirectoryLocation.setText("" + address);
        // The stars take crate as a float, and the text beside them pairs it with the count, so
        // crate 4.5 and ratecount 12 read "4.5/12".
        mHolder.rateSellerRate.setRating(data.get(position).crate);
        mHolder.tvConnComRate.setText(data.get(position).crate + "/" + data.get(position).ratecount);

        // The entry is captured as final so the asynchronous load callbacks below use this bind's
        // data.
        final DirectoryListItem.Datum item = data.get(position);
        imageLoader.displayImage(item.profileurl, mHolder.imgClientProfile, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);

                mHolder.imgClientRandom.setVisibility(View.VISIBLE);
                mHolder.imgClientProfile.setVisibility(View.GONE);

                int color = ColorGenerator.MATERIAL.getColor(item.mcode + "");
                TextDrawable textDrawable = TextDrawable.builder().beginConfig()
                        .useFont(Utils.getNormal(context))
                        .fontSize((int) Utils.spToPx(context, 20))
                        .toUpperCase()
                        .endConfig()
                        .buildRound(StringUtils.left(StringUtils.defaultString(item.cname), 1), color);
                mHolder.imgClientRandom.setImageDrawable(textDrawable);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A completed load without a bitmap is handled as a failure, with a null
                // FailReason, so the avatar still appears.
                if (loadedImage == null) {
                    onLoadingFailed(imageUri, view, null);
                    return;
                }
                // Both visibilities are set again on success, because a recycled row may still
                // show the avatar from an earlier entry.
                mHolder.imgClientRandom.setVisibility(View.GONE);
                mHolder.imgClientProfile.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("WeakerAccess")
    public DirectoryListAdapter.EventListener getEventListener() {
        return mEventListener;
    }

    @SuppressWarnings("WeakerAccess")
    public void setEventListener(DirectoryListAdapter.EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Callbacks receive the position captured at bind time, which indexes the adapter's list for
     * getItem or remove.
     */
    public interface EventListener {
        void onItemViewClicked(int position);
        void onDeleteMember(int position);
    }

    /**
     * Holder for one directory row. Its constructor calls ButterKnife.bind, which fills every
     * annotated field from the item view.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        public FrameLayout mContainer;
        @BindView(R.id.imgClientProfile)
        public ImageView imgClientProfile;
        @BindView(R.id.imgClientRandom)
        public ImageView imgClientRandom;
        @BindView(R.id.tvDirectoryComName)
       public TextView tvDirectoryComName;
        @BindView(R.id.tvDirectoryComBusiType)
       public TextView tvDirectoryComBusiType;
        @BindView(R.id.tvDirectoryLocation)
       public TextView tvDirectoryLocation;
        @BindView(R.id.tvConnComRate)
       public TextView tvConnComRate;
        @BindView(R.id.imgDirectoryDelete)
       public ImageView imgDirectoryDelete;
        @BindView(R.id.rateSellerRate)
        public ColoredRatingBar rateSellerRate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The id is the position itself, so after remove an entry's id changes to its new index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }




}
