package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.MessageUser;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageUserAdapter extends RecyclerView.Adapter<MessageUserAdapter.MyViewHolder> {
    public String TAG = this.getClass().getSimpleName();
    private EventListener mEventListener;
    private List<MessageUser.Datum> news = new ArrayList<>();
    private View.OnClickListener mItemViewOnClickListener;
    ImageLoader imageLoader;
    Context context;

    public MessageUserAdapter(Context mContext) {
        this.context=mContext;
        mItemViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(v);
            }

        };
        setHasStableIds(false);
        imageLoader = Utils.initImageLoader(context);
    }

    private void onItemViewClick(View v) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(v);
        }
    }

    public interface EventListener {
        void onItemViewClicked(View v);
    }

    public void addAll(List<MessageUser.Datum> lst) {
        news.addAll(lst);
        notifyDataSetChanged();
    }

    public void clear() {
        news.clear();
        notifyDataSetChanged();
    }

    public MessageUser.Datum getItem(int pos) {
        return news.get(pos);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_user_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final MessageUser.Datum item = news.get(position);

        holder.mContainer.setTag(Integer.valueOf(position));
        holder.mContainer.setOnClickListener(mItemViewOnClickListener);
        holder.tvUserTitle.setText("" + item.FullName);
        holder.tvUserCompany.setText("" + item.CompanyName);
        holder.tvUserDate.setText("" + item.MsgTime);
        holder.tvUserLastMsg.setText("" + item.MsgText);
        holder.tvUserMsgCnt.setText("" + item.cnt);
        if (item.cnt>0) {
            holder.tvUserMsgCnt.setVisibility(View.VISIBLE);
        }else {
            holder.tvUserMsgCnt.setVisibility(View.GONE);
        }

        if (item.isOnline) {
            holder.imgUserStatus.setVisibility(View.VISIBLE);
        }else {
            holder.imgUserStatus.setVisibility(View.GONE);
        }

        imageLoader.displayImage(item.profileurl, holder.imgClientProfile, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                    holder.imgClientRandom.setVisibility(View.VISIBLE);
                    holder.imgClientProfile.setVisibility(View.GONE);
                    int color = ColorGenerator.MATERIAL.getColor("" + item.MemberCode);
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .useFont(Utils.getNormal(context))
                            .fontSize((int) Utils.spToPx(context, 20))
                            .toUpperCase()
                            .endConfig()
                            .buildRound("" + item.FullName.substring(0, 1), color);
                    holder.imgClientRandom.setImageDrawable(drawable);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                    if (loadedImage == null) {
                        onLoadingFailed(imageUri, view, null);
                        return;
                    }
                    holder.imgClientRandom.setVisibility(View.GONE);
                    holder.imgClientProfile.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private String getDisplayTime(long ms) {
        final long nowTime = new Date().getTime();
        final String displayTime = DateUtils
                .getRelativeTimeSpanString(
                        ms,
                         nowTime,
                        0L,
                        DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        return displayTime;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        public FrameLayout mContainer;

        @BindView(R.id.imgClientProfile)
        public ImageView imgClientProfile;

        @BindView(R.id.imgClientRandom)
        public ImageView imgClientRandom;

        @BindView(R.id.imgUserStatus)
        public ImageView imgUserStatus;

        @BindView(R.id.tvUserTitle)
        public TextView tvUserTitle;

        @BindView(R.id.tvUserCompany)
        public TextView tvUserCompany;

        @BindView(R.id.tvUserDate)
        public TextView tvUserDate;

        @BindView(R.id.tvUserLastMsg)
        public TextView tvUserLastMsg;

        @BindView(R.id.tvUserMsgCnt)
        public TextView tvUserMsgCnt;

        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }
}
