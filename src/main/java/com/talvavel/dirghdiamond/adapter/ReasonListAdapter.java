/*
 * Shows a list of plain strings in item_reason rows and passes the tapped string to an
 * EventListener. The list is changed through addAll, clear and removeAt, each followed by a full
 * redraw. checkSize reports whether the list is empty.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;

import java.util.ArrayList;
import java.util.List;

public class ReasonListAdapter extends RecyclerView.Adapter<ReasonListAdapter.CompanyNameListHolder> {


    private List<String> data = new ArrayList<>();
    Context context;

    /**
     * The field is public, so the listener can be set directly as well as through
     * setEventListener.
     */
    public EventListener mEventListener;

    public interface EventListener {
        void onClick(String data);


    }


    public ReasonListAdapter(Context context) {
        this.context = context;

    }


    public void addAll(List<String> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns true only when the list holds no strings, for example right after clear.
     */
    public boolean checkSize() {
        if (data.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, before any redraw happens.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        return data.get(position);
    }

    @NonNull
    @Override
    public ReasonListAdapter.CompanyNameListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reason, parent, false);
        return new ReasonListAdapter.CompanyNameListHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonListAdapter.CompanyNameListHolder holder, int position) {
        holder.txtReason.setText(data.get(position));

        // A new listener is created on each bind and keeps the bind-time position, but reads the
        // list only at click time. It gets the right string because every change method calls
        // notifyDataSetChanged, which causes the rows to be bound again.
        holder.rawItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null)
                    mEventListener.onClick(data.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }


    /**
     * Ids equal positions; setHasStableIds is never called, so RecyclerView does not rely on them.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    static class CompanyNameListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtReason)
        TextView txtReason;
        @BindView(R.id.activity_main)
        LinearLayout rawItem;

        public CompanyNameListHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }
}
