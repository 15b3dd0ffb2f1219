/*
 * Makes a ViewPager wrap around by padding LoopPagerAdapter content with one extra page at each
 * end. When scrolling stops on a padding page, it jumps without animation to the matching real
 * page. setCurrentItem, getCurrentItem and the one listener kept by setOnPageChangeListener all
 * work in real indexes, shifted by one against raw positions whenever there are two or more real
 * pages. Autoplay posts a repeating runnable that advances one page per interval, and onPaused and
 * onResume stop and restart it. The adapter calls a registered OnDataSetChangeListener after each
 * notifyDataSetChanged.
 */
package com.dorrorel.activity.widget.pager;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LoopViewPager extends ViewPager {

    private static final int DEFAULT_INTERVAL = 5000;
    private OnPageChangeListener mInnerPageChangeListener;
    private OnPageChangeListener mOnPagerChangeListener;
    private OnDataSetChangeListener mOnDataSetChangedListener;

    private int mInterval = DEFAULT_INTERVAL;

    private Runnable mIntervalRunnable;

    private Runnable mCurrentItemRunnable;

    // if you scrolling viewpager ,do nothing.
    private boolean mScrolling;

    private boolean mAutoPlayEnabled;
    private boolean mPaused;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one outside listener is supported, through setOnPageChangeListener. The inner listener
     * is registered through super, so it does not reach this exception.
     */
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        throw new IllegalStateException("此方法暂未实现");
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPagerChangeListener = listener;
    }

    public void setOnDataSetChangedListener(OnDataSetChangeListener listener) {
        mOnDataSetChangedListener = listener;
        // If an adapter is already set it gets the listener too; setAdapter does the same for
        // adapters set later.
        final PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            ((LoopPagerAdapter) adapter).setOnDataSetChangedListener(mOnDataSetChangedListener);
        }
    }

    public void setAdapter(final LoopPagerAdapter adapter) {
        super.setAdapter(adapter);

        adapter.setOnDataSetChangedListener(mOnDataSetChangedListener);

        // Created and attached only on the first call; it reads the current adapter on each
        // event.
        if (mInnerPageChangeListener == null) {
            mInnerPageChangeListener = new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // listener only return real position
                    if (mOnPagerChangeListener != null && position != 0 && position != getAdapter().getCount() - 1) {
                        mOnPagerChangeListener.onPageSelected(position - 1);
                        if (mIntervalRunnable != null) {
                            removeCallbacks(mIntervalRunnable);
                            postDelayed(mIntervalRunnable, mInterval);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == SCROLL_STATE_IDLE) {
                        final PagerAdapter adapter = getAdapter();
                        if (adapter instanceof LoopPagerAdapter && !((LoopPagerAdapter) adapter).single()) {
                            final int currentItem = LoopViewPager.super.getCurrentItem();
                            // Example with 3 real pages (count 5, real pages at raw 1 to 3):
                            // idling on raw 0 jumps to raw 3, and idling on raw 4 jumps to raw 1;
                            // in both cases the idle state is not passed on.
                            if (currentItem == 0 || currentItem == adapter.getCount() - 1) {
                                final int realPosition = currentItem == 0 ? adapter.getCount() - 2 : 1;
                                removeCallbacks(mCurrentItemRunnable);
                                mCurrentItemRunnable = new CurrentItemRunnable(realPosition);
                                // Posted rather than run at once, so the jump happens after the
                                // current callback returns. Any pending jump is removed first, so
                                // only the latest one runs.
                                post(mCurrentItemRunnable);
                            } else if (mOnPagerChangeListener != null) {
                                mOnPagerChangeListener.onPageScrollStateChanged(state);
                            }
                        } else if (mOnPagerChangeListener != null) {
                            mOnPagerChangeListener.onPageScrollStateChanged(state);
                        }

                    } else if (mOnPagerChangeListener != null) {
                        mOnPagerChangeListener.onPageScrollStateChanged(state);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (mOnPagerChangeListener != null) {
                        mOnPagerChangeListener.onPageScrolled(calculatePosition(position), positionOffset, positionOffsetPixels);
                    }
                    // Any nonzero offset means the pager sits between pages, and
                    // onInterceptTouchEvent then stops intercepting.
                    mScrolling = !(positionOffset == 0);
                }
            };
            super.addOnPageChangeListener(mInnerPageChangeListener);
        }

        // Starts autoplay only if it is enabled and the adapter has more than one real page.
        play();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mScrolling && super.onInterceptTouchEvent(ev);
    }

    private int calculatePosition(int position) {
        final PagerAdapter adapter = getAdapter();
        // Raw position 0 is reported as the last real index, and an interior position p as p - 1.
        // Nothing changes with one real page or fewer.
        if (adapter instanceof LoopPagerAdapter && !((LoopPagerAdapter) adapter).single()) {
            if (position == 0) {
                position = ((LoopPagerAdapter) adapter).getRealCount() - 1;
            } else if (position == adapter.getCount() - 1) {
                position = 1;
            } else {
                position -= 1;
            }
        }
        return position;
    }

    @Override
    public void setCurrentItem(int item) {
        this.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        final PagerAdapter adapter = getAdapter();
        // Real index r goes to raw r + 1. With 3 real pages (count 5), r = 2 becomes raw 3, and r
        // = 3, one past the last, becomes raw 4, the suffix page, from which the idle jump lands
        // on raw 1. A value equal to count - 1 maps straight to raw 1.
        if (adapter instanceof LoopPagerAdapter && !((LoopPagerAdapter) adapter).single()) {
            if (item == (adapter.getCount() - 1)) {
                item = 1;
            } else if (!((LoopPagerAdapter) adapter).single()) {
                item += 1;
            }
        }
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        final PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopPagerAdapter && !((LoopPagerAdapter) adapter).single()) {
            // On the padding pages this gives -1 for raw 0 and realCount for raw count - 1, so
            // callers must allow for both.
            return super.getCurrentItem() - 1;
        } else {
            return super.getCurrentItem();
        }
    }

    public void setAutoPlayEnable(boolean enable) {
        mAutoPlayEnabled = enable;
        if (mAutoPlayEnabled) {
            play();
        } else {
            stop();
        }
    }

    public boolean isAutoPlayEnable() {
        return mAutoPlayEnabled;
    }

    /**
     * call this method if viewpager belongs to a fragment and
     * {@link android.app.Activity#onResume()} or {@link androidx.fragment.app.Fragment#onResume()}
     */
    public void onResume() {
        // Resumes only after onPaused has actually cancelled a running timer.
        if (mAutoPlayEnabled && mPaused) {
            play();
            mPaused = false;
        }
    }

    /**
     * call this method if viewpager belongs to a fragment and
     * {@link android.app.Activity#onPause()} or {@link androidx.fragment.app.Fragment#onPause()}
     */
    public void onPaused() {
        if (mAutoPlayEnabled && mIntervalRunnable != null) {
            removeCallbacks(mIntervalRunnable);
            mIntervalRunnable = null;
            mPaused = true;
        }
    }

    private void play() {
        // The null check keeps a second timer from starting while one is already scheduled.
        if (mAutoPlayEnabled && getAdapter() instanceof LoopPagerAdapter && ((LoopPagerAdapter) getAdapter()).getRealCount() > 1 && mIntervalRunnable == null) {
            mIntervalRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Re-posts itself every 5000 ms by default, then advances one real page
                        // with animation; a page-selected repost replaces this one.
                        postDelayed(mIntervalRunnable, mInterval);
                        // Advancing from the last real page lands on the suffix page, so autoplay
                        // keeps moving forward through the wrap.
                        setCurrentItem(getCurrentItem() + 1, true);
                    } catch (Exception e) {

                    }
                }
            };
            postDelayed(mIntervalRunnable, mInterval);
        }
    }

    private void stop() {
        removeCallbacks(mIntervalRunnable);
        mIntervalRunnable = null;
        mPaused = false;
    }

    public interface OnDataSetChangeListener {
        void onDataSetChanged();
    }


    /**
     * Subclasses supply getRealCount and the real fragments. getPreItem and getSuffixItem feed the
     * fragments placed at raw positions 0 and count - 1.
     */
    public static abstract class LoopPagerAdapter<T> extends FragmentStatePagerAdapter {
        private OnDataSetChangeListener listener;

        public LoopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private void setOnDataSetChangedListener(OnDataSetChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public Fragment getItem(int position) {
            // With one real page or fewer there is no padding and positions pass straight through;
            // otherwise raw p maps to real p - 1.
            return single() ?
                    getFragment(position) :
                    (position == 0 ?
                            getPreFragment(getPreItem()) :
                            (position == getCount() - 1 ?
                                    getSuffixFragment(getSuffixItem()) :
                                    getFragment(position - 1)));
        }

        @Override
        public int getCount() {
            return single() ? getRealCount() : getRealCount() + 2;
        }

        public boolean single() {
            return getRealCount() <= 1;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Runs after the pager has been told of the change, so the listener sees the new
            // count.
            if (listener != null) listener.onDataSetChanged();
        }

        public abstract Fragment getFragment(int position);

        public abstract Fragment getPreFragment(T pre);

        public abstract Fragment getSuffixFragment(T suffix);

        public abstract T getPreItem();

        public abstract T getSuffixItem();

        public abstract int getRealCount();
    }

    private class CurrentItemRunnable implements Runnable {

        private int currentItem;

        public CurrentItemRunnable(int currentItem) {
            this.currentItem = currentItem;
        }

        @Override
        public void run() {
            // Calls the ViewPager method directly because the position is already raw and must not
            // be shifted again by the override.
            LoopViewPager.super.setCurrentItem(currentItem, false);
        }
    }
}
