/*
 * Shows a demand chat between buyer and seller, using the same two chat row layouts as
 * MessageAdapter. Items with isSeller == 1 go on the right, and all others on the left.
 * getItemViewType picks the layout, onCreateViewHolder inflates it, and onBindViewHolder fills the
 * message plus a sender-and-age line from the same index in data. addAll, addItem and clear are
 * the only mutators, and each calls notifyDataSetChanged so every row is rebound.
 */
package com.talvavel.dirghdiamond.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.DemandBuyerChat;

import java.util.ArrayList;
import java.util.List;

public class MessageDemandBuyerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These are the only two values getItemViewType returns, so onCreateViewHolder's switch always
     * matches a case.
     */
    public final static int VIEW_RIGHT = 1;
    public final static int VIEW_LEFT = 2;

    /**
     * Refreshed from the parent's context on every onCreateViewHolder call.
     */
    LayoutInflater inflater;

    public MessageDemandBuyerAdapter(){

    }

    /**
     * Backing list for all rows: adapter position n is data.get(n).
     */
    ArrayList<DemandBuyerChat.Datum> data = new ArrayList<>();


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            case VIEW_LEFT:
                View chatLeft = inflater.inflate(R.layout.chat_left_item, parent, false);
                holder = new LeftMessagesViewHolder(chatLeft);

                break;
            case VIEW_RIGHT:
                View chatRight = inflater.inflate(R.layout.chat_right_item, parent, false);
                holder = new RightMessagesViewHolder(chatRight);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's type comes from getItemViewType, so each cast fits the layout inflated for
        // that position.
        switch (holder.getItemViewType()) {
            case VIEW_LEFT:
                LeftMessagesViewHolder viewHolder1 = (LeftMessagesViewHolder) holder;
                viewHolder1.tvMsgLeft.setText(data.get(position).msg.toString().trim());
                // fullName and timediff are joined with one space. For example, "Buyer" and "5m"
                // display as "Buyer 5m". A null field prints as the text null, per Java string
                // concatenation.
                viewHolder1.tvMsgTime.setText(data.get(position).fullName+" "+data.get(position).timediff);
                break;
            case VIEW_RIGHT:

                RightMessagesViewHolder viewHolder2 = (RightMessagesViewHolder) holder;
                viewHolder2.tvMsgRight.setText(data.get(position).msg.toString().trim());
                viewHolder2.tvMsgTime.setText(data.get(position).fullName+" "+data.get(position).timediff);
                break;
        }

    }
    /**
     * Inserts the batch at the front, keeping its order. For example, with data [C], addAll([A,
     * B]) gives [A, B, C]. Any List implementation is accepted here.
     */
    public void addAll(List<DemandBuyerChat.Datum> mlist){
        data.addAll(0,mlist);
        notifyDataSetChanged();
    }
    /**
     * Appends after every existing item.
     */
    public void addItem(DemandBuyerChat.Datum message) {
        data.add(message);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clear(){
        data.clear();
        notifyDataSetChanged();

    }
    @Override
    public int getItemViewType(int position) {
        // Only isSeller == 1 gets the right-hand layout; 0 or any other value falls to the left.
        return data.get(position).isSeller ==1?VIEW_RIGHT:VIEW_LEFT;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so existing ids shift whenever addAll inserts at the
        // front.
        return position;
    }

    public class RightMessagesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.tvMsgRight)
        TextView tvMsgRight;

        public RightMessagesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public class LeftMessagesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.tvMsgLeft)
        TextView tvMsgLeft;

        public LeftMessagesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
