/*
 * Lists Group.GroupData entries with the grp_user_item layout, showing each group's name, its
 * count and a delete icon. Rows arrive through addAll, which appends, and leave through clear or
 * remove. remove finds a group by its gid and, from the visible range the caller passes, picks an
 * animated single-row removal or a full refresh. Delete taps report the row's current adapter
 * position to the EventListener. Stable ids come from the group ids, which lets RecyclerView match
 * rows across removals.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.Group;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.MyViewHolder> {


    public String TAG = getClass().getSimpleName();

    /**
     * Holds the rows in display order. getItemId reads the gid of the entry at each position.
     */
    private List<Group.GroupData> groups = new ArrayList<>();

    private com.talvavel.dirghdiamond.adapter.GroupAdapter.EventListener mEventListener;
    ImageLoader imageLoader;
    Context context;


    public interface EventListener {
        void onItemViewClicked(int position);
        void onDeleteClicked(int position);

    }

    public GroupAdapter(Context context) {
        this.context = context;

        // Declared stable because getItemId returns the group id, which stays with its row when
        // other rows move.
        setHasStableIds(true);
        imageLoader = Utils.initImageLoader(context);
    }

    /**
     * Appends without clearing, so rows already present remain and a group added twice appears
     * twice.
     */
    public void addAll(List<Group.GroupData> data) {
        this.groups.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        this.groups.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes a group id rather than a position. Nothing changes when no row has that id, and with
     * duplicate ids only the first match is removed.
     */
    public void remove(int groupID, int firstVisibleItem, int lastVisibleItem) {
        try {

            // The scan is linear, so for n groups it checks up to n entries.
            for (int p = 0; p < this.groups.size(); p++) {
                if (groupID == groups.get(p).gid) {
                    // The row is removed from the list before the notification so that the
                    // adapter's count already reflects the removal when RecyclerView asks for it.
                    this.groups.remove(p);

                    // Animate the removal only for rows inside the given range, otherwise refresh everything
                    if (p > firstVisibleItem&& p<=lastVisibleItem) {
                        // For example, with firstVisibleItem 4 and lastVisibleItem 10, removing
                        // index 6 animates. Removing index 2 or 12 refreshes the whole list.
                        notifyItemRemoved(p);
                    } else {
                        notifyDataSetChanged();
                    }


                    // Stopping here keeps the loop from indexing into the shortened list and
                    // limits the removal to one row.
                    break;
                }
            }



        } catch (Exception e) {
            // Any exception is printed and swallowed, so callers get no sign that the removal
            // failed.
            e.printStackTrace();
        }
    }

    public Group.GroupData getItem(int position) {
        return this.groups.get(position);
    }


    public com.talvavel.dirghdiamond.adapter.GroupAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grp_user_item, parent, false);
        return new MyViewHolder(itemView);
    }


    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Bind only sets the text and the delete listener, and no listener is attached to the
        // container here.
        final Group.GroupData item = this.groups.get(position);


        // Concatenating with the empty string turns a null name into "null" and a numeric count
        // into its decimal text.
        holder.tvGrpTitle.setText("" +item.grpname);
        holder.tvGrpCnt.setText("" +item.count);

        // The listener reads the holder's current adapter position at click time.
        holder.imgGrpDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION is returned while the holder is not tied to a row, for example
                // during a removal animation. Such taps are ignored, as are taps when no listener
                // is set.
                if (mEventListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    mEventListener.onDeleteClicked(currentPosition);
                }
            }
        });
    }

    public int getItemCount() {
        return this.groups.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container) public FrameLayout mContainer;


        @BindView(R.id.tvGrpTitle) public TextView tvGrpTitle;
        @BindView(R.id.tvGrpCnt) public TextView tvGrpCnt;
        /**
         * Each bind attaches a fresh listener to this icon, replacing the one from any earlier row
         * the holder showed.
         */
        @BindView(R.id.imgGrpDel) public ImageView imgGrpDel;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Formats an epoch-millisecond time relative to now with abbreviated units. The zero minimum
     * resolution allows spans given in seconds.
     */
    private String getDisplayTime(long str) {
        return DateUtils.getRelativeTimeSpanString(str, new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public com.talvavel.dirghdiamond.adapter.GroupAdapter.EventListener getEventListener() {
        return this.mEventListener;
    }

    public void setEventListener(com.talvavel.dirghdiamond.adapter.GroupAdapter.EventListener eventListener) {
        this.mEventListener = eventListener;
    }


    /**
     * Ids are the group ids, so a row keeps its id when rows before it are removed.
     */
    public long getItemId(int position) {
        // The int gid is widened to long. Two groups with the same gid would get the same id.
        return this.groups.get(position).gid;
    }


}
