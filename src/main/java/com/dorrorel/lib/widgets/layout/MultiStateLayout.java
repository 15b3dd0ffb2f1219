/*
 * A FrameLayout that wraps a single content child and swaps it for optional loading, failure and
 * empty views, showing one at a time. init reads the state layout ids, the starting state and the
 * animation flag from XML. onFinishInflate takes the child as content, then inflates and adds each
 * configured state view with its visibility set from the starting state. setState then shows or
 * hides each existing view through animateToChange, which fades when animation is on. A state view
 * whose layout was not configured stays null and is skipped.
 */
package com.dorrorel.lib.widgets.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrorel.lib.widgets.R;

/**
 * @function 内容区域封装, 支持动画
 */
public class MultiStateLayout extends FrameLayout{

    /**
     * Any int outside these values that reaches setState falls into the empty-view branch.
     */
    @IntDef({STATE_CONTENT, STATE_LOADING, STATE_FAILURE, STATE_EMPTY})
    public @interface State { }
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILURE = 2;
    public static final int STATE_EMPTY = 3;

    /**
     * Starts from XML and changes only at the end of setState.
     */
    private @State int mState = STATE_CONTENT;
    /**
     * Resource ids read from XML, where -1 means that state has no view.
     */
    private int mLoadingViewId;
    private int mFailureViewId;
    private int mEmptyViewId;

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mFailureView;

    /**
     * When true, every setState call fades; setState(state, animate) overrides it for that one
     * call.
     */
    private boolean mAnimatable;

