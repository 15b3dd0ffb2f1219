/*
 * Draws mItemCount equal-width cells side by side, filled from the text list, and measures its
 * width as item width times item count plus padding. Setters that change size request a layout,
 * while setIsColor, setUnderlineTextEnable and setTexts only redraw. In onDraw a cell becomes a
 * centred colour dot when colour mode is on and its text parses as a colour. Otherwise it shows
 * the text wrapped and centred by a StaticLayout.
 */
package com.dorrorel.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横向等宽排列的多格文字（如车型对比中一行各车型的参数值）。
 * isColor 时，能解析成颜色（如 #FF0000）的格子画成色块。
 */
public class MultiItemTextColorView extends View {

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mTexts = new ArrayList<>();
    private float mItemWidth;
    private int mItemHeight;
    private int mItemCount;
    private boolean mIsColor;

    public MultiItemTextColorView(Context context) {
        this(context, null);
    }

    public MultiItemTextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 13 times scaledDensity converts 13sp to pixels, so the text follows the user's font
        // scale.
        mTextPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(Color.BLACK);
    }

    public void setItemWidth(float itemWidth) {
        mItemWidth = itemWidth;
        requestLayout();
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
        requestLayout();
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
        requestLayout();
    }

    public void setIsColor(boolean isColor) {
        mIsColor = isColor;
        invalidate();
    }

    public void setUnderlineTextEnable(boolean enable) {
        mTextPaint.setUnderlineText(enable);
        invalidate();
    }

    public void setTexts(String text) {
        // A null text becomes a one-element list holding null, which onDraw draws as an empty
        // cell.
        setTexts(Collections.singletonList(text));
    }

    public void setTexts(List<String> texts) {
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an item width of 80.5 with three items truncates to 241, plus left and
        // right padding. resolveSize then fits this to the parent's spec.
        int width = (int) (mItemWidth * mItemCount) + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight > 0 ? mItemHeight : getSuggestedMinimumHeight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Texts beyond mItemCount are ignored, and missing texts leave the trailing cells blank.
        int count = Math.min(mItemCount, mTexts.size());
        float left = getPaddingLeft();
        // Keeps the layout width at 1 pixel or more even when the item width is zero or negative.
        int textWidth = (int) Math.max(1, mItemWidth);
        for (int i = 0; i < count; i++) {
            String text = mTexts.get(i) == null ? "" : mTexts.get(i);
            Integer color = mIsColor ? parseColor(text) : null;
            if (color != null) {
                mColorPaint.setColor(color);
                // For example, a cell width of 90 and a view height of 60 give a dot of radius 10
                // at the cell centre.
                float radius = Math.min(mItemWidth, getHeight()) / 6f;
                canvas.drawCircle(left + mItemWidth / 2f, getHeight() / 2f, radius, mColorPaint);
            } else {
                StaticLayout layout = new StaticLayout(text, mTextPaint, textWidth,
                        Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                canvas.save();
                // Shifting down by half the spare height centres the text; text taller than the
                // view gets a negative shift.
                canvas.translate(left, (getHeight() - layout.getHeight()) / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
            left += mItemWidth;
        }
    }

    private static Integer parseColor(String text) {
        try {
            return Color.parseColor(text.trim());
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return null;
        }
    }
}
