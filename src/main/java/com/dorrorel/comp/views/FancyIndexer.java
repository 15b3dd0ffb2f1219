/*
 * Lays out 27 labels in equal cells inside the padding. It asks for a size from its text metrics
 * unless the parent imposes one. The y position of a touch picks a cell, and mSelected keeps it:
 * onDraw paints that cell black and bold and the rest gray, and the listener hears only about
 * changes of cell. Lifting or cancelling the touch clears mSelected and redraws, so no letter
 * stays highlighted and the next touch is reported even on the same letter.
 */
package com.dorrorel.comp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的字母索引条（“热” + A~Z）：按下或滑过某个字母时回调该字母，选中的字母高亮。
 */
public class FancyIndexer extends View {

    /**
     * The hot entry is index 0, followed by A to Z: 27 labels in all.
     */
    private static final String[] LETTERS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalColor = Color.GRAY;
    private final int mSelectedColor = Color.BLACK;
    /**
     * -1 means nothing is pressed; any other value is an index into LETTERS.
     */
    private int mSelected = -1;
    private OnTouchLetterChangedListener mListener;

    public FancyIndexer(Context context) {
        this(context, null);
    }

    public FancyIndexer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
    }

    public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener listener) {
        mListener = listener;
    }

    private float lineHeight() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // A row is 1.4 times the font's height (descent minus the negative ascent), which leaves a
        // gap between letters.
        return (metrics.descent - metrics.ascent) * 1.4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the width of the widest label "热" and 27 rows, each plus padding. resolveSize
        // keeps an exact size from the parent, or caps the request at the parent's limit.
        int width = (int) Math.ceil(mPaint.measureText("热")) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(lineHeight() * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float cellHeight() {
        // Uses the laid-out height, not the requested one, so the cells stretch or shrink with the
        // view: 540 px inside the padding gives 20 px per cell.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Centres each label in its cell: half of ascent plus descent is the distance from the
        // baseline to the middle of the text.
        float offset = cell / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mSelected ? mSelectedColor : mNormalColor);
            mPaint.setFakeBoldText(i == mSelected);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + cell * i + offset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With a top padding of 16 and cells of 20, a y of 57 gives (57 - 16) / 20 = 2.05,
                // so index 2, "B". Touches in the padding or outside the view clamp to the first
                // or last label.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Staying on the same cell neither redraws nor notifies.
                if (index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouchLetterChanged(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                invalidate();
                return true;
            default:
                // Other actions get View's default handling.
                return super.onTouchEvent(event);
        }
    }

    public interface OnTouchLetterChangedListener {
        void onTouchLetterChanged(String letter);
    }
}
