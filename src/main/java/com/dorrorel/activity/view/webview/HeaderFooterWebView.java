/*
 * Wraps a web view between a header and a footer that stay hidden by negative margins equal to
 * their own heights, so the user can drag either one into view at the page's top or bottom.
 * onInterceptTouchEvent uses the web view's edge flags to decide when to take over a vertical
 * drag, and onTouchEvent then shifts the margin by each move's delta. On release, a fully shown
 * bar sets mLoading and calls the listener's load method, while a partly shown one animates back.
 * The owner later calls setLoadComplete, which animates the bar away, notifies the animator
 * listener and returns mLoading to IDLE.
 */
package com.dorrorel.activity.view.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dorrorel.activity.R;

public class HeaderFooterWebView extends RelativeLayout {

    /**
     * Length in milliseconds of a hide animation that starts from a fully shown bar; it is shorter
     * when the bar is already partly hidden.
     */
    private static final int ANIMATE_DURATION = 200;
    /**
     * Values of mLoading; only one side can be loading at a time, and a load only starts while the
     * state is IDLE.
     */
    private static final int IDLE = 00;
    private static final int HEADER_LOADING = 0X01;
    private static final int FOOTER_LOADING = 0X02;
    public static final String TAG = "HeaderFooterWebView";
    private HeaderFooterWebViewListener mListener;
    private HeaderFooterWebViewAnimatorListener mAnimatorListener;
    private ObservableWebView mObservableWebView;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Y of the previous touch event, written by both onInterceptTouchEvent and onTouchEvent, so
     * each move's delta is measured from the last event either method saw.
     */
    private float mLastY;
    /**
     * Layout params of the header and footer, mutated in place; topMargin and bottomMargin hold
     * the reveal offset, from minus the bar's height (hidden) up to 0 (fully shown).
     */
    private LayoutParams mHeaderLp;
    private LayoutParams mFooterLp;
    /**
     * Measured heights, zero until the posted mCalculateAction runs after the first layout.
     */
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mHeaderFooterEnable;
    /**
     * True while a hide animation runs; onTouchEvent swallows touches during that time so a drag
     * can't fight the animator.
     */
    private boolean mAnimatorExecuting;
    private ValueAnimator mAnimator;
    private int mLoading = IDLE;
    /**
     * Kept so dispose can remove it if it has not run yet.
     */
    private Runnable mCalculateAction;

    public HeaderFooterWebView(Context context) {
        super(context);
        init(context, null);
    }

    public HeaderFooterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HeaderFooterWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public WebView getWebView() {
        return mObservableWebView;
    }

    public void setListener(HeaderFooterWebViewListener listener) {
        this.mListener = listener;
    }

    public void setAnimatorListener(HeaderFooterWebViewAnimatorListener listener) {
        this.mAnimatorListener = listener;
    }

    public void setHeaderLoadComplete() {
        setHeaderLoadComplete(true);
    }

    /**
     * Hides whichever side is loading, and does nothing when idle.
     */
    public void setLoadComplete() {
        if (mLoading == HEADER_LOADING) {
            setHeaderLoadComplete();
        } else if (mLoading == FOOTER_LOADING) {
            setFooterLoadComplete();
        }
    }

    /**
     * With smooth the animation starts from the current margin; otherwise start and end are both
     * -mHeaderHeight, so the duration works out to 0 and the header snaps hidden.
     */
    private void setHeaderLoadComplete(boolean smooth) {
        if (smooth) {
            executeHeaderAnimator(mHeaderLp.topMargin);
        } else {
            executeHeaderAnimator(-mHeaderHeight);
        }
    }

    public void setFooterLoadComplete() {
        setFooterLoadComplete(true);
    }

    private void setFooterLoadComplete(boolean smooth) {
        if (smooth) {
            executeFooterAnimator(mFooterLp.bottomMargin);
        } else {
            executeFooterAnimator(-mFooterHeight);
        }
    }

    public void onResume() {
        mObservableWebView.onResume();
    }

    public void onPause() {
        mObservableWebView.onPause();
    }

    /**
     * The pending measurement and any running animation are stopped first so their callbacks don't
     * touch the web view after destroy; the web view is detached and its clients cleared before
     * destroy is called.
     */
    public void dispose() {
        removeCallbacks(mCalculateAction);
        if (null != mAnimator && mAnimator.isRunning()) mAnimator.cancel();
        removeView(mObservableWebView);
        mObservableWebView.setWebViewClient(null);
        mObservableWebView.setWebChromeClient(null);
        mObservableWebView.stopLoading();
        mObservableWebView.removeAllViews();
        mObservableWebView.destroy();
    }

    public void setHeaderFooterEnable(boolean enable) {
        this.mHeaderFooterEnable = enable;
    }

