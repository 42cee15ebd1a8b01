/*
 * Shows a scrollable list of SearchResult rows, each displaying stone details, prices, a
 * hold-request count and an availability status. Each row carries an isSelected flag.
 * selectToggle, selectAll and removeSelected change that flag or the list and then redraw
 * everything, and onBindViewHolder paints selected rows with a highlighted border. getSelected,
 * getSelectedIds and isAnySelected read the same flag, so the selection lives in the data objects
 * rather than in the views. Taps, long presses and taps on the request area or the company name
 * are passed to an optional EventListener as row positions.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.SearchResult;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecUnderDealAdapter extends RecyclerView.Adapter<RecUnderDealAdapter.MyViewHolder> {

    private static final String TAG = "SentHoldRequestAdapter";

    /**
     * Rows owned by the adapter; addAll copies the elements of the given list into it, so later
     * changes to that list do not reach the adapter.
     */
    private List<SearchResult.SearchResultData> data = new ArrayList<>();
    private EventListener mEventListener;
    /**
     * Only stored and returned here; rendering does not read it, and clear resets it to false.
     */
    boolean multiSelectMode;
    /**
     * Used while binding to resolve colours and to convert dp values to pixels.
     */
    Context context;

    public RecUnderDealAdapter(Context context) {
        this.context = context;
        // Item ids come from getItemId, which returns the row position, so they are not stable.
        setHasStableIds(false);
    }

    public void setMultiSelectMode(boolean multiSelectMode){
       this.multiSelectMode = multiSelectMode;
    }

    public boolean isMultiSelectMode(){
        return multiSelectMode;
    }

    /**
     * Appends to the existing rows instead of replacing them, then redraws the whole list.
     */
    public void addAll(List<SearchResult.SearchResultData> l) {
        data.addAll(l);
        notifyDataSetChanged();
    }

    /**
     * Leaves multi-select mode as well as emptying the rows.
     */
    public void clear() {
        setMultiSelectMode(false);
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Stops at the first selected row; an empty list returns false.
     */
    public boolean isAnySelected(){
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).isSelected){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list in display order that holds the same row objects, so flag changes made
     * through it show in the adapter.
     */
    public List<SearchResult.SearchResultData> getSelected(){
        List<SearchResult.SearchResultData> list = new ArrayList<>();

        for (int i = 0; i < getItemCount(); i++) {
            if(data.get(i).isSelected){
                list.add(data.get(i));
            }
        }
        return list;
    }

    /**
     * Flips only the row whose index matches. For 5 rows, position 2 toggles the third row and
     * redraws; position 7 or -1 matches no index, so nothing changes and nothing is redrawn.
     */
    public void selectToggle(int position){
        for (int i = 0; i < getItemCount(); i++) {
            if(i == position){
                data.get(position).isSelected = !data.get(position).isSelected;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Passing true marks every row, passing false clears every mark; the list is redrawn only
     * once, after the loop.
     */
    public void selectAll(boolean mark){
        for (int i = 0; i < getItemCount(); i++) {
            data.get(i).isSelected = mark;
        }
        notifyDataSetChanged();
    }

    /**
     * Collects the dimid of each selected row as a string, in display order, and joins them with
     * Utils.implode; with no selection an empty list is passed.
     */
    public String getSelectedIds(){
        ArrayList l = new ArrayList();
        for (int i = 0; i < getItemCount(); i++) {
            if(data.get(i).isSelected){
                l.add("" + data.get(i).dimid);
            }
        }
        return Utils.implode(l);
    }

    /**
     * Keeps the unselected rows in their order. For example, rows A(selected), B, C(selected)
     * become just B. Afterwards isAnySelected returns false.
     */
    public void removeSelected(){
        List<SearchResult.SearchResultData> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if(!data.get(i).isSelected){
                list.add(data.get(i));
            }
        }
        data.clear();
        data.addAll(list);
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_under_deal_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {



        // Listeners are attached again on every bind and capture the position of this bind, which
        // is the number passed to the EventListener.
        holder.mContainer.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mEventListener != null)
                {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });

        // Returning true consumes the long press, so the normal click listener does not also fire
        // for the same gesture.
        holder.mContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mEventListener != null)
                {
                    mEventListener.onItemViewLongClicked(position);
                }
                return true;
            }
        });

        holder.llRequests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null)
                {
                    mEventListener.onRequestClicked(position);
                }
            }
        });

        holder.tvSrCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null)
                {
                    mEventListener.onMemberProfileClicked(position);
                }
            }
        });

            // The "" + concatenation turns numeric and other fields into text; a null field
            // appears as the text null.
            holder.tvSrCarat.setText("" + data.get(position).Crt);
            holder.tvSrClarity.setText("" + data.get(position).clarity);
            // The company name is wrapped in HTML underline tags so it looks tappable; it opens
            // the member profile through the listener set above.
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
            holder.imgshape.setImageResource(Utils.getShapeRes(data.get(position).shape));
            holder.tvHoldby.setText(data.get(position).Holdby);

            // Both branches set text, colour, background and padding, because a recycled holder
            // would otherwise keep the style of the row it showed before. An accepted count above
            // zero shows a plain "Accepted"; otherwise the pending count is underlined inside a
            // green border with 8dp horizontal and 3dp vertical padding.
            if (data.get(position).OnHoldReqCountAcepted > 0) {
                holder.tvSrRequestCount.setText("Accepted");
                holder.tvSrRequestCount.setTextColor(context.getResources().getColor(R.color.primary));
                holder.tvSrRequestCount.setBackgroundResource(0);

                holder.tvSrRequestCount.setPadding(0, 0, 0, 0);
            } else {
                holder.tvSrRequestCount.setText(Html.fromHtml("<u>" + data.get(position).OnHoldReqCount + "</u>"));
                holder.tvSrRequestCount.setTextColor(context.getResources().getColor(R.color.primary));
                holder.tvSrRequestCount.setBackgroundResource(R.drawable.round_border_green);
                int px8 = (int) Utils.dpToPx(context, 8);
                int px3 = (int) Utils.dpToPx(context, 3);
                holder.tvSrRequestCount.setPadding(px8, px3, px8, px3);
            }

            holder.tvSrStatus.setText("" + data.get(position).avail);

            // A status of "U", in either case, is shown in red, and any other value in green.
            if ("U".equalsIgnoreCase(data.get(position).avail)) {

                holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.red));
                holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_red);
            } else {

                holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.primary));
                holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_green);
            }

            // The white background in the other branch removes the highlight left by a recycled
            // selected row.
            if(data.get(position).isSelected){
                holder.mContainer.setBackgroundResource(R.drawable.round_border_selected);
            }else{
                holder.mContainer.setBackgroundResource(R.color.white);
            }

            // GONE rather than INVISIBLE, so the icon takes no space on rows without a manual
            // price.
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

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public SearchResult.SearchResultData getItem(int position) {
        return data.get(position);
    }


    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every callback receives the row position captured when the row was last bound.
     * onBindViewHolder calls onItemViewClicked, onItemViewLongClicked, onRequestClicked and
     * onMemberProfileClicked.
     */
    public  interface EventListener{
         void onUnderSwipeableViewButtonClicked(int position);

         void onItemViewClicked(int position);

         void onMemberProfileClicked(int position);

         void onRequestClicked(int position);
         void onItemViewLongClicked(int pos);
         void onItemPinned(int position);
    }




    /**
     * Its public fields are filled by ButterKnife.bind through the binding class for this holder
     * and are cleared when that binding is unbound.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        public FrameLayout mContainer;

        @BindView(R.id.tvSrStoneNo)
        public TextView tvSrStoneNo;
        @BindView(R.id.tvSrCarat)
        public TextView tvSrCarat;
        @BindView(R.id.tvSrClarity)
        public TextView tvSrClarity;
        @BindView(R.id.tvSrCompanyName)
        public TextView tvSrCompanyName;
        @BindView(R.id.tvSrCut)
        public TextView tvSrCut;
        @BindView(R.id.tvSrDisc)
        public TextView tvSrDisc;
        @BindView(R.id.tvSrFluor)
        public TextView tvSrFluor;
        @BindView(R.id.tvSrLab)
        public TextView tvSrLab;
        @BindView(R.id.tvSrLocation)
        public TextView tvSrLocation;
        @BindView(R.id.tvSrMesurment)
        public TextView tvSrMesurment;
        @BindView(R.id.tvSrPricePerCrt)
        public TextView tvSrPricePerCrt;
        @BindView(R.id.tvSrpolish)
        public TextView tvSrpolish;
        @BindView(R.id.tvSrRap)
        public TextView tvSrRap;
        @BindView(R.id.tvSrSymm)
        public TextView tvSrSymm;
        @BindView(R.id.tvSrTotalPrice)
        public TextView tvSrTotalPrice;
        @BindView(R.id.tvSrColor)
        public TextView tvSrColor;
        @BindView(R.id.tvSrShape)
        public TextView tvSrShape;
        @BindView(R.id.tvSrStatus)
        public TextView tvSrStatus;
        @BindView(R.id.llRequests)
        public LinearLayout llRequests;

        @BindView(R.id.tvSrRequestCount)
        public TextView tvSrRequestCount;
        @BindView(R.id.tvHoldby)
        public TextView tvHoldby;

        @BindView(R.id.imgManual)
        public ImageView imgManual;


        @BindView(R.id.imgshape)
        public ImageView imgshape;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
