/*
 * Lists company names and passes the chosen entry to a listener. Rows are kept in one list filled
 * by addAll and emptied by clear or removeAt. Each of these changes calls notifyDataSetChanged so
 * every row is bound again. Binding sets a row's text to custname and attaches a click handler
 * that hands the matching CompanyNameResponse.Datum to the optional EventListener.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.CompanyNameResponse;

import java.util.ArrayList;
import java.util.List;

public class CompanyNameListAdapter extends RecyclerView.Adapter<CompanyNameListAdapter.CompanyNameListHolder> {
    /**
     * May be null. The click handler checks it before calling.
     */
    public EventListener mEventListener;
    private List<CompanyNameResponse.Datum> data;
    Context context;

    public CompanyNameListAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
    }

    public void addAll(List<CompanyNameResponse.Datum> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * True when the list is empty.
     */
    public boolean checkSize() {
        return data.size() == 0;
    }

    /**
     * List.remove moves the later rows up by one, and the full refresh binds them again with their
     * new positions. A position outside the list throws.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public CompanyNameResponse.Datum getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public CompanyNameListHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_company_name, parent, false);
        return new CompanyNameListHolder(v);
    }

    @Override
    public void onBindViewHolder(CompanyNameListHolder holder, final int position) {
        holder.txtCompanyName.setText(data.get(position).custname);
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
        mEventListener = eventListener;
    }


    public interface EventListener {

        void onClick(CompanyNameResponse.Datum companyNameItem);

    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they change whenever a row is removed.
        return position;
    }

    /**
     * Package-private, so only code in this package can create or hold these rows directly.
     */
    static class CompanyNameListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCompanyName)
        TextView txtCompanyName;
        @BindView(R.id.activity_main)
        LinearLayout rawItem;

        public CompanyNameListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
