/*
 * Supplies suggestion rows for an auto-complete text view, filtering a list of Spinner items by
 * title. Two lists are kept: add, addAll and remove edit both, while getCount, getItem and getView
 * read only the shown list. Filtering scans the full list case-insensitively. When the result is
 * published it replaces the shown list, and the adapter's observers are notified.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.Spinner;

import java.util.ArrayList;
import java.util.List;

public class MultiAutoComplateAdapter extends BaseAdapter implements Filterable {

    private ArrayList<Spinner> originalList = new ArrayList<Spinner>();
    /**
     * Starts with the same items as originalList. After a filter is published, it refers to the
     * filter's own result list instead.
     */
    private ArrayList<Spinner> suggesionList = new ArrayList<Spinner>();
    private Filter filter = new CustomFilter();
    private Context context;
    private LayoutInflater inflater;

    public MultiAutoComplateAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return suggesionList.size();
    }

    @Override
    public Object getItem(int position) {
        return suggesionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces both lists with the given items, so any earlier filter result is discarded and
     * every item is shown.
     */
    public void addAll(List<Spinner> lst) {
        originalList.clear();
        suggesionList.clear();
        originalList.addAll(lst);
        suggesionList.addAll(lst);
        notifyDataSetChanged();
    }

    public void add(Spinner in) {
        originalList.add(in);
        suggesionList.add(in);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item with a matching ID from each list. An ID that is not found
     * leaves that list unchanged.
     */
    public void remove(String id) {
        for (int i = 0; i < originalList.size(); i++) {
            if (originalList.get(i).ID.equals(id)) {
                originalList.remove(i);
                break;
            }
        }
        // The shown list is searched separately because, after filtering, it may hold fewer items
        // or the same item at another position.
        for (int i = 0; i < suggesionList.size(); i++) {
            if (suggesionList.get(i).ID.equals(id)) {
                suggesionList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.auto_complate_list_item, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(suggesionList.get(position).title);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private static class ViewHolder{
        TextView tvName;
    }

    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<Spinner> filtered = new ArrayList<Spinner>();
            // A null constraint gives an empty result, so nothing is suggested. For example, the
            // constraint "Ab" matches the titles "ABC" and "cab", since both sides are lowercased.
            if (originalList != null && constraint != null) {
                for (int i = 0; i < originalList.size(); i++) {
                    if (originalList.get(i).title.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filtered.add(originalList.get(i));
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the filtered list itself, so later add and remove calls change that list
            // too.
            suggesionList = (ArrayList<Spinner>) results.values;
            // When nothing matches, observers are told the data is invalid rather than just
            // changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
