/*
 * A pull-to-refresh header that plays a frame animation with a text label and scales both by the
 * pull distance. PullRefreshLayout reports the distance through onContentViewScrollDistance. A
 * positive distance shows the header and starts the animation; zero or less hides it and stops the
 * animation. Up to the full header height, both children scale in proportion. The begin, end and
 * refresh callbacks do nothing, so the animation is driven only by visibility changes.
 */
package com.dorrorel.lib.widgets.view.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.R;

public class AnimatableHeaderView extends FrameLayout implements RefreshHeader {
    private ImageView mAnimationView;
    private TextView mTv;
    private AnimationDrawable mAnimationDrawable;
    private int mAnimationViewSize;

    public AnimatableHeaderView(Context context) {
        super(context);
        init();
    }

    public AnimatableHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatableHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mAnimationView = new ImageView(getContext());
        mAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mAnimationView.setImageDrawable(ThemeUtil.getItDrawable(getContext(), R.drawable.anim_header_refresh));
        // The cast requires the themed drawable to be an AnimationDrawable; any other type throws
        // during construction.
        mAnimationDrawable = (AnimationDrawable) mAnimationView.getDrawable();
        // This one size serves as the square box of both children, the scaling reference, and the
        // value getHeaderHeight returns.
        mAnimationViewSize = getResources().getDimensionPixelSize(R.dimen.refresh_header_height);
        int padding = getResources().getDimensionPixelSize(R.dimen.refresh_header_padding);
        mAnimationView.setPadding(padding, 0, padding, padding);
        FrameLayout.LayoutParams params = new LayoutParams(mAnimationViewSize, mAnimationViewSize);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mAnimationView, params);

        mTv = new TextView(getContext());
        mTv.setText(getContext().getResources().getString(R.string.widgets_refresh_text));
        // The label gets the same square box as the image and bottom gravity, so it overlays the
        // lower part of the image's area.
        FrameLayout.LayoutParams paramsTv = new LayoutParams(mAnimationViewSize, mAnimationViewSize);
        paramsTv.gravity = Gravity.CENTER_HORIZONTAL;
        mTv.setTextSize(10);
        mTv.setTextColor(ThemeUtil.getColor(getContext(), R.color.color_C0C4CC));
        mTv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mTv.setPadding(0, DimenExtensionKt.dp2px(25), 0, DimenExtensionKt.dp2px(2));
        addView(mTv,paramsTv);

        setClickable(false);
        setFocusable(false);

        // A new view starts VISIBLE, so this call takes effect: the header starts INVISIBLE with
        // the animation stopped.
        hideRefreshViewHeader();
    }

    @Override
    public int getHeaderHeight() {
        return mAnimationViewSize;
    }

    @Override
    public void onContentViewBeginScroll() {

    }

    @Override
    public void onContentViewEndScroll() {

    }

    @Override
    public void onContentViewScrollDistance(int distance, PullRefreshLayout.State viewState) {
        if (distance > 0) {
            showRefreshViewHeader();
        } else if (distance <= 0) {
            hideRefreshViewHeader();
        }

        // For example, with a 120 px header and distance 60 the scale is 0.5. Distances above 120
        // keep the last scale. During REFRESHING the scale is frozen. Negative distances also
        // reach here, but the header is already invisible then.
        if (distance <= mAnimationViewSize && viewState != PullRefreshLayout.State.REFRESHING) {
            // update scale
            float scale = (float) distance / (float) mAnimationViewSize;
            this.mAnimationView.setScaleX(scale);
            this.mAnimationView.setScaleY(scale);
            this.mTv.setScaleY(scale);
            this.mTv.setScaleX(scale);
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshStop() {

    }

    private void hideRefreshViewHeader() {
        // The visibility guards stop each scroll step from restarting or re-stopping the
        // animation. They act only on an actual change.
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
            stop();
        }
    }

    private void showRefreshViewHeader() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            start();
        }
    }

    private void start() {
        mAnimationDrawable.start();
    }

    private void stop() {
        mAnimationDrawable.stop();
    }

}
