/*
 * Shows a list of filterData items as rows with a label and a checkbox, and keeps each item's
 * selected flag in the list objects themselves. Tapping a row flips that item's flag, redraws its
 * checkbox and sends a broadcast whose action depends on filter_type. The broadcast carries
 * whether every item is now selected, so a listener can update a select-all control. The list is
 * held by reference, so the caller sees each toggle in its own objects.
 */
package com.talvavel.dirghdiamond.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.filterData;

import java.util.List;

public class filterdata_adaptor extends RecyclerView.Adapter<filterdata_adaptor.MyViewHolder> {

    Context mContext;

    private List<filterData> mModelList;
    String filter_type;


    public filterdata_adaptor(String filter_type,Context mContext, List<filterData> modelList) {
        this.filter_type=filter_type;
        mModelList = modelList;
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final filterData model = mModelList.get(position);

        holder.textView.setText(model.getText());
        // This is set on every bind because recycled holders still show the previous row's check
        // state.
        holder.filterCheckbox.setChecked(model.isSelected());
        holder.relative_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is flipped first and the checkbox copies it, so the list stays the
                // single record of selection.
                model.setSelected(!model.isSelected());
                holder.filterCheckbox.setChecked(model.isSelected());
                Intent broadcast=null;
                if(filter_type.equals("search_filter"))
                {
                    broadcast= new Intent("allsearchfilterselected");
                }else if(filter_type.equals("demand_filter"))
                {
                    broadcast= new Intent("alldemandfilterselected");
                }


                // This is computed after the toggle: with three items and two selected, tapping
                // the third sends true, and tapping a selected one sends false.
                broadcast.putExtra("isChecked",isAllSelected());
                mContext.sendBroadcast(broadcast);

            }
        });
    }

    /**
     * Stops at the first unselected item; an empty list returns true.
     */
    public boolean isAllSelected(){

        boolean flag=true;
        for (int i=0;i<mModelList.size();i++)
        {
            if(!mModelList.get(i).isSelected())
            {
                return false;
            }
        }
        return  flag;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mModelList == null ? 0 : mModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relative_main;
        private TextView textView;
        private CheckBox filterCheckbox;
        private View view;

        private MyViewHolder(View itemView) {
            super(itemView);

            view = itemView;
            textView = (TextView) itemView.findViewById(R.id.text_view);
            filterCheckbox = (CheckBox) itemView.findViewById(R.id.filterCheckbox);
            relative_main=(RelativeLayout)itemView.findViewById(R.id.relative_main);

        }
    }
}
