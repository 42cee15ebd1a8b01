/*
 * Shows a list of MasterData.Country entries as rows that each display the entry's ctry text, and
 * reports row taps to an optional listener. Callers fill or empty the backing list through addAll,
 * clear and removeAt, and each of these redraws the whole list. onCreateViewHolder inflates
 * item_company_name, and onBindViewHolder sets each row's text and click handler. The listener may
 * be set at any time because it is read only when a tap happens.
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
import com.talvavel.dirghdiamond.objects.MasterData;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CompanyNameListHolder> {

    Context context;
    /**
     * Starts empty and is never replaced, so getItemCount returns 0 until addAll is called.
     */
    private List<MasterData.Country> data = new ArrayList<>();
    public EventListener mEventListener;

    public CountryListAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<MasterData.Country> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public boolean checkSize() {
        // True when the list is empty, for example after clear or before any addAll.
        return data.size() == 0;
    }

    public void removeAt(int pos) {
        // Throws IndexOutOfBoundsException if pos is outside 0 to size minus 1.
        data.remove(pos);
        notifyDataSetChanged();
    }

    public MasterData.Country getItem(int location) {
        return data.get(location);
    }

    @Override
    public CompanyNameListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_name, parent, false);
        return new CompanyNameListHolder(v);
    }

    @Override
    public void onBindViewHolder(CompanyNameListHolder holder, final int position) {
        holder.txtCompanyName.setText(data.get(position).ctry  );
        holder.rawItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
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


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so row 3 has id 3.
        return position;
    }

    public  interface EventListener {
        void onClick(MasterData.Country country);
    }

    static class CompanyNameListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCompanyName)
        TextView txtCompanyName;
        @BindView(R.id.activity_main)
        LinearLayout rawItem;
        public CompanyNameListHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }
}
