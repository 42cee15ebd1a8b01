/*
 * Shows a list of branch entries in a RecyclerView, one row per Datum with its appointmentLocation
 * as the text. Callers fill the list with addAll, shrink it with clear or removeAt, and register
 * an EventListener that receives the Datum of a tapped row. Every change to the list triggers a
 * full notifyDataSetChanged redraw rather than item-level updates.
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
import com.talvavel.dirghdiamond.objects.BranchResponse;

import java.util.ArrayList;
import java.util.List;

public class BranchListAdapter extends RecyclerView.Adapter<BranchListAdapter.CompanyNameListHolder> {

    /**
     * This is the adapter's own backing list. addAll copies the elements in, so later changes to
     * the caller's list do not show up here.
     */
    private List<BranchResponse.Datum> data = new ArrayList<>();
    Context context;

    public BranchListAdapter(Context context) {
        this.context = context;

    }

    public void addAll(List<BranchResponse.Datum> mAddList) {
        this.data.addAll(mAddList);
        notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns true when there are no rows, for example right after clear.
     */
    public boolean checkSize() {
        if (data.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * position must lie in 0..size-1; otherwise List.remove throws IndexOutOfBoundsException.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public BranchResponse.Datum getItem(int pos) {
        return data.get(pos);
    }

    @NonNull
    @Override
    public CompanyNameListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_name, parent, false);

        return new CompanyNameListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyNameListHolder holder, int position) {

        holder.txtCompanyName.setText(data.get(position).appointmentLocation);
        // The listener field is read at click time, so a listener set after binding still takes
        // effect. With no listener set, the tap is ignored.
        holder.rawItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onClick(data.get(position));
                }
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
        this.mEventListener = eventListener;
    }

    public interface EventListener {
        void onClick(BranchResponse.Datum item);
    }

    public EventListener mEventListener;

    static class CompanyNameListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCompanyName)
        TextView txtCompanyName;
        @BindView(R.id.activity_main)
        LinearLayout rawItem;

        public CompanyNameListHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills txtCompanyName and rawItem from itemView through the binding
            // class for this holder.
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Ids follow position, so after removeAt every row below the removed one reports a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