    public MultiStateLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public MultiStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultiStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MultiStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The single XML child is the content, and the state views are added after it, so
        // FrameLayout draws them on top of it.
        if (getChildCount() > 1) {
            throw new IllegalArgumentException("MultiStateView只能有一个直接子View");
        }
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        mContentView = getChildAt(0);
        // Hidden views use INVISIBLE rather than GONE, so they keep taking part in layout.
        mContentView.setVisibility(mState == STATE_CONTENT ? View.VISIBLE : View.INVISIBLE);
        if (mLoadingViewId != -1) {
            // Inflating with this as parent but without attaching gives the view this layout's
            // params, and addView then attaches it.
            mLoadingView = inflater.inflate(mLoadingViewId, this, false);
            addView(mLoadingView);
            mLoadingView.setVisibility(mState == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        }
        if (mFailureViewId != -1) {
            mFailureView = inflater.inflate(mFailureViewId, this, false);
            addView(mFailureView);
            mFailureView.setVisibility(mState == STATE_FAILURE ? View.VISIBLE : View.INVISIBLE);
        }
        if (mEmptyViewId != -1) {
            mEmptyView = inflater.inflate(mEmptyViewId, this, false);
            addView(mEmptyView);
            mEmptyView.setVisibility(mState == STATE_EMPTY ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each view is checked for null because the state views are optional and the content view
        // is set only after inflation.
        if (mContentView != null) {
            mContentView.clearAnimation();
        }
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
        }
        if (mEmptyView != null) {
            mEmptyView.clearAnimation();
        }
        if (mFailureView != null) {
            mFailureView.clearAnimation();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Defaults are -1 for missing layouts, the content state and no animation; the
            // TypedArray is recycled after reading.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiStateLayout);
            mLoadingViewId = typedArray.getResourceId(R.styleable.MultiStateLayout_msv_loading_view, -1);
            mFailureViewId = typedArray.getResourceId(R.styleable.MultiStateLayout_msv_failure_view, -1);
            mEmptyViewId = typedArray.getResourceId(R.styleable.MultiStateLayout_msv_empty_view, -1);
            // The integer from XML is not checked against the State values.
            mState = typedArray.getInteger(R.styleable.MultiStateLayout_msv_state, STATE_CONTENT);
            mAnimatable = typedArray.getBoolean(R.styleable.MultiStateLayout_msv_animatable, false);
            typedArray.recycle();
        }
    }

    public @State int getState() {
        return mState;
    }

    /**
     * Every branch updates all four views, so only the view for the target state ends up visible.
     * Example: STATE_LOADING shows the loading view and hides the content, failure and empty
     * views.
     */
    public void setState(@State int state) {
        if (state == STATE_CONTENT) {
            setContentViewVisibility(true);
            setLoadingViewVisibility(false);
            setFailureViewVisibility(false);
            setEmptyViewVisibility(false);
        } else if (state == STATE_LOADING) {
            setContentViewVisibility(false);
            setLoadingViewVisibility(true);
            setFailureViewVisibility(false);
            setEmptyViewVisibility(false);
        } else if (state == STATE_FAILURE) {
            setContentViewVisibility(false);
            setLoadingViewVisibility(false);
            setFailureViewVisibility(true);
            setEmptyViewVisibility(false);
        } else {
            setContentViewVisibility(false);
            setLoadingViewVisibility(false);
            setFailureViewVisibility(false);
            setEmptyViewVisibility(true);
        }
        mState = state;
    }

    public void setState(@State int state, boolean animate) {
        // The name prevState holds the earlier animation flag, which is restored so the override
        // lasts for this call only.
        final boolean prevState = mAnimatable;
        mAnimatable = animate;
        setState(state);
        mAnimatable = prevState;
    }

    /**
     * These getters return null before onFinishInflate has run, or for a state without a
     * configured layout.
     */
    public View getContentView() {
        return mContentView;
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    public View getFailureView() {
        return mFailureView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private void setContentViewVisibility(boolean show) {
        if (mContentView != null) {
            animateToChange(mContentView, show);
        }
    }

    private void setLoadingViewVisibility(boolean show) {
        if (mLoadingView != null) {
            animateToChange(mLoadingView, show);
        }
    }

    private void setEmptyViewVisibility(boolean show) {
        if (mEmptyView != null) {
            animateToChange(mEmptyView, show);
        }
    }

    private void setFailureViewVisibility(boolean show) {
        if (mFailureView != null) {
            animateToChange(mFailureView, show);
        }
    }

    private void animateToChange(View target, boolean show){
        // Chooses between a fade and an immediate visibility change based on the current animation
        // flag.
        if(mAnimatable)
            fadeInvisible(getContext(), target ,show);
        else {
            // Stop a fade still running, so its end listener cannot overwrite the visibility set here.
            target.animate().cancel();
            int vis = show ? VISIBLE : INVISIBLE;
            // Visibility is written only when it differs, so a view already in the right state is
            // left alone.
            if(target.getVisibility() != vis) {
                target.setVisibility(vis);
            }
        }
    }

    /**
     * Static and public, so other views can use it; it returns without effect if the context or
     * target is null.
     */
    public static void fadeInvisible(Context context, final View target, boolean show) {
        if (null == context || null == target)
            return;
        // Any fade already running is stopped first, so the new one starts from the view's current
        // state.
        target.animate().cancel();
        // shortTime holds the platform's medium animation duration despite its name.
        int shortTime = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // Fades in only if the view is not already visible, starting from alpha 0 so it appears
        // gradually.
        if (show && target.getVisibility() != VISIBLE) {
            target.setAlpha(0);
            target.setVisibility(VISIBLE);
            target.animate()
                    .alpha(1f)
                    .setDuration(shortTime)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            target.setAlpha(1);
                            target.setVisibility(VISIBLE);
                        }
                    }).start();
        } else if (!show && target.getVisibility() == VISIBLE) {
            target.animate()
                    .alpha(0f)
                    .setDuration(shortTime)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Alpha goes back to 1 after hiding, so a later show without a fade
                            // does not leave the view transparent.
                            target.setAlpha(1);
                            target.setVisibility(INVISIBLE);
                        }
                    }).start();
        }
    }
}
