/*
 * Shows a list of stone search results as cards and keeps track of which rows the user has
 * selected. Rows live in one list, and each item carries its own isSelected flag. The toggle and
 * select methods change those flags, while getSelected, getSelectedIds, getSelectedData and
 * removeSelected read them back in list order. Every change calls notifyDataSetChanged, so each
 * row is bound again and the position captured by its click handlers is refreshed. Taps on a row,
 * long presses, and taps on the company name are passed to an optional EventListener as row
 * positions.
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
import com.talvavel.dirghdiamond.objects.EditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.SearchResult;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CertifiedStockAdapter extends RecyclerView.Adapter<CertifiedStockAdapter.MyViewHolder> {
    private static final String TAG = "SentHoldRequestAdapter";

    /**
     * Only stored and returned. Binding does not read this flag, and clear resets it to false.
     */
    boolean multiSelectMode;
    /**
     * Starts empty, and addAll copies elements into it. Selection state lives on these item
     * objects, so it survives rebinding and scrolling.
     */
    private List<SearchResult.SearchResultData> data;
    /**
     * May be null. Each click handler checks it before calling.
     */
    private EventListener mEventListener;

    /**
     * Used in onBindViewHolder to look up the status text colors.
     */
    Context context;

    public CertifiedStockAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
        // Ids come from getItemId, which returns the row position, so after rows are removed the
        // remaining items take new ids; they are therefore not stable.
        setHasStableIds(false);
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }

    public boolean isMultiSelectMode() {
        return this.multiSelectMode;
    }

    /**
     * Appends to the current rows rather than replacing them. To replace the list, call clear
     * first.
     */
    public void addAll(List<SearchResult.SearchResultData> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Turns multi-select off before emptying, so an empty list never reports multi-select mode.
     */
    public void clear() {
        setMultiSelectMode(false);
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns at the first selected row. An empty list gives false.
     */
    public boolean isAnySelected() {
        for (int i = 0; i < data.size(); i++)
            if (data.get(i).isSelected)
                return true;
        return false;
    }

    /**
     * Builds a new list in adapter order, but the items in it are the adapter's own objects.
     * Changing one of them also changes the row it came from.
     */
    public List<SearchResult.SearchResultData> getSelected() {
        List<SearchResult.SearchResultData> selItems = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).isSelected) {
                selItems.add(data.get(i));
            }
        }
        return selItems;
    }

    /**
     * Only the index equal to selectedPos is flipped, and it is notified once. A position outside
     * 0 to size minus 1 matches no index, so nothing changes and no notification is sent. For
     * example, toggle(2) called twice restores row 2's original state.
     */
    public void selectToggle(int selectedPos) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == selectedPos) {
                data.get(i).isSelected = !data.get(i).isSelected;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sets the same flag on every row and notifies once, even when the list is empty.
     */
    public void selectAll(boolean selected) {
        for (int i = 0; i < getItemCount(); i++) {
            data.get(i).isSelected = selected;
        }
        notifyDataSetChanged();
    }

    /**
     * Collects dimid as text for each selected row, in list order, and joins the values with
     * Utils.implode. With nothing selected, implode receives an empty list.
     */
    public String getSelectedIds() {
        ArrayList<String> stonesIds = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).isSelected) {
                stonesIds.add(data.get(i).dimid + "");
            }
        }
        return Utils.implode(stonesIds);
    }

    /**
     * Copies fifteen fields of each selected row into a new EditSoldDiamondResponse. cname, lab,
     * msrment, color and avail are not copied.
     */
    public ArrayList<EditSoldDiamondResponse> getSelectedData() {
        ArrayList<EditSoldDiamondResponse> selectedData = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).isSelected) {
                EditSoldDiamondResponse diamond = new EditSoldDiamondResponse();
                diamond.setPerCrt(data.get(i).pricepercrt);
                diamond.setCrt(data.get(i).Crt);
                diamond.setDiamondId(data.get(i).dimid);
                diamond.setDiscount(data.get(i).disc);
                diamond.setRapPrice(data.get(i).rappercrt);
                diamond.setTotalPrice(data.get(i).totprice);
                diamond.setRefNo(data.get(i).CRef_No);
                diamond.setShape(data.get(i).shape);
                diamond.setClarity(data.get(i).clarity);
                diamond.setCut(data.get(i).cut);
                diamond.setFluo(data.get(i).fluo);
                diamond.setPolish(data.get(i).polish);
                diamond.setSymm(data.get(i).symm);
                diamond.setSaleDisc(data.get(i).saleDisc);
                diamond.setCountry(data.get(i).cntry);
                selectedData.add(diamond);
            }
        }
        return selectedData;
    }

    /**
     * Keeps the unselected rows in their original order, so the later rows move up. For example,
     * with [a, b selected, c], the result is [a, c] and c moves from position 2 to position 1.
     */
    public void removeSelected() {
        List<SearchResult.SearchResultData> notSelected = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelected) {
                notSelected.add(data.get(i));
            }
        }
        data.clear();
        data.addAll(notSelected);
        // addAll has already copied the references into data, so emptying this temporary list
        // leaves data unchanged.
        notSelected.clear();
        notifyDataSetChanged();
    }

    @Override
    public CertifiedStockAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        // The parent supplies layout params. attachToRoot is false because RecyclerView attaches
        // the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.certi_stock_list_item, parent, false);
        return new CertifiedStockAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CertifiedStockAdapter.MyViewHolder holder, final int position) {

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
            public boolean onLongClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onItemViewLongClicked(position);
                }
                // Returning true consumes the long press, so the container's plain click listener
                // does not fire as well.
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
        // Adding "" turns numbers and other values into a String for setText.
        holder.tvSrCarat.setText(data.get(position).Crt + "");
        holder.tvSrClarity.setText(data.get(position).clarity + "");
        // The company name is wrapped in <u> and parsed as HTML so it shows underlined. A tap on
        // this view reports onMemberProfileClicked.
        holder.tvSrCompanyName.setText(Html.fromHtml("<u>" + data.get(position).cname + "</u>"));
        holder.tvSrCut.setText(data.get(position).cut + "");
        holder.tvSrDisc.setText(data.get(position).disc + "");
        holder.tvSrFluor.setText(data.get(position).fluo + "");
        holder.tvSrLab.setText(data.get(position).lab + "");
        holder.tvSrLocation.setText(Utils.nullSafe(data.get(position).cntry) + "");
        holder.tvSrPricePerCrt.setText(data.get(position).pricepercrt + "");
        holder.tvSrpolish.setText(data.get(position).polish + "");
        holder.tvSrMesurment.setText(data.get(position).msrment + "");
        holder.tvSrRap.setText(data.get(position).rappercrt + "");
        // CRef_No is shown here and again in tvSrRefNo further down.
        holder.tvSrStoneNo.setText(data.get(position).CRef_No + "");
        holder.tvSrSymm.setText(data.get(position).symm + "");
        holder.tvSrTotalPrice.setText(data.get(position).totprice + "");
        holder.tvSrColor.setText(data.get(position).color + "");
        holder.tvSrShape.setText(data.get(position).shape + "");
        holder.tvSrRefNo.setText(data.get(position).CRef_No + "");
        // The shape icon is the drawable that Utils.getShapeRes returns for the shape value.
        holder.imgshape.setImageResource(Utils.getShapeRes(data.get(position).shape));
        holder.tvSrStatus.setText(data.get(position).avail + "");
        // Codes other than A, H, T, R, U and P, and a null avail, get the default color and no
        // background.
        if ("A".equalsIgnoreCase(data.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.green));

            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_green);

        } else if ("H".equalsIgnoreCase(data.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_red);

        } else if ("T".equalsIgnoreCase(data.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.blue));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_blue);

        } else if ("R".equalsIgnoreCase(data.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.pink));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_pink);

        } else if ("U".equalsIgnoreCase(data.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.orange));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_orange);

        } else if ("P".equalsIgnoreCase(data.get(position).avail)) {
            holder.tvSrStatus.setTextColor(context.getResources().getColor(R.color.purple));
            holder.tvSrStatus.setBackgroundResource(R.drawable.round_border_purple);

        } else {
            // This branch resets both the color and the background (0 removes the background). A
            // recycled view that last showed a colored code would otherwise keep its old colors.
            // It borrows the stone number's colors to match the plain text.
            holder.tvSrStatus.setTextColor(holder.tvSrStoneNo.getTextColors());
            holder.tvSrStatus.setBackgroundResource(0);
        }
        // Both branches set the background, so a recycled row never keeps a selection border that
        // belongs to another item.
        if (data.get(position).isSelected) {
            holder.mContainer.setBackgroundResource(R.drawable.round_border_selected);
        } else {
            holder.mContainer.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * An index outside 0 to size minus 1 throws, as List.get does.
     */
    public SearchResult.SearchResultData getItem(int pos) {
        return data.get(pos);
    }

    public EventListener getEventListener() {
        return mEventListener;
    }


    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }


    /**
     * The row click, long-press and company-name handlers in onBindViewHolder report the row's
     * position through three of these methods.
     */
    public interface EventListener {
        void onItemPinned(int position);

        void onItemViewClicked(int position);

        void onItemViewLongClicked(int position);

        void onMemberProfileClicked(int position);

        void onUnderSwipeableViewButtonClicked(int position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The fields are public so the binding class can assign them. ButterKnife.bind fills them
     * through CertifiedStockAdapter$MyViewHolder_ViewBinding.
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
        @BindView(R.id.tvSrRefNo)
        public TextView tvSrRefNo;
        @BindView(R.id.imgshape)
        public ImageView imgshape;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must follow super so that itemView is the view being bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
