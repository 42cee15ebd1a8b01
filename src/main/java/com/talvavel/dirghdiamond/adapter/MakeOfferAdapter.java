/*
 * Backs the make-offer RecyclerView: each row shows one MakeOffer.Datum stone with its listed
 * figures and an offered discount, disOffer, that the user steps with plus and minus buttons. add
 * and minus move disOffer by 0.5 inside a range built from dis and dislimit, turn the offer text
 * red when a step is refused, and then redraw all rows. Every bind recomputes the offered price
 * per carat and the total, writes both back into the item, and calls
 * MakeOfferActivity.fillSummary. Row taps and delete taps go to the EventListener; delete passes
 * the row position.
 */
package com.talvavel.dirghdiamond.adapter;

import android.text.Html;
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
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.MakeOfferActivity;
import com.talvavel.dirghdiamond.objects.MakeOffer;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MakeOfferAdapter extends RecyclerView.Adapter<MakeOfferAdapter.MyViewHolder> {
    public String TAG = getClass().getSimpleName();
    /**
     * Rows in display order; getAll returns this same list object, so the caller sees the offer
     * prices written into items during binding.
     */
    private ArrayList<MakeOffer.Datum> data = new ArrayList<>();
    private EventListener mEventListener;
    ImageLoader imageLoader;

    /**
     * Held as MakeOfferActivity because binding calls fillSummary on it, and add and minus read
     * colors from its resources.
     */
    MakeOfferActivity context;

    private View.OnClickListener mItemViewOnClickListener;

    public MakeOfferAdapter(MakeOfferActivity activity) {
        this.context = activity;

        mItemViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(v);
            }
        };
        // Stable ids stay off because getItemId returns the row position, which moves to another
        // item when rows are removed or the list is refilled.
        setHasStableIds(false);
        imageLoader = Utils.initImageLoader(activity);
    }

    private void onItemViewClick(View v) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(v);
        }
    }

    public void addAll(List<MakeOffer.Datum> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Removes the element whose index equals position; a negative or too-large position matches no
     * index, and the list is left unchanged with no redraw.
     */
    public void remove(int position) {
        try {
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.remove(i);
                    notifyDataSetChanged();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ArrayList<MakeOffer.Datum> getAll() {
        return this.data;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public MakeOffer.Datum getItem(int position) {
        return data.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View resView = inflater.inflate(R.layout.make_offer_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(resView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MakeOffer.Datum item = data.get(position);
        // The row listener forwards to onItemViewClick, which does nothing until setEventListener
        // has been called.
        holder.itemView.setOnClickListener(mItemViewOnClickListener);
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    // Passes the position captured at this bind; remove, add and minus all call
                    // notifyDataSetChanged, so rows are rebound with current positions after those
                    // changes.
                    mEventListener.onDeleteDiamond(position);
                }
            }
        });
        holder.btnDiscMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                minus(holder.tvSrDiscOffer, position);
            }
        });
        holder.btnDiscPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add(holder.tvSrDiscOffer, position);
            }
        });

        holder.tvSrCarat.setText("" + item.crt);
        holder.tvSrClarity.setText("" + item.clrty);
        // The short code is wrapped in <u> so the company name shows underlined.
        holder.tvSrCompanyName.setText(Html.fromHtml("<u>" + item.shortcode + "</u>"));
        holder.tvSrCut.setText("" + item.cut);
        holder.tvSrDisc.setText("" + item.dis);
        holder.tvSrFluor.setText("" + item.flu);
        holder.tvSrPricePerCrt.setText("" + item.pricepercrt);
        holder.tvSrpolish.setText("" + item.pol);
        holder.tvSrRap.setText("" + item.rap);
        holder.tvSrStoneNo.setText("" + item.did);
        holder.tvSrSymm.setText("" + item.symm);
        // Both calculate calls also store their rounded results in the item's totpriceOffer and
        // pricepercrtOffer, so binding is what keeps those fields in step with disOffer.
        holder.tvSrTotalPrice.setText("" + calculatePriceTotal(position));
        holder.tvSrColor.setText("" + item.color);
        holder.tvSrShape.setText("" + item.shape);
        holder.tvSrDiscOffer.setText("" + item.disOffer);
        holder.tvSrPricePerCrtOffer.setText("" + calculatePricePerCrt(position));

        // Runs on every row bind, after this row's offer fields have been updated.
        context.fillSummary();
    }

    /**
     * Applies the offered percent to rap, rap + rap*disOffer/100. For rap 5000 and disOffer -30
     * this gives 5000 - 1500 = 3500, which is rounded, stored in pricepercrtOffer and returned as
     * text.
     */
    public String calculatePricePerCrt(int pos) {
        float pricePerCrt = data.get(pos).rap + ((data.get(pos).rap * data.get(pos).disOffer) / 100);
        data.get(pos).pricepercrtOffer = Math.round(pricePerCrt);
        return "" + Math.round(pricePerCrt);
    }

    /**
     * The same per-carat figure times crt. With rap 5000, disOffer -30 and crt 1.5, the result is
     * (5000 - 1500) × 1.5 = 5250, stored in totpriceOffer.
     */
    public String calculatePriceTotal(int pos) {
        float totalPriece = (data.get(pos).rap + ((data.get(pos).rap * data.get(pos).disOffer) / 100)) * data.get(pos).crt;
        data.get(pos).totpriceOffer = Math.round(totalPriece);
        return "" + Math.round(totalPriece);
    }

    /**
     * If the offer is positive, the method subtracts 0.5 unless the result falls below limit. If
     * the offer is zero or negative, it adds 0.5 while the offer is still below dis. With dis -30,
     * an offer of -32 becomes -31.5, and an offer of -30 is refused.
     */
    public void minus(TextView tvSrDiscOffer, int adapterPosition) {
        float currentPercent = data.get(adapterPosition).disOffer;
        float originalPercent = data.get(adapterPosition).dis;
        // limit is dis minus dislimit; for example, dis -30 and dislimit 5 give -35.
        float limit = originalPercent + (data.get(adapterPosition).dislimit * -1);
        float percent = 0;

        // steps the offered discount by 0.5 within the allowed limit, marking the field red when blocked
        if (currentPercent > 0) {
            percent = currentPercent - .5f;
            if (percent < limit) {
                tvSrDiscOffer.setTextColor(context.getResources().getColor(R.color.red));
                return;
            } else {
                tvSrDiscOffer.setTextColor(context.getResources().getColor(R.color.primarySecond));
            }
        } else if (currentPercent < originalPercent) {
            percent = currentPercent + .5f;
            tvSrDiscOffer.setTextColor(context.getResources().getColor(R.color.primarySecond));
        } else {
            tvSrDiscOffer.setTextColor(context.getResources().getColor(R.color.red));
            return;
        }
        // A result of exactly 100 is not applied; any other value goes to both the view and the
        // item, and the full redraw recomputes both prices and the summary.
        if (percent != 100) {
            tvSrDiscOffer.setText("" + percent);
            data.get(adapterPosition).disOffer = percent;
            notifyDataSetChanged();
        }
    }

    /**
     * Mirrors minus with the directions swapped. A positive offer rises by 0.5 only while it is
     * below dis. A zero or negative offer drops by 0.5 unless the result passes limit. With dis
     * -30 and dislimit 5 (limit -35), -34.5 becomes -35, but -35 is refused and the field turns
     * red.
     */
    public void add(TextView tvSrDiscOffer, int adapterPosition) {
        float currentPercent = data.get(adapterPosition).disOffer;
        float originalPercent = data.get(adapterPosition).dis;
        float limit = originalPercent + (data.get(adapterPosition).dislimit * -1);
        float percent = 0;
        if (currentPercent > 0) {
            if (currentPercent < originalPercent) {
                percent = currentPercent + .5f;
                tvSrDiscOffer.setTextColor(context.getResources().getColor(R.color.primarySecond));
            } else {
                tvSrDiscOffer.setTextColor(context.getResources().getColor(R.color.red));
                return;
            }
        } else {
            percent = currentPercent - .5f;
            if (percent < limit) {
                tvSrDiscOffer.setTextColor(context.getResources().getColor(R.color.red));
                return;
            } else {
                tvSrDiscOffer.setTextColor(context.getResources().getColor(R.color.primarySecond));
            }
        }
        if (percent != 100) {
            tvSrDiscOffer.setText("" + percent);
            data.get(adapterPosition).disOffer = percent;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private String getDisplayTime(long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    /**
     * Implemented by the hosting screen. onDeleteDiamond receives the row position rather than the
     * item, which fits remove, since remove works by index.
     */
    public interface EventListener {
        void onItemViewClicked(View v);

        void onDeleteDiamond(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSrStoneNo)
        public TextView tvSrStoneNo;
        @BindView(R.id.tvSrCarat)
        public TextView tvSrCarat;
        @BindView(R.id.tvSrClarity)
        public TextView tvSrClarity;
        @BindView(R.id.tvSrCompanyName)
        public TextView tvSrCompanyName;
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
        @BindView(R.id.btnDelete)
        public ImageView btnDelete;
        @BindView(R.id.btnDiscMinus)
        public ImageView btnDiscMinus;
        @BindView(R.id.btnDiscPlus)
        public ImageView btnDiscPlus;

        /**
         * Binding in the constructor sets all nineteen view fields once per inflated row, before
         * onBindViewHolder attaches listeners to them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The id equals the position, so removing a row changes the ids of every later row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
