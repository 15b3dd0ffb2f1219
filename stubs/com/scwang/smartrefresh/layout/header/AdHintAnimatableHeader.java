// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, a customised build; not served):
// the animated header view shown while refreshing; a plain container here.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class AdHintAnimatableHeader extends FrameLayout implements RefreshHeader {

    public AdHintAnimatableHeader(Context context) {
        super(context);
    }

    public AdHintAnimatableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mShowHint;
    private String mHintTitle;
    private String mHintLabel;

    /** Sets whether the ad hint shows while pulling down, with its title and label. */
    public void isShowHint(boolean showHint, String title, String label) {
        mShowHint = showHint;
        mHintTitle = title;
        mHintLabel = label;
    }
}
