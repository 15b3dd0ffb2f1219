/*
 * Horizontally scrolling row of text tabs tied to a ViewPager. setViewPager registers a page
 * listener that records scroll position and offset for the indicator, selects the tab on page
 * change and forwards each event to the optional delegate, then builds the tabs from the adapter.
 * notifyDataSetChanged rebuilds every tab and has to run again when titles, padding or expand mode
 * change. updateSelection marks the selected tab and centres it, and onDraw slides the indicator
 * between the current tab and the next by the pager's offset.
 */
package com.dorrorel.activity.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab row over a ViewPager: one tab per page title, a click selects the page, and a line under
 * the selected tab follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds the tab TextViews in page order, so child i is page i; protected for subclasses that
     * set its dividers.
     */
    protected final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    /**
     * Receives each pager event after the strip has updated itself.
     */
    private ViewPager.OnPageChangeListener mDelegateListener;
    private ColorStateList mTextColor;
    /**
     * When true, tabs share the width equally; otherwise each takes its text width.
     */
    private boolean mShouldExpand;
    private int mCurrentPosition;
    /**
     * Fraction from 0 to 1 of the way from the current page to the next, as the pager reports it.
     */
    private float mCurrentOffset;
    /**
     * Side padding given to each tab when tabs are built; 12dp by default.
     */
    protected int mTabPadding;
    private final int mIndicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to at least the strip width so expanded tabs can
        // share it. setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw,
        // where the indicator is drawn.
        setFillViewport(true);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mTabPadding = (int) (12 * density);
        mIndicatorHeight = (int) (2 * density);
        mIndicatorPaint.setColor(0xFF28B1E5);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolling only moves the indicator; the selected state changes in
                // onPageSelected.
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                invalidate();
                if (mDelegateListener != null) {
                    mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
                if (mDelegateListener != null) {
                    mDelegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegateListener != null) {
                    mDelegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The pager needs its adapter by now, or no tabs appear until notifyDataSetChanged is
        // called again.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    public void notifyDataSetChanged() {
        // Old tabs are removed first, so with no pager or adapter the strip is left empty.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager == null ? null : mPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener captures its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            if (mTextColor != null) {
                tab.setTextColor(mTextColor);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only moves the pager; the tab state follows through
                    // onPageSelected.
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, mShouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the page the pager already shows, which matters when it is not page 0.
        updateSelection(mPager.getCurrentItem());
    }

    /**
     * Marks the tab at once even though the pager's onPageSelected later repeats the same work;
     * with no pager it still marks the tab.
     */
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (mPager != null) {
            mPager.setCurrentItem(position, smoothScroll);
        }
        updateSelection(position);
    }

    /**
     * Kept for tabs built later and applied to the existing ones, each of which
     * notifyDataSetChanged made as a TextView.
     */
    public void setTextColorStateList(ColorStateList colors) {
        mTextColor = colors;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(colors);
        }
    }

    public void setIndicatorColorResource(int resId) {
        mIndicatorPaint.setColor(ContextCompat.getColor(getContext(), resId));
        invalidate();
    }

    /**
     * Layout params are chosen when tabs are built, so the tabs are rebuilt.
     */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        notifyDataSetChanged();
    }

    private void updateSelection(int position) {
        mCurrentPosition = position;
        // The offset is reset so the indicator snaps to the whole tab until the next scroll
        // callback.
        mCurrentOffset = 0f;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setSelected(i == position);
        }
        // getChildAt returns null for an index outside the children, so an out-of-range position
        // only clears the selection.
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with a strip 400 wide and a tab at left 500 and width 100, the
            // scroll x is 350.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Example: tab from 0 to 100, next from 100 to 180, offset 0.5 gives an indicator from 50
        // to 140. On the last tab there is no next, so it stays put.
        if (next != null && mCurrentOffset > 0f) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // The indicator is 2dp tall along the strip's bottom edge.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
