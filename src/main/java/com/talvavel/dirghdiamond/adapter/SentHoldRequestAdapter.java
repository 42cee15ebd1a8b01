/*
 * Shows sent hold requests for stones in a RecyclerView and keeps per-row selection state on the
 * row objects themselves. Callers feed rows with addAll, and the selection methods flip, test,
 * collect or remove rows by each row's isSelected flag, each ending in a full notifyDataSetChanged
 * so every visible row is rebound. onBindViewHolder fills one inflated row from a
 * SearchResultData, colours the status by its text and routes taps, long presses and company-name
 * taps to an optional EventListener by position. The holder's views are filled by ButterKnife in
 * the holder's constructor.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.SearchResult;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SentHoldRequestAdapter extends RecyclerView.Adapter<SentHoldRequestAdapter.MyViewHolder> {
    private static final String TAG = SentHoldRequestAdapter.class.getSimpleName();
    /**
     * Backing rows in display order; positions passed to the listener and to getItem index into
     * this list.
     */
    private List<SearchResult.SearchResultData> data = new ArrayList<>();
    /**
     * Stored for callers only; nothing in this adapter's binding reads it, and clear resets it to
     * false.
     */
    boolean multiSelectMode;

    private EventListener mEventListener;
    Context context;

    public SentHoldRequestAdapter(Context context) {
        this.context=context;
        // Item ids come from getItemId below, which returns the row position, so ids are not
        // stable.
        setHasStableIds(false);
    }

    public void setMultiSelectMode(boolean flag) {
        this.multiSelectMode = flag;
    }

    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }

    /**
     * Appends to the rows already held instead of replacing them, so a second page keeps the
     * first; callers wanting a fresh list call clear first.
     */
    public void addAll(List<SearchResult.SearchResultData> data) {
        this.data.addAll(data);
        SentHoldRequestAdapter.this.notifyDataSetChanged();
    }

    public void clear() {
        setMultiSelectMode(false);
        this.data.clear();
        SentHoldRequestAdapter.this.notifyDataSetChanged();
    }

    /**
     * Stops at the first selected row; an empty list gives false.
     */
    public boolean isAnySelected() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    public List<SearchResult.SearchResultData> getSelected() {
        List<SearchResult.SearchResultData> data = new ArrayList<>();
        for (int i = 0; i < this.getItemCount(); i++) {
            if (this.data.get(i).isSelected) {
                data.add(this.data.get(i));
            }
        }
        return data;
    }

    /**
     * Collects the dimid of each selected row as a string, in list order, and joins them with
     * Utils.implode; with nothing selected the list passed in is empty.
     */
    public String getSelectedIds() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < this.getItemCount(); i++) {
            if (this.data.get(i).isSelected) {
                data.add("" + this.data.get(i).dimid);
            }
        }
        return Utils.implode(data);
    }

    /**
     * Flips only the row at pos; a pos outside 0 to size-1 matches no index, so nothing changes
     * and no refresh is sent.
     */
    public void selectToggle(int pos) {
        for (int i = 0; i < this.getItemCount(); i++) {
            if (i == pos) {
                this.data.get(i).isSelected = !this.data.get(i).isSelected;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void selectAll(boolean flag) {
        for (int i = 0; i < this.getItemCount(); i++) {
            this.data.get(i).isSelected = flag;
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from the unselected rows, e.g. [A selected, B, C selected] becomes [B];
     * the full refresh then rebinds rows so their captured positions match the shorter list.
     */
    public void removeSelected() {
        List<SearchResult.SearchResultData> data = new ArrayList<>();
        for (int i = 0; i < this.data.size(); i++) {
            if (!this.data.get(i).isSelected) {
                data.add(this.data.get(i));
            }
        }
        this.data.clear();
        this.data.addAll(data);
        // Only the temporary list is cleared; the kept rows have already been copied into
        // this.data.
        data.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sent_hold_req_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Listeners capture the bind-time position, which stays in step because every change to
        // the list here ends in notifyDataSetChanged and rebinds all rows.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });
        holder.mContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewLongClicked(position);
                }
                // Returning true consumes the long press, so a plain click is not also delivered
                // for the same gesture.
                return true;
            }
        });
        holder.tvSrCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onMemberProfileClicked(position);
                }
            }
        });
        holder.tvSrCarat.setText("" + data.get(position).Crt);
        holder.tvSrClarity.setText("" + data.get(position).clarity);
        // The company name is wrapped in u tags so it shows underlined, marking it as the tappable
        // text set up above.
        holder.tvSrCompanyName.setText(Html.fromHtml("<u>" + data.get(position).cname + "</u>"));
        holder.tvSrCut.setText("" + data.get(position).cut);
        holder.tvSrDisc.setText("" + data.get(position).disc);
        holder.tvSrFluor.setText("" + data.get(position).fluo);
        holder.tvSrLab.setText("" + data.get(position).lab);
        holder.tvSrLocation.setText("" + Utils.nullSafe(data.get(position).cntry));
        holder.tvSrPricePerCrt.setText("" + data.get(position).pricepercrt);
        holder.tvSrpolish.setText("" + data.get(position).polish);
        holder.tvSrMesurment.setText("" + data.get(position).msrment);
        holder.tvSrRap.setText("" + data.get(position).rappercrt);
        holder.tvSrStoneNo.setText("" + data.get(position).CRef_No);
        holder.tvSrSymm.setText("" + data.get(position).symm);
        holder.tvSrTotalPrice.setText("" + data.get(position).totprice);
        holder.tvSrColor.setText("" + data.get(position).color);
        holder.tvSrShape.setText("" + data.get(position).shape);
        // Utils.getShapeRes maps the shape text to the drawable shown for it.
        holder.imgshape.setImageResource(Utils.getShapeRes(data.get(position).shape));

        // Both branches set the background, so a recycled row never keeps the selected border of
        // the stone it showed before.
        if (data.get(position).isSelected) {
            holder.mContainer.setBackgroundResource(R.drawable.round_border_selected);
        } else {
            holder.mContainer.setBackgroundResource(R.color.white);
        }

        holder.tvSrStatus.setText(data.get(position).isAccept);

        // Matching ignores case: Pending is gold, Rejected is red, and any other status text, e.g.
        // Accepted, falls through to green.
        if(data.get(position).isAccept.equalsIgnoreCase("Pending")){
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.buddha_gold));
        }else if(data.get(position).isAccept.equalsIgnoreCase("Rejected")){
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.green_genaral));
        }

        holder.tvSrStatus.setTypeface(Utils.getNormal(context));
        // The manual-price icon is shown only when Manual_price is true and set to GONE otherwise,
        // which also resets recycled rows.
        if(data.get(position).Manual_price){
            holder.imgManual.setVisibility(View.VISIBLE);
        }else{
            holder.imgManual.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public SearchResult.SearchResultData getItem(int position) {
        return data.get(position);
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row views are public so the separate binding class can assign them; ButterKnife.bind fills
     * every field in the constructor, before onBindViewHolder reads them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        public
        FrameLayout mContainer;
        @BindView(R.id.tvSrStoneNo)
        public
        TextView tvSrStoneNo;
        @BindView(R.id.tvSrCarat)
        public
        TextView tvSrCarat;
        @BindView(R.id.tvSrClarity)
        public
        TextView tvSrClarity;
        @BindView(R.id.tvSrCompanyName)
        public
        TextView tvSrCompanyName;
        @BindView(R.id.tvSrCut)
        public
        TextView tvSrCut;
        @BindView(R.id.tvSrDisc)
        public
        TextView tvSrDisc;
        @BindView(R.id.tvSrFluor)
        public
        TextView tvSrFluor;
        @BindView(R.id.tvSrLab)
        public
        TextView tvSrLab;
        @BindView(R.id.tvSrLocation)
        public
        TextView tvSrLocation;
        @BindView(R.id.tvSrMesurment)
        public
        TextView tvSrMesurment;
        @BindView(R.id.tvSrPricePerCrt)
        public
        TextView tvSrPricePerCrt;
        @BindView(R.id.tvSrpolish)
        public
        TextView tvSrpolish;
        @BindView(R.id.tvSrRap)
        public
        TextView tvSrRap;
        @BindView(R.id.tvSrSymm)
        public
        TextView tvSrSymm;
        @BindView(R.id.tvSrTotalPrice)
        public
        TextView tvSrTotalPrice;
        @BindView(R.id.tvSrColor)
        public
        TextView tvSrColor;
        @BindView(R.id.tvSrShape)
        public
        TextView tvSrShape;
        @BindView(R.id.imgshape)
        public
        ImageView imgshape;
        @BindView(R.id.tvSrStatus)
        public
        TextView tvSrStatus;
        @BindView(R.id.imgManual)
        public
        ImageView imgManual;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks receive the adapter position of the tapped row, which callers map to data with
     * getItem; onItemViewClicked and onItemViewLongClicked fire from the row container and
     * onMemberProfileClicked from the company name.
     */
    public interface EventListener {

        public void onItemPinned(int position);

        public void onItemViewClicked(int position);

        public void onItemViewLongClicked(int position);

        public void onMemberProfileClicked(int position);
    }
}
