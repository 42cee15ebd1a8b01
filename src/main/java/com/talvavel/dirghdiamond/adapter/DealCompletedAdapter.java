/*
 * Lists deal records (DealResponse.Datum) in send_deal_item rows. Each row shows the stone id,
 * name, to and from comments, to and from back values, entry date, and one status label chosen by
 * the record's status. Taps on a row, on the stone id and on the txtRefuse label go to an optional
 * EventListener as the row position, the diamondID and the askID. addAll and clear change the
 * backing list and redraw every row; getItem reads one record by position.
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

public class DealCompletedAdapter extends RecyclerView.Adapter<DealCompletedAdapter.MyViewHolder> {

    public  String TAG = getClass().getSimpleName();

    /**
     * Never replaced; addAll appends, so calling it twice without clear shows both batches.
     */
    private List<DealResponse.Datum> data = new ArrayList<>();

    private EventListener mEventListener;

    Context context;

    public DealCompletedAdapter(Context context) {
        // Stable ids stay off, because getItemId returns the position as the id.
        this.context = context;setHasStableIds(false);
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
     * There is no bounds check, so a location outside the list throws IndexOutOfBoundsException.
     */
    public DealResponse.Datum getItem(int location){
        return data.get(location);
    }

    /**
     * ButterKnife.bind fills these public fields from the row view, using the ids in the
     * annotations.
     */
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
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_deal_item, parent, false);
        return new MyViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DealResponse.Datum item = data.get(position);

        // The listener is read at tap time, so one set after binding still takes effect; without
        // one, taps do nothing.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (mEventListener != null) {
                mEventListener.onItemViewClicked(position);
            }
            }
        });

        holder.tvStoneId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemIDClicked(data.get(position).diamondID);
                }
            }
        });
        // txtRefuse passes the record's askID, whereas the stone id tap passes its diamondID.
        holder.txtRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemRefuseClicked(data.get(position).askID);
                }
            }
        });

        // Values are joined by string concatenation, so a null value would show as the word null,
        // for example To Comment : null.
        holder.tvStoneId.setText(" " + data.get(position).stoneID);
        holder.tvName.setText("" + data.get(position).fullName);
        holder.tvToComment.setText("To Comment : " + data.get(position).toComment);
        holder.tvFromComment.setText("From Comment : " + data.get(position).fromComment);
        holder.tvToBack.setText("To Back : " + data.get(position).toBackPer);
        holder.tvFromBack.setText("From Back : " + data.get(position).fromBackPer);
        holder.tvEntryDate.setText("Entry Date : " + data.get(position).entryDate);

        // For statuses 1 to 4, exactly one of the four status labels is made visible; status 3,
        // for example, shows only tvRefuse. txtRefuse, which sends the refuse tap, is shown only
        // for status 1.
        if (data.get(position).status == 1) {//Deal Status--> 1:Accept, 2:Reject, 3:Refuse, 4:Mazal

            holder.tvAccept.setVisibility(View.VISIBLE);
            holder.tvReject.setVisibility(View.GONE);
            holder.tvRefuse.setVisibility(View.GONE);
            holder.tvMazal.setVisibility(View.GONE);
            holder.txtRefuse.setVisibility(View.VISIBLE);
        } else if(data.get(position).status == 2){
            holder.txtRefuse.setVisibility(View.GONE);
            holder.tvAccept.setVisibility(View.GONE);
            holder.tvReject.setVisibility(View.VISIBLE);
            holder.tvRefuse.setVisibility(View.GONE);
            holder.tvMazal.setVisibility(View.GONE);

        }else if(data.get(position).status == 3){
            holder.txtRefuse.setVisibility(View.GONE);
            holder.tvAccept.setVisibility(View.GONE);
            holder.tvReject.setVisibility(View.GONE);
            holder.tvRefuse.setVisibility(View.VISIBLE);
            holder.tvMazal.setVisibility(View.GONE);

        }else if(data.get(position).status == 4){
            holder.txtRefuse.setVisibility(View.GONE);
            holder.tvAccept.setVisibility(View.GONE);
            holder.tvReject.setVisibility(View.GONE);
            holder.tvRefuse.setVisibility(View.GONE);
            holder.tvMazal.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Counts the backing list, so it falls to 0 after clear.
        return data.size();
    }

    /**
     * onItemViewClicked gets a row position; the other two callbacks get ids taken from the record
     * at that position.
     */
    public  interface EventListener {
        void onItemViewClicked(int pos);
        void onItemIDClicked( int diamondId);
        void onItemRefuseClicked( int id);
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * Replaces any earlier listener; passing null turns all three callbacks off.
     */
    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
