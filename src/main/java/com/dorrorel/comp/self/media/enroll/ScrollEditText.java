/*
 * EditText that can scroll its own text while placed inside a scrolling parent. onMeasure caches
 * the text layout height, the total top and bottom padding and the measured height in public
 * fields. onTouchEvent uses only those cached values to decide whether the parent may intercept
 * the gesture, so a measure pass must have run before the first touch.
 */
package com.dorrorel.comp.self.media.enroll;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ScrollEditText extends EditText {

    public int mLayoutHeight;
    public int mHeight;
    public int paddingTop;
    public int paddingBottom;
    public Layout mLayout;

    public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context) {
        super(context);
    }

    /**
     * Caches layout and padding sizes on every measure for use in onTouchEvent. The measured
     * height is used, because getHeight() is still 0 before the first layout pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mLayout = getLayout();
        mLayoutHeight = mLayout.getHeight();
        paddingTop = getTotalPaddingTop();
        paddingBottom = getTotalPaddingBottom();
        mHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int scrollY = getScrollY();
        // The amount of text hidden beyond the visible text area. For example, a layout height of
        // 800, a measured height of 500 and paddings of 20 and 30 give 800 - (500 - 30 - 20) =
        // 350. Short text makes this negative.
        int canScrollHeight = (mLayoutHeight - (mHeight - paddingBottom - paddingTop));
        // With canScrollHeight 350 and scrollY 0, the test 0 < 349 is true, so the view claims the
        // gesture. With canScrollHeight -50 and scrollY 0, both tests are false and the parent
        // keeps control.
        boolean needScroll = canScrollHeight != 0 && (scrollY > 0 || scrollY < canScrollHeight - 1);
        if (needScroll) {
            // 内容可滚动时阻止父布局拦截触摸事件，抬起时恢复
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
