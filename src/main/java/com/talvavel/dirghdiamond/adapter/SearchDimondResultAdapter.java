/*
 * Shows diamond search results in a RecyclerView, one row per stone, reading rows from an
 * AbstractDataProvider whose items carry SearchResult.SearchResultData. onBindViewHolder copies a
 * stone's fields into the row, colours its status badge and highlights it when selected; clicks go
 * to an optional EventListener by position. Selection lives in each data object's isSelected flag,
 * which selectToggle and selectAll change and the getSelected methods read back as objects, joined
 * id strings or EditSoldDiamondResponse copies. stockType picks the label shown beside the rap
 * figure.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import com.talvavel.dirghdiamond.objects.AbstractDataProvider;
import com.talvavel.dirghdiamond.objects.EditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.ResultDataProvider;
import com.talvavel.dirghdiamond.objects.SearchResult;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchDimondResultAdapter extends RecyclerView.Adapter<SearchDimondResultAdapter.MyViewHolder> {

    private static final String TAG = "MySwipeableItemAdapter";
    /**
     * Used in onBindViewHolder to resolve the status badge colours.
     */
    Context context;
    private EventListener mEventListener;
    /**
     * Every item's getData must be a SearchResult.SearchResultData, since each method here casts
     * it to that type; addAll and clear also need it to be a ResultDataProvider.
     */
    private AbstractDataProvider mProvider;
    boolean multiSelectMode;
    /**
     * 1 shows the rap label in each row; any other value shows the target price label.
     */
    int stockType = 1;

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }

    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }

    /**
     * Walks rows in list order and builds one EditSoldDiamondResponse per selected stone, copying
     * its id, reference number, carat, prices, discounts, grades and country; unselected rows are
     * skipped, and an empty list comes back when nothing is selected.
     */
    public ArrayList<EditSoldDiamondResponse> getSelectedData() {
        ArrayList<EditSoldDiamondResponse> ids = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            SearchResult.SearchResultData data = (SearchResult.SearchResultData) mProvider.getItem(i).getData();
            if (data.isSelected) {

                EditSoldDiamondResponse editSoldDiamondResponse = new EditSoldDiamondResponse();
                editSoldDiamondResponse.setPerCrt(data.pricepercrt);
                editSoldDiamondResponse.setCrt(data.Crt);
                editSoldDiamondResponse.setDiamondId(data.dimid);
                editSoldDiamondResponse.setDiscount(data.disc);
                editSoldDiamondResponse.setRapPrice(data.rappercrt);
                editSoldDiamondResponse.setTotalPrice(data.totprice);
                editSoldDiamondResponse.setRefNo(data.CRef_No);
                editSoldDiamondResponse.setShape(data.shape);
                editSoldDiamondResponse.setClarity(data.clarity);
                editSoldDiamondResponse.setCut(data.cut);
                editSoldDiamondResponse.setFluo(data.fluo);
                editSoldDiamondResponse.setPolish(data.polish);
                editSoldDiamondResponse.setSymm(data.symm);
                editSoldDiamondResponse.setSaleDisc(data.saleDisc);
                editSoldDiamondResponse.setCountry(data.cntry);

                ids.add(editSoldDiamondResponse);
            }
        }
        return ids;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    /**
     * Wraps each result in a ConcreteData before handing the batch to the provider, then refreshes
     * the whole list since positions may all have shifted.
     */
    public void addAll(List<SearchResult.SearchResultData> mSearchList2) {
        List<ResultDataProvider.ConcreteData> mSearchList = new ArrayList<ResultDataProvider.ConcreteData>();
        for (SearchResult.SearchResultData data : mSearchList2) {
            mSearchList.add(new ResultDataProvider.ConcreteData(data));
        }
        ((ResultDataProvider) mProvider).addAllOnly(mSearchList);
        this.notifyDataSetChanged();
    }

    public void clear() {
        // Multi-select is switched off first so the next list does not open in that mode.
        setMultiSelectMode(false);
        ((ResultDataProvider) mProvider).clear();
        this.notifyDataSetChanged();
    }

    /**
     * Returns at the first selected row; an empty list gives false.
     */
    public boolean isAnySelected() {
        for (int i = 0; i < getItemCount(); i++) {
            SearchResult.SearchResultData data = (SearchResult.SearchResultData) mProvider.getItem(i).getData();
            if (data.isSelected) {
                return true;
            }
        }
        return false;
    }

    public List<SearchResult.SearchResultData> getSelected() {
        List<SearchResult.SearchResultData> ids = new ArrayList<SearchResult.SearchResultData>();
        for (int i = 0; i < getItemCount(); i++) {
            SearchResult.SearchResultData data = (SearchResult.SearchResultData) mProvider.getItem(i).getData();
            if (data.isSelected) {
                ids.add(data);
            }
        }
        return ids;
    }

    /**
     * Collects dimid of each selected row as a String, in list order, and joins them with
     * Utils.implode.
     */
    public String getSelectedIds() {
        ArrayList<String> ids = new ArrayList<String>();
        for (int i = 0; i < getItemCount(); i++) {
            SearchResult.SearchResultData data = (SearchResult.SearchResultData) mProvider.getItem(i).getData();
            if (data.isSelected) {
                ids.add("" + data.dimid);
            }
        }
        return Utils.implode(ids);
    }


    /**
     * Same as getSelectedIds but with the CRef_No reference numbers instead of dimid.
     */
    public String getSelectedStoneIds() {
        ArrayList<String> ids = new ArrayList<String>();
        for (int i = 0; i < getItemCount(); i++) {
            SearchResult.SearchResultData data = (SearchResult.SearchResultData) mProvider.getItem(i).getData();
            if (data.isSelected) {
                ids.add("" + data.CRef_No);
            }
        }
        return Utils.implode(ids);
    }

    /**
     * Flips the flag of the row at position only; a position outside 0 to getItemCount()-1 leaves
     * every row unchanged and triggers no refresh.
     */
    public void selectToggle(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == position) {
                SearchResult.SearchResultData data = (SearchResult.SearchResultData) mProvider.getItem(i).getData();
                data.isSelected = !data.isSelected;
                this.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sets every row's flag to the same value, true for select all and false for clear all, then
     * refreshes once rather than per row.
     */
    public void selectAll(boolean isSelectAll) {
        for (int i = 0; i < getItemCount(); i++) {
            ((SearchResult.SearchResultData) mProvider.getItem(i).getData()).isSelected = isSelectAll;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Callbacks receive an adapter position; onItemViewClicked, onItemViewLongClicked and
     * onMemberProfileClicked are called from this adapter.
     */
    public interface EventListener {
        void onItemPinned(int position);

        void onItemViewClicked(int position);

        void onItemViewLongClicked(int position);

        void onUnderSwipeableViewButtonClicked(int position);

        void onMemberProfileClicked(int position);
    }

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
        @BindView(R.id.tvSrRapKey)
        public TextView tvSrRapKey;
        @BindView(R.id.imgManual)
        public ImageView imgManual;
        @BindView(R.id.imgshape)
        public ImageView imgshape;
        /**
         * Badge colours and background as inflated, kept so rows with an unknown status can be
         * reset after a recycled view held a coloured badge.
         */
        ColorStateList defaultStatusColors;
        Drawable defaultStatusBackground;

        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Must come after ButterKnife.bind, which is what assigns tvSrStatus.
            defaultStatusColors = tvSrStatus.getTextColors();
            defaultStatusBackground = tvSrStatus.getBackground();
        }
    }

    /**
     * Stable ids stay off, because getItemId returns the position, which moves to another stone
     * when rows are removed or the list is refilled.
     */
    public SearchDimondResultAdapter(Context context, AbstractDataProvider dataProvider) {
        // Nothing is copied; the provider stays shared with the caller, so its changes show up at
        // the next refresh.
        this.context = context;
        mProvider = dataProvider;
        setHasStableIds(false);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the provider, but onCreateViewHolder inflates search_result_item
        // whatever the type.
        return mProvider.getItem(position).getViewType();
    }

    public SearchResult.SearchResultData getItem(int position) {
        return (SearchResult.SearchResultData) mProvider.getItem(position).getData();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.search_result_item, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every row is rebound in full, because recycled views still hold the previous stone's
        // text, colours and visibility.
        final SearchResult.SearchResultData item = (SearchResult.SearchResultData) mProvider.getItem(position).getData();
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewClicked(position);
                }
            }
        });
        // Returning true consumes the long press, so the ordinary click does not also fire.
        holder.mContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemViewLongClicked(position);
                }
                // Returned even with no listener, so a long press never falls through to onClick.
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

        // The "" + prefix turns each field into a String, so a numeric value never reaches the
        // setText overload that takes a resource id.
        holder.tvSrCarat.setText("" + item.Crt);
        holder.tvSrClarity.setText("" + item.clarity);
        // The company name is underlined because it has its own click handler, which opens a
        // member profile rather than the row action.
        holder.tvSrCompanyName.setText(Html.fromHtml("<u>" + item.cname + "</u>"));
        holder.tvSrCut.setText("" + item.cut);
        holder.tvSrDisc.setText("" + item.disc);
        holder.tvSrFluor.setText("" + item.fluo);
        holder.tvSrLab.setText("" + item.lab);
        holder.tvSrLocation.setText("" + Utils.nullSafe(item.cntry));
        holder.tvSrPricePerCrt.setText("" + item.pricepercrt);
        holder.tvSrpolish.setText("" + item.polish);
        holder.tvSrMesurment.setText("" + item.msrment);
        holder.tvSrRap.setText("" + item.rappercrt);
        holder.tvSrStoneNo.setText("" + item.CRef_No);
        holder.tvSrSymm.setText("" + item.symm);
        holder.tvSrTotalPrice.setText("" + item.totprice);
        holder.tvSrColor.setText("" + item.color);
        holder.tvSrShape.setText("" + item.shape);
        // The shape icon comes from Utils.getShapeRes, keyed by the same shape value shown as
        // text.
        holder.imgshape.setImageResource(Utils.getShapeRes(item.shape));

        holder.tvSrStatus.setText("" + item.avail);

        // A null avail matches none of the codes.
        if ("A".equalsIgnoreCase(item.avail)) {
            // equalsIgnoreCase makes "a" and "A" both give the green badge; each status code pairs
            // a text colour with a matching border drawable.
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.green));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_green);
        } else if ("H".equalsIgnoreCase(item.avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_red);
        } else if ("T".equalsIgnoreCase(item.avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.blue));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_blue);
        } else if ("R".equalsIgnoreCase(item.avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.pink));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_pink);
        } else if ("U".equalsIgnoreCase(item.avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.orange));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_orange);
        } else if ("P".equalsIgnoreCase(item.avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.purple));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_purple);
        } else {
            // Restores the colours captured when the holder was built; without this a recycled row
            // would keep the last stone's badge colour.
            holder.tvSrStatus.setTextColor(holder.defaultStatusColors);
            holder.tvSrStatus.setBackground(holder.defaultStatusBackground);
        }

		/*Highlight selected items*/
        if (item.isSelected) {
            holder.mContainer.setBackgroundResource(R.drawable.round_border_selected);
        } else {
            // Both branches set a background, so a recycled row that was selected before loses its
            // highlight.
            holder.mContainer.setBackgroundResource(R.color.white);
        }

        if (item.Manual_price) {
            holder.imgManual.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the row gives up the icon's space when the price is
            // not manual.
            holder.imgManual.setVisibility(View.GONE);
        }

        // For example setStockType(2) changes every row's label to target price at the next bind;
        // the value under it is still rappercrt.
        if (stockType == 1) {
            holder.tvSrRapKey.setText(R.string.rap);
        } else {
            holder.tvSrRapKey.setText(R.string.target_price);
        }

    }

    @Override
    public int getItemCount() {
        // Every selection loop here is bounded by this count, so it always reflects the provider's
        // current size.
        return mProvider.getCount();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        // May be null; each click handler checks for null before calling it.
        mEventListener = eventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
