/*
 * Lists conversations by name and reports taps to an optional listener. onBindViewHolder writes
 * each entry's fullName into its row. It also gives the row's container a click handler that
 * passes the row position to the EventListener set through setEventListener. The listener can turn
 * that position back into its entry with getItem.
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
import com.talvavel.dirghdiamond.objects.MessageList;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageListHolder> {
    private List<MessageList.Data> data = new ArrayList<>();

    public EventListener mEventListener;

    Context context;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<MessageList.Data> data) {
        // New entries go after the existing ones, and then the whole list is redrawn.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public MessageList.Data getItem(int position) {
        return data.get(position);
    }

    @Override
    public MessageListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_item, parent, false);

        return new MessageListHolder(v);
    }

    @Override
    public void onBindViewHolder(MessageListHolder holder, final int position) {
        holder.tvName.setText(data.get(position).fullName);

        // The handler keeps the position from bind time. Every change to data calls
        // notifyDataSetChanged, which rebinds the visible rows and so refreshes the stored
        // position.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set, or after it has been set to null.
                if (mEventListener != null){
                    mEventListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public static class MessageListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.container)
        public FrameLayout mContainer;

        public MessageListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface EventListener {
        void onItemClick(int position);
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves and are not tied to the entries.
        return i;
    }
}
