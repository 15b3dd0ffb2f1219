/*
 * Adds a pull-down refresh header and a load-more footer to a ListView. Touch moves at the top of
 * the list grow the header through changeHeader. On release, a header at full progress length
 * starts a refresh; a shorter one is rolled back. startRefresh sets PULL_DOWN_REFRESH, loops a
 * progress animation and calls RefreshListener.onRefresh, and the caller ends it with
 * setRefreshComplete, which collapses the header and returns the state to idle. Load more fires
 * when scrolling stops with the footer as the last visible row. mPullState, mRefreshing,
 * mLoadingMore and the load-more flags are shared between the touch, scroll and animation paths.
 */
package com.dorrorel.activity.widget.pulltorefresh;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ad.AdProvider;
import com.dorrorel.activity.ad.ListViewAdHelper;
import com.dorrorel.activity.utils.UiUtils;

import org.jetbrains.annotations.NotNull;

public class SwipeRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private static final String TAG = SwipeRefreshListView.class.getSimpleName();

    /**
     * Damping factor. Vertical finger travel is divided by it before it changes the header. It
     * also sets the horizontal-gesture test in onInterceptTouchEvent.
     */
    private static final float RATIO = 1.5f;

    /**
     * Header collapsed and no pull being tracked.
     */
    private static final int PULL_IDLE = 0;

    /**
     * A touch sequence is being tracked and may resize the header.
     */
    private static final int PULL_DOWN = 1;

    /**
     * Refresh running. Touch events then go straight to the ListView.
     */
    private static final int PULL_DOWN_REFRESH = 2;

    // 底部回弹动画是否正在进行
    private boolean mAnimateDuring;

    // 释放刷新图像高度
    private int mRefreshProgressLength;

    // 下拉状态
    private int mPullState = PULL_IDLE;

    // 事件首次点击在屏幕上的物理坐标
    private float mInterceptY;

    /**
     * X position of the last ACTION_DOWN, paired with mInterceptY for the horizontal-swipe test.
     */
    private float mInterceptX;

    // 上一次在屏幕上的物理坐标
    private float mLastY;

    // 头部原始上内边距与底部原始下内边距
    private float mHeaderTopPadding, mFooterBottomPadding;

    // xml 声明的原始上边距
    private int mOriginTopMargin;


    /**
     * Footer height, measured once in init. scrollToHideBottom uses it as the largest distance it
     * will scroll the footer away.
     */
    private int mFooterHeight;

    // 布局声明
    private RelativeLayout.LayoutParams mRefreshProgressLayoutParams;

    /**
     * Only set by init(String). Together with mRecorderTag it supplies the header text in recovery
     * and stores it in record.
     */
    private ListViewRecorder mRecorderLoader;

    // 子控件声明
    private View mRefreshHeader, mRefreshFooter;

    /**
     * Container whose layout params (mRefreshProgressLayoutParams) carry the height and top margin
     * that the pull changes.
     */
    private LinearLayout mRefreshHeaderContent;

    private ImageView mRefreshProgressImageView;

    private TextView mRefreshHeaderText;

    private FrameLayout mRefreshHeaderAdContent;

    /**
     * Image view handed to ListViewAdHelper in enableAdvert.
     */
    private ImageView mRefreshHeaderImageAd;

    /**
     * Receives onRefresh and onLoadMore. When null, startRefresh skips refresh() and
     * onScrollChanged never starts load more.
     */
    private RefreshListener mRefreshListener;

    /**
     * Notified from onScroll with the bottom edge of the refresh header row.
     */
    private HeaderChangeListener mHeaderChangeListener;

    // 加载更多等待标记
    private boolean mLoadingMore;

    // 加载更多失败
    private boolean mLoadMoreFailed;

    // 数据已全部加载，没有更多
    private boolean mLoadMoreFinal;

    // 是否启用加载更多
    private boolean mLoadMoreEnable = false;

    // 是否启用下拉刷新
    private boolean mRefreshEnable = true;

    // 是否正在刷新
    private boolean mRefreshing;

    // OnScrollListener对象
    private OnScrollListener mOnScrollListener;

    /**
     * Cap on the header's top margin while over-pulling: 60% of the screen height, e.g. 1152 px on
     * a 1920 px screen.
     */
    private int mMaxPullOffset;

    // 广告
    private ListViewAdHelper mAdHelper;
    /**
     * Height is kept equal to header height plus top margin by onAdParamsChange.
     */
    private RelativeLayout.LayoutParams mAdContentParams;

    /**
     * System short animation time, shared by the header animations.
     */
    private int mShortAnimationDuration;

    /**
     * All five animators are kept in fields so that cancel() can stop whichever ones were created.
     */
    private ValueAnimator mPullToRefreshAnimator;
    private ValueAnimator mRollBackToRefreshAnimator;
    private ValueAnimator mRollBackToResetAnimator;
    private ValueAnimator mProgressAnimator;
    private ValueAnimator mBottomRollBackAnimator;

    /**
     * Set by cancel(); stops animateToRefresh from starting a refresh when its animation ends.
     * Nothing in this class clears it.
     */
    private boolean mCanceled;

    /**
     * Key passed to the recorder in recovery and record.
     */
    private String mRecorderTag;

    /**
     * Every constructor runs init() after super, so the header and footer exist before
     * onFinishInflate uses them.
     */
    public SwipeRefreshListView(Context context) {
        super(context);
        init();
    }

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates the header and footer and records their original paddings and top margin as
     * baselines. It then adds them as the list's header and footer rows, so the refresh header is
     * adapter position 0 and the footer is the last position.
     */
    private void init() {
        mShortAnimationDuration = getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
        mRefreshHeader = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_srl_header, this, false);
        mRefreshHeaderContent = (LinearLayout) mRefreshHeader.findViewById(R.id.srl_header_content);
        mRefreshProgressImageView = (ImageView) mRefreshHeader.findViewById(R.id.srl_header_progress);
        mRefreshHeaderText = (TextView) mRefreshHeader.findViewById(R.id.srl_header_text);
        mRefreshHeaderImageAd = (ImageView) mRefreshHeader.findViewById(R.id.srl_header_image_ad);
        mRefreshHeaderAdContent = (FrameLayout) mRefreshHeader.findViewById(R.id.srl_header_ad_content);

        mRefreshFooter = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_srl_footer, this, false);
        UiUtils.measureView(mRefreshHeader);
        AbsListView.LayoutParams mHeaderLayoutParams = new AbsListView.LayoutParams(MATCH_PARENT,
                WRAP_CONTENT);
        AbsListView.LayoutParams mFooterLayoutParams = new AbsListView.LayoutParams(MATCH_PARENT,
                WRAP_CONTENT);
        mRefreshHeader.setLayoutParams(mHeaderLayoutParams);
        mRefreshFooter.setLayoutParams(mFooterLayoutParams);
        mRefreshProgressLength = (int) getContext().getResources()
                .getDimension(R.dimen.srl_header_progress_length);

        // If the layout supplies no params, the fallback starts at full progress height.
        // onFinishInflate then resets it to 0.
        mRefreshProgressLayoutParams = (RelativeLayout.LayoutParams) mRefreshHeaderContent.getLayoutParams();
        if (null == mRefreshProgressLayoutParams) {
            mRefreshProgressLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT,
                    mRefreshProgressLength);
        }
        // Baseline that resetHeader restores and that changeHeader compares against before it
        // changes height.
        mOriginTopMargin = mRefreshProgressLayoutParams.topMargin;
        mRefreshHeaderContent.setLayoutParams(mRefreshProgressLayoutParams);
        mAdContentParams = (RelativeLayout.LayoutParams) mRefreshHeaderAdContent
                .getLayoutParams();
        if (null == mAdContentParams) {
            mAdContentParams = new RelativeLayout.LayoutParams(MATCH_PARENT, 0);
        }
        // The ad area starts at zero height; onAdParamsChange sizes it later.
        mAdContentParams.width = MATCH_PARENT;
        mAdContentParams.height = 0;

        // Stored once so setHeaderTopPadding and setFooterBottomPadding add to the original values
        // rather than accumulating.
        mHeaderTopPadding = mRefreshHeader.getPaddingTop();
        mFooterBottomPadding = mRefreshFooter.getPaddingBottom();
        UiUtils.measureView(mRefreshFooter);
        mFooterHeight = mRefreshFooter.getMeasuredHeight();
        addHeaderView(mRefreshHeader);
        addFooterView(mRefreshFooter);

        // Screen height × 0.6, truncated to int.
        mMaxPullOffset = (int) (UiUtils.getScreenHeight(getContext()) * 0.6f);
        // Registers through super because this class's setOnScrollListener only stores an outside
        // listener; onScrollStateChanged and onScroll forward to it.
        super.setOnScrollListener(this);
    }

    /**
     * Binds an ad helper to the header ad image and registers it with the AdProvider singleton.
     * cancel() unregisters it. Refresh and rollback then ask it to load adverts and images.
     */
    public void enableAdvert() {
        mAdHelper = new ListViewAdHelper(getContext(), this, mRefreshHeaderImageAd);
        AdProvider.getInstance().register(mAdHelper);
        mAdHelper.loadImageIfNecessary();
    }

    /**
     * Enables header text from the recorder for this tag. The recorder instance is fetched only on
     * the first call.
     */
    public void init(String tag) {
        if (null == mRecorderLoader) {
            mRecorderLoader = ListViewRecorder.getInstance();
        }
        mRecorderTag = tag;
    }

    /**
     * Re-reads the ad area params from the inflated header and collapses the header to height 0 in
     * the idle state.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAdContentParams = (RelativeLayout.LayoutParams) mRefreshHeaderAdContent
                .getLayoutParams();
        if (null == mAdContentParams) {
            mAdContentParams = new RelativeLayout.LayoutParams(MATCH_PARENT, 0);
        }
        mAdContentParams.width = MATCH_PARENT;
        mAdContentParams.height = 0;
        resetHeader();
    }

    /**
     * Adds to the original top padding. For example, original 8 with 20 gives 28, and a later call
     * with 0 restores 8.
     */
    public void setHeaderTopPadding(int topPadding) {
        mRefreshHeader.setPadding(mRefreshHeader.getPaddingLeft(),
                (int) (mHeaderTopPadding + topPadding),
                mRefreshHeader.getPaddingRight(),
                mRefreshHeader.getPaddingBottom());
    }

    /**
     * Same rule as setHeaderTopPadding, applied to the footer's bottom padding.
     */
    public void setFooterBottomPadding(int bottomPadding) {
        mRefreshFooter.setPadding(mRefreshFooter.getPaddingLeft(),
                mRefreshFooter.getPaddingTop(),
                mRefreshFooter.getPaddingRight(),
                (int) (mFooterBottomPadding + bottomPadding));
    }

    /**
     * While refreshing it defers entirely to ListView. Otherwise it declines to intercept moves
     * that are more horizontal than RATIO allows, so children keep horizontal swipes. Example:
     * dx=10, dy=12 gives 12/1.5=8; since 10>8 it returns false.
     */
    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        if (mPullState == PULL_DOWN_REFRESH) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mInterceptX = ev.getX();
                mInterceptY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float dx = (x - mInterceptX);
                float dy = (y - mInterceptY);
                if (Math.abs(dx) > Math.abs(dy) / RATIO) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Returns true without passing the event to ListView only when a move leaves the header at
     * full progress height, so the list does not scroll while the header is pulled out. Every
     * other path returns ListView's result.
     */
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent ev) {
        if (!mRefreshEnable) {
            return super.onTouchEvent(ev);
        }

        if (mPullState == PULL_DOWN_REFRESH || mLoadingMore) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Starting a pull also refreshes the header text from the recorder.
                if (mPullState == PULL_IDLE) {
                    mLastY = ev.getY();
                    mPullState = PULL_DOWN;
                    recovery();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // -1 when there are no children, so the first branch below cannot match.
                int firstTop = -1;
                View firstChildView = getChildAt(0);
                if (firstChildView != null) {
                    firstTop = firstChildView.getTop();
                }
                float moveY = ev.getY();
                // Damped and clamped to ±15 px per event. A 60 px move gives 40, which becomes 15.
                float moveDeltaY = (moveY - mLastY) / RATIO;
                if (Math.abs(moveDeltaY) > 15) {
                    moveDeltaY = moveDeltaY > 0 ? 15f : -15f;
                }

                // At the very top with the header row fully in view, any movement resizes the
                // header.
                if (mPullState == PULL_DOWN && getFirstVisiblePosition() == 0 && firstTop >= 0) {
                    float height = changeHeader(moveDeltaY);
                    mLastY = moveY;
                    if (height >= mRefreshProgressLength) {
                        return true;
                    }
                } else if (mPullState == PULL_DOWN && getFirstVisiblePosition() == 0 && moveDeltaY < 0) {
                    changeHeader(moveDeltaY); // 上滑，收起头部
                    mLastY = moveY;
                } else if (mPullState == PULL_IDLE) {
                    mLastY = ev.getY();
                    mPullState = PULL_DOWN;
                    recovery();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A full-height header starts a refresh; anything shorter animates back to zero.
                if (mPullState == PULL_DOWN) {
                    if (mRefreshProgressLayoutParams.height >= mRefreshProgressLength) {
                        release();
                    } else {
                        rollBack();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Adds the delta, clamps height to [0, mRefreshProgressLength] and returns the resulting
     * height. Height is only written while topMargin is at or below its origin. Once height is
     * full, topMargin takes the delta until it reaches mMaxPullOffset. Example with length 60:
     * height 55 and delta 15 gives 70, clamped to 60, then topMargin grows by 15. An upward delta
     * of -15 at margin origin+30 leaves height at 60 and lowers the margin to origin+15.
     */
    private float changeHeader(float deltaHeight) {
        float height = mRefreshProgressLayoutParams.height + deltaHeight;
        if (height < 0) {
            height = 0;
        } else if (height > mRefreshProgressLength) {
            height = mRefreshProgressLength;
        }
        if (mRefreshProgressLayoutParams.topMargin <= mOriginTopMargin) {
            // A non-positive progress length always yields height 0.
            mRefreshProgressLayoutParams.height = (int) ((height >= mRefreshProgressLength && mRefreshProgressLength <= 0) ? 0 : height);
        }
        if (mRefreshProgressLayoutParams.height >= mRefreshProgressLength && mRefreshProgressLayoutParams.topMargin < mMaxPullOffset) {
            // Compound assignment truncates the float delta into the int margin.
            mRefreshProgressLayoutParams.topMargin += deltaHeight;
        }

        mRefreshHeaderContent.setLayoutParams(mRefreshProgressLayoutParams);
        onAdParamsChange();
        return mRefreshProgressLayoutParams.height;
    }

    /**
     * Makes the ad area cover header height plus top margin; height 60 with margin 20 gives 80.
     */
    private void onAdParamsChange() {
        mAdContentParams.height =
                mRefreshProgressLayoutParams.height + mRefreshProgressLayoutParams.topMargin;
        mRefreshHeaderAdContent.setLayoutParams(mAdContentParams);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    public void setHeaderChangeListener(HeaderChangeListener headerChangeListener) {
        this.mHeaderChangeListener = headerChangeListener;
    }

    /**
     * Stores the listener instead of installing it, so this view stays the ListView's real scroll
     * listener.
     */
    public void setOnScrollListener(OnScrollListener l) {
        this.mOnScrollListener = l;
    }

    public void setRefreshComplete() {
        setRefreshComplete(false);
    }

    /**
     * Optionally saves the recorder entry for the tag, then collapses the header and stops the
     * progress animation.
     */
    public void setRefreshComplete(boolean saveRecord) {
        if (saveRecord) {
            record();
        }
        endRefresh();
    }

    /**
     * Clears the loading and failed flags, then lets invalidateEnableState switch load more off
     * again if the rows do not fill the list.
     */
    public void setLoadMoreComplete() {
        mRefreshFooter.findViewById(R.id.srl_footer_content).setVisibility(VISIBLE);
        mRefreshFooter.findViewById(R.id.srl_footer_text_failed).setVisibility(GONE);
        this.mLoadingMore = false;
        this.mLoadMoreEnable = true;
        this.mLoadMoreFailed = false;
        invalidateEnableState();
    }

    /**
     * Shows the failure text but keeps load more enabled and not final. The next idle scroll with
     * the footer last therefore calls onLoadMore again.
     */
    public void setLoadMoreFailed() {
        mRefreshFooter.findViewById(R.id.srl_footer_content).setVisibility(GONE);
        mRefreshFooter.findViewById(R.id.srl_footer_text_failed).setVisibility(VISIBLE);
        ((TextView) mRefreshFooter.findViewById(R.id.srl_footer_text_failed))
                .setText(R.string.text_srl_footer_failed);
        this.mLoadingMore = false;
        this.mLoadMoreEnable = true;
        this.mLoadMoreFailed = true;
    }

    /**
     * Marks the data final, then scrolls the visible part of the footer out of view.
     */
    public void setLoadMoreNothing() {
        mRefreshFooter.findViewById(R.id.srl_footer_content).setVisibility(GONE);
        mRefreshFooter.findViewById(R.id.srl_footer_text_failed).setVisibility(VISIBLE);
        ((TextView) mRefreshFooter.findViewById(R.id.srl_footer_text_failed))
                .setText(R.string.text_srl_no_more);
        this.mLoadingMore = false;
        this.mLoadMoreFinal = true;
        invalidateEnableState();
        scrollToHideBottom();
    }

    /**
     * Same as setLoadMoreNothing, but the no-more text is hidden too.
     */
    public void setLoadMoreNothingWhitHide() {
        setLoadMoreNothing();
        mRefreshFooter.findViewById(R.id.srl_footer_text_failed).setVisibility(GONE);
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.mRefreshEnable = refreshEnable;
    }

    /**
     * Enabling clears the final flag and shows the footer spinner area; disabling hides both
     * footer parts.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.mLoadMoreEnable = loadMoreEnable;
        if (mLoadMoreEnable) {
            mRefreshFooter.findViewById(R.id.srl_footer_content).setVisibility(VISIBLE);
            mRefreshFooter.findViewById(R.id.srl_footer_text_failed).setVisibility(GONE);
            mLoadMoreFinal = false;
        } else {
            mRefreshFooter.findViewById(R.id.srl_footer_content).setVisibility(GONE);
            mRefreshFooter.findViewById(R.id.srl_footer_text_failed).setVisibility(GONE);
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoadMoreFailed() {
        return mLoadMoreFailed;
    }

    public boolean isLoadMoreFinal() {
        return mLoadMoreFinal;
    }

    /**
     * Starts a refresh without a touch. Header height animates from zero to full progress length;
     * load more is disabled and the header text loaded when the animation starts. At the end,
     * unless cancel() ran, startRefresh runs and the height is pinned to full length.
     */
    public void animateToRefresh() {
        mRefreshing = true;
        mPullToRefreshAnimator = ValueAnimator.ofFloat(mRefreshProgressLength);
        mPullToRefreshAnimator.setDuration(mShortAnimationDuration)
                .setInterpolator(new DecelerateInterpolator());
        mPullToRefreshAnimator.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                mRefreshProgressLayoutParams.width = WRAP_CONTENT;
                mRefreshProgressLayoutParams.height = value.intValue();
                mRefreshHeaderContent.setLayoutParams(mRefreshProgressLayoutParams);
                onAdParamsChange();
            }
        });
        mPullToRefreshAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setLoadMoreEnable(false);
                recovery();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!mCanceled) {
                    startRefresh();
                    mRefreshProgressLayoutParams.width = WRAP_CONTENT;
                    mRefreshProgressLayoutParams.height = mRefreshProgressLength;
                    mRefreshHeaderContent.setLayoutParams(mRefreshProgressLayoutParams);
                }
            }
        });
        mPullToRefreshAnimator.start();
    }

    /**
     * Animates the over-pull margin back to its origin, then starts the refresh. The animated
     * value runs from 0 to topMargin minus origin, so with topMargin 40 and origin 0 the margin
     * moves 40 → 0. mRefreshing is set before the animation, but isRefreshing stays false until
     * startRefresh.
     */
    private void release() {
        mRefreshing = true;
        final int topMargin = mRefreshProgressLayoutParams.topMargin;
        if (mRefreshProgressLayoutParams.height >= mRefreshProgressLength) {
            mRollBackToRefreshAnimator = ValueAnimator.ofFloat(topMargin - mOriginTopMargin);
            mRollBackToRefreshAnimator.setDuration(mShortAnimationDuration);
            mRollBackToRefreshAnimator.setInterpolator(new DecelerateInterpolator());
            mRollBackToRefreshAnimator.addUpdateListener(new AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    mRefreshProgressLayoutParams.topMargin = (int) (topMargin - value);
                    mRefreshHeaderContent.setLayoutParams(mRefreshProgressLayoutParams);
                    onAdParamsChange();
                }
            });
            mRollBackToRefreshAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    startRefresh();
                }
            });
            mRollBackToRefreshAnimator.start();
        } else {
            startRefresh();
        }
    }

    /**
     * Enters the refresh state and jumps to the top. Load more is switched off and refresh()
     * called only when a listener exists.
     */
    private void startRefresh() {
        mPullState = PULL_DOWN_REFRESH;
        setSelection(0);
        if (mRefreshListener != null) {
            setLoadMoreEnable(false);
            mLoadMoreFinal = false;
            refresh();
        }
    }

    /**
     * Loops a 400 ms animation over 0–100 and swaps between four frames by quarter; a value of 30
     * shows the second frame. It repeats until endRefresh or cancel stops it, and the listener is
     * notified after it starts.
     */
    private void refresh() {
        if (null != mAdHelper) {
            mAdHelper.loadAdvertIfNecessary();
        }

        mProgressAnimator = ValueAnimator.ofFloat(100f);
        mProgressAnimator.setDuration(400).setRepeatCount(ValueAnimator.INFINITE);
        mProgressAnimator.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                if (value <= 25f) {
                    mRefreshProgressImageView.setImageResource(R.drawable.ic_refresh_load_1);
                } else if (value <= 50f) {
                    mRefreshProgressImageView.setImageResource(R.drawable.ic_refresh_load_2);
                } else if (value <= 75f) {
                    mRefreshProgressImageView.setImageResource(R.drawable.ic_refresh_load_3);
                } else if (value <= 100f) {
                    mRefreshProgressImageView.setImageResource(R.drawable.ic_refresh_load_4);
                }
            }
        });
        mProgressAnimator.start();
        mRefreshListener.onRefresh();
    }

    /**
     * mRefreshing clears at once, while mPullState returns to idle only when the rollback
     * animation ends.
     */
    private void endRefresh() {
        rollBack();
        if (mProgressAnimator != null && mProgressAnimator.isStarted()) {
            mProgressAnimator.end();
        }
        this.mRefreshing = false;
    }

    /**
     * Animates height from its current value down to zero by subtracting the animated value, e.g.
     * 60 − 45 = 15 part way through. At the end it resets the header to idle, re-checks whether
     * load more fits and reloads the ad image.
     */
    private void rollBack() {
        final int value = mRefreshProgressLayoutParams.height;
        mRollBackToResetAnimator = ValueAnimator.ofFloat(value);
        mRollBackToResetAnimator.setDuration(mShortAnimationDuration);
        mRollBackToResetAnimator.setInterpolator(new DecelerateInterpolator());
        mRollBackToResetAnimator.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float animateValue = (Float) animation.getAnimatedValue();
                float leftValue = value - animateValue;
                mRefreshProgressLayoutParams.height = (int) leftValue;
                mRefreshHeaderContent.setLayoutParams(mRefreshProgressLayoutParams);
                onAdParamsChange();
            }
        });
        mRollBackToResetAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetHeader();
                invalidateEnableState();
                if (null != mAdHelper) {
                    mAdHelper.loadImageIfNecessary();
                }
            }
        });
        mRollBackToResetAnimator.start();
    }

    /**
     * The loading flag is set before the callback so further idle scroll events do not trigger
     * load more again until a setLoadMore* call clears it.
     */
    private void startLoadMore() {
        mLoadingMore = true;
        mRefreshFooter.findViewById(R.id.srl_footer_content).setVisibility(VISIBLE);
        mRefreshFooter.findViewById(R.id.srl_footer_text_failed).setVisibility(GONE);
        this.mRefreshListener.onLoadMore();

        resetHeader();
    }

    /**
     * Collapses the header to height 0 at its original top margin and returns the pull state to
     * idle. The ad area follows.
     */
    private void resetHeader() {
        mRefreshProgressLayoutParams.width = WRAP_CONTENT;
        mRefreshProgressLayoutParams.height = 0;
        mRefreshProgressLayoutParams.topMargin = mOriginTopMargin;
        mRefreshHeaderContent.setLayoutParams(mRefreshProgressLayoutParams);
        mPullState = PULL_IDLE;

        onAdParamsChange();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
        onScrollChanged(scrollState);
    }

    /**
     * Load more needs all of these: not refreshing, not final, scroll idle, not already loading,
     * not in the refresh state, the last adapter position visible (the footer, since getCount
     * includes header and footer rows), a listener, and load more enabled. When the data is final,
     * an idle scroll instead pushes the footer out of view.
     */
    public void onScrollChanged(int scrollState) {
        if (!mRefreshing && !mLoadMoreFinal && scrollState == SCROLL_STATE_IDLE && !mLoadingMore) {
            if (mPullState != PULL_DOWN_REFRESH && getLastVisiblePosition() == getCount() - 1) {
                if (mRefreshListener != null && mLoadMoreEnable) {
                    startLoadMore();
                }
            }
        } else if (mLoadMoreFinal && scrollState == SCROLL_STATE_IDLE) {
            scrollToHideBottom();
        }
    }

    /**
     * Position 0 is the refresh header added in init, so the offset reported is that row's bottom
     * edge while it is on screen.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (null == mHeaderChangeListener) return;
        if (firstVisibleItem == 0) {
            View firstView = view.getChildAt(0);
            if (null != firstView) {
                int top = firstView.getBottom();
                mHeaderChangeListener.onHeaderChanged(top);
            }
        }
    }

    /**
     * Acts only when load more is enabled or final and the list shows position 0. It measures from
     * the first row's top to the bottom of the last visible non-footer row. If that fits in the
     * list height (e.g. 900 ≤ 1000), load more is turned off, marked final, the footer is emptied
     * and it returns false. Otherwise it shows the no-more text or re-enables load more, and
     * returns true.
     */
    private boolean invalidateEnableState() {
        if (mLoadMoreEnable || mLoadMoreFinal) {
            int firstVisibleItem = getFirstVisiblePosition();
            int lastVisibleItem = getLastVisiblePosition();
            // Child index is the adapter position minus the first visible position.
            View lastItemView = getChildAt(lastVisibleItem - firstVisibleItem);
            if (lastItemView == mRefreshFooter) {
                lastVisibleItem = lastVisibleItem - 1;
            }

            if (firstVisibleItem == 0 && lastVisibleItem <= getCount() && lastVisibleItem != -1) {
                View firstItemView = getChildAt(firstVisibleItem);
                View lastValidItemView = getChildAt(lastVisibleItem);
                int firstItemViewTop = firstItemView == null ? 0 : firstItemView.getTop();
                int lastValidItemViewBottom = lastValidItemView == null ? 0
                        : lastValidItemView.getBottom();
                int allChildHeight = lastValidItemViewBottom - firstItemViewTop;
                int listViewHeight = getHeight();
                if (allChildHeight <= listViewHeight) {
                    this.mLoadMoreEnable = false;
                    this.mLoadMoreFinal = true;
                    mRefreshFooter.findViewById(R.id.srl_footer_content).setVisibility(GONE);
                    mRefreshFooter.findViewById(R.id.srl_footer_text_failed).setVisibility(GONE);
                    return false;
                } else if (mLoadMoreFinal) {
                    this.mLoadMoreEnable = false;
                    ((TextView) mRefreshFooter.findViewById(R.id.srl_footer_text_failed))
                            .setText(R.string.text_srl_no_more);
                    mRefreshFooter.findViewById(R.id.srl_footer_text_failed).setVisibility(VISIBLE);
                } else {
                    this.mLoadMoreEnable = true;
                    mRefreshFooter.findViewById(R.id.srl_footer_content).setVisibility(VISIBLE);
                    mRefreshFooter.findViewById(R.id.srl_footer_text_failed).setVisibility(GONE);
                }
            }
        }
        return true;
    }

    /**
     * When the footer is the last visible row and shows at most its own height, it scrolls the
     * list back by the visible part. Example: footer height 100, footer bottom 1050, list height
     * 1000 gives overTop 50 and overlap 50. That takes 50/100 × 30 = 15 ms, moving the first
     * child's top down by 50 px.
     */
    public void scrollToHideBottom() {
        if (invalidateEnableState()) {
            final int bottom = mRefreshFooter.getBottom();
            final int listViewHeight = getHeight();
            if (getLastVisiblePosition() == getCount() - 1) {
                int overTop = bottom - listViewHeight;
                if (overTop <= mFooterHeight) {
                    int overlap = mFooterHeight - overTop;
                    // mAnimateDuring stops a second rollback from starting while one runs; the end
                    // listener clears it.
                    if (overlap > 0 && !mAnimateDuring) {
                        final View child = getChildAt(0);
                        if (child != null) {
                            mAnimateDuring = true;
                            final int originTop = child.getTop();
                            int totalDuration = 30;
                            final int currentDuration = (int) ((float) overlap / mFooterHeight
                                                                        * totalDuration);
                            final int pointPosition = getPositionForView(child);

                            mBottomRollBackAnimator = ValueAnimator.ofFloat(overlap);
                            mBottomRollBackAnimator.setDuration(currentDuration)
                                    .setInterpolator(new AccelerateDecelerateInterpolator());
                            mBottomRollBackAnimator.addUpdateListener(new AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    int top = (int) ((float) valueAnimator.getAnimatedValue());
                                    int currentTop = originTop + top;
                                    smoothScrollToPositionFromTop(pointPosition, currentTop);
                                }
                            });
                            mBottomRollBackAnimator.addListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    int currentTop = originTop + overlap;
                                    smoothScrollToPositionFromTop(pointPosition, currentTop);
                                    mAnimateDuring = false;
                                }
                            });
                            mBottomRollBackAnimator.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters the ad helper, blocks animateToRefresh from starting a refresh, and cancels
     * every animator created so far.
     */
    public void cancel() {
        if (null != mAdHelper) {
            AdProvider.getInstance().unregister(mAdHelper);
        }
        mCanceled = true;
        if (null != mPullToRefreshAnimator) {
            mPullToRefreshAnimator.cancel();
        }
        if (null != mProgressAnimator) {
            mProgressAnimator.cancel();
        }
        if (null != mRollBackToRefreshAnimator) {
            mRollBackToRefreshAnimator.cancel();
        }
        if (null != mRollBackToResetAnimator) {
            mRollBackToResetAnimator.cancel();
        }
        if (null != mBottomRollBackAnimator) {
            mBottomRollBackAnimator.cancel();
        }
    }

    /**
     * Applies themed text colours to the footer and header texts, falling back to the listed
     * white-theme colours.
     */
    public void updateTheme(Context context) {
        ((TextView) mRefreshFooter.findViewById(R.id.srl_footer_text))
                .setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_srl_footer,
                                                             R.color.text_color_of_hint_white));
        ((TextView) mRefreshFooter.findViewById(R.id.srl_footer_text_failed))
                .setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_srl_footer,
                                                             R.color.text_color_of_hint_white));
        mRefreshHeaderText.setTextColor(UiUtils.getThemedResourceColor(context,
                                                                       R.attr.text_color_grey_of_content,
                                                                       R.color.text_color_grey_of_content_white));
    }

    /**
     * Reports the pull state, not mRefreshing, so it stays false during release's margin
     * animation.
     */
    public boolean isRefreshing() {
        return mPullState == PULL_DOWN_REFRESH;
    }

    /**
     * Without both a recorder and a tag the header text is hidden; otherwise it shows the
     * recorder's text for the tag.
     */
    private void recovery() {
        if (null == mRecorderLoader || null == mRecorderTag) {
            mRefreshHeaderText.setVisibility(View.GONE);
        } else {
            String recoveredText = mRecorderLoader.recover(mRecorderTag);
            mRefreshHeaderText.setText(recoveredText);
        }
    }

    private void record() {
        if (null != mRecorderLoader && null != mRecorderTag) {
            mRecorderLoader.record(mRecorderTag);
        }
    }

    /**
     * New data may have more pages, so the final flag is cleared.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mLoadMoreFinal = false;
    }

    public boolean isAdvertImageDisplaying() {
        return null != mAdHelper && mAdHelper.isImageDisplaying();
    }

    /**
     * Receives the bottom edge of the refresh header row whenever position 0 is on screen during a
     * scroll.
     */
    public interface HeaderChangeListener {
        void onHeaderChanged(int headerOffset);
    }

    /**
     * onRefresh is answered with setRefreshComplete; onLoadMore with setLoadMoreComplete,
     * setLoadMoreFailed or setLoadMoreNothing.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
