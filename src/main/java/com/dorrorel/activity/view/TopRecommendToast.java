/*
 * Shows a short recommendation banner whose background grows in width from zero while its text
 * fades in, then hides itself shortly after. showToast sets the text and posts showAnimator, which
 * builds a fresh AnimatorSet on each call. The width animation's listener makes the background
 * visible at its start and schedules a delayed hide on the handler at its end. Cancelling the old
 * animation and removing its pending hide keep a new toast from being cut short by an earlier one.
 */
package com.dorrorel.activity.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.ShapeUtils;
import com.dorrorel.core.utils.after.AfterChange;

public class TopRecommendToast extends FrameLayout {
    private TextView mTvRecommend;
    private RelativeLayout mBg;
    private AnimatorSet mShowAnimator;
    /**
     * Handler() binds to the looper of the thread that constructs this view; the hide runnable is
     * posted there.
     */
    private final Handler mHideHandler = new Handler();
    /**
     * Hiding only sets the background GONE, leaving its last width and the text alpha as they
     * were.
     */
    private final Runnable mHideRunnable = () -> mBg.setVisibility(GONE);

    public TopRecommendToast(@NonNull Context context) {
        super(context);
        init();
    }

    public TopRecommendToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopRecommendToast(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Either layout must contain tv_recommend and bg, because both are looked up right after
        // inflation.
        if (AfterChange.isBeforeVersion()) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_view, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_view_after, this);
        }
        mTvRecommend = findViewById(R.id.tv_recommend);
        mBg = findViewById(R.id.bg);
        // Kept hidden until the width animation starts.
        mBg.setVisibility(GONE);
    }

    public void showToast(String message) {
        mTvRecommend.setText(message);
        if (mShowAnimator != null) {
            if (mShowAnimator.isRunning()) {
                // Cancelling fires the width animation's end callback, which posts a hide. The
                // background is hidden now, and showAnimator removes that pending hide before
                // starting again.
                mShowAnimator.cancel();
                mBg.setVisibility(GONE);
            }
        }
        // Deferred with post, so the animation runs from the message queue after the new text has
        // been set.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                showAnimator();
            }
        });
    }

    private void showAnimator() {
        // Order matters: cancel() runs the old set's onAnimationEnd, which schedules a hide, and
        // removeCallbacks then drops it. Swapping these steps would let the old hide close the new
        // toast after 500 ms.
        if (mShowAnimator != null && mShowAnimator.isRunning()) {
            mShowAnimator.cancel();
        }
        mHideHandler.removeCallbacks(mHideRunnable);
        mShowAnimator = new AnimatorSet();
        // Animates bg's layout width from 0 to 151 dp over 250 ms; the wrapper supplies the
        // setWidth that ObjectAnimator resolves for the width property.
        ObjectAnimator anim = ObjectAnimator.ofInt(new ViewWrapper(mBg),
                "width", 0, DimenExtensionKt.dp2px(Integer.valueOf(151)));
        ObjectAnimator tvShowAlpha = ObjectAnimator.ofFloat(mTvRecommend, "alpha", 0.0f, 1.0f);
        anim.setDuration(250);
        tvShowAlpha.setDuration(200);
        mShowAnimator.play(anim);
        // The text fade takes 200 ms and begins 50 ms after the set starts, so both animations
        // finish at 250 ms.
        mShowAnimator.play(tvShowAlpha).after(50);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mBg != null) {
                    mBg.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mBg != null) {
                    mHideHandler.removeCallbacks(mHideRunnable);
                    // The banner stays fully grown for 500 ms and is then hidden; a cancelled set
                    // also reaches this callback.
                    mHideHandler.postDelayed(mHideRunnable, 500);
                }
            }
        });
        if (mShowAnimator.isRunning()) {
            mShowAnimator.cancel();
        }
        mShowAnimator.start();
    }

    /**
     * ViewWrapper can be used as a proxy class to use setWidth instead of
     * getLayoutParams().width = (Integer) animation.getAnimatedValue();
     * the code below in ValueAnimator.addUpdateListener method.
     */
    private static class ViewWrapper {
        private final View mTarget;

        public ViewWrapper(View target) {
            mTarget = target;
        }

        public int getWidth() {
            return mTarget.getLayoutParams().width;
        }

        public void setWidth(int width) {
            // Changing the layout params alone does not relayout the view; requestLayout applies
            // the new width on the next layout pass.
            mTarget.getLayoutParams().width = width;
            mTarget.requestLayout();
        }
    }

    /**
     * showToast still works after this, because showAnimator builds a new set on every call.
     */
    public void destroyView() {
        if (mShowAnimator != null && mShowAnimator.isRunning()) {
            mShowAnimator.cancel();
        }
        mShowAnimator = null;
    }

    public void updateTheme() {
        if (mTvRecommend != null) {
            // Gives the text a rounded background in a fixed colour, with its text colour resolved
            // by ThemeUtil from the theme attribute and the colour resource.
            mTvRecommend.setBackground(ShapeUtils.getRoundRectDrawable(40, Color.parseColor("#5bc0de"), true, 10));
            mTvRecommend.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_white, R.color.color_text_white));
        }
    }
}
