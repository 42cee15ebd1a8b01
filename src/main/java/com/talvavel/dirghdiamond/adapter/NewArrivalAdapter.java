/*
 * Shows stone search results as RecyclerView rows and keeps a per-item selection flag on the data
 * objects themselves. Callers add, clear, select, toggle and remove items. Every change calls
 * notifyDataSetChanged, so all rows rebind from the list. onBindViewHolder copies one item's
 * fields into its row and wires click, long-click and company-name taps to an optional
 * EventListener, using the position captured at bind time.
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

public class NewArrivalAdapter extends RecyclerView.Adapter<NewArrivalAdapter.MyViewHolder> {

    private static final String TAG = "SentHoldRequestAdapter";

    /**
     * The fields are filled by ButterKnife.bind in the constructor and stay null until then. They
     * are public so the binding class can assign them.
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
        @BindView(R.id.imgManual)
        public ImageView imgManual;
        @BindView(R.id.imgshape)
        public ImageView imgshape;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This is the backing list for every method here. Selection lives in each item's isSelected
     * flag, so it survives rebinding and leaves the list along with its item.
     */
    private List<SearchResult.SearchResultData> data = new ArrayList<>();
    Context context;
    /**
     * clear() resets this flag to false, and the two accessors below are its only other readers
     * and writers.
     */
    boolean multiSelectMode;

    /**
     * Stable ids stay off here, because getItemId supplies the position itself as the id.
     */
    public NewArrivalAdapter(Context context) {
        this.context = context;
        setHasStableIds(false);
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }

    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }

    /**
     * Appends after the existing items rather than replacing them, then redraws every row.
     */
    public void addAll(List<SearchResult.SearchResultData> patrons) {
        data.addAll(patrons);
        notifyDataSetChanged();
    }

    /**
     * Leaving multi-select mode here means a refilled list starts with the flag set to false.
     */
    public void clear() {
        setMultiSelectMode(false);
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns at the first selected item and returns false for an empty list.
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
     * The returned list is new but holds the adapter's own item objects, in adapter order.
     * Changing an item's fields therefore changes the row as well.
     */
    public List<SearchResult.SearchResultData> getSelected() {
        List<SearchResult.SearchResultData> selected = new ArrayList<>();

        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).isSelected) {
                selected.add(data.get(i));
            }
        }
        return selected;
    }

    /**
     * Only the index equal to pos is flipped. An out-of-range pos matches nothing and changes
     * nothing without throwing. With 3 items, pos 1 flips item 1 and pos 5 leaves all three as
     * they are.
     */
    public void selectToggle(int pos) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == pos) {
                data.get(i).isSelected = !data.get(i).isSelected;
                notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * Sets every flag to the given value, so false clears the whole selection.
     */
    public void selectAll(boolean value) {
        for (int i = 0; i < getItemCount(); i++) {
            data.get(i).isSelected = value;
        }
        notifyDataSetChanged();
    }

    /**
     * Each selected item's dimid is turned into a string in list order and joined by
     * Utils.implode. When nothing is selected, an empty list is passed.
     */
    public String getSelectedIds() {
        ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).isSelected) {
                selected.add("" + data.get(i).dimid);
            }
        }

        return Utils.implode(selected);
    }

    /**
     * The kept items are copied out and then put back into the same list object. For example,
     * flags [true, false, true] leave only the middle item, now at position 0.
     */
    public void removeSelected() {
        List<SearchResult.SearchResultData> newData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelected) {
                newData.add(data.get(i));
            }
        }
        data.clear();
        data.addAll(newData);
        newData.clear();
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters with attachToRoot set to false, because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_arrival_item, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Listeners are set again on every bind and replace the ones from the row this holder showed
     * before. The captured position stays correct only because every data change rebinds all rows.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks. While it is null, taps are ignored.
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
                // Returning true consumes the long press, so the container's ordinary click does
                // not also fire.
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
        // Concatenating with an empty string turns numbers into text, and a null field is shown as
        // the text "null".
        holder.tvSrCarat.setText("" + data.get(position).Crt);
        holder.tvSrClarity.setText("" + data.get(position).clarity);
        // The name is wrapped in an underline tag and rendered by Html.fromHtml. Any markup
        // characters in cname are interpreted as HTML as well.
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
        holder.tvSrStatus.setText("" + data.get(position).avail);


        if ("H".equalsIgnoreCase(data.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.primary));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_green);
        } else {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.primary));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_green);

        }
        // The shape icon resource is chosen by Utils.getShapeRes from the same shape string shown
        // in tvSrShape.
        holder.imgshape.setImageResource(Utils.getShapeRes(data.get(position).shape));


        // The background is set in both branches so that a recycled holder does not keep the
        // selected border from a row it showed earlier.
        if (data.get(position).isSelected) {
            holder.mContainer.setBackgroundResource(R.drawable.round_border_selected);
        } else {
            holder.mContainer.setBackgroundResource(R.color.white);
        }


        // Visibility is likewise set both ways so that a reused row does not inherit the icon.
        if (data.get(position).Manual_price) {
            holder.imgManual.setVisibility(View.VISIBLE);
        } else {
            holder.imgManual.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Unlike selectToggle, this throws IndexOutOfBoundsException for a position outside the list.
     */
    public SearchResult.SearchResultData getItem(int position) {
        return data.get(position);
    }

    /**
     * Positions passed to these callbacks are the adapter positions captured at bind time. The row
     * container reports clicks and long clicks, and the company name reports
     * onMemberProfileClicked.
     */
    public interface EventListener {
        void onItemPinned(int position);

        void onItemViewClicked(int position);

        void onItemViewLongClicked(int position);

        void onUnderSwipeableViewButtonClicked(int position);

        void onMemberProfileClicked(int position);
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    private EventListener mEventListener;

    @Override
    public long getItemId(int position) {
        // The id follows the position, so an item's id changes whenever items before it are
        // removed.
        return position;
    }
}
