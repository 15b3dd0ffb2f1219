/*
 * Pager that loops through fragments and can advance on a timer. For N > 1 real pages,
 * LoopPagerAdapter adds one extra page at each end, giving N+2 pages. setCurrentItem and
 * getCurrentItem convert between real and padded positions, and when a scroll settles on an end
 * page the pager jumps without animation to the matching real page. Outside listeners are kept in
 * a private list and get real positions from a single inner listener registered on the superclass.
 * Autoplay posts a runnable that reschedules itself every mInterval ms, and onPaused and onResume
 * stop and restart it.
 */
package com.dorrorel.lib.widgets.view.vp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoopViewPager extends ViewPager {
    /**
     * Set from the lvp_auto_play attribute or setAutoPlayEnable; play() does nothing unless it is
     * true.
     */
    private boolean mAutoPlayEnabled;
    private static final int DEFAULT_INTERVAL = 3000;
    /**
     * Non-null while an autoplay chain is scheduled; play() checks it so that a second chain is
     * never started.
     */
    private Runnable mIntervalRunnable;
    private Runnable mCurrentItemRunnable;
    private int mInterval = DEFAULT_INTERVAL;
    /**
     * True while the pages are between positions, so touches are intercepted for the pager.
     */
    private boolean mScrolling;
    /**
     * The listener overrides store listeners here, not in the superclass; null entries are removed
     * during dispatch.
     */
    private List<OnPageChangeListener> mListeners = new ArrayList<>();
    /**
     * Set only by onPaused, so onResume restarts only the autoplay that onPaused stopped.
     */
    private boolean mPaused;
    /**
     * Created once; it reads counts from the adapter set at the time of each event.
     */
    private OnPageChangeListener mInnerPageChangeListener;

    public LoopViewPager(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public LoopViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoopViewPager);
            mAutoPlayEnabled = ta.getBoolean(R.styleable.LoopViewPager_lvp_auto_play, false);
            ta.recycle();
        }
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The inner listener is built on the first call and reused. Removing it before adding it keeps
     * repeated calls from registering it twice. setCurrentItem(0) goes through the override, so
     * for N > 1 it lands on padded page 1, the first real page.
     */
    public void setAdapter(final LoopPagerAdapter adapter) {
        super.setAdapter(adapter);
        if (mInnerPageChangeListener == null) {
            mInnerPageChangeListener = new OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    // This is the padded count, N+2 when N > 1.
                    final int count = getAdapter().getCount();
                    final int index = count - 1;
                    if (position == 0 || position == index) {
                        if (position == 0) {
                            Iterator<OnPageChangeListener> iterator = mListeners.iterator();
                            while (iterator.hasNext()) {
                                OnPageChangeListener listener = iterator.next();
                                if (listener != null) {
                                    // With N = 3, the count is 5 and index is 4. Landing on padded
                                    // 0 reports 4 - 2 = 2, the last real page, and landing on 4
                                    // reports 0.
                                    listener.onPageSelected(index > 0 ? index - 2 : 0);
                                } else {
                                    iterator.remove();
                                }
                            }
                        } else {
                            Iterator<OnPageChangeListener> iterator = mListeners.iterator();
                            while (iterator.hasNext()) {
                                OnPageChangeListener listener = iterator.next();
                                if (listener != null) {
                                    listener.onPageSelected(0);
                                } else {
                                    iterator.remove();
                                }
                            }
                        }
                    } else {
                        // Middle pages shift down by one, so padded 2 is real 1. The autoplay
                        // delay is also reposted here, so the next advance waits a full interval
                        // after the selection.
                        position -= 1;
                        Iterator<OnPageChangeListener> iterator = mListeners.iterator();
                        while (iterator.hasNext()) {
                            OnPageChangeListener listener = iterator.next();
                            if (listener != null) {
                                listener.onPageSelected(position);
                            } else {
                                iterator.remove();
                            }
                            if (mIntervalRunnable != null) {
                                removeCallbacks(mIntervalRunnable);
                                postDelayed(mIntervalRunnable, mInterval);
                            }
                        }
                    }
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Outside listeners hear only the idle state, and only when it settles on a
                    // real page of a looping adapter.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        final PagerAdapter adapter = getAdapter();
                        if (adapter instanceof LoopPagerAdapter && !((LoopPagerAdapter) adapter).single()) {
                            int position = LoopViewPager.super.getCurrentItem();
                            if (position == 0 || position == adapter.getCount() - 1) {
                                // From padded 0 the pager jumps to padded N, the last real page,
                                // and from the last padded page it jumps to 1. The jump is posted
                                // so that it runs after this callback, and any pending jump is
                                // cancelled first.
                                final int current = position == 0 ? adapter.getCount() - 2 : 1;
                                removeCallbacks(mCurrentItemRunnable);
                                mCurrentItemRunnable = new CurrentItemRunnable(current);
                                post(mCurrentItemRunnable);
                            } else {
                                if (mListeners.size() > 0) {
                                    Iterator<OnPageChangeListener> iterator = mListeners.iterator();
                                    while (iterator.hasNext()) {
                                        OnPageChangeListener listener = iterator.next();
                                        if (listener != null) {
                                            listener.onPageScrollStateChanged(state);
                                        } else {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Iterator<OnPageChangeListener> iterator = mListeners.iterator();
                    while (iterator.hasNext()) {
                        OnPageChangeListener listener = iterator.next();
                        if (listener != null) {
                            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        } else {
                            iterator.remove();
                        }
                    }

                    mScrolling = positionOffset != 0;
                }
            };
        }
        super.removeOnPageChangeListener(mInnerPageChangeListener);
        super.addOnPageChangeListener(mInnerPageChangeListener);
        setCurrentItem(0);
        play();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a page is between positions, touches are taken by the pager before children see
        // them.
        return mScrolling || super.onInterceptTouchEvent(ev);
    }

    /**
     * For looping adapters, middle positions shift down by one as in getCurrentItem, and the two
     * end positions get fixed values.
     */
    private int calculatePosition(int position) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            final LoopPagerAdapter loopPagerAdapter = (LoopPagerAdapter) adapter;
            if (loopPagerAdapter.single()) {
                return position;
            }
            if (position == 0) {
                return loopPagerAdapter.getRealCount() - 1;
            } else if (position == adapter.getCount() - 1) {
                return 1;
            } else {
                return position - 1;
            }
        } else {
            return position;
        }
    }

    /**
     * For looping adapters, a real index becomes a padded one by adding one, except an item equal
     * to the last padded index, which goes to 1. With N = 3, autoplay on real 2 asks for 3, which
     * becomes padded 4, the end page. The idle jump then moves it to padded 1.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            final LoopPagerAdapter loopPagerAdapter = (LoopPagerAdapter) adapter;
            if (loopPagerAdapter.single()) {
                super.setCurrentItem(item, smoothScroll);
            } else {
                if (item == adapter.getCount() - 1) {
                    item = 1;
                } else {
                    if (loopPagerAdapter.single()) {
                        super.setCurrentItem(item, smoothScroll);
                        return;
                    } else {
                        item += 1;
                    }
                }
                super.setCurrentItem(item, smoothScroll);
            }
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /**
     * Subtracts the leading extra page; while padded 0 is shown and the jump is still pending,
     * this returns -1.
     */
    @Override
    public int getCurrentItem() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            if (((LoopPagerAdapter) adapter).single()) {
                return super.getCurrentItem();
            } else {
                return super.getCurrentItem() - 1;
            }
        } else {
            return super.getCurrentItem();
        }
    }

    public void setAutoPlayEnable(boolean enable) {
        mAutoPlayEnabled = enable;
        if (enable) {
            play();
        } else {
            stop();
        }
    }

    public boolean isAutoPlayEnable() {
        return mAutoPlayEnabled;
    }

    public void onResume() {
        if (mAutoPlayEnabled && mPaused) {
            play();
            mPaused = false;
        }
    }

    public void onPaused() {
        if (mAutoPlayEnabled && mIntervalRunnable != null) {
            removeCallbacks(mIntervalRunnable);
            mIntervalRunnable = null;
            mPaused = true;
        }
    }

    /**
     * Starts only when autoplay is on, the adapter is a LoopPagerAdapter with more than one real
     * page, and no chain is running. The runnable reposts itself before it advances, so the timer
     * continues even when the advance throws.
     */
    private void play() {
        if (mAutoPlayEnabled && getAdapter() instanceof LoopPagerAdapter && ((LoopPagerAdapter) getAdapter()).getRealCount() > 1 &&
                mIntervalRunnable == null) {
            mIntervalRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        postDelayed(mIntervalRunnable, mInterval);
                        setCurrentItem(getCurrentItem() + 1, true);
                    } catch (Exception e) {}
                }
            };
            postDelayed(mIntervalRunnable, mInterval);
        }
    }

    /**
     * Clears mPaused, so after autoplay is turned off a later onResume does not start it again.
     */
    private void stop() {
        removeCallbacks(mIntervalRunnable);
        mIntervalRunnable = null;
        mPaused = false;
    }

    /**
     * Calls the superclass with a padded index, which skips the real-to-padded shift, and without
     * animation.
     */
    private class CurrentItemRunnable implements Runnable {
        private int currentItem;
        public CurrentItemRunnable(int item) {
            currentItem = item;
        }

        @Override
        public void run() {
            LoopViewPager.super.setCurrentItem(currentItem, false);
        }
    }

    /**
     * Pages are laid out as getPreFragment(getPreItem()) at 0, getFragment(0..N-1) at 1..N, and
     * getSuffixFragment(getSuffixItem()) at N+1.
     */
    public abstract static class LoopPagerAdapter<T> extends FragmentStatePagerAdapter {
        public abstract Fragment getFragment(int position);
        public abstract Fragment getPreFragment(T t);
        public abstract Fragment getSuffixFragment(T t);
        public abstract T getPreItem();
        public abstract T getSuffixItem();
        public abstract int getRealCount();

        public LoopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (single()) {
                return getFragment(position);
            }
            if (position == 0) {
                return getPreFragment(getPreItem());
            } else if (position == getCount() - 1) {
                return getSuffixFragment(getSuffixItem());
            } else {
                return getFragment(position - 1);
            }
        }

        @Override
        public int getCount() {
            return single()
                    ? getRealCount() : getRealCount() + 2;
        }

        /**
         * With zero or one real page there are no extra pages, and positions pass through
         * unchanged.
         */
        public boolean single() {
            return getRealCount() <= 1;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
