/*
 * ListView that asks a listener for the next page when the list comes to rest with its end in view
 * after an upward finger move, and shows a footer for the loading state. It registers itself as
 * its own scroll listener and passes each scroll event on to every listener added through
 * setOnScrollListener. onTouchEvent records the direction of the last finger move, onScroll
 * records whether the end is near, and onScrollStateChanged combines the two at idle to fire
 * onLoadMore. The caller then reports the outcome with loadMoreComplete, loadMoreNothing or
 * loadMoreFailed, which clear the in-progress flag, or with loadMoreNormal, which only resets the
 * footer.
 */
package com.dorrorel.activity.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public static final int DIS_ENABLE_LOAD_MORE_COUNT = 10;
    private View mFooterView;
    private List<OnScrollListener> mOnScrollListeners;
    /**
     * Starts enabled and changes only through setLoadMoreEnable. While it is false, no load
     * request is ever fired.
     */
    private boolean mLoadMoreEnable = true;
    /**
     * Written by onScroll on every scroll and read once scrolling settles.
     */
    private boolean lastItemVisible;
    /**
     * True from the moment onLoadMore is fired until a completion call, and it blocks further
     * requests meanwhile.
     */
    private boolean mIsLoadingMore = false;
    private OnLoadMoreListener mOnLoadMoreListener;
    private View mLoadMoreFooterLayout;
    private View mLoadMoreFooterProgress;
    private TextView mLoadMoreFooterText;
    /**
     * True when the latest move went upward (y decreasing), which scrolls toward the end. It
     * starts true so a settle before any move is not blocked.
     */
    private boolean mTouchUp = true;
    /**
     * Reset on each ACTION_DOWN, so the first move is compared against the press point.
     */
    private float mLastTouchY = Float.MAX_VALUE;
    /**
     * All three start false. After any loadMoreNothing, loadMoreFailed or loadMoreNormal call, at
     * most one of them is true.
     */
    private boolean mIsLoadMoreFail;
    private boolean mIsLoadMoreNothing;
    private boolean mIsLoadMoreNormal;

    public CustomLoadMoreListView(Context context) {
        super(context);
        init();
    }

    public CustomLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The superclass handles the event first. This method only observes the y position and
        // always returns the superclass result.
        boolean b = super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = ev.getY();
                mTouchUp = false;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_SCROLL:
                final float y = ev.getY();
                // For example, last y 500 and new y 480 give -20, so mTouchUp becomes true.
                // ACTION_UP leaves the value from the last move in place.
                mTouchUp = (y - mLastTouchY) < 0;
                mLastTouchY = y;
                break;
        }
        return b;
    }

    /**
     * 向上滑动到底，加载更多的逻辑：<br/><br/>
     * 1、mIsLoadingMore 这个标志位是为了保证在回调处理，没有结束之前，父类的onScrolleStateChanged
     * 不要继续走回调<br/>
     * 2、lastItemVisible:滑动到不能再滑的时候，是为true <br/>
     * 3、在滑动到最低端的回调中，开始设置标志为正在加载更多 mIsLoadingMore=true<br/>
     * 4、在数据获取 回调方法落地方法最后一定要 调用loadMoreComplete();表示加载完毕。<br/>
     *
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // External listeners always get the event first, even while a load is running.
        for (OnScrollListener onScrollListener : mOnScrollListeners) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }

        // Every condition must hold: no load running, list at rest, end in view, load-more enabled
        // and not already in the no-more state.
        if (!mIsLoadingMore && scrollState == SCROLL_STATE_IDLE
                && lastItemVisible && mLoadMoreEnable && !mIsLoadMoreNothing) {
            // A settle after a downward finger move never loads, even with the end visible.
            if (!mTouchUp)
                return;
            if (mOnLoadMoreListener != null) {
                // Stays set until loadMoreComplete runs, directly or through loadMoreNothing or
                // loadMoreFailed. Without that call, no further request is fired.
                mIsLoadingMore = true;
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚动监听回调
        for (OnScrollListener onScrollListener : mOnScrollListeners) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // 当滚动到接近最后一个的时候，此时的标准是 ：顶部item的索引值+可见item数 >= item总数-1；
        lastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

    private void init() {
        mOnScrollListeners = new ArrayList<>();
        // Calls the superclass directly, because the override below would only append to the
        // listener list.
        super.setOnScrollListener(this);

        // load more底部item
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.footer_loadmore, this, false);
        mLoadMoreFooterLayout = mFooterView.findViewById(R.id.ll_load_more_layout);
        mLoadMoreFooterProgress = mFooterView.findViewById(R.id.pb_load_more);
        mLoadMoreFooterText = ((TextView) mFooterView.findViewById(R.id.text_load_more));
        // The footer is added once, here, and never removed; only its inner layout is shown or
        // hidden.
        addFooterView(mFooterView);
    }

    private void addFooterLoadMore() {
        mLoadMoreFooterLayout.setVisibility(VISIBLE);
    }

    public void setFooterLoadMoreBg(@DrawableRes int resId) {
        if (mFooterView != null)
            mFooterView.setBackgroundResource(resId);
    }

    public View getFooterView() {
        return mFooterView;
    }

    private void removeFooterLoadMore() {
        mLoadMoreFooterLayout.setVisibility(GONE);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (listener != null)
            mOnScrollListeners.add(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void loadMoreComplete() {
        // Clears only the in-progress flag and leaves the footer text as it is.
        mIsLoadingMore = false;
    }

    public void loadMoreNothing() {
        loadMoreComplete();
        // A repeat call only hides the progress bar again.
        if (mIsLoadMoreNothing) {
            mLoadMoreFooterProgress.setVisibility(GONE);
            return;
        }
        mIsLoadMoreNothing = true;
        mIsLoadMoreFail = false;
        mIsLoadMoreNormal = false;
        mLoadMoreFooterProgress.setVisibility(GONE);
        mLoadMoreFooterText.setText(R.string.text_srl_no_more);
    }

    public void loadMoreFailed() {
        loadMoreComplete();
        if (mIsLoadMoreFail) {
            mLoadMoreFooterProgress.setVisibility(GONE);
            return;
        }
        mIsLoadMoreFail = true;
        mIsLoadMoreNormal = false;
        mIsLoadMoreNothing = false;
        mLoadMoreFooterProgress.setVisibility(GONE);
        mLoadMoreFooterText.setText(R.string.text_srl_footer_failed);
        mIsLoadingMore = false;
    }

    /**
     * Returns early when already normal. Unlike the other state calls, it leaves mIsLoadingMore
     * unchanged.
     */
    public void loadMoreNormal() {
        if (mIsLoadMoreNormal)
            return;
        mIsLoadMoreNormal = true;
        mIsLoadMoreNothing = false;
        mIsLoadMoreFail = false;
        mLoadMoreFooterProgress.setVisibility(VISIBLE);
        mLoadMoreFooterText.setText(R.string.text_srl_footer_normal);
    }

    public boolean isLoadMoreFailed() {
        return mIsLoadMoreFail;
    }

    public boolean isLoadMoreNothing() {
        return mIsLoadMoreNothing;
    }

    public boolean isIsLoadMoreNormal() {
        return mIsLoadMoreNormal;
    }

    public boolean isEnableLoadMore() {
        return mLoadMoreEnable;
    }

    public void setLoadMoreEnable(boolean enableLoadMore) {
        // Acts only on a real change. When disabling, the footer layout, progress bar and text all
        // become GONE, but the footer view itself stays in the list.
        if (mLoadMoreEnable != enableLoadMore) {
            mLoadMoreEnable = enableLoadMore;
            if (mLoadMoreEnable) {
                // Add "加载更多"
                addFooterLoadMore();
                mLoadMoreFooterLayout.setVisibility(VISIBLE);
                mLoadMoreFooterProgress.setVisibility(VISIBLE);
                mLoadMoreFooterText.setVisibility(VISIBLE);
            }
            else {
                removeFooterLoadMore();
                mLoadMoreFooterLayout.setVisibility(GONE);
                mLoadMoreFooterProgress.setVisibility(GONE);
                mLoadMoreFooterText.setVisibility(GONE);
            }
        }
    }

    public void updateTheme(Context context) {
        // The footer text colour follows the theme of the given context.
        final int color = UiUtils.getThemedResourceColor(context, R.attr.text_color_srl_footer, R.color.text_color_of_hint_white);
        mLoadMoreFooterText.setTextColor(color);
    }

    public void updateLoadMoreBg(@DrawableRes int resId) {
        mLoadMoreFooterLayout.setBackgroundResource(resId);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * @return 当前listView是否满足自动加载更多页
     */
    public boolean invalidateLoadMoreEnable() {
        // Always false while load-more is disabled.
        if (!mLoadMoreEnable)
            return false;

        int firstVisiblePosition = getFirstVisiblePosition();
        int lastVisiblePosition = getLastVisiblePosition();

        // getChildAt takes an index among the visible children, so lastVisible - firstVisible is
        // the last child. If that child is the footer, it is excluded from the measurement.
        if (getChildAt(lastVisiblePosition - firstVisiblePosition) == mFooterView)
            lastVisiblePosition--;

        // Only evaluated while the first item is showing; in any other case the result is false.
        if (firstVisiblePosition == 0
                && lastVisiblePosition <= getCount()
                && lastVisiblePosition != -1) {
            View v1 = getChildAt(firstVisiblePosition);
            View v2 = getChildAt(lastVisiblePosition);
            int top = v1 == null ? 0 : v1.getTop();
            int bottom = v2 == null ? 0 : v2.getBottom();
            // True when the visible items span more than the list height, meaning the content
            // overflows. For example, top 0, bottom 900 and height 800 give true.
            return (bottom - top) > getHeight();
        }
        return false;
    }
}
