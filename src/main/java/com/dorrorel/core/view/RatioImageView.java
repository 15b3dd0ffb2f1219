/*
 * Sizes an image view from a width-to-height ratio read from layout attributes, taking one side
 * from its measure spec and deriving the other. When either weight is missing or not positive, it
 * measures like a plain ImageView.
 */
package com.dorrorel.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按宽高比例（布局属性 horizontal_weight:vertical_weight）决定高度的 ImageView；
 * base="1" 时以高度为基准算宽度，否则以宽度为基准算高度
 */
public class RatioImageView extends AppCompatImageView {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private float mHorizontalWeight;
    private float mVerticalWeight;
    private int mBase;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Both weights default to 0, which switches the ratio off in onMeasure.
            mHorizontalWeight = attrs.getAttributeFloatValue(NS, "horizontal_weight", 0f);
            mVerticalWeight = attrs.getAttributeFloatValue(NS, "vertical_weight", 0f);
            mBase = attrs.getAttributeIntValue(NS, "base", 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHorizontalWeight <= 0 || mVerticalWeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (mBase == 1) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // For example, a height of 300 with weights 16 and 9 gives a width of 533 after
            // truncation.
            int width = (int) (height * mHorizontalWeight / mVerticalWeight);
            setMeasuredDimension(width, height);
        } else {
            // The spec's size is used whatever its mode; for example, width 720 with 16 and 9
            // gives height 405. The derived side is set directly, without resolveSize.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * mVerticalWeight / mHorizontalWeight);
            setMeasuredDimension(width, height);
        }
    }
}
