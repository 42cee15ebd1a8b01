/*
 * Shows loose-diamond search results in a RecyclerView, one row per LooseSearch.Data held in the
 * adapter's own list. addAll and clear change that list and redraw all rows. onBindViewHolder
 * fills nine labelled fields through Utils.nullSafe and routes taps on the seller name and the
 * inquiry icon, with the row position, to an optional EventListener. The member code read at
 * construction hides the inquiry icon on rows whose mcode matches it.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.LooseSearch;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LooseSearchResultAdapter extends RecyclerView.Adapter<LooseSearchResultAdapter.SentOfferViewHolder> {

    /**
     * Rows in display order; the positions sent to the listener index into this list.
     */
    private List<LooseSearch.Data> data = new ArrayList<>();
    Context context;
    private View.OnClickListener mItemViewOnClickListener;
    /**
     * Replaced in the constructor. It is compared as text with each row's mcode to find the
     * member's own items.
     */
    String mCode = "";
    private EventListener mEventListener;

    public LooseSearchResultAdapter(final Context context) {
        // The member code is read only once and kept, so a later change to the stored member is
        // not seen by this adapter.
        this.mCode = Utils.getMemberCode(context);
        this.context= context;
        mItemViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemViewClick(view);
            }
        };
    }

    private void onItemViewClick(View view) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(view);
        }
    }

    /**
     * Appends after the existing rows and redraws the whole list; call clear first to show a fresh
     * result set.
     */
    public void addAll(List<LooseSearch.Data> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getItemCount() - 1.
     */
    public LooseSearch.Data getItem(int position) {
        return data.get(position);
    }

    @Override
    public SentOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loose_diamond_list_item, parent, false);
        return new SentOfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SentOfferViewHolder holder, final int position) {
        LooseSearch.Data currentItem = data.get(position);
        // Handlers are set again on every bind, so a recycled holder reports the position of the
        // row it now shows.
        holder.tvLooseSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onMemberProfileClicked(position);
                }
            }
        });
        if (Utils.getPref(context, "role", 3) == 2) {
            holder.ivSendInquiry.setVisibility(View.VISIBLE);
        } else {
            holder.ivSendInquiry.setVisibility(View.VISIBLE);
        }

        holder.ivSendInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onSendInquiryClicked(position);
                }
            }
        });
        // Each value is passed to nullSafe with "-" as the second argument.
        holder.tvLooseClarity.setText(Utils.nullSafe(currentItem.clarity, "-"));
        holder.tvLooseColor.setText(Utils.nullSafe(currentItem.color, "-"));
        holder.tvLooseLocation.setText(Utils.nullSafe(currentItem.cntryname, "-"));
        holder.tvLooseParcelName.setText(Utils.nullSafe(currentItem.prclname, "-"));
        // Concatenating with an empty string turns pcs into text before nullSafe receives it;
        // totcrt below is handled the same way.
        holder.tvPcs.setText(Utils.nullSafe(""+currentItem.pcs,"-"));
        holder.tvLooseSivesGroup.setText(Utils.nullSafe(currentItem.svsName, "-"));
        holder.tvLooseTotalWeight.setText(Utils.nullSafe(""+currentItem.totcrt,"-"));
        holder.tvLooseSeller.setText(Utils.nullSafe(currentItem.cname, "-"));
        holder.tvLooseShape.setText(Utils.nullSafe(currentItem.shape, "-"));

        // No inquiry button on the member's own items
        if(mCode.equals(""+currentItem.mcode)){
            // INVISIBLE keeps the icon's space, so own rows keep the same layout as the other
            // rows. This check runs last in the bind, so it decides the icon's final visibility.
            holder.ivSendInquiry.setVisibility(View.INVISIBLE);
        }else{
            // Holders are recycled, so the icon must be shown again explicitly. Otherwise a row
            // that once held an own item would keep a hidden icon.
            holder.ivSendInquiry.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Ids equal positions, so an id names a row slot, not a particular search result.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    /**
     * Fields are package-private so that the binding class in the same package can assign and
     * clear them.
     */
    public static class SentOfferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLooseClarity)
        TextView tvLooseClarity;
        @BindView(R.id.tvLooseColor)
        TextView tvLooseColor;
        @BindView(R.id.tvLooseLocation)
        TextView tvLooseLocation;
        @BindView(R.id.tvLooseParcelName)
        TextView tvLooseParcelName;
        @BindView(R.id.tvPcs)
        TextView tvPcs;
        @BindView(R.id.tvLooseSeller)
        TextView tvLooseSeller;
        @BindView(R.id.tvLooseShape)
        TextView tvLooseShape;
        @BindView(R.id.tvLooseSivesGroup)
        TextView tvLooseSivesGroup;
        @BindView(R.id.tvLooseTotalWeight)
        TextView tvLooseTotalWeight;
        @BindView(R.id.ivSendInquiry)
        ImageView ivSendInquiry;

        public SentOfferViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The profile and inquiry callbacks carry the row position; onItemViewClicked carries the
     * tapped View.
     */
    public interface EventListener {
        void onMemberProfileClicked(int position);
        void onSendInquiryClicked(int position);

        void onItemViewClicked(View view);
    }


}
