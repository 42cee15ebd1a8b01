/*
 * Shows a chat thread with two row layouts. getItemViewType picks the layout, onCreateViewHolder
 * inflates it, and onBindViewHolder fills the message and time from the same index in data. The
 * list changes only through addAll, addItem and clear, and each of these calls
 * notifyDataSetChanged, so every visible row is rebound.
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
import com.talvavel.dirghdiamond.objects.Messages;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These are the only two values getItemViewType returns, so the switch in onCreateViewHolder
     * always matches a case.
     */
    public final static int VIEW_RIGHT = 1;
    public final static int VIEW_LEFT = 2;

    /**
     * Refreshed from the parent's context on each onCreateViewHolder call.
     */
    LayoutInflater inflater;

    public MessageAdapter(){

    }

    /**
     * Backing list for all rows: adapter position n is data.get(n).
     */
    ArrayList<Messages.Datum> data = new ArrayList<>();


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
        // The holder's type comes from getItemViewType, so each cast matches the layout that was
        // inflated for that position.
        switch (holder.getItemViewType()) {
            case VIEW_LEFT:
                LeftMessagesViewHolder viewHolder1 = (LeftMessagesViewHolder) holder;
                // Leading and trailing whitespace is trimmed from the message text. The time
                // string is shown unchanged.
                viewHolder1.tvMsgLeft.setText(data.get(position).msg.toString().trim());
                viewHolder1.tvMsgTime.setText(data.get(position).msgtime);
                break;
            case VIEW_RIGHT:

                RightMessagesViewHolder viewHolder2 = (RightMessagesViewHolder) holder;
                viewHolder2.tvMsgRight.setText(data.get(position).msg.toString().trim());
                viewHolder2.tvMsgTime.setText(data.get(position).msgtime);
                break;
        }

    }
    /**
     * Inserts the batch at the front in its own order. For example, with data [C], addAll([A, B])
     * gives [A, B, C].
     */
    public void addAll(ArrayList<Messages.Datum> mlist){
        data.addAll(0,mlist);
        notifyDataSetChanged();
    }
    /**
     * Appends after every existing item.
     */
    public void addItem(Messages.Datum message) {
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
        // isSender == 0 selects the right-hand layout; 1 or any other value selects the left.
        return data.get(position).isSender==0?VIEW_RIGHT:VIEW_LEFT;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so every existing row's id shifts when addAll inserts at
        // the front.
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
