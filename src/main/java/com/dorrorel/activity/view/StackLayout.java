/*
 * Lays out the visible children in one row from left to right, each separated by its horizontal
 * margins. onMeasure sizes the row and then, if the children are wider than the content area,
 * measures them again. It keeps the trailing children at their measured widths and shrinks the
 * earlier ones. onLayout places children using those final measured widths, so it depends on the
 * last onMeasure pass.
 */
package com.dorrorel.activity.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StackLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams pass, so the framework converts others through
        // generateLayoutParams and the MarginLayoutParams casts in onLayout and onMeasure hold.
        return p instanceof LayoutParams;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is placed at the top padding with its measured size. Top margins do not move
        // it down, and its measured height is not clipped.
        int childTop = getPaddingTop();
        int childLeft = getPaddingLeft();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A GONE child still adds its left margin and is laid out, but the cursor does not
            // move past it.
            childLeft += lp.leftMargin;

            int childRight = childLeft + child.getMeasuredWidth();
            int childBottom = childTop + child.getMeasuredHeight();
            child.layout(childLeft, childTop, childRight, childBottom);

            if (child.getVisibility() != GONE) {
                childLeft = childRight + lp.rightMargin;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First pass: each visible child is measured with margins and no used space, so each may
        // request the full width.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The test uses the bare measured height, while the stored value includes that child's
            // vertical margins.
            if (height < child.getMeasuredHeight()) {
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        // AT_MOST caps the row width at the given size, EXACTLY takes the given size, and
        // UNSPECIFIED keeps the summed width.
        width = widthMode == MeasureSpec.AT_MOST ? Math.min(MeasureSpec.getSize(widthMeasureSpec), width)
                : widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : widthMode == MeasureSpec.UNSPECIFIED ? width : 0;

        height = heightMode == MeasureSpec.AT_MOST ? Math.min(MeasureSpec.getSize(heightMeasureSpec), height)
                : heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : heightMode == MeasureSpec.UNSPECIFIED ? height : 0;
        setMeasuredDimension(width, height);

        // 测量完成开始处理多余的宽度
        int myWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // myWidth is the content width left inside the padding, which the children must share.
        int totalChildWidth = 0;

        childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            totalChildWidth += child.getMeasuredWidth();
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            totalChildWidth += lp.leftMargin + lp.rightMargin;
        }


        // Only when the row overflows are children measured again; otherwise the first pass
        // stands.
        if (totalChildWidth > myWidth) {
            int currentRequestWidth = 0;
            int currentMarginWidth = 0;
            boolean isFirstExceed = false;
            // Walks backwards from the last child. The first child that overflows is remeasured to
            // exactly myWidth minus currentMarginWidth, and every child before it to width 0; each
            // keeps its height. Example without margins: width 300 turns children of 100, 150, 120
            // into 30, 150, 120.
            for (int i = childrenCount - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                currentRequestWidth += child.getMeasuredWidth();
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                currentMarginWidth += lp.leftMargin + lp.rightMargin;

                // After the first overflow currentRequestWidth keeps growing and is never cleared,
                // so every earlier visible child also overflows and gets width 0.
                if (currentRequestWidth + currentMarginWidth > myWidth) {
                    if (isFirstExceed) {
                        child.measure(
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY)
                        );
                    } else {
                        isFirstExceed = true;
                        child.measure(
                                MeasureSpec.makeMeasureSpec(myWidth - currentMarginWidth, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY)
                        );
                    }
                } else {
                    // A child that fits is added to currentMarginWidth, which becomes all the
                    // space used by children to its right.
                    currentMarginWidth = currentRequestWidth + currentMarginWidth;
                    currentRequestWidth = 0;
                }

            }
        }
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content with zero margins.
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams attrs) {
        return new LayoutParams(attrs);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
