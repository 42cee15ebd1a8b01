/*
 * Shows chat messages in a RecyclerView with two layouts. getItemViewType compares each message's
 * sender id to the logged-in user's UserID: a match gives the right-side layout and any other
 * sender the left one. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts by the holder's type and sets the text and time. A batch is inserted at
 * the front of the list and single messages go at the end, and each change redraws all rows.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.NewMessages;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final int VIEW_RIGHT = 1;
    public static final int VIEW_LEFT = 2;
    ArrayList<NewMessages.Datum> data = new ArrayList<>();
    private Context context;
    LayoutInflater inflater;

    public NewMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater is rebuilt from the parent's context on every call and kept in the field.
        inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;

        // getItemViewType only returns these two values, so one branch always runs for types
        // produced by this adapter.
        switch (i) {
            case VIEW_RIGHT:
                view = inflater.inflate(R.layout.chat_right_item, viewGroup, false);
                viewHolder = new RightMessagesViewHolder(view);
                break;

            case VIEW_LEFT:
                view = inflater.inflate(R.layout.chat_left_item, viewGroup, false);
                viewHolder = new LeftMessagesViewHolder(view);
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Switching on the holder's own type guarantees that the cast matches the class created in
        // onCreateViewHolder.
        switch (viewHolder.getItemViewType()) {

            case VIEW_RIGHT:
                RightMessagesViewHolder rightMessagesViewHolder = (RightMessagesViewHolder) viewHolder;
                // Leading and trailing whitespace is trimmed from the message text, and a null
                // msgText throws here.
                rightMessagesViewHolder.tvMsgRight.setText(data.get(i).msgText.toString().trim());
                rightMessagesViewHolder.tvMsgTime.setText(data.get(i).messTime);

                break;
            case VIEW_LEFT:
                LeftMessagesViewHolder leftMessagesViewHolder = (LeftMessagesViewHolder) viewHolder;
                leftMessagesViewHolder.tvMsgLeft.setText(data.get(i).msgText.toString().trim());

                leftMessagesViewHolder.tvMsgTime.setText(data.get(i).messTime);
                break;
        }


    }


    /**
     * The batch goes in at index 0 and keeps its own order. For example, existing [C] plus batch
     * [A, B] gives [A, B, C].
     */
    public void addAll(List<NewMessages.Datum> messages) {
        data.addAll(0, messages);
        notifyDataSetChanged();
    }

    public void addItem(NewMessages.Datum messages) {
        data.add(messages);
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
    public int getItemViewType(int position) {
        // Login details are fetched for every position. A null sender id throws when unboxed.
        if (data.get(position).getFromUserID().intValue() ==
                Utils.getLoginDetails(context).UserID) {
            return VIEW_RIGHT;
        } else {
            return VIEW_LEFT;
        }
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter. Its fields are
     * package-private and assigned by the binding class.
     */
    public class RightMessagesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMsgRight)
        TextView tvMsgRight;

        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;


        public RightMessagesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class LeftMessagesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMsgLeft)
        TextView tvMsgLeft;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;

        public LeftMessagesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever messages are inserted at the front.
        return position;
    }
}
