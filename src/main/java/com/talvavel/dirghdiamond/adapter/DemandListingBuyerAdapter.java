/*
 * Shows a buyer's own demand leads in a RecyclerView, one row per item, each row inflated from
 * demand_listing_items. Callers fill the list with addAll, empty it with clear and register an
 * EventListener. onCreateViewHolder builds a MyViewHolder whose views ButterKnife binds, and
 * onBindViewHolder copies one item's fields into those views and wires its click handlers. Row
 * taps go to the listener by position. The chat icon opens NewMessageActivity directly, addressed
 * to the seller user and jid taken from the stored login details rather than from the item.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.NewMessageActivity;
import com.talvavel.dirghdiamond.objects.GetBuyerDemandList;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DemandListingBuyerAdapter extends RecyclerView.Adapter {

    RecyclerView.ViewHolder holder;
    /**
     * Backing list for all rows. Only addAll and clear change it, and adapter positions index
     * straight into it.
     */
    private ArrayList<GetBuyerDemandList.Datum> data = new ArrayList<>();

    /**
     * Receives row taps. It may be null, and then row taps are ignored.
     */
    private EventListener mEventListener;
    private Context context;

    public DemandListingBuyerAdapter(Context context) {
        this.context = context;
    }

    public interface EventListener{
        void onItemViewClicked(int position);
        void onCancelRequest(int position);
    }

    /**
     * Appends to the current items instead of replacing them, so call clear first to show a fresh
     * result set. notifyDataSetChanged then redraws every row.
     */
    public void addAll(List<GetBuyerDemandList.Datum> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    public void clear(){
        this.data.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demand_listing_items, parent, false);
        return new MyViewHolder(view);
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        this.holder=holder;
        final MyViewHolder viewHolder = (MyViewHolder) holder;


        // The shared row layout holds both chat controls. For the buyer, only the chat icon is
        // shown, and the seller button is removed from the layout.
        viewHolder.btnSellerChat.setVisibility(View.GONE);
        viewHolder.btnBuyerChat.setVisibility(View.VISIBLE);

        viewHolder.txtLeadTitle.setText(data.get(position).leadTitle);
        viewHolder.txtStatus.setText(data.get(position).sTATUS);
        viewHolder.txtLeadDate.setText(data.get(position).leadDate);
        viewHolder.btnColorType.setText(data.get(position).colortype);
        // Joins the two bounds with " to "; for example, fromsize 0.50 and tosize 1.00 give "0.50
        // to 1.00". The price line below is built the same way.
        viewHolder.txtCRT.setText(data.get(position).fromsize +" to "+data.get(position).tosize);
        viewHolder.txtCrtPrize.setText(data.get(position).fromprice +" to "+data.get(position).toprice);
        viewHolder.txtColor.setText(data.get(position).color);
        viewHolder.txtShape.setText(data.get(position).shape);
        viewHolder.txtCut.setText(data.get(position).cut);
        viewHolder.txtPolish.setText(data.get(position).polish);
        viewHolder.txtSymm.setText(data.get(position).symm);
        viewHolder.txtFlorCode.setText(data.get(position).florCode);

        viewHolder.txtcaratslab.setText(data.get(position).caratslab);
        viewHolder.txtColorSlab.setText(data.get(position).colorslab);
        viewHolder.txtClarityslab.setText(data.get(position).clarityslab);

        viewHolder.txtExpireDate.setText(data.get(position).expiryDate);

        viewHolder.linear_demandItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });

        // The status colour uses an exact case-insensitive match: "OPEN" or "Open" turn blue, and
        // any other value, even one that merely contains open, turns red.
        if (data.get(position).sTATUS.toString().equalsIgnoreCase("open"))
            viewHolder.txtStatus.setTextColor(context.getResources().getColor(R.color.blue_sky));
        else
            viewHolder.txtStatus.setTextColor(context.getResources().getColor(R.color.red));

        viewHolder.btnBuyerChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's name and lead id go into the extras, but the recipient user id and
                // jid come from the saved login details, so every row's chat targets the same user
                // and jid.
                Intent intent =new Intent(context, NewMessageActivity.class);
                intent.putExtra("type", "demand");
                intent.putExtra("name", data.get(position).CompanyName);
                intent.putExtra("leadId", data.get(position).leadId);
                intent.putExtra("toUserId", Utils.getLoginDetails(context).SallerUserID);
                intent.putExtra("jid", Utils.getLoginDetails(context).SallerJids);
                // This uses contains on the lowercased status, not the exact match used for the
                // colour, so a status such as "reopened" enables chat while its text is shown in
                // red.
                if(data.get(position).sTATUS.toLowerCase().contains("open"))
                    intent.putExtra("enable",true);
                else
                    intent.putExtra("enable",false);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.imgdemandIcon)
        public ImageView imgdemandIcon;

        @BindView(R.id.linear_demandItems)
        public LinearLayout linear_demandItems;

        @BindView(R.id.txtLeadTitle)
        public TextView txtLeadTitle;
        @BindView(R.id.txtStatus)
        public TextView txtStatus;
        @BindView(R.id.txtLeadDate)
        public TextView txtLeadDate;
        @BindView(R.id.btnColorType)
        public Button btnColorType;
        @BindView(R.id.txtCRT)
        public TextView txtCRT;
        @BindView(R.id.txtCrtPrize)
        public TextView txtCrtPrize;
        @BindView(R.id.txtColor)
        public TextView txtColor;
        @BindView(R.id.txtShape)
        public TextView txtShape;
        @BindView(R.id.txtCut)
        public TextView txtCut;
        @BindView(R.id.txtPolish)
        public TextView txtPolish;
        @BindView(R.id.txtSymm)
        public TextView txtSymm;
        @BindView(R.id.txtFlorCode)
        public TextView txtFlorCode;
        @BindView(R.id.txtExpireDate)
        public TextView txtExpireDate;

        @BindView(R.id.txtcaratslab)
        public TextView txtcaratslab;
        @BindView(R.id.txtColorSlab)
        public TextView txtColorSlab;
        @BindView(R.id.txtClarityslab)
        public TextView txtClarityslab;

        @BindView(R.id.btnSellerChat)
        public Button btnSellerChat;
        @BindView(R.id.btnBuyerChat)
        public ImageView btnBuyerChat;



        /**
         * ButterKnife.bind finds the binding class matched to this holder and fills every
         * annotated field, so the views are ready once the constructor returns.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener onItemClickListener) {
        this.mEventListener = onItemClickListener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() minus one, as
     * ArrayList.get does.
     */
    public GetBuyerDemandList.Datum getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
