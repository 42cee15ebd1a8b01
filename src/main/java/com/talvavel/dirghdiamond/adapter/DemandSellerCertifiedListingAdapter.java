/*
 * Lists demands visible to a certified seller in a RecyclerView, using the same
 * demand_listing_items row as the buyer list. addAll and clear manage the backing list.
 * onCreateViewHolder inflates a row and binds its views through MyViewHolder, and onBindViewHolder
 * fills the row, sets the status colour and configures the seller chat button from each item's
 * request_status. That button reports to the registered EventListener, which decides what a chat
 * request or discussion-board click does. The chat icon opens NewMessageActivity itself, using the
 * item's own user, jid and lead id.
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
import com.talvavel.dirghdiamond.objects.GetSellerCertifiedDemandList;

import java.util.ArrayList;
import java.util.List;

public class DemandSellerCertifiedListingAdapter extends RecyclerView.Adapter<DemandSellerCertifiedListingAdapter.MyViewHolder> {

    /**
     * Rows in display order. addAll appends and clear empties, and each is followed by a full
     * refresh.
     */
    private ArrayList<GetSellerCertifiedDemandList.Datum> data = new ArrayList<>();

    private EventListener mEventListener;
    private Context context;

    public DemandSellerCertifiedListingAdapter(Context context) {
        this.context = context;
    }

    /**
     * The seller chat button calls onButtonChatClick or onButtonDiscussnBoardClick depending on
     * request_status. A tap on the row body calls onItemViewClicked.
     */
    public interface EventListener{
        void onItemViewClicked(int position);
        void onCancelRequest(int position);
        void onButtonChatClick(int position);
        void onButtonDiscussnBoardClick(int position);
    }

    /**
     * Adds to the existing items rather than replacing them, so call clear first to reload.
     */
    public void addAll(List<GetSellerCertifiedDemandList.Datum> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    public void clear(){
        this.data.clear();
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demand_listing_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // Seller rows show both the seller chat button and the buyer chat icon.
        holder.btnSellerChat.setVisibility(View.VISIBLE);
        holder.btnBuyerChat.setVisibility(View.VISIBLE);

        // The title line shows the company name rather than a lead title.
        holder.txtLeadTitle.setText(data.get(position).Company_Name);
        holder.txtStatus.setText(data.get(position).STATUS);
        holder.txtLeadDate.setText(data.get(position).lead_date);
        holder.btnColorType.setText(data.get(position).colortype);
        // The size and price ranges are "from to to" strings; for example, 1 and 2 give "1 to 2".
        holder.txtCRT.setText(data.get(position).fromsize +" to "+data.get(position).tosize);
        holder.txtCrtPrize.setText(data.get(position).fromprice +" to "+data.get(position).toprice);
        holder.txtColor.setText(data.get(position).color);
        holder.txtShape.setText(data.get(position).shape);
        holder.txtCut.setText(data.get(position).cut);
        holder.txtPolish.setText(data.get(position).polish);
        holder.txtSymm.setText(data.get(position).symm);
        holder.txtFlorCode.setText(data.get(position).flor_code);
        holder.txtExpireDate.setText(data.get(position).expiry_date);

        // Only a status equal to open, ignoring case, turns blue; any other status turns red.
        if (data.get(position).STATUS.toString().equalsIgnoreCase("open"))
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.blue_sky));
        else
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.red));

        // request_status selects the button's look. A value of 2 shows go-to-chat in blue with
        // white text, and 1 shows awaiting-request with a green border and green text. Any other
        // value, such as 0 or 3, shows send-request on green with white text.
        if(data.get(position).request_status==2){
            holder.btnSellerChat.setText(context.getString(R.string.gotochatscreen));
            holder.btnSellerChat.setBackgroundResource(R.drawable.rounded_corner_blue);
            holder.btnSellerChat.setTextColor(context.getResources().getColor(R.color.white));
        }else if(data.get(position).request_status==1){
            holder.btnSellerChat.setText(context.getString(R.string.AwaitingChatRequest));
            holder.btnSellerChat.setBackgroundResource(R.drawable.round_border_green);
            holder.btnSellerChat.setTextColor(context.getResources().getColor(R.color.green_genaral));
        }else {
            holder.btnSellerChat.setText(context.getString(R.string.SendchatRequest));
            holder.btnSellerChat.setBackgroundResource(R.drawable.rounded_corner_green);
            holder.btnSellerChat.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.linear_demandItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });

        holder.btnSellerChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the look chosen above. Status 2 opens the discussion board through the
                // listener, 1 does nothing because a request is already pending, and any other
                // value asks the listener to send a chat request. A listener must be set before
                // this button is tapped.
                if(data.get(position).request_status==2){
                    mEventListener.onButtonDiscussnBoardClick(position);
                }else if(data.get(position).request_status==1){
                    // request already sent and awaiting approval: nothing to do
                }else {
                    mEventListener.onButtonChatClick(position);
                }
            }
        });

        holder.btnBuyerChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the buyer list, the recipient user id and jid are taken from the item
                // itself.
                Intent intent =new Intent(context, NewMessageActivity.class);
                intent.putExtra("type", "demand");
                intent.putExtra("name", data.get(position).Company_Name);
                intent.putExtra("toUserId", data.get(position).userid);
                intent.putExtra("jid", data.get(position).jid);
                intent.putExtra("leadId", data.get(position).lead_id);
                // Chat is enabled when the lowercased status contains open. This test is looser
                // than the colour check, so "reopened" enables chat while its status text is shown
                // in red.
                if(data.get(position).STATUS.toLowerCase().contains("open"))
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
        @BindView(R.id.imgdemandIcon)
        public ImageView imgdemandIcon;

        @BindView(R.id.linear_demandItems)
        public LinearLayout linear_demandItems;

        /**
         * ButterKnife.bind finds this holder's binding class and fills the annotated fields before
         * any bind call reads them.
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
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public GetSellerCertifiedDemandList.Datum getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
