/*
 * Shows notifications as cards in a list with a single row layout: getItemViewType always returns
 * VIEW_GEN, and onCreateViewHolder builds a GenNotiViewHolder only for that type. onBindViewHolder
 * copies the time, text, sender name and title into the row and shades read notices gray and
 * unread ones white. It shows the accept and reject buttons only for handle type 3. Row, accept
 * and reject taps go through private helpers that forward the row position to the EventListener
 * when one is set. The caller changes the list with addAll, remove, changeActionType and clear,
 * and each of these redraws every row.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.NotificationResponse;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageNotiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MySwipeableItemAdapter";

    Context context;
    private List<NotificationResponse.Datum> data = new ArrayList<>();
    public static final int VIEW_MSG = 1;
    public static final int VIEW_CON_REQ = 2;
    public static final int VIEW_GEN = 3;

    private EventListener mEventListener;


    ImageLoader imageLoader;

    public MessageNotiAdapter(Context context) {
        this.context = context;
        imageLoader = Utils.initImageLoader(this.context);
    }


    /**
     * Each helper drops the tap when no listener is set, so taps made before setEventListener are
     * lost.
     */
    private void onItemViewClicked(int postion) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(postion);
        }
    }

    private void onRejectRequest(int postion) {
        if (mEventListener != null) {
            mEventListener.onRejectRequest(postion);
        }
    }

    private void onAcceptRequest(int postion) {
        if (mEventListener != null) {
            mEventListener.onAcceptRequest(postion);
        }
    }

    /**
     * Appends after the current entries, so a second page follows the first.
     */
    public void addAll(List<NotificationResponse.Datum> data1) {
        this.data.addAll(data1);
        notifyDataSetChanged();
    }

    /**
     * Removing an entry shifts the later entries up by one, and an index outside 0..size-1 makes
     * ArrayList.remove throw.
     */
    public void remove(int position) {
        this.data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * This ends up like remove, but only for a valid index. With 3 entries, position 1 removes the
     * second entry and redraws, while position 5 matches no i and leaves the list and the display
     * as they were.
     */
    public void changeActionType(int position) {
        try {
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.remove(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public NotificationResponse.Datum getItem(int postion) {
        return data.get(postion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any type but VIEW_GEN would leave this null, and getItemViewType never returns another
        // type.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;

        // only general notifications get a view holder
        switch (viewType) {
            case VIEW_GEN:
                view = inflater.inflate(R.layout.general_notification_item, parent, false);
                viewHolder = new GenNotiViewHolder(view);
                break;
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates GenNotiViewHolder.
        final GenNotiViewHolder viewHolder = ((GenNotiViewHolder) holder);

        // Click handlers keep the bind-time position. Every list change calls
        // notifyDataSetChanged, so visible rows are rebound and their handlers get the new
        // position.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClicked(position);
            }
        });

        // A contact request (handle type 3) is answered from its row; other notices have no
        // buttons.
        int answer = data.get(position).handleType == 3 ? View.VISIBLE : View.GONE;
        // Visibility is set on every bind, because a recycled holder may come from a type 3 row
        // and would otherwise keep its buttons.
        viewHolder.btnNotiAccept.setVisibility(answer);
        viewHolder.btnNotiReject.setVisibility(answer);
        viewHolder.btnNotiAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAcceptRequest(position);
            }
        });
        viewHolder.btnNotiReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRejectRequest(position);
            }
        });

        viewHolder.tvGenNotiDate.setText(data.get(position).notitime);
        viewHolder.tvGenNotiText.setText(data.get(position).notiText);
        viewHolder.tvGenNotiFrom.setText(data.get(position).cname);
        viewHolder.tvGenNotiTag.setText(data.get(position).notititle);

        // Both branches set a color for the same reason, since a reused card would otherwise keep
        // the previous entry's shade.
        if (data.get(position).is_read) {
            viewHolder.cardNoti.setCardBackgroundColor(context.getResources().getColor(R.color.gray));
        } else {
            viewHolder.cardNoti.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface EventListener {
        void onItemViewClicked(int position);

        void onRejectRequest(int position);

        void onAcceptRequest(int position);
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so after a remove the following entries take new ids.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_GEN;
    }

    //   view holder for general notifications
    public class GenNotiViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvGenNotiText)
        public TextView tvGenNotiText;
        @BindView(R.id.tvGenNotiTag)
        public TextView tvGenNotiTag;
        @BindView(R.id.tvGenNotiDate)
        public TextView tvGenNotiDate;
        @BindView(R.id.tvGenNotiFrom)
        public TextView tvGenNotiFrom;
        @BindView(R.id.container)
        public FrameLayout container;
        @BindView(R.id.cardNoti)
        public CardView cardNoti;
        @BindView(R.id.btnNotiAccept)
        public Button btnNotiAccept;
        @BindView(R.id.btnNotiReject)
        public Button btnNotiReject;

        public GenNotiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
