/*
 * Lists DemandChatList.Request entries. Each row shows a name, company, time text and an online or
 * offline icon, along with accept and reject buttons. Rows are loaded with addAll and clear, and
 * each call redraws the whole list. A row tap goes straight to the EventListener. Accept and
 * reject each first open a yes/no MaterialDialog built on the adapter's context, and only "yes"
 * calls onItemCallApi with the row position and a status string. The listener is used without a
 * null check, so setEventListener must be called before any row can be tapped.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.DemandChatList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DemandBuyerRequestAdapter extends RecyclerView.Adapter<DemandBuyerRequestAdapter.MyViewHolder> {

    private Context context;
    /**
     * Backing list, changed only by addAll, which appends, and clear.
     */
    private ArrayList<DemandChatList.Request> data = new ArrayList<>();

    public DemandBuyerRequestAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds to the existing rows instead of replacing them. Call clear first for a fresh load.
     */
    public void addAll (List<DemandChatList.Request> list) {

        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here, because RecyclerView attaches the row. The parent is supplied only
        // for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demandbuyer_chatlist_items, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Both buttons are made visible on every bind, so recycled rows always offer accept and
        // reject.
        holder.btnReject.setVisibility(View.VISIBLE);
        holder.btnAccept.setVisibility(View.VISIBLE);

        holder.tvChatName.setText(data.get(position).fullName);
        holder.tvChatCName.setText(data.get(position).companyName);
        holder.tvChatDate.setText(data.get(position).timediff);

        // Picks the status icon from isOnline: true shows the online mipmap and false shows the
        // offline one. The image is reset on each bind, so a recycled row never keeps the last
        // entry's icon.
        if (data.get(position).isOnline) {
            holder.imgChatUserStatus.setImageResource(R.mipmap.online);
        } else {
            holder.imgChatUserStatus.setImageResource(R.mipmap.offline);
        }


        // Reports the position captured at bind time. This throws a NullPointerException if no
        // listener was set.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventListener.onItemViewClicked(position);
            }
        });

        holder.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms. "No" only dismisses the dialog, and the
                // list is left as it is.
                MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                        .title(R.string.confirm)
                        .content(R.string.msg_reject_request)
                        .positiveText(R.string.btn_yes)
                        .negativeText(R.string.btn_no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // "3" is the status sent for a rejected request
                                mEventListener.onItemCallApi(position, "3");
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .build();
                materialDialog.show();
            }
        });

        holder.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirm flow as reject, but it uses the accept message and sends a
                // different status.
                MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                        .title(R.string.confirm)
                        .content(R.string.msg_accept_request)
                        .positiveText(R.string.btn_yes)
                        .negativeText(R.string.btn_no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // "2" is the status sent for an accepted request
                                mEventListener.onItemCallApi(position, "2");
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .build();
                materialDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the loaded rows.
     */
    public DemandChatList.Request getItem(int position) {
        return data.get(position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvChatName)
        TextView tvChatName;

        @BindView(R.id.tvChatCName)
        TextView tvChatCName;

        @BindView(R.id.tvChatDate)
        TextView tvChatDate;

        @BindView(R.id.btnReject)
        Button btnReject;
        @BindView(R.id.btnAccept)
        Button btnAccept;

        @BindView(R.id.imgProfile)
        CircleImageView imgProfile;

        @BindView(R.id.imgChatUserStatus)
        ImageView imgChatUserStatus;

        @BindView(R.id.container)
        FrameLayout container;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receiver for row taps and confirmed actions. It stays null until setEventListener is called.
     */
    private EventListener mEventListener;


    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    /**
     * Callbacks to the screen hosting the list. Row taps arrive through onItemViewClicked, and
     * confirmed accept or reject choices arrive through onItemCallApi.
     */
    public interface EventListener {
        void onItemViewClicked(int position);

        void onCancelRequest(int position);

        /**
         * Status is the string chosen by the confirmed dialog: "2" for accept and "3" for reject.
         */
        void onItemCallApi(int position, String Status);
    }


    /**
     * The id equals the position. Stable ids are never enabled here, so this value does not
     * identify rows across updates.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
