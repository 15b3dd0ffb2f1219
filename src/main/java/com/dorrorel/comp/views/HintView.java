/*
 * Only Builder creates this view; it sets fields on one instance. show() attaches that instance to
 * the Activity's decor view, adds the guide as a child and wires up dismissal. onLayout works out
 * the target's place relative to this view from window coordinates. onDraw fills the view with
 * translucent black, using even-odd fill so the rounded hole stays clear. Without a target the
 * whole view is dimmed with no hole, and the guide keeps its default place.
 */
package com.dorrorel.comp.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Guide mask over the whole window: dims everything except a hole around the target view and shows
 * a custom guide view beside it. Tapping the "know" view, or anywhere when cancelable, removes the
 * mask and calls the OnClickCallback.
 */
public class HintView extends FrameLayout {

    public enum Direction {
        /** guide above the target */
        TOP,
        /** guide below the target */
        BOTTOM,
        /** guide laid over the target */
        ABOVE
    }

    public enum MyShape {
        RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mHole = new RectF();
    private View mTargetView;
    private View mAlignView;
    private View mKnowView;
    private View mCustomGuideView;
    private Direction mDirection = Direction.BOTTOM;
    private float mRadius;
    private boolean mCancelable;
    private OnClickCallback mCallback;

    private HintView(Context context) {
        super(context);
        // A FrameLayout skips onDraw unless this is turned off, and then no mask would be painted.
        setWillNotDraw(false);
        mPaint.setColor(Color.parseColor("#99000000"));
    }

    public void show() {
        // The decor view is reached through an Activity's window; any other context leaves show()
        // without effect.
        if (!(getContext() instanceof Activity)) return;
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        if (mCustomGuideView != null) {
            // The guide is added at its wrapped size at the top left; onLayout then shifts it into
            // place.
            addView(mCustomGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // One listener serves both triggers: it takes the mask off the decor view, then calls
        // back.
        OnClickListener dismiss = v -> {
            decor.removeView(this);
            if (mCallback != null) mCallback.onClickedGuideView();
        };
        if (mKnowView != null) mKnowView.setOnClickListener(dismiss);
        // When cancelable, a tap anywhere on the mask also dismisses it; otherwise only the know
        // view does.
        if (mCancelable) setOnClickListener(dismiss);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTargetView == null) return;
        int[] target = new int[2];
        int[] self = new int[2];
        // Both positions are in window coordinates, so their difference places the target inside
        // this view. A target 200 by 80 at (40, 300), with the mask at (0, 0), gives a hole from
        // (40, 300) to (240, 380).
        mTargetView.getLocationInWindow(target);
        getLocationInWindow(self);
        float l = target[0] - self[0];
        float t = target[1] - self[1];
        mHole.set(l, t, l + mTargetView.getWidth(), t + mTargetView.getHeight());
        if (mCustomGuideView != null) {
            float y;
            // This uses the guide's height from its last layout. TOP puts the guide's bottom on
            // the hole's top (a hole top of 300 and a guide 120 tall give y 180). ABOVE puts its
            // top on the hole's top, and BOTTOM puts its top on the hole's bottom.
            if (mDirection == Direction.TOP) {
                y = mHole.top - mCustomGuideView.getHeight();
            } else if (mDirection == Direction.ABOVE) {
                y = mHole.top;
            } else {
                y = mHole.bottom;
            }
            mCustomGuideView.setTranslationY(y);
            // The align view inside the guide is lined up with the target's left edge.
            if (mAlignView != null) mCustomGuideView.setTranslationX(mHole.left - mAlignView.getLeft());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Even-odd fill turns the inner rounded rect into a hole in the full-size rect, so the
        // target shows through undimmed.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // A radius of 0, the default, gives a square hole.
        if (mTargetView != null) mPath.addRoundRect(mHole, mRadius, mRadius, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
    }

    public static class Builder {
        private final HintView mHintView;

        private Builder(Context context) {
            mHintView = new HintView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View view) {
            mHintView.mTargetView = view;
            return this;
        }

        public Builder setAlignViewView(View view) {
            mHintView.mAlignView = view;
            return this;
        }

        public Builder setKnowView(View view) {
            mHintView.mKnowView = view;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            mHintView.mCustomGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            mHintView.mDirection = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            return this;
        }

        public Builder setRadius(float radius) {
            mHintView.mRadius = radius;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mHintView.mCancelable = cancelable;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            mHintView.mCallback = callback;
            return this;
        }

        /**
         * Returns the same instance on each call; nothing appears until show() attaches it.
         */
        public HintView build() {
            return mHintView;
        }
    }
}
