/*
 * Shows a pager tab title that keeps the clip-colour effect of its base class and also grows or
 * shrinks with the page change. Size runs linearly between mMinScale and full size, driven by the
 * progress fraction the indicator passes in. A title grows as its page enters and shrinks as it
 * leaves.
 */
package com.dorrorel.activity.ui.newcommunity.adapter;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 带缩放效果的指示器标题
 */
public class ScaleTransitionPagerTitleView extends ClipPagerTitleView {

    private float mMinScale = 0.9f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);

        // With the default 0.9, enterPercent 0 gives 0.9, 0.5 gives 0.95 and 1 gives full size
        // 1.0.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);

        // The reverse of onEnter: leavePercent 0 keeps 1.0, 0.5 gives 0.95 and 1 ends at
        // mMinScale, here 0.9.
        setScaleX((mMinScale -1) * leavePercent + 1);
        setScaleY((mMinScale -1) * leavePercent + 1);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * There is no range check, and the new value only affects later enter and leave callbacks.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
