/*
 * Backs a RecyclerView list of pending connection requests. It keeps its own list of
 * ConnRequestData rows and shows each one's business type, name, country and request time with a
 * profile image. Each row first shows a coloured initial-letter placeholder and switches to the
 * photo only when the loader returns a non-null bitmap. A row tap goes straight to the
 * EventListener. A tap on the more icon opens a popup with accept, reject and block, and the
 * chosen action goes to the listener with the position read at the icon tap. addAll, clear and
 * remove change the list and notify the RecyclerView.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.ConnRequest;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ConnRequestPendingAdapter extends RecyclerView.Adapter<ConnRequestPendingAdapter.MyViewHolder> {
    public String TAG = this.getClass().getSimpleName();
    Context context;
    ImageLoader imageLoader;
    /**
     * Owned by the adapter. addAll copies elements in, so later changes to the caller's list are
     * not seen here.
     */
    private List<ConnRequest.ConnRequestData> data = new ArrayList<>();
    /**
     * Null until setEventListener is called. The row handler and each popup action check for null,
     * so taps made before then are dropped.
     */
    private ConnRequestPendingAdapter.EventListener mEventListener;

    public ConnRequestPendingAdapter(Context act) {
        this.context = act;
        // Ids are not declared stable. getItemId below just echoes the position.
        this.setHasStableIds(false);
        imageLoader = Utils.initImageLoader(act);
    }

    /**
     * Appends rather than replaces, then redraws the whole list. A null argument makes
     * ArrayList.addAll throw.
     */
    public void addAll(List<ConnRequest.ConnRequestData> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, so the view shows no rows.
     */
    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row whose cnreqid, as text, equals id; later duplicates stay. A match
     * at an index after firstItemPos and up to lastItemPos gets an animated removal, and any
     * other gets a full refresh. For example, with 3 and 10, index 5 animates and index 2
     * refreshes everything. Any exception is printed and swallowed.
     */
    public void remove(String id, int firstItemPos, int lastItemPos) {
        try {
            for (int i = 0; i < data.size(); i++) {
                // id is matched against the text form of cnreqid. A null id never matches, because
                // equals(null) is false.
                if (String.valueOf(data.get(i).cnreqid).equals(id)) {
                    // The row is removed before notifying, so the list size already matches what
                    // the RecyclerView is told. i still names the removed slot.
                    data.remove(i);
                    if (i > firstItemPos && i <= lastItemPos) {
                        notifyItemRemoved(i);
                    } else {
                        notifyDataSetChanged();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid for 0 to getItemCount() minus 1 only; any other position throws. Listener positions
     * come from getAdapterPosition, so they index this list.
     */
    public ConnRequest.ConnRequestData getItem(int position) {
        return data.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conn_request_pending_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Held as final so the image-loader callbacks can rebuild the placeholder for this row.
        final ConnRequest.ConnRequestData con = data.get(position);

        // Set on every bind because holders are recycled across rows. The position is read at
        // click time, and NO_POSITION during a pending removal is ignored.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mEventListener != null && pos != RecyclerView.NO_POSITION) {
                    mEventListener.onItemViewClicked(pos);
                }
            }
        });

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Unlike the row tap, this check does not need a listener. The popup opens even
                // when none is set, and only its actions test for one.
                if (pos != RecyclerView.NO_POSITION) {
                    showOptionPopup(v, pos);
                }
            }
        });

        // Concatenating with an empty string turns a null field into the text null, and any
        // non-string value into its string form.
        holder.tvConnComBusiType.setText(data.get(position).btype + "");
        holder.tvConnComName.setText(data.get(position).cname + "");
        holder.tvConnComLocation.setText(data.get(position).cntry + "");

        // RequestAt is shown exactly as stored, with no time formatting applied.
        holder.tvConnTime.setText(data.get(position).RequestAt + "");


        // The placeholder goes up before loading starts. This hides a recycled holder's old photo,
        // and it stays if loading never succeeds.
        onImageFailed(holder, con);

        // The loader writes the bitmap into imgClientProfile. The listener only decides which of
        // the two image views is visible.
        imageLoader.displayImage(data.get(position).profileurl, holder.imgClientProfile, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                onImageFailed(holder, con);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A completed load with no bitmap counts as a failure, so the letter placeholder
                // stays.
                if (loadedImage == null) {
                    onImageFailed(holder, con);
                    return;
                }
                holder.imgClientRandom.setVisibility(View.GONE);
                holder.imgClientProfile.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows a round drawable holding the upper-cased first letter of cname in place of the profile
     * photo. A null or empty cname gives an empty initial.
     */
    public void onImageFailed(MyViewHolder holder, ConnRequest.ConnRequestData con) {
        holder.imgClientRandom.setVisibility(View.VISIBLE);
        holder.imgClientProfile.setVisibility(View.GONE);

        // The colour is keyed on mcode as text, so rows with the same mcode always share a colour.
        int color = ColorGenerator.MATERIAL.getColor("" + con.mcode);
        // The text size is 20sp converted to pixels and truncated. For example, a cname of acme
        // yields a, shown as A. A null or empty cname gives an empty coloured circle.
        TextDrawable mDrawableBuilder = TextDrawable.builder()
                .beginConfig()
                .useFont(Utils.getNormal(context))
                .fontSize((int) Utils.spToPx(context, 20))
                .toUpperCase()
                .endConfig()
                .buildRound(StringUtils.left(StringUtils.defaultString(con.cname), 1), color);

        holder.imgClientRandom.setImageDrawable(mDrawableBuilder);
    }

    /**
     * Builds the menu on each tap. position_adp is the adapter position read when imgMore was tapped.
     */
    private void showOptionPopup(View view1, final int position_adp) {
        // The popup is anchored to the tapped icon.
        PopupMenu popupMenu = new PopupMenu(context, view1);
        // The item ids 1, 2 and 3 are the keys the switch below dispatches on. The order arguments
        // keep accept, reject and block listed in that sequence.
        popupMenu.getMenu().add(Menu.NONE, 1, 1, context.getString(R.string.btn_accept));
        popupMenu.getMenu().add(Menu.NONE, 2, 2, context.getString(R.string.btn_reject));
        popupMenu.getMenu().add(Menu.NONE, 3, 3, context.getString(R.string.btn_block));
        // The handler uses the position captured at the icon tap. If rows change while the menu is
        // open, that position is not re-read.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Each id maps to one listener method. Any other id calls nothing.
                switch (item.getItemId()) {
                    case 1:
                        if (mEventListener != null) {
                            mEventListener.onAcceptClicked(position_adp);
                        }
                        break;
                    case 2:
                        if (mEventListener != null) {
                            mEventListener.onRejectClicked(position_adp);
                        }
                        break;
                    case 3:
                        if (mEventListener != null) {
                            mEventListener.onBlockClicked(position_adp);
                        }
                        break;
                }
                // Returning true marks every item click as handled, including ids outside 1 to 3.
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private String getDisplayTime(long time) {
        return DateUtils.getRelativeTimeSpanString(time, (new Date()).getTime(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public ConnRequestPendingAdapter.EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(ConnRequestPendingAdapter.EventListener listener) {
        this.mEventListener = listener;
    }

    /**
     * With stable ids off, an item's id is its current index and shifts when earlier rows are
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is the adapter position read at tap time. onItemViewClicked fires from the row
     * container, and the other three fire from the more icon's popup.
     */
    public interface EventListener {
        void onItemViewClicked(int position);
        void onAcceptClicked(int position);
        void onRejectClicked(int position);
        void onBlockClicked(int position);

    }

    /**
     * Field names must match the generated binding class, which fills them by view id. A missing
     * or wrongly typed view throws while the holder is built.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        public FrameLayout mContainer;
        @BindView(R.id.imgClientProfile)
        public ImageView imgClientProfile;
        @BindView(R.id.imgClientRandom)
        public ImageView imgClientRandom;
        @BindView(R.id.tvConnComName)
        public TextView tvConnComName;
        @BindView(R.id.tvConnComBusiType)
        public TextView tvConnComBusiType;
        @BindView(R.id.tvConnComLocation)
        public TextView tvConnComLocation;
        @BindView(R.id.tvConnTime)
        public TextView tvConnTime;
        @BindView(R.id.imgMore)
        public ImageView imgMore;

        public MyViewHolder(View itemView) {
            super(itemView);
            // After this call every annotated field, tvConnTime included, is filled before
            // onBindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
