/*
 * Compound view that inflates its own layout into itself and exposes two reminder badges: one that
 * shows a count text and one light indicator with no text. Both start hidden. Callers toggle each
 * badge's visibility on its own and set the count text separately, because showing the count badge
 * never sets its text.
 */
package com.dorrorel.activity.ui.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.activity.R;

public class MessageView extends FrameLayout {

    private ImageView mIv;
    private TextView mTv;
    private TextView mTvReminder;
    private TextView mTvLightReminder;

    public MessageView(Context context) {
        super(context);
        init(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this. Passing this with attach set to true makes the FrameLayout the
     * parent of the inflated layout. Two of the ids come from a library R class, so the layout
     * must contain them or findViewById returns null.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_message_view, this, true);
        mTv = findViewById(com.dorrorel.lib.R.id.tv);
        mTvReminder = findViewById(R.id.tv_reminder);
        mTvLightReminder = findViewById(R.id.tv_light_reminder);
        mIv = findViewById(com.dorrorel.lib.R.id.iv);
        // Both reminders start GONE whatever the layout declares, so nothing shows until a setter
        // asks for it.
        mTvReminder.setVisibility(GONE);
        mTvLightReminder.setVisibility(GONE);
    }

    /**
     * Visibility changes only when it differs from the wanted state, which avoids a redundant
     * setVisibility call. The null check makes the call do nothing if tv_reminder was not found.
     */
    public void setRemindShow(boolean isShow) {
        if (mTvReminder != null) {
            if (isShow) {
                if (mTvReminder.getVisibility() != VISIBLE) {
                    mTvReminder.setVisibility(VISIBLE);
                }
            } else {
                if (mTvReminder.getVisibility() != GONE) {
                    mTvReminder.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Only updates the text. Visibility stays as setRemindShow left it.
     */
    public void setRemindCount(String remindCount) {
        if (mTvReminder != null) {
            mTvReminder.setText(remindCount);
        }
    }

    /**
     * Same toggle as setRemindShow, applied to the light reminder, which has no text setter.
     */
    public void setLightRemindShow(boolean isShow) {
        if (mTvLightReminder != null) {
            if (isShow) {
                if (mTvLightReminder.getVisibility() != VISIBLE) {
                    mTvLightReminder.setVisibility(VISIBLE);
                }
            } else {
                if (mTvLightReminder.getVisibility() != GONE) {
                    mTvLightReminder.setVisibility(GONE);
                }
            }
        }
    }

}
