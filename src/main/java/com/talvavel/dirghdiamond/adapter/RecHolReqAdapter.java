/*
 * Shows a list of SearchResultData stone records as rec_holreq_list_item rows and keeps each row's
 * selection on the record's own isSelected flag. Callers fill it with addAll, change selection
 * with selectToggle or selectAll, then read getSelected or getSelectedIds, or drop rows with
 * removeSelected. Each change calls notifyDataSetChanged, so every visible row is rebound.
 * onBindViewHolder copies record fields into the views and routes clicks to an optional
 * EventListener, passing the position captured at bind time. multiSelectMode is only stored and
 * returned, and binding never reads it.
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

public class RecHolReqAdapter extends RecyclerView.Adapter<RecHolReqAdapter.MyViewHolder> {

    private static final String TAG = "SentHoldRequestAdapter";

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        public FrameLayout mContainer;
        @BindView(R.id.tvSrStoneNo)
        public TextView tvSrStoneNo;
        @BindView(R.id.tvSrCarat)
        public TextView tvSrCarat;
        @BindView(R.id.tvSrClarity)
        public TextView tvSrClarity;

        public MyViewHolder(View v) {
            super(v);
            // The Unbinder that bind returns is not kept, so the fields stay bound for as long as
            // the holder lives.
            ButterKnife.bind(this, v);
        }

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
        @BindView(R.id.tvHoldType)
        public TextView tvHoldType;
        @BindView(R.id.imgManual)
        public ImageView imgManual;
        @BindView(R.id.imgshape)
        public ImageView imgshape;
    }

    /**
     * Owned by the adapter; addAll copies element references into it, so the records are shared
     * with the caller and isSelected changes are visible on both sides.
     */
    private List<SearchResult.SearchResultData> data = new ArrayList<>();
    Context context;
    boolean multiSelectMode;

    public RecHolReqAdapter(Context context) {
        this.context = context;
        // getItemId returns the position, which changes whenever rows before it are removed, so it
        // cannot serve as a stable id.
        setHasStableIds(false);
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }

    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }

    /**
     * New rows are appended at the end; a null list makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void addAll(List<SearchResult.SearchResultData> moreData) {
        this.data.addAll(moreData);
        notifyDataSetChanged();
    }

    /**
     * Leaves multi-select mode as well as dropping every row, so a refilled list starts with
     * selection mode off.
     */
    public void clear() {
        setMultiSelectMode(false);
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Stops at the first selected record; an empty list returns false.
     */
    public boolean isAnySelected() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list in adapter order holding the same record objects, so changing a record in
     * it changes the adapter row too.
     */
    public List<SearchResult.SearchResultData> getSelected() {
        List<SearchResult.SearchResultData> newData = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).isSelected) {
                newData.add(data.get(i));
            }
        }
        return newData;
    }

    /**
     * The loop only acts when i equals position, so an out-of-range position changes nothing and
     * triggers no notify; for example, position 5 with three rows just ends the loop.
     */
    public void selectToggle(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == position) {
                data.get(i).isSelected = !data.get(i).isSelected;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Notifies once after the loop, even when the list is empty.
     */
    public void selectAll(boolean isSelected) {
        for (int i = 0; i < getItemCount(); i++) {
            data.get(i).isSelected = isSelected;
        }
        notifyDataSetChanged();
    }

    /**
     * Collects dimid of each selected row in list order and joins them with Utils.implode, whose
     * separator is set there; with nothing selected it joins an empty list.
     */
    public String getSelectedIds() {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).isSelected) {
                stringArrayList.add("" + data.get(i).dimid);
            }
        }
        return Utils.implode(stringArrayList);
    }

    /**
     * Keeps the unselected rows and refills the same list in place. The remaining rows shift down,
     * so rows A, B (selected), C become A, C, and C moves from position 2 to 1. This is why a full
     * rebind follows and why positions cannot serve as stable ids.
     */
    public void removeSelected() {
        List<SearchResult.SearchResultData> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelected) {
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
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rec_holreq_list_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Listeners are created again on every bind, replacing those left on a recycled view. The
        // position is fixed at bind time, which stays correct here because every change to data
        // calls notifyDataSetChanged.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });
        holder.mContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onItemViewLongClicked(position);
                }
                // Returning true consumes the long press, so the container's click listener does
                // not also fire for it.
                return true;
            }
        });
        holder.llRequests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onRequestClicked(position);
                }
            }
        });
        holder.tvSrCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onMemberProfileClicked(position);
                }
            }
        });
        // Concatenating with an empty string turns each value into text, so a null object field
        // shows as the word null.
        holder.tvSrCarat.setText("" + data.get(position).Crt);
        holder.tvSrClarity.setText("" + data.get(position).clarity);
        // The company name is wrapped in <u> so it renders underlined, which marks it as the
        // clickable link to the member profile.
        holder.tvSrCompanyName.setText(Html.fromHtml("<u>" + data.get(position).cname + "</u>"));
        holder.tvSrCut.setText("" + data.get(position).cut);
        holder.tvSrDisc.setText("" + data.get(position).disc);
        holder.tvSrFluor.setText("" + data.get(position).fluo);
        holder.tvSrLab.setText("" + data.get(position).lab);
        // Unlike the other text fields, the country goes through Utils.nullSafe before it is
        // shown.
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

        // The shape icon resource is chosen by Utils.getShapeRes from the same shape value shown
        // as text above.
        holder.imgshape.setImageResource(Utils.getShapeRes(data.get(position).shape));

        holder.tvHoldby.setText(data.get(position).Holdby);
        holder.tvHoldType.setText(data.get(position).HoldType);
        // Both branches set text, colour, background and padding because row views are recycled.
        // Without the reset, a row that once showed a bordered count would keep that border after
        // changing to Accepted.
        if (data.get(position).OnHoldReqCountAcepted > 0) {
            holder.tvSrRequestCount.setText("Accepted");
            holder.tvSrRequestCount.setTextColor(context.getResources().getColor(R.color.primary));
            holder.tvSrRequestCount.setBackgroundResource(0);
            holder.tvSrRequestCount.setPadding(0, 0, 0, 0);
        } else {
            // While nothing is accepted, the underlined pending count is shown inside a green
            // rounded border.
            holder.tvSrRequestCount.setText(Html.fromHtml("<u>" + data.get(position).OnHoldReqCount + "</u>"));
            holder.tvSrRequestCount.setTextColor(context.getResources().getColor(R.color.primary));
            holder.tvSrRequestCount.setBackgroundResource(R.drawable.round_border_green);
            // The int cast drops the fraction, so 8dp at a density of 2.625 gives 21 pixels.
            int p = (int) Utils.dpToPx(context, 8);
            int p1 = (int) Utils.dpToPx(context, 3);
            holder.tvSrRequestCount.setPadding(p, p1, p, p1);
        }
        holder.tvSrStatus.setText("" + data.get(position).avail);
        // Only U, in any case, turns the badge red; any other value, including null, gets green,
        // because equalsIgnoreCase returns false for null.
        if ("U".equalsIgnoreCase(data.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_red);
        } else {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.primary));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_green);
        }

        // Both branches set the background so a recycled row does not keep another row's
        // highlight.
        if (data.get(position).isSelected) {
            holder.mContainer.setBackgroundResource(R.drawable.round_border_selected);
        } else {
            holder.mContainer.setBackgroundResource(R.color.white);
        }

        if (data.get(position).Manual_price) {
            holder.imgManual.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the icon's space in the row, unlike INVISIBLE.
            holder.imgManual.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount minus 1.
     */
    public SearchResult.SearchResultData getItem(int position) {
        return data.get(position);
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    /**
     * onBindViewHolder calls onItemViewClicked, onItemViewLongClicked, onRequestClicked and
     * onMemberProfileClicked, each with the row's bound position.
     */
    public interface EventListener {
        void onItemPinned(int position);

        void onItemViewClicked(int position);

        void onItemViewLongClicked(int position);

        void onUnderSwipeableViewButtonClicked(int position);

        void onRequestClicked(int position);

        void onMemberProfileClicked(int position);
    }

    /**
     * Null until setEventListener is called; every click handler checks for null, so clicks are
     * ignored while no listener is set.
     */
    private EventListener mEventListener;

    /**
     * Uses the position itself as the id; stable ids are off, see the constructor.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
