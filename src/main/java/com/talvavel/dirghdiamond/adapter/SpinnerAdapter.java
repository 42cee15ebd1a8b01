package com.talvavel.dirghdiamond.adapter;

import android.content.Context;

import com.talvavel.dirghdiamond.objects.Spinner;

/**
 * Single-choice list for the R.layout.spinner dialogs, one title row per item. The caller reads
 * the picked item from its own list by position.
 */
public class SpinnerAdapter extends MultiAutoComplateAdapter {

    /**
     * While true, title-only items (ID null) are parent categories: listed as headings that can't
     * be picked. Every caller turns this off, so each row can be picked.
     */
    private boolean parentCategEnabled = true;

    public SpinnerAdapter(Context context) {
        super(context);
    }

    public void setParentCategEnabled(boolean parentCategEnabled) {
        this.parentCategEnabled = parentCategEnabled;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return !parentCategEnabled;
    }

    @Override
    public boolean isEnabled(int position) {
        return !parentCategEnabled || ((Spinner) getItem(position)).ID != null;
    }
}
