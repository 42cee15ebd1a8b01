/*
 * Shows pending received hold requests from a list that the adapter owns. Callers fill the list
 * with addAll, empty it with clear and drop single entries with remove by hold id. Each bound row
 * compares the request's user_id with the logged-in user's id to decide whether the company name
 * and the accept and reject buttons are shown. Button taps go to the registered EventListener with
 * the row's current position, which the caller can resolve with getItem.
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
import com.talvavel.dirghdiamond.objects.RecievedHoldRequestStatus;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecievedHoldReqAdapter extends RecyclerView.Adapter<RecievedHoldReqAdapter.MyViewHolder> {
    public String TAG = this.getClass().getSimpleName();
    /**
     * addAll copies element references into this list, so later additions to or removals from the
     * caller's list are not seen here.
     */
    private List<RecievedHoldRequestStatus.Datum> data = new ArrayList<RecievedHoldRequestStatus.Datum>();
    Context context;
    private EventListener mEventListener;

    public RecievedHoldReqAdapter(Context context) {
        this.context = context;
        // getItemId returns the position, so an id follows a list slot, not a particular request,
        // and ids are not stable.
        this.setHasStableIds(false);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvRecHoldReqComName)
        public TextView tvRecHoldReqComName;
        @BindView(R.id.tvRecHoldReqDate)
        public TextView tvRecHoldReqDate;
        @BindView(R.id.tvRecHoldReqLocation)
        public TextView tvRecHoldReqLocation;
        @BindView(R.id.tvRecHoldReqAccept)
        public TextView tvRecHoldReqAccept;
        @BindView(R.id.tvRecHoldReqReject)
        public TextView tvRecHoldReqReject;
        @BindView(R.id.tvRecHoldReqAssiComName)
        public TextView tvRecHoldReqAssiComName;



        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Appends rather than replaces, so calling this twice with the same list shows every request
     * twice; call clear first to reload.
     */
    public void addAll(List<RecievedHoldRequestStatus.Datum> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear(){
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first request whose holdid matches hold_id. For example, with start 2 and end 8,
     * a match at 5 gets an animated notifyItemRemoved(5), while a match at 2 or 9 triggers a full
     * refresh. Without a match nothing changes, and any exception is printed and swallowed.
     */
    public void remove(String hold_id, int startPosInclusive, int endPosInclusive){
        try {
            for(int j = 0; j < data.size(); j++){
                // String.valueOf lets the field be compared with the string id; for example,
                // holdid 42 matches "42".
                if(String.valueOf(data.get(j).holdid).equals(hold_id)){
                    data.remove(j);
                    if (j > startPosInclusive && j <= endPosInclusive){
                        notifyItemRemoved(j);
                    }
                    else {
                        notifyDataSetChanged();
                    }
                    // Stopping here means only one entry is removed per call, and it also keeps j
                    // from running over indices that shifted after the removal.
                    break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public RecievedHoldRequestStatus.Datum getItem(int position){
        return data.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rec_hold_request_pending_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        RecievedHoldRequestStatus.Datum currentClothNews = data.get(position);
        // Both listeners report the holder's current adapter position, not the position captured
        // at bind time.
        holder.tvRecHoldReqAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is NO_POSITION while the row is being removed or awaiting layout,
                // and taps made then are dropped.
                int pos = holder.getAdapterPosition();
                if (mEventListener != null && pos != RecyclerView.NO_POSITION) {
                    mEventListener.onAcceptClicked(pos);
                }
            }
        });
        holder.tvRecHoldReqReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (mEventListener != null && pos != RecyclerView.NO_POSITION) {
                    mEventListener.onRejectClicked(pos);
                }
            }
        });

        // The login details are read again on every bind, so a change of user shows up as soon as
        // rows are rebound.
        int uid = Utils.getLoginDetails(context).UserID;


        // Requests of other users are masked and cannot be accepted or rejected
        if (uid == data.get(position).user_id || data.get(position).user_id == 0) {
            holder.tvRecHoldReqComName.setText("" + data.get(position).cname);
            // Both branches set visibility because holders are recycled; otherwise a reused row
            // could keep another row's hidden buttons.
            holder.tvRecHoldReqAccept.setVisibility(View.VISIBLE);
            holder.tvRecHoldReqReject.setVisibility(View.VISIBLE);

        }else {
            holder.tvRecHoldReqComName.setText("*****");
            holder.tvRecHoldReqAccept.setVisibility(View.GONE);
            holder.tvRecHoldReqReject.setVisibility(View.GONE);

        }

        // Concatenating with "" turns any field type into text, and a null field appears as the
        // word null.
        holder.tvRecHoldReqLocation.setText(""+data.get(position).cntry);
        holder.tvRecHoldReqDate.setText(""+data.get(position).req_time);

        // Assigncompany must be non-null here. When it is empty, the label is cleared.
        if (!data.get(position).Assigncompany.isEmpty()){
            holder.tvRecHoldReqAssiComName.setText("("+data.get(position).Assigncompany+")");
        } else {
            // Clearing the label is required because a recycled holder may still show the previous
            // row's assigned company.
            holder.tvRecHoldReqAssiComName.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private String getDisplayTime(long timeInMillis){
        return DateUtils.getRelativeTimeSpanString(timeInMillis ,new Date().getTime(),0,DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }


    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * The listener may be null, in which case taps are ignored.
     */
    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The position passed to each callback is the adapter position at the moment of the tap.
     */
    public interface EventListener {
        void onItemViewClicked(int position);
        void onAcceptClicked(int position);
        void onRejectClicked(int position);
    }

}
