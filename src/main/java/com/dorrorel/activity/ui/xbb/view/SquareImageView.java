/*
 * A text view that measures normally, then replaces its measured height with the value it was
 * given for width.
 */
package com.dorrorel.activity.ui.xbb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareImageView extends AppCompatTextView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass pass runs first so text layout is computed, then both measured dimensions
        // are taken from the width argument and the height argument is dropped.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

}
