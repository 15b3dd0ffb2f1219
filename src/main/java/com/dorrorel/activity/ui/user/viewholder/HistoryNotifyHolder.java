/*
 * Shows one history notification row from an XcarNotify. The image is always the fixed
 * system-message logo, whatever the item holds, while the time and content come straight from the
 * item. The constructor inflates the row without attaching it and binds the three views that
 * onBindView needs.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.comp.db.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.XcarNotify;

public class HistoryNotifyHolder extends RecyclerView.ViewHolder
        implements RecyclerHolderBinder<XcarNotify> {

    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.data.R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public HistoryNotifyHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_fragment_history_notify,
                parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, XcarNotify item) {
        // FrescoUtil.uri turns the drawable id into a URI the drawee view can load.
        mSdv.setImageURI(FrescoUtil.uri(com.dorrorel.activity.R.drawable.ic_sys_msg_logo));
        mTvTime.setText(item.getTime());
        mTvContent.setText(item.getContent());
    }

}
