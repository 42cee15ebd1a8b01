/*
 * Shows a list of search-result items as watch-list rows in a RecyclerView, with per-item
 * selection and click callbacks. The host supplies a listener with setEventListener and fills the
 * list with addAll. onBindViewHolder then copies each item's fields into a reused MyViewHolder and
 * reports clicks to the listener by position. Selection is stored in each item's own isSelected
 * flag, not in the adapter, so the selection helpers only read or change those flags. Every method
 * that changes items or flags then calls notifyDataSetChanged, which redraws all rows.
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

public class WatchListAdapter extends RecyclerView.Adapter<WatchListAdapter.MyViewHolder> {
    private static final String TAG = "SentHoldRequestAdapter";
    /**
     * Owned by the adapter. addAll copies element references into it rather than keeping the
     * caller's list, so the item objects and their isSelected flags are shared with the caller.
     */
    private List<SearchResult.SearchResultData> mDataset = new ArrayList<>();
    private EventListener mEventListener;
    /**
     * Only stored and returned here. clear() resets it to false, and binding never reads it.
     */
    boolean multiSelectMode;
    /**
     * Used only to resolve the status colors in onBindViewHolder.
     */
    Context context;

    /**
     * Its view fields are filled by ButterKnife.bind when it is constructed, using the matching
     * ViewBinding class.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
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

        @BindView(R.id.container)
        public FrameLayout mContainer;
        @BindView(R.id.imgManual)
        public ImageView imgManual;
        @BindView(R.id.imgshape)
        public ImageView imgshape;

        public MyViewHolder(View v) {
            super(v);
            // The binding must run here, before any onBindViewHolder call, because binding reads
            // these fields without null checks.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Stable ids stay off here, because getItemId returns the row position as the id.
     */
    public WatchListAdapter(Context context) {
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
     * Appends and does not replace, so adding the same list twice shows every item twice. Even an
     * empty list triggers a full refresh, and a null list throws from ArrayList.addAll.
     */
    public void addAll(List<SearchResult.SearchResultData> mDataset) {
        this.mDataset.addAll(mDataset);
        notifyDataSetChanged();
    }


    public void clear() {
        // Multi-select mode is turned off together with emptying the list.
        setMultiSelectMode(false);
        this.mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns as soon as it finds the first selected item. An empty list gives false.
     */
    public boolean isAnySelected() {
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list in adapter order that holds the same item objects, so changes to them
     * also show up in the adapter.
     */
    public List<SearchResult.SearchResultData> getSelected() {
        List<SearchResult.SearchResultData> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (mDataset.get(i).isSelected) {
                list.add(mDataset.get(i));
            }
        }
        return list;
    }


    /**
     * Changes an item only when position is between 0 and getItemCount()-1. With 3 items, position
     * 2 flips that item's flag and refreshes, while positions -1 or 3 do nothing and skip the
     * refresh.
     */
    public void selectToggle(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == position) {
                mDataset.get(i).isSelected = !mDataset.get(i).isSelected;
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Sets every flag to the same value. An empty list still triggers a refresh.
     */
    public void selectAll(boolean isSelect) {
        for (int i = 0; i < getItemCount(); i++) {
            mDataset.get(i).isSelected = isSelect;
        }
        notifyDataSetChanged();
    }

    /**
     * Each dimid is turned into a String by concatenating it with "", in adapter order, before the
     * list is passed to Utils.implode.
     */
    public String getSelectedIds() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (mDataset.get(i).isSelected) {
                list.add(mDataset.get(i).dimid + "");
            }
        }
        return Utils.implode(list);
    }

    /**
     * Keeps only unselected items, in their order. Flags [true, false, true] leave just the middle
     * item, which moves to position 0. list.clear() empties only the temporary list after its
     * items were copied back.
     */
    public void removeSelected() {
        List<SearchResult.SearchResultData> list = new ArrayList<>();
        for (int i = 0; i < mDataset.size(); i++) {
            if (!mDataset.get(i).isSelected) {
                list.add(mDataset.get(i));
            }
        }
        mDataset.clear();
        mDataset.addAll(list);
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // applies the parent's layout params to the inflated root.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.watch_list_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are reused, so the listeners are set again on every bind. Each one reports the
        // position passed to this bind call.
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
                // Returning true consumes the long press, so the container's click listener does
                // not also fire for it.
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
        // Concatenating with "" turns each field, whatever its type, into the String given to
        // setText.
        holder.tvSrCarat.setText("" + mDataset.get(position).Crt);
        holder.tvSrClarity.setText("" + mDataset.get(position).clarity);
        // The company name is wrapped in <u> and parsed as HTML, so it shows underlined.
        holder.tvSrCompanyName.setText(Html.fromHtml("<u>" + mDataset.get(position).cname + "</u>"));
        holder.tvSrCut.setText("" + mDataset.get(position).cut);
        holder.tvSrDisc.setText("" + mDataset.get(position).disc);
        holder.tvSrFluor.setText("" + mDataset.get(position).fluo);
        holder.tvSrLab.setText("" + mDataset.get(position).lab);
        holder.tvSrLocation.setText("" + Utils.nullSafe(mDataset.get(position).cntry));
        holder.tvSrPricePerCrt.setText("" + mDataset.get(position).pricepercrt);
        holder.tvSrpolish.setText("" + mDataset.get(position).polish);
        holder.tvSrMesurment.setText("" + mDataset.get(position).msrment);
        holder.tvSrRap.setText("" + mDataset.get(position).rappercrt);
        holder.tvSrStoneNo.setText("" + mDataset.get(position).CRef_No);
        holder.tvSrSymm.setText("" + mDataset.get(position).symm);
        holder.tvSrTotalPrice.setText("" + mDataset.get(position).totprice);
        holder.tvSrColor.setText("" + mDataset.get(position).color);
        holder.tvSrShape.setText("" + mDataset.get(position).shape);
        holder.imgshape.setImageResource(Utils.getShapeRes(mDataset.get(position).shape));
        holder.tvSrStatus.setText("" + mDataset.get(position).avail);
        // "A" is the receiver, so a null avail just falls through to the else branch. The match
        // ignores case, so "h" gets red like "H". Every branch sets both the text color and the
        // background, so a reused row does not keep the previous item's status style. The else
        // branch copies the stone number's colors and removes the background.
        if ("A".equalsIgnoreCase(mDataset.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.green));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_green);
        } else if ("H".equalsIgnoreCase(mDataset.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_red);
        } else if ("T".equalsIgnoreCase(mDataset.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.blue));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_blue);
        } else if ("R".equalsIgnoreCase(mDataset.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.pink));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_pink);
        } else if ("U".equalsIgnoreCase(mDataset.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.orange));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_orange);
        } else if ("P".equalsIgnoreCase(mDataset.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.purple));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_purple);
        } else {
            holder.tvSrStatus.setTextColor(holder.tvSrStoneNo.getTextColors());
            holder.tvSrStatus.setBackgroundResource(0);
        }
        // Both branches set the background, so a reused row never keeps the previous item's
        // selection border.
        if (mDataset.get(position).isSelected) {
            holder.mContainer.setBackgroundResource(R.drawable.round_border_selected);
        } else {
            holder.mContainer.setBackgroundResource(R.color.white);
        }
        // GONE removes the icon's space from the layout, not just its visibility.
        if (mDataset.get(position).Manual_price) {
            holder.imgManual.setVisibility(View.VISIBLE);
        } else {
            holder.imgManual.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // This is also the upper bound for the selection loops above.
        return mDataset.size();
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount()-1.
     */
    public SearchResult.SearchResultData getItem(int position) {
        return mDataset.get(position);
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * May be null or set after rows are bound, because each click handler checks the listener at
     * click time.
     */
    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * This adapter calls only onItemViewClicked, onItemViewLongClicked and onMemberProfileClicked.
     * onItemPinned and onUnderSwipeableViewButtonClicked are never called from here.
     */
    public interface EventListener {
        void onItemPinned(int position);

        void onItemViewClicked(int position);

        void onItemViewLongClicked(int position);

        void onUnderSwipeableViewButtonClicked(int position);

        void onMemberProfileClicked(int position);
    }

    /**
     * This id equals the position, so a row's id shifts when rows before it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
