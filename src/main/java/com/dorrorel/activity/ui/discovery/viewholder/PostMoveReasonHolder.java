/*
 * Shows one row in a list of post-move reasons. The row whose tag equals the send-message string
 * shows a switch for sending a notice instead of a check mark. Binding sets the switch state, the
 * check icon and the text selection from the current reason and notice state. Clicks are not
 * returned through callbacks but posted as PostMoveEvent objects on the default EventBus.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.widget.CompatSwitch;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class PostMoveReasonHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_reason) TextView mTvReason;
    @BindView(R.id.cs_send) CompatSwitch mSend;
    @BindView(R.id.iv_check) ImageView mIvCheck;
    @BindView(R.id.rl_reason) RelativeLayout mRlReason;

    /**
     * Position of the send-notice row; clicking that row's body posts no reason selection.
     */
    private static final int SEND_NOTICE_INDEX = 0;

    public PostMoveReasonHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_move_reason, parent, false));
        ButterKnife.bind(this, itemView);

    }

    /**
     * A notice state of 1 shows the switch on, and any other value shows it off. The check icon
     * appears only on a reason row, not the send-message row, whose tag equals currentMoveReason.
     * The text is marked selected on any match, whichever row it is.
     */
    public void onBind(Context context, String tag, String currentMoveReason, int currentSendNoticeState, int position) {
        mRlReason.setTag(tag);
        if (tag.equals(context.getString(R.string.text_forum_move_send_message))) {
            mSend.setVisibility(View.VISIBLE);
            mSend.setChecked(currentSendNoticeState == 1);
        } else
            mSend.setVisibility(View.GONE);
        mIvCheck.setVisibility(!context.getString(R.string.text_forum_move_send_message).equals(tag)
                && tag.equals(currentMoveReason) ? View.VISIBLE : View.GONE);
        mTvReason.setText(tag);
        mTvReason.setSelected(tag.equals(currentMoveReason));
        setClickListener(tag, position);
    }



    /**
     * Listeners are attached again on every bind and capture this bind's tag and position. A
     * switch click posts 1 when the switch reads checked and 2 when it does not.
     */
    private void setClickListener(final String content, final int position) {
        AppUtil.clicks(mRlReason, new Consumer<Object>() {
            @Override
            public void accept(final Object o) throws Exception {
                if (position == SEND_NOTICE_INDEX) return;
                EventBus.getDefault().post(new PostMoveEvent.MoveReasonSelectEvent(String.valueOf(content)));
            }
        });
        AppUtil.clicks(mSend, new Consumer<Object>() {
            @Override
            public void accept(final Object o) throws Exception {
                boolean checked = mSend.isChecked();
                EventBus.getDefault().post(new PostMoveEvent.MoveSendNoticeCheckedChangedEvent(checked ? 1 : 2));
            }
        });
    }

}
