/*
 * Places children in one row from left to right, each at the top padding with top margins ignored.
 * onMeasure measures each non-GONE child with its margins and sizes itself from the summed widths
 * and the tallest child. If the row is wider than the space inside the padding, it remeasures
 * children from the right end, so the rightmost ones keep their widths and those further left
 * shrink. onLayout then positions children from the widths that onMeasure set, so it relies on
 * measurement having run first. Children must carry StackLayout.LayoutParams, which
 * checkLayoutParams and the generate methods provide.
 */
package com.dorrorel.lib.widgets.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 从左向右排列子控件的布局；总宽度超出时，从右向左累计，超出可用宽度的子控件被压缩。
 */
public class StackLayout extends ViewGroup {

    public StackLayout(Context context) {
        super(context);
    }

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public StackLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Failing params are converted by generateLayoutParams(ViewGroup.LayoutParams), which
        // keeps the casts in onMeasure and onLayout valid.
        return p instanceof LayoutParams;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            LayoutParams lp = (LayoutParams) childAt.getLayoutParams();
            // Each child starts at the cursor plus its left margin, and the cursor then moves past
            // its right margin. For example, with padding 10 and a 50 px child with margins 5 and
            // 5, the child spans 15 to 65 and the next one starts from 70.
            int childLeft = left + lp.leftMargin;
            int childRight = childLeft + childAt.getMeasuredWidth();

            int childTop = top;
            int childBottom = childTop + childAt.getMeasuredHeight();
            childAt.layout(childLeft, childTop, childRight, childBottom);
            // GONE children are still laid out but do not advance the cursor. onMeasure skips
            // them.
            if (childAt.getVisibility() != GONE) {
                left = childRight + lp.rightMargin;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // step1: 获取测量的子控件的width、height，作为自身的宽高
        int childCount = getChildCount();
        int childWidth = 0;
        int childHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() == GONE) continue;
            // Each child is measured against the full parent spec with zero width used, not
            // against the space left, so the row can come out wider than the parent; step 2
            // handles that.
            measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);

            LayoutParams lp = (LayoutParams) childAt.getLayoutParams();
            childWidth += childAt.getMeasuredWidth();
            childWidth += lp.leftMargin + lp.rightMargin;

            if (childHeight < childAt.getMeasuredHeight())
                childHeight = childAt.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        childWidth += getPaddingLeft() + getPaddingRight();
        childHeight += getPaddingTop() + getPaddingBottom();
        // UNSPECIFIED takes the content size, EXACTLY takes the spec size, and AT_MOST takes the
        // smaller of the two. For example, AT_MOST 300 with 420 px of content gives 300.
        setMeasuredDimension(widthMode == MeasureSpec.UNSPECIFIED ? childWidth :
                        widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) :
                                widthMode == MeasureSpec.AT_MOST ? Math.min(MeasureSpec.getSize(widthMeasureSpec), childWidth) : 0,
                heightMode == MeasureSpec.UNSPECIFIED ? childHeight :
                        heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) :
                                heightMode == MeasureSpec.AT_MOST ? Math.min(MeasureSpec.getSize(heightMeasureSpec), childHeight) : 0
        );

        // step2,优化处理
        int usableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // usableWidth is the space inside the padding, taken from the size just set. It is
        // compared with the children's total width including margins.
        int allChildLength = 0;
        int childCount1 = getChildCount();
        for (int i = 0; i < childCount1; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() == GONE) continue;
            allChildLength += childAt.getMeasuredWidth();
            LayoutParams lp = (LayoutParams) childAt.getLayoutParams();
            allChildLength += lp.leftMargin + lp.rightMargin;
        }
        // The row is too wide. Walking right to left, the first child whose running total exceeds
        // usableWidth is remeasured to usableWidth - tmpUsable, and every child further left gets
        // width 0. Example with no margins: usable 300, widths 200 and 150. The right child fits
        // (tmpUsable 150), then 150 + 200 > 300, so the left child becomes 150.
        if (allChildLength > usableWidth) {
            // Running width claimed by children kept whole on the right, plus the margins of every
            // child visited so far.
            int tmpUsable = 0;
            int tmpLength = 0;
            boolean isCut = false;
            for (int i = childCount1 - 1; i >= 0; i--) {
                View childAt = getChildAt(i);
                if (childAt.getVisibility() == GONE) continue;
                tmpLength = childAt.getMeasuredWidth();
                LayoutParams lp = (LayoutParams) childAt.getLayoutParams();
                // Margins are counted before the fit test, so a shrunk child gets usableWidth
                // minus its own margins and everything kept to its right.
                tmpUsable += lp.leftMargin + lp.rightMargin;
                int temp = tmpUsable + tmpLength;
                if (isCut || temp > usableWidth) {
                    // 第一次缩小
                    if (!isCut) {
                        // The height stays at the measured value; only the width is forced.
                        childAt.measure(MeasureSpec.makeMeasureSpec(usableWidth - tmpUsable, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(childAt.getMeasuredHeight(), MeasureSpec.EXACTLY));
                        isCut = true;
                    } else {
                        // Each child left of the first shrunk one is forced to width 0, but
                        // onLayout still advances the cursor past its margins.
                        childAt.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(childAt.getMeasuredHeight(), MeasureSpec.EXACTLY));
                    }
                } else
                    tmpUsable = temp;
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content in both directions and zero margins.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Adds nothing to MarginLayoutParams; it exists so the margins can be read through this type.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
