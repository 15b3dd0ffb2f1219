/*
 * Reports how far the window's visible area has shrunk, such as when the soft keyboard opens, to a
 * HeightListener. A transparent popup with zero width, full height and resize input mode is shown
 * over the decor view, so each relayout of its blank content view runs onGlobalLayout. Nothing is
 * reported until init shows the popup.
 */
package com.dorrorel.activity.ui.shortvideo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SoftKeyBoardListener extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    public Activity activity;
    public View contentView;
    public int maxBottom;
    public HeightListener heightListener;

    public SoftKeyBoardListener(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = new View(activity);
        setContentView(contentView);
        // Layout passes of this blank view drive onGlobalLayout.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        // Zero width keeps the popup out of sight, while full height lets it track the visible
        // frame.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
    }
    /**
     * SoftKeyBoardListener必须初始化才会生效
     * 例如：new SoftKeyBoardListener(activity).init();
     */
    public SoftKeyBoardListener init() {
        if (!isShowing()) {
            final View decorView = activity.getWindow().getDecorView();
            // Posted so that the popup is shown only after the decor view is attached.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        if (r.bottom > maxBottom) maxBottom = r.bottom;
        // maxBottom starts at 0 and only grows. For example, with a max of 1920 and a current
        // bottom of 1200 this reports 720, and it reports 0 once the frame is full again.
        int heightDifference = maxBottom - r.bottom;
        if (heightListener != null) heightListener.onHeightChanged(heightDifference);
    }

    public SoftKeyBoardListener setHeightListener(HeightListener heightListener) {
        this.heightListener = heightListener;
        return this;
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
