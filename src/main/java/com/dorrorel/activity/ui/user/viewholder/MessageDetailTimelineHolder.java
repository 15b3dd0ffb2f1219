/*
 * Shows a formatted time divider in the message list, binding one MessageTimeline per row.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.data.MessageTimeline;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class MessageDetailTimelineHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<MessageTimeline> {

    @BindView(R.id.text) TextView mText;

    public MessageDetailTimelineHolder(ViewGroup parent) {
        // Inflates the row without attaching it, then binds mText to the inflated view.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_detail_timeline, parent, false));

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, MessageTimeline timeline) {
        mText.setText(timeline.getFormattedTime());

        // Only the row at adapter position 0 gets 7dp of top padding, which pushes the first
        // divider down. Every other row resets to 0, since holders are reused.
        if (getAdapterPosition() == 0) {
            mText.setPadding(0, UIUtils.dip2px(context, 7), 0, 0);
        } else {
            mText.setPadding(0, UIUtils.dip2px(context, 0), 0, 0);
        }
    }
}
