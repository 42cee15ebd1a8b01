/*
 * Lists sent inquiries in a RecyclerView, one row per SentInquiry.Data. addAll replaces the
 * current rows, and onBindViewHolder fills a row from its item. A stored role preference decides
 * whether the seller is shown, the mode set by setMode decides whether the handle-by row appears,
 * and the unread count decides whether the badge shows. Row taps reach an optional EventListener
 * by position.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.SentInquiry;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SentInquiryAdapter extends RecyclerView.Adapter<SentInquiryAdapter.SentOfferViewHolder> {
    private List<SentInquiry.Data> data = new ArrayList<>();
    /**
     * Mode read in onBindViewHolder: 1, the default, hides the handle-by row and any other value
     * shows it; setMode sends no refresh, so rows already on screen keep their old state until
     * rebound.
     */
    int type = 1;
    Context context;

    private EventListener mEventListener;

    public SentInquiryAdapter(Context context) {
        this.context=context;
    }

    /**
     * Clears first, so this replaces rather than appends; with an empty list the adapter ends up
     * empty.
     */
    public void addAll(List<SentInquiry.Data> data) {
        this.clear();
        this.data.addAll(data);
        SentInquiryAdapter.this.notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        SentInquiryAdapter.this.notifyDataSetChanged();
    }

    public void setMode(int i) {
        this.type = i;
    }

    public SentInquiry.Data getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public SentOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sent_inquiry_list_item, parent, false);
        SentOfferViewHolder viewHolder = new SentOfferViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SentOfferViewHolder holder, final int position) {
        SentInquiry.Data m = data.get(position);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });
        // The listener body is empty, yet registering it makes the seller text clickable, so taps
        // on it are taken here and don't reach the container's listener.
        holder.tvSentInquirySeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.tvSentInquiryStatus.setText("" + m.STATUS);
        holder.tvSentInquirySubject.setText(Utils.nullSafe(m.SUBJECT));
        holder.tvSentInquirySeller.setText(Utils.nullSafe(m.cname));
        holder.tvSentInquiryParcelName.setText(Utils.nullSafe(m.pname));
        holder.tvSentInquirySieves.setText(m.sieves);
        holder.tvSentInquiryColor.setText(m.color);
        holder.tvSentInquiryClarity.setText(m.clarity);
        // The price is prefixed with a dollar sign, e.g. a pricePerCrt of 250 shows as $250.
        holder.tvSentInquiryPrice.setText("$" + m.pricePerCrt);
        holder.tvSentInquiryDate.setText(m.inqDate);
        holder.tvSentInquiryUnread.setText("" + m.msgcnt);

        // Role comes from stored preferences, defaulting to 3 when unset: 2 hides the seller, 1
        // shows it, and any other value, including the default, leaves the view's visibility as it
        // was.
        int area = Utils.getPref(context, "role", 3);
        if(area == 2)
            holder.tvSentInquirySeller.setVisibility(View.GONE);
        else if(area == 1)
            holder.tvSentInquirySeller.setVisibility(View.VISIBLE);

        // Case-insensitive: only open is blue; every other status is red.
        if(m.STATUS.equalsIgnoreCase("open"))
            holder.tvSentInquiryStatus.setTextColor(context.getResources().getColor(R.color.blue_sky));
        else
            holder.tvSentInquiryStatus.setTextColor(context.getResources().getColor(R.color.red));

        if(m.msgcnt > 0){
            holder.tvSentInquiryUnread.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout doesn't shift
            // when the count is 0.
            holder.tvSentInquiryUnread.setVisibility(View.INVISIBLE);
        }
        if (type==1)
            holder.llSentInquiryHandleBy.setVisibility(View.GONE);
        else {
            holder.llSentInquiryHandleBy.setVisibility(View.VISIBLE);
            holder.tvSentInquiryHandleBy.setText(""+Utils.nullSafeDash(m.handlby));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Formats a time in milliseconds relative to the current time, with abbreviated month names
     * and a minimum resolution of 0 ms.
     */
    private String getDisplayTime(long milliSeconds) {
        CharSequence toDisplayTimeInterval = DateUtils.getRelativeTimeSpanString(milliSeconds, new Date().getTime(), 0,
                DateUtils.FORMAT_ABBREV_MONTH);
        return toDisplayTimeInterval.toString();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fields are package-private and are set by ButterKnife.bind in the constructor, through the
     * matching binding class.
     */
    public static class SentOfferViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvSentInquiryStatus)
        TextView tvSentInquiryStatus;
        @BindView(R.id.tvSentInquirySubject)
        TextView tvSentInquirySubject;
        @BindView(R.id.tvSentInquiryDate)
        TextView tvSentInquiryDate;
        @BindView(R.id.tvSentInquirySeller)
        TextView tvSentInquirySeller;
        @BindView(R.id.tvSentInquiryParcelName)
        TextView tvSentInquiryParcelName;
        @BindView(R.id.tvSentInquirySieves)
        TextView tvSentInquirySieves;
        @BindView(R.id.tvSentInquiryColor)
        TextView tvSentInquiryColor;
        @BindView(R.id.tvSentInquiryClarity)
        TextView tvSentInquiryClarity;
        @BindView(R.id.tvSentInquiryPrice)
        TextView tvSentInquiryPrice;
        @BindView(R.id.tvSentInquiryUnread)
        TextView tvSentInquiryUnread;
        @BindView(R.id.tvSentInquiryHandleBy)
        TextView tvSentInquiryHandleBy;
        @BindView(R.id.llSentInquiryHandleBy)
        View llSentInquiryHandleBy;
        @BindView(R.id.container)
        View container;
        public SentOfferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped row; callers map it to data with getItem.
     */
    public interface EventListener {

        public void onItemViewClicked(int position);

        public void onMemberProfileClicked(int position);
    }
}
