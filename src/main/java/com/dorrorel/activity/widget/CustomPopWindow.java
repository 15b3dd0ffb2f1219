/*
 * Builder-made wrapper around a focusable PopupWindow. The builder writes its settings straight
 * into a private instance, and create makes the PopupWindow from them, dimming the host window at
 * that moment if asked. Showing and dismissing go through the wrapper, and the dismiss listener
 * puts the window alpha back to 1.
 */
package com.dorrorel.activity.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built by PopupWindowBuilder; with background dark enabled, the host window is dimmed
 * to the given alpha while the popup shows.
 */
public class CustomPopWindow {

    private final Context mContext;
    /**
     * Null until create runs; showAtLocation and dissmiss do nothing before that.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth;
    private int mHeight;
    private boolean mOutsideTouchable = true;
    private boolean mBackgroundDark;
    /**
     * Alpha given to the host window when background dark is on; 1 is fully opaque.
     */
    private float mBgDarkAlpha = 0.7f;
    /**
     * Set only when dimming was applied, so the dismiss listener restores alpha only in that case.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private CustomPopWindow build() {
        // Uses the size given to the builder; both width and height are 0 unless size was called.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        // Colour 0 is fully transparent, so the background drawable adds nothing visible behind
        // the content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // Dimming needs an Activity's window; with any other context the flag has no effect. It
        // takes effect when create runs, not when the popup is shown.
        if (mBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            setWindowAlpha(mBgDarkAlpha);
        }
        mPopupWindow.setOnDismissListener(() -> {
            if (mWindow != null) setWindowAlpha(1f);
        });
        return this;
    }

    /**
     * Reads the layout params, changes them and writes them back, since a change reaches the
     * window only through setAttributes.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = alpha;
        mWindow.setAttributes(params);
    }

    /**
     * Each setter writes into the instance being built and returns the builder for chaining. Each
     * create call makes a new PopupWindow over that same instance.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mCustomPopWindow.mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mCustomPopWindow.mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mCustomPopWindow.mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
