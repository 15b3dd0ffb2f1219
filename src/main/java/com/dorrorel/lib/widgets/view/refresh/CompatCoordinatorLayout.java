/*
 * A CoordinatorLayout that tracks an AppBarLayout, found by the id given in the ccl_app_bar_layout
 * attribute, and records whether it is fully expanded. It tells a CollapsingListener to collapse
 * or expand by comparing the remaining scroll range with an effective height. The host must call
 * onStart and onStop to add and remove the offset listener. Without onStart, offsets are never
 * received and isAppBarExpanded stays true.
 */
package com.dorrorel.lib.widgets.view.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrorel.lib.widgets.R;

public class CompatCoordinatorLayout extends CoordinatorLayout implements AppBarLayout.OnOffsetChangedListener {
    private static final String TAG = "CompatCoordinatorLayout";

    private int mAppBarLayoutId;
    private boolean mAppBarExpanded = true;
    private boolean mAppBarCollapsed = false;
    private AppBarLayout mAppBarLayout;

    private CollapsingListener mCollapsingListener;
    private int mEffectiveHeight;
    /**
     * AppBarLayout offsets are zero or negative, so 100 never matches and the first real callback
     * is never skipped.
     */
    private int mLastOffset = 100; // init value
    private int mToolBarSize;

    public CompatCoordinatorLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CompatCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CompatCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CompatCoordinatorLayout);
            // -1 means the attribute is absent, and onFinishInflate then skips the lookup.
            mAppBarLayoutId = array.getResourceId(R.styleable.CompatCoordinatorLayout_ccl_app_bar_layout, -1);
            array.recycle();
        }
        // The action bar size caps the effective height in calculateEffectiveHeight.
        mToolBarSize = context.getResources().getDimensionPixelSize(R.dimen.actionBarSize);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mAppBarLayoutId != -1) {
            // The cast fails if the id names a view that is not an AppBarLayout.
            mAppBarLayout = (AppBarLayout) findViewById(mAppBarLayoutId);
        }
    }

    public void onStart() {
        if (mAppBarLayout != null) {
            mAppBarLayout.addOnOffsetChangedListener(this);
        }
    }

    public void onStop() {
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        if (mLastOffset == offset) {
            return;
        }
        mLastOffset = offset;
        // Expanded means exactly offset 0; any partial collapse counts as not expanded.
        mAppBarExpanded = offset == 0;
        if (mCollapsingListener != null) {
            calculateEffectiveHeight();
            if (mEffectiveHeight != 0) {
                //根据偏移量和总长度 判断折叠还是展开
                if (appBarLayout.getTotalScrollRange() + offset  < mEffectiveHeight ) {
                    mCollapsingListener.onCollapse();
                } else {
                    mCollapsingListener.onExpand();
                }
            }
        }
    }

    public boolean isAppBarExpanded() {
        return mAppBarExpanded;
    }


    public boolean isAppBarCollapsed() {
        return mAppBarCollapsed;
    }

    public void reset() {
        // This clears the cached height so the next offset change recomputes it from the current
        // scroll range.
        mEffectiveHeight = 0;
    }

    public void setCollapsingListener(CollapsingListener collapsingListener) {
        mCollapsingListener = collapsingListener;
    }

    private void calculateEffectiveHeight() {
        // Once nonzero, the value is cached. A scroll range of 0 makes it stay 0, so it is
        // recomputed each time and no callback fires.
        if (mEffectiveHeight == 0) {
            mEffectiveHeight = Math.min(mAppBarLayout.getTotalScrollRange(), mToolBarSize);
        }
    }

    public interface CollapsingListener {
        void onExpand();

        void onCollapse();
    }

}
