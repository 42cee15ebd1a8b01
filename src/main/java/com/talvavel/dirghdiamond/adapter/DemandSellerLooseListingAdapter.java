/*
 * Shows seller-side loose demand entries in a RecyclerView, one inflated demand_listing_items row
 * per entry. Callers fill the backing list with addAll or empty it with clear, and each call
 * refreshes the whole list. onBindViewHolder copies one entry's fields into the views that
 * ButterKnife bound in MyViewHolder and attaches click handlers. Row taps and seller-button taps
 * go to the registered EventListener by position, while the buyer chat icon opens
 * NewMessageActivity directly, passing the entry's chat details as extras.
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
import com.talvavel.dirghdiamond.objects.GetSellerLooseDemandList;

import java.util.ArrayList;
import java.util.List;

public class DemandSellerLooseListingAdapter extends RecyclerView.Adapter<DemandSellerLooseListingAdapter.MyViewHolder>{



    /**
     * Used for colors, strings and drawables during binding, and to start NewMessageActivity from
     * the buyer chat icon.
     */
    private Context context;
    /**
     * Backing list. Every position handed to the listener and every index passed to getItem refers
     * to this list.
     */
    private ArrayList<GetSellerLooseDemandList.Datum> data = new ArrayList<>();

    /**
     * Optional receiver of row and button taps; it stays null until setEventListener is called.
     */
    @SuppressWarnings("WeakerAccess")
    private EventListener mEventListener;

    public DemandSellerLooseListingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current entries instead of replacing them, so a later page of results is
     * shown after the earlier ones; notifyDataSetChanged rebinds every visible row.
     */
    public void addAll(List<GetSellerLooseDemandList.Datum> lst) {
        data.addAll(lst);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes it, after which getItemCount returns 0 and no rows are bound.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }


    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches item views itself;
     * the parent is still passed so the row's layout params are resolved against it.
     */
    @Override
    public DemandSellerLooseListingAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Inflate the layout view you have created for the list rows here
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.demand_listing_items, viewGroup, false);
    return new DemandSellerLooseListingAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DemandSellerLooseListingAdapter.MyViewHolder holder, final int position) {

        // Rows are recycled, so both chat buttons get their visibility set on every bind. The
        // seller button's text and style below follow request_status.
        holder.btnSellerChat.setVisibility(View.VISIBLE);
        holder.btnBuyerChat.setVisibility(View.VISIBLE);

        holder.txtLeadTitle.setText(data.get(position).Company_Name);
        holder.txtStatus.setText(data.get(position).STATUS);
        holder.txtLeadDate.setText(data.get(position).lead_date);

        holder.btnColorType.setText(data.get(position).colortype);
        // Size and price are each shown as a range, so fromsize 0.5 and tosize 1 become the text
        // "0.5 to 1".
        holder.txtCRT.setText(data.get(position).fromsize + " to " + data.get(position).tosize);
        holder.txtCrtPrize.setText(data.get(position).fromprice + " to " + data.get(position).toprice);
        holder.txtColor.setText(data.get(position).color);
        holder.txtShape.setText(data.get(position).shape);


        // Any case of "open" colors the status blue and every other value colors it red; both
        // branches set a color so that a recycled row does not keep the color of an earlier entry.
        if (data.get(position).STATUS.toString().equalsIgnoreCase("open")){
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.blue_sky));
        }else {
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.red));
        }


        holder.txtExpireDate.setText(data.get(position).expiry_date);

        // request_status 2 offers the chat screen and 1 shows that a request is awaiting an
        // answer. Every other value, 0 included, offers to send a chat request.
        if(data.get(position).request_status == 2){
            holder.btnSellerChat.setText(context.getString(R.string.gotochatscreen));
            holder.btnSellerChat.setBackgroundResource(R.drawable.rounded_corner_blue);
            holder.btnSellerChat.setTextColor(context.getResources().getColor(R.color.white));

        }else if(data.get(position).request_status == 1){
            holder.btnSellerChat.setText(context.getString(R.string.AwaitingChatRequest));
            holder.btnSellerChat.setBackgroundResource(R.drawable.round_border_green);
            holder.btnSellerChat.setTextColor(context.getResources().getColor(R.color.green_genaral));

        }else {
            holder.btnSellerChat.setText(context.getString(R.string.SendchatRequest));
            holder.btnSellerChat.setBackgroundResource(R.drawable.rounded_corner_green);
            holder.btnSellerChat.setTextColor(context.getResources().getColor(R.color.white));
        }


        // The position captured here is the one from this bind, and the tap is ignored while no
        // listener is registered.
        holder.linear_demandItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });

        // Status 2 sends the tap to the discussion-board callback, status 1 does nothing because a
        // request is already pending, and any other status asks the listener to send a chat
        // request.
        holder.btnSellerChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).request_status == 2){
                    mEventListener.onButtonDiscussnBoardClick(position);
                }else if(data.get(position).request_status != 1){
                    mEventListener.onButtonChatClick(position);
                }
            }
        });

        holder.btnBuyerChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NewMessageActivity receives the entry's company name, user id, jid and lead id,
                // plus the fixed type "demand".
                Intent intent = new Intent(context, NewMessageActivity.class);
                intent.putExtra("type","demand");
                intent.putExtra("name",data.get(position).Company_Name);
                intent.putExtra("toUserId",data.get(position).userid);
                intent.putExtra("jid",data.get(position).jid);
                intent.putExtra("leadId",data.get(position).lead_id);
                // Chat input is enabled when the status contains "open" in any case. This is a
                // substring test, unlike the exact case-insensitive match used for the status
                // color above.
                if (data.get(position).STATUS.toLowerCase().contains("open")){
                    intent.putExtra("enable",true);
                }else {
                    intent.putExtra("enable",false);
                }

                context.startActivity(intent);

            }
        });

    }





    @Override
    public int getItemCount() {
        // Row count is the size of the backing list, so RecyclerView binds exactly one row per
        // entry.
        return data.size();
    }

    @SuppressWarnings("WeakerAccess")
    public EventListener getEventListener() {
        return mEventListener;
    }
    @SuppressWarnings("WeakerAccess")
    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Callbacks receive the row position from bind time, which indexes the adapter's list and can
     * be passed to getItem.
     */
    public interface EventListener {
        void onItemViewClicked(int position);
        void onCancelRequest(int position);
        void onButtonChatClick(int position);
        void onButtonDiscussnBoardClick(int position);
    }


    /**
     * Holder for one demand row. Its constructor calls ButterKnife.bind, which fills every
     * annotated field from the item view before the first bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgdemandIcon)
       public ImageView imgdemandIcon;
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
        @BindView(R.id.btnSellerChat)
       public Button btnSellerChat;
        @BindView(R.id.btnBuyerChat)
       public ImageView btnBuyerChat;

        @BindView(R.id.linear_demandItems)
        public LinearLayout linear_demandItems;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The id is just the position, so it names a slot in the list rather than a particular entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reads straight from the backing list, so an index outside 0 to getItemCount minus 1 throws
     * IndexOutOfBoundsException.
     */
    public GetSellerLooseDemandList.Datum getItem(int index) {
        return data.get(index);
    }


}