    /**
     * Takes over a move only when the web view sits at an edge and the matching bar can move that
     * way, for example at the top with a downward drag (deltaY > 0) while the header is still
     * partly hidden and the listener allows pulling. Returning true routes the rest of the gesture
     * to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mHeaderFooterEnable) return super.onInterceptTouchEvent(ev);
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - mLastY;
                // The edge flags are refreshed for this drag direction first, because with short
                // content the direction alone decides whether the page counts as at its top or
                // bottom.
                mObservableWebView.checkCanScroll(deltaY > 0 ? ObservableWebView.DIRECTION_DOWN : ObservableWebView.DIRECTION_UP);
                mLastY = ev.getY();
                if ((mObservableWebView.isPositionTop() && (
                        (deltaY > 0 && canHeaderScrollDown())
                                || (deltaY < 0 && canHeaderScrollUp()))) ||
                        (mObservableWebView.isPositionBottom() && (
                                (deltaY > 0 && canFooterScrollDown())
                                        || (deltaY < 0 && canFooterScrollUp())))) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHeaderFooterEnable || mObservableWebView == null) return super.onTouchEvent(event);
        // Touches are consumed and ignored while a hide animation runs.
        if (mAnimatorExecuting) return true;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastY;
                mLastY = event.getY();
                // && binds tighter than ||, so the header also keeps following the finger whenever
                // it is partly shown or loading, even after the web view has left the top; the
                // footer is only considered when the header branch does not apply.
                if (mObservableWebView.isPositionTop() && canHeaderScroll()
                        || canHeaderScrollUp() || mLoading == HEADER_LOADING) {
                    setHeaderMargin(createNewHeaderMargin(deltaY));
                } else if (mObservableWebView.isPositionBottom() && canFooterScroll()
                        || canFooterScrollDown() || mLoading == FOOTER_LOADING) {
                    setFooterMargin(createNewFooterMargin(deltaY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On lift or cancel, decides between starting a load and animating a partly shown
                // bar back.
                checkThreshold();
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        addWebView(context);
        addHeader(inflater);
        addFooter(inflater);
        // Posted so the heights are read after the bars have been measured; the margins then hide
        // both bars. The layout params are reapplied, with match_parent in both directions when
        // none exist.
        post(mCalculateAction = new Runnable() {
            @Override
            public void run() {
                mHeaderHeight = mHeaderView.getHeight();
                mFooterHeight = mFooterView.getHeight();

                ViewGroup.LayoutParams lp = getLayoutParams();
                if (null == lp) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                setLayoutParams(lp);

                setHeaderMargin(-mHeaderHeight);
                setFooterMargin(-mFooterHeight);
            }
        });
    }

    private void addHeader(LayoutInflater inflater) {
        // Inflated with this as the parent but not attached, so the XML's layout params come back
        // as RelativeLayout params; defaults are created if the layout supplies none.
        mHeaderView = inflater.inflate(R.layout.layout_header_hfwv, this, false);
        mHeaderLp = (LayoutParams) mHeaderView.getLayoutParams();
        if (null == mHeaderLp) {
            mHeaderLp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(mHeaderView, mHeaderLp);
        mHeaderView.setId(R.id.hfwv_header_view);
    }

    private void addFooter(LayoutInflater inflater) {
        // Uses the same layout as the header, aligned to the parent's bottom so its bottomMargin
        // controls how much of it shows.
        mFooterView = inflater.inflate(R.layout.layout_header_hfwv, this, false);
        mFooterLp = (LayoutParams) mFooterView.getLayoutParams();
        if (null == mFooterLp) {
            mFooterLp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        mFooterLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mFooterView, mFooterLp);
        mFooterView.setId(R.id.hfwv_footer_view);
    }

    /**
     * Added before the header and footer exist; RelativeLayout resolves the BELOW and ABOVE rules
     * by id at layout time, so the web view fills the space between the two bars.
     */
    private void addWebView(Context context) {
        mObservableWebView = new ObservableWebView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(BELOW, R.id.hfwv_header_view);
        lp.addRule(ABOVE, R.id.hfwv_footer_view);
        addView(mObservableWebView, lp);
        mObservableWebView.setId(R.id.hfwv_observable_web_view);
    }

    private boolean canHeaderScroll() {
        return canHeaderScrollUp() || canHeaderScrollDown();
    }

    /**
     * True while the header is at least partly shown, so pushing it back up is possible.
     */
    private boolean canHeaderScrollUp() {
        return mHeaderLp.topMargin > -mHeaderHeight;
    }

