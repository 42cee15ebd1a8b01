/*
 * Lists deal records (DealResponse.Datum) in send_deal_item rows that show only one comment and
 * one back value. Every row hides the refuse, Mazal and txtRefuse labels, so it offers Accept and
 * Reject. Row, stone id, Accept and Reject taps go to an optional EventListener. Accept and Reject
 * send the holder's current adapter position and are dropped when the holder has none. The backing
 * list grows with addAll and shrinks with clear, with remove by askID or with removeposition.
 * remove redraws only the removed row when it lies inside the given range, and otherwise the whole
 * list.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.DealResponse;

import java.util.ArrayList;
import java.util.List;

public class DealReceiveAdapter extends RecyclerView.Adapter<DealReceiveAdapter.MyViewHolder> {

    public String TAG = getClass().getSimpleName();

    /**
     * Never replaced, so every add and remove works on this one list.
     */
    private List<DealResponse.Datum> data = new ArrayList<>();

    private EventListener mEventListener;

    Context context;

    public DealReceiveAdapter(Context context) {
        this.context = context;
        // getItemId returns the position as the id, so ids are not declared stable.
        setHasStableIds(false);
    }

    public void addAll(List<DealResponse.Datum> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a location outside the list.
     */
    public DealResponse.Datum getItem(int location) {
        return data.get(location);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStoneId)
        public TextView tvStoneId;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvFromComment)
        public TextView tvFromComment;
        @BindView(R.id.tvToComment)
        public TextView tvToComment;
        @BindView(R.id.tvReject)
        public TextView tvReject;
        @BindView(R.id.tvAccept)
        public TextView tvAccept;
        @BindView(R.id.tvRefuse)
        public TextView tvRefuse;
        @BindView(R.id.tvMazal)
        public TextView tvMazal;
        @BindView(R.id.container)
        public FrameLayout container;
        @BindView(R.id.tvFromBack)
        public TextView tvFromBack;
        @BindView(R.id.tvToBack)
        public TextView tvToBack;
        @BindView(R.id.tvEntryDate)
        public TextView tvEntryDate;
        @BindView(R.id.txtRefuse)
        public TextView txtRefuse;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_deal_item, parent, false);
        return new MyViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DealResponse.Datum item = data.get(position);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });

        holder.tvStoneId.setText(" " + data.get(position).stoneID);
        holder.tvName.setText("" + data.get(position).fullName);
        // The To comment and To back views of the shared layout are hidden, and the From views
        // carry the single values.
        holder.tvToComment.setVisibility(View.GONE);
        holder.tvFromComment.setText("Comment : " + data.get(position).fromComment);
        holder.tvToBack.setVisibility(View.GONE);
        holder.tvFromBack.setText("Back : " + data.get(position).fromBackPer);
        holder.tvEntryDate.setText("Entry Date : " + data.get(position).entryDate);

        // These three are hidden on every bind, while tvAccept and tvReject keep whatever
        // visibility they already have.
        holder.tvRefuse.setVisibility(View.GONE);
        holder.tvMazal.setVisibility(View.GONE);
        holder.txtRefuse.setVisibility(View.GONE);

        holder.tvStoneId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    // The stone id tap reports the record's diamondID rather than a position.
                    mEventListener.onItemIDClicked(data.get(position).diamondID);
                }
            }
        });

        holder.tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at tap time keeps it correct after rows above were removed
                // with notifyItemRemoved. NO_POSITION means the holder currently has no place in
                // the data, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (mEventListener != null && pos != RecyclerView.NO_POSITION) {
                    // Accept and Reject pass the current adapter position, not askID.
                    mEventListener.onAcceptClicked(pos);
                }
            }
        });

        holder.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same position check as Accept, so a reject on a row that has no
                // position is ignored.
                int pos = holder.getAdapterPosition();
                if (mEventListener != null && pos != RecyclerView.NO_POSITION) {
                    mEventListener.onRejectClicked(pos);
                }
            }
        });


    }

    /**
     * Removes only the first record whose askID matches, then stops; with no match nothing changes
     * and nothing is redrawn. Any exception is caught and printed.
     */
    public void remove(int askID, int firstItemPos, int lastItemPos) {
        try {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).askID == askID) {
                    data.remove(i);
                    // Example: with firstItemPos 2 and lastItemPos 8, a match at 5 gets
                    // notifyItemRemoved(5), while a match at 2 or 9 refreshes the whole list.
                    if (i <= firstItemPos || i > lastItemPos) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRemoved(i);
                    }
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes by position and redraws every row; an out-of-range position throws inside the try,
     * is printed, and leaves the list unchanged.
     */
    public void removeposition(int position) {
        try {
            data.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Accept and Reject receive positions in this adapter, which the listener can pass to getItem
     * or removeposition.
     */
    public interface EventListener {
        void onItemViewClicked(int pos);

        void onAcceptClicked(int position);

        void onRejectClicked(int position);
     void onItemIDClicked(int diamondId);
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * Replaces any earlier listener; null makes every tap a no-op.
     */
    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
