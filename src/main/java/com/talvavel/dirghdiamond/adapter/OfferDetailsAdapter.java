/*
 * Fills offer_detail_item rows from a list of OfferDetails.Offerdetail records. It writes fifteen
 * record fields as text and shows a not-available image when the record's avai value is D or S, in
 * either case. Callers change the list through addAll, remove and clear, each of which redraws
 * every row. getAll hands out the live list itself. A click anywhere on a row goes to the
 * EventListener set through setEventListener. No position tag is attached to the row view, so the
 * listener receives only the view.
 */
package com.talvavel.dirghdiamond.adapter;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.OfferDetails;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OfferDetailsAdapter extends RecyclerView.Adapter<OfferDetailsAdapter.MyViewHolder> {


    public String TAG = getClass().getSimpleName();
    private EventListener mEventListener;
    /**
     * getAll returns this same list object. Changes made through it reach the rows only after some
     * later notify call.
     */
    private ArrayList<OfferDetails.Offerdetail> data = new ArrayList<>();
    Activity context;
    ImageLoader imageLoader;
    private View.OnClickListener mItemViewOnClickListener;

    public interface EventListener {
        void onItemViewClicked(View v);

    }


    public OfferDetailsAdapter(Activity context) {
        this.context = context;

        mItemViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(v);
            }
        };
        setHasStableIds(false);
        imageLoader = Utils.initImageLoader(context);
    }


    private void onItemViewClick(View v) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(v);
        }
    }

    public void addAll(List<OfferDetails.Offerdetail> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The loop removes the element only when an index equals position. A position outside the
     * list, such as 5 in a three-item list or any negative value, matches no index, and the method
     * returns without change. Any exception is caught and only printed.
     */
    public void remove(int position) {
        try {
            for (int i = 0; i < this.data.size(); i++) {
                if (i == position) {
                    this.data.remove(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public ArrayList<OfferDetails.Offerdetail> getAll() {
        return this.data;
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public OfferDetails.Offerdetail getItem(int position) {
        return data.get(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_detail_item, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OfferDetails.Offerdetail obj = data.get(position);

        // The shared listener is attached to the whole row view, not to the container, and no tag
        // is set.
        holder.itemView.setOnClickListener(mItemViewOnClickListener);

        holder.tvSrCarat.setText(obj.crt + "");
        holder.tvSrClarity.setText(obj.clrty + "");
        holder.tvSrCut.setText(obj.cut + "");
        holder.tvSrDisc.setText(obj.disc + "");
        holder.tvSrFluor.setText(obj.flu + "");
        // The dollar sign is prefixed directly, so a null price shows as $null.
        holder.tvSrPricePerCrt.setText("$" + obj.pricepercrt);
        holder.tvSrpolish.setText(obj.pol + "");
        holder.tvSrRap.setText(obj.rappercrt + "");
        holder.tvSrStoneNo.setText(obj.did + "");
        holder.tvSrSymm.setText(obj.symm + "");
        holder.tvSrTotalPrice.setText(obj.total + "");
        holder.tvSrColor.setText(obj.color + "");
        holder.tvSrShape.setText(obj.shape + "");
        holder.tvSrDiscOffer.setText(obj.odiscount + "");
        holder.tvSrPricePerCrtOffer.setText("$" + obj.offerpercrt + "");


        // isEmpty guards against both null and an empty string before equalsIgnoreCase runs.
        // Values d, D, s or S show the badge, and every other value hides it. Both branches set
        // visibility because recycled holders keep the state of the last item bound to them.
        if (!StringUtils.isEmpty(obj.avai) && (obj.avai.equalsIgnoreCase("D") || obj.avai.equalsIgnoreCase("S"))) {
            holder.imgNotAvailable.setVisibility(View.VISIBLE);
        } else {
            holder.imgNotAvailable.setVisibility(View.GONE);

        }
       
        // The background is reset to white on every bind, so each recycled row starts from the
        // same color.
        holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

    }

    @Override
    public int getItemCount() {
        return data.size();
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


    /**
     * The id is just the position, and stable ids stay off, so the id does not follow an item
     * after a removal.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * view-binding class. They are public so the adapter reads them directly.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSrStoneNo)
        public TextView tvSrStoneNo;
        @BindView(R.id.tvSrCarat)
        public TextView tvSrCarat;
        @BindView(R.id.tvSrClarity)
        public TextView tvSrClarity;
        @BindView(R.id.tvSrCut)
        public TextView tvSrCut;
        @BindView(R.id.tvSrDisc)
        public TextView tvSrDisc;
        @BindView(R.id.tvSrDiscOffer)
        public TextView tvSrDiscOffer;
        @BindView(R.id.tvSrFluor)
        public TextView tvSrFluor;
        @BindView(R.id.tvSrPricePerCrt)
        public TextView tvSrPricePerCrt;
        @BindView(R.id.tvSrpolish)
        public TextView tvSrpolish;
        @BindView(R.id.tvSrRap)
        public TextView tvSrRap;
        @BindView(R.id.tvSrSymm)
        public TextView tvSrSymm;
        @BindView(R.id.tvSrTotalPrice)
        public TextView tvSrTotalPrice;
        @BindView(R.id.tvSrColor)
        public TextView tvSrColor;
        @BindView(R.id.tvSrShape)
        public TextView tvSrShape;
        @BindView(R.id.tvSrPricePerCrtOffer)
        public TextView tvSrPricePerCrtOffer;
        @BindView(R.id.imgNotAvailable)
        public ImageView imgNotAvailable;
        @BindView(R.id.container)
        public FrameLayout container;


        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }
}
