/*
 * Backs a two-sided chat list: a conversation entry uses the right-hand layout when its isSeller
 * flag is set and the left-hand layout otherwise. getItemViewType picks the type from the entry,
 * and onCreateViewHolder inflates the matching layout into a holder whose fields ButterKnife
 * binds. onBindViewHolder then casts the holder back by that same type and fills in the message
 * and sender line. The list is changed through addAll, addItem and clear, and each change redraws
 * the whole list.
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
import com.talvavel.dirghdiamond.objects.DemandSellerChat;

import java.util.ArrayList;
import java.util.List;

public class MessageDemandSellerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_RIGHT = 1;
    public static final int VIEW_LEFT = 2;
    /**
     * Entries are kept in display order with index 0 at the top, so addAll inserts at the front
     * and addItem adds at the end.
     */
    ArrayList<DemandSellerChat.Conversation> data = new ArrayList<>();
    LayoutInflater inflater;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        inflater = LayoutInflater.from(parent.getContext());

        // This stays null for any view type other than VIEW_RIGHT or VIEW_LEFT, and
        // getItemViewType returns only those two.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;

        switch (viewType) {

            case VIEW_RIGHT:

                view = inflater.inflate(R.layout.chat_right_item, parent, false);
                viewHolder = new RightMessagesViewHolder(view);

                break;

            case VIEW_LEFT:

                view = inflater.inflate(R.layout.chat_left_item, parent, false);
                viewHolder = new LeftMessagesViewHolder(view);

                break;
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        switch (holder.getItemViewType()) {

            case VIEW_RIGHT:
                final RightMessagesViewHolder thirdRow = ((RightMessagesViewHolder) holder);

                // The message is trimmed, so leading or trailing spaces and blank lines do not
                // show in the bubble.
                thirdRow.tvMsgRight.setText(data.get(position).msg.toString().trim());
                // The sender line joins name and time with one space, e.g. fullName "A" and
                // timediff "5m" give "A 5m".
                thirdRow.tvMsgTime.setText(data.get(position).fullName + " " + data.get(position).timediff);
                break;

            case VIEW_LEFT:
                final LeftMessagesViewHolder rowHolder2 = ((LeftMessagesViewHolder) holder);

                rowHolder2.tvMsgLeft.setText(data.get(position).msg.toString().trim());
                rowHolder2.tvMsgTime.setText(data.get(position).fullName + " " + data.get(position).timediff);
                break;
        }

    }


    //  add older messages to the top of the list
    public void addAll(List<DemandSellerChat.Conversation> data) {
        // Inserting at index 0 keeps the batch's own order: with [c, d] shown, addAll([a, b])
        // gives [a, b, c, d].
        this.data.addAll(0, data);
        notifyDataSetChanged();
    }

    public void addItem(DemandSellerChat.Conversation item) {
        this.data.add(item);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an entry's id changes whenever older messages are
        // prepended above it.
        return i;
    }

    //   seller messages are shown on the right, others on the left
    @Override
    public int getItemViewType(int position) {

        if (!data.get(position).isSeller) {
            return VIEW_LEFT;
        } else {
            return VIEW_RIGHT;
        }

    }

    //   view holder for messages shown on the left
    public class LeftMessagesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMsgLeft)
        TextView tvMsgLeft;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;


        public LeftMessagesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    //   view holder for messages shown on the right
    public class RightMessagesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMsgRight)
        TextView tvMsgRight;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;


        public RightMessagesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
