package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;

/**
 * Multi-choice list for the R.layout.spinner_sel dialogs. The choice is kept in each item's
 * isSelected, so the caller's list keeps it after the dialog closes.
 */
public class SpinnerSelAdapter extends MultiAutoComplateAdapter {

    private LayoutInflater inflater;

    public SpinnerSelAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Toggles the row. With isMultiple false every other row is cleared first.
     */
    public void changeSelection(int position, boolean isMultiple) {
        Spinner item = (Spinner) getItem(position);
        boolean selected = !item.isSelected;
        if (!isMultiple) {
            for (int i = 0; i < getCount(); i++) {
                ((Spinner) getItem(i)).setSelected(false);
            }
        }
        item.setSelected(selected);
        notifyDataSetChanged();
    }

    public ArrayList<Spinner> getSelectedAll() {
        ArrayList<Spinner> selected = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (((Spinner) getItem(i)).isSelected) {
                selected.add((Spinner) getItem(i));
            }
        }
        return selected;
    }

    /**
     * Titles of the selected rows joined with commas, "" when none is selected.
     */
    public String getSelectedTitle() {
        ArrayList<String> titles = new ArrayList<>();
        for (Spinner item : getSelectedAll()) {
            titles.add(item.title);
        }
        return Utils.implode(titles);
    }

    /**
     * IDs of the selected rows joined with commas, "" when none is selected.
     */
    public String getSelectedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (Spinner item : getSelectedAll()) {
            ids.add(item.ID);
        }
        return Utils.implode(ids);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox chkSelect;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_spinner_sel, parent, false);
            chkSelect = (CheckBox) convertView.findViewById(R.id.chkSelect);
            // The list handles the tap, so the box must not take it.
            chkSelect.setClickable(false);
            chkSelect.setFocusable(false);
            convertView.setTag(chkSelect);
        } else {
            chkSelect = (CheckBox) convertView.getTag();
        }
        Spinner item = (Spinner) getItem(position);
        chkSelect.setText(item.title);
        chkSelect.setChecked(item.isSelected);
        return convertView;
    }
}
