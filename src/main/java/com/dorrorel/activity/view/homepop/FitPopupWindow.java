/*
 * Popup with a transparent background, dismissed by outside touches and placed against an anchor
 * given through setView. show measures the content unconstrained and checks whether the anchor's
 * bottom plus that height fits in the screen height to choose below or above.
 */
package com.dorrorel.activity.view.homepop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup of fixed size shown next to an anchor view: below it when it fits on the screen, else
 * above it, centred horizontally on the screen.
 */
public class FitPopupWindow extends PopupWindow {

    private final Context mContext;
    private View mAnchor;

    public FitPopupWindow(Context context, int width, int height, boolean focusable) {
        super(width, height);
        mContext = context;
        setFocusable(focusable);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setView(View contentView, View anchor) {
        setContentView(contentView);
        mAnchor = anchor;
    }

    public void show() {
        // Does nothing until setView has supplied both a content view and an anchor.
        if (mAnchor == null || getContentView() == null) {
            return;
        }
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];
        mAnchor.getLocationOnScreen(location);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentHeight = getContentView().getMeasuredHeight();
        int below = location[1] + mAnchor.getHeight();
        // Example: screen 1920, anchor top 1500 and height 100, content 400. Since 1600 + 400
        // exceeds 1920, y is 1500 - 400 = 1100. Placing above is clamped at 0 for tall content.
        int y = below + contentHeight <= screenHeight ? below : Math.max(0, location[1] - contentHeight);
        showAtLocation(mAnchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
    }
}
