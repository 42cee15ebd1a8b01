/*
 * Fills a list view with one text row per buyer search, read straight from the list passed to the
 * constructor. getView reuses a recycled row's ViewHolder, which is kept in the view tag, or
 * inflates a new row and binds a holder for it. Either way it then writes the entry's searchstring
 * into the row's text view.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.DashboardBuyer;

import java.util.ArrayList;

public class HomeBuyerSearchListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DashboardBuyer.Search> ArraySearch;

    public HomeBuyerSearchListAdapter(Context context, ArrayList<DashboardBuyer.Search> arraySearch) {
        this.context = context;
        this.ArraySearch = arraySearch;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return ArraySearch.size();
    }

    @Override
    public DashboardBuyer.Search getItem(int i) {
        return ArraySearch.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means there is no row to recycle. A new row is inflated and its holder is
        // stored as the tag, so later reuse skips the view lookup.
        if (view == null) {
            view = inflater.inflate(R.layout.home_buyer_search_row, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        holder.txtSearch.setText("" + ArraySearch.get(position).searchstring);

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.txtSearch)
        TextView txtSearch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