    /**
     * Revealing further needs room left (topMargin below 0) and the listener's permission; with no
     * listener the header can't be pulled down.
     */
    private boolean canHeaderScrollDown() {
        if (mHeaderLp.topMargin < 0 && null != mListener && mListener.canHeaderPullDown()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean canFooterScroll() {
        return canFooterScrollUp() || canFooterScrollDown();
    }

    /**
     * Mirror of canHeaderScrollDown for the footer: room left to reveal and the listener allows
     * it.
     */
    private boolean canFooterScrollUp() {
        if (mFooterLp.bottomMargin < 0 && null != mListener && mListener.canFooterPullUp()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True while the footer is at least partly shown.
     */
    private boolean canFooterScrollDown() {
        return mFooterLp.bottomMargin > -mFooterHeight;
    }

    /**
     * Adds the drag to topMargin and clamps it to [-mHeaderHeight, 0]; with height 120, margin
     * -120 and deltaY 30 the result is -90, and a further deltaY of 150 stops at 0.
     */
    private int createNewHeaderMargin(float deltaY) {
        float margin = mHeaderLp.topMargin + deltaY;
        if (margin > 0) margin = 0;
        else if (margin < (-mHeaderHeight)) margin = -mHeaderHeight;
        return (int) margin;
    }

    private int createNewFooterMargin(float deltaY) {
        // Dragging up (negative deltaY) grows bottomMargin, the reverse of the header, with the
        // same clamp to [-mFooterHeight, 0].
        float margin = mFooterLp.bottomMargin - deltaY;
        if (margin > 0) margin = 0;
        else if (margin < (-mFooterHeight)) margin = -mFooterHeight;
        // When the page is taller than the view, an upward drag also scrolls it by the same
        // distance, and a downward drag jumps it to the bottom through pageDown(true).
        if (!mObservableWebView.isContentRestricted()) {
            if (deltaY < 0) {
                mObservableWebView.scrollBy(0, (int) -deltaY);
            } else {
                mObservableWebView.pageDown(true);
            }
        }
        return (int) margin;
    }

    /**
     * Reapplying the mutated params is what requests a new layout.
     */
    private void setHeaderMargin(int margin) {
        mHeaderLp.topMargin = margin;
        mHeaderView.setLayoutParams(mHeaderLp);
    }

    private void setFooterMargin(int margin) {
        mFooterLp.bottomMargin = margin;
        mFooterView.setLayoutParams(mFooterLp);
    }

    /**
     * Only the first side to reach full view starts loading, since the footer check then sees
     * mLoading no longer IDLE.
     */
    private void checkThreshold() {
        checkHeaderThreshold();
        checkFooterThreshold();
    }

    /**
     * Margins are clamped at 0, so margin >= 0 means fully shown; a partly shown bar animates back
     * and a fully hidden one is left alone.
     */
    private void checkHeaderThreshold() {
        if (mLoading == IDLE) {
            int margin = mHeaderLp.topMargin;
            if (margin >= 0) {
                mLoading = HEADER_LOADING;
                mListener.onHeaderLoad();
            } else if (Math.abs(margin) > 0 && Math.abs(margin) < mHeaderHeight) {
                executeHeaderAnimator(margin);
            }
        }
    }

    private void checkFooterThreshold() {
        if (mLoading == IDLE) {
            int margin = mFooterLp.bottomMargin;
            if (margin >= 0) {
                mLoading = FOOTER_LOADING;
                mListener.onFooterLoad();
            } else if (Math.abs(margin) > 0 && Math.abs(margin) < mFooterHeight) {
                executeFooterAnimator(margin);
            }
        }
    }

    private void executeHeaderAnimator(int currentMargin) {
        mAnimatorExecuting = true;
        // Duration scales with how much is still visible: height 100 and margin -40 give 200 * (1
        // - 0.4) = 120 ms, and margin 0 gives the full 200 ms.
        int duration = (int) (ANIMATE_DURATION * (1 - Math.abs(currentMargin) * 1f / mHeaderHeight));
        // Cancelling a running animator fires its own cancel and end handlers, which snap its bar
        // hidden and reset the flags before this one starts.
        if (null != mAnimator && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(currentMargin, -mHeaderHeight);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator(0.5f));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                setHeaderMargin((int) animatedValue);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation is finished the same way as a completed one.
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps to the exact hidden position because animated values are truncated to int.
                // The animator listener hears only about the end of a loading bar, not a
                // bounce-back, and the state returns to IDLE either way.
                setHeaderMargin(-mHeaderHeight);
                if (mLoading == HEADER_LOADING && null != mAnimatorListener) {
                    mAnimatorListener.onHeaderAnimatorEnd();
                }
                mAnimatorExecuting = false;
                mLoading = IDLE;
            }
        });
        mAnimator.start();
    }

    private void executeFooterAnimator(int currentMargin) {
        mAnimatorExecuting = true;
        // Same scheme as executeHeaderAnimator, applied to the footer's bottomMargin.
        int duration = (int) (ANIMATE_DURATION * (1 - Math.abs(currentMargin) * 1f / mFooterHeight));
        if (null != mAnimator && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(currentMargin, -mFooterHeight);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator(0.5f));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                setFooterMargin((int) animatedValue);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setFooterMargin(-mFooterHeight);
                if (mLoading == FOOTER_LOADING && null != mAnimatorListener) {
                    mAnimatorListener.onFooterAnimatorEnd();
                }
                mAnimatorExecuting = false;
                mLoading = IDLE;
            }
        });
        mAnimator.start();
    }
}
