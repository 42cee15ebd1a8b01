/*
 * Shows the history of received hold requests as read-only rows, with no click handling. Each bind
 * compares the row's user_id with the logged-in user's id to choose between showing the company
 * name and masking it, and to choose the assigned company label. The status text is colored
 * according to whether it reads Accepted.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.RecievedHoldRequestStatus;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecievedHoldReqHistoryAdapter extends RecyclerView.Adapter<RecievedHoldReqHistoryAdapter.MyViewHolder> {
    public String TAG = this.getClass().getSimpleName();
    ImageLoader imageLoader;
    private List<RecievedHoldRequestStatus.History> data = new ArrayList<RecievedHoldRequestStatus.History>();
    Context context;

    public RecievedHoldReqHistoryAdapter(Context context) {
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHistoryComName)
        public TextView tvHistoryComName;
        @BindView(R.id.tvHistoryDate)
        public TextView tvHistoryDate;
        @BindView(R.id.tvHistoryLocation)
        public TextView tvHistoryLocation;
        @BindView(R.id.tvHistoryAction)
        public TextView tvHistoryAction;
        @BindView(R.id.tvRecHoldReqAssiComName)
        public TextView tvRecHoldReqAssiComName;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Appends to the current rows; call clear first to replace them.
     */
    public void addAll(List<RecievedHoldRequestStatus.History> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear(){
        this.data.clear();
        notifyDataSetChanged();
    }

    public RecievedHoldRequestStatus.History getItem(int position){
        return data.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rec_hold_request_history_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        RecievedHoldRequestStatus.History currentClothNews = data.get(position);

        int uid = Utils.getLoginDetails(context).UserID;
        // The label is reset first because the branches below set it only when Assigncompany is
        // non-empty, and a recycled holder would otherwise keep the old text.
        holder.tvRecHoldReqAssiComName.setText("");


        // With uid 7, user_id 7 shows the name and "(company)", and user_id 0 shows the name and
        // the fixed text "( Your Own )". Any other id, such as 9, masks the name as "*****" but
        // still shows "(company)".
        if (uid == data.get(position).user_id) {
            holder.tvHistoryComName.setText("" + data.get(position).cname);

            // Assigncompany must be non-null. When it is empty, the label is left blank in every
            // branch.
            if (!data.get(position).Assigncompany.isEmpty()){
                holder.tvRecHoldReqAssiComName.setText("("+data.get(position).Assigncompany+")");
            }

        }
        else if(data.get(position).user_id == 0){

            holder.tvHistoryComName.setText("" + data.get(position).cname);

            if (!data.get(position).Assigncompany.isEmpty()){
                holder.tvRecHoldReqAssiComName.setText("( Your Own )");
            }

        }
        else {
            holder.tvHistoryComName.setText("*****");


            if (!data.get(position).Assigncompany.isEmpty()){
                holder.tvRecHoldReqAssiComName.setText("("+data.get(position).Assigncompany+")");
            }

        }

        holder.tvHistoryLocation.setText(""+data.get(position).cntry);
        holder.tvHistoryDate.setText(""+data.get(position).accepttime);
        // The comparison ignores case, so "accepted" and "ACCEPTED" are both blue_sky and any
        // other status is red. status must be non-null.
        if(data.get(position).status.equalsIgnoreCase("Accepted")){
            holder.tvHistoryAction.setTextColor(context.getResources().getColor(R.color.blue_sky));
        }
        else {
            holder.tvHistoryAction.setTextColor(context.getResources().getColor(R.color.red));
        }
        // The status is shown as received, so its text and color always come from the same field.
        holder.tvHistoryAction.setText(""+data.get(position).status);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private String getDisplayTime(long timeInMillis){
        return DateUtils.getRelativeTimeSpanString(timeInMillis ,new Date().getTime(),0,DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * Ids equal positions. RecyclerView uses them only when setHasStableIds(true) is set, which
     * this adapter does not do.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
