/*
 * Sizes a vertical connector line to its item's height and shows a dot at the end of the line when
 * isEndDot is set.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.utils.UiUtils;

class Util {
    /**
     * Returns early when the line or the dot is null. An item that has not been measured yet is
     * measured first. The line is 1 dp wide and half height for the end dot: 121 pixels become 60
     * once the float division is truncated back to int.
     */
    public static void ensureEndDot(View itemView, View viewLine, View viewDot, boolean isEndDot) {
        if (null == viewLine || null == viewDot) return;
        int height = itemView.getMeasuredHeight();
        if (height == 0) {
            UiUtils.measureView(itemView);
            height = itemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = viewLine.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.width = UiUtils.dip2px(MyApplication.getContext(), 1);
        if (isEndDot) {
            height /= 2f;
        }
        lp.height = height;
        viewLine.setLayoutParams(lp);
        viewDot.setVisibility(isEndDot ? View.VISIBLE : View.GONE);
    }
}
