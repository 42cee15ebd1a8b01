/*
 * Adapter over a growing list of offers. SentOfferActivity feeds each fetched page to addAll,
 * calls clear to start over, and gets row and seller taps through the EventListener together with
 * the row's position. Rows reuse SentInquiryAdapter's view holder and list item layout.
 * onBindViewHolder sets every text on each bind because recycled holders keep their old values.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.SentOfferActivity;
import com.talvavel.dirghdiamond.objects.SentOffer;
import com.talvavel.dirghdiamond.utils.Utils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows sent or received offers in the sent inquiry row (SentInquiryAdapter's SentOfferViewHolder
 * and layout): the subject line holds the offer number, the parcel line the stone count, the
 * sieves, colour and clarity lines the discount, offer discount and expiry, and the price the
 * offer total. Unlike SentInquiryAdapter, addAll appends, so pages add up.
 */
public class SentOfferAdapter extends RecyclerView.Adapter<SentInquiryAdapter.SentOfferViewHolder> {
    private List<SentOffer.Data> data = new ArrayList<>();
    /**
     * Used only for resources when colouring the status.
     */
    SentOfferActivity context;

    /**
     * Null until setEventListener is called; taps are ignored while it is null.
     */
    private EventListener mEventListener;

    public SentOfferAdapter(SentOfferActivity context) {
        this.context = context;
    }

    /**
     * Appends and redraws the whole list, e.g. two pages of 10 give 20 rows.
     */
    public void addAll(List<SentOffer.Data> data) {
        this.data.addAll(data);
        SentOfferAdapter.this.notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        SentOfferAdapter.this.notifyDataSetChanged();
    }

    public SentOffer.Data getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public SentInquiryAdapter.SentOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sent_inquiry_list_item, parent, false);
        return new SentInquiryAdapter.SentOfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SentInquiryAdapter.SentOfferViewHolder holder, final int position) {
        SentOffer.Data m = data.get(position);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });
        holder.tvSentInquirySeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onMemberProfileClicked(position);
                }
            }
        });
        holder.tvSentInquiryStatus.setText(Utils.nullSafe(m.ostatus));
        holder.tvSentInquirySubject.setText("Offer No. " + m.offid);
        holder.tvSentInquirySeller.setText(Utils.nullSafe(m.cname));
        // e.g. totalstone 3, discount 2.5 and odiscount 4 show "3 Stones", "Disc : 2.5 %" and
        // "Offer Disc : 4 %".
        holder.tvSentInquiryParcelName.setText(m.totalstone + " Stones");
        holder.tvSentInquirySieves.setText("Disc : " + m.discount + " %");
        holder.tvSentInquiryColor.setText("Offer Disc : " + m.odiscount + " %");
        holder.tvSentInquiryClarity.setText("Expiry : " + Utils.nullSafeDash(m.exdate));
        holder.tvSentInquiryPrice.setText("$" + m.offertotal);
        holder.tvSentInquiryDate.setText(Utils.nullSafe(m.odate));
        holder.tvSentInquiryUnread.setText("" + m.msgcount);

        // The constant is on the left, so a null status doesn't throw and is shown in red; any
        // status other than "open", in any letter case, is red.
        if ("open".equalsIgnoreCase(m.ostatus))
            holder.tvSentInquiryStatus.setTextColor(context.getResources().getColor(R.color.blue_sky));
        else
            holder.tvSentInquiryStatus.setTextColor(context.getResources().getColor(R.color.red));

        // INVISIBLE rather than GONE, so the badge keeps its space in the row.
        holder.tvSentInquiryUnread.setVisibility(m.msgcount > 0 ? View.VISIBLE : View.INVISIBLE);
        // Null and "" both count as empty and hide the handler line.
        if (StringUtils.isEmpty(m.handleruser))
            holder.llSentInquiryHandleBy.setVisibility(View.GONE);
        else {
            holder.llSentInquiryHandleBy.setVisibility(View.VISIBLE);
            holder.tvSentInquiryHandleBy.setText(m.handleruser);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    /**
     * Adds no methods; the callbacks are onItemViewClicked and onMemberProfileClicked from
     * SentInquiryAdapter.EventListener.
     */
    public interface EventListener extends SentInquiryAdapter.EventListener {
    }
}
